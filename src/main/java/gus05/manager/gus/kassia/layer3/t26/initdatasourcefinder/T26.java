/*
 * Resolves a source name of the form "type.rest" into a data source object, and one instance is
 * registered in the pool as "app.datasourcefinder". Both retrieve and transform pass the name to
 * findSource. findSource first asks a Transform registered as "datasource.<type>". Otherwise it
 * handles the built-in types: null, path, pool, url and inside.
 */
package gus05.manager.gus.kassia.layer3.t26.initdatasourcefinder;

import gus05.framework.features.Retrieve;
import gus05.framework.features.Transform;
import gus05.manager.gus.kassia.layer3.KS3_data;

import java.io.File;
import java.net.URL;

public class T26 extends KS3_data implements Retrieve, Transform {
    
    /** Initialize the recources of sources of data object. */
    public static void initDataSourceFinder() throws Exception {
        putPool("app.datasourcefinder", new T26());
    }
    
    public Object retrieve(String ID) throws Exception {
        return findSource(ID);
    }
    
    public Object transform(Object input) throws Exception {
        return findSource((String)input);
    }
    
    private Object findSource(String name) throws Exception {
        // With "path.data.users" the type is "path" and info is "data.users"; a name with no dot
        // has no text after the type, so the substring call throws.
        String[] n = name.split("\\.");
        String type = n[0];
        String info = name.substring(type.length()+1);

        // A registered transformer takes priority over every built-in type, including "null", and
        // receives only info.
        Transform t = (Transform) findElement("datasource."+type);
        if (t != null) return t.transform(info);
        

        if (type.equals("null")) {
            return null;
        } else if (type.equals("path")) {
            return findPath(name, info);
        } else if (type.equals("pool")) {
            return findPool(name, info);
        } else if (type.equals("url")) {
            return findUrl(name, info);
        } else if (type.equals("inside")) {
            return findInside(name, info);
        } else {
            throw new Exception(
                "Source not found for name: ["+name+"]");
        }
    }

    // Finding method //////////////////////////////////////////////////////
    
    private File findPath(String name, String info) throws Exception {

        // The path lookup uses the full name, type prefix included, while pool and inside use info
        // only.
        File f = file(name);
        initFile(f);
        
        // A name that resolves to a file not yet on disk is still rejected, even after initFile
        // has run on it.
        if ((f != null) && (f.exists())) return f;

        throw new Exception(
            "Source path not found for id: ["
            + name + "]");
    }

    private File findPool(String name, String info) throws Exception {

        File f = fp_pool().getFile(info);
        initFile1(f);

        if ((f != null) && (f.exists())) return f;

        throw new Exception(
            "Source pool not found for id: ["
            + name + "]");
    }

    private URL findUrl(String name, String info) throws Exception {
        
        // The property key is the whole name, so "url.home" reads the property "url.home" and
        // turns its value into a URL.
        if (!hasProp(name)) throw new Exception(
            "Source url not found for id: ["
            + name + "]");
        return new URL(getProp(name));
    }

    private Object findInside(String name, String info) throws Exception {
        return inside.retrieve(info);
    }

}
