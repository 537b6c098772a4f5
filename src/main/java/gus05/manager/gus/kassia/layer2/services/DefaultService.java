/*
 * Wraps one object behind the full Service interface, so a caller can use any feature without
 * knowing the object's type. Each method checks with instanceof before casting, then passes its
 * arguments and result straight through. Any exception from the object propagates unchanged. The
 * src given at construction appears only in failure messages.
 */
package gus05.manager.gus.kassia.layer2.services;

import gus05.framework.core.Service;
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
import gus05.manager.gus.kassia.layer1.Source;

import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.JComponent;

/**
 * Service over an object: each method hands on to the object when it has that feature, and
 * otherwise fails with a message naming the feature expected. Methods that cannot throw a checked
 * exception fail with an UnsupportedOperationException.
 */
public class DefaultService implements Service {

	private Source src;
	private Object obj;

	public DefaultService(Source src, Object obj) {
		this.src = src;
		this.obj = obj;
	}

	/**
	 * For a String object and a Give call the message reads: Give feature expected for [src]:
	 * java.lang.String, with src shown through its toString.
	 */
	private String message(String feature) {
		return feature + " feature expected for [" + src + "]: " + obj.getClass().getName();
	}

	private Exception missing(String feature) {
		return new Exception(message(feature));
	}

	/**
	 * Used where the interface method declares no checked exception: run, gui and the three
	 * Support methods. The failure is therefore unchecked there.
	 */
	private UnsupportedOperationException unsupported(String feature) {
		return new UnsupportedOperationException(message(feature));
	}

	public void run() {
		// The wrapped object is run only when it is itself Runnable; an object that is only an
		// Execute is not run here.
		if (!(obj instanceof Runnable)) throw unsupported("Runnable");
		((Runnable) obj).run();
	}

	public void execute() throws Exception {
		if (!(obj instanceof Execute)) throw missing("Execute");
		((Execute) obj).execute();
	}

	public boolean filter(Object o) throws Exception {
		if (!(obj instanceof Filter)) throw missing("Filter");
		return ((Filter) obj).filter(o);
	}

	public double function(double value) throws Exception {
		if (!(obj instanceof Function)) throw missing("Function");
		return ((Function) obj).function(value);
	}

	public void give(Object o) throws Exception {
		if (!(obj instanceof Give)) throw missing("Give");
		((Give) obj).give(o);
	}

	public JComponent gui() {
		if (!(obj instanceof Graphic)) throw unsupported("Graphic");
		return ((Graphic) obj).gui();
	}

	public Object provide() throws Exception {
		if (!(obj instanceof Provide)) throw missing("Provide");
		return ((Provide) obj).provide();
	}

	public void register(String key, Object o) throws Exception {
		if (!(obj instanceof Register)) throw missing("Register");
		((Register) obj).register(key, o);
	}

	public Object retrieve(String key) throws Exception {
		if (!(obj instanceof Retrieve)) throw missing("Retrieve");
		return ((Retrieve) obj).retrieve(key);
	}

	public Object transform(Object o) throws Exception {
		if (!(obj instanceof Transform)) throw missing("Transform");
		return ((Transform) obj).transform(o);
	}

	/**
	 * Listener calls go to the object's own list, so listeners() shows exactly what add and remove
	 * changed there.
	 */
	public void addActionListener(ActionListener listener) {
		if (!(obj instanceof Support)) throw unsupported("Support");
		((Support) obj).addActionListener(listener);
	}

	public void removeActionListener(ActionListener listener) {
		if (!(obj instanceof Support)) throw unsupported("Support");
		((Support) obj).removeActionListener(listener);
	}

	public List listeners() {
		if (!(obj instanceof Support)) throw unsupported("Support");
		return ((Support) obj).listeners();
	}
}
