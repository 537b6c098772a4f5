/*
 * Registers five resource providers that resolve rules through Outside.resource and adapt the
 * results to other feature interfaces: a Give plus an input becomes an Execute, a Give plus a
 * Provide becomes a Transform, a JComponent becomes a Graphic and any object becomes a Provide.
 * The wrap.filter provider instead passes a Collection or Map to filterCol or filterMap. Resources
 * are resolved once, when the provider runs, and the wrappers keep those objects for every later
 * call.
 */
package gus05.manager.gus.kassia.layer3.t44.initresourceprovider.wrap;

import gus05.framework.core.Entity;
import gus05.framework.core.Outside;
import gus05.framework.features.Execute;
import gus05.framework.features.Give;
import gus05.framework.features.Graphic;
import gus05.framework.features.Provide;
import gus05.framework.features.Transform;
import gus05.manager.gus.kassia.layer3.KS3_data;
import gus05.manager.gus.kassia.layer3.tools.AbstractResourceProvider;

import java.util.Collection;
import java.util.Map;

import javax.swing.JComponent;

public class T44 extends KS3_data{
	
	
	public static void initResourceProvider_wrap(){
		Map m = map_providers();
		m.put("wrap.execute", new RP_wrapExecute());
		m.put("wrap.filter", new RP_wrapFilter());
		m.put("wrap.transform", new RP_wrapTransform());
		m.put("wrap.gui", new RP_wrapGui());
		m.put("wrap.provide", new RP_wrapProvide());
	}

	
	private static class RP_wrapExecute extends AbstractResourceProvider{
		
		public Object retrieveResource(Entity ent, String typ, String key) throws Exception {
			// A key with no space has no n[1], so the input lookup throws
			// ArrayIndexOutOfBoundsException; a resource that is not a Give fails the cast with
			// ClassCastException.
			String[] n = key.split(" ", 2);
			
			Give give = (Give) Outside.resource(ent, n[0]);
			Object input = Outside.resource(ent, n[1]);
			
			return new ExecuteWrapper(give, input);
		}
	}
	
	private static class ExecuteWrapper implements Execute{
		
		private Give give;
		private Object input;
		
		public ExecuteWrapper(Give give, Object input){
			this.give = give;
			this.input = input;
		}
		
		/**
		 * Gives the same input object, captured at retrieval time, on every call.
		 */
		public void execute() throws Exception{
			give.give(input);
		}
	}
	
	
	private static class RP_wrapFilter extends AbstractResourceProvider{
		
		public Object retrieveResource(Entity ent, String typ, String key) throws Exception {
			Object obj = Outside.resource(ent, key);
			
			// Collection is tested before Map; any other type, including null, ends in the
			// exception naming the key.
			if(obj instanceof Collection)
				return filterCol((Collection<?>) obj);
			
			if(obj instanceof Map)
				return filterMap((Map<?, ?>) obj);
			
			throw new Exception("Invalid info: ["+key+"]");
		}
		
	}
	
	
	private static class RP_wrapTransform extends AbstractResourceProvider{	
		
		public Object retrieveResource(Entity ent, String typ, String key) throws Exception {
			String[] n = key.split(" ", 2);
			
			Give give = (Give) Outside.resource(ent, n[0]);
			Provide provide = (Provide) Outside.resource(ent, n[1]);
			
			return new TransformWrapper(give, provide);
		}
	}
	
	private static class TransformWrapper implements Transform{	
		
		private Give give;
		private Provide provide;
		
		public TransformWrapper(Give give, Provide provide){
			this.give = give;
			this.provide = provide;
		}
		
		public Object transform(Object obj) throws Exception{
			// Give runs first, so provide is read only after the input has been handed over; if
			// give throws, provide is skipped.
			give.give(obj);
			return provide.provide();
		}
	}
	
	
	private static class RP_wrapGui extends AbstractResourceProvider{	
		
		public Object retrieveResource(Entity ent, String typ, String key) throws Exception {
			JComponent comp = (JComponent) Outside.resource(ent, key);
			return new GraphicWrapper(comp);
		}
	}
	
	private static class GraphicWrapper implements Graphic{	
		
		private JComponent comp;
		
		public GraphicWrapper(JComponent comp){
			this.comp = comp;
		}
		
		public JComponent gui(){
			return comp;
		}
	}
	
	
	private static class RP_wrapProvide extends AbstractResourceProvider{	
		
		public Object retrieveResource(Entity ent, String typ, String key) throws Exception {
			Object obj = Outside.resource(ent, key);			
			return new ProvideWrapper(obj);
		}
	}
	
	private static class ProvideWrapper implements Provide{	
		
		private Object obj;
		
		public ProvideWrapper(Object obj){
			this.obj = obj;
		}
		
		/**
		 * Returns the object resolved when the provider ran, not a fresh lookup.
		 */
		public Object provide() throws Exception{
			return obj;
		}
	}
	
	
}
