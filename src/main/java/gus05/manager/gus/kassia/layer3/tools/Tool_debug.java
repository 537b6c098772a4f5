/*
 * Prints diagnostic sections about the JVM, the OS and the application state held by KS3_data
 * (args, params, properties, file ids, pool, mapping, constants) to a PrintStream. The property
 * "debug.info" selects the sections, either as "ALL" or as a string of letters, and by default the
 * output goes to p_log(). Each section prints a header, a count, then one line per entry, with
 * keys sorted so the output order is stable.
 */
package gus05.manager.gus.kassia.layer3.tools;

import gus05.manager.gus.kassia.layer3.KS3_data;

import java.io.File;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

public class Tool_debug extends KS3_data
{

    public static void printAppDebugInfo()
    {
        // When the property is absent nothing is printed, so debug output is off by default.
        if( !hasProp("debug.info") ) return;
        String debugInfo = getProp("debug.info");
        printAppDebugInfo( p_log(), debugInfo );
    }
    
    public static void printAppDebugInfo_all()
    {
        printAppDebugInfo_all( p_log() );
    }

    public static void printAppDebugInfo(PrintStream p, String debugInfo)
    {
        // "ALL" matches in any case, but the letter checks below are case-sensitive. For example,
        // "bd" prints the OS and params sections, and "db" prints them in the same fixed order.
        // "AB" prints only the header, because neither lowercase letter is present.
        if( debugInfo.toUpperCase().equals("ALL") ) {
            printAppDebugInfo_all( p );
            return;
        }
        
        p.println("");
        p.println("----------DEBUG INFO----------");
        p.println("debugInfo: [" + debugInfo + "]");
        p.println("");
        
        // Each letter from a to i switches on one section independently, and sections always
        // appear in this order whatever the order of letters in the string.
        if( debugInfo.contains("a") ) { printAppInfo_java(p); }
        if( debugInfo.contains("b") ) { printAppInfo_OS(p); }
        if( debugInfo.contains("c") ) { printAppInfo_args(p);          }
        if( debugInfo.contains("d") ) { printAppInfo_params(p);        }
        if( debugInfo.contains("e") ) { printAppInfo_properties(p);    }
        if( debugInfo.contains("f") ) { printAppInfo_files(p);         }
        if( debugInfo.contains("g") ) { printAppInfo_pool(p);          }
        if( debugInfo.contains("h") ) { printAppInfo_mapping(p);       }
        if( debugInfo.contains("i") ) { printAppInfo_constants(p);     }
    }
    
    public static void printAppDebugInfo_all(PrintStream p)
    {
        p.println("");
        p.println("----------DEBUG INFO----------");
        p.println("debugInfo: ALL");
        p.println("");
        
        printAppInfo_java(p);
        printAppInfo_OS(p);
        printAppInfo_args(p);
        printAppInfo_params(p);
        printAppInfo_properties(p);
        printAppInfo_files(p);
        printAppInfo_pool(p);
        printAppInfo_mapping(p);
        printAppInfo_constants(p);
    }
    
    
    
    //
    // DEBUG DETAILS
    // ==============================================================================================
    //
    
    private static void printAppInfo_java(PrintStream p)
    {
        String runtimeVersion =     System.getProperty("java.runtime.version");
        String homeDir =            System.getProperty("java.home");
        String userDir =            System.getProperty("user.dir");
        // java.class.path is split without a null check, so it must be set or this section
        // throws. java.ext.dirs no longer exists since Java 9, and then no ext dir is listed.
        String[] paths =            System.getProperty("java.class.path").split(File.pathSeparator);
        String extDirs =            System.getProperty("java.ext.dirs");
        // When java.ext.dirs is unset, an empty array is used, so the section reports 0 dirs
        // instead of failing.
        String[] ext =              extDirs == null ? new String[0] : extDirs.split(File.pathSeparator);
        p.println("----------JAVA JVM----------");
        p.println(" Java Runtime Version: [" + runtimeVersion + "]");
        p.println(" Java Home Dir: [" +        homeDir +        "]");
        p.println(" Java User Dir: [" +        userDir +        "]");
        p.println("");
        p.println(" Java class path: " + paths.length + " path(s)");
        for(int i=0; i<paths.length; i++) {
            p.println("  -path" + i + "=[" + paths[i] + "]" );
        }
        p.println("");
        p.println(" Java lib ext dirs: " + ext.length + " dir(s)");
        for(int i=0; i<ext.length; i++) {
            File extDir = new File(ext[i]);
            p.println("  -dir" + i + ": [" + extDir + "]" );
            
            // Each ext dir is listed with the names of the files that jarFileFilter accepts in it,
            // or flagged when the directory is missing.
            if( extDir.exists() )
            {
                File[] jars = extDir.listFiles(jarFileFilter);
                for(int j=0; j<jars.length; j++)
                {
                    p.println("   -jar" + j + ": [" + jars[j].getName() + "]");
                }
            } else p.println("   -does not exist !!");
        }
        p.println("");
    }

    private static void printAppInfo_OS(PrintStream p)
    {
        String osName =             System.getProperty("os.name");
        String osVersion =          System.getProperty("os.version");
        String userCountry =        System.getProperty("user.country");
        String userLanguage =       System.getProperty("user.language");
        String userTimezone =       System.getProperty("user.timezone");
        String fileEncoding =       System.getProperty("file.encoding");
        String fileSeparator =      System.getProperty("file.separator");
        p.println("----------COMPUTER SYSTEM----------");
        p.println(" Operating System: ["+ osName + "] [" + osVersion + "]");
        p.println(" Country/Language: ["+ userCountry + "] [" + userLanguage + "]");
        p.println(" Time Zone: ["+ userTimezone + "]");
        p.println(" File encoding: ["+ fileEncoding + "]");
        p.println(" File separator: ["+ fileSeparator + "]");
        p.println("");
    }

    private static void printAppInfo_args(PrintStream p)
    {
        p.println("----------APP ARGS----------");
        // appArgs is an array held by KS3_data, and each element is printed with its index.
        p.println(" App args: " + appArgs.length + " arguments  (args delimiter: semicolon)" );
        for(int i=0; i<appArgs.length; i++) {
            p.println("  -arg" + i + "=[" + appArgs[i] + "]" );
        }
        p.println("");
    }

    private static void printAppInfo_params(PrintStream p)
    {
        p.println("----------APP PARAMS----------");
        p.println(" App params: " + params.size() + " parameters" );
        // Keys are copied into a raw list and sorted so the output is alphabetical. They must all
        // be Strings, both for the sort and for the cast below.
        ArrayList paramKeys = new ArrayList(params.keySet());
        Collections.sort(paramKeys);
        for(int i=0; i<paramKeys.size(); i++) {
            String k = (String)paramKeys.get(i);
            p.println("  -[" + k + "]=[" + params.get(k) + "]" );
        }
        p.println("");
    }

    private static void printAppInfo_properties(PrintStream p)
    {
        p.println("----------APP PROPERTIES----------");
        p.println(" App props: " + map_props().size() + " properties" );
        ArrayList propKeys = new ArrayList(map_props().keySet());
        Collections.sort(propKeys);
        for(int i=0; i<propKeys.size(); i++) {
            String k = (String)propKeys.get(i);
            // The value comes from getProp(k), not from the map entry itself, so it shows what a
            // lookup through getProp returns.
            p.println("  -[" + k + "]=[" + getProp(k) + "]" );
        }
        p.println("");
    }

    private static void printAppInfo_files(PrintStream p)
    {
        Map m = map_files();
        p.println("----------APP FILEIDS----------");
        p.println(" App file ids: " + m.size() + " ids" );
        ArrayList fileIDKeys = new ArrayList( m.keySet() );
        Collections.sort(fileIDKeys);
        for(int i=0; i<fileIDKeys.size(); i++) {
            String k = (String)fileIDKeys.get(i);
            // file(k) resolves the id to a File, and an id whose file is missing is still listed,
            // with a marker.
            File f = file(k);
            if( f.exists() ) {
                p.println("  -[" + k + "]=[" + f + "]" );
            } else {
                p.println("  -[" + k + "]=[" + f + "] (does not exist)" );
            }
        }
        p.println("");
    }

    private static void printAppInfo_pool(PrintStream p)
    {
        p.println("----------APP POOL----------");
        p.println(" App pool: " + pool.size() + " objects" );
        ArrayList poolKeys = new ArrayList( pool.keySet() );
        Collections.sort(poolKeys);
        for(int i=0; i<poolKeys.size(); i++) {
            String k = (String)poolKeys.get(i);
            // Only the class name of each pooled object is printed, not its contents, and getClass
            // requires every pooled value to be non-null.
            p.println("  -[" + k + "]=[" + getPool(k).getClass().getName() + "]" );
        }
        p.println("");
    }
    
    private static void printAppInfo_mapping(PrintStream p)
    {
        p.println("----------APP MAPPING----------");
        p.println(" App mapping: " + mapping.size() + " mappings" );
        ArrayList mappingKeys = new ArrayList( mapping.keySet() );
        Collections.sort(mappingKeys);
        for(int i=0; i<mappingKeys.size(); i++) {
            String k = (String)mappingKeys.get(i);
            p.println("  -[" + k + "]=[" + mapping.get(k) + "]" );
        }
        p.println("");
    }
    
    private static void printAppInfo_constants(PrintStream p)
    {
        p.println("----------APP CONSTANTS----------");
        // Constants are the map stored in the pool under "app.constants", and size() is called on
        // it directly, so that map must exist.
        Map m = poolmap("app.constants");
        p.println(" App constants: " + m.size() + " values" );
        ArrayList keys = new ArrayList( m.keySet() );
        Collections.sort(keys);
        for(int i=0; i<keys.size(); i++) {
            String k = (String)keys.get(i);
            p.println("  -[" + k + "]=[" + m.get(k) + "]" );
        }
        p.println("");
    }
}
