/*
 * A feature that returns an object looked up by a string key.
 */
package gus05.framework.features;

public interface Retrieve {

	Object retrieve(String key) throws Exception;
}
