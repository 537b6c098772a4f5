/*
 * Static helpers that build the panels, button groups, split panes, scroll panes and highlighted
 * toggle buttons used by the generator form. The panel helpers differ only in layout. The
 * BorderLayout helpers place each argument in the region its parameter names. The GridLayout
 * helpers make one column or one row of equal cells. linev_n stacks its components at their
 * preferred heights. Each call creates a new container, except titled() and scroll(), which may
 * return their argument.
 */
package gus05.entity.gus.management.java.entitygenerator.gui3;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;

public class GuiFactory {
   public static JPanel titled(JComponent comp, String title)
   {
      // A JPanel gets the title in place, replacing any border it had, and is returned itself, so
      // the caller keeps the same object.
      if (comp instanceof JPanel) {
         JPanel p = (JPanel)comp;
         p.setBorder(BorderFactory.createTitledBorder(title));
         return p;
      }

      // Any other component is wrapped; add() without a constraint puts it in the BorderLayout
      // center.
      JPanel p = new JPanel(new BorderLayout());
      p.setBorder(BorderFactory.createTitledBorder(title));
      p.add(comp);
      return p;
   }

   public static JPanel n_c_s(JComponent north, JComponent center, JComponent south)
   {
      // The north and south components keep their preferred heights, and the center component
      // takes the remaining space.
      JPanel p = new JPanel(new BorderLayout());
      p.add(north, BorderLayout.NORTH);
      p.add(center, BorderLayout.CENTER);
      p.add(south, BorderLayout.SOUTH);
      return p;
   }

   public static JPanel n_c(JComponent north, JComponent center)
   {
      JPanel p = new JPanel(new BorderLayout());
      p.add(north, BorderLayout.NORTH);
      p.add(center, BorderLayout.CENTER);
      return p;
   }

   public static JPanel c_s(JComponent center, JComponent south)
   {
      JPanel p = new JPanel(new BorderLayout());
      p.add(center, BorderLayout.CENTER);
      p.add(south, BorderLayout.SOUTH);
      return p;
   }

   public static JPanel e_c_w(JComponent east, JComponent center, JComponent west)
   {
      JPanel p = new JPanel(new BorderLayout());
      // The first argument goes to the east, on the right, and the last goes to the west.
      p.add(east, BorderLayout.EAST);
      p.add(center, BorderLayout.CENTER);
      p.add(west, BorderLayout.WEST);
      return p;
   }

   public static JPanel e_c(JComponent east, JComponent center)
   {
      JPanel p = new JPanel(new BorderLayout());
      p.add(east, BorderLayout.EAST);
      p.add(center, BorderLayout.CENTER);
      return p;
   }

   public static JPanel c_w(JComponent center, JComponent west)
   {
      JPanel p = new JPanel(new BorderLayout());
      p.add(center, BorderLayout.CENTER);
      p.add(west, BorderLayout.WEST);
      return p;
   }

   public static JPanel linev(JComponent c1, JComponent c2)
   {
      // Zero rows and one column: rows grow with the children, and all cells get the same height,
      // so two components split the height evenly.
      JPanel p = new JPanel(new GridLayout(0, 1));
      p.add(c1);
      p.add(c2);
      return p;
   }

   public static JPanel linev_n(JComponent c1, JComponent c2)
   {
      JPanel p = new JPanel(new FlowLayout(FlowLayout.LEFT));

      // The FlowLayout is replaced at once. On the Y axis, components stack top to bottom at their
      // preferred heights instead of equal cells.
      p.setLayout(new BoxLayout(p, BoxLayout.Y_AXIS));
      p.add(c1);
      p.add(c2);
      return p;
   }

   public static JPanel linev(JComponent c1, JComponent c2, JComponent c3)
   {
      JPanel p = new JPanel(new GridLayout(0, 1));
      p.add(c1);
      p.add(c2);
      p.add(c3);
      return p;
   }

   public static JPanel linev(JComponent c1, JComponent c2, JComponent c3, JComponent c4)
   {
      JPanel p = new JPanel(new GridLayout(0, 1));
      p.add(c1);
      p.add(c2);
      p.add(c3);
      p.add(c4);
      return p;
   }

   public static JPanel lineh(JComponent c1, JComponent c2)
   {
      // One row: columns grow with the children, and all cells get the same width.
      JPanel p = new JPanel(new GridLayout(1, 0));
      p.add(c1);
      p.add(c2);
      return p;
   }

   public static JPanel lineh(JComponent c1, JComponent c2, JComponent c3)
   {
      JPanel p = new JPanel(new GridLayout(1, 0));
      p.add(c1);
      p.add(c2);
      p.add(c3);
      return p;
   }

   public static JPanel lineh(JComponent c1, JComponent c2, JComponent c3, JComponent c4)
   {
      JPanel p = new JPanel(new GridLayout(1, 0));
      p.add(c1);
      p.add(c2);
      p.add(c3);
      p.add(c4);
      return p;
   }

   public static ButtonGroup group(AbstractButton b1, AbstractButton b2)
   {
      // Within a group at most one button is selected; selecting another deselects the previous
      // one.
      ButtonGroup group = new ButtonGroup();
      group.add(b1);
      group.add(b2);
      return group;
   }

   public static ButtonGroup group(AbstractButton b1, AbstractButton b2, AbstractButton b3)
   {
      ButtonGroup group = new ButtonGroup();
      group.add(b1);
      group.add(b2);
      group.add(b3);
      return group;
   }

   public static ButtonGroup group(AbstractButton b1, AbstractButton b2, AbstractButton b3, AbstractButton b4)
   {
      ButtonGroup group = new ButtonGroup();
      group.add(b1);
      group.add(b2);
      group.add(b3);
      group.add(b4);
      return group;
   }

   public static JSplitPane splitv(JComponent up, JComponent down)
   {
      // In a vertical split the left component is the top one and the right component is the bottom
      // one.
      JSplitPane split = new JSplitPane(JSplitPane.VERTICAL_SPLIT);
      split.setLeftComponent(up);
      split.setRightComponent(down);
      return split;
   }

   public static JSplitPane splith(JComponent left, JComponent right)
   {
      // The no-argument constructor makes a side-by-side split.
      JSplitPane split = new JSplitPane();
      split.setRightComponent(right);
      split.setLeftComponent(left);
      return split;
   }

   public static JScrollPane scroll(JComponent comp)
   {
      // An existing scroll pane is returned as is, so wrapping never nests two scroll panes.
      if (comp instanceof JScrollPane)
         return (JScrollPane)comp;

      return new JScrollPane(comp);
   }

   /**
    * Check box drawn bold in the given color while selected, and plain black otherwise.
    * setSelected() also fires item events, so the styling follows programmatic changes too.
    */
   private static class ColoredJCheckBox extends JCheckBox implements ItemListener
   {
      private Color color;

      public ColoredJCheckBox(Color color, String text) {
         super(text);
         setFont(getFont().deriveFont(Font.PLAIN));
         addItemListener(this);
         this.color = color;
      }

      public void itemStateChanged(ItemEvent e) {
         if (isSelected()) {
            // Each change derives from the current font, so only the style changes and the size
            // and family are kept.
            setForeground(this.color);
            setFont(getFont().deriveFont(Font.BOLD));
         } else {
            setForeground(Color.BLACK);
            setFont(getFont().deriveFont(Font.PLAIN));
         }
      }
   }

   /**
    * Radio button with the same styling rule as ColoredJCheckBox. When a ButtonGroup moves the
    * selection to another button, the one that loses it also gets an item event and goes back to
    * plain.
    */
   private static class ColoredJRadioButton extends JRadioButton implements ItemListener
   {
      private Color color;

      public ColoredJRadioButton(Color color, String text) {
         super(text);
         // Starts plain so bold marks only selected buttons; the color is applied on the first
         // item event, so until then the text keeps its default color.
         setFont(getFont().deriveFont(Font.PLAIN));
         addItemListener(this);
         this.color = color;
      }

      public void itemStateChanged(ItemEvent e) {
         if (isSelected()) {
            setForeground(this.color);
            setFont(getFont().deriveFont(Font.BOLD));
         } else {
            setForeground(Color.BLACK);
            setFont(getFont().deriveFont(Font.PLAIN));
         }
      }
   }

   /**
    * Returned as a plain JCheckBox with the styling listener already attached.
    */
   public static JCheckBox coloredCheckBox(Color color, String text) {
      return new ColoredJCheckBox(color, text);
   }

   public static JRadioButton coloredRadioButton(Color color, String text) {
      return new ColoredJRadioButton(color, text);
   }
}
