/*
 * Accumulates generated source text in a StringBuffer. Helpers append plain lines, lines indented
 * four or eight spaces, and package and import statements. toString returns everything appended
 * since construction or the last clear.
 */
package gus05.entity.gus.management.java.entitygenerator3;

public class SourceBuilder
{
	//}
	//{Class & instance

	private StringBuffer buffer;

	//}
	//{Constructors

				public SourceBuilder(){buffer=new StringBuffer();}
	public SourceBuilder(String text)	{buffer=new StringBuffer(text);}
	/**
	 * The caller's buffer is kept, not copied, so appends here are visible to the caller until
	 * clear replaces it.
	 */
	public SourceBuilder(StringBuffer buffer_)	{buffer=buffer_;}

	//}
	//{Commands

	public void clear(){buffer=new StringBuffer();}

	public void println()
	{
		buffer.append("\n");
	}

	/**
	 * A count of zero or less appends nothing.
	 */
	public void println(int count)
	{
		for(int i=0;i<count;i++) buffer.append("\n");
	}

	public void println(String val)
	{
		buffer.append(val+"\n");
	}

	public void println_4(String val)
	{
		buffer.append("    "+val+"\n");
	}

	public void println_8(String val)
	{
		buffer.append("        "+val+"\n");
	}

	public void print(String val)	{buffer.append(val);}

	//}
	//{Getters

	public String toString()	{return buffer.toString();}

	//}
	//{Macro commands

	public void print_packageHeader(String packageName)
	{
		  println("package "+packageName+";");
	}

	public void print_import(String packageName)
	{
		  println("import "+packageName+";");
	}

	//}
}
