package gus05.manager.gus.kassia.layer3.t17.initentityclassholder;

import gus05.framework.features.Retrieve;
import gus05.manager.gus.kassia.layer3.KS3_data;

import java.util.Iterator;

/**
 * Entity class holder registered as "app.entityclassholder": gives the class of an entity name,
 * from the entities loaded with the application ("inside"), else from the entity class loader.
 * An unknown name gives null.
 */
public class T17 extends KS3_data implements Retrieve {

	public static void initEntityClassHolder() throws Exception {
		putPoolMap("app.entityclassesmap");
		putPoolMap("app.entityoriginesmap");
		map_entityClasses().putAll(entities);
		for (Iterator it = entities.keySet().iterator(); it.hasNext();) {
			map_entityOrigines().put(it.next(), "inside");
		}
		putPool("app.entityclassholder", new T17());
	}

	public Object retrieve(String entityName) throws Exception {
		if (!map_entityClasses().containsKey(entityName)) {
			Retrieve loader = entityClassLoader();
			Object entityClass = loader != null ? loader.retrieve(entityName) : null;
			if (entityClass != null) {
				map_entityClasses().put(entityName, entityClass);
			}
		}
		return map_entityClasses().get(entityName);
	}
}
