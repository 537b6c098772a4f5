/*
 * Validates an entity name typed into a JTextField, in the same way as the class-name check. It
 * also asks the "app.entityclassmap" service whether the name already exists. Invalid text is bold
 * red, a well-formed name the service knows is bold blue, and anything else is plain black. The
 * service is looked up in the field initializer, before the constructor body runs, so one lookup
 * serves every field given to this instance.
 */
package gus05.entity.gus.graphic.textfield.colorcheck.entityname;

import gus05.framework.core.Entity;
import gus05.framework.core.Outside;
import gus05.framework.core.Service;
import gus05.framework.features.Give;

import java.awt.Color;
import java.awt.Font;

import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class EntityNameColorCheck implements Entity, Give
{
	private Service filterEntityName = Outside.service(this, "app.entityclassmap");
	
	public String getName()
	{
		return "gus.graphic.textfield.colorcheck.entityname";
	}
	
	public String getCreationDate()
	{
		return "2007.02.14";
	}
	public EntityNameColorCheck() throws Exception
	{
		
	}
	
	public void give(Object obj) throws Exception
	{
		JTextField textField = (JTextField) obj;
		
		new Holder(textField);
	}
	
	/**
	 * The text must be non-empty and equal to its own lower-case form, so digits and other
	 * non-letters pass. It must contain no "..", space, ";", "," or ":", and must not start or end
	 * with a dot. For example, "gus.tool.x" passes, while "Gus.x", "gus..x" and ".gus" fail.
	 */
	private boolean isValidEntityName(String text)
	{
		if (text.equals(""))
		{
			return false;
		}
		
		if (!text.equals(text.toLowerCase()))
		{
			return false;
		}
		
		if (text.contains("..")) return false;
		if (text.contains(" ")) return false;
		if (text.contains(";")) return false;
		if (text.contains(",")) return false;
		if (text.contains(":")) return false;
		if (text.endsWith(".")) return false;
		if (text.startsWith(".")) return false;
		
		return true;
	}
	
	/**
	 * A failing lookup is logged through Outside.err and counts as not found, so the field shows
	 * black instead of blue.
	 */
	private boolean isEntityName(String text)
	{
		try
		{
			return filterEntityName.filter(text);
		}
		catch (Exception e)
		{
			Outside.err(this, "isEntityName(String)", e);
			
			return false;
		}
	}
	
	private class Holder implements DocumentListener
	{
		private JTextField textField;
		
		public Holder(JTextField textField)
		{
			this.textField = textField;
			
			textField.getDocument().addDocumentListener(this);
			
			update();
		}

		public void changedUpdate(DocumentEvent e)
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
			
			// Syntax is checked first, so the service is only queried for well-formed names.
			if (!isValidEntityName(text))
			{
				invalidState();
			}
			else if (isEntityName(text))
			{
				alreadyExists();
			}
			else
			{
				normalState();
			}
		}
		
		private void invalidState()
		{
			textField.setFont(textField.getFont().deriveFont(Font.BOLD));
			textField.setForeground(Color.RED);
		}
		
		private void alreadyExists()
		{
			textField.setFont(textField.getFont().deriveFont(Font.BOLD));
			textField.setForeground(Color.BLUE);
		}
		
		private void normalState()
		{
			textField.setFont(textField.getFont().deriveFont(Font.PLAIN));
			textField.setForeground(Color.BLACK);
		}
	}
}
