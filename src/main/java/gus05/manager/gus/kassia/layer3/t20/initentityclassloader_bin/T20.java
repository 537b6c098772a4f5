package gus05.manager.gus.kassia.layer3.t20.initentityclassloader_bin;

import gus05.framework.features.Transform;
import gus05.manager.gus.kassia.layer3.KS3_data;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;

/**
 * Registered as "app.entityclassloader.bin": turns a class directory into a class loader over it.
 */
public class T20 extends KS3_data implements Transform {

	public static void initEntityClassLoader_Bin() throws Exception {
		putPool("app.entityclassloader.bin", new T20());
	}

	public Object transform(Object obj) throws Exception {
		URL url = ((File) obj).toURI().toURL();
		return new URLClassLoader(new URL[] {url}, T20.class.getClassLoader());
	}
}
