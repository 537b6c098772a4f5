package gus05.manager.gus.kassia.layer3.t21.initentityclassloader_jar;

import gus05.framework.features.Transform;
import gus05.manager.gus.kassia.layer3.KS3_data;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;

/**
 * Registered as "app.entityclassloader.jar": turns a jar into a class loader over it. When
 * path.jarcachedir is defined, the jar is copied there first and the copy is loaded, so the
 * original stays free to be replaced.
 */
public class T21 extends KS3_data implements Transform {

	public static void initEntityClassLoader_Jar() throws Exception {
		putPool("app.entityclassloader.jar", new T21());
	}

	public Object transform(Object obj) throws Exception {
		File jar = (File) obj;
		File cacheDir = file("path.jarcachedir");
		if (cacheDir != null) {
			initDir(cacheDir);
			File copy = new File(cacheDir, jar.getName());
			copy(jar, copy);
			jar = copy;
		}
		return new URLClassLoader(new URL[] {jar.toURI().toURL()}, T21.class.getClassLoader());
	}
}
