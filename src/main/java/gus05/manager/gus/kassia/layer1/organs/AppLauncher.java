package gus05.manager.gus.kassia.layer1.organs;

import java.util.Date;

/**
 * This class is used by KassiaApp to launch the application
 * (At the instance creation)
 **/
public interface AppLauncher {

	void launchApp(Object application, Date startDate, String[] args);
}
