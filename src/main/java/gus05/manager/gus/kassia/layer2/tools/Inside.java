package gus05.manager.gus.kassia.layer2.tools;

import gus05.framework.features.Retrieve;

import java.io.File;
import java.io.InputStream;
import java.net.JarURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;
import java.util.Properties;
import java.util.TreeSet;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/**
 * Reads the resources found on the class path under a root such as "/gus05/resource/gus/kassia/".
 * An absent resource gives null, and an absent folder an empty listing.
 */
public class Inside implements Retrieve {

	private String root;

	public Inside(String root) {
		// A trailing '/' is added so root and id join as "a/" + "b.txt". A root without a leading
		// '/' resolves against this class's package.
		this.root = root.endsWith("/") ? root : root + "/";
	}

	public URL url(String id) {
		return Inside.class.getResource(root + id);
	}

	public Object retrieve(String id) {
		return url(id);
	}

	public String text(String id) throws Exception {
		URL url = url(id);
		if (url == null) {
			return null;
		}
		try (InputStream is = url.openStream()) {
			// Decoded as UTF-8, whatever the platform charset.
			return new String(is.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	public Properties prop(String id) throws Exception {
		URL url = url(id);
		if (url == null) {
			return null;
		}
		Properties p = new Properties();
		try (InputStream is = url.openStream()) {
			p.load(is);
		}
		return p;
	}

	/**
	 * Names of the files directly inside the folder id, from a class directory or from a jar.
	 */
	public TreeSet<String> listing(String id) throws Exception {
		TreeSet<String> names = new TreeSet<String>();
		URL url = url(id);
		if (url == null) {
			return names;
		}
		if (url.getProtocol().equals("jar")) {
			JarURLConnection connection = (JarURLConnection) url.openConnection();
			// The slash keeps "r" from also matching entries of a folder "rx".
			String folder = connection.getEntryName() + "/";
			JarFile jar = connection.getJarFile();
			for (Enumeration<JarEntry> e = jar.entries(); e.hasMoreElements();) {
				String name = e.nextElement().getName();
				// Only files directly inside are kept. For "r/", "r/a.txt" gives "a.txt", while
				// "r/sub/" and "r/sub/b.txt" are skipped.
				if (name.startsWith(folder) && name.length() > folder.length()
						&& name.indexOf('/', folder.length()) == -1) {
					names.add(name.substring(folder.length()));
				}
			}
			return names;
		}
		// Subfolders are left out. An unreadable folder gives null from listFiles, and so an empty
		// listing.
		File[] files = new File(url.toURI()).listFiles(File::isFile);
		if (files != null) {
			for (File f : files) {
				names.add(f.getName());
			}
		}
		return names;
	}
}
