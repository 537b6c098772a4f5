/*
 * Pools itself as "app.mainguibuilder". Its provide method builds the entity named by
 * "app.maingui" and returns that entity's Swing component. If this fails, it retries with
 * "app.maingui.failed".
 */
package gus05.manager.gus.kassia.layer3.t51.initmainguibuilder;

import gus05.framework.features.Graphic;
import gus05.framework.features.Provide;
import gus05.manager.gus.kassia.layer3.KS3_data;

import javax.swing.JComponent;

public class T51 extends KS3_data
implements Provide {
	
	// $BUILD {
	
	public static void initMainGuiProvider() {
		putPool("app.mainguibuilder", new T51());
	}

	// $BUILD }
	
	public Object provide()
	throws Exception {
		// When the property is unset the key is null, and build then returns null instead of
		// failing.
		String maingui = getProp("app.maingui", null);
		try {
			return build(maingui);
		}
		catch (Exception e) {
			String mainguifailed = getProp("app.maingui.failed", null);
			if (mainguifailed != null) {
				err(T51.class, "provide()", e);
				printM(this, "provide()", "Try and provide main gui with failed key");
				// A failure of this fallback build is not caught and propagates to the caller.
				return build(mainguifailed);
			}
			// With no fallback configured, the original wrapped exception is rethrown.
			throw e;
		}
	}
	
	private JComponent build(String key) 
	throws Exception {
		try {
			printM(this, "build(String)", "Providing main gui with key=[" + key + "]");
			if (key == null)
				return null;
			
			// An entity that is not a Graphic raises a ClassCastException, which is wrapped below
			// with the key in the message.
			Graphic g = (Graphic) provideUniqueEntity(key);
			return g.gui();
		}
		catch (Exception e) {
			String message = "Providing main gui failed with key=[" + key + "]";
			throw new Exception(message, e);
		}
	}
}
