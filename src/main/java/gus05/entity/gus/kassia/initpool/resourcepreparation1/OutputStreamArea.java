package gus05.entity.gus.kassia.initpool.resourcepreparation1;

import java.io.OutputStream;

import javax.swing.JTextArea;

/**
 * Appends the bytes written, decoded with the platform charset as PrintStream encodes them, to a
 * text area.
 */
public class OutputStreamArea extends OutputStream {

	private JTextArea area;

	public OutputStreamArea(JTextArea area) {
		this.area = area;
	}

	public void write(int b) {
		// Only the low 8 bits of b are kept, as OutputStream requires.
		write(new byte[] {(byte) b}, 0, 1);
	}

	public void write(byte[] b, int off, int len) {
		// Each call is decoded on its own with the platform charset.
		area.append(new String(b, off, len));
	}
}
