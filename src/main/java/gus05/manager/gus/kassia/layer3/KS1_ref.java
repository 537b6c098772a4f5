/*
 * Collects the fixed names the program shares as one class holding nothing but public static final
 * constants: command-line argument keys, the exception print level parameter and its values, keys
 * read from the application properties, pool entry names grouped by the kind of object they hold,
 * file identifiers, resource directory names, provider type names, ling key prefixes and time
 * conversion factors. There are no methods and no mutable state, so no call order applies. Because
 * the class extends KassiaSystem and is not final, its subclasses can use these names unqualified.
 * Each String here is a compile-time constant, so its value is copied into any class that
 * references it when that class compiles, and changing a value means recompiling those classes
 * too.
 */
package gus05.manager.gus.kassia.layer3;

import gus05.manager.gus.kassia.layer2.KassiaSystem;

// ---------------------------------------------------------------------------

public class KS1_ref extends KassiaSystem
{
// ---------------------------------------------------------------------------
// Project Properties (static constants)
// ---------------------------------------------------------------------------

    
/*
 * Keys for program arguments
 */

public final static String ARGVALUE_DISABLEJAVACHECK = "disablejavacheck";
/**
 * Shares the leading word "disable" with the key above, so a startsWith("disable") test would
 * accept both; only an exact equals keeps the two apart.
 */
public final static String ARGVALUE_DISABLEENTITYSECURITY = "disableentitysecurity";
/**
 * The value "sysout" is also the tail of the pool name "app.sysout" further down, but the strings
 * differ, so equals never matches one against the other.
 */
public final static String ARGVALUE_SYSOUT = "sysout";
public final static String ARGVALUE_DEBUG = "debug";
/**
 * The five argument keys are bare lowercase words with no dash or prefix, and all five values are
 * distinct.
 */
public final static String ARGVALUE_CONSOLE = "console";

        
/*
 * Exception print level parameter, its default and its values
 */
 
public final static String PARAM_EXCEPTION_PRINTLEVEL = "exception_printlevel";
/**
 * The default is the same string as PARAMVALUE_EXCEPTION_PRINTLEVEL_CAUSES, so a value that falls
 * back to it compares equal to the causes level; changing only one of the two breaks that
 * equality.
 */
public final static String PARAMDEFAULT_EXCEPTION_PRINTLEVEL = "causes";
public final static String PARAMVALUE_EXCEPTION_PRINTLEVEL_MESSAGE = "message";
public final static String PARAMVALUE_EXCEPTION_PRINTLEVEL_CAUSES = "causes";
/**
 * The three level values, message, causes and stacktrace, are distinct lowercase words, so an
 * equals test picks exactly one level.
 */
public final static String PARAMVALUE_EXCEPTION_PRINTLEVEL_STACKTRACE = "stacktrace";

        
/*
 * Property keys for application properties
 */

public final static String PROPKEY_APPFIRSTBUILD = "app.firstbuild";
public final static String PROPKEY_APPRELEASE = "app.release";
public final static String PROPKEY_APPICON = "app.icon";
public final static String PROPKEY_APPSIZE = "app.size";
public final static String PROPKEY_APPTITLEVER = "app.titlever";
public final static String PROPKEY_APPLAF = "app.laf";
public final static String PROPKEY_APPLANGUAGESUPPORTED = "app.language.supported";
public final static String PROPKEY_APPLANGUAGEINITIAL = "app.language.init";
/**
 * "app.maingui" is a prefix of the failed key on the next line, so a startsWith test on this value
 * also accepts "app.maingui.failed".
 */
public final static String PROPKEY_APPMAINGUI = "app.maingui";
public final static String PROPKEY_APPMAINGUIFAILED = "app.maingui.failed";
public final static String PROPKEY_APPJAVAVERSION = "app.javaversion";
public final static String PROPKEY_APPVISIBLEONSTART = "app.visibleonstart";
public final static String PROPKEY_APPMENUBARENABLED = "app.menubarenabled";
public final static String PROPKEY_APPMAINFRAMEENABLED = "app.mainframeenabled";
public final static String PROPKEY_APPSOUNDENABLED = "app.soundenabled";
public final static String PROPKEY_APPDATASAVEPOLICY = "app.datasavepolicy";
public final static String PROPKEY_APPBACKUPLIST = "app.backuplist";

/**
 * These keys stay in the "app." namespace, while the icon and debug keys below use their own
 * "icon." and "debug." prefixes.
 */
public final static String PROPKEY_PATHCREATIONLEVEL = "app.pathcreationlevel";
public final static String PROPKEY_ENTITYLOADENABLED = "app.entityloadenabled";
public final static String PROPKEY_ACTIONINFOMAP = "app.actioninfomap";
public final static String PROPKEY_LANGUAGEPERSMAP = "app.languagepersmap"; 
public final static String PROPKEY_ICON_LAZYLOAD = "icon.lazyload";
/**
 * The three debug keys share the "debug." prefix and differ only in the word after it.
 */
public final static String PROPKEY_DEBUGINFO = "debug.info";
public final static String PROPKEY_DEBUGAUTOEXIT = "debug.autoexit";
public final static String PROPKEY_DEBUGERRORLIMIT = "debug.errorlimit";

public final static String PROPKEY_DEFAULTMULTIPLICITY = "app.defaultmultiplicity";
public final static String PROPKEY_CRYPTINGINFO = "app.cryptinginfo";

/*      
 * Property keys for sequences
 */

public final static String PROPKEY_SEQUENCE_START = "sequence.start";
/**
 * For the prop, icon, sound, ling and mapping keys the value drops the "load" of the constant
 * name, as in "sequence.prop", while the two entity keys keep it, so copy the value exactly when
 * writing a properties file.
 */
public final static String PROPKEY_SEQUENCE_LOADPROP = "sequence.prop";
public final static String PROPKEY_SEQUENCE_LOADICON = "sequence.icon";
public final static String PROPKEY_SEQUENCE_LOADSOUND = "sequence.sound";
public final static String PROPKEY_SEQUENCE_LOADLING = "sequence.ling";
/**
 * The words after "sequence." in the icon, sound, ling and mapping keys equal the RESOURCEPATH_
 * directory names below.
 */
public final static String PROPKEY_SEQUENCE_LOADMAPPING = "sequence.mapping";
public final static String PROPKEY_SEQUENCE_LOADENTITYINFO = "sequence.loadentityinfo";
public final static String PROPKEY_SEQUENCE_LOADENTITYCLASS = "sequence.loadentityclass";
/**
 * As with the keys above, "customizepool" and "customizeprov" after the dot equal
 * RESOURCEPATH_CUSTOMIZEPOOL and RESOURCEPATH_CUSTOMIZEPROV.
 */
public final static String PROPKEY_SEQUENCE_CUSTOMIZEPOOL = "sequence.customizepool";
public final static String PROPKEY_SEQUENCE_CUSTOMIZEPROV = "sequence.customizeprov";


/*
 * Prefixes of property keys for provider rules and data sources
 */

public final static String PROPSTART_PROVIDERRULE = "provider.";
/**
 * Both prefixes end in a dot, so appending a name yields a dotted key: PROPSTART_DATASRC + "main"
 * gives "datasource.main", and dropping its first 11 characters recovers "main"; for "provider."
 * the length is 9.
 */
public final static String PROPSTART_DATASRC = "datasource.";


/*
 * Values for the path creation level:
 * NEVERASK         never ask, create the path
 * ALWAYSASK        always ask the user to confirm path creation
 * ASKOUTSIDEROOT   ask only for paths outside the root directory
 */

public final static String PROPVALUE_PATHCREATIONLEVEL_NEVERASK = "NEVERASK";
public final static String PROPVALUE_PATHCREATIONLEVEL_ALWAYSASK = "ALWAYSASK";
/**
 * These values are uppercase, unlike most keys here, and String equals is case sensitive, so
 * "askoutsideroot" would not match.
 */
public final static String PROPVALUE_PATHCREATIONLEVEL_ASKOUTSIDEROOT = "ASKOUTSIDEROOT";        


/*
 * Pool entries for providers
 */
 
public final static String POOL_FILEPROVIDER = "app.fileprovider";
/**
 * Differs from POOL_FILEPROVIDER only by the ".pool" suffix, so that name is a prefix of this one.
 */
public final static String POOL_FILEPROVIDER_POOL = "app.fileprovider.pool";
public final static String POOL_ICONPROVIDER = "app.iconprovider";
/**
 * Differs from POOL_ICONPROVIDER only by the trailing 1, so "app.iconprovider" is a prefix of this
 * value.
 */
public final static String POOL_ICONPROVIDER1 = "app.iconprovider1";
public final static String POOL_STRINGPROVIDER_LING = "app.lingstring";


/* 
 * Pool entries for print streams
 */

public final static String POOL_PRINTSTREAM_APP_LOG = "app.logout";
/**
 * The three application stream names use the "app." prefix and the two after them use "system.",
 * so all five names are distinct.
 */
public final static String POOL_PRINTSTREAM_APP_OUT = "app.sysout";
public final static String POOL_PRINTSTREAM_APP_ERR = "app.syserr";
public final static String POOL_PRINTSTREAM_SYSOUT = "system.out";
public final static String POOL_PRINTSTREAM_SYSERR = "system.err";


/*
 * Pool entries for maps
 */

public final static String POOL_MAP_SYSPROP = "system.prop";
/**
 * Shares the "system." prefix with the two stream names above while staying a different string.
 */
public final static String POOL_MAP_SYSENV = "system.env";
public final static String POOL_MAP_CONSTANTS = "app.constants";
public final static String POOL_MAP_PROPS = "app.propmap";
public final static String POOL_MAP_FILES = "app.filemap";
public final static String POOL_MAP_ENTITYORIGINES = "app.entityoriginesmap";
public final static String POOL_MAP_ENTITYCLASSES = "app.entityclassesmap";
public final static String POOL_MAP_ENTITYINSTANCES = "app.entityinstancesmap";
/**
 * The eleven entity map names from here to the creation track map all follow the pattern
 * "app.entity" + word + "map".
 */
public final static String POOL_MAP_ENTITYINSTANCENUMBERS = "app.entityinstancenumbersmap";
public final static String POOL_MAP_ENTITYMULTIPLICITY = "app.entitymultiplicitymap";
public final static String POOL_MAP_ENTITYCREATIONDATES = "app.entitycreationdatesmap";
public final static String POOL_MAP_ENTITYLASTUSEDDATES = "app.entitylastuseddatesmap";
public final static String POOL_MAP_ENTITYLASTBUILDTIMES = "app.entitylastbuildtimesmap";
public final static String POOL_MAP_ENTITYMAXBUILDTIMES = "app.entitymaxbuildtimesmap";
public final static String POOL_MAP_ENTITYSUMBUILDTIMES = "app.entitysumbuildtimesmap";
public final static String POOL_MAP_ENTITYCREATIONTRACK = "app.entitycreationtrackmap";
/**
 * Like "app.constants", this value has no "map" suffix, unlike the other names in this group.
 */
public final static String POOL_MAP_PROVIDERS = "app.providers";
public final static String POOL_MAP_ICONS = "app.iconmap";
public final static String POOL_MAP_SOUNDS = "app.soundmap";
public final static String POOL_MAP_LINGS = "app.lingmap";
public final static String POOL_MAP_ACTIONS = "app.actionmap";

// Pool entries for sets

public final static String POOL_SET_LANGUAGES = "app.languageset";

// Pool entries for data maps

public final static String POOL_MAP_DATAOBJECT = "app.dataobjectmap";
/**
 * Both data names follow the same "app." + word + "map" pattern as the maps above.
 */
public final static String POOL_MAP_DATASOURCE = "app.datasourcemap";

// Pool entries for lists

public final static String POOL_LIST_STARTEDENTITIES = "app.startedlist";


/*
 * Pool entries for retrieving values
 */

public final static String POOL_RETRIEVE_ENTITYPROVIDER1 = "app.entityprovider1";
/**
 * The three entity provider names differ only in their final digit, 1 to 3.
 */
public final static String POOL_RETRIEVE_ENTITYPROVIDER2 = "app.entityprovider2";
public final static String POOL_RETRIEVE_ENTITYPROVIDER3 = "app.entityprovider3";
public final static String POOL_RETRIEVE_ENTITYGENERATOR = "app.entitygenerator";
public final static String POOL_RETRIEVE_ENTITYCLASSHOLDER = "app.entityclassholder";
/**
 * "app.entityclassloader" is also the start of the transform names ending in ".jar" and ".bin"
 * below, so only exact matching separates this entry from them.
 */
public final static String POOL_RETRIEVE_ENTITYCLASSLOADER = "app.entityclassloader";
/**
 * Differs from the entry above only by the trailing 2, so that value is a prefix of this one.
 */
public final static String POOL_RETRIEVE_ENTITYCLASSLOADER2 = "app.entityclassloader2";
public final static String POOL_RETRIEVE_DATAPROVIDER = "app.dataprovider";
public final static String POOL_RETRIEVE_DATASOURCEFINDER = "app.datasourcefinder";


/*
 * Pool entries for registering
 */

public final static String POOL_REGISTER_FILEINITIALIZER = "app.fileinitializer";
    

/*
 * Pool entries for giving data objects
 */

public final static String POOL_GIVE_ENTITYLOADER = "app.entityloader";
/**
 * The loader, load security and param loader names all begin with "app.entity".
 */
public final static String POOL_GIVE_ENTITYLOADSECURITY = "app.entityloadsecurity";
public final static String POOL_GIVE_ENTITYPARAMLOADER = "app.entityparamloader";
public final static String POOL_GIVE_CUSTOMIZEFRAME = "app.customizeframe";
public final static String POOL_GIVE_DATAPERSISTENCE = "app.datapersistence";
public final static String POOL_GIVE_DATABACKUP = "app.databackup";
public final static String POOL_GIVE_HANDLELINGKEY = "app.handlelingkey";
public final static String POOL_GIVE_ACTIONHANDLER = "app.actionhandler";
public final static String POOL_GIVE_ACTIONUPDATER = "app.actionupdater";
/**
 * Each give name in this group is "app." followed by one lowercase word with no further dot.
 */
public final static String POOL_GIVE_DATABUILDER = "app.databuilder";


/*
 * Pool entries for providing data objects
 */

public final static String POOL_PROVIDE_MAINGUIBUILDER = "app.mainguibuilder";


/*
 * Pool entries for transforming data objects
 */

public final static String POOL_TRANSFORM_ENTITYCLASSLOADER_JAR = "app.entityclassloader.jar";
/**
 * Extends the retrieve name "app.entityclassloader" with ".jar"; the next line uses ".bin" in the
 * same way.
 */
public final static String POOL_TRANSFORM_ENTITYCLASSLOADER_BIN = "app.entityclassloader.bin";
public final static String POOL_TRANSFORM_RSCPREPARATION = "app.resourcepreparation";
public final static String POOL_TRANSFORM_CALLRESOURCE = "app.callresource";
public final static String POOL_TRANSFORM_CALLSERVICE = "app.callservice";
public final static String POOL_TRANSFORM_ACTIONINFOBUILDER = "app.actioninfobuilder";
public final static String POOL_TRANSFORM_UENCODER = "app.uencoder";
/**
 * Encoder and decoder names differ only in the letter after "app.u", e versus d.
 */
public final static String POOL_TRANSFORM_UDECODER = "app.udecoder";


/*
 * Pool entries for executing tasks
 */

public final static String POOL_EXECUTE_EXIT = "app.executeexit";
/**
 * "app.executeexit" is not a prefix of this value, since the word "before" comes between "execute"
 * and "exit".
 */
public final static String POOL_EXECUTE_BEFOREXIT = "app.executebeforeexit";
public final static String POOL_EXECUTE_PRINTDEBUG = "app.executeprintdebug";


/*
 * Pool entries for supports
 */

public final static String POOL_SUPPORT_EXIT = "app.supportexit";
/**
 * Differs from POOL_SUPPORT_EXIT only by the trailing 2, so "app.supportexit" is a prefix of this
 * value.
 */
public final static String POOL_SUPPORT_EXIT2 = "app.supportexit2";
public final static String POOL_SUPPORT_START = "app.supportstart";
public final static String POOL_SUPPORT_LING = "app.supportling";


/*
 * Pool entries for filters
 */

public final static String POOL_FILTER_CONFIRMEXIT = "app.confirmexit";


/*
 * Pool entries for the application frame and main gui
 */

public final static String POOL_JFRAME_APPFRAME = "app.frame";
public final static String POOL_JMENUBAR_APPMENUBAR = "app.menubar";
public final static String POOL_LONG_STARTDURATION = "app.startduration";
public final static String POOL_STRINGARRAY_JAVAVERSIONGAP = "app.javaversiongap";
/**
 * Begins with the same text as PROPKEY_APPMAINGUI, "app.maingui", but the strings differ, so
 * equals never confuses them.
 */
public final static String POOL_JCOMPONENT_MAINGUI = "app.mainguicomp";


/*
 * Standard filter and transform entries
 */

public final static String POOL_FILTER_TRUE = "filter.true";
/**
 * The two filter names share the "filter." prefix and differ only in true versus false.
 */
public final static String POOL_FILTER_FALSE = "filter.false";
/**
 * Uses its own "transform." prefix rather than the "app." prefix of the pool names above.
 */
public final static String POOL_TRANSFORM_ID = "transform.id";


/*
 * Standard graphic panel entry
 */
 
public final static String POOL_GRAPHIC_PANEL = "graphic.panel";


/*
 * File identifiers
 */

public final static String FILEID_ROOTDIR = "path.rootdir";
/**
 * All seven file identifiers start with "path." and then one lowercase word.
 */
public final static String FILEID_PROPFILE = "path.propfile";
public final static String FILEID_LOGFILE = "path.logfile";
/**
 * "path.logfile" and "path.logdir" share the text "path.log", so a prefix test on it matches both.
 */
public final static String FILEID_LOGDIR = "path.logdir";
public final static String FILEID_POOLDIR = "path.pooldir";
public final static String FILEID_BACKUPDIR = "path.backupdir";
public final static String FILEID_JARCACHEDIR = "path.jarcachedir";


/*
 * Resource directory names
 */
 
public final static String RESOURCEPATH_ICON = "icon";
/**
 * "icon" and "sound" equal the values of PROVIDER_ICON and PROVIDER_SOUND below, so equals cannot
 * tell a directory name from a provider type.
 */
public final static String RESOURCEPATH_SOUND = "sound";
public final static String RESOURCEPATH_LING = "ling";
public final static String RESOURCEPATH_MAPPING = "mapping";

public final static String RESOURCEPATH_CUSTOMIZEPOOL = "customizepool";
public final static String RESOURCEPATH_CUSTOMIZEPROV = "customizeprov";
/**
 * Equals the part after the dot in PROPKEY_SEQUENCE_START, "sequence.start".
 */
public final static String RESOURCEPATH_START = "start";


/*
 * Name of the application property file
 */

public final static String FILENAME_PROP = "app.properties";


/*
 * Provider types
 */

public final static String PROVIDER_STRING = "string";
public final static String PROVIDER_BOOLEAN = "boolean";
public final static String PROVIDER_INTEGER = "integer";
public final static String PROVIDER_LONG = "long";
public final static String PROVIDER_DOUBLE = "double";
public final static String PROVIDER_SYSTEMPROP = "systemprop";
public final static String PROVIDER_SYSTEMENV = "systemenv";
public final static String PROVIDER_OBJECT = "object";
public final static String PROVIDER_CLASS = "class";
public final static String PROVIDER_DEFAULT = "default";
public final static String PROVIDER_ARGUMENT = "argument";
public final static String PROVIDER_PROPERTY = "property";
public final static String PROVIDER_URL = "url";
public final static String PROVIDER_OUT = "out";
public final static String PROVIDER_ICON = "icon";
public final static String PROVIDER_SOUND = "sound";
public final static String PROVIDER_POOL = "pool";
/**
 * Equals PROPSTART_PROVIDERRULE without its trailing dot.
 */
public final static String PROVIDER_PROVIDER = "provider";
public final static String PROVIDER_INSIDE = "inside";
/**
 * Same value as PROVIDER_DEFAULT_DEFAULTVALUE, so the default provider value compares equal to
 * this entity type.
 */
public final static String PROVIDER_ENTITY = "entity";
/**
 * The six entity names below extend "entity" with a dot and a word, so startsWith("entity") would
 * accept all of them and "entity" itself.
 */
public final static String PROVIDER_ENTITYUNIQUE = "entity.unique";
public final static String PROVIDER_ENTITYNEW = "entity.new";
public final static String PROVIDER_ENTITYGUI = "entity.gui";
public final static String PROVIDER_ENTITYPROVIDE = "entity.provide";
public final static String PROVIDER_ENTITYRETRIEVE = "entity.retrieve";
public final static String PROVIDER_ENTITYTRANSFORM = "entity.transform";
public final static String PROVIDER_SUPPORTLIST = "support.list";
public final static String PROVIDER_SUPPORTSET = "support.set";
public final static String PROVIDER_SUPPORTMAP = "support.map";
public final static String PROVIDER_DATALIST = "data.list";
public final static String PROVIDER_DATASET = "data.set";
public final static String PROVIDER_DATAMAP = "data.map";
/**
 * "data.map" is a prefix of this name, of "data.map.keyset" and of "data.map.secured".
 */
public final static String PROVIDER_DATAMAP_GET = "data.map.get";
public final static String PROVIDER_DATAMAP_KEYSET = "data.map.keyset";
public final static String PROVIDER_DATATREE = "data.tree";
/**
 * Each secured name appends ".secured" to one of the four plain data names, as "data.list" becomes
 * "data.list.secured".
 */
public final static String PROVIDER_DATALIST_SECURED = "data.list.secured";
public final static String PROVIDER_DATASET_SECURED = "data.set.secured";
public final static String PROVIDER_DATAMAP_SECURED = "data.map.secured";
public final static String PROVIDER_DATATREE_SECURED = "data.tree.secured";
public final static String PROVIDER_FILE = "file";
public final static String PROVIDER_FILESTRING = "file.string";
/**
 * "file.string" is a prefix of this value, so only equals separates the string and string array
 * types.
 */
public final static String PROVIDER_FILESTRINGARRAY = "file.stringarray";
public final static String PROVIDER_FILEPROPERTIES = "file.properties";
public final static String PROVIDER_FILEURL = "file.url";
public final static String PROVIDER_DIR = "dir";
/**
 * The four process names use the same words, gui, provide, retrieve and transform, as the entity
 * names above.
 */
public final static String PROVIDER_PROCESSGUI = "process.gui";
public final static String PROVIDER_PROCESSPROVIDE = "process.provide";
public final static String PROVIDER_PROCESSRETRIEVE = "process.retrieve";
public final static String PROVIDER_PROCESSTRANSFORM = "process.transform";
public final static String PROVIDER_COMBINE_EXECUTE = "combine.execute";
public final static String PROVIDER_COMBINE_GIVE = "combine.give";
public final static String PROVIDER_COMBINE_REGISTER = "combine.register";
public final static String PROVIDER_COMBINE_TRANSFORM = "combine.transform";
/**
 * The two filter combinations share "combine.filter." and differ only in the final word, and or
 * or.
 */
public final static String PROVIDER_COMBINE_FILTER_AND = "combine.filter.and";
public final static String PROVIDER_COMBINE_FILTER_OR = "combine.filter.or";
public final static String PROVIDER_WRAP_PROVIDE = "wrap.provide";
public final static String PROVIDER_WRAP_FILTER = "wrap.filter";
public final static String PROVIDER_WRAP_TRANSFORM = "wrap.transform";
public final static String PROVIDER_WRAP_EXECUTE = "wrap.execute";
/**
 * The five wrap names all start with "wrap." and reuse the provide, filter, transform, execute and
 * gui words.
 */
public final static String PROVIDER_WRAP_GUI = "wrap.gui";

/**
 * These four are single words without a dot, like the basic types at the top of this list.
 */
public final static String PROVIDER_ACTIONBUILDER = "actionbuilder";
public final static String PROVIDER_LINGPROVIDER = "lingprovider";
public final static String PROVIDER_ICONPROVIDER = "iconprovider";
public final static String PROVIDER_INITPOOL = "initpool";


/*
 * Default provider value
 */

public final static String PROVIDER_DEFAULT_DEFAULTVALUE = "entity";


/*
 * Default multiplicity value
 */
 
public final static String MULTIPLICITYVALUE_DEFAULT = "UNIQUE";


/*
 * Ling key prefixes for action names and descriptions
 */

public final static String LINGTAG_ACTIONNAME = "ACTION_NAME_";
/**
 * Both ling prefixes end in an underscore, so prefix + key forms the full key: LINGTAG_ACTIONNAME
 * + "SAVE" gives "ACTION_NAME_SAVE".
 */
public final static String LINGTAG_ACTIONDESC = "ACTION_DESCRIPTION_";


/*
 * predefined Icon as default value
 */

public final static String ICONID_DEFAULT = "DEFAULT";


/*
 * internal fixed values
 */

public final static String LANGUAGEKEY = "language";


/*
 * Time Constants
 */

public final static long MIN_TO_MILLI = 1000*60;
/**
 * 1000*60 is computed in int and widened to 60,000; here MIN_TO_MILLI is long, so 60*60,000 =
 * 3,600,000 is computed in long arithmetic.
 */
public final static long HOUR_TO_MILLI = 60*MIN_TO_MILLI;
/**
 * 24*3,600,000 = 86,400,000 ms per day; because this is long, 25*DAY_TO_MILLI = 2,160,000,000
 * stays exact, while the same product in int would pass 2,147,483,647 and overflow.
 */
public final static long DAY_TO_MILLI = 24*HOUR_TO_MILLI;


// ---------------------------------------------------------------------------
} // end of class KS1_ref
// ---------------------------------------------------------------------------
