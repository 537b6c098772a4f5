package gus05;

import gus05.framework.core.Outside;
import gus05.manager.gus.kassia.layer2.KassiaMain;
import gus05.manager.gus.kassia.layer3.KS3_data;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.function.Consumer;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;

/** Starts the program once per test JVM, in a fresh root folder, and helps tests reach into it. */
public final class Kassia {

	/**
	 * Null until start() has run. Once set, later start() calls return at once, so the program
	 * starts only once per test JVM.
	 */
	public static File root;

	/**
	 * Synchronized so that two test classes starting together cannot both create a root and start
	 * the program.
	 */
	public static synchronized void start() throws Exception {
		if (root == null) {
			root = Files.createTempDirectory("kassia").toFile();
			KassiaMain.main(new String[] {"root=" + root});
			waitStarted();
		}
	}

	public static void waitStarted() throws Exception {
		// The start runs on its own thread and still logs its summary after the frame shows.
		for (Thread t : Thread.getAllStackTraces().keySet()) {
			if (t.getName().equals("KASSIA_INITIALIZATION_THREAD")) {
				// Waits at most 30 s. A thread that has already ended returns at once, and if no
				// such thread exists there is no wait.
				t.join(30000);
			}
		}
		// An empty task run with invokeAndWait returns only after every event queued before it has
		// been handled.
		SwingUtilities.invokeAndWait(() -> { });
	}

	public static Object resource(String id) throws Exception {
		return Outside.resource(KS3_data.ANONYMOUS_ENTITY, id);
	}

	/** Components of a type under a container, in depth-first order. */
	public static <T> List<T> find(Container c, Class<T> type) {
		List<T> found = new ArrayList<T>();
		for (Component child : c.getComponents()) {
			if (type.isInstance(child)) {
				found.add(type.cast(child));
			}
			// A matching container is still searched, so its nested matches follow it in the list.
			if (child instanceof Container) {
				found.addAll(find((Container) child, type));
			}
		}
		return found;
	}

	public static AbstractButton button(Container c, String text) {
		for (AbstractButton b : find(c, AbstractButton.class)) {
			// Returns the first exact text match in depth-first order. A button with null text
			// never matches.
			if (text.equals(b.getText())) {
				return b;
			}
		}
		throw new AssertionError("no button " + text);
	}

	public static JDialog visibleDialog() {
		for (Window w : Window.getWindows()) {
			// Returns the first showing dialog in Window.getWindows() order, or null if no dialog
			// is showing.
			if (w instanceof JDialog && w.isShowing()) {
				return (JDialog) w;
			}
		}
		return null;
	}

	/**
	 * Runs a call that may open a modal dialog on its thread; the dialog, when it shows, is handed
	 * to the answer (on the event thread) before the call is awaited.
	 */
	public static <T> FutureTask<T> withDialog(Callable<T> call, Consumer<JDialog> answer)
			throws Exception {
		FutureTask<T> task = new FutureTask<T>(call);
		new Thread(task).start();
		// Waits up to 200 × 50 ms = 10 s for a dialog. If the call ends first, the answer never
		// runs.
		for (int i = 0; i < 200 && !task.isDone(); i++) {
			JDialog d = visibleDialog();
			if (d != null) {
				SwingUtilities.invokeAndWait(() -> answer.accept(d));
				break;
			}
			Thread.sleep(50);
		}
		// Allows up to another 10 s for the call to end. The task is returned even if it has not
		// finished, so get() may still block.
		for (int i = 0; i < 200 && !task.isDone(); i++) {
			Thread.sleep(50);
		}
		return task;
	}
}
