/*
 * Default entry point: main constructs a KassiaMain, whose inherited constructor does all startup
 * work using the layer2 Impl_ organs supplied by the five builders. To change one organ, subclass
 * and override only its builder.
 */
package gus05.manager.gus.kassia.layer2;

import gus05.manager.gus.kassia.layer1.KassiaApp;
import gus05.manager.gus.kassia.layer1.organs.AppLauncher;
import gus05.manager.gus.kassia.layer1.organs.ErrorHandler;
import gus05.manager.gus.kassia.layer1.organs.KeyFinder;
import gus05.manager.gus.kassia.layer1.organs.ResourceProvider;
import gus05.manager.gus.kassia.layer1.organs.ServiceWrapper;
import gus05.manager.gus.kassia.layer2.organs_impl.Impl_AppLauncher;
import gus05.manager.gus.kassia.layer2.organs_impl.Impl_ErrorHandler;
import gus05.manager.gus.kassia.layer2.organs_impl.Impl_KeyFinder;
import gus05.manager.gus.kassia.layer2.organs_impl.Impl_ResourceProvider;
import gus05.manager.gus.kassia.layer2.organs_impl.Impl_ServiceWrapper;

public class KassiaMain extends KassiaApp {

	public static void main(String[] args) {
		// The instance is not kept; everything happens inside the KassiaApp constructor, which
		// ends by calling the launcher.
		new KassiaMain(args);
	}

	public KassiaMain(String args[]) {
		super(args);
	}

	@Override
	protected KeyFinder buildKeyFinder() {
		return new Impl_KeyFinder();
	}

	@Override
	protected ServiceWrapper buildServiceWrapper() {
		return new Impl_ServiceWrapper();
	}

	@Override
	protected ResourceProvider buildResourceProvider() {
		return new Impl_ResourceProvider();
	}

	@Override
	protected ErrorHandler buildErrorHandler() {
		return new Impl_ErrorHandler();
	}

	@Override
	protected AppLauncher buildAppLauncher() {
		return new Impl_AppLauncher();
	}

}
