/*
 * Keeps a tree of labelled nodes, parsed from tab-indented text, as a Swing DefaultTreeModel and
 * applies editing commands that arrive through register under string keys. Each structural command
 * records the selection paths before and after it and then calls the abstract modified, which
 * subclasses use to notify listeners and persist; retrieve hands those paths and a text dump back
 * to the caller. Label changes through setUserObject also call modified via
 * DefaultMutableTreeNode0. description and printTree write the same tab-indented format the
 * constructor parses, so a saved tree can be read back.
 */
package gus05.manager.gus.kassia.layer3.t25.initdatabuilder;

import gus05.framework.features.Register;
import gus05.framework.features.Retrieve;
import gus05.framework.features.Support;
import gus05.framework.tools.DefaultSupport;

import java.awt.event.ActionListener;
import java.io.PrintStream;
import java.util.HashSet;
import java.util.List;

import javax.swing.SwingUtilities;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

public abstract class Tree1
	extends DefaultTreeModel
	implements Support, Register, Retrieve, CellEditorListener {
	
	/**
	 * A node's depth is its count of leading tabs; the parser splits on one or more of them.
	 */
	public static final String DELIM = "\t";
	
	/**
	 * Holds the action listeners; send forwards each event to it with this model as source.
	 */
	protected DefaultSupport sup;
	
	protected void send(String id) {
		sup.send ( this, id );
	}
	
	/** called after a modification in tree */
	protected abstract void modified(String eventID);
	
	/** @param obj save destination */
	protected abstract void save(Object obj) throws Exception;
	
	/**
	 * Paths of the node acted on by the last command and of the node to select after it; after
	 * stays null when a command is refused, e.g. moving up the first child of a parent that has no
	 * previous sibling.
	 */
	protected TreePath before = null;
	protected TreePath after = null;
	/**
	 * Parse cursor used only while the constructor reads lines: the last node added and its level,
	 * -1 before the root.
	 */
	protected DefaultMutableTreeNode currentNode;
	protected int currentLevel;

	protected String id;
	public String toString() { return id; }
	
	/**
	 * The model starts with no root and parsing sets it. Lines are split on runs of CR/LF, so
	 * blank lines vanish, and empty text ends with the "<>" placeholder root.
	 */
	protected Tree1(String id,String value) throws Exception {
		super ( null );
		
		this.id = id; 
		
		// create data and listener management utility
		sup = new DefaultSupport();
		currentNode = null;
		currentLevel = -1;
		
		// create tree from value
		final String[] lines = value.split( "[\n\r]+" );
		for ( int i=0; i<lines.length; i++ ) {
			final String line = lines[i];
			if ( !line.equals( "" ) ) {
				handleLine ( i, line );
			}
		}
		if ( getRoot() == null ) setRoot( new DefaultMutableTreeNode0( "<>" ) );
	}

	/**
	 * The level is the line length minus the tag length: "\t\tb" splits into ["", "b"], giving
	 * level 2. Only the line at index 0 may have level 0; later level-0 lines are skipped. A level
	 * may rise by at most one per line, and since currentLevel starts at -1, the first line must
	 * be at level 0.
	 */
	private void handleLine(int index,String line) throws Exception {
		final String[] tab = line.split( DELIM +"+", 2 );
		String tagName = "";
		if ( tab.length == 1 ) tagName = tab[0];
		if ( tab.length  > 1 ) tagName = tab[1];
		final int level = line.length() - tagName.length();
		if ( level > 0 || index == 0 ) {
			if ( level > currentLevel + 1 ) throw new Exception ( "next node level can not be higher than " +(currentLevel + 1) );
			final DefaultMutableTreeNode0 newNode = new DefaultMutableTreeNode0( tagName );
			// For "root\n\ta\n\t\tb\n\tc", when c (level 1) follows b (level 2), up is 2-1+1 = 2,
			// climbing from b to a to root, and c is then added under root.
			if ( level < currentLevel + 1 ) {
				final int up = currentLevel - level + 1;
				for ( int j=0; j<up; j++ ) currentNode = (DefaultMutableTreeNode0)currentNode.getParent();
			}
			// currentNode is null only before the first accepted line, which therefore becomes the
			// root.
			if ( currentNode == null ) {
				setRoot( newNode );
			} else {
				currentNode.add( newNode );
			}
			currentNode = newNode;
			currentLevel = level;
		}
	}

	/**
	 * Moves a node one place up; a first child instead moves to the end of its parent's previous
	 * sibling. The root, or a first child whose parent has no previous sibling, stays put with
	 * after null and no modified call.
	 */
	private void childUp(DefaultMutableTreeNode0 child) {
		before = new TreePath(child.getPath());
		after = null;
		final DefaultMutableTreeNode0 parent = (DefaultMutableTreeNode0) child.getParent();
		if (parent == null) return;
		final int index = getIndexOfChild(parent, child);
		if ( index == 0 ) {
			final DefaultMutableTreeNode0 previous = (DefaultMutableTreeNode0) parent.getPreviousSibling();
			if ( previous == null ) return;
			removeNodeFromParent(child);
			insertNodeInto(child, previous, previous.getChildCount());
			after = new TreePath(child.getPath());
		} else {
			removeNodeFromParent(child);
			insertNodeInto(child, parent, index - 1);
			after = new TreePath(child.getPath());
		}
		modified("childUp(DefaultMutableTreeNode0)");
	}

	/**
	 * Mirror of childUp: a last child moves to the front of its parent's next sibling, and the
	 * same refusals leave after null.
	 */
	private void childDown(DefaultMutableTreeNode0 child) {
		before = new TreePath(child.getPath());
		after = null;
		final DefaultMutableTreeNode0 parent = (DefaultMutableTreeNode0) child.getParent();
		if (parent == null) return;
		final int index = getIndexOfChild(parent, child);
		if ( index == parent.getChildCount() - 1 ) {
			final DefaultMutableTreeNode0 next = (DefaultMutableTreeNode0) parent.getNextSibling();
			if ( next == null ) return;
			removeNodeFromParent(child);
			insertNodeInto(child, next, 0);
			after = new TreePath(child.getPath());
		} else {
			removeNodeFromParent(child);
			insertNodeInto(child, parent, index + 1);
			after = new TreePath(child.getPath());
		}
		modified("childDown(DefaultMutableTreeNode0)");
	}

	/**
	 * remove node from parent and insert node as child of previous node
	 * @param node
	 */
	private void decreaseNode(DefaultMutableTreeNode0 node) {
		before = new TreePath(node.getPath());
		after = null;
		final DefaultMutableTreeNode0 previous = (DefaultMutableTreeNode0) node.getPreviousSibling();
		// A first child has no previous sibling and cannot be indented; before is still set.
		if ( previous == null ) return;
		removeNodeFromParent(node);
		insertNodeInto(node, previous, previous.getChildCount());
		after = new TreePath(node.getPath());
		modified("decreaseNode(DefaultMutableTreeNode0)");
	}

	/**
	 * insert node as child of parent's parent next to parent
	 * @param node
	 */
	private void increaseNode(DefaultMutableTreeNode0 node) {
		before = new TreePath(node.getPath());
		after = null;
		final DefaultMutableTreeNode0 parent = (DefaultMutableTreeNode0) node.getParent();
		// Children of the root cannot be moved out, since the root has no parent; otherwise the
		// node lands right after its former parent.
		if ( parent == null ) return;
		final DefaultMutableTreeNode0 parent2 = (DefaultMutableTreeNode0) parent.getParent();
		if ( parent2 == null ) return;
		final int index = getIndexOfChild(parent2, parent) + 1;
		removeNodeFromParent(node);
		insertNodeInto(node, parent2, index);
		after = new TreePath(node.getPath());
		modified("increaseNode(DefaultMutableTreeNode0)");
	}

	/**
	 * remove node, selecting its previous sibling, next sibling or parent
	 * @param node
	 */
	private void deleteNode(DefaultMutableTreeNode0 node) {
		before = new TreePath(node.getPath());
		after = null;
		// Chooses the node to select next, preferring the previous sibling, then the next sibling,
		// then the parent; the root alone has none of these and is never removed.
		DefaultMutableTreeNode0 nextNode = (DefaultMutableTreeNode0) node.getPreviousSibling();
		if ( nextNode == null ) nextNode = (DefaultMutableTreeNode0) node.getNextSibling();
		if ( nextNode == null ) nextNode = (DefaultMutableTreeNode0) node.getParent();
		if ( nextNode == null ) return;
		removeNodeFromParent(node);
		after = new TreePath(nextNode.getPath());
		modified("deleteNode(DefaultMutableTreeNode0)");
	}
	
	/**
	 * insert empty node as child or sibling
	 * @param node
	 */
	private void createNode(DefaultMutableTreeNode0 node) {
		before = null;
		final DefaultMutableTreeNode0 parent = (DefaultMutableTreeNode0) node.getParent();
		// The root cannot take a sibling, so here the empty node becomes the root's first child
		// instead.
		if ( parent == null ) {
			final DefaultMutableTreeNode0 newNode = new DefaultMutableTreeNode0( "" );
			// insert into node
			insertNodeInto(newNode, node, 0);
			after = new TreePath(newNode.getPath());
		} else {
			// insert into parent, after node
			final DefaultMutableTreeNode0 newNode = new DefaultMutableTreeNode0( "" );
			final int index = getIndexOfChild(parent, node) + 1;
			insertNodeInto(newNode, parent, index);
			after = new TreePath(newNode.getPath());
		}
		modified("createNode(DefaultMutableTreeNode0)");
	}

	/**
	 * insert empty node as sibling
	 * @param node
	 */
	private void createSibling(DefaultMutableTreeNode0 node) {
		before = null;
		final DefaultMutableTreeNode0 parent = (DefaultMutableTreeNode0) node.getParent();
		// Unlike createNode, nothing happens for the root and modified is not called.
		if ( parent == null ) return;
		// insert into parent, after node
		final DefaultMutableTreeNode0 newNode = new DefaultMutableTreeNode0( "" );
		final int index = getIndexOfChild(parent, node) + 1;
		insertNodeInto(newNode, parent, index);
		after = new TreePath(newNode.getPath());
		modified("createSibling(DefaultMutableTreeNode0)");
	}
	/**
	 * insert empty node as child
	 * @param node
	 */
	private void createChild(DefaultMutableTreeNode0 node) {
		before = null;
		// insert into node
		final DefaultMutableTreeNode0 newNode = new DefaultMutableTreeNode0( "" );
		insertNodeInto(newNode, node, 0);
		after = new TreePath(newNode.getPath());
		modified("createChild(DefaultMutableTreeNode0)");
	}
	/**
	 * insert child
	 */
	private void addChild(DefaultMutableTreeNode0 parent,DefaultMutableTreeNode0 child) {
		before = null;
		// The new child always goes first, at index 0.
		insertNodeInto(child, parent, 0);
		after = new TreePath(child.getPath());
		modified("addChild(DefaultMutableTreeNode0,DefaultMutableTreeNode0)");
	}
	
	/**
	 * Only refreshes the node's display through nodeChanged; it records no paths and does not call
	 * modified.
	 */
	private void updateNode(DefaultMutableTreeNode0 node) {
		nodeChanged( node );
	}

	public void editingCanceled(ChangeEvent e) {
	}

	/**
	 * Calls modified later on the event dispatch thread, after the current editing event has been
	 * handled.
	 */
	public void editingStopped(ChangeEvent e) {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				modified( "editingStopped(ChangeEvent)" );
			}
		});
	}
	
	/**
	 * Keys are matched exactly and unknown keys are ignored silently. Each node command expects a
	 * DefaultMutableTreeNode0 from this model; "save" passes obj on as the subclass's destination,
	 * and "addChild" takes a two-element array holding the parent, then the child.
	 */
	public void register(String key, Object obj) throws Exception {
		if( key.equals ( "childUp" )      ) { childUp( (DefaultMutableTreeNode0)obj); return; }
		if( key.equals ( "childDown" )    ) { childDown( (DefaultMutableTreeNode0)obj ); return; }
		if( key.equals ( "decreaseNode" ) ) { decreaseNode( (DefaultMutableTreeNode0)obj ); return; }
		if( key.equals ( "increaseNode" ) ) { increaseNode( (DefaultMutableTreeNode0)obj); return; }
		if( key.equals ( "deleteNode" )   ) { deleteNode( (DefaultMutableTreeNode0)obj ); return; }
		if( key.equals ( "createNode" )   ) { createNode( (DefaultMutableTreeNode0)obj ); return; }
		if( key.equals ( "createChild" )  ) { createChild( (DefaultMutableTreeNode0)obj ); return; }
		if( key.equals ( "createSibling" ) ) { createSibling( (DefaultMutableTreeNode0)obj ); return; }
		if( key.equals ( "updateNode" )   ) { updateNode( (DefaultMutableTreeNode0)obj ); return; }
		if( key.equals ( "save" )         ) { save ( obj ); return; }
		if( key.equals ( "addChild" )     ) {
			final DefaultMutableTreeNode0[] nodes = (DefaultMutableTreeNode0[])obj;
			addChild ( nodes[0], nodes[1] ); return; }
	}
	
	/**
	 * "before" and "after" reflect only the latest command; "keys" lists the readable keys, and
	 * any other key throws.
	 */
	public Object retrieve(String key) throws Exception {
		if ( key.equals( "after" ) )        return after;
		if ( key.equals( "before" ) )       return before;
		if ( key.equals( "description" ) )  return description();
		if ( key.equals( "keys" ) )         return new String[] { "after", "before", "description" };
		throw new Exception ( "Unknown key: " +key );
	}
	
	private void addIntoSet(HashSet set,Object node) {
		set.add( node.toString() );
		for ( int i=0; i<getChildCount( node ); i++ ) {
			addIntoSet ( set, getChild( node, i ) );
		}
	}

	/**
	 * One node per line, indented by one tab per level, the same format the constructor reads.
	 */
	public String description() {
		final StringBuffer b = new StringBuffer();
		buildRepresentation ( b, getRoot(), 0 );
		return b.toString();
	}
	
	private void buildRepresentation(StringBuffer b,Object node,int level) {
		for ( int i=0; i<level; i++ ) b.append( "\t" );
		b.append( node.toString() +"\n" );
		for ( int i=0; i<getChildCount( node ); i++ ) {
			buildRepresentation ( b, getChild( node, i ), level+1 );
		}
	}
	
	protected void printTree(PrintStream out) {
		printNode( out, getRoot(), 0 );
	}
	
	/**
	 * Same layout as buildRepresentation, but each line ends with println's line separator.
	 */
	private void printNode(PrintStream out,Object node,int level) {
		for ( int i=0; i<level; i++ ) out.print( "\t" );
		out.println( node.toString() );
		for ( int i=0; i<getChildCount( node ); i++ ) {
			printNode ( out, getChild( node, i ), level + 1 );
		}
	}
	
	public void addActionListener(final ActionListener listener) { sup.addActionListener(listener); }

	public void removeActionListener(final ActionListener listener) { sup.removeActionListener(listener); }

	public List listeners() { return sup.listeners(); }
	
	/**
	 * An inner class, so setUserObject can reach the enclosing model's modified and label changes
	 * count as modifications.
	 */
	private class DefaultMutableTreeNode0 extends DefaultMutableTreeNode {
		public DefaultMutableTreeNode0(Object userObject) { super(userObject); }
		public void setUserObject(Object userObject) {
			super.setUserObject(userObject);
			modified( "setUserObject(Object)" );
		}
	}
}
