/*
 * Each give replaces the whole text of one read-only area, which gui returns inside its scroll
 * pane.
 */
package gus05.entity.gus.kemesion.viewer.file.defaults;

import gus05.framework.core.Entity;
import gus05.framework.features.Give;
import gus05.framework.features.Graphic;

import java.io.File;
import java.util.Date;

import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * Describes a file of any kind: its path, size and date of last change.
 */
public class FileViewer_defaults implements Entity, Graphic, Give {

	public String getName() {
		return "gus.kemesion.viewer.file.defaults";
	}

	public String getCreationDate() {
		return "2026.12.12";
	}

	private JTextArea area = new JTextArea();
	private JScrollPane scroll = new JScrollPane(area);

	public FileViewer_defaults() {
		area.setEditable(false);
	}

	public void give(Object obj) throws Exception {
		File file = (File) obj;
		// For a path that does not exist, File reports length 0 and modification time 0, so the
		// text shows 0 bytes and the start of the epoch. A null file empties the area.
		area.setText(file == null ? "" : "path: " + file.getAbsolutePath()
				+ "\nsize: " + file.length() + " bytes"
				+ "\nlast modified: " + new Date(file.lastModified()));
	}

	public JComponent gui() {
		return scroll;
	}
}
