package gus05.manager.gus.kassia.layer2.tools;

import java.util.HashMap;
import java.util.Map;

/**
 * HashMap that refuses every change once lock() has been called; toString returns the name given
 * at construction.
 */
public class LockableMap extends HashMap {

	private String name;
	private boolean locked = false;

	public LockableMap(String name) {
		this.name = name;
	}

	public String toString() {
		return name;
	}

	public void lock() {
		// Locking cannot be undone; reads stay allowed afterwards.
		locked = true;
	}

	private void checkLock() {
		if (locked) {
			// The message names the map, as "Map [name] is locked".
			throw new UnsupportedOperationException("Map [" + name + "] is locked");
		}
	}

	public Object put(Object key, Object value) {
		checkLock();
		return super.put(key, value);
	}

	public void putAll(Map map) {
		checkLock();
		super.putAll(map);
	}

	public Object remove(Object key) {
		checkLock();
		return super.remove(key);
	}

	public void clear() {
		checkLock();
		super.clear();
	}
}
