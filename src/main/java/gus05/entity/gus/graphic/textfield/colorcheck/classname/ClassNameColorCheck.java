/*
 * Attaches a live check to the JTextField passed to give. A Holder listens to the field's document
 * and re-examines the whole text after every insertion or removal. It styles the field bold red
 * when the text cannot be a simple class name and plain black otherwise. give keeps no reference
 * to the Holder; it stays reachable through the document's listener list.
 */
package gus05.entity.gus.graphic.textfield.colorcheck.classname;

import gus05.framework.core.Entity;
import gus05.framework.features.Give;

import java.awt.Color;
import java.awt.Font;

import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class ClassNameColorCheck implements Entity, Give
{
	public String getName()
	{
		return "gus.graphic.textfield.colorcheck.classname";
	}
	
	public String getCreationDate()
	{
		return "2007.02.14";
	}
	
	public void give(Object obj) throws Exception
	{
		// Anything other than a JTextField fails here with a ClassCastException.
		JTextField field = (JTextField) obj;
		
		new Holder(field);
	}
	
	private class Holder implements DocumentListener
	{
		private JTextField textField;
		
		public Holder(JTextField textField)
		{
			this.textField = textField;
			
			textField.getDocument().addDocumentListener(this);
			
			// Styles the text already in the field, before any edit fires an event.
			update();
		}

		/**
		 * Attribute changes leave the text unchanged, so there is nothing to recheck.
		 */
		public void changedUpdate(DocumentEvent event)
		{
		}

		public void insertUpdate(DocumentEvent event)
		{
			update();
		}

		public void removeUpdate(DocumentEvent event)
		{
			update();
		}
		
		private void update()
		{
			String text = textField.getText();
			
			// The empty test must stay first, because charAt(0) would throw on an empty string.
			// For example, "MyClass" is plain, while "myClass", "My.Class" and "My Class" turn
			// red.
			if (text.equals(""))
			{
				invalidState();
			}
			else if (!Character.isUpperCase(text.charAt(0)))
			{
				invalidState();
			}
			else if (text.contains("."))
			{
				invalidState();
			}
			else if (text.contains(" "))
			{
				invalidState();
			}
			else if (text.contains(";"))
			{
				invalidState();
			}
			else if (text.contains(","))
			{
				invalidState();
			}
			else if (text.contains(":"))
			{
				invalidState();
			}
			else
			{
				normalState();
			}
		}
		
		private void invalidState()
		{
			// deriveFont keeps the family and size and changes only the style.
			textField.setFont(textField.getFont().deriveFont(Font.BOLD));
			textField.setForeground(Color.RED);
		}
		
		private void normalState()
		{
			textField.setFont(textField.getFont().deriveFont(Font.PLAIN));
			textField.setForeground(Color.BLACK);
		}
	}
}
