/*
 * Shows a properties file as a two-column key/value table sorted by key, and writes every change
 * back to the same file at once. give loads the file into the shared Properties object that all
 * edit paths read and change. Those paths are Enter in the key and value fields, cell editing, the
 * Delete key on selected rows, and a clipboard import done by an outside service. Each one changes
 * prop, calls save, and has the model rebuild its sorted key list on the event thread. provide
 * returns the file currently shown.
 */
package gus05.entity.gus.kemesion.editor.file.prop;

import gus05.framework.core.Entity;
import gus05.framework.core.Outside;
import gus05.framework.core.Service;
import gus05.framework.features.Give;
import gus05.framework.features.Graphic;
import gus05.framework.features.Provide;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Properties;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.table.AbstractTableModel;

public class FileEditor_prop implements Entity, Graphic, Give, Provide
{
    /**
     * Looked up by name when the editor is built; importFromClipboard hands it the live prop,
     * which it fills in place.
     */
    private Service clipboardImporter =
        Outside.service( this, "gus.kemesion.editor.file.prop.importfromclipboard" );

    private PropTableModel model;
    private JTable table;
    private JPanel panel;
    private JLabel label_number;
    private JTextField field_key = new JTextField();
    private JTextField field_value = new JTextField();
    private JButton button_import;

    private File file;
    private Properties prop;

    public String getName()
    {
        return "gus.kemesion.editor.file.prop";
    }

    public String getCreationDate()
    {
        return "2010.07.05";
    }

    public FileEditor_prop() throws Exception
    {
        // Both fields stay disabled until give supplies a file, because addEntry writes into prop,
        // which is null before that.
        field_key.setEnabled( false );
        field_value.setEnabled( false );

        button_import = new JButton( "Import" );
        button_import.addActionListener( new ActionListener()
        {
            public void actionPerformed( ActionEvent e )
            {
                importFromClipboard();
            }
        } );

        model = new PropTableModel();
        table = new JTable( model );
        table.setCellSelectionEnabled( true );
        label_number = new JLabel( " 0" );

        JPanel p_top = new JPanel(  new FormLayout( 10, 10 ) );
        p_top.setBorder( BorderFactory.createEmptyBorder( 10, 10, 10, 10 )  );
        p_top.add( new JLabel( "key" ) );
        p_top.add( field_key );
        p_top.add( new JLabel( "value" ) );
        p_top.add( field_value );

        JPanel p_bottom = new JPanel( new BorderLayout() );
        p_bottom.add( label_number, "Center" );
        p_bottom.add( button_import, "East" );

        panel = new JPanel( new BorderLayout() );
        panel.add( p_top, "North" );
        panel.add( new JScrollPane( table ), "Center" );
        panel.add( p_bottom, "South" );

        table.addKeyListener( new KeyAdapter()
        {
            public void keyPressed( KeyEvent e )
            {
                // Delete acts only while at least one cell is selected.
                if( table.getSelectionModel().isSelectionEmpty() )
                    return;

                if( e.getKeyCode() == KeyEvent.VK_DELETE )
                    delete();
            }
        } );

        field_key.addActionListener( new ActionListener()
        {
            public void actionPerformed( ActionEvent e )
            {
                // Enter in the key field only moves focus to the value field; nothing is stored
                // until Enter in the value field.
                SwingUtilities.invokeLater( new Runnable()
                {
                    public void run()
                    {
                        field_value.requestFocusInWindow();
                    }
                } );
            }
        } );

        field_value.addActionListener( new ActionListener()
        {
            public void actionPerformed( ActionEvent e )
            {
                // Deferred to the event queue so the entry is added and focus returns to the key
                // field once the current action event has finished, ready for the next pair.
                SwingUtilities.invokeLater( new Runnable()
                {
                    public void run()
                    {
                        addEntry();
                        field_key.requestFocusInWindow();
                    }
                } );
            }
        } );
    }

    public JComponent gui()
    {
        return panel;
    }

    public Object provide() throws Exception
    {
        return file;
    }

    public void give( Object obj ) throws Exception
    {
        // The row count shown here is still the previous file's until the model rebuilds its key
        // list on the event thread. If the new file cannot be read, the editor stays on the old one.
        prop = prop( (File)obj );
        file = (File)obj;
        label_number.setText( " " + model.getRowCount() );
        field_key.setEnabled( true );
        field_value.setEnabled( true );
        SwingUtilities.invokeLater( model );
    }

    /**
     * Throws if the file cannot be opened or parsed; the stream is closed either way.
     */
    private Properties prop( File file ) throws IOException
    {
        Properties prop = new Properties();
        FileInputStream fis = new FileInputStream( file );
        try { prop.load( fis ); }
        finally { fis.close(); }
        return prop;
    }

    private void addEntry()
    {
        // An existing key is overwritten with the new value, and an empty key field still stores
        // an entry under the empty key.
        String newKey = field_key.getText();
        String newValue = field_value.getText();
        prop.put( newKey, newValue );

        field_key.setText( "" );
        field_value.setText( "" );

        save();

        SwingUtilities.invokeLater( model );
    }

    private void delete()
    {
        // With no row sorter set, the selected view rows are model rows, so column 0 yields the
        // sorted keys at those positions.
        int [] row = table.getSelectedRows();
        String[] keys = new String[row.length];
        for( int i = 0; i < row.length; i++ )
            keys[i] = (String)table.getValueAt( row[i], 0 );

        // Keys are passed instead of row numbers, so the removal still hits the right entries even
        // if the key list is rebuilt before it runs.
        SwingUtilities.invokeLater( new DeleteHolder( keys ) );
    }

    private class DeleteHolder implements Runnable
    {
        private String[] keys;

        public DeleteHolder( String[] keys )
        {
            this.keys = keys;
        }

        public void run()
        {
            // An open cell editor is cancelled so it cannot write its pending value into a row
            // that is about to disappear.
            if( table.getCellEditor() != null )
                table.getCellEditor().cancelCellEditing();

            for( int i = 0; i < keys.length; i++ )
                prop.remove( keys[i] );

            // Already on the event thread here, so the model is rebuilt directly instead of being
            // scheduled.
            model.run();

            save();
        }
    }

    /**
     * Rewrites the whole file from prop. It does nothing before the first give, and errors are
     * reported through Outside.err rather than thrown, so callers still go on to refresh the
     * table.
     */
    private void save()
    {
        try
        {
            if( file == null  ||  prop == null )
                return;

            FileOutputStream fos = new FileOutputStream( file );
            try { prop.store( fos, "" ); }
            finally { fos.close(); }
        }
        catch( Exception e )
        {
            Outside.err( this, "save()", e );
        }
    }

    private void importFromClipboard()
    {
        try
        {
            clipboardImporter.give( prop );
            save();
            SwingUtilities.invokeLater( model );
        }
        catch( Exception e )
        {
            Outside.err( this, "importFromClipboard()", e );
        }
    }

    private class PropTableModel extends AbstractTableModel implements Runnable
    {
        /**
         * Sorted copy of prop's keys; row i shows keys[i]. It is only refreshed when run is
         * called, so it lags behind prop until then.
         */
        private ArrayList keys = new ArrayList();

        public int getRowCount()
        {
            return keys.size();
        }

        public int getColumnCount()
        {
            return 2;
        }

        /**
         * Both columns are editable: editing a key renames the entry, and editing a value replaces
         * it.
         */
        public boolean isCellEditable( int x, int y )
        {
            return true;
        }

        public Class getColumnClass( int y )
        {
            return String.class;
        }

        public String getColumnName( int y )
        {
            return y == 0 ? "key" : "value";
        }

        public Object getValueAt( int x, int y )
        {
            // x is the row and y the column; the value column reads straight from prop, so it
            // reflects changes even before the key list is rebuilt.
            Object key = keys.get( x );
            if( y == 0 )
                return key;
            else
                return prop.get( key );
        }

        public void setValueAt( Object value, int x, int y )
        {
            if( y == 0 )
                modifyKeyAt( x, value );

            if( y == 1 )
                modifyValueAt( x, value );
        }

        /**
         * Moves the value to the new key. If that key already exists, its value is replaced: with
         * a=1 and b=2, renaming a to b leaves only b=1, and the table shrinks to one row after the
         * refresh.
         */
        private void modifyKeyAt( int index, Object newKey )
        {
            Object key = keys.get( index );
            Object value = prop.get( key );
            prop.remove( key );
            prop.put( newKey, value );
            save();
            // The refresh is deferred so the key list is not replaced while JTable is still
            // finishing the setValueAt call.
            SwingUtilities.invokeLater( this );
        }

        private void modifyValueAt( int index, Object newValue )
        {
            Object key = keys.get( index );
            prop.put( key, newValue );
            save();
            SwingUtilities.invokeLater( this );
        }

        public void run()
        {
            // Sorting the raw list requires mutually comparable keys, which holds while every key
            // is a String from the file, the fields, a cell edit or the clipboard import.
            keys = new ArrayList( prop.keySet() );
            Collections.sort( keys );

            // prop.size equals the new row count here, so the label matches the table.
            label_number.setText( " " + prop.size() );
            fireTableDataChanged();
        }

    }
}
