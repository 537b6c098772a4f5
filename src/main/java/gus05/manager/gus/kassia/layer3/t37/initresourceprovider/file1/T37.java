/*
 * Registers four providers that all locate a file through findFile and differ only in what they
 * return: the file's text, that text passed through toArray, prop of the file, or a URL. findFile
 * repeats the lookup of the plain file provider. The key "pool" selects poolFile(entity, id), any
 * other key goes to file, and a missing path gets one initFile call.
 */
package gus05.manager.gus.kassia.layer3.t37.initresourceprovider.file1;

import gus05.framework.core.Entity;
import gus05.manager.gus.kassia.layer3.KS3_data;
import gus05.manager.gus.kassia.layer3.tools.AbstractResourceProvider;

import java.io.File;

public class T37
		extends KS3_data
{

    public static void initResourceProvider_file1()
    {
        map_providers().put("file.string",new RP_fileString());
        map_providers().put("file.stringarray",new RP_fileStringArray());
        map_providers().put("file.properties",new RP_fileProperties());
        map_providers().put("file.url",new RP_fileUrl());
    }

    private static class RP_fileString
            extends AbstractResourceProvider
    {

        @Override
        public Object retrieveResource(Entity entity, String id, String key) throws Exception
        {
            File f=findFile(entity, id, key);
            return text(f);
        }

    }

    private static class RP_fileStringArray
            extends AbstractResourceProvider
    {

        @Override
        public Object retrieveResource(Entity entity, String id, String key) throws Exception
        {
            File f=findFile(entity, id, key);
            return toArray(text(f));
        }

    }

    private static class RP_fileProperties
            extends AbstractResourceProvider
    {

        @Override
        public Object retrieveResource(Entity entity, String id, String key) throws Exception
        {
            File f=findFile(entity, id, key);
            return prop(f);
        }

    }

    private static class RP_fileUrl
            extends AbstractResourceProvider
    {

        @Override
        public Object retrieveResource(Entity entity, String id, String key) throws Exception
        {
            File f=findFile(entity, id, key);
            // toURI resolves the file against its absolute path. The URL therefore stays valid if
            // the working directory changes later.
            return f.toURI().toURL();
        }

    }

    private static File findFile(Entity entity, String id, String key) throws Exception
    {
        File f;
        if (key.equals("pool"))
            f=poolFile(entity,id);
        else
            f=file(key);

        if (f==null)throw new Exception("Unknown fileID: ["+key+"]");
        // Exists is checked again after initFile because the path may still be absent. That case,
        // and a path naming a directory, both end in an exception, so callers only receive an
        // existing regular file.
        if (!f.exists()) initFile(f);
        if (!f.exists()) throw new Exception("FileID ["+key+"] is not an existing path: ["+f+"]");
        if (!f.isFile()) throw new Exception("FileID ["+key+"] is not a file path: ["+f+"]");
        return f;
    }

}
