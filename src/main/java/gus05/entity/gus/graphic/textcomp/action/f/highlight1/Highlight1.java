/*
 * Binds Ctrl+F through the component's input map and action map, both keyed by the entity's name,
 * to an action that calls highlight on that same component. Each run first clears every highlight,
 * so the previous search disappears. It then scans a full copy of the document text for the
 * selection and adds one highlight per match.
 */
package gus05.entity.gus.graphic.textcomp.action.f.highlight1;

import gus05.framework.core.Entity;
import gus05.framework.core.Outside;
import gus05.framework.features.Give;

import java.awt.Color;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.KeyStroke;
import javax.swing.text.DefaultHighlighter;
import javax.swing.text.Highlighter;
import javax.swing.text.JTextComponent;

/**
 * Gives a text component the action Ctrl+F: every occurrence of the selected text is highlighted,
 * and with nothing selected the highlights are removed.
 */
public class Highlight1 implements Entity, Give {

	public String getName() {
		return "gus.graphic.textcomp.action.f.highlight1";
	}

	public String getCreationDate() {
		return "2026.12.12";
	}

	private static final Highlighter.HighlightPainter PAINTER =
			new DefaultHighlighter.DefaultHighlightPainter(Color.YELLOW);

	public void give(Object obj) throws Exception {
		final JTextComponent comp = (JTextComponent) obj;
		comp.getInputMap().put(KeyStroke.getKeyStroke("control F"), getName());
		comp.getActionMap().put(getName(), new AbstractAction() {
			public void actionPerformed(ActionEvent e) {
				highlight(comp);
			}
		});
	}

	private void highlight(JTextComponent comp) {
		try {
			Highlighter h = comp.getHighlighter();
			h.removeAllHighlights();
			String selected = comp.getSelectedText();
			if (selected == null) {
				return;
			}
			String text = comp.getDocument().getText(0, comp.getDocument().getLength());
			// The search resumes after the end of the previous match, so matches never overlap: in
			// "aaaa" the selection "aa" is found at 0 and 2 only.
			for (int i = text.indexOf(selected); i != -1; i = text.indexOf(selected, i + selected.length())) {
				h.addHighlight(i, i + selected.length(), PAINTER);
			}
		} catch (Exception e) {
			// A failure goes to the manager through Outside instead of being thrown out of the key
			// handler.
			Outside.err(this, "highlight(JTextComponent)", e);
		}
	}
}
