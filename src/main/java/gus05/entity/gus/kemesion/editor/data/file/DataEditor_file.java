/*
 * Shows a File as a title row above a sub-editor. The title row holds the file name, the full path
 * as tooltip and the system icon. The sub-editor is chosen from whether the file exists, whether
 * it is a directory and its lower-cased name extension. The give method stores the file, refreshes
 * the title, then picks an entity name. That name is built once through the entity generator
 * service and cached. The cached editor is handed the same file and its component is swapped into
 * the centre panel. The provide method returns the last file given.
 */
package gus05.entity.gus.kemesion.editor.data.file;

import gus05.framework.core.Entity;
import gus05.framework.core.Outside;
import gus05.framework.core.Service;
import gus05.framework.features.Give;
import gus05.framework.features.Graphic;
import gus05.framework.features.Provide;

import java.awt.BorderLayout;
import java.io.File;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.BevelBorder;
import javax.swing.filechooser.FileSystemView;

/**
 * This is viewer to a {@link File}. It displays the name in a row. And it displays a second editor, which is chosen by the filename extension.
 * 
 * 
 * */
public class DataEditor_file implements Entity, Graphic, Give, Provide {
	@Override
	public String getName() {return "gus.kemesion.editor.data.file";}
	@Override
	public String getCreationDate() {return "2010.07.05";}

	public static final String ENTITY_FILEVIEWERZIP = "gus.kemesion.viewer.file.zip";
	public static final String ENTITY_FILEVIEWERJAR = "gus.kemesion.viewer.file.jar";
	public static final String ENTITY_FILEVIEWERJPG = "gus.kemesion.viewer.file.jpg";
	public static final String ENTITY_FILEVIEWERGIF = "gus.kemesion.viewer.file.gif";
	public static final String ENTITY_FILEVIEWERWAV = "gus.kemesion.viewer.file.wav";
	public static final String ENTITY_FILEEDITORTXT = "gus.kemesion.editor.file.txt";
	public static final String ENTITY_FILEVIEWERHTM = "gus.kemesion.viewer.file.htm";
	public static final String ENTITY_FILEEDITORPROP = "gus.kemesion.editor.file.prop";
	public static final String ENTITY_FILEEDITORBAT = "gus.kemesion.editor.file.bat";
	public static final String ENTITY_FILEVIEWERDIR = "gus.kemesion.editor.file.dir";
	public static final String ENTITY_FILEVIEWERDEFAULT = "gus.kemesion.viewer.file.defaults";

	private Service generator = Outside.service(this, "app.entitygenerator");
	/**
	 * Maps each entity name to its built editor. One instance per name is reused, so switching
	 * back to a file type gives the new file to the same editor.
	 */
	private HashMap editors = new HashMap();
	private JPanel panel;
	private JPanelView panelView;
	/**
	 * A single space is also the text restored when no file is set.
	 */
	private JLabel titleLabel = new JLabel(" ");
	private File file;
	
	public DataEditor_file() throws Exception {
		titleLabel.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));

		panelView = new JPanelView();
		
		panel = new JPanel(new BorderLayout());
		panel.add(titleLabel, BorderLayout.NORTH);
		panel.add(panelView, BorderLayout.CENTER);
	}
	public void give(Object o) throws Exception {
		// A null object clears the title and empties the centre panel. A non-File object throws
		// ClassCastException before anything is updated.
		file = (File) o;
		updateTitleLabel();
		updateFileEditor();
	}
	public Object provide() throws Exception {
		return file;
	}
	public JComponent gui() {
		return panel;
	}
	
	/** Aktualisiert die Bezeichnung der Datei oben **/
	private void updateTitleLabel() {
		if (file != null) {
			titleLabel.setText(file.getName());
			titleLabel.setToolTipText(file.getAbsolutePath());
			// findIcon returns null for a file that does not exist, and the label then shows no
			// icon.
			titleLabel.setIcon(findIcon(file));
		}
		else {
			titleLabel.setText(" ");
			titleLabel.setToolTipText(null);
			titleLabel.setIcon(null);
		}
	}
	private Icon findIcon(File f) {
		if (!f.exists()) return null;
		return FileSystemView.getFileSystemView().getSystemIcon(f);
	}
	
	/** Wählt den Editor entsprechend der Dateiendung aus **/
	private void updateFileEditor() {
		if ((file != null) && (file.exists())) {
			// Directories are tested before any extension, and the first matching test wins. For
			// example, "Photo.PNG" lowercases to "photo.png", misses every earlier test and is
			// shown by the gif viewer.
			if (file.isDirectory())                     {updateView(ENTITY_FILEVIEWERDIR);       return;}
			String name = file.getName().toLowerCase();
			if (name.endsWith(".jar"))                  {updateView(ENTITY_FILEVIEWERJAR);       return;}
			if (name.endsWith(".zip"))                  {updateView(ENTITY_FILEVIEWERZIP);       return;}
			if (name.endsWith(".jpg"))                  {updateView(ENTITY_FILEVIEWERJPG);       return;}
			if (name.endsWith(".gif"))                  {updateView(ENTITY_FILEVIEWERGIF);       return;}
			if (name.endsWith(".wav"))                  {updateView(ENTITY_FILEVIEWERWAV);       return;}
			if (name.endsWith(".png"))                  {updateView(ENTITY_FILEVIEWERGIF);       return;}
			if (name.endsWith(".properties"))           {updateView(ENTITY_FILEEDITORPROP);      return;}
			if (name.endsWith(".ling"))                 {updateView(ENTITY_FILEEDITORPROP);      return;}
			if (name.endsWith(".plugin"))               {updateView(ENTITY_FILEEDITORPROP);      return;}
			if (name.endsWith(".htm"))                  {updateView(ENTITY_FILEVIEWERHTM);       return;}
			if (name.endsWith(".html"))                 {updateView(ENTITY_FILEVIEWERHTM);       return;}
			if (name.endsWith(".txt"))                  {updateView(ENTITY_FILEEDITORTXT);       return;}
			if (name.endsWith(".java"))                 {updateView(ENTITY_FILEEDITORTXT);       return;}
			if (name.endsWith(".log"))                  {updateView(ENTITY_FILEEDITORTXT);       return;}
			if (name.endsWith(".xml"))                  {updateView(ENTITY_FILEEDITORTXT);       return;}
			if (name.endsWith(".bat"))                  {updateView(ENTITY_FILEEDITORBAT);       return;}

			// Any existing file with none of the listed extensions, including a name without a
			// dot, falls back to the default viewer.
			updateView(ENTITY_FILEVIEWERDEFAULT);
			return;
		}
		// A null or missing file empties the centre panel.
		updateView(null);
	}
	private void updateView(String editorName) {
		try {
			if (editorName == null) {
				panelView.init(null);
				return;
			}
			// The editor is built on first use of its name. If buildEditor throws, nothing is
			// cached and the next call for that name tries again.
			if (!editors.containsKey(editorName)) editors.put(editorName, buildEditor(editorName));
			Object editor = editors.get(editorName);
			((Give) editor).give(file);
			JComponent comp = ((Graphic) editor).gui();
			panelView.init(comp);
		} catch (Exception e) {
			// The error is reported and not rethrown, so a broken sub-editor never makes give
			// fail.
			Outside.err(this,     "updateView(String)", e);
		}
	}
	private Object buildEditor(String editorName) throws Exception {
		return generator.retrieve(editorName);
	}
	
	/** Ein Panel, das eine Komponente referenzieren kann. So wird verhindert, dass zweimal die selbe Komponente angezeigt wird. **/
	private class JPanelView extends JPanel {
		public JPanelView() {
			super(new BorderLayout());
		}
		public void init(JComponent comp) {
			// Clearing first keeps at most one child, so re-adding a cached editor's component
			// after a switch does not show it twice.
			removeAll();
			if (comp != null) add(comp, BorderLayout.CENTER);
			// After the children of a displayed container change, layout and painting must be
			// refreshed or the old view stays on screen.
			revalidate();
			repaint();
		}
	}
}
