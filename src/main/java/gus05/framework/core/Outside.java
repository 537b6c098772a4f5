package gus05.framework.core;

/**
 * Static access from an entity to the manager that the application registered at start.
 */
public final class Outside {

	/**
	 * Until setManager runs, every call fails with a NullPointerException. The last manager set is
	 * the one used.
	 */
	private static Manager manager;

	public static void setManager(Manager m) {
		manager = m;
	}

	public static Service service(Entity entity, String id) throws Exception {
		return manager.callService(entity, id);
	}

	public static Object resource(Entity entity, String id) throws Exception {
		return manager.callResource(entity, id);
	}

	public static void err(Entity entity, String id, Exception e) {
		manager.sendError(entity, id, e);
	}
}
