/*
 * Framework entity that writes a skeleton Java source file for a new entity. Callers fill the
 * single EntityDesign through register using the five KEY_ constants, then call execute. Execute
 * chooses the demo or the usual builder from the entity name, has it regenerate its text, and
 * writes that text under the configured java directory, in the folder matching the package path.
 * Both builders read the same design object, so registered values persist between executions. An
 * existing file is overwritten only after a yes in a confirmation dialog.
 */
package gus05.entity.gus.management.java.entitygenerator3;

import gus05.framework.core.Entity;
import gus05.framework.core.Outside;
import gus05.framework.features.Execute;
import gus05.framework.features.Register;

import java.io.File;
import java.io.PrintStream;
import java.util.Set;

import javax.swing.JOptionPane;

public class EntityGenerator3 implements Entity,Register,Execute
{
	//}
	//{Class & instance

	public static final String KEY_ENTITYNAME="entityName";
	public static final String KEY_ENTITYDATE="entityDate";
	public static final String KEY_CLASSNAME="className";
	public static final String KEY_FEATURES="features";
	public static final String KEY_GRAPHICCOMP="graphicComp";

	private File javaDir;

	private EntityDesign design;
	private SourceBuilder_entity builder;
	private SourceBuilder_entitydemo builderDemo;
	private PrintStream out;

	//}
	//{gus05.framework.core.Entity

	public String getName()							{return "gus.management.java.entitygenerator3";}
	public String getCreationDate()					{return "2007.10.17";}

	//}
	//{Constructor

	public EntityGenerator3()throws Exception
	{
		// A resource of another type fails the cast with ClassCastException. A null javadir passes
		// here and is rejected later in execute.
		out=(PrintStream)Outside.resource(this,"out");

		javaDir=(File)Outside.resource(this,"javadir");

		design=new EntityDesign();
		builder=new SourceBuilder_entity(design);
		builderDemo=new SourceBuilder_entitydemo(design);
	}

	//}
	//{gus05.framework.features.Register
	public void register(String key,Object obj)throws Exception
	{
						
					// Each key replaces one design value, and a value of the wrong type fails its
					// cast. A null key throws NullPointerException at equals, and an unrecognised
					// key throws.
					if(key.equals(KEY_FEATURES))   	{design.setFeatures((Set)obj); return;}
			   else if(key.equals(KEY_GRAPHICCOMP))   	{design.setGraphicComp((String)obj); return;}
			   else if(key.equals(KEY_CLASSNAME))   	{design.setClassName((String)obj); return;}
			   else if(key.equals(KEY_ENTITYNAME))   	{design.setEntityName((String)obj); return;}
			   else if(key.equals(KEY_ENTITYDATE))   	{design.setEntityDate((String)obj); return;}
			   else 							throw new Exception("Unknown key: "+key);
	}

	//}
	//{gus05.framework.features.Execute
	public void execute()throws Exception
	{
		if(javaDir==null) throw new Exception("Java dir is not defined");
		if(!javaDir.isDirectory()) throw new Exception("Java dir "+javaDir+" is not a directory");

		// isDemo reads the entity name, so that name must be registered before execute.
		if(design.isDemo()) buildDemo();
		else buildUsual();
	}

	private void buildDemo()throws Exception
	{
		builderDemo.printEntityClass();

		// The text is built before the file is checked, so declining the overwrite discards
		// nothing but the write.
		File sourceFile=findSourceFile();
		if(!canWrite(sourceFile)) return;

		// PrintStream(File) truncates an existing file before writing.
		PrintStream printer=new PrintStream(sourceFile);
		printer.println(builderDemo.toString());
		printer.close();

		out.println("Java demo entity file created "+sourceFile.getAbsolutePath());
	}

	private void buildUsual()throws Exception
	{
		builder.printEntityClass();

		File sourceFile=findSourceFile();
		if(!canWrite(sourceFile)) return;

		PrintStream printer=new PrintStream(sourceFile);
		printer.println(builder.toString());
		printer.close();

		out.println("Java entity file created "+sourceFile.getAbsolutePath());
	}

	private File findSourceFile()
	{
		String className=design.getClassName();
		String path=design.getPackagePath();
		// For example, "gus05.entity.bank.db" becomes gus05/entity/bank/db under javaDir.
		// String.replace treats the dot literally, not as a regex.
		path=path.replace(".",File.separator);

				File packageDir=new File(javaDir,path);
				// Missing folders are created even if the user later declines the overwrite.
				packageDir.mkdirs();
		return new File(packageDir,className+".java");
	}

	private boolean canWrite(File file)
	{
		if(file.exists())
		{
			String title="Source file already exists !";
			String message="Rewrite file ?";
			// The dialog has no parent component. Closing it returns CLOSED_OPTION, which counts
			// as no.
			int choice=JOptionPane.showConfirmDialog(null,message,title,
			                                       JOptionPane.YES_NO_OPTION,
			                                       JOptionPane.WARNING_MESSAGE);
			if(choice==JOptionPane.YES_OPTION) return true;
			else return false;
		}

		return true;
	}

	//}
}
