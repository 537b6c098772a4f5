/*
 * A feature that turns one object into another, possibly throwing.
 */
package gus05.framework.features;

public interface Transform {

	Object transform(Object obj) throws Exception;
}
