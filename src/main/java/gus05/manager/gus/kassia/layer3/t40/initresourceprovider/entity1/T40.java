/*
 * Registers four Retrieve providers that each get an entity through provideUniqueEntity and use
 * one of its features: gui from Graphic, provide from Provide, retrieve from Retrieve or transform
 * from Transform. The gui and provide providers treat the whole key as the entity name. The
 * retrieve and transform providers read "name argument" and pass the argument on. An entity
 * lacking the required interface raises an exception naming the key rather than a
 * ClassCastException.
 */
package gus05.manager.gus.kassia.layer3.t40.initresourceprovider.entity1;

import gus05.framework.core.Entity;
import gus05.framework.features.Graphic;
import gus05.framework.features.Provide;
import gus05.framework.features.Retrieve;
import gus05.framework.features.Transform;
import gus05.manager.gus.kassia.layer3.KS3_data;

import java.util.Map;

public class T40
		extends KS3_data
{

    public static void initResourceProvider_entity1()
    {
        Map providers=map_providers();
        providers.put("entity.gui",new RP_entityGui());
        providers.put("entity.provide",new RP_entityProvide());
        providers.put("entity.retrieve",new RP_entityRetrieve());
        providers.put("entity.transform",new RP_entityTransform());
    }

    private static class RP_entityProvide
            implements Retrieve
    {

        @Override
        public Object retrieve(String key) throws Exception
        {
            Entity  entity=provideUniqueEntity(key);
            if (!(entity instanceof Provide))throw new Exception("Provide feature expected for entity: ["+key+"]");
            return ((Provide)entity).provide();
        }

    }

    private static class RP_entityGui
            implements Retrieve
    {

        @Override
        public Object retrieve(String key) throws Exception
        {
            Entity  entity=provideUniqueEntity(key);
            if (!(entity instanceof Graphic))throw new Exception("Graphic feature expected for entity: ["+key+"]");
            return ((Graphic)entity).gui();
        }

    }

    private static class RP_entityRetrieve
            implements Retrieve
    {

        @Override
        public Object retrieve(String key) throws Exception
        {
            // Splitting with limit 2 keeps spaces inside the argument, so "reg a b" asks entity
            // "reg" to retrieve "a b". A trailing space still gives two parts, so "reg " passes an
            // empty argument. A key with no space fails the length check.
            String[]t=key.split(" ",2);
            if (t.length!=2)throw new Exception("Invalid key for RP_entityRetrieve: ["+key+"]");
            Entity  entity=provideUniqueEntity(t[0]);
            if (!(entity instanceof Retrieve))throw new Exception("Retrieve feature expected for entity: ["+key+"]");
            return ((Retrieve)entity).retrieve(t[1]);
        }

    }
    private static class RP_entityTransform
            implements Retrieve
    {

        @Override
        public Object retrieve(String key) throws Exception
        {
            // Uses the same key format as the retrieve provider: "conv x" looks up entity "conv"
            // and transforms "x".
            String[]t=key.split(" ",2);
            if (t.length!=2)throw new Exception("Invalid key for RP_entityTransform: ["+key+"]");
            Entity  entity=provideUniqueEntity(t[0]);
            if (!(entity instanceof Transform))throw new Exception("Transform feature expected for entity: ["+key+"]");
            return ((Transform)entity).transform(t[1]);
        }

    }
}
