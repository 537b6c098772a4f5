/*
 * Splits version strings on '.', '_' or '-' into integer parts and decides whether the running
 * JVM's version is at least the required one.
 */
package gus05.manager.gus.kassia.layer3.t01.checkjavaversion;

// compares java versions like x.x.x_x
public class Tools_javaVersion
{
    /**
     * Parsed once, on the first call to isJavaVersionSupported, and reused afterwards.
     */
    private static int[] currentVersion;

    private static void init()
    {
        String[] info = System.getProperty("java.version").split("[_\\.-]");
        currentVersion = new int[info.length];
        for( int i=0 ; i<info.length ; i++ ) currentVersion[i] = convertToInt(info[i]);
    }

    private static int convertToInt( String value )
    {
        // Non-numeric parts such as "ea" count as 0, so they neither raise nor lower a version.
        try{ return Integer.parseInt(value); }
        catch(Exception e){ return 0; }
    }

    /**
        @param javaVersion java version (ex: "1.6.0_7")
    */
    public static boolean isJavaVersionSupported( String javaVersion )
        throws Exception
    {
        if( currentVersion == null ) init();
        int[] testedVersion = parseJavaVersion(javaVersion);
        return compare(currentVersion,testedVersion);
    }

    private static int[] parseJavaVersion( String javaVersion )
        throws Exception
    {
        String[] info = javaVersion.split("[_\\.-]");
        // A required version needs at least three parts, so "1.6" is rejected but "1.6.0" is
        // accepted.
        if( info.length < 3 ) throw new Exception("Invalid java version: "+javaVersion);
        int[] weights = new int[info.length];

        for( int i=0 ; i<info.length ; i++ ) weights[i] = convertToInt(info[i]);
        return weights;
    }

    /**
     * The first differing part decides, and a shared prefix counts as supported. With current
     * [1,8,0,292] and required [1,6,0,7], index 1 gives 8 > 6, so the result is true.
     */
    private static boolean compare( int[] a, int[] b )
    {
        for( int i=0 ; i<Math.min(a.length,b.length) ; i++ )
        {
            if( a[i] > b[i] ) return true;
            if( a[i] < b[i] ) return false;
        }
        return true;
    }
}
