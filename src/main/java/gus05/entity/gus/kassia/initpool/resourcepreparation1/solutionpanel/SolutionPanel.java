/*
 * Builds the "solution" tab used by the failure debugger. give takes a source string, looks up its
 * old mapping through a retrieval service and shows it as "source=value". When the part of that
 * value after the first "#" is a key of the old property map, it also shows that property as
 * "key=value". provide returns the mapping value from the last give. Each "c" button copies its
 * field to the clipboard as key and value separated by a tab.
 */
package gus05.entity.gus.kassia.initpool.resourcepreparation1.solutionpanel;

import gus05.entity.gus.kemesion.editor.file.prop.FormLayout;
import gus05.framework.core.Entity;
import gus05.framework.core.Outside;
import gus05.framework.core.Service;
import gus05.framework.features.Give;
import gus05.framework.features.Graphic;
import gus05.framework.features.Provide;

import java.awt.BorderLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class SolutionPanel
    implements Entity , Give , Provide , Graphic
{
    public String getName(){return "gus.kassia.initpool.resourcepreparation1.solutionpanel";}
    public String getCreationDate(){return "2010.07.21";}
    
    /**
     * Field initializers run before the constructor body, so the service and every map are fetched
     * when the panel is constructed.
     */
    private Service retrieveMapping = Outside.service(this,"gus.kassia.fromendorf.retrievemapping");
    private Map mapping_internal = (Map)Outside.resource(this,"internal.mapping");
    private Map mapping_shared = (Map)Outside.resource(this,"shared.mapping");
    private Map mapping_perso = (Map)Outside.resource(this,"perso.mapping");
    private Map prop_app = (Map)Outside.resource(this,"app.propmap");
    private Map prop_old = (Map)Outside.resource(this,"old.propmap");
    private Map prop_shared = (Map)Outside.resource(this,"shared.propmap");
    private Map prop_perso = (Map)Outside.resource(this,"perso.propmap");
    
    private JPanel panel;
    private JTextField field_mapping = new JTextField();
    private JTextField field_prop = new JTextField();
    private JButton button_copyMapping = new JButton("c");
    private JButton button_copyProp = new JButton("c");

    public SolutionPanel()
        throws Exception
    {
        button_copyMapping.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e){copyMapping();}
            });
        button_copyProp.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e){copyProp();}
            });
        panel = new JPanel( new FormLayout() );
        panel.setBorder(BorderFactory.createEmptyBorder(10,10,10,10));
        addLabel("old mapping" , ce(field_mapping,button_copyMapping));
        addLabel("old prop" , ce(field_prop,button_copyProp));
    }
    private void addLabel(String label , JComponent comp)
    {
        panel.add( new JLabel(label) );
        panel.add( comp );
    }
    /**
     * The component goes in the center so it takes the spare width, and the small button stays at
     * the east edge.
     */
    private JPanel ce(JComponent c , JComponent e)
    {
        JPanel p = new JPanel( new BorderLayout() );
        p.add(c,"Center");
        p.add(e,"East");
        return p;
    }

    
    public JComponent gui(){return panel;}
    
    
    /**
     * Written only by give and read by provide; provide returns null before the first give.
     */
    private String source;
    private String oldMappingValue;
    
    public void give(Object obj)
        throws Exception
    {
        source = (String)obj;
        oldMappingValue = (String)retrieveMapping.transform(source);
        field_mapping.setText( source+"="+oldMappingValue );
        // Splits at the first "#" only: "abc#app.key" gives info "app.key", while "abc" gives one
        // element and info "".
        String n[] = oldMappingValue.split("#" , 2);
        String info = (n.length>1 ? n[1] : "");
        // The property field is emptied when the info key is absent from the old property map.
        if(prop_old.containsKey(info)){
            String value = (String)prop_old.get(info);
            field_prop.setText(info+"="+value);
        }
        else field_prop.setText("");
    }
    
    public Object provide()
        throws Exception
    {
        return oldMappingValue;
    }
    private void copyMapping(){ copy( field_mapping.getText() ); }
    private void copyProp(){ copy( field_prop.getText() ); }
    /**
     * Text without "=" only beeps; empty text, as the property field shows when no property
     * matched, beeps too. The split keeps later "=" signs in the value, so "a=b=c" is copied as
     * "a", a tab, then "b=c".
     */
    private void copy(String s){
        if(!s.contains("=")){Toolkit.getDefaultToolkit().beep();return;}
        String[] n = s.split("=",2);
        CLIPBOARD.toClipboard(n[0]+"\t"+n[1]);
    }
    
}
