package gus05;

import gus05.framework.core.Entity;
import gus05.manager.gus.kassia.layer2.KassiaMain;
import gus05.manager.gus.kassia.layer2.KassiaSystem;
import gus05.manager.gus.kassia.layer3.KS3_data;

import java.awt.Container;
import java.awt.event.WindowEvent;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

/**
 * Runs the program in its own process as a user would: starts it, prints what the window shows,
 * optionally generates an entity with the generator screen and puts it on the start list, then
 * closes the window.
 */
public class Probe {

	public static void main(String[] args) throws Exception {
		KassiaMain.main(args);
		// Waits for the start to finish, including its log summary, so that the log text checked
		// below is complete.
		Kassia.waitStarted();
		// The program takes System.out over for its log; what this prints goes to the original one.
		PrintStream out = (PrintStream) KS3_data.getPool("system.out");
		JFrame frame = KS3_data.mainFrame();
		try {
			// The content pane is taken to be a JScrollPane, and the component it shows is what
			// gets probed.
			probe(out, (Container) ((JScrollPane) frame.getContentPane()).getViewport().getView());
		} finally {
			// Closes the window through its normal closing event. RunTest checks the saved data
			// and the exit log this leaves. It sits in finally so the process also ends when
			// probing throws.
			SwingUtilities.invokeLater(() -> frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING)));
		}
	}

	private static void probe(PrintStream out, Container view) throws Exception {
		out.println("content=" + view.getClass().getSimpleName());
		out.println("maingui=" + KassiaSystem.sourceName(KS3_data.getPool("app.mainguicomp")));
		for (Object error : KassiaSystem.errors) {
			// Each error entry is an array whose third element is the exception.
			out.println("error=" + KS3_data.firstCauseToString((Exception) ((Object[]) error)[2]));
		}
		for (JTabbedPane tabs : Kassia.find(view, JTabbedPane.class)) {
			List<String> titles = new ArrayList<String>();
			for (int i = 0; i < tabs.getTabCount(); i++) {
				titles.add(tabs.getTitleAt(i));
			}
			out.println("tabs=" + titles);
		}
		for (JTextArea area : Kassia.find(view, JTextArea.class)) {
			// The log area is recognised by the phase heading in its text.
			if (area.getText().contains("PHASE 1: POOL INITIALIZATION")) {
				out.println("log shown");
			}
		}
		String name = System.getProperty("probe.generate");
		if (name != null) {
			SwingUtilities.invokeAndWait(() -> {
				// All steps run as one event-thread task in this order: the first text field gets
				// the name, Graphic is chosen, "add to start" is set, and only then is the entity
				// generated.
				Kassia.find(view, JTextField.class).get(0).setText(name);
				Kassia.button(view, "Graphic").doClick();
				Kassia.button(view, "add to start").doClick();
				Kassia.button(view, "generate").doClick();
			});
		}
		for (Object started : KS3_data.startedList()) {
			out.println("started=" + ((Entity) started).getName());
		}
		Map loadmap = (Map) Kassia.resource("data.map#path.entityload");
		// TreeMap sorts the keys, so the printed line is stable enough for RunTest's exact match.
		out.println("loadmap=" + new TreeMap(loadmap));
	}
}
