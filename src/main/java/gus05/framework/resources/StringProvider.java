/*
 * Looks up a String by a string key, without checked exceptions.
 */
package gus05.framework.resources;

public interface StringProvider {

	String getString(String key);
}
