package gus05.entity.gus.kassia.appconfigmanager.shareddatagui;

import gus05.framework.core.Entity;
import gus05.framework.core.Outside;
import gus05.framework.core.Service;
import gus05.framework.features.Graphic;

import java.io.File;

import javax.swing.JComponent;

public class SharedDataGui implements Entity, Graphic {
	private Service explorer = Outside.service(this, "entity.new#gus.kemesion.editor.file.dir");
	private File configDir = (File) Outside.resource(this, "dir#path.shareddir");
	
	@Override
	public String getName() {
		return "gus.kassia.appconfigmanager.shareddatagui";
	}
	
	@Override
	public String getCreationDate() {
		return "2010.07.09";
	}
	
	/**
	 * If the shared directory is missing, the explorer gets no directory, yet gui() still returns
	 * its component.
	 */
	public SharedDataGui() throws Exception {
		if (configDir.exists()) {
			explorer.give(configDir);
		}
	}
	
	@Override
	public JComponent gui() {
		return explorer.gui();
	}
}
