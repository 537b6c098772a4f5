/*
 * Shows a fixed, read-only text in 20-point type filling the panel. V02 uses it as the main
 * component when the main gui provider returns null, so the frame still has visible content.
 */
package gus05.manager.gus.kassia.layer3.v02.initmaingui;

import java.awt.BorderLayout;
import java.awt.Insets;

import javax.swing.JEditorPane;
import javax.swing.JPanel;

public class EmptyPanel extends JPanel {

	public static final String LINE1 = "This is the default interface for Kassia Application\n"
			+ "Manager ID = Kassia_20101219";
	
	/**
	 * Panel to be displayed when main gui component was not found.
	 * 
	 * @throws Exception
	 */
	public EmptyPanel() throws Exception {
		super(new BorderLayout());
		JEditorPane area = new JEditorPane();
		area.setText(LINE1);
		area.setEditable(false);
		area.setBackground(getBackground());
		area.setMargin(new Insets(5, 5, 5, 5));
		area.setFont(area.getFont().deriveFont(20f));
		add(area, BorderLayout.CENTER);
	}

}
