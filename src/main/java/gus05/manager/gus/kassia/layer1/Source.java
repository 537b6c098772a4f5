/*
 * Identifies one call by entity and id and precomputes its lookup keys. Example: entity name
 * "gus.app.main" with id "x" gives pseudo "gus", idKey "@x", fullKey "gus.app.main@x" (also
 * returned by toString) and pseudoKey "gus@x".
 */
package gus05.manager.gus.kassia.layer1;

import gus05.framework.core.Entity;

public final class Source {

	private Entity entity;
	private String name;
	private String pseudo;
	private String id;
	private String fullKey;
	private String pseudoKey;
	private String idKey;

	public Source(Entity entity, String id) throws Exception {
		if (id == null) {
			throw new Exception("Invalid call for entity [" + entity.getName() + "]: null id");
		}
		if (id.equals("")) {
			throw new Exception("Invalid call for entity [" + entity.getName() + "]: empty id");
		}
		this.entity = entity;
		this.id = id;
		this.name = entity.getName();
		// The pseudo is the text before the first dot; a name with no dot gives the whole name.
		this.pseudo = name.split("\\.")[0];
		this.idKey = "@" + id;
		this.fullKey = name + idKey;
		this.pseudoKey = pseudo + idKey;
	}

	public String getId() {
		return id;
	}

	public Entity getEntity() {
		return entity;
	}

	public String getEntityName() {
		return name;
	}

	public String getPseudo() {
		return pseudo;
	}

	@Override
	public String toString() {
		return fullKey;
	}

	public String getPseudoKey() {
		return pseudoKey;
	}

	public String getIdKey() {
		return idKey;
	}

}
