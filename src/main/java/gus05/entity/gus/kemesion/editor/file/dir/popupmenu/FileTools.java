/*
 * Carries out the recursive delete, empty, purge, move and copy operations used by the popup menu.
 * The public process_ methods check their input, walk directory trees and end in four primitives:
 * COPY, EMPTY, DELETE and RENAME. DELETE and RENAME throw when the filesystem call reports
 * failure. Moving or copying into a directory rebuilds each source path under the target from the
 * part of the path below the source's parent.
 */
package gus05.entity.gus.kemesion.editor.file.dir.popupmenu;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.channels.FileChannel;
import java.util.Vector;

public class FileTools {

// PROCESS

	public static void process_delete(File file)throws Exception{
		// A missing path is silently ignored rather than reported.
		if(!file.exists()){return;}
		if(file.isDirectory()){
			// Children go first because File.delete fails on a non-empty directory.
			process_emptyDir(file);
		}
		DELETE(file);
	}
	public static void process_empty(File file)throws Exception{
		if(!file.exists()){return;}
		if(file.isDirectory()){
			process_emptyDir(file);
		}else{
			process_emptyFile(file);
		}
	}
	private static void process_emptyDir(File dir)throws Exception{
		if(!dir.isDirectory()){throw new Exception("Invalid directory");}

		File[] child=dir.listFiles();
		for(int i=0;i<child.length;i++){
			process_delete(child[i]);
		}
	}
	private static void process_emptyFile(File file)throws Exception{
		EMPTY(file);
	}
	/**
	 * Removes every plain file at any depth but keeps all directories, including dir itself.
	 */
	public static void process_purge(File dir)throws Exception{
		if(!dir.isDirectory()){throw new Exception("Invalid directory");}

		File[] child=dir.listFiles();
		for(int i=0;i<child.length;i++){
			if(child[i].isDirectory()){
				process_purge(child[i]);
			}else{
				DELETE(child[i]);
			}
		}
	}
	public static void process_move(File[] files)throws Exception{
		//input file files[0] move to output file files[1]
		if(files.length!=2){throw new Exception("Invalid file number");}

		File input=files[0];
		File output=files[1];

		if(!input.exists()){throw new Exception("input file does not exist");}

		// An existing plain file at the output is removed first; the result of delete is not
		// checked here.
		if(output.exists()&&output.isFile()){
			output.delete();
		}

		// For a directory, each child is moved into output and then the emptied source is removed;
		// for example, /a/src/x.txt moved to /b/dst gives rootLength 6, part "/x.txt" and target
		// /b/dst/x.txt.
		if(!input.isFile()){
			output.mkdirs();

			File[] f=input.listFiles();
			for(int i=0;i<f.length;i++){
				process_moveIntoDir(f[i],output);
			}
			process_delete(input);
			return;
		}
		RENAME(input,output);
	}
	public static void process_moveInside(File[] files)throws Exception{
		//input files 0..n-2 move inside output dir file files[n-1]
		if(files.length<2){throw new Exception("Invalid file number");}

		File output=files[files.length-1];
		// A missing target is created, and an existing non-directory path fails the next check.
		if(!output.exists()){output.mkdirs();}
		if(!output.isDirectory()){throw new Exception("The last path should be the output dir for move");}

		for(int i=0;i<files.length-1;i++){
			process_moveIntoDir(files[i],output);
		}
	}
	/**
	 * Example: input /a/b holding c.txt, inputRoot /a, rootLength 2, parts "/b" and "/b/c.txt", so
	 * output/b is created and the file is renamed to output/b/c.txt.
	 */
	private static void process_moveIntoDir(File input,File output)throws Exception{
		File inputRoot=input.getParentFile();
		int rootLength=inputRoot.getAbsolutePath().length();

		Vector listing=new Vector();
		buildListing(listing,input);

		for(int i=0;i<listing.size();i++){
			File f0=(File)listing.get(i);
			String part=f0.getAbsolutePath().substring(rootLength);
			File f1=new File(output,part);

			if(f0.isFile()){
				if(f1.exists()){
					// A file already at the target is replaced, and DELETE throws if it cannot be
					// removed.
					DELETE(f1);
				}
				RENAME(f0,f1);
			}else{
				f1.mkdirs();
			}
		}

		//ensure dir is cleaned up
		if(input.isDirectory()){
			process_delete(input);
		}
	}
	public static void process_copy(File input,File output)throws Exception{
		//input file copy to output file
		if(!input.exists()){throw new Exception("Input file does not exist");}

		if(output.exists()&&output.isFile()){
			DELETE(output);
		}

		// A directory copy creates output and copies each child into it, leaving the source
		// unchanged.
		if(input.isDirectory()){
			output.mkdirs();

			File[] f=input.listFiles();
			for(int i=0;i<f.length;i++){
				process_copyIntoDir(f[i],output);
			}
			return;
		}
		COPY(input,output);
	}
	public static void process_copyInside(File[] files)throws Exception{
		//input files 0..n-2 copy inside output dir file files[n-1]
		if(files.length<2){throw new Exception("Invalid file number");}

		File output=files[files.length-1];
		if(!output.exists()){output.mkdirs();}
		if(!output.isDirectory()){throw new Exception("The last path should be the output dir for copy");}

		for(int i=0;i<files.length-1;i++){
			process_copyIntoDir(files[i],output);
		}
	}
	private static void process_copyIntoDir(File input,File output)throws Exception{
		File inputRoot=input.getParentFile();
		int rootLength=inputRoot.getAbsolutePath().length();

		Vector listing=new Vector();
		buildListing(listing,input);

		for(int i=0;i<listing.size();i++){
			File f0=(File)listing.get(i);
			String part=f0.getAbsolutePath().substring(rootLength);
			File f1=new File(output,part);

			if(f0.isFile()){
				COPY(f0,f1);
			}else{
				f1.mkdirs();
			}
		}
	}
	/**
	 * Pre-order listing puts each directory before its contents, so mkdirs runs before the files
	 * inside are copied or renamed.
	 */
	private static void buildListing(Vector vec,File file){
		vec.add(file);
		if(file.isDirectory()){
			File[] f=file.listFiles();
			for(int i=0;i<f.length;i++){
				buildListing(vec,f[i]);
			}
			return;
		}
	}

// INSTRUCTIONS

	private static void COPY(File in,File out)throws Exception{
		//out dir may be created
		out.getParentFile().mkdirs();

		// Both streams are closed, even when opening the output or the transfer fails.
		try(FileInputStream fis=new FileInputStream(in);FileOutputStream fos=new FileOutputStream(out)){
			FileChannel inputChannel=fis.getChannel();
			FileChannel outputChannel=fos.getChannel();
			// FileOutputStream truncates an existing output, so only the input's in.length() bytes
			// starting at position 0 remain in it.
			outputChannel.transferFrom(inputChannel,0,in.length());
		}
	}
	private static void EMPTY(File file)throws Exception{
		System.gc();
		//empty the content of this file but do not delete it
		FileOutputStream fos=new FileOutputStream(file,true);
		// Append mode opens the file without truncating it, leaving the truncate call below to do
		// the clearing.
		FileChannel channel=fos.getChannel();
		channel.truncate(0);//truncate to size 0 = all content removed
		fos.close();
	}

	private static void DELETE(File file)throws Exception{
		System.gc();
		// File.delete reports failure by returning false, which is turned into an exception naming
		// the absolute path.
		boolean r=file.delete();
		if(!r){
			throw new Exception("File "+file.getAbsolutePath()+" could not be deleted");
		}
	}

	/**
	 * Public because the popup menu calls it directly for renames.
	 */
	public static void RENAME(File renamed,File newFile)throws Exception{
		System.gc();
		boolean r=renamed.renameTo(newFile);
		if(!r){
			throw new Exception("File "+renamed.getAbsolutePath()+" could not be renamed");
		}
	}

}
