/*
 * Registers under the key "lingprovider" in the shared providers map a provider that returns a new
 * StringProvider bound to the requesting entity, whose getString passes that entity and the key on
 * to ling.
 */
package gus05.manager.gus.kassia.layer3.t46.initresourceprovider.lingprovider;

import gus05.framework.core.Entity;
import gus05.framework.resources.StringProvider;
import gus05.manager.gus.kassia.layer3.tools.AbstractResourceProvider;

public class T46 extends AbstractResourceProvider {
	
	// $BUILD {
	
	public static void initResourceProvider_lingProvider() {
		map_providers().put("lingprovider", new T46());
	}
	
	// $BUILD }
	
	@Override
	public Object retrieveResource(Entity entity, String id, String key)
	throws Exception {
		// A fresh wrapper is built on each call and nothing is cached; the id and key arguments
		// play no part in the result.
		return new EntityLingProvider(entity);
	}
	
	private class EntityLingProvider
	implements StringProvider {
		private Entity entity;
		public EntityLingProvider(Entity entity) {
			this.entity = entity;
		}
		public String getString(String key) {
			return ling(entity, key);
		}
	}
}
