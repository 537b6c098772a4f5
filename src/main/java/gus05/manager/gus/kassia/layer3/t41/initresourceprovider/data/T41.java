/*
 * Registers eight providers for list, set, map and tree data, each in a plain and a secured
 * variant. Every provider builds a lookup string from its registration name, a '#' and the
 * formatted key. It passes that string to getDataList, getDataSet, getDataMap or getDataTree
 * depending on the kind. Because the prefixes differ, the plain and secured variants never share a
 * lookup string. For example, the key "cfg" gives "data.map#cfg" in one and "data.map.secured#cfg"
 * in the other.
 */
package gus05.manager.gus.kassia.layer3.t41.initresourceprovider.data;

import gus05.framework.core.Entity;
import gus05.manager.gus.kassia.layer3.KS3_data;
import gus05.manager.gus.kassia.layer3.tools.AbstractResourceProvider;

import java.util.Map;

public class T41
		extends KS3_data
{

    public static void initResourceProvider_data()
    {
        Map providers=map_providers();
        providers.put("data.list",new ResourceProvider_list());
        providers.put("data.set",new ResourceProvider_set());
        providers.put("data.map",new ResourceProvider_map());
        providers.put("data.tree",new ResourceProvider_tree());

        providers.put("data.list.secured",new ResourceProvider_list_secured());
        providers.put("data.set.secured",new ResourceProvider_set_secured());
        providers.put("data.map.secured",new ResourceProvider_map_secured());
        providers.put("data.tree.secured",new ResourceProvider_tree_secured());
    }

    /**
     * A key that begins with "pool" gets "." and src(entity, id) appended, so its lookup string
     * varies with what src returns for that entity and id. Any other key is used as given for
     * every caller. The test is startsWith, so both "pool" and "poolA" are extended.
     */
    private static String formatKey(Entity entity,String id, String key)
    {
        if (key.startsWith("pool")) return key+"."+src(entity,id);
        return key;
    }

    private static class ResourceProvider_list
            extends AbstractResourceProvider
    {

        @Override
        public Object retrieveResource(Entity entity, String id, String key) throws Exception
        {return getDataList("data.list#"+formatKey(entity,id,key));}

    }

    private static class ResourceProvider_set
            extends AbstractResourceProvider
    {

        @Override
        public Object retrieveResource(Entity entity, String id, String key) throws Exception
        {return getDataSet("data.set#"+formatKey(entity,id,key));}

    }

    private static class ResourceProvider_map
            extends AbstractResourceProvider
    {

        @Override
        public Object retrieveResource(Entity entity, String id, String key) throws Exception
        {return getDataMap("data.map#"+formatKey(entity,id,key));}

    }

    private static class ResourceProvider_tree
            extends AbstractResourceProvider
    {

        @Override
        public Object retrieveResource(Entity entity, String id, String key) throws Exception
        {return getDataTree("data.tree#"+formatKey(entity,id,key));}

    }

    private static class ResourceProvider_list_secured
            extends AbstractResourceProvider
    {

        /**
         * Uses the same getter as the plain list provider; only the prefix differs, so both
         * providers can use the same key without colliding.
         */
        @Override
        public Object retrieveResource(Entity entity, String id, String key) throws Exception
        {return getDataList("data.list.secured#"+formatKey(entity,id,key));}

    }

    private static class ResourceProvider_set_secured
            extends AbstractResourceProvider
    {

        @Override
        public Object retrieveResource(Entity entity, String id, String key) throws Exception
        {return getDataSet("data.set.secured#"+formatKey(entity,id,key));}

    }

    private static class ResourceProvider_map_secured
            extends AbstractResourceProvider
    {

        @Override
        public Object retrieveResource(Entity entity, String id, String key) throws Exception
        {return getDataMap("data.map.secured#"+formatKey(entity,id,key));}

    }

    private static class ResourceProvider_tree_secured
            extends AbstractResourceProvider
    {

        @Override
        public Object retrieveResource(Entity entity, String id, String key) throws Exception
        {return getDataTree("data.tree.secured#"+formatKey(entity,id,key));}

    }

}
