/*
 * Base for an application entry point: its constructor records the start time, asks the subclass
 * for the five organs, installs a KassiaManager built from four of them as the Outside manager,
 * then hands the application, date and args to the launcher.
 */
package gus05.manager.gus.kassia.layer1;

import gus05.framework.core.Outside;
import gus05.manager.gus.kassia.layer1.organs.AppLauncher;
import gus05.manager.gus.kassia.layer1.organs.ErrorHandler;
import gus05.manager.gus.kassia.layer1.organs.KeyFinder;
import gus05.manager.gus.kassia.layer1.organs.ResourceProvider;
import gus05.manager.gus.kassia.layer1.organs.ServiceWrapper;

import java.util.Date;

public abstract class KassiaApp {

	protected KassiaApp(String[] args) {
		Date date = new Date();
		// These abstract builders run inside the superclass constructor, before any subclass field
		// initialisers, so implementations must not rely on subclass instance state.
		KeyFinder kf = buildKeyFinder();
		ResourceProvider rp = buildResourceProvider();
		ServiceWrapper sw = buildServiceWrapper();
		ErrorHandler eh = buildErrorHandler();
		AppLauncher al = buildAppLauncher();
		// The manager is installed before launchApp, so code run by the launcher can already go
		// through Outside.
		Outside.setManager(new KassiaManager(kf, rp, sw, eh));
		al.launchApp(this, date, args);
	}

	protected abstract KeyFinder buildKeyFinder();

	protected abstract ServiceWrapper buildServiceWrapper();

	protected abstract ResourceProvider buildResourceProvider();

	protected abstract ErrorHandler buildErrorHandler();

	protected abstract AppLauncher buildAppLauncher();

}
