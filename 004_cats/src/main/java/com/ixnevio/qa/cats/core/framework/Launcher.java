/*
 * Launcher is the command-line entry point that either runs a test execution or regenerates
 * reports from a previous run. main reads the config folder and execution mode from the raw
 * arguments, then run parses the full option set into static fields that other code reads through
 * the static getters. In execution mode it checks the jar version and loads CATSConfig.properties,
 * then builds the inputs from YAML/JSON or Excel data files. It then reads them back as a plain or
 * BDD input object and hands them to a platform-specific TestSuiteGenerator loaded by reflection.
 * Several paths end the JVM through System.exit, except where UI mode is set.
 */
package com.ixnevio.qa.cats.core.framework;

import com.ixnevio.qa.cats.excelgen.StepDefGenerator;
import com.ixnevio.qa.cats.core.actions.util.StepDebugStatus;
import com.ixnevio.qa.cats.core.config.CATSGlobal;
import com.ixnevio.qa.cats.core.config.CATSInput;
import com.ixnevio.qa.cats.core.config.PropertiesCache;
import com.ixnevio.qa.cats.core.db.DerbyServer;
import com.ixnevio.qa.cats.core.excel.ArtifactCleaner;
import com.ixnevio.qa.cats.core.excel.ErrorLog;
import com.ixnevio.qa.cats.core.excel.ExcelJSONParser;
import com.ixnevio.qa.cats.core.excel.JsonInputReader;
import com.ixnevio.qa.cats.core.hibernate.HibernateUtil;
import com.ixnevio.qa.cats.core.input.InputJsonBuilder;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.ui.JarVersionReader;
import com.ixnevio.qa.cats.core.utils.GlobalData;
import com.ixnevio.qa.cats.core.vo.CATSBDDInputVO;
import com.ixnevio.qa.cats.core.vo.CATSInputsVO;
import com.ixnevio.qa.cats.core.vo.GlobalDataVO;

import freemarker.template.TemplateException;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Set;

import org.apache.commons.cli.CommandLine;
import org.apache.commons.cli.CommandLineParser;
import org.apache.commons.cli.DefaultParser;
import org.apache.commons.cli.HelpFormatter;
import org.apache.commons.cli.Options;
import org.apache.commons.cli.ParseException;
import org.apache.log4j.PropertyConfigurator;

public class Launcher {

  /**
   * Filled by loadConfig with three keys from CATSConfig.properties; execute and getResourceBundle
   * read it, so loadConfig must run before them.
   */
  private HashMap<String, String> configValues = new HashMap<>();
  private static CATSLogger logger = CATSLogger.getInstance(Launcher.class);
  /**
   * Matches backslash-separated paths with an optional drive letter, such as "C:\data\run1";
   * forward-slash paths do not match.
   */
  private final String pathPattern = "([a-zA-Z]:)?(\\\\[a-zA-Z0-9_.-]+)+\\\\?";

  /**
   * Set by the -ui option; when true, the Derby server is not started, Hibernate is not closed and
   * exitWithMessage returns instead of exiting.
   */
  public static boolean uiMode = false;

  /**
   * Stays null unless -batches is given; the same holds for the four label and variable lists
   * below.
   */
  private static Set<String> batchNames;

  private static List<String> suiteLabels;
  private static List<String> browserConfigs;
  private static List<String> scenarioLabels;
  private static List<String> suiteVariables;
  /**
   * Can be set true by the last command-line argument in setExecutionMode or by -mode
   * bdd/bdddryrun in run; run itself never resets it to false.
   */
  static boolean bddExecution = false;
  public static String tags = "";

	/**
	 * Represents whether the given run is a Dry Run or not.
	 */
	private static boolean dryRun = false;

	/**
	 * Represents whether there were executions for this execution or not.
	 */
	private static boolean executionsFound = false;

  /**
   * Read once from the manifest of the running jar when the class is loaded.
   */
  public static String jarVersion;

  /**
   * Configures log4j from the config folder and reads the version of the running jar
   */
  static {
    // Class initialization runs before main, so this reads log4j.properties from whatever
    // configFolderLocation holds at load time; a -configpath argument cannot change which file is
    // used here.
    try {
		PropertyConfigurator.configure(PropertiesCache
				.loadProperties(CATSGlobal.configFolderLocation + File.separator + "log4j.properties"));
	} catch (FileNotFoundException e) {
		ErrorLog.addError("FileNotFoundException  ",CATSGlobal.configFolderLocation + File.separator + "log4j.properties",null);
        ErrorLog.writeErrorReport(ExcelJSONParser.createOutputFilePath()); 
	} catch (IOException e) {
		ErrorLog.addError("IO Exception ",CATSGlobal.configFolderLocation + File.separator + "log4j.properties",null);
          ErrorLog.writeErrorReport(ExcelJSONParser.createOutputFilePath()); 
	}

    String jarFilename = JarVersionReader.getJar();
    jarVersion = JarVersionReader.readManifestJar(jarFilename);
  }

  /**
   * @param args : command line arguments; the last one selects report generation or the execution mode
   */
  public static void main(String[] args) throws Exception {

	  // Runs before the full option parsing so that the config folder is known to everything that
	  // follows.
	  parseConfigPath(args);
	  
	  // Only the last argument is inspected, e.g. "... -env qa report" yields "report".
	  String v = args.length > 0 ? args[args.length-1].toString() : "";
	  
	  if("report".equalsIgnoreCase(v)) 
		  logger.console("> Generating CATS Reports...");
	  else
		  logger.console("> Starting CATS Execution...");
	  
	  // Must run before run() because run's -mode handling only ever turns BDD and dry-run flags
	  // on.
	  setExecutionMode(v);

    Launcher launcher = new Launcher();
    launcher.run(args);
     
  }


  /**
   * Matches the whole last argument case-insensitively; any other value, including "report",
   * clears both BDD flags and the dry-run flag.
   */
  private static void setExecutionMode(String v) {
	  
	   if("BDD Parallel".equalsIgnoreCase(v) || "BDD Sequential".equalsIgnoreCase(v) || "BDD Dry Run".equalsIgnoreCase(v)) {
		   bddExecution=true;
		   CATSGlobal.flgBddExecution=true;
		   if("BDD Dry Run".equalsIgnoreCase(v))
		   dryRun = true;
	   }else {
		   bddExecution=false;
		   CATSGlobal.flgBddExecution=false;
		   dryRun=false;
	   }
}


/**
 * Stops at the first -configpath match, taking the argument after it as the folder; run later
 * applies -configpath again through the option parser.
 */
private static void parseConfigPath(String[] args) {
	  for (int i=0; i<args.length; ++i) {
	        if (args[i].equalsIgnoreCase("-configpath")) {
	            CATSGlobal.configFolderLocation = args[i + 1];
	            break;
	        }
	    }
	  
}


/**
 * Returns false when the properties file cannot be read; in that case the error is also written to
 * the error report, and execute exits.
 */
private boolean loadConfig() {

    boolean filePresent = true;

    try {
      Properties prop = PropertiesCache
          .loadProperties(
              CATSGlobal.configFolderLocation + File.separator + "CATSConfig.properties");

      // A missing property is stored as a null value, which surfaces later in getResourceBundle or
      // the platform lookup.
      configValues.put("LAUNCHER_RESOURCE_BUNDLE",
          prop.getProperty("LAUNCHER_RESOURCE_BUNDLE"));
      configValues.put("CATS_INPUT_JSON_PATH", prop.getProperty("CATS_INPUT_JSON_PATH"));
      configValues.put("PLATFORM", prop.getProperty("PLATFORM"));
    } catch(FileNotFoundException e) {
    	ErrorLog.addError("FileNotFoundException  ",CATSGlobal.configFolderLocation + File.separator + "CATSConfig.properties",null);
        ErrorLog.writeErrorReport(ExcelJSONParser.createOutputFilePath());  
    	filePresent = false;
    } catch (IOException e) {
    	ErrorLog.addError("IO Exception ",CATSGlobal.configFolderLocation + File.separator + "CATSConfig.properties",null);
        ErrorLog.writeErrorReport(ExcelJSONParser.createOutputFilePath());
    	filePresent = false;
    }
    return filePresent;
  }

  /**
   * Resolves the bundle named by LAUNCHER_RESOURCE_BUNDLE on the classpath, so loadConfig must
   * have succeeded first.
   */
  private ResourceBundle getResourceBundle() {

    ResourceBundle rb =
        ResourceBundle.getBundle(configValues.get("LAUNCHER_RESOURCE_BUNDLE"));
    return rb;
  }

/**
 * Parses the command line options and starts either the execution or the report regeneration.
 */
	public int run(String[] args) throws Exception {
		String environment = null;
		// 0 runs data-file conversion plus execution, 1 is set for BDD modes, and 2 means report
		// regeneration.
		int mode = 0;
		String dataFilesPath = null, inputPath = null;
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
		options.addOption("configpath", true, "Provide the location of config folder location.");
		options.addOption("suitelabels", true, "Execute only the given labels");
		options.addOption("browserconfig", true, "Execute only the given scenarios");
		options.addOption("scenariolabels", true, "Execute only the given labels");
		options.addOption("suitevariables", true, "");
		options.addOption("tags", true, "");

		HelpFormatter formatter = new HelpFormatter();
		// With no arguments or a leading -help, usage is printed and the JVM exits before any
		// parsing.
		if (args.length == 0 || "-help".equals(args[0])) {
			formatter.printHelp("start_cats", options);
			System.exit(0);
		}

		CommandLineParser parser = new DefaultParser();

		try {
			// Lowercases known option flags so that, for example, "-Env qa" parses as "-env qa";
			// option values keep their case.
			args = this.normalizeArgs(args);
			CommandLine cmd = parser.parse(options, args);
			if (cmd.hasOption("datafiles")) {
				dataFilesPath = cmd.getOptionValue("datafiles");
			}
			if (cmd.hasOption("env")) {
				environment = cmd.getOptionValue("env");
				CATSGlobal.CURR_ENV = environment;
			}
			if (cmd.hasOption("batches")) {
				// Values are split on commas without trimming, so "-batches a, b" gives "a" and "
				// b".
				String[] batchArray = cmd.getOptionValue("batches").split(",");
				batchNames = new HashSet<>(Arrays.asList(batchArray));
			}
			if (cmd.hasOption("ui")) {
				uiMode = true;
			}

			if (cmd.hasOption("configpath")) {
				CATSGlobal.configFolderLocation = cmd.getOptionValue("configpath");
			}

			// If -mode is repeated, later recognised values override earlier ones: "-mode report
			// -mode bdd" ends with mode 1.
			if (cmd.hasOption("mode")) {
				for (String data : cmd.getOptionValues("mode")) {
					if (data.equalsIgnoreCase("bdd") || data.equalsIgnoreCase("bdddryrun")) {
						mode = 1;
					} else if (data.equalsIgnoreCase("report")) {
						mode = 2;
					}
				}
			}
			if (cmd.hasOption("inputpath")) {
				inputPath = cmd.getOptionValue("inputpath");
			}
			if (cmd.hasOption("suitelabels")) {
				String[] labelArray = cmd.getOptionValue("suitelabels").split(",");
				suiteLabels = new ArrayList<>(Arrays.asList(labelArray));
			}
			
			// Whichever is present, the comma-separated values become the scenario label list.
			if (cmd.hasOption("scenariolabels") || cmd.hasOption("scnlabels")) {
				String[] labelArray = null;
				if (cmd.hasOption("scenariolabels"))
					labelArray = cmd.getOptionValue("scenariolabels").split(",");
				else
					labelArray = cmd.getOptionValue("scnlabels").split(",");

				scenarioLabels = new ArrayList<>(Arrays.asList(labelArray));
			}
			
			if (cmd.hasOption("browserconfig")) {
				String[] browserConfigArray = cmd.getOptionValue("browserconfig").split(",");
				browserConfigs = new ArrayList<>(Arrays.asList(browserConfigArray));
			}
			
			if (cmd.hasOption("suitevariables")) {
				// Suite variables are split on semicolons rather than commas, e.g. "a=1;b=2" gives
				// two entries.
				String[] suitevariablesArray = cmd.getOptionValue("suitevariables").split(";");
				suiteVariables = new ArrayList<>(Arrays.asList(suitevariablesArray));
			}

			// A second pass over the same -mode values sets the BDD and dry-run flags; bdddryrun
			// sets both.
			if (cmd.hasOption("mode")) {
				for (String data : cmd.getOptionValues("mode")) {

					if (data.equalsIgnoreCase("bdd") || data.equalsIgnoreCase("bdddryrun")) {
						bddExecution = true;
						CATSGlobal.flgBddExecution=true;
					}
					if (data.equalsIgnoreCase("bdddryrun")) {
						dryRun = true;
					}
				}
			}
			if (cmd.hasOption("tags")) {
				tags = cmd.getOptionValue("tags");
			}

			// Written after each successful parse, with both flags false and an empty string.
			StepDebugStatus.writeJson(false, false, "");
		} catch (ParseException e) {
			logger.error("Error occurred while parsing Command Line Arguments", e);
			return exitWithMessage("CATS Exited! Invalid Command Line Arguments!");
		}

		// Outside UI mode the Derby server is started for both execution and report regeneration.
		if (!uiMode) {
			DerbyServer.start();
		}

		// Mode 0 and mode 1 share the same execute path; the BDD distinction is carried by
		// bddExecution rather than by mode.
		if (mode <= 1) { 
			return execute(inputPath, dataFilesPath, environment, mode);
		}

		else if (mode == 2) {
			return regenerateReports();
		}
		return 0;
	}

	/**
	 * Rebuilds detailed reports, then summary reports using the start and end times stored by the
	 * previous execution, and always ends the JVM.
	 */
	int regenerateReports() {
		logger.info("Regenerating Detailed Report for the Previous Execution");
		TestConfig tc = new TestConfig();
		tc.regenerateDetailedReports();

		logger.info("Regenerating Summary Report for the Previous Execution");
		ExecutionListener el = new ExecutionListener();
		// GlobalData.deserialize supplies the execution start and end times that the summary
		// report is dated with.
		GlobalDataVO data = GlobalData.deserialize();
		el.generateReports(com.ixnevio.qa.cats.core.utils.DateUtils.formatDate(data.getExctnStartTime()),
				com.ixnevio.qa.cats.core.utils.DateUtils.formatDate(data.getExctnEndTime()));
		
		System.exit(0);
		return 0;
	}
	
	/**
	 * Any IOException, template or reflection error is logged and execution still returns 0;
	 * Hibernate is closed in the finally block outside UI mode.
	 */
	private int execute(String inputPath, String dataFilesPath, String environment, int mode) throws Exception {

		try {
			// An input path not matching pathPattern is discarded, so it is not used to set the
			// batch folder name.
			if (inputPath != null && !inputPath.matches(pathPattern)) {
				inputPath = null;
			}

			ArtifactCleaner ac = new ArtifactCleaner();
			// A true result means the jar check failed, and execution stops here.
			boolean jarError = ac.verifyJarVersion();
			logger.debug("Jar Missing :" + jarError);

			if (jarError) {
				logger.error("Invalid build version");
				return exitWithMessage("CATS Exited! Invalid Build Version!");
			}

			// The config values are needed below for the input JSON path, the platform and the
			// resource bundle name.
			boolean configFilePresent = loadConfig();
			if (!configFilePresent) {
				return exitWithMessage("CATS exited due to improper input."
						+ "Check Excel Error File to view the possible mistakes and try running again!");
			}
			// To check if the given Data-files Path is valid
			if (dataFilesPath != null && Paths.get(dataFilesPath).toFile().getCanonicalPath().matches(pathPattern)
					// Allowing the code to execute for Updated Format
					|| mode <= 1) {

				// Because && binds tighter than ||, this reads as (valid data-files path) OR mode
				// <= 1.
				if ("yaml".equalsIgnoreCase(CATSInput.getProperty("InputFormatPriority"))
						|| "json".equalsIgnoreCase(CATSInput.getProperty("InputFormatPriority"))) {

					InputJsonBuilder.buildInputs(dataFilesPath, uiMode, environment);
				} else {
					ExcelJSONParser jsonParser = new ExcelJSONParser();
					jsonParser.generate(dataFilesPath, uiMode, environment);
				}
			}

			// Only one of these two is filled, depending on bddExecution.
			CATSBDDInputVO inputBdd = null;
			CATSInputsVO input = null;
			if (bddExecution) {
				StepDefGenerator.generateTestCaseClasses();
				inputBdd = JsonInputReader.getInstance().readBddInput(configValues.get("CATS_INPUT_JSON_PATH"), CATSBDDInputVO.class);
			} else {
				// For YAML or JSON priority the lenient reader is used; Excel-generated input goes
				// through the regular reader.
				if ("yaml".equalsIgnoreCase(CATSInput.getLatestProperty("InputFormatPriority"))||
						"json".equalsIgnoreCase(CATSInput.getLatestProperty("InputFormatPriority"))) {
					input = JsonInputReader.getInstance().readInputsLenient(configValues.get("CATS_INPUT_JSON_PATH"), CATSInputsVO.class);
				} else {
					input = JsonInputReader.getInstance().readInputs(configValues.get("CATS_INPUT_JSON_PATH"), CATSInputsVO.class);
				}
			}

			// Uses the last path segment as the batch folder name.
			if (inputPath != null) {
				input.setBatchFolderName(com.ixnevio.qa.cats.core.utils.FileUtils2.getLastSegment(inputPath));
			}

			// The platform value is uppercased for the lookup, so "web" in the config matches a
			// bundle key "WEB".
			String platform = configValues.get("PLATFORM");
			ResourceBundle rb = getResourceBundle();
			Class<TestSuiteGenerator> obj = null;
			TestSuiteGenerator referenceObject = null;

			if (rb.containsKey(platform.toUpperCase())) {
				// The bundle value is a class name that is instantiated through its no-argument
				// constructor.
				obj = (Class<TestSuiteGenerator>) Class.forName(rb.getString(platform.toUpperCase()));
				referenceObject = obj.newInstance();
				// The global BDD flag chooses which start overload receives the input, and
				// executionsFound records whether input was read.
				if (!CATSGlobal.flgBddExecution) {
					if (input != null) {
						setExecutionsFound(true);
						referenceObject.start(input);
					} else {
						setExecutionsFound(false);
						logger.error("\n\n        No Suite is marked for execution (or) Error in configuration \n");
					}
				} else {
					if (inputBdd != null) {
						setExecutionsFound(true);
						referenceObject.start(inputBdd);
					} else {
						setExecutionsFound(false);
						logger.error(
	                            "\n\n        No Feature file is marked for execution (or) Error in configuration \n");
					}

				}
			} else {
				logger.error("Platform is not valid");
				return exitWithMessage("CATS Exited!: Platform Not Valid!");
			}
		} catch (IOException | TemplateException | ClassNotFoundException | InstantiationException | IllegalAccessException e) {
			logger.error(e);
		}
		finally {
			// Mirrors run(), which starts the Derby server only outside UI mode.
			if (!uiMode) {
				try {
					HibernateUtil.close();
				} catch (Exception e) {
					logger.error("Trying to close the Hibernate Session.",e);
				}
			}
		}
		return 0;
	}

	public static boolean isDryRun() {
		return dryRun;	
	}

	public static String getTags() {
		return tags;	
	}
  
  /**
   * Outside UI mode this ends the JVM, so the returned 0 is only seen by callers in UI mode.
   */
  private int exitWithMessage(String message) {

    logger.console(message);
    if (!uiMode)
		System.exit(0);
    return 0;
  }

  /**
   * Returns null when -batches was not given; the label, browser and variable getters below behave
   * the same way.
   */
  public static Set<String> getBatchNames() {

    return batchNames;
  }

  public static List<String> getSuiteLabels() {
    return suiteLabels;
  }

  public static List<String> getScenarioLabels() {
    return scenarioLabels;
  }

  public static List<String> getBrowserConfigs() {
    return browserConfigs;
  }

  public static List<String> getSuiteVariables() {
    return suiteVariables;
  }


  public static Boolean isBddExecution() {
    return bddExecution;
  }

  // To normalize the parameters to get around the case sensitive issue
  private String[] normalizeArgs(String[] arg) {
	  // Only exact flag names are lowercased; values and unlisted arguments are left unchanged,
	  // and the array is modified in place.
	  for (int index = 0; index < arg.length; index++) {
			switch (arg[index].toLowerCase()) {
			case "-ui":
			case "-env":
			case "-batches":
			case "-mode":
			case "-configpath":
			case "-standard":
			case "-inputpath":
			case "-suitelabels":
			case "-browserconfig":
			case "-scenariolabels":
			case "-tags":
			case "-suitevariables":
				arg[index] = arg[index].toLowerCase();
				break;
			}
		}
	  return arg;
	}

public static boolean isExecutionsFound() {
	return executionsFound;
}

/**
 * Set by execute to true only when input was read and handed to the suite generator.
 */
public static void setExecutionsFound(boolean executionsFound) {
	Launcher.executionsFound = executionsFound;
}
  

}
