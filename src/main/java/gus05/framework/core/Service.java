package gus05.framework.core;

import gus05.framework.features.Execute;
import gus05.framework.features.Filter;
import gus05.framework.features.Function;
import gus05.framework.features.Give;
import gus05.framework.features.Graphic;
import gus05.framework.features.Provide;
import gus05.framework.features.Register;
import gus05.framework.features.Retrieve;
import gus05.framework.features.Support;
import gus05.framework.features.Transform;

/**
 * Every feature in one type, so a caller can use any of them on the object it asked for.
 */
public interface Service extends Execute, Filter, Function, Give, Graphic, Provide, Register,
		Retrieve, Support, Transform, Runnable {
}
