/*
 * Registers four resource providers that resolve a rule through Outside.resource and then call one
 * feature on the result: provide, gui, retrieve with a sub-key, or transform with a second
 * resolved resource. Each checks the feature with instanceof and, when it is absent, throws an
 * exception naming the rule instead of a ClassCastException. initResourceProvider_process must run
 * before these keys can be found in the map from map_providers().
 */
package gus05.manager.gus.kassia.layer3.t43.initresourceprovider.process;

import gus05.framework.core.Entity;
import gus05.framework.core.Outside;
import gus05.framework.features.Graphic;
import gus05.framework.features.Provide;
import gus05.framework.features.Retrieve;
import gus05.framework.features.Transform;
import gus05.manager.gus.kassia.layer3.KS3_data;
import gus05.manager.gus.kassia.layer3.tools.AbstractResourceProvider;

import java.util.Map;

public class T43 extends KS3_data{
	
	
	public static void initResourceProvider_process(){
		Map m = map_providers();
		m.put("process.gui", new RP_processGui());
		m.put("process.provide", new RP_processProvide());
		m.put("process.retrieve", new RP_processRetrieve());
		m.put("process.transform", new RP_processTransform());
	}

	
	
	private static class RP_processProvide extends AbstractResourceProvider{
		
		public Object retrieveResource(Entity ent, String typ, String key) throws Exception {
			Object obj = Outside.resource(ent, key);
		
			if( ! (obj instanceof Provide))
				throw new Exception("Provide feature expected for rule: ["+key+"]");
		
			return ((Provide) obj).provide();
		}		
	}
		
	private static class RP_processGui extends AbstractResourceProvider{
		
		public Object retrieveResource(Entity ent, String typ, String key) throws Exception {
			Object obj = Outside.resource(ent, key);
			
			if( ! (obj instanceof Graphic))
				throw new Exception("Graphic feature expected for rule: ["+key+"]");
			
			return ((Graphic) obj).gui();
		}
	}		
	
	private static class RP_processRetrieve extends AbstractResourceProvider{
	
		public Object retrieveResource(Entity ent, String typ, String key) throws Exception {
			// Splits at the first space only: "store user id" resolves rule "store" and calls
			// retrieve("user id"); a key with no space is rejected.
			String[] n = key.split(" ", 2);
			
			if(n.length!=2)
				throw new Exception("Invalid key for RP_processRetrieve: ["+key+"]");
			
			Object obj = Outside.resource(ent, n[0]);
	
			if( ! (obj instanceof Retrieve))
				throw new Exception("Retrieve feature expected for rule: ["+key+"]");
			
			return ((Retrieve) obj).retrieve(n[1]);				
		}
	}		
	
	private static class RP_processTransform extends AbstractResourceProvider{
	
		public Object retrieveResource(Entity ent, String typ, String key) throws Exception {
			String[] n = key.split(" ", 2);
			
			if(n.length!=2)
				throw new Exception("Invalid key for RP_processTransform: ["+key+"]");
			
			Object obj = Outside.resource(ent, n[0]);
			// Both halves are resolved before the feature check, so the input resource is fetched
			// even when the first rule turns out not to be a Transform.
			Object input = Outside.resource(ent, n[1]);
			
			if( ! (obj instanceof Transform))
				throw new Exception("Transform feature expected for rule: ["+key+"]");
			
			return ((Transform) obj).transform(input);				
		}
	}		
}
