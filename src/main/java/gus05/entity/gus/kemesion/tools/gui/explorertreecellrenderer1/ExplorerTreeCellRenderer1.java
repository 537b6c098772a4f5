package gus05.entity.gus.kemesion.tools.gui.explorertreecellrenderer1;

import gus05.framework.core.Entity;
import gus05.framework.features.Give;

import java.awt.Component;
import java.io.File;

import javax.swing.JTree;
import javax.swing.filechooser.FileSystemView;
import javax.swing.tree.DefaultTreeCellRenderer;

/**
 * Gives a tree of File nodes a renderer that shows each file by its name, with the system icon.
 * A root without a name, such as "/", shows its path.
 */
public class ExplorerTreeCellRenderer1 implements Entity, Give {

	public String getName() {
		return "gus.kemesion.tools.gui.explorertreecellrenderer1";
	}

	public String getCreationDate() {
		return "2026.12.12";
	}

	public void give(Object obj) throws Exception {
		((JTree) obj).setCellRenderer(new Renderer());
	}

	private class Renderer extends DefaultTreeCellRenderer {
		public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected,
				boolean expanded, boolean leaf, int row, boolean hasFocus) {
			// This call sets the selection colors, text and icon. Values that are not File keep
			// them.
			super.getTreeCellRendererComponent(tree, value, selected, expanded, leaf, row, hasFocus);
			if (value instanceof File) {
				File f = (File) value;
				// getName is empty for a file system root, so its path is shown instead.
				setText(f.getName().equals("") ? f.getPath() : f.getName());
				setIcon(FileSystemView.getFileSystemView().getSystemIcon(f));
			}
			// The renderer is itself the label and is reused for every cell.
			return this;
		}
	}
}
