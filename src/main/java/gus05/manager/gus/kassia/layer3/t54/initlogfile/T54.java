/*
 * Opens a UTF-8 log file and passes its stream to the Give returned by p_log. The path comes from
 * "path.logfile" or, failing that, is a new timestamped name inside "path.logdir". Any failure is
 * logged and startup continues without a file.
 */
package gus05.manager.gus.kassia.layer3.t54.initlogfile;

import gus05.framework.features.Give;
import gus05.manager.gus.kassia.layer3.KS3_data;

import java.io.File;
import java.io.PrintStream;

public class T54 extends KS3_data {

	// $BUILD {

	public static void initLogFile() {
		try {
			File logFile = findLogFile();
			// With neither path configured, logging is left as it was.
			if (logFile == null)
				return;

			if (!logFile.exists())
				logFile.createNewFile();

			PrintStream log = new PrintStream(logFile, "UTF-8");
			
			Give g = (Give) p_log();
			g.give(log);

			// Recorded only after the stream is handed over, so a failure earlier leaves no entry.
			map_files().put("path.logfile", logFile);
			printM(T54.class, "initLogFile()", "Log file initialized: [" + logFile + "]");
		}
		catch (Exception e) {
			err(T54.class, "initLogFile()", e);
		}
	}
	
	private static File findLogFile()
	throws Exception {
		File logFile = file("path.logfile");
		if (logFile != null) {
			File parent = logFile.getParentFile();
			initDir(parent);
			return logFile;
		}
		
		File logDir = file("path.logdir");
		if (logDir == null)
			return null;
		
		initDir(logDir);
		
		// The check applies only to the directory case; an explicit log file path skips it.
		if (!logDir.canWrite()) 
			throw new Exception("Cannot write inside log dir: [" + logDir + "]");
		
		String appName = getProp_u("app.name");
		// With "app.name" set to "demo", the result is "demo_" followed by now() and ".log".
		String fileName = appName + "_" + now() + ".log";
		return new File(logDir, fileName);
	}
	
	// $BUILD }
}
