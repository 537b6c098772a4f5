package gus05.manager.gus.kassia.layer2.services;

import gus05.framework.core.Service;

import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.JComponent;

/**
 * Service that does nothing: actions are no-ops, filter returns false, function returns 0.0, and
 * every object-returning method, including gui and listeners, returns null.
 */
public class EmptyService implements Service {
	
	/**
	 * runs the object (no activity)
	 */
	public void run() {}

	/**
	 * executes the object (no activity)
	 * @throws Exception
	 */
	public void execute() throws Exception {}

	/**
	 * gives the object to the service (no activity)
	 * @param obj object
	 * @throws Exception
	 */
	public void give(Object obj) throws Exception {}

	/**
	 * registers an object corresponding to a key in the service (no activity)
	 * @param key key
	 * @param obj object
	 * @throws Exception
	 */
	public void register(String key, Object obj) throws Exception {}

	/**
	 * filters an object (returns false)
	 * @param obj object
	 * @throws Exception
	 * @return false
	 */
	public boolean filter(Object obj) throws Exception {return false;}
	
	/**
	 * return a double (returns 0.0)
	 * @param d value
	 * @return 0.0
	 * @throws Exception
	 */
	public double function(double d) throws Exception {return 0.0;}

	
	/**
	 * transforms an object (returns null)
	 * @param obj object
	 * @return null
	 * @throws Exception
	 */
	public Object transform(Object obj) throws Exception {return null;}

	/**
	 * returns an object corresponding to a key (returns null)
	 * @param key key
	 * @return null
	 * @throws Exception
	 */
	public Object retrieve(String key) throws Exception {return null;}
		
	/**
	 * provides an object (returns null)
	 * @return null
	 * @throws Exception
	 */
	public Object provide() throws Exception {return null;}

	/**
	 * @return null
	 */
	public JComponent gui() {return null;}
	
	/**
	 * Listeners are neither stored nor notified, so adding one has no effect.
	 */
	public void addActionListener(ActionListener a) {}
	
	public void removeActionListener(ActionListener a) {}
	
	/**
	 * Returns null rather than an empty list; callers iterating the result must check for null.
	 */
	public List listeners() {return null;}
	
}
