package gus05.manager.gus.kassia.layer2.organs_impl;

import gus05.framework.core.Entity;
import gus05.manager.gus.kassia.layer1.organs.ErrorHandler;
import gus05.manager.gus.kassia.layer2.KassiaSystem;

/**
 * implementation of the ErrorHandler class. Handles the error with some predefined methods
 * of the KassiaSystem class.
 * @see KassiaSystem
 *
 */
public class Impl_ErrorHandler implements ErrorHandler{

	/**
	 * Delegates to KassiaSystem.err, so errors from every entity are reported in one place.
	 */
	public void handleError(Entity entity, String call, Exception exc) {
		KassiaSystem.err(entity, call, exc);
	}

}
