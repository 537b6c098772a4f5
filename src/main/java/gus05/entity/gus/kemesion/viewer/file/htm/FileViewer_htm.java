package gus05.entity.gus.kemesion.viewer.file.htm;

import gus05.framework.core.Entity;
import gus05.framework.features.Give;
import gus05.framework.features.Graphic;

import java.io.File;

import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JScrollPane;
import javax.swing.text.Document;

/**
 * Shows the given file as an HTML page, loaded anew at each give; a null file shows nothing.
 */
public class FileViewer_htm implements Entity, Graphic, Give {

	public String getName() {
		return "gus.kemesion.viewer.file.htm";
	}

	public String getCreationDate() {
		return "2026.12.12";
	}

	private JEditorPane pane = new JEditorPane();
	private JScrollPane scroll = new JScrollPane(pane);

	public FileViewer_htm() {
		pane.setEditable(false);
	}

	public void give(Object obj) throws Exception {
		File file = (File) obj;
		if (file == null) {
			// Clearing the text drops the previous page when the file is null.
			pane.setText("");
			return;
		}
		// Without the previous page's URL the pane reloads the file even when it is the same one.
		pane.getDocument().putProperty(Document.StreamDescriptionProperty, null);
		// An unreadable file makes setPage throw an IOException, which reaches the caller of give.
		pane.setPage(file.toURI().toURL());
	}

	public JComponent gui() {
		return scroll;
	}
}
