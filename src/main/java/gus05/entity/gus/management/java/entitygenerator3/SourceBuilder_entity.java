/*
 * Writes a Java skeleton for one entity from an EntityDesign. The output has a package line,
 * imports, a class header listing interfaces, name and date getters, an optional container field,
 * a constructor and one stub per selected feature. printEntityClass clears the buffer and calls
 * the protected steps in a fixed order. Each step reads the design when called, so design changes
 * show up on the next call. Subclasses override single steps to change parts of the output.
 */
package gus05.entity.gus.management.java.entitygenerator3;

public class SourceBuilder_entity extends SourceBuilder
{
	/**
	 * This is the generator's own design object, not a copy, and register updates it between runs.
	 */
	protected EntityDesign design;

	public SourceBuilder_entity(EntityDesign design)
							{this.design=design;}
	//}
	//{Public commands

	public void printEntityClass()
	{
		// Clearing first stops a second execute from appending another class after the first.
		clear();
		print_packageHeader();
		print_packageImport();
		print_classDeclaration();
		print_entityMethods();
		// Even with Graphic set, the field step writes nothing when no container key matches, for
		// example the empty option.
		if(design.isGraphic()) print_compGraphicVar();
		print_constructor();

		// Stubs follow this fixed order whatever the set's iteration order is. Support adds no
		// method here, only the extends clause and its import.
		if(design.isExecute()) print_methodExecute();
		if(design.isFilter()) 	 print_methodFilter();
		if(design.isFunction())   print_methodFunction();
		if(design.isGive()) 	 print_methodGive();
		if(design.isGraphic())    print_methodGraphic();
		if(design.isProvide())    print_methodProvide();
		if(design.isRegister())   print_methodRegister();
		if(design.isRetrieve())   print_methodRetrieve();
		if(design.isRunnable())   print_methodRunnable();
		if(design.isTransform())  print_methodTransform();

		if(design.isActionListener()) print_methodActionListener();

		println(2);
		println("}");
	}

	//}
	//{Protected macro commands

	protected void print_packageHeader()
	{
		super.print_packageHeader(design.getPackagePath());
	}

	protected void print_packageImport()
	{
		println(2);

				// Written for every design, because every generated class implements Entity.
				print_import(FRAMEWORK.CLASSPATH_ENTITY);
			if(design.isGive())     print_import(FRAMEWORK.CLASSPATH_GIVE);
			if(design.isProvide())  print_import(FRAMEWORK.CLASSPATH_PROVIDE);
			if(design.isTransform())  print_import(FRAMEWORK.CLASSPATH_TRANSFORM);
			if(design.isFilter())   print_import(FRAMEWORK.CLASSPATH_FILTER);
			if(design.isFunction()) print_import(FRAMEWORK.CLASSPATH_FUNCTION);
			if(design.isGraphic())  print_import(FRAMEWORK.CLASSPATH_GRAPHIC);
			if(design.isRegister()) print_import(FRAMEWORK.CLASSPATH_REGISTER);
			if(design.isRetrieve()) print_import(FRAMEWORK.CLASSPATH_RETRIEVE);
			if(design.isExecute()) print_import(FRAMEWORK.CLASSPATH_EXECUTE);
			if(design.isSupport()) print_import(FRAMEWORK.CLASSPATH_DEFAULTSUPPORT);
			if(design.isActionListener())
			{
				println();
				print_import("java.awt.event.ActionListener");
				print_import("java.awt.event.ActionEvent");
			}
			// JComponent is imported for the gui() return type whenever Graphic is set, including
			// when gui() will return null.
			if(design.isGraphic())
			{
				println();
				print_import("javax.swing.JComponent");
				// At most one container key can match, so the else-if chain imports at most one
				// container class.
				if(design.hasGraphicComp_JPanelBorder())
				{
					print_import("javax.swing.JPanel");
					print_import("java.awt.BorderLayout");
				}
				else if(design.hasGraphicComp_JSplitPane())
				{
					print_import("javax.swing.JSplitPane");
				}
				else if(design.hasGraphicComp_JTabbedPane())
				{
					print_import("javax.swing.JTabbedPane");
				}
			}
	}

	protected void print_classDeclaration()
	{
		println(3);
		// For example, class "DbEntity" with {Support, Give, Execute} gives "public class DbEntity
		// extends DefaultSupport implements Entity, Give, Execute {". The order comes from these
		// checks, not from the set.
		print("public class "+design.getClassName());
		if(design.isSupport()) print(" extends DefaultSupport");
		print(" implements Entity");
		if(design.isGive())  	print(", Give");
		if(design.isProvide())   print(", Provide");
		if(design.isTransform())   print(", Transform");
		if(design.isFilter())    print(", Filter");
		if(design.isFunction())  print(", Function");
		if(design.isGraphic())   print(", Graphic");
		if(design.isRegister())  print(", Register");
		if(design.isRetrieve())  print(", Retrieve");
		if(design.isExecute())   print(", Execute");
		if(design.isRunnable())  print(", Runnable");
		if(design.isActionListener()) print(", ActionListener");
		println(" {");
	}

	protected void print_entityMethods()
	{
		println(2);
		// The name and date are pasted inside quotes. Entity name "bank.db" gives a getName
		// returning "bank.db", and an unset value shows as the text null.
		println_4("public String getName()\t\t\t\t{return \""+design.getEntityName()+"\";}");
		println_4("public String getCreationDate()\t\t{return \""+design.getEntityDate()+"\";}");
	}

	/**
	 * The field names panel, split and tabbed must match those used by print_constructor and
	 * print_methodGraphic.
	 */
	protected void print_compGraphicVar()
	{
		println(2);
		if(design.hasGraphicComp_JPanelBorder())
				{println_4("private JPanel panel;");}
		else if(design.hasGraphicComp_JSplitPane())
				{println_4("private JSplitPane split;");}
		else if(design.hasGraphicComp_JTabbedPane())
				{println_4("private JTabbedPane tabbed;");}
	}

	protected void print_constructor()
	{
		println(4);
		println_4("public "+design.getClassName()+"() throws Exception");
		println_4("{");
		// Mirrors print_compGraphicVar so the declared field is the one initialised. Without
		// Graphic or a known key, the constructor body is left empty.
		if(design.hasGraphicComp_JPanelBorder())
			println_8("panel = new JPanel(new BorderLayout());");
		else if(design.hasGraphicComp_JSplitPane())
			println_8("split = new JSplitPane();");
		else if(design.hasGraphicComp_JTabbedPane())
			println_8("tabbed = new JTabbedPane();");
		println_4("}");
	}

	//}
	//{Features methods

			protected void print_methodGraphic()
			{
				// gui() returns the container field, or null when Graphic is set but no container
				// key matched.
				println(3);
				println_4("public JComponent gui()");
				if(design.hasGraphicComp_JPanelBorder())
					{println_4("{return panel;}");}
				else if(design.hasGraphicComp_JSplitPane())
				{
					println_4("{return split;}");
				}
				else if(design.hasGraphicComp_JTabbedPane())
				{
					println_4("{return tabbed;}");
				}
				else 
				{
					println_4("{return null;}");
				}
			}

			protected void print_methodTransform()
			{
				println(3);
				println_4("public Object transform(Object obj) throws Exception");
				println_4("{");
				// The generated stubs compile with placeholder results: null here, true for filter
				// and 0 for function.
				println_8("return null;");
				println_4("}");
			}

			protected void print_methodGive()
			{
				println(3);
				println_4("public void give(Object obj) throws Exception");
				println_4("{");
				println_4("}");
			}

			protected void print_methodProvide()
			{
				println(3);
				println_4("public Object provide() throws Exception");
				println_4("{");
				println_8("return null;");
				println_4("}");
			}

			protected void print_methodRegister()
			{
				println(3);
				println_4("public void register(String key, Object obj) throws Exception");
				println_4("{");
				// The register and retrieve stubs throw for every key, so a caller using any key
				// gets an error until the method is filled in.
				println_8("throw new Exception(\"Unknown key: \"+key);");
				println_4("}");
			}

			protected void print_methodRetrieve()
			{
				println(3);
				println_4("public Object retrieve(String key) throws Exception");
				println_4("{");
				println_8("throw new Exception(\"Unknown key: \"+key);");
				println_4("}");
			}

			protected void print_methodFilter()
			{
				println(3);
				println_4("public boolean filter(Object obj) throws Exception");
				println_4("{");
				println_8("return true;");
				println_4("}");
			}

			protected void print_methodRunnable()
			{
				println(3);
				println_4("public void run()");
				println_4("{");
				println_4("}");
			}

			protected void print_methodExecute()
			{
				println(3);
				println_4("public void execute() throws Exception");
				println_4("{");
					println_4("}");
			}

			protected void print_methodFunction()
			{
				println(3);
				println_4("public double function(double value) throws Exception");
						{println_4("{return 0;}");}
			}

			protected void print_methodActionListener()
			{
				println(3);
				println_4("public void actionPerformed(ActionEvent e)");
				println_4("{}");
			}

	//}
}
