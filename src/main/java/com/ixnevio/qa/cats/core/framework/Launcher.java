/*
 * Launches CATS runs from the command line by parsing arguments, recording them in shared global
 * state and then driving one kind of run: a data export, report regeneration, a
 * compile-and-package preprocess, or a test execution. main calls EvaluationService.validate,
 * makes sure a -mode argument exists and picks the path to take. launchAll then parses options
 * with Apache Commons CLI, fills static fields and the serialized GlobalUtil data, starts Derby,
 * cleans the database and hands off to processScripts or regenerateReports. processScripts
 * converts the configured Excel, JSON, YAML or CSV inputs into cats-data.json, loads that file as
 * execution input and starts an AbstractTestCase class chosen through a resource bundle. A static
 * initializer sets the config folder, log4j and the properties before main runs.
 */
package com.ixnevio.qa.cats.core.framework;

import com.ixnevio.qa.cats.bdd.atm.AtmTestCasesCreater;
import com.ixnevio.qa.cats.bdd.util.TCM2StepDefGenerator;
import com.ixnevio.qa.cats.core.actions.util.StepDebugStatus;
import com.ixnevio.qa.cats.core.config.CATSGlobal;
import com.ixnevio.qa.cats.core.config.PropertiesCache;
import com.ixnevio.qa.cats.core.db.DerbyServer;
import com.ixnevio.qa.cats.core.e2j.DisplayInfo;
import com.ixnevio.qa.cats.core.e2j.ExcelJSONParser;
import com.ixnevio.qa.cats.core.e2j.JSONFileUtilities;
import com.ixnevio.qa.cats.core.e2j.JSonParser;
import com.ixnevio.qa.cats.core.e2j.exception.EmptyFieldException;
import com.ixnevio.qa.cats.core.hibernate.HibernateUtil;
import com.ixnevio.qa.cats.core.license.service.EvaluationService;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.ui.CompilerTask;
import com.ixnevio.qa.cats.core.ui.JarTask;
import com.ixnevio.qa.cats.core.ui.JarVersionReader;
import com.ixnevio.qa.cats.core.utils.CATSDateTimeUtilities;
import com.ixnevio.qa.cats.core.utils.CATSIOUtils;
import com.ixnevio.qa.cats.core.utils.DataUtils;
import com.ixnevio.qa.cats.core.utils.DbCleanup;
import com.ixnevio.qa.cats.core.utils.GlobalUtil;
import com.ixnevio.qa.cats.core.vo.CATSBDDInputVO;
import com.ixnevio.qa.cats.core.vo.CATSInputsVO;
import com.ixnevio.qa.cats.core.vo.ExecutionsVO;
import com.ixnevio.qa.cats.core.vo.ScenariosVO;
import com.ixnevio.qa.cats.core.yaml.YamlReader;
import com.ixnevio.qa.cats.jsonconsolidatedstatus.HttpPostJson;

import freemarker.template.TemplateException;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.regex.Pattern;

import org.apache.commons.cli.CommandLine;
import org.apache.commons.cli.CommandLineParser;
import org.apache.commons.cli.DefaultParser;
import org.apache.commons.cli.HelpFormatter;
import org.apache.commons.cli.Options;
import org.apache.commons.cli.ParseException;
import org.apache.commons.lang3.ArrayUtils;
import org.apache.log4j.PropertyConfigurator;
import org.apache.poi.openxml4j.exceptions.InvalidFormatException;
import org.reflections.Reflections;
import org.reflections.util.ClasspathHelper;
import org.reflections.util.ConfigurationBuilder;

/**
 * Options parsed from the command line are kept in static fields that other classes read through
 * the static getters. Fields such as batches, the label lists, tag and testCaseLocation are
 * assigned only when their option is present, so they keep earlier values within the same JVM.
 */
public class Launcher {
	private static CATSLogger catsLogger = CATSLogger
			.getInstance(Launcher.class);

	/** The Constant REGEX_INPUT_PATH. */
	private static final String REGEX_INPUT_PATH = "([a-zA-Z]:)?(\\\\[a-zA-Z0-9_.-]+)+\\\\?";
	
	/** The Constant ARG_MODE. */
	private static final String ARG_MODE = "-mode";
	
	/** The launcher called from ui. */
	//when called from UI, this should be set to true
	public static boolean calledFromUI = false;
	
	/** The batches. */
	private static Set<String> batches;
	
	/** The suite labels. */
	private static List<String> suiteLabels;

	/** The browser config. */
	private static List<String> browserConfig;
	
	/** The scenario labels. */
	private static List<String> scenarioLabels;
	
	/** The suitevariables val. */
	private static List<String> suiteVariables;
	
	/** Boolean to check whether current execution is BDD or ASCM. */
	static boolean flgBddExecution = false;
	static boolean javaExecution = false;
	
	/** Value of tag to use with BDD execution. */
	public static String tag = "";
	
	/**
	 * Set by setMode for "BDD Dry Run" and by launchAll for a "bdddryrun" mode value. launchAll
	 * copies it into GlobalUtil.data before serializing.
	 */
	private static boolean dryRun = false;
	/** Boolean to check whether executions are present or not */
	private static boolean executionsFound = false;
	/**
	 * Read once in the static initializer, from the manifest of the jar that
	 * JarVersionReader.getJar locates.
	 */
	public static String jarVersion;
	/**
	 * Recreated on each launchAll call. Keys are option names with hyphens removed, plus "BATCHES"
	 * in upper case, and values are raw or list-formatted strings. The whole map is saved through
	 * GlobalUtil.data.
	 */
	private static Map<String, String> cmdlineArgMap;
	/**
	 * Set from -tmsexcelpath. When it is non-null, launchAll passes it to AtmTestCasesCreater
	 * after the state is saved.
	 */
	public static String testCaseLocation;
	/**
	 * Set in processScripts once any input format has been converted, and cleared again there when
	 * the run is called from the UI.
	 */
	public static boolean jsonGenerated = false;
	/**
	 * True only while the csv conversion call in processScripts runs, and set back to false when
	 * that call returns.
	 */
	public static boolean isCsv = false;
	/**
	 * True when input.format.priority lists more than one format, which includes the default
	 * three-format order.
	 */
	public static boolean isMixeddata = false;
	/**
	 * CONFIGPATH keeps its leading dash because it is matched against raw argument tokens.
	 * CONFIG_PATH below is the Commons CLI option name, which has no dash.
	 */
	private static final String CONFIGPATH = "-configpath";
	private static final String DATAFILES = "datafiles";
	private static final String INPUTPATH = "inputpath";
	private static final String CONFIG_PATH = "configpath";
	private static final String SUITE_LABELS = "suitelabels";
	private static final String BROWSER_CONFIG = "browserconfig";
	private static final String SCENARIO_LABELS = "scenariolabels";
	private static final String SUITE_VARIABLES = "suitevariables";
	private static final String TMSEXCELPATH = "tmsexcelpath";
	private static final String BDDDRYRUN = "bdddryrun";

	static {

		// The static initializer runs before main receives its arguments, so the command line is
		// recovered from the JVM's sun.java.command property and split on single spaces.
		String[] commandArgs = System.getProperty("sun.java.command").split(" ");
		// Runs before the PropertiesCache calls, so the folder given by -configpath is already set
		// when log4j and cats.properties are loaded.
		updateConfigLocation(commandArgs);
		PropertyConfigurator.configure(PropertiesCache.extractSubset("log4j", "include"));
		PropertiesCache.loadAllProperties(new String[] {"cats.properties"});
		String jarFilename = JarVersionReader.getJar();
		jarVersion = JarVersionReader.readManifestJar(jarFilename);


	}


	/**
	 * Main entry point.
	 *
	 * @param args Command line arguments
	 * @throws Exception Any exception that occurs during execution
	 */
	public static void main(String[] args) throws Exception {
		EvaluationService.validate();

		// Used both as the value of a prepended -mode and as the mode of the preprocess path.
		String mode = "0";

		// Prepends "-mode 0" when no -mode token is present, compared case-insensitively. For
		// example, ["-env","qa"] becomes ["-mode","0","-env","qa"].
		if(Arrays.stream(args).noneMatch(s -> s.equalsIgnoreCase(ARG_MODE)))
			args = ArrayUtils.addAll(new String[] { ARG_MODE, mode }, args);
		
		if(args.length > 0){
			// A bare "preprocess" token anywhere in the arguments takes priority over any -mode
			// value. setMode("0") forces a non-BDD run, and launchAll gets execution type "JAVA",
			// which compiles and packages the sources before processing.
			if(Arrays.stream(args).anyMatch("preprocess"::equalsIgnoreCase)) {
				setMode(mode);
				CATSGlobal.javaExecution = true;
				new Launcher().launchAll(args, "JAVA");
				catsLogger.info("Processed your request");
			}
			else {
				// Stops at the second-to-last token so that args[i + 1] stays in range. A later
				// -mode overrides an earlier one, so "-mode 0 -mode report" yields "report".
				for (int i = 0; i < args.length-1; i++) {
					if (ARG_MODE.equalsIgnoreCase(args[i])) {
						mode = args[i + 1];
					}
				}
				// export2javaref only converts the ORM and TDM workbooks at orm.path and tdm.path
				// and never calls launchAll. Both exports share one try, so an ORM failure skips
				// the TDM export, and the failure is logged only at debug level.
				if ("export2javaref".equalsIgnoreCase(mode)) {
					try {
						DataUtils.exportXls2Java("ORM", PropertiesCache.get("orm.path"));
						catsLogger.info("Xls ORM data exported to Java Ref");
						DataUtils.exportXls2Java("TDM", PropertiesCache.get("tdm.path"));
						catsLogger.info("Xls TDM data exported to Java Ref");
					} catch (InvalidFormatException | EmptyFieldException | IOException | TemplateException e) {
						catsLogger.debug("Exception while exporting Xls data ", e);
					}
				}else{
					if("report".equalsIgnoreCase(mode)) {
						catsLogger.console("> Generating CATS Reports...");
					}else{
						catsLogger.console("> Starting CATS Execution...");
					}
					// setMode recognizes only the spaced BDD names. A mode of "bdd" or "bdddryrun"
					// leaves the flags false here, and launchAll sets them later.
					setMode(mode);
					new Launcher().launchAll(args, "");
				}
			}
		}
	}	
	
	/**
	 * Set the framework to BDD Execution or ASCM Execution
	 * @param v
	 */
	private static void setMode(String v) {
		// Matches the three spaced BDD names case-insensitively and sets both the local flag and
		// the CATSGlobal flag. Any other value resets all three flags, so each main call starts as
		// non-BDD unless one of these names is given.
		if ("BDD Parallel".equalsIgnoreCase(v) || "BDD Sequential".equalsIgnoreCase(v) || "BDD Dry Run".equalsIgnoreCase(v)) {
			flgBddExecution = true;
			CATSGlobal.flgBddExecution = true;
			if("BDD Dry Run".equalsIgnoreCase(v)) dryRun = true;
		} else {
			flgBddExecution = false;
			CATSGlobal.flgBddExecution = false;
			dryRun = false;
		}
	}

	private static void updateConfigLocation(String args[]){

		// Only the first -configpath token counts, because the loop breaks on it. When that token
		// is last there is no value: an error is logged and configFolderLocation stays unchanged.
		for (int i = 0; i < args.length; i++) {
			if (CONFIGPATH.equalsIgnoreCase(args[i])) {
				if (i + 1 < args.length) {
					CATSGlobal.configFolderLocation = args[i + 1];
				} else {
					catsLogger.error("Command arguement -configpath value is not given");
				}
				break;
			}

		}

	}

	/**
	 * Gets the resource bundle.
	 *
	 * @return the resource bundle
	 */
	private ResourceBundle getResourceBundle(){
		// The bundle base name comes from launcher.resource.bundle. processScripts uses the bundle
		// to map an upper-cased platform name to a class name.
		return ResourceBundle.getBundle(PropertiesCache.get("launcher.resource.bundle"));
	}
	
	/**
	 * Launch all the script executions.
	 *
	 * @param args All the possible arguments
	 * @param executionType "JAVA" for a preprocess run, otherwise empty
	 * @return the exit code for the executions
	 * @throws Exception Any exception that happens during execution.
	 */
	public int launchAll(String[] args,String executionType) throws Exception {
		// Tokens in this list are skipped when extra options are copied into cmdlineArgMap,
		// because the checks below store those options. The comparison happens after lowercasing,
		// so the list has to stay in lower case.
		String[] preDefinedArguments = {"-ui", "-env", "-batches", "-mode","-datafiles",CONFIGPATH,"-suitelabels","-browserconfig","-scenariolabels","-suitevariables","-tags","-tmsexcelpath","-execute"};
		cmdlineArgMap = new HashMap<>();
		List<String> predefinedargs = Arrays.asList(preDefinedArguments);
		String environment = null; 
		// Numeric run mode taken from the -mode values: 0 by default, 1 for bdd or bdddryrun, 2
		// for report.
		int mode = 0;
		String dataFilesPath = null;
		String inputPath = null;
		Options options = new Options();
		options.addOption("ui", false, "If called by UI, set this property");
		options.addOption("env", true, "Use given environment for execution");
		options.addOption("batches", true, "Execute only the given batches (Comma Separated Value)");
		options.addOption("mode", true, "0 to run Excel2JSON and Framework | 1 to run only Framework | 2 to regenate reports only ");
		options.addOption(DATAFILES, true, "Path of the datafile directory with Multiple Data-files (to override xls, json, yaml files)");
		options.addOption(INPUTPATH, true, "Path of the directory with Multiple Data-files (to override CATSToolInput.prop file)");
		options.addOption(CONFIG_PATH, true, "Provide the location of config folder location.");
		options.addOption(SUITE_LABELS, true, "Execute only the given labels");
		options.addOption(BROWSER_CONFIG, true, "Execute only the given broswer");
		options.addOption(SCENARIO_LABELS, true, "Execute only the given labels");
		options.addOption(SUITE_VARIABLES, true, "");
		options.addOption("tags", true, "");
		options.addOption(TMSEXCELPATH, true, "To create the testcase in atm");
		options.addOption("execute", false, "To execute previously compiled tests");	
		HelpFormatter formatter = new HelpFormatter();

		// Prints help and exits the JVM for an empty array or an exact, case-sensitive "-help"
		// token. When called through main the array is never empty, because -mode is prepended.
		if(args.length == 0  || Arrays.asList(args).contains("-help")) {
			formatter.printHelp("start_cats", options);
			System.exit(0);
		}

		// Add dynamic command line arguments
		
		for(String arg:args){
			// Any unknown dash-prefixed token is registered as an option that takes a value, with
			// every hyphen removed. Example: "-my-var" becomes option "myvar". The name is
			// lowercased, as the args are lowercased before parsing.
			if(arg.startsWith("-")){
				// Options.getOption strips leading hyphens, so "-ENV" finds the built-in env
				// option and is not registered again.
				if(options.getOption(arg.toLowerCase())==null){
					catsLogger.console("arg.replaceAll(\"-\", \"\"): "+arg.replaceAll("-", ""));
					options.addOption(arg.replaceAll("-", "").trim().toLowerCase(), true, "");
				}
			}
			
		}
		
		
        CommandLineParser parser = new DefaultParser();
        CommandLine cmd = null;
        // Only ParseException is handled here. Exceptions from the GlobalUtil, StepDebugStatus or
        // ATM calls inside this try leave launchAll.
        try {
        	// Lowercasing has to happen before parsing, because the dynamic options were
        	// registered in lower case and option lookup is case-sensitive.
        	args = convertArgumentsToStandardNames(args);
            cmd = parser.parse(options, args);
            for (String arg : args) {

                // Every token outside the predefined list is tried as an option name, value tokens
                // included. A value is stored only when that name is a parsed option with a value:
                // "-build 42" stores build=42, while the token "42" finds nothing.
                if (!predefinedargs.contains(arg)) {
                    String cmdarg = arg.replaceAll("-", "").trim();
                    String value = cmd.getOptionValue(cmdarg);
                    if (value != null) {
                        cmdlineArgMap.put(cmdarg, value);
                    }
                }
            }
            
            if(cmd.hasOption(DATAFILES)) {
            	dataFilesPath = cmd.getOptionValue(DATAFILES);
            	cmdlineArgMap.put(DATAFILES, dataFilesPath);
            }
            if(cmd.hasOption("env")) {
            	// The -env value also becomes CATSGlobal.CURR_ENV, and processScripts passes it to
            	// every input converter.
            	environment = cmd.getOptionValue("env");
            	cmdlineArgMap.put("env",environment);
            	CATSGlobal.CURR_ENV=environment;
            }
            if(cmd.hasOption("batches")) {
            	// Values are lower-cased and split on commas without trimming, so "B1, b2" yields
            	// "b1" and " b2", keeping the leading space.
            	String[] batchArray = cmd.getOptionValue("batches").toLowerCase().split(",");
            	batches = new HashSet<>(Arrays.asList(batchArray));
            	// Lower-cased, as the parsers compare them. Stored as a set's toString, e.g. "b,a" gives
            	// something like "[a, b]" with no fixed order, and under the upper-case key "BATCHES".
            	cmdlineArgMap.put("BATCHES",batches.toString());
            	
            }
            if(cmd.hasOption("ui")) {
            	// Stays true for the rest of the JVM's life. It keeps processScripts from closing
            	// Hibernate and makes handleExit return instead of exiting.
            	calledFromUI = true;
            	cmdlineArgMap.put("ui",String.valueOf(calledFromUI)); 
            }
            if(cmd.hasOption(CONFIG_PATH)) {
				// The parsed -configpath value overrides the one the static initializer took from
				// sun.java.command.
				CATSGlobal.configFolderLocation = cmd.getOptionValue(CONFIG_PATH);
                cmdlineArgMap.put(CONFIG_PATH, CATSGlobal.configFolderLocation);
            }
            if(cmd.hasOption("mode")) {
            	// Every -mode value is checked, and the last recognised one wins: bdd or bdddryrun
            	// give 1, report gives 2. Any other value, such as the prepended "0", leaves the
            	// current number, so "-mode report" stores "2".
            	for (String data : cmd.getOptionValues("mode")) {
					if ("bdd".equalsIgnoreCase(data) || BDDDRYRUN.equalsIgnoreCase(data)) {
						mode = 1;
					} else if ("report".equalsIgnoreCase(data)) {
						mode = 2;
					}
				}
				cmdlineArgMap.put("mode",String.valueOf(mode));
            }
			if(cmd.hasOption(INPUTPATH)) {
				inputPath = cmd.getOptionValue(INPUTPATH);
				cmdlineArgMap.put(INPUTPATH, inputPath);
			}
			if(cmd.hasOption(SUITE_LABELS)) {
				// Labels keep their case and are split on commas only. cmdlineArgMap gets the
				// list's toString, so "smoke,reg" is stored as "[smoke, reg]".
				String[] labelArray = cmd.getOptionValue(SUITE_LABELS).split(",");
				suiteLabels = new ArrayList<String>(Arrays.asList(labelArray));
				cmdlineArgMap.put(SUITE_LABELS,suiteLabels.toString());
			}
			// "scnlabels" is an accepted alias that exists only as a dynamically registered
			// option. When both are given scenariolabels wins, and the map key is scenariolabels
			// in either case.
			if(cmd.hasOption(SCENARIO_LABELS)||cmd.hasOption("scnlabels")) {
				String labelArray[] = null;
				if(cmd.hasOption(SCENARIO_LABELS))labelArray= cmd.getOptionValue(SCENARIO_LABELS).split(",");
				else labelArray= cmd.getOptionValue("scnlabels").split(",");
				scenarioLabels = new ArrayList<String>(Arrays.asList(labelArray));
				cmdlineArgMap.put(SCENARIO_LABELS,Arrays.toString(labelArray));
				
			}
			if(cmd.hasOption(BROWSER_CONFIG)) {

				String[] browserConfigArray = cmd.getOptionValue(BROWSER_CONFIG).split(",");
				for(int i=0;i<browserConfigArray.length;i++) {
					// Flag 2 is Pattern.CASE_INSENSITIVE, and the quoted text is searched for
					// anywhere in the entry. So "chrome" becomes "CONFIG_chrome", while
					// "config_ff" and "myCONFIG_x" are kept as given.
					if(!Pattern.compile(Pattern.quote("CONFIG_"), 2).matcher(browserConfigArray[i]).find()){
						StringBuilder builder=new StringBuilder(browserConfigArray[i]);
						browserConfigArray[i] = builder.insert(0, "CONFIG_").toString();
					}
				}
				browserConfig = new ArrayList<String>(Arrays.asList(browserConfigArray));
				cmdlineArgMap.put(BROWSER_CONFIG,browserConfig.toString());
			}
			if(cmd.hasOption(SUITE_VARIABLES)) {
				// Suite variables are split on semicolons, so a single entry may contain commas:
				// "a=1,2;b=3" gives ["a=1,2", "b=3"].
				String[] suitevariablesArray = cmd.getOptionValue(SUITE_VARIABLES).split(";");
				suiteVariables = new ArrayList<String>(Arrays.asList(suitevariablesArray));
				cmdlineArgMap.put(SUITE_VARIABLES,Arrays.toString(suitevariablesArray));
			}
			// This second pass over the mode values only ever turns the BDD and dry-run flags on.
			// Resetting them is left to setMode in main, so a direct launchAll call keeps any
			// earlier true values.
			if(cmd.hasOption("mode")) {
				for (String data : cmd.getOptionValues("mode")) {
					if("bdd".equalsIgnoreCase(data) || "bdddryrun".equalsIgnoreCase(data)) {
						flgBddExecution = true;
						CATSGlobal.flgBddExecution	= true;
					}
					if("bdddryrun".equalsIgnoreCase(data)) {
						dryRun = true;
					}

				}

			}
			if(cmd.hasOption("tags")) {
				// The tags value is kept as one unsplit string and is read through getTag.
				tag = cmd.getOptionValue("tags");
				cmdlineArgMap.put("tags",tag);
			}
			
			if(cmd.hasOption(TMSEXCELPATH)) {
				testCaseLocation = cmd.getOptionValue(TMSEXCELPATH);
				cmdlineArgMap.put(TMSEXCELPATH,testCaseLocation);

			}

			// The global state is serialized only after every option has been read, so the
			// persisted copy holds the full argument map and flags.
			// -mode report reads the previous execution's saved state: keep it
			if (mode == 2)
				GlobalUtil.deserialize();
			GlobalUtil.data.setCmdLineMap(cmdlineArgMap);
			GlobalUtil.data.setFlagBDD(flgBddExecution);
			GlobalUtil.data.setFlagDryRun(dryRun);
			GlobalUtil.serialize();
			StepDebugStatus.writeJson(false,false,"");

			if(testCaseLocation!=null) AtmTestCasesCreater.parseExcelAndCreateTestCaseInTMS(testCaseLocation);
        } catch (ParseException e) {
            catsLogger.error("Error occurred while parsing Command Line Arguments", e);
            // On bad arguments handleExit exits the JVM, unless calledFromUI was already true; in
            // that case 0 is returned and nothing else runs.
            return handleExit("CATS Exited! Invalid Command Line Arguments!");
        }
        
        // Derby is started after the arguments have been parsed and before the DbCleanup calls
        // below.
        DerbyServer.start();

		boolean executeFlag = false;
		// The cleanup depends on the run. -execute clears only the previous execution. A JAVA
		// preprocess clears the whole database and then compiles. Modes 0 and 1 clear the whole
		// database. Without -execute, report mode leaves the database untouched.
		if(cmd.hasOption("execute")) {
			executeFlag = true;
			catsLogger.info("Previous Execution Clean up started");
			new DbCleanup().executionCleanUp();
		}else if ("java".equalsIgnoreCase(executionType)){
			catsLogger.debug("DB Clean up started");
			new DbCleanup().cleanUpDb();
			preProcess(args);
		}
		else if (mode <= 1) {
			catsLogger.debug("Db cleanup Started");
			new DbCleanup().cleanUpDb();
		}

		// Modes 0 and 1 both go through processScripts, which tells BDD and non-BDD runs apart by
		// the flags rather than by this number.
		if(mode <= 1)
			return processScripts(inputPath, dataFilesPath, environment, mode, executeFlag,executionType);
		else if(mode == 2)
			return regenerateReports();
		return 0;
	}

	/**
	 * Reloads the last saved global state and regenerates the detailed reports through TestConfig.
	 * Summary reports through ExecutionListener are built only when a start time was saved. The
	 * JVM is ended even when called from the UI, so the return below is never reached.
	 */
	int regenerateReports(){
		
		GlobalUtil.deserialize();
		catsLogger.info("Regenerating Detailed Report for the Previous Execution");
		TestConfig tc = new TestConfig();
		tc.regenerateDetailedReports();
		catsLogger.info("Regenerating Summary Report for the Previous Execution");
		ExecutionListener el = new ExecutionListener();
		if (null != GlobalUtil.data.getExctnStartTime()) {
			el.generateReports(GlobalUtil.data.currentsuitename,
					CATSDateTimeUtilities.toDate(GlobalUtil.data.getExctnStartTime()),
					CATSDateTimeUtilities.toDate(GlobalUtil.data.getExctnEndTime()), false);
		} else {
			catsLogger.info("Previous Execution details 're not available !!!");
		}
		System.exit(0);
		return 0;
	}

	/**
	 * Converts the inputs to cats-data.json unless executeflag is set, loads that file into the
	 * BDD or non-BDD input object, and starts the platform's test case. Every return gives 0;
	 * problems are reported by logging or through handleExit.
	 */
	private int processScripts(String inputPath, String dataFilesPath, String environment, int mode, boolean executeflag,String executionType) throws Exception {
		try {

			CATSInputsVO input = null;
			CATSBDDInputVO inputBdd = null;

			// if command line input path contains any illegal character(s) then reset
			// inputPath to null
			if (inputPath != null && !inputPath.matches(REGEX_INPUT_PATH)) {

				// Only backslash-separated paths pass: an optional drive letter, then segments of
				// letters, digits, underscore, dot or hyphen. "C:\runs\b1" passes, while "runs/b1"
				// or a path with a space becomes null, which later skips setBatchFolderName.
				inputPath = null;
			}

			// When DisplayInfo.displayVersion returns true, the launch stops through handleExit.
			// Outside a JAVA run, the input paths are logged first.
			boolean jarError = DisplayInfo.displayVersion(executeflag);

			if(!"JAVA".equalsIgnoreCase(executionType)){
				catsLogger.debug("cats.jar Missing :" + jarError);
				catsLogger.info("Input for TCM " + PropertiesCache.get("tcm.path"));
				catsLogger.info("Input for TDM " + PropertiesCache.get("tdm.path"));
				catsLogger.info("Input for ORM " + PropertiesCache.get("orm.path"));
			}

			if(jarError) {
				catsLogger.error("Invalid build version");
				return handleExit("CATS Exited! Invalid Build Version!");
			}

			// launchAll reaches this method only with mode 0 or 1, so the mode test lets the block
			// run there. The datafiles test canonicalises the path before applying the same
			// backslash pattern.
			if ((dataFilesPath != null && Paths.get(dataFilesPath).toFile().getCanonicalPath().matches(REGEX_INPUT_PATH))
					|| (mode <= 1) || "JAVA".equalsIgnoreCase(executionType)) {


				// With -execute the existing cats-data.json is kept: there is no archiving, no
				// format conversion and no reflection pass.
				if (!executeflag) {
					JSONFileUtilities.archiveOldJsonFile();
					String inputPropertyPath[] = null;
					
					// input.format.priority is a comma list with the highest priority first.
					// Without it the order is excel, json, yaml, so the loop converts yaml, then
					// json, then excel.
					if(PropertiesCache.get("input.format.priority") != null) {
						inputPropertyPath = PropertiesCache.get("input.format.priority").split(",");
					}else {
						
						inputPropertyPath = new String[] {"excel","json","yaml"};
					}
					if(inputPropertyPath.length > 1) {
						
						isMixeddata = true;
					}
	
					// Formats are processed from the lowest priority to the highest
					for (int i = inputPropertyPath.length - 1; i >= 0; i--) {
						// Names are lower-cased and trimmed, so " JSON" matches. An unknown name
						// matches no case and is skipped silently. JSON and YAML go through the
						// BDD reader when the BDD flag is set.
						switch (inputPropertyPath[i].toLowerCase().trim()) {
						case "excel":
							
							ExcelJSONParser jsonParser = new ExcelJSONParser();
							jsonParser.generateJSON(dataFilesPath, calledFromUI, environment);
							jsonGenerated = true;
							break;
						case "json":
							if(!flgBddExecution) {
								YamlReader.generateJson(dataFilesPath, calledFromUI, environment, "json");
								jsonGenerated = true;
							}else {
								YamlReader.generateBDDJson(dataFilesPath, calledFromUI, environment, "json");
							}
							jsonGenerated = true;
							break;
						case "yaml":
							if(!flgBddExecution) {
								YamlReader.generateJson(dataFilesPath, calledFromUI, environment, "yaml");
								jsonGenerated = true;
							}else {
								YamlReader.generateBDDJson(dataFilesPath, calledFromUI, environment, "yaml");
							}
							jsonGenerated = true;
							break;
						case "csv":
							ExcelJSONParser csvParser = new ExcelJSONParser();
							// isCsv is true only while this call runs. The excel case above uses
							// the same parser class with the flag false.
							isCsv = true;
							csvParser.generateJSON(dataFilesPath, calledFromUI, environment);
							jsonGenerated = true;
							isCsv = false;
							break;
						}
					}

					// A JAVA run parses annotated classes in a fixed order: config, then TDM, then
					// ORM, then each ICATSSuites implementation on the class path. A class that
					// fails is printed, and the rest still run.
					if ("JAVA".equalsIgnoreCase(executionType)) {
						catsLogger.info("Reading your configFiles...");
						updateConfigValues();
						catsLogger.info("Reading your dataFiles...");
						updateTDMValues();
						updateORMValues();
						catsLogger.info("Processing your requests...");
						Reflections reflections = new Reflections(
								new ConfigurationBuilder().setUrls(ClasspathHelper.forJavaClassPath()));
						Set<Class<? extends ICATSSuites>> types = reflections.getSubTypesOf(ICATSSuites.class);
						types.stream().forEach(x -> {
							try {
								new AbstractCATSCoreAction().tcAnnotationParser(x, "");
							} catch (Exception e) {
								e.printStackTrace();
								System.out.println("Exception 00" + e.getMessage());
							}
						});
					}
				}
				if (calledFromUI)
					jsonGenerated = false;
				// Removes TempFile.xlsx entries from the tdm.path folder. Outside a JAVA run the
				// same call is made again below.
				deleteTempFile(PropertiesCache.get("tdm.path"));
				
				if(!"JAVA".equalsIgnoreCase(executionType)){
					
					deleteTempFile(PropertiesCache.get("tdm.path"));
					if (flgBddExecution) {
						// Step definition classes are generated from the TCM only when executeflag
						// is off. With -execute they are not regenerated.
						if(!executeflag) {
							TCM2StepDefGenerator.generateTestCaseClassesFromTCM();
						}
						inputBdd = JSonParser.getInstance().json2JavaBDD(PropertiesCache.get("input.path") + File.separator + "cats-data.json",
								CATSBDDInputVO.class, executeflag);
						// the BDD runners read the suite variables from the global data too
						if (inputBdd != null && inputBdd.getExecutions() != null) {
							for (Map.Entry<String,ExecutionsVO> entry : inputBdd.getExecutions().entrySet()) {
								GlobalUtil.data.setSuiteVariablesMap(entry.getKey(),entry.getValue().getEnvironmentVar());
							}
						}
					} else {
						input = JSonParser.getInstance().json2Java(PropertiesCache.get("input.path") + File.separator + "cats-data.json",
								CATSInputsVO.class, executeflag);
						// On a re-run, each execution's and scenario's environment variables are
						// copied into the global data by name (the JSON and YAML readers set none).
						if( input != null) {
							catsLogger.console("input.getExecutions() : "+input.getExecutions());
							Map<String,ExecutionsVO> suiteVariablesMap=input.getExecutions();
							for (Map.Entry<String,ExecutionsVO> entry : suiteVariablesMap.entrySet()) {
								String executionName=entry.getKey();
								ExecutionsVO executionsVO=entry.getValue();
								GlobalUtil.data.setSuiteVariablesMap(executionName,executionsVO.getEnvironmentVar());
							}
							Map<String,ScenariosVO> scenarioVariablesMap=input.getScenarios();
							for (Map.Entry<String,ScenariosVO> entry : scenarioVariablesMap.entrySet()) {
								String scenariosName=entry.getKey();
								ScenariosVO scenariosVO=entry.getValue();
								GlobalUtil.data.setScenarioVariablesMap(scenariosName,scenariosVO.getEnvironmentVar());
							}
						}
					}
					
					// inputPath is null here if it failed the pattern check, and the BDD branch
					// leaves input null. So only non-BDD runs get a batch folder name, taken from
					// CATSIOUtils.getLastWord on the path.
					if (inputPath != null && input != null) {
						input.setBatchFolderName(CATSIOUtils.getLastWord(inputPath));
					}
				}else{
					// A JAVA run skips the JSON input and starts with an empty CATSInputsVO, so
					// the non-BDD start below always has an input.
					input = new CATSInputsVO();
				}

				String platform = PropertiesCache.get("platform");
				ResourceBundle rb = getResourceBundle();
				Class<AbstractTestCase> obj = null;
				AbstractTestCase referenceObject = null;
				// The bundle maps upper-cased platform names to AbstractTestCase class names. The
				// platform property must be set, because toUpperCase is called on it.
				if (!rb.containsKey(platform.toUpperCase())) {
					catsLogger.error("Platform is not valid");
					return handleExit("CATS Exited!: Platform Not Valid!");
				}

					// The class is loaded by name and built through its no-argument constructor
					// with Class.newInstance.
					obj = (Class<AbstractTestCase>) Class.forName(rb.getString(platform.toUpperCase()));;
					referenceObject = obj.newInstance();
				
					// The choice reads CATSGlobal.flgBddExecution, which setMode and launchAll set
					// together with the local flag. A null input only logs an error, and the
					// method still returns 0.
					if(!CATSGlobal.flgBddExecution){
						if(null!=input) {
							setExecutionsFound(true);
							referenceObject.start(input,executeflag);
							// Once start returns, a run id is requested through HttpPostJson and
							// saved into the global state.
							startFeedingExecutionInformation();
						}
						else {
							setExecutionsFound(false);
							catsLogger.error("\n\n        No Suite is marked for execution (or) Error in configuration \n");
						}
					}
					else {
						if(null!=inputBdd) {
							setExecutionsFound(true);
							referenceObject.start(inputBdd,executeflag);
							startFeedingExecutionInformation();
						}else {
							setExecutionsFound(false);
							catsLogger.error("\n\n        No Feature file is marked for execution (or) Error in configuration \n");
						}

					}
				}
				return 0;
			} catch (IOException | TemplateException | ClassNotFoundException | InstantiationException
					| IllegalAccessException e) {
				// Checked exceptions from reading files, templating or loading the platform class
				// are logged, and the method still returns 0. Other exceptions propagate after the
				// finally block.
				catsLogger.error(e);
			} finally {
				// Hibernate is closed when the method returns or throws, except when called from
				// the UI. A System.exit inside handleExit ends the JVM without reaching this
				// block.
				if (!calledFromUI) {
					try
					{
						HibernateUtil.close();
					}catch(Exception e) {
						catsLogger.error("Trying to close the Hibernate Session.",e);
					}
				}
			}

			return 0;

	}

	/**
	 * The Function to delete the temporary file after this execution
	 * @param fileName - Directory to search for the temporary file to delete
	 */
	private void deleteTempFile(String fileName) {
		// Only the direct children of a directory are checked, by whether the canonical path
		// contains "TempFile.xlsx", so "a_TempFile.xlsx" is removed too. A missing path or a plain
		// file does nothing. A null name throws inside the try and is logged as not a directory.
		try {
			File file = new File(fileName);
			if(file.isDirectory()){
				String[] allFiles = file.list();
				for (int i=0 ;i<allFiles.length;i++)
				{
					File myFile = new File(file,allFiles[i]);
					if ((myFile.getCanonicalFile().toString().contains("TempFile.xlsx"))
							&& !myFile.delete()) {
						CATSLogger.log("currentFile cannot be deleted");
					}
				}

			}
		}
		catch(Exception e) {
			catsLogger.info("Datafile is not a Directory");
		}

	}

	public static void startFeedingExecutionInformation() {
		// A null run id leaves the saved state unchanged. Otherwise the saved state is reloaded,
		// given the id and written back, so the serialized data carries it.
		String runId = HttpPostJson.sendInitialRequest();
		if(null != runId) {
			GlobalUtil.deserialize();
			GlobalUtil.data.setRunId(runId);
			GlobalUtil.serialize();
		}
	}
	
	/**
	 * Checks if is dry run.
	 *
	 * @return true, if is dry run
	 */
	public static boolean isDryRun() {
		return dryRun;
	}	
	
	/**
	 * Gets the tag.
	 *
	 * @return the tag
	 */
	public static String getTag() {
		return tag;
	}

	/**
	 * Handle exit.
	 *
	 * @param message the message to print
	 * @return 0 if executed through UI, else exit the JVM
	 */
	private int handleExit(String message) {
		// Returns 0 instead of exiting only when calledFromUI is true, so a UI caller keeps its
		// JVM. Callers return this value straight away.
		catsLogger.console(message);
		if(!calledFromUI)
			System.exit(0);
		return 0;
	}
	
	/**
	 * Gets the batches.
	 *
	 * @return the batches
	 */
	public static Set<String> getBatches() {
		// Null until -batches is given. The live set is returned, and its entries are in lower
		// case.
		return batches;
	}

	/**
	 * Gets the suite labels.
	 *
	 * @return the suite labels
	 */
	public static List<String> getSuiteLabels() {
		// Null until -suitelabels is given. Entries keep their case and any spaces after commas.
		return suiteLabels;
	}

	/**
	 * Gets the scenario labels.
	 *
	 * @return the scenario labels
	 */
	public static List<String> getScenarioLabels() {
		// Null until -scenariolabels or the scnlabels alias is given.
		return scenarioLabels;
	}

	/**
	 * Gets the browserConfig.
	 *
	 * @return the browserConfig
	 */
	public static List<String> getBrowserconfig() {
		// launchAll adds a CONFIG_ prefix to each entry when it is missing. setBrowserconfig
		// replaces the list without that step.
		return browserConfig;
	}

	/**
	 * Sets the browserConfig.
	 *
	 * @param browserconfig the browser configurations
	 */
	public static void setBrowserconfig(List<String> browserconfig) {
		browserConfig = browserconfig;
	}

	/**
	 * Gets the system variables form the command line arguments.
	 *
	 * @return the system variables
	 */
	public static List<String> getSuitevariables() {
		// Entries are the unparsed, semicolon-separated parts of -suitevariables.
		return suiteVariables;
	}

	/**
	 * Sets the system variables to the command line arguments given.
	 *
	 * @param suitevariables store the command line given variables
	 */
	public static void setSuitevariables(List<String> suitevariables) {
		suiteVariables = suitevariables;
	}  

	/**
	 * Returns the value of Boolean to check whether current execution is BDD or ASCM.
	 *
	 * @return true, if is bDD execution
	 */
	public static Boolean isBddExecution() {
		return flgBddExecution;
	}

	/**
	 * Function to set Boolean to check whether current execution is BDD or ASCM.
	 *
	 * @param bddExecution the new bdd execution
	 */
	public static void setBddExecution(Boolean bddExecution) {
		// Changes only this class's flag. CATSGlobal.flgBddExecution, which processScripts checks,
		// is left as it was.
		Launcher.flgBddExecution = bddExecution;
	}
	
	/**
	 * Converts the option names to lower case.
	 *
	 * @param arguments the arguments
	 * @return it converts in lower case letters 
	 */
	private String[] convertArgumentsToStandardNames(String[] arguments) {
		// Every token that starts with '-' is lower-cased, whether it is listed or not, and values
		// keep their case: ["-ENV","QA"] becomes ["-env","QA"]. The array is changed in place and
		// also returned.
		for(int index = 0; index < arguments.length; index++) {
			
			switch (arguments[index].toLowerCase()) {
			case "-env":
			case "-batches":
			case "-ui":
			case "-configpath":
			case ARG_MODE:
			case "-inputpath":
			case "-suitelabels":
			case "-browserconfig":
			case "-scenariolabels":
			case "-suitevariables":
			case "-standard":
			case "-tags":
				arguments[index] = arguments[index].toLowerCase();
				break;
			default:
				if(arguments[index].startsWith("-")) {
					arguments[index] = arguments[index].toLowerCase();
				}
				break;
			}
		}
		return arguments;
		
	}

	/**
	 * Checks if is there any executions or not.
	 *
	 * @return true, if there is any executions
	 */
	public static boolean isExecutionsFound() {
		return executionsFound;
	}

	/**
	 * Sets true if execution found and false if not.
	 *
	 * @param executionsFound
	 */
	public static void setExecutionsFound(boolean executionsFound) {
		Launcher.executionsFound = executionsFound;
	}
	
	/**
	 * Scans the whole Java class path for ICATSScenarios implementations and passes each one, with
	 * the scenario name, to tcAnnotationParser. A class that fails is printed with "Exception 01",
	 * and the others still run.
	 */
	public void runJScenario(String scenarioName) {
		Reflections reflections = new Reflections(new ConfigurationBuilder().setUrls(ClasspathHelper.forJavaClassPath()));
		Set<Class<? extends ICATSScenarios>> types = reflections.getSubTypesOf(ICATSScenarios.class);
		String name = scenarioName;
		types.stream().forEach(x -> {
			try {
				new AbstractCATSCoreAction().tcAnnotationParser(x, name);
			} catch (Exception e) {
				e.printStackTrace();
				System.out.println("Exception 01" + e.getMessage());
			}
		});
	}

	/**
	 * Same scan for ICATSTestCase implementations, filtered by the test case name. A class that
	 * fails is printed with "Exception 02".
	 */
	public void runJTestCase(String testCase) {
		Reflections reflections = new Reflections(new ConfigurationBuilder().setUrls(ClasspathHelper.forJavaClassPath()));
		Set<Class<? extends ICATSTestCase>> types = reflections.getSubTypesOf(ICATSTestCase.class);
		types.stream().forEach(x -> {
			try {
				new AbstractCATSCoreAction().tcAnnotationParser(x, testCase);
			} catch (Exception e) {
				e.printStackTrace();
				System.out.println("Exception 02" + e.getMessage());
			}
		});
	}

	public void preProcess(String[] args) throws Exception{
        // Compiles the sources under the config folder's src into that same folder, then
        // ../customactions into ./runtime, and packs the result with JarTask.
        catsLogger.console("Compiling classes...");

	      	CompilerTask test = new CompilerTask();
	        test.setSourceDir(new File(CATSGlobal.configFolderLocation+"/src/"));
	        test.setClassesDir(new File(CATSGlobal.configFolderLocation+"/src/"));
			// JarTask packs this folder, which a config without generated scripts lacks
			if (!(new File(CATSGlobal.configFolderLocation+"/src/").exists())) {
				Files.createDirectories(new File(CATSGlobal.configFolderLocation+"/src/").toPath());
			}

	        CompilerTask customactions = new CompilerTask();
	        customactions.setSourceDir(new File("../customactions/"));

	        // ./runtime and ../customactions are resolved against the working directory, so the
	        // launch directory decides where custom actions are read and compiled to.
	        if (!(new File("./runtime/").exists())) {
	            Files.createDirectories(new File("./runtime/").toPath());
	        }
			customactions.setClassesDir(new File("./runtime/"));

			// The config sources are compiled before the custom actions, and packaging waits for
			// both.
			test.compile();
			customactions.compile();

	        catsLogger.console("Packaging JAR...");
	        new JarTask().run();
	        catsLogger.console("Preprocess Completed");
    }

	/**
	 * Passes each ICATSConfig implementation on the class path to tcAnnotationParser with an empty
	 * name. Exceptions are printed per class and do not stop the loop.
	 */
	private void updateConfigValues() {
		Reflections reflections = new Reflections(new ConfigurationBuilder().setUrls(ClasspathHelper.forJavaClassPath()));
		Set<Class<? extends ICATSConfig>> types = reflections.getSubTypesOf(ICATSConfig.class);
		types.stream().forEach(x -> {
			try {
				new AbstractCATSCoreAction().tcAnnotationParser(x, "");
			} catch (Exception e) {
				e.printStackTrace();
				System.out.println("Exception "+e.getMessage());
			}
		});

	}

	/**
	 * Same pass for ICATSTDM implementations. processScripts runs it after the config pass and
	 * before the ORM pass.
	 */
	private void updateTDMValues() {
		Reflections reflections =  new Reflections(new ConfigurationBuilder().setUrls(ClasspathHelper.forJavaClassPath()));
		Set<Class<? extends ICATSTDM>> types = reflections.getSubTypesOf(ICATSTDM.class);
		types.stream().forEach(x -> {
			try {
				new AbstractCATSCoreAction().tcAnnotationParser(x, "");
			} catch (Exception e) {
				e.printStackTrace();
				System.out.println("Exception "+e.getMessage());
			}
		});
	}

	/**
	 * Same pass for ICATSORM implementations. It is public, so it can also be called outside
	 * processScripts.
	 */
	public void updateORMValues() {
		Reflections reflections = new Reflections(new ConfigurationBuilder().setUrls(ClasspathHelper.forJavaClassPath()));
		Set<Class<? extends ICATSORM>> types = reflections.getSubTypesOf(ICATSORM.class);
		types.stream().forEach(x -> {
			try {
				new AbstractCATSCoreAction().tcAnnotationParser(x, "");
			} catch (Exception e) {
				e.printStackTrace();
				System.out.println("Exception "+e.getMessage());
			}
		});
	}
}
