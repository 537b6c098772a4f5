/*
 * Places the container's children in rows by index: each even index is a label in the left column,
 * and the odd index after it is that label's field. Sizing and layout both read the children
 * afresh on each call, so the add and remove hooks keep nothing. The minimum size is the preferred
 * one.
 */
package gus05.entity.gus.kemesion.editor.file.prop;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

/**
 * Two-column form: components are added in pairs, a label and then its field. Labels take the
 * width of the widest one and fields take the rest of the width.
 */
public class FormLayout implements LayoutManager {

	private int hgap;
	private int vgap;

	public FormLayout() {
		this(5, 5);
	}

	public FormLayout(int hgap, int vgap) {
		this.hgap = hgap;
		this.vgap = vgap;
	}

	public void addLayoutComponent(String name, Component comp) {
	}

	public void removeLayoutComponent(Component comp) {
	}

	private int labelWidth(Container parent) {
		int w = 0;
		for (int i = 0; i < parent.getComponentCount(); i += 2) {
			w = Math.max(w, parent.getComponent(i).getPreferredSize().width);
		}
		return w;
	}

	private int rowHeight(Container parent, int i) {
		int h = parent.getComponent(i).getPreferredSize().height;
		// An odd count leaves a last label without a field, and its row takes the label's height
		// alone.
		if (i + 1 < parent.getComponentCount()) {
			h = Math.max(h, parent.getComponent(i + 1).getPreferredSize().height);
		}
		return h;
	}

	public Dimension preferredLayoutSize(Container parent) {
		Insets in = parent.getInsets();
		int fieldWidth = 0;
		int height = 0;
		for (int i = 0; i < parent.getComponentCount(); i += 2) {
			if (i + 1 < parent.getComponentCount()) {
				fieldWidth = Math.max(fieldWidth, parent.getComponent(i + 1).getPreferredSize().width);
			}
			// The vertical gap goes only between rows: three rows 20 high with vgap 5 give 70.
			height += rowHeight(parent, i) + (i > 0 ? vgap : 0);
		}
		return new Dimension(in.left + labelWidth(parent) + hgap + fieldWidth + in.right,
				in.top + height + in.bottom);
	}

	public Dimension minimumLayoutSize(Container parent) {
		return preferredLayoutSize(parent);
	}

	public void layoutContainer(Container parent) {
		Insets in = parent.getInsets();
		int labelWidth = labelWidth(parent);
		int fieldX = in.left + labelWidth + hgap;
		// Example: with insets 0, a widest label of 60 and hgap 5, a container 200 wide puts
		// fields at x 65 with width 135. A container narrower than 65 gives width 0.
		int fieldWidth = Math.max(0, parent.getWidth() - in.right - fieldX);
		int y = in.top;
		for (int i = 0; i < parent.getComponentCount(); i += 2) {
			int h = rowHeight(parent, i);
			parent.getComponent(i).setBounds(in.left, y, labelWidth, h);
			if (i + 1 < parent.getComponentCount()) {
				parent.getComponent(i + 1).setBounds(fieldX, y, fieldWidth, h);
			}
			y += h + vgap;
		}
	}
}
