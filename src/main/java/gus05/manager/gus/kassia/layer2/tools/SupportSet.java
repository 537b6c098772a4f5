/*
 * Wraps a HashSet behind the Set interface and calls send from DefaultSupport after each add,
 * remove, addAll, retainAll or removeAll that changed the contents, and after every clear. The
 * inner set and the last element touched can also be read through retrieve, provide and filter.
 */
package gus05.manager.gus.kassia.layer2.tools;

import gus05.framework.features.Filter;
import gus05.framework.features.Provide;
import gus05.framework.features.Retrieve;
import gus05.framework.tools.DefaultSupport;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class SupportSet extends DefaultSupport implements Set, Retrieve, Provide, Filter{

	private Set set = new HashSet();
	private String name;
	/**
	 * Holds the argument of the latest add or remove, even when that call changed nothing; the
	 * bulk methods and clear leave it as it was.
	 */
	private Object lastElement;
	
	public SupportSet(String name){
		this.name = name;
	}
	
	public String toString(){
		return name;
	}
	
	public int size() {return set.size();}

	public boolean isEmpty() {return set.isEmpty();}

	public boolean contains(Object value) {return set.contains(value);}

	public boolean containsAll(Collection c) {return set.containsAll(c);}

	public Iterator iterator() {return set.iterator();}

	public Object[] toArray() {return set.toArray();}

	public Object[] toArray(Object[] array) {return set.toArray(array);}

	/**
	 * equals and hashCode use only the inner set, so the name plays no part and a HashSet with the
	 * same elements compares equal.
	 */
	public boolean equals(Object o) {return set.equals(o);}

	public int hashCode() {return set.hashCode();}
	
	public boolean add(Object value) {
		lastElement = value;
		boolean b = set.add(value);
		if(b){
			send(this, "add(Object)");
		}
		return b;
	}

	public boolean remove(Object value) {
		lastElement = value;
		boolean b = set.remove(value);
		if(b){
			send(this, "remove(Object)");
		}
		return b;
	}

	public boolean addAll(Collection c) {
		boolean b = set.addAll(c);
		if(b){
			send(this, "addAll(Collection)");
		}
		return b;
	}

	public boolean retainAll(Collection c) {
		boolean b = set.retainAll(c);
		if(b){
			send(this, "retainAll(Collection)");
		}
		return b;
	}

	public boolean removeAll(Collection c) {
		boolean b = set.removeAll(c);
		if(b){
			send(this, "removeAll(Collection)");
		}
		return b;
	}

	public void clear() {
		set.clear();
		// Unlike the other mutators, clear sends its event even when the set was already empty.
		send(this, "clear()");
	}
	
	/**
	 * Keys must match exactly; "keys" lists the two readable keys, and any other key, such as
	 * "size", throws.
	 */
	public Object retrieve(String key) throws Exception {
		if(key.equals("lastElement")){
			return lastElement;
		}else if(key.equals("set")){
			return set;
		}else if(key.equals("keys")){
			return new String[]{"lastElement","set"};
		}else{
			throw new Exception("unknown key "+key);
		}
	}
	
	public boolean filter(Object obj) throws Exception {
		return set.contains(obj);
	}
	
	public Object provide() throws Exception {
		// Hands out the inner set itself, so changes made through it send no event and leave
		// lastElement unchanged.
		return set;
	}

}
