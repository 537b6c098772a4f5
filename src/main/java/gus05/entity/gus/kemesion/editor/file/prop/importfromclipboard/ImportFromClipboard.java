/*
 * Parses tab-separated clipboard lines into key/value pairs and merges them into the Map it is
 * given, which FileEditor_prop passes as its Properties. give ignores clipboard text without a
 * tab. buildMap parses the lines, findSameKeys lists keys whose values differ, and importData
 * either merges directly or asks the user how to resolve those keys. The given map is changed in
 * place and nothing is returned.
 */
package gus05.entity.gus.kemesion.editor.file.prop.importfromclipboard;

import gus05.framework.core.Entity;
import gus05.framework.features.Give;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.JOptionPane;

public class ImportFromClipboard implements Entity, Give
{
    public String getName()
    {
        return "gus.kemesion.editor.file.prop.importfromclipboard";
    }

    public String getCreationDate()
    {
        return "2010.07.10";
    }

    public void give( Object obj ) throws Exception
    {
        Map map = (Map)obj;
        String text = CLIPBOARD.fromClipboard();

        if( text.contains( "\t" ) )
            importData( map, text );
    }

    private void importData( Map map, String s )
    {
        Map imported = buildMap( s );

        // A single line without a tab aborts the whole import, leaving the map untouched.
        if( imported == null )
            return;

        List sameKeys = findSameKeys( imported, map );

        if( ! sameKeys.isEmpty() )
        {
            String message = "Attempt to import already existing keys with different values:";
            String title = "Key confusion detected";
            String [] options = new String [] { "Cancel", "Keep new values", "Keep old values" };
            // r is the index of the chosen option. Closing the dialog returns
            // JOptionPane.CLOSED_OPTION (-1), which matches no branch, so nothing is imported.
            int r = JOptionPane.showOptionDialog(
                                    null, message, title, JOptionPane.DEFAULT_OPTION, JOptionPane.WARNING_MESSAGE, 
                                    null, options, options[1] );

            if( r == 0 )
                return;

            if( r == 1 )
            {
                map.putAll( imported );
                return;
            }

            if( r == 2 )
            {
                // Keeping old values adds only keys absent from the map; keys that clash and keys
                // with equal values are left as they are.
                Iterator it = imported.keySet().iterator();
                while( it.hasNext() )
                {
                    String key = (String)it.next();
                    if( ! map.containsKey( key ) )
                        map.put( key, imported.get( key ) );
                }
            }
        }
        else
        {
            map.putAll( imported );
        }
    }

    private Map buildMap( String s )
    {
        HashMap map = new HashMap();

        // Trailing empty lines are dropped by split. Because of the limit of 2, further tabs stay
        // in the value: "a\t1\nb\tx\ty" gives a=1 and b="x\ty".
        String[] lines = s.split( "\n" );
        for( int i = 0; i < lines.length; i++ )
        {
            String[] parts = lines[i].split( "\t", 2 );
            if( parts.length != 2 )
                return null;

            map.put( parts[0], parts[1] );
        }

        return map;
    }

    private List findSameKeys( Map map1, Map map2 )
    {
        ArrayList list = new ArrayList();

        Iterator it = map1.keySet().iterator();
        while( it.hasNext() )
        {
            String key = (String)it.next();
            // A key present in both maps with an equal value is not a conflict, so importing the
            // same text twice asks nothing.
            if( map2.containsKey( key )  &&  ! map2.get( key ).equals( map1.get( key ) ) )
                list.add( key );
        }

        Collections.sort( list );
        return list;
    }

}
