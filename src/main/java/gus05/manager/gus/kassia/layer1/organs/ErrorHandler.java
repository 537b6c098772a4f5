package gus05.manager.gus.kassia.layer1.organs;

import gus05.framework.core.Entity;

/**
 * This class is used by KassiaApp to handle errors (When Service send errors) 
 **/
public interface ErrorHandler {

	void handleError(Entity entity, String id, Exception e);
}
