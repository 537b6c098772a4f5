package gus05.manager.gus.kassia.layer2.organs_impl;

import gus05.framework.core.Service;
import gus05.framework.features.Transform;
import gus05.manager.gus.kassia.layer1.Source;
import gus05.manager.gus.kassia.layer1.organs.ServiceWrapper;
import gus05.manager.gus.kassia.layer2.KassiaSystem;
import gus05.manager.gus.kassia.layer2.services.DefaultService;
import gus05.manager.gus.kassia.layer2.services.EmptyService;

/**
 * implementation for the ServiceWrapper organ.
 * wraps objects as a Service object, using the service wrapper transform
 * utility from the pool if available
 * @see KassiaSystem
 * 
 * @see Service
 *
 */
public class Impl_ServiceWrapper implements ServiceWrapper{

	public Service wrapService(Source src, Object resource) throws Exception {
		Transform t = KassiaSystem.findServiceWrapper();
		
		// A pool service wrapper takes over entirely, including for a null resource; its result
		// must be a Service.
		if(t!=null){
			return (Service) t.transform(toDataTab(src, resource));
		
		}else{
			
			// Without a wrapper, a null resource becomes an EmptyService, so this branch never
			// returns null.
			if(resource==null){
				return new EmptyService();
			}
			
			return new DefaultService(src, resource);
		}
	}

	/**
	 * puts source and resource into a data tab for the transform utility
	 * @param src source
	 * @param resource resource
	 * @return data tab
	 */
	private Object[] toDataTab(Source src, Object resource){
		return new Object[]{src.getEntity(), src.getId(), resource};
	}
}
