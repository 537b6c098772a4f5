/*
 * Checks the running Java version against the version the application requires in the
 * app.javaversion property, unless the disablejavacheck argument is given or that property is
 * absent or empty. When the running version is too old, it asks the user whether to continue.
 * Answering No aborts startup by throwing. Going on stores the running and required versions under
 * app.javaversiongap.
 */
package gus05.manager.gus.kassia.layer3.t01.checkjavaversion;

import gus05.manager.gus.kassia.layer3.KS3_data;

import javax.swing.JOptionPane;

public class T01 extends KS3_data
{
    public static void checkJavaVersion()
        throws Exception
    {
        if( hasArg("disablejavacheck") ) return;
        if( !hasProp("app.javaversion") ) return;
        String appJavaVersion = getProp("app.javaversion");
        if( appJavaVersion.equals("") ) return;
        if( Tools_javaVersion.isJavaVersionSupported(appJavaVersion) ) return;

        String message = "This application requires Java version ["+appJavaVersion+"]\n"
                         +"Current installed Java version is ["+SYS_JAVAVERSION+"]";
        String question = "The application may not execute properly.\nDo you wish to continue anyway ?";

        int value = JOptionPane.showConfirmDialog(null,message+"\n\n"+question,
                                                       "JAVA COMPATIBILITY WARNING",
                                                       JOptionPane.YES_NO_OPTION,
                                                       JOptionPane.WARNING_MESSAGE);
        // Only an explicit No aborts; closing the dialog returns CLOSED_OPTION, so startup goes on
        // and the gap is still recorded.
        if( value == JOptionPane.NO_OPTION ) throw new Exception(message);

        String[] gap = new String[]{ SYS_JAVAVERSION, appJavaVersion };
        putPool("app.javaversiongap",gap);        
    }
}
