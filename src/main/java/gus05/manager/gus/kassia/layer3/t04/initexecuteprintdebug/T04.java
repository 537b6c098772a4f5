/*
 * Stores an instance under app.executeprintdebug that prints application debug information in
 * three ways. Executing it prints everything. Giving it a PrintStream prints everything to that
 * stream. Registering a key with a PrintStream prints only that key's information.
 */
package gus05.manager.gus.kassia.layer3.t04.initexecuteprintdebug;

import gus05.framework.features.Execute;
import gus05.framework.features.Give;
import gus05.framework.features.Register;
import gus05.manager.gus.kassia.layer3.KS3_data;
import gus05.manager.gus.kassia.layer3.tools.Tool_debug;

import java.io.PrintStream;

public class T04 extends KS3_data implements Execute,Give,Register
{
	public static void initExecutePrintDebug()
	{
		putPool("app.executeprintdebug",new T04());
	}

	public void execute()
		throws Exception
	{
		Tool_debug.printAppDebugInfo_all();	
	}

	public void give( Object obj ) 
		throws Exception
	{
		// The argument must be a PrintStream; anything else throws ClassCastException.
		PrintStream stream = (PrintStream)obj;
		Tool_debug.printAppDebugInfo_all(stream);
	}

	public void register( String key, Object obj ) throws Exception
	{
		PrintStream stream = (PrintStream)obj;
		Tool_debug.printAppDebugInfo(stream,key);
	}
}
