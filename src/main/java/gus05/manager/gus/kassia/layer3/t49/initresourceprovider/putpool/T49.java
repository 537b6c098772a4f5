/*
 * Registers under the key "initpool" a provider whose key has the form "poolName resourceSpec". It
 * resolves the spec through Outside.resource only when the pool lacks that name, and it always
 * returns the pooled value, so later calls reuse the first result.
 */
package gus05.manager.gus.kassia.layer3.t49.initresourceprovider.putpool;

import gus05.framework.core.Entity;
import gus05.framework.core.Outside;
import gus05.manager.gus.kassia.layer3.tools.AbstractResourceProvider;

public class T49 extends AbstractResourceProvider {

	// $BUILD {

	public static void initResourceProvider_putpool() {
		map_providers().put("initpool", new T49());
	}

	// $BUILD }

	@Override
	public Object retrieveResource(Entity entity, String id, String key) throws Exception {
		// Splits only at the first space: "a b c" gives the name "a" and the spec "b c", while a
		// key with no space is rejected.
		String[] n = key.split(" ", 2);
		if (n.length != 2)
			throw new Exception("Invalid rule [" + key + "] for initResourceProvider_putpool");
		if (!hasPool(n[0])) {
			Object obj = Outside.resource(entity, n[1]);
			putPool(n[0], obj);
		}
		return getPool(n[0]);
	}
}
