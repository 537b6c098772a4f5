/*
 * Resolves a source reference to a string using the "mapping" resource map. transform turns its
 * argument into a Source, then findMapping does two rounds of lookup. firstEntry tries the full
 * key, the pseudo key and the "@id" key in that order, and falls back to the bare id. The result
 * is then looked up once more and replaced by its value if it is a key. A null or empty final
 * result raises an exception.
 */
package gus05.entity.gus.kassia.fromendorf.retrievemapping;

import gus05.framework.core.Entity;
import gus05.framework.core.Outside;
import gus05.framework.features.Transform;

import java.util.Map;

public class RetrieveMapping implements Entity, Transform
{
	private Map mapping;
	
	public String getName()
	{
		return "gus.kassia.fromendorf.retrievemapping";
	}
	
	public String getCreationDate()
	{
		return "2009.07.18";
	}
	
	public RetrieveMapping() throws Exception
	{
		mapping = (Map) Outside.resource(this, "mapping");
	}
	
	public Object transform(Object obj) throws Exception
	{
		Source src = buildSource(obj);
		
		return findMapping(src);
	}
	
	/**
	 * La donnee source peut etre :
	 * >> (Entity, String) de type Object[].
	 * >> String de type String.
	 */
	private Source buildSource(Object obj) throws Exception
	{
		if (obj instanceof String)
		{
			return new Source((String) obj);
		}
		
		if (obj instanceof Object[])
		{
			Object[] data = (Object[]) obj;
			
			// Only the array length is checked; elements of the wrong type fail in the casts below
			// with a ClassCastException.
			if (data.length != 2)
			{
				throw new Exception("Wrong data number: "+ data.length);
			}
			
			Entity entity = (Entity) data[0];
			String id = (String) data[1];
			
			return new Source(entity, id);
		}
		
		// A null obj fails earlier, with a NullPointerException from obj.getClass().
		throw new Exception("Invalid data type: "+ obj.getClass().getName());
	}
	
	/**
	 * Table des correspondances, ordre d'importance :
	 * >>> nom@id
	 * >>> pseudo@id
	 * >>> @id
	 * >>> id
	 */
	private String findMapping(Source src) throws Exception
	{
		// Worked example: source "gus.app.x@title" with mapping {"gus@title"→"k1", "k1"→"Hello"}.
		// The full key misses and the pseudo key "gus@title" gives "k1". The second lookup then
		// turns "k1" into "Hello".
		String entry = firstEntry(src);
		
		if (mapping.containsKey(entry))
		{
			entry = (String) mapping.get(entry);
		}
		
		// Null arises when the matching key is mapped to null in either round.
		if (entry == null)
		{
			throw new Exception("Invalid mapping for source [" + src + "]: null entry");
		}
		if (entry.equals(""))
		{
			throw new Exception("Invalid mapping for source [" + src + "]: empty entry");
		}
		
		return entry;
	}
	
	private String firstEntry(Source source)
	{
		String key1 = source.toString();
		if (mapping.containsKey(key1))
		{
			return (String) mapping.get(key1);
		}
		
		String key2 = source.getPseudoKey();
		if (mapping.containsKey(key2))
		{
			return (String) mapping.get(key2);
		}
		
		String key3 = source.getIdKey();
		if (mapping.containsKey(key3))
		{
			return (String) mapping.get(key3);
		}
		
		return source.getId();
	}
}
