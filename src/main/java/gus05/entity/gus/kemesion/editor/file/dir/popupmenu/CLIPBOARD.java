/*
 * Moves text to and from the system clipboard through one shared JTextArea's copy and paste
 * actions.
 */
package gus05.entity.gus.kemesion.editor.file.dir.popupmenu;

import javax.swing.JTextArea;

public class CLIPBOARD {

	public static final JTextArea AREA=new JTextArea();

	public static void toClipboard(String text){
		// Selecting an empty text selects nothing, and copy then does nothing, so a single space
		// is copied instead.
		if(text.equals("")){
			text=" ";
		}
		AREA.setText(text);
		AREA.selectAll();
		AREA.copy();
		AREA.setText("");
	}
	public static String fromClipboard(){
		AREA.setText("");
		AREA.paste();
		return AREA.getText();
	}
	
}
