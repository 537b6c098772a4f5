package gus05.entity.gus.kemesion.editor.file.bat;

import gus05.framework.tools.DefaultSupport;

import java.util.Timer;
import java.util.TimerTask;

/** Verzoegert das Ereignis "perform()": jeder Aufruf von init() verwirft den noch wartenden Task und plant einen neuen nach {@link #DELAY}. **/
public class DelayHolder extends DefaultSupport {
	public static final long DELAY = 200; /**In Millisekunden **/
	private Timer timer;
	private TimerTask task;

	public DelayHolder(Timer timer) {
		this.timer = timer;
	}
	public void init() {
		// Cancelling the waiting task means a burst of calls within DELAY yields a single
		// perform(). That call runs on the timer thread.
		if (task != null) task.cancel();
		task = new TimerTask() {
			public void run() {perform();}
		};
		timer.schedule(task, DELAY);
	}
	/** Cancels the waiting task; true when a perform() was still to come. **/
	public boolean cancel() {
		return task != null && task.cancel();
	}
	private void perform() {
		send(this, "perform()");
	}
}
