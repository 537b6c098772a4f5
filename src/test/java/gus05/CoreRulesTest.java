package gus05;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import gus05.framework.core.Service;
import gus05.framework.tools.DefaultSupport;
import gus05.manager.gus.kassia.layer1.Source;
import gus05.manager.gus.kassia.layer2.KassiaSystem;
import gus05.manager.gus.kassia.layer2.services.DefaultService;
import gus05.manager.gus.kassia.layer2.tools.Inside;
import gus05.manager.gus.kassia.layer2.tools.LockableMap;
import gus05.manager.gus.kassia.layer3.KS3_data;
import gus05.manager.gus.kassia.layer3.tools.crypting.Crypter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import org.junit.jupiter.api.Test;

class CoreRulesTest {

	@Test
	void crypterCodesEachFileItsOwnWayAndReadsBack() {
		Crypter crypter = new Crypter("info");
		File f = new File("a.txt");
		Properties map = new Properties();
		map.put("password", "Secret value \\u00e9 9\t!");
		Properties coded = crypter.encrypt(map, f);
		assertFalse(coded.toString().contains("Secret") || coded.containsKey("password"));
		assertEquals(map, crypter.decrypt(coded, f));
		assertFalse(crypter.encrypt("Secret", f).equals(crypter.encrypt("Secret", new File("b.txt"))));
		assertEquals("\u00e9\n", crypter.encrypt("\u00e9\n", f));
		for (char c = ' '; c < 127; c++) {
			assertNotEquals("" + c, crypter.encrypt("" + c, f));
		}
	}

	@Test
	void supportSendsOneEventToEachListenerInOrder() {
		DefaultSupport support = new DefaultSupport();
		List<String> events = new ArrayList<String>();
		support.addActionListener(e -> events.add("1:" + e.getActionCommand() + ":" + e.getSource()));
		support.addActionListener(e -> events.add("2:" + e.getActionCommand() + ":" + e.getSource()));
		support.send("src", "changed");
		assertEquals(List.of("1:changed:src", "2:changed:src"), events);
	}

	@Test
	void lockedMapRefusesChanges() {
		LockableMap map = new LockableMap("m");
		map.put("a", "1");
		map.lock();
		assertThrows(UnsupportedOperationException.class, () -> map.put("b", "2"));
		assertThrows(UnsupportedOperationException.class, () -> map.remove("a"));
		assertEquals("1", map.get("a"));
	}

	@Test
	void insideGivesNullForAnAbsentResource() throws Exception {
		Inside inside = new Inside(KassiaSystem.PARAMDEFAULT_INSIDE);
		assertNull(inside.prop("nosuch"));
		assertNull(inside.text("nosuch"));
		assertTrue(inside.listing("nosuch").isEmpty());
		assertEquals("gus.kassia.appconfigmanager.shareddatagui", inside.prop("prop").getProperty("app.maingui"));
	}

	@Test
	void defaultServiceRefusesAFeatureTheObjectLacks() throws Exception {
		Service service = new DefaultService(new Source(KS3_data.ANONYMOUS_ENTITY, "id"), "text");
		Exception e = assertThrows(Exception.class, () -> service.execute());
		assertTrue(e.getMessage().startsWith("Execute feature expected for [anonymousentity@id]"), e.getMessage());
		assertThrows(UnsupportedOperationException.class, () -> service.gui());
		assertEquals("x", new DefaultService(null, KS3_data.idTransform).transform("x"));
	}

	@Test
	void fileProviderResolvesMappedPropertyAndRelativeIds() throws Exception {
		Kassia.start();
		assertEquals(new File(Kassia.root, "shared"), KS3_data.file("path.shareddir"));
		assertEquals(new File(Kassia.root, "shared/app.properties"), KS3_data.file("path.propfile"));
		KS3_data.map_files().put("path.mapped", new File("/elsewhere"));
		assertEquals(new File("/elsewhere"), KS3_data.file("path.mapped"));
		KS3_data.setProp("path.absolute", "/abs/dir");
		assertEquals(new File("/abs/dir"), KS3_data.file("path.absolute"));
		assertNull(KS3_data.file("path.unknown"));
	}
}
