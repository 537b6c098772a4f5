/*
 * Builds a panel that, on Refresh, replays two trace maps ("app.entitycreationtrackmap" and
 * "app.mappingtrackmap") into a read-only coloured text pane. The keys of both maps are merged and
 * sorted as strings. Each entry is printed with the time elapsed since the previous printed line,
 * an indent for nesting depth, and a colour from the legend. Creation entries push names onto and
 * pop them off entityStack. Mapping entries are coloured by comparing them with the name on top of
 * that stack. entityStack and previousTime are shared state, reset at the start of every refresh.
 */
package gus05.entity.gus.kassia.gui.displayentitytrackgui2;

import gus05.framework.core.Entity;
import gus05.framework.core.Outside;
import gus05.framework.core.Service;
import gus05.framework.features.Graphic;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.text.BadLocationException;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;

public class DisplayEntityTrackGui2 implements Entity, Graphic, ActionListener
{
	public String getName()
	{
		return "gus.kassia.gui.displayentitytrackgui2";
	}
	
	public String getCreationDate()
	{
		return "2010.07.18";
	}
	
	/**
	 * Each colour is registered with the legend bar in the constructor, so the legend labels match
	 * the printed lines.
	 */
	public static final Color COLOR_ENTITYCREATIONSTART = Color.GREEN;
	public static final Color COLOR_ENTITYCREATIONEND = Color.BLUE;
	public static final Color COLOR_ENTITYNOTFOUND = Color.MAGENTA;
	public static final Color COLOR_ENTITYCREATIONFAILED = Color.RED;
	public static final Color COLOR_DEFAULTMAPPING = Color.BLACK;
	public static final Color COLOR_SETTEDMAPPING = Color.GRAY;
	public static final Color COLOR_INCORRECTMAPPING = Color.ORANGE;
	
	private Service legendBar;
	private Service highlight1;
	
	private Map mapEntityCreationTrack;
	private Map mapMappingTrack;
	
	private JPanel panel;
	
	private JTextPane0 area;
	private JButton button;
	
	/**
	 * Holds the names of entities whose creation has started but not yet ended, newest last; its
	 * size sets the indentation.
	 */
	private ArrayList entityStack;
	
	private String currentEntity()
	{
		return entityStack.isEmpty() ? null : (String) entityStack.get(entityStack.size() - 1);
	}
	
	private int level()
	{
		return entityStack.size();
	}
	
	private void up(String entityName)
	{
		entityStack.add(entityName);
	}
	
	/**
	 * Precondition: the stack is not empty. Otherwise remove(-1) throws IndexOutOfBoundsException,
	 * perform logs it, and the refresh stops after the lines already printed.
	 */
	private void down()
	{
		entityStack.remove(entityStack.size()-1);
	}
	
	public DisplayEntityTrackGui2() throws Exception
	{
		legendBar = Outside.service(this, "gus.kemesion.tools.gui.legendbar");
		highlight1 = Outside.service(this, "gus.graphic.textcomp.action.f.highlight1");
		
		legendBar.register("entity creation start", COLOR_ENTITYCREATIONSTART);
		legendBar.register("entity creation end", COLOR_ENTITYCREATIONEND);
		legendBar.register("entity creation failed", COLOR_ENTITYCREATIONFAILED);
		legendBar.register("entity not found", COLOR_ENTITYNOTFOUND);
		legendBar.register("default mapping", COLOR_DEFAULTMAPPING);
		legendBar.register("setted mapping", COLOR_SETTEDMAPPING);
		legendBar.register("incorrect mapping", COLOR_INCORRECTMAPPING);
		
		mapEntityCreationTrack = (Map) Outside.resource(this, "app.entitycreationtrackmap");
		mapMappingTrack = (Map) Outside.resource(this, "app.mappingtrackmap");
		
		entityStack = new ArrayList();
		
		area = new JTextPane0();
		area.setEditable(false);
		highlight1.give(area);
		
		button = new JButton("Refresh");
		button.addActionListener(this);
		
		JPanel centerPanel = new JPanel(new BorderLayout());
		centerPanel.add(new JScrollPane(area), BorderLayout.CENTER);
		centerPanel.add(legendBar.gui(), BorderLayout.SOUTH);
		
		panel = new JPanel(new BorderLayout());
		panel.add(centerPanel, BorderLayout.CENTER);
		panel.add(button, BorderLayout.SOUTH);
	}
	
	public JComponent gui()
	{
		return panel;
	}
	
	public void actionPerformed(ActionEvent e)
	{
		perform();
	}
	
	private void perform()
	{
		try
		{
			area.setText("");
			entityStack.clear();
			previousTime = -1;
			
			// A key present in both maps appears twice in this list, and both times it is handled
			// as a creation entry. Sorting is lexicographic, while duration parses keys as
			// numbers, so "9" comes after "10" unless keys have equal length.
			ArrayList keys = new ArrayList(mapEntityCreationTrack.keySet());
			keys.addAll(mapMappingTrack.keySet());
			Collections.sort(keys);
			
			for (int i=0; i<keys.size(); i++)
			{
				String key = (String) keys.get(i);
				if (mapEntityCreationTrack.containsKey(key))
				{
					String value = (String) mapEntityCreationTrack.get(key);
					
					handleLine_entityTrack(key, value);
				}
				else
				{
					String value = (String) mapMappingTrack.get(key);
					
					handleLine_mappingTrack(key, value);
				}
			}
		}
		catch (Exception e)
		{
			Outside.err(this, "perform()", e);
		}
	}
	
	private void handleLine_entityTrack(String key, String value) throws Exception
	{
		// A start line is printed before the push, so it sits at the outer depth. End, not-found
		// and failed lines pop first, so they align with their start. For ">a", ">b", "<b", "<a"
		// the tab counts are 1, 2, 2, 1. Values with any other first character are neither printed
		// nor timed.
		if (value.startsWith(">"))
		{
			printLine(COLOR_ENTITYCREATIONSTART, key, value);
			up(value.substring(1));
		}
		else if (value.startsWith("<"))
		{
			down();
			printLine(COLOR_ENTITYCREATIONEND, key, value);
		}
		else if (value.startsWith("?"))
		{
			down();
			printLine(COLOR_ENTITYNOTFOUND, key, value);
		}
		else if (value.startsWith("#"))
		{
			down();
			printLine(COLOR_ENTITYCREATIONFAILED, key, value);
		}
	}
	
	private void handleLine_mappingTrack(String key, String value) throws Exception
	{
		Color color = mappingColor(value);
		
		printLine(color, key, value);
	}
	
	/**
	 * The value must read "name@id=target". The colour is black when name is the current entity
	 * and target equals id, gray when name matches but target differs, and orange otherwise,
	 * including when no entity is open. With current "gus.a": "gus.a@t=t" is black, "gus.a@t=u" is
	 * gray, and "gus.b@t=t" is orange. split drops trailing empty strings, so "gus.a@t=" yields
	 * one part and is orange.
	 */
	private Color mappingColor(String value)
	{
		String[] n = value.split("=");
		if (n.length != 2) return COLOR_INCORRECTMAPPING;
		
		String[] m = n[0].split("@");
		if (m.length != 2) return COLOR_INCORRECTMAPPING;
		
		String current = currentEntity();
		
		if (current != null && m[0].equals(current))
		{
			if (m[1].equals(n[1])) return COLOR_DEFAULTMAPPING;
			
			return COLOR_SETTEDMAPPING;
		}
		
		return COLOR_INCORRECTMAPPING;
	}
	
	/**
	 * Uses level()+1 tabs, so even top-level lines are separated from the time column.
	 */
	private String blank()
	{
		StringBuffer b = new StringBuffer();
		
		for (int i=0; i<level()+1; i++)
		{
			b.append("\t");
		}
		
		return b.toString();
	}
	
	/**
	 * Left-pads with zeros, so 42 at length 14 becomes "00000000000042". Longer strings are
	 * returned unchanged.
	 */
	private String format(long time, int length)
	{
		String s = time +"";
		
		while (s.length() < length)
		{
			s = "0"+ s;
		}
		
		return s;
	}
	
	private long previousTime = -1;
	
	/**
	 * Returns the gap from the previous printed key, and 0 for the first line after a reset. Keys
	 * 1000 then 1250 give 0 then 250. A key that is not a long throws NumberFormatException, which
	 * ends the refresh.
	 */
	private long duration(String key)
	{
		long previousTime0 = previousTime;
		
		previousTime = Long.parseLong(key);
		
		if (previousTime0 == -1) return 0;
		
		return previousTime - previousTime0;
	}
	
	private void printLine(Color color, String key, String value) throws Exception
	{
		String duration = format(duration(key), 14);
		
		// The pane reuses one attribute set, so the foreground is set just before each append to
		// colour that line.
		area.initForeground(color);
		area.appendText(duration + blank() + value + "\n");
	}
	
	/**
	 * A text pane that appends text through one reusable attribute set. The init methods change
	 * the style applied to later appends.
	 */
	private class JTextPane0 extends JTextPane
	{
		public void initBold(boolean val)
		{
			StyleConstants.setBold(attr, val);
		}
		
		public void initItalic(boolean val)
		{
			StyleConstants.setItalic(attr, val);
		}
		
		public void initUnderline(boolean val)
		{
			StyleConstants.setUnderline(attr, val);
		}
		
		public void initForeground(Color color)
		{
			StyleConstants.setForeground(attr, color);
		}
		
		public void initBackground(Color color)
		{
			StyleConstants.setBackground(attr, color);
		}
		
		public void appendText(String text) throws BadLocationException
		{
			doc.insertString(doc.getLength(), text, attr);
		}
		
		/**
		 * Field initializers run after the JTextPane constructor, so this gets the document that
		 * constructor created.
		 */
		private StyledDocument doc = getStyledDocument();
		private SimpleAttributeSet attr = new SimpleAttributeSet();
		
		public void positionToEnd()
		{
			setCaretPosition(doc.getLength());
		}
		
		public void positionToStart()
		{
			setCaretPosition(0);
		}
		
		/**
		 * Widens the pane to at least its parent's width. Together with
		 * getScrollableTracksViewportWidth returning false, long lines scroll horizontally instead
		 * of wrapping, while short content still fills the viewport. getParent() must not be null
		 * here; it is the scroll pane's viewport.
		 */
		public void setSize(Dimension d)
		{
			if (d.width < getParent().getSize().width)
			{
				d.width = getParent().getSize().width;
			}
			
			super.setSize(d);
		}
		
		public boolean getScrollableTracksViewportWidth()
		{
			return false;
		}
	}
}
