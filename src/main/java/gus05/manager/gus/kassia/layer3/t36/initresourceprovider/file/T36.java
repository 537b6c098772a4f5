/*
 * Registers under "file" a provider that resolves a key to an existing regular file. It uses
 * poolFile for the key "pool" and file(key) for any other key.
 */
package gus05.manager.gus.kassia.layer3.t36.initresourceprovider.file;

import gus05.framework.core.Entity;
import gus05.manager.gus.kassia.layer3.tools.AbstractResourceProvider;

import java.io.File;

public class T36
		extends AbstractResourceProvider
{

    public static void initResourceProvider_file()
    {
        map_providers().put("file",new T36());
    }

    public Object retrieveResource(Entity entity, String id, String key) throws Exception
    {
        File f;
        if (key.equals("pool"))
            f=poolFile(entity,id);
        else
            f=file(key);

        if (f==null)throw new Exception("Unknown fileID: ["+key+"]");
        // A missing path gets one initFile attempt. The second exists check rejects the path if
        // nothing was created, and isFile rejects a directory.
        if (!f.exists()) initFile(f);
        if (!f.exists()) throw new Exception("FileID ["+key+"] is not an existing path: ["+f+"]");
        if (!f.isFile()) throw new Exception("FileID ["+key+"] is not a file path: ["+f+"]");
        return f;
    }
}
