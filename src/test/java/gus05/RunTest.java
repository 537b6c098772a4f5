/*
 * Runs Probe in a child JVM on the test classpath and checks the lines it prints and the files it
 * leaves in the root folder. run passes the root and any extra ";"-separated arguments as one
 * program argument, merges stderr into stdout, waits up to 60 s and fails with the whole output on
 * a non-zero exit. @TempDir gives each test method a fresh folder, so all runs within one test
 * share a root.
 */
package gus05;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.tools.ToolProvider;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Whole runs of the program, each in its own process, ended by closing the window. */
class RunTest {

	@TempDir
	File root;

	private List<String> run(String generate, String args) throws Exception {
		List<String> command = new ArrayList<String>(List.of(
				System.getProperty("java.home") + "/bin/java", "-cp", System.getProperty("java.class.path")));
		if (generate != null) {
			command.add("-Dprobe.generate=" + generate);
		}
		// The extra arguments are appended to the root argument, so each begins with ";", as in
		// ";console".
		command.addAll(List.of(Probe.class.getName(), "root=" + root + args));
		Process p = new ProcessBuilder(command).redirectErrorStream(true).start();
		assertTrue(p.waitFor(60, TimeUnit.SECONDS));
		// Lines are split on "\n" only.
		List<String> out = List.of(new String(p.getInputStream().readAllBytes()).split("\n"));
		assertEquals(0, p.exitValue(), () -> String.join("\n", out));
		return out;
	}

	@Test
	void exitSavesTheDataAndItsBackupAndTheNextStartReadsThemBack() throws Exception {
		// The first run uses the generator screen as main gui and, through probe.generate, creates
		// the entity gus.probe.sample and puts it on the start list.
		run("gus.probe.sample", ";p3.app.maingui=gus.management.java.entitygenerator.gui3");
		File sample = new File(root, "java/gus05/entity/gus/probe/sample/Sample.java");
		assertTrue(Files.readString(sample.toPath()).contains("implements Entity, Graphic"));
		assertTrue(Files.readString(new File(root, "java/load").toPath()).contains("gus.probe.sample=Sample*"));
		assertTrue(Files.readString(new File(root, "pool/recordedmapping.properties").toPath())
				.contains("gus.management.java.entitygenerator.gui3@loadmap=data.map\\#path.entityload"));
		// One backup folder after the first run, two after the second.
		assertEquals(1, new File(root, "backup").list().length);
		File log = new File(root, "log").listFiles()[0];
		assertTrue(Files.readString(log.toPath()).contains("System.exit(0)"));

		// Compiled where it was generated, the new entity is loaded by name at the next start,
		// which also starts it from the start list.
		assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, "-cp",
				System.getProperty("java.class.path"), "-d", root + "/java", sample.getPath()));
		List<String> out = run(null, "");
		assertTrue(out.contains("loadmap={gus.probe.sample=Sample*}"), out::toString);
		assertTrue(out.contains("maingui=JSplitPane"), out::toString);
		assertTrue(out.contains("started=gus.probe.sample") && out.stream().noneMatch(l -> l.startsWith("error=")), out::toString);
		assertEquals(2, new File(root, "backup").list().length);

		// With the new entity as main gui, the main component is a JPanel.
		out = run(null, ";p3.app.maingui=gus.probe.sample");
		assertTrue(out.contains("maingui=JPanel") && out.stream().noneMatch(l -> l.startsWith("error=")), out::toString);
	}

	@Test
	void consoleShowsTheLogAndDebugTabs() throws Exception {
		List<String> out = run(null, ";console");
		assertTrue(out.contains("content=ConsolePanel"), out::toString);
		assertTrue(out.contains("tabs=[MAINGUI, LOG, DEBUG]"), out::toString);
		assertTrue(out.contains("log shown"), out::toString);
	}

	@Test
	void aFailingMainGuiIsReportedAndReplaced() throws Exception {
		List<String> out = run(null, ";p3.app.maingui=gus.nosuch");
		assertTrue(out.contains("maingui=JPanel"), out::toString);
		assertTrue(out.contains("error=java.lang.Exception: Class not found for entity: [gus.nosuch]"), out::toString);

		// When the replacement main gui fails too, the console opens with a failure tab and a
		// stack trace tab.
		out = run(null, ";p3.app.maingui=gus.nosuch;p3.app.maingui.failed=gus.nosuch2");
		assertTrue(out.contains("content=ConsolePanel"), out::toString);
		assertTrue(out.contains("tabs=[MAINGUI FAILED, LOG, DEBUG, STACK TRACE]"), out::toString);
	}
}
