/*
 * Registers under the key "out" a provider that turns a key string into a PrintStream for an
 * entity. retrieveResource matches the key against fixed names. "system", "app" and "null" hand
 * back existing streams. "message", "warning", "debug" and the empty key build a new wrapper on
 * each call, bound to the name of the requesting entity. Each wrapper sends println(String) lines
 * to printM, printW or printD and also accepts values through give.
 */
package gus05.manager.gus.kassia.layer3.t35.initresourceprovider.output;

import gus05.framework.core.Entity;
import gus05.framework.features.Give;
import gus05.manager.gus.kassia.layer3.tools.AbstractResourceProvider;

import java.io.PrintStream;

public class T35
		extends AbstractResourceProvider
{

    public static void initResourceProvider_output()
    {
        map_providers().put("out",new T35());
    }

    /**
     * Keys are matched exactly and case-sensitively. A null key fails on the first equals call,
     * and any unmatched key reaches the exception at the end.
     */
    public Object retrieveResource(Entity entity, String id, String key) throws Exception
    {
        if (key.equals("system"))
            return System.out;

        if (key.equals("app"))
            return p_log();

        if (key.equals("null"))
            return nullPrintStream;

        if (key.equals("message"))
            return new MessagePrintStream(entity);

        if (key.equals("warning"))
            return new WarningPrintStream(entity);

        if (key.equals("debug"))
            return new DebugPrintStream(entity);

        // An empty key falls back to the message stream, so "" and "message" give equivalent
        // results.
        if (key.equals(""))
            return new MessagePrintStream(entity);

        throw new Exception("Unknown key: ["+key+"]");
    }

    private class MessagePrintStream
            extends PrintStream
            implements Give
    {

        public MessagePrintStream(Entity entity)
        {
            // Only println(String) is overridden. print, printf and the other println overloads
            // therefore write to T35.nullOutput rather than to printM.
            super(T35.nullOutput);
            // The name is read once here, so a null entity fails at construction.
            this.entityName=entity.getName();
        }
        private String entityName;

        @Override
        public void println(String l)
        {
            printM(this,entityName,l);
        }

        @Override
        public void give(Object o) throws Exception
        {
            // A non-String argument raises ClassCastException.
            println((String)o);
        }

    }

    private class WarningPrintStream
            extends PrintStream
            implements Give
    {

        public WarningPrintStream(Entity entity)
        {
            super(T35.nullOutput);
            this.entityName=entity.getName();
        }
        private String entityName;

        @Override
        public void println(String l)
        {
            printW(this,entityName,l);
        }

        @Override
        public void give(Object o) throws Exception
        {
            println((String)o);
        }

    }

    private class DebugPrintStream
            extends PrintStream
            implements Give
    {

        public DebugPrintStream(Entity entity)
        {
            super(T35.nullOutput);
            this.entityName=entity.getName();
        }
        private String entityName;

        @Override
        public void println(String l)
        {
            printD(this,entityName,l);
        }

        @Override
        public void give(Object o) throws Exception
        {
            println((String)o);
        }

    }

}
