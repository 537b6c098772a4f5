/*
 * Fills a Swing Action's name, tooltip and icon: give passes the Action to the pooled
 * "app.actioninfobuilder" transformer for four strings, turns the two text keys into strings with
 * ling and the icon ID into an Icon with icon1, all for the named entity, and stores them on the
 * Action. That builder must be pooled before give runs.
 */
package gus05.manager.gus.kassia.layer3.t31.initactionupdater;

import gus05.framework.features.Give;
import gus05.framework.features.Transform;
import gus05.manager.gus.kassia.layer3.KS3_data;

import javax.swing.Action;
import javax.swing.Icon;

public class T31 extends KS3_data implements Give {

	public static void initActionUpdater() {
		putPool("app.actionupdater", new T31());
	}

	// Give
	public void give(Object obj) throws Exception {
		updateAction((Action) obj);
	}

	private void updateAction(Action action) throws Exception {
		try {
			String[] infos = buildInfos(action);
			if (infos.length != 4) {
				throw new Exception("Wrong info number for action: " + action + " (" + infos.length + " infos found)");
			}

			String entityName = infos[0];
			String nameKey = infos[1];
			String descKey = infos[2];
			String iconID = infos[3];

			final String actionName = ling(entityName, nameKey);
			final String actionDesc = ling(entityName, descKey);
			final Icon actionIcon = icon1(entityName, iconID);

			action.putValue(Action.NAME, actionName);
			action.putValue(Action.SHORT_DESCRIPTION, actionDesc);
			action.putValue(Action.SMALL_ICON, actionIcon);

		} catch (Exception e) {
			String message = "Action update failed: [" + action + "]";
			throw new Exception(message, e);
		}
	}

	private String[] buildInfos(Action action) throws Exception {
		Transform t = pooltran("app.actioninfobuilder");
		if (t == null) {
			throw new Exception("ActionInfoBuilder not available inside pool");
		}
		return (String[]) t.transform(action);
	}

}
