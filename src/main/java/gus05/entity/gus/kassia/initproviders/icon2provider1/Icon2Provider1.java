/*
 * Turns a key into an icon: the key is first passed to the service registered as
 * "gus.tostring.resourcecall.rule1", and the string it returns is looked up in the application's
 * icon provider. The register method accepts only the keys "entity" and "id" and rejects any other
 * key. Neither stored value is read by retrieve.
 */
package gus05.entity.gus.kassia.initproviders.icon2provider1;

import gus05.framework.core.Entity;
import gus05.framework.core.Outside;
import gus05.framework.core.Service;
import gus05.framework.features.Register;
import gus05.framework.features.Retrieve;
import gus05.framework.resources.IconProvider;

public class Icon2Provider1 implements Entity, Register, Retrieve {
	@Override
	public String getName() {return "gus.kassia.initproviders.icon2provider1";}
	@Override
	public String getCreationDate() {return "2010.08.06";}

	private Service resourceCallToString = Outside.service(this, "gus.tostring.resourcecall.rule1");
	private IconProvider iconProvider = (IconProvider) Outside.resource(this, "app.iconprovider");
	private Entity entity;
	private String id;

	public Icon2Provider1() throws Exception {
	}
	public void register(String key, Object o) throws Exception {
		if (key.equals("entity")) {       entity = (Entity) o;  return;}
		if (key.equals("id")) {           id = (String) o;      return;}
		throw new Exception("Unknown key: " + key);
	}
	public Object retrieve(String key) throws Exception {
		// The service result is cast to String, so a result of any other type throws a
		// ClassCastException. The provider then receives exactly that converted string, not the
		// original key.
		String k = (String) resourceCallToString.retrieve(key);
		return iconProvider.getIcon(k);
	}
}
