/*
 * Creates entities by name and keeps per-name statistics in seven pool maps: instance counts,
 * creation dates, last-used dates, last, maximum and summed build times, and a creation track. The
 * class is resolved through the pooled entity class holder and then instantiated. Each attempt is
 * logged in the track; on failure the track and last build time are updated and the error is
 * rethrown, wrapped.
 */
package gus05.manager.gus.kassia.layer3.t16.initentitygenerator;

import gus05.framework.core.Entity;
import gus05.framework.features.Retrieve;
import gus05.framework.features.Transform;
import gus05.manager.gus.kassia.layer3.KS3_data;

public class T16 extends KS3_data implements Retrieve,Transform {
	//============================================================================================================================
	public static void initEntityGenerator() throws Exception {
		putPoolMap("app.entityinstancenumbersmap");
		putPoolMap("app.entitycreationdatesmap");
		putPoolMap("app.entitylastuseddatesmap");
		putPoolMap("app.entitylastbuildtimesmap");
		putPoolMap("app.entitymaxbuildtimesmap");
		putPoolMap("app.entitysumbuildtimesmap");
		putPoolMap("app.entitycreationtrackmap");
		
		// A single pooled generator; it keeps no state of its own, only the pool maps.
		putPool("app.entitygenerator",new T16());
	}
	//============================================================================================================================
	@Override
	public Object retrieve(String entityName) throws Exception { // entityName cannot be null nor empty
		return createEntity_(entityName);
	}
	@Override
	public Object transform(Object entityName) throws Exception { // entityName cannot be null nor empty
		return createEntity_((String)entityName);
	}
	//============================================================================================================================
	private Entity createEntity_(String entityName) throws Exception {
		if(entityName==null) {
			throw new Exception("Attempt to create entity with null name");
		}
		if(entityName.equals("")) {
			throw new Exception("Attempt to create entity with empty name");
		}
		Class<?> entityClass=null;
		try {
			long t0=System.nanoTime();
			// Track entries are keyed by nanoTime text: ">" marks a start, "<" a finish, and "?"
			// or "#" a failure.
			map_creationTrack().put(""+t0,">"+entityName);
			entityClass=retrieveEntityClass(entityName);
			// Recorded before instantiation, so the date is set even if instantiation then fails.
			map_lastUsedDates().put(entityName,now());
			Entity entity=instanciateEntity(entityClass,entityName);
			long t1=System.nanoTime();
			map_creationTrack().put(""+t1,"<"+entityName);
			String creationDate=entity.getCreationDate();
			// For example t0=1000 and t1=4500 give a build time of 3500 nanoseconds.
			long t=t1-t0;
			map_creationDates().put(entityName,creationDate);
			map_lastBuildTime().put(entityName,t);
			keepMax(map_maxBuildTime(),entityName,t);
			keepSum(map_sumBuildTime(),entityName,t);
			// Counted only on success, since a failure jumps to the catch first.
			increase(map_instanceNumber(),entityName);
			return entity;
		}
		catch(Exception e) {
			// "?" means the class was never resolved, "#" means it was found but building the
			// entity failed.
			String prefix=entityClass==null?"?":"#";
			String error=prefix+entityName+"    ("+firstCauseToString(e)+")";
			map_creationTrack().put(""+System.nanoTime(),error);
			// Max and sum maps are left untouched on failure.
			map_lastBuildTime().put(entityName,-1L); // -1 indicates build failed for entity entityName
			String msg="Entity creation failed: ["+entityName+"]";
			throw new Exception(msg,e);
		}
	}
	private Class<?> retrieveEntityClass(String entityName) throws Exception {
		Retrieve provider=entityClassHolder();
		// Thrown inside the try of createEntity_, so it is recorded with the "?" prefix.
		if(provider==null) {throw new Exception("No entity class holder available inside pool");}
		Class<?> entityClass=(Class<?>)provider.retrieve(entityName);
		// A holder that returns null is treated as an unknown entity.
		if(entityClass==null) {
			throw new Exception("Class not found for entity: ["+entityName+"]");
		}
		return entityClass;
	}
	//============================================================================================================================
}
