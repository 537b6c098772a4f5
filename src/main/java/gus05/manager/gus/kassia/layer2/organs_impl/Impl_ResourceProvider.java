package gus05.manager.gus.kassia.layer2.organs_impl;

import gus05.framework.features.Register;
import gus05.framework.features.Retrieve;
import gus05.framework.features.Transform;
import gus05.manager.gus.kassia.layer1.Source;
import gus05.manager.gus.kassia.layer1.organs.ResourceProvider;
import gus05.manager.gus.kassia.layer2.KassiaSystem;

/**
 * implementation for the Resource Provider organ. this implementation gives the resource from
 * the pool inside of kassia and if not available asks the resource provider. As one feature,
 * resources retrieved from external resource providers can be changed (for example filled with parameters)
 *
 */
public class Impl_ResourceProvider implements ResourceProvider{

	/**
	 * Provides a resource either from Kassia system pool or with the resource provider. The resource retrieved
	 * may be changed, before being returned, with the resource changer.
	 * @throws Exception 
	 */
	public Object provideResource(Source src, String key) throws Exception {
		Object resource;
		
		// The reserved keys "null" and "internal" are answered directly, skipping the pool, the
		// provider and the resource changer.
		if(key.equals("null"))
			return null;
		
		if(key.equals("internal"))
			return KassiaSystem.internal;
		
		resource = searchForResource(src, key);
		
		// The changer receives the full key, including anything after the first '-'.
		return changeResource(src, key, resource);
	}
	
	/**
	 * searches for the resource from Kassia pool or with the resource provider. Does not affect
	 * directly the resource!
	 * @param src source
	 * @param key resource key
	 * @return resource
	 * @throws Exception any error related with the retrieve utility
	 */
	private Object searchForResource(Source src, String key) throws Exception{
		//keep only the part of the key before the first '-'
		if(key.contains("-"))
			key = key.split("-", 2)[0];
		//try the Kassia pool first
		Object obj = KassiaSystem.find(key);
		// A pool hit skips the resource provider entirely.
		if(obj!=null){
			return obj;
		}
		
		
		Retrieve r = KassiaSystem.findResourceProvider();
		
		if(r==null){
			throw new Exception("No resource provider available inside pool");
			
		}else{
			// The resource provider must also implement Register; entity and id are registered
			// before each retrieve so the result can depend on them.
			Register reg = (Register) r;
			
			reg.register("entity", src.getEntity());
			reg.register("id", src.getId());
			
			return r.retrieve(key);
		}
	}
	
	/**
	 * changes the resource furthermore as a feature of the resource provider
	 * @param src source
	 * @param key resource key
	 * @param resource resource
	 * @return new (changed resource)
	 */
	private Object changeResource(Source src, String key, Object resource){
		// A failing changer is reported and the unchanged resource is returned instead.
		try{
			Transform t = KassiaSystem.findResourceChanger();
			if(t==null)
				return resource;
			else
				return t.transform(toDataTab(src, key, resource));
		}catch(Exception exc){
			KassiaSystem.err(this, "changeResource(Source,String,Object)", exc);
			return resource;
		}
	}
	
	/**
	 * puts source, key and resource into a data tab for the transform utility
	 * @param src source
	 * @param key resource key
	 * @param resource resource
	 * @return data tab
	 */
	private Object[] toDataTab(Source src, String key, Object resource){
		return new Object[]{src.getEntity(), src.getId(), key, resource};
	}

}
