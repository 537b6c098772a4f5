/*
 * Lets an entity ask for services and resources by id, and report failures.
 */
package gus05.framework.core;

public interface Manager {

	Service callService(Entity entity, String id) throws Exception;

	Object callResource(Entity entity, String id) throws Exception;

	void sendError(Entity entity, String id, Exception e);
}
