/*
 * Stores a Register under app.fileinitializer. Calling it with key "dir" or "file" creates that
 * missing directory or empty file, once the policy in app.pathcreationlevel allows it. An existing
 * path is left alone unless its type conflicts with the key. Creation failures are reported
 * through err rather than thrown, so the caller goes on.
 */
package gus05.manager.gus.kassia.layer3.t05.initfileinitializer;

import gus05.framework.features.Register;
import gus05.manager.gus.kassia.layer3.KS3_data;

import java.io.File;
import java.util.HashSet;

import javax.swing.JOptionPane;

public class T05 extends KS3_data implements Register
{
	public static void initFileInitializer()
		throws Exception
	{
		putPool("app.fileinitializer",new T05());
	}

	public void register( String key, Object obj )
		throws Exception
	{
		initialize(key,(File)obj);
	}

	private void initialize( String key, File f )
		throws Exception
	{
		if( f == null ) throw new Exception("Attempt to initialize null file object");
		if( f.exists() )
		{
			// For an existing path, any key other than a conflicting "dir" or "file" returns
			// quietly; unknown keys are rejected only for missing paths.
			if( f.isFile() && key.equals("dir") )
				throw new Exception("Attempt to initialize existing file as dir");
			if( f.isDirectory() && key.equals("file") )
				throw new Exception("Attempt to initialize existing dir as file");
			return;
		}

		if( key.equals("dir") ){ initializeDir(f); return; }
		if( key.equals("file") ){ initializeFile(f); return; }

		throw new Exception("Unknown key: ["+key+"]");
	}

	private void initializeDir( File dir )
	{
		if( !acceptCreation(dir,"directory") ) return;
		try{ mkdirs(dir); }
		catch(Exception e){err(this,"initializeDir(File)",e);}
	}

	private void initializeFile( File file )
	{
		if( !acceptCreation(file,"file") ) return;
		try
		{
			File parent = file.getParentFile();
			// Missing parent directories are created first; createNewFile would fail without them.
			if( parent != null ) mkdirs(parent);
			file.createNewFile();
		}
		catch(Exception e){err(this,"initializeFile(File)",e);}
	}

	private void mkdirs( File dir )
		throws Exception
	{
		// Checked first because File.mkdirs returns false for an existing directory, which would
		// otherwise be treated as a failure.
		if( dir.exists() ) return;
		if( !dir.mkdirs() ) throw new Exception("Dir creation failed: ["+dir+"]");
	}

	/**
	 * NEVERASK always accepts, and an unset level or ALWAYSASK always asks. ASKOUTSIDEROOT asks
	 * only for paths outside the root directory. Any other value accepts without asking.
	 */
	private boolean acceptCreation( File f, String type )
	{
		String level = getProp("app.pathcreationlevel",null);
		if( level != null && level.equals("NEVERASK") ) return true; // ==> accepted

		boolean insideRootDir = insideRootDir(f);
		String where = (insideRootDir?"inside the root directory":"somewhere on your computer");
		if( level == null ) return askForUserConfirmation(f,type,where);
		if( level.equals("ALWAYSASK") ) return askForUserConfirmation(f,type,where);
		if( level.equals("ASKOUTSIDEROOT") )
		{
			if( insideRootDir ) return true;
			return askForUserConfirmation(f,type,where);
		}
		return true;
	}

	/**
	 * Absolute paths already asked about on this instance; a second request for the same path is
	 * refused without a dialog, even if the first answer was yes.
	 */
	private HashSet alreadyAsked = new HashSet();

	private boolean askForUserConfirmation( File f, String type, String where )
	{
		String path = f.getAbsolutePath();
		if( alreadyAsked.contains(path) ) return false;
		alreadyAsked.add(path);

		String message = "Application attempts to create the "+type+" :\n["+path+"]\n"
						 +where+". Do you agree?";
		String title = type+" creation warning";
		int answer = JOptionPane.showConfirmDialog(null,message,title,JOptionPane.YES_NO_OPTION);
		if( answer == JOptionPane.YES_OPTION ) return true;
		return false;
	}

	private boolean insideRootDir( File f )
	{
		// With no path.rootdir, every path counts as outside the root.
		File rootDir = file("path.rootdir");
		if( rootDir == null ) return false;
		// Compared by path elements, so a root of "/app" does not match "/app2/x".
		return f.getAbsoluteFile().toPath().startsWith(rootDir.getAbsoluteFile().toPath());
	}
}
