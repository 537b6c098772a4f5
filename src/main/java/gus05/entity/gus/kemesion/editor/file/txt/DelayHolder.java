/*
 * Debounces repeated events. Each init cancels the pending task and restarts a 200 ms countdown on
 * the given timer, so perform runs on the timer thread only after the events pause that long. It
 * then reports through the inherited send.
 */
package gus05.entity.gus.kemesion.editor.file.txt;

import gus05.framework.tools.DefaultSupport;

import java.util.Timer;
import java.util.TimerTask;

public class DelayHolder extends DefaultSupport
{
    public static final long DELAY = 200;

    private Timer timer;
    private TimerTask task;

    public DelayHolder( Timer timer )
    {
        this.timer = timer;
    }

    public void init()
    {
        if( task != null ) 
            task.cancel();

        task = new TimerTask()
        { 
            public void run()
            {
                perform();
            }
        };
        
        timer.schedule( task, DELAY );
    }

    /**
     * Cancels the waiting task; true when a perform() was still to come.
     */
    public boolean cancel()
    {
        return task != null  &&  task.cancel();
    }

    private void perform()
    {
        send( this, "perform()" );
    }
}
