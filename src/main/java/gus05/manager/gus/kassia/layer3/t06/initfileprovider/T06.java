package gus05.manager.gus.kassia.layer3.t06.initfileprovider;

import gus05.framework.resources.FileProvider;
import gus05.manager.gus.kassia.layer3.KS3_data;

import java.io.File;

/**
 * File provider registered as "app.fileprovider". A file id is looked up in "app.filemap", then
 * as the property of that name; a relative path resolves against path.rootdir, or against the
 * user directory for path.rootdir itself and when it is not defined. An unknown id gives null.
 */
public class T06 extends KS3_data implements FileProvider {

	public static void initFileProvider() throws Exception {
		putPoolMap("app.filemap");
		putPool("app.fileprovider", new T06());
	}

	public File getFile(String id) {
		if (map_files().containsKey(id)) {
			return (File) map_files().get(id);
		}
		String path = getProp(id, null);
		if (path == null) {
			return null;
		}
		File f = new File(path);
		if (f.isAbsolute()) {
			return f;
		}
		File root = id.equals("path.rootdir") ? null : getFile("path.rootdir");
		return new File(root != null ? root : DIR_SYS_USERDIR, path);
	}
}
