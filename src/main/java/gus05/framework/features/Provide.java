/*
 * A feature that returns an object on request, taking no input.
 */
package gus05.framework.features;

public interface Provide {

	Object provide() throws Exception;
}
