/*
 * Immutable value built from an entity name and an id, holding the three lookup keys that
 * RetrieveMapping tries in order. It can be built from a name and an id, or by parsing a "name@id"
 * string. Every constructor rejects an empty id.
 */
package gus05.entity.gus.kassia.fromendorf.retrievemapping;

import gus05.framework.core.Entity;

public final class Source
{
	private String name;
	private String pseudo;
	private String id;
	private String fullKey;
	private String pseudoKey;
	private String idKey;
	
	public Source(Entity entity, String id) throws Exception
	{
		// The entity's getName() supplies the name.
		this(entity.getName(), id);
	}
	
	public Source(String entityName, String id) throws Exception
	{
		if (id == null)
		{
			throw new Exception("Invalid call for entity " + entityName + ": null id");
		}
		
		if (id.equals(""))
		{
			throw new Exception("Invalid call for entity " + entityName + ": empty id");
		}
		
		this.id = id;
		
		name = entityName;
		// Example: name "gus.kassia.x" with id "t" gives pseudo "gus", idKey "@t", fullKey
		// "gus.kassia.x@t" and pseudoKey "gus@t". A name without a dot becomes its own pseudo.
		pseudo = name.split("\\.")[0];
		idKey = "@"+ id;
		
		fullKey = name + idKey;
		pseudoKey = pseudo + idKey;
	}
	
	public Source(String sourceValue) throws Exception
	{
		// The limit of 2 splits at the first "@" only. So "a.b@x@y" gives name "a.b" and id "x@y",
		// and text without "@" throws.
		String[] n = sourceValue.split("@", 2);
		if (n.length != 2)
		{
			throw new Exception("Invalid call for value: "+ sourceValue);
		}
		
		name = n[0];
		id = n[1];
		
		if (id.equals(""))
		{
			throw new Exception("Invalid call for entity " + name + ": empty id");
		}
		
		pseudo = name.split("\\.")[0];
		idKey = "@"+ id;
		
		// This equals name + "@" + id, because the split happens at the first "@".
		fullKey = sourceValue;
		pseudoKey = pseudo + idKey;
	}
	
	public String getId()
	{
		return id;
	}
	
	public String getEntityName()
	{
		return name;
	}
	
	public String getPseudo()
	{
		return pseudo;
	}
	
	public String toString()
	{
		return fullKey;
	}
	
	public String getPseudoKey()
	{
		return pseudoKey;
	}
	
	public String getIdKey()
	{
		return idKey;
	}
}
