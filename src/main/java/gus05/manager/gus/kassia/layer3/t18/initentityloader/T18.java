package gus05.manager.gus.kassia.layer3.t18.initentityloader;

import gus05.framework.features.Give;
import gus05.manager.gus.kassia.layer3.KS3_data;

/**
 * Entity loader registered as "app.entityloader": it gets each entity name before an instance is
 * built, and refuses it when the property app.entityloadenabled is false.
 */
public class T18 extends KS3_data implements Give {

	public static void initEntityLoader() throws Exception {
		putPool("app.entityloader", new T18());
	}

	public void give(Object obj) throws Exception {
		if (!booleanProp("app.entityloadenabled", true)) {
			throw new Exception("Entity loading disabled: [" + obj + "]");
		}
	}
}
