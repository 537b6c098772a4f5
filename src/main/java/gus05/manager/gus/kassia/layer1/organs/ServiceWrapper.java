package gus05.manager.gus.kassia.layer1.organs;

import gus05.framework.core.Service;
import gus05.manager.gus.kassia.layer1.Source;

/**
 * This class is used by KassiaApp to wrap the object inside a Service
 */

public interface ServiceWrapper {

	Service wrapService(Source src, Object obj) throws Exception;
}
