package gus05.manager.gus.kassia.layer1.organs;

import gus05.manager.gus.kassia.layer1.Source;

/**
 * This class is used by KassiaApp to find and return 
 * the object mapped to the key
 **/
public interface ResourceProvider {

	Object provideResource(Source src, String key) throws Exception;
}
