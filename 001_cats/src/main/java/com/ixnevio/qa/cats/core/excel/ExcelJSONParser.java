package com.ixnevio.qa.cats.core.excel;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.stream.JsonReader;
import com.rits.cloning.Cloner;
import com.ixnevio.qa.cats.core.config.CATSGlobal;
import com.ixnevio.qa.cats.core.config.CATSRegexPatrn;
import com.ixnevio.qa.cats.core.config.PropertiesCache;
import com.ixnevio.qa.cats.core.csv.CSVToXLSTransform;
import com.ixnevio.qa.cats.core.e2j.exception.HasSpecialCharsException;
import com.ixnevio.qa.cats.core.e2j.exception.IDNotFoundException;
import com.ixnevio.qa.cats.core.e2j.exception.SheetNotFoundException;
import com.ixnevio.qa.cats.core.e2j.exception.WrongNameIdPairException;
import com.ixnevio.qa.cats.core.exception.CATSBaseException;
import com.ixnevio.qa.cats.core.framework.Launcher;
import com.ixnevio.qa.cats.core.licensing.CATSLicenseUsageService;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.utils.DateUtil;
import com.ixnevio.qa.cats.core.utils.FileManager;
import com.ixnevio.qa.cats.core.utils.GlobalUtil;
import com.ixnevio.qa.cats.core.utils.LicenseManager2;
import com.ixnevio.qa.cats.core.utils.ValueUtils;
import com.ixnevio.qa.cats.core.vo.BDDScenarioVO;
import com.ixnevio.qa.cats.core.vo.BDDStepDefinitionVO;
import com.ixnevio.qa.cats.core.vo.BrowserList;
import com.ixnevio.qa.cats.core.vo.CATSBDDInputVO;
import com.ixnevio.qa.cats.core.vo.CATSInputsVO;
import com.ixnevio.qa.cats.core.vo.ChannelVO;
import com.ixnevio.qa.cats.core.vo.ConfigList;
import com.ixnevio.qa.cats.core.vo.ConfigVO;
import com.ixnevio.qa.cats.core.vo.DevicesVO;
import com.ixnevio.qa.cats.core.vo.ExecutionInstanceVO;
import com.ixnevio.qa.cats.core.vo.ExecutionsVO;
import com.ixnevio.qa.cats.core.vo.FeatureList;
import com.ixnevio.qa.cats.core.vo.FeatureVO;
import com.ixnevio.qa.cats.core.vo.LocatorVO;
import com.ixnevio.qa.cats.core.vo.LocatorsVO;
import com.ixnevio.qa.cats.core.vo.ObjectsVO;
import com.ixnevio.qa.cats.core.vo.SQLVO;
import com.ixnevio.qa.cats.core.vo.ScenarioList;
import com.ixnevio.qa.cats.core.vo.ScenariosVO;
import com.ixnevio.qa.cats.core.vo.TestCaseList;
import com.ixnevio.qa.cats.core.vo.TestCaseVO;
import com.ixnevio.qa.cats.core.vo.TestDataVO;
import com.ixnevio.qa.cats.core.vo2.ServiceDataVO;
import com.ixnevio.qa.cats.core.vo2.TestStepData;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.simple.JSONObject;

public class ExcelJSONParser {

	LocatorVO locatorVo=null;

	// logger
	private static final CATSLogger logger = CATSLogger.getInstance(ExcelJSONParser.class);

	private final CATSInputsVO inputsVo;
	private final CATSBDDInputVO bddInputVo;    // BDD inputs
	private final JsonFileWriter outputGenerator;

	private int excelRowNumber = 0;

	/**
	 * Static: holds the last non-blank PAGE cell across testcases and instances.
	 */
	private static String pageName;

	private static String objectRepositoryName;

	private  static String testcaseSourceId;

	private static String currentTestcaseId;

	private  String elementRef;

	final Cloner cloner = new Cloner();

	String environmentName = null;

	HashMap<String, String> environmentValues = new HashMap<String, String>();

	private static String executeFromScenarioSheet = PropertiesCache.get("execute.from.scenario.sheet.directly");

	private Map<String, Boolean> scenarioLabelValidity = null;

	/**
	 * Static and shared by all parser instances. It maps repository ids to the first value seen.
	 */
	private static Map<String, String> repositoryIdMap = new ConcurrentHashMap<>();

	// feature names and feature file paths per execution for BDD execution
	Map<String, String> featureNameMap = new LinkedHashMap<>();
	/**
	 * This map and the static maps and lists below are not cleared by the constructor, so entries
	 * from an earlier parse in the same JVM remain.
	 */
	private static Map<String, String> featureFilePathMap = new ConcurrentHashMap<>();

	private static Map<String, String> suiteLabelMap = new LinkedHashMap<>();

	private static Map<String, String> getSuiteGlueMap = new LinkedHashMap<>();

	public static boolean suiteGlueFound = false;

	public static List<String> suiteNamesForBdd = new ArrayList<String>();

	private String gluePrefix ="glue=";
	
	String tcmPath=null;
	String tdmPath = null;
	String ormPath = null;

	List<String> proxyConfigIds = new ArrayList<String>();
	
	public static Map<String, String> getSuiteGlueMap() {
		return getSuiteGlueMap;
	}

	// Step definition sources read from the TCM sheet
	public static Map<String, String> stepDefinitionMap = new LinkedHashMap<>();

	// Excel WorkBook Reader
	private ExcelWorkbookReader excelSheets;

	//Log File
	public static String logFilePath;

	public static Map<String, String> getSuiteLabelMap() {
		return suiteLabelMap;
	}

	public static Map<String, String> getFeatureFilePathMap() {
		return featureFilePathMap;
	}

	public static Map<String, String> getRepositoryIdMap() {
		return repositoryIdMap;
	}

	public void clearRepositoryIdMap(){
		repositoryIdMap.clear();
	}

	private int generatedScenarioCount = 1;
	int instanceSequence = 1;

	private CATSLicenseUsageService licenseUsageService = new CATSLicenseUsageService();

	private boolean unlimitedLicense = true;

	/**
	 * Exactly one of inputsVo and bddInputVo is non-null, chosen by CATSGlobal.flgBddExecution.
	 * Later methods branch on which one is set.
	 */
	public ExcelJSONParser() {
		if (CATSGlobal.flgBddExecution) {
			bddInputVo = new CATSBDDInputVO();
			ExcelWorkbookReader.customRepoLoaded = true;
			inputsVo = null;
			initBddInputVo();
		} else {

			ExcelWorkbookReader.customRepoLoaded = false;
			inputsVo = new CATSInputsVO();
			bddInputVo = null;
			initInputsVo();
		}

		outputGenerator = new JsonFileWriter();
		// repositoryIdMap is static, so it is reset here to keep ids from an earlier parse out.
		clearRepositoryIdMap();
	}

	/**
	 * Runs with the default input paths, not from the UI, and with no environment.
	 */
	public static void main(String[] args) {
		new ExcelJSONParser().generateOutput(null, false, null);

	}

	/**
	 * To generate new JSON file; return true if the json file is created successfully .
	 */
	public boolean generateOutput(String dataFilesPath, boolean calledFromUI, String environment) {
		boolean isGenerated = false;
		try {
			// Errors are cleared only once input files resolve. The error report is written in the
			// finally block on every path, to the log path set by initInputFiles.
			if (initInputFiles(dataFilesPath)) {
				ErrorLog.clearErrors();
				TestCaseSheetValidator excelValidatorObject = new TestCaseSheetValidator(excelSheets);
				List<BlacklistEntry> listOfBLObjects = null;

				String ignoreValidation = PropertiesCache.get("ignore.excel.validator");
				
				// Implementation of scenario labels
				if(Launcher.getScenarioLabels()!=null)
				{
					scenarioLabelValidity = buildScenarioLabelMap();
					
				}

				// Validation runs only when ignore.excel.validator is "no", in any case.
				if (null != ignoreValidation && ignoreValidation.equalsIgnoreCase("no")) {
					listOfBLObjects = excelValidatorObject.validate(calledFromUI, scenarioLabelValidity);
				}
				// Generation continues when validation found no blacklist entries or when the
				// property is "yes".
				if(ValueUtils.anyEmpty(listOfBLObjects) || (null!=ignoreValidation && ignoreValidation.equalsIgnoreCase("yes"))) {
					// addConfigs fills proxyConfigIds, which buildExecutions reads to name proxy
					// batches, so it must run first.
					addConfigs();
					addTestcaseData();
					addServiceData();

					// In BDD mode JSON is written only with at least one execution, but the
					// database update runs either way.
					if (CATSGlobal.flgBddExecution) {
						bddInputVo.setExecutions(buildExecutions(environment));

						if (!bddInputVo.getExecutions().isEmpty()) {
							outputGenerator.writeJson(bddInputVo);
							isGenerated = true;
						}

						DatabaseUpdater obj = new DatabaseUpdater();
						obj.updateFromBddInputs(bddInputVo);
					}

					else {

						if (!buildExecutions(environment).isEmpty()) {
							inputsVo.setExecutions(buildExecutions(environment));
						}

						if (inputsVo.getExecutions() != null) {
							if (!inputsVo.getExecutions().isEmpty() && !Launcher.syncExistingJson) {
								outputGenerator.writeJson(inputsVo);
								isGenerated = true;
							} else {
								// With syncExistingJson the existing cats-data.json is patched
								// section by section instead of overwritten. Each call rereads and
								// rewrites the whole file.
								if (Launcher.syncExistingJson) {
									syncJsonSection(inputsVo, "serviceData");
									syncJsonSection(inputsVo, "configs");
									syncJsonSection(inputsVo, "executions");
									syncJsonSection(inputsVo, "scenarios");
									syncJsonSection(inputsVo, "objectRepository");
									syncJsonSection(inputsVo, "testcases");
									syncJsonSection(inputsVo, "testcaseData");
									syncJsonSection(inputsVo, "executionScenarioMap");
									syncJsonSection(inputsVo, "scenarioTestcaseMap");
									syncJsonSection(inputsVo, "executionBrowserMap");
									syncJsonSection(inputsVo, "executionConfigMap");
									syncJsonSection(inputsVo, "executionInstances");
								}

							}
						} else {
							if (inputsVo.getExecutions() == null) {
								if (!Launcher.syncExistingJson) {
									outputGenerator.writeJson(inputsVo);
									isGenerated = true;
								} else {
									if (Launcher.syncExistingJson) {
										syncJsonSection(inputsVo, "serviceData");
										syncJsonSection(inputsVo, "configs");
										syncJsonSection(inputsVo, "executions");
										syncJsonSection(inputsVo, "scenarios");
										syncJsonSection(inputsVo, "objectRepository");
										syncJsonSection(inputsVo, "testcases");
										syncJsonSection(inputsVo, "testcaseData");
										syncJsonSection(inputsVo, "executionScenarioMap");
										syncJsonSection(inputsVo, "scenarioTestcaseMap");
										syncJsonSection(inputsVo, "executionBrowserMap");
										syncJsonSection(inputsVo, "executionConfigMap");
										syncJsonSection(inputsVo, "executionInstances");
									}
								}
							}
						}
						// The database update is skipped while verboseLogging is on.
						if(!ExcelWorkbookReader.verboseLogging){
							DatabaseUpdater dbObj = new DatabaseUpdater();
							dbObj.updateFromInputs(inputsVo);
						}
					}
				}
				else{
					logger.debug("Excel Validation Failed: "+listOfBLObjects);
					logger.console("Excel Error Found Please Check The LOG File :"+ logFilePath);			
				}

			}
		} catch (Exception e) {
			logger.info("Error " + e.getMessage(), e);
			logger.debug("Exception Occured: ", e);
		} finally {
			ErrorLog.writeErrorReport(logFilePath);
		}
		return isGenerated;
	}

	/**
	 * Returns true if any one of the scenario labels of a row matches the scenario labels provided from cmd
	 */
	public boolean matchesScenarioLabels(String scenarioLabelNamesForEachRow){

		// Row labels are split on ';' and compared as given. Command-line labels are lower-cased
		// and trimmed. A label with '&' needs every part present, e.g. "smoke&ui" matches row
		// "smoke;ui". Null command-line labels log an error and return false.
		boolean overallFlag=Boolean.FALSE;
		List<String> scenarioLabelListFromCmd = Launcher.getScenarioLabels();
		List<String> scenarioLabelListForEachRow =Arrays.asList(scenarioLabelNamesForEachRow.split(";"));
		
		if(null!=scenarioLabelListFromCmd) {
			for (String label : scenarioLabelListFromCmd){
				boolean nestedScenarioLabelCheck=Boolean.TRUE;
				if(label.contains("&"))
				{
					String[] nestedScenarioLabelArray= label.split("&");
					for (int index=0; index<nestedScenarioLabelArray.length; index++) {
						if(!scenarioLabelListForEachRow.contains(nestedScenarioLabelArray[index].toLowerCase().trim()))
						{
							nestedScenarioLabelCheck=Boolean.FALSE;
						}
					}
					if(nestedScenarioLabelCheck)
					{
						overallFlag=Boolean.TRUE;
					}
				} else
				{
					if(scenarioLabelListForEachRow.contains(label.toLowerCase().trim()))
					{
						overallFlag=Boolean.TRUE;
					}
				}		
				if(overallFlag==Boolean.TRUE) break;
			}		
		}else
		{
			logger.error("SCENARIO LABELS ARE NOT PROVIDED");
		}
		return overallFlag;

	}

	/**
	 * The sheet ID is matched case-insensitively. The first match wins and is stored under the
	 * sheet's trimmed spelling; an unmatched id adds nothing.
	 */
	public static Map<String, Hashtable<String, String>> addConfigById(String configId, ExcelRows configRows2, Map<String, Hashtable<String, String>> configMap) {
		for( int i =0;i<configRows2.size();i++){
			Hashtable<String, String> table = configRows2.getRow(i);
			String configId2 = table.getOrDefault("ID", null) ;
			if(configId2 != null){
				if(configId2.trim().equalsIgnoreCase(configId.toLowerCase())){
					configMap.put(configId2.trim(), table);
					break;
				}
			}
		}
		return configMap;
	}
	/**
	 * One upper-cased CHANNEL per selected config, in the map's iteration order.
	 */
	public static List<String> listChannels(Map<String, Hashtable<String, String>> configMap) {
		List<String> channelList = new ArrayList<String>();
		for (Map.Entry<String, Hashtable<String, String>> configMapEntry : configMap.entrySet()) {
	        channelList.add(configMapEntry.getValue().get("CHANNEL").toUpperCase());
	    }
		return channelList;
	}

	/**
	 * Fills fixed defaults (iteration 1, run Y, empty release, batch and variables) and registers
	 * the browser, config and scenario mappings under executionId. Generated scenarios come before
	 * SCENARIOS and feature entries.
	 */
	public ExecutionsVO prepareExecution(ExecutionsVO execution, String scenarioName, String browser, String config, String executionId, List<String> channelList) {
		ChannelVO channel = new ChannelVO();
		List < String > browserList = new ArrayList < String > ();
		execution.setName(executionId);
		List < String > configList = new ArrayList < String > ();
		execution.setRelease("");
		execution.setBatch("");
		execution.setIteration("1");
		execution.setRun("Y");
		execution.setEnvironmentVar("");
		channel.setName(channelList.get(0));
		channel.setDevice(channelList);
		execution.setConfig(config);

		browserList.add(browser);
		configList.add(config);

		List<String> scenarioList = new ArrayList<String>();
		scenarioList.add(scenarioName);
		inputsVo.addExecutionBrowserMapping(executionId, new BrowserList(browserList));
		inputsVo.addExecutionConfigMapping(executionId, new ConfigList(configList));
		Map<String, String> dummyScenarios = resolveScenarios(scenarioList);

		List < String > newScenarioList = new ArrayList < String > ();
		if (dummyScenarios.size() > 0) {
			newScenarioList.addAll(dummyScenarios.values());
		}
		for (int k = 0; k < scenarioList.size(); k++){
			if(scenarioList.get(k).startsWith("SCENARIOS") || scenarioList.get(k).startsWith("feature")){
				newScenarioList.add(scenarioList.get(k));}
		}

		ScenarioList scenarioList2 = new ScenarioList(newScenarioList);
		inputsVo.addExecutionScenarioMapping(executionId, scenarioList2);

		return execution;
	}


	/**
	 * True when the column exists, even if its cell is empty.
	 */
	public boolean hasAttribute(ExcelRows rows, int index, String attribute){
		return rows.getRow(index).get(attribute) != null;
	}

	public boolean hasNonEmptyAttribute(ExcelRows rows, int index, String attribute){
		return rows.getRow(index).get(attribute) != null &&  !rows.getRow(index).get(attribute).isEmpty();
	}

	/**
	 * Maps scenario label to scenario id's
	 */
	public Map<String,Boolean> buildScenarioLabelMap()
	{
		// Keys are "SCENARIOS_<ID>", the ids buildExecutions filters on. Rows without an ID or a
		// LABELS column get no entry.
		ExcelRows rows = excelSheets.getAllScenarios();
		Map<String,Boolean> validScenarioMap=new HashMap<>();
		for (int index = 0; index < rows.size(); index++) {
			if(hasNonEmptyAttribute(rows, index, "ID") && hasAttribute(rows, index, "LABELS")){
				validScenarioMap.put("SCENARIOS_"+ rows.getRow(index).get("ID"), matchesScenarioLabels(rows.getRow(index).get("LABELS").trim()));

			}

		}
		return validScenarioMap;

	}

	/**
	 * Rows with DEFAULT "yes", in any case, become "CONFIG_<ID>" in sheet order. Such a row
	 * without an ID throws, reporting its 0-based index.
	 */
	public List<String> defaultConfigIds(ExcelRows configRows) throws CATSBaseException {
		List<String> configList = new ArrayList<String>();

		for (int rowIndex = 0; rowIndex < configRows.size(); rowIndex++) {

			if ("yes".equalsIgnoreCase(configRows.getRow(rowIndex).get("DEFAULT"))) {
				if(!hasNonEmptyAttribute(configRows, rowIndex, "ID"))
					throw new CATSBaseException("ConfigId is not provided for row number "+rowIndex);
				configList.add("CONFIG_"+ configRows.getRow(rowIndex).get("ID") );

			}
		}
		return configList;
	}

	/**
	 * Used when execute.from.scenario.sheet.directly is "yes". Each scenario row matching the
	 * command-line scenario labels becomes one execution per config, and the summary sheet is not
	 * read.
	 */
	public Map<String, ExecutionsVO> buildCmdExecutions() throws CATSBaseException {
		Map<String, ExecutionsVO> executionMap = new LinkedHashMap<>();
		ExecutionsVO execution = null;
		ExcelRows configRows = excelSheets.getConfigRows();
		String executionId;

		List<String> configCmdList = Launcher.getBrowserConfigs();
		String scenarioName;
		int licenseIndex = 0;
		boolean labelsforExecution = false;

		if(configCmdList == null){
			logger.console("Config list is not provided . Default configs will be taken for execution");
			configCmdList = defaultConfigIds(configRows);
		}
		if(configCmdList == null || configCmdList.isEmpty()){
			throw new CATSBaseException("EITHER CONFIGS OR SCENARIO LABELS ARE NOT PROVIDED , PLEASE PROVIDE VALID INPUT");
		}

		ExcelRows rows = excelSheets.getAllScenarios();

		Map<String, Hashtable<String, String>> configMap = new HashMap<>();
		for(String config : configCmdList ){
			// Entries must carry the "CONFIG_" prefix: "CONFIG_CHROME" gives "CHROME".
			String configId = config.trim().split("CONFIG_")[1];
			configMap = addConfigById(configId,configRows, configMap);
		}

		for (int scenarioRowIndex = 0; scenarioRowIndex < rows.size(); scenarioRowIndex++) {
			String executionName = "SUITE" + rows.getRow(scenarioRowIndex).getOrDefault("ID", "empty");
			// Thrown on the first scenario row when none of the requested configs exists in the
			// config sheet.
			if(configMap.size() <=0) throw new CATSBaseException("VALID CONFIGS ARE NOT PROVIDED IN ARGUMENT . PLEASE PROVIDE VALID CONFIG ENTRIES");
			// LABELS must be present on each scenario row. Suites blacklisted as "SUITE<id>" are
			// skipped.
			if(matchesScenarioLabels(rows.getRow(scenarioRowIndex).get("LABELS").trim()) &&  !TestCaseSheetValidator.errors.contains(new BlacklistEntry("Execution", executionName))) {
				labelsforExecution = true;
				String scenarioId = rows.getRow(scenarioRowIndex).getOrDefault("ID", null);
				if (scenarioId != null) {
				for(String config : configCmdList) {
					if (unlimitedLicense || licenseIndex < LicenseManager2.getSuiteLimit()) {
						licenseIndex++;
						execution = new ExecutionsVO();
						scenarioName = "SCENARIOS_" + scenarioId.trim();

						List<String> scenarioList = new ArrayList<>();
						scenarioList.add(scenarioName);

						for (int i = 0; i < scenarioList.size(); i++) {
							String scenario = scenarioList.get(i).trim();
							String sheetType = excelSheets.getSheetType(scenario.split("\\s*_\\s*")[0]);
							if (sheetType != null && sheetType.equals("feature")) {
								scenario = "feature#" + scenario;
								scenarioList.set(i, scenario);
							}
						}
						if (!unlimitedLicense && (scenarioList.size() > LicenseManager2.getTestCaseLimit())) {
							// Values beyond the limit will be removed.
							scenarioList.subList(LicenseManager2.getTestCaseLimit(),
									scenarioList.size()).clear();
						}

						String configId = config.split("CONFIG_")[1];

						// Example: scenario 7 with configs A and B gives SUITE7_A and SUITE7_B;
						// one config gives SUITE7.
						if (configCmdList.size() >1) {
							executionId = "SUITE" + rows.getRow(scenarioRowIndex).getOrDefault("ID", "empty") + "_" + configMap.get(configId).get("ID");
						} else {
							executionId = "SUITE" + rows.getRow(scenarioRowIndex).getOrDefault("ID", "empty");
						}

						String browser = configMap.get(configId).get("BROWSER");

						execution = prepareExecution(execution, scenarioName, browser, config, executionId,listChannels(configMap));
						ItemValidator validator = new ItemValidator();

						if (validator.validateExecution(execution)) {

							executionMap.put(executionId, execution);

						} else {
							logger.console("Validation failed for execution");
						}
					}
				}

				}else {
					logger.console("Scenario Id is empty for row number "+scenarioRowIndex +" .Hence it will not be added to execution");
				}

			}
		}
	       // When no row matched the labels, the JVM exits with status 0 after logging.
	       if(!labelsforExecution) {
	       logger.error("PLEASE PROVIDE VALID INPUT FOR SCENARIO LABELS");
	       System.exit(0);
	       }
		return executionMap;
	}

	private Map<String, ExecutionsVO> buildExecutions(String environment) throws CATSBaseException, IOException {
		Hashtable<String, String> row;

		boolean hasRunnable = false;
		String environVar = null;
		String labelNames = null;
		ExecutionsVO execution = null;
		List<String> scenarios;

		if(environment != null){
			environmentValues.put("ENV",environment);
			environmentName = environmentValues.get("ENV");
		}

		ExcelRows configRows = excelSheets.getConfigRows();

		Map<String, ExecutionsVO> executions = new LinkedHashMap<>();

		// Execute scenarios directly from the scenario sheet
		if ("yes".equalsIgnoreCase(executeFromScenarioSheet)) {
			// The object repository is built here because the early return skips the build at the
			// end of this method.
			if(! CATSGlobal.flgBddExecution)
				inputsVo.setObjectRepository(excelSheets.buildObjectRepositories());
			else
				bddInputVo.setObjectRepository(excelSheets.buildObjectRepositories());

			return buildCmdExecutions();
		}

		ExcelRows excelExecutionRows = excelSheets.getSummaryRows();
		if(excelExecutionRows != null && excelExecutionRows.size() == 0){
			ErrorLog.addError("Executions are missing", "Executions", null);
		}
		int licenseIndex = 0;
		// Initialize a map to store feature path and id.
		if(bddInputVo != null){
			bddInputVo.setFeaturePathIdMap(new LinkedHashMap<>());
		}



		if(excelExecutionRows != null) {
			for (int index = 0; index < excelExecutionRows.size(); index++) {
				row = excelExecutionRows.getRow(index); //To get Element the Row by index
				execution = null;
				boolean containValidLabelEntry;
				
				// Rows are skipped when TEST SUITE is blank or RUN is neither "y" nor "yes", in
				// any case.
				if( ValueUtils.anyBlank(row.get("TEST SUITE")) ||  (!"y".equalsIgnoreCase(row.get("RUN")) && !"yes".equalsIgnoreCase(row.get("RUN"))))
				{ //ignoring the execution row
					continue;
				}
				
				if((null != (row.get("LABELS")))) {
					labelNames = row.get("LABELS").replaceAll("(^\\s*|\\s*$)", "");
				}
	
				// With command-line suite labels, rows without LABELS are skipped and the others
				// must match one label entry. Without such labels every row qualifies.
				if(!ValueUtils.anyEmpty(Launcher.getSuiteLabels())) {

					if (labelNames == null || labelNames.isEmpty()) {
						continue;
					}

					// for label entry
					containValidLabelEntry = matchesLabelEntry(labelNames.toLowerCase().trim());
				}
				else{
					containValidLabelEntry = Boolean.TRUE;
				}
	
	
				String executionName = row.get("TEST SUITE");
				String testSuiteName=row.get("TEST SUITE");
				List<String> browsers = new ArrayList<String>();
				List<String> configslist = new ArrayList<String>();

				// Config priority: command line first, then the row's CONFIG cell split on ';',
				// then the sheet's DEFAULT rows.
				if(Launcher.getBrowserConfigs()!=null) 
					configslist = Launcher.getBrowserConfigs();
				else if((row.get("CONFIG") != null) && !row.get("CONFIG").isEmpty()) {
					configslist = Arrays.asList(row.get("CONFIG").replaceAll("(^\\s*|\\s*$)", "").split("\\s*;\\s*"));
				}
				
				if(configslist.isEmpty()) {
					configslist = defaultConfigIds(excelSheets.getConfigRows());
				}
				String configChannel = null;
				List<String> devices = new ArrayList<String>();
				try {
					String configid;
					Hashtable<String, String> configrow;

					for(int k1=0;k1<configslist.size();k1++)
					{
						// The id is the second '_'-separated part, so "CONFIG_CHROME" gives
						// "CHROME" and "CONFIG_MY_X" gives "MY". configChannel ends up holding the
						// channel of the last config in the list.
						configid=configslist.get(k1).split("\\s*_\\s*")[1];
						int configroindex=ExcelWorkbook.findRowNumber(excelSheets.getConfigSheet(), "ID", configid);
						configrow = configRows.getRow(configroindex-1);
						String configBrowser = configrow.get("BROWSER");
						browsers.add(configBrowser);
						configChannel = configrow.get("CHANNEL").toUpperCase();
						devices.add(configChannel);
					}

					if(containValidLabelEntry && !TestCaseSheetValidator.errors.contains(new BlacklistEntry("Execution", executionName)))
					{
						for(int browserlistcounter=0;browserlistcounter<configslist.size();browserlistcounter++)
						{
							// Example: suite "Login" with CONFIG_A;CONFIG_B yields executions
							// "Login_A" and "Login_B"; a single config keeps "Login".
							if (configslist.size() <= 1) {
								executionName = testSuiteName;
							}else{
								executionName = testSuiteName + "_" + configslist.get(browserlistcounter).split("\\s*_\\s*")[1];
							}
							List<String> browser = new ArrayList<String>();
							browser.add(browsers.get(browserlistcounter));
							List<String> config = new ArrayList<String>();
							config.add(configslist.get(browserlistcounter));
							// Once the suite limit is reached, no further configs of this row are
							// built. Later rows also stop at this check.
							if (!unlimitedLicense && licenseIndex >= LicenseManager2.getSuiteLimit()) {
								break;
							}
							licenseIndex++;

							suiteNamesForBdd.add(executionName.toUpperCase());
							// Split on ',' with surrounding blanks removed. Entries are
							// sheet-prefixed ids or .feature paths.
							scenarios = new ArrayList<>(Arrays.asList(row.get("TEST CASES - SCENARIOS").replaceAll("(^\\s*|\\s*$)", "").split("\\s*,\\s*")));

							for (int i = 0; i < scenarios.size(); i++) {
								String scenario = scenarios.get(i);
								scenario = scenario.replaceAll("(^\\s*|\\s*$)", "");

								// Feature files are ignored outside BDD mode and other entries are ignored in BDD execution
								if(!Launcher.isBddMode() && (!scenario.isEmpty() && scenario.contains(".feature"))){
									logger.info(row.get("TEST SUITE") +" ignored");
								}
								else if(CATSGlobal.flgBddExecution && (!scenario.contains(".feature"))){
									logger.info(row.get("TEST SUITE") +" ignored");
								}

								else{
									// An entry whose sheet type is "feature" is rewritten in the
									// list as "feature#<entry>" and gets no execution pass of its
									// own; resolveScenarios reads it from the list.
									if (!scenario.contains(".feature")) {
										String sheetType = excelSheets.getSheetType(scenario.split("\\s*_\\s*")[0]);
										if (sheetType != null && sheetType.equals("feature")) {
											scenario = "feature#" + scenario;
											scenarios.set(i, scenario);
											continue;
										}
									}

									if(CATSGlobal.flgBddExecution && (scenario.contains(".feature")) && "true".equalsIgnoreCase(PropertiesCache.get("bdd.stepdef.from.tcm")))
										stepDefinitionMap.put(row.get("TEST CASES - SCENARIOS").replaceAll("(^\\s*|\\s*$)", ""), row.get("TEST CASES - SCENARIOS").replaceAll("(^\\s*|\\s*$)", ""));

									if (!unlimitedLicense && (scenarios.size() > LicenseManager2.getTestCaseLimit())) {
										// Values beyond the limit will be removed.
										scenarios.subList(LicenseManager2.getTestCaseLimit(), scenarios.size()).clear();
									}

									for (int browserCount = 0; browserCount < browsers.size(); browserCount++) {
										if ("Desktop".equalsIgnoreCase(configChannel)) {
											if ("Default".equalsIgnoreCase(browsers.get(browserCount))) {
												ErrorLog.addError(
														"For channel " + row.get("CHANNEL") + " browser cannot be " +
																browsers.get(browserCount), "Summary Sheet", null);
											}
										}
									}

									if (browsers.isEmpty()) {
										browsers.add("");
									}
									if (configslist.isEmpty()) {
										config.add("");
									}
									execution = new ExecutionsVO();
									execution.setName(executionName);
									execution.setRelease(row.get("RELEASE"));

									String batch = row.get("BATCH");

									// With command-line batches, a row runs only if its
									// lower-cased BATCH is listed; otherwise this entry is
									// skipped. A config with proxy enabled gets a batch of its
									// own, "_" + lower-cased config id + "_SEQ" (CONFIG_P becomes
									// "_config_p_SEQ"), unless the row batch already contains
									// "_SEQ". That batch is also appended to the command-line
									// list. Without command-line batches the same proxy rule
									// applies, and a missing batch becomes "".
									if (Launcher.getBatches() != null) {
										if (batch != null && Launcher.getBatches().contains(batch.toLowerCase())) {
											if (proxyConfigIds.contains((configslist.get(browserlistcounter)) )) {
												if (!batch.contains("_SEQ")) {
													execution.setBatch("_" + (configslist.get(browserlistcounter)).toLowerCase() + "_SEQ");
													Launcher.getBatches().add("_" + (configslist.get(browserlistcounter)).toLowerCase() + "_SEQ");
												} else {
													execution.setBatch(batch.toLowerCase());
												}

											} else {
												execution.setBatch(batch.toLowerCase());
											}
										} else {
											continue;
										}
									} else if(batch==null) {
										if (proxyConfigIds.contains((configslist.get(browserlistcounter)))) {
											execution.setBatch("_" + (configslist.get(browserlistcounter)).toLowerCase() + "_SEQ");
										} else {
											execution.setBatch("");
										}
									}else {
										if (proxyConfigIds.contains((configslist.get(browserlistcounter)))) {
											if (!batch.contains("_SEQ")) {
												execution.setBatch("_" + (configslist.get(browserlistcounter)).toLowerCase() + "_SEQ");
											} else {
												execution.setBatch(batch.toLowerCase());
											}

										} else {
											execution.setBatch(batch.toLowerCase());
										}
									}

									execution.setIteration("1");
									execution.setRun("Y");



									// hasRunnable is set only by entries that reach this point, so
									// a summary whose rows are all filtered out ends with no
									// executions.
									if (!hasRunnable && ("Y".equalsIgnoreCase(row.get("RUN")) || "yes".equalsIgnoreCase(row.get("RUN")))) {
										hasRunnable = true;
									}
									environVar = null;
									if (null != (row.get("SUITE VARIABLES"))) {
										environVar = row.get("SUITE VARIABLES").replaceAll("(^\\s*|\\s*$)", "");
									}

									// Extract Glue package information from suite variables
									String glueinfo = "";
									StringBuilder builder = new StringBuilder();

									// Example: SUITE VARIABLES "a=1;glue=com.x.steps" maps this
									// suite to "com.x.steps" in getSuiteGlueMap and sets
									// suiteGlueFound. The rebuilt string keeps every entry, glue
									// included.
									if (null != environVar && environVar.contains(gluePrefix)) {
										String[] suiteVar = environVar.split(";");
										for (int j1 = 0; j1 < suiteVar.length; j1++) {
											if (suiteVar[j1].contains(gluePrefix)) {
												glueinfo = suiteVar[j1].trim();
											}
											if (j1 < suiteVar.length - 1) {
												builder.append(suiteVar[j1]).append(";");
											} else {
												builder.append(suiteVar[j1]);
											}
										}
										environVar = builder.toString();
									}

									if (!ValueUtils.anyBlank(glueinfo)) {
										String aryGlue[] = glueinfo.split("=");
										if (aryGlue.length > 1) {
											getSuiteGlueMap.put(row.get("TEST SUITE"), aryGlue[1]);
											suiteGlueFound = true;
										}
									}

									// BUILD suite map if suite labels are available
									if ((Launcher.getTags().isEmpty() && (Launcher.getTags().equalsIgnoreCase("")))
											&& (null != row.get("LABELS")) && (row.get("LABELS").contains("@"))) {
										// Only labels containing '@' are recorded, and only when
										// no tags were given on the command line.
										suiteLabelMap.put(row.get("TEST SUITE"), row.get("LABELS").trim());
									}
									List<String> cmdSuiteVariables = Launcher.getSuiteVariables();
									// Command-line suite variables are merged only into rows that
									// already have suite variables.
									if(!ValueUtils.anyEmpty(cmdSuiteVariables) && !ValueUtils.anyBlank(environVar)){
										environVar = mergeSuiteVariables(environVar, cmdSuiteVariables);
									}
									execution.setEnvironmentVar(environVar);

									if(!ValueUtils.anyBlank(row.get("SUITE VARIABLES"))){
										GlobalUtil.data.setSuiteVariablesMap(executionName, row.get("SUITE VARIABLES").replaceAll("(^\\s*|\\s*$)", ""));
									}
									ChannelVO channel = new ChannelVO();
									channel.setName(devices.get(browserlistcounter));
									channel.setDevice(devices);
									execution.setConfig(configslist.get(browserlistcounter));

									String executionId = executionName;
									ItemValidator validator = new ItemValidator();
									BrowserList browserList = new BrowserList(browser);
									ConfigList configList = new ConfigList(config);



									// Non-BDD path. Generated scenarios for plain testcase entries
									// come first, then SCENARIOS and feature entries. With
									// scenario labels, only scenarios whose label entry is true
									// are kept. If none remain, the rest of this row's entries are
									// skipped for this config.
									if (CATSGlobal.flgBddExecution == false) {
										Map<String, String> dummyScenarios = resolveScenarios(scenarios);
										List<String> newScenarioList = new ArrayList<String>();
										if (dummyScenarios.size() > 0) {
											newScenarioList.addAll(dummyScenarios.values());
										}
										for (int j = 0; j < scenarios.size(); j++) {
											if (scenarios.get(j).startsWith("SCENARIOS") || scenarios.get(j).startsWith("feature")) {
												newScenarioList.add(scenarios.get(j));
											}
										}
										List<String> finalScenarioList = new ArrayList<String>();
										if (Launcher.getScenarioLabels() != null && scenarioLabelValidity != null) {
											for (String scenarioVal : newScenarioList) {
												if (scenarioLabelValidity.get(scenarioVal)) {
													finalScenarioList.add(scenarioVal);
												}
											}
											if (finalScenarioList.isEmpty()) {
												logger.console("No scenario passees the given label entries for suite " + testSuiteName);
												break;
											} else {
												newScenarioList = finalScenarioList;
											}
										}
										if (validator.validateExecution(execution)) {
											executions.put(executionId, execution);

										} else {
											logger.console("Validation failed for execution");
										}

										if (inputsVo.getExecutionBrowserMap() == null) {
											inputsVo.setExecutionBrowserMap(new LinkedHashMap<>());
										}
										inputsVo.addExecutionBrowserMapping(executionId, browserList);

										if (inputsVo.getExecutionConfigMap() == null) {
											inputsVo.setExecutionConfigMap(new LinkedHashMap<>());
										}
										inputsVo.addExecutionConfigMapping(executionId, configList);

										ScenarioList scenarioList = new ScenarioList(newScenarioList);
										if (inputsVo.getExecutionScenarioMap() == null) {
											inputsVo.setExecutionScenarioMap(new LinkedHashMap<>());
										}
										inputsVo.addExecutionScenarioMapping(executionId, scenarioList);
									}
									else{
										FeatureList featureLst = new FeatureList();
										featureLst.setFeatures(new ArrayList<String>());
										registerFeatures(scenarios, executionId, featureLst);
										executions.put(executionId, execution);
										bddInputVo.addExecutionConfigMapping(executionId, configList);
									}
								}


							}
						}
					}

					// The accumulated suite names are serialized after each row.
					GlobalUtil.data.setSuiteMapForBDD(suiteNamesForBdd);
					GlobalUtil.serialize();
				} catch (IDNotFoundException ie) {
					logger.error(
							"\nException Occured: " + " config" + " - "
									+ ie.getMessage() + " is not defined \n");
				} catch (Exception e) {
					logger.error("Exception Occured: ", e);
				}
			}
		}

		// With nothing runnable, any executions built are discarded and the error is logged.
		if (!hasRunnable) {
			ErrorLog.addError("No runnable Executions in summary sheet", "Summary Sheet", null);
			executions = new LinkedHashMap<>();
		}

		if (! CATSGlobal.flgBddExecution) {
			inputsVo.setObjectRepository(excelSheets.buildObjectRepositories());
		}
		else{
			bddInputVo.setObjectRepository(excelSheets.buildObjectRepositories());
		}

		return executions;
	}

	/**
	 * Paths that do not exist are skipped. Feature ids are kept per absolute path in bddInputVo,
	 * so a file shared by several suites keeps one id. The static CATSBDDInputVO setters reflect
	 * the last call, while featureFilePathMap keeps one entry per execution.
	 */
	public void registerFeatures(List<String> features, String executionId, FeatureList featureLst) throws IOException {
		File file = null;
		StringBuilder builder = new StringBuilder();
		String featurePath = null;
		int count = features.size();
		for(String feature : features) {
			file = new File(feature);
			if (file.exists()) {
				String absoluteFeaturePath = file.getAbsolutePath();
				featurePath = file.getCanonicalPath();
				// The name lies between the last '\\' and the last '.'. "C:\\f\\login.feature"
				// gives "login"; without '\\' the whole path minus the extension is used.
				int lastindex = featurePath.lastIndexOf('\\');
				int dotIndex = featurePath.lastIndexOf('.');
				String index = featurePath.substring(lastindex + 1, dotIndex);
				featureNameMap.putIfAbsent(index.trim(), index.trim());
				// Every existing file except the last list entry is followed by "," wrapped in
				// quotes, so two files a and b give a","b. count also drops for missing files.
				if(features.size()>1 && count>1) {
					builder.append(featurePath.replace("\\", "/")).append("\"").append(",").append("\"");
				}else{
					builder.append(featurePath.replace("\\", "/"));
				}
				String featureUniqueId;
				if(!bddInputVo.hasFeaturePathId(absoluteFeaturePath)) {
					featureUniqueId = "Feature_" + bddInputVo.getFeaturePathIdMap().size()+1;
					bddInputVo.addFeatureIdPath(absoluteFeaturePath, "Feature_" + bddInputVo.getFeaturePathIdMap().size()+1);
				} else {
					featureUniqueId = bddInputVo.getFeaturePathIdMap().get(absoluteFeaturePath);
				}
				if(!featureLst.hasFeature(featureUniqueId)) {
					featureLst.addFeature(featureUniqueId);
				}
			}
			count--;
		}
		CATSBDDInputVO.setStepDef("cats.selenium.bdd.stepdef");
		featureFilePathMap.put(executionId, builder.toString());
		CATSBDDInputVO.setFeaturesFilePath(builder.toString());
		CATSBDDInputVO.setFeaturesNameMap(featureNameMap);
		bddInputVo.addExecutionFeatureMapping(executionId, featureLst);
	}
	
	/**
	 * Example: env "a=1; b=2" with command-line ["b=9", "c=3"] gives "a=1;b=9;". Only keys the row
	 * already has are overridden, so "c" is not added. Row entries without '=' or with a blank
	 * side are dropped, and each kept entry ends with ';'.
	 */
	public static String mergeSuiteVariables(String env, List<String> lstCMDSuiteVariables){
		StringBuilder builder = new StringBuilder();
		List<String> envVariablesList = new ArrayList<>(Arrays.asList(env.split("\\s*;\\s*")));
		Map<String, String> map = new HashMap<>();
		for (String var : lstCMDSuiteVariables){
			String[] arr = var.split("\\s*=\\s*");
			if(arr.length > 1 && !ValueUtils.anyBlank(arr[0]) && !ValueUtils.anyBlank(arr[1])) {
				map.put(arr[0], arr[1]);
			}
		}

		for(String enVar : envVariablesList){
			String[] var = enVar.split("\\s*=\\s*");
			if(var.length > 1 && !ValueUtils.anyBlank(var[0]) && !ValueUtils.anyBlank(var[1])) {
				if(map.containsKey(var[0])){
					builder.append(var[0] + "=" + map.get(var[0]) + ";");
				}
				else{
					builder.append(enVar + ";");
				}
			}
		}
		return builder.toString();
	}

	/**
	 * Same rules as matchesScenarioLabels, applied to suite labels; the caller lower-cases the row
	 * labels.
	 */
	private boolean matchesLabelEntry(String labelNamesForEachRow) {

		List<String> labelListFromCmd = Launcher.getSuiteLabels();
		List<String> labelListForEachRow =Arrays.asList(labelNamesForEachRow.split(";"));
		boolean overallFlag=Boolean.FALSE;

		for (String label : labelListFromCmd){
			boolean nestedLabelCheck=Boolean.TRUE;
			if(label.contains("&"))
			{
				String[] nestedLabelArray= label.split("&");
				for (int index=0; index<nestedLabelArray.length; index++) {
					if(!labelListForEachRow.contains(nestedLabelArray[index].toLowerCase().trim()))
					{
						nestedLabelCheck=Boolean.FALSE;
					}
				}
				if(nestedLabelCheck==Boolean.TRUE)
				{
					overallFlag=Boolean.TRUE;
				}
			} else
			{
				if(labelListForEachRow.contains(label.toLowerCase().trim()))
				{
					overallFlag=Boolean.TRUE;
				}
			}		
			if(overallFlag==Boolean.TRUE) break;
		}
		return overallFlag;
	}


	public Map<String, String> resolveScenarios(List<String> scenarios) {
		String scenarioId;

		if (inputsVo.getScenarios() == null) {
			inputsVo.setScenarios(new LinkedHashMap<>());
		}

		Map<String, String> dummyScenarios = new LinkedHashMap<>();
		// Three kinds of entry. "feature#Sheet_Id" loads the feature once. "SCENARIOS..." loads
		// the scenario once under the full id. Anything else is treated as a testcase and wrapped
		// in a generated scenario. Names that are not "Sheet_Id" pairs are logged and skipped. The
		// returned map holds only generated scenario ids, which callers place first.
		for (Iterator<String> iterator = scenarios.iterator(); iterator.hasNext();) {
			NameIdPair nameIdPair;
			scenarioId = iterator.next().trim(); // sheetName_id no spaces
			try {
				nameIdPair = new NameIdPair(scenarioId);
			} catch (WrongNameIdPairException e) {
				logger.info("Error Occurred: " + e.getMessage());
				continue;
			}

			String featureId;
			if (nameIdPair.name.startsWith("feature#")) {
				featureId = scenarioId.split("#")[1]; // sheetName_id no spaces
				if(!inputsVo.hasFeature(featureId)) {
					FeatureVO feature = loadFeature(featureId);
					inputsVo.putFeature(featureId, feature);
				}

			} else if ((nameIdPair.name.toUpperCase()).startsWith("SCENARIOS")) {
				if(!(inputsVo.hasScenario(scenarioId))) {
					ScenariosVO scenarioObj = loadScenario(scenarioId, nameIdPair.name, nameIdPair.id);
					inputsVo.putScenario(scenarioId, scenarioObj);
				}				

			} else {
				// testcase
				ScenariosVO scenarioObj = createGeneratedScenario(scenarioId);
				if (!inputsVo.hasScenario(scenarioObj.getId())) {  // an already existing scenario is not added again
					inputsVo.putScenario(scenarioObj.getId(), scenarioObj);
				}
				dummyScenarios.put(scenarioObj.getId(), scenarioObj.getId());
			}
		}
		return dummyScenarios;
	}

	/**
	 * Feature id "Sheet_3" selects sheet "Sheet", id "3". A missing sheet is logged, and a feature
	 * with no scenarios is returned.
	 */
	private FeatureVO loadFeature(String featureId) {
		String featureSheetName = featureId.split("\\s*_\\s*")[0];
		String id = featureId.split("\\s*_\\s*")[1];
		FeatureVO feature = new FeatureVO();
		ExcelRows excelRows = new ExcelRows();
		Hashtable<String, String> row;
		List < String > testcaseList = new ArrayList < String > ();

		try {
			excelRows = excelSheets.getFeatureRows(featureSheetName, id);
			row = excelRows.getRow(0);
			feature.setId(id);
			feature.setName(row.get("FEATURE NAME"));
			feature.setDescription(row.get("FEATURE DESCRIPTION"));

			List<BDDScenarioVO> scenarios = new ArrayList<>();
			Hashtable<String, String> featureRow;

			// A row with a SCENARIO NAME starts a scenario, and the following rows with an empty
			// name are its steps. The next named row or the end of the rows closes it. Example
			// rows (S1, Given), ("", When), (S2, Given) give S1 two steps and S2 one.
			for (int rowIndex = 0; rowIndex < excelRows.size(); rowIndex++) {
				featureRow = excelRows.getRow(rowIndex);
				String scenarioName = featureRow.get("SCENARIO NAME");
				if (scenarioName != null && !scenarioName.isEmpty()) {
					BDDScenarioVO scenario = new BDDScenarioVO();
					scenario.setName(featureRow.get("SCENARIO NAME"));
					List<BDDStepDefinitionVO> stepDefinitions  = new ArrayList<>();

					int scenarioRowIndex = rowIndex;
					Hashtable<String, String> scenarioRow = excelRows.getRow(scenarioRowIndex);
					String nextScenarioName = "";
					do {
						BDDStepDefinitionVO stepDef = new BDDStepDefinitionVO();
						stepDef.setClause(scenarioRow.get("CLAUSE"));
						stepDef.setDescription(scenarioRow.get("DESCRIPTION"));
						stepDef.setMappingTestcase(scenarioRow.get("TESTCASE"));
						testcaseList.add(stepDef.getMappingTestcase());
						stepDef.setTestDataKey(scenarioRow.get("TEST DATA KEY").trim());
						stepDefinitions.add(stepDef);
						scenarioRowIndex++;
						scenarioRow = excelRows.getRow(scenarioRowIndex);
						if (scenarioRow == null) {
							break;
						}
						nextScenarioName = scenarioRow.get("SCENARIO NAME");
					} while (nextScenarioName.isEmpty());

					scenario.setStepDefinitions(stepDefinitions);
					scenarios.add(scenario);
				}
			}

			feature.setScenarios(scenarios);
			addBddExecutionInstances(featureId,scenarios,"");
			loadScenarioTestcases(testcaseList, "");

		} catch (SheetNotFoundException e) {
			ErrorLog.addError("Sheet Name " + featureSheetName + " not found", "Feature", null);
		}

		return feature;
	}

	/**
	 * BDD variant of buildExecutionInstances without range expansion. It is called with "", so one
	 * pass runs with scn_data_key_seq 0, and a step testcase "TC=k1;k2" yields one instance per
	 * key.
	 */
	private void addBddExecutionInstances(String featureId, List<BDDScenarioVO> scenarios,String scenarioDataKey) {
		List<ExecutionInstanceVO> exeInstanceList = new ArrayList<>();
		ExecutionInstanceVO exeInstanceObj = null;
		int tc_phy_seq = 1;
		int scn_tc_exe_seq = 1;
		int phy_scn_seq = 1;
		String[] datakeys = scenarioDataKey.split("\\s*;\\s*");

		int scn_data_key_seq;
		if(datakeys.length == 1) {
			scn_data_key_seq = 0;
		}else{
			scn_data_key_seq = 1;
		}

		for (String dataKey : datakeys) {
			String tempDataKey = dataKey;
			tc_phy_seq = 1;
			for(BDDScenarioVO bddScn : scenarios) {
				List<BDDStepDefinitionVO> bddStepDefns = bddScn.getStepDefinitions();
				for(BDDStepDefinitionVO bddStepDefn : bddStepDefns) {
					exeInstanceObj = null;
					String[] testcasefieldNameSplit = bddStepDefn.getMappingTestcase().split("=");
					if(testcasefieldNameSplit.length ==2) {
						String testcaseDataKeys = testcasefieldNameSplit[1];
						int tc_data_key_seq = 1;
						for (String testDataKey : testcaseDataKeys.split("\\s*;\\s*")) {
							exeInstanceObj = new ExecutionInstanceVO();
							exeInstanceObj.setBddScenario(bddScn.getName());
							exeInstanceObj.setBddStepDefinition(bddStepDefn.getMappingTestcase());
							exeInstanceObj.setTestcaseId(bddStepDefn.getMappingTestcase());
							exeInstanceObj.setTestDataKey(testDataKey);
							exeInstanceObj.setScenarioId(featureId);
							exeInstanceObj.setScn_data_key_seq(String.valueOf(scn_data_key_seq));
							exeInstanceObj.setScn_tc_exe_seq(String.valueOf(scn_tc_exe_seq));
							exeInstanceObj.setTc_data_key_seq(String.valueOf(tc_data_key_seq));
							exeInstanceObj.setScn_phy_seq(String.valueOf(phy_scn_seq));
							exeInstanceObj.setTc_phy_seq(String.valueOf(tc_phy_seq));
							inputsVo.addExecutionInstance(String.valueOf(instanceSequence),exeInstanceObj);
							exeInstanceList.add(exeInstanceObj);
							scn_tc_exe_seq++;
							tc_data_key_seq++;
							instanceSequence++;
						}
					}else {
						dataKey = tempDataKey;
						int tc_data_key_seq = 0;
						exeInstanceObj = new ExecutionInstanceVO();
						exeInstanceObj.setBddScenario(bddScn.getName());
						exeInstanceObj.setBddStepDefinition(bddStepDefn.getMappingTestcase());
						exeInstanceObj.setTestcaseId(bddStepDefn.getMappingTestcase());
						exeInstanceObj.setTestDataKey(dataKey);
						exeInstanceObj.setScenarioId(featureId);
						exeInstanceObj.setScn_data_key_seq(String.valueOf(scn_data_key_seq));
						exeInstanceObj.setTc_data_key_seq(String.valueOf(tc_data_key_seq));
						exeInstanceObj.setScn_tc_exe_seq(String.valueOf(scn_tc_exe_seq));
						exeInstanceObj.setTc_phy_seq(String.valueOf(tc_phy_seq));
						inputsVo.addExecutionInstance(String.valueOf(instanceSequence),exeInstanceObj);
						exeInstanceList.add(exeInstanceObj);
						scn_tc_exe_seq++;
						instanceSequence++;
					}
					tc_phy_seq++;
				}
			}
			scn_data_key_seq++;
		}
	}


	/**
	 * An unknown scenario row is logged and yields a scenario with no fields set. A missing sheet
	 * is logged as an error.
	 */
	private ScenariosVO loadScenario(String scenarioId, String scenarioName, String id) {
		ScenariosVO scenario = new ScenariosVO();
		ExcelRows excelRows = new ExcelRows();
		Hashtable<String, String> row;

		try {
			excelRows = excelSheets.getScenarioRows(scenarioName, id);
			row = excelRows.getRow(0);
			if (null == row) {
				logger.error("Invalid Scenarios declared :: " + scenarioName + " : " + id);
			} else {

				scenario.setId(id);
				scenario.setName(row.get("SCENARIO NAME"));
				scenario.setDescription(row.get("SCENARIO DESCRIPTION"));

				// Get Scenario TestCase Data Reference
				if (null != (row.get("TEST DATA KEY"))) 
				{
					scenario.setDataKey(row.get("TEST DATA KEY").trim());
				}
				else
				{
					scenario.setDataKey("");
				}

				scenario.setPriority("1");
				if (null != row.get("SCENARIO VARIABLES")) {
					scenario.setEnvironmentVar(row.get("SCENARIO VARIABLES").replaceAll("(^\\s*|\\s*$)", ""));
						GlobalUtil.data.setScenarioVariablesMap("SCENARIOS_" + id, row.get("SCENARIO VARIABLES").replaceAll("(^\\s*|\\s*$)", ""));
				} else {
					scenario.setEnvironmentVar("");
				}

				// TEST CASES is split on ','. A "TC=keys" entry keeps its keys for the execution
				// instances.
				List < String > testcaseList = Arrays.asList(row.get("TEST CASES").replaceAll("(^\\s*|\\s*$)", "").split("\\s*,\\s*"));

				// create testcases and add to inputsVo
				if (inputsVo.getTestcases() == null) {
					inputsVo.setTestcases(new LinkedHashMap<>());
				}
				List<TestCaseVO> scenarioTests = loadTestcaseList(testcaseList);
				if (inputsVo.getExecutionInstances() == null) {
					inputsVo.setExecutionInstances(new LinkedHashMap<>());
				}
				buildExecutionInstances(scenarioId, testcaseList, scenario.getDataKey());

				// Add scenarioTestcases in inputs
				TestCaseList testcases = new TestCaseList();
				for (TestCaseVO test : scenarioTests) {
					testcases.addTestcase(test.getId());
				}
				if (inputsVo.getScenarioTestcaseMap() == null) {
					inputsVo.setScenarioTestcaseMap(new LinkedHashMap<>());
				}
				inputsVo.addToScenarioTestCaseMap(scenarioId, testcases);
				ItemValidator validator = new ItemValidator();
				validator.validateScenario(scenario);
			}

		} catch (SheetNotFoundException e) {
			ErrorLog.addError("Sheet Name " + scenarioName + " not found", "Scenarios", null);
		}

		return scenario;

	}

	/**
	 * Wraps one testcase named directly in a suite. Ids "SCENARIOS_GENERATED_1", "_2" and so on
	 * come from a per-instance counter, so each call creates a new scenario even for the same
	 * testcase.
	 */
	private ScenariosVO createGeneratedScenario(String testcase) {
		ScenariosVO scenario = new ScenariosVO();
		String scenarioId = "SCENARIOS_GENERATED_" + generatedScenarioCount++;
		scenario.setName(scenarioId);
		scenario.setId(scenarioId);
		scenario.setDescription("DEFAULT DESCRIPTION");
		scenario.setPriority("1");
		scenario.setDataKey("");

		List < String > testcaseList = new ArrayList < String > ();
		testcaseList.add(testcase);

		// create testcases and add to inputsVo
		if (inputsVo.getTestcases() == null) {
			inputsVo.setTestcases(new LinkedHashMap<>());
		}
		List<TestCaseVO> testcaseVoList = loadTestcaseList(testcaseList);
		if (inputsVo.getExecutionInstances() == null) {
			inputsVo.setExecutionInstances(new LinkedHashMap<>());
		}
		buildExecutionInstances(scenarioId, testcaseList, "");

		// Add scenarioTestcases in inputs
		TestCaseList testcases = new TestCaseList();
		for (TestCaseVO t : testcaseVoList) {
			testcases.addTestcase(t.getId());
		}
		if (inputsVo.getScenarioTestcaseMap() == null) {
			inputsVo.setScenarioTestcaseMap(new LinkedHashMap<>());
		}
		inputsVo.addToScenarioTestCaseMap(scenarioId, testcases);
		ItemValidator validator = new ItemValidator();
		validator.validateScenario(scenario);
		return scenario;
	}

	/**
	 * A name that is not a "Sheet_Id" pair is logged and yields an empty list. For CUSTOM, a
	 * single step whose action is the id is built without a sheet lookup, and the scenario data
	 * key is stored as its repo.
	 */
	private List<TestCaseVO> loadTestcases(String testcaseName, String scenarioDataKey) throws HasSpecialCharsException {
		List<TestCaseVO> allTests = new ArrayList<TestCaseVO>();
		NameIdPair testNameIdPair = null;
		try {
			testNameIdPair = new NameIdPair(testcaseName);
		} catch (WrongNameIdPairException e) {
			logger.error("Error processing the testcaseName" + testcaseName, e);
		}
		logger.debug("nameid pair is  " + testNameIdPair);
		if (testNameIdPair == null) {
			logger.error("Error processing the testcaseName" + testcaseName + " as testNameIdPair is null");
		} else {
			if (testNameIdPair.name.equalsIgnoreCase("CUSTOM")) {
				TestCaseVO test = new TestCaseVO();
				test.setId(testNameIdPair.id);
				test.setName(testNameIdPair.id);
				test.setTitle(testNameIdPair.name);
				test.setRepo(scenarioDataKey);
				ObjectsVO obj = new ObjectsVO();
				obj.setAction(testNameIdPair.id);

				test.addObject(obj);
				allTests.add(test);
			} else {
				ExcelRows excelRows = excelSheets.getTestCaseRows(testNameIdPair.getName(), testNameIdPair.getId());


				Hashtable<String, String> row = excelRows.getRow(0);
				String errorMessage = "Errors in the Input Files,Please check the Excel Error File!";
				boolean blacklistTestCase = false;
				if (null == row) {
					logger.error("Invalid TestCase declated :: "
							+ testNameIdPair.getName() + " : " + testNameIdPair.getId());
				} else {
			
					//Implementation if test case name is empty

					if(null!=row.get("TEST CASE NAME") && row.get("TEST CASE NAME").isEmpty()){
						ErrorLog.addError("TEST CASE NAME "+testNameIdPair+" is empty and therefore is skipped !" , "TCM", null);
						logger.info(testNameIdPair+ " will not be executed as it has a blank TestCase Name!");
						logger.console(errorMessage);
						blacklistTestCase = true;
					} 
					
					// A blacklisted testcase adds an error with its reason here; only a blank TEST
					// CASE NAME stops loading.
					String blackListReason=null;
					BlacklistEntry temp= new BlacklistEntry("Testcase", testNameIdPair.getName()+"_"+testNameIdPair.getId(), "TEMP") ;
						for(BlacklistEntry entry:TestCaseSheetValidator.errors) {
							if(entry.equals(temp)) blackListReason=entry.getReason();
						}
						
					if(TestCaseSheetValidator.errors.contains(temp)) {

							ErrorLog.addError("TEST CASE NAME " + testNameIdPair + "is skipped" + "Reason" + blackListReason,
								"TCM", null);
					}	

					//Execute and add Objects to test case only if blacklistTestCase is false
					if(!blacklistTestCase){
						List<TestCaseVO> list = loadTestcaseRows(testcaseName, scenarioDataKey, testNameIdPair);
						if (list != null) allTests.addAll(list);
					}
				}
			}
		}
		return allTests;
	}

	private List<TestCaseVO> loadTestcaseRows(String testcaseName, String scenarioDataKey, NameIdPair testNameIdPair) {
		String repositoryName = "";
		String page = "";

		Map<Integer, String> testDataMap = new LinkedHashMap<Integer, String>();
		Map<Integer, String> exepectedResultMap = new LinkedHashMap<Integer, String>();
		TestCaseVO testTemplate = new TestCaseVO();
		ObjectsVO testStep;

		if(testNameIdPair.getName()!=null && !testNameIdPair.getName().equals("")) {
			currentTestcaseId=testNameIdPair.getName();
		}

		ExcelRows excelRows = excelSheets.getTestCaseRows(testNameIdPair.getName(), testNameIdPair.getId());
		Hashtable<String, String> row=excelRows.getRow(0);
		// The id drops any "=keys" suffix: "Login_1=2;3" becomes "Login_1".
		if (testcaseName.contains("=")) {
			testTemplate.setId(testcaseName.substring(0, testcaseName.indexOf('=')));
		}else {
			testTemplate.setId(testcaseName);
		}
		testTemplate.setName(row.get("TEST CASE NAME"));
		List<TestStepData> teststepDataList = new ArrayList<>();
		for (int index = 0; index < excelRows.size(); index++) {
			// Data row 0 is numbered 2 here. The number goes into DirectRef repository ids, so
			// each step row gets its own id.
			excelRowNumber = index + 2;
			TestStepData testStepData = new TestStepData();
			testStepData.setTestStepIndex(index);
			row = excelRows.getRow(index);
			
            // These values are sticky: a blank OR, TC ID, PAGE or ELEMENT REF cell keeps the last
            // non-blank value. The first three are static, so they carry over from earlier
            // testcases and from other parser instances.
            if (row.get("OR") != null && !row.get("OR").equals("") ) {
                objectRepositoryName = row.get("OR");
            }
            
            if (row.get("TC ID") != null && !row.get("TC ID").equals("") ) {
                testcaseSourceId = row.get("TC ID");
            }

            if (row.get("PAGE") != null && !row.get("PAGE").equals("") ) {
                pageName = row.get("PAGE");
            }
 
            if (row.get("ELEMENT REF") != null && !row.get("ELEMENT REF").equals("")) {
                elementRef = row.get("ELEMENT REF");
              }
			
			testStep = toObjectsVo(row, repositoryName, page);

			// A step flagged IGNORE TESTCASE drops the whole testcase
			if (testStep.getFlags() != null && "IGNORE TESTCASE".equalsIgnoreCase(testStep.getFlags())) {
				return null;
			}
			// A step flagged IGNORE TESTSTEP is skipped
			if (testStep.getFlags() != null && "IGNORE TESTSTEP".equalsIgnoreCase(testStep.getFlags())) {
				continue;
			}

            if (testStep.getData()!=null && testStep.getData().startsWith("$ENV") && environmentValues.containsKey("ENV")) {
                testStep.setData(replaceEnvPlaceholder(testStep.getData()));
            }
			if (testStep.getExpectedResult().startsWith("$ENV") && environmentValues.containsKey("ENV")) {
				testStep.setExpectedResult(replaceEnvPlaceholder(testStep.getExpectedResult()));
			}

			//Run the below only if TDM reference exist in data and expected result in TC and Scenario correspond a Key
			if(scenarioDataKey != null && !scenarioDataKey.isEmpty()){
				// Scenario key "FIELD3", "ER3", "Field3" or "er3" gives index "3". A key with
				// other casing or no such prefix, e.g. "3", leaves the references as written.
				Pattern pattern = Pattern.compile("^(?:FIELD|ER|Field|Er|field|er)(.*)$");
				Matcher matcher = pattern.matcher(scenarioDataKey);
				String scenarioDataKeyIndex = null;
				while(matcher.find()){
					scenarioDataKeyIndex = matcher.group(1);
				}
				if(scenarioDataKeyIndex!= null && !scenarioDataKeyIndex.isEmpty()){
					testStep.setData(replaceScenarioDataKey(testStep.getData(), scenarioDataKeyIndex));
					testStep.setExpectedResult(replaceScenarioDataKey(testStep.getExpectedResult(), scenarioDataKeyIndex));
				}
			}
			Hashtable<String, String> testVals;
			boolean isRest = testStep.getAction().startsWith("REST");
			if (isRest) {
				testVals = loadRestTestData(testStep.getData());
				applyRestService(testVals, testStep);
			} else {
				try {
					// Only references starting with '$' are looked up. Lookup failures are logged
					// at debug, and the step keeps its text.
					if (testStep.getData().startsWith("$") || testStep.getExpectedResult().startsWith("$")) {
						if (testStep.getData().startsWith("$")) {
							testStepData.setTestData(buildTestDataMap(testStep.getData(), "FIELD"));
							testDataMap.put(index, testStep.getData());
						}

						if (testStep.getExpectedResult().startsWith("$")) {
							testStepData.setExpectedResult(buildTestDataMap(testStep.getExpectedResult(), "ER"));
							exepectedResultMap.put(index, testStep.getExpectedResult());
						}
					}
				} catch (Exception e) {
					logger.debug("TDM Key reference error");
				}
				// CALLTESTCASE data names the called testcase as "Sheet_Id". Its rows are inlined
				// here as plain steps, without flag, environment or data-key handling. A
				// CALLTESTCASE inside it is not expanded further.
				if (!"CALLTESTCASE".equalsIgnoreCase(testStep.getAction())) {
					testTemplate.addObject(testStep);
				} else {
					try {
						NameIdPair tcPair = new NameIdPair(testStep.getData());
						List<ObjectsVO> callObjs = loadCallTestcaseObjects(tcPair.getName(), tcPair.getId());
						for(ObjectsVO ob:callObjs){
							testTemplate.addObject(ob);
						}
					} catch (WrongNameIdPairException e) {
						logger.error("Exception in ControlTestCase  " + e);
					}
				}
			}
			teststepDataList.add(testStepData);
		}
	
		// maxItems is the number of copies expandTestcases makes.
		int maxItems = maxDataCount(testDataMap, exepectedResultMap);

		if(maxItems==-1) {
		    System.exit(0);
			ErrorLog.addError("Mismatch between size of test data and expected result in "+testcaseName+" test case","TCM", null);
		}
		return expandTestcases(testTemplate, maxItems, teststepDataList, scenarioDataKey);
	}

	/**
	 * Example: "$ENV.URL.qa" with environment "prod" gives "$ENV.URL.prod". Only the first three
	 * dot-separated parts are kept, so the input needs at least three.
	 */
	private String replaceEnvPlaceholder(String input){
		String[] array = input.split("\\.");
		array[2] = environmentName;
		StringBuilder sb = new StringBuilder();
		sb.append(array[0]);
		sb.append(".");
		sb.append(array[1]);
		sb.append(".");
		sb.append(array[2]);
		return sb.toString();
	}

	/**
	 * Example: data "$Login.K1.FIELD1,FIELD2" and expected "$Login.K1.ER1,ER2,ER3" give 3. Empty
	 * maps give 1, and the result is never below 1.
	 */
	private int maxDataCount(Map<Integer, String> testData, Map<Integer, String> expectedResult) {

		int max = 1;
		int count =0;


		for (Map.Entry<Integer, String> entry : testData.entrySet()) {
			count = (entry.getValue().split("\\s*,\\s*")).length;
			if(count>max) {
				max = count;
			}

		}
		for (Map.Entry<Integer, String> entry : expectedResult.entrySet()) {
			count = (entry.getValue().split("\\s*,\\s*")).length;

			if(count>max) {
				max = count;
			}

		}
		return max;
	}

	private String replaceScenarioDataKey(String data, String scenarioDataKeyIndex) {
		// Example: with index "3", "$Login.K1.FIELD1" becomes "$Login.K1.FIELD3". Group 2 is the
		// field ("FIELD1") and group 3 the part after the prefix ("1").
		Pattern pattern = Pattern.compile("(\\$[^\\{\\}]+\\.[^\\{\\}]+\\.((?:FIELD|ER|Field|Er|field|er)(.*)))");
		Matcher matcher = pattern.matcher(data);
		while(matcher.find()){
			String field = matcher.group(2);
			String updatedField = field.replace(matcher.group(3), scenarioDataKeyIndex);
			data = matcher.group(1);
			data = data.replace(field, updatedField);
		}
		return data;
	}

	/**
	 * Makes count copies of the template. Copy i takes the i-th key of each '$' step's map, so
	 * with FIELD1,FIELD2 copy 0 holds "$Login.K1.FIELD1" and copy 1 "$Login.K1.FIELD2". The step
	 * keeps the reference key, not the cell value. A copy past a shorter list, or a step whose map
	 * is null, keeps its original reference.
	 */
	private List<TestCaseVO> expandTestcases(TestCaseVO testTemplate, int count, List<TestStepData> teststepDataList, String scenarioDataKey) {
		List<TestCaseVO> testCaseVOList = new ArrayList<>();
		for(int iCounter=0; iCounter<count ; iCounter++)
		{
			// A deep clone, so edits made to one copy's steps do not reach the template or the
			// other copies.
			TestCaseVO test = cloneTestcase(testTemplate);
			List<ObjectsVO> testSteps = test.getObjects();
			for(int stepIndex = 0; stepIndex < test.getObjects().size(); stepIndex++) {
				ObjectsVO obj =  testSteps.get(stepIndex);
				try {
					if (obj.getData().startsWith("$")) {
						obj.setData(new ArrayList<>(teststepDataList.get(stepIndex).getTestData().keySet()).get(iCounter));
					}
				} catch (NullPointerException e) {
					logger.debug("NPE due to TDM Key reference error");
				} catch (IndexOutOfBoundsException e){

				}
				try {
					if (obj.getExpectedResult().startsWith("$")) {

						obj.setExpectedResult(new ArrayList<>(teststepDataList.get(stepIndex).getExpectedResult().keySet()).get(iCounter));
					}
				} catch (NullPointerException e) {
					logger.debug("NPE due to TDM Key reference error");
				}catch (IndexOutOfBoundsException e){

				}

				resolveLocators(obj, scenarioDataKey);
			}
			// Example: count 2 gives "Login_1#0" and "Login_1#1"; a single copy keeps its id.
			if(count>1) {
				test.setId(test.getId()+"#"+iCounter);
			}
			testCaseVOList.add(test);
		}
		return testCaseVOList;
	}

	private TestCaseVO cloneTestcase(TestCaseVO test) {
		return cloner.deepClone(test);
	}

	private void resolveLocators(ObjectsVO obj, String scenarioDataKey) {
		List<LocatorsVO> locs;
		logger.debug("Action: "+obj.getAction()+", RN: "+objectRepositoryName+", Key: "+elementRef);
			locs = new ArrayList<LocatorsVO>();

			// Locators are resolved only for named repositories other than Custom and Service.
			if (objectRepositoryName != null && objectRepositoryName!="" && !"Custom".equalsIgnoreCase(objectRepositoryName)&& !"Service".equalsIgnoreCase(objectRepositoryName)) {
				try {
					if (!"DirectRef".equalsIgnoreCase(objectRepositoryName)) {
						// The repository map is keyed by repository name twice, then by element
						// ref. Any miss is logged at debug.
						Map<String, Map<String, Map<String, String>>> sheetToPageMap = excelSheets.objectRepoMap
								.get(objectRepositoryName);
						Map<String, Map<String, String>> pageToElementsMap = sheetToPageMap.get(objectRepositoryName);
						Map<String, String> row = pageToElementsMap.get(elementRef);

						obj.setValue(Arrays.asList(row.get("ELEMENTVALUE")));
						obj.setType(row.get("ELEMENT"));

						List<String> headers = new ArrayList<String>();
						headers.add("HTMLID");
						headers.add("XPATH");
						headers.add("CSS SELECTOR");
						headers.add("CLASSNAME");
						headers.add("PREDICATE");
						headers.add("ELEMENTNAME");
						headers.add("TAGNAME");
						headers.add("LINKTEXT");
						headers.add("PARTIAL LINKTEXT");
						headers.add("NAME");
						headers.add("ACCESSIBILITYID");
						headers.add("UI_AUTOMATION");
						headers.add("IOS_PREDICATE_STRING");
						headers.add("IOS_CLASS_CHAIN");
						// Each locator column present in the row becomes a key/value pair in the
						// order above, followed by DYNAMIC PROPERTY.
						for (String header: headers) {
							String rowVal = row.get(header);
							if(rowVal != null) {
								LocatorsVO loc = createLocator(header, row.get(header));
								if (loc != null) {
									locs.add(loc);
								}
							}
						}
						if (row.get("DYNAMIC PROPERTY") != null) {
							String dynamicProperty = resolveDynamicProperty(row.get("DYNAMIC PROPERTY"), scenarioDataKey);
							LocatorsVO loc = createLocator("DYNAMIC PROPERTY", dynamicProperty);
							if (loc != null) {
								locs.add(loc);
							}
						}

					} else {
						String eleref = resolveDirectRef(elementRef, obj);
						if (eleref != null) {
							String dynamicProperty = resolveDynamicProperty(eleref, scenarioDataKey);
							LocatorsVO loc = createLocator("DYNAMIC PROPERTY", dynamicProperty);
							if (loc != null) {
								locs.add(loc);
							}
						}
					}
				} catch (Exception e) {
					logger.debug("Element " + obj.getObjectRepositoryId() + "  not available in OR sheet");
				}
			}
	}

	private String resolveDynamicProperty(String dynamicororrefvariable, String scenarioDataKey) {
		String dynamicProperty = dynamicororrefvariable;
		// Matches references wrapped in two or three braces, e.g. "{{$Login.K1.FIELD1}}". With
		// scenario key "FIELD2" the inner reference becomes "$Login.K1.FIELD2". Without a usable
		// scenario key the property is returned unchanged.
		Pattern pattern = Pattern.compile("\\{{2,3}(\\$[^\\{\\}]+\\.[^\\{\\}]+\\.([^\\{\\}]+))\\}{2,3}");
		Matcher matcher = pattern.matcher(dynamicProperty);
		while(matcher.find()) {
			String tdmReference = matcher.group(1);
			if (scenarioDataKey != null && !scenarioDataKey.isEmpty()) {
				Pattern indexPattern = Pattern.compile("^(?:FIELD|ER|Field|Er|field|er)(.*)$");
				Matcher indexPatternMatcher = indexPattern.matcher(scenarioDataKey);
				String scenarioDataKeyIndex = null;
				while (indexPatternMatcher.find()) {
					scenarioDataKeyIndex = indexPatternMatcher.group(1);
				}
				if (scenarioDataKeyIndex != null && !scenarioDataKeyIndex.isEmpty()) {
					tdmReference = replaceScenarioDataKey(tdmReference, scenarioDataKeyIndex);
					dynamicProperty = dynamicProperty.replace(matcher.group(1), tdmReference);
				}
			}
		}
		return dynamicProperty;
	}

	private String resolveDirectRef(String directRef, ObjectsVO obj) {
		// Text before the first "::" names the locator type. "xpath::", "htmlid::", "name::" and
		// "classname::" references come back unchanged, and so do those with an unknown prefix
		// such as "css::".
		Pattern pattern = Pattern.compile("([^\\:\\:]*)\\:\\:(.*)");
		Matcher matcher = pattern.matcher(directRef);
		String[] propertyString = new String[2];
		if (matcher.find()) {
			propertyString[0] = matcher.group(1);
			propertyString[1] = matcher.group(2);
			switch (propertyString[0].toLowerCase()) {
				case "xpath": {
					return directRef;
				}
				case "htmlid": {
					return directRef;
				}
				case "name": {
					return directRef;
				}
				case "classname": {
					return directRef;

				}
			}
		} else {
			// Without "::" the type is inferred. Any '/' gives xpath ("//div" becomes
			// "xpath:://div"). An identifier starting with a letter gives htmlid ("login-btn"
			// becomes "htmlid::login-btn"). Anything else gives classname ("1abc" becomes
			// "classname::1abc").
			Matcher matcherdirectref = Pattern
					.compile("^[A-Za-z][\\w\\_\\:\\.\\-]*$")
					.matcher(directRef);
			Matcher matcherdirectrefxpath = Pattern.compile(".*\\/.*").matcher(directRef);
			if (matcherdirectrefxpath.find()) {
				directRef = "xpath::" + directRef;
			} else if (matcherdirectref.find()) {
				directRef = "htmlid::" + directRef;
			} else {
				directRef = "classname::" + directRef;
			}
		}
		return directRef;
	}

	private LocatorsVO createLocator(String locType, String locValue) {
		LocatorsVO loc = new LocatorsVO();

		loc.setKey(locType);
		loc.setValue(locValue);
		return loc;
	}

	private List<ObjectsVO> loadCallTestcaseObjects(String scenarioName, String scenarioId) {
		ExcelRows excelRows = excelSheets.getTestCaseRows(scenarioName, scenarioId);
		List<ObjectsVO> callTCobjs = new ArrayList<ObjectsVO>();
		Hashtable<String, String> row;
		ObjectsVO obj;

		for (int rowCounter = 0; rowCounter < excelRows.size(); rowCounter++) {
			row = excelRows.getRow(rowCounter);

			obj = toObjectsVo(row, "", "");
			callTCobjs.add(obj);
		}
		return callTCobjs;
	}

	//To build testcase data Map for data key
	private Map<String, String> buildTestDataMap(String dataReference, String columnHeader) {
		Map < String, String > testDataMap = new LinkedHashMap < String, String > ();
		String[] dataReferenceSplit;
		String dataReferenceSeparator = "\\.";
		String multiDataSeparator = "\\,";
		String all = "ALL";
		Hashtable<String, String> row;
		String pageName, key;
		String dollar = "$";
		if (dataReference.startsWith(dollar)) {
			dataReference = dataReference.replaceFirst(dollar, "");
			String[] fieldNames;
			// Example: "$Login.K1.ALL" with columnHeader "FIELD" maps every column of row K1 whose
			// upper-cased header contains FIELD, KEY excluded, e.g. "$Login.K1.FIELD1" and
			// "$Login.K1.FIELD2" to their cell values.
			if (dataReference.toUpperCase().endsWith(all)) {
				dataReferenceSplit = dataReference.split("\\s*" + dataReferenceSeparator + "\\s*");
				pageName = dataReferenceSplit[0];
				key = dataReferenceSplit[1];
				row = excelSheets.getPageRows(pageName, key).getRow(0);
				if (row == null)
					return null;
				for (Map.Entry < String, String > entry: row.entrySet()) {
					if (!entry.getKey().equals("KEY") && entry.getKey().toUpperCase().contains(columnHeader)) {
						String value = entry.getValue();
						String newKey = dataReference.replace(all, entry.getKey());
						if (entry.getValue().isEmpty()) {
							value = "";
						}
						testDataMap.put(dollar + newKey, value);
					}
				}
			} else {
				dataReferenceSplit = dataReference.split("\\s*" + dataReferenceSeparator + "\\s*");
				pageName = dataReferenceSplit[0];
				key = dataReferenceSplit[1];
				row = excelSheets.getPageRows(pageName, key).getRow(0);

				// Explicit form: "$Login.K1.FIELD1,FIELD2" takes both fields from row K1. A
				// missing row or column returns null, and a missing column is also written to the
				// error log.
				fieldNames = dataReferenceSplit[2].split("\\s*" + multiDataSeparator + "\\s*");
				for (String fieldName: fieldNames) {
					if (row == null)
						return null;
					else if (row.get(fieldName) == null) {
						ErrorLog.addError("No column exists with \"" + fieldName + "\" column name in \"" + key + "\" row in \"" + pageName + "\" sheet", "TDM sheet", null);
						return null;
					} else
						testDataMap.put(dollar + dataReferenceSplit[0] + "." + dataReferenceSplit[1] + "." + fieldName, row.get(fieldName));
				}
			}
		}

		return testDataMap;
	}

	/**
	 * Example: with QUERY_PARAM1 "{id}" and QUERY_VALUE1 "42", SERVICE "users/{id}" becomes
	 * "users/42". Only segments starting with '{' are substituted.
	 */
	public void applyRestService(Hashtable<String, String> testVals, ObjectsVO obj) {
		Set<String> keys = testVals.keySet();
		HashMap<String,String> inputs = new HashMap<>();
		HashMap<String,String> outputs = new HashMap<>();
		for(String key : keys){
			if(key.equals("SERVICE")){
				String [] params = testVals.get(key).split("/");
				String queryParam = "QUERY_PARAM";
				String queryValue = "QUERY_VALUE";
				int countQueryParams = 0;
				// Counts QUERY_PARAM1, QUERY_PARAM2 and so on up to the first missing index. With
				// 1, 2 and 4 present, only 1 and 2 are used.
				int j = 1;
				while(null!=testVals.get(queryParam + j))
				{
					countQueryParams++;j++;
				}
				for(int i=0; i<params.length; i++){
					if(params[i].startsWith("{")) {
						for (int k = 1; k <= countQueryParams; k++) {
							if (params[i].equals(testVals.get(queryParam + k))) {
								params[i] = testVals.get(queryValue + k);
							}
						}
					}
				}
				// The last segment is split on '='. "items?a={p}&b=2" gives ["items?a", "{p}&b",
				// "2"], and "{p}" is replaced before '&'. With {p} mapped to "x" the result is
				// "items?a=x&b=2".
				if(params[params.length-1].contains("=")){
					String [] getParams = params[params.length-1].split("=");
					for(int i=0; i<getParams.length; i++) {
						if (getParams[i].startsWith("{")) {
							if(getParams[i].contains("&")){
								String [] tempArr = getParams[i].split("&");
								if(tempArr[0].startsWith("{") && tempArr[0].endsWith("}")){
									for (int k = 1; k <= countQueryParams; k++) {
										if (tempArr[0].equals(testVals.get(queryParam + k))) {
											tempArr[0] = testVals.get(queryValue + k);
										}
									}
								}
								getParams[i] = tempArr[0] + "&" + tempArr[1];
								j++;
							}else{
                                for (int k = 1; k <= countQueryParams; k++) {
                                        if (getParams[i].equals(testVals.get(queryParam + k))) {
                                            getParams[i] = testVals.get(queryValue + k);
                                        }
                                }
                            }
						}
					}
					params[params.length-1] = Arrays.toString(getParams).replace(", ", "=").replaceAll("[\\[\\]]", "");
				}
				String service = Arrays.toString(params).replace(", ", "/").replaceAll("[\\[\\]]", "");
				obj.setService(service);
			}
			if(key.startsWith("INPUT_PARAM")){
				String [] inputKey = key.split("INPUT_PARAM");
				String inputValkey = "INPUT_VALUE" + inputKey[1];
				inputs.put(testVals.get(key), testVals.get(inputValkey));
			}
			if(key.startsWith("OUTPUT_PARAM")){
				String [] inputKey = key.split("OUTPUT_PARAM");
				String outputValkey = "OUTPUT_VALUE" + inputKey[1];
				outputs.put(testVals.get(key) , testVals.get(outputValkey));
			}
		}
	}

	/**
	 * "$Users.K1" reads sheet "Users", key "K1". Any failure, including fewer than two parts or a
	 * missing row, is logged and yields null.
	 */
	private Hashtable<String, String> loadRestTestData(String msdKey) {
		String msdKeySep = "\\.";
		String argMsdKey = msdKey;
		msdKey = msdKey.replace("$", "");
		String[] msdKeysplit = msdKey.split("\\s*" + msdKeySep + "\\s*");
		Hashtable<String, String> row;
		String onlyMsdKey = "";
		try{
			if(msdKeysplit[1] != null){
				onlyMsdKey = msdKeysplit[1];
			}

			row = excelSheets.getTestDataByKeys(msdKeysplit[0], onlyMsdKey).getRow(0);
			return enrichServiceRow(row);
		} catch (Exception e){
			logger.error("Testdata reference is null for' " + argMsdKey + "' in TCM sheet");
			return null;
		}
	}

	private Hashtable<String, String> enrichServiceRow(Hashtable<String, String> row) {
		String serviceCode = row.get("SERVICE_CODE");
		Hashtable<String, String> serviceConfigRows = excelSheets.getServiceConfigRows("ServiceConfig", "SERVICE_CODE", serviceCode).getRow(0);
		String serverId = serviceConfigRows.get("SERVER_ID");
		Hashtable<String, String> serverConfigRows = excelSheets.getServiceConfigRows("ServerConfig", "SERVER_ID", serverId).getRow(0);
		// Merge order sets precedence: ServerConfig columns override ServiceConfig columns, which
		// override the TDM row. The link columns SERVICE_CODE and SERVER_ID are removed
		// afterwards.
		row.putAll(serviceConfigRows);
		row.putAll(serverConfigRows);
		row.remove("SERVICE_CODE");
		row.remove("SERVER_ID");
		return row;
	}

	/**
	 * FLAGS defaults to "", and CONTROL FLOW is upper-cased, or "" when absent.
	 */
	private ObjectsVO toObjectsVo(Hashtable < String, String > row, String repositoryName, String page) {
		ObjectsVO objectsVo = null;
		String action;
		String expResult;
		String testData;
		String element;
		String description;
		String controlFlow;
		String priority;
		String serviceConfig;
		String serviceSource;

		action = row.get("ACTION");
		expResult = row.get("EXPECTED RESULT");
		testData = row.get("TEST DATA");
		element = row.get("ELEMENT REF");
		description = row.get("DESCRIPTION");
		priority = row.get("PRIORITY");
		serviceConfig = row.get("SERVICE CONFIG");
		serviceSource = row.get("SERVICE SOURCE");

		controlFlow=row.get("CONTROL FLOW"); 
		if(controlFlow == null) controlFlow = "";
		else controlFlow = controlFlow.toUpperCase();

		objectsVo = new ObjectsVO();
		objectsVo.setAction(action);
		objectsVo.setDescription(description);
		objectsVo.setPriority(priority);
		objectsVo.setServiceConfig(serviceConfig);
		objectsVo.setServiceSource(serviceSource);
		objectsVo.setData(testData);
		objectsVo.setExpectedResult(expResult);
		
		if (row.get("FLAGS") != null) {
			objectsVo.setFlags(row.get("FLAGS"));
		} else {
			objectsVo.setFlags("");
		}

		objectsVo.setControlFlow(controlFlow);
		// Repository id forms. Custom or Service gives "#Custom#" or "#Service#". A DirectRef row
		// gives "#<sheet>_<TC ID>.<row>.DirectRef#", mapped to its element ref. Any other row with
		// an element gives "#<OR>.<PAGE>.<element>#". OR and PAGE come from the sticky static
		// values. putIfAbsent keeps the first value seen for an id.
		if ("Custom".equalsIgnoreCase(objectRepositoryName) || objectRepositoryName.equalsIgnoreCase("Service")) {
			objectsVo.setObjectRepositoryId("#" + objectRepositoryName + "#");
			repositoryIdMap.putIfAbsent(objectsVo.getObjectRepositoryId(), objectsVo.getObjectRepositoryId());
		} else {
			if("DirectRef".equalsIgnoreCase(row.get("OR")) ){
				objectsVo.setObjectRepositoryId("#"+currentTestcaseId+"_"+testcaseSourceId+"."+excelRowNumber+".DirectRef#");
				repositoryIdMap.putIfAbsent(objectsVo.getObjectRepositoryId(), row.get("ELEMENT REF"));}
			else if(!(" ".equalsIgnoreCase(element)) && !(element.isEmpty()) && !("".equalsIgnoreCase(element))){
				objectsVo.setObjectRepositoryId("#" + objectRepositoryName + "." + pageName + "." + element + "#");
				repositoryIdMap.putIfAbsent(objectsVo.getObjectRepositoryId(), objectsVo.getObjectRepositoryId());}
		}

		return objectsVo;
	}

	/**
	 * Loads each testcase once per scenario data key. Names with special characters are skipped.
	 */
	public List<TestCaseVO> loadScenarioTestcases(List<String> testcases, String scenarioDataKey) {
		List<TestCaseVO> scenarioTestcases = new ArrayList<>();
		String[] datakeys = scenarioDataKey.split("\\s*;\\s*");
		for (String dataKey : datakeys){
			String tempDataKey = dataKey;
			for (String testcase : testcases) {
				String[] testcasefieldNameSplit = testcase.split("=");
				if(testcasefieldNameSplit.length ==2) {
					testcase = testcasefieldNameSplit[0];
				}else{
					testcase = testcasefieldNameSplit[0];
					dataKey = tempDataKey;
				}
				List<TestCaseVO> x = null;
				try {
					x = loadTestcases(testcase.trim(), dataKey);
				} catch (HasSpecialCharsException e) {
					continue;
				}

				for (int i = 0; i < x.size(); i++) {
					TestCaseVO testcaseObj = x.get(i);
					NameIdPair testNameIdPair = null;

					try {
						testNameIdPair = new NameIdPair(testcase);
					} catch (WrongNameIdPairException e) {
						logger.error("Error processing the testcaseName" + testcase);
					}

					// Example: "Login_1" with key "2" is stored as "Login_1#2". CUSTOM testcases
					// and empty keys keep their ids.
					if (dataKey != null && !dataKey.isEmpty() && testNameIdPair != null && !"CUSTOM".equalsIgnoreCase(testNameIdPair.name)) {
						String testcaseName = testcase + "#" + dataKey;
						testcaseObj.setId(testcaseName);
						inputsVo.addTestcase(testcaseName, testcaseObj);
						scenarioTestcases.add(testcaseObj);
					} else {
						inputsVo.addTestcase(testcaseObj.getId(), testcaseObj);
						scenarioTestcases.add(testcaseObj);
					}
				}
			}
		}
		return scenarioTestcases;
	}

	public List<ExecutionInstanceVO> buildExecutionInstances(String scenarioId, List<String> testcases, String scenarioDataKey) {
		List<ExecutionInstanceVO> exeInstanceList = new ArrayList<>();
		ExecutionInstanceVO exeInstanceObj = null;
		int tc_data_key_seq;
		int tc_phy_seq = 1;
		int scn_tc_exe_seq = 1;
		int phy_scn_seq = 1;
		String[] datakeys = scenarioDataKey.split("\\s*;\\s*");
		int scn_data_key_seq;

		if(datakeys.length == 1) {
			scn_data_key_seq = 0;
		}else{
			scn_data_key_seq = 1;
		}

		// Sequences for one scenario. scn_data_key_seq is 0 when the raw key string has a single
		// entry, an empty key included, and counts from 1 otherwise. It is decided before range
		// expansion, so "1 TO 3" alone yields 0, 1, 2. scn_tc_exe_seq runs on across all data
		// keys. tc_phy_seq restarts for each data key and counts testcase positions.
		// instanceSequence is shared with addBddExecutionInstances and only grows, so instance
		// keys never repeat within this parser. Example: key "1;2" with testcases "TC_1, TC_2=5"
		// gives (TC_1, key 1, exe 1, phy 1), (TC_2, key 5, exe 2, phy 2), (TC_1, key 2, exe 3, phy
		// 1), (TC_2, key 5, exe 4, phy 2).
		for (String dataKey : expandDataKeyRange(scenarioDataKey)) {
			String tempDataKey = dataKey;
			tc_phy_seq = 1;
			for (String testcase : testcases) {
				testcase = testcase.trim();
				if (testcase.isEmpty()) {
					continue;
				}
				exeInstanceObj = null;
				String[] testcasefieldNameSplit = testcase.split("=");
				// "TC=keys" form: one instance per expanded key of the testcase itself, with
				// tc_data_key_seq counting from 1. The split must give exactly two parts, so
				// "A=B=C" takes the plain branch with testcase "A". That branch uses the
				// scenario's data key with tc_data_key_seq 0.
				if (testcasefieldNameSplit.length == 2) {
					tc_data_key_seq = 1;
					testcase = testcasefieldNameSplit[0];
					String testcaseDataKeys = testcasefieldNameSplit[1];
					for (String testDataKey : expandDataKeyRange(testcaseDataKeys)) {
						exeInstanceObj = new ExecutionInstanceVO();
						exeInstanceObj.setTestcaseId(testcase);
						exeInstanceObj.setTestDataKey(testDataKey);
						exeInstanceObj.setScenarioId(scenarioId);
						exeInstanceObj.setScn_data_key_seq(String.valueOf(scn_data_key_seq));
						exeInstanceObj.setScn_tc_exe_seq(String.valueOf(scn_tc_exe_seq));
						exeInstanceObj.setTc_data_key_seq(String.valueOf(tc_data_key_seq));
						exeInstanceObj.setScn_phy_seq(String.valueOf(phy_scn_seq));
						exeInstanceObj.setTc_phy_seq(String.valueOf(tc_phy_seq));
						inputsVo.addExecutionInstance(String.valueOf(instanceSequence), exeInstanceObj);
						exeInstanceList.add(exeInstanceObj);
						scn_tc_exe_seq++;
						tc_data_key_seq++;
						instanceSequence++;
					}
				} else {
					testcase = testcasefieldNameSplit[0];
					dataKey = tempDataKey;
					tc_data_key_seq = 0;
					exeInstanceObj = new ExecutionInstanceVO();
					exeInstanceObj.setTestcaseId(testcase);
					exeInstanceObj.setTestDataKey(dataKey);
					exeInstanceObj.setScenarioId(scenarioId);
					exeInstanceObj.setScn_data_key_seq(String.valueOf(scn_data_key_seq));
					exeInstanceObj.setTc_data_key_seq(String.valueOf(tc_data_key_seq));
					exeInstanceObj.setScn_tc_exe_seq(String.valueOf(scn_tc_exe_seq));
					exeInstanceObj.setTc_phy_seq(String.valueOf(tc_phy_seq));
					inputsVo.addExecutionInstance(String.valueOf(instanceSequence), exeInstanceObj);
					exeInstanceList.add(exeInstanceObj);
					scn_tc_exe_seq++;
					instanceSequence++;
				}
				tc_phy_seq++;
			}
			scn_data_key_seq++;
		}
		return exeInstanceList;
	}

	/**
	 * Loaded without a scenario data key and stored under the id before any '='. Blank names and
	 * names with special characters are skipped.
	 */
	public List<TestCaseVO> loadTestcaseList(List<String> testcases) {

		List<TestCaseVO> testcaseList = new ArrayList<>();

		for (String testcase : testcases) {
			testcase = testcase.trim();
			if (testcase.isEmpty()) {
				continue;
			}
			try {
				testcaseList.addAll(loadTestcases(testcase.trim(), null));

				for (TestCaseVO testcaseObj : testcaseList) {

					String pureTestcaseId = testcaseObj.getId();
					if (testcaseObj.getId().contains("=")) {
						pureTestcaseId = testcaseObj.getId().substring(0, testcaseObj.getId().indexOf('='));
					}

					inputsVo.addTestcase(pureTestcaseId, testcaseObj);
				}
			} catch (HasSpecialCharsException e) {
				continue;
			}
		}

		return testcaseList;
	}

	public static String buildLogPath(){

		logFilePath=PropertiesCache.get("input.path") + File.separator + "cats-data-logs_" +
				 DateUtil.currentTimestamp() + ".xlsx";

	return logFilePath;

	}

	/**
	 * Resolves the TCM, TDM and ORM inputs. By default they come from properties, using only the
	 * first ';' entry of tdm.path and orm.path. A TCM directory yields the last .xlsm listed. TDM
	 * and ORM directories yield every .xlsx joined with ';'. With CSV parsing only files ending in
	 * TempFile.xlsx are taken; otherwise those files are excluded, in the default branch only.
	 */
	private boolean initInputFiles(String dataFilesPath) throws IOException {
		boolean ret = false;
		String multipleORMPath=null;
		String multipleTDMPath=null;
        String inputPath = PropertiesCache.get("input.path");
        logFilePath = buildLogPath();

        //Checking TDM data files, find the first tdm file if more than one are found
		AtomicInteger atomicIntegerTDM = new AtomicInteger(0);
		AtomicInteger atomicIntegerORM = new AtomicInteger(0);
		try {
			if(Launcher.csvParsing) {
				CSVToXLSTransform.transform();
			}
		} catch (IOException e1) {
			logger.error("Exception while transforming CSV to XLS   ",e1);
		}

        if (null == dataFilesPath) {
        	logger.info("Reading the default input Path");
        	tcmPath= PropertiesCache.get("tcm.path");
			if(null!=PropertiesCache.get("tdm.path")){
			String multipleTDMPath1= PropertiesCache.get("tdm.path");
			if(multipleTDMPath1.split(";").length>1) {
				tdmPath= multipleTDMPath1.split(";")[0];
			}else{ tdmPath=multipleTDMPath1;}
			}
			if(null!=PropertiesCache.get("orm.path")){
			 multipleORMPath= PropertiesCache.get("orm.path");
			if(multipleORMPath.split(";").length>1) {
			ormPath= multipleORMPath.split(";")[0];
				}
			else{ormPath= multipleORMPath;
			}}

            File testfile = null;
            File testData = null;
            File ormdata = null;
            if (tcmPath != null)
                testfile = new File(tcmPath);

            if (tdmPath != null)
                testData = new File(tdmPath);

            if (ormPath != null)
                ormdata = new File(ormPath);


			//Pick the xlsm file from the TCM directory
			if (testfile!=null && testfile.isDirectory())
				Files.newDirectoryStream( Paths.get(testfile.getPath()),path -> path.toString().endsWith(".xlsm"))
						.forEach(s -> tcmPath = s.toString());


			if( testData !=null && testData.isDirectory()){
			if(!Launcher.csvParsing){
			Files.newDirectoryStream( Paths.get(testData.getPath()),path -> path.toString().endsWith(".xlsx"))
                    .forEach(s ->{ 
					// If TempFile.xlsx exists, Skip that file
						if(!s.toString().contains("TempFile.xlsx")){
							atomicIntegerTDM.getAndIncrement();
						if(atomicIntegerTDM.get()==1){ tdmPath = s.toString();}
						else tdmPath = tdmPath + ";" + s.toString();
						}});	
			}
			else{
				Files.newDirectoryStream( Paths.get(testData.getPath()),path -> path.toString().endsWith("TempFile.xlsx"))
                        .forEach(s ->{atomicIntegerTDM.getAndIncrement();
							if(atomicIntegerTDM.get()==1){ tdmPath = s.toString();}
							else tdmPath = tdmPath + ";" + s.toString();});
			}
			}
			// A TDM path without ".xlsx" is passed on as null; the same applies to ORM below.
			if(tdmPath.contains(".xlsx")) {
			multipleTDMPath=tdmPath;
			}else multipleTDMPath=null;
			
			if( ormdata !=null && ormdata.isDirectory())
			{
				if(!Launcher.csvParsing) {
					Files.newDirectoryStream(Paths.get(ormdata.getPath()), path -> path.toString().endsWith(".xlsx"))
							.forEach(s -> {
								// If TempFile.xlsx exists, Skip that file
								if (!s.toString().contains("TempFile.xlsx")) {
									atomicIntegerORM.getAndIncrement();
									if (atomicIntegerORM.get() == 1) {
										ormPath = s.toString();
									} else ormPath = ormPath + ";" + s.toString();
								}
							});
				}
				else
				{
					Files.newDirectoryStream(Paths.get(ormdata.getPath()), path -> path.toString().endsWith("TempFile.xlsx"))
							.forEach(s -> {
								atomicIntegerORM.getAndIncrement();
								if (atomicIntegerORM.get() == 1) {
									ormPath = s.toString();
								} else ormPath = ormPath + ";" + s.toString();
							});
				}
			}

			if(ormPath.contains(".xlsx")) {
				multipleORMPath=ormPath;
			}else multipleORMPath=null;

		} else {
        	Map<String, String> mapDataFiles = FileManager.mapInputSheets(new File(dataFilesPath));
        	tcmPath = mapDataFiles.get("TCM");
        	tdmPath = mapDataFiles.get("TDM");
        	ormPath = mapDataFiles.get("ORM");

			File testfile = new File(tcmPath);
			File testData = new File(tdmPath);
			File ormdata = new File(ormPath);

			if( testfile.isDirectory())
				Files.newDirectoryStream( Paths.get(testfile.getPath()),path -> path.toString().endsWith(".xlsm"))
						.forEach(s -> tcmPath = s.toString());

			if( testData.isDirectory()){
				Files.newDirectoryStream( Paths.get(testData.getPath()),path -> path.toString().endsWith(".xlsx"))
						.forEach(s ->{ atomicIntegerTDM.getAndIncrement();
							if(atomicIntegerTDM.get()==1){ tdmPath = s.toString();}
							else tdmPath = tdmPath + ";" + s.toString();});
			}
			if(tdmPath.contains(".xlsx")) {
				multipleTDMPath=tdmPath;
			}else multipleTDMPath=null;

			if( ormdata.isDirectory())
				Files.newDirectoryStream( Paths.get(ormdata.getPath()),path -> path.toString().endsWith(".xlsx"))
						.forEach(s -> {
							atomicIntegerORM.getAndIncrement();
							if(atomicIntegerORM.get()==1){ ormPath = s.toString();}
							else ormPath = ormPath + ";" + s.toString();
						});

			if(ormPath.contains(".xlsx")) {
				multipleORMPath=ormPath;
			} else
			{
				multipleORMPath=null;
			}
        }

		// A TCM path not ending in .xlsm becomes null, including a directory that held no .xlsm
		// file.
		if(tcmPath!=null && !tcmPath.endsWith(".xlsm")) tcmPath=null;
        Path path = Paths.get(inputPath);
        // A missing input directory is created; if creation fails, generation stops.
        if (!path.toFile().exists()) {
        	try {
        		Files.createDirectories(path);
        	} catch (IOException e) {
        		logger.error("IOException: Could not create input directory",e);
        		return false;
        	}
        }

      // The output is always input.path/cats-data.json, the same file syncJsonSection patches.
      JsonFileWriter.setOutputFilePath(inputPath + File.separator + "cats-data.json");
        try {
        	// Failure to open the workbooks is logged only at debug and returns false.
        	excelSheets = new ExcelWorkbookReader(tcmPath, multipleTDMPath, multipleORMPath);
        	ret = true;
        } catch (Exception e) {
        	ret = false;
			logger.debug("Exception occurred: ", e);
        }
		return ret;
	}

	/**
	 * The username is the license key when one is set, otherwise the OS user.
	 */
	private CATSInputsVO initInputsVo() {

		inputsVo.setDatetime(new Date().toString());

		if(!ValueUtils.anyBlank(LicenseManager2.getLicenseKey())){
			inputsVo.setUsername(LicenseManager2.getLicenseKey());
		}else { inputsVo.setUsername(System.getProperty("user.name")); }
		inputsVo.setHost("remote");

		return inputsVo;
	}


	private CATSBDDInputVO initBddInputVo() {

		bddInputVo.setDatetime(new Date().toString());

		if(!ValueUtils.anyBlank(LicenseManager2.getLicenseKey())){
			bddInputVo.setUsername(LicenseManager2.getLicenseKey());
		}else { bddInputVo.setUsername(System.getProperty("user.name")); }
		bddInputVo.setHost("remote");
		bddInputVo.setConfigs(new LinkedHashMap<>());
		bddInputVo.setExecutionConfigMap(new LinkedHashMap<>());
		bddInputVo.setExecutionFeatureMap(new LinkedHashMap<>());
		bddInputVo.setExecutionFeatureMap(new LinkedHashMap<>());

		return bddInputVo;
	}

	/**
	 * Configs come from the setting rows; rows with a blank ID are skipped. A PROXY value of "yes"
	 * or "y" marks the config for its own sequential batch.
	 */
	private void addConfigs() {

		ConfigVO config;
		SQLVO sql;
		ArrayList<String> services;
		String configId;

		ExcelRows configRows = excelSheets.getSettingRows();
		if (configRows != null) {
			if(inputsVo != null) {
				inputsVo.setConfigs(new LinkedHashMap<String, ConfigVO>());
			} else {
				bddInputVo.setConfigs(new LinkedHashMap<String, ConfigVO>());
			}

			for (int index = 0; index < configRows.size(); index++) {
				Hashtable<String, String> row = configRows.getRow(index);
				if (row.get("ID").length() > 0) {
					config = new ConfigVO();
					sql = new SQLVO();
					config.setSql(sql);
					services = new ArrayList<String>();
					config.setServices(services);

					DevicesVO device = DeviceMapper.mapDevice(row);

					configId = "CONFIG_" + device.getId();

					if(device.getProxyEnable()!=null && (device.getProxyEnable().trim().equalsIgnoreCase("yes") || device.getProxyEnable().trim().equalsIgnoreCase("y"))){
						proxyConfigIds.add(configId);
					}

					config.setId(configId);

					ItemValidator validator = new ItemValidator();
					validator.validateDevice(device);
					config.setDevice(device);
					config.setViewPort(row.get("VIEWPORT"));

					if(bddInputVo !=null) {
						bddInputVo.addConfig(configId, config);
					} else {
						inputsVo.addConfig(configId, config);
					}
				}
			}
		}


	}

	/**
	 * PASSWORD is set only when the column is present.
	 */
	private ServiceDataVO toServiceData(Hashtable < String, String > row) {

		ServiceDataVO object = new ServiceDataVO();
		object.setServiceDataKey(row.get("KEY"));
		object.setQueryParam(row.get("QUERY_PARAM"));
		object.setInputParam(row.get("INPUT_PARAM"));
		object.setHeaderParam(row.get("HEADER_PARAM"));
		object.setStatusCode(row.get("STATUS_CODE"));
		object.setUsername(row.get("USERNAME"));
		if(row.get("PASSWORD")!=null){
			object.setPassword(row.get("PASSWORD"));}
		object.setMediaType(row.get("MEDIA_TYPE"));
		object.setServerUrl(row.get("SERVER_URL"));
		object.setAutoRedirect(row.get("AUTO_REDIRECT"));

		return object;
	}

	/**
	 * Testcase data is set only when non-empty.
	 */
	private void addTestcaseData() {

		Map < String, TestDataVO > testDataVOMap = excelSheets.getTestDataMap();
		if (!testDataVOMap.isEmpty()) {
			if(bddInputVo != null) {
				bddInputVo.setTestcaseData(testDataVOMap);
			} else {
				inputsVo.setTestcaseData(testDataVOMap);
			}
		}
	}

	/**
	 * Keyed by KEY, so a later row with the same key replaces an earlier one. A missing sheet is
	 * logged, and nothing is set when there is no data.
	 */
	private void addServiceData() {

		ServiceDataVO vo;
		ExcelRows dataRows = null;
		try {
			dataRows = excelSheets.getSheetRows("ServiceData");
		} catch(SheetNotFoundException e) {
			ErrorLog.addError("Sheet (Name: ServiceData) is missing","Configuration", null);
		}

		Map < String, ServiceDataVO > serviceData = new HashMap < String, ServiceDataVO > ();
		if (dataRows != null) {
			for (int Counter = 0; Counter <= dataRows.size(); Counter++) {
				Hashtable < String, String > row = dataRows.getRow(Counter);
				if (row != null) {
					vo = toServiceData(row);
					serviceData.put(vo.getServiceDataKey(), vo);
				}
			}
		} else {
			logger.error("DataRows are null");
		}

		if (!serviceData.isEmpty()) {
			if(! CATSGlobal.flgBddExecution)
				inputsVo.setServiceData(serviceData);
			else
				bddInputVo.setServiceData(serviceData);
		}
	}

	/**
	 * Expands data key ranges such as "1 TO 5 BY 2" into single keys.
	 */
	private static ArrayList < String > expandDataKeyRange(String testDataKey) {

		ArrayList < String > rng = new ArrayList < String > ();
		// Examples: "1 TO 5 BY 2" gives 1, 3, 5. "5 TO 1 BY 2" gives 5, 3, 1. "2 to 4" gives 2, 3,
		// 4, since matching ignores case and a missing BY step means 1. Group 4 holds the step.
		// Entries that do not match, such as "abc", are added unchanged.
		String rangePattern = "(?i)\\s*(\\d+)\\s*TO\\s*(\\d+)\\s*(BY\\s*(\\d+))*";
		for (String dataSet: testDataKey.split("\\s*;\\s*")) {
			Matcher m = CATSRegexPatrn.matcher(dataSet, rangePattern);
			if (m.find()) {
				int startRange = Integer.parseInt(m.group(1));
				int endRange = Integer.parseInt(m.group(2));
				int incBy = 1;
				if (m.group(4) != null)
					incBy = Integer.parseInt(m.group(4));
				if (startRange == endRange) {
					rng.add(String.valueOf(startRange));
					return rng;
				}
				if (startRange > endRange) {
					for (int i = startRange; i >= endRange; i -= incBy)
						rng.add(String.valueOf(i));
				} else {
					for (int i = startRange; i <= endRange; i += incBy)
						rng.add(String.valueOf(i));
				}
			} else {
				rng.add(dataSet);
			}
		}
		return rng;
	}

	/**
	 * Replaces one top-level section of the existing cats-data.json, but only when the file
	 * already has that key and the new value is non-null. An empty new map leaves the old section
	 * in place.
	 */
	private JsonObject syncJsonSection(Object value, String key) {


		Gson gson = new Gson();
		JsonReader reader = null ;
		JsonArray values= null;
		JsonObject obj = null;
		boolean noValue = false;

		try {
			reader = new JsonReader(new FileReader(Paths.get(PropertiesCache.get("input.path") + File.separator + "cats-data.json").toFile()));
			// Lenient parsing accepts JSON the strict reader rejects.
			reader.setLenient(true);
		} catch (FileNotFoundException e) {
			logger.debug(e.getMessage());
		}

		JsonObject jsonData = gson.fromJson(reader, JsonObject.class);

		if(jsonData.has(key)) {
			if (value instanceof CATSInputsVO) {
				CATSInputsVO data = (CATSInputsVO) value;
				switch (key) {
					case "configs":
						if (data.getConfigs() == null) {
							noValue = true; break;
						}else {
							if (!data.getConfigs().isEmpty()) {
								obj = new Gson().toJsonTree(data.getConfigs()).getAsJsonObject();
							}
							break;
						}
					case "serviceData":
						if (data.getServiceData() == null) {
							noValue = true; break;
						}else {
							if (!data.getServiceData().isEmpty()) {
								obj = new Gson().toJsonTree(data.getServiceData()).getAsJsonObject();
							}
							break;
						}
					case "executions":
						if (data.getExecutions() == null) {
							noValue = true; break;
						}else {
							if (!data.getExecutions().isEmpty()) {
								obj = new Gson().toJsonTree(data.getExecutions()).getAsJsonObject();
							}
							break;
						}
					case "executionsInstances":
						if (data.getExecutionInstances() == null) {
							noValue = true; break;
						}else {
							if (!data.getExecutionInstances().isEmpty()) {
								obj = new Gson().toJsonTree(data.getExecutionInstances()).getAsJsonObject();
							}
							break;
						}
					case "scenarios":
						if (data.getScenarios() == null) {
							noValue = true; break;
						}else {
							if (!data.getScenarios().isEmpty()) {
								obj = new Gson().toJsonTree(data.getScenarios()).getAsJsonObject();
							}
							break;
						}
					case "testcases":
						if (data.getTestcases() == null) {
							noValue = true; break;
						}else {
							if (!data.getTestcases().isEmpty()) {
								obj = new Gson().toJsonTree(data.getTestcases()).getAsJsonObject();
							}
							break;
						}
					case "testcaseData":
						if (data.getTestcaseData() == null) {
							noValue = true; break;
						}else {
							if (!data.getTestcaseData().isEmpty()) {
								obj = new Gson().toJsonTree(data.getTestcaseData()).getAsJsonObject();
							}
							break;
						}
					case "executionScenarioMap":
						if (data.getExecutionScenarioMap() == null) {
							noValue = true; break;
						}else {
							if (!data.getExecutionScenarioMap().isEmpty()) {
								obj = new Gson().toJsonTree(data.getExecutionScenarioMap()).getAsJsonObject();
							}
							break;
						}
					case "scenarioTestcaseMap":
						if (data.getScenarioTestcaseMap() == null) {
							noValue = true; break;
						}else {
							if (!data.getScenarioTestcaseMap().isEmpty()) {
								obj = new JsonObject();
								JsonObject objwithId = new Gson().toJsonTree(data.getScenarioTestcaseMap()).getAsJsonObject();
								for (Map.Entry<String, JsonElement> idObj: objwithId.entrySet()) {
									// The "id" field is dropped from each entry of these map
									// sections before they are written.
									idObj.getValue().getAsJsonObject().remove("id");
									obj.add(idObj.getKey(),idObj.getValue());
								}
							}
							break;
						}
					case "executionBrowserMap":
						if (data.getExecutionBrowserMap() == null) {
							noValue = true; break;
						}else {
							if (!data.getExecutionBrowserMap().isEmpty()) {
								obj = new JsonObject();
								JsonObject objwithId = new Gson().toJsonTree(data.getExecutionBrowserMap()).getAsJsonObject();
								for (Map.Entry<String, JsonElement> idObj: objwithId.entrySet()) {
									idObj.getValue().getAsJsonObject().remove("id");
									obj.add(idObj.getKey(),idObj.getValue());
								}
							}
							break;
						}
					case "executionConfigMap":
						if (data.getExecutionConfigMap() == null) {
							noValue = true; break;
						}else {
							if (!data.getExecutionConfigMap().isEmpty()) {
								obj = new JsonObject();
								JsonObject objwithId = new Gson().toJsonTree(data.getExecutionConfigMap()).getAsJsonObject();
								for (Map.Entry<String, JsonElement> idObj: objwithId.entrySet()) {
									idObj.getValue().getAsJsonObject().remove("id");
									obj.add(idObj.getKey(),idObj.getValue());
								}
							}
							break;
						}
					case "objectRepository":
						if (data.getObjectRepository() == null) {
							noValue = true; break;
						}else {
							// The repository section is replaced only when it has more than two
							// entries.
							if (!data.getObjectRepository().isEmpty() && data.getObjectRepository().size()>2) {
								values = new Gson().toJsonTree(data.getObjectRepository()).getAsJsonArray();
								break;
							}
							noValue = true;
							break;
						}
					default:
						break;
				}
			}else if (value instanceof CATSBDDInputVO) {
				CATSBDDInputVO vo = (CATSBDDInputVO) value;
			}

			if (value != null && !noValue) {
				jsonData.remove(key);
				if (values != null) {
					jsonData.add(key, values);
				} else if (obj != null) {
					jsonData.add(key, obj);
				}
			}
		}
		// Written back through json-simple from the Gson Map, truncating the file.
		JSONObject jsonInput = new JSONObject(gson.fromJson(jsonData, Map.class));
		try {
			Files.write(Paths.get(PropertiesCache.get("input.path") + File.separator + "cats-data.json"), jsonInput.toJSONString().getBytes(StandardCharsets.UTF_8), StandardOpenOption.CREATE, StandardOpenOption.TRUNCATE_EXISTING);
		} catch (IOException e) {
			logger.debug(e.getMessage());
		}


	
	return jsonData;
    }


}
