/*
 * Registers under "dir" a provider that resolves a key to a directory. It uses poolDir for the key
 * "pool" and file(key) for any other key.
 */
package gus05.manager.gus.kassia.layer3.t38.initresourceprovider.dir;

import gus05.framework.core.Entity;
import gus05.manager.gus.kassia.layer3.tools.AbstractResourceProvider;

import java.io.File;

public class T38
		extends AbstractResourceProvider
{

    public static void initResourceProvider_dir()
    {
        map_providers().put("dir",new T38());
    }

    public Object retrieveResource(Entity entity, String id, String key) throws Exception
    {
        File f;
        if (key.equals("pool"))
            f=poolDir(entity,id);
        else
            f=file(key);

        if (f==null)throw new Exception("Unknown fileID: ["+key+"]");
        // A missing path gets one initDir attempt. It must exist afterwards and be a directory, so
        // a key naming a regular file fails.
        if (!f.exists()) initDir(f);
        if (!f.exists()) throw new Exception("FileID ["+key+"] is not an existing path: ["+f+"]");
        if (!f.isDirectory()) throw new Exception("FileID ["+key+"] is not a directory path: ["+f+"]");
        return f;
    }
}
