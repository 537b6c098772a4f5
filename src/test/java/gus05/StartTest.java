package gus05;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import gus05.entity.gus.kassia.appconfigmanager.shareddatagui.SharedDataGui;
import gus05.manager.gus.kassia.layer2.KassiaSystem;
import gus05.manager.gus.kassia.layer3.KS3_data;

import java.io.File;
import java.nio.file.Files;

import javax.swing.JSplitPane;

import org.junit.jupiter.api.Test;

class StartTest {

	@Test
	void startBuildsTheMainGuiWithNoError() throws Exception {
		Kassia.start();
		assertTrue(KassiaSystem.errors.isEmpty(), () -> "errors: " + KassiaSystem.errors.size());
		assertTrue(KS3_data.getPool("app.mainguicomp") instanceof JSplitPane);
		assertTrue(KS3_data.map_entityInstances().get("gus.kassia.appconfigmanager.shareddatagui") instanceof SharedDataGui);
		assertEquals("Kassia application manager", KS3_data.mainFrame().getTitle());
		assertTrue(KS3_data.mainFrame().isShowing());
		assertTrue(new File(Kassia.root, "shared").isDirectory());
		File log = KS3_data.file("path.logfile");
		assertTrue(log.getParentFile().equals(new File(Kassia.root, "log")));
		assertTrue(Files.readString(log.toPath()).contains("PHASE 5: APPLICATION RUNTIME"));
	}
}
