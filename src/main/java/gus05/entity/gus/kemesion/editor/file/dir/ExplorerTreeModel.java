package gus05.entity.gus.kemesion.editor.file.dir;

import java.io.File;
import java.util.Arrays;

import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

/**
 * Tree of the files under a directory, read from disk each time a node is opened: directories
 * first, then files, each by name. A null directory gives an empty tree.
 */
public class ExplorerTreeModel implements TreeModel {

	private File root;

	public ExplorerTreeModel(File root) {
		this.root = root;
	}

	public Object getRoot() {
		return root;
	}

	private File[] children(Object node) {
		// listFiles gives null for a plain file or an unreadable folder. Both cases give no
		// children.
		File[] files = ((File) node).listFiles();
		if (files == null) {
			return new File[0];
		}
		// Directories come before files, then names in case-insensitive order. With b a directory:
		// "b", "A.txt", "c.txt".
		Arrays.sort(files, (a, b) -> a.isDirectory() != b.isDirectory()
				? (a.isDirectory() ? -1 : 1) : a.getName().compareToIgnoreCase(b.getName()));
		return files;
	}

	public Object getChild(Object parent, int index) {
		// The disk is read again on every call, so an index holds only while the directory is
		// unchanged.
		return children(parent)[index];
	}

	public int getChildCount(Object parent) {
		return children(parent).length;
	}

	public boolean isLeaf(Object node) {
		return !((File) node).isDirectory();
	}

	public int getIndexOfChild(Object parent, Object child) {
		// Gives -1 when child is not in the current listing.
		return Arrays.asList(children(parent)).indexOf(child);
	}

	public void valueForPathChanged(TreePath path, Object newValue) {
	}

	/**
	 * Listeners are never notified, so the tree sees disk changes only when it asks again.
	 */
	public void addTreeModelListener(TreeModelListener l) {
	}

	public void removeTreeModelListener(TreeModelListener l) {
	}
}
