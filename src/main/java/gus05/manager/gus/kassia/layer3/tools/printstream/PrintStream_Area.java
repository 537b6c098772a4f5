package gus05.manager.gus.kassia.layer3.tools.printstream;

import javax.swing.JTextArea;

/**
 * Appends everything printed to a text area.
 */
public class PrintStream_Area extends PrintStream0 {

	private JTextArea area;

	public PrintStream_Area(JTextArea area) {
		this.area = area;
	}

	@Override
	public void print(String m) {
		area.append(m);
	}

	@Override
	public void println(String m) {
		area.append(m + "\n");
	}
}
