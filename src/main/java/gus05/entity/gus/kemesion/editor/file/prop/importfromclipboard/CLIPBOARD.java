/*
 * Moves text to and from the system clipboard through the copy and paste actions of one shared,
 * hidden text area.
 */
package gus05.entity.gus.kemesion.editor.file.prop.importfromclipboard;

import javax.swing.JTextArea;

public class CLIPBOARD 
{
    public static final JTextArea AREA = new JTextArea();

    public static void toClipboard( String text )
    {
        // An empty string becomes a space, so selectAll has something to select and copy.
        if( text.equals( "" ) )
            text = " ";

        AREA.setText( text );
        AREA.selectAll();
        AREA.copy();
        AREA.setText( "" );
    }

    public static String fromClipboard()
    {
        AREA.setText( "" );
        AREA.paste();
        return AREA.getText();
    }

}
