/*
 * Customizes the main frame when one exists. A Give found as element "app.customizeframe" receives
 * the frame and takes over entirely; otherwise the built-in steps set size, title, icon and
 * location from app properties. Any exception, such as a malformed size, is caught and reported
 * through err.
 */
package gus05.manager.gus.kassia.layer3.v03.decorateframe;

import gus05.framework.features.Give;
import gus05.manager.gus.kassia.layer3.KS3_data;

import java.awt.DisplayMode;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;

import javax.swing.ImageIcon;
import javax.swing.JFrame;

public class V03 extends KS3_data {

	/**
	 * Point of entry for customizing main frame.
	 */
	public static void decorateFrame() {
		try {
			JFrame f = mainFrame();
			if (f == null) return;
			Give g = (Give) findElement("app.customizeframe");
			if (g != null) {
				g.give(f); // Customize main frame with give gem.
			} else {
				decorateFrame_default(); // Customize main frame with incorporated methods.
			}
		} catch (Exception e) {
			err(V03.class, "decorateFrame()", e);
		}
	}
	
	/*
	 * Customize main frame with incorporated methods.
	 */
	private static void decorateFrame_default() {
		initFrameSize();
		initFrameTitle();
		initFrameIcon();
		// Location comes last because centering with setLocationRelativeTo(null) uses the frame's
		// current size.
		initFrameLocation();
	}

	private static void initFrameSize() {
		if (hasProp("app.size")) {
			String info = getProp("app.size");
			initFrameSize(info);
		} else {
			initFrameSize_default();
		}
	}

	/**
	 * A leading "*" locks resizing and is stripped first. "pack" packs, "screen" leaves a margin
	 * (1920x1080 gives 1870x980), and otherwise two space-separated integers, e.g. "800 600", give
	 * the size. Fewer tokens or non-numbers throw to decorateFrame.
	 */
	private static void initFrameSize(String info) {
		JFrame m = mainFrame();
		if (info.startsWith("*")) {
			m.setResizable(false);
			info = info.substring(1);
		}
		if (info.equals("pack")) {
			m.pack();
		} else if (info.equals("screen")) {
			GraphicsEnvironment env = GraphicsEnvironment.getLocalGraphicsEnvironment();
			GraphicsDevice device = env.getDefaultScreenDevice();
			DisplayMode displayMode = device.getDisplayMode();
			int H = displayMode.getHeight();
			int W = displayMode.getWidth();
			m.setSize(W - 50, H - 100);
		} else {
			String[] n = info.split(" ");
			int X = Integer.parseInt(n[0]);
			int Y = Integer.parseInt(n[1]);
			m.setSize(X, Y);
		}
	}

	private static void initFrameSize_default() {
		mainFrame().setSize(900, 600);
	}

	private static void initFrameTitle() {
		if (!hasProp("app.title")) return;
		String title = getProp("app.title");
		// With app.titlever true, a space and the app.version value are appended to the title.
		if (booleanProp("app.titlever",false)) title += " " + getProp("app.version");
		mainFrame().setTitle(title);
	}

	private static void initFrameIcon() {
		if (!hasProp("app.icon")) return;
		String iconID = getProp("app.icon");
		// The resource must be an ImageIcon for this cast; if icon returns null, the frame keeps
		// its default icon.
		ImageIcon icon = (ImageIcon) icon(iconID);
		if (icon != null) {
			mainFrame().setIconImage(icon.getImage());
		}
	}

	private static void initFrameLocation() {
		mainFrame().setLocationRelativeTo(null);
	}

}
