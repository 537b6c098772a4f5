/*
 * Wraps a backing List so it can serve both as a java.util.List and through the framework's
 * Retrieve, Register, Transform, Provide and Filter calls. Reads go straight to the backing list.
 * The List methods that change it record their arguments or results in lastElement, lastIndex and
 * lastResult, then call the subclass hook modified with a label for the method. retrieve reads
 * those recorded values back by key, along with the list and the value name and class. register
 * sets that name or class, or passes an object to the subclass save.
 */
package gus05.manager.gus.kassia.layer3.t25.initdatabuilder;

import gus05.framework.features.Filter;
import gus05.framework.features.Provide;
import gus05.framework.features.Register;
import gus05.framework.features.Retrieve;
import gus05.framework.features.Transform;
import gus05.framework.tools.DefaultSupport;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

public abstract class List1 extends DefaultSupport implements List, Retrieve, Register, Transform, Provide, Filter {

  protected List list;
  protected String id;
  public String toString() { return id; }

  /**
   * Called after a change with a label such as "add(Object)"; the fields set just before the call
   * hold the details of that change.
   */
  protected abstract void modified(String method);

  protected List1(String id, List list) {
    this.id = id;
    this.list = list;
  }

  /**
   * Held only as metadata: register sets them and retrieve returns them, and nothing here checks
   * them against the list contents.
   */
  protected String valueName = null;
  protected Class valueClass = null;

  /**
   * Each reflects only the latest call that set it; for example, addAll(int,Collection) updates
   * lastIndex but leaves lastElement from an earlier call.
   */
  protected Object lastElement;
  protected Object lastResult;
  protected int lastIndex;



  /****************************************/
  /* List  Implementation                 */
  /****************************************/

  public int size() {
    return list.size();
  }

  public boolean isEmpty() {
    return list.isEmpty();
  }

  public int indexOf(Object element) {
    return list.indexOf(element);
  }

  public int lastIndexOf(Object element) {
    return list.lastIndexOf(element);
  }

  public ListIterator listIterator() {
    return list.listIterator();
  }

  public ListIterator listIterator(int index) {
    return list.listIterator(index);
  }

  public List subList(int fromIndex, int toIndex) {
    return list.subList(fromIndex, toIndex);
  }

  public Iterator iterator() {
    return list.iterator();
  }

  public Object[] toArray() {
    return list.toArray();
  }

  public Object[] toArray(Object[] a) {
    return list.toArray(a);
  }

  public boolean contains(Object o) {
    return list.contains(o);
  }

  public boolean containsAll(Collection c) {
    return list.containsAll(c);
  }

  public Object get(int index) {
    return list.get(index);
  }

  public boolean equals(Object o) {
    return list.equals(o);
  }

  public int hashCode() {
    return list.hashCode();
  }

  public void clear() {
    list.clear();
    modified("clear()");
  }

  /**
   * lastElement is recorded even when the add reports no change, but modified is then skipped.
   */
  public boolean add(Object o) {
    lastElement = o;
    boolean b = list.add(o);
    if (b) {
      modified("add(Object)");
    }
    return b;
  }

  /**
   * modified is called after every insert that does not throw.
   */
  public void add(int index, Object element) {
    lastIndex = index;
    lastElement = element;
    list.add(index, element);
    modified("add(int,Object)");
  }

  public boolean remove(Object o) {
    lastElement = o;
    boolean b = list.remove(o);
    if (b) {
      modified("remove(Object)");
    }
    return b;
  }

  public Object remove(int index) {
    lastIndex = index;
    // If the index is out of range, the exception leaves lastIndex already updated but lastResult
    // and modified untouched.
    lastResult = list.remove(index);
    modified("remove(int)");
    return lastResult;
  }

  public boolean addAll(Collection c) {
    boolean b = list.addAll(c);
    if (b) {
      modified("addAll(Collection)");
    }
    return b;
  }

  public boolean addAll(int index, Collection c) {
    lastIndex = index;
    boolean b = list.addAll(index, c);
    if (b) {
      modified("addAll(int,Collection)");
    }
    return b;
  }

  public boolean removeAll(Collection c) {
    boolean b = list.removeAll(c);
    if (b) {
      modified("removeAll(Collection)");
    }
    return b;
  }

  public boolean retainAll(Collection c) {
    boolean b = list.retainAll(c);
    if (b) {
      modified("retainAll(Collection)");
    }
    return b;
  }

  public Object set(int index, Object element) {
    lastIndex = index;
    lastElement = element;
    lastResult = list.set(index, element);
    modified("set(index,Object)");
    return lastResult;
  }

  /**
   * Keys are matched exactly, and "lastIndex" comes back boxed as an Integer. "keys" lists the
   * names accepted here, and unknown keys throw.
   */
  public Object retrieve(String key) throws Exception {
    if (key.equals("lastElement"))
      return lastElement;
    if (key.equals("lastResult"))
      return lastResult;
    if (key.equals("lastIndex"))
      return lastIndex;
    if (key.equals("list"))
      return list;
    if (key.equals("valueName"))
      return valueName;
    if (key.equals("valueClass"))
      return valueClass;
    if (key.equals("keys"))
      return new String[] {
        "lastElement", 
        "lastResult", 
        "lastIndex", 
        "list", 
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

  public boolean filter(Object candidate) throws Exception {
    return list.contains(candidate);
  }

  /**
   * The id must be an Integer position: transform(2) returns list.get(2), and a null id fails on
   * unboxing.
   */
  public Object transform(Object id) throws Exception {
    return list.get( (Integer) id );
  }

  /* Provider */

  public Object provide() throws Exception {
    return list;
  }

  protected abstract void save(Object arg) throws Exception;

}
