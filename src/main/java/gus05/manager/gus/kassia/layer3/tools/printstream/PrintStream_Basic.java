/*
 * Keeps a buffer of all text printed so far and forwards each print and println to every
 * PrintStream in its list. A stream attached through give or initPrintStream first receives the
 * whole buffer and then live output, while register "add" attaches it without replaying the
 * buffer.
 */
package gus05.manager.gus.kassia.layer3.tools.printstream;

import gus05.framework.features.Give;
import gus05.framework.features.Register;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

public class PrintStream_Basic extends PrintStream0 implements Give, Register
{

    public List list() { return list; }
    
    private ArrayList list      = new ArrayList();
    private StringBuffer buffer = new StringBuffer();
    
    public void addPrintStream(PrintStream out)    { list.add(out); }
    public void removePrintStream(PrintStream out) { list.remove(out); }
    
    public void initPrintStream(PrintStream out) {
        // The buffer is replayed before the stream joins the list, so earlier text reaches it
        // exactly once.
        out.print(buffer.toString());
        addPrintStream(out);
    }
    
    public PrintStream out(int index) { return (PrintStream)list.get(index); }
    
    @Override
    public void register(String key, Object obj) throws Exception
    {
        // The cast happens before the key check, so a non-PrintStream object throws
        // ClassCastException even with an unknown key.
        PrintStream out = (PrintStream)obj;
        if( key.equals("add") ) {
            addPrintStream(out);
            return;
        }
        if( key.equals("remove") ) {
            removePrintStream(out);
            return;
        }
        throw new Exception("Unknown key: " + key);
    }
    
    @Override
    public void give(Object obj) throws Exception
    {
        initPrintStream((PrintStream)obj);
    }
    
    @Override
    public void print(String m)
    {
        buffer.append(m);
        for(int i=0; i<list.size(); i++) out(i).print(m);
    }
    
    @Override
    public void println(String m)
    {
        // The buffer stores "\n", while each target uses its own println line separator.
        buffer.append(m + "\n");
        for(int i=0; i<list.size(); i++) out(i).println(m);
    }
    
    @Override
    public void close() {
        // Only the attached streams are closed; the buffer keeps its text, so toString still
        // returns everything printed.
        for(int i=0; i<list.size(); i++) out(i).close();
    }
    
    @Override
    public String toString() { return buffer.toString(); }
}
