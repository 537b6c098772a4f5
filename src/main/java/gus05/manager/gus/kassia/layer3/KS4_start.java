/*
 * Drives application startup. start() first requires an empty error list. It then seeds the shared
 * pool with system objects, support objects, filters and a transform, copies the props and routes
 * System.out and System.err through logging streams. After that it runs four phases in fixed
 * order: initPool calls steps T01 to T54 one after another, buildApp runs V01 to V03, startApp
 * shows the frame and notifies start listeners, and presentApp logs a summary. The phases share
 * static timestamps and two step counters that presentApp reads back. Nothing catches exceptions,
 * so a failing step ends start() and skips every later phase.
 */
package gus05.manager.gus.kassia.layer3;

import gus05.framework.tools.DefaultSupport;
import gus05.manager.gus.kassia.layer3.t01.checkjavaversion.T01;
import gus05.manager.gus.kassia.layer3.t02.initerrorhandler.T02;
import gus05.manager.gus.kassia.layer3.t03.initexecuteexit.T03;
import gus05.manager.gus.kassia.layer3.t04.initexecuteprintdebug.T04;
import gus05.manager.gus.kassia.layer3.t05.initfileinitializer.T05;
import gus05.manager.gus.kassia.layer3.t06.initfileprovider.T06;
import gus05.manager.gus.kassia.layer3.t07.initfileprovider.pool.T07;
import gus05.manager.gus.kassia.layer3.t08.inituencoderdecoder.T08;
import gus05.manager.gus.kassia.layer3.t09.loadproperties.T09;
import gus05.manager.gus.kassia.layer3.t10.loadicons.T10;
import gus05.manager.gus.kassia.layer3.t11.loadsounds.T11;
import gus05.manager.gus.kassia.layer3.t12.loadlings.T12;
import gus05.manager.gus.kassia.layer3.t13.loadmapping.T13;
import gus05.manager.gus.kassia.layer3.t14.loadentityinfo.T14;
import gus05.manager.gus.kassia.layer3.t15.initentityproviders.T15;
import gus05.manager.gus.kassia.layer3.t16.initentitygenerator.T16;
import gus05.manager.gus.kassia.layer3.t17.initentityclassholder.T17;
import gus05.manager.gus.kassia.layer3.t18.initentityloader.T18;
import gus05.manager.gus.kassia.layer3.t19.initentityclassloader.T19;
import gus05.manager.gus.kassia.layer3.t20.initentityclassloader_bin.T20;
import gus05.manager.gus.kassia.layer3.t21.initentityclassloader_jar.T21;
import gus05.manager.gus.kassia.layer3.t22.initresourcecaller.T22;
import gus05.manager.gus.kassia.layer3.t23.initservicecaller.T23;
import gus05.manager.gus.kassia.layer3.t24.initdataprovider.T24;
import gus05.manager.gus.kassia.layer3.t25.initdatabuilder.T25;
import gus05.manager.gus.kassia.layer3.t26.initdatasourcefinder.T26;
import gus05.manager.gus.kassia.layer3.t27.initdatapersistence.T27;
import gus05.manager.gus.kassia.layer3.t28.initdatabackup.T28;
import gus05.manager.gus.kassia.layer3.t29.initlingsupport.T29;
import gus05.manager.gus.kassia.layer3.t30.initactionhandler.T30;
import gus05.manager.gus.kassia.layer3.t31.initactionupdater.T31;
import gus05.manager.gus.kassia.layer3.t32.initactioninfobuilder.T32;
import gus05.manager.gus.kassia.layer3.t33.initresourceprovider.T33;
import gus05.manager.gus.kassia.layer3.t34.initresourceprovider.basic.T34;
import gus05.manager.gus.kassia.layer3.t35.initresourceprovider.output.T35;
import gus05.manager.gus.kassia.layer3.t36.initresourceprovider.file.T36;
import gus05.manager.gus.kassia.layer3.t37.initresourceprovider.file1.T37;
import gus05.manager.gus.kassia.layer3.t38.initresourceprovider.dir.T38;
import gus05.manager.gus.kassia.layer3.t39.initresourceprovider.entity.T39;
import gus05.manager.gus.kassia.layer3.t40.initresourceprovider.entity1.T40;
import gus05.manager.gus.kassia.layer3.t41.initresourceprovider.data.T41;
import gus05.manager.gus.kassia.layer3.t42.initresourceprovider.data1.T42;
import gus05.manager.gus.kassia.layer3.t43.initresourceprovider.process.T43;
import gus05.manager.gus.kassia.layer3.t44.initresourceprovider.wrap.T44;
import gus05.manager.gus.kassia.layer3.t45.initresourceprovider.combine.T45;
import gus05.manager.gus.kassia.layer3.t46.initresourceprovider.lingprovider.T46;
import gus05.manager.gus.kassia.layer3.t47.initresourceprovider.iconprovider.T47;
import gus05.manager.gus.kassia.layer3.t48.initresourceprovider.actionbuilder.T48;
import gus05.manager.gus.kassia.layer3.t49.initresourceprovider.putpool.T49;
import gus05.manager.gus.kassia.layer3.t50.initmainframe.T50;
import gus05.manager.gus.kassia.layer3.t51.initmainguibuilder.T51;
import gus05.manager.gus.kassia.layer3.t52.customizepool.T52;
import gus05.manager.gus.kassia.layer3.t53.customizeproviders.T53;
import gus05.manager.gus.kassia.layer3.t54.initlogfile.T54;
import gus05.manager.gus.kassia.layer3.tools.Tool_debug;
import gus05.manager.gus.kassia.layer3.tools.printstream.PrintStream_Err;
import gus05.manager.gus.kassia.layer3.tools.printstream.PrintStream_Log;
import gus05.manager.gus.kassia.layer3.tools.printstream.PrintStream_Out;
import gus05.manager.gus.kassia.layer3.v01.handlestartlist.V01;
import gus05.manager.gus.kassia.layer3.v02.initmaingui.V02;
import gus05.manager.gus.kassia.layer3.v03.decorateframe.V03;

import java.util.Map;

import javax.swing.JFrame;

/**
 * Pool access, props, the error list and the print helpers are used unqualified here and come from
 * the KS3_data superclass chain.
 */
public class KS4_start extends KS3_data {

	/**
	 * Set once near the end of startApp and read by presentApp for the total duration line.
	 */
	private static long startDuration;

	/**
	 * Each start/end pair brackets one phase, and presentApp prints end minus start as that
	 * phase's duration.
	 */
	private static long initpool_start;
	private static long initpool_end;

	private static long buildapp_start;
	private static long buildapp_end;

	private static long startapp_start;
	private static long startapp_end;

	//-----------------------------------------------	start

	public static void start() throws Exception {

		// Start refuses to run on a non-empty error list, so the error count printed at the end of
		// presentApp covers only errors raised during this start.
		if (!errors.isEmpty()) {
			throw new Exception("Error list already contains " + errors.size() + " elements");
		}

		// These entries are stored before initPrintStreams replaces System.out and System.err, so
		// "system.out" and "system.err" keep the original console streams.
		putPool("system.prop", System.getProperties());
		putPool("system.env", System.getenv());
		putPool("system.out", System.out);
		putPool("system.err", System.err);

		putPool("app.constants", constants());

		// Each key gets its own DefaultSupport instance, so listeners added to one are not reached
		// by sending on another; startApp sends only on the start support.
		putPool("app.supportstart", new DefaultSupport());
		putPool("app.supportexit", new DefaultSupport());
		putPool("app.supportexit2", new DefaultSupport());

		putPool("filter.true", trueFilter);
		putPool("filter.false", falseFilter);

		putPool("transform.id", idTransform);

		putPool("graphic.panel", panelGraphic);

		// Props are copied into the pool before the print streams are built and before anything is
		// logged.
		initProperties();

		// Every printM_ call below this line goes through the replaced System streams.
		initPrintStreams();

		printM_("start()", "printstreams initialized");
		printM_("start()", "manager ID: [Kassia_20101219]");
		printM_("start()", "internal id: [" + appGus05ID() + "]");
		printM_("start()", "internal state: " + systemState());

		// The arguments line is logged here only when arguments exist, while presentApp prints it
		// even when it is empty.
		if (hasArgs()) {
			printM_("start()", "arguments line: [" + appArgsLine + "]");
		}

		// Each nextPhase call labels the phase that follows, and the calls run in the only order
		// the phases support: build after pool, start after build.
		nextPhase("POOL INITIALIZATION");
		initPool();
		nextPhase("APPLICATION BUILD");
		buildApp();
		nextPhase("APPLICATION START");
		startApp();
		nextPhase("APPLICATION SUMMARY");
		presentApp();
		nextPhase("APPLICATION RUNTIME");
	}

	//-----------------------------------------------	initProperties

	private static void initProperties() {
		// The map registered under "app.propmap" is filled next with every entry of props through
		// map_props().
		putPoolMap("app.propmap");
		map_props().putAll(props);
	}

	//-----------------------------------------------	initPrintStreams

	private static void initPrintStreams() throws Exception {

		// One log stream is shared by both wrappers, so standard output and error output both
		// reach p_log.
		PrintStream_Log p_log = new PrintStream_Log();
		PrintStream_Out p_out = new PrintStream_Out(p_log);
		PrintStream_Err p_err = new PrintStream_Err(p_log);
		// The replacement is global to the JVM: from here on any code writing to System.out or
		// System.err goes through these wrappers.
		System.setOut(p_out);
		System.setErr(p_err);

		//init
		p_log.sysOutEnabled = sysout() || debug();

		//pool
		putPool("app.logout", p_log);
		// The wrapped streams are also stored in the pool, next to the originals saved under
		// "system.out" and "system.err".
		putPool("app.sysout", p_out);
		putPool("app.syserr", p_err);
	}

	//-----------------------------------------------	initPool

	private static void initPool() throws Exception {
		// The timestamp is taken before the first step, so presentApp's initsys duration runs from
		// appStartDate up to this point.
		initpool_start = millis();

		// The result of this first lapse() is discarded, and only the readings printed by t() are
		// reported.
		lapse();
		T01.checkJavaVersion();
		// Each step is followed by one t() call, 54 in all, so the counter reaches n right after
		// step Tn. For example, the call after T09.loadProperties prints the label built from 9.
		t();

		T02.initErrorHandler();
		t();
		T03.initExecuteExit();
		t();
		T04.initExecutePrintDebug();

		t();
		T05.initFileInitializer();
		t();
		T06.initFileProvider();
		t();
		T07.initFileProvider_pool();

		t();
		T08.initUEncoderDecoder();

		t();
		T09.loadProperties();
		t();
		T10.loadIcons();
		t();
		T11.loadSounds();
		t();
		T12.loadLings();
		t();
		T13.loadMapping();
		t();
		T14.loadEntityInfo();
		t();
		T15.initEntityProviders();
		t();
		T16.initEntityGenerator();
		t();
		T17.initEntityClassHolder();
		t();
		T18.initEntityLoader();
		t();
		T19.initEntityClassLoader();
		t();
		T20.initEntityClassLoader_Bin();
		t();
		T21.initEntityClassLoader_Jar();

		t();
		T22.initResourceCaller();
		t();
		T23.initServiceCaller();
		t();
		T24.initDataProvider();
		t();
		T25.initDataBuilder();
		t();
		T26.initDataSourceFinder();
		t();
		T27.initDataPersistence();
		t();
		T28.initDataBackup();
		t();
		T29.initLingSupport();
		t();
		T30.initActionHandler();
		t();
		T31.initActionUpdater();
		t();
		T32.initActionInfoBuilder();
		t();
		T33.initResourceProvider();
		t();
		T34.initResourceProvider_basic();
		t();
		T35.initResourceProvider_output();
		t();
		T36.initResourceProvider_file();
		t();
		T37.initResourceProvider_file1();
		t();
		T38.initResourceProvider_dir();
		t();
		T39.initResourceProvider_entity();
		t();
		T40.initResourceProvider_entity1();
		t();
		T41.initResourceProvider_data();
		t();
		T42.initResourceProvider_data1();
		t();
		T43.initResourceProvider_process();
		t();
		T44.initResourceProvider_wrap();
		t();
		T45.initResourceProvider_combine();
		t();
		T46.initResourceProvider_lingProvider();
		t();
		T47.initResourceProvider_iconProvider();
		t();
		T48.initResourceProvider_actionBuilder();
		t();
		T49.initResourceProvider_putpool();

		t();
		T50.initMainFrame();
		t();
		T51.initMainGuiProvider();
		t();
		T52.customizePool();
		t();
		T53.customizeProviders();
		t();
		T54.initLogFile();

		t();
		initpool_end = millis();
	}
	/**
	 * The counter is static and incremented before use, so the first label is built from 1;
	 * nothing resets it.
	 */
	private static int t = 0;

	private static void t() {
		// The label is "time@t" plus the two-digit counter, and the lapse() reading is converted
		// to milliseconds and padded by n_.
		printD_("initPool()", "time@t" + formatN2(++t) + ": " + n_(ms(lapse())));
	}

	//-----------------------------------------------	buildApp

	private static void buildApp() throws Exception {

		// The bracket includes the initFile call, so the buildapp duration and the v01 reading
		// both cover creating the start file as well as V01.
		buildapp_start = millis();

		lapse();
		// The start list that the entity generator writes is created empty at the first start, the
		// way data files are, so V01 finds it.
		initFile(file("path.entitystart"));
		V01.handleStart();
		v();
		V02.initMainPanel();
		v();
		V03.decorateFrame();

		v();
		buildapp_end = millis();
	}
	/**
	 * Works like the t counter: the call after step Vn prints the label built from n, from 1 to 3.
	 */
	private static int v = 0;

	private static void v() {
		printD_("buildApp()", "time@v" + formatN2(++v) + ": " + n_(ms(lapse())));
	}

	//-----------------------------------------------	startApp

	private static void startApp() {

		// The startapp bracket covers making the frame visible and running the start listeners,
		// because send runs before startapp_end is taken.
		startapp_start = millis();

		JFrame f = mainFrame();
		// A missing frame or a missing start support only logs a warning, and startup continues to
		// the summary.
		if (f == null) {
			printW_("startApp()", "MainFrame not found inside pool");
		} else {
			handleSetVisible(f);
		}
		DefaultSupport s = supportStart();
		if (s == null) {
			printW_("startApp()", "SupportStart not found inside pool");
		} else {
			handleSupportStart(s);
		}

		// The value goes into the pool under "app.startduration" so other code can read it after
		// startup.
		startDuration = timeFromStart();
		putPool("app.startduration", startDuration);
		startapp_end = millis();
	}

	//-----------------------------------------------	handleSetVisible

	private static void handleSetVisible(JFrame f) {
		// The frame is shown unless the prop "app.visibleonstart" says otherwise; when the prop is
		// absent the default true applies.
		if (!booleanProp("app.visibleonstart", true)) {
			return;
		}
		printM_("handleSetVisible(JFrame)", "setVisible(true)");
		f.setVisible(true);
	}

	//-----------------------------------------------	handleSupportStart

	private static void handleSupportStart(DefaultSupport s) {
		int n = s.listeners().size();

		// With no listeners nothing is sent and "no task found" is logged. Otherwise the listener
		// count is logged, then "start" is sent with this class as the source.
		if (n == 0) {
			printM_("handleSupportStart(DefaultSupport)", "no task found");
			return;
		}
		printM_("handleSupportStart(DefaultSupport)", "send:start (" + n + " tasks found)");
		s.send(KS4_start.class, "start");
	}

	//-----------------------------------------------	presentApp

	private static void presentApp() {

		printM_("presentApp()", " App identity");
		printM_("presentApp()", " . app title = [" + appTitle() + "]");
		printM_("presentApp()", " . app name = [" + appName() + "]");
		printM_("presentApp()", " . app version = [" + appVersion() + "]");
		printM_("presentApp()", " . app build = [" + appBuild() + "]");
		printM_("presentApp()", " . app gus05 ID = [" + appGus05ID() + "]");

		printM_("presentApp()", " Launch env");
		printM_("presentApp()", " . app directory = " + display(DIR_SYS_USERDIR));
		printM_("presentApp()", " . app start time = [" + startDate() + "]");
		printM_("presentApp()", " . java home = " + display(DIR_SYS_JAVAHOME));
		printM_("presentApp()", " . java version = [" + SYS_JAVAVERSION + javaVersionGap() + "]");

		printM_("presentApp()", " Launch config");
		printM_("presentApp()", " . arguments line = [" + appArgsLine + "]");
		printM_("presentApp()", " . root directory = " + display(file("path.rootdir")));
		printM_("presentApp()", " . prop file = " + display(file("path.propfile")));
		printM_("presentApp()", " . log file = " + display(file("path.logfile")));

		printM_("presentApp()", " Runtime state");
		printM_("presentApp()", " . app maingui key = " + getProp("app.maingui", null));
		printM_("presentApp()", " . app maingui comp = " + sourceName(getPool("app.mainguicomp")));
		printM_("presentApp()", " . internal state: " + systemState());

		printM_number("presentApp()", " . entity", " . no entity found", map_entityClasses());
		printM_number("presentApp()", " . prop", " . no prop found", map_props());
		printM_number("presentApp()", " . icons", " . no icon found", map_icons());
		printM_number("presentApp()", " . sounds", " . no sound found", map_sounds());
		printM_number("presentApp()", " . lings", " . no ling found", map_lings());

		printM_("presentApp()", " Java Threads");
		printM_("presentApp()", " . active count: " + Thread.activeCount());
		printM_("presentApp()", " . current thread: " + Thread.currentThread().getName() + " (id=" + Thread.currentThread().getId() + ")");

		// The header is printed only if at least one icon or sound was loaded, and each line
		// appears only for a count above zero.
		if (number_loadImageIcon > 0 || number_loadAudioClip > 0) {
			printM_("presentApp()", " URL Resources loading time");
		}
		if (number_loadImageIcon > 0) {
			printM_("presentApp()", " . " + number_loadImageIcon + " icon(s): " + n_(ms(time_loadImageIcon)));
		}
		if (number_loadAudioClip > 0) {
			printM_("presentApp()", " . " + number_loadAudioClip + " sound(s): " + n_(ms(time_loadAudioClip)));
		}

		printM_("presentApp()", " Start durations");
		// The initsys duration is the time from appStartDate to the start of initPool; the next
		// three lines are the phase brackets set in initPool, buildApp and startApp.
		printM_("presentApp()", " . initsys duration:  " + n_(ms(initpool_start - appStartDate.getTime())));
		printM_("presentApp()", " . initpool duration: " + n_(ms(initpool_end - initpool_start)));
		printM_("presentApp()", " . buildapp duration: " + n_(ms(buildapp_end - buildapp_start)));
		printM_("presentApp()", " . startapp duration: " + n_(ms(startapp_end - startapp_start)));
		// The total duration is the startDuration value from timeFromStart(), not the sum of the
		// four lines above.
		printM_("presentApp()", " . total duration:    " + n_(ms(startDuration)));

		// The wording follows the count: one error gives "1 error has occured", three give "3
		// errors have occured". Nothing is printed when the list is empty.
		if (!errors.isEmpty()) {
			int n = errors.size();
			if (n == 1) {
				printW_("presentApp()", "1 error has occured");
			} else {
				printW_("presentApp()", n + " errors have occured");
			}
		}

		//-------------------------------------------- end presentApp
		Tool_debug.printAppDebugInfo();
	}

	//-----------------------------------------------	printM_number

	private static void printM_number(String id, String message, String emptyMessage, Map map) {
		// A null map counts as empty. Otherwise the size is appended; for example, message " .
		// icons" with three entries prints " . icons number = 3".
		if (map == null || map.isEmpty()) {
			printM_(id, emptyMessage);
		} else {
			printM_(id, message + " number = " + map.size());
		}
	}

	//-----------------------------------------------	printM_

	private static void printM_(String id, String message) {
		printM(KS4_start.class, id, message);
	}

	//-----------------------------------------------	printW_

	private static void printW_(String id, String message) {
		printW(KS4_start.class, id, message);
	}

	//-----------------------------------------------	printD_

	private static void printD_(String id, String message) {
		printD(KS4_start.class, id, message);
	}

	//-----------------------------------------------	n_

	private static String n_(String s) {
		// Pads the millisecond text through formatN with a space filler and a width of 12, so the
		// timing lines up in the log.
		return formatN(s, " ", 12);
	}
}
