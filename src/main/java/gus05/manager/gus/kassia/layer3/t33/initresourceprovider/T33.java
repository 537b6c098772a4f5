/*
 * Resolves a key to a resource for an entity and an id by choosing a named provider from the
 * provider map and passing it the rest of the key. Each request builds a fresh ResourceProvider1
 * that parses the key, finds or lazily registers the provider, and calls its retrieve. A missing
 * provider is aliased through a "provider.<id>" property, or "entity" for "default", and cached
 * under the requested ID. On failure, a pooled "app.resourcepreparation" transformer may supply a
 * new key for one retry.
 */
package gus05.manager.gus.kassia.layer3.t33.initresourceprovider;

import gus05.framework.core.Entity;
import gus05.framework.features.Register;
import gus05.framework.features.Retrieve;
import gus05.framework.features.Transform;
import gus05.manager.gus.kassia.layer3.tools.AbstractResourceProvider;

import java.util.Map;

public class T33 extends AbstractResourceProvider {

	public static void initResourceProvider() throws Exception {
		putPoolMap("app.providers");
		putPool("app.resourceprovider", new T33());
	}

	protected Object retrieveResource(Entity entity, String id, String key) throws Exception {
		return new ResourceProvider1(entity, id).retrieve(key);
	}

	/**
	 * Holds one request's state; analyzeKey overwrites providerID and info, so an instance serves
	 * a single key plus at most one prepared retry.
	 */
	private class ResourceProvider1 implements Retrieve {

		private Entity entity;
		private String id;
		private String providerID;
		private String info;

		public ResourceProvider1(Entity entity, String id) {
			this.entity = entity;
			this.id = id;
		}

		private String src() {
			return entity.getName() + "@" + id;
		}

		@Override
		public String toString() {
			return " source=[" + src() + "] providerID=[" + providerID + "] info=[" + info + "]";
		}

		public Object retrieve(String key) throws Exception {
			// Parsing sits outside the try, so a null or empty key fails at once without the
			// preparation fallback.
			analyzeKey(key);
			try {
				return provideResource();
			} catch (Exception e) {
				return prepareAndprovideResource(e);
			}
		}

		private void analyzeKey(String key) throws Exception {
			if (key == null) {
				throw new Exception("Invalid null key");
			} else if (key.equals("")) {
				throw new Exception("Invalid empty key");
			} else if (key.contains("#")) {
				String[] n = key.split("#", 2);
				providerID = n[0];
				info = n[1];
			} else if (map_providers().containsKey(key)) {
				providerID = key;
				info = "";
			} else if (hasPool(key)) {
				providerID = "pool";
				info = key;
			} else {
				providerID = "default";
				info = key;
			}
		}

		private Object provideResource() throws Exception {
			try {
				Map m = map_providers();
				if (!m.containsKey(providerID)) {
					tryAndInitProvider(m, providerID);
				}
				// Checked again because the lazy init adds nothing when no alias ID exists.
				if (!m.containsKey(providerID)) {
					throw new Exception("Unknown resource provider: [" + providerID + "]");
				}

				Retrieve provider = (Retrieve) m.get(providerID);
				return provideResource(provider);

			} catch (Exception e) {
				String message = "Resource call failed: " + toString();
				throw new Exception(message, e);
			}
		}

		private Object provideResource(Retrieve provider) throws Exception {
			try {
				// The request's id and entity are registered on the shared provider just before
				// retrieve so it can use them.
				if (provider instanceof Register) {
					((Register) provider).register("id", id);
					((Register) provider).register("entity", entity);
				}
				return provider.retrieve(info);

			} catch (Exception e) {
				String message = "Resource provider failed: [" + providerID + "]";
				throw new Exception(message, e);
			}
		}

		private Object prepareAndprovideResource(Exception e) throws Exception {
			Transform t = pooltran("app.resourcepreparation");
			if (t == null) {
				throw e;
			}
			printW(this, "prepareAndprovideResource(Exception)", "Try and prepare resource after error: " + e);
			Object[] data = { entity, id, providerID, info, e };
			String newKey = null;
			try {
				newKey = (String) t.transform(data);
				analyzeKey(newKey);
				return provideResource();

			} catch (Exception ee) {
				printW(this, "prepareAndprovideResource(Exception)", "Resource preparation failed with new key=[" + newKey + "]: err=" + ee.getMessage());
				// The preparation error is only logged; the caller gets the first exception.
				throw e;
			}
		}

	}

	private void tryAndInitProvider(Map m, String id) throws Exception {
		Object provider = buildProvider(m, id);
		if (provider != null) {
			m.put(id, provider); // register new provider in map
		}
	}

	private Object buildProvider(Map m, String id) throws Exception {
		String otherID = findOtherProviderID(id);
		if (otherID == null) {
			return null;
		}
		// Example: "default" with no "provider.default" property maps to "entity"; if "entity" is
		// registered, that same provider is also stored under "default".
		if (m.containsKey(otherID)) {
			return m.get(otherID);
		}

		try {
			return provideUniqueEntity(otherID);
		} catch (Exception e) {
			String message = "Resource provider creation failed with second ID: [" + otherID + "]";
			throw new Exception(message, e);
		}
	}

	private String findOtherProviderID(String id) {
		if (hasProp("provider." + id)) {
			return getProp("provider." + id);
		}
		if (id.equals("default")) { // default provider falls back to the entity provider
			return "entity";
		}
		return null;
	}

}
