/*
 * Records each registered key and object in two application maps fetched once in the constructor:
 * one keyed by the call's nanosecond time, holding "key=object" text, and one from key to the
 * object itself.
 */
package gus05.entity.gus.kassia.initpool.mappingrecorder2;

import gus05.framework.core.Entity;
import gus05.framework.core.Outside;
import gus05.framework.features.Register;

import java.util.Map;

public class MappingRecorder2
    implements Entity , Register
{
    public String getName(){return "gus.kassia.initpool.mappingrecorder2";}
    public String getCreationDate(){return "2010.07.18";}
    
    private Map mappingTrackMap;
    private Map mappingRecordedMap;
    
    public MappingRecorder2()
        throws Exception
    {
        mappingTrackMap = (Map) Outside.resource(this,"app.mappingtrackmap");
        mappingRecordedMap = (Map) Outside.resource(this,"app.recordedmapping");
    }
    
    public void register(String key,Object obj)
        throws Exception
    {
        long t = System.nanoTime();
        // Two calls reading the same nanoTime value share one track key, so the later entry
        // replaces the earlier one.
        mappingTrackMap.put(""+t , key+"="+obj);
        mappingRecordedMap.put(key,obj);
    }
    
}
