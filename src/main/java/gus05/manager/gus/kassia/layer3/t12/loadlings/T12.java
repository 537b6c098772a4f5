/*
 * Loads translation strings from properties resources, inside the application or in files found by
 * path ID. Each key is stored in a shared map under key plus "_" plus a language code. The code is
 * taken from the resource name, and each code is also added to a shared language set. Both pool
 * entries are put before load runs.
 */
package gus05.manager.gus.kassia.layer3.t12.loadlings;

import gus05.manager.gus.kassia.layer3.tools.AbstractResourceLoader;

import java.io.File;
import java.util.Iterator;
import java.util.Properties;
import java.util.Set;

public class T12 extends AbstractResourceLoader {
	//============================================================================================================================
	public static void loadLings() throws Exception {
		putPoolMap("app.lingmap");
		putPoolSet("app.languageset");
		new T12().load("ling","sequence.ling","ling");
	}
	//============================================================================================================================
	@Override
	protected void load_fromInside_(int priority,String inside) throws Exception {
		Set<String> names=insideListing(inside);
		if(names==null) {return;}
		for(String name:names) {
			// The properties are read with the raw entry name, before it is turned into a resource
			// name.
			Properties ftl=insideProp(inside+"/"+name);
			name=getResourceName(name);
			loadLing(name,ftl);
		}
	}
	//============================================================================================================================
	@Override
	protected void load_fromPathID_(int priority,String pathID) throws Exception {
		File file=file(pathID);
		if(file==null||!file.exists()) {return;}
		if(file.isDirectory()) {
			loadLing_fromDir(file);
		}
		else if(file.isFile()&&lingFileFilter.accept(file)) {
			loadLing_fromFile(file);
		}
	}
	private void loadLing_fromDir(File dir) throws Exception {
		File[] files=dir.listFiles(lingFileFilter);
		for(int i=0;i<files.length;i++) {
			loadLing_fromFile(files[i]);
		}
	}
	private void loadLing_fromFile(File file) throws Exception {
		String name=getResourceName(file);
		Properties ftl=prop(file);
		loadLing(name,ftl);
	}
	private void loadLing(String name,Properties ftl) {
		// For example "messages_fr" gives "fr"; a name without an underscore gives the whole name.
		String ext=findLanguageExtension(name);
		if(!isISO639_LanguageCode(ext)) {
			String message="Invalid ling resource name: ["+name+"] ("+ext+" is not ISO639)";
			// An invalid code makes the whole resource be skipped with a warning, not just some
			// keys.
			printW(this,"loadLing(String,Properties)",message);
			return;
		}
		for(Iterator<Object> i=ftl.keySet().iterator();i.hasNext();) {
			String key=(String)i.next();
			String msg=ftl.getProperty(key);
			// For example key "title" from "messages_fr" is stored as "title_fr"; a later resource
			// with the same key and language overwrites it.
			map_lings().put(key+"_"+ext,msg);
			// The language is added inside the loop, so a resource with no keys adds no language.
			set_languages().add(ext);
		}
	}
	private String findLanguageExtension(String name) {
		// The limit of -1 keeps trailing empty parts, so "messages_" yields an empty extension.
		String[] tab=name.split("_",-1);
		return tab[tab.length-1];
	}
	//============================================================================================================================
}
