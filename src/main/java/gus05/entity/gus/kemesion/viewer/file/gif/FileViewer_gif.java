package gus05.entity.gus.kemesion.viewer.file.gif;

import gus05.entity.gus.kemesion.viewer.file.jpg.FileViewer_jpg;

/**
 * Gif and png images are shown like jpg ones.
 */
public class FileViewer_gif extends FileViewer_jpg {

	public String getName() {
		// Only the name differs; reading and display come from FileViewer_jpg.
		return "gus.kemesion.viewer.file.gif";
	}
}
