/*
 * Constant framework package names and class names used when writing generated entity sources.
 * Each fully qualified name joins a package constant, a dot and the simple name, so
 * CLASSPATH_ENTITY is "gus05.framework.core.Entity". The builders pass CLASSPATH values to their
 * import lines, but the class declaration writes simple names such as "Give" as literals. A
 * renamed interface therefore has to be changed in both places.
 */
package gus05.entity.gus.management.java.entitygenerator3;

/**Some framework static data.*/

public class FRAMEWORK
{
	//}
	//{Paths & classes

	public static final String PACKAGE_CORE="gus05.framework.core";
	public static final String PACKAGE_FEATURE="gus05.framework.features";
	public static final String PACKAGE_RESOURCES="gus05.framework.resources";
	public static final String PACKAGE_TOOLS="gus05.framework.tools";

	/**
	 * Every operand is a constant, so these are compile-time constants that Java inlines into the
	 * classes using them. Changing one requires recompiling those classes too.
	 */
	public static final String CLASSPATH_ENTITY=PACKAGE_CORE+".Entity";
	public static final String CLASSPATH_MANAGER=PACKAGE_CORE+".Manager";
	public static final String CLASSPATH_OUTSIDE=PACKAGE_CORE+".Outside";
	public static final String CLASSPATH_SERVICE=PACKAGE_CORE+".Service";
	public static final String CLASSPATH_EXECUTE=PACKAGE_FEATURE+".Execute";
	public static final String CLASSPATH_FILTER=PACKAGE_FEATURE+".Filter";
	public static final String CLASSPATH_FUNCTION=PACKAGE_FEATURE+".Function";
	public static final String CLASSPATH_GIVE=PACKAGE_FEATURE+".Give";
	public static final String CLASSPATH_GRAPHIC=PACKAGE_FEATURE+".Graphic";
	public static final String CLASSPATH_PROVIDE=PACKAGE_FEATURE+".Provide";
	public static final String CLASSPATH_REGISTER=PACKAGE_FEATURE+".Register";
	public static final String CLASSPATH_RETRIEVE=PACKAGE_FEATURE+".Retrieve";
	public static final String CLASSPATH_SUPPORT=PACKAGE_FEATURE+".Support";
	public static final String CLASSPATH_TRANSFORM=PACKAGE_FEATURE+".Transform";
	/**
	 * Names in the resources package, built the same way from PACKAGE_RESOURCES.
	 */
	public static final String CLASSPATH_ACTIONBUILDER=PACKAGE_RESOURCES+".ActionBuilder";
	public static final String CLASSPATH_FILEPROVIDER=PACKAGE_RESOURCES+".FileProvider";
	public static final String CLASSPATH_ICONPROVIDER=PACKAGE_RESOURCES+".IconProvider";
	public static final String CLASSPATH_STRINGPROVIDER=PACKAGE_RESOURCES+".StringProvider";
	/**
	 * The builder imports this one when the design has the Support feature, to match the "extends
	 * DefaultSupport" it writes in the class header.
	 */
	public static final String CLASSPATH_DEFAULTSUPPORT=PACKAGE_TOOLS+".DefaultSupport";
	public static final String CLASSPATH_SEND=PACKAGE_TOOLS+".Send";
									//{Class simple names
	public static final String CLASSNAME_ENTITY="Entity";
	/**
	 * Each simple name equals the last segment of its CLASSPATH_ counterpart; for example, "Send"
	 * ends "gus05.framework.tools.Send".
	 */
	public static final String CLASSNAME_MANAGER="Manager";
	public static final String CLASSNAME_OUTSIDE="Outside";
	public static final String CLASSNAME_SERVICE="Service";
	public static final String CLASSNAME_EXECUTE="Execute";
	public static final String CLASSNAME_FILTER="Filter";
	public static final String CLASSNAME_FUNCTION="Function";
	public static final String CLASSNAME_GIVE="Give";
	public static final String CLASSNAME_GRAPHIC="Graphic";
	public static final String CLASSNAME_PROVIDE="Provide";
	public static final String CLASSNAME_REGISTER="Register";
	public static final String CLASSNAME_RETRIEVE="Retrieve";
	public static final String CLASSNAME_SUPPORT="Support";
	public static final String CLASSNAME_TRANSFORM="Transform";
	public static final String CLASSNAME_ACTIONBUILDER="ActionBuilder";
	public static final String CLASSNAME_FILEPROVIDER="FileProvider";
	public static final String CLASSNAME_ICONPROVIDER="IconProvider";
	public static final String CLASSNAME_STRINGPROVIDER="StringProvider";
	public static final String CLASSNAME_DEFAULTSUPPORT="DefaultSupport";
	public static final String CLASSNAME_SEND="Send";
									//}
	//}
}
