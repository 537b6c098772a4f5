/*
 * Adds entries to the shared providers map from property sets named by "customizeprov" and
 * "sequence.customizeprov", read from inside resources or from files. Each entry maps a provider
 * name to an entity key, and the entity is created through provideUniqueEntity. A failing entry is
 * logged and skipped while the others still load.
 */
package gus05.manager.gus.kassia.layer3.t53.customizeproviders;

import gus05.framework.core.Entity;
import gus05.manager.gus.kassia.layer3.tools.AbstractResourceLoader;

import java.io.File;
import java.util.Iterator;
import java.util.Properties;

public class T53 extends AbstractResourceLoader {

	// $BUILD {

	public static void customizeProviders()
	throws Exception {
		new T53().load("customizeprov", "sequence.customizeprov", "customizeprov");
	}

	// $BUILD }

	@Override
	protected void load_fromInside_(int index, String resourceID) 
	throws Exception {
		Properties p = insideProp(resourceID);
		// A missing or empty resource is skipped silently.
		if (p != null && !p.isEmpty())
			handleProp(p);
	}

	@Override
	protected void load_fromPathID_(int index, String pathID) 
	throws Exception {
		File f = file(pathID);
		// An unresolved or nonexistent file is not an error; that step is skipped.
		if (f == null || !f.exists())
			return;

		Properties p = prop(f);
		if (!p.isEmpty())
			handleProp(p);
	}

	private void handleProp(Properties p) {
		// Properties iteration follows hash order, not file order, so the sequence of provider
		// registration is unspecified.
		Iterator it = p.keySet().iterator();
		while (it.hasNext()) {
			String key = (String) it.next();
			String value = p.getProperty(key);
			initProviderValue(key, value);
		}
	}

	private void initProviderValue(String key, String value) {
		try {
			Entity entity = provideUniqueEntity(value);
			printM(T53.class, "initProviderValue(String,String)", "init [" + key + "]=[" + value + "]");
			// A key equal to an existing provider name, such as "lingprovider", goes through the
			// same put.
			map_providers().put(key, entity);
		}
		catch (Exception e) {
			err(T53.class, "initProviderValue(String,String)", e);
		}
	}
}
