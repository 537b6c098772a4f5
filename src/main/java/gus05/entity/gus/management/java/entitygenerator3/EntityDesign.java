/*
 * Holds the settings for one entity to generate (feature names, graphic container key, class name,
 * entity name and date) and answers the questions the source builders ask. Each feature query is a
 * membership test of a fixed name in the string set. The container queries also require the
 * "Graphic" feature. The package path and the demo flag are derived from the entity name.
 */
package gus05.entity.gus.management.java.entitygenerator3;

import java.util.HashSet;
import java.util.Set;

/**Information about entity design.*/

public class EntityDesign
{

	public void setFeatures(Set features)
								{this.features=features;}
	public void setGraphicComp(String graphicComp)
								{this.graphicComp=graphicComp;}
	public void setClassName(String className)
								{this.className=className;}
	public void setEntityName(String entityName)
								{this.entityName=entityName;}
	public void setEntityDate(String creationDate)
								{entityDate=creationDate;}
				                         	/**
				                         	 * Starts as an empty set, so every feature query
				                         	 * answers false until setFeatures is called. Passing
				                         	 * null to setFeatures would make those queries throw
				                         	 * NullPointerException.
				                         	 */
				                         	private Set features=new HashSet();
	/**Could be <i>null</i>.*/
				                         	private String graphicComp;
	private String className;
	private String entityName;
	private String entityDate;

	public String getClassName()				{return className;}
	public String getEntityName()				{return entityName;}
	/**
	 * For example, entity name "bank.db" gives "gus05.entity.bank.db".
	 */
	public String getPackagePath()				{return "gus05.entity."+entityName;}
	public String getEntityDate()				{return entityDate;}
	/**
	 * Throws NullPointerException if no entity name was set. For example, "bank.db.demo" gives
	 * true.
	 */
	public boolean isDemo()						{return entityName.endsWith(".demo");}

	public boolean isGive()						{return features.contains("Give");}
	public boolean isProvide()					{return features.contains("Provide");}
	public boolean isTransform()					{return features.contains("Transform");}
	public boolean isFilter()					{return features.contains("Filter");}
	public boolean isFunction()					{return features.contains("Function");}
	public boolean isExecute()					{return features.contains("Execute");}
	public boolean isRunnable()					{return features.contains("Runnable");}
	public boolean isSupport()					{return features.contains("Support");}
	public boolean isRetrieve()					{return features.contains("Retrieve");}
	public boolean isRegister()					{return features.contains("Register");}
	public boolean isGraphic()  				{return features.contains("Graphic");}
	public boolean isActionListener()			{return features.contains("ActionListener");}

	/**
	 * A container key counts only if Graphic is also selected, so "JSplitPane" left over with
	 * Graphic off answers false. The empty key from the "empty" option matches none of the three
	 * checks.
	 */
	private boolean hasGraphicComp(String element)
	{
		if(!isGraphic()) return false;
		if(graphicComp==null) return false;
		return graphicComp.equals(element);
	}

	public boolean hasGraphicComp_JPanelBorder()	{return hasGraphicComp("JPanel_BorderLayout");}
	public boolean hasGraphicComp_JSplitPane()		{return hasGraphicComp("JSplitPane");}
	public boolean hasGraphicComp_JTabbedPane()		{return hasGraphicComp("JTabbedPane");}

}
