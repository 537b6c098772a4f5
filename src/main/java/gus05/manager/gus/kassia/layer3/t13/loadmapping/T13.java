/*
 * Merges key/value mapping properties into the shared mapping table, from one inside resource and
 * from files found by path ID. Entries loaded later overwrite earlier ones with the same key.
 */
package gus05.manager.gus.kassia.layer3.t13.loadmapping;

import gus05.manager.gus.kassia.layer3.tools.AbstractResourceLoader;

import java.io.File;
import java.util.Properties;

public class T13 extends AbstractResourceLoader {
	//============================================================================================================================
	public static void loadMapping() throws Exception {
		new T13().load("mapping","sequence.mapping","mapping");
	}
	//============================================================================================================================
	@Override
	protected void load_fromInside_(int priority,String inside) throws Exception {
		// The inside location is read as a single properties resource, not as a listing.
		Properties map=insideProp(inside);
		// A null or empty result leaves the mapping unchanged.
		if(map==null||map.isEmpty()) {return;}
		
		mapping.putAll(map);
	}
	//============================================================================================================================
	@Override
	protected void load_fromPathID_(int priority,String pathID) throws Exception {
		File file=file(pathID);
		if(file==null||!file.exists()) {return;}

		loadMapping_fromFile(file);
	}
	private void loadMapping_fromFile(File file) throws Exception {
		Properties map=prop(file);
		// An empty file changes nothing.
		if(map.isEmpty()) {return;}
		mapping.putAll(map);
	}
	//============================================================================================================================
}
