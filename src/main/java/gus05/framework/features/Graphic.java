/*
 * A feature that returns a Swing component for display, without checked exceptions.
 */
package gus05.framework.features;

import javax.swing.JComponent;

public interface Graphic {

	JComponent gui();
}
