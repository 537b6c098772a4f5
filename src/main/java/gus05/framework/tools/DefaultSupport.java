package gus05.framework.tools;

import gus05.framework.features.Support;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps its listeners in the order they were added; send reaches each of them once, on the
 * calling thread, even when one of them changes the listeners meanwhile.
 */
public class DefaultSupport implements Support {

	/**
	 * Copy-on-write: send walks a snapshot, so listeners added or removed during a send take
	 * effect only from the next one.
	 */
	private List listeners = new CopyOnWriteArrayList();

	public void addActionListener(ActionListener listener) {
		listeners.add(listener);
	}

	public void removeActionListener(ActionListener listener) {
		listeners.remove(listener);
	}

	public List listeners() {
		return listeners;
	}

	public void send(Object source, String id) {
		ActionEvent event = new ActionEvent(source, ActionEvent.ACTION_PERFORMED, id);
		// A listener added twice is called twice. An exception from one listener stops the loop
		// and reaches the caller of send.
		for (Object listener : listeners) {
			((ActionListener) listener).actionPerformed(event);
		}
	}
}
