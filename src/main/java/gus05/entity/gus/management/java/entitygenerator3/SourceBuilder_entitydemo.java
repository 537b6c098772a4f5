/*
 * Variant used for demo entities, whose name ends in ".demo". It adds Outside and Service imports,
 * a Service field named after the tested entity, and a constructor line that fetches that entity
 * through Outside.service before any container setup. printEntityClass first derives the tested
 * name and variable from the demo name, then follows the parent's step order plus the extra field
 * step.
 */
package gus05.entity.gus.management.java.entitygenerator3;

public class SourceBuilder_entitydemo extends SourceBuilder_entity
{
	protected String testedEntityName="";
	// bank.db

	protected String testedVariable="";
	// db

	public SourceBuilder_entitydemo(EntityDesign design)
							{super(design);}

	//}
	//{Init

	private void initInfo()
	{
		// Reset on each run so values from an earlier design never carry over when the name is
		// null or short.
		testedEntityName="";
		testedVariable="";

		String name=design.getEntityName();
		if(name==null) return;

		// Requires at least one character before the five stripped characters of ".demo".
		if(name.length()<6)
			return;

		// For example, "bank.db.demo" (length 12) gives substring(0,7) "bank.db". Splitting on
		// dots makes the variable "db".
		testedEntityName=name.substring(0,name.length()-5);
		String[] parts=testedEntityName.split("\\.");
		testedVariable=parts[parts.length-1];
	}

	//}
	//{Entity methods overriding

	public void printEntityClass()
	{
		// This must run before any print step, because the field and constructor lines read
		// testedVariable and testedEntityName.
		initInfo();
		clear();
		print_packageHeader();
		print_packageImport();
		print_classDeclaration();
		print_entityMethods();
		print_variableDeclaration();
		if(design.isGraphic()) 	print_compGraphicVar();
		print_constructor();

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
	//{Entity methods overriding

	protected void print_packageImport()
	{		
		print_import(FRAMEWORK.CLASSPATH_OUTSIDE);
				print_import(FRAMEWORK.CLASSPATH_SERVICE);
				println();

				// The Outside and Service imports come before the parent's, whose list opens with
				// two blank lines.
				super.print_packageImport();
					}

					protected void print_constructor()
	{
		println(4);
		println_4("public "+design.getClassName()+"() throws Exception");
		println_4("{");

				// For example, this writes db = Outside.service(this,"bank.db"); as the first
				// statement of the constructor.
				println_8(testedVariable+" = Outside.service(this,\""+testedEntityName+"\");");
						println();

							if(design.hasGraphicComp_JPanelBorder())
			println_8("panel = new JPanel(new BorderLayout());");
							else if(design.hasGraphicComp_JSplitPane())
			println_8("split = new JSplitPane();");
							else if(design.hasGraphicComp_JTabbedPane())
			println_8("tabbed = new JTabbedPane();");

		println_4("}");
	}

	protected void print_variableDeclaration()
	{
		println(2);
		// The field name matches the variable assigned in print_constructor, for example "private
		// Service db;".
		println_4("private Service "+testedVariable+";");
	}

	//}
}
