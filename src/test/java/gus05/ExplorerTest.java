package gus05;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import gus05.entity.gus.kemesion.editor.file.dir.popupmenu.CLIPBOARD;
import gus05.entity.gus.kemesion.editor.file.dir.popupmenu.FileTools;
import gus05.framework.features.Give;
import gus05.framework.features.Graphic;

import java.awt.Container;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.FutureTask;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;
import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultTreeCellRenderer;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ExplorerTest {

	@TempDir
	File dir;

	@BeforeAll
	static void start() throws Exception {
		Kassia.start();
	}

	private File file(String name, String text) throws Exception {
		File f = new File(dir, name);
		Files.writeString(f.toPath(), text);
		return f;
	}

	/** What DataEditor_file, as the explorer builds it, shows for a file: title and view. */
	private static Container show(Object editor, File f) throws Exception {
		// The explorer gives the file on the event thread, when it is selected.
		FutureTask<Object> given = new FutureTask<Object>(() -> { ((Give) editor).give(f); return null; });
		SwingUtilities.invokeAndWait(given);
		given.get();
		SwingUtilities.invokeAndWait(() -> { });
		JComponent panel = ((Graphic) editor).gui();
		JLabel title = (JLabel) panel.getComponent(0);
		assertEquals(f == null ? " " : f.getName(), title.getText());
		Container view = (Container) panel.getComponent(1);
		return view.getComponentCount() == 0 ? null : (Container) view.getComponent(0);
	}

	@Test
	void eachKindOfFileGetsItsView() throws Exception {
		Object editor = Kassia.resource("entity.new#gus.kemesion.editor.data.file");
		File image = new File(dir, "photo.JPG");
		ImageIO.write(new BufferedImage(3, 2, 1), "jpg", image);
		File zip = new File(dir, "pack.zip");
		try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
			out.putNextEntry(new ZipEntry("inner.txt"));
		}
		File jar = new File(dir, "pack.jar");
		Files.copy(zip.toPath(), jar.toPath());

		assertEquals("hello", Kassia.find(show(editor, file("a.txt", "hello")), JTextArea.class).get(0).getText());
		assertEquals("k", Kassia.find(show(editor, file("b.properties", "k=v")), JTable.class).get(0).getValueAt(0, 0));
		Kassia.button(show(editor, file("c.bat", "echo")), "Execute batch");
		Kassia.button(show(editor, file("d.wav", "")), "Play");
		assertEquals("inner.txt", Kassia.find(show(editor, zip), JTable.class).get(0).getValueAt(0, 0));
		assertEquals("inner.txt", Kassia.find(show(editor, jar), JTable.class).get(0).getValueAt(0, 0));
		assertEquals(3, Kassia.find(show(editor, image), JLabel.class).get(0).getIcon().getIconWidth());
		ImageIO.write(new BufferedImage(5, 2, 1), "png", new File(dir, "i.png"));
		assertEquals(5, Kassia.find(show(editor, new File(dir, "i.png")), JLabel.class).get(0).getIcon().getIconWidth());
		assertEquals("text/html", Kassia.find(show(editor, file("p.htm", "<p>x</p>")), JEditorPane.class).get(0).getContentType());
		assertTrue(Kassia.find(show(editor, file("z.dat", "abc")), JTextArea.class).get(0).getText().contains("size: 3 bytes"));
		assertNull(show(editor, null));
		assertNull(show(editor, new File(dir, "missing.txt")));
	}

	@Test
	void textAndPropertyEditsAreSavedAndTheClipboardImportAddsTabbedLines() throws Exception {
		Object editor = Kassia.resource("entity.new#gus.kemesion.editor.data.file");
		for (String name : List.of("notes.txt", "run.bat")) {
			File txt = file(name, "one");
			JTextArea area = Kassia.find(show(editor, txt), JTextArea.class).get(0);
			SwingUtilities.invokeAndWait(() -> area.append(" two"));
			// Saved 200 ms after the last keystroke, on a timer thread.
			for (int i = 0; i < 100 && !Files.readString(txt.toPath()).equals("one two"); i++) {
				Thread.sleep(100);
			}
			assertEquals("one two", Files.readString(txt.toPath()));
			// An edit still waiting for its save, when another file is shown, goes to its own file;
			// the new text is shown unselected.
			SwingUtilities.invokeAndWait(() -> area.append(" three"));
			File other = file("other-" + name, "new");
			show(editor, other);
			assertEquals("one two three", Files.readString(txt.toPath()));
			assertNull(area.getSelectedText());
			Thread.sleep(400);
			assertEquals("new", Files.readString(other.toPath()));
		}

		File prop = file("conf.properties", "a=1\n");
		Container view = show(editor, prop);
		JTable table = Kassia.find(view, JTable.class).get(0);
		SwingUtilities.invokeAndWait(() -> table.setValueAt("2", 0, 1));
		assertTrue(Files.readString(prop.toPath()).contains("a=2"));
		// A file that cannot be parsed leaves the editor on the previous one.
		File bad = file("bad.properties", "x=\\uZZZZ");
		show(editor, bad);
		SwingUtilities.invokeAndWait(() -> table.setValueAt("3", 0, 1));
		assertTrue(Files.readString(prop.toPath()).contains("a=3"));
		assertEquals("x=\\uZZZZ", Files.readString(bad.toPath()));

		CLIPBOARD.toClipboard("b\tx=y\nc\t3");
		SwingUtilities.invokeAndWait(() -> Kassia.button(view, "Import").doClick());
		String saved = Files.readString(prop.toPath());
		assertTrue(saved.contains("b=x\\=y") && saved.contains("c=3"), saved);

		Map map = new HashMap();
		Give importer = (Give) Kassia.resource("gus.kemesion.editor.file.prop.importfromclipboard");
		CLIPBOARD.toClipboard("d\t4\nno tab here");
		importer.give(map);
		CLIPBOARD.toClipboard("no tab at all");
		importer.give(map);
		assertTrue(map.isEmpty());
	}

	@Test
	void theTreeListsFoldersFirstAndItsMenuActsOnTheSelectedFile() throws Exception {
		file("b.txt", "content of b \u00e9");
		new File(dir, "z").mkdir();
		Object explorer = Kassia.resource("entity.new#gus.kemesion.editor.file.dir");
		((Give) explorer).give(dir);
		JFrame frame = new JFrame();
		frame.add(((Graphic) explorer).gui());
		frame.setSize(600, 400);
		SwingUtilities.invokeAndWait(() -> frame.setVisible(true));
		JTree tree = Kassia.find(frame.getContentPane(), JTree.class).get(0);
		assertEquals(new File(dir, "z"), tree.getModel().getChild(dir, 0));
		File b = (File) tree.getModel().getChild(dir, 1);
		DefaultTreeCellRenderer renderer = (DefaultTreeCellRenderer) tree.getCellRenderer()
				.getTreeCellRendererComponent(tree, b, false, false, true, 1, false);
		assertEquals("b.txt", renderer.getText());

		SwingUtilities.invokeAndWait(() -> tree.setSelectionRow(2));
		SwingUtilities.invokeAndWait(() -> tree.dispatchEvent(new MouseEvent(tree, MouseEvent.MOUSE_PRESSED,
				0, 0, 5, 5, 1, true, MouseEvent.BUTTON3)));
		List<JMenuItem> items = new ArrayList<JMenuItem>();
		for (Window w : Window.getWindows()) {
			items.addAll(Kassia.find(w, JMenuItem.class));
		}
		menuItem(items, "Copy content to clipboard").doClick();
		assertEquals(new String(Files.readAllBytes(b.toPath()), Charset.defaultCharset()), CLIPBOARD.fromClipboard());
		CLIPBOARD.toClipboard("pasted");
		menuItem(items, "Paste content from clipboard").doClick();
		assertEquals("pasted", Files.readString(b.toPath()));
		frame.dispose();
	}

	private static JMenuItem menuItem(List<JMenuItem> items, String text) {
		return items.stream().filter(i -> i.getText().equals(text)).findFirst().get();
	}

	@Test
	void fileToolsDeleteEmptyAndDuplicateWholeFolders() throws Exception {
		File a = new File(dir, "a/b");
		a.mkdirs();
		file("a/b/c.txt", "c");
		FileTools.process_copy(new File(dir, "a"), new File(dir, "copy"));
		FileTools.process_move(new File[] {new File(dir, "copy"), new File(dir, "moved")});
		assertFalse(new File(dir, "copy").exists());
		assertEquals("c", Files.readString(new File(dir, "moved/b/c.txt").toPath()));
		FileTools.process_empty(new File(dir, "moved/b/c.txt"));
		assertEquals(0, new File(dir, "moved/b/c.txt").length());
		FileTools.process_empty(new File(dir, "moved"));
		assertEquals(0, new File(dir, "moved").list().length);
		FileTools.process_delete(new File(dir, "a"));
		assertFalse(new File(dir, "a").exists());
		assertThrows(Exception.class, () -> FileTools.RENAME(new File(dir, "none"), new File(dir, "other")));
	}
}
