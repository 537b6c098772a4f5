package gus05.entity.gus.kemesion.viewer.file.jar;

import gus05.entity.gus.kemesion.viewer.file.zip.FileViewer_zip;

/**
 * A jar is a zip: its entries are listed by the zip viewer.
 */
public class FileViewer_jar extends FileViewer_zip {

	public String getName() {
		// Only the name differs; everything else comes from FileViewer_zip.
		return "gus.kemesion.viewer.file.jar";
	}
}
