/*
 * Builds a form for generating a new entity: entity name, class name, feature and graphic choices,
 * multiplicity and a start option. The features set is registered with the generator service once,
 * in the constructor, and is shared with both handlers, which change it in place as boxes are
 * ticked. generate() registers the remaining values and runs the generator. After a successful run
 * it records the entity in the load map, the creation-date map and, when asked, the start list. A
 * document listener keeps the entity-name field starting with a fixed prefix.
 */
package gus05.entity.gus.management.java.entitygenerator.gui3;

import gus05.framework.core.Entity;
import gus05.framework.core.Outside;
import gus05.framework.core.Service;
import gus05.framework.features.Graphic;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class EntityGeneratorGui3
   implements Entity, Graphic
{
   // *** Entity

   public String getName() {
      return "gus.management.java.entitygenerator.gui3";
   }

   public String getCreationDate() { return "2007.10.17"; }

   //

   public static final String KEY_ENTITYNAME = "entityName";
   public static final String KEY_ENTITYDATE = "entityDate";
   public static final String KEY_CLASSNAME = "className";
   public static final String KEY_FEATURES = "features";
   public static final String KEY_GRAPHICCOMP = "graphicComp";

   /**
    * Highlight color for the multiplicity radio buttons and the start check box while they are
    * selected.
    */
   public static final Color color1 = Color.BLUE.darker();

   /**
    * Four-digit year, two-digit month and two-digit day, separated by dots; used for the creation
    * date recorded by generate().
    */
   private SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd");
   private String today() { return sdf.format(new Date()); }

   //

   private Service generator;
   private Service entityNameCheck;
   private Service classNameCheck;
   private Service collectionSupport;

   //

   private Map loadMap;
   private Map dateMap;
   private List startList;
   /**
    * Prefix that every entity name must keep: the pseudo resource followed by a dot.
    */
   private String entityNameStart;

   //

   private Handler_features featuresHandler;
   private Handler_graphic graphicHandler;
   /**
    * One set object shared by the generator and both handlers, so the generator sees the boxes'
    * current state when it executes.
    */
   private Set features;

   public EntityGeneratorGui3()
      throws Exception
   {
      this.generator = Outside.service(this, "gus.management.java.entitygenerator");
      this.entityNameCheck = Outside.service(this, "gus.graphic.textfield.colorcheck.entityname");
      this.classNameCheck = Outside.service(this, "gus.graphic.textfield.colorcheck.classname");
      this.collectionSupport = Outside.service(this, "gus.collection.support");

      this.loadMap = (Map)Outside.resource(this, "loadmap");
      this.dateMap = (Map)Outside.resource(this, "creationdatemap");
      this.startList = (List)Outside.resource(this, "startlist");
      String pseudo = (String)Outside.resource(this, "pseudo");
      this.entityNameStart = pseudo+".";

      //

      this.features = (Set) this.collectionSupport.transform(new HashSet());
      // Registered only here; later changes reach the generator through this same set object,
      // never by registering it again.
      this.generator.register(KEY_FEATURES, this.features);

      this.featuresHandler = new Handler_features(this.features);
      this.graphicHandler = new Handler_graphic(this.features);

      //

      this.button_generate = new JButton("generate");
      this.button_generate.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent e) {
            generate();
         }
      });

      this.button_reset = new JButton("Reset");
      this.button_reset.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent e) {
            reset();
         }
      });

      this.classNameField = new JTextField();
      this.entityNameField = new JTextField(this.entityNameStart);

      this.buttonMultiple = GuiFactory.coloredRadioButton(color1, "multiple");
      this.buttonUnique = GuiFactory.coloredRadioButton(color1, "unique");
      this.checkStart = GuiFactory.coloredCheckBox(color1, "add to start");

      this.buttonMultiple.setSelected(true);

      ButtonGroup group = new ButtonGroup();
      group.add(this.buttonMultiple);
      group.add(this.buttonUnique);

      //

      JPanel p1 = GuiFactory.titled(this.entityNameField, "Entity name :");
      JPanel p2 = GuiFactory.titled(this.classNameField, "Class name :");

      JPanel p3 = this.featuresHandler.getPanel();
      p3 = GuiFactory.titled(p3, "Features :");
      // The empty center panel takes the spare height, so the features list keeps its preferred
      // size at the top.
      p3 = GuiFactory.n_c(p3, new JPanel());

      JPanel p4 = GuiFactory.linev(this.buttonMultiple, this.buttonUnique);
      p4 = GuiFactory.titled(p4, "Multiplicity :");

      JPanel p5 = GuiFactory.titled(this.checkStart, "Start :");
      p5 = GuiFactory.lineh(p4, p5);

      JPanel p6 = this.graphicHandler.getPanel();
      p6 = GuiFactory.titled(p6, "Graphic :");
      // Stacks multiplicity/start above the graphic choices at their preferred heights instead of
      // equal grid cells.
      p6 = GuiFactory.linev_n(p5, p6);
      p6 = GuiFactory.n_c(p6, new JPanel());

      JPanel p_top = GuiFactory.linev(p1, p2);
      JPanel p_center = GuiFactory.lineh(p3, p6);
      JPanel p_bottom = GuiFactory.lineh(this.button_generate, this.button_reset);

      this.panel = new JPanel(new BorderLayout());
      this.panel.add(p_top, BorderLayout.NORTH);
      this.panel.add(p_center, BorderLayout.CENTER);
      this.panel.add(p_bottom, BorderLayout.SOUTH);

      // *** DC

      this.entityNameField.getDocument().addDocumentListener(new DocumentListener() {
         public void changedUpdate(DocumentEvent e) { }
         public void insertUpdate(DocumentEvent e) {
            checkEntityName();
         }
         public void removeUpdate(DocumentEvent e) {
            checkEntityName();
         }
      });

      this.entityNameCheck.give(this.entityNameField);
      this.classNameCheck.give(this.classNameField);
   }

   private JPanel panel;

   private JButton button_generate;
   private JButton button_reset;
   private JTextField classNameField;
   private JTextField entityNameField;
   private JRadioButton buttonMultiple;
   private JRadioButton buttonUnique;
   private JCheckBox checkStart;

   // *** Graphic

   public JComponent gui()
   {
      return this.panel;
   }

   // *** #reset

   private void reset()
   {
      this.checkStart.setSelected(false);
      // Selecting the multiple button deselects unique through the button group.
      this.buttonMultiple.setSelected(true);

      this.featuresHandler.reset();
      this.graphicHandler.reset();

      this.classNameField.setText("");
      // Clearing the name fires the document listener, which puts the prefix back on a later turn
      // of the event queue.
      this.entityNameField.setText("");
   }

   // *** #generate

   private void generate() {
      try {
         String entityName = this.entityNameField.getText();
         String className = this.classNameField.getText();
         String entityDate = today();

         // An empty class name is derived from the entity name, for example "abc.viewer" gives
         // "Viewer".
         if (className.equals("")) {
            className = findFromEntityName(entityName);
         }

         // Every value is registered before execute(); the maps and the start list below are
         // updated only when execute() returns without throwing.
         this.generator.register(KEY_GRAPHICCOMP, this.graphicHandler.getGraphicComp());
         this.generator.register(KEY_ENTITYNAME, entityName);
         this.generator.register(KEY_CLASSNAME, className);
         this.generator.register(KEY_ENTITYDATE, entityDate);

         this.generator.execute();

         if (this.loadMap != null) {
            // Unique multiplicity marks the class name with "+", multiple with "*": with the
            // default selection, class "Viewer" gives "Viewer*".
            String loadLine = this.buttonUnique.isSelected() ? className+"+" : className+"*";
            this.loadMap.put(entityName, loadLine);
         }

         if (this.dateMap != null) {
            this.dateMap.put(entityName, entityDate);
         }

         if (this.startList != null && this.checkStart.isSelected()) {
            this.startList.add(entityName);
         }
      } catch(Exception e) {
         Outside.err(this, "generate()", e);
      }
   }

   private String findFromEntityName(String entityName)
   {
      // split drops trailing empty strings, so "abc." yields "Abc"; an empty name leaves an empty
      // last part, charAt(0) throws, and generate() catches the exception.
      String[] n = entityName.split("\\.");
      String name = n[n.length - 1];
      return Character.toUpperCase(name.charAt(0)) + name.substring(1);
   }

   //

   private void checkEntityName()
   {
      // Swing does not allow a document to be changed from inside its own listener, so the check
      // runs later on the event thread.
      SwingUtilities.invokeLater(new Runnable() { public void run () { checkEntityName0(); }});
   }

   private void checkEntityName0()
   {
      // Returns at once while the prefix is present; the setText below fires the listener again,
      // and that second check stops here, so there is no loop.
      if (this.entityNameField.getText().startsWith(this.entityNameStart)) return;

      // Any edit that breaks the prefix replaces the whole text with the bare prefix, for example
      // deleting the dot of "abc." gives "abc", which is reset to "abc.", with the caret placed
      // after it.
      this.entityNameField.setText(this.entityNameStart);
      this.entityNameField.setCaretPosition(this.entityNameStart.length());
   }
}
