/*
 * Registers two resource providers over named data maps: "data.map.get" returns one entry and
 * "data.map.keyset" returns a map's key set. Both build the map name with map_ and fetch it
 * through getDataMap.
 */
package gus05.manager.gus.kassia.layer3.t42.initresourceprovider.data1;

import gus05.framework.core.Entity;
import gus05.manager.gus.kassia.layer3.KS3_data;
import gus05.manager.gus.kassia.layer3.tools.AbstractResourceProvider;

import java.util.Map;

public class T42 extends KS3_data{

	
	public static void initResourceProvider_data1(){
		Map m = map_providers();
		m.put("data.map.get", new ResourceProvider_map_get());
		m.put("data.map.keyset", new ResourceProvider_map_keyset());
	}

	
	private static class ResourceProvider_map_get extends AbstractResourceProvider{
		
		@SuppressWarnings("unchecked")
		public Object retrieveResource(Entity ent, String typ, String key) throws Exception {
			// Splits at the first space only, so "users some key" names map "users" and entry
			// "some key"; a key with no space is rejected.
			String[] n = key.split(" ", 2);
			
			if(n.length!=2)
				throw new Exception("Invalid key for ResourceProvider_map_get: ["+key+"]");
	
			Map<Object, Object> m = map_(ent, typ, n[0]);
			
			if(!m.containsKey(n[1]))
				return null;
			
			return m.get(n[1]);
		}
	}
	
	private static class ResourceProvider_map_keyset extends AbstractResourceProvider{
		
		@SuppressWarnings("unchecked")
		public Object retrieveResource(Entity ent, String typ, String key) throws Exception {
			Map<Object, Object> m = map_(ent, typ, key);
			return m.keySet();
		}
	}
	
	private static Map<Object, Object> map_(Entity ent, String typ, String key) throws Exception{
		// Pool names are made per source: "poolA" becomes "poolA." plus src(ent, typ), and then
		// the "data.map#" prefix is added.
		if(key.startsWith("pool"))
			key += "."+src(ent, typ);
		
		return getDataMap("data.map#"+key);
	}
}
