/*
 * Watches the shared errors list through a listener. On each notification it compares the list
 * size with the count seen last time. Exactly one more entry prints the newest error at the level
 * set by exception_printlevel. Any other change logs a warning instead. When debug.errorlimit is
 * set, reaching it shows a dialog and forces the application to exit.
 */
package gus05.manager.gus.kassia.layer3.t02.initerrorhandler;

import gus05.manager.gus.kassia.layer3.KS3_data;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

public class T02 extends KS3_data implements ActionListener
{
    public static void initErrorHandler()
    {
        errors.addActionListener(new T02());
    }

    /**
     * Size of the list at the previous notification; starting at 0 means the first error is
     * expected to make the size 1.
     */
    private int errNumber = 0;

    // During error notification, errorList.size() must increase by 1
    // otherwise, that means that an error list alteration as been
    // detected
    public void actionPerformed( ActionEvent e )
    {
        errorListChanged();
    }

    private void errorListChanged()
    {
        int errNumber_ = errors.size();
        if( errNumber_ == errNumber+1 ) handleLatestError();
        else
        {
            String w = "Errors list alteration detected: size has changed from "
                        +errNumber+" to "+errNumber_;
            printW(this,"errorListChanged()",w);
        }
        // Updated even after a mismatch, so the next single addition is recognised again.
        errNumber = errNumber_;

        int limit = intProp("debug.errorlimit",-1);
        // The default of -1 turns the limit check off.
        if( limit != -1 ) checkLimitExceeded(limit);
    }

    private void handleLatestError()
    {
        // Each entry is an Object[] holding the source, an id string and the Exception, in that
        // order.
        Object[] info = (Object[])errors.get(errors.size()-1);
        Object source = info[0];
        String id = (String)info[1];
        Exception e = (Exception)info[2];
        String exceptionName = e.getClass().getName();
        printE(source,id,exceptionName);
        printDetail(e);
    }

    private void printDetail( Exception e )
    {
        // Defaults to "causes"; any value other than the three handled ones prints no detail.
        String printLevel = param("exception_printlevel","causes");
        if( printLevel.equals("causes") ) printCauses(e,p_log());
        else if( printLevel.equals("message") ) printMessage(e,p_log());
        else if( printLevel.equals("stacktrace") ) printStackTrace(e,p_log());
    }

    private void checkLimitExceeded( int limit )
    {
        // Uses >=, so a limit of 5 exits on the fifth error.
        if( errors.size() >= limit )
        {
            printW(this,"checkLimitExceeded()",
                        "Error limit exceeded: limit="+limit
                        +" error number="+errors.size());
            printW(this,"checkLimitExceeded()","Exiting application");
            String message = "Too many errors have occurred: "+errors.size()
                             +"\nExiting application";
            JOptionPane.showMessageDialog(null,message,
                 "Exiting application",JOptionPane.ERROR_MESSAGE);
            forceExit();
        }
    }
}
