/*
 * Checks the program's resource providers by fetching ids of the form "provider#key" as the
 * anonymous entity through Kassia.resource. Every test shares one running program, started once
 * per JVM in start, so pool entries, file ids, language and saved files left by one test are seen
 * by the others; the tests that swap shared settings restore them in a finally block or set them
 * back. Ids expected to fail go through failure, which runs the call on its own thread, continues
 * the resource-failure dialog if it shows, and returns the exception the call ended with.
 */
package gus05;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import gus05.framework.features.Execute;
import gus05.framework.features.Filter;
import gus05.framework.features.Give;
import gus05.framework.features.Graphic;
import gus05.framework.features.Provide;
import gus05.framework.features.Register;
import gus05.framework.features.Retrieve;
import gus05.framework.features.Support;
import gus05.framework.features.Transform;
import gus05.framework.resources.ActionBuilder;
import gus05.framework.resources.IconProvider;
import gus05.framework.resources.StringProvider;
import gus05.manager.gus.kassia.layer3.KS3_data;
import gus05.manager.gus.kassia.layer3.t28.initdatabackup.T28;

import java.applet.AudioClip;
import java.io.File;
import java.io.PrintStream;
import java.lang.reflect.Array;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.ExecutionException;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ProvidersTest {

	@BeforeAll
	static void start() throws Exception {
		// Kassia.start only starts the program on its first call in the JVM, so this class reuses
		// the program and root folder of any test class that ran before it.
		Kassia.start();
	}

	private static Object get(String id) throws Exception {
		return Kassia.resource(id);
	}

	/** The failure of a call, once the resource-failure dialog (when it shows) is continued. */
	private static Throwable failure(String id) throws Exception {
		// The call runs on a separate thread because the failure dialog is modal and would block
		// it; the answer clicks Continue, then the task's get rethrows the call's exception
		// wrapped in an ExecutionException, whose cause is returned. withDialog waits up to 200 ×
		// 50 ms = 10 s for the dialog and as long again for the call to end.
		ExecutionException e = assertThrows(ExecutionException.class, Kassia.withDialog(() -> get(id),
				d -> Kassia.button(d, "Continue").doClick())::get);
		return e.getCause();
	}

	/**
	 * Joins the message of every exception in the cause chain, each followed by " / ", so a check
	 * can find a message at any depth; an exception "A" caused by "B" gives "A / B / ", and a
	 * missing message appears as "null".
	 */
	private static String causes(Throwable t) {
		StringBuilder b = new StringBuilder();
		for (; t != null; t = t.getCause()) {
			b.append(t.getMessage()).append(" / ");
		}
		return b.toString();
	}

	@Test
	void basicProvidersGiveWhatTheirNameSays() throws Exception {
		// Everything after the first hash is the key, kept whole with its later hash and space.
		assertEquals("a#b c", get("string#a#b c"));
		assertEquals(Boolean.TRUE, get("boolean#TRUE"));
		assertEquals(12, get("integer#12"));
		assertEquals(12L, get("long#12"));
		assertEquals(1.5, get("double#1.5"));
		assertEquals(System.getProperty("java.version"), get("systemprop#java.version"));
		assertEquals(System.getenv("PATH"), get("systemenv#PATH"));
		assertTrue(get("object#java.util.ArrayList") instanceof ArrayList);
		assertSame(String.class, get("class#java.lang.String"));
		// Argument 0 is the single argument Kassia.start passed to the program: "root=" followed
		// by the temporary folder.
		assertEquals("root=" + Kassia.root, get("argument#0"));
		assertEquals("kassia", get("property#app.name"));
		assertEquals(new URL("http://localhost/x"), get("url#http://localhost/x"));
		assertEquals(4, ((Icon) get("icon#DEFAULT")).getIconWidth());
		assertTrue(get("sound#beep") instanceof AudioClip);
		assertSame(KS3_data.mainFrame(), get("pool#app.frame"));
		assertSame(KS3_data.map_providers().get("string"), get("provider#string"));
		assertTrue(get("inside#prop").toString().endsWith("gus05/resource/gus/kassia/prop"));
		assertTrue(get("support.list#l") instanceof List && get("support.list#l") instanceof Support);
		assertTrue(get("support.set#s") instanceof Set && get("support.map#m") instanceof Map);
		// A key the integer provider cannot parse and an unknown provider name both fail, and the
		// provider's name shows somewhere in the cause chain.
		assertTrue(causes(failure("integer#twelve")).contains("Resource provider failed: [integer]"));
		assertTrue(causes(failure("nosuch#x")).contains("Unknown resource provider: [nosuch]"));
	}

	@Test
	void keysSplitOnTheFirstHashAndFallBackToEntityAndPool() throws Exception {
		assertEquals("b#c", get("string#b#c"));
		// An id with no hash is taken as an entity name, and here yields an entity with the
		// Graphic feature.
		assertTrue(get("gus.kemesion.viewer.file.defaults") instanceof Graphic);
		// After the entity and id are registered on the pool's resource provider, retrieve
		// resolves bare keys: "app.frame" falls back to the pool entry, while "string" resolves to
		// a String.
		Retrieve provider = (Retrieve) KS3_data.getPool("app.resourceprovider");
		((Register) provider).register("entity", KS3_data.ANONYMOUS_ENTITY);
		((Register) provider).register("id", "test");
		assertSame(KS3_data.mainFrame(), provider.retrieve("app.frame"));
		assertTrue(provider.retrieve("string") instanceof String);
	}

	@Test
	void outputFileAndDirProviders() throws Exception {
		// out#app returns the program's log stream itself, so lines printed to out#message can be
		// found in its text, tagged [M] with the stream name and the entity.
		assertSame(KS3_data.p_log(), get("out#app"));
		((PrintStream) get("out#message")).println("message from the test");
		assertTrue(KS3_data.p_log().toString().contains("[M] MessagePrintStream@anonymousentity\tmessage from the test"));
		assertTrue(causes(failure("out#nosuch")).contains("Unknown key: [nosuch]"));

		File pool = (File) get("file#pool");
		// file#pool maps to pool/<entity name>/ under the root, named after the full id with
		// ".txt" added.
		assertEquals(new File(Kassia.root, "pool/anonymousentity/file#pool.txt"), pool);
		Files.writeString(pool.toPath(), "l1\nl2\na=b");
		// Registering the file under a file id lets the file.* providers read it by that id: three
		// lines give a three-element array, and the line "a=b" gives property a.
		KS3_data.map_files().put("path.testfile", pool);
		assertEquals("l1\nl2\na=b", get("file.string#path.testfile"));
		assertEquals(3, ((String[]) get("file.stringarray#path.testfile")).length);
		assertEquals("b", ((Properties) get("file.properties#path.testfile")).getProperty("a"));
		assertEquals(pool.toURI().toURL(), get("file.url#path.testfile"));
		assertTrue(((File) get("dir#path.backupdir")).isDirectory());
		// A file id not in map_files fails and names the id in the cause chain.
		assertTrue(causes(failure("file#path.unknown")).contains("Unknown fileID: [path.unknown]"));
	}

	@Test
	void entityProvidersBuildUniqueNewAndFeatureResults() throws Exception {
		// entity and entity.unique give the same instance, while entity.new builds a new one on
		// each call.
		assertSame(get("entity.unique#gus.collection.support"), get("entity#gus.collection.support"));
		Object viewer = get("entity.new#gus.kemesion.viewer.file.defaults");
		assertNotSame(viewer, get("entity.new#gus.kemesion.viewer.file.defaults"));
		assertTrue(get("entity.gui#gus.kemesion.tools.gui.legendbar") instanceof JComponent);
		// Both features apply the rule to "x{string#y}", filling the braced resource id with its
		// value, which gives "xy".
		assertEquals("xy", get("entity.transform#gus.tostring.resourcecall.rule1 x{string#y}"));
		assertEquals("xy", get("entity.retrieve#gus.tostring.resourcecall.rule1 x{string#y}"));
		// This entity lacks the Provide feature, so entity.provide fails.
		assertTrue(causes(failure("entity.provide#gus.collection.support"))
				.contains("Provide feature expected for entity: [gus.collection.support]"));
	}

	@Test
	void dataIsReadFromItsFileAndSecuredDataIsCoded() throws Exception {
		// data.map results are cached per id: a second fetch returns the same map, so the put is
		// kept for the save below.
		Map map = (Map) get("data.map#pool");
		assertSame(map, get("data.map#pool"));
		map.put("key", "value");
		// The file id is registered before the first fetch, so the map is tied to that file.
		KS3_data.map_files().put("path.testmap", new File(Kassia.root, "testmap.properties"));
		((Map) get("data.map#path.testmap")).put("shared", "by path");
		// data.map.get takes a file id and a key separated by a space, giving null for a key not
		// in the map.
		assertEquals("by path", get("data.map.get#path.testmap shared"));
		assertNull(get("data.map.get#path.testmap nokey"));
		assertEquals(Set.of("shared"), get("data.map.keyset#path.testmap"));
		assertTrue(get("data.set#pool") instanceof Set);
		// The tree takes commands through Register: createChild adds a node under the root,
		// deleteNode removes it, and addChild with the path [root, child] adds it back, after
		// which retrieve("after") gives that path.
		TreeModel tree = (TreeModel) get("data.tree#pool");
		Object root = tree.getRoot();
		assertEquals("<>", root.toString());
		((Register) tree).register("createChild", root);
		Object child = tree.getChild(root, 0);
		((Register) tree).register("deleteNode", child);
		// The path array is built with the node's own class as component type, not as a plain
		// Object[].
		Object[] nodes = (Object[]) Array.newInstance(child.getClass(), 2);
		nodes[0] = root;
		nodes[1] = child;
		((Register) tree).register("addChild", nodes);
		assertEquals(new TreePath(nodes), ((Retrieve) tree).retrieve("after"));

		Map secured = (Map) get("data.map.secured#pool");
		// The secured values mix plain words and digits with accented, Chinese and surrogate-pair
		// characters and a trailing backslash, so the coding must carry any character.
		secured.put("pin", "4711 card 0042 \u00e9\u4e2d\ud83d\ude00");
		List list = (List) get("data.list.secured#pool");
		list.add("pin 4711 card 0042 \u00e9\ud83d\ude00\\");
		((Execute) get("app.datapersistence")).execute();

		// Executing app.datapersistence writes each data resource to a file named after its id
		// under pool/anonymousentity.
		File file = new File(Kassia.root, "pool/anonymousentity/data.map#pool");
		assertEquals("value", KS3_data.prop(file).getProperty("key"));
		File securedFile = new File(Kassia.root, "pool/anonymousentity/data.map.secured#pool");
		File securedList = new File(Kassia.root, "pool/anonymousentity/data.list.secured#pool");
		// None of the plain words may appear in the secured map or list file.
		for (File f : List.of(securedFile, securedList)) {
			String text = Files.readString(f.toPath());
			for (String plain : List.of("pin", "4711", "card", "0042")) {
				assertFalse(text.contains(plain), text);
			}
		}
		// Read back through the secured readers, the map and list equal what was put in.
		assertEquals(secured, KS3_data.prop_S(securedFile));
		assertEquals(list, KS3_data.list_US(securedList));
		assertEquals("\u00e9\ud83d\ude00\\", KS3_data.decodeU(KS3_data.encodeU("\u00e9\ud83d\ude00\\")));
	}

	@Test
	void dataIsSavedEvenWhenItsBackupFails() throws Exception {
		// "blocked" is an ordinary file, so a backup folder beneath it cannot be created and the
		// backup step must fail.
		File blocked = new File(Kassia.root, "blocked");
		Files.writeString(blocked.toPath(), "a file, so no backup folder can be made in it");
		// The pool entry and property are saved first because the program is shared with the other
		// tests; the finally block puts them back.
		Object backup = KS3_data.getPool("app.databackup");
		String backupList = KS3_data.getProp("app.backuplist");
		try {
			// A new T28 takes the place of the program's app.databackup object for this save.
			KS3_data.putPool("app.databackup", new T28());
			KS3_data.map_files().put("path.backupdir", new File(blocked, "backup"));
			KS3_data.setProp("app.backuplist", "path.testbackup");
			File file = new File(Kassia.root, "testbackup.properties");
			KS3_data.map_files().put("path.testbackup", file);
			((Map) get("data.map#path.testbackup")).put("k", "v");
			((Execute) get("app.datapersistence")).execute();
			// The value reached its file even though the backup beneath the blocked file failed.
			assertEquals("v", KS3_data.prop(file).getProperty("k"));
		} finally {
			KS3_data.putPool("app.databackup", backup);
			KS3_data.map_files().remove("path.backupdir");
			KS3_data.setProp("app.backuplist", backupList);
		}
	}

	@Test
	void processWrapAndCombineProvidersJoinOtherResources() throws Exception {
		// process.* providers take a whole resource id as their key and apply the named feature to
		// that resource's result.
		assertTrue(get("process.gui#entity.new#gus.kemesion.viewer.file.defaults") instanceof JComponent);
		assertEquals("x", get("process.provide#wrap.provide#string#x"));
		// process.transform applies the rule to the resource "string#a{string#b}", while
		// process.retrieve applies it to the raw text "a{string#b}"; both give "ab".
		assertEquals("ab", get("process.transform#gus.tostring.resourcecall.rule1 string#a{string#b}"));
		assertEquals("ab", get("process.retrieve#gus.tostring.resourcecall.rule1 a{string#b}"));
		assertFalse(((Filter) get("wrap.filter#support.set#empty")).filter("x"));
		assertSame(KS3_data.getPool("app.mainguicomp"), ((Graphic) get("wrap.gui#app.mainguicomp")).gui());
		// With one filter true and the other false, "and" rejects and "or" accepts.
		assertFalse(((Filter) get("combine.filter.and#filter.true filter.false")).filter(null));
		assertTrue(((Filter) get("combine.filter.or#filter.true filter.false")).filter(null));
		assertEquals("a", ((Transform) get("combine.transform#transform.id transform.id")).transform("a"));
		// The list records what test.give receives, in order: combine.give passes "g" to both
		// members, wrap.execute gives "e", and wrap.transform gives its input "t" while returning
		// "p", so the list must read g, g, e, t.
		List<Object> given = new ArrayList<Object>();
		KS3_data.putPool("test.give", (Give) given::add);
		((Give) get("combine.give#test.give test.give")).give("g");
		((Execute) get("wrap.execute#test.give string#e")).execute();
		assertEquals("p", ((Transform) get("wrap.transform#test.give wrap.provide#string#p")).transform("t"));
		assertEquals(List.of("g", "g", "e", "t"), given);
	}

	@Test
	void initpoolPutsTheResourceOnceUnderItsKey() throws Exception {
		// initpool stores its resource under the pool key on first use; a later call with a
		// different resource returns the stored one.
		Object list = get("initpool#test.shared support.list#shared");
		assertSame(list, get("initpool#test.shared support.list#other"));
		assertSame(list, KS3_data.getPool("test.shared"));
	}

	@Test
	void lingsComeInTheChosenLanguageAndIconsAndActionsByTheirIds() throws Exception {
		StringProvider ling = (StringProvider) get("lingprovider");
		assertEquals("Hello entity", ling.getString("greeting"));
		// A ling id with no text is returned as is.
		assertEquals("unknown", ling.getString("unknown"));
		Give language = (Give) KS3_data.getPool("app.supportling");
		List<String> events = new ArrayList<String>();
		((Support) language).addActionListener(e -> events.add(e.getActionCommand()));
		// Switching to French fires one action event, "languageChanged()"; an unknown language
		// throws and leaves French active, and the language is set back to English so later tests
		// see English text.
		language.give("fr");
		assertEquals("Bonjour", KS3_data.ling("greeting"));
		assertEquals(List.of("languageChanged()"), events);
		assertThrows(Exception.class, () -> language.give("xx"));
		assertEquals("fr", ((Provide) language).provide());
		language.give("en");

		// An unknown icon id still gives an icon 4 pixels wide, as icon#DEFAULT does.
		assertEquals(4, ((IconProvider) get("iconprovider")).getIcon("nosuch").getIconWidth());
		// The built action takes its name from the ling text and its icon from the same id, runs
		// the given code, and is recorded in map_actions under entity@id:0.
		Action action = ((ActionBuilder) get("actionbuilder")).build("greeting", () -> events.add("run"));
		assertEquals("Hello entity", action.getValue(Action.NAME));
		assertEquals(4, ((Icon) action.getValue(Action.SMALL_ICON)).getIconWidth());
		action.actionPerformed(null);
		assertEquals("run", events.get(events.size() - 1));
		assertTrue(KS3_data.map_actions().containsKey("anonymousentity@greeting:0"));
	}
}
