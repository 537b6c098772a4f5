/*
 * Builds a Swing Action from a string key and an Execute.
 */
package gus05.framework.resources;

import gus05.framework.features.Execute;

import javax.swing.Action;

public interface ActionBuilder {

	Action build(String key, Execute execute);
}
