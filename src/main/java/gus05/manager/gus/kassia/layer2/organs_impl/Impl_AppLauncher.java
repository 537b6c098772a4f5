package gus05.manager.gus.kassia.layer2.organs_impl;

import gus05.manager.gus.kassia.layer1.organs.AppLauncher;
import gus05.manager.gus.kassia.layer2.KassiaSystem;

import java.util.Date;

/**
 * implementation of the AppLauncher organ. This implementation initializes Kassia and then starts
 * the application.
 *
 * @see KassiaSystem
 *
 */
public class Impl_AppLauncher implements AppLauncher, Runnable{

	/**
	 * initializes Kassia and starts the application
	 */
	public void launchApp(Object mainInstance, Date startDate, String[] args)  {
		// Runs on the caller's thread, so the system is fully initialized before the application
		// thread below is started.
		KassiaSystem.initSystem(mainInstance, startDate, args);
		//Kassia core is initialized. We may now start the application in its own thread.
		new Thread(this, "KASSIA_INITIALIZATION_THREAD").start();
	}
	
	public void run(){
		KassiaSystem.startApplication();
	}

}
