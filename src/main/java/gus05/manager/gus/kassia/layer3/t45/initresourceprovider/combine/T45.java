/*
 * Registers six resource providers that turn a space-separated list of rules into one combined
 * feature. Each provider resolves every part through Outside.resource, casts it to the feature
 * type and stores the array in a combining wrapper. Execute, give and register fan out to every
 * element, transform chains them, and the two filter wrappers form a logical AND or OR. The order
 * of rules in the key is the order of calls.
 */
package gus05.manager.gus.kassia.layer3.t45.initresourceprovider.combine;

import gus05.framework.core.Entity;
import gus05.framework.core.Outside;
import gus05.framework.features.Execute;
import gus05.framework.features.Filter;
import gus05.framework.features.Give;
import gus05.framework.features.Register;
import gus05.framework.features.Transform;
import gus05.manager.gus.kassia.layer3.KS3_data;
import gus05.manager.gus.kassia.layer3.tools.AbstractResourceProvider;

import java.util.Map;

public class T45 extends KS3_data{
	
	
	public static void initResourceProvider_combine(){
		Map m = map_providers();
		m.put("combine.execute", new RP_combineExecute());
		m.put("combine.give", new RP_combineGive());
		m.put("combine.register", new RP_combineRegister());
		m.put("combine.transform", new RP_combineTransform());
		
		m.put("combine.filter.and", new RP_combineFilterAnd());
		m.put("combine.filter.or", new RP_combineFilterOr());
	}
	
	
	private static class RP_combineExecute extends AbstractResourceProvider{
		
		public Object retrieveResource(Entity ent, String typ, String key) throws Exception {
			// Splits on every single space with no limit; two spaces in a row give an empty part
			// that is still passed to Outside.resource, and a key of only spaces yields an empty
			// array and so a wrapper that does nothing.
			String[] n = key.split(" ");
			
			Execute[] e = new Execute[n.length];
			// The cast throws ClassCastException when a rule does not resolve to an Execute.
			for(int i=0; i<e.length; i++)
				e[i] = (Execute) Outside.resource(ent, n[i]);
			
			return new CombineExecute(e);
		}
	}
	
	private static class CombineExecute implements Execute{
		
		private Execute[] e;
		
		public CombineExecute(Execute[] e){
			this.e = e;
		}
		
		public void execute() throws Exception{
			// Runs each in key order; an exception from one stops the rest from running.
			for(int i=0; i<e.length; i++)
				e[i].execute();
		}
	}


	private static class RP_combineGive extends AbstractResourceProvider{
		
		public Object retrieveResource(Entity ent, String typ, String key) throws Exception {
			String[] n = key.split(" ");
			
			Give[] g = new Give[n.length];
			for(int i=0; i<g.length; i++)
				g[i] = (Give) Outside.resource(ent, n[i]);
			
			return new CombineGive(g);
		}

	}
	
	private static class CombineGive implements Give{
		
		private Give[] g;
		
		public CombineGive(Give[] g){
			this.g = g;
		}
		
		public void give(Object obj) throws Exception{
			// Hands the same object to every Give in key order.
			for(int i=0; i<g.length; i++)
				g[i].give(obj);
		}
	}
	
	
	private static class RP_combineRegister extends AbstractResourceProvider{
		
		public Object retrieveResource(Entity ent, String typ, String key) throws Exception {
			String[] n = key.split(" ");
			
			Register[] r = new Register[n.length];
			for(int i=0; i<r.length; i++)
				r[i] = (Register) Outside.resource(ent, n[i]);
			
			return new CombineRegister(r);
		}		
	}
	
	private static class CombineRegister implements Register{
		
		private Register[] r;
		
		public CombineRegister(Register[] g){
			this.r = g;
		}
		
		public void register(String key, Object obj) throws Exception{
			// Every register receives the same key and object; the first failure ends the loop.
			for(int i=0; i<r.length; i++)
				r[i].register(key, obj);
			
		}
	}
	
	
	private static class RP_combineTransform extends AbstractResourceProvider{
		
		public Object retrieveResource(Entity ent, String typ, String key) throws Exception {
			String[] n = key.split(" ");
			
			Transform[] t = new Transform[n.length];
			for(int i=0; i<t.length; i++)
				t[i] = (Transform) Outside.resource(ent, n[i]);
			
			return new CombineTransform(t);
		}
	}
	
	private static class CombineTransform implements Transform{
		
		private Transform[] t;
		
		public CombineTransform(Transform[] t){
			this.t = t;
		}
		
		public Object transform(Object obj) throws Exception{
			// Feeds each output into the next: key "a b" returns b.transform(a.transform(obj));
			// with no elements obj comes back unchanged.
			for(int i=0; i<t.length; i++)
				obj = t[i].transform(obj);
			
			return obj;
		}
	}
	
	
	private static class RP_combineFilterAnd extends AbstractResourceProvider{
		
		public Object retrieveResource(Entity ent, String typ, String key) throws Exception {
			String[] n = key.split(" ");
			
			Filter[] f = new Filter[n.length];
			for(int i=0; i<f.length; i++)
				f[i] = (Filter) Outside.resource(ent, n[i]);
			
			return new CombineFilterAnd(f);
		}
	}
	
	private static class CombineFilterAnd implements Filter{
		
		private Filter[] f;
		
		public CombineFilterAnd(Filter[] f){
			this.f = f;
		}
		
		public boolean filter(Object obj) throws Exception{
			// Stops at the first filter that rejects; an empty array, which a key of only spaces
			// produces, accepts everything.
			for(int i=0; i<f.length; i++)
				if(!f[i].filter(obj))
					return false;
			
			return true;
		}
	}
	
	private static class RP_combineFilterOr extends AbstractResourceProvider{
		
		public Object retrieveResource(Entity ent, String typ, String key) throws Exception {
			String[] n = key.split(" ");
			 
			Filter[] f = new Filter[n.length];
			for(int i=0; i<f.length; i++)
				f[i] = (Filter) Outside.resource(ent, n[i]);
			
			return new CombineFilterOr(f);
		}
	}

	private static class CombineFilterOr implements Filter{
		
		private Filter[] f;
		
		public CombineFilterOr(Filter[] f){
			this.f = f;
		}
		
		public boolean filter(Object obj) throws Exception{
			// Stops at the first filter that accepts; with an empty array nothing is accepted.
			for(int i=0; i<f.length; i++)
				if(f[i].filter(obj))
					return true;
			
			return false;
		}
	}


}
