package gus05.entity.gus.kemesion.editor.file.txt;

import gus05.framework.core.Entity;
import gus05.framework.core.Outside;
import gus05.framework.features.Give;
import gus05.framework.features.Graphic;
import gus05.framework.features.Provide;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileReader;
import java.io.PrintStream;
import java.util.Timer;

import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Plain text editor that saves the file automatically 200 ms after the last edit.
 */
public class FileEditor_txt implements Entity, Give, Provide, Graphic, DocumentListener
{
    private JScrollPane scroll;
    private JTextArea textArea = new JTextArea();
    private File file;
    private DelayHolder delay;

    public String getName()
    {
        return "gus.kemesion.editor.file.txt";
    }

    public String getCreationDate()
    {
        return "2010.07.08";
    }

    public FileEditor_txt() throws Exception
    {
        textArea.getDocument().addDocumentListener( this );

        scroll = new JScrollPane( textArea );
        
        // One timer thread per editor; every save happens on that thread, which does not keep the
        // program alive.
        delay = new DelayHolder( new Timer( "TIMER_" + getName(), true ) );
        delay.addActionListener( new ActionListener(){
            public void actionPerformed( ActionEvent e )
            {
                saveFile();
            }
        } );
    }

    public void changedUpdate( DocumentEvent e )
    {
    }

    public void insertUpdate( DocumentEvent e )
    {
        textEdited();
    }

    public void removeUpdate( DocumentEvent e )
    {
        textEdited();
    }

    public JComponent gui()
    {
        return scroll;
    }

    public synchronized void give( Object obj ) throws Exception
    {
        // An edit still waiting for its delayed save is saved to its own file before the switch.
        if( delay.cancel() )
            saveFile();
        file = (File)obj;
        String text = readFile();

        // The listener is removed while loading so that setting the text does not count as an edit
        // and trigger a save.
        textArea.getDocument().removeDocumentListener( this );
        textArea.setText( text );
        textArea.setCaretPosition( 0 );
        textArea.getDocument().addDocumentListener( this );
    }

    public Object provide() throws Exception
    {
        return file;
    }

    private String readFile() throws Exception
    {
        if( file == null )
            return "";

            FileReader fr = new FileReader( file );
            // The buffer is sized by the byte length, which is never smaller than the decoded char
            // count, so the whole file fits.
            char[] chars = new char [ (int)file.length() ];
            // read may return fewer chars than requested, and multi-byte characters yield fewer chars than bytes
            int count = 0;
            int n;
            while( count < chars.length  &&  ( n = fr.read( chars, count, chars.length - count ) ) > 0 )
                count += n;
            fr.close();
            return new String( chars, 0, count );
    }

    private void textEdited()
    {
        delay.init();
    }

    /**
     * Called from the timer thread while it reads the text area; synchronized so two saves cannot
     * overlap, nor a save and a switch to another file.
     */
    private synchronized void saveFile()
    {
        try
        {
            if( file == null )
                return;

            // The text is written in the platform default charset, the same one FileReader uses
            // when reading.
            PrintStream out = new PrintStream( file );
            out.print( textArea.getText() );
            out.close();
        }
        catch( Exception e )
        {
            Outside.err( this, "saveFile()", e );
        }
    }

}
