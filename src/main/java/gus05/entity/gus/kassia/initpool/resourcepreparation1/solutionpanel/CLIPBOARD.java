/*
 * Moves text to and from the system clipboard through the copy and paste actions of one shared,
 * never displayed JTextArea.
 */
package gus05.entity.gus.kassia.initpool.resourcepreparation1.solutionpanel;

import javax.swing.JTextArea;

public class CLIPBOARD{

    public static final JTextArea AREA = new JTextArea();
    
    public static void toClipboard(String txt){
        // A single space replaces empty text so that selectAll has something to copy.
        if( txt.equals("") ) txt=" ";
        AREA.setText(txt);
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
