/*
 * Registers sound resources by name in a shared sound map. The base-class load call with the
 * "sequence.sound" sequence calls back into two methods: one for resources inside the application
 * and one for files found by path ID. Each sound is wrapped in a lazy clip that reads the audio
 * only on first use. Calls to play and loop do nothing while the "app.soundenabled" property is
 * false.
 */
package gus05.manager.gus.kassia.layer3.t11.loadsounds;

import gus05.manager.gus.kassia.layer3.tools.AbstractResourceLoader;

import java.applet.AudioClip;
import java.io.File;
import java.net.URL;
import java.util.Set;

public class T11 extends AbstractResourceLoader {
	//============================================================================================================================
	public static void loadSounds() throws Exception {
		// Runs before load, so the pool map is in place before any sound is stored.
		putPoolMap("app.soundmap");
		new T11().load("sound","sequence.sound","sound");
	}
	//============================================================================================================================
	@Override
	protected void load_fromInside_(int priority,String inside) throws Exception {
		Set<String> names=insideListing(inside);
		// A null listing means nothing is inside, so no sound is registered.
		if(names==null) {return;}
		for(String name:names) {
			// The URL is built from the raw entry name before name is replaced by its resource
			// name; swapping these two lines would point the URL at the converted name.
			URL url=insideURL(inside+"/"+name);
			name=getResourceName(name);
			loadSound(name,url);
		}
	}
	//============================================================================================================================
	@Override
	protected void load_fromPathID_(int priority,String pathID) throws Exception {
		File file=file(pathID);
		// A missing path is skipped quietly instead of failing the load.
		if(file==null||!file.exists()) {return;}
		if(file.isDirectory()) {
			loadSound_fromDir(file);
		}
		else if(file.isFile()&&wavFileFilter.accept(file)) {
			loadSound_fromFile(file);
		}
	}
	private void loadSound_fromDir(File dir) throws Exception {
		File[] files=dir.listFiles(wavFileFilter);
		for(int i=0;i<files.length;i++) {
			loadSound_fromFile(files[i]);
		}
	}
	private void loadSound_fromFile(File file) throws Exception {
		String name=getResourceName(file);
		URL url=file.toURI().toURL();
		loadSound(name,url);
	}
	private void loadSound(String name,URL url) {
		// No audio is read here, and a name already in the map is replaced by the later sound.
		AudioClip sound=new LazyAudioClip(url);
		map_sounds().put(name,sound);
	}
	//============================================================================================================================
	private boolean isSoundEnabled() {
		// Sound counts as enabled when the property is absent.
		return booleanProp("app.soundenabled",true);
	}
	/**
	 * Holds the URL and fills clip once, on the first call that needs it, then reuses it.
	 */
	private class LazyAudioClip implements AudioClip {
		private URL url;
		private AudioClip clip;
		public LazyAudioClip(URL url) {
			this.url=url;
		}
		private void init() {
			if(clip==null) {
				clip=loadAudioClip(url);
			}
		}
		@Override
		public void loop() {
			if(isSoundEnabled()) {
				init();
				clip.loop();
			}
		}
		@Override
		public void play() {
			if(isSoundEnabled()) {
				init();
				clip.play();
			}
		}
		@Override
		public void stop() {
			// Unlike play and loop, stop is not gated on the enabled flag, so it loads the clip
			// even while sound is off.
			init();
			clip.stop();
		}
	}
	//============================================================================================================================
}
