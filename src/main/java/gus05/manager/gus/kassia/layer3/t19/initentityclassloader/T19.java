package gus05.manager.gus.kassia.layer3.t19.initentityclassloader;

import gus05.framework.features.Retrieve;
import gus05.manager.gus.kassia.layer3.tools.AbstractResourceLoader;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;

/**
 * Entity class loader registered as "app.entityclassloader". Its sources, named by the property
 * sequence.loadentityclass, are class directories and jars, each holding at its root a "load" file
 * in the format of the inside one (name=ClassName+ or name=ClassName*). The sources are read on
 * the first call; an entity that no source lists gives null.
 */
public class T19 extends AbstractResourceLoader implements Retrieve {

	public static void initEntityClassLoader() throws Exception {
		putPool("app.entityclassloader", new T19());
	}

	private Map<String, Object[]> found;

	public Object retrieve(String entityName) throws Exception {
		if (found == null) {
			found = new HashMap<String, Object[]>();
			load("entity class", "sequence.loadentityclass", "");
		}
		Object[] info = found.get(entityName);
		if (info == null) {
			return null;
		}
		map_entityOrigines().put(entityName, info[2]);
		return Class.forName((String) info[0], true, (ClassLoader) info[1]);
	}

	/** The entities of the application are already known. */
	@Override
	protected void load_fromInside_(int index, String resourceID) throws Exception {
	}

	@Override
	protected void load_fromPathID_(int index, String pathID) throws Exception {
		File f = file(pathID);
		if (f == null || !f.exists()) {
			return;
		}
		URLClassLoader loader = (URLClassLoader) (f.isDirectory()
				? entityLoader_bin() : entityLoader_jar()).transform(f);
		URL url = loader.findResource("load");
		if (url == null) {
			return;
		}
		Properties p = prop(url);
		for (Iterator it = p.keySet().iterator(); it.hasNext();) {
			String name = (String) it.next();
			String value = p.getProperty(name);
			if (name.startsWith("#") || !(value.endsWith("+") || value.endsWith("*"))) {
				continue;
			}
			map_multiplicity().put(name, value.endsWith("*") ? "MULTIPLE" : "UNIQUE");
			String className = ENTITYNAMESTART + name + "." + value.substring(0, value.length() - 1);
			found.put(name, new Object[] {className, loader, pathID});
		}
	}
}
