/*
 * Wraps a backing Set so it can serve both as a java.util.Set and through Retrieve, Register,
 * Provide and Filter, without Transform. Reads go straight to the set. add, remove, addAll,
 * retainAll and removeAll call the subclass hook modified only when the set reports a change,
 * while clear calls it every time. Only the element of the latest add or remove is recorded.
 * retrieve returns it along with the set and the value name and class that register sets, and
 * register with "save" passes its object to the subclass save.
 */
package gus05.manager.gus.kassia.layer3.t25.initdatabuilder;

import gus05.framework.features.Filter;
import gus05.framework.features.Provide;
import gus05.framework.features.Register;
import gus05.framework.features.Retrieve;
import gus05.framework.tools.DefaultSupport;

import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

public abstract class Set1 extends DefaultSupport implements Set, Retrieve, Register, Provide, Filter  {

  protected Set set;
  protected String id;
  public String toString() { return id; }

  protected abstract void modified(String method);

  protected Set1(String id, Set set) {
    this.id = id;
    this.set = set;
  }

  private String valueName = null;
  private Class valueClass = null;

  /**
   * Updated by add and remove whether or not the element was present; bulk operations leave it
   * untouched.
   */
  private Object lastElement;



  /****************************************/
  /* Set  Implementation                  */
  /****************************************/

  public int size() {
    return set.size();
  }

  public boolean isEmpty() {
    return set.isEmpty();
  }

  public boolean contains(Object o) {
    return set.contains(o);
  }

  public boolean containsAll(Collection c) {
    return set.containsAll(c);
  }

  public Iterator iterator() {
    return set.iterator();
  }

  public Object[] toArray() {
    return set.toArray();
  }

  public Object[] toArray(Object[] a) {
    return set.toArray(a);
  }

  public boolean equals(Object o) {
    return set.equals(o);
  }

  public int hashCode() {
    return set.hashCode();
  }

  public boolean add(Object o) {
    lastElement = o;
    boolean b = set.add(o);
    if (b) {
      modified("add(Object)");
    }
    return b;
  }

  /**
   * For example, removing an absent element returns false, records it in lastElement and skips
   * modified.
   */
  public boolean remove(Object o) {
    lastElement = o;
    boolean b = set.remove(o);
    if (b) {
      modified("remove(Object)");
    }
    return b;
  }

  public boolean addAll(Collection c) {
    boolean b = set.addAll(c);
    if (b) {
      modified("addAll(Collection)");
    }
    return b;
  }

  public boolean retainAll(Collection c) {
    boolean b = set.retainAll(c);
    if (b) {
      modified("retainAll(Collection)");
    }
    return b;
  }

  public boolean removeAll(Collection c) {
    boolean b = set.removeAll(c);
    if (b) {
      modified("removeAll(Collection)");
    }
    return b;
  }

  /**
   * modified runs even when the set was already empty.
   */
  public void clear() {
    set.clear();
    modified("clear()");
  }

  /**
   * "keys" returns the four names accepted here, and any other key throws.
   */
  public Object retrieve(String key) throws Exception {
    if (key.equals("lastElement"))
      return lastElement;
    if (key.equals("set"))
      return set;
    if (key.equals("valueName"))
      return valueName;
    if (key.equals("valueClass"))
      return valueClass;
    if (key.equals("keys"))
      return new String[] {
        "lastElement", 
        "set", 
        "valueName", 
        "valueClass", 
      };
    throw new Exception("unknown key " + key);
  }

  public void register(String key, Object object) throws Exception {
    if (key.equals("valueName")) {
      valueName = (String) object;
      return;
    }
    if (key.equals("valueClass")) {
      valueClass = (Class) object;
      return;
    }
    if (key.equals("save")) {
      save(object);
      return;
    }
    throw new Exception("unknown key " + key);
  }

  /**
   * A candidate passes when the set contains it, by the set's own equality.
   */
  public boolean filter(Object candidate) throws Exception {
    return set.contains(candidate);
  }

  /* Provider */

  public Object provide() throws Exception {
    return set;
  }

  protected abstract void save(Object arg) throws Exception;

}
