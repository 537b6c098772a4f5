/*
 * Each register call adds one left-aligned label, in call order, to a single panel that gui
 * returns every time.
 */
package gus05.entity.gus.kemesion.tools.gui.legendbar;

import gus05.framework.core.Entity;
import gus05.framework.features.Graphic;
import gus05.framework.features.Register;

import java.awt.Color;
import java.awt.FlowLayout;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * A bar that shows each registered name in its color.
 */
public class LegendBar implements Entity, Register, Graphic {

	public String getName() {
		return "gus.kemesion.tools.gui.legendbar";
	}

	public String getCreationDate() {
		return "2026.12.12";
	}

	private JPanel panel = new JPanel(new FlowLayout(FlowLayout.LEFT));

	public void register(String name, Object color) throws Exception {
		JLabel label = new JLabel(name);
		// The object must be a Color, and a name registered twice gives two labels.
		label.setForeground((Color) color);
		panel.add(label);
	}

	public JComponent gui() {
		return panel;
	}
}
