/*
 * Holds the manager's global state in static fields and builds it once at startup. initSystem
 * creates the stores, then fills them in a fixed order: args, params parsed from them, the Inside
 * resource reader, props, entity classes, and an internal map exposing all of these; finally it
 * locks the five LockableMaps, while pool, mapping and errors are never locked here. A failure in
 * initSystem or startApplication prints the error, shows a dialog and exits with status 1. Lookups
 * through find check pool before internal.
 */
package gus05.manager.gus.kassia.layer2;

import gus05.framework.core.Entity;
import gus05.framework.features.Register;
import gus05.framework.features.Retrieve;
import gus05.framework.features.Transform;
import gus05.manager.gus.kassia.layer1.Source;
import gus05.manager.gus.kassia.layer2.tools.Inside;
import gus05.manager.gus.kassia.layer2.tools.LockableMap;
import gus05.manager.gus.kassia.layer2.tools.SupportList;
import gus05.manager.gus.kassia.layer2.tools.SupportMap;
import gus05.manager.gus.kassia.layer3.KS4_start;

import java.util.Date;
import java.util.Iterator;
import java.util.Properties;

import javax.swing.JOptionPane;

@SuppressWarnings("unchecked")
public class KassiaSystem {

	/**
	 * Also used as the default value of the app.build prop.
	 */
	public static final String MANAGERBUILD = "20101219";
	public static final String MANAGERID = "Kassia_" + MANAGERBUILD;

	public static final String INTERNAL_APPARGS = "internal.args";
	public static final String INTERNAL_APPOBJECT = "internal.object";
	public static final String INTERNAL_APPSTARTDATE = "internal.startdate";
	public static final String INTERNAL_MANAGERID = "internal.managerid";
	public static final String INTERNAL_MAP_INTERNAL = "internal.internalmap";
	public static final String INTERNAL_MAP_POOL = "internal.poolmap";
	public static final String INTERNAL_MAP_PROPS = "internal.propmap";
	public static final String INTERNAL_MAP_CLASSENTITY = "internal.entitymap";
	public static final String INTERNAL_MAP_MULTIPLICITY = "internal.multiplicitymap";
	public static final String INTERNAL_MAP_MAPPING = "internal.mapping";
	public static final String INTERNAL_MAP_PARAMS = "internal.params";
	public static final String INTERNAL_LIST_ERROR = "internal.errorlist";
	public static final String INTERNAL_INSIDE = "internal.inside";

	public static final String POOL_RESOURCEPROVIDER = "app.resourceprovider";
	public static final String POOL_RESOURCECHANGER = "app.resourcechanger";
	public static final String POOL_MAPPINGRECORDER = "app.mappingrecorder";
	public static final String POOL_MAPPINGHANDLER = "app.mappinghandler";
	public static final String POOL_SERVICEWRAPPER = "app.servicewrapper";

	public static final String ENTITYNAMESTART = "gus05.entity.";

	public static final String MULTIPLICITYVALUE_MULTIPLE = "MULTIPLE";
	public static final String MULTIPLICITYVALUE_UNIQUE = "UNIQUE";

	public static final String PARAM_ROOT = "root";
	public static final String PARAM_INSIDE = "inside";
	public static final String PARAM_PROP = "prop";
	public static final String PARAM_LOAD = "load";

	public static final String PARAMDEFAULT_INSIDE = "/gus05/resource/gus/kassia/";
	public static final String PARAMDEFAULT_PROP = "prop";
	public static final String PARAMDEFAULT_LOAD = "load";

	public static final String PROPKEY_APPNAME = "app.name";
	public static final String PROPKEY_APPTITLE = "app.title";
	public static final String PROPKEY_APPVERSION = "app.version";
	public static final String PROPKEY_APPBUILD = "app.build";

	public static final String APPDEFAULT_NAME = "Kassia_core1";
	public static final String APPDEFAULT_TITLE = "Kassia application";
	public static final String APPDEFAULT_VERSION = "N";

	public static final String INIT_THREADID = "KASSIA_INITIALIZATION_THREAD";

	/**
	 * Set by initSystem from the launcher's arguments.
	 */
	public static Date appStartDate;
	public static Object appObject;
	public static String[] appArgs;
	public static String appArgsLine;

	public static SupportList errors;
	public static SupportMap mapping;
	public static SupportMap pool;
	public static LockableMap props;
	public static LockableMap params;
	public static LockableMap entities;
	public static LockableMap entitiesMul;
	public static LockableMap internal;

	public static Inside inside;

	public static void initSystem(Object object, Date startDate, String[] args) {
		try {
			errors = new SupportList("errors");
			mapping = new SupportMap("mapping");
			pool = new SupportMap("pool");
			props = new LockableMap("props");
			params = new LockableMap("params");
			entities = new LockableMap("entities");
			entitiesMul = new LockableMap("entitiesMul");
			internal = new LockableMap("internal");

			appStartDate = startDate;
			appObject = object;
			// Order matters: params come from appArgs, the Inside root comes from the "inside"
			// param, props and entities are both read through inside, and initInternal stores
			// references to everything built before it.
			formatArgs(args);
			initParams();
			initInside();
			initProps();
			initEntities();
			initInternal();

			props.lock();
			params.lock();
			entities.lock();
			entitiesMul.lock();
			internal.lock();
		} catch (Exception e) {
			fatalError("initSystem", e);
		}
	}

	/** Joins the args with spaces, then splits on ';' (";;" stands for a literal ';'). */
	private static void formatArgs(String[] args) {
		// With no args appArgs is empty and appArgsLine is left unassigned.
		if (args.length == 0) {
			appArgs = new String[0];
			return;
		}
		StringBuilder builder = new StringBuilder(args[0]);
		for (int i = 1; i < args.length; i++) {
			builder.append(" " + args[i]);
		}
		appArgsLine = builder.toString();
		// Each ";;" is first swapped for a placeholder token so the split on ';' skips it, then
		// restored as ';'; limit -1 keeps trailing empty fields. Example: args ["a=1;b=x;;y", "z"]
		// join to "a=1;b=x;;y z" and split to ["a=1", "b=x;y z"].
		appArgs = appArgsLine.replace(";;", "\\u152").split(";", -1);
		for (int i = 0; i < appArgs.length; i++) {
			appArgs[i] = appArgs[i].replace("\\u152", ";");
		}
	}

	private static void initParams() throws Exception {
		for (int i = 0; i < appArgs.length; i++) {
			// Entries without '=' are ignored; limit 2 keeps later '=' in the value, so "x=a=b"
			// gives key "x" and value "a=b". A repeated key throws, which ends in fatalError.
			if (appArgs[i].contains("=")) {
				String[] parts = appArgs[i].split("=", 2);
				String key = parts[0];
				String value = parts[1];
				if (params.containsKey(key)) {
					throw new Exception("Param [" + key + "] is found many times inside args");
				}
				params.put(key, value);
			}
		}
	}
	
	private static void initInside() {
		String id = param(PARAM_INSIDE, PARAMDEFAULT_INSIDE);
		inside = new Inside(id);
	}

	private static void initProps() throws Exception {
		String id = param(PARAM_PROP, PARAMDEFAULT_PROP);
		Properties properties = inside.prop(id);
		if (properties != null) {
			props.putAll(properties);
		}
		// Values loaded from the prop resource win, because initProp only fills keys still
		// missing.
		initProp(PROPKEY_APPNAME, APPDEFAULT_NAME);
		initProp(PROPKEY_APPTITLE, APPDEFAULT_TITLE);
		initProp(PROPKEY_APPVERSION, APPDEFAULT_VERSION);
		initProp(PROPKEY_APPBUILD, KassiaSystem.MANAGERBUILD);
	}

	private static void initProp(String key, String value) {
		if (!props.containsKey(key)) {
			props.put(key, value);
		}
	}

	private static void initEntities() throws Exception {
		String id = param(PARAM_LOAD, PARAMDEFAULT_LOAD);
		Properties properties = inside.prop(id);
		if (properties != null) {
			initEntities(properties);
		}
	}

	private static void initEntities(Properties properties) throws Exception {
		Iterator it = properties.keySet().iterator();
		while (it.hasNext()) {
			String key = (String) it.next();
			String value = properties.getProperty(key);
			// Keys starting with '#' are skipped.
			if (!key.startsWith("#")) {
				initEntity(key, value);
			}
		}
	}

	/** The definition ends with '+' for a unique entity or '*' for a multiple one. */
	private static void initEntity(String key, String value) throws Exception {
		// Example: key "gus.tostring.resourcecall.rule1" with value
		// "gus.tostring.resourcecall.rule1.ResourceCallRule1+" gets the prefix, is marked UNIQUE
		// and loads gus05.entity.gus.tostring.resourcecall.rule1.ResourceCallRule1. A value
		// without a dot, such as "Impl*", is first prefixed with the key.
		if (!value.contains(".")) {
			value = key + "." + value;
		}
		if (!value.startsWith(ENTITYNAMESTART)) {
			value = ENTITYNAMESTART + value;
		}
		if (value.endsWith("+")) {
			entitiesMul.put(key, MULTIPLICITYVALUE_UNIQUE);
		} else if (value.endsWith("*")) {
			entitiesMul.put(key, MULTIPLICITYVALUE_MULTIPLE);
		} else {
			throw new Exception("Invalid internal entity definition: [" + value
					+ "] for entity [" + key + "]");
		}
		value = value.substring(0, value.length() - 1);
		// Class.forName fails on an unknown class, which aborts initialisation through fatalError.
		Class clazz = Class.forName(value);
		entities.put(key, clazz);
	}

	private static void initInternal() {
		internal.put(INTERNAL_APPARGS, appArgs);
		internal.put(INTERNAL_APPOBJECT, appObject);
		internal.put(INTERNAL_APPSTARTDATE, appStartDate);
		internal.put(INTERNAL_MANAGERID, MANAGERID);
		// The map stores itself, so code holding only the internal map can reach every store.
		internal.put(INTERNAL_MAP_INTERNAL, internal);
		internal.put(INTERNAL_MAP_POOL, pool);
		internal.put(INTERNAL_MAP_PROPS, props);
		internal.put(INTERNAL_MAP_CLASSENTITY, entities);
		internal.put(INTERNAL_MAP_MULTIPLICITY, entitiesMul);
		internal.put(INTERNAL_MAP_MAPPING, mapping);
		internal.put(INTERNAL_MAP_PARAMS, params);
		internal.put(INTERNAL_LIST_ERROR, errors);
		internal.put(INTERNAL_INSIDE, inside);
	}

	/**
	 * A pool entry shadows an internal entry with the same key; null means neither has it.
	 */
	public static Object find(String key) {
		if (pool.containsKey(key)) {
			return pool.get(key);
		}
		if (internal.containsKey(key)) {
			return internal.get(key);
		}
		return null;
	}

	public static String param(String key, String defaultValue) {
		if (params.containsKey(key)) {
			return (String) params.get(key);
		} else {
			return defaultValue;
		}
	}

	/**
	 * Each of these finders casts whatever is stored under its app.* key, so a missing entry gives
	 * null and a stored object of another type gives ClassCastException.
	 */
	public static Retrieve findResourceProvider() {
		return (Retrieve) find(POOL_RESOURCEPROVIDER);
	}

	public static Transform findResourceChanger() {
		return (Transform) find(POOL_RESOURCECHANGER);
	}

	public static Register findMappingRecorder() {
		return (Register) find(POOL_MAPPINGRECORDER);
	}

	public static Transform findMappingHandler() {
		return (Transform) find(POOL_MAPPINGHANDLER);
	}

	public static Transform findServiceWrapper() {
		return (Transform) find(POOL_SERVICEWRAPPER);
	}

	public static Entity createInternalEntity(String name) throws Exception {
		if (!entities.containsKey(name)) {
			throw new Exception("Unknown internal entity: [" + name + "]");
		}
		Class clazz = (Class) entities.get(name);
		return instanciateEntity(clazz, name);
	}

	/**
	 * Needs a no-argument constructor, and the new entity's getName must equal the key it was
	 * registered under, otherwise it throws.
	 */
	public static Entity instanciateEntity(Class clazz, String name) throws Exception {
		Entity entity = (Entity) clazz.newInstance();
		String entityName = entity.getName();
		if (!entityName.equals(name)) {
			throw new Exception(
					"Entity name conflict o:[" + name + "] i:[" + entityName + "]");
		}
		return entity;
	}

	public static void startApplication() {
		try {
			final String START = "start";
			final String DEFAULT_START = "kassia.init";
			// The default "kassia.init" runs KS4_start.start(); any other value must be a key of
			// the load resource, and that entity is instantiated without being kept.
			String startKey = param(START, DEFAULT_START);
			if (startKey.equals(DEFAULT_START)) {
				KS4_start.start();
			} else {
				createInternalEntity(startKey);
			}
		} catch (Exception e) {
			fatalError("startApplication", e);
		}
	}

	/**
	 * Records source, id, exception and the current time in the errors list without throwing.
	 */
	public static void err(Object source, String id, Exception e) {
		Object[] info = new Object[]{source, id, e, new Date()};
		errors.add(info);
	}

	private static void fatalError(String id, Exception e) {
		String m1 = "FATAL ERROR at " + id;
		String m2 = "Application will exit ...  System.exit(1)";
		System.err.println(m1);
		e.printStackTrace(System.err);
		System.err.println(m2);
		String message = m1 + "\n" + e + "\n\n" + m2;
		// The dialog blocks until dismissed, so the exit happens only after the user closes it.
		JOptionPane.showMessageDialog(null, message, "FATAL ERROR",
				JOptionPane.ERROR_MESSAGE);
		System.exit(1);
	}

	/**
	 * A Source yields its full key, an Entity its name, a Class its simple name, and any other
	 * object its class's simple name.
	 */
	public static String sourceName(Object s) {
		if (s == null) {
			return "null";
		}
		if (s instanceof Source) {
			return s.toString();
		}
		if (s instanceof Entity) {
			return ((Entity) s).getName();
		}
		if (s instanceof Class) {
			return ((Class) s).getSimpleName();
		}
		return s.getClass().getSimpleName();
	}

	public static String systemState() {
		// Labels follow the order of the sizes: errors, mapping, props, pool, params, entities,
		// internal; entitiesMul is not counted.
		return "[er,ma,pr,po,pa,en,in]=["
				+ errors.size() + ","
				+ mapping.size() + ","
				+ props.size() + ","
				+ pool.size() + ","
				+ params.size() + ","
				+ entities.size() + ","
				+ internal.size() + "]";
	}

}
