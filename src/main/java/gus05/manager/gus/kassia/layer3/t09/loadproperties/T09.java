/*
 * Builds the application properties from launch parameters, a property file and an optional list
 * of further sources, in a fixed order. Parameters prefixed p1., p2. and p3. are applied, with the
 * prefix removed, before the property file, after it, and after the sequence sources. The sequence
 * named by sequence.prop is read only after the file and the p2 parameters have been applied.
 * Loading ends by forcing an exit when debug.autoexit is true.
 */
package gus05.manager.gus.kassia.layer3.t09.loadproperties;

import gus05.manager.gus.kassia.layer3.KS3_data;

import java.io.File;
import java.net.URL;
import java.util.Iterator;
import java.util.Properties;

public class T09 extends KS3_data{

public static void loadProperties(){
	loadProperties_fromParams1();
	loadProperties_fromPropFile();
	loadProperties_fromParams2();
	loadProperties_fromSequence();
	loadProperties_fromParams3();
	autoExit_prop();
	}
private static void loadProperties_fromParams1(){
	Iterator it=params.keySet().iterator();
	while(it.hasNext()){
		String key=(String)it.next();
		if(key.startsWith("p1.")){
			String value=getParam(key);
			String key0=key.substring("p1.".length());
			setProperty_param(key0,value);
			}
		}
	// Set after the p1. loop, so a root parameter comes after any p1.path.rootdir value.
	if(hasParam("root")){
		String root=getParam("root");
		setProperty_param("path.rootdir",root);
		}
	}
private static void loadProperties_fromParams2(){
	Iterator it=params.keySet().iterator();
	while(it.hasNext()){
		String key=(String)it.next();
		if(key.startsWith("p2.")){
			String value=getParam(key);
			String key0=key.substring("p2.".length());
			setProperty_param(key0,value);
			}
		}
	}
private static void loadProperties_fromParams3(){
	Iterator it=params.keySet().iterator();
	while(it.hasNext()){
		String key=(String)it.next();
		if(key.startsWith("p3.")){
			String value=getParam(key);
			String key0=key.substring("p3.".length());
			setProperty_param(key0,value);
			}
		}
	}
private static void loadProperties_fromPropFile(){
	try{
		File f=findPropFile();
		// Records the chosen file under path.propfile; if that file does not exist,
		// loadProperties_file skips it without error.
		map_files().put("path.propfile",f);
		loadProperties_file(f);
	}catch(Exception e){
		err(T09.class,"loadProperties_fromPropFile()",e);
	}
	}
/**
 * Falls back in order: path.propfile, then app.properties in path.rootdir, then app.properties in
 * DIR_SYS_USERDIR.
 */
private static File findPropFile(){
	File f=file("path.propfile");
	if(f!=null)return f;
	File d=file("path.rootdir");
	if(d!=null)return new File(d,"app.properties");
	return new File(DIR_SYS_USERDIR,"app.properties");
	}
private static void loadProperties_fromSequence(){
try{
	if(!hasProp("sequence.prop"))return;
	String seq=getProp("sequence.prop");
	if(seq.equals(""))return;
	// Entries are separated by ; and handled by prefix; for example
	// "path.extra;inside.conf/a.properties" loads the file with ID path.extra, then the packaged
	// resource conf/a.properties. Any other prefix throws, which leaves earlier entries loaded and
	// skips later ones.
	String[] sequence=seq.split(";");
	for(int i=0;i<sequence.length;i++){
		String s=sequence[i];
		if(s.startsWith("path.")){
			File f=propID_toFile(s);
			loadProperties_file(f);
			continue;
			}
		if(s.startsWith("url.")){
			URL url=propID_toURL(s);
			loadProperties_url(url);
			continue;
			}
		if(s.startsWith("inside.")){
			Properties p=propID_inside(s);
			loadProperties_inside(p,s);
			continue;
			}
		throw new Exception(
			"Invalid prop sequence: ["+seq+"]"
			);
		}
	}catch(Exception e){
	err(T09.class,"loadProperties_fromSequence()",e);
	}
	}
private static void setProperty_param(String key,String value){
	// A parameter named just p1. gives an empty key, which is ignored.
	if(key.equals(""))return;
	setProp(key,value);
	printM(T09.class,"setProperties_param(String,String)","Property setted: ["+key+"="+value+"]");
	}
private static void loadProperties_file(File f)throws Exception{
	if(f==null||!f.exists())return;
	Properties p=prop(f);
	if(p.isEmpty())return;
	addProp(p);
	printM(T09.class,"loadProperties_file(File)","Prop file loaded: ["+f+"]");
	}
private static void loadProperties_url(URL url)throws Exception{
	if(url==null)return;
	Properties p=prop(url);
	if(p.isEmpty())return;
	addProp(p);
	printM(T09.class,"loadProperties_url(URL)","URL Prop loaded: ["+url+"]");
	}
private static void loadProperties_inside(Properties p,String location)throws Exception{
	if(p==null||p.isEmpty())return;
	addProp(p);
	printM(T09.class,"loadProperties_inside(Properties,String)","Inside Prop loaded: ["+location+"]");
	}
private static File propID_toFile(String path)throws Exception{
	File f=file(path);
	if(f==null)throw new Exception(
		"Property loading failed: file id not found: ["+path+"]"
		);
	return f;
	}
private static URL propID_toURL(String key)throws Exception{
	if(!hasProp(key))throw new Exception(
		"Property loading failed: url id not found: ["+key+"]"
		);
	// For url. entries the property value, not the ID, is the URL text.
	return new URL(getProp(key));
	}
private static Properties propID_inside(String id)throws Exception{
	String path=id.substring("inside.".length());
	return insideProp(path);
	}
private static void autoExit_prop(){
	if(booleanProp("debug.autoexit",false))forceExit();
	}

}
