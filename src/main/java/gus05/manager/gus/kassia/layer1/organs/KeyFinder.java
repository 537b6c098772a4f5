package gus05.manager.gus.kassia.layer1.organs;

import gus05.manager.gus.kassia.layer1.Source;

/**
 * This class is used by KassiaApp to find the mapping 
 * (From a Source to an Object key) 
 **/
public interface KeyFinder {

	String findKey(Source src) throws Exception;
}
