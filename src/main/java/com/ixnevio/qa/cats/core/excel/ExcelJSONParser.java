/*
 * Turns spreadsheet test definitions into one inputs object, which JsonInputWriter writes as JSON
 * and InputDbUpdater stores. generate runs the fixed order: prepareInputs opens the workbooks
 * through ExcelDataReader, ExcelTestCaseValidator produces a blacklist, and only when that list
 * passes TextUtils.hasEmpty (or IGNORE_EXCEL_VALIDATOR is yes) are configs, test data, service
 * data and executions built. Executions expand into scenarios, test cases and numbered execution
 * instances, and each test step is resolved against TDM references and object repository rows.
 * CATSGlobal.flgBddExecution, read at construction, decides whether CATSInputsVO or CATSBDDInputVO
 * is filled; the other stays null. Static "current" fields carry values from one sheet row to the
 * next, so row order matters.
 */
package com.ixnevio.qa.cats.core.excel;

import com.rits.cloning.Cloner;
import com.ixnevio.qa.cats.core.config.CATSConfig;
import com.ixnevio.qa.cats.core.e2j.BlacklistObject;
import com.ixnevio.qa.cats.core.config.CATSGlobal;
import com.ixnevio.qa.cats.core.config.CATSRegexPatrn;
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
import com.ixnevio.qa.cats.core.utils.DateUtils;
import com.ixnevio.qa.cats.core.utils.FileUtils2;
import com.ixnevio.qa.cats.core.utils.IdentifierValidator;
import com.ixnevio.qa.cats.core.utils.LicenseUtil;
import com.ixnevio.qa.cats.core.utils.TextUtils;
import com.ixnevio.qa.cats.core.vo.BDDScenarioVO;
import com.ixnevio.qa.cats.core.vo.BDDScenarioVONew;
import com.ixnevio.qa.cats.core.vo.BDDStepDefinitionVO;
import com.ixnevio.qa.cats.core.vo.BDDStepsVO;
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
import com.ixnevio.qa.cats.core.vo.GlobalDataVO;
import com.ixnevio.qa.cats.core.vo.LocatorVO;
import com.ixnevio.qa.cats.core.vo.LocatorsVO;
import com.ixnevio.qa.cats.core.vo.ObjectsVO;
import com.ixnevio.qa.cats.core.vo.SQLVO;
import com.ixnevio.qa.cats.core.vo.ScenarioList;
import com.ixnevio.qa.cats.core.vo.ScenariosVO;
import com.ixnevio.qa.cats.core.vo.TestCaseList;
import com.ixnevio.qa.cats.core.vo.TestCaseVO;
import com.ixnevio.qa.cats.core.vo.TestDataVO;
import com.ixnevio.qa.cats.core.vo2.BDDExamplesVO;
import com.ixnevio.qa.cats.core.vo2.ServiceDataVO;
import com.ixnevio.qa.cats.core.vo2.TestStepData;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

public class ExcelJSONParser {
	/**
	 * Filled once in the static block with PLATFORM and CATS_ROOT from CATSConfig.properties;
	 * being static, every instance shares the same map.
	 */
	private static HashMap<String, String> envSettings = new HashMap<String, String>();
	static Properties configProperties;

	LocatorVO locator = null;
	private static final CATSLogger logger = CATSLogger.getInstance(ExcelJSONParser.class);
	private final CATSInputsVO inputsVo;
	private final CATSBDDInputVO bddInputsVo;
	private final JsonInputWriter inputsWriter;
	/**
	 * Set to the step index plus 2 for each test case row and used only inside DirectRef object
	 * repository ids, so those ids change if the offset changes.
	 */
	private int currentRowNumber = 0;
	/**
	 * Together with the next three static fields, this keeps the last non-blank PAGE, OR, TC ID
	 * and sheet name seen while walking test case rows. A row with a blank cell inherits the value
	 * from an earlier row, and because the fields are static the carry-over also crosses test
	 * cases and parser instances.
	 */
	private static String currentPage;
	private static String currentRepository;
	private static String currentTcId;
	private static String currentSuiteName;
	/**
	 * Same carry-forward rule as the static context fields, but per instance; resolveLocators
	 * reads it as the element key.
	 */
	private String currentElementRef;
	final Cloner cloner = new Cloner();
	String environment = null;
	/**
	 * Holds ENV only when generate received an environment; replaceEnvPlaceholder is applied to
	 * "$ENV" data only when this map contains ENV.
	 */
	HashMap<String, String> envValues = new HashMap<String, String>();
	private static String executeFromScenarioSheet;
	private static String executionStyle;
	/**
	 * Maps "SCENARIOS_<id>" to whether that scenario row matched the command-line scenario labels;
	 * stays null when Launcher gives no scenario labels.
	 */
	private Map<String, Boolean> scenarioLabelResults = null;
	/**
	 * Object repository ids built by buildObjectsVO, mapped either to themselves or, for DirectRef
	 * rows, to the raw ELEMENT REF text. putIfAbsent keeps the first value for a duplicate id, and
	 * the constructor clears this static map.
	 */
	private static Map<String, String> objectRepoIds = new ConcurrentHashMap<String, String>();
	/**
	 * Feature names taken from feature file names; putIfAbsent keeps one entry per name across all
	 * executions of this parser.
	 */
	Map<String, String> featureNameMap = new LinkedHashMap<String, String>();
	/**
	 * Keyed by execution id; the value is the joined feature path string that registerFeatures
	 * builds for that execution.
	 */
	private static Map<String, String> executionFeaturePathMap = new ConcurrentHashMap<String, String>();
	/**
	 * Keyed by TEST SUITE; filled only when Launcher has no tag and the row's LABELS contain '@'.
	 */
	private static Map<String, String> executionLabelMap = new LinkedHashMap<String, String>();
	/**
	 * Keyed by TEST SUITE; the value is the text after '=' in the glue entry of SUITE VARIABLES.
	 */
	private static Map<String, String> executionGlueMap = new LinkedHashMap<String, String>();
	/**
	 * Within this class it is only ever set to true, as soon as one execution has no glue entry.
	 */
	public static boolean noGlueInfo = false;


	public static Map<String, String> getGlueMap() {
		return executionGlueMap;
	}


	/**
	 * Filled when BDD_STEP_DEF_FROM_TCM is true; key and value are both the trimmed TEST CASES -
	 * SCENARIOS cell.
	 */
	public static Map<String, String> bddStepDefFromTcm = new LinkedHashMap<String, String>();


	public static Map<String, String> getExecutionLabelMap() {
		return executionLabelMap;
	}


	public static Map<String, String> getExecutionFeaturePathMap() {
		return executionFeaturePathMap;
	}


	public static Map<String, String> getObjectRepoIds() {
		return objectRepoIds;
	}


	/**
	 * Clears a static map, so it affects every instance, not just this one.
	 */
	public void clearObjectRepoIds() {
		objectRepoIds.clear();
	}

	static {
		// Runs once at class load. A failure is only printed to the console, and class loading
		// continues with whatever was set before the error.
		try {
			configProperties = PropertiesCache.loadProperties(
					CATSGlobal.configFolderLocation + File.separator + "CATSConfig.properties");
			envSettings.put("PLATFORM", configProperties.getProperty("PLATFORM"));
			envSettings.put("CATS_ROOT", configProperties.getProperty("CATS_ROOT"));
			executeFromScenarioSheet = configProperties.getProperty("EXECUTE_FROM_SCENARIO_SHEET_DIRECTLY");
			executionStyle = configProperties.getProperty("EXECUTION_STYLE");
			if ("EXECUTION_STYLE".equalsIgnoreCase(executionStyle))
				CATSGlobal.flgBddExecution = true;
		} catch (Exception e) {
			logger.console(e);
		}

	}

	/**
	 * Singleton that receives raw suite and scenario variable strings keyed by execution name or
	 * "SCENARIOS_<id>".
	 */
	GlobalDataVO globalData = GlobalDataVO.getInstance();
	private ExcelDataReader excelReader;
	public static String outputFilePath;
	/**
	 * Post-incremented for each generated scenario: the first is SCENARIOS_GENERATED_1, the next
	 * _2, and so on for the life of the instance.
	 */
	private int generatedScenarioCount = 1;
	/**
	 * Key for every execution instance added to inputsVo. Both instance builders share it, so
	 * numbering runs on across scenarios and features instead of restarting.
	 */
	int executionInstanceCount = 1;

	private CATSLicenseUsageService licenseService = new CATSLicenseUsageService();
	/**
	 * Evaluated once when the instance is created. When false, the number of executions is capped
	 * by LicenseUtil.getSingleUserLevel and scenario lists by getMultiUserLevel.
	 */
	private boolean hasLicense = licenseService.validateUserLicense();

	/**
	 * Picks the mode once: the VO for the other mode is left null, so every later method checks
	 * CATSGlobal.flgBddExecution or a null test before touching either VO. It also sets the static
	 * ExcelDataReader.repositoriesLoaded flag and empties the shared object repository id map.
	 */
	public ExcelJSONParser() {
		if (CATSGlobal.flgBddExecution) {
			bddInputsVo = new CATSBDDInputVO();
			ExcelDataReader.repositoriesLoaded = true;
			inputsVo = null;
			initBddInputsVo();
		} else {
			ExcelDataReader.repositoriesLoaded = false;
			inputsVo = new CATSInputsVO();
			bddInputsVo = null;
			initInputsVo();
		}
		inputsWriter = new JsonInputWriter();
		clearObjectRepoIds(); // clear the Object Repository Ids from map
	}

	/**
	 * Runs with the default workbook paths from CATSToolsInput.properties, as a non-UI call and
	 * with no environment.
	 */
	public static void main(String[] args) {

		new ExcelJSONParser().generate(null, false, null);
	}

	/**
	 * Returns true only when at least one execution was written to JSON; any exception is logged
	 * and yields false. The previous input is archived first, and the error report is written in
	 * the finally block even when preparation fails.
	 */
	public boolean generate(String dataFilesPath, boolean calledFromUI, String environment) {

		boolean isGenerated = false;
		try {
			JsonInputWriter.archivePreviousInput();
			if (prepareInputs(dataFilesPath)) {
				// Cleared only after the workbooks open, so the report covers this run's
				// validation and building.
				ErrorLog.clearErrors();

				ExcelTestCaseValidator excelValidatorObject = new ExcelTestCaseValidator(this.excelReader);

				List<BlacklistObject> listOfBLObjects = null;

				// The label map is built before validation because the validator receives it.
				if (Launcher.getScenarioLabels() != null) {
					scenarioLabelResults = buildScenarioLabelMap();
				}

				listOfBLObjects = excelValidatorObject.validate(calledFromUI, scenarioLabelResults);
				String ignoreValidation = CATSConfig.getProperty("IGNORE_EXCEL_VALIDATOR");
				// A validator setting of yes forces generation even when blacklist entries exist.
				if (TextUtils.hasEmpty(listOfBLObjects)
						|| (ignoreValidation != null && "yes".equalsIgnoreCase(ignoreValidation))) {
					buildConfigs();
					loadTestData();
					loadServiceData();
					// In BDD mode the database update runs even when no execution was produced; in
					// standard mode it is skipped while ExcelDataReader.debugEnabled is set.
					if (CATSGlobal.flgBddExecution) {
						bddInputsVo.setExecutions(buildExecutions(environment));
						if (!bddInputsVo.getExecutions().isEmpty()) {
							inputsWriter.writeJson(bddInputsVo);
							isGenerated = true;
						}

						new InputDbUpdater().updateBdd(bddInputsVo);

					} else {
						inputsVo.setExecutions(buildExecutions(environment));
						if (!inputsVo.getExecutions().isEmpty()) {
							inputsWriter.writeJson(inputsVo);
							isGenerated = true;
						}
						if (!ExcelDataReader.debugEnabled) {
							new InputDbUpdater().updateAll(inputsVo);
						}
					}
				} else {
					logger.debug("Excel Validation Failed: " + listOfBLObjects);
					logger.console("Excel Error Found Please Check The LOG File :" + outputFilePath);
				}
			}
		} catch (Exception e) {
			logger.info("Error " + e.getMessage(), e);
			logger.debug("Exception Occured: ", e);
		} finally {
			ErrorLog.writeErrorReport(outputFilePath);
		}
		return isGenerated;
	}

	/**
	 * True when any command-line label matches. A plain label must appear among the row's
	 * ';'-separated labels; a label joined with '&' needs every part present. Example: command
	 * labels ["smoke", "reg&ui"] and row "ui;reg" gives no match for smoke, then both reg and ui
	 * are found, so the result is true. Command labels are lowercased and trimmed but row parts
	 * are not, so row labels must already be lowercase with no spaces around ';'. With no labels
	 * at all it logs and returns false.
	 */
	public boolean matchesScenarioLabels(String scenarioLabelNamesForEachRow) {

		boolean overallFlag = Boolean.FALSE;
		List<String> scenarioLabelListFromCmd = Launcher.getScenarioLabels();
		List<String> scenarioLabelListForEachRow = Arrays.asList(scenarioLabelNamesForEachRow.split(";"));
		if (scenarioLabelListFromCmd != null) {
			for (String label : scenarioLabelListFromCmd) {
				boolean nestedScenarioLabelCheck = Boolean.TRUE;
				if (label.contains("&")) {
					String[] nestedScenarioLabelArray = label.split("&");
					for (int index = 0; index < nestedScenarioLabelArray.length; index++) {
						if (!scenarioLabelListForEachRow.contains(nestedScenarioLabelArray[index].toLowerCase().trim()))
							nestedScenarioLabelCheck = Boolean.FALSE;
					}
					if (nestedScenarioLabelCheck == Boolean.TRUE)
						overallFlag = Boolean.TRUE;
				} else {
					if (scenarioLabelListForEachRow.contains(label.toLowerCase().trim())) {
						overallFlag = Boolean.TRUE;
					}
				}
				// Stops at the first matching label; the remaining ones cannot change the result.
				if (overallFlag == Boolean.TRUE)
					break;

			}
		} else {
			logger.error("SCENARIO LABELS ARE NOT PROVIDED");
		}
		return overallFlag;
	}

	/**
	 * Adds at most one row per call: the first config row whose trimmed ID equals configId
	 * ignoring case, stored under that trimmed ID. The passed map is changed in place and
	 * returned.
	 */
	public static Map<String, Hashtable<String, String>> addMatchingConfig(String configId, DataRows configRows,
			Map<String, Hashtable<String, String>> configMap) {

		for (int i = 0; i < configRows.getRowCount(); i++) {
			Hashtable<String, String> table = configRows.getRow(i);
			String configId2 = table.getOrDefault("ID", null);
			if (configId2 != null && configId2.trim().equalsIgnoreCase(configId.toLowerCase())) {
				configMap.put(configId2.trim(), table);
				break;
			}
		}
		return configMap;
	}

	/**
	 * Finds the key as stored in the map, ignoring case. When nothing matches it returns configId
	 * unchanged, and a later get on that key returns null.
	 */
	private static String findConfigKey(Map<String, Hashtable<String, String>> configMap, String configId) {
		for (String mapKey : configMap.keySet()) {
			if (mapKey.equalsIgnoreCase(configId.trim())) {
				return mapKey;
			}
		}
		return configId;
	}

	/**
	 * One uppercased CHANNEL per selected config, in HashMap iteration order; every selected
	 * config row needs a CHANNEL value.
	 */
	public static List<String> collectChannels(Map<String, Hashtable<String, String>> configMap) {
		List<String> channelList = new ArrayList<String>();
		for (Map.Entry<String, Hashtable<String, String>> configMapEntry : configMap.entrySet()) {
			channelList.add(configMapEntry.getValue().get("CHANNEL").toUpperCase());
		}
		return channelList;
	}

	/**
	 * Standard-mode only, since it writes to inputsVo. It fills fixed defaults (iteration 1, run
	 * Y, empty release, batch and variables) and registers browser, config and scenario mappings
	 * under executionId. The scenario list puts ids of generated scenarios first, then any entry
	 * starting with SCENARIOS or feature; for example "SCENARIOS_3" is kept as is.
	 */
	public ExecutionsVO populateExecution(ExecutionsVO execution, String scenarioName, String browser, String config,
			String executionId, List<String> channelList) {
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
		inputsVo.addExecutionBrowserMapping(executionId, new BrowserList(browserList));
		inputsVo.addExecutionConfigMapping(executionId, new ConfigList(configList));
		Map<String, String> dummyScenarios = registerScenarios(scenarioList);
		List<String> newScenarioList = new ArrayList<String>();
		if (dummyScenarios.size() > 0) {
			newScenarioList.addAll(dummyScenarios.values());
		}
		for (int k = 0; k < scenarioList.size(); k++) {
			if (scenarioList.get(k).startsWith("SCENARIOS") || scenarioList.get(k).startsWith("feature"))
				newScenarioList.add(scenarioList.get(k));
		}
		inputsVo.addExecutionScenarioMapping(executionId, new ScenarioList(newScenarioList));
		return execution;
	}

	/**
	 * Hashtable cannot hold null values, so this is true exactly when the column key exists in the
	 * row.
	 */
	public boolean hasAttribute(DataRows rows, int index, String attribute) {

		if (rows.getRow(index).get(attribute) != null) {
			return true;
		}
		return false;
	}

	/**
	 * Like hasAttribute, but an empty string also counts as absent.
	 */
	public boolean hasNonEmptyAttribute(DataRows rows, int index, String attribute) {

		if (rows.getRow(index).get(attribute) != null && !rows.getRow(index).get(attribute).isEmpty()) {
			return true;
		}
		return false;
	}

	/**
	 * Only rows with a non-empty ID and a LABELS column get an entry, so other scenarios are
	 * absent from the map, and Boolean.TRUE.equals treats them as not matching later.
	 */
	public Map<String, Boolean> buildScenarioLabelMap() {

		DataRows rows = this.excelReader.getAllScenarioRows();
		Map<String, Boolean> validScenarioMap = new HashMap<String, Boolean>();
		for (int index = 0; index < rows.getRowCount(); index++) {
			if (hasNonEmptyAttribute(rows, index, "ID") && hasAttribute(rows, index, "LABELS")) {
				validScenarioMap.put("SCENARIOS_" + rows.getRow(index).get("ID"),
						matchesScenarioLabels(rows.getRow(index).get("LABELS").trim()));

			}
		}
		return validScenarioMap;
	}

	/**
	 * Collects "CONFIG_<ID>" for every row whose DEFAULT is yes. A default row without an ID stops
	 * the whole build with an exception that reports the zero-based data row index.
	 */
	public List<String> buildDefaultConfigList(DataRows configRows) throws CATSBaseException {
		List<String> configList = new ArrayList<String>();
		for (int rowIndex = 0; rowIndex < configRows.getRowCount(); rowIndex++) {
			if ("yes".equalsIgnoreCase(configRows.getRow(rowIndex).get("DEFAULT"))) {
				if (hasNonEmptyAttribute(configRows, rowIndex, "ID"))
					configList.add("CONFIG_" + configRows.getRow(rowIndex).get("ID"));
				else
					throw new CATSBaseException("ConfigId is not provided for row number " + rowIndex);
			}
		}
		return configList;
	}

	/**
	 * Used when EXECUTE_FROM_SCENARIO_SHEET_DIRECTLY is yes: instead of the summary sheet, each
	 * scenario row that matches the scenario labels becomes one execution per selected config.
	 * Configs come from the command line or, when none are given, from the default rows; each must
	 * have the form CONFIG_<id>.
	 */
	public Map<String, ExecutionsVO> buildExecutionsByConfig() throws CATSBaseException {
		Map<String, ExecutionsVO> executionMap = new LinkedHashMap<String, ExecutionsVO>();
		DataRows configRows = this.excelReader.getConfigRows();
		List<String> configCmdList = Launcher.getBrowserconfig();
		boolean labelsforExecution = false;
		if (configCmdList == null) {
			logger.console("Config list is not provided . Default configs will be taken for execution");
			configCmdList = buildDefaultConfigList(configRows);
		}
		if (configCmdList != null && !configCmdList.isEmpty()) {
			DataRows rows = this.excelReader.getAllScenarioRows();
			Map<String, Hashtable<String, String>> configMap = new HashMap<String, Hashtable<String, String>>();
			for (String config : configCmdList) {
				// Text after "CONFIG_" is the row ID, for example "CONFIG_CHROME1" gives
				// "CHROME1"; an entry without that prefix has no second part and throws.
				String configId = config.trim().split("CONFIG_")[1];
				configMap = addMatchingConfig(configId, configRows, configMap);
			}
			// Counts executions across all scenario rows. Without a license, once it reaches the
			// single-user level every later row breaks out immediately.
			int licenseIndex = 0;
			for (int scenarioRowIndex = 0; scenarioRowIndex < rows.getRowCount(); scenarioRowIndex++) {
				String executionName = "SUITE" + rows.getRow(scenarioRowIndex).getOrDefault("ID", "empty");
				if (configMap.size() > 0) {

					// Every scenario row needs a LABELS value, since it is trimmed before
					// matching.
					if (matchesScenarioLabels(rows.getRow(scenarioRowIndex).get("LABELS").trim())) {
						// Rows the validator blacklisted under Execution with name "SUITE<id>" are
						// skipped silently.
						if (ExcelTestCaseValidator.errors.contains(new BlacklistObject("Execution", executionName))) {

							continue;
						}
						labelsforExecution = true;
						String scenarioId = rows.getRow(scenarioRowIndex).getOrDefault("ID", null);
						if (scenarioId != null) {
							for (String config : configCmdList) {
								if (this.hasLicense || licenseIndex < LicenseUtil.getSingleUserLevel()) {
									licenseIndex++;
									ExecutionsVO execution = new ExecutionsVO();
									String scenarioName = "SCENARIOS_" + scenarioId.trim();
									List<String> scenarioList = new ArrayList<String>();
									scenarioList.add(scenarioName);
									for (int listIndex = 0; listIndex < scenarioList.size(); listIndex++) {
										String scenario = scenarioList.get(listIndex).trim();
										// The sheet type is looked up from the part before the
										// first '_'; entries from feature sheets get a "feature#"
										// prefix in this local list.
										String sheetType = this.excelReader
												.getSheetType(scenario.split("\\s*_\\s*")[0]);
										if (sheetType != null && sheetType.equals("feature")) {
											scenario = "feature#" + scenario;
											scenarioList.set(listIndex, scenario);
										}

									}
									if (!this.hasLicense) {
										if (scenarioList.size() > LicenseUtil.getMultiUserLevel()) {
											scenarioList.subList(LicenseUtil.getMultiUserLevel(), scenarioList.size())
													.clear();
										}
									}
									String executionId;
									String configId = findConfigKey(configMap, config.split("CONFIG_")[1]);
									// With several configs the id gets the config ID suffix so the
									// executions stay distinct. Example: scenario 7 with CONFIG_A
									// and CONFIG_B gives SUITE7_A and SUITE7_B; with one config it
									// is just SUITE7.
									if (configCmdList.size() > 1) {
										executionId = "SUITE"
												+ rows.getRow(scenarioRowIndex).getOrDefault("ID", "empty") + "_"
												+ configMap.get(configId).get("ID");
									} else {
										executionId = "SUITE"
												+ rows.getRow(scenarioRowIndex).getOrDefault("ID", "empty");
									}
									String browser = configMap.get(configId).get("BROWSER");
									execution = populateExecution(execution, scenarioName, browser, config, executionId,
											collectChannels(configMap));

									// populateExecution has already registered the mappings, so
									// they stay in inputsVo even when validation rejects the
									// execution.
									RequiredFieldValidator validator = new RequiredFieldValidator();
									if (validator.validate(execution))

										executionMap.put(executionId, execution);
									else
										logger.console("Validation failed for execution");
								} else {
									break;
								}
							}
						} else {
							logger.console("Scenario Id is empty for row number " + scenarioRowIndex
									+ " .Hence it will not be added to execution");
						}
					}
				} else {
					// Reached when none of the requested configs matched a config row; the first
					// scenario row ends the build.
					throw new CATSBaseException(
							"VALID CONFIGS ARE NOT PROVIDED IN ARGUMENT . PLEASE PROVIDE VALID CONFIG ENTRIES");
				}

			}

			// When no scenario row matched the labels, the process ends with exit status 0 and no
			// JSON is written.
			if (!labelsforExecution) {
				logger.error("PLEASE PROVIDE VALID INPUT FOR SCENARIO LABELS");
				System.exit(0);
			}
			return executionMap;

		} else {
			throw new CATSBaseException(
					"EITHER CONFIGS OR SCENARIO LABELS ARE NOT PROVIDED , PLEASE PROVIDE VALID INPUT");
		}
	}

	/**
	 * Main path, driven by the summary sheet. For each row with a TEST SUITE and RUN set to y or
	 * yes, it resolves the configs, applies suite labels, and per config builds an execution whose
	 * scenarios come from the TEST CASES - SCENARIOS cell. Standard mode registers scenarios and
	 * mappings in inputsVo; BDD mode registers feature files in bddInputsVo.
	 */
	private Map<String, ExecutionsVO> buildExecutions(String environment) throws CATSBaseException, IOException {

		boolean hasRunnable = false;
		// Kept for replaceEnvPlaceholder, which swaps the environment into "$ENV" references while
		// test steps are built.
		if (environment != null) {
			envValues.put("ENV", environment);
			this.environment = envValues.get("ENV");
		}
		DataRows configRows = this.excelReader.getConfigRows();

		Map<String, ExecutionsVO> executions = new LinkedHashMap<String, ExecutionsVO>();

		// This path returns early, so the object repository is set here; the summary path sets it
		// at the end.
		if ("yes".equalsIgnoreCase(executeFromScenarioSheet)) {

			if (!CATSGlobal.flgBddExecution) {
				this.inputsVo.setObjectRepository(this.excelReader.buildObjectRepositories());
			} else {
				this.bddInputsVo.setObjectRepository(this.excelReader.buildObjectRepositories());
			}
			return buildExecutionsByConfig();
		}
		DataRows excelExecutionRows = this.excelReader.getSummaryRows();
		// An empty summary sheet is only reported; the loop then does nothing, hasRunnable stays
		// false, and the method returns an empty map.
		if (excelExecutionRows.getRowCount() == 0) {
			ErrorLog.addError("Executions are missing", "Executions", null);
		}

		int scenarioIndex;
		int licenseIndex = 0;
		// The feature path and example maps are replaced with fresh ones on each call in BDD mode.
		if (this.bddInputsVo != null) {
			this.bddInputsVo.setFeaturePathIdMap(new LinkedHashMap<String, String>());
			this.bddInputsVo.setBddExampleMap(new LinkedHashMap<String, BDDExamplesVO>());
		}
		for (int index = 0; index < excelExecutionRows.getRowCount(); index++) {
			boolean containValidLabelEntry = Boolean.FALSE;
			Hashtable<String, String> row = excelExecutionRows.getRow(index);
			ExecutionsVO execution = new ExecutionsVO();
			if (!TextUtils.hasBlank(row.get("TEST SUITE"))) {
				if ("y".equalsIgnoreCase(row.get("RUN")) || "yes".equalsIgnoreCase(row.get("RUN"))) {

					String labelNames;
					// The row must have a LABELS value; the regex strips leading and trailing
					// whitespace.
					labelNames = row.get("LABELS").replaceAll("(^\\s*|\\s*$)", "");

					// With suite labels on the command line, rows without labels are skipped and
					// the others go through matchesSuiteLabels; with none, every runnable row
					// qualifies.
					if (!TextUtils.hasEmpty(Launcher.getSuiteLabels())) {
						if (labelNames == null || labelNames.isEmpty()) {
							continue;
						} else
							containValidLabelEntry = matchesSuiteLabels(labelNames.toLowerCase().trim());

					} else {
						containValidLabelEntry = Boolean.TRUE;
					}
					String executionName;
					executionName = row.get("TEST SUITE");

					String testSuiteName = row.get("TEST SUITE");

					List<String> browsers = new ArrayList<String>();
					List<String> configslist = new ArrayList<String>();
					List<String> devices = new ArrayList<String>();
					// configs specified on execution
					if (row.get("CONFIG") != null && !row.get("CONFIG").isEmpty())
						configslist = Arrays
								.asList(row.get("CONFIG").replaceAll("(^\\s*|\\s*$)", "").split("\\s*;\\s*"));
					// The CONFIG cell, when present, was split on ';' with surrounding spaces
					// dropped, so " CONFIG_1 ; CONFIG_2 " gives CONFIG_1 and CONFIG_2. An empty
					// cell falls back to the DEFAULT rows.
					if (configslist.isEmpty()) {
						configslist = buildDefaultConfigList(this.excelReader.getConfigRows());
					}
					int configIndex = 0;
					String configChannel = null;
					try {
						while (configIndex < configslist.size()) {

							// Only the text between the first and second '_' is taken as the ID,
							// so config IDs are expected without underscores.
							String configid = configslist.get(configIndex).split("\\s*_\\s*")[1];
							// findRowNum's result minus one is used as the index into configRows,
							// so the two are assumed to be offset by exactly one. An unknown ID
							// ends up in the IDNotFoundException handler, which skips the whole
							// row.
							int configroindex = ExcelHelper.findRowNum(this.excelReader.getConfigSheet(), "ID",
									configid);

							Hashtable<String, String> configrow = configRows.getRow(configroindex - 1);
							String configBrowser = configrow.get("BROWSER");
							browsers.add(configBrowser);
							// After the loop this holds the channel of the last config, and the
							// Desktop browser check below uses it for every browser.
							configChannel = configrow.get("CHANNEL").toUpperCase();
							devices.add(configChannel);
							configIndex++;
						}

						// Configs are resolved even for rows that fail the label or blacklist
						// test, so a bad config ID is reported for them too.
						if (containValidLabelEntry
								&& !ExcelTestCaseValidator.errors.contains(new BlacklistObject("Execution", executionName))) {

							int browserlistcounter;
							int browserCount;
							String executionId;
							// One pass per config. The name is "<suite>_<config id>", or just the
							// suite name when there is a single config. Example: suite Login with
							// CONFIG_A;CONFIG_B gives Login_A and Login_B.
							for (browserlistcounter = 0; browserlistcounter < configslist.size(); browserlistcounter++) {
								executionName = testSuiteName + "_"
										+ configslist.get(browserlistcounter).split("\\s*_\\s*")[1];
								if (configslist.size() <= 1)
									executionName = testSuiteName;
								List<String> browser = new ArrayList<String>();
								browser.add(browsers.get(browserlistcounter));
								List<String> config = new ArrayList<String>();
								config.add(configslist.get(browserlistcounter));
								// The counter spans all summary rows, so an unlicensed run stops
								// adding executions once the single-user level is reached.
								if (!this.hasLicense) {
									if (licenseIndex >= LicenseUtil.getSingleUserLevel()) {
										break;
									}
								}
								licenseIndex++;

								List<String> scenarios; // comma separated list of scenario Ids
								// Rebuilt for each config as a modifiable ArrayList, because
								// entries are rewritten in place and the list may be truncated
								// below.
								scenarios = new ArrayList<String>(Arrays.asList(row.get("TEST CASES - SCENARIOS")
										.replaceAll("(^\\s*|\\s*$)", "").split("\\s*,\\s*")));

								for (scenarioIndex = 0; scenarioIndex < scenarios.size(); scenarioIndex++) {
									String scenario = scenarios.get(scenarioIndex);
									scenario = scenario.replaceAll("(^\\s*|\\s*$)", "");
									// A non-BDD launcher skips .feature entries, and a BDD parser
									// skips anything else; the two checks read different flags.
									if (!Launcher.isBddExecution() && !scenario.isEmpty()
											&& scenario.contains(".feature")) {
										logger.info(row.get("TEST SUITE") + " ignored");
										continue;
									} else {
										if (CATSGlobal.flgBddExecution && !scenario.contains(".feature")) {
											logger.info(row.get("TEST SUITE") + " ignored");
											continue;
										} else {
											// Entries from a feature-type sheet are rewritten to
											// "feature#<entry>" in the list and skip the rest of
											// this pass; registerScenarios later turns them into
											// FeatureVOs, and no execution is built for that
											// entry's pass.
											if (!scenario.contains(".feature")) {
												String sheetType = this.excelReader
														.getSheetType(scenario.split("\\s*_\\s*")[0]);

												if (sheetType != null && sheetType.equals("feature")) {
													scenario = "feature#" + scenario;
													scenarios.set(scenarioIndex, scenario);
													continue;
												}
											}
											// Needs the BDD_STEP_DEF_FROM_TCM property to exist in
											// BDD mode, because its value is compared directly.
											if (CATSGlobal.flgBddExecution && scenario.contains(".feature")) {
												if (configProperties.getProperty("BDD_STEP_DEF_FROM_TCM")
														.equalsIgnoreCase("true")) {
													bddStepDefFromTcm.put(
															row.get("TEST CASES - SCENARIOS")
																	.replaceAll("(^\\s*|\\s*$)", ""),
															row.get("TEST CASES - SCENARIOS")
																	.replaceAll("(^\\s*|\\s*$)", ""));

												}
											}

											// Without a license the list is cut to the multi-user
											// level; the index loop reads size each time, so it
											// stops at the shorter list.
											if (!this.hasLicense) {
												if (scenarios.size() > LicenseUtil.getMultiUserLevel()) {
													scenarios.subList(LicenseUtil.getMultiUserLevel(), scenarios.size())
															.clear();
												}
											}
											// Desktop with browser Default is reported to the
											// error log, but the execution is still built.
											for (browserCount = 0; browserCount < browsers.size(); browserCount++) {
												if (configChannel.equalsIgnoreCase("Desktop")
														&& (browsers.get(browserCount).equalsIgnoreCase("Default"))) {
													ErrorLog.addError("For channel " + row.get("CHANNEL")
															+ " browser cannot be " + browsers.get(browserCount),
															"Summary Sheet", null);
												}
											}
											if (browsers.isEmpty())
												browsers.add("");
											if (configslist.isEmpty())
												config.add("");

											execution = new ExecutionsVO();
											execution.setName(executionName);
											execution.setRelease(row.get("RELEASE"));
											String batch = row.get("BATCH");
											if (batch == null)
												execution.setBatch("");
											else
												execution.setBatch(batch);
											execution.setIteration("1");
											execution.setRun("Y");
											// Every row that gets here already passed the RUN
											// check, so this records that at least one execution
											// object was built.
											if (!hasRunnable && (row.get("RUN").equalsIgnoreCase("Y")
													|| row.get("RUN").equalsIgnoreCase("yes"))) {
												hasRunnable = true;
											}

											// The row needs a SUITE VARIABLES value. Any ';' entry
											// containing "glue" is removed and the rest are
											// rejoined. Example: "a=1;b=2;glue=pkg" makes glueinfo
											// "glue=pkg" and environVar "a=1;b=2", because no ';'
											// is added before an entry that precedes the glue
											// entry.
											String environVar = row.get("SUITE VARIABLES").replaceAll("(^\\s*|\\s*$)",
													"");
											String glueinfo = "";
											StringBuilder builder = new StringBuilder();
											if (environVar.contains("glue")) {
												String[] afterSplit = environVar.split(";");

												for (int j = 0; j < afterSplit.length; j++) {
													if (afterSplit[j].contains("glue")) {
														glueinfo = afterSplit[j].trim();

													} else if (j < afterSplit.length - 1
															&& !(afterSplit[j + 1].contains("glue"))) {
														builder.append(afterSplit[j] + ";");
													} else {
														builder.append(afterSplit[j]);
													}

												}
												environVar = builder.toString();
											}

											// The glue map stores only the text after the first
											// '=', here "pkg"; a row without glue sets noGlueInfo.
											if (!glueinfo.isEmpty() && !glueinfo.equalsIgnoreCase("")) {
												executionGlueMap.put(row.get("TEST SUITE"), glueinfo.split("=")[1]);

											} else
												noGlueInfo = true;

											if (Launcher.getTag().isEmpty() && Launcher.getTag().equalsIgnoreCase("")
													&& row.get("LABELS").contains("@")) {
												executionLabelMap.put(row.get("TEST SUITE"), row.get("LABELS").trim());
											}
											List<String> cmdSuiteVariables = Launcher.getSuitevariables();
											// Command-line suite variables override matching keys
											// only when the row itself has variables left after
											// the glue entry is removed.
											if (!TextUtils.hasEmpty(cmdSuiteVariables)
													&& !TextUtils.hasBlank(environVar)) {
												environVar = mergeSuiteVariables(environVar, cmdSuiteVariables);
											}
											execution.setEnvironmentVar(environVar);
											// The global variables map gets the raw trimmed SUITE
											// VARIABLES text, glue entry included, under the
											// execution name.
											if (!TextUtils.hasBlank(row.get("SUITE VARIABLES"))) {
												globalData.setSuiteVariablesMap(executionName,
														row.get("SUITE VARIABLES").replaceAll("(^\\s*|\\s*$)", ""));
											}

											ChannelVO channel = new ChannelVO();
											channel.setName(devices.get(browserlistcounter));
											channel.setDevice(devices);
											execution.setConfig(configslist.get(browserlistcounter));

											executionId = executionName;

											RequiredFieldValidator validator = new RequiredFieldValidator();

											BrowserList browserList = new BrowserList(browser);
											ConfigList configList = new ConfigList(config);
											// Standard mode registers the scenarios, which also
											// builds their test cases and execution instances, and
											// keeps generated scenario ids ahead of SCENARIOS and
											// feature entries.
											if (!CATSGlobal.flgBddExecution) {
												Map<String, String> dummyScenarios = registerScenarios(scenarios);
												List<String> newScenarioList = new ArrayList<String>();
												if (dummyScenarios.size() > 0) {
													newScenarioList.addAll(dummyScenarios.values());
												}
												for (int index2 = 0; index2 < scenarios.size(); index2++) {
													if (scenarios.get(index2).startsWith("SCENARIOS")
															|| scenarios.get(index2).startsWith("feature"))
														newScenarioList.add(scenarios.get(index2));
												}
												List<String> finalScenarioList = new ArrayList<String>();
												// Label filtering applies when both SCENARIO_LABELS
												// and SUITE_LABELS are configured, or when
												// command-line scenario labels produced a label map.
												// Only ids mapped to TRUE survive, so generated and
												// feature entries, which are never in the map, are
												// dropped.
												if ((!TextUtils.hasBlank(configProperties.getProperty("SCENARIO_LABELS"))
														&& !TextUtils.hasBlank(configProperties.getProperty("SUITE_LABELS")))
														|| Launcher.getScenarioLabels() != null
																&& scenarioLabelResults != null) {
													for (String scenarioVal : newScenarioList) {
														if (Boolean.TRUE.equals(scenarioLabelResults.get(scenarioVal)))
															finalScenarioList.add(scenarioVal);
													}
													// When nothing survives, break leaves the scenario
													// loop for this config; the next config of the same
													// row is still tried.
													if (finalScenarioList.isEmpty()) {

														logger.console(
																"No scenario passees the given label entries for suite "
																		+ testSuiteName);
														break;

													} else {
														newScenarioList = finalScenarioList;
													}
												}
												// The same executionId is stored again for each
												// scenario that reaches this point, so the map keeps
												// the object from the last one. The browser, config
												// and scenario mappings are registered whether or
												// not validation passed.
												if (validator.validate(execution))

													executions.put(executionId, execution);
												else
													logger.console("Validation failed for execution");
												this.inputsVo.addExecutionBrowserMapping(executionId, browserList);
												this.inputsVo.addExecutionConfigMapping(executionId, configList);
												ScenarioList scenarioList = new ScenarioList(newScenarioList);
												this.inputsVo.addExecutionScenarioMapping(executionId, scenarioList);
											} else {
												// BDD mode stores the execution without validation
												// and maps only its config; features come from
												// registerFeatures.
												FeatureList featureLst = new FeatureList();
												featureLst.setFeatures(new ArrayList<String>());
												registerFeatures(scenarios, executionId, featureLst);
												executions.put(executionId, execution);
												this.bddInputsVo.addExecutionConfigMapping(executionId, configList);
											}
										}
									}
								}
							}
						}
					} catch (IDNotFoundException ie) {
						// An unknown config ID ends processing of this summary row only; other
						// exceptions are also logged, so one bad row never stops the remaining
						// rows.
						logger.error("\nException Occured:  config - " + ie.getMessage() + " is not defined \n");
					} catch (Exception e1) {
						logger.error("Exception Occured: ", e1);
					}

				}
			}
		}
		// Without any runnable execution everything built so far is discarded and an empty map is
		// returned.
		if (!hasRunnable) {
			ErrorLog.addError("No runnable Executions in summary sheet", "Summary Sheet", null);
			executions = new LinkedHashMap<String, ExecutionsVO>();
		}

		// The object repository is built after all executions, in whichever mode is active.
		if (!CATSGlobal.flgBddExecution) {
			this.inputsVo.setObjectRepository(this.excelReader.buildObjectRepositories());
		} else {
			this.bddInputsVo.setObjectRepository(this.excelReader.buildObjectRepositories());
		}
		return executions;
	}

	/**
	 * Files that do not exist are skipped without a message. For each existing file it records the
	 * feature name, adds the path to a joined string, gives the absolute path a feature id the
	 * first time it is seen and reuses that id later, parses the feature once per id, and adds the
	 * id to the list once. Example name: canonical path C:\f\login.feature gives "login", the text
	 * between the last '\' and the last '.'.
	 */
	public void registerFeatures(List<String> features, String executionId, FeatureList featureLst) throws IOException {

		File featureFile = null;
		StringBuilder builder = new StringBuilder();
		String featureFilePath = null;
		int count = features.size();
		for (String feature : features) {

			featureFile = new File(feature);

			if (featureFile.exists()) {
				String absoluteFeaturePath = featureFile.getAbsolutePath();
				featureFilePath = featureFile.getCanonicalPath();
				int lastindex = featureFilePath.lastIndexOf("\\");
				int dotIndex = featureFilePath.lastIndexOf(".");
				String featureName = featureFilePath.substring(lastindex + 1, dotIndex);

				this.featureNameMap.putIfAbsent(featureName.trim(), featureName.trim());

				// count is how many entries are still left, so the separator is added after every
				// path but the last: two files give C:/f/a.feature","C:/f/b.feature, with
				// backslashes turned into '/'.
				if (features.size() > 1 && count > 1) {
					builder.append(featureFilePath.replace("\\", "/")).append("\"").append(",").append("\"");
				} else
					builder.append(featureFilePath.replace("\\", "/"));

				String featureUniqueId;
				if (!this.bddInputsVo.hasFeaturePathId(absoluteFeaturePath)) {
					featureUniqueId = "Feature_" + this.bddInputsVo.getFeaturePathIdMap().size() + 1;
					this.bddInputsVo.addFeatureIdPath(absoluteFeaturePath,
							"Feature_" + this.bddInputsVo.getFeaturePathIdMap().size() + 1);
				} else {
					featureUniqueId = this.bddInputsVo.getFeaturePathIdMap().get(absoluteFeaturePath);
				}

				if (!this.bddInputsVo.hasFeature(featureUniqueId)) {
					parseFeatureJson(featureUniqueId, absoluteFeaturePath);
				}

				if (!featureLst.hasFeature(featureUniqueId)) {
					featureLst.addFeature(featureUniqueId);
				}

			}
			count--;
		}
		// These static setters are overwritten on each call, so CATSBDDInputVO keeps the last
		// execution's paths, while executionFeaturePathMap keeps one string per execution.
		CATSBDDInputVO.setStepDef("com.ixnevio.qa.cats.core.selenium.bdd.stepdef");
		executionFeaturePathMap.put(executionId, builder.toString());
		CATSBDDInputVO.setFeaturesFilePath(builder.toString());
		CATSBDDInputVO.setFeaturesNameMap(featureNameMap);
		this.bddInputsVo.addExecutionFeatureMapping(executionId, featureLst);
	}

	/**
	 * Builds the feature object for a feature file from its Cucumber JSON features.
	 *
	 * @param featureUniqueId Unique Id corresponds to a specific feature File path.
	 * @param absoluteFeaturePath absolute path of the feature file.
	 **/
	public FeatureVONew parseFeatureJson(String featureUniqueId, String absoluteFeaturePath) {

		// The tag set is created up front so tags can be added without a null check.
		FeatureVONew featureObj = new FeatureVONew();
		featureObj.setTagList(new HashSet<String>());
		// no feature JSON is loaded here, so only the empty feature object is returned
		JSONArray jaFeatures = null;

		if (jaFeatures != null) {
			for (Object featureItem : jaFeatures) {
				JSONObject jFeature = (JSONObject) featureItem;
				// Each Cucumber feature object fills id, name, description, keyword and uri, and
				// then its tag names.
				featureObj.setId((String) jFeature.get("id"));
				featureObj.setName((String) jFeature.get("name"));
				featureObj.setDescription((String) jFeature.get("description"));
				featureObj.setKey((String) jFeature.get("keyword"));
				featureObj.setUri((String) jFeature.get("uri"));
				JSONArray jsFeatureTags = (JSONArray) jFeature.get("tags");
				if (jsFeatureTags != null) {
					for (Object tagItem : jsFeatureTags) {
						JSONObject jFeatureTag = (JSONObject) tagItem;
						featureObj.addTagToList((String) jFeatureTag.get("name"));
					}
				}

				// Cucumber "elements" become scenarios, each linked back to featureUniqueId.
				ScenarioList scenarioList = new ScenarioList();
				JSONArray scenarioArray = (JSONArray) jFeature.get("elements");
				scenarioList.setScenarios(new ArrayList<String>());
				if (scenarioArray != null) {
					for (Object scenarioItem : scenarioArray) {
						JSONObject scenarioObj = (JSONObject) scenarioItem;
						BDDScenarioVONew bddScenarioVO = new BDDScenarioVONew();
						bddScenarioVO.setTagList(new HashSet<>());
						bddScenarioVO.setId((String) scenarioObj.get("id"));
						bddScenarioVO.setName((String) scenarioObj.get("name"));
						bddScenarioVO.setDescription((String) scenarioObj.get("description"));
						bddScenarioVO.setLine((Long) scenarioObj.get("line"));
						bddScenarioVO.setKey((String) scenarioObj.get("keyword"));
						bddScenarioVO.setType((String) scenarioObj.get("type"));
						bddScenarioVO.setFeatureId(featureUniqueId);
						// Numbered by the current size of the scenario map, so with two stored
						// scenarios the next is BDDScenario_3; it is computed before
						// putBDDScenario adds this one.
						String scenarioUniqueId = "BDDScenario_" + (this.bddInputsVo.getBddScenario().size() + 1);

						JSONArray exampleArray = (JSONArray) scenarioObj.get("examples");
						if (exampleArray != null) {
							for (Object exampleItem : exampleArray) {
								JSONObject scenarioExampleObject = (JSONObject) exampleItem;
								BDDExamplesVO bddExample = new BDDExamplesVO();
								bddExample.setRowMap(new HashMap<Integer, List<String>>());
								JSONArray rowsArr = (JSONArray) scenarioExampleObject.get("rows");
								// Example rows are keyed 0, 1, 2 in the order given, each holding
								// the cell strings of that row.
								Integer rowCount = 0;
								if (rowsArr != null) {
									for (Object rowItem : rowsArr) {
										JSONObject rowObj = (JSONObject) rowItem;
										JSONArray cellArr = (JSONArray) rowObj.get("cells");
										ArrayList<String> valueLst = new ArrayList<>();
										if (cellArr != null) {
											for (Object value : cellArr) {
												String valueObj = (String) value;
												valueLst.add(valueObj);
											}
										}
										bddExample.addRowMapEntry(rowCount, valueLst);
										rowCount++;
									}
								}
								this.bddInputsVo.addBddExampleMap(scenarioUniqueId, bddExample);
							}
						}
						JSONArray scenarioTagArray = (JSONArray) scenarioObj.get("tags");
						if (scenarioTagArray != null) {

							for (Object tagItem : scenarioTagArray) {
								JSONObject scenarioTagObject = (JSONObject) tagItem;
								bddScenarioVO.addTagToList((String) scenarioTagObject.get("name"));
							}
						}
						TestCaseList testcaseLst = new TestCaseList();
						JSONArray bddStepsArray = (JSONArray) scenarioObj.get("steps");
						testcaseLst.setTestcases(new ArrayList<String>());

						// Each step is stored under its own id and listed in order in the
						// scenario's test case list.
						for (Object stepItem : bddStepsArray) {
							JSONObject bddStepsObj = (JSONObject) stepItem;
							BDDStepsVO bddStepsVO = new BDDStepsVO();
							bddStepsVO.setId((String) scenarioObj.get("id"));
							bddStepsVO.setKeyword((String) bddStepsObj.get("keyword"));
							bddStepsVO.setLine((Long) bddStepsObj.get("line"));
							bddStepsVO.setName((String) bddStepsObj.get("name"));
							String bddTestStepId = "BDDStep_"
									+ this.bddInputsVo.getBddSteps().size() + 1;
							this.bddInputsVo.putBDDSteps(bddTestStepId, bddStepsVO);
							testcaseLst.addTestcase(bddTestStepId);
						}
						this.bddInputsVo.putBDDScenario(scenarioUniqueId, bddScenarioVO);
						scenarioList.addScenario(scenarioUniqueId);
						this.bddInputsVo.addScenarioTestCaseMapping(scenarioUniqueId, testcaseLst);
					}

				}
				// The feature is stored with the scenario ids it contains.
				this.bddInputsVo.putFeature(featureUniqueId, featureObj);
				this.bddInputsVo.addFeatureScenarioMapping(featureUniqueId, scenarioList);

			}
		}

		return featureObj;
	}

	/**
	 * Rebuilds the ';' list of suite variables, taking the command-line value for any key it
	 * already has; keys only on the command line are not added. Entries without '=' or with a
	 * blank side are dropped, and the result ends with ';'. Example: env "a=1;b=2" and command
	 * ["b=9","c=3"] give "a=1;b=9;".
	 */
	public static String mergeSuiteVariables(String env, List<String> lstCMDSuiteVariables) {
		StringBuilder builder = new StringBuilder();
		List<String> envVariablesList = new ArrayList<String>(Arrays.asList(env.split("\\s*;\\s*")));
		Map<String, String> map = new HashMap<String, String>();

		for (String variable : lstCMDSuiteVariables) {
			String[] arr = variable.split("\\s*=\\s*");
			if (arr.length > 1 && !TextUtils.hasBlank(arr[0]) && !TextUtils.hasBlank(arr[1])) {
				map.put(arr[0], arr[1]);
			}
		}
		for (String enVar : envVariablesList) {
			String[] variable = enVar.split("\\s*=\\s*");
			if (variable.length > 1 && !TextUtils.hasBlank(variable[0]) && !TextUtils.hasBlank(variable[1])) {
				if (map.containsKey(variable[0])) {
					builder.append(variable[0] + "=" + map.get(variable[0]) + ";");
				} else {
					builder.append(enVar + ";");
				}
			}
		}
		return builder.toString();
	}

	/**
	 * Same matching rule as matchesScenarioLabels, but for suite labels. When the command line
	 * gives none it reads the comma list in SUITE_LABELS; row labels arrive already lowercased and
	 * trimmed.
	 */
	private boolean matchesSuiteLabels(String labelNamesForEachRow) {

		List<String> labelListFromCmd = Launcher.getSuiteLabels();
		if (labelListFromCmd == null) {
			if (!TextUtils.hasBlank(configProperties.getProperty("SUITE_LABELS"))) {
				labelListFromCmd = new ArrayList<String>(
						Arrays.asList(configProperties.getProperty("SUITE_LABELS").split(",")));

			} else

				logger.console("suite labels are not provided");

		}

		List<String> labelListForEachRow = Arrays.asList(labelNamesForEachRow.split(";"));

		boolean overallFlag = false;
		for (String label : labelListFromCmd) {
			boolean nestedLabelCheck = Boolean.TRUE;
			if (label.contains("&")) {
				String[] nestedLabelArray = label.split("&");
				for (int index = 0; index < nestedLabelArray.length; index++) {
					if (!labelListForEachRow.contains(nestedLabelArray[index].toLowerCase().trim()))
						nestedLabelCheck = Boolean.FALSE;
				}
				if (nestedLabelCheck == Boolean.TRUE)
					overallFlag = Boolean.TRUE;
			} else {
				if (labelListForEachRow.contains(label.toLowerCase().trim()))
					overallFlag = Boolean.TRUE;
			}
			if (overallFlag == Boolean.TRUE)
				break;
		}

		return overallFlag;
	}

	/**
	 * Sorts each entry by its name part. "feature#" entries become FeatureVOs, names starting with
	 * SCENARIOS become ScenariosVOs read from their sheet, and anything else is treated as a test
	 * case and wrapped in a generated scenario. Returns the generated ids in order; an entry that
	 * cannot be split into name and id is logged and skipped.
	 */
	public Map<String, String> registerScenarios(List<String> scenarios) {

		Iterator<String> scenarioIterator = scenarios.iterator();
		NameIdPair nameIdPair;
		Map<String, String> dummyScenarios = new LinkedHashMap<String, String>();
		while (scenarioIterator.hasNext()) {
			String scenarioId = scenarioIterator.next().trim();
			try {
				nameIdPair = new NameIdPair(scenarioId);
				if (nameIdPair.name.startsWith("feature#")) {
					// The feature id is the text after '#', so "feature#FeatSheet_2" gives
					// "FeatSheet_2".
					String featureId = scenarioId.split("#")[1];
					if (!this.inputsVo.hasFeature(featureId)) {
						FeatureVO feature = buildFeatureVO(featureId);
						this.inputsVo.putFeature(featureId, feature);
					}
				} else if (nameIdPair.name.toUpperCase().startsWith("SCENARIOS")) {
					// An existing scenario id is reused, so its sheet rows are read and its
					// instances built only once across executions.
					if (!this.inputsVo.hasScenario(scenarioId)) {
						ScenariosVO scenarioObj = buildScenarioVO(scenarioId, nameIdPair.name, nameIdPair.id);
						this.inputsVo.putScenario(scenarioId, scenarioObj);
					}
				} else {
					// Each call creates a new SCENARIOS_GENERATED_n, so a test case listed again
					// gets another generated scenario.
					ScenariosVO scenarioObj = buildGeneratedScenario(scenarioId);

					if (!this.inputsVo.hasScenario(scenarioObj.getId())) {
						this.inputsVo.putScenario(scenarioObj.getId(), scenarioObj);
					}
					dummyScenarios.put(scenarioObj.getId(), scenarioObj.getId());
				}
			} catch (WrongNameIdPairException e) {
				logger.info("Error Occurred: " + e.getMessage());

			}
		}
		return dummyScenarios;
	}

	/**
	 * The sheet name is the part before the first '_' and the feature id the part after it. A row
	 * with a non-empty SCENARIO NAME starts a scenario, and the following rows with an empty name
	 * become its step definitions. Example rows S1, blank, S2: S1 gets two steps and S2 one. A
	 * missing sheet is reported and an unfilled FeatureVO is returned.
	 */
	private FeatureVO buildFeatureVO(String featureId) {

		String featureSheetName = featureId.split("\\s*_\\s*")[0];
		String id = featureId.split("\\s*_\\s*")[1];
		FeatureVO feature = new FeatureVO();
		DataRows excelRows = new DataRows();
		List<String> testcaseList = new ArrayList<String>();
		try {
			excelRows = this.excelReader.getFeatureRows(featureSheetName, id);
			Hashtable<String, String> row = excelRows.getRow(0);
			feature.setId(id);
			feature.setName(row.get("FEATURE NAME"));
			feature.setDescription(row.get("FEATURE DESCRIPTION"));
			List<BDDScenarioVO> scenarios = new ArrayList<>();
			for (int rowIndex = 0; rowIndex < excelRows.getRowCount(); rowIndex++) {
				Hashtable<String, String> featureRow = excelRows.getRow(rowIndex);
				String scenarioName = featureRow.get("SCENARIO NAME");
				if (scenarioName != null && !scenarioName.isEmpty()) {

					BDDScenarioVO scenario = new BDDScenarioVO();
					scenario.setName(featureRow.get("SCENARIO NAME"));
					List<BDDStepDefinitionVO> stepDefinitions = new ArrayList<>();

					int scenarioRowIndex = rowIndex;
					Hashtable<String, String> scenarioRow = excelRows.getRow(scenarioRowIndex);
					String nextScenarioName = "";

					do {

						BDDStepDefinitionVO stepDef = new BDDStepDefinitionVO();
						stepDef.setClause(scenarioRow.get("CLAUSE"));
						stepDef.setDescription(scenarioRow.get("DESCRIPTION"));
						stepDef.setMappingTestcase(scenarioRow.get("TESTCASE"));
						// Every TESTCASE is collected in row order for buildScenarioTestcases,
						// which runs with an empty data key.
						testcaseList.add(stepDef.getMappingTestcase());
						// Each step row needs a TEST DATA KEY value.
						stepDef.setTestDataKey(scenarioRow.get("TEST DATA KEY").trim());
						stepDefinitions.add(stepDef);

						scenarioRowIndex++;
						scenarioRow = excelRows.getRow(scenarioRowIndex);
						// getRow past the last row is expected to return null, which ends the
						// scenario at the end of the sheet.
						if (scenarioRow == null)
							break;

						nextScenarioName = scenarioRow.get("SCENARIO NAME");
					} while (nextScenarioName.isEmpty());

					scenario.setStepDefinitions(stepDefinitions);
					scenarios.add(scenario);
				}
			}

			feature.setScenarios(scenarios);

			// Instances are built before the test cases, and both use an empty scenario data key.
			buildExecutionInstancesForFeature(featureId, scenarios, "");

			buildScenarioTestcases(testcaseList, "");

		} catch (SheetNotFoundException e) {
			ErrorLog.addError("Sheet Name " + featureSheetName + " not found", "Feature", null);
		}

		return feature;
	}

	/**
	 * Standard-mode instances for a feature, written to inputsVo. A TESTCASE of the form "X=k1;k2"
	 * gives one instance per key, with tc_data_key_seq 1, 2. Any other value gives one instance
	 * with the outer data key and tc_data_key_seq 0. scn_tc_exe_seq counts every instance in the
	 * call, and tc_phy_seq counts step definitions within each data key pass.
	 */
	private void buildExecutionInstancesForFeature(String featureId, List<BDDScenarioVO> scenarios,
			String scenarioDataKey) {
		List<ExecutionInstanceVO> exeInstanceList = new ArrayList<>();
		int tc_phy_seq = 1;
		int scn_tc_exe_seq = 1;
		int phy_scn_seq = 1;
		ExecutionInstanceVO exeInstanceObj = null;
		int scn_data_key_seq;
		int tc_data_key_seq;
		int testDataKeyCount;
		String[] dataKeyArray;
		String dataKey;
		String[] testcasefieldNameSplit;
		String testDataKey;
		String[] datakeys = scenarioDataKey.split("\\s*;\\s*");

		// One data key, including the empty string from the "" argument, starts the scenario data
		// key sequence at 0; several keys start it at 1.
		if (datakeys.length == 1) {
			scn_data_key_seq = 0;
		} else {
			scn_data_key_seq = 1;
		}

		// for data key on scenario
		dataKeyArray = datakeys;
		testDataKeyCount = datakeys.length;
		for (int i = 0; i < testDataKeyCount; ++i) {
			dataKey = dataKeyArray[i];

			String tempDataKey = dataKey;
			tc_phy_seq = 1;
			// for testcase
			for (BDDScenarioVO bddScn : scenarios) {
				List<BDDStepDefinitionVO> bddStepDefns = bddScn.getStepDefinitions();

				for (BDDStepDefinitionVO bddStepDefn : bddStepDefns) {
					exeInstanceObj = null;

					testcasefieldNameSplit = bddStepDefn.getMappingTestcase().split("=");
					if (testcasefieldNameSplit.length == 2) {

						tc_data_key_seq = 1;

						for (String testcaseDataKeys : testcasefieldNameSplit[1].split("\\s*;\\s*")) {
							testDataKey = testcaseDataKeys;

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

							this.inputsVo.addExecutionInstance(String.valueOf(this.executionInstanceCount),
									exeInstanceObj);
							exeInstanceList.add(exeInstanceObj);

							scn_tc_exe_seq++;
							tc_data_key_seq++;
							this.executionInstanceCount++;
						}

					} else {

						testDataKey = tempDataKey;
						tc_data_key_seq = 0;

						exeInstanceObj = new ExecutionInstanceVO();
						exeInstanceObj.setBddScenario(bddScn.getName());
						exeInstanceObj.setBddStepDefinition(bddStepDefn.getMappingTestcase());
						exeInstanceObj.setTestcaseId(bddStepDefn.getMappingTestcase());
						exeInstanceObj.setTestDataKey(testDataKey);
						exeInstanceObj.setScenarioId(featureId);
						exeInstanceObj.setScn_data_key_seq(String.valueOf(scn_data_key_seq));
						exeInstanceObj.setTc_data_key_seq(String.valueOf(tc_data_key_seq));
						exeInstanceObj.setScn_tc_exe_seq(String.valueOf(scn_tc_exe_seq));
						exeInstanceObj.setTc_phy_seq(String.valueOf(tc_phy_seq));

						this.inputsVo.addExecutionInstance(String.valueOf(this.executionInstanceCount), exeInstanceObj);
						exeInstanceList.add(exeInstanceObj);

						scn_tc_exe_seq++;
						this.executionInstanceCount++;
					}
					tc_phy_seq++;
				}

			}

			scn_data_key_seq++;
		}
	}

	/**
	 * Reads the scenario rows for the given sheet and id and uses only the first row, which needs
	 * TEST DATA KEY, SCENARIO VARIABLES and TEST CASES values. It builds the test cases without a
	 * data key, builds execution instances with the scenario's data key, and maps the scenario to
	 * the test case ids. A missing sheet is reported and an unfilled ScenariosVO is returned.
	 */
	private ScenariosVO buildScenarioVO(String scenarioId, String scenarioName, String id) {

		ScenariosVO scenario = new ScenariosVO();
		DataRows excelRows = new DataRows();
		try {
			excelRows = this.excelReader.getScenarioRows(scenarioName, id);
			Hashtable<String, String> row = excelRows.getRow(0);
			if (row != null) {
				scenario.setId(id);
				scenario.setName(row.get("SCENARIO NAME"));
				scenario.setDescription(row.get("SCENARIO DESCRIPTION"));
				scenario.setDataKey(row.get("TEST DATA KEY").trim());
				scenario.setPriority("1");
				scenario.setEnvironmentVar(row.get("SCENARIO VARIABLES").replaceAll("(^\\s*|\\s*$)", ""));

				// Only non-blank scenario variables are stored in the global map under
				// "SCENARIOS_<id>".
				if (!TextUtils.hasBlank(row.get("SCENARIO VARIABLES"))) {
					globalData.setScenarioVariablesMap("SCENARIOS_" + id,
							row.get("SCENARIO VARIABLES").replaceAll("(^\\s*|\\s*$)", ""));
				}

				// TEST CASES is a comma list; surrounding spaces are removed, so " TCM_1 , TCM_2 "
				// gives TCM_1 and TCM_2.
				List<String> testcaseList = Arrays.asList(
						row.get("TEST CASES").replaceAll("(^\\s*|\\s*$)", "").split("\\s*,\\s*"));
				List<TestCaseVO> scenarioTests = buildTestcaseList(testcaseList);
				buildExecutionInstances(scenarioId, testcaseList, scenario.getDataKey());
				TestCaseList testcases = new TestCaseList();
				for (TestCaseVO test : scenarioTests) {
					testcases.addTestcase(test.getId());
				}
				this.inputsVo.addToScenarioTestCaseMap(scenarioId, testcases);

				// The validator's result does not change what is returned.
				RequiredFieldValidator validator = new RequiredFieldValidator();

				// validation

				validator.validate(scenario);

			} else {
				logger.error("Invalid Scenarios declared :: " + scenarioName + " : " + id);
			}
		} catch (SheetNotFoundException e) {
			ErrorLog.addError("Sheet Name " + scenarioName + " not found", "Scenarios", null);
		}

		return scenario;
	}

	private ScenariosVO buildGeneratedScenario(String testcase) {

		ScenariosVO scenario = new ScenariosVO();

		// Post-increment: the first call makes SCENARIOS_GENERATED_1 and leaves the counter at 2.
		String scenarioId = "SCENARIOS_GENERATED_" + (this.generatedScenarioCount++);
		scenario.setName(scenarioId);
		scenario.setId(scenarioId);
		scenario.setDescription("DEFAULT DESCRIPTION");
		scenario.setPriority("1");
		scenario.setDataKey("");

		List<String> testcaseList = new ArrayList<String>();
		testcaseList.add(testcase);
		List<TestCaseVO> testcaseVoList = buildTestcaseList(testcaseList);
		buildExecutionInstances(scenarioId, testcaseList, "");
		TestCaseList testcases = new TestCaseList();
		for (TestCaseVO t : testcaseVoList) {
			testcases.addTestcase(t.getId());
		}
		this.inputsVo.addToScenarioTestCaseMap(scenarioId, testcases);

		RequiredFieldValidator validator = new RequiredFieldValidator();

		// validation

		validator.validate(scenario);

		return scenario;
	}

	/**
	 * A name that cannot be parsed is logged and gives an empty list. A CUSTOM name becomes one
	 * synthetic test case whose single object has the id as its action and whose repo is the data
	 * key. Otherwise the first sheet row is checked: a blank TEST CASE NAME is reported and
	 * skipped, and special characters are reported and throw, so callers skip that test case.
	 */
	private List<TestCaseVO> buildTestCases(String testcaseName, String scenarioDataKey) throws HasSpecialCharsException {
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
		} else if ("CUSTOM".equalsIgnoreCase(testNameIdPair.name)) {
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
			DataRows excelRows = this.excelReader.getTestCaseRows(testNameIdPair.getName(), testNameIdPair.getId());
			Hashtable<String, String> row = excelRows.getRow(0);
			String errorMessage = "Errors in the Input Files,Please check the Excel Error File!";
			boolean blacklistTestCase = false;
			if (row != null) {
				if (row.get("TEST CASE NAME") != null && row.get("TEST CASE NAME").isEmpty()) {
					ErrorLog.addError(
							"TEST CASE NAME " + testNameIdPair + " is empty and therefore is skipped !", "TCM",
							null);
					logger.info(testNameIdPair + " will not be executed as it has a blank TestCase Name!");
					logger.console(errorMessage);
					blacklistTestCase = true;
				}

				if (IdentifierValidator.containsSpecialChars(row.get("TEST CASE NAME"))) {
					ErrorLog.addError(
							"TEST CASE NAME " + testNameIdPair + " has special charaters and therefore is skipped !",
							"TCM", null);
					logger.info(testNameIdPair
							+ " will not be executed as it has special charaters in its TestCase Name!");
					blacklistTestCase = true;
					throw new HasSpecialCharsException();
				}

				String blackListReason = null;
				// The loop copies the message of the validator entry equal to this lookup key;
				// such an entry only adds a report line here and does not stop the build.
				BlacklistObject temp = new BlacklistObject("Testcase",
						testNameIdPair.getName() + "_" + testNameIdPair.getId(), "TEMP");
				for (BlacklistObject blacklistEntry : ExcelTestCaseValidator.errors) {

					if (blacklistEntry.equals(temp)) {

						blackListReason = blacklistEntry.getMessage();

					}

				}
				if (ExcelTestCaseValidator.errors.contains(temp)) {

					ErrorLog.addError(
							"TEST CASE NAME " + testNameIdPair + "is skipped" + "Reason" + blackListReason, "TCM",
							null);
				}

				if (!blacklistTestCase) {
					List<TestCaseVO> list = buildTestCasesFromSheet(testcaseName, scenarioDataKey, testNameIdPair);
					if (list != null) {
						allTests.addAll(list);
					}
				}
			} else {
				logger.error("Invalid TestCase declated :: " + testNameIdPair.getName() + " : " + testNameIdPair.getId());
			}
		}
		return allTests;
	}

	/**
	 * Walks the test case rows in order. It updates the carried context, turns each row into an
	 * ObjectsVO, drops the whole test case on IGNORE TESTCASE (returns null) and single steps on
	 * IGNORE TESTSTEP, then applies environment and data key rewriting, REST service setup, TDM
	 * resolution and CALLTESTCASE inlining. Finally it makes one copy per data set.
	 */
	private List<TestCaseVO> buildTestCasesFromSheet(String testcaseName, String scenarioDataKey,
			NameIdPair testNameIdPair) {
		Map<Integer, String> testDataMap = new LinkedHashMap<Integer, String>();
		Map<Integer, String> exepectedResultMap = new LinkedHashMap<Integer, String>();
		TestCaseVO testTemplate = new TestCaseVO();
		if (testNameIdPair.getName() != null && !testNameIdPair.getName().equals("")) {
			ExcelJSONParser.currentSuiteName = testNameIdPair.getName();
		}
		DataRows excelRows = this.excelReader.getTestCaseRows(testNameIdPair.getName(), testNameIdPair.getId());
		Hashtable<String, String> row = excelRows.getRow(0);
		String repositoryName = "";
		String page = "";
		// Only the part before '=' becomes the id, for example "TCM_5=FIELD1" gives "TCM_5".
		if (testcaseName.contains("=")) {
			testTemplate.setId(testcaseName.substring(0, testcaseName.indexOf('=')));
		} else {
			testTemplate.setId(testcaseName);
		}

		testTemplate.setName(row.get("TEST CASE NAME"));

		List<TestStepData> teststepDataList = new ArrayList<TestStepData>();

		for (int index = 0; index < excelRows.getRowCount(); index++) {

			this.currentRowNumber = index + 2;
			TestStepData testStepData = new TestStepData();
			testStepData.setTestStepIndex(index);
			row = excelRows.getRow(index);
			if (row.get("OR") != null && !row.get("OR").equals("")) {
				ExcelJSONParser.currentRepository = row.get("OR");
			}
			if (row.get("TC ID") != null && !row.get("TC ID").equals("")) {
				ExcelJSONParser.currentTcId = row.get("TC ID");
			}
			if (row.get("PAGE") != null && !row.get("PAGE").equals("")) {
				ExcelJSONParser.currentPage = row.get("PAGE");
			}
			if (row.get("ELEMENT REF") != null && !row.get("ELEMENT REF").equals("")) {
				this.currentElementRef = row.get("ELEMENT REF");
			}
			// buildObjectsVO reads the static context fields rather than these two arguments.
			ObjectsVO testStep = buildObjectsVO(row, repositoryName, page);

			if (testStep.getFlags() != null && testStep.getFlags().equalsIgnoreCase("IGNORE TESTCASE")) {
				return null;
			}

			else if (testStep.getFlags() == null || !testStep.getFlags().equalsIgnoreCase("IGNORE TESTSTEP")) {

				// Data and expected result must be non-null. "$ENV" references must have at least
				// three dot parts, of which the third becomes the environment: "$ENV.Login.QA"
				// with environment UAT gives "$ENV.Login.UAT".
				if (testStep.getData().startsWith("$ENV") && this.envValues.containsKey("ENV")) {
					testStep.setData(replaceEnvPlaceholder(testStep.getData()));

				}
				if (testStep.getExpectedResult().startsWith("$ENV") && this.envValues.containsKey("ENV")) {
					testStep.setExpectedResult(replaceEnvPlaceholder(testStep.getExpectedResult()));

				}
				// A data key such as "FIELD3" gives index "3", which replaces the index of every
				// $Sheet.Key.FIELDn or ERn reference in data and expected result; a key without
				// that prefix leaves them unchanged.
				if (scenarioDataKey != null && !scenarioDataKey.isEmpty()) {

					Pattern pattern = Pattern.compile("^(?:FIELD|ER|Field|Er|field|er)(.*)$");
					Matcher matcher = pattern.matcher(scenarioDataKey);
					String scenarioDataKeyIndex = null;
					while (matcher.find()) {
						scenarioDataKeyIndex = matcher.group(1);
					}
					if (scenarioDataKeyIndex != null && !scenarioDataKeyIndex.isEmpty()) {

						testStep.setData(replaceDataKeyIndex(testStep.getData(), scenarioDataKeyIndex));
						testStep.setExpectedResult(replaceDataKeyIndex(testStep.getExpectedResult(), scenarioDataKeyIndex));
					}
				}
				// REST actions load the referenced test data row merged with its service and
				// server config, then build the service path from it.
				boolean isRest = testStep.getAction().startsWith("REST");
				if (isRest) {

					Hashtable<String, String> testVals = loadTestDataRow(testStep.getData());
					applyServiceParams(testVals, testStep);

				} else {
					try {
						// Each "$" reference is resolved into a map of reference to value, and the
						// raw reference is kept by step index to count data sets. A failed lookup
						// is only logged at debug level, and the step is still added.
						if (testStep.getData().startsWith("$") || testStep.getExpectedResult().startsWith("$")) {
							if (testStep.getData().startsWith("$")) {
								testStepData.setTestData(resolveTestDataReference(testStep.getData(), "FIELD"));
								testDataMap.put(index, testStep.getData());
							}
							if (testStep.getExpectedResult().startsWith("$")) {
								testStepData
										.setExpectedResult(resolveTestDataReference(testStep.getExpectedResult(), "ER"));
								exepectedResultMap.put(index, testStep.getExpectedResult());
							}

						}

					} catch (Exception e) {
						logger.debug("TDM Key reference error");
					}
					// For CALLTESTCASE, the data names another test case as "<sheet>_<id>"; its
					// rows are added here as plain objects, with no flag or TDM handling.
					if (!testStep.getAction().equalsIgnoreCase("CALLTESTCASE"))
						testTemplate.addObject(testStep);
					else {
						NameIdPair tcPair;
						try {
							tcPair = new NameIdPair(testStep.getData());
							List<ObjectsVO> callObjs = buildCallTestCaseObjects(tcPair.getName(), tcPair.getId());
							for (ObjectsVO ob : callObjs) {
								testTemplate.addObject(ob);
							}
						} catch (WrongNameIdPairException e) {
							logger.error("Exception in ControlTestCase  " + e);
						}
					}
				}
				teststepDataList.add(testStepData);

			}

		}
		// At least 1; larger when a reference lists several comma-separated fields.
		int maxItems = maxDataItems(testDataMap, exepectedResultMap);
		if (maxItems == -1) {
			System.exit(0);
			ErrorLog.addError(
					("Mismatch between size of test data and expected result in " + testcaseName + " test case"),
					"TCM", null);
		}
		return expandTestCases(testTemplate, maxItems, teststepDataList, scenarioDataKey);

	}

	/**
	 * Keeps the first two dot parts, puts the environment in the third and drops anything after
	 * it.
	 */
	private String replaceEnvPlaceholder(String input) {

		String[] array = input.split("\\.");
		array[2] = this.environment;
		StringBuilder sb = new StringBuilder();
		sb.append(array[0]).append(".").append(array[1]).append(".").append(array[2]);
		return sb.toString();

	}

	/**
	 * Counts comma-separated parts in each raw reference and returns the largest, never less than
	 * 1. Example: "$P.K.F1,F2,F3" in data and "$P.K.E1" in expected result give 3.
	 */
	private int maxDataItems(Map<Integer, String> testData, Map<Integer, String> expectedResult) {
		int max = 1;
		int count = 0;

		for (Map.Entry<Integer, String> entry : testData.entrySet()) {
			count = entry.getValue().split("\\s*,\\s*").length;
			if (count > max) {
				max = count;
			}
		}

		for (Map.Entry<Integer, String> entry : expectedResult.entrySet()) {
			count = entry.getValue().split("\\s*,\\s*").length;
			if (count > max) {
				max = count;
			}
		}

		return max;
	}

	/**
	 * Replaces the index after FIELD or ER in a "$Sheet.Key.FIELDn" reference. Example:
	 * "$Login.K1.FIELD1" with index "3" matches field "FIELD1" and index "1", giving
	 * "$Login.K1.FIELD3"; the result is the matched reference itself.
	 */
	private String replaceDataKeyIndex(String data, String scenarioDataKeyIndex) {

		Pattern pattern = Pattern
				.compile("(\\$[^\\{\\}]+\\.[^\\{\\}]+\\.((?:FIELD|ER|Field|Er|field|er)(.*)))");
		Matcher matcher = pattern.matcher(data);

		while (matcher.find()) {
			String field = matcher.group(2);
			String updatedField = field.replace(matcher.group(3), scenarioDataKeyIndex);
			data = matcher.group(1);
			data = data.replace(field, updatedField);
		}
		return data;
	}

	/**
	 * Makes count deep copies of the template. Copy i puts the i-th resolved reference key of each
	 * "$" step into that step, keeping map insertion order. A step with fewer values keeps its
	 * original text, and a null map is only logged. With count above 1 the ids get "#i", so TCM_5
	 * becomes TCM_5#0 and TCM_5#1.
	 */
	private List<TestCaseVO> expandTestCases(TestCaseVO testTemplate, int count, List<TestStepData> teststepDataList,
			String scenarioDataKey) {
		List<TestCaseVO> testCaseVOList = new ArrayList<TestCaseVO>();
		for (int iCounter = 0; iCounter < count; iCounter++) {
			TestCaseVO test = deepCopyTestCase(testTemplate);
			List<ObjectsVO> testSteps = test.getObjects();
			for (int stepIndex = 0; stepIndex < test.getObjects().size(); stepIndex++) {
				ObjectsVO obj = testSteps.get(stepIndex);
				try {
					if (obj.getData().startsWith("$")) {
						obj.setData(new ArrayList<String>(
								teststepDataList.get(stepIndex).getTestData().keySet()).get(iCounter));

					}
				} catch (NullPointerException e) {
					logger.debug("NPE due to TDM Key reference error");
				} catch (IndexOutOfBoundsException ie) {

				}
				try {
					if (obj.getExpectedResult().startsWith("$")) {

						obj.setExpectedResult(new ArrayList<String>(teststepDataList
								.get(stepIndex).getExpectedResult().keySet()).get(iCounter));
					}
				} catch (NullPointerException e) {
					logger.debug("NPE due to TDM Key reference error");
				} catch (IndexOutOfBoundsException ie) {

				}
				resolveLocators(obj, scenarioDataKey);
			}
			if (count > 1) {
				test.setId(test.getId() + "#" + iCounter);
			}
			testCaseVOList.add(test);
		}
		return testCaseVOList;
	}

	/**
	 * A deep clone is used so each data-set copy can change its step objects without touching the
	 * template or the other copies.
	 */
	private TestCaseVO deepCopyTestCase(TestCaseVO test) {

		return cloner.deepClone(test);
	}

	/**
	 * Skips the lookup for a null, empty, Custom or Service repository and uses the static context
	 * values at the time of the call. For a named repository it sets the element value and type on
	 * the object from the repository row and builds locator entries from the fixed headers and any
	 * DYNAMIC PROPERTY. DirectRef builds a single dynamic locator from the element reference.
	 */
	private void resolveLocators(ObjectsVO obj, String scenarioDataKey) {

		logger.debug("Action: " + obj.getAction() + ", RN: " + ExcelJSONParser.currentRepository + ", Key: "
				+ this.currentElementRef);
		List<LocatorsVO> locs = new ArrayList<LocatorsVO>();
		if (ExcelJSONParser.currentRepository != null && ExcelJSONParser.currentRepository != ""
				&& !ExcelJSONParser.currentRepository.equalsIgnoreCase("Custom")
				&& !ExcelJSONParser.currentRepository.equalsIgnoreCase("Service")) {

			try {
				if (!ExcelJSONParser.currentRepository.equalsIgnoreCase("DirectRef")) {
					// The map is indexed by the repository name twice: first for the sheet, then
					// for the page map inside it.
					Map<String, Map<String, Map<String, String>>> sheetToPageMap = this.excelReader.objectRepositoryMap
							.get(ExcelJSONParser.currentRepository);
					Map<String, Map<String, String>> pageToElementsMap = sheetToPageMap
							.get(ExcelJSONParser.currentRepository);
					Map<String, String> row = pageToElementsMap.get(this.currentElementRef);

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
					for (String header : headers) {
						String rowVal = row.get(header);
						if (rowVal != null) {

							LocatorsVO loc = createLocator(header, row.get(header));
							if (loc != null) {
								(locs).add(loc);
							}
						}

					}

					// Dynamic properties get the same data key index rewriting as test data.
					if (row.get("DYNAMIC PROPERTY") != null) {
						String dynamicProperty = resolveDynamicProperty(row.get("DYNAMIC PROPERTY"), scenarioDataKey);
						LocatorsVO loc = createLocator("DYNAMIC PROPERTY", dynamicProperty);
						if (loc != null) {
							(locs).add(loc);
						}
					}
				} else {

					String eleref = resolveDirectRef(this.currentElementRef, obj);
					if (eleref != null) {
						String dynamicProperty = resolveDynamicProperty(eleref, scenarioDataKey);
						LocatorsVO loc = createLocator("DYNAMIC PROPERTY", dynamicProperty);
						if (loc != null) {
							(locs).add(loc);
						}

					}
				}

			} catch (Exception e) {

				// A missing sheet, page or element surfaces as an exception here and is only
				// logged at debug level, leaving the object unchanged.
				logger.debug("Element " + obj.getObjectRepositoryId() + "  not available in OR sheet");
			}

		}
	}

	private String resolveDynamicProperty(String dynamicororrefvariable, String scenarioDataKey) {

		String dynamicProperty = dynamicororrefvariable;
		Pattern pattern = Pattern
				.compile("\\{{2,3}(\\$[^\\{\\}]+\\.[^\\{\\}]+\\.([^\\{\\}]+))\\}{2,3}");
		Matcher matcher = pattern.matcher(dynamicProperty);

		while (matcher.find()) {

			String tdmReference = matcher.group(1);

			if (scenarioDataKey != null && !scenarioDataKey.isEmpty()) {
				Pattern indexPattern = Pattern.compile("^(?:FIELD|ER|Field|Er|field|er)(.*)$");
				Matcher indexPatternMatcher = indexPattern.matcher(scenarioDataKey);
				String scenarioDataKeyIndex = null;
				while (indexPatternMatcher.find()) {
					scenarioDataKeyIndex = indexPatternMatcher.group(1);
				}
				if (scenarioDataKeyIndex != null && !scenarioDataKeyIndex.isEmpty()) {
					tdmReference = replaceDataKeyIndex(tdmReference, scenarioDataKeyIndex);
					dynamicProperty = dynamicProperty.replace(matcher.group(1), tdmReference);
				}
			}
		}

		return dynamicProperty;
	}

	/**
	 * A reference already of the form "type::value" is returned unchanged. Otherwise a type is
	 * prefixed: anything containing '/' becomes xpath ("//a[1]" gives "xpath:://a[1]"), an
	 * identifier-like value becomes htmlid ("login-btn" gives "htmlid::login-btn"), and anything
	 * else becomes classname ("btn primary").
	 */
	private String resolveDirectRef(String directRef, ObjectsVO obj) {

		String[] propertyString = null;
		Pattern pattern = Pattern.compile("([^\\:\\:]*)\\:\\:(.*)");
		Matcher matcher = pattern.matcher(directRef);
		propertyString = new String[2];
		if (matcher.find()) {

			propertyString[0] = matcher.group(1);
			propertyString[1] = matcher.group(2);
			switch (propertyString[0].toLowerCase()) {
			case "xpath":

				break;
			case "name":

				break;
			case "htmlid":

				break;

			case "classname":

				break;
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
	 * Builds a plain key and value pair; the value is stored as given, even if null.
	 */
	private LocatorsVO createLocator(String locType, String locValue) {
		LocatorsVO loc = new LocatorsVO();
		loc.setKey(locType);
		loc.setValue(locValue);
		return loc;
	}

	/**
	 * Rows of the called test case are converted the same way as normal steps, using the same
	 * static context, with no flag or TDM handling.
	 */
	private List<ObjectsVO> buildCallTestCaseObjects(String scenarioName, String scenarioId) {
		DataRows excelRows = this.excelReader.getTestCaseRows(scenarioName, scenarioId);
		List<ObjectsVO> callTCobjs = new ArrayList<ObjectsVO>();
		String repositoryName = "";
		String page = "";
		for (int rowCounter = 0; rowCounter < excelRows.getRowCount(); rowCounter++) {
			Hashtable<String, String> row = excelRows.getRow(rowCounter);

			ObjectsVO obj = buildObjectsVO(row, repositoryName, page);

			callTCobjs.add(obj);

		}
		return callTCobjs;

	}

	/**
	 * Resolves "$Sheet.Key.Field1,Field2" into an ordered map, for example {"$Sheet.Key.Field1":
	 * value1, "$Sheet.Key.Field2": value2}. A key ending in ALL takes every column except KEY
	 * whose uppercased name contains columnHeader (FIELD or ER), replacing ALL with that column
	 * name. A missing row returns null; a missing column is reported and also returns null, which
	 * later shows up as the null handling in expandTestCases.
	 */
	private Map<String, String> resolveTestDataReference(String dataReference, String columnHeader) {
		String dataReferenceSeparator = "\\.";
		String multiDataSeparator = "\\,";
		String all = "ALL";
		String dollar = "$";
		Map<String, String> testDataMap = new LinkedHashMap<String, String>();

		if (dataReference.startsWith(dollar)) {
			dataReference = dataReference.substring(dollar.length());
			if (dataReference.toUpperCase().endsWith(all)) {
				String[] dataReferenceSplit = dataReference
						.split(new StringBuilder().append("\\s*").append(dataReferenceSeparator)
								.append("\\s*").toString());

				String pageName = dataReferenceSplit[0];
				String key = dataReferenceSplit[1];

				Hashtable<String, String> row = this.excelReader.getPageRows(pageName, key).getRow(0);

				if (row != null) {
					// The ALL entries follow the row Hashtable's iteration order, not the sheet's
					// column order.
					Iterator<Map.Entry<String, String>> it = row.entrySet().iterator();

					while (it.hasNext()) {

						Map.Entry pair = (Map.Entry) it.next();
						if (!pair.getKey().equals("KEY")) {
							if (((String) pair.getKey()).toUpperCase().contains(columnHeader)) {
								String value = (String) pair.getValue();
								String newKey = dataReference.replace(all, (String) pair.getKey());
								if (((String) pair.getValue()).isEmpty()) {
									value = "";
								}
								testDataMap.put(dollar + newKey, value);

							}
						}
					}
					return testDataMap;
				}
				return null;
			}

			String[] dataReferenceSplit = dataReference
					.split(new StringBuilder().append("\\s*").append(dataReferenceSeparator)
							.append("\\s*").toString());

			String pageName = dataReferenceSplit[0];
			String key = dataReferenceSplit[1];

			Hashtable<String, String> row = this.excelReader.getPageRows(pageName, key).getRow(0);
			String[] fieldNames = dataReferenceSplit[2]
					.split(new StringBuilder().append("\\s*").append(multiDataSeparator)
							.append("\\s*").toString());
			String[] arrayOfString1;
			int j = (arrayOfString1 = fieldNames).length;
			for (int i = 0; i < j; ++i) {
				String fieldName = arrayOfString1[i];

				if (row != null) {
					if (row.get(fieldName) != null) {
						testDataMap.put(dollar + dataReferenceSplit[0] + "." + dataReferenceSplit[1] + "." + fieldName,
								row.get(fieldName));
					} else {
						ErrorLog.addError(
								"No column exists with \"" + fieldName + "\" column name in \"" + key + "\" row in \""
										+ pageName + "\" sheet",
								"TDM sheet", null);
						return null;
					}
				} else {
					return null;
				}

			}

			return testDataMap;
		}
		return testDataMap;
	}

	/**
	 * For SERVICE, path segments starting with '{' that equal QUERY_PARAMn are replaced by
	 * QUERY_VALUEn, for n counted from 1 while QUERY_PARAMn exists. Example: "api/{id}/items" with
	 * QUERY_PARAM1 "{id}" and QUERY_VALUE1 "42" gives "api/42/items". The last segment's
	 * "name=value" parts are substituted the same way, and the pieces are rejoined with '=' and
	 * '/'.
	 */
	public void applyServiceParams(Hashtable<String, String> testVals, ObjectsVO obj) {
		Set<String> keys = testVals.keySet();
		HashMap<String, String> inputs = new HashMap<String, String>();
		HashMap<String, String> outputs = new HashMap<String, String>();
		for (String key : keys) {

			if (key.equals("SERVICE")) {

				String[] params = testVals.get(key).split("/");
				String queryParam = "QUERY_PARAM";
				String queryValue = "QUERY_VALUE";

				int j = 1, k;
				int countQueryParams = 0;
				for (j = 1; testVals.get(queryParam + j) != null; j++) {
					countQueryParams++;
				}
				for (int i = 0; i < params.length; i++) {
					if (params[i].startsWith("{")) {
						for (k = 1; k <= countQueryParams; k++) {
							if (params[i].equals(testVals.get(queryParam + k))) {
								params[i] = testVals.get(queryValue + k);
							}
						}
					}

				}
				if (params[params.length - 1].contains("=")) {
					String getParams[] = params[params.length - 1].split("=");
					for (int i = 0; i < getParams.length; i++) {
						if (getParams[i].startsWith("{")) {
							if (getParams[i].contains("&")) {
								String tempArr[] = getParams[i].split("&");

								if (tempArr[0].startsWith("{") && tempArr[0].endsWith("}")) {
									for (k = 1; k <= countQueryParams; k++) {
										if (tempArr[0].equals(testVals.get(queryParam + k))) {
											tempArr[0] = testVals.get(queryValue + k);

										}
									}
								}
								getParams[i] = tempArr[0] + "&" + tempArr[1];

								j++;
							} else {
								for (k = 1; k <= countQueryParams; k++) {
									if (getParams[i].equals(testVals.get(queryParam + k))) {
										getParams[i] = testVals.get(queryValue + k);
									}
								}
							}
						}
					}

					params[params.length - 1] = Arrays.toString(getParams).replace(", ", "=").replaceAll("[\\[\\]]",
							"");

				}

				String service = Arrays.toString(params).replace(", ", "/").replaceAll("[\\[\\]]", "");

				obj.setService(service);
			}

			// INPUT_PARAMn pairs with INPUT_VALUEn and OUTPUT_PARAMn with OUTPUT_VALUEn, matched
			// by the same suffix.
			if (key.startsWith("INPUT_PARAM")) {

				String[] inputKey = key.split("INPUT_PARAM");
				String inputValkey = "INPUT_VALUE" + inputKey[1];

				inputs.put(testVals.get(key), testVals.get(inputValkey));
			}
			if (key.startsWith("OUTPUT_PARAM")) {

				String[] inputKey = key.split("OUTPUT_PARAM");
				String outputValkey = "OUTPUT_VALUE" + inputKey[1];
				outputs.put(testVals.get(key), testVals.get(outputValkey));
			}

		}

	}

	/**
	 * "$Sheet.Key..." is split on dots into sheet and key, and that test data row is merged with
	 * its service config. Any failure, such as no key part, a missing sheet or a missing row, is
	 * logged and returns null.
	 */
	private Hashtable<String, String> loadTestDataRow(String msdKey) {
		String msdKeySep = "\\.";
		String argMsdKey = msdKey;
		msdKey = msdKey.replace("$", "");
		String[] msdKeysplit = msdKey
				.split(new StringBuilder().append("\\s*").append(msdKeySep)
						.append("\\s*").toString());
		String onlyMsdKey = "";
		try {
			if (msdKeysplit[1] != null) {
				onlyMsdKey = msdKeysplit[1];
			}
			Hashtable<String, String> row = this.excelReader.getTestDataRows(msdKeysplit[0], onlyMsdKey).getRow(0);
			return mergeServiceConfig(row);
		} catch (Exception e) {
			logger.error("Testdata reference is null for' " + argMsdKey + "' in TCM sheet");
			return null;
		}

	}

	/**
	 * Follows SERVICE_CODE to a ServiceConfig row and its SERVER_ID to a ServerConfig row, then
	 * copies both into the given row. Server columns overwrite service columns, which overwrite
	 * test data columns of the same name, and the two link columns are removed.
	 */
	private Hashtable<String, String> mergeServiceConfig(Hashtable<String, String> row) {

		String serviceCode = row.get("SERVICE_CODE");
		Hashtable<String, String> serviceConfigRows = this.excelReader
				.getServiceConfigRows("ServiceConfig", "SERVICE_CODE", serviceCode).getRow(0);
		String serverId = serviceConfigRows.get("SERVER_ID");
		Hashtable<String, String> serverConfigRows = this.excelReader.getServiceConfigRows("ServerConfig", "SERVER_ID",
				serverId).getRow(0);
		row.putAll(serviceConfigRows);
		row.putAll(serverConfigRows);
		row.remove("SERVICE_CODE");
		row.remove("SERVER_ID");
		return row;
	}

	/**
	 * Copies step columns into an ObjectsVO, with FLAGS defaulting to "" and CONTROL FLOW
	 * uppercased or "". currentRepository must already be set by an earlier row's OR value.
	 */
	private ObjectsVO buildObjectsVO(Hashtable<String, String> row, String repositoryName, String page) {
		String action = row.get("ACTION");
		String expResult = row.get("EXPECTED RESULT");
		String testData = row.get("TEST DATA");
		String element = row.get("ELEMENT REF");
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
		}
		else {
			objectsVo.setFlags("");
		}
		objectsVo.setControlFlow(controlFlow);
		// Custom and Service steps share one id, "#Custom#" or "#Service#". DirectRef steps get
		// "#<sheet>_<tcid>.<row>.DirectRef#", for example "#TCM_5.4.DirectRef#", mapped to the raw
		// ELEMENT REF. Others with a non-blank element get "#repo.page.element#", for example
		// "#LoginOR.Home.btnLogin#".
		if (!currentRepository.equalsIgnoreCase("Custom")
				&& !currentRepository.equalsIgnoreCase("Service")) {
			if (row.get("OR").equalsIgnoreCase("DirectRef")) {
				objectsVo.setObjectRepositoryId(
						"#" + currentSuiteName + "_" + currentTcId + "." + this.currentRowNumber + "." + "DirectRef#");
				objectRepoIds.putIfAbsent(objectsVo.getObjectRepositoryId(), row.get("ELEMENT REF"));
			} else {
				if (!(element.equalsIgnoreCase(" ")) && !(element.isEmpty())
						&& !(element.equalsIgnoreCase(""))) {
					objectsVo.setObjectRepositoryId(
							"#" + currentRepository + "." + currentPage + "." + element + "#");
					objectRepoIds.putIfAbsent(objectsVo.getObjectRepositoryId(), objectsVo.getObjectRepositoryId());

				}
			}
		} else {
			objectsVo.setObjectRepositoryId("#" + currentRepository + "#");
			objectRepoIds.putIfAbsent(objectsVo.getObjectRepositoryId(), objectsVo.getObjectRepositoryId());
		}
		return objectsVo;
	}

	/**
	 * For each ';' scenario data key and each test case, it builds the test case with that key.
	 * When the key is non-empty and the test case is not CUSTOM, the id becomes "name#key", so
	 * TCM_5 with keys "K1;K2" gives TCM_5#K1 and TCM_5#K2. Test cases that throw for special
	 * characters are skipped.
	 */
	public List<TestCaseVO> buildScenarioTestcases(List<String> testcases, String scenarioDataKey) {

		List<TestCaseVO> scenarioTestcases = new ArrayList<TestCaseVO>();
		String[] datakeys = scenarioDataKey.split("\\s*;\\s*");
		String dataKey;
		String tempDataKey;
		String[] testcasefieldNameSplit;
		String testcaseName;
		String[] arrayOfString1;
		int j = (arrayOfString1 = datakeys).length;
		for (int i = 0; i < j; i++) {
			dataKey = arrayOfString1[i];

			tempDataKey = dataKey;
			for (String testcase : testcases) {

				testcasefieldNameSplit = testcase.split("=");
				List<TestCaseVO> testCaseList = null;
				if (testcasefieldNameSplit.length == 2) {
					// Only the part before '=' is passed on; the inline keys are handled by the
					// execution instance builders.
					testcase = testcasefieldNameSplit[0];
				} else {
					testcase = testcasefieldNameSplit[0];
					dataKey = tempDataKey;
				}

				try {
					testCaseList = buildTestCases(testcase.trim(), dataKey);
				} catch (HasSpecialCharsException e) {

					continue;
				}

				for (int tempIndex = 0; tempIndex < testCaseList.size(); tempIndex++) {

					TestCaseVO testcaseObj = testCaseList.get(tempIndex);

					NameIdPair testNameIdPair = null;

					try {
						testNameIdPair = new NameIdPair(testcase);
					} catch (WrongNameIdPairException e) {

						logger.error("Error processing the testcaseName" + testcase);
					}

					if (dataKey != null && !dataKey.isEmpty() && testNameIdPair != null
							&& !testNameIdPair.name.equalsIgnoreCase("CUSTOM")) {
						testcaseName = testcase + "#" + dataKey;
						testcaseObj.setId(testcaseName);
						this.inputsVo.addTestcase(testcaseName, testcaseObj);
						scenarioTestcases.add(testcaseObj);

					} else {
						this.inputsVo.addTestcase(testcaseObj.getId(), testcaseObj);
						scenarioTestcases.add(testcaseObj);
					}
				}
			}
		}
		return scenarioTestcases;
	}

	/**
	 * For each expanded scenario data key and each non-empty test case, it adds numbered instances
	 * to inputsVo. Example: key "1 TO 3" and test cases ["TCM_1", "TCM_2=A;B"]. Key 1 gives TCM_1
	 * (tc_data_key_seq 0, tc_phy_seq 1), then TCM_2 with A and B (seq 1 and 2, tc_phy_seq 2).
	 * scn_tc_exe_seq keeps rising across keys, reaching 9.
	 */
	public List<ExecutionInstanceVO> buildExecutionInstances(String scenarioId, List<String> testcases,
			String scenarioDataKey) {
		List<ExecutionInstanceVO> exeInstanceList = new ArrayList<>();
		int tc_phy_seq = 1;
		int scn_tc_exe_seq = 1;
		int phy_scn_seq = 1;
		ExecutionInstanceVO exeInstanceObj = null;
		int scn_data_key_seq;
		int tc_data_key_seq;
		String tempDataKey;
		String[] testcasefieldNameSplit;
		String testDataKey;
		String testcase;
		String[] datakeys = scenarioDataKey.split("\\s*;\\s*");
		// Counted from the ';' split before range expansion, so "1 TO 3" is one entry and its
		// passes are numbered 0, 1, 2.
		if (datakeys.length == 1) {
			scn_data_key_seq = 0;
		} else {
			scn_data_key_seq = 1;
		}
		// An empty data key expands to a single empty entry, so test cases still get one pass.
		for (String dataKey : expandDataKeyRanges(scenarioDataKey)) {

			// for testcase
			tempDataKey = dataKey;
			tc_phy_seq = 1;
			for (String testcaseEntry : testcases) {
				testcase = testcaseEntry.trim();
				if (testcase.isEmpty()) {
					continue;
				}
				exeInstanceObj = null;

				testcasefieldNameSplit = testcase.split("=");
				if (testcasefieldNameSplit.length == 2) {

					// if condition : Testcase with data hardcoded
					// else : testcase with no datakey specified
					tc_data_key_seq = 1;
					testcase = testcasefieldNameSplit[0];
					String testcaseDataKeys = testcasefieldNameSplit[1];
					for (String rangeKey : expandDataKeyRanges(testcaseDataKeys)) {
						testDataKey = rangeKey;

						exeInstanceObj = new ExecutionInstanceVO();
						exeInstanceObj.setTestcaseId(testcase);
						exeInstanceObj.setTestDataKey(testDataKey);
						exeInstanceObj.setScenarioId(scenarioId);
						exeInstanceObj.setScn_data_key_seq(String.valueOf(scn_data_key_seq));
						exeInstanceObj.setScn_tc_exe_seq(String.valueOf(scn_tc_exe_seq));
						exeInstanceObj.setTc_data_key_seq(String.valueOf(tc_data_key_seq));
						exeInstanceObj.setScn_phy_seq(String.valueOf(phy_scn_seq));
						exeInstanceObj.setTc_phy_seq(String.valueOf(tc_phy_seq));

						this.inputsVo.addExecutionInstance(String.valueOf(this.executionInstanceCount),
								exeInstanceObj);
						exeInstanceList.add(exeInstanceObj);

						scn_tc_exe_seq++;
						tc_data_key_seq++;
						this.executionInstanceCount++;
					}

				} else {
					testcase = testcasefieldNameSplit[0];
					testDataKey = tempDataKey;
					tc_data_key_seq = 0;

					exeInstanceObj = new ExecutionInstanceVO();
					exeInstanceObj.setTestcaseId(testcase);
					exeInstanceObj.setTestDataKey(testDataKey);
					exeInstanceObj.setScenarioId(scenarioId);
					exeInstanceObj.setScn_data_key_seq(String.valueOf(scn_data_key_seq));
					exeInstanceObj.setTc_data_key_seq(String.valueOf(tc_data_key_seq));
					exeInstanceObj.setScn_tc_exe_seq(String.valueOf(scn_tc_exe_seq));
					exeInstanceObj.setTc_phy_seq(String.valueOf(tc_phy_seq));

					this.inputsVo.addExecutionInstance(String.valueOf(this.executionInstanceCount), exeInstanceObj);
					exeInstanceList.add(exeInstanceObj);

					scn_tc_exe_seq++;
					this.executionInstanceCount++;
				}
				tc_phy_seq++;
			}
			scn_data_key_seq++;
		}

		return exeInstanceList;
	}

	/**
	 * Builds each non-empty test case without a data key and registers it in inputsVo under the id
	 * before any '='. Test cases that throw for special characters are left out without a message.
	 */
	public List<TestCaseVO> buildTestcaseList(List<String> testcases) {

		List<TestCaseVO> testcaseList = new ArrayList<TestCaseVO>();
		for (String testcase : testcases) {
			testcase = testcase.trim();
			if (!testcase.isEmpty()) {
				try {
					testcaseList.addAll(buildTestCases(testcase.trim(), null));

					for (TestCaseVO testcaseObj : testcaseList) {
						String pureTestcaseId = testcaseObj.getId();
						if (testcaseObj.getId().contains("=")) {
							pureTestcaseId = testcaseObj.getId().substring(0, testcaseObj.getId().indexOf('='));
						}
						this.inputsVo.addTestcase(pureTestcaseId, testcaseObj);
					}
				} catch (HasSpecialCharsException e) {

				}
			}
		}
		return testcaseList;
	}

	/**
	 * Returns an empty Properties object when the file is missing or unreadable, so callers get
	 * null for every key instead of an exception.
	 */
	public static Properties loadPropertyFile(String filename) {

		Properties prop = new Properties();

		try {
			prop = PropertiesCache.loadProperties(filename);
		} catch (FileNotFoundException e1) {
			logger.error("Property File : " + filename + " does not exist");
		} catch (IOException e2) {
			logger.error("cannot read " + filename);
		}
		return prop;
	}

	/**
	 * OutputPath is joined directly, so it must end with a separator: "out/" gives
	 * "out/Excel2JsonToolOutput<timestamp>.xlsx". The static field it sets is the error report
	 * target for generate.
	 */
	public static String createOutputFilePath() {
		Properties prop = loadPropertyFile(
				CATSGlobal.configFolderLocation + File.separator + "CATSToolsInput.properties");
		String path = prop.getProperty("OutputPath");
		outputFilePath = path + "Excel2JsonToolOutput" + DateUtils.currentTimestamp() + ".xlsx";
		return outputFilePath;
	}

	/**
	 * Sets the report file, converts CSV inputs to Excel, then picks the TCM, TDM and ORM workbook
	 * paths: from CATSToolsInput.properties when no folder is given, otherwise from the folder's
	 * mapped sheets. It creates the output folder, sets Inputs.json as the JSON target and opens
	 * the reader. Returns false when the folder cannot be created or the reader fails.
	 */
	private boolean prepareInputs(String dataFilesPath) throws IOException {
		boolean ret = false;
		String testCaseFile = null;
		String testDataFile = null;
		String objRepFile = null;

		String propertyFileName = CATSGlobal.configFolderLocation + File.separator + "CATSToolsInput.properties";
		Properties prop1 = loadPropertyFile(propertyFileName);
		String outputPath = prop1.getProperty("OutputPath");

		outputFilePath = createOutputFilePath();
		try {
			// Runs before the reader is created, so CSV inputs already exist as workbooks when
			// they are opened; a conversion failure is only logged.
			CSVtoExcelConverion.transformCsvToExcel();
		} catch (IOException e1) {

			logger.error("Exception while transforming CSV to XLS   ", e1);
		}
		if (dataFilesPath == null) {
			logger.info("Reading the default input Path");
			testCaseFile = prop1.getProperty("TestSummaryFile");
			testDataFile = prop1.getProperty("TestDataFile");
			objRepFile = prop1.getProperty("ObjectRepository");
		} else {
			Map<String, String> mapDataFiles = FileUtils2.mapInputSheets(new File(dataFilesPath));
			testCaseFile = mapDataFiles.get("TCM");
			testDataFile = mapDataFiles.get("TDM");
			objRepFile = mapDataFiles.get("ORM");
		}
		if (testCaseFile != null)
			logger.info(" TCM File Path --  " + Paths.get(testCaseFile).toFile().getCanonicalPath());
		if (testDataFile != null)
			logger.info(" TDM File Path --  " + Paths.get(testDataFile).toFile().getCanonicalPath());
		if (objRepFile != null)
			logger.info(" ORM File Path --  " + Paths.get(objRepFile).toFile().getCanonicalPath());

		Path path = Paths.get(outputPath);
		boolean exists = (path.toFile()).exists();
		if (!exists) {
			try {
				Files.createDirectories(path);
			} catch (IOException e) {
				logger.error("IOException: Could not create input directory", e);
				return false;
			}
		}

		JsonInputWriter.setFilePath(outputPath + "Inputs.json");

		// Tools config is loaded only once per process, detected by the JE_EXECUTION key in the
		// properties cache.
		if (!PropertiesCache.getInstance().containsKey("JE_EXECUTION")) {
			try {
				PropertiesCache.loadProperties(
						CATSGlobal.configFolderLocation + File.separator + "CATSToolsConfig.properties");
			} catch (FileNotFoundException f) {
				logger.info("Cannot find CATSToolsConfig.properties");
			} catch (IOException e) {
				logger.info("Cannot read CATSToolsConfig.properties");
			}
		}

		try {

			logger.debug("Output path : " + outputPath);

			this.excelReader = new ExcelDataReader(testCaseFile, testDataFile, objRepFile);
			ret = true;
		} catch (FileNotFoundException e) {
			logger.error("Multi input excel file does not exist");
			ret = false;
		} catch (Exception e) {
			ret = false;
			logger.debug("Exception occurred: ", e);
		}
		return ret;
	}

	/**
	 * Every map is a LinkedHashMap, so the JSON keeps insertion order; username and host are fixed
	 * values.
	 */
	private CATSInputsVO initInputsVo() {

		this.inputsVo.setDatetime(new Date().toString());
		this.inputsVo.setUsername("Sample User");
		this.inputsVo.setHost("remote");
		this.inputsVo.setExecutionBrowserMap(new LinkedHashMap<String, BrowserList>());
		this.inputsVo.setExecutionConfigMap(new LinkedHashMap<String, ConfigList>());
		this.inputsVo.setExecutionScenarioMap(new LinkedHashMap<String, ScenarioList>());
		this.inputsVo.setScenarios(new LinkedHashMap<String, ScenariosVO>());
		this.inputsVo.setScenarioTestcaseMap(new LinkedHashMap<String, TestCaseList>());
		this.inputsVo.setTestcases(new LinkedHashMap<String, TestCaseVO>());
		this.inputsVo.setTestcaseData(new LinkedHashMap<String, TestDataVO>());
		this.inputsVo.setConfigs(new LinkedHashMap<String, ConfigVO>());
		this.inputsVo.setFeatures(new LinkedHashMap<>());
		this.inputsVo.setExecutionFeatureMap(new LinkedHashMap<>());
		this.inputsVo.setExecutionInstances(new LinkedHashMap<>());

		return this.inputsVo;
	}

	/**
	 * Same setup for BDD mode, again with insertion-ordered maps.
	 */
	private CATSBDDInputVO initBddInputsVo() {

		this.bddInputsVo.setDatetime(new Date().toString());
		this.bddInputsVo.setUsername("Sample User");
		this.bddInputsVo.setHost("remote");
		this.bddInputsVo.setConfigs(new LinkedHashMap<String, ConfigVO>());
		this.bddInputsVo.setFeatures(new LinkedHashMap<String, FeatureVONew>());
		this.bddInputsVo.setExecutionConfigMap(new LinkedHashMap<String, ConfigList>());
		this.bddInputsVo.setExecutionFeatureMap(new LinkedHashMap<String, FeatureList>());
		this.bddInputsVo.setFeatureScenarioMap(new LinkedHashMap<String, ScenarioList>());
		this.bddInputsVo.setScenarioTestcaseMap(new LinkedHashMap<String, TestCaseList>());
		this.bddInputsVo.setBddSteps(new LinkedHashMap<String, BDDStepsVO>());
		this.bddInputsVo.setExecutionFeatureMap(new LinkedHashMap<>());
		this.bddInputsVo.setBddScenario(new LinkedHashMap<String, BDDScenarioVONew>());
		return this.bddInputsVo;
	}

	/**
	 * Every configuration row with a non-empty ID becomes a ConfigVO "CONFIG_<device id>" with an
	 * empty SQL object and service list. It goes into whichever VO is active, and the validator's
	 * result does not stop it being added.
	 */
	private void buildConfigs() {
		DataRows configRows = this.excelReader.getConfigurationRows();

		for (int index = 0; index < configRows.getRowCount(); index++) {
			Hashtable<String, String> row = configRows.getRow(index);

			if (row.get("ID").length() > 0) {
				ConfigVO config = new ConfigVO();
				SQLVO sql = new SQLVO();
				config.setSql(sql);

				ArrayList<String> services = new ArrayList<String>();
				config.setServices(services);
				DevicesVO device = DeviceMapper.mapRowToDevice(row);

				String configId = "CONFIG_" + device.getId();
				config.setId(configId);

				RequiredFieldValidator validator = new RequiredFieldValidator();

				// validation

				validator.validate(device);
				config.setDevice(device);
				config.setViewPort(row.get("VIEWPORT"));
				if (this.bddInputsVo != null) {
					this.bddInputsVo.addConfig(configId, config);
				} else {
					this.inputsVo.addConfig(configId, config);
				}
			}
		}
	}

	/**
	 * Copies the ServiceData columns one to one; missing columns stay null.
	 */
	private ServiceDataVO buildServiceData(Hashtable<String, String> row) {

		ServiceDataVO object = new ServiceDataVO();
		object.setServiceDataKey(row.get("KEY"));
		object.setQueryParam(row.get("QUERY_PARAM"));
		object.setInputParam(row.get("INPUT_PARAM"));
		object.setHeaderParam(row.get("HEADER_PARAM"));
		object.setStatusCode(row.get("STATUS_CODE"));
		object.setUsername(row.get("USERNAME"));
		object.setPassword(row.get("PASSWORD"));
		object.setMediaType(row.get("MEDIA_TYPE"));
		object.setServerUrl(row.get("SERVER_URL"));
		object.setAutoRedirect(row.get("AUTO_REDIRECT"));
		return object;
	}

	private void loadTestData() {

		Map<String, TestDataVO> testDataVOMap = this.excelReader.getTestDataMap();

		// Test data comes as a whole map from the reader and goes into the active VO.
		if (this.bddInputsVo != null) {
			this.bddInputsVo.setTestcaseData(testDataVOMap);

		} else {
			this.inputsVo.setTestcaseData(testDataVOMap);
		}
	}

	/**
	 * A missing ServiceData sheet is reported and an empty map is stored. Rows are keyed by KEY,
	 * so a repeated key keeps the later row.
	 */
	private void loadServiceData() {
		DataRows dataRows = null;
		try {
			dataRows = this.excelReader.getTestDataSheetRows("ServiceData");
		} catch (SheetNotFoundException e) {
			ErrorLog.addError("Sheet (Name: ServiceData) is missing", "Configuration", null);
		}
		Map<String, ServiceDataVO> serviceData = new HashMap<String, ServiceDataVO>();
		if (dataRows != null) {
			// The loop runs one past the last index and relies on getRow returning null, which the
			// null check skips.
			for (int counter = 0; counter <= dataRows.getRowCount(); counter++) {
				Hashtable<String, String> row = dataRows.getRow(counter);
				if (row != null) {
					ServiceDataVO vo = buildServiceData(row);
					serviceData.put(vo.getServiceDataKey(), vo);
				}
			}
		} else {
			logger.error("DataRows are null");
		}
		if (CATSGlobal.flgBddExecution || "BDD".equalsIgnoreCase("EXECUTION_STYLE"))
			this.bddInputsVo.setServiceData(serviceData);
		else
			this.inputsVo.setServiceData(serviceData);

	}

	/*
	 * Expands numeric ranges of the form 0 TO 47 BY 4 into 0,4,8,12 .. in a ';'
	 * separated list of data keys; other entries are kept as they are.
	 */
	private static ArrayList<String> expandDataKeyRanges(String testDataKey) {
		ArrayList<String> rng = new ArrayList<>();
		// Case-insensitive; BY is optional, and find lets the range appear anywhere in an entry.
		String rangePattern = "(?i)\\s*(\\d+)\\s*TO\\s*(\\d+)\\s*(BY\\s*(\\d+))*";
		Matcher rangeMatcher;
		// split with ; and proceed
		String[] dataSetArray;
		int dataSetCount = (dataSetArray = testDataKey.split("\\s*;\\s*")).length;
		loop: for (int i = 0; i < dataSetCount; i++) {
			String dataSet = dataSetArray[i];

			rangeMatcher = CATSRegexPatrn.matcher(dataSet, rangePattern);
			if (rangeMatcher.find()) {
				int startRange = Integer.valueOf(rangeMatcher.group(1));
				int endRange = Integer.valueOf(rangeMatcher.group(2));
				int incBy = 1;
				if (rangeMatcher.group(4) != null)
					incBy = Integer.valueOf(rangeMatcher.group(4));
				// Equal ends add the single value and stop processing every remaining entry, so "5
				// TO 5;K2" gives only "5".
				if (startRange == endRange) {
					rng.add(String.valueOf(startRange));
					break loop; // same end values to terminate
				} else if (startRange > endRange) {
					// reverse
					for (int i1 = startRange; i1 >= endRange; i1 = i1 - incBy) {
						// Counting down: "10 TO 4 BY 3" gives 10, 7, 4.
						rng.add(String.valueOf(i1));
					}
				} else {
					// Counting up stops at the last value not above the end: "0 TO 10 BY 4" gives
					// 0, 4, 8.
					for (int i1 = startRange; i1 <= endRange; i1 = i1 + incBy) {
						rng.add(String.valueOf(i1));
					}
				}
			} else {
				// Entries that are not ranges are kept as written, for example "K1;2 TO 3" gives
				// K1, 2, 3.
				rng.add(dataSet);
			}
		}

		return rng;
	}
}
