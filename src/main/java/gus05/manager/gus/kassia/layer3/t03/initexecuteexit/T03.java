/*
 * Stores an Execute under app.executeexit; running it performs the application shutdown. First an
 * optional app.confirmexit Filter may cancel the exit. Then exit events go to the two exit
 * supports, the error count and uptime are logged, and an optional app.executebeforeexit hook
 * runs. Finally System.exit(0) ends the JVM.
 */
package gus05.manager.gus.kassia.layer3.t03.initexecuteexit;

import gus05.framework.features.Execute;
import gus05.framework.features.Filter;
import gus05.framework.tools.DefaultSupport;
import gus05.manager.gus.kassia.layer3.KS3_data;

public class T03 extends KS3_data implements Execute
{
    public static void initExecuteExit()
    {
        putPool("app.executeexit",new T03());
    }

    public void execute()
        throws Exception
    {
        exit_();
    }

    private void exit_()
    {
        // A Filter returning false cancels the whole sequence, and nothing else happens.
        if( !confirmExit() ) return;

        nextPhase("APPLICATION EXIT");

        DefaultSupport exitSupport = supportExit();
        if( exitSupport != null ) handleSupportExit("SupportExit",exitSupport);
        else printW_("SupportExit not found inside pool");

        DefaultSupport exitSupport2 = supportExit2();
        if( exitSupport2 != null ) handleSupportExit("SupportExit2",exitSupport2);
        else printW_("SupportExit2 not found inside pool");

        int nbErrors = errors.size();
        if( nbErrors > 0 ) printM_("Errors number: "+nbErrors);

        printM_("Time from start: "+timeFromStart_ms());
        // The hook runs only after both supports have been sent their exit events.
        executeBeforeExit();
        printM_("System.exit(0)");
        System.exit(0);
    }

    private void printM_( String m ){ printM(this,"exit_()",m); }
    private void printW_( String m ){ printW(this,"exit_()",m); }

    private void handleSupportExit( String level,
                                    DefaultSupport s )
    {
        // The "exit" event is sent only when at least one listener is registered; with none, only
        // a message is logged.
        int n = s.listeners().size();
        String message = (n==0?"no task found":"sending exit event ("+n+" tasks found)");
        printM(this,"handleSupportExit(String,DefaultSupport)",level+": "+message);
        if( n > 0 ) s.send(this,"exit");
    }

    private void executeBeforeExit()
    {
        // A failing hook is reported through err and does not stop System.exit.
        try
        {
            Execute exBeExit = (Execute)findElement("app.executebeforeexit");
            if( exBeExit == null ) return;
            printM(this,"executeBeforeExit()","execute");
            exBeExit.execute();
        }
        catch(Exception e){err(this,"executeBeforeExit()",e);}
    }

    private boolean confirmExit()
    {
        try
        {
            // A missing filter or one that throws counts as confirmation, so a broken filter
            // cannot block the exit.
            Filter filter = (Filter)findElement("app.confirmexit");
            if( filter == null ) return true;
            return filter.filter(null);
        }
        catch(Exception e)
        {
            err(this,"confirmExit()",e);
            return true;
        }
    }
}
