package com.ixnevio.qa.cats.core.e2j;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.stream.JsonReader;
import com.rits.cloning.Cloner;
import com.ixnevio.qa.cats.core.config.CATSGlobal;
import com.ixnevio.qa.cats.core.config.PropertiesCache;
import com.ixnevio.qa.cats.core.csvutil.CSVtoExcelConverion;
import com.ixnevio.qa.cats.core.e2j.exception.HasSpecialCharsException;
import com.ixnevio.qa.cats.core.e2j.exception.IDNotFoundException;
import com.ixnevio.qa.cats.core.e2j.exception.SheetNotFoundException;
import com.ixnevio.qa.cats.core.e2j.exception.WrongNameIdPairException;
import com.ixnevio.qa.cats.core.exception.CATSBaseException;
import com.ixnevio.qa.cats.core.framework.Launcher;
import com.ixnevio.qa.cats.core.licensing.CATSLicenseUsageService;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.utils.CATSDateTimeUtilities;
import com.ixnevio.qa.cats.core.utils.CATSIOUtils;
import com.ixnevio.qa.cats.core.utils.CATSLicenseUtilities;
import com.ixnevio.qa.cats.core.utils.CATSRegex;
import com.ixnevio.qa.cats.core.utils.CATSStringUtils;
import com.ixnevio.qa.cats.core.utils.GlobalUtil;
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
import com.ixnevio.qa.cats.core.vo.FeatureVONew;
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
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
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
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.json.simple.JSONObject;

public class ExcelJSONParser {
	LocatorVO locatorforDirectRef = null;
	private static final CATSLogger catsLogger = CATSLogger.getInstance(ExcelJSONParser.class);
	private final CATSInputsVO rootObj;
	private final CATSBDDInputVO rootObjBDD;
	private final JSONFileUtilities fileUtil;
	/**
	 * Sheet row number of the test step being parsed, set to the zero-based data index plus 2 in
	 * constructTestCase, so data index 0 maps to sheet row 2 under the header; it becomes part of
	 * DirectRef object repository ids.
	 */
	private int rowNumber = 0;
	/**
	 * Static and only overwritten by non-blank cells, so a test-step row that leaves PAGE empty
	 * reuses the last page seen, even one from an earlier test case or another parser instance.
	 */
	private static String pageName;
	/**
	 * Last non-blank OR column value; getObjectVO and populateObjects read it to decide between
	 * Custom, Service, DirectRef and named repositories.
	 */
	private static String orName;
	/**
	 * Last non-blank TC ID value, used to build DirectRef object repository ids.
	 */
	private static String tcId;
	/**
	 * Name of the test case sheet being parsed, set by constructTestCase and used in DirectRef
	 * ids.
	 */
	private static String sheetName;
	/**
	 * Last non-blank ELEMENT REF value; populateObjects uses it as the element key in the
	 * repository map or as the DirectRef locator text.
	 */
	private String key;
	/**
	 * Deep-copies the test case template so that each data iteration in applyData edits its own
	 * step objects.
	 */
	final Cloner cloner = new Cloner();
	/**
	 * Environment passed to generateJSON; overwriteWithEnvKey puts it in the third dot-separated
	 * part of "$ENV" references.
	 */
	String envt = null;
	/**
	 * Holds "ENV" only when an environment was passed in; its presence is what turns on the "$ENV"
	 * rewrite in constructTestCase.
	 */
	HashMap<String, String> globalTestDataKeyMap = new HashMap();

	/**
	 * Read once in the static block; the value "yes" makes getExecutions build executions straight
	 * from the scenario sheet through updateExecutions.
	 */
	private static String scenarioExecution;
	/**
	 * Maps "SCENARIOS_<ID>" to whether that scenario row's labels match the command-line scenario
	 * labels; stays null when no scenario labels were given.
	 */
	private Map<String, Boolean> scenarioMapValidationBasedOnLabels = null;

	/**
	 * Object repository id mapped to its element reference, filled with putIfAbsent so the first
	 * entry for an id is kept; static, and cleared by every constructor call.
	 */
	private static Map<String, String> orPageElementRefMap = new ConcurrentHashMap<>();
	/**
	 * Feature file base names in first-seen order, passed on to CATSBDDInputVO after each
	 * updateFeatures call.
	 */
	Map<String, String> featureNames = new LinkedHashMap<String, String>();
	/**
	 * Per execution id, the joined feature path string built by updateFeatures.
	 */
	private static Map<String, String> featurefilePath = new ConcurrentHashMap<>();
	/**
	 * Per TEST SUITE name, the LABELS text when it holds "@" tags and no tag came from the command
	 * line.
	 */
	private static Map<String, String> tagMap = new LinkedHashMap<String, String>();
	/**
	 * Per TEST SUITE name, the value after "glue=" found in its SUITE VARIABLES.
	 */
	private static Map<String, String> glueMap = new LinkedHashMap<String, String>();
	/**
	 * Set once any suite supplies a glue entry; it is never reset in this class.
	 */
	public static boolean flgHasGlue = false;
	/**
	 * Upper-cased execution names added for every config of every selected suite; this class only
	 * appends to it.
	 */
	public static List<String> suiteList = new ArrayList<String>();
	/**
	 * Marker searched for inside SUITE VARIABLES to find the glue entry.
	 */
	private String keyGlue = "glue=";
	/**
	 * Test case workbook path; getExcelReader sets it to null unless it ends in ".xlsm".
	 */
	String testCaseFile = null;
	/**
	 * Test data workbook path, or several paths joined with ';' when a directory is given.
	 */
	String testDataFile = null;
	/**
	 * Object repository workbook path, joined with ';' in the same way as the test data path.
	 */
	String objRepFile = null;

	/**
	 * "CONFIG_<id>" values of configs with proxy enabled, filled by updateConfigs; getExecutions
	 * reads it to give those configs their own "_SEQ" batch, so updateConfigs must run first.
	 */
	List<String> proxyEnableConfig = new ArrayList<String>();

	/**
	 * Top-level section keys of the JSON file, used by replaceJsonDataWithNewValue to pick which
	 * part to rewrite.
	 */
	private static final String SERVICEDATA = "serviceData";
	private static final String CONFIGS = "configs";
	private static final String EXECUTIONS = "executions";
	private static final String SCENARIOS = "scenarios";
	private static final String OBJECTREPOSITORY = "objectRepository";
	private static final String TESTCASES = "testcases";
	private static final String TESTCASEDATA = "testcaseData";
	private static final String EXECUTION_SCENARIOMAP = "executionScenarioMap";
	private static final String SCENARIO_TESTCASEMAP = "scenarioTestcaseMap";
	private static final String EXECUTION_BROWSERMAP = "executionBrowserMap";
	private static final String EXECUTION_CONFIGMAP = "executionConfigMap";
	/**
	 * Column headers and prefixes as they appear in the workbooks; the lookups are exact map keys,
	 * so they must match the header text exactly.
	 */
	private static final String CHANNEL = "CHANNEL";
	private static final String FEATURE = "feature";
	private static final String LABELS = "LABELS";
	private static final String SCENARIOS_UNDERSCORE = "SCENARIOS_";
	private static final String CONFIG_UNDERSCORE = "CONFIG_";
	private static final String FEATURE_HASHTAG = "feature#";
	private static final String TEST_SUITE = "TEST SUITE";
	private static final String CONFIG = "CONFIG";
	private static final String TESTCASES_SCENARIOS = "TEST CASES - SCENARIOS";
	private static final String FEATURE_EXTENSION = ".feature";
	private static final String SUITE_VARIABLES = "SUITE VARIABLES";
	private static final String SCENARIO_NAME = "SCENARIO NAME";
	private static final String TEST_DATA_KEY = "TEST DATA KEY";
	private static final String SCENARIO_VARIABLES = "SCENARIO VARIABLES";
	private static final String ERROR_PROCESSING_TCNAME = "Error processing the testcaseName";
	private static final String TC_ID = "TC ID";
	private static final String ELEMENT_REF = "ELEMENT REF";
	private static final String INPUT_PARAM = "INPUT_PARAM";
	private static final String SERVICE_CODE = "SERVICE_CODE";
	private static final String SERVER_ID = "SERVER_ID";
	private static final String XLSX_EXTENSION = ".xlsx";
	private static final String XLSM_EXTENSION = ".xlsm";
	private static final String TEMPFILE_XLSX = "TempFile.xlsx";

	/**
	 * @return the glueMap
	 */

	public static Map<String, String> getGlueMap() {
		return glueMap;
	}

	/**
	 * Feature reference mapped to itself for BDD suites when step definitions come from the test
	 * case workbook.
	 */
	public static Map<String, String> featurefiletoexecute = new LinkedHashMap<String, String>();
	/**
	 * Stays null until getExcelReader manages to open the workbooks; every build method reads
	 * through it.
	 */
	private ExcelReader reader;

	/**
	 * Path of the error workbook; set by getParserErrorExcelFilePath and written in the finally
	 * block of generateJSON.
	 */
	public static String parserErrorExcelFilePath;

	/**
	 * @return the tagMap
	 */
	public static Map<String, String> getTagMap() {
		return tagMap;
	}

	public static Map<String, String> getFeaturefilePath() {
		return featurefilePath;
	}

	public static Map<String, String> getOrPageElementRefMap() {
		return orPageElementRefMap;
	}

	/**
	 * Clears a static map, so the call wipes the entries of every parser instance, not just this
	 * one.
	 */
	public void clearOrPageElementRefMap() {
		orPageElementRefMap.clear();
	}

	/**
	 * Numbers the scenarios generated for bare test case references; the first one made by an
	 * instance is SCENARIOS_GENERATED_1.
	 */
	private int dummyScenarioNumber = 1;
	/**
	 * Key for the next execution instance; it keeps counting across all scenarios handled by this
	 * instance, so instance keys never repeat within one parse.
	 */
	int seqNo = 1;

	private CATSLicenseUsageService license = new CATSLicenseUsageService();

	/**
	 * When false, suites and scenario lists are cut to the license limits in the execution
	 * builders.
	 */
	private boolean isValidLicence = true;

	static {
		// Loaded once per class load, so a property change after startup is not seen by later
		// parsers.
		scenarioExecution = PropertiesCache.get("execute.from.scenario.sheet.directly");
	}

	/**
	 * Sets up exactly one of the two roots from the global BDD flag and tells ExcelReader the mode
	 * through its static isBdd flag, so the mode follows the last parser created; the other root
	 * stays null and the build methods branch on that.
	 */
	public ExcelJSONParser() {
		if (CATSGlobal.flgBddExecution) {
			this.rootObjBDD = new CATSBDDInputVO();
			ExcelReader.isBdd = true;

			this.rootObj = null;
			setBDDRoot();
		} else {
			ExcelReader.isBdd = false;
			this.rootObj = new CATSInputsVO();
			this.rootObjBDD = null;
			setRoot();
		}
		this.fileUtil = new JSONFileUtilities();
		// Starts each parse with an empty static repository reference map.
		clearOrPageElementRefMap();
	}

	/**
	 * Runs with the default paths from the properties, no environment and the non-UI flag.
	 */
	public static void main( String[] args ) {
		new ExcelJSONParser().generateJSON(null, false, null);

	}

	/**
	 * Only moves the old JSON file aside; status is never set, so the result is always false.
	 */
	public boolean generateBDDJSON() {
		boolean status = false;
		try {
			JSONFileUtilities.archiveOldJsonFile();
		} catch (IOException e) {
			catsLogger.error("Exception Occured: ", e);
		}
		return status;
	}

	/**
	 * Returns true only when a JSON file was written from scratch; a replacement of sections in an
	 * existing file, a validation failure or an exception all give false. Any exception is logged
	 * and swallowed, and the error workbook is written in every case.
	 */
	public boolean generateJSON( String dataFilesPath, boolean calledFromUI, String environment ) {
		boolean isGenerated = false;

		try {

			// A false result means the workbooks could not be opened; nothing is built, but the
			// finally block still writes the error workbook.
			if (getExcelReader(dataFilesPath)) {
				// Drops errors left from an earlier parse so that the error workbook reflects this
				// run only.
				ExcelParserErrors.clearErrors();
				ExcelValidator excelValidatorObject = new ExcelValidator(this.reader);
				List<BlacklistObject> listOfBLObjects = null;

				// The validator runs only when this property is "no"; with "yes" the build goes
				// ahead without validation.
				String ignoreValidation = PropertiesCache.get("ignore.excel.validator");
				// The label map is built first because the validator takes it to judge which
				// scenarios count.
				if (Launcher.getScenarioLabels() != null) {
					scenarioMapValidationBasedOnLabels = validScenarioMapOnLabelsBasis();
				}

				if (null != ignoreValidation && ignoreValidation.equalsIgnoreCase("no")) {
					listOfBLObjects = excelValidatorObject.validate(calledFromUI, scenarioMapValidationBasedOnLabels);
				}

				// Builds the model when the validator found nothing, when validation is ignored,
				// or for a Java execution.
				if (CATSStringUtils.isEmpty(listOfBLObjects) || null != ignoreValidation && ignoreValidation.equalsIgnoreCase("yes")
						|| CATSGlobal.javaExecution) {
					// Configs must be loaded before the executions, because getExecutions reads
					// proxyEnableConfig to choose batch names.
					updateConfigs();

					updateAllTDMData();
					updateServers();
					if (CATSGlobal.flgBddExecution) {

						// The BDD model is saved only when it has executions, but the database is
						// loaded either way.
						rootObjBDD.setExecutions(getExecutions(environment));
						if (!rootObjBDD.getExecutions().isEmpty()) {
							this.fileUtil.saveJsonFile(rootObjBDD);
							isGenerated = true;
						}
						new JSONToDB().populateBddDB(rootObjBDD);

					} else {
						Map<String, ExecutionsVO> builtExecutions = getExecutions(environment);
						// An empty result leaves any executions already on rootObj in place
						// instead of replacing them with an empty map.
						if (!builtExecutions.isEmpty())

							rootObj.setExecutions(builtExecutions);

						if (null != rootObj.getExecutions()) {
							// A first generation writes the whole file; once Launcher reports that
							// JSON exists, each section is swapped into the existing file instead.
							if (!rootObj.getExecutions().isEmpty() && !Launcher.jsonGenerated) {
								this.fileUtil.saveJsonFile(rootObj);
								isGenerated = true;
							} else if (Launcher.jsonGenerated) {

								// Each call reads the file, replaces one section and writes it
								// back, so this sequence rewrites the file once per section.
								replaceJsonDataWithNewValue(rootObj, SERVICEDATA);
								replaceJsonDataWithNewValue(rootObj, CONFIGS);
								replaceJsonDataWithNewValue(rootObj, EXECUTIONS);
								replaceJsonDataWithNewValue(rootObj, SCENARIOS);
								replaceJsonDataWithNewValue(rootObj, OBJECTREPOSITORY);
								replaceJsonDataWithNewValue(rootObj, TESTCASES);
								replaceJsonDataWithNewValue(rootObj, TESTCASEDATA);
								replaceJsonDataWithNewValue(rootObj, EXECUTION_SCENARIOMAP);
								replaceJsonDataWithNewValue(rootObj, SCENARIO_TESTCASEMAP);
								replaceJsonDataWithNewValue(rootObj, EXECUTION_BROWSERMAP);
								replaceJsonDataWithNewValue(rootObj, EXECUTION_CONFIGMAP);
								replaceJsonDataWithNewValue(rootObj, "executionInstances");

							}
						} else if (null == rootObj.getExecutions()) {

							// Without executions the file is still written or patched, so configs,
							// test data and service data reach it.
							if (!Launcher.jsonGenerated) {
								this.fileUtil.saveJsonFile(rootObj);
								isGenerated = true;
							} else if (Launcher.jsonGenerated) {
								replaceJsonDataWithNewValue(rootObj, SERVICEDATA);
								replaceJsonDataWithNewValue(rootObj, CONFIGS);
								replaceJsonDataWithNewValue(rootObj, EXECUTIONS);
								replaceJsonDataWithNewValue(rootObj, SCENARIOS);
								replaceJsonDataWithNewValue(rootObj, OBJECTREPOSITORY);
								replaceJsonDataWithNewValue(rootObj, TESTCASES);
								replaceJsonDataWithNewValue(rootObj, TESTCASEDATA);
								replaceJsonDataWithNewValue(rootObj, EXECUTION_SCENARIOMAP);
								replaceJsonDataWithNewValue(rootObj, SCENARIO_TESTCASEMAP);
								replaceJsonDataWithNewValue(rootObj, EXECUTION_BROWSERMAP);
								replaceJsonDataWithNewValue(rootObj, EXECUTION_CONFIGMAP);
								replaceJsonDataWithNewValue(rootObj, "executionInstances");

							}
						}

						// The database is loaded only when the reader found no invalid object
						// repository.
						if (!ExcelReader.isInvalidORExist) {
							new JSONToDB().populateDb(rootObj);

						}
					}

				} else {
					catsLogger.debug("Excel Validation Failed: " + listOfBLObjects);

					catsLogger.console("Excel Error Found Please Check The LOG File :" + parserErrorExcelFilePath);

				}
			}
		} catch (Exception e) {
			catsLogger.info("Error " + e.getMessage(), e);
			catsLogger.debug("Exception Occured: ", e);

		} finally {
			// Runs on success and failure alike, so errors gathered before an exception still
			// reach the workbook.
			ExcelParserErrors.convertToExcelSheet(parserErrorExcelFilePath);
		}

		return isGenerated;
	}

	/**
	 *
	 * @param scenarioLabelNamesForEachRow
	 *            the labels of a scenario row, separated by ";"
	 * @return true if scenario lies in the selected scenarios from the command
	 *         line else false in case label is not available or label is not
	 *         going to execute.
	 */

	public boolean isGivenScenarioValid( String scenarioLabelNamesForEachRow ) {
		// Command-line labels are tried in order and the first match stops the search. Each label
		// is lower-cased and trimmed but the row labels are not, so rows must hold lower-case
		// labels to match. Example: row "smoke;login" with labels ["regression", "Smoke & Login"]
		// fails on the first and passes on the second, giving true.
		boolean overallFlag = false;
		int index;
		List<String> scenarioLabelListFromCmd = Launcher.getScenarioLabels();

		// A null argument throws here, before the command-line labels are checked.
		List<String> scenarioLabelListForEachRow = Arrays.asList(scenarioLabelNamesForEachRow.split(";"));

		if (null != scenarioLabelListFromCmd) {
			boolean nestedScenarioLabelCheck = true;
			String scenarioLabel;
			for (String label : scenarioLabelListFromCmd) {

				scenarioLabel = label;

				nestedScenarioLabelCheck = true;
				// A label joined with '&' matches only when every part appears among the row
				// labels.
				if (label.contains("&")) {

					String[] nestedScenarioLabelArray = scenarioLabel.split("&");

					for (index = 0; index < nestedScenarioLabelArray.length; index++) {
						if (!scenarioLabelListForEachRow.contains(nestedScenarioLabelArray[index].toLowerCase().trim())) {
							nestedScenarioLabelCheck = false;
						}
					}

					if (nestedScenarioLabelCheck == true) {
						overallFlag = true;
					}

				} else {

					if (scenarioLabelListForEachRow.contains(label.toLowerCase().trim())) {
						overallFlag = true;
					}
				}
				if (overallFlag == true) {
					break;
				}

			}
		} else {
			// Without command-line labels every row counts as not selected.
			catsLogger.error("SCENARIO LABELS ARE NOT PROVIDED");
		}
		return overallFlag;
	}

	/**
	 * update the configMap
	 * 
	 * @param configId
	 * @param configRows2
	 * @param configMap
	 * @return configMap
	 */
	public static Map<String, Hashtable<String, String>> addValidConfigRowToConfigMap(String configId, ExcelRows configRows2,
			Map<String, Hashtable<String, String>> configMap) {

		// to fetch config row
		for (int i = 0; i < configRows2.getCount(); i++) {
			// Stops at the first row whose trimmed ID equals configId ignoring case; the map key
			// keeps the sheet's own spelling of the ID. The passed map is changed in place and
			// also returned.
			Hashtable<String, String> hashtable = configRows2.getRow(i);
			String configId2 = hashtable.getOrDefault("ID", null);
			if (null != configId2 && configId2.trim().equalsIgnoreCase(configId.toLowerCase())) {

				configMap.put(configId2.trim(), hashtable);
				break;
			}
		}
		return configMap;
	}

	/**
	 * Finds the stored key that equals the id ignoring case and surrounding spaces, so " chrome1 "
	 * finds "Chrome1"; with no match the id is returned as given, and the caller's lookup then
	 * yields null.
	 */
	private static String findConfigKey( Map<String, Hashtable<String, String>> configMap, String configId ) {
		for (String mapKey : configMap.keySet()) {
			if (mapKey.equalsIgnoreCase(configId.trim())) {
				return mapKey;
			}
		}
		return configId;
	}

	/**
	 * to get channel list from configMap
	 * 
	 * @param configMap
	 * @return channel list
	 */
	public static List<String> getChannelList(Map<String, Hashtable<String, String>> configMap) {

		// One upper-cased CHANNEL per config in the map's iteration order; a config row without a
		// CHANNEL value throws here.
		List<String> channelList = new ArrayList<>();
		for (Map.Entry<String, Hashtable<String, String>> configMapEntry : configMap.entrySet()) {
			channelList.add(configMapEntry.getValue().get(CHANNEL).toUpperCase());
		}
		return channelList;
	}

	/**
	 * to update executionList
	 * 
	 * @param execution
	 * @param scenarioName
	 * @param browser
	 * @param config
	 * @param executionId
	 * @param channelList
	 * @return execution
	 */

	public ExecutionsVO addExecutions( ExecutionsVO execution, String scenarioName, String browser, String config, String executionId,
			List<String> channelList ) {

		// Gives the execution fixed defaults (iteration 1, run "Y", empty release, batch and
		// variables) and records its one browser and config under executionId in the root maps.
		ChannelVO channel = new ChannelVO();

		List<String> browserList = new ArrayList<String>();

		execution.setName(executionId);

		List<String> configList = new ArrayList<String>();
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

		rootObj.addExecutionBrowserMapping(executionId, new BrowserList(browserList));
		rootObj.addExecutionConfigMapping(executionId, new ConfigList(configList));

		// A bare test case reference becomes a generated scenario; those ids go first in the list,
		// then the entries that begin with "SCENARIOS" or "feature".
		Map<String, String> dummyScenarios = updateScenarios(scenarioList);

		List<String> newScenarioList = new ArrayList<String>();
		if (dummyScenarios.size() > 0) {
			newScenarioList.addAll(dummyScenarios.values());
		}

		for (int k = 0; k < scenarioList.size(); k++) {
			if (scenarioList.get(k).startsWith("SCENARIOS")
					|| scenarioList.get(k).startsWith(FEATURE)) {

				newScenarioList.add(scenarioList.get(k));

			}
		}
		rootObj.addExecutionScenarioMapping(executionId, new ScenarioList(newScenarioList));

		return execution;

	}

	/**
	 * Throws when the row index is past the end, since getRow's result is read directly.
	 */
	public boolean validateNotNull( ExcelRows rows, int rowno, String attributeName ) {

		return rows.getRow(rowno).get(attributeName) != null;

	}

	public boolean validateNotEmpty( ExcelRows rows, int rowno, String attributeName ) {

		return rows.getRow(rowno).get(attributeName) != null && !rows.getRow(rowno).get(attributeName).isEmpty();

	}

	/**
	 * Only rows with a non-empty ID and a LABELS cell get an entry; scenario rows without labels
	 * are absent, which isGivenScenarioValid's callers treat as not selected.
	 */
	public Map<String, Boolean> validScenarioMapOnLabelsBasis() {
		ExcelRows rows;
		rows = reader.getAllScenarios();
		int index;
		Map<String, Boolean> validScenarioMap = new HashMap();
		for (index = 0; index < rows.getCount(); index++) {
			if (validateNotEmpty(rows, index, "ID")) {

				if (validateNotNull(rows, index, LABELS)) {
					validScenarioMap.put(SCENARIOS_UNDERSCORE + rows.getRow(index).get("ID"),
							isGivenScenarioValid(rows.getRow(index).get(LABELS).trim()));

				}
			}

		}

		return validScenarioMap;

	}

	/**
	 * Get default configs from config sheet
	 * 
	 * @param configRows
	 * @return List<String> default configs
	 * @throws CATSBaseException
	 */

	public List<String> getDefaultConfigs( ExcelRows configRows ) throws CATSBaseException {

		// Collects "CONFIG_<ID>" for every row marked DEFAULT "yes"; the row number in the
		// exception is the zero-based data row index.
		List<String> configList = new ArrayList<String>();
		for (int i = 0; i < configRows.getCount(); i++) {

			if ("yes".equalsIgnoreCase(configRows.getRow(i).get("DEFAULT"))) {

				if (validateNotEmpty(configRows, i, "ID")) {
					configList.add(CONFIG_UNDERSCORE + configRows.getRow(i).get("ID"));
				} else {
					throw new CATSBaseException("ConfigId is not provided for row number " + i);

				}
			}

		}

		return configList;
	}

	/**
	 * Method to update the executions map
	 * 
	 * @return Executions map
	 * @throws CATSBaseException
	 */
	public Map<String, ExecutionsVO> updateExecutions() throws CATSBaseException {

		// Used when executions come straight from the scenario sheet: each scenario row whose
		// labels match and which is not blacklisted gets one execution per config. Example:
		// scenario ID 3 with CONFIG_1 and CONFIG_2 gives SUITE3_1 and SUITE3_2; with only CONFIG_1
		// it gives SUITE3.
		Map<String, ExecutionsVO> executionMap = new LinkedHashMap<String, ExecutionsVO>();

		ExcelRows configRows = reader.getConfigExecutions();

		List<String> configCmdList = Launcher.getBrowserconfig();
		boolean labelsforExecution = false;

		if (configCmdList == null) {
			catsLogger.console("Config list is not provided . Default configs will be taken for execution");
			// Command-line configs take precedence; the sheet defaults are used only when none
			// were given.
			configCmdList = getDefaultConfigs(configRows);
		}

		if (configCmdList != null && !configCmdList.isEmpty()) {
			ExcelRows rows = reader.getAllScenarios();

			// To get All config lists from config map
			Map<String, Hashtable<String, String>> configMap = new HashMap<>();
			String configId;
			for (String config : configCmdList) {
				// Every entry must hold "CONFIG_", otherwise the index 1 lookup throws.
				configId = config.trim().split(CONFIG_UNDERSCORE)[1];
				configMap = addValidConfigRowToConfigMap(configId, configRows, configMap);
			}
			int licenseIndex = 0;
			for (int scenarioRowIndex = 0; scenarioRowIndex < rows.getCount(); scenarioRowIndex++) {

				String executionName = "SUITE" + rows.getRow(scenarioRowIndex).getOrDefault("ID", "empty");

				// With no matching config row the first scenario row throws, so no executions are
				// built.
				if (configMap.size() > 0) {

					// A scenario row without a LABELS value throws here, since it is trimmed
					// unchecked.
					if (isGivenScenarioValid(rows.getRow(scenarioRowIndex).get(LABELS).trim())
							&& !(ExcelValidator.blackListedObjects.contains(new BlacklistObject("Execution", executionName)))) {
						labelsforExecution = true;

						String scenarioId = rows.getRow(scenarioRowIndex).getOrDefault("ID", null);
						if (scenarioId != null) {
							for (String config : configCmdList) {
								if (!isValidLicence) {
									// License limit counts executions across all scenario rows and
									// configs, not per scenario.
									if (licenseIndex >= CATSLicenseUtilities.getLicenseTestSuiteLimit()) {
										break;
									}
								}
								licenseIndex++;
								ExecutionsVO execution = new ExecutionsVO();

								String scenarioName = SCENARIOS_UNDERSCORE + scenarioId.trim();

								List<String> scenarioList = new ArrayList<String>();
								scenarioList.add(scenarioName);
								for (int listIndex = 0; listIndex < scenarioList.size(); listIndex++) {
									String scenario = scenarioList.get(listIndex).trim();
									// The sheet name is the part before the first '_', so
									// "Checkout_4" is looked up as sheet "Checkout".
									String sheetType = reader.getSheetType(scenario.split("\\s*_\\s*")[0]);
									if (null != sheetType) {
										if (sheetType.equals(FEATURE)) {
											scenario = FEATURE_HASHTAG + scenario;
											scenarioList.set(listIndex, scenario);
										}
									}
								}

								if (!isValidLicence && scenarioList.size() > CATSLicenseUtilities.getLicenseTestCaseLimit()) {
									scenarioList.subList(CATSLicenseUtilities.getLicenseTestCaseLimit(), scenarioList.size()).clear();
								}

								configId = findConfigKey(configMap, config.split(CONFIG_UNDERSCORE)[1]);
								String executionId;
								// The config id is added only when several configs run, so a
								// single-config run keeps the plain suite name.
								if (configCmdList.size() > 1) {
									executionId = "SUITE" + rows.getRow(scenarioRowIndex).getOrDefault("ID", "empty")
											+ "_" + configMap.get(configId).get("ID");
								} else {
									executionId = "SUITE" + rows.getRow(scenarioRowIndex).getOrDefault("ID", "empty");
								}

								String browser = configMap.get(configId).get("BROWSER");

								
									execution = addExecutions(execution, scenarioName, browser, config, executionId, getChannelList(configMap));

									ValidatorRequired validator = new ValidatorRequired();
									if (validator.validate(execution)) {
										executionMap.put(executionId, execution);
									} else
										catsLogger.console("Validation failed for execution");
							

							}
						} else {
							catsLogger.console("Scenario Id is empty for row number " + scenarioRowIndex + " .Hence it will not be added to execution");
						}

					}
				} else {
					throw new CATSBaseException("VALID CONFIGS ARE NOT PROVIDED IN ARGUMENT . PLEASE PROVIDE VALID CONFIG ENTRIES");

				}

			}
			// No scenario row matched the labels, so the process ends here instead of returning an
			// empty map.
			if (!labelsforExecution) {
				catsLogger.error("PLEASE PROVIDE VALID INPUT FOR SCENARIO LABELS");
				System.exit(0);
			}
		} else {
			throw new CATSBaseException("EITHER CONFIGS OR SCENARIO LABELS ARE NOT PROVIDED , PLEASE PROVIDE VALID INPUT");
		}

		return executionMap;

	}/**
	 * Method to update the executions map
	 * 
	 * @param environment
	 * 
	 * @return Executions map
	 * @throws CATSBaseException,
	 *             IOException
	 */

	private Map<String, ExecutionsVO> getExecutions( String environment ) throws CATSBaseException, IOException {
		// Set once an execution is built; if it stays false the result is replaced by an empty map
		// and a summary-sheet error is recorded.
		boolean hasRunnable = false;
		String labelNames = null;

		// Stores the environment so that constructTestCase can rewrite "$ENV" references.
		if (environment != null) {
			globalTestDataKeyMap.put("ENV", environment);
			envt = globalTestDataKeyMap.get("ENV");
		}

		ExcelRows configRows = reader.getConfigExecutions();

		Map<String, ExecutionsVO> executions = new LinkedHashMap<String, ExecutionsVO>();
		// In scenario-sheet mode the object repository is attached first, because updateExecutions
		// returns at once.
		if ("yes".equalsIgnoreCase(scenarioExecution)) {
			if (!CATSGlobal.flgBddExecution) {
				this.rootObj.setObjectRepository(this.reader.getALLObjectReference());
			} else {
				this.rootObjBDD.setObjectRepository(this.reader.getALLObjectReference());
			}
			return updateExecutions();
		}
		ExcelRows excelExecutionRows = this.reader.getExecutions();

		// A summary sheet with no rows is reported as an error, but parsing still continues.
		if (excelExecutionRows != null && excelExecutionRows.getCount() == 0)
			ExcelParserErrors.addError("Executions are missing", "Executions", null);
		int licenseIndex = 0;
		// The BDD feature id map is reset per call, so feature ids start again from this map's
		// size of zero.
		if (rootObjBDD != null) {
			rootObjBDD.setFeaturePathIdMap(new LinkedHashMap<String, String>());
		}
		if (excelExecutionRows != null) {

			for (int index = 0; index < excelExecutionRows.getCount(); index++) {
				Hashtable<String, String> row = excelExecutionRows.getRow(index);
				ExecutionsVO execution = null;
				// A row takes part only if it has a TEST SUITE and is selected by the command-line
				// suite name or its RUN column.
				boolean suiteSpecificFlag = suiteSpecificRun(row);
				if (!CATSStringUtils.isEmpty(row.get(TEST_SUITE)) && suiteSpecificFlag) {

					if (null != row.get(LABELS)) {
						// When a row has no LABELS cell, labelNames keeps the value from the
						// previous row.
						labelNames = row.get(LABELS).replaceAll("(^\\s*|\\s*$)", "");
					}

					boolean containValidLabelEntry;
					// With suite labels on the command line, rows without labels are skipped and
					// the rest must match.
					if (!CATSStringUtils.isEmpty(Launcher.getSuiteLabels())) {
						if (labelNames == null || labelNames.isEmpty())
							continue;
						containValidLabelEntry = validateRowOnSuiteLabelBasis(labelNames.toLowerCase().trim());
					} else
						containValidLabelEntry = true;

					String executionName = row.get(TEST_SUITE);
					// one execution is created for each config of the suite
					String testSuiteName = row.get(TEST_SUITE);
					List<String> browsers = new ArrayList<String>();
					List<String> configslist = new ArrayList<String>();
					// Config precedence: command-line configs, then the row's ';'-separated CONFIG
					// cell, then the sheet defaults.
					if (Launcher.getBrowserconfig() != null)
						configslist = Launcher.getBrowserconfig();
					else if (row.get(CONFIG) != null && (!row.get(CONFIG).isEmpty())) {
						configslist = Arrays.asList(row.get(CONFIG).replaceAll("(^\\s*|\\s*$)", "").split("\\s*;\\s*"));
					}
					if (configslist.isEmpty()) {
						configslist = getDefaultConfigs(reader.getConfigExecutions());
					}
					int browserlistcounter = 0;
					String configChannel = null;
					List<String> devices = new ArrayList<String>();
					try {
						Hashtable<String, String> configrow;

						for (int k = 0; k < configslist.size(); k++) {

							// The id is the text after the first '_', so "CONFIG_2" looks up ID
							// "2"; an id missing from the sheet raises the IDNotFoundException
							// handled below, which skips this suite.
							String configid = configslist.get(k).split("\\s*_\\s*")[1];
							int configroindex = ExcelObject.findFirstRow(reader.getConfigsheet(), "ID", configid);
							// The row number from findFirstRow is lowered by one to index the data
							// rows of configRows.
							configrow = configRows.getRow(configroindex - 1);
							String configBrowser = configrow.get("BROWSER");
							browsers.add(configBrowser);
							// After the loop this holds the channel of the last config only; the
							// Desktop and Default browser check below uses it.
							configChannel = configrow.get(CHANNEL).toUpperCase();
							devices.add(configChannel);

						}

						if (containValidLabelEntry && !(ExcelValidator.blackListedObjects.contains(new BlacklistObject("Execution", executionName)))) {
							// One execution per config; with several configs the name gets the
							// config id, so suite "Regression" with CONFIG_1;CONFIG_2 gives
							// Regression_1 and Regression_2.
							for (browserlistcounter = 0; browserlistcounter < configslist.size(); browserlistcounter++) {
								if(configslist.size()<=1){
									executionName = testSuiteName;
								} else
									executionName = testSuiteName + "_" + configslist.get(browserlistcounter).split("\\s*_\\s*")[1];
								List<String> browser = new ArrayList<String>();
								browser.add(browsers.get(browserlistcounter));
								List<String> config = new ArrayList<String>();
								config.add(configslist.get(browserlistcounter));
								if (!isValidLicence) {
									if (licenseIndex >= CATSLicenseUtilities.getLicenseTestSuiteLimit()) {
										break;
									}
								}
								licenseIndex++;
								suiteList.add(executionName.toUpperCase());
								// A fresh scenario list is built for each config, so a "feature#"
								// rewrite made for one config does not carry over to the next.
								List<String> scenarios = new ArrayList<String>(
										Arrays.asList(row.get(TESTCASES_SCENARIOS).replaceAll("(^\\s*|\\s*$)", "").split("\\s*,\\s*")));
								for (int i = 0; i < scenarios.size(); i++) {
									String scenario = scenarios.get(i);
									scenario = scenario.replaceAll("(^\\s*|\\s*$)", ""); // trimmed everything

									// Non-BDD runs ignore ".feature" entries and BDD runs ignore
									// everything else.
									if ((!Launcher.isBddExecution()) && (!scenario.isEmpty()) && (scenario.contains(FEATURE_EXTENSION))) {

										catsLogger.info(row.get(TEST_SUITE) + " ignored");
										continue;
									} else if (CATSGlobal.flgBddExecution && (!scenario.contains(FEATURE_EXTENSION))) {
										catsLogger.info(row.get(TEST_SUITE) + " ignored");
										continue;

									} else {
										// An entry naming a feature-type sheet is rewritten to
										// "feature#..." in the list and does not itself build an
										// execution.
										if (!scenario.contains(FEATURE_EXTENSION)) {
											String sheetType = reader.getSheetType(scenario.split("\\s*_\\s*")[0]);
											if (null != sheetType) {
												if (sheetType.equals(FEATURE)) {
													scenario = FEATURE_HASHTAG + scenario;
													scenarios.set(i, scenario);
													continue;
												}
											}

										}
										if (CATSGlobal.flgBddExecution && scenario.contains(FEATURE_EXTENSION)
												&& "true".equalsIgnoreCase(PropertiesCache.get("bdd.stepdef.from.tcm"))) {
											featurefiletoexecute.put(row.get(TESTCASES_SCENARIOS).replaceAll("(^\\s*|\\s*$)", ""),
													row.get(TESTCASES_SCENARIOS).replaceAll("(^\\s*|\\s*$)", ""));
										}

										if (!isValidLicence && scenarios.size() > CATSLicenseUtilities.getLicenseTestCaseLimit()) {
											scenarios.subList(CATSLicenseUtilities.getLicenseTestCaseLimit(), scenarios.size()).clear();
										}

										/** A Desktop channel cannot use the Default browser **/

										for (int browserCount = 0; browserCount < browsers.size(); browserCount++) {
											if ("Desktop".equalsIgnoreCase(configChannel) && "Default".equalsIgnoreCase(browsers.get(browserCount))) {
												ExcelParserErrors.addError("For channel " + row.get(CHANNEL) + " browser cannot be " + browsers.get(browserCount),
														"Summary Sheet", null);
											}
										}

										if (browsers.isEmpty()) {
											browsers.add("");
										}
										if (configslist.isEmpty()) {
											config.add("");
										}

										// The execution is rebuilt for every remaining scenario
										// entry under the same id, so the map keeps the last one,
										// and each time the mapping uses the whole scenario list.
										execution = new ExecutionsVO();

										execution.setName(executionName);

										execution.setRelease(row.get("RELEASE"));
										String batch = row.get("BATCH");

										// With command-line batches, only rows whose lower-cased
										// BATCH is listed go on; the others are skipped.
										if (Launcher.getBatches() != null) {
											if (batch != null && Launcher.getBatches().contains(batch.toLowerCase())) {
												if (proxyEnableConfig.contains(configslist.get(browserlistcounter))) {

													if (!batch.contains("_SEQ")) {
														// A proxy-enabled config gets its own sequential
														// batch, for example "CONFIG_2" gives
														// "_config_2_SEQ". It is added to the batch list so
														// that the later batch filter lets it through.
														execution.setBatch("_" + configslist.get(browserlistcounter).toLowerCase() + "_SEQ");

														// adding to batch list so
														// that this batch is
														// executed.
														Launcher.getBatches().add("_" + configslist.get(browserlistcounter).toLowerCase() + "_SEQ");
													} else {
														execution.setBatch(batch.toLowerCase());

													}
												} else {
													execution.setBatch(batch.toLowerCase());
												}
											} else {
												continue;
											}

										} else {

											// Without command-line batches: no BATCH means an
											// empty batch, unless the config needs the proxy
											// "_SEQ" batch.
											if (batch == null) {
												if (proxyEnableConfig.contains(configslist.get(browserlistcounter))) {
													execution.setBatch("_" + configslist.get(browserlistcounter).toLowerCase() + "_SEQ");

												} else {

													execution.setBatch("");
												}
											} else {

												if (proxyEnableConfig.contains(configslist.get(browserlistcounter))) {
													if (!batch.contains("_SEQ")) {
														execution.setBatch("_" + configslist.get(browserlistcounter).toLowerCase() + "_SEQ");
													} else {
														execution.setBatch(batch.toLowerCase());
													}

												} else {
													execution.setBatch(batch.toLowerCase());

												}
											}

										}

										execution.setIteration("1");
										execution.setRun("Y");
										if (!hasRunnable) {
											if (suiteSpecificFlag) {
												hasRunnable = true;
											} else {
												continue;
											}

										}
										String environVar = null;
										if (null != row.get(SUITE_VARIABLES)) {
											environVar = row.get(SUITE_VARIABLES).replaceAll("(^\\s*|\\s*$)", "");
										}
										String glueinfo = "";
										StringBuilder builder = new StringBuilder();

										// The SUITE VARIABLES entries are rebuilt unchanged, and
										// along the way the entry holding "glue=" is picked out;
										// "a=1;glue=steps" gives glue "steps" for this suite.
										if (null != environVar && (environVar.contains(keyGlue))) {
											String[] suiteVar = environVar.split(";");
											for (int j = 0; j < suiteVar.length; j++) {

												if (suiteVar[j].contains(keyGlue)) {
													glueinfo = suiteVar[j].trim();
												}
												if (j < (suiteVar.length - 1)) {
													builder.append(suiteVar[j]).append(";");
												} else {
													builder.append(suiteVar[j]);
												}

											}
											environVar = builder.toString();
										}

										if (!CATSStringUtils.isEmpty(glueinfo)) {
											String[] aryGlue = glueinfo.split("=");
											if (aryGlue.length > 1) {
												glueMap.put(row.get(TEST_SUITE), aryGlue[1]);
												flgHasGlue = true;
											}
										}

										// Tags are taken from LABELS only when no tag came from
										// the command line and the labels hold '@'.
										if (Launcher.getTag().isEmpty() && Launcher.getTag().equalsIgnoreCase("")) {

											if (null != row.get(LABELS) && (row.get(LABELS).contains("@"))) {

												tagMap.put(row.get(TEST_SUITE), row.get(LABELS).trim());

											}
										}
										List<String> cmdSuiteVariables = Launcher.getSuitevariables();
										// Command-line suite variables override matching keys of
										// the suite's own variables; see finalEnvString.
										if (!CATSStringUtils.isEmpty(cmdSuiteVariables) && !CATSStringUtils.isEmpty(environVar))
											environVar = finalEnvString(environVar, cmdSuiteVariables);
										execution.setEnvironmentVar(environVar);

										// Suite variables are stored under the execution name, so
										// each config's execution gets its own entry.
										if (!CATSStringUtils.isEmpty(row.get(SUITE_VARIABLES)))
											GlobalUtil.data.setSuiteVariablesMap(executionName, row.get(SUITE_VARIABLES).replaceAll("(^\\s*|\\s*$)", ""));
										ChannelVO channel = new ChannelVO();

										// The channel name comes from the matching config, while
										// the device list holds the channels of all configs of the
										// suite.
										channel.setName(devices.get(browserlistcounter));
										channel.setDevice(devices);

										execution.setConfig(configslist.get(browserlistcounter));
										String executionId = executionName;
										ValidatorRequired validator = new ValidatorRequired();

										BrowserList browserList = new BrowserList(browser);

										ConfigList configList = new ConfigList(config);

										if (!CATSGlobal.flgBddExecution) {
											// Bare test case references become generated scenarios
											// placed first; entries that begin with "SCENARIOS" or
											// "feature" follow in sheet order, and any other entry
											// reaches the list only through its generated
											// scenario.
											Map<String, String> dummyScenarios = updateScenarios(scenarios);

											List<String> newScenarioList = new ArrayList<String>();
											if (dummyScenarios.size() > 0) {
												newScenarioList.addAll(dummyScenarios.values());
											}

											for (int k = 0; k < scenarios.size(); k++) {
												if (scenarios.get(k).startsWith("SCENARIOS")
														|| scenarios.get(k).startsWith(FEATURE)) {

													newScenarioList.add(scenarios.get(k));

												}
											}

											List<String> finalScenarioList = new ArrayList<String>();
											// With scenario labels, only scenarios marked true in
											// the label map stay; if none remain, the remaining
											// configs of this suite are skipped and this execution
											// is not stored.
											if (Launcher.getScenarioLabels() != null && scenarioMapValidationBasedOnLabels != null) {
												for (String scenarioVal : newScenarioList) {
													if (Boolean.TRUE.equals(scenarioMapValidationBasedOnLabels.get(scenarioVal))) {
														finalScenarioList.add(scenarioVal);
													}
												}
												if (finalScenarioList.isEmpty()) {
													catsLogger.console("No scenario passees the given label entries for suite " + testSuiteName);
													break;
												} else {
													newScenarioList = finalScenarioList;
												}
											}
											
											if (validator.validate(execution)) {
												executions.put(executionId, execution);
											} else {
												catsLogger.console("Validation failed for execution");
											}

											// With a well-formed HOOKS sheet, suite-level hooks
											// matched on this execution id add scenarios before or
											// after the list.
											if (validateHooksSheet(reader.testCase.getSheet("HOOKS"))) {

												List<String> modScList = parseHooks(newScenarioList, executionId);
												if (rootObj.getExecutionBrowserMap() == null)
													rootObj.setExecutionBrowserMap(new LinkedHashMap<String, BrowserList>());
												this.rootObj.addExecutionBrowserMapping(executionId, browserList);

												if (rootObj.getExecutionConfigMap() == null)
													rootObj.setExecutionConfigMap(new LinkedHashMap<String, ConfigList>());
												this.rootObj.addExecutionConfigMapping(executionId, configList);

												ScenarioList scenarioList = new ScenarioList(modScList);

												if (rootObj.getExecutionScenarioMap() == null)
													rootObj.setExecutionScenarioMap(new LinkedHashMap<String, ScenarioList>());

												this.rootObj.addExecutionScenarioMapping(executionId, scenarioList);
											} else {
												if (rootObj.getExecutionBrowserMap() == null)
													rootObj.setExecutionBrowserMap(new LinkedHashMap<String, BrowserList>());

												rootObj.addExecutionBrowserMapping(executionId, browserList);

												if (rootObj.getExecutionConfigMap() == null)
													rootObj.setExecutionConfigMap(new LinkedHashMap<String, ConfigList>());
												this.rootObj.addExecutionConfigMapping(executionId, configList);

												ScenarioList scenarioList = new ScenarioList(newScenarioList);

												if (this.rootObj.getExecutionScenarioMap() == null)
													this.rootObj.setExecutionScenarioMap(new LinkedHashMap<String, ScenarioList>());

												this.rootObj.addExecutionScenarioMapping(executionId, scenarioList);

											}

										} else {

											// BDD executions map to feature ids instead of
											// scenarios, and no browser or scenario mappings are
											// recorded.
											FeatureList featureLst = new FeatureList();

											featureLst.setFeatures(new ArrayList<>());

											updateFeatures(scenarios, executionId, featureLst);

											executions.put(executionId, execution);

											this.rootObjBDD.addExecutionConfigMapping(executionId, configList);

										}
									}

								}

							}

						}

						// Suite list and global data are serialised after every selected summary
						// row.
						GlobalUtil.data.setSuiteMapForBDD(suiteList);
						GlobalUtil.serialize();
					} catch (IDNotFoundException ie) {
						catsLogger.error("\nException Occured:  config - " + ie.getMessage() + " is not defined \n");
					}

					catch (Exception e) {
						catsLogger.error("Exception Occured: ", e);

					}

				}

			}
		}
		// Without any runnable execution the result is emptied, even if some entries were put in
		// the map.
		if (!hasRunnable) {
			ExcelParserErrors.addError("No runnable Executions in summary sheet", "Summary Sheet", null);
			executions = new LinkedHashMap<String, ExecutionsVO>();
		}
		if (!CATSGlobal.flgBddExecution) {
			this.rootObj.setObjectRepository(this.reader.getALLObjectReference());
		} else {
			this.rootObjBDD.setObjectRepository(this.reader.getALLObjectReference());
		}
		return executions;

	}

	/***
	 * 
	 * @param features
	 *            - feature file paths
	 * @param executionId
	 *            execution Id
	 * @param featureLst
	 *            feature list of the execution
	 */

	public void updateFeatures( List<String> features, String executionId, FeatureList featureLst ) throws IOException {

		// Only paths that exist on disk are used. Each adds its base name to featureNames, its
		// canonical path to the joined path string, and a feature id to the list, reusing the id
		// of a path seen before.
		File f = null;

		StringBuilder builder = new StringBuilder();

		String index;

		int dotIndex, lastindex;
		String featureFilePath = null;
		int count = features.size();
		for (String feature : features) {
			f = new File(feature);
			if (f.exists()) {

				String absoluteFeaturePath = f.getAbsolutePath();
				featureFilePath = f.getCanonicalPath();
				// The base name lies between the last backslash and the last dot, so
				// "C:\\f\\login.feature" gives "login"; with no backslash it starts at the
				// beginning of the path.
				lastindex = featureFilePath.lastIndexOf('\\');
				dotIndex = featureFilePath.lastIndexOf('.');
				index = featureFilePath.substring(lastindex + 1, dotIndex);

				featureNames.putIfAbsent(index.trim(), index.trim());

				// count holds how many entries remain, so every path but the last gets the '","'
				// separator; paths "a" and "b" give a","b.
				if ((features.size() > 1) && (count > 1)) {

					builder.append(featureFilePath.replace("\\", "/")).append("\"").append(",").append("\"");
				} else {
					builder.append(featureFilePath.replace("\\", "/"));
				}
				String featureUniqueId;
				if (!rootObjBDD.hasFeaturePathId(absoluteFeaturePath)) {

					// The parts are joined as strings from left to right, so a map of size 2 gives
					// "Feature_21" rather than a sum; the same text is built twice so the id and
					// the stored entry agree.
					featureUniqueId = "Feature_" + rootObjBDD.getFeaturePathIdMap().size() + 1;
					rootObjBDD.addFeatureIdPath(absoluteFeaturePath,
							"Feature_" + rootObjBDD.getFeaturePathIdMap().size() + 1);

				} else
					featureUniqueId = rootObjBDD.getFeaturePathIdMap().get(absoluteFeaturePath);

				if(!featureLst.hasFeature(featureUniqueId))
				featureLst.addFeature(featureUniqueId);

			}
			// Decremented for missing paths too, which keeps the separator choice tied to the
			// position in the input list.
			count--;

		}

		// These are static setters, so after several executions they hold the values of the last
		// call, while featurefilePath keeps one entry per execution.
		CATSBDDInputVO.setStepDef("cats.selenium.bdd.stepdef");
		featurefilePath.put(executionId, builder.toString());
		CATSBDDInputVO.setFeaturesFilePath(builder.toString());
		CATSBDDInputVO.setFeaturesNameMap(featureNames);

		rootObjBDD.addExecutionFeatureMapping(executionId, featureLst);

	}

	/***
	 * @return a new FeatureVONew with an empty tag list
	 */
	public FeatureVONew getFeatureObj() {
		FeatureVONew featureObj = new FeatureVONew();
		featureObj.setTagList(new HashSet<String>());
		return featureObj;
	}

	/***
	 * 
	 * @param env
	 *            - SuiteVariables
	 * @param lstCMDSuiteVariables
	 *            SuiteVariables from Command prompt
	 * @return String - suite variables
	 */

	public static String finalEnvString( String env, List<String> lstCMDSuiteVariables ) {
		// Rebuilds the suite variable string, taking the command-line value for each key found in
		// both. Example: "url=a; user=x" with ["user=y"] gives "url=a;user=y;". Entries without
		// '=' or with an empty side are dropped, and command-line keys absent from the string are
		// not added.
		StringBuilder builder = new StringBuilder();

		List<String> envVariablesList = new ArrayList<String>(Arrays.asList(env.split("\\s*;\\s*")));
		Map<String, String> map = new HashMap<String, String>();
		for (String var : lstCMDSuiteVariables) {
			String[] arr = var.split("\\s*=\\s*");
			if (arr.length > 1 && !CATSStringUtils.isEmpty(arr[0]) && !CATSStringUtils.isEmpty(arr[1]))
				map.put(arr[0], arr[1]);

		}

		for (String enVar : envVariablesList) {
			String[] var = enVar.split("\\s*=\\s*");
			if (var.length > 1 && !CATSStringUtils.isEmpty(var[0]) && !CATSStringUtils.isEmpty(var[1])) {
				if (map.containsKey(var[0])) {
					builder.append(var[0] + "=" + map.get(var[0]) + ";");
				} else
					builder.append(enVar + ";");
			}

		}

		return builder.toString();
	}

	/**
	 *
	 * @param labelNamesForEachRow
	 * @return overAllFlag true if suite has valid label else false
	 */
	private boolean validateRowOnSuiteLabelBasis( String labelNamesForEachRow ) {

		// Same matching as isGivenScenarioValid but against the suite labels; the caller
		// lower-cases and trims the row labels first, so a mixed-case sheet entry still matches.
		List<String> labelListFromCmd = Launcher.getSuiteLabels();

		List<String> labelListForEachRow = Arrays.asList(labelNamesForEachRow.split(";"));

		boolean nestedLabelCheck = true;
		boolean overallFlag = false;

		String label;

		for (int index, i = 0; i < labelListFromCmd.size(); i++) {

			label = labelListFromCmd.get(i);
			nestedLabelCheck = true;
			// A command-line label joined with '&' needs every part present among the row labels.
			if (label.contains("&")) {

				String[] nestedLabelArray = label.split("&");

				for (index = 0; index < nestedLabelArray.length; index++) {
					if (!labelListForEachRow.contains(nestedLabelArray[index].toLowerCase().trim())) {
						nestedLabelCheck = false;
					}
				}

				if (nestedLabelCheck == true) {
					overallFlag = true;
				}
			} else {

				if (labelListForEachRow.contains(label.toLowerCase().trim())) {
					overallFlag = true;
				}
			}
			if (overallFlag == true)
				break;
		}

		return overallFlag;

	}

	/**
	 * 
	 * @param scenarios
	 * @return Map<String, String>
	 */
	public Map<String, String> updateScenarios( List<String> scenarios ) {
		// Returns the generated scenario ids in input order; callers place them first in the
		// execution's scenario list.
		if (this.rootObj.getScenarios() == null)
			this.rootObj.setScenarios(new LinkedHashMap<String, ScenariosVO>());

		Iterator<String> it = scenarios.iterator();
		Map<String, String> dummyScenarios = new LinkedHashMap<>();
		while (it.hasNext()) {
			String scenarioId = it.next().trim();

			try {
				NameIdPair nameIdPair = new NameIdPair(scenarioId);
				// "feature#Sheet_ID" references create a feature once, keyed by the text after
				// '#'.
				if (nameIdPair.getName().startsWith(FEATURE_HASHTAG)) {
					String featureId = (scenarioId.split("#"))[1];
					if (!this.rootObj.hasFeature(featureId)) {
						FeatureVO feature = getFeature(featureId);
						this.rootObj.putFeature(featureId, feature);
					}
				} else if (nameIdPair.getName().toUpperCase().startsWith("SCENARIOS")) {
					if (!this.rootObj.hasScenario(scenarioId)) {
						ScenariosVO scenarioObj = getScenario(scenarioId, nameIdPair.getName(), nameIdPair.getId());
						this.rootObj.putScenario(scenarioId, scenarioObj);
					}
				} else {
					// Any other entry is treated as a test case and wrapped in a new generated
					// scenario each time, even if the same test case appeared before.
					ScenariosVO scenarioObj = getDefaultScenario(scenarioId);
					if (!this.rootObj.hasScenario(scenarioObj.getId())) {
						this.rootObj.putScenario(scenarioObj.getId(), scenarioObj);
					}
					dummyScenarios.put(scenarioObj.getId(), scenarioObj.getId());
				}
			} catch (WrongNameIdPairException e) {
				this.catsLogger.info("Error Occurred: " + e.getMessage());
			}
		}
		return dummyScenarios;
	}

	/**
	 * 
	 * @param featureId
	 * @return FeatureVO
	 */
	private FeatureVO getFeature( String featureId ) {
		// featureId "Sheet_ID" is split on '_' with spaces around it; the first part is the sheet
		// and the second the row ID.
		String featureSheetName = (featureId.split("\\s*_\\s*"))[0];
		String id = (featureId.split("\\s*_\\s*"))[1];

		FeatureVO feature = new FeatureVO();
		ExcelRows excelRows = new ExcelRows();

		List<String> testcaseList = new ArrayList<String>();
		try {
			excelRows = this.reader.getFeature(featureSheetName, id);
			Hashtable<String, String> row = excelRows.getRow(0);

			feature.setId(id);
			feature.setName(row.get("FEATURE NAME"));
			feature.setDescription(row.get("FEATURE DESCRIPTION"));

			List<BDDScenarioVO> scenarios = new ArrayList<BDDScenarioVO>();

			// A row with a SCENARIO NAME starts a scenario and is also its first step; the
			// following rows with an empty SCENARIO NAME add steps until the next named row or the
			// end of the rows.
			for (int rowIndex = 0; rowIndex < excelRows.getCount(); rowIndex++) {
				Hashtable<String, String> featureRow = excelRows.getRow(rowIndex);
				String scenarioName = featureRow.get(SCENARIO_NAME);
				if (scenarioName != null && !scenarioName.isEmpty()) {
					BDDScenarioVO scenario = new BDDScenarioVO();
					scenario.setName(featureRow.get(SCENARIO_NAME));
					List<BDDStepDefinitionVO> stepDefinitions = new ArrayList<BDDStepDefinitionVO>();
					int scenarioRowIndex = rowIndex;
					Hashtable<String, String> scenarioRow = excelRows.getRow(scenarioRowIndex);
					String nextScenarioName = "";
					do {
						BDDStepDefinitionVO stepDef = new BDDStepDefinitionVO();
						stepDef.setClause(scenarioRow.get("CLAUSE"));
						stepDef.setDescription(scenarioRow.get("DESCRIPTION"));
						stepDef.setMappingTestcase(scenarioRow.get("TESTCASE"));
						testcaseList.add(stepDef.getMappingTestcase());
						stepDef.setTestDataKey(scenarioRow.get(TEST_DATA_KEY).trim());
						stepDefinitions.add(stepDef);
						scenarioRowIndex++;
						scenarioRow = excelRows.getRow(scenarioRowIndex);
						if (scenarioRow == null)
							break;
						nextScenarioName = scenarioRow.get(SCENARIO_NAME);
					} while (nextScenarioName.isEmpty());
					scenario.setStepDefinitions(stepDefinitions);
					scenarios.add(scenario);
				}
			}
			feature.setScenarios(scenarios);

			// Execution instances and test cases are built with an empty scenario data key, so
			// every step gets a single pass.
			updateExecutionInstancesForBDD(featureId, scenarios, "");
			updateTestCases(testcaseList, "");

		} catch (SheetNotFoundException e) {
			ExcelParserErrors.addError("Sheet Name " + featureSheetName + " not found", "Feature", null);
		}
		return feature;
	}

	/**
	 * 
	 * @param featureId
	 * @param scenarios
	 */
	private void updateExecutionInstancesForBDD( String featureId, List<BDDScenarioVO> scenarios, String scenarioDataKey ) {
		// Numbers the steps of a feature the same way updateExecutionInstances does for scenarios,
		// but without range expansion; the empty data key used by getFeature gives one pass with
		// scenario data key sequence 0.
		List<ExecutionInstanceVO> exeInstanceList = new ArrayList<ExecutionInstanceVO>();
		int tc_phy_seq = 1;
		int tc_data_key_seq = 0;
		int scn_tc_exe_seq = 1;
		int phy_scn_seq = 1;
		// incrementing scenario data key sequence number after every scenario
		int scn_data_key_seq;
		// check if scenario data key is a single key what is its incremented
		// sequence
		String[] datakeys = scenarioDataKey.split("\\s*;\\s*");
		// A single key, the empty one included, starts the sequence at 0; several ';'-separated
		// keys start it at 1.
		if (datakeys.length == 1) {

			scn_data_key_seq = 0;
		} else {
			scn_data_key_seq = 1;
		}
		for (String dataKey : datakeys) {
			String tempDataKey = dataKey;
			tc_phy_seq = 1;
			for (BDDScenarioVO bddScn : scenarios) {

				List<BDDStepDefinitionVO> bddStepDefns = bddScn.getStepDefinitions();

				for (BDDStepDefinitionVO bddStepDefn : bddStepDefns) {
					ExecutionInstanceVO exeInstanceObj = null;

					String[] testcasefieldNameSplit = bddStepDefn.getMappingTestcase().split("=");
					// A mapping like "TC=k1;k2" makes one instance per key, with test case key
					// sequence 1, 2, and so on; a mapping without '=' makes one instance with
					// sequence 0 and the scenario key.
					if (testcasefieldNameSplit.length == 2) {
						// reset for every new tc
						// tc data key has a new tc data seq
						tc_data_key_seq = 1;
						String[] testcaseDataKeys = testcasefieldNameSplit[1].split("\\s*;\\s*");
						for (String testDataKey : testcaseDataKeys) {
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

							// Instances are keyed by the instance-wide seqNo, so their keys never
							// clash with those of other features or scenarios.
							this.rootObj.addExecutionInstance(String.valueOf(this.seqNo), exeInstanceObj);

							exeInstanceList.add(exeInstanceObj);

							scn_tc_exe_seq++;
							tc_data_key_seq++;
							this.seqNo++;

						}

					} else {
						dataKey = tempDataKey;
						tc_data_key_seq = 0;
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
						this.rootObj.addExecutionInstance(String.valueOf(this.seqNo), exeInstanceObj);

						exeInstanceList.add(exeInstanceObj);

						scn_tc_exe_seq++;
						this.seqNo++;

					}
					tc_phy_seq++;
				}

			}
			scn_data_key_seq++;

		}

	}

	/**
	 * 
	 * @param scenarioId
	 * @param scenarioName
	 * @param id
	 * 
	 * @return ScenariosVO
	 */
	private ScenariosVO getScenario( String scenarioId, String scenarioName, String id ) {
		// Builds the scenario from the first matching sheet row, registers its test cases and
		// execution instances, and links the test case ids to scenarioId. A missing sheet or bad
		// name records an error and returns the mostly empty object.
		ScenariosVO scenario = new ScenariosVO();

		ExcelRows excelRows = new ExcelRows();
		try {
			excelRows = this.reader.getScenarios(scenarioName, id);

			Hashtable<String, String> row = excelRows.getRow(0);
			if (null == row) {
				this.catsLogger.error("Invalid Scenarios declared :: " + scenarioName + " : " + id);
			} else {
				scenario.setId(id);
				scenario.setName(row.get(SCENARIO_NAME));
				scenario.setDescription(row.get("SCENARIO DESCRIPTION"));
				if (null != row.get(TEST_DATA_KEY))
					scenario.setDataKey(row.get(TEST_DATA_KEY).trim());
				else
					scenario.setDataKey("");

				scenario.setPriority("1");
				if (null != row.get(SCENARIO_VARIABLES)) {
					scenario.setEnvironmentVar(row.get(SCENARIO_VARIABLES).replaceAll("(^\\s*|\\s*$)", ""));
					// Scenario variables are stored under "SCENARIOS_<id>", the same form the
					// label map uses.
					GlobalUtil.data.setScenarioVariablesMap(SCENARIOS_UNDERSCORE + id,
							row.get(SCENARIO_VARIABLES).replaceAll("(^\\s*|\\s*$)", ""));
				} else
					scenario.setEnvironmentVar("");

				// TEST CASES is a comma-separated list; a missing cell throws here before any test
				// case is read.
				List<String> testcaseList = Arrays.asList(row.get("TEST CASES").replaceAll("(^\\s*|\\s*$)", "").split("\\s*,\\s*"));

				if (validateHooksSheet(this.reader.testCase.getSheet("HOOKS"))) {
					// Scenario-level hooks matched on this scenario's id add hook test cases
					// before or after the list.
					List<String> modTCList = parseHooks(testcaseList, scenario.getId());

					if (this.rootObj.getTestcases() == null) {

						this.rootObj.setTestcases(new LinkedHashMap<>());
					}

					List<TestCaseVO> scenarioTests = updateTestCases(modTCList);

					if (rootObj.getExecutionInstances() == null) {
						this.rootObj.setExecutionInstances(new LinkedHashMap<>());
					}

					// Instances are numbered from the hook-expanded list, so hook test cases get
					// their own sequence positions.
					updateExecutionInstances(scenarioId, modTCList, scenario.getDataKey());
					TestCaseList testcases = new TestCaseList();
					for (TestCaseVO test : scenarioTests) {
						testcases.addTestcase(test.getId());
					}

					if (rootObj.getScenarioTestcaseMap() == null) {
						this.rootObj.setScenarioTestcaseMap(new LinkedHashMap<String, TestCaseList>());
					}
					this.rootObj.addToScenarioTestCaseMap(scenarioId, testcases);

					new ValidatorRequired().validate(scenario);
				} else {

					if (this.rootObj.getTestcases() == null) {
						this.rootObj.setTestcases(new LinkedHashMap<String, TestCaseVO>());
					}
					List<TestCaseVO> scenarioTests = updateTestCases(testcaseList);
					if (rootObj.getExecutionInstances() == null) {
						rootObj.setExecutionInstances(new LinkedHashMap<>());
					}

					updateExecutionInstances(scenarioId, testcaseList, scenario.getDataKey());
					TestCaseList testcases = new TestCaseList();
					for (TestCaseVO test : scenarioTests) {
						testcases.addTestcase(test.getId());
					}

					if (this.rootObj.getScenarioTestcaseMap() == null) {
						this.rootObj.setScenarioTestcaseMap(new LinkedHashMap<String, TestCaseList>());
					}
					this.rootObj.addToScenarioTestCaseMap(scenarioId, testcases);

					new ValidatorRequired().validate(scenario);
				}

			}
		} catch (SheetNotFoundException | WrongNameIdPairException e) {
			ExcelParserErrors.addError("Sheet Name " + scenarioName + " not found", "Scenarios", null);

		}
		return scenario;
	}

	/**
	 * 
	 * @param testcase
	 * @return ScenariosVO
	 */
	private ScenariosVO getDefaultScenario( String testcase ) {
		// Wraps a bare test case reference in a scenario with no data key, so it can sit in an
		// execution's scenario list; each call takes the next GENERATED number.
		ScenariosVO scenario = new ScenariosVO();

		String scenarioId = "SCENARIOS_" + "GENERATED_" + this.dummyScenarioNumber++;

		scenario.setName(scenarioId);
		scenario.setId(scenarioId);
		scenario.setDescription("DEFAULT DESCRIPTION");
		scenario.setPriority("1");
		scenario.setDataKey("");
		List<String> testcaseList = new ArrayList<String>();
		testcaseList.add(testcase);

		if (this.rootObj.getTestcases() == null) {
			this.rootObj.setTestcases(new LinkedHashMap<String, TestCaseVO>());
		}
		List<TestCaseVO> testcaseVoList = updateTestCases(testcaseList);

		if (rootObj.getExecutionInstances() == null) {
			this.rootObj.setExecutionInstances(new LinkedHashMap<>());
		}
		updateExecutionInstances(scenarioId, testcaseList, "");

		TestCaseList testcases = new TestCaseList();

		for (TestCaseVO t : testcaseVoList) {
			testcases.addTestcase(t.getId());
		}

		if (this.rootObj.getScenarioTestcaseMap() == null) {
			this.rootObj.setScenarioTestcaseMap(new LinkedHashMap<String, TestCaseList>());
		}
		this.rootObj.addToScenarioTestCaseMap(scenarioId, testcases);

		new ValidatorRequired().validate(scenario);

		return scenario;
	}

	/**
	 *
	 * @param testcaseName:
	 *            test case name with its id
	 * @return list of testcases with data
	 * @throws HasSpecialCharsException
	 */

	private List<TestCaseVO> getTestCase( String testcaseName, String scenarioDataKey ) throws HasSpecialCharsException {
		// CUSTOM references become a one-step test whose action is the id part; other references
		// are read from their sheet and skipped when the TEST CASE NAME cell is blank.
		List<TestCaseVO> allTests = new ArrayList<TestCaseVO>();
		NameIdPair testNameIdPair = null;
		try {
			testNameIdPair = new NameIdPair(testcaseName);
		} catch (WrongNameIdPairException e) {
			this.catsLogger.error(ERROR_PROCESSING_TCNAME + testcaseName, e);
		}
		this.catsLogger.debug("nameid pair is  " + testNameIdPair);
		// A name that cannot be split into name and id gives an empty list after logging.
		if (testNameIdPair == null) {
			this.catsLogger.error("Error processing the testcaseName" + testcaseName + " as testNameIdPair is null");
		} else if (testNameIdPair.getName().equalsIgnoreCase("CUSTOM")) {
			TestCaseVO test = new TestCaseVO();
			test.setId(testNameIdPair.getId());
			test.setName(testNameIdPair.getId());
			test.setTitle(testNameIdPair.getName());
			test.setRepo(scenarioDataKey);
			ObjectsVO obj = new ObjectsVO();
			obj.setAction(testNameIdPair.getId());
			test.addObject(obj);
			allTests.add(test);
		} else {
			ExcelRows excelRows = this.reader.getTestcases(testNameIdPair.getName(), testNameIdPair.getId());
			Hashtable<String, String> row = excelRows.getRow(0);
			String errorMessage = "Errors in the Input Files,Please check the Excel Error File!";
			boolean blacklistTestCase = false;

			if (null == row) {
				this.catsLogger.error("Invalid TestCase declated :: " + testNameIdPair.getName() + " : " + testNameIdPair.getId());
			} else {
				if ((null != row.get("TEST CASE NAME")) && (row.get("TEST CASE NAME")).isEmpty()) {
					ExcelParserErrors.addError("TEST CASE NAME " + testNameIdPair + " is empty and therefore is skipped !", "TCM", null);
					this.catsLogger.info(testNameIdPair + " will not be executed as it has a blank TestCase Name!");
					this.catsLogger.console(errorMessage);
					blacklistTestCase = true;
				}

				String blackListReason = null;

				// temp is compared with each blacklisted entry by equals to pick up the stored
				// reason; a blacklisted test case only records an error and is still built unless
				// its name was blank.
				BlacklistObject temp = new BlacklistObject("Testcase", testNameIdPair.getName() + "_" + testNameIdPair.getId(), "TEMP");
				for (BlacklistObject b : ExcelValidator.blackListedObjects) { // retrieve the reason for blacklisting
					// the testcase
					if (b.equals(temp)) {
						blackListReason = b.getMessage();
					}
				}

				if (ExcelValidator.blackListedObjects.contains(temp))
					ExcelParserErrors.addError("TEST CASE NAME " + testNameIdPair + "is skippedReason" + blackListReason, "TCM", null);

				if (!blacklistTestCase) {
					List<TestCaseVO> list = constructTestCase(testcaseName, scenarioDataKey, testNameIdPair);
					if (null != list) {
						allTests.addAll(list);
					}
				}
			}
		}
		return allTests;
	}

	/**
	 * Populating the TestSteps for the testcase
	 * 
	 * @param testcaseName
	 * @param scenarioDataKey
	 * @param testNameIdPair
	 * 
	 * @return list of TestCaseVO
	 */
	private List<TestCaseVO> constructTestCase( String testcaseName, String scenarioDataKey, NameIdPair testNameIdPair ) {

		/**
		 * init the data map and expected result data map, TestCaseVO
		 *
		 */
		Map<Integer, String> testDataMap = new LinkedHashMap<>();
		Map<Integer, String> exepectedResultMap = new LinkedHashMap<>();
		TestCaseVO testTemplate = new TestCaseVO();

		// The sheet name is kept in a static field because getObjectVO reads it when building
		// DirectRef ids.
		if (null != testNameIdPair.getName() && !testNameIdPair.getName().equals(""))
			sheetName = testNameIdPair.getName();

		/** get the current testcase rows **/
		ExcelRows excelRows = this.reader.getTestcases(testNameIdPair.getName(), testNameIdPair.getId());

		/** get the first row **/
		Hashtable<String, String> row = excelRows.getRow(0);

		// The id is the part before '=', so "Login_1=FIELD2" gives "Login_1".
		if (testcaseName.contains("=")) {
			testTemplate.setId(testcaseName.substring(0, testcaseName.indexOf('=')));
		} else {
			testTemplate.setId(testcaseName);
		}
		testTemplate.setName(row.get("TEST CASE NAME"));

		String repositoryName = "";
		String page = "";

		/*
		 * The different test step data can be added. Eg: description,
		 * additional parameter etc.
		 */
		List<TestStepData> teststepDataList = new ArrayList<>();

		/**
		 * Iterate through the rows corresponding to the current test case ID
		 */
		for (int index = 0; index < excelRows.getCount(); index++) {
			this.rowNumber = index + 2;
			TestStepData testStepData = new TestStepData();

			testStepData.setTestStepIndex(index);
			row = excelRows.getRow(index);

			// These columns are only overwritten when non-blank, so later steps of the same test
			// case inherit the values of earlier rows.
			if (row.get("OR") != null && !row.get("OR").equals(""))
				orName = row.get("OR");
			if (row.get(TC_ID) != null && !row.get(TC_ID).equals(""))
				tcId = row.get(TC_ID);
			if (row.get("PAGE") != null && !row.get("PAGE").equals(""))
				pageName = row.get("PAGE");
			if (row.get(ELEMENT_REF) != null && (!row.get(ELEMENT_REF).equals("")))
				key = row.get(ELEMENT_REF);

			ObjectsVO testStep = getObjectVO(row, repositoryName, page);
			// IGNORE TESTCASE drops the whole test case; IGNORE TESTSTEP drops only this step and
			// records no step data for it.
			if (testStep.getFlags() != null && "IGNORE TESTCASE".equalsIgnoreCase(testStep.getFlags()))
				return Collections.emptyList();
			if (testStep.getFlags() != null && "IGNORE TESTSTEP".equalsIgnoreCase(testStep.getFlags()))
				continue;
			// "$ENV.<key>.<env>" references get the run's environment in their third part when an
			// environment was given.
			if (testStep.getData() != null && testStep.getData().startsWith("$ENV") && globalTestDataKeyMap.containsKey("ENV"))
				testStep.setData(overwriteWithEnvKey(testStep.getData()));

			if (testStep.getExpectedResult().startsWith("$ENV") && globalTestDataKeyMap.containsKey("ENV"))
				testStep.setExpectedResult(overwriteWithEnvKey(testStep.getExpectedResult()));

			/**
			 * If scenario is referencing the test data key then the columns in
			 * test case sheet which are referenced in the TDM against the test
			 * data key value mentioned in the scenario will be used.
			 **/

			if (null != scenarioDataKey && (!scenarioDataKey.isEmpty())) {
				Pattern pattern = Pattern.compile("^(?:FIELD|ER|Field|Er|field|er)(.*)$");
				Matcher matcher = pattern.matcher(scenarioDataKey);
				String scenarioDataKeyIndex = null;
				while (matcher.find()) {
					scenarioDataKeyIndex = matcher.group(1);

				}
				if (null != scenarioDataKeyIndex && (!scenarioDataKeyIndex.isEmpty())) {
					testStep.setData(overwriteKey(testStep.getData(), scenarioDataKeyIndex));
					testStep.setExpectedResult(overwriteKey(testStep.getExpectedResult(), scenarioDataKeyIndex));
				}
			}

			// A REST step runs with its SERVICE CONFIG and SERVICE SOURCE; a "$Sheet.Key" test data
			// is also looked up in the MSD sheet.
			boolean isRest = testStep.getAction().startsWith("REST") && testStep.getData().startsWith("$");
			if (isRest) {
				// A null result means the MSD lookup failed; the step is still added, just without
				// its service details.
				Hashtable<String, String> testVals = updateRestDetails(testStep.getData());
				if (testVals != null)
					restExcelJSONParser(testVals, testStep);
				testTemplate.addObject(testStep);
			} else {
				try {

					// getTestData lists each referenced field, for example "$Login.Row1.USER,PASS"
					// gives two entries; applyData later uses the i-th one for the i-th copy of
					// the test case.
					if (testStep.getData().startsWith("$") || testStep.getExpectedResult().startsWith("$")) {
						if (testStep.getData().startsWith("$")) {

							// Multi-inputs
							testStepData.setTestData(getTestData(testStep.getData(), "FIELD"));
							testDataMap.put(index, testStep.getData());
						}
						if (testStep.getExpectedResult().startsWith("$")) {
							testStepData.setExpectedResult(getTestData(testStep.getExpectedResult(), "ER"));
							exepectedResultMap.put(index, testStep.getExpectedResult());

						}
					}
				} catch (Exception e) {
					this.catsLogger.debug("TDM Key reference error");
				}

				/*
				 * Handling CallTestCase action
				 */
				if (!"CALLTESTCASE".equalsIgnoreCase(testStep.getAction())) {

					testTemplate.addObject(testStep);

				} else {

					// A CALLTESTCASE step is replaced by the steps of the called test case, read
					// without data expansion.
					try {
						NameIdPair tcPair = new NameIdPair(testStep.getData());
						List<ObjectsVO> callObjs = getCallTestCases(tcPair.getName(), tcPair.getId());
						for (ObjectsVO ob : callObjs) {
							testTemplate.addObject(ob);
						}

					} catch (WrongNameIdPairException e) {
						this.catsLogger.error("Exception in ControlTestCase  " + e);
					}
				}

			}
			teststepDataList.add(testStepData);
		}
		// The count of copies is the largest number of comma-separated entries among the step data
		// and expected results, and at least 1.
		int maxItems = validateDataConsistency(testDataMap, exepectedResultMap);
		if (maxItems == -1) {
			System.exit(0);
			ExcelParserErrors.addError("Mismatch between size of test data and expected result in " + testcaseName + " test case", "TCM", null);
		}

		// One test case per data position comes back; with more than one, ids get "#0", "#1" and
		// so on.
		return applyData(testTemplate, maxItems, teststepDataList, scenarioDataKey);
	}

	/**
	 * 
	 * @param input
	 * @return String
	 */
	private String overwriteWithEnvKey( String input ) {

		// Needs at least three dot-separated parts and keeps only the first three: "$ENV.Url.dev"
		// with environment "PROD" gives "$ENV.Url.PROD".
		String[] array = input.split("\\.");
		array[2] = envt;

		StringBuilder sb = new StringBuilder();
		sb.append(array[0]);
		sb.append(".");
		sb.append(array[1]);
		sb.append(".");
		sb.append(array[2]);
		return sb.toString();
	}

	/**
	 * 
	 * @param testData
	 * @param expectedResult
	 * @return maxSize
	 */
	private int validateDataConsistency( Map<Integer, String> testData, Map<Integer, String> expectedResult ) {
		// Counts comma-separated entries per value: "$Login.Row1.USER,PASS" counts 2, so with that
		// step the test case is built twice.
		int max = 1;
		int count = 0;
		for (Map.Entry<Integer, String> entry : testData.entrySet()) {
			count = entry.getValue().split("\\s*,\\s*").length;
			if (count > max)
				max = count;
		}
		for (Map.Entry<Integer, String> entry : expectedResult.entrySet()) {
			count = entry.getValue().split("\\s*,\\s*").length;
			if (count > max)
				max = count;
		}
		return max;
	}

	/**
	 * 
	 * @param data
	 * @param scenarioDataKeyIndex
	 * @return data
	 */
	private String overwriteKey( String data, String scenarioDataKeyIndex ) {
		// Group 2 is the field part and group 3 its suffix after FIELD or ER. Example:
		// "$Login.Row1.FIELD1" with index "3" turns "FIELD1" into "FIELD3". data becomes the last
		// matched reference with the new suffix, so text around the reference is not kept.
		Pattern pattern = Pattern.compile("(\\$[^\\{\\}]+\\.[^\\{\\}]+\\.((?:FIELD|ER|Field|Er|field|er)(.*)))");
		String updatedField;
		String field;

		Matcher matcher = pattern.matcher(data);

		while (matcher.find()) {
			field = matcher.group(2);
			updatedField = field.replace(matcher.group(3), scenarioDataKeyIndex);
			data = matcher.group(1);
			data = data.replace(field, updatedField);
		}
		return data;
	}

	/**
	 * 
	 * @param testTemplate
	 * @param count
	 * @param teststepDataList
	 * @param scenarioDataKey
	 * @return list of testCaseVO
	 */
	private List<TestCaseVO> applyData( TestCaseVO testTemplate, int count, List<TestStepData> teststepDataList, String scenarioDataKey ) {
		// Each copy is a deep clone of the template, so setting data on one copy leaves the others
		// and the template unchanged.
		List<TestCaseVO> testCaseVOList = new ArrayList<TestCaseVO>();
		for (int iCounter = 0; iCounter < count; iCounter++) {
			TestCaseVO test = testcaseDeepCopy(testTemplate);
			List<ObjectsVO> testSteps = test.getObjects();
			for (int stepIndex = 0; stepIndex < test.getObjects().size(); stepIndex++) {
				ObjectsVO obj = testSteps.get(stepIndex);
				try {
					// Data is set to the i-th field reference key from getTestData, not its value;
					// with "USER,PASS", copy 0 gets "$Login.Row1.USER" and copy 1
					// "$Login.Row1.PASS".
					if (obj.getData().startsWith("$"))
						obj.setData((String) (new ArrayList(teststepDataList.get(stepIndex).getTestData().keySet())).get(iCounter));
				} catch (NullPointerException e) {
					this.catsLogger.debug("NPE due to TDM Key reference error");
				} catch (IndexOutOfBoundsException e) {
					this.catsLogger.console(e);
				}
				try {
					if (obj.getExpectedResult().startsWith("$"))
						obj.setExpectedResult((String) (new ArrayList(teststepDataList.get(stepIndex).getExpectedResult().keySet())).get(iCounter));
				} catch (NullPointerException e) {
					this.catsLogger.debug("NPE due to TDM Key reference error");
				} catch (IndexOutOfBoundsException e) {
					this.catsLogger.console(e);
				}

				populateObjects(obj, scenarioDataKey);
			}
			// Only multi-copy test cases get the "#<index>" suffix, so a single copy keeps its
			// plain id.
			if (count > 1) {
				test.setId(test.getId() + '#' + iCounter);
			}
			testCaseVOList.add(test);
		}
		return testCaseVOList;
	}

	/**
	 * 
	 * @param test
	 * @return TestCaseVO
	 */
	private TestCaseVO testcaseDeepCopy( TestCaseVO test ) {
		return this.cloner.deepClone(test);
	}

	/**
	 * populates locatorVO
	 * 
	 * @param obj
	 * @param scenarioDataKey
	 */
	private void populateObjects( ObjectsVO obj, String scenarioDataKey ) {
		// Builds locator entries from the object repository row, or from the DirectRef text, for
		// the current step; it reads the static orName and the instance key, so it uses the values
		// set by the last constructTestCase row.
		this.catsLogger.debug("Action: " + obj.getAction() + ", RN: " + orName + ", Key: " + key);

		List<LocatorsVO> locs = new ArrayList<LocatorsVO>();

		// Goes on only when orName is an empty string; any other value, null included, returns at
		// once.
		if (!(orName != null && orName.equals("") && !("Custom".equalsIgnoreCase(orName)) && !("Service".equalsIgnoreCase(orName)))) {
			return;
		}

		// With ORs, just overwrite the related entries in the loc list
		try {
			if (!"DirectRef".equalsIgnoreCase(orName)) { // handle or
				// The repository map is looked up by OR name for the sheet and again by OR name
				// for the page, then by element key; any missing level throws and is logged in the
				// catch below.
				Map<String, Map<String, Map<String, String>>> sheetToPageMap = this.reader.mapORObjects.get(orName);
				Map<String, Map<String, String>> pageToElementsMap = sheetToPageMap.get(orName);
				Map<String, String> row = pageToElementsMap.get(key);
				obj.setValue(Arrays.asList(new String[] { row.get("ELEMENTVALUE") }));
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

				// One locator per locator column that has a value in the repository row, in the
				// header order listed above.
				for (String header : headers) {
					String rowVal = row.get(header);
					if (rowVal != null) {
						LocatorsVO loc = populatetLocatorVO(header, row.get(header));
						if (loc != null)
							locs.add(loc);
					}
				}
				if (row.get("DYNAMIC PROPERTY") != null) {

					// A dynamic property may hold "{{$Sheet.Key.FIELDn}}" references, which are
					// moved to the scenario's data key index before use.
					String dynamicProperty = replaceVariablesToValues(row.get("DYNAMIC PROPERTY"), scenarioDataKey);
					LocatorsVO loc = populatetLocatorVO("DYNAMIC PROPERTY", dynamicProperty);
					if (loc != null)
						locs.add(loc);

				}
			} else {// Handle DirectREF

				String eleref = checkDirecRefAsDynamicProp(key, obj);
				if (eleref != null) {
					String dynamicProperty = replaceVariablesToValues(eleref, scenarioDataKey);
					LocatorsVO loc = populatetLocatorVO("DYNAMIC PROPERTY", dynamicProperty);
					if (loc != null)
						locs.add(loc);

				}
			}
		} catch (Exception e) {
			this.catsLogger.debug("Element " + obj.getObjectRepositoryId() + "  not available in OR sheet");
		}

	}

	/**
	 * 
	 * @param dynamicororrefvariable
	 * @param scenarioDataKey
	 * @return dynamicProperty
	 */
	private String replaceVariablesToValues( String dynamicororrefvariable, String scenarioDataKey ) {
		String dynamicProperty;
		dynamicProperty = dynamicororrefvariable;
		// Matches references wrapped in two or three braces, for example "{{$Login.Row1.FIELD1}}".
		// With data key "FIELD2" the text becomes "{{$Login.Row1.FIELD2}}"; without a data key or
		// index the text is unchanged.
		Pattern pattern = Pattern.compile("\\{{2,3}(\\$[^\\{\\}]+\\.[^\\{\\}]+\\.([^\\{\\}]+))\\}{2,3}");
		Matcher matcher = pattern.matcher(dynamicProperty);
		String indexPattern;
		String scenarioDataKeyIndex;

		/**
		 * if TDM field referred in TDM sheet is dynamic field then we overWrite
		 * the index of data key with respect to scenario data key
		 */
		while (matcher.find()) {
			String tdmReference = matcher.group(1);
			if (null != scenarioDataKey && (!scenarioDataKey.isEmpty())) {
				indexPattern = "^(?:FIELD|ER|Field|Er|field|er)(.*)$";
				Pattern pattern2 = Pattern.compile(indexPattern);
				Matcher indexPatternMatcher = pattern2.matcher(scenarioDataKey);
				scenarioDataKeyIndex = null;
				while (indexPatternMatcher.find()) {
					scenarioDataKeyIndex = indexPatternMatcher.group(1);
				}
				if (null != scenarioDataKeyIndex && (!scenarioDataKeyIndex.isEmpty())) {
					tdmReference = overwriteKey(tdmReference, scenarioDataKeyIndex);
					dynamicProperty = dynamicProperty.replace(matcher.group(1), tdmReference);
				}
			}

		}
		return dynamicProperty;
	}

	/**
	 * 
	 * @param directRef
	 * @param obj
	 * @return directRef
	 */
	private String checkDirecRefAsDynamicProp( String directRef, ObjectsVO obj ) {
		// A reference already written as "type::value" comes back unchanged whatever the type.
		// Otherwise a prefix is added: text with '/' gets "xpath::", an identifier-like token such
		// as "user_name" gets "htmlid::", and anything else, such as "btn primary", gets
		// "classname::".
		String regex2 = "([^\\:\\:]*)\\:\\:(.*)";
		Pattern p2 = Pattern.compile(regex2);
		Matcher matchedDirectRef = p2.matcher(directRef);

		String[] propertyString = new String[2];
		if (matchedDirectRef.find()) {
			propertyString[0] = matchedDirectRef.group(1);
			propertyString[1] = matchedDirectRef.group(2);

			switch (propertyString[0].toLowerCase()) {
			case "xpath":
			case "htmlid":
			case "name":
			case "classname":
				return directRef;
			default:
				break;
			}

		} else {
			Matcher matcherdirectref = Pattern.compile("^[A-Za-z][\\w\\_\\:\\.\\-]*$").matcher(directRef);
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

	/**
	 * 
	 * @param locType
	 * @param locValue
	 * @return LocatorsVO
	 */
	private LocatorsVO populatetLocatorVO( String locType, String locValue ) {
		LocatorsVO loc = new LocatorsVO();
		loc.setKey(locType);
		loc.setValue(locValue);
		return loc;
	}

	/**
	 * Builds the steps of a called test case
	 * 
	 * @param scenarioName
	 * @param scenarioId
	 * 
	 * @return List of objectsvo
	 */
	private List<ObjectsVO> getCallTestCases( String scenarioName, String scenarioId ) {
		// Reads the called test case's rows into steps without test data, flags or call expansion;
		// the object repository ids use whatever static OR, page and TC values are current.
		ExcelRows excelRows = this.reader.getTestcases(scenarioName, scenarioId);
		List<ObjectsVO> callTCobjs = new ArrayList<>();
		String repositoryName = "";
		String page = "";
		for (int rowCounter = 0; rowCounter < excelRows.getCount(); rowCounter++) {
			Hashtable<String, String> row = excelRows.getRow(rowCounter);

			ObjectsVO obj = getObjectVO(row, repositoryName, page);
			callTCobjs.add(obj);

		}

		return callTCobjs;
	}

	/**
	 * 
	 * @param dataReference
	 * @param columnHeader
	 * @return testDataMap
	 */
	private Map<String, String> getTestData( String dataReference, String columnHeader ) {

		String dataReferenceSeparator = "\\.";
		String multiDataSeparator = "\\,";
		String all = "ALL";
		String dollar = "$";
		Map<String, String> testDataMap = new LinkedHashMap();

		// "$Sheet.Key.ALL" takes every column except KEY whose header contains columnHeader.
		// Example: "$Login.Row1.ALL" with FIELD1, FIELD2 and ER1 and header "FIELD" gives
		// "$Login.Row1.FIELD1" and "$Login.Row1.FIELD2". Otherwise the third part lists fields
		// separated by commas. The result maps each reference to its cell value.
		if (dataReference.startsWith(dollar)) {
			dataReference = dataReference.substring(dollar.length());
			if (dataReference.toUpperCase().endsWith(all)) {
				String[] dataReferenceSplit = dataReference.split("\\s*" + dataReferenceSeparator + "\\s*");
				String pageName = dataReferenceSplit[0];
				String key = dataReferenceSplit[1];
				Hashtable<String, String> row = this.reader.getTestDataRows(pageName, key).getRow(0);
				// A missing data row gives null, which the caller later meets as the
				// NullPointerException handled in applyData.
				if (row == null) {
					return null;
				}
				for (Map.Entry<String, String> entry : row.entrySet()) {
					if ((!entry.getKey().equals("KEY")) && entry.getKey().toUpperCase().contains(columnHeader)) {
						String value = entry.getValue();
						String newKey = dataReference.replace(all, (CharSequence) entry.getKey());
						if (entry.getValue().isEmpty()) {
							value = "";
						}
						testDataMap.put(dollar + newKey, value);
					}
				}
			} else {
				String[] dataReferenceSplit = dataReference.split("\\s*" + dataReferenceSeparator + "\\s*");
				String pageName = dataReferenceSplit[0];
				String key = dataReferenceSplit[1];
				Hashtable<String, String> row = this.reader.getTestDataRows(pageName, key).getRow(0);
				String[] fieldNames = dataReferenceSplit[2].split("\\s*" + multiDataSeparator + "\\s*");
				for (String fieldName : fieldNames) {
					if (row == null) {
						return null;
					}
					// An unknown column records a TDM error and drops the whole reference, not
					// just that field.
					if (row.get(fieldName) == null) {
						ExcelParserErrors.addError(
								"No column exists with \"" + fieldName + "\" column name in \"" + key + "\" row in \"" + pageName + "\" sheet", "TDM sheet", null);

						return null;
					}

					testDataMap.put(dollar + dataReferenceSplit[0] + "." + dataReferenceSplit[1] + "." + fieldName, row.get(fieldName));
				}
			}
		}
		return testDataMap;
	}

	/**
	 *
	 * @param testVals
	 * @param obj
	 */
	public void restExcelJSONParser( Hashtable<String, String> testVals, ObjectsVO obj ) {
		/* Storing set of keys for the hashtable */
		Set<String> keys = testVals.keySet();
		HashMap<String, String> inputs = new HashMap<>();
		HashMap<String, String> outputs = new HashMap<>();
		for (String key : keys) {
			if (key.equals("SERVICE")) {
				// Path segments starting with '{' are swapped for the QUERY_VALUEn whose
				// QUERY_PARAMn equals them. Example: "users/{id}" with QUERY_PARAM1 "{id}" and
				// QUERY_VALUE1 "42" gives "users/42".
				String[] params = testVals.get(key).split("/");
				String queryParam = "QUERY_PARAM";
				String queryValue = "QUERY_VALUE";
				int j;
				int countQueryParams = 0;
				/* Storing the number of QUERY_PARAMS available */
				for (j = 1; testVals.get(queryParam + j) != null; j++) {
					countQueryParams++;
				}
				for (int i = 0; i < params.length; i++) {
					if (params[i].startsWith("{")) {
						for (int k = 1; k <= countQueryParams; k++) {
							if (params[i].equals(testVals.get(queryParam + k))) {
								params[i] = testVals.get(queryValue + k);
							}
						}
					}
				}
				// A last segment with '=' is treated as a query string, and each placeholder after
				// an '=' is swapped the same way, keeping any "&name" that follows it.
				if (params[params.length - 1].contains("=")) {

					String[] getParams = params[params.length - 1].split("=");
					for (int i = 0; i < getParams.length; i++) {
						if (getParams[i].startsWith("{")) {
							if (getParams[i].contains("&")) {
								String tempArr[] = getParams[i].split("&");
								if (tempArr[0].startsWith("{") && tempArr[0].endsWith("}"))
									for (int k = 1; k <= countQueryParams; k++) {
										if (tempArr[0].equals(testVals.get(queryParam + k))) {
											tempArr[0] = testVals.get(queryValue + k);
										}
									}
								getParams[i] = tempArr[0] + "&" + tempArr[1];

								j += 1;

							} else {
								for (int k = 1; k <= countQueryParams; k++) {
									if (getParams[i].equals(testVals.get(queryParam + k))) {
										getParams[i] = testVals.get(queryValue + k);
									}
								}
							}
						}
					}
					// Arrays.toString gives "[a, b]"; turning ", " into the separator and dropping
					// the brackets rejoins the parts.
					params[params.length - 1] = Arrays.toString(getParams).replace(", ", "=").replaceAll("[\\[\\]]", "");
				}
				String service = Arrays.toString(params).replace(", ", "/").replaceAll("[\\[\\]]", "");
				obj.setService(service);

			}

			// INPUT_PARAMn and OUTPUT_PARAMn are paired with INPUT_VALUEn and OUTPUT_VALUEn by
			// their shared suffix.
			if (key.startsWith(INPUT_PARAM)) {
				String inputKey[] = key.split(INPUT_PARAM);
				String inputValkey = "INPUT_VALUE" + inputKey[1];
				inputs.put(testVals.get(key), testVals.get(inputValkey));

			}
			if (key.startsWith("OUTPUT_PARAM")) {
				String inputKey[] = key.split("OUTPUT_PARAM");
				String outputValkey = "OUTPUT_VALUE" + inputKey[1];

				outputs.put(testVals.get(key), testVals.get(outputValkey));

			}

		}

	}

	/**
	 * 
	 * @param msdKey
	 * @return row
	 */
	private Hashtable<String, String> updateRestDetails( String msdKey ) {
		// "$Sheet.Key" selects the MSD row; any failure, including a reference with no key part,
		// is logged and gives null.
		String msdKeySep = "\\.";
		String argMsdKey = msdKey;
		msdKey = msdKey.replace("$", "");

		String[] msdKeysplit = msdKey.split("\\s*" + msdKeySep + "\\s*");
		String onlyMsdKey = "";
		try {
			if (msdKeysplit[1] != null)
				onlyMsdKey = msdKeysplit[1];

			Hashtable<String, String> row = this.reader.getMSDKeys(msdKeysplit[0], onlyMsdKey).getRow(0);

			return updateRestServiceServerConfig(row);
		} catch (Exception e) {
			this.catsLogger.error("Testdata reference is null for' " + argMsdKey + "' in TCM sheet");
			return null;
		}

	}

	/**
	 *
	 * @param row
	 */
	private Hashtable<String, String> updateRestServiceServerConfig( Hashtable<String, String> row ) {
		// Follows SERVICE_CODE to the ServiceConfig row, then SERVER_ID to the ServerConfig row,
		// and merges both into the given row; server columns overwrite service columns of the same
		// name, and the two link columns are removed from the result.
		String serviceCode = row.get(SERVICE_CODE);
		Hashtable<String, String> serviceConfigRows = this.reader.getServiceConfig("ServiceConfig", SERVICE_CODE, serviceCode).getRow(0);

		String serverId = serviceConfigRows.get(SERVER_ID);

		Hashtable<String, String> serverConfigRows = this.reader.getServiceConfig("ServerConfig", SERVER_ID, serverId).getRow(0);

		row.putAll(serviceConfigRows);
		row.putAll(serverConfigRows);

		row.remove(SERVICE_CODE);
		row.remove(SERVER_ID);

		return row;
	}

	/**
	 * 
	 * @param row
	 * @param repositoryName
	 * @param page
	 * @return ObjectsVO
	 */
	private ObjectsVO getObjectVO( Hashtable<String, String> row, String repositoryName, String page ) {
		// Copies the step columns into a step object and gives it an object repository id built
		// from the current OR context; CONTROL FLOW is upper-cased and a missing FLAGS becomes an
		// empty string.
		String action = row.get("ACTION");
		String expResult = row.get("EXPECTED RESULT");
		String testData = row.get("TEST DATA");
		String element = row.get(ELEMENT_REF);
		String description = row.get("DESCRIPTION");
		String priority = row.get("PRIORITY");
		String serviceConfig = row.get("SERVICE CONFIG");
		String serviceSource = row.get("SERVICE SOURCE");
		String controlFlow = row.get("CONTROL FLOW");
		if (controlFlow == null) {
			controlFlow = "";
		} else {
			controlFlow = controlFlow.toUpperCase();
		}
		ObjectsVO objectsVo = new ObjectsVO();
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

		// Custom and Service repositories get the id "#<OR>#". A row whose own OR cell is
		// DirectRef gets "#<sheet>_<TC ID>.<row>.DirectRef#", for example
		// "#Login_TC1.2.DirectRef#", with the element text stored in the map. Other rows with an
		// element get "#<OR>.<PAGE>.<ELEMENT>#" mapped to itself.
		if (!("Custom".equalsIgnoreCase(orName)) && !(orName.equalsIgnoreCase("Service"))) {
			if ("DirectRef".equalsIgnoreCase(row.get("OR"))) {

				objectsVo.setObjectRepositoryId("#" + sheetName + "_" + tcId + "." + this.rowNumber + "." + "DirectRef" + "#");
				this.orPageElementRefMap.putIfAbsent(objectsVo.getObjectRepositoryId(), row.get(ELEMENT_REF));

			} else {
				if (!(" ".equalsIgnoreCase(element) || element.isEmpty() || "".equalsIgnoreCase(element))) {

					objectsVo.setObjectRepositoryId("#" + orName + "." + pageName + "." + element + "#");
					this.orPageElementRefMap.putIfAbsent(objectsVo.getObjectRepositoryId(), objectsVo.getObjectRepositoryId());

				}
			}
		} else {
			objectsVo.setObjectRepositoryId("#" + orName + "#");
			this.orPageElementRefMap.putIfAbsent(objectsVo.getObjectRepositoryId(), objectsVo.getObjectRepositoryId());

		}

		return objectsVo;
	}

	/**
	 * Builds test cases once per ';'-separated data key; with a non-empty key and a non-CUSTOM
	 * test case the id becomes "<test case>#<key>", so "Login_1" with "FIELD2" is stored as
	 * "Login_1#FIELD2".
	 */
	public List<TestCaseVO> updateTestCases( List<String> testcases, String scenarioDataKey ) {
		List<TestCaseVO> scenarioTestcases = new ArrayList<TestCaseVO>();
		String tempDataKey;
		String[] datakeys = scenarioDataKey.split("\\s*;\\s*");
		for (String dataKey : datakeys) {
			tempDataKey = dataKey;
			for (String testcase : testcases) {
				String[] testcasefieldNameSplit = testcase.split("=");
				// Only the name part before '=' is used to load the test case; data keys after '='
				// are handled by the execution instance builders.
				if (testcasefieldNameSplit.length == 2) {
					testcase = testcasefieldNameSplit[0];
				} else {
					testcase = testcasefieldNameSplit[0];
					dataKey = tempDataKey;
				}
				List<TestCaseVO> x = null;
				try {
					x = getTestCase(testcase.trim(), dataKey);
				} catch (HasSpecialCharsException e) {
					// A test case name with special characters is skipped without adding anything.
					continue;
				}
				for (int i = 0; i < x.size(); i++) {
					TestCaseVO testcaseObj = x.get(i);
					NameIdPair testNameIdPair = null;
					try {
						testNameIdPair = new NameIdPair(testcase);
					} catch (WrongNameIdPairException e) {
						this.catsLogger.error("Error processing the testcaseName" + testcase);
					}
					if (null != dataKey && (!dataKey.isEmpty()) && null != testNameIdPair
							&& !"CUSTOM".equalsIgnoreCase(testNameIdPair.getName())) {
						String testcaseName = testcase + '#' + dataKey;
						testcaseObj.setId(testcaseName);
						this.rootObj.addTestcase(testcaseName, testcaseObj);
						scenarioTestcases.add(testcaseObj);
					} else {
						this.rootObj.addTestcase(testcaseObj.getId(), testcaseObj);

						scenarioTestcases.add(testcaseObj);
					}
				}
			}
		}
		return scenarioTestcases;

	}

	/**
	 * Gives each test case run a globally numbered instance. Scenario keys are expanded with
	 * getDataKeysFromRange, so "1 TO 3" makes three passes numbered 0, 1, 2 and "A;B" two passes
	 * numbered 1, 2. "Login_1=1 TO 2" makes two instances with keys "1" and "2" and test case key
	 * sequence 1 and 2.
	 */
	public List<ExecutionInstanceVO> updateExecutionInstances( String scenarioId, List<String> testcases, String scenarioDataKey ) {
		List<ExecutionInstanceVO> exeInstanceList = new ArrayList<ExecutionInstanceVO>();
		int tc_phy_seq = 1;
		int tc_data_key_seq = 0;
		int scn_tc_exe_seq = 1;
		int phy_scn_seq = 1;
		// incrementing scenario data key sequence number after every scenario
		int scn_data_key_seq;
		// check if scenario data key is a single key what is its incremented
		// sequence
		String[] datakeys = scenarioDataKey.split("\\s*;\\s*");
		// The start number depends on how many ';' parts the raw key has, not on how many keys the
		// range gives.
		if (datakeys.length == 1) {

			scn_data_key_seq = 0;
		} else {
			scn_data_key_seq = 1;
		}
		for (String dataKey : getDataKeysFromRange(scenarioDataKey)) {
			String tempDataKey = dataKey;
			tc_phy_seq = 1;
			for (String testcase : testcases) {
				testcase = testcase.trim();

				// Blank entries are skipped without advancing the physical test case position.
				if (testcase.isEmpty())
					continue;
				ExecutionInstanceVO exeInstanceObj = null;
				String[] testcasefieldNameSplit = testcase.split("=");

				if (testcasefieldNameSplit.length == 2) {
					// reset for every new tc
					// tc data key has a new tc data seq
					tc_data_key_seq = 1;
					// extract the tc name
					testcase = testcasefieldNameSplit[0];
					String testcaseDataKeys = testcasefieldNameSplit[1];

					// match with each tc data key defined
					for (String testDataKey : getDataKeysFromRange(testcaseDataKeys)) {
						exeInstanceObj = new ExecutionInstanceVO();
						exeInstanceObj.setTestcaseId(testcase);
						exeInstanceObj.setTestDataKey(testDataKey);
						exeInstanceObj.setScenarioId(scenarioId);
						exeInstanceObj.setScn_data_key_seq(String.valueOf(scn_data_key_seq));
						exeInstanceObj.setScn_tc_exe_seq(String.valueOf(scn_tc_exe_seq));
						exeInstanceObj.setTc_data_key_seq(String.valueOf(tc_data_key_seq));
						exeInstanceObj.setScn_phy_seq(String.valueOf(phy_scn_seq));
						exeInstanceObj.setTc_phy_seq(String.valueOf(tc_phy_seq));

						// A failure to add is swallowed, but the instance stays in the returned
						// list and seqNo still advances.
						try {

							this.rootObj.addExecutionInstance(String.valueOf(this.seqNo), exeInstanceObj);
						} catch (Exception e) {

						}

						exeInstanceList.add(exeInstanceObj);

						scn_tc_exe_seq++;
						tc_data_key_seq++;
						this.seqNo++;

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

					try {
						this.rootObj.addExecutionInstance(String.valueOf(this.seqNo), exeInstanceObj);
					} catch (Exception e) {

					}
					exeInstanceList.add(exeInstanceObj);

					scn_tc_exe_seq++;
					this.seqNo++;

				}
				tc_phy_seq++;
			}
			scn_data_key_seq++;

		}

		return exeInstanceList;

	}

	/**
	 * Loads each non-blank test case without a data key and registers it under the id part before
	 * any '='.
	 */
	public List<TestCaseVO> updateTestCases( List<String> testcases ) {
		List<TestCaseVO> testcaseList = new ArrayList<TestCaseVO>();
		String pureTestcaseId;
		for (String testcase : testcases) {

			testcase = testcase.trim();
			if (testcase.isEmpty()) {
				continue;
			}

			try {
				testcaseList.addAll(getTestCase(testcase.trim(), null));
				// The loop runs over everything collected so far, so earlier test cases are
				// registered again under the same ids on each pass.
				for (TestCaseVO testcaseObj : testcaseList) {
					pureTestcaseId = testcaseObj.getId();
					if (testcaseObj.getId().contains("=")) {
						pureTestcaseId = testcaseObj.getId().substring(0, testcaseObj.getId().indexOf('='));
					}
					this.rootObj.addTestcase(pureTestcaseId, testcaseObj);

				}

			} catch (HasSpecialCharsException e) {

				continue;
			}

		}

		return testcaseList;

	}

	public static String getParserErrorExcelFilePath() {
		// Each call makes a new timestamped name and stores it in the static field, so the
		// generateJSON path and later callers may see different files.
		parserErrorExcelFilePath = PropertiesCache.get("input.path") + File.separator + "cats-data-logs_"
				+ CATSDateTimeUtilities.getTimeStampStr() + ".xlsx";
		return parserErrorExcelFilePath;
	}

	/**
	 * Returns false only when the input directory cannot be created or the reader cannot be built.
	 * Each workbook path comes from the properties, or from the given folder through CATSIOUtils,
	 * and a directory is widened to its files.
	 */
	private boolean getExcelReader( String dataFilesPath ) throws IOException {
		boolean ret = false;
		String multipleTDMPath;
		String multipleORMPath = null;
		String inputPath = PropertiesCache.get("input.path");
		parserErrorExcelFilePath = getParserErrorExcelFilePath();

		AtomicInteger atomicIntegerTDM = new AtomicInteger(0);
		AtomicInteger atomicIntegerORM = new AtomicInteger(0);

		try {
			if (Launcher.isCsv) {
				CSVtoExcelConverion.transformCsvToExcel();
			}
		} catch (IOException e1) {
			this.catsLogger.error("Exception while transforming CSV to XLS   ", e1);

		}

		if (null == dataFilesPath) {

			this.catsLogger.info("Reading the default input Path");
			this.testCaseFile = PropertiesCache.get("tcm.path");
			if (null != PropertiesCache.get("tdm.path")) {
				String multipleTDMPath1 = PropertiesCache.get("tdm.path");
				// With several ';'-separated property paths only the first is used, and it may
				// itself be a directory.
				if (multipleTDMPath1.split(";").length > 1) {
					this.testDataFile = multipleTDMPath1.split(";")[0];
				} else {
					this.testDataFile = multipleTDMPath1;
				}
			}

			if (null != PropertiesCache.get("orm.path")) {
				multipleORMPath = PropertiesCache.get("orm.path");
				if (multipleORMPath.split(";").length > 1) {
					this.objRepFile = multipleORMPath.split(";")[0];
				} else {
					this.objRepFile = multipleORMPath;
				}

			}
			File testfile = null;
			File testData = null;
			File ormdata = null;
			if (this.testCaseFile != null) {
				testfile = new File(this.testCaseFile);
			}
			if (this.testDataFile != null) {
				testData = new File(this.testDataFile);
			}
			if (this.objRepFile != null) {
				ormdata = new File(this.objRepFile);
			}

			if (testfile != null && testfile.isDirectory()) {
				this.catsLogger.console("Line 1999");
				// For a directory, the last ".xlsm" file in listing order becomes the test case
				// workbook.
				try (DirectoryStream<Path> directoryStream = Files.newDirectoryStream(Paths.get(testfile.getPath()),
						path2 -> path2.toString().endsWith(XLSM_EXTENSION));) {
					directoryStream.forEach(s -> this.testCaseFile = s.toString());
				}
			}
			if (testData != null && testData.isDirectory()) {

				// All ".xlsx" files except TempFile.xlsx are joined with ';'; in CSV mode only the
				// TempFile.xlsx files made by the CSV conversion are taken.
				if (!Launcher.isCsv) {
					try (DirectoryStream<Path> directoryStream = Files.newDirectoryStream(Paths.get(testData.getPath()),
							path2 -> path2.toString().endsWith(XLSX_EXTENSION));) {
						directoryStream.forEach(s -> {

							if (!s.toString().contains(TEMPFILE_XLSX)) {
								atomicIntegerTDM.getAndIncrement();
								if (atomicIntegerTDM.get() == 1) {
									this.testDataFile = s.toString();
								} else {
									this.testDataFile = this.testDataFile + ";" + s.toString();
								}

							}
						});
					}
				} else {
					try (DirectoryStream<Path> directoryStream = Files.newDirectoryStream(Paths.get(testData.getPath()),
							path2 -> path2.toString().endsWith(TEMPFILE_XLSX));) {
						directoryStream.forEach(s -> {
							atomicIntegerTDM.getAndIncrement();
							if (atomicIntegerTDM.get() == 1) {
								this.testDataFile = s.toString();
							} else {
								this.testDataFile = this.testDataFile + ";" + s.toString();
							}
						});
					}
				}
			}
			// A path list without ".xlsx" is passed on as null, so no test data workbook is
			// opened.
			if ((null != this.testDataFile) && this.testDataFile.contains(XLSX_EXTENSION)) {
				multipleTDMPath = this.testDataFile;
			} else {
				multipleTDMPath = null;
			}
			if (ormdata != null && ormdata.isDirectory()) {

				if (!Launcher.isCsv) {
					try (DirectoryStream<Path> directoryStream = Files.newDirectoryStream(Paths.get(ormdata.getPath()),
							path2 -> path2.toString().endsWith(XLSX_EXTENSION));) {

						directoryStream.forEach(s -> {

							if (!s.toString().contains(TEMPFILE_XLSX)) {
								atomicIntegerORM.getAndIncrement();
								if (atomicIntegerORM.get() == 1) {
									this.objRepFile = s.toString();

								} else {
									this.objRepFile = this.objRepFile + ";" + s.toString();

								}
							}
						});

					}
				} else {
					try (DirectoryStream<Path> directoryStream = Files.newDirectoryStream(Paths.get(ormdata.getPath()),
							path2 -> path2.toString().endsWith(TEMPFILE_XLSX));) {
						directoryStream.forEach(s -> {
							atomicIntegerORM.getAndIncrement();
							if (atomicIntegerORM.get() == 1) {
								this.objRepFile = s.toString();
							} else {
								this.objRepFile = this.objRepFile + ";" + s.toString();
							}
						});

					}
				}

			}
			if (null != this.objRepFile) {
				if (this.objRepFile.contains(XLSX_EXTENSION)) {
					multipleORMPath = this.objRepFile;
				} else {
					multipleORMPath = null;
				}
			}
		} else {
			this.catsLogger.console("Line 2062");
			// The map is expected to hold TCM, TDM and ORM entries; a missing entry throws when
			// the File is built.
			Map<String, String> mapDataFiles = CATSIOUtils.getMultiInputs(new File(dataFilesPath));

			this.testCaseFile = mapDataFiles.get("TCM");
			this.testDataFile = mapDataFiles.get("TDM");
			this.objRepFile = mapDataFiles.get("ORM");

			File testfile = new File(this.testCaseFile);
			File testData = new File(this.testDataFile);
			File ormdata = new File(this.objRepFile);

			if (testfile.isDirectory()) {

				// Unlike the default branch, these directory streams are not opened in
				// try-with-resources blocks.
				Files.newDirectoryStream(Paths.get(testfile.getPath()), path2 -> path2.toString().endsWith(XLSM_EXTENSION))
						.forEach(s -> this.testCaseFile = s.toString());
			}

			if (testData.isDirectory()) {

				Files.newDirectoryStream(Paths.get(testData.getPath()), path2 -> path2.toString().endsWith(XLSX_EXTENSION)).forEach(s -> {
					atomicIntegerTDM.getAndIncrement();
					if (atomicIntegerTDM.get() == 1) {
						this.testDataFile = s.toString();
					} else {
						this.testDataFile = this.testDataFile + ";" + s.toString();
					}

				});
			}
			if (this.testDataFile.contains(XLSX_EXTENSION)) {
				multipleTDMPath = this.testDataFile;
			} else {
				multipleTDMPath = null;
			}

			if (ormdata.isDirectory()) {

				Files.newDirectoryStream(Paths.get(ormdata.getPath()), path2 -> path2.toString().endsWith(XLSX_EXTENSION)).forEach(s -> {
					atomicIntegerORM.getAndIncrement();
					if (atomicIntegerORM.get() == 1) {
						this.objRepFile = s.toString();
					} else {
						this.objRepFile = this.objRepFile + ";" + s.toString();
					}
				});
			}
			if (this.objRepFile.contains(XLSX_EXTENSION)) {
				multipleORMPath = this.objRepFile;
			} else {
				multipleORMPath = null;
			}
		}
		// A test case path that does not end in ".xlsm" is dropped, so ExcelReader gets null for
		// it.
		if (null != this.testCaseFile && (!this.testCaseFile.endsWith(XLSM_EXTENSION)))
			this.testCaseFile = null;

		Path path = Paths.get(inputPath);
		if (!path.toFile().exists()) {
			try {
				Files.createDirectories(path);
			} catch (IOException e) {
				this.catsLogger.error("IOException: Could not create input directory", e);
				return false;
			}
		}
		// The JSON path is fixed before the reader is built, so later saves and section
		// replacements go to input.path/cats-data.json.
		JSONFileUtilities.setJsonFilePath(inputPath + File.separator + "cats-data.json");
		try {
			this.reader = new ExcelReader(this.testCaseFile, multipleTDMPath, multipleORMPath);
			ret = true;
		} catch (Exception e) {
			ret = false;
			this.catsLogger.debug("Exception occurred: ", e);
		}
		return ret;
	}

	private CATSInputsVO setRoot() {
		// The license holder name is preferred over the OS user name for the model's user field.
		this.rootObj.setDatetime((new Date()).toString());
		if (!CATSStringUtils.isEmpty(CATSLicenseUtilities.getHoldername())) {
			this.rootObj.setUsername(CATSLicenseUtilities.getHoldername());
		} else {
			this.rootObj.setUsername(System.getProperty("user.name"));
		}
		this.rootObj.setHost("remote");
		return this.rootObj;
	}

	private CATSBDDInputVO setBDDRoot() {
		this.rootObjBDD.setDatetime((new Date()).toString());
		if (!CATSStringUtils.isEmpty(CATSLicenseUtilities.getHoldername())) {
			this.rootObjBDD.setUsername(CATSLicenseUtilities.getHoldername());
		} else {
			this.rootObjBDD.setUsername(System.getProperty("user.name"));
		}
		this.rootObjBDD.setHost("remote");
		this.rootObjBDD.setConfigs(new LinkedHashMap<String, ConfigVO>());
		this.rootObjBDD.setExecutionConfigMap(new LinkedHashMap<String, ConfigList>());
		this.rootObjBDD.setExecutionFeatureMap(new LinkedHashMap<String, FeatureList>());
		this.rootObjBDD.setExecutionFeatureMap(new LinkedHashMap<String, FeatureList>());
		return this.rootObjBDD;
	}

	/**
	 * Rebuilds the configs map from scratch on each call; rows with an empty ID are skipped, and
	 * each config is keyed "CONFIG_<device id>" in whichever root is in use.
	 */
	private void updateConfigs() {
		ExcelRows configRows = this.reader.getDevices();
		if (configRows != null) {
			if (this.rootObj != null) {
				this.rootObj.setConfigs(new LinkedHashMap<String, ConfigVO>());
			} else {
				this.rootObjBDD.setConfigs(new LinkedHashMap<String, ConfigVO>());
			}
			for (int index = 0; index < configRows.getCount(); index++) {
				Hashtable<String, String> row = configRows.getRow(index);
				if (row.get("ID").length() > 0) {
					ConfigVO config = new ConfigVO();
					SQLVO sql = new SQLVO();
					config.setSql(sql);
					ArrayList<String> services = new ArrayList<String>();
					config.setServices(services);
					DevicesVO device = Excel2Object.getDevice(row);

					String configId = CONFIG_UNDERSCORE + device.getId();

					// ProxyEnable "yes" or "y", ignoring case and spaces, puts the config in the
					// proxy list used for batch naming.
					if (null != device.getProxyEnable() && (device.getProxyEnable().trim().equalsIgnoreCase("yes")
							|| device.getProxyEnable().trim().equalsIgnoreCase("y"))) {
						proxyEnableConfig.add(configId);

					}

					config.setId(configId);
					new ValidatorRequired().validate(device);
					config.setDevice(device);
					config.setViewPort(row.get("VIEWPORT"));
					if (this.rootObjBDD != null) {
						this.rootObjBDD.addConfig(configId, config);
					} else {
						this.rootObj.addConfig(configId, config);
					}
				}
			}
		}
	}

	/**
	 * Maps one ServiceData sheet row by column name; the password is set only when the cell
	 * exists.
	 */
	private ServiceDataVO createServiceDataRow( Hashtable<String, String> row ) {
		ServiceDataVO object = new ServiceDataVO();

		object.setServiceDataKey(row.get("KEY"));
		object.setQueryParam(row.get("QUERY_PARAM"));
		object.setInputParam(row.get(INPUT_PARAM));
		object.setHeaderParam(row.get("HEADER_PARAM"));
		object.setStatusCode(row.get("STATUS_CODE"));
		object.setUsername(row.get("USERNAME"));
		if (row.get("PASSWORD") != null) {
			object.setPassword(row.get("PASSWORD"));
		}

		object.setMediaType(row.get("MEDIA_TYPE"));
		object.setServerUrl(row.get("SERVER_URL"));
		object.setAutoRedirect(row.get("AUTO_REDIRECT"));

		return object;
	}

	private void updateAllTDMData() {
		// An empty map leaves the root's earlier test data untouched instead of clearing it.
		Map<String, TestDataVO> testDataVOMap = this.reader.getAllDataRef();
		if (!testDataVOMap.isEmpty())
			if (this.rootObjBDD != null) {
				this.rootObjBDD.setTestcaseData(testDataVOMap);
			} else {
				this.rootObj.setTestcaseData(testDataVOMap);
			}
	}

	private void updateServers() {
		ExcelRows dataRows = null;
		try {
			dataRows = this.reader.getDataSheet("ServiceData");
		} catch (SheetNotFoundException e) {
			ExcelParserErrors.addError("Sheet (Name: ServiceData) is missing", "Configuration", null);
		}
		Map<String, ServiceDataVO> serviceData = new HashMap<String, ServiceDataVO>();
		if (dataRows != null) {
			// Runs one index past the last row; getRow gives null there, which the null check
			// skips.
			for (int Counter = 0; Counter <= dataRows.getCount(); Counter++) {
				Hashtable<String, String> row = dataRows.getRow(Counter);
				if (row != null) {
					ServiceDataVO vo = createServiceDataRow(row);
					// Entries are keyed by service data KEY, so a repeated key keeps the last row.
					serviceData.put(vo.getServiceDataKey(), vo);
				}
			}
		} else {
			this.catsLogger.error("DataRows are null");
		}
		if (!serviceData.isEmpty()) {
			if (!CATSGlobal.flgBddExecution) {
				this.rootObj.setServiceData(serviceData);
			} else {
				this.rootObjBDD.setServiceData(serviceData);
			}
		}
	}

	/**
	 * Expands "a TO b [BY c]" ranges, ignoring case, within each ';' part: "1 TO 5 BY 2" gives 1,
	 * 3, 5 and "3 TO 1" gives 3, 2, 1. Parts that do not match are kept as they are. When start
	 * equals end the single value is returned at once, so later parts are not read.
	 */
	private static ArrayList<String> getDataKeysFromRange( String testDataKey ) {
		ArrayList<String> rng = new ArrayList<String>();
		String rangePattern = "(?i)\\s*(\\d+)\\s*TO\\s*(\\d+)\\s*(BY\\s*(\\d+))*";
		for (String dataSet : testDataKey.split("\\s*;\\s*")) {
			Matcher m = CATSRegex.matcher(dataSet, rangePattern);
			if (m.find()) {
				int startRange = Integer.parseInt(m.group(1));
				int endRange = Integer.parseInt(m.group(2));
				int incBy = 1;
				if (m.group(4) != null)
					incBy = Integer.parseInt(m.group(4));
				if (startRange == endRange) {
					rng.add(String.valueOf(startRange));
					return rng;
				} else if (startRange > endRange) {
					for (int i = startRange; i >= endRange; i -= incBy) {
						rng.add(String.valueOf(i));
					}

				} else {
					for (int i = startRange; i <= endRange; i += incBy) {
						rng.add(String.valueOf(i));
					}
				}
			} else
				rng.add(dataSet);
		}
		return rng;
	}

	/**
	 * @param value
	 * @param key
	 */

	private JsonObject replaceJsonDataWithNewValue( Object value, String key ) {
		// Replaces one top-level section of the existing cats-data.json with the value's current
		// content and rewrites the whole file. A null section leaves the file's entry alone, while
		// an empty but non-null section removes the key and adds nothing.
		Gson gson = new Gson();

		JsonReader reader = null;
		boolean noValue = false;
		try {
			reader = new JsonReader(
					new FileReader(Paths.get(PropertiesCache.get("input.path") + File.separator + "cats-data.json").toFile()));
			// Lenient parsing accepts the relaxed JSON that the file may contain.
			reader.setLenient(true);
		} catch (FileNotFoundException e1) {
			this.catsLogger.debug(e1.getMessage());
		}
		JsonObject jsonData = gson.fromJson(reader, JsonObject.class);

		JsonArray values = null;
		JsonObject obj = null;
		if (jsonData.has(key)) {
			if (value instanceof CATSInputsVO) {
				CATSInputsVO data = (CATSInputsVO) value;

				switch (key) {
				case CONFIGS:
					if (data.getConfigs() == null) {
						noValue = true;
						break;
					}
					if (!data.getConfigs().isEmpty())
						obj = new Gson().toJsonTree(data.getConfigs()).getAsJsonObject();
					break;

				case SERVICEDATA:
					if (data.getServiceData() == null) {
						noValue = true;
						break;
					}

					if (!data.getServiceData().isEmpty())
						obj = new Gson().toJsonTree(data.getServiceData()).getAsJsonObject();
					break;
				case EXECUTIONS:
					if (data.getExecutions() == null) {
						noValue = true;
						break;
					}

					if (!data.getExecutions().isEmpty())
						obj = new Gson().toJsonTree(data.getExecutions()).getAsJsonObject();
					break;
				case "executionInstances":
					if (data.getExecutionInstances() == null) {
						noValue = true;
						break;
					}

					if (!data.getExecutionInstances().isEmpty())
						obj = new Gson().toJsonTree(data.getExecutionInstances()).getAsJsonObject();
					break;
				case SCENARIOS:
					if (data.getScenarios() == null) {
						noValue = true;
						break;
					}

					if (!data.getScenarios().isEmpty())
						obj = new Gson().toJsonTree(data.getScenarios()).getAsJsonObject();
					break;

				case TESTCASES:
					if (data.getTestcases() == null) {
						noValue = true;
						break;
					}

					if (!data.getTestcases().isEmpty())
						obj = new Gson().toJsonTree(data.getTestcases()).getAsJsonObject();
					break;
				case TESTCASEDATA:
					if (data.getTestcaseData() == null) {
						noValue = true;
						break;
					}
					if (!data.getTestcaseData().isEmpty())
						obj = new Gson().toJsonTree(data.getTestcaseData()).getAsJsonObject();
					break;
				case EXECUTION_SCENARIOMAP:
					if (data.getExecutionScenarioMap() == null) {
						noValue = true;
						break;
					}
					if (!data.getExecutionScenarioMap().isEmpty())
						obj = new Gson().toJsonTree(data.getExecutionScenarioMap()).getAsJsonObject();
					break;
				case SCENARIO_TESTCASEMAP:
					if (data.getScenarioTestcaseMap() == null) {
						noValue = true;
						break;
					}
					if (!data.getScenarioTestcaseMap().isEmpty()) {
						obj = new JsonObject();
						// Map sections of this kind are written without each entry's "id" field,
						// keyed only by the map key.
						JsonObject objwithId = new Gson().toJsonTree(data.getScenarioTestcaseMap()).getAsJsonObject();
						for (Map.Entry<String, JsonElement> idObj : objwithId.entrySet()) {
							idObj.getValue().getAsJsonObject().remove("id");
							obj.add(idObj.getKey(), idObj.getValue());
						}
					}
					break;
				case EXECUTION_BROWSERMAP:
					if (data.getExecutionBrowserMap() == null) {
						noValue = true;
						break;
					}
					if (!data.getExecutionBrowserMap().isEmpty()) {
						obj = new JsonObject();
						JsonObject objwithId = new Gson().toJsonTree(data.getExecutionBrowserMap()).getAsJsonObject();
						for (Map.Entry<String, JsonElement> idObj : objwithId.entrySet()) {
							idObj.getValue().getAsJsonObject().remove("id");
							obj.add(idObj.getKey(), idObj.getValue());
						}
					}
					break;
				case EXECUTION_CONFIGMAP:
					if (data.getExecutionConfigMap() == null) {
						noValue = true;
						break;
					}
					if (!data.getExecutionConfigMap().isEmpty()) {
						obj = new JsonObject();
						JsonObject objwithId = new Gson().toJsonTree(data.getExecutionConfigMap()).getAsJsonObject();
						for (Map.Entry<String, JsonElement> idObj : objwithId.entrySet()) {
							idObj.getValue().getAsJsonObject().remove("id");
							obj.add(idObj.getKey(), idObj.getValue());
						}
					}
					break;
				case OBJECTREPOSITORY:
					if (data.getObjectRepository() == null) {
						noValue = true;
						break;
					}

					// The object repository is written only when it has more than two entries;
					// otherwise the file's copy stays.
					if (!data.getObjectRepository().isEmpty() && data.getObjectRepository().size() > 2) {
						values = new Gson().toJsonTree(data.getObjectRepository()).getAsJsonArray();
					} else {
						noValue = true;
						break;
					}
					break;

				default:
					break;
				}
			}
			if (null != value && !noValue) {
				jsonData.remove(key);
				if (values != null) {
					jsonData.add(key, values);

				} else if (obj != null) {
					jsonData.add(key, obj);
				}
			}
		}

		// The Gson tree is turned into a Map for json-simple, which writes the final text and
		// truncates the old file.
		JSONObject jsonInput = new JSONObject(gson.fromJson(jsonData, Map.class));

		try {
			Files.write(Paths.get(PropertiesCache.get("input.path") + File.separator + "cats-data.json"),
					jsonInput.toJSONString().getBytes(StandardCharsets.UTF_8), StandardOpenOption.CREATE, StandardOpenOption.TRUNCATE_EXISTING);
		} catch (Exception e) {
			this.catsLogger.info(e.getMessage());
		}
		return jsonData;
	}

	/**
	 * HOOKS rows hold a comma list of test cases, a hook type and a comma list of targets, with
	 * the header row skipped. Scenario hooks prepend or append the test cases when argID equals
	 * the id part of a target. Suite hooks wrap the test cases in generated scenarios and add
	 * their ids when argID equals a target name.
	 */
	private List<String> parseHooks( List<String> argList, String argID ) throws WrongNameIdPairException {
		List<String> myList = new ArrayList<>(argList);

		Sheet hooksSheet = this.reader.testCase.getSheet("HOOKS");

		ArrayList<String> testCases = new ArrayList<>();
		ArrayList<String> hooks = new ArrayList<>();
		ArrayList<String> associates = new ArrayList<>();

		// Every row must exist; a missing row in the middle throws here.
		for (int rowCount = 0; rowCount <= hooksSheet.getLastRowNum(); rowCount++) {
			Row row = hooksSheet.getRow(rowCount);
			testCases.add(row.getCell(0, Row.MissingCellPolicy.CREATE_NULL_AS_BLANK).toString());
			hooks.add(row.getCell(1, Row.MissingCellPolicy.CREATE_NULL_AS_BLANK).toString());
			associates.add(row.getCell(2, Row.MissingCellPolicy.CREATE_NULL_AS_BLANK).toString());
		}

		for (int i = 1; i <= hooksSheet.getLastRowNum(); i++) {

			List<String> rawArgList = Arrays.asList(testCases.get(i).replaceAll("(^\\s*|\\s*$)", "").split("\\s*,\\s*"));

			switch (hooks.get(i).toLowerCase()) {

			case "beforescenario":
				List<String> BSCList = Arrays.asList(associates.get(i).replaceAll("(^\\s*|\\s*$)", "").split("\\s*,\\s*"));

				for (String scnDefined : BSCList) {
					String ID = (new NameIdPair(scnDefined)).getId();

					// Inserted once per matching target, so a target listed twice adds the test
					// cases twice.
					if (argID.equalsIgnoreCase(ID))
						myList.addAll(0, rawArgList);
				}
				break;

			case "afterscenario":
				List<String> ASCList = Arrays.asList(associates.get(i).replaceAll("(^\\s*|\\s*$)", "").split("\\s*,\\s*"));

				for (String scnDefined : ASCList) {
					String ID = (new NameIdPair(scnDefined)).getId();

					if (argID.equalsIgnoreCase(ID))
						myList.addAll(rawArgList);
				}
				break;

			case "beforesuite":
				List<String> BSUList = Arrays.asList(associates.get(i).replaceAll("(^\\s*|\\s*$)", "").split("\\s*,\\s*"));
				// Generated scenarios are created in the root even when no suite target matches
				// argID.
				Map<String, String> dummyScenarios = updateScenarios(rawArgList);
				for (String suiteDefined : BSUList) {
					if (argID.equalsIgnoreCase(suiteDefined) && dummyScenarios.size() > 0) {
						myList.addAll(0, dummyScenarios.values());
					}
				}
				break;

			case "aftersuite":
				List<String> ASUList = Arrays.asList(associates.get(i).replaceAll("(^\\s*|\\s*$)", "").split("\\s*,\\s*"));
				Map<String, String> dummyScn = updateScenarios(rawArgList);
				for (String suiteDefined : ASUList) {
					if (argID.equalsIgnoreCase(suiteDefined) && dummyScn.size() > 0) {
						myList.addAll(dummyScn.values());
					}
				}
				break;
			}
		}

		return myList;
	}

	/**
	 * Rejects only a missing sheet or a header with two blank cells in a row before its last cell;
	 * "A | | B" passes, while "A | | | B" fails.
	 */
	public static boolean validateHooksSheet( Sheet sheet ) {
		if (null == sheet)
			return false;

		Row row = sheet.getRow(0);
		boolean isPreviousCellEmpty = false;

		for (int i = 0; i < row.getLastCellNum(); i++) {
			Cell cell = row.getCell(i);

			if ((cell == null) || (cell.getStringCellValue().isEmpty()))
				if (isPreviousCellEmpty == false)
					isPreviousCellEmpty = true;
				else
					return false;
			else
				isPreviousCellEmpty = false;
		}

		return true;
	}

	/**
	 * The command-line suitename may be "S1,S2", "x:S1+y:S2" (the part after ':' of each '+'
	 * entry) or "x:S1"; it is matched against TEST SUITE ignoring case. Comma entries are not
	 * trimmed, so "S1, S2" looks for " S2". Without suitename, a RUN of "Y" or "yes" selects the
	 * row.
	 */
	public static boolean suiteSpecificRun( Hashtable<String, String> row ) {
		if (null != (String) GlobalUtil.data.getCmdLineMap().get("suitename")) {
			String suiteInfo = GlobalUtil.data.getCmdLineMap().get("suitename").trim();
			List<String> suiteList = new ArrayList<String>();
			if (suiteInfo.contains(",")) {
				suiteList = Stream.of(suiteInfo.split(",")).collect(Collectors.toCollection(ArrayList::new));
			} else if (suiteInfo.contains("+") && suiteInfo.contains(":")) {
				suiteList = Stream.of(suiteInfo.split("\\+")).map(suite -> suite.split(":")[1]).collect(Collectors.toCollection(ArrayList::new));
			} else if (suiteInfo.contains(":")) {
				suiteList = Arrays.asList(suiteInfo.split(":")[1]);

			} else {
				suiteList = Arrays.asList(suiteInfo);
			}
			return suiteList.stream().anyMatch(value -> row.get(TEST_SUITE).equalsIgnoreCase(value));
		} else
			return ("Y").equalsIgnoreCase(row.get("RUN")) || "yes".equalsIgnoreCase(row.get("RUN"));

	}
}
