package gus05;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import gus05.framework.core.Outside;
import gus05.framework.core.Service;
import gus05.framework.features.Give;
import gus05.framework.features.Graphic;
import gus05.manager.gus.kassia.layer3.KS3_data;

import java.awt.Color;
import java.awt.Container;
import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.JCheckBox;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.tools.ToolProvider;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class EntityGeneratorTest {

	@BeforeAll
	static void start() throws Exception {
		Kassia.start();
	}

	private static File source(String entityName, String className) {
		return new File(Kassia.root, "java/gus05/entity/" + entityName.replace('.', '/') + "/" + className + ".java");
	}

	@Test
	void generatedSourcesCompile() throws Exception {
		Service generator = Outside.service(KS3_data.ANONYMOUS_ENTITY, "gus.management.java.entitygenerator");
		generator.register("features", Set.of("Graphic", "Support", "Give", "Provide", "Transform", "Filter",
				"Function", "Register", "Retrieve", "Execute", "Runnable", "ActionListener"));
		generator.register("graphicComp", "JSplitPane");
		generator.register("entityDate", "2026.12.12");
		generator.register("entityName", "gus.gen.full");
		generator.register("className", "Full");
		generator.execute();
		generator.register("features", Set.of("Graphic"));
		generator.register("graphicComp", "JTabbedPane");
		generator.register("entityName", "gus.gen.full.demo");
		generator.register("className", "Demo");
		generator.execute();

		String demo = Files.readString(source("gus.gen.full.demo", "Demo").toPath());
		assertTrue(demo.contains("private Service full;") && demo.contains("full = Outside.service(this,\"gus.gen.full\");"), demo);
		int result = ToolProvider.getSystemJavaCompiler().run(null, null, null, "-d", Kassia.root + "/bin",
				"-cp", System.getProperty("java.class.path"),
				source("gus.gen.full", "Full").getPath(), source("gus.gen.full.demo", "Demo").getPath());
		assertEquals(0, result);
	}

	@Test
	void theScreenGeneratesAndRecordsTheEntity() throws Exception {
		Container gui = ((Graphic) Kassia.resource("entity.unique#gus.management.java.entitygenerator.gui3")).gui();
		List<JTextField> fields = Kassia.find(gui, JTextField.class);
		JRadioButton split = (JRadioButton) Kassia.button(gui, "JSplitPane");
		assertTrue(!split.isEnabled());
		SwingUtilities.invokeAndWait(() -> {
			fields.get(0).setText("gus.gen.screen");
			((JCheckBox) Kassia.button(gui, "Graphic")).doClick();
			((JCheckBox) Kassia.button(gui, "add to start")).doClick();
			Kassia.button(gui, "unique").doClick();
			Kassia.button(gui, "generate").doClick();
		});
		assertTrue(split.isEnabled());
		assertTrue(Files.readString(source("gus.gen.screen", "Screen").toPath()).contains("implements Entity, Graphic"));
		assertEquals("Screen+", ((Map) Kassia.resource("data.map#path.entityload")).get("gus.gen.screen"));
		assertTrue(((Map) Kassia.resource("data.map#path.entitydates")).containsKey("gus.gen.screen"));
		assertTrue(((List) Kassia.resource("data.list#path.entitystart")).contains("gus.gen.screen"));
	}

	@Test
	void colorChecksShowWrongAndKnownNames() throws Exception {
		JTextField entityName = new JTextField();
		JTextField className = new JTextField();
		((Give) Kassia.resource("gus.graphic.textfield.colorcheck.entityname")).give(entityName);
		((Give) Kassia.resource("gus.graphic.textfield.colorcheck.classname")).give(className);
		assertColor(entityName, "gus.kemesion.editor.file.txt", Color.BLUE);
		assertColor(entityName, "gus.brand.new", Color.BLACK);
		assertColor(entityName, "Gus.upper", Color.RED);
		assertColor(entityName, "gus..a", Color.RED);
		assertColor(entityName, "gus.a.", Color.RED);
		assertColor(className, "Viewer", Color.BLACK);
		assertColor(className, "viewer", Color.RED);
		assertColor(className, "View er", Color.RED);
		assertColor(className, "", Color.RED);
	}

	private static void assertColor(JTextField field, String text, Color color) {
		field.setText(text);
		assertEquals(color, field.getForeground(), text);
	}
}
