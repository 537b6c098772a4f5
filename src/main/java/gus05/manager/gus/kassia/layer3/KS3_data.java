/*
 * Gives static, typed access to a shared key-value pool inherited from KS2_tool, and builds
 * application services on top of it. Properties, icons, sounds and localized strings are read
 * through pooled maps or providers, and the entity-scoped overloads try the "name@key" form before
 * the bare key. Entity creation, data retrieval and application exit are handed to pooled
 * Retrieve, Register and Execute objects. Most of these calls throw when the required object is
 * missing from the pool. Text persistence chains an encoding transform with a lazily built
 * Crypter, and the read helpers undo the write helpers' steps in reverse order. Log lines carry a
 * phase counter that nextPhase advances.
 */
package gus05.manager.gus.kassia.layer3;

import gus05.framework.core.Entity;
import gus05.framework.features.Execute;
import gus05.framework.features.Give;
import gus05.framework.features.Provide;
import gus05.framework.features.Register;
import gus05.framework.features.Retrieve;
import gus05.framework.features.Transform;
import gus05.framework.resources.FileProvider;
import gus05.framework.resources.StringProvider;
import gus05.framework.tools.DefaultSupport;
import gus05.manager.gus.kassia.layer3.tools.crypting.Crypter;
import gus05.manager.gus.kassia.layer3.tools.printstream.PrintStream0;

import java.applet.AudioClip;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.PrintStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import javax.swing.Icon;
import javax.swing.JFrame;
import javax.swing.JMenuBar;
import javax.swing.tree.TreeModel;


/**
 * Every member is static, so the phase counter and the crypter are shared by all callers in the
 * process.
 */
public class KS3_data extends KS2_tool {

 /**
  * This stream receives every line written by nextPhase and the print family; the cast fails if
  * the pool holds another type under this key.
  */
 public static PrintStream p_log() {
  return (PrintStream) getPool("app.logout");
 }
 public static PrintStream p_out() {
  return (PrintStream) getPool("app.sysout");
 }
 public static PrintStream p_err() {
  return (PrintStream) getPool("app.syserr");
 }
 /**
  * This map backs hasProp, getProp, setProp and addProp, so every typed property reader below sees
  * the same entries.
  */
 public static Map map_props() {
  return poolmap("app.propmap");
 }
 public static Map map_files() {
  return poolmap("app.filemap");
 }
 public static FileProvider fp() {
  return (FileProvider) getPool("app.fileprovider");
 }
 public static FileProvider fp_pool() {
  return (FileProvider) getPool("app.fileprovider.pool");
 }
 public static Map map_entityOrigines() {
  return poolmap("app.entityoriginesmap");
 }
 public static Map map_entityClasses() {
  return poolmap("app.entityclassesmap");
 }
 public static Map map_entityInstances() {
  return poolmap("app.entityinstancesmap");
 }
 public static Map map_instanceNumber() {
  return poolmap("app.entityinstancenumbersmap");
 }
 public static Map map_creationDates() {
  return poolmap("app.entitycreationdatesmap");
 }
 public static Map map_lastUsedDates() {
  return poolmap("app.entitylastuseddatesmap");
 }
 public static Map map_lastBuildTime() {
  return poolmap("app.entitylastbuildtimesmap");
 }
 public static Map map_maxBuildTime() {
  return poolmap("app.entitymaxbuildtimesmap");
 }
 public static Map map_sumBuildTime() {
  return poolmap("app.entitysumbuildtimesmap");
 }
 public static Map map_creationTrack() {
  return poolmap("app.entitycreationtrackmap");
 }
 public static Map map_icons() {
  return poolmap("app.iconmap");
 }
 public static Map map_actions() {
  return poolmap("app.actionmap");
 }
 public static Map map_sounds() {
  return poolmap("app.soundmap");
 }
 public static Map map_lings() {
  return poolmap("app.lingmap");
 }
 public static Set set_languages() {
  return poolset("app.languageset");
 }
 public static Map map_providers() {
  return poolmap("app.providers");
 }
 public static Map map_multiplicity() {
  return poolmap("app.entitymultiplicitymap");
 }
 public static Map map_dataObject() {
  return poolmap("app.dataobjectmap");
 }
 public static Map map_dataSource() {
  return poolmap("app.datasourcemap");
 }

 /**
  * These providers are private, so callers reach them only through provideUniqueEntity and
  * provideEntity, which check each one for null.
  */
 private static Retrieve entityProvider1() {
  return poolret("app.entityprovider1");
 }
 private static Retrieve entityProvider2() {
  return poolret("app.entityprovider2");
 }
 private static Retrieve entityProvider3() {
  return poolret("app.entityprovider3");
 }
 public static Retrieve entityGenerator() {
  return poolret("app.entitygenerator");
 }
 public static Retrieve entityClassHolder() {
  return poolret("app.entityclassholder");
 }
 public static Give entityLoader() {
  return poolgive("app.entityloader");
 }
 public static Retrieve entityClassLoader() {
  return poolret("app.entityclassloader");
 }
 public static Transform entityLoader_jar() {
  return pooltran("app.entityclassloader.jar");
 }
 public static Transform entityLoader_bin() {
  return pooltran("app.entityclassloader.bin");
 }
 public static Retrieve dataProvider() {
  return poolret("app.dataprovider");
 }
 public static Retrieve dataSourceFinder() {
  return poolret("app.datasourcefinder");
 }
 public static Provide mainGuiProvider() {
  return poolpro("app.mainguibuilder");
 }
 public static Give dataBuilder() {
  return poolgive("app.databuilder");
 }
 public static Give dataPersistence() {
  return poolgive("app.datapersistence");
 }
 public static Give dataBackup() {
  return poolgive("app.databackup");
 }
 
 public static Execute executeExit() {
  return poolexe("app.executeexit");
 }

 public static DefaultSupport supportExit() {
  return poolsup("app.supportexit");
 }
 public static DefaultSupport supportExit2() {
  return poolsup("app.supportexit2");
 }
 public static DefaultSupport supportStart() {
  return poolsup("app.supportstart");
 }
 public static DefaultSupport supportLing() {
  return poolsup("app.supportling");
 }

 public static Transform uencoder() {
  return pooltran("app.uencoder");
 }
 public static Transform udecoder() {
  return pooltran("app.udecoder");
 }

 public static JFrame mainFrame() {
  return (JFrame) getPool("app.frame");
 }
 public static JMenuBar menuBar() {
  return (JMenuBar) getPool("app.menubar");
 }
 public static List startedList() {
  return poollist("app.startedlist");
 }

 /**
  * The counter starts at 0, so lines logged before the first nextPhase call show phase 0.
  */
 private static int phase = 0;
 /**
  * The counter is incremented before printing, so the first call logs a blank line and then "PHASE
  * 1: " followed by the title.
  */
 public static void nextPhase (String title) {
  phase++;
  println("");
  println("PHASE " + phase + ": " + title);
 }
 private static void println (String m) {
  p_log().println(m);
 }
 public static void print (String type, Object source, String id, String message) {
  println(now()+" "+phase+" "+errors.size()
   +" ["+type+"] "+KS2_tool.sourceName(source)+"@"+id+"\t"+message);
 }
 public static void printM (Object source, String id, String message) {
  print("M", source, id, message);
 }
 public static void printW (Object source, String id, String message) {
  print("W", source, id, message);
 }
 public static void printE (Object source, String id, String message) {
  print("E", source, id, message);
 }
 /**
  * Debug lines are written only while debug() is true; the M, W and E variants always write.
  */
 public static void printD (Object source, String id, String message) {
  if (debug()) {
   print("D", source, id, message);
  }
 }


 /**
  * Builds the scoped key "name@id" that icon, sound, ling and the pool file helpers use. An entity
  * named "viewer" with id "open" gives "viewer@open".
  */
 public static String src(Entity entity, String id) {
  return entity.getName() + "@" + id;
 }
 public static String src(String entityName, String id) {
  return entityName + "@" + id;
 }
 /**
  * Checks the pool first; otherwise the property value under the same key is taken as an entity
  * name and resolved by provider 1. It returns null when neither exists, and provider exceptions
  * propagate.
  */
 public static Object findElement(String key) throws Exception {
  if (hasPool(key)) {
   return getPool(key);
  }
  String name = getProp(key, null);
  return name != null ? provideUniqueEntity(name) : null;
 }

 public static boolean hasProp(String key) {
  return map_props().containsKey(key);
 }
 public static String getProp(String key) {
  return (String) map_props().get(key);
 }
 public static void setProp (String key, String value) {
  map_props().put(key, value);
 }
 public static void addProp (Properties p) {
  map_props().putAll(p);
 }
 /**
  * The test uses containsKey, so a key that is present but mapped to null returns null rather than
  * the default.
  */
 public static String getProp(String key, String defaultValue) {
  return hasProp(key) ? getProp(key) : defaultValue;
 }
 public static String getProp_u(String key) {
  return getProp(key, "UNDEFINED");
 }
 /**
  * Any stored value other than "true", ignoring case, gives false; "yes" gives false. The default
  * applies only when the key is absent.
  */
 public static boolean booleanProp(String key, boolean defaultValue) {
  return hasProp(key) ? getProp(key).equalsIgnoreCase("true") : defaultValue;
 }
 /**
  * A non-numeric stored value raises NumberFormatException instead of falling back to the default;
  * longProp behaves the same way.
  */
 public static int intProp(String key, int defaultValue) {
  return hasProp(key) ? Integer.parseInt(getProp(key)) : defaultValue;
 }
 public static long longProp(String key, long defaultValue) {
  return hasProp(key) ? Long.parseLong(getProp(key)) : defaultValue;
 }

 public static File file(String key) {
  return fp().getFile(key);
 }
 public static boolean hasFile(String key) {
  if (fp().getFile(key) != null) {
   return true;
  }
  return false;
 }
 public static File poolFile(Entity entity, String id) {
  return fp_pool().getFile(src(entity, id)+".txt");
 }
 public static File poolDir(Entity entity, String id) {
  return fp_pool().getFile(src(entity, id));
 }

 /**
  * hasIcon rejects null or empty keys and a null map, so the map read below only happens for a key
  * that is present.
  */
 public static Icon icon(String key) {
  if (!hasIcon(key)) {
   return null;
  }
  return (Icon) map_icons().get(key);
 }
 /**
  * Scoped lookup first, then global: icon("viewer", "open") tries "viewer@open" and then "open".
  */
 public static Icon icon(String entityName, String key) {
  Icon i = icon(src(entityName, key));
  if (i != null) {
   return i;
  }
  return icon(key);
 }
 public static Icon icon(Entity entity, String key) {
  Icon i = icon(src(entity, key));
  if (i != null) {
   return i;
  }
  return icon(key);
 }
 /**
  * Adds a last fallback to the icon registered as "DEFAULT"; the result is still null when that
  * entry is missing.
  */
 public static Icon icon1(String key) {
  Icon i = icon(key);
  return i != null ? i : icon("DEFAULT");
 }
 public static Icon icon1(String entityName, String key) {
  Icon i = icon(entityName, key);
  return i != null ? i : icon("DEFAULT");
 }
 public static Icon icon1(Entity entity, String key) {
  Icon i = icon(entity, key);
  return i != null ? i : icon("DEFAULT");
 }
 public static boolean hasIcon(String key) {
  if (key != null && !key.equals("")) {
   Map m = map_icons();
   if (m == null) {
    return false;
   }
   return m.containsKey(key);
  }
  return false;
 }
 /**
  * This is true when either the scoped key or the bare key is present, matching the two lookups
  * icon(entityName, key) makes.
  */
 public static boolean hasIcon(String entityName, String key) {
  if (key != null && !key.equals("")) {
   Map m = map_icons();
   if (m == null) {
    return false;
   }
   if (m.containsKey(src(entityName, key))) {
    return true;
   }
   return m.containsKey(key);
  }
  return false;
 }
 public static boolean hasIcon(Entity entity, String key) {
  if (key != null && !key.equals("")) {
   Map m = map_icons();
   if (m == null) {
    return false;
   }
   if (m.containsKey(src(entity, key))) {
    return true;
   }
   return m.containsKey(key);
  }
  return false;
 }

 /**
  * The map is fetched before the check, but hasSound returns false for a null map, so m.get is
  * only reached on a non-null map.
  */
 public static AudioClip sound(String key) {
  Map m = map_sounds();
  return hasSound(key) ? (AudioClip) m.get(key) : null;
 }
 /**
  * Same fallback as the icon overloads: "name@key" first, then the bare key.
  */
 public static AudioClip sound(String entityName, String key) {
  AudioClip s = sound(src(entityName, key));
  if (s != null) {
   return s;
  }
  return sound(key);
 }
 public static AudioClip sound(Entity entity, String key) {
  AudioClip s = sound(src(entity, key));
  if (s != null) {
   return s;
  }
  return sound(key);
 }
 public static boolean hasSound(String key) {
  if (key != null && !key.equals("")) {
   Map m = map_sounds();
   if (m == null) {
    return false;
   }
   return m.containsKey(key);
  }
  return false;
 }
 public static boolean hasSound(String entityName, String key) {
  if (key != null && !key.equals("")) {
   Map m = map_sounds();
   if (m == null) {
    return false;
   }
   if (m.containsKey(src(entityName, key))) {
    return true;
   }
   return m.containsKey(key);
  }
  return false;
 }
 public static boolean hasSound(Entity entity, String key) {
  if (key != null && !key.equals("")) {
   Map m = map_sounds();
   if (m == null) {
    return false;
   }
   if (m.containsKey(src(entity, key))) {
    return true;
   }
   return m.containsKey(key);
  }
  return false;
 }

 /**
  * With no pooled StringProvider the key itself is returned. The overloads below and hasLing treat
  * a result equal to the key as "not found".
  */
 public static String ling(String key) {
  StringProvider sp = (StringProvider) getPool("app.lingstring");
  if (sp == null) {
   return key;
  }
  return sp.getString(key);
 }
 /**
  * If the scoped lookup returns its own "name@key" string, the bare key is looked up instead. s
  * must be non-null for equals to work.
  */
 public static String ling(String entityName, String key) {
  String src = src(entityName, key);
  String s = ling(src);
  if (!s.equals(src)) {
   return s;
  }
  return ling(key);
 }
 public static String ling(Entity entity, String key) {
  String src = src(entity, key);
  String s = ling(src);
  if (!s.equals(src)) {
   return s;
  }
  return ling(key);
 }
 /**
  * A translation identical to its key counts as absent.
  */
 public static boolean hasLing(String key) {
  String s = ling(key);
  return !s.equals(key);
 }
 public static boolean hasLing(String entityName, String key) {
  String src = src(entityName, key);
  if (hasLing(src)) {
   return true;
  }
  return hasLing(key);
 }
 public static boolean hasLing(Entity entity, String key) {
  String src = src(entity, key);
  if (hasLing(src)) {
   return true;
  }
  return hasLing(key);
 }


 /**
  * Any failure, including a missing executor or an exception from execute, is logged through err
  * and ends the JVM with status 1. If execute returns normally, askExit simply returns.
  */
 public static void askExit() {
  try {
   Execute exe = executeExit();
   if (exe == null) {
    throw new Exception("ExecuteExit not available inside pool");
   }
   exe.execute();
  } catch (Exception e) {
   err(KS3_data.class, "askExit()", e);
   System.err.println("Exit failed... System.exit(1)");
   System.exit(1);
  }
 }
 /**
  * trueFilter is stored under "app.confirmexit" before the executor runs. Unlike askExit, this
  * method never returns normally.
  */
 public static void forceExit() {
  try {
   Execute exe = executeExit();
   if (exe == null) {
    throw new Exception("ExecuteExit not available inside pool");
   }
   putPool("app.confirmexit",trueFilter);
   exe.execute();
   // Reaching this line means execute returned, which is treated as a failure and ends in
   // System.exit(1) through the catch block.
   throw new Exception("ExecuteExit dit not exit the application");
  } catch (Exception e) {
   err(KS3_data.class, "forceExit()", e);
   System.err.println("Exit failed... System.exit(1)");
   System.exit(1);
  }
 }

 public static String getDefaultMultiplicity() {
  return getProp("app.defaultmultiplicity", "UNIQUE");
 }
 /**
  * A per-entity entry overrides the default; a null map or a missing entry falls back to the
  * "app.defaultmultiplicity" property, or "UNIQUE".
  */
 public static String getMultiplicity(String entityName) {
  Map m = map_multiplicity();
  if (m == null) {
   return getDefaultMultiplicity();
  }
  if (!m.containsKey(entityName)) {
   return getDefaultMultiplicity();
  }
  return (String) m.get(entityName);
 }
 /**
  * Both tests compare exact strings, so a value such as "unique" makes isMultiple and isUnique
  * both false.
  */
 public static boolean isMultiple(String entityName) {
  return getMultiplicity(entityName).equals("MULTIPLE");
 }
 public static boolean isUnique(String entityName) {
  return getMultiplicity(entityName).equals("UNIQUE");
 }

 public static Entity provideUniqueEntity(String entityName) throws Exception {
  Retrieve ret = entityProvider1();
  if (ret == null) {
   throw new Exception("Entity provider 1 not available inside pool");
  }
  return (Entity) ret.retrieve(entityName);
 }
 /**
  * Provider 2 must also implement Register, or the cast throws ClassCastException. The entity name
  * is registered on the shared provider just before the store key is retrieved, so the two steps
  * must stay in this order.
  */
 public static Entity provideUniqueEntity(String entityName, String storeKey) throws Exception {
  Retrieve ret = entityProvider2();
  if (ret == null) {
   throw new Exception("Entity provider 2 not available inside pool");
  }
  ((Register) ret).register("entityName", entityName);
  return (Entity) ret.retrieve(storeKey);
 }
 public static Entity provideEntity(String entityName) throws Exception {
  Retrieve ret = entityProvider3();
  if (ret == null) {
   throw new Exception("Entity provider 3 not available inside pool");
  }
  return (Entity) ret.retrieve(entityName);
 }
 /**
  * Unlike the provide methods, a missing generator does not throw; the inherited
  * createInternalEntity builds the entity instead.
  */
 public static Entity generateEntity(String entityName) throws Exception {
  Retrieve ret = entityGenerator();
  if (ret == null) {
   return createInternalEntity(entityName);
  }
  return (Entity) ret.retrieve(entityName);
 }

 /**
  * A fixed entity with a constant name, so src(ANONYMOUS_ENTITY, id) yields "anonymousentity@id".
  */
 public final static Entity ANONYMOUS_ENTITY = new Entity() {   
  @Override
  public String getCreationDate() {
   return "2010.07.22";
  }
  @Override
  public String getName() {
   return "anonymousentity";
  }
 };

 /**
  * Set on the first call to crp and reused by every later encrypt and decrypt call.
  */
 private static Crypter crypter;
 /**
  * Acts only on a non-null file that does not exist. A pooled "app.fileinitializer" receives it
  * under "file"; otherwise an empty file is created. initFile1 always takes the direct path.
  */
 public static void initFile(File file) throws Exception {
  if ((file != null) && !file.exists()) {
   Register fi = poolreg("app.fileinitializer");
   if (fi != null) {
    fi.register("file", file);
   } else {
    file.createNewFile();
   }
  }
 }
 public static void initFile1(File file) throws Exception {
  if ((file != null) && !file.exists()) {
   file.createNewFile();
  }
 }
 /**
  * Same pattern for directories: the initializer gets "dir", otherwise mkdirs also creates missing
  * parents.
  */
 public static void initDir(File dir) throws Exception {
  if ((dir != null) && !dir.exists()) {
   Register fi = poolreg("app.fileinitializer");
   if (fi != null) {
    fi.register("dir", dir);
   } else {
    dir.mkdirs();
   }
  }
 }
 public static void initDir1(File dir) throws Exception {
  if ((dir != null) && !dir.exists()) {
   dir.mkdirs();
  }
 }
 /**
  * Every typed getData variant below casts this result and throws ClassCastException when the
  * stored object has another type.
  */
 public static Object getData (String id) throws Exception {
  Retrieve r = dataProvider();
  if (r == null) {
   throw new Exception("Data provider not available inside pool");
  }
  return r.retrieve(id);
 }
 public static List getDataList (String id) throws Exception {
  return (List) getData(id);
 }
 public static Set getDataSet (String id) throws Exception {
  return (Set) getData(id);
 }
 public static Map getDataMap (String id) throws Exception {
  return (Map) getData(id);
 }
 public static TreeModel getDataTree (String id) throws Exception {
  return (TreeModel) getData(id);
 }

 /**
  * Returns "" when the pool has no gap entry; otherwise element 1 of the pooled String array is
  * shown. For {"a", "R"} the result is " (R required)".
  */
 public static String javaVersionGap() {
  if (!hasPool("app.javaversiongap")) {
   return "";
  }  
  String[] gap = (String[]) getPool("app.javaversiongap");
  return " (" + gap[1] + " required)";
 }
 public static String appTitle() {
  return getProp_u("app.title");
 }
 public static String appName() {
  return getProp_u("app.name");
 }
 public static String appVersion() {
  return getProp_u("app.version");
 }
 public static String appBuild() {
  return getProp_u("app.build");
 }
 /**
  * Missing parts read "UNDEFINED"; name "app", version "2" and build "7" give "app|2|7".
  */
 public static String appGus05ID() {
  return appName()+"|"+appVersion()+"|"+appBuild();
 }

 /**
  * The Crypter is built once from the "app.cryptinginfo" property, so later changes to that
  * property do not affect an existing instance.
  */
 private static Crypter crp () throws Exception {
  if (crypter == null) {
   crypter = new Crypter(getProp("app.cryptinginfo", ""));
  }
  return crypter;
 }
 /**
  * The file is passed to the Crypter along with the data, so reading back must use the same file
  * that was used for writing.
  */
 public static String encrypt (String text, File file) throws Exception {
  return crp().encrypt(text, file);
 }
 public static String decrypt (String text, File file) throws Exception {
  return crp().decrypt(text, file);
 }
 public static Properties encrypt (Map map, File file) throws Exception {
  return crp().encrypt(map, file);
 }
 public static Properties decrypt (Map map, File file) throws Exception {
  return crp().decrypt(map, file);
 }
 /**
  * The file is both the properties source and the argument passed to decrypt.
  */
 public static Properties prop_S(File file) throws Exception {
  Properties prop = prop(file);
  return decrypt(prop, file);
 }

 /**
  * Requires the "app.uencoder" transform to be in the pool; decodeU likewise needs "app.udecoder".
  */
 public static String encodeU (String text) throws Exception {
  return (String) uencoder().transform(text);
 }
 public static String decodeU (String text) throws Exception {
  return (String) udecoder().transform(text);
 }
 public static PrintStream printStreamU (File file) throws FileNotFoundException {
  return new PrintStreamU(file);
 }
 public static PrintStream printStreamUS (File file) throws FileNotFoundException {
  return new PrintStreamUS(file);
 }
 /**
  * Only print(String) is overridden; other print overloads behave as in PrintStream0. An encoding
  * failure is logged through err, and that text is not written.
  */
 private static class PrintStreamU extends PrintStream0 {
  public PrintStreamU (File f) throws FileNotFoundException {
   super(f);
  }
  @Override
  public void print (String m) {
   try {
    super.print(encodeU(m));
   } catch (Exception e) {
    err(this, "print(String)", e);
   }
  }
 }
 /**
  * Encrypts first, then encodes; text_US reverses this by decoding first, then decrypting.
  */
 private static class PrintStreamUS extends PrintStream0 {
  /**
   * Kept because every print call needs the file to encrypt against.
   */
  private File f;
  public PrintStreamUS (File f) throws FileNotFoundException {
   super(f);
   this.f = f;
  }
  @Override
  public void print (String m) {
   try {
    super.print(encodeU(encrypt(m, f)));
   } catch (Exception e) {
    err(this, "print(String)", e);
   }
  }
 }
 /**
  * Decodes the whole file content in a single call; list_U instead decodes line by line.
  */
 public static String text_U (File file) throws Exception {
  return decodeU(text(file));
 }
 public static String text_U (URL url) throws Exception {
  return decodeU(text(url));
 }
 /**
  * Takes the text and the file separately, so list_US can process each line with its file.
  */
 public static String text_US (String text, File file) throws Exception {
  return decrypt(decodeU(text), file);
 }
 public static String text_US (File file) throws Exception {
  return text_US(text(file), file);
 }
 /**
  * Duplicate decoded lines collapse into one entry, and line order is lost.
  */
 public static Set set_U(String text) throws Exception {
  return new HashSet(list_U(text));
 }
 public static Set set_U(File file) throws Exception {
  return new HashSet(list_U(file));
 }
 public static Set set_U(URL url) throws Exception {
  return new HashSet(list_U(url));
 }
 public static Set set_US(File file) throws Exception {
  return new HashSet(list_US(file));
 }
 public static List list_U (File file) throws Exception {
  return list_U(text(file));
 }
 public static List list_U (URL url) throws Exception {
  return list_U(text(url));
 }
 /**
  * Each line from the inherited toArray split is decoded on its own, so one bad line fails the
  * whole call.
  */
 public static List list_U (String text) throws Exception {
  ArrayList list = new ArrayList();
  String[] lines = toArray(text);
  for (int i=0; i<lines.length; i++) {
   list.add(decodeU(lines[i]));
  }
  return list;
 }
 /**
  * An empty file yields an empty list without being read. A non-empty file that cannot be read
  * throws. Each line is decoded and then decrypted against the file.
  */
 public static List list_US (File file) throws Exception {
  ArrayList list = new ArrayList();
  if (file.length() == 0) {
   return list;
  }
  if (!file.canRead()) {
   throw new Exception("Cannot read file ["+file+"]");
  }
  String[] lines = toArray(text(file));
  for (int i=0; i<lines.length; i++) {
   list.add(text_US(lines[i], file));
  }
  return list;
 }
 /**
  * Encrypts the map into Properties before writing; prop_S reads the file and decrypts against it.
  */
 public static void writeProp_S (File file, Properties prop) throws Exception {
  writeProp(file, encrypt(prop, file));
 }
 /**
  * Files written by a _U helper are read back with text_U, list_U or set_U. Files written by a _US
  * helper are read back with text_US, list_US or set_US.
  */
 public static void writeText_U (File file, String text) throws Exception {
  writeText(printStreamU(file), text);
 }
 public static void writeText_US (File file, String text) throws Exception {
  writeText(printStreamUS(file), text);
 }
 public static void writeSet_U (File file, Set set) throws Exception {
  writeSet(printStreamU(file), set);
 }
 public static void writeSet_US (File file, Set set) throws Exception {
  writeSet(printStreamUS(file), set);
 }
 public static void writeList_US (File file, List list) throws Exception {
  writeList(printStreamUS(file), list);
 }
 public static void writeList_U (File file, List list) throws Exception {
  writeList(printStreamU(file), list);
 }
}
