/*
 * Routes every println overload into println(String), so a subclass that overrides println(String)
 * and print(String) sees all line output as text. The no-argument constructor gives the superclass
 * KS2_tool.nullOutput as its stream, so writes that bypass these overrides go there. The File
 * constructor writes such bytes to the file instead.
 */
package gus05.manager.gus.kassia.layer3.tools.printstream;

import gus05.manager.gus.kassia.layer3.KS2_tool;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.PrintStream;

//
// Classe de base pour les PrintStreams :
//
// Methode println( String text ) a ecrire dans la classe hote,
// qui s'interface avec le PrintStream qui l'appelle
// 

public class PrintStream0 extends PrintStream{

    public    PrintStream0()            { super(KS2_tool.nullOutput); }
    public    PrintStream0(File file) throws FileNotFoundException { super(file); }
    
    @Override
    public void println()                    { println(""); }
    
    @Override
    public void println(boolean val)         { println(val+""); }
    
    @Override
    public void println(char val)            { println(val+""); }
    
    @Override
    public void println(double val)          { println(val+""); }
    
    @Override
    public void println(float val)           { println(val+""); }
    
    @Override
    public void println(int val)             { println(val+""); }
    
    @Override
    public void println(long val)            { println(val+""); }

    /**
     * String concatenation turns a null object into the text "null" instead of throwing.
     */
    @Override
    public void println(Object val)          { println(val+""); }
    
    @Override
    public void println(char[] val)          { println(new String(val)); }
}
