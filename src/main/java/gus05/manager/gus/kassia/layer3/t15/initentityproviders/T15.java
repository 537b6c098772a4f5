/*
 * Puts three entity providers in the pool, along with the instance cache they share. Each provider
 * first asks the entity loader, if one is pooled, to load the entity by name, and then returns an
 * instance. EntityProvider1 keeps one cached instance per entity name. EntityProvider2 caches by
 * instance key for an entity name registered beforehand. EntityProvider3 creates a fresh instance
 * for entities marked multiple and otherwise uses the cache.
 */
package gus05.manager.gus.kassia.layer3.t15.initentityproviders;

import gus05.framework.features.Give;
import gus05.framework.features.Register;
import gus05.framework.features.Retrieve;
import gus05.framework.features.Transform;
import gus05.manager.gus.kassia.layer3.KS3_data;

import java.util.Map;

public class T15 extends KS3_data {
	//============================================================================================================================
	public static void initEntityProviders() throws Exception {
		// The single cache behind uniqueEntity_ for all three providers, keyed by whatever key
		// each provider passes.
		putPoolMap("app.entityinstancesmap");
		
		putPool("app.entityprovider1",new EntityProvider1());
		putPool("app.entityprovider2",new EntityProvider2());
		putPool("app.entityprovider3",new EntityProvider3());
	}
	//============================================================================================================================
	private static class EntityProvider1 implements Retrieve,Transform {
		@Override
		public Object retrieve(String name) throws Exception {
			checkEntityLoad_(name);
			// Name doubles as cache key, so repeated calls return the same object.
			return uniqueEntity_(name,name);
		}
		@Override
		public Object transform(Object name) throws Exception {
			return retrieve((String)name);
		}
	}
	//----------------------------------------------------------------------------------------------------------------------------
	private static class EntityProvider2 implements Retrieve,Register,Transform {
		/**
		 * Must be set through register("entityName", ...) before retrieve. There is one pooled
		 * instance, so a new registration changes the name for every caller.
		 */
		private String entityName;
		@Override
		public void register(String key,Object value) throws Exception {
			if(key.equals("entityName")) {
				entityName=(String)value;
			}
			else {throw new Exception("Unknown key: ["+key+"]");}
		}
		@Override
		public Object retrieve(String instanceKey) throws Exception {
			if(entityName==null) {
				throw new Exception(
					"Attempt to use EntityProvider2 without previously registering entity name"
				);
			}
			checkEntityLoad_(entityName);
			// Different instance keys give separate instances of the same entity. These keys live
			// in the same map that EntityProvider1 and 3 key by entity name.
			return uniqueEntity_(entityName,instanceKey);
		}
		@Override
		public Object transform(Object name) throws Exception {
			return retrieve((String)name);
		}
	}
	//----------------------------------------------------------------------------------------------------------------------------
	private static class EntityProvider3 implements Retrieve,Transform {
		@Override
		public Object retrieve(String name) throws Exception {
			checkEntityLoad_(name);
			// A multiple entity is never cached: each call generates a new one.
			return isMultiple(name)?generateEntity(name):uniqueEntity_(name,name);
		}
		@Override
		public Object transform(Object name) throws Exception {
			return retrieve((String)name);
		}
	}
	//============================================================================================================================
	private static void checkEntityLoad_(String name) throws Exception {
		Give loader=entityLoader();
		// With no loader in the pool the load step is skipped.
		if(loader!=null) {loader.give(name);}
	}
	private static Object uniqueEntity_(String name,String key) throws Exception {
		Map<String,Object> map=map_entityInstances();
		// If generateEntity throws, nothing is cached and the next call tries again.
		if(!map.containsKey(key)) {
			map.put(key,generateEntity(name));
		}
		return map.get(key);
	}
	//============================================================================================================================
}
