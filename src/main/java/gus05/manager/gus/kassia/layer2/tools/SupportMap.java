/*
 * Each overridden change updates the map first, then sends an ActionEvent through one
 * DefaultSupport. The event has the map as source and a method signature such as
 * "put(Object,Object)" as command, so listeners read the new contents.
 */
package gus05.manager.gus.kassia.layer2.tools;

import gus05.framework.features.Filter;
import gus05.framework.features.Support;
import gus05.framework.tools.DefaultSupport;

import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * HashMap that notifies its listeners once for each put, remove, putAll and clear; filter tells
 * whether a key is present. toString returns the name given at construction.
 */
public class SupportMap extends HashMap implements Support, Filter {

	private DefaultSupport support = new DefaultSupport();
	private String name;

	public SupportMap(String name) {
		this.name = name;
	}

	public String toString() {
		return name;
	}

	public Object put(Object key, Object value) {
		// If the put itself throws, no event is sent. A put of an equal value still notifies.
		Object previous = super.put(key, value);
		support.send(this, "put(Object,Object)");
		return previous;
	}

	public void putAll(Map map) {
		super.putAll(map);
		support.send(this, "putAll(Map)");
	}

	public Object remove(Object key) {
		Object previous = super.remove(key);
		support.send(this, "remove(Object)");
		return previous;
	}

	public void clear() {
		super.clear();
		support.send(this, "clear()");
	}

	public boolean filter(Object key) {
		// A key mapped to null counts as present, although get returns null for it.
		return containsKey(key);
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
