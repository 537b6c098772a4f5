/*
 * A feature holding action listeners, which callers can add, remove and list.
 */
package gus05.framework.features;

import java.awt.event.ActionListener;
import java.util.List;

public interface Support {

	void addActionListener(ActionListener listener);

	void removeActionListener(ActionListener listener);

	List listeners();
}
