/*
 * Builds the application's main JFrame unless "app.mainframeenabled" is false, and stores it in
 * the pool as "app.frame". It optionally applies the look and feel named by "app.laf" and adds a
 * menu bar pooled as "app.menubar". Closing the window is routed to askExit. The frame is neither
 * sized nor made visible here.
 */
package gus05.manager.gus.kassia.layer3.t50.initmainframe;

import gus05.manager.gus.kassia.layer3.KS3_data;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;
import javax.swing.JMenuBar;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.WindowConstants;

public class T50 extends KS3_data {
	
	// $BUILD {
	
	public static void initMainFrame()
	throws Exception {
		// True is passed as the fallback, so the frame is built when the property is absent.
		if (!booleanProp("app.mainframeenabled", true)) {
			printW(T50.class, "initMainFrame()", "Main frame disabled");
			return;
		}
		
		JFrame mainFrame = new JFrame();
		putPool("app.frame", mainFrame);
		if (hasProp("app.laf"))
			initLookAndFeel(mainFrame);
		
		// The frame ignores the close button by itself; whether the application ends is left to
		// askExit.
		mainFrame.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		mainFrame.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent evt) {
				askExit();
			}
		});
		
		// With the menu bar disabled, "app.menubar" is never pooled.
		if (booleanProp("app.menubarenabled", true)) {
			JMenuBar menuBar = new JMenuBar();
			mainFrame.setJMenuBar(menuBar);
			putPool("app.menubar", menuBar);
		}
	}
	
	private static void initLookAndFeel(JFrame mainFrame) {
		try {
			String laf = getProp("app.laf");
			// An invalid class name is logged and the current look and feel stays in place. The
			// frame, already created, takes the new one.
			UIManager.setLookAndFeel(laf);
			SwingUtilities.updateComponentTreeUI(mainFrame);
		}
		catch (Exception e) {
			err(T50.class, "initLookAndFeel(JFrame)", e);
		}
	}
	
	// $BUILD }
}
