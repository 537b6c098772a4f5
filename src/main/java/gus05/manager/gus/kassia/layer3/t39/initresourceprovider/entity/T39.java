/*
 * Registers three Retrieve providers that pass an entity key to provideEntity, provideUniqueEntity
 * or generateEntity. Unlike the file providers, they receive only the key and never the requesting
 * entity or id.
 */
package gus05.manager.gus.kassia.layer3.t39.initresourceprovider.entity;

import gus05.framework.features.Retrieve;
import gus05.manager.gus.kassia.layer3.KS3_data;

import java.util.Map;

public class T39
		extends KS3_data
{

    public static void initResourceProvider_entity()
    {
        Map providers=map_providers();
        providers.put("entity",new EntityProvider());
        providers.put("entity.unique",new EntityProvider_unique());
        providers.put("entity.new",new EntityProvider_new());
    }

    private static class EntityProvider_new
            implements Retrieve
    {

        @Override
        public Object retrieve(String key) throws Exception
        {
            return generateEntity(key);
        }

    }

    private static class EntityProvider_unique
            implements Retrieve
    {

        @Override
        public Object retrieve(String key) throws Exception
        {
            // A key containing a space is cut at the first space only, so "a b c" becomes
            // provideUniqueEntity("a", "b c"). A key without a space uses the one-argument form.
            if (!key.contains(" ")) return provideUniqueEntity(key);
            String[]t=key.split(" ",2);
            return provideUniqueEntity(t[0],t[1]);
        }

    }

    private static class EntityProvider
            implements Retrieve
    {

        @Override
        public Object retrieve(String key) throws Exception
        {
            return provideEntity(key);
        }

    }


}
