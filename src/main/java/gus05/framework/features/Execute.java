/*
 * A feature with one action that takes no input and returns nothing.
 */
package gus05.framework.features;

public interface Execute {

	void execute() throws Exception;
}
