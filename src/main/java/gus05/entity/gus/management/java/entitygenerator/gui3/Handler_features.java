/*
 * Keeps a shared set of feature names in step with twelve check boxes, one per name. Every box
 * reports item changes to this handler. Each change rewrites all twelve names in the set from the
 * boxes' current states, adding a name when its box is ticked and removing it otherwise. Entries
 * other than these names are never touched. The panel lists the boxes in one column. reset()
 * unticks them all, which removes the names from the set through the same listener.
 */
package gus05.entity.gus.management.java.entitygenerator.gui3;

import java.awt.Color;
import java.awt.GridLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Set;

import javax.swing.JCheckBox;
import javax.swing.JPanel;

public class Handler_features
   implements ItemListener
{
   /**
    * Color of ticked feature boxes; itemColor2 is used only for the ActionListener box.
    */
   public static final Color itemColor1 = Color.GREEN.darker();
   public static final Color itemColor2 = Color.ORANGE.darker();

   private JCheckBox check_graphic;
   private JCheckBox check_transform;
   private JCheckBox check_give;
   private JCheckBox check_provide;
   private JCheckBox check_retrieve;
   private JCheckBox check_register;
   private JCheckBox check_filter;
   private JCheckBox check_runnable;
   private JCheckBox check_execute;
   private JCheckBox check_function;
   private JCheckBox check_support;
   private JCheckBox check_actionListener;
   private JPanel panel;
   /**
    * Owned by the caller and changed in place; it is not copied here.
    */
   private Set set;

   public JPanel getPanel() {
      return this.panel;
   }

   /**
    * Each accessor reads its box's current selection; updateFeatures() uses them to decide whether
    * to add or remove each name.
    */
   public boolean gra() { return this.check_graphic.isSelected(); }
   public boolean tra() { return this.check_transform.isSelected(); }
   public boolean giv() { return this.check_give.isSelected(); }
   public boolean pro() { return this.check_provide.isSelected(); }
   public boolean ret() { return this.check_retrieve.isSelected(); }
   public boolean reg() { return this.check_register.isSelected(); }
   public boolean fil() { return this.check_filter.isSelected(); }
   public boolean run() { return this.check_runnable.isSelected(); }
   public boolean exe() { return this.check_execute.isSelected(); }
   public boolean fun() { return this.check_function.isSelected(); }
   public boolean sup() { return this.check_support.isSelected(); }
   public boolean al() { return this.check_actionListener.isSelected(); }

   public Handler_features(Set set) {
      this.set = set;
      this.check_graphic = checkBox1("Graphic");
      this.check_transform = checkBox1("Transform");
      this.check_give = checkBox1("Give");
      this.check_provide = checkBox1("Provide");
      this.check_retrieve = checkBox1("Retrieve");
      this.check_register = checkBox1("Register");
      this.check_filter = checkBox1("Filter");
      this.check_runnable = checkBox1("Runnable");
      this.check_execute = checkBox1("Execute");
      this.check_function = checkBox1("Function");
      this.check_support = checkBox1("Support");
      this.check_actionListener = checkBox2("ActionListener");
      this.panel = new JPanel(new GridLayout(0, 1));
      panel.add(this.check_graphic);
      panel.add(this.check_transform);
      panel.add(this.check_give);
      panel.add(this.check_provide);
      panel.add(this.check_retrieve);
      panel.add(this.check_register);
      panel.add(this.check_filter);
      panel.add(this.check_runnable);
      panel.add(this.check_execute);
      panel.add(this.check_function);
      panel.add(this.check_support);
      panel.add(this.check_actionListener);

      // All boxes start unticked, so this removes the twelve names in case the given set already
      // held them.
      updateFeatures();
   }

   private void updateFeatures()
   {
      // Recomputing every name on each event keeps the set correct whichever box changed; adding a
      // name already present, or removing one already absent, leaves the set unchanged.
      if (gra()) this.set.add("Graphic"); else this.set.remove("Graphic");
      if (tra()) this.set.add("Transform"); else this.set.remove("Transform");
      if (giv()) this.set.add("Give"); else this.set.remove("Give");
      if (pro()) this.set.add("Provide"); else this.set.remove("Provide");
      if (ret()) this.set.add("Retrieve"); else this.set.remove("Retrieve");
      if (reg()) this.set.add("Register"); else this.set.remove("Register");
      if (fil()) this.set.add("Filter"); else this.set.remove("Filter");
      if (run()) this.set.add("Runnable"); else this.set.remove("Runnable");
      if (exe()) this.set.add("Execute"); else this.set.remove("Execute");
      if (fun()) this.set.add("Function"); else this.set.remove("Function");
      if (sup()) this.set.add("Support"); else this.set.remove("Support");
      if (al()) this.set.add("ActionListener"); else this.set.remove("ActionListener");
   }

   private JCheckBox checkBox1(String text)
   {
      JCheckBox check = GuiFactory.coloredCheckBox(itemColor1, text);
      // Registering this handler on every box is what keeps the set current; a box created without
      // it would never update the set.
      check.addItemListener(this);
      return check;
   }

   private JCheckBox checkBox2(String text) {
      JCheckBox check = GuiFactory.coloredCheckBox(itemColor2, text);
      check.addItemListener(this);
      return check;
   }

   /**
    * The event itself is not inspected; any change to any box triggers a full resync.
    */
   public void itemStateChanged(ItemEvent e) {
      updateFeatures();
   }

   public void reset() {
      // setSelected(false) fires an item event only for a box that was ticked, and each such event
      // resyncs the set, so after the last line none of the twelve names remain.
      this.check_graphic.setSelected(false);
      this.check_transform.setSelected(false);
      this.check_give.setSelected(false);
      this.check_provide.setSelected(false);
      this.check_retrieve.setSelected(false);
      this.check_register.setSelected(false);
      this.check_filter.setSelected(false);
      this.check_runnable.setSelected(false);
      this.check_execute.setSelected(false);
      this.check_function.setSelected(false);
      this.check_support.setSelected(false);
      this.check_actionListener.setSelected(false);
   }
}
