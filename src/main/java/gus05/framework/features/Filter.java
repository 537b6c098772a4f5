/*
 * A feature answering true or false for a given object, possibly throwing.
 */
package gus05.framework.features;

public interface Filter {

	boolean filter(Object obj) throws Exception;
}
