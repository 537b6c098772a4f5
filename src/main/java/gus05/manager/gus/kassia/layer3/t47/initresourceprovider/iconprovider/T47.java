/*
 * Registers under the key "iconprovider" in the shared providers map a provider that returns a new
 * IconProvider bound to the requesting entity, whose getIcon passes that entity and the key on to
 * icon1.
 */
package gus05.manager.gus.kassia.layer3.t47.initresourceprovider.iconprovider;

import gus05.framework.core.Entity;
import gus05.framework.resources.IconProvider;
import gus05.manager.gus.kassia.layer3.tools.AbstractResourceProvider;

import javax.swing.Icon;

public class T47 extends AbstractResourceProvider {

	// $BUILD {

	public static void initResourceProvider_iconProvider() {
		map_providers().put("iconprovider", new T47());
	}

	// $BUILD }

	@Override
	public Object retrieveResource(Entity entity, String id, String key)
	throws Exception {
		// A fresh wrapper is built on each call and nothing is cached; the id and key arguments
		// play no part in the result.
		return new EntityIconProvider(entity);
	}

	private class EntityIconProvider
	implements IconProvider {
		private Entity entity;
		public EntityIconProvider(Entity entity) {
			this.entity = entity;
		}
		public Icon getIcon(String key) {
			return icon1(entity, key);
		}
	}
}
