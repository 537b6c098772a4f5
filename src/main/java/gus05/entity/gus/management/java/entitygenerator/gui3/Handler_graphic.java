/*
 * Builds a small panel of four radio buttons that choose the Swing container a generated entity's
 * GUI is built on, and reports the choice as a string key. Only one button can be selected at a
 * time. The buttons are enabled only while the shared features set contains "Graphic". When that
 * set is a Support, this handler registers as its action listener, so each notification re-checks
 * the set. The constructor selects the JPanel option and runs that check once, and reset restores
 * the same default selection.
 */
package gus05.entity.gus.management.java.entitygenerator.gui3;

import gus05.framework.features.Support;

import java.awt.Color;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Set;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

public class Handler_graphic implements ActionListener
{
	//}
	//{Class & instance

	public static final Color itemColor=Color.RED.darker();

	private JPanel panel;
	/**
	 * Shared with the rest of the generator GUI and read again on each check, so the enabled state
	 * follows whatever the set holds at notification time.
	 */
	private Set featuresSet;
	private JRadioButton button_graphicEmpty;
	private JRadioButton button_graphicPanel;
	private JRadioButton button_graphicSplit;
	private JRadioButton button_graphicTabbed;

	//}
	//{Getters

	public JPanel getPanel()
													{return panel;}
										// "", "JPanel_BorderLayout", "JSplitPane", "JTabbedPane"
										// Could be <i>null</i>
	public String getGraphicComp()
	{
		// The buttons are checked in a fixed order, and the returned keys are the same strings
		// EntityDesign compares in hasGraphicComp. Null results only when the group has no
		// selection, which neither the constructor nor reset leaves.
		if(button_graphicEmpty.isSelected())
													{return "";}
		if(button_graphicPanel.isSelected())
													{return "JPanel_BorderLayout";}
		if(button_graphicSplit.isSelected())
													{return "JSplitPane";}
		if(button_graphicTabbed.isSelected())
													{return "JTabbedPane";}
		return null;
	}

						/**State = Graphic feature is enabled.*/
	private boolean isGraphic()					
													{return featuresSet.contains("Graphic");}

	//}
	//{Gui construction

										/**@param featuresSet Listened to when it is a support.*/
	public Handler_graphic(Set featuresSet)
	{
		this.featuresSet=featuresSet;
		// A plain Set gets no listener, so enablement stays at what the constructor computes
		// below.
		if(featuresSet instanceof Support) ((Support)featuresSet).addActionListener(this);

		button_graphicEmpty=radio("empty");
		button_graphicPanel=radio("JPanel (BorderLayout)");
		button_graphicSplit=radio("JSplitPane");
		button_graphicTabbed=radio("JTabbedPane");
		// The group makes the four options mutually exclusive.
		ButtonGroup group=new ButtonGroup();
		group.add(button_graphicEmpty);
		group.add(button_graphicPanel);
		group.add(button_graphicSplit);
		group.add(button_graphicTabbed);
		button_graphicPanel.setSelected(true);

		panel=new JPanel(new GridLayout(0,1));
		panel.add(button_graphicEmpty);
		panel.add(button_graphicPanel);
		panel.add(button_graphicSplit);
		panel.add(button_graphicTabbed);

		// This must come after the buttons are created, because setEnabled dereferences all four.
		featuresChanged();
	}

	private JRadioButton radio(String text)
			{return GuiFactory.coloredRadioButton(itemColor,text);}

	//}
	//{Commands

					//<FeaturesSet>
	public void actionPerformed(ActionEvent e)		{featuresChanged();}

	private void featuresChanged()							
	{
				setEnabled(isGraphic());
	}

	/**
	 * This only enables or disables the buttons and never clears the selection, so getGraphicComp
	 * still returns a key while Graphic is off. EntityDesign ignores that key unless Graphic is
	 * set.
	 */
	private void setEnabled(boolean value)
	{
		button_graphicEmpty.setEnabled(value);
		button_graphicPanel.setEnabled(value);
		button_graphicSplit.setEnabled(value);
		button_graphicTabbed.setEnabled(value);
	}
					//</FeaturesSet>
	//}
	//{External commands

	public void reset()
	{
		// Only the selection is restored; the enabled state is left as the features set last made
		// it.
		button_graphicPanel.setSelected(true);
	}

	//}
}
