/*
 * Shows a modal debugging dialog when a resource call fails and returns whatever replacement the
 * user arrives at. transform receives the failing entity, its id, provider id, info text and
 * exception. It writes the call details and exception cause chain to the "problem" tab and the
 * application log's text to the "log" tab. It then gives "name@id" to the solution panel service
 * and blocks until a button hides the dialog. Continue simply closes it, Disactivate also makes
 * every later transform return null at once, and Exit runs the application's exit service and ends
 * the process.
 */
package gus05.entity.gus.kassia.initpool.resourcepreparation1;

import gus05.framework.core.Entity;
import gus05.framework.core.Outside;
import gus05.framework.core.Service;
import gus05.framework.features.Transform;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.PrintStream;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;

public class ResourcePreparation1
    implements Entity,
               Transform
{
    public String getName(){return "gus.kassia.initpool.resourcepreparation1";}
    public String getCreationDate(){return "2009.06.22";}
    
    public static final Font FONT = new Font("Courier New",Font.PLAIN,13);
    private Service exitApp;
    private Service solutionPanel;
    private Service trackViewer;
    private PrintStream log;
    private PrintStream out_problem;
    private PrintStream out_logConsole;
    private JTextArea area_problem;
    private JTextArea area_logConsole;
    private JTabbedPane tab;
    private JPanel panel;
    private JDialog dialog;
    private JButton button_continue;
    private JButton button_disactivate;
    private JButton button_exit;
    private Entity entity;
    private String id;
    private String providerID;
    private String info;
    private Exception exception;
    private String title;
    /**
     * Set only by the Disactivate button and never reset, so one click silences the debugger for
     * the rest of this instance's life.
     */
    private boolean disactivated=false;
    
    public ResourcePreparation1()
        throws Exception
    {
        exitApp = Outside.service(this,"app.executeexit");
        solutionPanel = Outside.service(this,"gus.kassia.initpool.resourcepreparation1.solutionpanel");
        trackViewer = Outside.service(this,"gus.kassia.gui.displayentitytrackgui2");
        title = (String)Outside.resource(this,"property#app.title");
        // Only its toString is used, and that text is printed as the log tab's content.
        log = (PrintStream)Outside.resource(this,"app.logout");
        tab = new JTabbedPane();
        panel = new JPanel(new BorderLayout());
        // Modal with no owner frame, so setVisible(true) in transform does not return until close,
        // disactivate or exit hides the dialog.
        dialog = new JDialog((Frame)null,true);
        area_problem = buildArea(Color.RED);
        area_logConsole = buildArea(Color.BLUE);
        out_problem = new PrintStream(new OutputStreamArea(area_problem));
        out_logConsole = new PrintStream(new OutputStreamArea(area_logConsole));
        button_continue = new JButton("Continue");
        button_continue.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e){close();}
            });
        button_disactivate = new JButton("Disactivate");
        button_disactivate.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e){disactivate();}
            });
        button_exit = new JButton("Exit");
        button_exit.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e){exit();}
            });

        JPanel p_bottom = new JPanel(new GridLayout(1,3));
        p_bottom.add(button_continue);
        p_bottom.add(button_disactivate);
        p_bottom.add(button_exit);
        tab.addTab("problem" , new JScrollPane(area_problem));
        tab.addTab("solution" , solutionPanel.gui());
        tab.addTab("log",new JScrollPane(area_logConsole));
        tab.addTab("entity track",trackViewer.gui());
        panel.add(tab,"Center");
        panel.add(p_bottom,"South");
        dialog.setTitle("Resource Call DEBUGGER for "+title);
        dialog.setContentPane(panel);
        dialog.setSize(700,500);
        dialog.setLocationRelativeTo(null);
        
    }
        /**
         * Copies panel's background, so panel must exist before this is called; the constructor
         * creates it before building either area.
         */
        private JTextArea buildArea(Color foreground)
        {
            JTextArea area = new JTextArea();
            area.setForeground(foreground);
            area.setEditable(false);
            area.setBackground(panel.getBackground());
            area.setMargin(new Insets(4,4,4,4));
            area.setFont(FONT);
            return area;
        } 
        private void close(){dialog.setVisible(false);}
        private void disactivate(){disactivated=true;dialog.setVisible(false);}
        /**
         * The process ends with status 1 even when the exit service throws; that failure is only
         * reported through Outside.err first.
         */
        private void exit()
        {
            try{exitApp.execute();}
            catch(Exception e){
                    Outside.err(this,"exit()",e);
            }
            System.exit(1);
        }
    
    /**
     * Expects an array of exactly five elements in the order entity, id, provider id, info,
     * exception; a wrong length throws and a wrong element type fails its cast. It returns null
     * when disactivated, else the solution panel's value after the dialog closes.
     */
    public Object transform(Object obj)
        throws Exception
    {
        if(disactivated)
            return null;
        // Clearing first keeps earlier failures out, since the print streams below only append.
        area_problem.setText("");
        area_logConsole.setText("");
        Object[] data = (Object[])obj;
        if(data.length!=5)
            throw new Exception("Wrong data number: "+data.length);
        entity = (Entity)data[0];
        id = (String)data[1];
        providerID = (String)data[2];
        info = (String)data[3];
        exception = (Exception)data[4];
        String source = entity.getName()+"@"+id;
        out_problem.println("CALL FAILED");
        out_problem.println("");
        out_problem.println("source: "+source);
        out_problem.println("providerID: "+providerID);
        out_problem.println("info: "+info);
        out_problem.println("");
        printCauses(exception,out_problem);


        out_logConsole.println("APPLICATION LOG");
        out_logConsole.println("");
        out_logConsole.println(log.toString());
        

        
        // After appending, the caret sits at the end; moving it to 0 shows each area from its
        // first line.
        area_problem.setCaretPosition(0);
        area_logConsole.setCaretPosition(0);
        // The panel must be filled before the blocking setVisible call, and provide runs only
        // after the user hides the dialog, so it returns the value as it stands at close.
        solutionPanel.give(source);
        dialog.setVisible(true);
        return solutionPanel.provide();
    }
    /**
     * Prints one "caused by" line per throwable, outermost first, following getCause until it is
     * null; a wrapper around an IOException gives two lines.
     */
    private void printCauses(Throwable e , PrintStream p)
    {
        p.println("> CAUSES:");
        p.println("caused by: "+toString(e));
        while(e.getCause()!=null){
            e = e.getCause();
            p.println("caused by: "+toString(e));
        }
    }
    /**
     * Appends "(File.java:line)" from the first frame that has a file name. A message-only form is
     * used when toString starts with "java.lang.Exception": Exception("no key") thrown at
     * Foo.java:12 prints "no key (Foo.java:12)". Other types keep their class name, as in
     * "java.io.IOException: x (Bar.java:5)".
     */
    private String toString(Throwable e )
    {
        int n = 0;
        // first stack frame that has a source file name
        StackTraceElement ste = e.getStackTrace()[n];
        while( ste.getFileName() == null ) ste = e.getStackTrace()[++n];
        String location = "("+ste.getFileName()+":"+ste.getLineNumber()+")";
        if( e.toString().startsWith("java.lang.Exception") )return e.getMessage()+" "+location;
        else return e.toString()+" "+location;
    }
}
