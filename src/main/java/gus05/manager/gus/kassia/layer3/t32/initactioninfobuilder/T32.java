package gus05.manager.gus.kassia.layer3.t32.initactioninfobuilder;

import gus05.framework.core.Entity;
import gus05.framework.features.Retrieve;
import gus05.framework.features.Transform;
import gus05.manager.gus.kassia.layer3.KS3_data;

import java.util.Map;

import javax.swing.Action;

public class T32 extends KS3_data implements Transform {

	public static void initActionInfoBuilder() {
		putPool("app.actioninfobuilder", new T32());
	}

	// Transform
	public Object transform(Object obj) throws Exception {
		return findInfos((Action) obj);
	}

	/**
	 * Reads entity, actionKey and actionId from the action itself, so the action must also
	 * implement Retrieve.
	 */
	private String[] findInfos(Action action) throws Exception {
		Retrieve r = (Retrieve) action;
		Entity entity = (Entity) r.retrieve("entity");
		String actionKey = (String) r.retrieve("actionKey");
		String actionId = (String) r.retrieve("actionId");

		String entityName = entity.getName();
		String rule = searchForRule(actionId, actionKey);
		String ruleIcon = iconPart(rule);
		String ruleLing = labelPart(rule);

		String iconID = findIconID(entityName, ruleIcon, actionKey);
		String nameKey = findNameKey(entityName, ruleLing, actionKey);
		String descKey = findDescKey(entityName, ruleLing, actionKey);

		return new String[] { entityName, nameKey, descKey, iconID };
	}

	/**
	 * A rule is "icon#label" or just "label"; the rule map is optional and matched by actionId
	 * before actionKey.
	 */
	@SuppressWarnings("unchecked")
	private String searchForRule(String actionId, String actionKey) throws Exception {
		if (!hasProp("app.actioninfomap")) {
			return actionKey;
		}
		String dataID = getProp("app.actioninfomap");
		// Keys absent from the map fall back to actionKey itself as the rule.
		Map<String, String> map = (Map) getDataMap(dataID);
		if (map.containsKey(actionId)) {
			return map.get(actionId);
		}
		if (map.containsKey(actionKey)) {
			return map.get(actionKey);
		}
		return actionKey;
	}

	private String findIconID(String entityName, String ruleIcon, String actionKey) {
		// specified icon in rules
		if (hasIcon(entityName, ruleIcon)) {
			return ruleIcon;
		}

		// else, icon specified in actionKey
		if (hasIcon(entityName, actionKey)) {
			return actionKey;
		}

		// else, icon part of actionKey (not rules)
		if (hasIcon(entityName, iconPart(actionKey))) {
			return iconPart(actionKey);
		}

		// else, default icon
		return "DEFAULT";
	}

	private String findNameKey(String entityName, String ruleLing, String actionKey) {
		// specified ling in rules
		if (hasLing(entityName, "ACTION_NAME_" + ruleLing)) {
			return "ACTION_NAME_" + ruleLing;
		}

		// else, name specified in actionKey
		if (hasLing(entityName, "ACTION_NAME_" + actionKey)) {
			return "ACTION_NAME_" + actionKey;
		}

		// else, name specified in ruleLing
		if (hasLing(entityName, ruleLing)) {
			return ruleLing;
		}

		// else, name specified in actionKey (not rules)
		if (hasLing(entityName, actionKey)) {
			return actionKey;
		}

		// else, default name - ruleLing
		return ruleLing;
	}

	private String findDescKey(String entityName, String ruleLing, String actionKey) {
		// specified desc in rules
		if (hasLing(entityName, "ACTION_DESCRIPTION_" + ruleLing)) {
			return "ACTION_DESCRIPTION_" + ruleLing;
		}

		// else, desc specified in actionKey
		if (hasLing(entityName, "ACTION_DESCRIPTION_" + actionKey)) {
			return "ACTION_DESCRIPTION_" + actionKey;
		}

		// else, name as desc specified in rules
		if (hasLing(entityName, "ACTION_NAME_" + ruleLing)) {
			return "ACTION_NAME_" + ruleLing;
		}

		// else, name as desc specified in actionKey
		if (hasLing(entityName, "ACTION_NAME_" + actionKey)) {
			return "ACTION_NAME_" + actionKey;
		}

		// else, name specified in ruleLing
		if (hasLing(entityName, ruleLing)) {
			return ruleLing;
		}

		// else, name specified in actionKey (not rules)
		if (hasLing(entityName, actionKey)) {
			return actionKey;
		}

		// else, default desc - empty
		return "";
	}

	/**
	 * Splits only on the first "#": "ic#a#b" gives "ic"; no "#" gives null.
	 */
	private String iconPart(String value) {
		String[] n = value.split("#", 2);
		return (n.length == 2) ? n[0] : null;
	}

	/**
	 * Same split: "ic#a#b" gives "a#b"; with no "#" the whole value is the label.
	 */
	private String labelPart(String value) {
		String[] n = value.split("#", 2);
		return (n.length == 2) ? n[1] : n[0];
	}

}
