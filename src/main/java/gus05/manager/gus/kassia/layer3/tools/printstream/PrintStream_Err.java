/*
 * Echoes every printed string to the given app stream with a "*" prefix, then buffers and forwards
 * it unprefixed as in PrintStream_Basic.
 */
package gus05.manager.gus.kassia.layer3.tools.printstream;

import java.io.PrintStream;

public class PrintStream_Err extends PrintStream_Basic
{
    private PrintStream p_app;
    
    public PrintStream_Err(PrintStream p_app) {
        this.p_app =  p_app;
    }
    
    @Override
    public void print(String m) {
        p_app.print("*" + m );
        super.print(m);
    }
    
    @Override
    public void println(String m) {
        p_app.println("*" + m );
        super.println(m);
    }
}
