/*
 * Collects an entity and an id through register, then answers every retrieve by passing both, plus
 * the requested key, to the subclass hook retrieveResource. Until register has been called with
 * "entity" and "id", the hook receives null for them.
 */
package gus05.manager.gus.kassia.layer3.tools;

import gus05.framework.core.Entity;
import gus05.framework.features.Register;
import gus05.framework.features.Retrieve;
import gus05.manager.gus.kassia.layer3.KS3_data;

public abstract class AbstractResourceProvider extends KS3_data implements Retrieve, Register
{
    private Entity entity_;
    private String id_;
    
    @Override
    public void register(String key, Object obj) throws Exception
    {
        if(key.equals("entity")) {
            entity_ =  (Entity)     obj; 
            return;
        }
        if(key.equals("id"))     {
            id_     =  (String)     obj; 
            return;
        }
        // Any other key is rejected, so a misspelt key fails with an exception instead of being
        // silently ignored.
        throw new Exception("Unknown key: [" + key + "]");
    }

    @Override
    public Object retrieve(String key) throws Exception
    {
        return retrieveResource( entity_, id_, key );
    }
    
    protected abstract Object retrieveResource(Entity provider, String id_, String key ) throws Exception;
}
