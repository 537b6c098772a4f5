package gus05.manager.gus.kassia.layer2.organs_impl;

import gus05.framework.features.Register;
import gus05.framework.features.Transform;
import gus05.manager.gus.kassia.layer1.Source;
import gus05.manager.gus.kassia.layer1.organs.KeyFinder;
import gus05.manager.gus.kassia.layer2.KassiaSystem;

import java.util.Map;

/**
 * Implementation of the KeyFinder class. Finds the id that maps to a source.
 * @see KassiaSystem
 *
 */
public class Impl_KeyFinder implements KeyFinder{

	/**
	 * finds the id that maps to a source
	 */
	public String findKey(Source src) throws Exception {
		String key = findValue(src);
		// Null and empty keys are rejected here, before recording, so the mapping recorder only
		// sees non-empty keys.
		if(key==null)
			throw new Exception("Invalid mapping for source ["+src+"]: null value");
		else if(key.equals(""))
			throw new Exception("Invalid mapping for source ["+src+"]: empty value");
		recordCall(src, key);
		return key;
	}
	
	/**
	 * Finds the id that maps to a source without any feature (except the alias search)
	 * @param src source
	 * @return id that maps to the source
	 * @throws Exception any error related with the transform and retrieve utilities
	 */
	private String findValue(Source src) throws Exception{
		Transform t = KassiaSystem.findMappingHandler();
		
		//check if type mapping handler exists
		if(t!=null){
			// A mapping handler replaces the map lookup entirely; it receives entity and id and
			// must return a String.
			Object[] values = toDataTab(src);
			return (String)t.transform(values);
		}else{//no mapping handler
			Map map = determineMap(src);
			String value = determineValue(map, src);
			//found key ?
			if(map.containsKey(value)){
				// The lookup is chained once: if the source maps to "a" and "a" maps to "b", the
				// key is "b", with no further hops.
				return (String)map.get(value);
			}else{
				return value;
			}
		}
	}

	/**
	 * determines a map as a retrieve utility for a given source
	 * @param src source
	 * @return a map retrieve utility for the given source
	 */
	private Map determineMap(Source src) {
		//get the map id
		String mapID = "mapping." + src.getEntityName();
			
		//try to get corresponding map
		Map m = (Map) KassiaSystem.find(mapID);
		// A per-entity map named "mapping.<entityName>" takes precedence over the default map.
		if(m!=null)
			return m;
			
		//try to return default map
		return KassiaSystem.mapping;
	}

	/**
	 * returns the value that maps to an object and that specifically depends on a map
	 * @param map map
	 * @param src source
	 * @return value corresponding to the specific object depending on the map
	 */
	private String determineValue(Map map, Source src){
		//try on the keys defined by source, in order of priority 
		String key = src.toString();
		// Keys are tried in the order toString, getPseudoKey, getIdKey; the first one present in the
		// map wins.
		if(map.containsKey(key))
			return (String)map.get(key);
		key = src.getPseudoKey();
		if(map.containsKey(key))
			return (String)map.get(key);
		key = src.getIdKey();
		if(map.containsKey(key))
			return (String)map.get(key);
		//try on id (if not, the id will be returned)
		return src.getId();
	}

	/**
	 * registers the couple source-id in the kassia system
	 * @param src source
	 * @param key id
	 */
	private void recordCall(Source src, String key){		
		// A recording failure is reported but never stops the key from being returned.
		try{
			Register r = KassiaSystem.findMappingRecorder();
			if(r!=null){
				r.register(src.toString(), key);
			}
		}catch(Exception e){
			KassiaSystem.err(this, "recordCall(Source,String)", e);
		}
	}
	
	/**
	 * translates the source into a data tab for the kassia transform utilities
	 * @param src source
	 * @return data tab corresponding to the source
	 */
	private Object[] toDataTab(Source src){
		return new Object[]{src.getEntity(), src.getId()};
	}
	
	
}
