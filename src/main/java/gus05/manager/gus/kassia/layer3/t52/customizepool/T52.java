/*
 * Fills the shared pool from property sets named by "customizepool" and "sequence.customizepool",
 * read from inside resources or from files. Each entry maps a pool name to an entity key. The
 * entity is created through provideUniqueEntity and stored under that name. A failing entry is
 * logged and skipped, so the remaining entries still load.
 */
package gus05.manager.gus.kassia.layer3.t52.customizepool;

import gus05.framework.core.Entity;
import gus05.manager.gus.kassia.layer3.tools.AbstractResourceLoader;

import java.io.File;
import java.util.Iterator;
import java.util.Properties;

public class T52 extends AbstractResourceLoader {
	
	// $BUILD {

	public static void customizePool()
	throws Exception {
		new T52().load("customizepool", "sequence.customizepool", "customizepool");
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
		// Properties iteration follows hash order, not file order, so entries must not depend on
		// one another being processed first.
		Iterator it = p.keySet().iterator();
		while (it.hasNext()) {
			String key = (String) it.next();
			String value = p.getProperty(key);
			initPoolValue(key, value);
		}
	}
	
	private void initPoolValue(String key, String value) {
		try {
			Entity entity = provideUniqueEntity(value);
			// Logged only after the entity has been created, so a failing key produces just the
			// error report.
			printM(this, "initPoolValue(String,String)", "init [" + key + "]=[" + value + "]");
			putPool(key, entity);
		}
		catch (Exception e) {
			err(this, "initPoolValue(String,String)", e);
		}
	}
}
