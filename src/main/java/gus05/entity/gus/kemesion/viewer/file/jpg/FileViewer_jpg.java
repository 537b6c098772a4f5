package gus05.entity.gus.kemesion.viewer.file.jpg;

import gus05.framework.core.Entity;
import gus05.framework.features.Give;
import gus05.framework.features.Graphic;

import java.io.File;
import java.nio.file.Files;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JScrollPane;

/**
 * Shows the image of the given file, read anew at each give; a null file shows nothing.
 */
public class FileViewer_jpg implements Entity, Graphic, Give {

	public String getName() {
		return "gus.kemesion.viewer.file.jpg";
	}

	public String getCreationDate() {
		return "2026.12.12";
	}

	private JLabel label = new JLabel();
	private JScrollPane scroll = new JScrollPane(label);

	public void give(Object obj) throws Exception {
		File file = (File) obj;
		// The bytes are read here rather than passing the path, so the toolkit's image cache
		// cannot show an older copy. A missing file throws.
		label.setIcon(file == null ? null : new ImageIcon(Files.readAllBytes(file.toPath())));
	}

	public JComponent gui() {
		return scroll;
	}
}
