/*
 * Identity every entity reports: a name string and a creation-date string.
 */
package gus05.framework.core;

public interface Entity {

	String getName();

	String getCreationDate();
}
