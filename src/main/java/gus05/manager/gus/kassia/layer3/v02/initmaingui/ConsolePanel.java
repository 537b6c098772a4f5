/*
 * Builds a diagnostic Swing panel of colored tabs with a FORCE EXIT button at the bottom. The
 * first tab holds either the main gui component or, given an exception, its cause chain. LOG,
 * DEBUG and, when there is an exception, STACK TRACE tabs follow. Each text tab is a read-only
 * area written through a PrintStream_Area that wraps it, so ordinary print calls fill the tab. V02
 * uses the exception form when building the main component fails, and the component form when
 * console mode is on.
 */
package gus05.manager.gus.kassia.layer3.v02.initmaingui;

import gus05.framework.features.Give;
import gus05.manager.gus.kassia.layer3.KS3_data;
import gus05.manager.gus.kassia.layer3.tools.Tool_debug;
import gus05.manager.gus.kassia.layer3.tools.printstream.PrintStream_Area;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.PrintStream;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;

public class ConsolePanel extends JPanel {

	public static final Font FONT = new Font("Courier New", Font.PLAIN, 13);
	public static final Color COLOR1 = Color.ORANGE;
	public static final Color COLOR2 = Color.RED;
	public static final Color COLOR3 = Color.BLUE;
	public static final Color COLOR4 = Color.GREEN.darker();
	public static final Color COLOR5 = Color.MAGENTA.darker();
	public static final String TITLE1 = "MAINGUI";
	public static final String TITLE2 = "MAINGUI FAILED";
	public static final String TITLE3 = "LOG";
	public static final String TITLE4 = "DEBUG";
	public static final String TITLE5 = "STACK TRACE";

	private JTabbedPane tab;

	/**
	 * Error form: no MAINGUI tab; adds the MAINGUI FAILED and STACK TRACE tabs instead.
	 */
	public ConsolePanel(Exception e) {
		super(new BorderLayout());
		init(null, e);
	}

	public ConsolePanel(JComponent comp) {
		super(new BorderLayout());
		init(comp, null);
	}

	/*
	 * Tabs for mainpanel and its error.
	 */
	private void init(JComponent comp, Exception e) {
		// Tabs are added in call order, so the resulting order is MAINGUI or MAINGUI FAILED, then
		// LOG, DEBUG and, with an exception, STACK TRACE.
		tab = new JTabbedPane();
		if (comp != null) addTab(TITLE1, COLOR1, comp);
		if (e != null) {
			JTextArea area2 = area(COLOR2);
			addTab(TITLE2, COLOR2, area2);
			PrintStream out2 = new PrintStream_Area(area2);
			KS3_data.printCauses(e, out2);
			// Moving the caret back to 0 after writing scrolls the area to its top, so the first
			// cause is what shows first.
			area2.setCaretPosition(0);
		}
		JTextArea area3 = area(COLOR3);
		addTab(TITLE3, COLOR3, area3);
		PrintStream out3 = new PrintStream_Area(area3);
		// The pooled "app.logout" Give receives the stream and writes the log into the tab; if
		// that fails, the error is only reported and the panel is still built.
		addLog(out3);
		JTextArea area4 = area(COLOR4);
		addTab(TITLE4, COLOR4, area4);
		PrintStream out4 = new PrintStream_Area(area4);
		Tool_debug.printAppDebugInfo_all(out4);
		area4.setCaretPosition(0);
		if (e != null) {
			JTextArea area5 = area(COLOR5);
			addTab(TITLE5, COLOR5, area5);
			PrintStream out5 = new PrintStream_Area(area5);
			KS3_data.printStackTrace(e, out5);
			area5.setCaretPosition(0);
		}
		JButton button_exit = new JButton("FORCE EXIT");
		button_exit.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				KS3_data.forceExit();
			}
		});
		JPanel p_bottom = new JPanel(new GridLayout(1, 1));
		p_bottom.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		p_bottom.add(button_exit);
		add(tab, BorderLayout.CENTER);
		add(p_bottom, BorderLayout.SOUTH);
	}

	private void addTab(String title, Color color, JComponent comp) {
		tab.addTab(title, KS3_data.scroll(comp));
		// The tab just added is the newest child of the tabbed pane, so its index is the component
		// count minus one.
		tab.setForegroundAt(tab.getComponentCount() - 1, color);
	}

	private JTextArea area(Color color) {
		JTextArea area = new JTextArea();
		area.setBackground(getBackground());
		area.setMargin(new Insets(4, 4, 4, 4));
		area.setEditable(false);
		area.setForeground(color);
		area.setFont(FONT);
		return area;
	}

	/**
	 * Errors here are caught so that a missing log source cannot prevent the console from
	 * appearing.
	 */
	private void addLog(PrintStream out) {
		try {
			Give log_give = KS3_data.poolgive("app.logout");
			log_give.give(out);
		} catch (Exception e) {
			KS3_data.err(this, "addLog(PrintStream)", e);
		}
	}

}
