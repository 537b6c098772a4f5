/*
 * Shows a directory as a tree on the left of a split pane, with a file editor service on the
 * right. give stores the directory, rejecting a non-directory but accepting null, and rebuilds the
 * tree model; execute and the F5 key rebuild it the same way, and each rebuild clears the editor.
 * Selecting a node that is not a directory hands that File to the editor. The renderer and
 * popup-menu services receive the tree in the constructor, and provide returns the stored
 * directory.
 */
package gus05.entity.gus.kemesion.editor.file.dir;

import gus05.framework.core.Entity;
import gus05.framework.core.Outside;
import gus05.framework.core.Service;
import gus05.framework.features.Execute;
import gus05.framework.features.Give;
import gus05.framework.features.Graphic;
import gus05.framework.features.Provide;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.File;

import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTree;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;

public class FileEditor_dir implements Entity, Graphic, Give, Provide, Execute, KeyListener {

	private Service fileEditor=Outside.service(this,"entity.new#gus.kemesion.editor.data.file");
	private Service treeCellRenderer1=Outside.service(this,"entity.unique#gus.kemesion.tools.gui.explorertreecellrenderer1");
	private Service popupMenu=Outside.service(this,"entity.unique#gus.kemesion.editor.file.dir.popupmenu");

	private JSplitPane split;
	/**
	 * The tree starts with a model built for null until give supplies a directory.
	 */
	private JTree tree=new JTree(new ExplorerTreeModel(null));
	private File dir;

	@Override
	public String getName(){return "gus.kemesion.editor.file.dir";}
	@Override
	public String getCreationDate(){return "2010.07.08";}
	
	public FileEditor_dir()throws Exception{
		treeCellRenderer1.give(tree);
		tree.addKeyListener(this);
		tree.addTreeSelectionListener(new TreeSelectionListener(){
			public void valueChanged(TreeSelectionEvent evt){
				// Selection events also fire when the selection is cleared, so this return keeps
				// selectFile from reading a missing node.
				if(tree.isSelectionEmpty()){
					return;
				}
				selectFile();
			}
		});
		popupMenu.give(tree);
		split=new JSplitPane();
		split.setDividerLocation(200);
		split.setLeftComponent(new JScrollPane(tree));
		split.setRightComponent(fileEditor.gui());
	}
	@Override
	public JComponent gui(){
		return split;
	}
	
	@Override
	public void give(Object obj)throws Exception{
		dir=(File)obj;
		// Null passes this check and gives a tree built for null, while an existing plain file is
		// rejected.
		if(dir!=null && !dir.isDirectory()){
			throw new Exception("Invalid path: "+dir);
		}
		updateGui();
	}
	@Override
	public Object provide()throws Exception{
		return dir;
	}
	@Override
	public void execute()throws Exception{
		updateGui();
	}
	
	private void updateGui(){
		try{
			tree.setModel(new ExplorerTreeModel(dir));
			// The editor is cleared because its previous file may no longer belong to the rebuilt
			// tree.
			fileEditor.give(null);
		}catch(Exception e){
			Outside.err(this,"updateGui()",e);
		}
	}
	@Override
	public void keyTyped(KeyEvent e){}
	@Override
	public void keyReleased(KeyEvent e){}
	@Override
	public void keyPressed(KeyEvent e){
		int key=e.getKeyCode();
		if(key==KeyEvent.VK_F5){
			updateGui();
		}
	}

	private void selectFile(){
		try{
			// The cast relies on the tree model holding File objects as nodes.
			File f=(File)tree.getLastSelectedPathComponent();
			// Directory nodes are only expanded in the tree and never reach the editor.
			if(f.isDirectory()){
				return;
			}
			fileEditor.give(f);
		}catch(Exception e){
			Outside.err(this,"selectFile()",e);
		}
	}

}
