package com.ixnevio.qa.cats.core.framework;

import com.ixnevio.qa.cats.bdd.atm.AtmTestCasesCreater;
import com.ixnevio.qa.cats.bdd.util.BddStepDefConverter;
import com.ixnevio.qa.cats.core.actions.util.StepDebugStatus;
import com.ixnevio.qa.cats.core.config.CATSGlobal;
import com.ixnevio.qa.cats.core.config.PropertiesCache;
import com.ixnevio.qa.cats.core.data.JsonDataBuilder;
import com.ixnevio.qa.cats.core.db.DerbyServer;
import com.ixnevio.qa.cats.core.excel.ExcelJSONParser;
import com.ixnevio.qa.cats.core.excel.JarSetup;
import com.ixnevio.qa.cats.core.excel.JsonFileWriter;
import com.ixnevio.qa.cats.core.excel.JsonInputLoader;
import com.ixnevio.qa.cats.core.e2j.exception.EmptyFieldException;
import com.ixnevio.qa.cats.core.hibernate.HibernateUtil;
import com.ixnevio.qa.cats.core.licensing2.LicenseKeyChecker;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.ui.CompilerTask;
import com.ixnevio.qa.cats.core.ui.JarTask;
import com.ixnevio.qa.cats.core.ui.JarVersionReader;
import com.ixnevio.qa.cats.core.utils.DatabaseCleaner;
import com.ixnevio.qa.cats.core.utils.DateUtil;
import com.ixnevio.qa.cats.core.utils.ExcelStepGenerator;
import com.ixnevio.qa.cats.core.utils.FileManager;
import com.ixnevio.qa.cats.core.utils.GlobalUtil;
import com.ixnevio.qa.cats.core.vo.CATSBDDInputVO;
import com.ixnevio.qa.cats.core.vo.CATSInputsVO;
import com.ixnevio.qa.cats.jsonconsolidatedstatus.HttpPostJsonExample;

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

/**
 * 
 * The Launcher class will be the starting point of the framework. Tests are run
 * from main() method.
 * 
 */
public class Launcher {
	private static CATSLogger logger = CATSLogger.getInstance(Launcher.class);
	public static boolean uiMode = false;
	private static Set<String> batches;
	private static List<String> suiteLabels;
	private static List<String> browserConfigs;
	private static List<String> scenarioLabels;
	private static List<String> suiteVariables;
	static boolean bddMode = false;
	public static String tags = "";
	private static boolean dryRun = false;
	private static boolean executionsFound = false;
	public static String jarVersion;
	private static Map<String, String> cmdLineMap;
	public static String tmsExcelPath;
	public static boolean dataParsed = false;
	public static boolean csvParsing = false;
	public static boolean multipleInputFormats = false;

	static {
		// Check and load config given as part of java options
		String[] aryArgs = System.getProperty("sun.java.command").split(" ");
		parseConfigPath(aryArgs);
		PropertyConfigurator.configure(PropertiesCache.extractSubset("log4j",
				"include"));
		PropertiesCache.loadAllProperties("cats.properties");
		String jarFilename = JarVersionReader.getJar();
		jarVersion = JarVersionReader.readManifestJar(jarFilename);
	}

	/**
	 * Main Method will call the execute method which will do all the processing
	 * 
	 * @param args
	 * @throws Exception
	 */
	public static void main(String[] args) throws Exception {
		LicenseKeyChecker.validateKey();
		
		String mode = "0";
		if (Arrays.stream(args)
				.noneMatch(s -> s.equalsIgnoreCase("-mode"))) {
			// When no "-mode" token is present, "-mode 0" is put in front, so the array is never
			// empty from here on and args[0] is "-mode" unless the caller gave -mode too.
			args = ArrayUtils.addAll(new String[] { "-mode", mode }, args);
		}
		if (args.length > 0) {
			// Because of the prepend above, this branch is reached only when the caller also
			// passed -mode and "preprocess" is the first token.
			if ("preprocess".equalsIgnoreCase(args[0])) {
				if (args.length == 1) {
					args = new String[] { "-mode", "0" };
				} else if (args.length > 1 && "bdd".equalsIgnoreCase(args[1])) {
					args = new String[] { "-mode", "bdd" };
				}
				// preprocess calls main again with arguments that start with "-mode", so this
				// branch is not entered a second time.
				Launcher.preprocess(args);
			} else {
				// The loop stops one short of the end so that a trailing "-mode" without a value
				// cannot index past the array. When -mode repeats, the last value wins.
				for (int i = 0; i < args.length - 1; i++) {
					if ("-mode".equalsIgnoreCase(args[i])) {
						mode = args[i + 1];
					}
				}
				if ("export2javaref".equalsIgnoreCase(mode)) {
					try {
						ExcelStepGenerator.generateStepDefs("ORM",
								PropertiesCache.get("orm.path"));
						logger.info("Xls ORM data exported to Java Ref");
						ExcelStepGenerator.generateStepDefs("TDM",
								PropertiesCache.get("tdm.path"));
						logger.info("Xls TDM data exported to Java Ref");
					} catch (InvalidFormatException | EmptyFieldException
							| IOException | TemplateException e) {
						logger.debug("Exception while exporting Xls data ", e);
					}
				} else {
					if ("report".equalsIgnoreCase(mode)) {
						logger.console("> Generating CATS Reports...");
					} else {
						logger.console("> Starting CATS Execution...");
					}
					setExecutionMode(mode);
					new Launcher().execute(args);
				}
			}
		}
	}

	/**
	 * Sets the execution mode.
	 *
	 * @param mode
	 *            the new execution mode
	 */
	private static void setExecutionMode(String mode) {
		// Only these UI mode labels enable BDD; every other mode resets BDD and dry-run to false.
		if ("BDD Parallel".equalsIgnoreCase(mode)
				|| "BDD Sequential".equalsIgnoreCase(mode) || "BDD Dry Run".equalsIgnoreCase(mode)) {
			bddMode = true;
			CATSGlobal.flgBddExecution = true;
			if ("BDD Dry Run".equalsIgnoreCase(mode)) {
				dryRun = true;
			}
		} else {
			bddMode = false;
			CATSGlobal.flgBddExecution = false;
			dryRun = false;
		}
	}

	/**
	 * Parses the config path.
	 *
	 * @param args
	 *            the args
	 */
	private static void parseConfigPath(String[] args) {
		for (int i = 0; i < args.length; i++) {
			if ("-configpath".equalsIgnoreCase(args[i])) {
				if (i + 1 < args.length) {
					CATSGlobal.configFolderLocation = args[i + 1];
				} else {
					logger.error(
							"Command arguement -configpath value is not given");
				}
				// Only the first -configpath is used; when its value is missing, the location
				// keeps its default.
				break;
			}
		}
	}

	/**
	 * Gets the resource bundle.
	 *
	 * @return the resource bundle
	 */
	private ResourceBundle getResourceBundle() {
		return ResourceBundle
				.getBundle(PropertiesCache.get("launcher.resource.bundle"));
	}

	/**
	 * Parses the command line arguments, then runs the framework or
	 * regenerates the reports depending on the mode.
	 * 
	 * @param args
	 * @return
	 * @throws Exception
	 */
	public int execute(String[] args) throws Exception {
		String[] preDefinedArguments = { "-ui", "-env", "-batches", "-mode",
				"-datafiles", "-configpath", "-suitelabels", "-browserconfig",
				"-scenariolabels", "-suitevariables", "-tags", "-tmsexcelpath",
				"-execute" };

		cmdLineMap = new HashMap<String, String>();
		List<String> predefinedargs = Arrays.asList(preDefinedArguments);
		String environment = null;
		int mode = 0;
		String dataFilesPath = null;
		String inputPath = null;
		Options options = new Options();
		options.addOption("ui", false, "If called by UI, set this property");
		options.addOption("env", true, "Use given environment for execution");
		options.addOption("batches", true,
				"Execute only the given batches (Comma Separated Value)");
		options.addOption("mode", true,
				"0 to run Excel2JSON and Framework | 1 to run only Framework | 2 to regenate reports only ");

		options.addOption("datafiles", true,
				"Path of the datafile directory with Multiple Data-files (to override xls, json, yaml files)");
		options.addOption("inputpath", true,
				"Path of the directory with Multiple Data-files (to override CATSToolInput.prop file)");
		options.addOption("configpath", true,
				"Provide the location of config folder location.");

		options.addOption("suitelabels", true, "Execute only the given labels");
		options.addOption("browserconfig", true,
				"Execute only the given broswer");
		options.addOption("scenariolabels", true,
				"Execute only the given labels");
		options.addOption("suitevariables", true, "");
		options.addOption("tags", true, "");
		options.addOption("tmsexcelpath", true,
				"To create the testcase in atm");
		options.addOption("execute", false,
				"To execute previously compiled tests");

		HelpFormatter formatter = new HelpFormatter();
		// Help is printed and the JVM exits when there are no arguments or "-help" is given.
		if (0 == args.length || Arrays.asList(args).contains("-help")) {
			formatter.printHelp("start_cats", options);
			System.exit(0);
		}

		// Each dash-prefixed token not yet known is registered as a value-taking option, so
		// DefaultParser accepts custom flags. Every hyphen is stripped, so "-run-id" is registered
		// as "runid". The name is lowercased, as lowercaseFlags lowercases the args before parsing.
		for (String arg : args) {
			if (arg.startsWith("-") && options.getOption(arg.toLowerCase()) == null) {
				options.addOption(arg.replaceAll("-","").trim().toLowerCase(), true,
						"");
			}
		}

		CommandLineParser parser = new DefaultParser();
		CommandLine cmd = null;
		try {
			args = lowercaseFlags(args);
			cmd = parser.parse(options, args);

			// Custom flags land in cmdLineMap under their hyphen-stripped names. Value tokens also
			// pass through this loop but have no matching option, so they are skipped.
			for (String arg : args) {
				if (!predefinedargs.contains(arg)) {
					String cmdarg = arg.replaceAll("-", "").trim();
					String value = cmd.getOptionValue(cmdarg);
					if (value != null) {
						cmdLineMap.put(cmdarg, value);
					}
				}
			}

			if (cmd.hasOption("datafiles")) {
				dataFilesPath = cmd.getOptionValue("datafiles");
				cmdLineMap.put("datafiles", dataFilesPath);
			}
			if (cmd.hasOption("env")) {
				environment = cmd.getOptionValue("env");
				cmdLineMap.put("env", environment);
				CATSGlobal.CURR_ENV = environment;
			}
			if (cmd.hasOption("batches")) {
				String[] batchArray = cmd.getOptionValue("batches").split(",");
				batches = new HashSet<>(Arrays.asList(batchArray));
				cmdLineMap.put("BATCHES", batches.toString());
			}
			if (cmd.hasOption("ui")) {
				uiMode = true;
				cmdLineMap.put("ui", String.valueOf(uiMode));
			}
			if (cmd.hasOption("configpath")) {
				CATSGlobal.configFolderLocation = cmd
						.getOptionValue("configpath");
				cmdLineMap.put("configpath", CATSGlobal.configFolderLocation);
			}
			if (cmd.hasOption("mode")) {
				// Maps mode text to the numeric mode: "bdd" or "bdddryrun" gives 1, "report" gives
				// 2, and anything else leaves 0. When -mode repeats, the last matching value
				// decides.
				for (String data : cmd.getOptionValues("mode")) {
					if ("bdd".equalsIgnoreCase(data)
							|| "bdddryrun".equalsIgnoreCase(data)) {
						mode = 1;
					} else if ("report".equalsIgnoreCase(data)) {
						mode = 2;
					}
				}
				cmdLineMap.put("mode", String.valueOf(mode));
			}
			if (cmd.hasOption("inputpath")) {
				inputPath = cmd.getOptionValue("inputpath");
				cmdLineMap.put("inputpath", inputPath);
			}

			//Extract suitelabels from command line
			if (cmd.hasOption("suitelabels")) {
				String[] labelArray = cmd.getOptionValue("suitelabels")
						.split(",");
				suiteLabels = new ArrayList<String>(Arrays.asList(labelArray));
				cmdLineMap.put("suitelabels", suiteLabels.toString());
			}

			//Extract scenariolabels from command line
			if (cmd.hasOption("scenariolabels") || cmd.hasOption("scnlabels")) {
				String[] labelArray;
				if (cmd.hasOption("scenariolabels")) {
					labelArray = cmd.getOptionValue("scenariolabels")
							.split(",");
				} else {
					labelArray = cmd.getOptionValue("scnlabels").split(",");
				}
				scenarioLabels = new ArrayList<String>(
						Arrays.asList(labelArray));
				cmdLineMap.put("scenariolabels", scenarioLabels.toString());
			}

			//Extract browserconfig from command line
			if (cmd.hasOption("browserconfig")) {
				String[] browserConfigArray = cmd.getOptionValue("browserconfig")
						.split(",");

				//If the browsername is specified alone in the command line prefix with config automatically
				for (int i = 0; i < browserConfigArray.length; i++) {
					if (!Pattern.compile(Pattern.quote("CONFIG_"),
							Pattern.CASE_INSENSITIVE)
							.matcher(browserConfigArray[i]).find()) {
						StringBuilder builder = new StringBuilder(
								browserConfigArray[i]);
						browserConfigArray[i] = builder.insert(0, "CONFIG_")
								.toString();
					}
				}

				browserConfigs = new ArrayList<String>(
						Arrays.asList(browserConfigArray));
				cmdLineMap.put("browserconfig", browserConfigs.toString());
			}

			//Extract suiteVariables from command line
			if (cmd.hasOption("suitevariables")) {
				// Suite variables are split on ';', not ',', so each entry may itself contain
				// commas.
				String[] suitevariablesArray = cmd
						.getOptionValue("suitevariables").split(";");
				suiteVariables = new ArrayList<String>(
						Arrays.asList(suitevariablesArray));
				cmdLineMap.put("suitevariables",
						suiteVariables.toString());
			}

			// This only ever turns BDD and dry-run on; clearing them is left to setExecutionMode,
			// which runs before execute.
			if (cmd.hasOption("mode")) {
				for (String data : cmd.getOptionValues("mode")) {

					if (data.equalsIgnoreCase("bdd")
							|| data.equalsIgnoreCase("bdddryrun")) {
						bddMode = true;
						CATSGlobal.flgBddExecution = true;
					}
					if (data.equalsIgnoreCase("bdddryrun")) {
						dryRun = true;
					}
				}
			}

			if (cmd.hasOption("tags")) {
				tags = cmd.getOptionValue("tags");
				cmdLineMap.put("tags", tags);
			}

			if (cmd.hasOption("tmsexcelpath")) {
				tmsExcelPath = cmd.getOptionValue("tmsexcelpath");
				cmdLineMap.put("tmsexcelpath", tmsExcelPath);
			}

			//Setting to GlobalUtil
			GlobalUtil.data.setCmdLineMap(cmdLineMap);
			GlobalUtil.data.setFlagBDD(bddMode);
			GlobalUtil.data.setFlagDryRun(dryRun);
			// The command-line state is persisted before any run so that later readers, such as
			// regenerateReports and updateRunId, can load it with GlobalUtil.deserialize.
			GlobalUtil.serialize();

			StepDebugStatus.writeJson(false, false, "");

			if (tmsExcelPath != null) {
				AtmTestCasesCreater.parseExcelAndCreateTestCaseInTMS(tmsExcelPath);
			}

		} catch (ParseException e) {
			logger.error(
					"Error occurred while parsing Command Line Arguments", e);
			return exitWithMessage("CATS Exited! Invalid Command Line Arguments!");
		}

		DerbyServer.start();
		boolean executeFlag = false;

		// With -execute, previously compiled tests are reused and only the basic records are
		// cleared; otherwise every record is deleted before the run.
		if (cmd.hasOption("execute")) {
			executeFlag = true;
			logger.info("Previous Execution Clean up started");
			DatabaseCleaner c = new DatabaseCleaner();
			c.deleteBasicRecords();
		} else {
			logger.debug("DB Clean up started");
			DatabaseCleaner c = new DatabaseCleaner();
			c.deleteAllRecords();
		}

		// Modes 0 and 1 both run the framework; the difference is carried by bddMode and dryRun,
		// not by this number.
		if (mode <= 1) {
			return runFramework(inputPath, dataFilesPath, environment, mode,
					executeFlag);
		} else if (mode == 2) {
			return regenerateReports();
		}

		return 0;
	}

	int regenerateReports() {
		GlobalUtil.deserialize();

		logger.info("Regenerating Detailed Report for the Previous Execution");
		TestConfig tc = new TestConfig();
		tc.regenerateDetailedReports();
		logger.info("Regenerating Summary Report for the Previous Execution");
		ExecutionListener el = new ExecutionListener();
		if (null != GlobalUtil.data.getExctnStartTime()) {
			el.generateReports(GlobalUtil.data.currentsuitename,
					DateUtil.formatDate(GlobalUtil.data.getExctnStartTime()),
					DateUtil.formatDate(GlobalUtil.data.getExctnEndTime()),
					false);
		} else {
			logger.info(
					"Previous Execution details 're not available !!!");
		}
		// The process ends here, so the return below is reached only if System.exit is
		// intercepted.
		System.exit(0);
		return 0;
	}

	/**
	 * Everything starts from here. Converts the data files, loads the input
	 * and calls the suite runner configured for the platform.
	 *
	 * @param inputPath
	 * @param dataFilesPath
	 * @param environment
	 * @param mode
	 * @param execute
	 * @throws Exception
	 */
	private int runFramework(String inputPath, String dataFilesPath,
			String environment, int mode, boolean execute) throws Exception {
		try {
			if (null != inputPath) {
				PropertiesCache.set("input.path", inputPath);
			}
			boolean jarError = JarSetup.verifyJar(execute);
			logger.debug("cats.jar Missing :" + jarError);
			logger.info("Input for TCM " + PropertiesCache.get("tcm.path"));
			logger.info("Input for TDM " + PropertiesCache.get("tdm.path"));
			logger.info("Input for ORM " + PropertiesCache.get("orm.path"));
			if (jarError) {
				logger.error("Invalid build version");
				return exitWithMessage("CATS Exited! Invalid Build Version!");
			}

			if ((null == dataFilesPath || !Paths.get(dataFilesPath).toFile()
					.getCanonicalPath()
					.matches("([a-zA-Z]:)?(\\\\[a-zA-Z0-9_.-]+)+\\\\?")) && mode > 1) {
				return 0;
			}
			if (!execute) {
				JsonFileWriter.prepareOutputFile();
				String[] inputPropertyPath = null;
				if (PropertiesCache
						.get("input.format.priority") != null) {
					inputPropertyPath = PropertiesCache
							.get("input.format.priority").split(",");
				} else {
					inputPropertyPath = new String[] { "excel",
							"json", "yaml" };
				}
				
				if(inputPropertyPath.length>1) {
					multipleInputFormats=true;
				}
				// The list is walked from last entry to first, so the first-listed format is
				// generated last; with the default "excel,json,yaml" the order is yaml, then json,
				// then excel.
				for (int i = inputPropertyPath.length - 1; i >= 0; i--) {
					switch (inputPropertyPath[i].toLowerCase().trim()) {
					case "excel":
						ExcelJSONParser jsonParser = new ExcelJSONParser();
						jsonParser.generateOutput(dataFilesPath, uiMode, environment);
						dataParsed = true;
						break;
					case "json":
						if (!bddMode) {
							JsonDataBuilder.generateJson(dataFilesPath, uiMode, environment, "json");
							dataParsed = true;
						} else {
							JsonDataBuilder.generateJsonForUi(dataFilesPath, uiMode, environment, "json");
						}
						dataParsed = true;
						break;
					case "yaml":

						if (!bddMode) {
							JsonDataBuilder.generateJson(dataFilesPath, uiMode, environment, "yaml");
							dataParsed = true;
						} else {
							JsonDataBuilder.generateJsonForUi(dataFilesPath, uiMode, environment, "yaml");
						}
						dataParsed = true;
						break;
					case "csv":
						ExcelJSONParser csvParser = new ExcelJSONParser();
						// The flag is raised only for the duration of this call so that
						// ExcelJSONParser can tell a CSV pass from an Excel pass.
						csvParsing = true;
						csvParser.generateOutput(dataFilesPath, uiMode, environment);
						dataParsed = true;
						csvParsing = false;
						break;
					}
				}
				// In UI mode the parsed flag is cleared after all formats have been generated.
				if (uiMode) {
					dataParsed = false;
				}
			}

			deleteTempFiles(PropertiesCache.get("tdm.path"));
			CATSBDDInputVO inputBdd = null;
			CATSInputsVO input = null;
			if (bddMode) {
				if (!execute) {
					BddStepDefConverter.convert();
				}
				// Both loaders read cats-data.json from input.path, which the -inputpath argument
				// overrides above.
				inputBdd = JsonInputLoader.getInstance()
						.readBDDInput(PropertiesCache.get("input.path")
								+ File.separator + "cats-data.json",
								CATSBDDInputVO.class, execute);
			} else {
				input = JsonInputLoader.getInstance()
						.readInputs(PropertiesCache.get("input.path")
								+ File.separator + "cats-data.json",
								CATSInputsVO.class, execute);
			}
			if (null != inputPath) {
				input.setBatchFolderName(FileManager.getLastPathSegment(inputPath));
			}
			String platform = PropertiesCache.get("platform");
			ResourceBundle rb = getResourceBundle();

			@SuppressWarnings("rawtypes")
			Class obj = null;
			BaseSuiteRunner referenceObject = null;
			// The resource bundle maps the upper-cased platform name to a BaseSuiteRunner class
			// name, which is created through its no-argument constructor.
			if (rb.containsKey(platform.toUpperCase())) {
				obj = Class.forName(rb.getString(platform.toUpperCase()));
				referenceObject = (BaseSuiteRunner) obj.newInstance();
				// This decision uses CATSGlobal.flgBddExecution, which both setExecutionMode and
				// execute keep in step with bddMode.
				if (!CATSGlobal.flgBddExecution) {
					if (null == input) {
						setExecutionsFound(false);
						logger.error(
								"\n\n        No Suite is marked for execution (or) Error in configuration \n");
						return 0;
					}
					setExecutionsFound(true);

					referenceObject.start(input, execute);
					// The run id is fetched only after the suite runner's start call returns.
					updateRunId();
				} else {
					if (null == inputBdd) {
						setExecutionsFound(false);
						logger.error(
								"\n\n        No Feature file is marked for execution (or) Error in configuration \n");
						return 0;
					}
					setExecutionsFound(true);

					referenceObject.start(inputBdd, execute);
					updateRunId();
				}
				return 0;
			} else {
				logger.error("Platform is not valid");
				return exitWithMessage("CATS Exited!: Platform Not Valid!");
			}

		} catch (IOException | TemplateException | ClassNotFoundException
				| InstantiationException | IllegalAccessException ex) {
			logger.error(ex);
		} finally {
			// Hibernate is closed on every path out of this method, including the early returns,
			// unless the UI owns the session.
			if (!uiMode) {
				try {
					HibernateUtil.close();
				} catch (Exception ex) {
					logger.error(
							"Trying to close the Hibernate Session.", ex);
				}
			}
		}
		return 0;
	}

	/**
	 * Deletes the temporary Excel files (TempFile.xlsx) from the given
	 * directory.
	 * 
	 * @param fileName
	 */
	private void deleteTempFiles(String fileName) {
		File myFile;
		try {
			File file = new File(fileName);
			if (file.isDirectory()) {
				// Only files whose canonical path contains "TempFile.xlsx" are removed. A path
				// that is not a directory is skipped, and any exception is logged as "not a
				// Directory".
				String[] allFiles = file.list();
				for (int i = 0; i < allFiles.length; i++) {
					myFile = new File(file, allFiles[i]);
					if(myFile.getCanonicalFile().toString().contains("TempFile.xlsx"))
					{
						myFile.delete();
					}
					
				}
			}
		} catch (Exception e) {
			logger.info("Datafile is not a Directory");
		}

	}

	/**
	 * Update run id value in GlobalUtil
	 *
	 */
	public static void updateRunId() {

		String runId = HttpPostJsonExample.postStartStatus();
		if (null != runId) {
			// The stored state is reloaded first, so the write adds the run id to what is on disk
			// rather than to a possibly stale in-memory copy. When no run id comes back, nothing
			// is written.
			GlobalUtil.deserialize();
			GlobalUtil.data.setRunId(runId);

			GlobalUtil.serialize();
		}
	}

	/**
	 * To get dryRun
	 *
	 * @return boolean
	 */
	public static boolean isDryRun() {
		return dryRun;
	}

	/**
	 * Getter for tags
	 *
	 * @return tags
	 */
	public static String getTags() {
		return tags;
	}

	/**
	 * Prints the message and exits with code 0 unless running from the UI.
	 *
	 * @return exitCode
	 */
	private int exitWithMessage(String message) {
		logger.console(message);
		// The exit code is always 0. In UI mode the JVM is left running and the caller gets 0
		// back.
		if (!uiMode) {
			System.exit(0);
		}
		return 0;
	}

	/**
	 * Getter for Batches
	 *
	 * @return {@code Set<String>}
	 */
	public static Set<String> getBatches() {
		return batches;
	}

	/**
	 * Getter for suiteLabels
	 *
	 * @return list
	 */
	public static List<String> getSuiteLabels() {
		return suiteLabels;
	}

	/**
	 * Getter for scenariolabels
	 *
	 * @return list
	 */
	public static List<String> getScenarioLabels() {
		return scenarioLabels;
	}

	/**
	 * Returns broswers name from -browserconfig flag for CLI
	 *
	 * @return
	 */
	public static List<String> getBrowserConfigs() {
		return browserConfigs;
	}

	/**
	 * Getter for suiteVariables
	 *
	 * @return list
	 */
	public static List<String> getSuiteVariables() {
		return suiteVariables;
	}

	/**
	 * To check whether tests are running in BDD mode
	 *
	 * @return boolean
	 */
	public static Boolean isBddMode() {
		return bddMode;
	}

	/**
	 * The array is changed in place. Every dash-prefixed token is lowercased whether or not it is
	 * listed, and option values keep their case.
	 */
	private String[] lowercaseFlags(String[] arg) {
		for (int index = 0; index < arg.length; index++) {
			switch (arg[index].toLowerCase()) {
			case "-env":
			case "-batches":
			case "-ui":
			case "-configpath":
			case "-mode":
			case "-inputpath":
			case "-suitelabels":
			case "-browserconfig":
			case "-scenariolabels":
			case "-suitevariables":
			case "-standard":
			case "-tags":
				arg[index] = arg[index].toLowerCase();
				break;
			default:
				if (arg[index].startsWith("-")) {
					arg[index] = arg[index].toLowerCase();
				}
				break;
			}
		}
		return arg;
	}

	/**
	 * @return the executionsFound
	 */
	public static boolean getExecutionsFound() {
		return executionsFound;
	}

	/**
	 * @param executionsFound
	 *            the executionsFound to set
	 */
	public static void setExecutionsFound(boolean executionsFound) {
		Launcher.executionsFound = executionsFound;
	}
	
	public static void preprocess(String[] args) throws Exception {
		// A full mode-0 run happens before compiling. The config src folder is compiled into
		// itself, and ../customactions into ./runtime, both relative to the working directory.
		Launcher.main(args);
		logger.console("Compiling classes...");
		CompilerTask test = new CompilerTask();
		test.setSourceDir(new File(CATSGlobal.configFolderLocation + "/src/"));
		test.setClassesDir(
				new File(CATSGlobal.configFolderLocation + "/src/"));

		CompilerTask customactions = new CompilerTask();
		customactions.setSourceDir(new File("../customactions/"));
		File f = new File("./runtime/");
		// ./runtime is created when missing so that the compiler has a target folder.
		if (!f.exists())
			Files.createDirectories(f.toPath());

		customactions.setClassesDir(f);

		test.compile();
		customactions.compile();

		logger.console("Packaging JAR...");
		new JarTask().run();
		logger.console("Preprocess Completed");
	}

}
