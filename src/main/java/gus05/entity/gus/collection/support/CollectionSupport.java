package gus05.entity.gus.collection.support;

import gus05.framework.core.Entity;
import gus05.framework.features.Transform;
import gus05.manager.gus.kassia.layer2.tools.SupportSet;

import java.util.Set;

/**
 * Turns a set into a SupportSet holding the same elements, which notifies its listeners on each
 * change.
 */
public class CollectionSupport implements Entity, Transform {

	public String getName() {
		return "gus.collection.support";
	}

	public String getCreationDate() {
		return "2026.12.12";
	}

	public Object transform(Object obj) throws Exception {
		// Each call makes a new set named after this entity. obj must be a Set, or the cast throws
		// a ClassCastException.
		SupportSet set = new SupportSet(getName());
		set.addAll((Set) obj);
		return set;
	}
}
