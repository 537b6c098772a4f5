/*
 * Starts the shared program, or reuses it if already running, then checks the built main gui, the
 * frame's title and visibility, the shared folder and the log's location. Everything logged before
 * "PHASE 5: APPLICATION RUNTIME" must be free of " [E] " entries and error messages.
 */
package gus05;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import gus05.entity.gus.kassia.appconfigmanager.shareddatagui.SharedDataGui;
import gus05.manager.gus.kassia.layer3.KS3_data;

import java.io.File;
import java.nio.file.Files;

import javax.swing.JSplitPane;

import org.junit.jupiter.api.Test;

class StartTest {

	@Test
	void startBuildsTheMainGuiWithNoError() throws Exception {
		Kassia.start();
		assertTrue(KS3_data.getPool("app.mainguicomp") instanceof JSplitPane);
		assertTrue(KS3_data.map_entityInstances().get("gus.kassia.appconfigmanager.shareddatagui") instanceof SharedDataGui);
		assertEquals("Kassia application manager", KS3_data.mainFrame().getTitle());
		assertTrue(KS3_data.mainFrame().isShowing());
		assertTrue(new File(Kassia.root, "shared").isDirectory());
		File log = KS3_data.file("path.logfile");
		assertTrue(log.getParentFile().equals(new File(Kassia.root, "log")));
		String text = Files.readString(log.toPath());
		// Only the start phases are checked, so errors logged later by other tests in the same JVM
		// do not count.
		String start = text.substring(0, text.indexOf("PHASE 5: APPLICATION RUNTIME"));
		assertFalse(start.contains(" [E] ") || start.contains("error has occured"), start);
	}
}
