/*
 * Checks the entity track viewer's colours, the resource-failure dialog, the mapping recorder, the
 * brace-filling string2 and icon2 providers and the parsing and one-hop lookup of mapping sources,
 * all on the program shared through Kassia.start. Calls that may open the modal dialog go through
 * Kassia.withDialog, which answers the dialog on the event thread. The dialog test deactivates the
 * dialog, so tests that expect the dialog depend on running before it.
 */
package gus05;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import gus05.entity.gus.kassia.fromendorf.retrievemapping.Source;
import gus05.framework.features.Graphic;
import gus05.framework.features.Transform;
import gus05.manager.gus.kassia.layer3.KS3_data;

import java.awt.Color;
import java.awt.Container;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.SwingUtilities;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class TrackAndDialogTest {

	@BeforeAll
	static void start() throws Exception {
		Kassia.start();
	}

	/**
	 * Finds the first occurrence of the line and returns the foreground colour of its first
	 * character, failing if the text is not in the pane.
	 */
	private static Color colorOf(JTextPane pane, String line) throws Exception {
		String text = pane.getDocument().getText(0, pane.getDocument().getLength());
		int i = text.indexOf(line);
		assertTrue(i >= 0, line);
		return StyleConstants.getForeground(((StyledDocument) pane.getDocument()).getCharacterElement(i).getAttributes());
	}

	@Test
	void theTrackViewerShowsTheEntitiesBuiltColouredByKind() throws Exception {
		// A failed build of an unknown entity is started so the track holds a not-found entry; the
		// dialog is continued and the call's failure is not awaited.
		Kassia.withDialog(() -> Kassia.resource("entity.new#gus.nosuch"), d -> Kassia.button(d, "Continue").doClick());
		Container gui = ((Graphic) Kassia.resource("gus.kassia.gui.displayentitytrackgui2")).gui();
		SwingUtilities.invokeAndWait(() -> Kassia.button(gui, "Refresh").doClick());
		JTextPane pane = Kassia.find(gui, JTextPane.class).get(0);
		// Each entry is coloured by its prefix in the example: ">" green, "<" blue, "?" magenta,
		// and a mapping line black.
		assertEquals(Color.GREEN, colorOf(pane, ">gus.kassia.appconfigmanager.shareddatagui"));
		assertEquals(Color.BLUE, colorOf(pane, "<gus.kassia.appconfigmanager.shareddatagui"));
		assertEquals(Color.MAGENTA, colorOf(pane, "?gus.nosuch"));
		assertEquals(Color.BLACK, colorOf(pane, "gus.kassia.appconfigmanager.shareddatagui@dir#path.shareddir=dir#path.shareddir"));
		JLabel legend = Kassia.find(gui, JLabel.class).stream()
				.filter(l -> l.getText().equals("entity not found")).findFirst().get();
		assertEquals(Color.MAGENTA, legend.getForeground());
	}

	@Test
	void anUnknownResourceOpensTheDialogUntilItIsDeactivated() throws Exception {
		// Written by the answer on the event thread and read after withDialog returns, since
		// withDialog answers through invokeAndWait.
		String[] shown = new String[2];
		FutureTask<Object> call = Kassia.withDialog(() -> Kassia.resource("nosuch#info"), d -> {
			shown[0] = Kassia.find(d, JTextArea.class).get(0).getText();
			shown[1] = Kassia.find(d, JTextField.class).get(0).getText();
			assertEquals("solution", Kassia.find(d, JTabbedPane.class).get(0).getTitleAt(1));
			Kassia.button(d, "Continue").doClick();
		});
		ExecutionException e = assertThrows(ExecutionException.class, call::get);
		assertTrue(e.getCause().getMessage().startsWith("Resource call failed"), e.getCause().getMessage());
		assertTrue(shown[0].contains("source: anonymousentity@nosuch#info") && shown[0].contains("providerID: nosuch")
				&& shown[0].contains("Unknown resource provider: [nosuch]"), shown[0]);
		assertEquals("anonymousentity@nosuch#info=nosuch#info", shown[1]);

		// After Disactivate, a failing call ends in an exception with no dialog; the answer would
		// throw, failing the test, if one showed.
		call = Kassia.withDialog(() -> Kassia.resource("nosuch#again"), d -> Kassia.button(d, "Disactivate").doClick());
		assertThrows(ExecutionException.class, call::get);
		call = Kassia.withDialog(() -> Kassia.resource("nosuch#after"), d -> { throw new AssertionError("dialog shown"); });
		assertThrows(ExecutionException.class, call::get);
		assertNull(Kassia.visibleDialog());
	}

	@Test
	void theRecorderKeepsEachMappingUsed() throws Exception {
		Kassia.resource("string#recorded");
		Map recorded = (Map) Kassia.resource("app.recordedmapping");
		assertEquals("dir#path.shareddir", recorded.get("gus.kassia.appconfigmanager.shareddatagui@dir#path.shareddir"));
		assertEquals("string#recorded", recorded.get("anonymousentity@string#recorded"));
		assertEquals("data.map#path.recordedmapping", recorded.get("anonymousentity@app.recordedmapping"));
		Map track = (Map) Kassia.resource("app.mappingtrackmap");
		assertTrue(track.containsValue("anonymousentity@string#recorded=string#recorded"));
	}

	@Test
	void string2AndIcon2ProvidersFillBraces() throws Exception {
		// Braces holding a resource id are replaced by its value, empty braces are kept, and a
		// missing property gives "null".
		assertEquals("name=kassia, {} kept", Kassia.resource("string2#name={property#app.name}, {} kept"));
		assertEquals("a null b", Kassia.resource("string2#a {property#no.such.property} b"));
		// Braces are filled before the icon lookup, so "{string#DEF}AULT" becomes "DEFAULT".
		Icon icon = (Icon) Kassia.resource("icon2#{string#DEF}AULT");
		assertEquals(4, icon.getIconWidth());
		assertEquals(KS3_data.icon("DEFAULT"), icon);
	}

	@Test
	void retrieveMappingParsesSourcesAndFollowsOneHop() throws Exception {
		// A source splits at its first "@": "a.b@x@y" gives entity "a.b" and id "x@y"; text with
		// no "@" or nothing after it throws.
		Source s = new Source("a.b@x@y");
		assertEquals("a.b", s.getEntityName());
		assertEquals("x@y", s.getId());
		assertEquals("a@x@y", s.getPseudoKey());
		assertEquals("@x@y", s.getIdKey());
		assertEquals("", new Source("@x").getPseudo());
		assertThrows(Exception.class, () -> new Source("noat"));
		assertThrows(Exception.class, () -> new Source("a@"));

		Transform retrieve = (Transform) Kassia.resource("gus.kassia.fromendorf.retrievemapping");
		// One hop is followed: a key mapped to another entity's id gives that mapping, and an
		// entity@id pair whose target is not a mapping is returned as stored; a plain id passed
		// with the entity is returned unchanged.
		assertEquals("dir#path.javadir", retrieve.transform("gus.management.java.entitygenerator3@javadir"));
		assertEquals("gus.management.java.entitygenerator3", retrieve.transform("any.one@gus.management.java.entitygenerator"));
		assertEquals("plain", retrieve.transform(new Object[] {KS3_data.ANONYMOUS_ENTITY, "plain"}));
	}
}
