/*
 * Looks up an Icon by a string key, without checked exceptions.
 */
package gus05.framework.resources;

import javax.swing.Icon;

public interface IconProvider {

	Icon getIcon(String key);
}
