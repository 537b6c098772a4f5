/*
 * A feature that takes an object together with a string key.
 */
package gus05.framework.features;

public interface Register {

	void register(String key, Object obj) throws Exception;
}
