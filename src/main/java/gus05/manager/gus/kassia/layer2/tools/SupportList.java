/*
 * Each overridden change first updates the list, then sends an ActionEvent through one
 * DefaultSupport. The event has the list itself as source and the method signature as command.
 */
package gus05.manager.gus.kassia.layer2.tools;

import gus05.framework.features.Support;
import gus05.framework.tools.DefaultSupport;

import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

/**
 * ArrayList that notifies its listeners once for each add, remove and clear; toString returns the
 * name given at construction.
 */
public class SupportList extends ArrayList implements Support {

	private DefaultSupport support = new DefaultSupport();
	private String name;

	public SupportList(String name) {
		this.name = name;
	}

	/**
	 * Returns the name only, so printing the list never shows its elements.
	 */
	public String toString() {
		return name;
	}

	public boolean add(Object value) {
		boolean b = super.add(value);
		support.send(this, "add(Object)");
		return b;
	}

	public boolean remove(Object value) {
		// Listeners are told even when the value was absent and nothing changed; the returned flag
		// tells which case occurred.
		boolean b = super.remove(value);
		support.send(this, "remove(Object)");
		return b;
	}

	public void clear() {
		super.clear();
		support.send(this, "clear()");
	}

	public void addActionListener(ActionListener listener) {
		support.addActionListener(listener);
	}

	public void removeActionListener(ActionListener listener) {
		support.removeActionListener(listener);
	}

	public List listeners() {
		return support.listeners();
	}
}
