/*
 * A feature mapping one double to another double, possibly throwing.
 */
package gus05.framework.features;

public interface Function {

	double function(double value) throws Exception;
}
