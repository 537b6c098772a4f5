/*
 * Static helpers built on state inherited from KS1_ref: a pool of named objects, params, the
 * appArgs array, the inside object and the start date. Pool getters only cast what is stored, so
 * each key must hold an object of the expected type. Stream readers close the stream they are
 * given, and the write helpers close their PrintStream, so the caller hands over the stream. The
 * load counters and the lapse mark are static fields shared by every caller.
 */
package gus05.manager.gus.kassia.layer3;

import gus05.framework.features.Execute;
import gus05.framework.features.Filter;
import gus05.framework.features.Give;
import gus05.framework.features.Graphic;
import gus05.framework.features.Provide;
import gus05.framework.features.Register;
import gus05.framework.features.Retrieve;
import gus05.framework.features.Transform;
import gus05.framework.tools.DefaultSupport;
import gus05.manager.gus.kassia.layer2.tools.SupportList;
import gus05.manager.gus.kassia.layer2.tools.SupportMap;
import gus05.manager.gus.kassia.layer2.tools.SupportSet;

import java.applet.Applet;
import java.applet.AudioClip;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * Static helpers shared by the start tasks: pool access, file and resource reading and writing,
 * time and argument helpers, standard filters and transforms.
 */
public class KS2_tool extends KS1_ref {

	// ------------------------------------------------------------------ system constants

	public final static String SYS_JAVAVERSION = System.getProperty("java.version");
	public final static String SYS_USERLANGUAGE = System.getProperty("user.language");
	public final static File DIR_SYS_USERDIR = new File(System.getProperty("user.dir"));
	public final static File DIR_SYS_JAVAHOME = new File(System.getProperty("java.home"));

	// ------------------------------------------------------------------ pool

	public static void putPool(String key, Object value) {
		pool.put(key, value);
	}

	public static Object getPool(String key) {
		return pool.get(key);
	}

	public static boolean hasPool(String key) {
		return pool.containsKey(key);
	}

	/**
	 * The new empty SupportMap is named after its key, so printing it gives the key back.
	 */
	public static void putPoolMap(String key) {
		putPool(key, supMap(key));
	}

	public static void putPoolSet(String key) {
		putPool(key, supSet(key));
	}

	/**
	 * These getters only cast: a value of another type throws ClassCastException, and a null value
	 * comes back as null.
	 */
	public static Map poolmap(String key) {
		return (Map) getPool(key);
	}

	public static Set poolset(String key) {
		return (Set) getPool(key);
	}

	public static List poollist(String key) {
		return (List) getPool(key);
	}

	public static Retrieve poolret(String key) {
		return (Retrieve) getPool(key);
	}

	public static Give poolgive(String key) {
		return (Give) getPool(key);
	}

	public static Transform pooltran(String key) {
		return (Transform) getPool(key);
	}

	/**
	 * The cast is to the class DefaultSupport, so a SupportList or SupportMap stored under the key
	 * throws, even though both implement Support.
	 */
	public static DefaultSupport poolsup(String key) {
		return (DefaultSupport) getPool(key);
	}

	public static Register poolreg(String key) {
		return (Register) getPool(key);
	}

	public static Provide poolpro(String key) {
		return (Provide) getPool(key);
	}

	public static Execute poolexe(String key) {
		return (Execute) getPool(key);
	}

	public static SupportList supList(String name) {
		return new SupportList(name);
	}

	public static SupportSet supSet(String name) {
		return new SupportSet(name);
	}

	public static SupportMap supMap(String name) {
		return new SupportMap(name);
	}

	/** The public static final fields of the manager classes, by name. */
	public static Map constants() throws Exception {
		Map map = new HashMap();
		// getFields includes public fields inherited from KS1_ref. Non-string finals such as
		// nullPrintStream and trueFilter land in the map beside the strings.
		for (Field f : KS2_tool.class.getFields()) {
			int m = f.getModifiers();
			if (Modifier.isStatic(m) && Modifier.isFinal(m)) {
				map.put(f.getName(), f.get(null));
			}
		}
		return map;
	}

	// ------------------------------------------------------------------ arguments

	public static String getParam(String key) {
		return (String) params.get(key);
	}

	public static boolean hasParam(String key) {
		return params.containsKey(key);
	}

	/** An argument is a part of the argument line without '=', such as "console". */
	public static boolean hasArg(String arg) {
		// This is an exact, case-sensitive match against each element of appArgs, so "Console"
		// does not match "console".
		return Arrays.asList(appArgs).contains(arg);
	}

	public static boolean hasArgs() {
		return appArgs.length > 0;
	}

	public static boolean debug() {
		return hasArg(ARGVALUE_DEBUG);
	}

	public static boolean sysout() {
		return hasArg(ARGVALUE_SYSOUT);
	}

	public static boolean console() {
		return hasArg(ARGVALUE_CONSOLE);
	}

	// ------------------------------------------------------------------ inside

	public static URL insideURL(String id) {
		return inside.url(id);
	}

	public static String insideText(String id) throws Exception {
		return inside.text(id);
	}

	public static Properties insideProp(String id) throws Exception {
		return inside.prop(id);
	}

	public static Set<String> insideListing(String id) throws Exception {
		return inside.listing(id);
	}

	// ------------------------------------------------------------------ files

	public final static OutputStream nullOutput = OutputStream.nullOutputStream();
	public final static PrintStream nullPrintStream = new PrintStream(nullOutput);

	public final static FileFilter gifFileFilter = extensionFilter(".gif");
	public final static FileFilter pngFileFilter = extensionFilter(".png");
	public final static FileFilter propFileFilter = extensionFilter(".properties");
	public final static FileFilter jarFileFilter = extensionFilter(".jar");
	public final static FileFilter lingFileFilter = extensionFilter(".ling");
	public final static FileFilter wavFileFilter = extensionFilter(".wav");

	private static FileFilter extensionFilter(final String extension) {
		return new FileFilter() {
			public boolean accept(File f) {
				// Only regular files pass, and the name is lower-cased first: "LOGO.GIF" passes,
				// but a directory named "x.gif" does not.
				return f.isFile() && f.getName().toLowerCase().endsWith(extension);
			}
		};
	}

	/** The name without its extension: "menu_fr.ling" gives "menu_fr". */
	public static String getResourceName(String fileName) {
		int i = fileName.lastIndexOf('.');
		// The test i > 0 keeps a leading dot, so ".ling" stays whole. Only the last dot counts, so
		// "a.b.ling" gives "a.b". A name without a dot is returned as is.
		return i > 0 ? fileName.substring(0, i) : fileName;
	}

	public static String getResourceName(File file) {
		return getResourceName(file.getName());
	}

	/** A child file whose name has the characters that file systems refuse replaced by '_'. */
	public static File newFileOS(File dir, String name) {
		// Backslash, slash, colon, star, question mark, quote, both angle brackets and bar are
		// each replaced: "a:b/c" gives "a_b_c".
		return new File(dir, name.replaceAll("[\\\\/:*?\"<>|]", "_"));
	}

	public static String display(File f) {
		if (f == null) {
			return "null";
		}
		// Example: a missing file gives [/tmp/x] (does not exist), while an existing one gives the
		// bracketed path alone.
		return "[" + f.getAbsolutePath() + "]" + (f.exists() ? "" : " (does not exist)");
	}

	public static String text(InputStream is) throws Exception {
		try {
			// The text is always decoded as UTF-8, whatever the platform charset. The finally
			// closes the stream even when reading fails.
			return new String(is.readAllBytes(), StandardCharsets.UTF_8);
		} finally {
			is.close();
		}
	}

	public static String text(File f) throws Exception {
		return text(new FileInputStream(f));
	}

	public static String text(URL url) throws Exception {
		return text(url.openStream());
	}

	/** The lines of a text; an empty text has no line. */
	public static String[] toArray(String text) {
		// Without this check an empty text would come back as one empty line. Otherwise split
		// drops trailing empty strings, so "a\r\nb\n" gives the two lines a and b.
		if (text.equals("")) {
			return new String[0];
		}
		return text.split("\r?\n");
	}

	public static Properties prop(InputStream is) throws Exception {
		Properties p = new Properties();
		try {
			// load(InputStream) reads ISO 8859-1 with unicode escapes, unlike the UTF-8 text
			// readers.
			p.load(is);
		} finally {
			is.close();
		}
		return p;
	}

	public static Properties prop(File f) throws Exception {
		return prop(new FileInputStream(f));
	}

	public static Properties prop(URL url) throws Exception {
		return prop(url.openStream());
	}

	public static void writeProp(File f, Properties p) throws Exception {
		try (OutputStream os = new FileOutputStream(f)) {
			// The file is overwritten. A null comment adds no comment line beyond the timestamp
			// line that store always writes.
			p.store(os, null);
		}
	}

	public static void writeText(PrintStream out, String text) {
		out.print(text);
		// The stream is closed after writing, so the caller gives it up; passing System.out would
		// close the console output.
		out.close();
	}

	public static void writeList(PrintStream out, List list) {
		for (Object o : list) {
			// String.valueOf writes "null" for a null element. Output is one line per element, in
			// the collection's iteration order.
			out.println(String.valueOf(o));
		}
		out.close();
	}

	public static void writeSet(PrintStream out, Set set) {
		for (Object o : set) {
			out.println(String.valueOf(o));
		}
		out.close();
	}

	public static void copy(File in, File out) throws Exception {
		// An existing target file is replaced instead of causing a failure.
		Files.copy(in.toPath(), out.toPath(), StandardCopyOption.REPLACE_EXISTING);
	}

	// ------------------------------------------------------------------ icons and sounds

	public static int number_loadImageIcon = 0;
	/**
	 * These are running totals since class loading, never reset here: 3 icon loads taking 30 ms in
	 * all give a mean of 10 ms.
	 */
	public static long time_loadImageIcon = 0;
	public static int number_loadAudioClip = 0;
	public static long time_loadAudioClip = 0;

	public static ImageIcon loadImageIcon(URL url) {
		long t = millis();
		ImageIcon icon = new ImageIcon(url);
		time_loadImageIcon += millis() - t;
		number_loadImageIcon++;
		return icon;
	}

	public static AudioClip loadAudioClip(URL url) {
		long t = millis();
		AudioClip clip = Applet.newAudioClip(url);
		time_loadAudioClip += millis() - t;
		number_loadAudioClip++;
		return clip;
	}

	// ------------------------------------------------------------------ time

	private static long lastLapse = System.currentTimeMillis();

	public static long millis() {
		return System.currentTimeMillis();
	}

	/** Milliseconds since the previous call. */
	public static long lapse() {
		long now = millis();
		// The first call measures from class loading, when lastLapse was set. Every call moves the
		// mark, so two interleaved users split one interval between them.
		long lapse = now - lastLapse;
		lastLapse = now;
		return lapse;
	}

	public static long timeFromStart() {
		return millis() - appStartDate.getTime();
	}

	public static String timeFromStart_ms() {
		return ms(timeFromStart());
	}

	public static String ms(long time) {
		return time + " ms";
	}

	/** A time stamp that can also stand in a file name, e.g. "20101219_153000_250". */
	public static String now() {
		return new SimpleDateFormat("yyyyMMdd_HHmmss_SSS").format(new Date());
	}

	public static String startDate() {
		// This form contains colons, which newFileOS would replace, so it suits display rather
		// than file names; now() gives the file-safe form.
		return new SimpleDateFormat("yyyy.MM.dd HH:mm:ss").format(appStartDate);
	}

	/** Left-pads s with fill up to length n. */
	public static String formatN(String s, String fill, int n) {
		StringBuilder b = new StringBuilder(s);
		// fill is inserted whole each time, so a fill longer than one character can pass n:
		// formatN("7", "ab", 4) gives "abab7". A string already n long or longer is returned
		// unchanged.
		while (b.length() < n) {
			b.insert(0, fill);
		}
		return b.toString();
	}

	public static String formatN2(int n) {
		// 7 gives "07", 123 stays "123", and -5 stays "-5" because it is already two characters.
		return formatN("" + n, "0", 2);
	}

	// ------------------------------------------------------------------ statistics maps

	public static void keepMax(Map map, String key, long value) {
		// Values under the key must be Long; an Integer left there by increase throws
		// ClassCastException.
		Long old = (Long) map.get(key);
		// Only a strictly greater value is written, so an equal or smaller one makes no put at
		// all, and a SupportMap then sends no event.
		if (old == null || old < value) {
			map.put(key, value);
		}
	}

	public static void keepSum(Map map, String key, long value) {
		Long old = (Long) map.get(key);
		// Adding 5 then 7 under a new key stores 12. A sum past Long.MAX_VALUE wraps to a negative
		// number.
		map.put(key, old == null ? value : old + value);
	}

	public static void increase(Map map, String key) {
		Integer old = (Integer) map.get(key);
		// Counts are Integer, so two calls store 2. A Long stored by keepSum or keepMax under the
		// same key throws ClassCastException.
		map.put(key, old == null ? 1 : old + 1);
	}

	// ------------------------------------------------------------------ exceptions

	public static void printMessage(Exception e, PrintStream p) {
		p.println(e.getMessage());
	}

	public static void printCauses(Exception e, PrintStream p) {
		for (Throwable t = e; t != null; t = t.getCause()) {
			// An Exception wrapping an IOException prints two lines, and the second begins with
			// "caused by: ".
			p.println((t == e ? "" : "caused by: ") + t);
		}
	}

	public static void printStackTrace(Exception e, PrintStream p) {
		e.printStackTrace(p);
	}

	/** The innermost cause, shown as text. */
	public static String firstCauseToString(Exception e) {
		Throwable t = e;
		while (t.getCause() != null) {
			t = t.getCause();
		}
		return t.toString();
	}

	// ------------------------------------------------------------------ languages

	public static boolean isISO639_LanguageCode(String code) {
		// getISOLanguages lists two-letter lowercase codes, so "fr" passes while "FR" and "fra" do
		// not.
		return Arrays.asList(Locale.getISOLanguages()).contains(code);
	}

	// ------------------------------------------------------------------ standard objects

	public final static Filter trueFilter = new Filter() {
		public boolean filter(Object obj) {
			return true;
		}
	};

	public final static Filter falseFilter = new Filter() {
		public boolean filter(Object obj) {
			return false;
		}
	};

	public final static Transform idTransform = new Transform() {
		public Object transform(Object obj) {
			return obj;
		}
	};

	public final static Graphic panelGraphic = new Graphic() {
		public JComponent gui() {
			// Each call makes a new JPanel, so each result can sit in its own container; a Swing
			// component has only one parent.
			return new JPanel();
		}
	};

	public static JScrollPane scroll(JComponent comp) {
		return new JScrollPane(comp);
	}

	/** A filter telling whether a collection holds the object. */
	public static Filter filterCol(final Collection col) {
		return new Filter() {
			public boolean filter(Object obj) {
				// The collection is read at each call, not copied, so later changes to col change
				// the answer.
				return col.contains(obj);
			}
		};
	}

	/** A filter telling whether a map holds the object as a key. */
	public static Filter filterMap(final Map map) {
		return new Filter() {
			public boolean filter(Object obj) {
				// Only keys are tested, so a key mapped to null still passes.
				return map.containsKey(obj);
			}
		};
	}
}
