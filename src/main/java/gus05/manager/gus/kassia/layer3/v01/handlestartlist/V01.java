package gus05.manager.gus.kassia.layer3.v01.handlestartlist;

import gus05.framework.core.Entity;
import gus05.manager.gus.kassia.layer3.tools.AbstractResourceLoader;

import java.io.File;
import java.util.ArrayList;

public class V01 extends AbstractResourceLoader {

	/**
	 * Point of entry for starting loading resources.
	 * 
	 * @throws Exception
	 */
	public static void handleStart() throws Exception {
		// The started list is replaced before any sequence loads, so each call starts empty and
		// holds only the entities started by this run.
		putPool("app.startedlist", new ArrayList<>());
		long t = millis();
		new V01().load("start", "sequence.start", "start");
		printM(V01.class, "handleStart()", "Start sequences time: " + ms(millis() - t));
	}

	/**
	 * This function will be called for a start sequence which comes from inside app.
	 * 
	 * @param index
	 * @param resourceID
	 * @throws Exception
	 */
	@Override
	protected void load_fromInside_(int index, String resourceID) throws Exception {
		String startText = insideText(resourceID);
		if (startText == null) return;
		printM(V01.class, "load_fromInside_(int,String)", "Start sequence " + index + ": " + resourceID);
		// Splitting on runs of CR and LF handles both line-ending styles and collapses blank
		// lines; a leading break still yields an empty first element, which startEntities skips.
		String[] lines = startText.split("[\n\r]+");
		startEntities(lines);
	}
	
	/**
	 * This function will be called for a start sequence which comes from outside of app.
	 * 
	 * @param index
	 * @param pathID
	 */
	@Override
	protected void load_fromPathID_(int index, String pathID) {
		try {
			printM(V01.class, "load_fromPathID_(int,String)", "Start sequence " + index + ": " + pathID);
			File f = file(pathID);
			if (f == null) throw new Exception("External start sequence [" + pathID + "] not found");
			if (!f.isFile()) throw new Exception("File [" + f + "] does not exist for start sequence [" + pathID + "]");
			String text = text(f);
			String[] lines = text.split("[\n\r]+");
			startEntities(lines);
		} catch (Exception e) {
			err(V01.class, "load_fromPathID_(String)", e);
		}
	}
	
	/*
	 * Start line by line.
	 */
	private static void startEntities (String[] lines) {
		for (int i = 0; i < lines.length; i++) {
			// Only exactly empty lines and lines starting with "#" are skipped; a line of spaces
			// is passed on as an entity name.
			if (lines[i].equals("")) continue;
			if (lines[i].startsWith("#")) continue;
			startEntity(lines[i]);
		}	
	}
	
	/*
	 * Start one line.
	 */
	private static void startEntity (String line) {
		printM(V01.class, "startEntity(String)", "Start: " + line);
		createStartEntity(line);
	}
	
	private static void createStartEntity (String name) {
		// The entity joins the started list only if it was provided without error; a failure is
		// logged with its name and the remaining lines still start.
		try {
			Entity entity = provideUniqueEntity(name);
			startedList().add(entity);
		} catch (Exception e) {
			String message = "Entity start failed: [" + name + "]";
			err(V01.class, "createStartEntity(String)", new Exception(message,e));
		}
	}

}
