/*
 * Fills the main frame with its content. buildContent asks the pooled main gui provider for a
 * component, substituting EmptyPanel when it returns null. The result is stored in the pool as
 * "app.mainguicomp" and wrapped in a ConsolePanel when console mode is on. Any failure yields a
 * ConsolePanel showing the error instead.
 */
package gus05.manager.gus.kassia.layer3.v02.initmaingui;

import gus05.framework.features.Provide;
import gus05.manager.gus.kassia.layer3.KS3_data;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

public class V02 extends KS3_data {

	/**
	 * Point of entry for setting main panel (inside main frame).
	 */
	public static void initMainPanel() {
		JFrame f = mainFrame();
		if (f == null) return;
		JComponent content = buildContent();
		printM(V02.class,"initMainPanel()", "Initializing main panel: [" + sourceName(content) + "]");
		// The content pane is swapped later on the Swing event thread through ContentInit, not on
		// the calling thread.
		SwingUtilities.invokeLater(new ContentInit(f, content));
	}
	
	private static class ContentInit implements Runnable {

		private JFrame f;
		private JComponent c;

		public ContentInit(JFrame f, JComponent c) {
			this.f = f;
			this.c = c;
		}

		@Override
		public void run() {
			f.setContentPane(scroll(c));
		}

	}

	/*
	 * Using main panel provider and returns the main panel if successful. Makes
	 * console presentation if requested.
	 */
	private static JComponent buildContent() {
		try {
			Provide p = mainGuiProvider();
			if (p == null) throw new Exception("Main gui provider not found inside pool");
			// The cast means a provider returning a non-JComponent ends in the catch below,
			// showing the error console.
			JComponent comp = (JComponent) p.provide();
			if (comp == null) comp = new EmptyPanel();
			putPool("app.mainguicomp", comp);
			return console() ? new ConsolePanel(comp) : comp;
		} catch (Exception e) {
			err(V02.class, "buildContent()", e);
			return new ConsolePanel(e);
		}
	}

}
