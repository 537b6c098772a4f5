/*
 * Gives a JTree a right-click context menu for its File nodes. give attaches a mouse listener; on
 * a right-button press it reads the tree's last selected node and, if that File exists, builds a
 * file menu or a directory menu and shows it at the click point. Each item is a JMenuItem0 holding
 * its File and a Give callback, and a click runs the callback through give(Give,Object), which
 * reports failures through Outside.err. Actions ask the user through JOptionPane dialogs, then use
 * FileTools, CLIPBOARD, direct File calls or an external command.
 */
package gus05.entity.gus.kemesion.editor.file.dir.popupmenu;

import gus05.framework.core.Entity;
import gus05.framework.core.Outside;
import gus05.framework.features.Give;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.FileReader;
import java.io.PrintStream;

import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JTree;

public class PopupMenu implements Entity,Give{

	@Override
	public String getName(){return "gus.kemesion.editor.file.dir.popupmenu";}
	@Override
	public String getCreationDate(){return "2010.07.09";}
	
	@Override
	public void give(Object obj)throws Exception{
		JTree tree=(JTree)obj;
		tree.addMouseListener(new PopupAdapter());
	}
	
	private class PopupAdapter extends MouseAdapter{
		public void mousePressed(MouseEvent e){
			// Other buttons are ignored; the menu acts on the tree's current selection, not on the
			// node under the pointer.
			if(e.getButton()!=MouseEvent.BUTTON3){return;}
			//in case of right button
			JTree tree=(JTree)e.getComponent();
			File selectedFile=(File)tree.getLastSelectedPathComponent();
			// With no selection, or a file deleted since the tree was built, no menu is shown.
			if(selectedFile==null){return;}
			if(!selectedFile.exists()){return;}
			JPopupMenu menu=popup(selectedFile);
			if(menu==null){return;}
			menu.show(tree,e.getX(),e.getY());
		}
	}
	
	private JPopupMenu popup(File file){
		// A plain file gets the file menu, and any other existing path gets the directory menu.
		if(file.isFile()){
			return new JPopupMenuFile(file);
		}
		return new JPopupMenuDir(file);
	}
	
	/**
	 * Items are grouped by separators into opening, clipboard, and modifying actions, each bound
	 * to the same file through its own Give.
	 */
	private class JPopupMenuFile extends JPopupMenu{
		public JPopupMenuFile(File file){
			add(titleLabel("   File: "+file.getName()+"   "));
			addSeparator();
			add(new JMenuItem0("Open with notepad",file,new Give(){
				public void give(Object obj)throws Exception{
					openWithNotepad((File)obj);
				}
			}));
			addSeparator();
			add(new JMenuItem0("Copy path to clipboard",file,new Give(){
				public void give(Object obj)throws Exception{
					copyPathToClipboard((File)obj);
				}
			}));
			add(new JMenuItem0("Copy content to clipboard",file,new Give(){
				public void give(Object obj)throws Exception{
					copyContentToClipboard((File)obj);
				}
			}));
			add(new JMenuItem0("Paste content from clipboard",file,new Give(){
				public void give(Object obj)throws Exception{
					pasteContentFromClipboard((File)obj);
				}
			}));
			addSeparator();
			add(new JMenuItem0("Delete file",file,new Give(){
				public void give(Object obj)throws Exception{
					deleteFile((File)obj);
				}
			}));
			add(new JMenuItem0("Rename file",file,new Give(){
				public void give(Object obj)throws Exception{
					renameFile((File)obj);
				}
			}));
			add(new JMenuItem0("Duplicate file",file,new Give(){
				public void give(Object obj)throws Exception{
					duplicateFile((File)obj);
				}
			}));
			add(new JMenuItem0("Empty file",file,new Give(){
				public void give(Object obj)throws Exception{
					emptyFile((File)obj);
				}
			}));
		}
	}
	/**
	 * Mirrors the file menu, with directory actions bound to the same dir.
	 */
	private class JPopupMenuDir extends JPopupMenu{
		public JPopupMenuDir(File dir){
			add(titleLabel("   Dir: "+dir.getName()+"   "));
			addSeparator();
			add(new JMenuItem0("Explore with Windows",dir,new Give(){
				public void give(Object obj)throws Exception{
					exploreWithWindows((File)obj);
				}
			}));
			addSeparator();
			add(new JMenuItem0("Copy path to clipboard",dir,new Give(){
				public void give(Object obj)throws Exception{
					copyPathToClipboard((File)obj);
				}
			}));
			add(new JMenuItem0("Create new file",dir,new Give(){
				public void give(Object obj)throws Exception{
					createNewFile((File)obj);
				}
			}));
			add(new JMenuItem0("Create new dir",dir,new Give(){
				public void give(Object obj)throws Exception{
					createNewDir((File)obj);
				}
			}));
			addSeparator();
			add(new JMenuItem0("Delete dir",dir,new Give(){
				public void give(Object obj)throws Exception{
					deleteDir((File)obj);
				}
			}));
			add(new JMenuItem0("Rename dir",dir,new Give(){
				public void give(Object obj)throws Exception{
					renameDir((File)obj);
				}
			}));
			add(new JMenuItem0("Duplicate dir",dir,new Give(){
				public void give(Object obj)throws Exception{
					duplicateDir((File)obj);
				}
			}));
			add(new JMenuItem0("Empty dir",dir,new Give(){
				public void give(Object obj)throws Exception{
					emptyDir((File)obj);
				}
			}));
		}
	}
	
	/**
	 * Caption text is padded with spaces and centred in white on an opaque black background.
	 */
	private JLabel titleLabel(String title){
		JLabel label=new JLabel(title);
		label.setHorizontalAlignment(JLabel.CENTER);
		label.setOpaque(true);
		label.setBackground(Color.BLACK);
		label.setForeground(Color.WHITE);
		return label;
	}
	
	/**
	 * Each item listens to its own clicks, with its file and action fixed when it is built.
	 */
	private class JMenuItem0 extends JMenuItem implements ActionListener{
		private File file;
		private Give give;
		public JMenuItem0(String text,File file,Give give){
			super(text);
			this.file=file;
			this.give=give;
			addActionListener(this);
		}
		public void actionPerformed(ActionEvent e){
			give(give,file);
		}
	}

	/**
	 * Exceptions from an action are caught and reported here so they do not reach the Swing event
	 * thread.
	 */
	private void give(Give give,Object obj){
		try{
			give.give(obj);
		}catch(Exception e){
			Outside.err(this,"give(Give,Object)",e);
		}
	}
	
	private void openWithNotepad(File file){
		try{
			String path=file.getAbsolutePath();
			String command="notepad \""+path+"\"";
			// Starts the external program without waiting for it to finish.
			Runtime.getRuntime().exec(command);
		}catch(Exception e){
			Outside.err(this,"openWithNotepad(File)",e);
		}
	}
	private void copyPathToClipboard(File file){
		try{
			String s=file.getAbsolutePath();
			CLIPBOARD.toClipboard(s);
		}catch(Exception e){
			Outside.err(this,"copyPathToClipboard(File)",e);
		}
	}
	private void copyContentToClipboard(File file){
		try{
			// The whole file content is read into one string before copying.
			String s=text(file);
			CLIPBOARD.toClipboard(s);
		}catch(Exception e){
			Outside.err(this,"copyContentToClipboard(File)",e);
		}
	}
	private void pasteContentFromClipboard(File file){
		try{
			String s=CLIPBOARD.fromClipboard();
			// printToFile replaces the file's content with the clipboard text.
			printToFile(file,s);
		}catch(Exception e){
			Outside.err(this,"pasteContentFromClipboard(File)",e);
		}
	}
	private void deleteFile(File file){
		try{
			// showConfirmDialog can return yes, no, cancel or closed, and only yes goes on.
			int r=JOptionPane.showConfirmDialog(null,"Are you sure you want to delete this file ?");
			if(r!=JOptionPane.YES_OPTION){return;}
			FileTools.process_delete(file);
		}catch(Exception e){
			Outside.err(this,"deleteFile(File)",e);
		}
	}
	private void renameFile(File file){
		try{
			String name=file.getName();
			String newName=JOptionPane.showInputDialog("Please, type the new name:",name);
			// Cancelling gives null; null, an empty name and an unchanged name all do nothing.
			if(newName==null||newName.equals("")||newName.equals(name)){return;}
			// The new name is resolved in the same parent directory, and RENAME throws when
			// renameTo reports failure.
			FileTools.RENAME(file,new File(file.getParentFile(),newName));
		}catch(Exception e){
			Outside.err(this,"renameFile(File)",e);
		}
	}
	private void duplicateFile(File file){
		try{
			String name=file.getName();
			String newName=JOptionPane.showInputDialog("Please, type the new name:",name);
			if(newName==null||newName.equals("")||newName.equals(name)){return;}
			// process_copy deletes an existing plain file with the new name before copying over
			// it.
			FileTools.process_copy(file,new File(file.getParentFile(),newName));
		}catch(Exception e){
			Outside.err(this,"duplicateFile(File)",e);
		}
	}
	private void emptyFile(File file){
		try{
			int r=JOptionPane.showConfirmDialog(null,"Are you sure you want to empty this file ?");
			if(r!=JOptionPane.YES_OPTION){return;}
			// Writing an empty string through a PrintStream truncates the file to zero length.
			printToFile(file,"");
		}catch(Exception e){
			Outside.err(this,"emptyFile(File)",e);
		}
	}
	private void exploreWithWindows(File dir){
		try{
			String path=dir.getAbsolutePath();
			String command="explorer \""+path+"\"";
			Runtime.getRuntime().exec(command);
		}catch(Exception e){
			Outside.err(this,"exploreWithWindows(File)",e);
		}
	}
	private void createNewFile(File dir){
		try{
			// The dialog offers "new-name" as the default answer.
			String newName=JOptionPane.showInputDialog("Please, type the file's name:","new-name");
			if(newName==null||newName.equals("")){return;}
			File newFile=new File(dir,newName);
			// An existing name is reported in a dialog rather than overwritten.
			if(newFile.exists()){
				JOptionPane.showMessageDialog(null,"This file already exists");
				return;
			}
			newFile.createNewFile();
		}catch(Exception e){
			Outside.err(this,"createNewFile(File)",e);
		}
	}
	private void createNewDir(File dir){
		try{
			String newName=JOptionPane.showInputDialog("Please, type the dir's name:","new-name");
			if(newName==null||newName.equals("")){return;}
			File newDir=new File(dir,newName);
			if(newDir.exists()){
				JOptionPane.showMessageDialog(null,"This dir already exists");
				return;
			}
			// mkdirs also creates any missing intermediate directories named in newName.
			newDir.mkdirs();
		}catch(Exception e){
			Outside.err(this,"createNewDir(File)",e);
		}
	}
	private void deleteDir(File dir){
		try{
			int r=JOptionPane.showConfirmDialog(null,"Are you sure you want to delete this dir ?");
			if(r!=JOptionPane.YES_OPTION){return;}
			// process_delete removes the contents recursively before the directory itself.
			FileTools.process_delete(dir);
		}catch(Exception e){
			Outside.err(this,"deleteDir(File)",e);
		}
	}
	private void renameDir(File dir){
		try{
			String name=dir.getName();
			String newName=JOptionPane.showInputDialog("Please, type the new name:",name);
			if(newName==null||newName.equals("")||newName.equals(name)){return;}
			FileTools.RENAME(dir,new File(dir.getParentFile(),newName));
		}catch(Exception e){
			Outside.err(this,"renameDir(File)",e);
		}
	}
	private void duplicateDir(File dir){
		try{
			String name=dir.getName();
			String newName=JOptionPane.showInputDialog("Please, type the new name:",name);
			if(newName==null||newName.equals("")||newName.equals(name)){return;}
			// If the target directory already exists, the copied contents merge into it, and
			// same-named files are overwritten because COPY truncates its output.
			FileTools.process_copy(dir,new File(dir.getParentFile(),newName));
		}catch(Exception e){
			Outside.err(this,"duplicateDir(File)",e);
		}
	}
	private void emptyDir(File dir){
		try{
			int r=JOptionPane.showConfirmDialog(null,"Are you sure you want to empty this dir ?");
			if(r!=JOptionPane.YES_OPTION){return;}
			// Deletes every child recursively but keeps dir itself.
			FileTools.process_empty(dir);
		}catch(Exception e){
			Outside.err(this,"emptyDir(File)",e);
		}
	}
	
	private String text(File file)throws Exception{
		FileReader fr=new FileReader(file);
		// The buffer is sized from the byte length cast to int.
		char[] chars=new char[(int)file.length()];
		// Decoding can give fewer chars than bytes, and one read may not fill the buffer.
		int count=0;
		int n;
		while(count<chars.length&&(n=fr.read(chars,count,chars.length-count))>0)count+=n;
		fr.close();
		// Only the count chars actually read are used; an empty file gives a zero-length buffer,
		// skips the loop and returns "".
		return new String(chars,0,count);
	}

	private void printToFile(File f,String s)throws Exception{
		// PrintStream(File) creates the file or truncates an existing one, writing in the platform
		// default charset.
		PrintStream out=new PrintStream(f);
		out.print(s);
		out.close();
	}

}
