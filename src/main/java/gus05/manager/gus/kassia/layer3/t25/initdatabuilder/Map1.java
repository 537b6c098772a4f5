/*
 * Wraps a Properties table so it can serve both as a java.util.Map and through Retrieve, Register,
 * Transform, Provide and Filter. Lookups read the table directly. put, remove, putAll and clear
 * change it, then call the subclass hook modified with a label for the method, after recording the
 * key, value or previous value where these apply. retrieve reads back those recorded values, the
 * table, and the key and value names and classes that register sets. register with "save" hands
 * its object to the subclass save.
 */
package gus05.manager.gus.kassia.layer3.t25.initdatabuilder;

import gus05.framework.features.Filter;
import gus05.framework.features.Provide;
import gus05.framework.features.Register;
import gus05.framework.features.Retrieve;
import gus05.framework.features.Transform;
import gus05.framework.tools.DefaultSupport;

import java.util.Collection;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

public abstract class Map1 extends DefaultSupport implements Map, Retrieve, Register, Transform, Provide, Filter  {

  /**
   * Properties is a Hashtable, so a null key or value given to put throws NullPointerException. By
   * then lastKey and lastElement are already updated, while lastResult and modified are not.
   */
  protected Properties prop;
  protected String id;
  public String toString() { return id; }

  protected abstract void modified(String method);

  public Map1(String id, Properties prop) {
    this.id = id;
    this.prop = prop;
  }

  private String keyName = null;
  private String valueName = null;
  private Class keyClass = null;
  private Class valueClass = null;

  private Object lastElement;
  private Object lastResult;
  private Object lastKey;



  /****************************************/
  /* Map  Implementation                  */
  /****************************************/

  public int size() {
    return prop.size();
  }

  public boolean isEmpty() {
    return prop.isEmpty();
  }

  public boolean containsKey(Object key) {
    return prop.containsKey(key);
  }

  public boolean containsValue(Object value) {
    return prop.containsValue(value);
  }

  public Set keySet() {
    return prop.keySet();
  }

  public Collection values() {
    return prop.values();
  }

  public Set entrySet() {
    return prop.entrySet();
  }

  public Object get(Object key) {
    return prop.get(key);
  }

  public boolean equals(Object o) {
    return prop.equals(o);
  }

  public int hashCode() {
    return prop.hashCode();
  }

  /**
   * modified runs on every put that returns, even when the same value was already stored;
   * lastResult is the previous value, or null when the key was new.
   */
  public Object put(Object key, Object value) {
    lastKey = key;
    lastElement = value;
    lastResult = prop.put(key, value);
    modified("put(Object,Object)");
    return lastResult;
  }

  /**
   * remove also calls modified when the key was absent, and lastResult is then null.
   */
  public Object remove(Object key) {
    lastKey = key;
    lastResult = prop.remove(key);
    modified("remove(Object)");
    return lastResult;
  }

  public void putAll(Map map) {
    prop.putAll(map);
    modified("putAll(Map)");
  }

  public void clear() {
    prop.clear();
    modified("clear()");
  }

  public Object retrieve(String key) throws Exception {
    if (key.equals("lastElement"))
      return lastElement;
    if (key.equals("lastResult"))
      return lastResult;
    if (key.equals("lastKey"))
      return lastKey;
    if (key.equals("map"))
      return prop;
    if (key.equals("keyName"))
      return keyName;
    if (key.equals("valueName"))
      return valueName;
    if (key.equals("keyClass"))
      return keyClass;
    if (key.equals("valueClass"))
      return valueClass;
    if (key.equals("keys"))
      return new String[] {
        "lastElement", 
        "lastResult", 
        "lastKey", 
        "map", 
        "keyName", 
        "valueName", 
        "keyClass", 
        "valueClass", 
      };
    throw new Exception("unknown key " + key);
  }

  public void register(String key, Object object) throws Exception {
    if (key.equals("keyName")) {
      keyName = (String) object;
      return;
    }
    if (key.equals("valueName")) {
      valueName = (String) object;
      return;
    }
    if (key.equals("keyClass")) {
      keyClass = (Class) object;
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
   * Filters on keys, not values: a candidate passes when it is a key of the table.
   */
  public boolean filter(Object candidate) throws Exception {
    return prop.containsKey(candidate);
  }

  /**
   * transform(k) returns the value stored under k, or null when there is none.
   */
  public Object transform(Object id) throws Exception {
    return prop.get(id);
  }

  /* Provider */

  public Object provide() throws Exception {
    return prop;
  }

  protected abstract void save(Object arg) throws Exception;

}
