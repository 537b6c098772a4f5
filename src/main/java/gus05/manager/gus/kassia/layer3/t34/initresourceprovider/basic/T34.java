/*
 * Registers twenty basic providers in the provider map under fixed names; each turns the info part
 * of a resource key into a value by parsing numbers, reading system settings or properties,
 * loading classes, or delegating to the pool, other providers and support collections. An existing
 * entry under the same name is replaced.
 */
package gus05.manager.gus.kassia.layer3.t34.initresourceprovider.basic;

import gus05.framework.core.Entity;
import gus05.framework.features.Retrieve;
import gus05.manager.gus.kassia.layer3.KS3_data;
import gus05.manager.gus.kassia.layer3.tools.AbstractResourceProvider;

import java.net.URL;
import java.util.Map;

public class T34 extends KS3_data {

	public static void initResourceProvider_basic() {
		Map m = map_providers();
		m.put("string", new Provider_String());
		m.put("boolean", new Provider_Boolean());
		m.put("integer", new Provider_Integer());
		m.put("long", new Provider_Long());
		m.put("double", new Provider_Double());
		m.put("systemprop", new Provider_SysProp());
		m.put("systemenv", new Provider_SysEnv());
		m.put("object", new Provider_Object());
		m.put("class", new Provider_Class());
		m.put("argument", new Provider_Argument());
		m.put("property", new Provider_Property());
		m.put("url", new Provider_Url());
		m.put("icon", new Provider_Icon());
		m.put("sound", new Provider_Sound());
		m.put("pool", new Provider_Pool());
		m.put("provider", new Provider_Provider());
		m.put("inside", new Provider_Inside());
		m.put("support.list", new Provider_SupList());
		m.put("support.set", new Provider_SupSet());
		m.put("support.map", new Provider_SupMap());
	}

	/**
	 * Returns the info text unchanged; a bare "string" key reaches here with an empty info and
	 * yields "".
	 */
	private static class Provider_String implements Retrieve {
		public Object retrieve(String key) throws Exception {
			return key;
		}
	}

	/**
	 * Never throws: "true" in any letter case gives true, and every other text, including "yes" or
	 * "", gives false.
	 */
	private static class Provider_Boolean implements Retrieve {
		public Object retrieve(String key) throws Exception {
			return Boolean.valueOf(key);
		}
	}

	/**
	 * Throws NumberFormatException for text such as "1.5" or a value past Integer.MAX_VALUE like
	 * "3000000000".
	 */
	private static class Provider_Integer implements Retrieve {
		public Object retrieve(String key) throws Exception {
			return Integer.valueOf(key);
		}
	}

	private static class Provider_Long implements Retrieve {
		public Object retrieve(String key) throws Exception {
			return Long.valueOf(key);
		}
	}

	/**
	 * Accepts forms like "1e3", giving 1000.0, and "NaN".
	 */
	private static class Provider_Double implements Retrieve {
		public Object retrieve(String key) throws Exception {
			return Double.valueOf(key);
		}
	}

	/**
	 * Yields null when the property is not set.
	 */
	private static class Provider_SysProp implements Retrieve {
		public Object retrieve(String key) throws Exception {
			return System.getProperty(key);
		}
	}

	/**
	 * Yields null when the variable is not set.
	 */
	private static class Provider_SysEnv implements Retrieve {
		public Object retrieve(String key) throws Exception {
			return System.getenv(key);
		}
	}

	/**
	 * Creates a new instance on every call, so the class needs an accessible no-argument
	 * constructor.
	 */
	private static class Provider_Object implements Retrieve {
		public Object retrieve(String key) throws Exception {
			return Class.forName(key).newInstance();
		}
	}

	private static class Provider_Class implements Retrieve {
		public Object retrieve(String key) throws Exception {
			return Class.forName(key);
		}
	}

	/**
	 * The info is a zero-based index into appArgs: "argument#0" gives the first; non-numeric text
	 * or an index past the end throws.
	 */
	private static class Provider_Argument implements Retrieve {
		public Object retrieve(String key) throws Exception {
			return appArgs[Integer.parseInt(key)];
		}
	}

	private static class Provider_Property implements Retrieve {
		public Object retrieve(String key) throws Exception {
			return getProp(key, null);
		}
	}

	/**
	 * The key is first tried as a property name whose value is the URL text; otherwise it is the
	 * URL itself, and malformed text throws MalformedURLException.
	 */
	private static class Provider_Url implements Retrieve {
		public Object retrieve(String key) throws Exception {
			return new URL(hasProp(key) ? getProp(key) : key);
		}
	}

	/**
	 * Extends AbstractResourceProvider, whose retrieveResource supplies the entity that icon1 uses
	 * with the key.
	 */
	private static class Provider_Icon extends AbstractResourceProvider {
		protected Object retrieveResource(Entity entity, String id, String key) throws Exception {
			return icon1(entity, key);
		}
	}

	private static class Provider_Sound extends AbstractResourceProvider {
		protected Object retrieveResource(Entity entity, String id, String key) throws Exception {
			return sound(entity, key);
		}
	}

	private static class Provider_Pool implements Retrieve {
		public Object retrieve(String key) throws Exception {
			return getPool(key);
		}
	}

	/**
	 * Returns the provider object itself, or null when no provider is registered under that name.
	 */
	private static class Provider_Provider implements Retrieve {
		public Object retrieve(String key) throws Exception {
			return map_providers().get(key);
		}
	}

	private static class Provider_Inside implements Retrieve {
		public Object retrieve(String key) throws Exception {
			return inside.retrieve(key);
		}
	}

	private static class Provider_SupList implements Retrieve {
		public Object retrieve(String key) throws Exception {
			return supList(key);
		}
	}

	private static class Provider_SupSet implements Retrieve {
		public Object retrieve(String key) throws Exception {
			return supSet(key);
		}
	}

	private static class Provider_SupMap implements Retrieve {
		public Object retrieve(String key) throws Exception {
			return supMap(key);
		}
	}

}
