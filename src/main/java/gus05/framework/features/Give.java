/*
 * A feature that takes in one object, returns nothing, possibly throwing.
 */
package gus05.framework.features;

public interface Give {

	void give(Object obj) throws Exception;
}
