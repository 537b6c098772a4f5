/*
 * Registers under the key "actionbuilder" a provider that returns an ActionBuilder bound to the
 * requesting entity. Each build call wraps a key and an Execute into a Swing action whose id comes
 * from src(entity, key). The new action is handed to the pooled "app.actionhandler" Give, if one
 * exists, as soon as it is constructed. Firing the action runs the Execute, and any failure is
 * reported through err instead of reaching the Swing event code.
 */
package gus05.manager.gus.kassia.layer3.t48.initresourceprovider.actionbuilder;

import gus05.framework.core.Entity;
import gus05.framework.features.Execute;
import gus05.framework.features.Give;
import gus05.framework.features.Retrieve;
import gus05.framework.resources.ActionBuilder;
import gus05.manager.gus.kassia.layer3.tools.AbstractResourceProvider;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

public class T48 extends AbstractResourceProvider {

	// $BUILD {

	public static void initResourceProvider_actionBuilder() {
		map_providers().put("actionbuilder", new T48());
	}

	// $BUILD }

	@Override
	public Object retrieveResource(Entity entity, String id, String key)
	throws Exception {
		return new EntityActionBuilder(entity);
	}

	private class EntityActionBuilder
	implements ActionBuilder {
		private Entity entity;
		public EntityActionBuilder(Entity entity) {
			this.entity = entity;
		}
		public Action build(String key, Execute execute) {
			return new Action1(entity, key, execute);
		}
	}

	/**
	 * Besides acting as a Swing action, it exposes its four fields by name through retrieve, so
	 * holders of the action can read back what it wraps.
	 */
	private class Action1
	extends AbstractAction
	implements Retrieve {
		private String actionKey;
		private Execute execute;
		private Entity entity;
		private String actionId;
		public Action1(Entity entity, String actionKey, Execute execute) {
			this.actionKey = actionKey;
			this.execute = execute;
			this.entity = entity;
			// The id must be set before handleAction, because the handler receives this half-built
			// object and toString returns actionId.
			this.actionId = src(entity, actionKey);
			handleAction(this);
		}
		public void actionPerformed(ActionEvent e) {
			// The shared id is passed along so that an error report names the action that failed.
			execute(actionId, execute);
		}

		public String toString() {
			return actionId;
		}

		public Object retrieve(String key)
		throws Exception {
			if (key.equals("execute"))
				return execute;
			if (key.equals("entity"))
				return entity;
			if (key.equals("actionKey"))
				return actionKey;
			if (key.equals("actionId"))
				return actionId;
			// Lists the four names that retrieve accepts; any other key throws.
			if (key.equals("keys"))
				return new String[] { "execute", "entity", "actionKey", "actionId" };
			throw new Exception("Unknown key: [" + key + "]");
		}
	}

	private void execute(String actionId, Execute exe) {
		try {
			exe.execute();
		}
		catch (Exception e) {
			String message = "Action ID=[" + actionId + "] failed to execute";
			// The original failure is kept as the cause inside a new exception whose message
			// carries the action id.
			err(this, "execute(String,Execute)", new Exception(message, e));
		}
	}

	private void handleAction(Action action) {
		try {
			Give g = poolgive("app.actionhandler");
			// With no handler pooled, the action is still returned and works; it is simply not
			// handed on.
			if (g != null)
				g.give(action);
		}
		catch (Exception e) {
			err(this, "handleAction(Action)", e);
		}
	}
}
