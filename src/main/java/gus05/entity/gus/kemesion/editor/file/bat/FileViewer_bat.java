package gus05.entity.gus.kemesion.editor.file.bat;

import gus05.framework.core.Entity;
import gus05.framework.core.Outside;
import gus05.framework.features.Give;
import gus05.framework.features.Graphic;
import gus05.framework.features.Provide;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileReader;
import java.io.PrintStream;
import java.util.Timer;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/** 
 * This is a file viewer that displays a batch file
 * 
 * 
 * */
public class FileViewer_bat implements Entity, Graphic, Give, Provide, DocumentListener {
	@Override
	public String getName() {return "gus.kemesion.editor.file.bat";}
	@Override
	public String getCreationDate() {return "2010.07.10";}

	private JPanel panel;
	private JTextArea textArea = new JTextArea();
	private JButton button;
	private File file;
	private DelayHolder delay;
	
	public FileViewer_bat() throws Exception {
		textArea.setLineWrap(true);
		textArea.getDocument().addDocumentListener(this);
		
		button = new JButton("Execute batch");
		button.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				executeBatch();
			}
		});

		// Saves are triggered by the delay holder, not directly by document events. Its timer thread
		// does not keep the program alive.
		delay = new DelayHolder(new Timer("TIMER_" + getName(), true));
		delay.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				saveFile();
			}
		});

		panel = new JPanel(new BorderLayout());
		panel.add(new JScrollPane(textArea), BorderLayout.CENTER);
		panel.add(button, BorderLayout.SOUTH);
	}
	public JComponent gui() {
		return panel;
	}
	public void changedUpdate(DocumentEvent e) {}
	/**
	 * Each insert or removal restarts the delay, so the file is written once typing pauses for 200
	 * ms.
	 */
	public void insertUpdate(DocumentEvent e) {textEdited();}
	public void removeUpdate(DocumentEvent e) {textEdited();}

	public synchronized void give(Object obj) throws Exception {
		// An edit still waiting for its delayed save is saved to its own file before the switch.
		if (delay.cancel()) saveFile();
		this.file = (File) obj;
		String text = readFile();

		textArea.getDocument().removeDocumentListener(this);                    //Weil .setText die Änderung neu setzt
		textArea.setText(text);
		textArea.setCaretPosition(0);
		textArea.getDocument().addDocumentListener(this);
	}
	public Object provide() throws Exception {
		return file;
	}

	private String readFile() throws Exception {
		if (file == null) return "";
		
		FileReader fr = new FileReader(file);
		// The buffer is sized from the file length in bytes. Decoding can give fewer chars, so
		// only the count actually read is kept. The loop stops when the buffer is full or the
		// stream ends.
		char[] chars = new char[(int) file.length()];
		int count = 0;
		int n;
		while (count < chars.length && (n = fr.read(chars, count, chars.length - count)) != -1) count += n;
		fr.close();
		return new String(chars, 0, count);
	}

	/** Wird aufgerufen, wenn der Text geändert wurde. Startet den Verzögerer der Speicherung. **/
	private void textEdited() {
		delay.init();
	}
	/**
	 * The whole text replaces the file contents. The method is synchronized so that two saves
	 * cannot write at the same time, nor a save and a switch to another file.
	 */
	private synchronized void saveFile() {
		try {
			if (file == null) return;
			PrintStream p = new PrintStream(file);
			p.print(textArea.getText());
			p.close();
		} catch (Exception e) {
			Outside.err(this, "saveFile()", e);
		}
	}
	
	private void executeBatch() {
		try {
			// The path is quoted so that spaces keep it a single command. The batch runs with the
			// file's directory as its working directory.
			String command = "\"" + file.getAbsolutePath() + "\"";
			Runtime.getRuntime().exec(command, null, file.getParentFile());
		} catch (Exception e) {
			Outside.err(this,     "executeBatch()", e);
		}
	}
}
