/*
 * Builds the map that marks each entity name as MULTIPLE or UNIQUE. The map is seeded with
 * entitiesMul, then overridden from properties files found by path ID. The inside hook is empty,
 * so inside resources add nothing.
 */
package gus05.manager.gus.kassia.layer3.t14.loadentityinfo;

import gus05.manager.gus.kassia.layer3.tools.AbstractResourceLoader;

import java.io.File;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;

public class T14 extends AbstractResourceLoader {
	//============================================================================================================================
	public static void loadEntityInfo() throws Exception {
		putPoolMap("app.entitymultiplicitymap");
		// Defaults are copied in first, so values from files loaded afterwards replace them.
		map_multiplicity().putAll(entitiesMul);
		new T14().load("entity info","sequence.loadentityinfo","");
	}
	//============================================================================================================================
	@Override
	protected void load_fromInside_(int priority,String inside) throws Exception {}
	//============================================================================================================================
	@Override
	protected void load_fromPathID_(int priority,String pathID) throws Exception {
		File file=file(pathID);
		if(file==null||!file.exists()) {return;}
		
		loadEntityInfo_fromFile(file);
	}
	private void loadEntityInfo_fromFile(File file) throws Exception {
		Properties map=prop(file);
		if(map.isEmpty()) {return;}
		loadInfo_fromProp(map);
	}
	private void loadInfo_fromProp(Properties map) {
		Map<String,String> out=map_multiplicity();
		for(Iterator<Object> i=map.keySet().iterator();i.hasNext();) {
			String entityName=(String)i.next();
			// Keys starting with "#" are skipped.
			if(entityName.startsWith("#")) {continue;}
			String info=map.getProperty(entityName);
			// "Foo=multiple" or "Foo=list*" both give MULTIPLE; the word test ignores case, the
			// suffix test does not.
			if(info.equalsIgnoreCase("MULTIPLE")||info.endsWith("*")) {
				out.put(entityName,"MULTIPLE");
			}
			else if(info.equalsIgnoreCase("UNIQUE")||info.endsWith("+")) {
				// "Bar=UNIQUE" or "Bar=one+" both give UNIQUE.
				out.put(entityName,"UNIQUE");
			}
			else {
				// Any other value leaves the entity's earlier setting, default or loaded, as it
				// was.
				printW(this,"loadInfo_fromProp(Properties)","Invalid entity info: "+info);
			}
		}
	}
	//============================================================================================================================
}
