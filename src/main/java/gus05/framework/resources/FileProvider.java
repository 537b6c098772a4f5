/*
 * Looks up a File by a string key, without checked exceptions.
 */
package gus05.framework.resources;

import java.io.File;

public interface FileProvider {

	File getFile(String key);
}
