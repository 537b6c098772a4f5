/*
 * Prefixes each println line with a running line number, buffers and forwards the numbered line,
 * and echoes it to the original System.out when sysOutEnabled is set. A print without newline is
 * not numbered.
 */
package gus05.manager.gus.kassia.layer3.tools.printstream;

import java.io.PrintStream;

public class PrintStream_Log extends PrintStream_Basic
{
    public boolean sysOutEnabled = false;
    
    private   PrintStream  sysOut0;
    private   int   lineNb = 0;

    private String line(String m) {
        lineNb++;
        if(lineNb<10)   return "000"+lineNb+" "+m;
        if(lineNb<100)  return "00" +lineNb+" "+m;
        if(lineNb<1000) return "0"  +lineNb+" "+m;
        return lineNb+" "+m;
    }
    
    public PrintStream_Log()
    {
        // The stream System.out refers to now is kept, so a later System.setOut does not change
        // where the echo goes.
        sysOut0 = System.out;
    }
    
    @Override
    public void print(String m) {
        super.print(m);
        if(sysOutEnabled) sysOut0.print(m);
    }
    
    @Override
    public void println(String m) {
        m = line(m);
        super.println(m);
        if(sysOutEnabled) sysOut0.println(m);
    }
}
