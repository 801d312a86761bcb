/*
 * Reads test definitions stored as YAML or JSON under three directories named in properties (test
 * cases, test data, object repository) and assembles them into the ordered static map
 * rootInputJson, which generateJson and generateBDDJson pass to Json2DB. Each reader parses its
 * files with SnakeYAML, and several share static state: getConfigs fills proxyEnableConfig for
 * getSuites, getSuiteScenariosMap fills scenarioSet and scnMapForDirectTestCases,
 * getScenarioTestCaseMap fills testcasesSet, and getScenarios and getTestCases keep only records
 * those sets name. That makes the section order in generateJson binding, and getExecutionInstances
 * goes last because it reads sections already stored. The map is also written to cats-data.json,
 * or merged into it section by section.
 */
package com.ixnevio.qa.cats.core.yaml;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.stream.JsonReader;
import com.ixnevio.qa.cats.core.config.PropertiesCache;
import com.ixnevio.qa.cats.core.constants.XlsConstants;
import com.ixnevio.qa.cats.core.e2j.Json2DB;
import com.ixnevio.qa.cats.core.exception.CATSBaseException;
import com.ixnevio.qa.cats.core.framework.Launcher;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.utils.CATSLicenseUtilities;
import com.ixnevio.qa.cats.core.utils.CATSStringUtils;
import com.ixnevio.qa.cats.core.utils.GlobalUtil;
import com.ixnevio.qa.cats.core.vo.CATSBDDInputVO;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.net.Inet4Address;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.FilenameUtils;
import org.apache.commons.text.StringEscapeUtils;
import org.json.simple.JSONObject;
import org.yaml.snakeyaml.Yaml;

/**
 * Every method is static, so all calls share the static fields below.
 */
public class YamlReader {
	private static CATSLogger catsLogger = CATSLogger.getInstance(YamlReader.class);
	/**
	 * The document being built. generateJson fills it section by section, and
	 * getExecutionInstances reads its scenarioTestcaseMap and scenarios sections back. Nothing in
	 * this class clears it, so a second generation overwrites the keys it rewrites and keeps the
	 * others.
	 */
	static LinkedHashMap<String, Object> rootInputJson = new LinkedHashMap<>();

	/**
	 * Scenario references such as "SCENARIOS_1", taken from runnable suites by
	 * getSuiteScenariosMap. getScenarioTestCaseMap and getScenarios keep a scenario only when
	 * "SCENARIOS_" plus its id equals an entry here, ignoring case.
	 */
	private static Set<String> scenarioSet = new HashSet<>();
	/**
	 * Test case id lists of the selected scenarios, added by getScenarioTestCaseMap. getTestCases
	 * keeps a test case only when its TC ID appears, ignoring case, in one of these lists.
	 */
	private static Set<List<String>> testcasesSet = new HashSet<>();

	Map<String, String> featureNames = new LinkedHashMap<>();
	/**
	 * Maps a BDD execution name to the suite's scenarios string, which in BDD runs names feature
	 * files. Filled by getSuites and exposed through getFeaturefilePath.
	 */
	private static Map<String, String> featurefilePath = new ConcurrentHashMap<>();
	/**
	 * Maps a BDD execution name to its tag string. getSuites stores a value only when it contains
	 * "@".
	 */
	private static Map<String, String> tagMap = new LinkedHashMap<>();
	/**
	 * Maps a BDD execution name to the trimmed text that follows "glue=" in the suite variables.
	 */
	private static Map<String, String> glueMap = new LinkedHashMap<>();
	/**
	 * Set by getSuites when any BDD suite variable entry contains "glue=". Nothing here sets it
	 * back to false.
	 */
	public static boolean flgHasGlue = false;
	public static List<String> suiteList = new ArrayList<>();
	/**
	 * Marker searched for in BDD suite variables. Entries containing it become glue values instead
	 * of environment variables.
	 */
	private static final String keyGlue = "glue=";
	/**
	 * Read once when the class is initialized, so later changes to Launcher.isMixeddata are not
	 * seen. When true, its only effect is to silence the missing-suites-file message in
	 * getExecutionConfigMap.
	 */
	private static boolean isMix = Launcher.isMixeddata;

	/**
	 * Set by getSuiteScenariosMap once a runnable suite lists test cases directly instead of
	 * scenarios. updateSuiteBasedOnConfig reads it.
	 */
	private static boolean directTest = false;

	/**
	 * appendMissingFields uses these key lists for configs, devices, executions, scenarios, test
	 * cases, steps, data records and repository elements. Every record of one kind then carries
	 * the same keys, even when the file omits some.
	 */
	private static String[] configFields = { "id", "device", "services", "sql", "viewPort" };
	private static String[] deviceFields = { "id", "appPath", "port", "platform", "protocol", "version", "bundleid",
			"description", "name", "udid", "browser", "context", "driver", "server", "packagename", "activity",
			"remoteWebDriverURL", "capabilities", "proxyEnable", "channel", "viewPort", "defaultBrowser", "appiumPath" };
	private static String[] executionsFields = { "id", "name", "run", "iteration", "release", "batch",
			"environmentVar", "status", "config" };
	private static String[] ScenariosFields = { "id", "scenarioId", "priority", "name", "description", "dataKey",
			"fileName", "environmentVar" };
	private static String[] testCaseFields = { "id", "fileName", "testcaseId", "title", "repo", "name", "objects" };
	private static String[] objectsFields = { "description", "action", "value", "type", "data", "expectedResult",
			"priority", "service", "method", "flags", "controlFlow", "objectRepositoryId" };
	private static String[] testDataFields = { "id", "dataValue", "keyName", "runTimeUpdate", "sheetName", "rowIndex",
			"colIndex" };
	private static String[] executionInstanceFields = { "suiteName", "scenarioId", "testcaseId", "testDataKey",
			"scn_phy_seq", "feature" };
	private static String[] objectRepositoryFields = { "id", "keyName", "elementName", "htmlId", "xpath", "cssSelector",
			"dynamicProperty", "name", "linkText", "tagName", "partialLinkText", "className" };

	/**
	 * dirORM, dirTCM and dirTDM are set by setPathAndFormat from the orm.path, tcm.path and
	 * tdm.path properties.
	 */
	static String dirORM;
	static String dirTCM;
	static String dirTDM;

	/**
	 * The file extension every reader looks for, such as "yaml" or "json". generateJson
	 * lower-cases it before any reader runs.
	 */
	public static String strInputFormat;

	/**
	 * Holds ids of the form "CONFIG_<key>" whose device sets proxyEnable to yes or y; getConfigs
	 * fills it. getSuites gives executions on these configs a batch name ending in "_SEQ".
	 */
	static List<String> proxyEnableConfig = new ArrayList<>();
	/**
	 * Holds direct test case lists from suites whose scenarios value is neither a "SCENARIOS_" nor
	 * a "TESTCASES_" reference. A running number such as "1" maps to the raw comma list, e.g.
	 * "login_TC01,login_TC02". getScenarioTestCaseMap, getScenarios and getDirectScenarioNo read
	 * it.
	 */
	static Map<String, Object> scnMapForDirectTestCases = new ConcurrentHashMap<>();

	/**
	 * Sets the directories from properties and the format from dataFormat, builds the map, then
	 * loads it through Json2DB. The no-argument generateJson returns true unless it throws, so
	 * populateDb runs whenever the build completes. The returned map is the static rootInputJson
	 * itself.
	 */
	public static Map<String, Object> generateJson(String inputRepoPath, boolean calledFromUI, String environment,
			String dataFormat) throws Exception {
		setPathAndFormat(dataFormat);
		if (generateJson())
		{
			new Json2DB().populateDb(rootInputJson);

		}
		return rootInputJson;
	}

	/**
	 * Runs the same steps as generateJson. Whether the BDD sections are built is decided inside
	 * the no-argument generateJson by Launcher.isBddExecution, not by which entry point is called.
	 */
	public static Map<String, Object> generateBDDJson(String inputRepoPath, boolean calledFromUI, String environment,
			String dataFormat) throws Exception {
		setPathAndFormat(dataFormat);
		if (generateJson())
		{
			new Json2DB().populateDb(rootInputJson);
		}
		return rootInputJson;
	}

	private static boolean validateJSON() {
		List<String> lstVldtnMsg = new ArrayList<>();
		if (lstVldtnMsg.isEmpty()) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Fills rootInputJson with metadata and one section per reader, in the order the readers
	 * depend on, then writes cats-data.json. It returns true or throws: getScenarios throws
	 * CATSBaseException and getSuites IllegalArgumentException when nothing is selected, and
	 * getLocalHost can throw UnknownHostException.
	 */
	public static boolean generateJson() throws Exception {
		// Several readers compare file names with endsWith, which is case-sensitive, so the format
		// is lower-cased first.
		if (null != strInputFormat)
			strInputFormat = strInputFormat.toLowerCase();
		if (!Launcher.isBddExecution()) {
			rootInputJson.put(XlsConstants.getJ("PORT"), null);
			// Host name and address come from resolving the local host, so a lookup failure aborts
			// the whole build.
			rootInputJson.put("host", Inet4Address.getLocalHost().getCanonicalHostName());
			rootInputJson.put(XlsConstants.getJ("DESCRIPTION"), "json formed from yaml data");
			rootInputJson.put("datetime", LocalDateTime.now().toString());
			rootInputJson.put("ipaddress", Inet4Address.getLocalHost().getHostAddress());
			rootInputJson.put("username", CATSLicenseUtilities.getHoldername());
			rootInputJson.put("batchFolderName", null);

			// When Launcher.jsonGenerated is set, each reader runs a second time to produce the
			// value merged into the existing cats-data.json. Its side effects on the static sets,
			// the maps and Launcher's batches therefore happen twice.
			rootInputJson.put("objectRepository", getORM());
			if (Launcher.jsonGenerated) {
				replaceJsonDataWithNewValue(getORM(), "objectRepository");
			}

			rootInputJson.put("data", getTDM());
			if (Launcher.jsonGenerated) {
				replaceJsonDataWithNewValue(getTDM(), "data");
			}
			rootInputJson.put("configs", getConfigs());
			if (Launcher.jsonGenerated) {
				replaceJsonDataWithNewValue(getConfigs(), "configs");
			}
			// getSuites runs after getConfigs because it consults proxyEnableConfig, which
			// getConfigs fills.
			rootInputJson.put("executions", getSuites());
			if (Launcher.jsonGenerated) {
				replaceJsonDataWithNewValue(getSuites(), "executions");
			}
			// From here the order is binding. getSuiteScenariosMap fills scenarioSet and
			// scnMapForDirectTestCases; getScenarioTestCaseMap filters on scenarioSet and fills
			// testcasesSet; getScenarios and getTestCases then filter on those sets. Moving a
			// reader earlier leaves its filter empty.
			rootInputJson.put("executionScenarioMap", getSuiteScenariosMap());
			if (Launcher.jsonGenerated) {
				replaceJsonDataWithNewValue(getSuiteScenariosMap(), "executionScenarioMap");
			}
			rootInputJson.put("scenarioTestcaseMap", getScenarioTestCaseMap());
			if (Launcher.jsonGenerated) {
				replaceJsonDataWithNewValue(getScenarioTestCaseMap(), "scenarioTestcaseMap");
			}
			rootInputJson.put(XlsConstants.getJ("SCENARIOS"), getScenarios());
			if (Launcher.jsonGenerated) {
				replaceJsonDataWithNewValue(getScenarios(), XlsConstants.getJ("SCENARIOS"));
			}
			rootInputJson.put(XlsConstants.getJ("TEST CASES"), getTestCases());
			if (Launcher.jsonGenerated) {
				replaceJsonDataWithNewValue(getTestCases(), XlsConstants.getJ("TEST CASES"));
			}
			rootInputJson.put("executionBrowserMap", getExecutionBrowserMap());
			if (Launcher.jsonGenerated) {
				replaceJsonDataWithNewValue(getExecutionBrowserMap(), "executionBrowserMap");
			}
			rootInputJson.put("executionConfigMap", getExecutionConfigMap());
			if (Launcher.jsonGenerated) {
				replaceJsonDataWithNewValue(getExecutionConfigMap(), "executionConfigMap");
			}
			// These sections are always null in this branch; they are still put so that their keys
			// exist.
			rootInputJson.put("executionFeatureMap", null);
			rootInputJson.put("features", null);
			rootInputJson.put("bddScenarios", null);
			rootInputJson.put("serviceData", null);
			// Must stay after the scenario sections, because getExecutionInstances reads
			// scenarioTestcaseMap and the scenarios section back out of rootInputJson.
			rootInputJson.put("executionInstances", getExecutionInstances());
			if (Launcher.jsonGenerated) {
				replaceJsonDataWithNewValue(getExecutionInstances(), "executionInstances");
			}
			// The first generation writes the file in full; later ones have already merged each
			// section above.
			if (!Launcher.jsonGenerated) {
				writeToJsonFIle();
			}
		} else {
			// BDD runs build fewer sections. Test data goes under "testcaseData" instead of
			// "data", there are no scenario, test case or execution-instance sections, and
			// writeToJsonFIle is called regardless of Launcher.jsonGenerated.
			rootInputJson.put(XlsConstants.getJ("PORT"), null);
			rootInputJson.put("host", Inet4Address.getLocalHost().getCanonicalHostName());
			rootInputJson.put(XlsConstants.getJ("DESCRIPTION"), "json formed from yaml data");
			rootInputJson.put("datetime", LocalDateTime.now().toString());
			rootInputJson.put("ipaddress", Inet4Address.getLocalHost().getHostAddress());
			rootInputJson.put("username", CATSLicenseUtilities.getHoldername());
			rootInputJson.put("batchFolderName", null);
			rootInputJson.put("objectRepository", getORM());
			rootInputJson.put("testcaseData", getTDM());
			rootInputJson.put("configs", getConfigs());
			rootInputJson.put("executions", getSuites());
			rootInputJson.put("executionConfigMap", getExecutionConfigMap());
			rootInputJson.put("serviceData", null);
			rootInputJson.put("featurePathIdMap", null);
			writeToJsonFIle();
		}
		return true;
	}

	/**
	 * Writes rootInputJson as JSON to cats-data.json under the input.path property, creating the
	 * directory when it is absent. The file is written when executions is null or non-empty, and
	 * skipped when it is an empty map. I/O errors are logged at info level and not rethrown.
	 */
	private static void writeToJsonFIle() {
		if (((Map) rootInputJson.get("executions")) == null)
			try {
				// json-simple's JSONObject is a HashMap built from the map, so blanking "data" for
				// non-BDD runs leaves rootInputJson untouched. Key order in the file need not
				// follow the insertion order.
				JSONObject jsonInput;
				jsonInput = new JSONObject(rootInputJson);

				if (!Launcher.isBddExecution()) {
					jsonInput.put("data", null);
				}
				if (!Paths.get(PropertiesCache.get("input.path")).toFile().exists())
					Files.createDirectories(Paths.get(PropertiesCache.get("input.path")));
				// Without open options, Files.write creates the file or truncates an existing one.
				Files.write(Paths.get(PropertiesCache.get("input.path") + File.separator + "cats-data.json"),
						jsonInput.toJSONString().getBytes(StandardCharsets.UTF_8));
			} catch (FileNotFoundException ffe) {
				catsLogger.info("File not found json file, While Genetating JSON", ffe);
			} catch (IOException e) {
				catsLogger.info("Error during write json file, while Generating JSON File", e);
			}
		else {
			if (((Map) rootInputJson.get("executions")).isEmpty() == false) {
				try {
					JSONObject jsonInput;
					jsonInput = new JSONObject(rootInputJson);
					if (!Launcher.isBddExecution()) {
						jsonInput.put("data", null);
					}
					if (!Paths.get(PropertiesCache.get("input.path")).toFile().exists())
						Files.createDirectories(Paths.get(PropertiesCache.get("input.path")));
					Files.write(Paths.get(PropertiesCache.get("input.path") + File.separator + "cats-data.json"),
							jsonInput.toJSONString().getBytes(StandardCharsets.UTF_8));

				} catch (FileNotFoundException ffe) {
					catsLogger.info("File not found json file, While Genetating JSON", ffe);
				} catch (IOException e) {
					catsLogger.info("Error during write json file, while Generating JSON File", e);
				}
			}
		}
	}

	/**
	 * Maps each execution name to a map whose CONFIG entry lists its config id, read from the
	 * suites file. A list-valued config gives one entry per id, named after the suite plus the
	 * part after the first underscore: suite "Login" with ["CONFIG_chrome","CONFIG_edge"] gives
	 * "Login_chrome" and "Login_edge". A string value is kept whole under the plain suite name.
	 * Suites are not filtered on the run flag here.
	 */
	private static Object getExecutionConfigMap() {
		Yaml yaml;
		try {
			yaml = new Yaml();
			LinkedHashMap<String, Object> ySuites;
			if (CATSStringUtils.isEmpty(dirTCM) || !Paths.get(dirTCM).toFile().isDirectory()) {
				return null;
			}
			Path p = Paths.get(dirTCM, "suites." + strInputFormat);
			if (!p.toFile().exists()) {
				if (!isMix)
					catsLogger.info("File not found" + p);
				return null;
			}
			// For JSON, getContents flattens and unescapes the text before SnakeYAML parses it;
			// YAML is streamed from the file.
			if (strInputFormat.equalsIgnoreCase("json")) {
				ySuites = yaml.loadAs(getContents(p), LinkedHashMap.class);
			} else {
				ySuites = yaml.loadAs(Files.newInputStream(p), LinkedHashMap.class);
			}
			List<Map<String, Object>> lSuites = (List<Map<String, Object>>) ySuites.get("suites");
			LinkedHashMap<String, Map<String, Object>> jExecutions = new LinkedHashMap<>();

			for (Map<String, Object> mSuite : lSuites) {
				LinkedHashMap<String, Object> jSuiteConfigs = new LinkedHashMap<>();

				if (mSuite.get(XlsConstants.getY("CONFIG")) instanceof List<?>) {
					List<String> lstConfigIds = (List<String>) mSuite.get(XlsConstants.getY("CONFIG"));
					for (String configId : lstConfigIds) {
						LinkedHashMap<String, Object> m = new LinkedHashMap<>(jSuiteConfigs);
						List<String> lConfigs = new LinkedList<>();
						if (mSuite.containsKey(XlsConstants.getY("CONFIG"))) {
							lConfigs.add(configId);
						}
						m.put(XlsConstants.getJ("CONFIG"), lConfigs);
						// configId.split("_")[1] is the segment between the first and second
						// underscore, so "CONFIG_chrome_hd" also yields "Login_chrome". An id
						// without an underscore throws ArrayIndexOutOfBoundsException, which the
						// IOException handler does not catch.
						jExecutions.put((String) mSuite.get(XlsConstants.getY("TEST SUITE")) + "_"
								+ configId.split("_")[1], m);
					}

				} else {
					String configs = (String) mSuite.get(XlsConstants.getY("CONFIG"));
					List<String> lConfigs = new LinkedList<>();
					if (mSuite.containsKey(XlsConstants.getY("CONFIG"))) {
						lConfigs.add(configs);
					}
					jSuiteConfigs.put(XlsConstants.getJ("CONFIG"), lConfigs);
					jExecutions.put((String) mSuite.get(XlsConstants.getY("TEST SUITE")), jSuiteConfigs);
				}
			}
			return jExecutions;
		} catch (IOException e) {
			catsLogger.error("Exception while reading Execution Config Map", e);
		}
		return null;
	}

	private static Object getTestCases() {
		Yaml yaml;
		Path p = Paths.get(dirTCM);
		if (CATSStringUtils.isEmpty(dirTCM) || !p.toFile().isDirectory() || !p.toFile().exists()) {
			return null;
		}
		try (Stream<Path> sPaths = Files.walk(p)) {
			yaml = new Yaml();
			LinkedHashMap<String, Object> yScenarios;
			List<Path> templstFilesNames = new ArrayList<>();
			// Files.list does not descend into subdirectories, so test case files must sit
			// directly in dirTCM.
			try (Stream<Path> stream = Files.list(p)) {
				stream.map(Path::getFileName).forEach(filename -> templstFilesNames.add(filename));
			}
			List<Path> lstFilesNames = new ArrayList<>();
			for (Path path : templstFilesNames) {
				if (path.toString().endsWith(strInputFormat))
					lstFilesNames.add(path);
			}
			LinkedHashMap<String, Map<String, Object>> jTestCases = new LinkedHashMap<>();
			String testcaseId;
			String siteName;
			for (Path fileNameExtn : lstFilesNames) {
				if (("configs." + strInputFormat).equalsIgnoreCase(fileNameExtn.toString())
						|| ("scenarios." + strInputFormat).equalsIgnoreCase(fileNameExtn.toString())
						|| ("suites." + strInputFormat).equalsIgnoreCase(fileNameExtn.toString())) {
					continue;
				}
				yScenarios = null;
				if (strInputFormat.equalsIgnoreCase("json") && fileNameExtn.toString().endsWith("json")) {
					yScenarios = yaml.loadAs(getContents(Paths.get(dirTCM, fileNameExtn.toString())),
							LinkedHashMap.class);
				} else if (strInputFormat.equalsIgnoreCase("yaml") && fileNameExtn.toString().endsWith("yaml")) {
					yScenarios = yaml.loadAs(Files.newInputStream(Paths.get(dirTCM, fileNameExtn.toString())),
							LinkedHashMap.class);
				}
				for (Map.Entry<String, Object> eSiteTestCases : yScenarios.entrySet()) {
					// The site name is the file's base name, e.g. "login" for login.yaml, and it
					// prefixes every test case id from that file.
					siteName = FilenameUtils.getBaseName(fileNameExtn.getFileName().toFile().getName());

					List<Map<String, Object>> lScenarios = (List<Map<String, Object>>) eSiteTestCases.getValue();

					for (Map<String, Object> mTestCase : lScenarios) {
						LinkedHashMap<String, Object> jTestCase = new LinkedHashMap<>();
						testcaseId = null;
						List<Map<String, Object>> jaSteps = new LinkedList<>();
						// Keys are matched to the XlsConstants YAML names ignoring case. Anything
						// other than the test steps is copied under its own key.
						for (Map.Entry<String, Object> eTestCase : mTestCase.entrySet()) {
							if (XlsConstants.getY("ID").equalsIgnoreCase(eTestCase.getKey())) {
								testcaseId = (String) eTestCase.getValue();
								jTestCase.put(XlsConstants.getJ("ID"), siteName + "_" + testcaseId);
							} else if (XlsConstants.getY("OR").equalsIgnoreCase(eTestCase.getKey())) {
								jTestCase.put(XlsConstants.getJ("OR"), eTestCase.getValue());
							} else if (!XlsConstants.getY("TEST STEPS")
									.equalsIgnoreCase(eTestCase.getKey())) {
								jTestCase.put(eTestCase.getKey(), eTestCase.getValue());
							} else if (XlsConstants.getY("TEST STEPS")
									.equalsIgnoreCase(eTestCase.getKey())) {
								// Each step is rebuilt: the test data entry becomes "data", a
								// "controlflow" key in any case becomes "controlFlow", and other
								// keys are copied.
								List<Map<String, Object>> lstSteps = (List<Map<String, Object>>) eTestCase.getValue();
								LinkedHashMap<String, Object> lhmSteps = null;
								for (Map<String, Object> mStep : lstSteps) {
									lhmSteps = new LinkedHashMap<>();
									for (Map.Entry<String, Object> eStep : mStep.entrySet()) {
										if (XlsConstants.getY("TEST DATA")
												.equalsIgnoreCase(eStep.getKey())) {
											lhmSteps.put("data", eStep.getValue());
										}
										if (XlsConstants.getY("OR").equalsIgnoreCase(eStep.getKey())) {
											lhmSteps.put(XlsConstants.getJ("OR"), eStep.getValue());
										} else if (!XlsConstants.getY("TEST DATA")
												.equalsIgnoreCase(eStep.getKey())) {
											if ("controlflow".equalsIgnoreCase(eStep.getKey())) {
												lhmSteps.put("controlFlow", eStep.getValue());
											} else {
												lhmSteps.put(eStep.getKey(), eStep.getValue());
											}
										}
									}
									// getORId folds the repository, page and element-reference
									// entries into objectRepositoryId, and they are then removed.
									// Steps therefore refer to repository records by the id getORM
									// builds.
									lhmSteps.put("objectRepositoryId",
											getORId((String) lhmSteps.get(XlsConstants.getJ("OR")),
													(String) lhmSteps.get(XlsConstants.getJ("PAGE")),
													(String) lhmSteps.get(XlsConstants.getJ("ELEMENT REF"))));
									lhmSteps.remove(XlsConstants.getJ("OR"));
									lhmSteps.remove(XlsConstants.getJ("PAGE"));
									lhmSteps.remove(XlsConstants.getJ("ELEMENT REF"));

									// Missing step keys get "", except value, which gets null.
									appendMissingFields(lhmSteps, objectsFields, "value");
									jaSteps.add(lhmSteps);
								}
							}
							if (XlsConstants.getY("TEST CASE NAME").equalsIgnoreCase(eTestCase.getKey())) {
								jTestCase.put(XlsConstants.getJ("TEST CASE NAME"), eTestCase.getValue());
							}
						}
						// Id and TC ID are set again after the loop, so both are "<site>_<id>". A
						// test case without an ID entry gets "<site>_null".
						jTestCase.put(XlsConstants.getJ("TEST STEPS"), jaSteps);
						jTestCase.put(XlsConstants.getJ("ID"), siteName + "_" + testcaseId);

						jTestCase.put(XlsConstants.getJ("TC ID"), siteName + "_" + testcaseId);
						jTestCase.put("title", null);
						jTestCase.put("repo", null);

						appendMissingFields(jTestCase, testCaseFields);

						// Keeps the test case only when a selected scenario lists it, compared
						// ignoring case: a scenario listing "LOGIN_tc01" selects id "TC01" from
						// login.yaml. A test case listed by several scenarios is stored once under
						// its id.
						for (List<String> testCase : testcasesSet) {
							for (String tc : testCase) {
								if (tc.equalsIgnoreCase(
										jTestCase.get(XlsConstants.getJ("TC ID")).toString())) {
									jTestCases.put(siteName + "_" + testcaseId, jTestCase);
								}
							}
						}
					}
				}
			}
			return jTestCases;
		} catch (IOException e) {
			catsLogger.error("Exception while reading Testcases", e);
		}
		return null;
	}

	/**
	 * Builds the repository id that getORM assigns: repo "web", page "Home" and element "submit"
	 * give "web.Home.submit", matching that element in web.yaml. Null or empty names, and Custom,
	 * Service and DirectRef in any case, are returned unchanged. A missing page or element shows
	 * up as "null" inside the id.
	 */
	private static String getORId(String repoName, String page, String elementRef) {
		if (repoName != null && !repoName.isEmpty() && !repoName.equalsIgnoreCase("Custom")
				&& !repoName.equalsIgnoreCase("Service") && !repoName.equalsIgnoreCase("DirectRef"))
			return repoName + "." + page + "." + elementRef;
		else
			return repoName;
	}

	/**
	 * For each scenario in the scenarios file that a runnable suite references, maps
	 * "SCENARIOS_<id>" to the scenario's test case list and adds that list to testcasesSet. It
	 * then adds one entry per direct test case list. It returns null, without the direct entries,
	 * when dirTCM or the scenarios file is missing or the SCENARIOS entry is not a list.
	 */
	private static Object getScenarioTestCaseMap() {
		Yaml yaml;
		LinkedHashMap<String, Object> yScenarios;

		if (CATSStringUtils.isEmpty(dirTCM) || !Paths.get(dirTCM).toFile().isDirectory()) {
			return null;
		}
		Path p = Paths.get(dirTCM, "scenarios." + strInputFormat);
		if (!p.toFile().exists()) {
			return null;
		}

		try {
			yaml = new Yaml();
			if (strInputFormat.equalsIgnoreCase("json")) {
				yScenarios = yaml.loadAs(getContents(p), LinkedHashMap.class);
			} else {
				yScenarios = yaml.loadAs(Files.newInputStream(p), LinkedHashMap.class);
			}

			if (!(yScenarios.get(XlsConstants.getY("SCENARIOS")) instanceof List<?>)) {
				return null;
			}

			List<Map<String, Object>> lScenarios = (List<Map<String, Object>>) yScenarios
					.get(XlsConstants.getY("SCENARIOS"));

			LinkedHashMap<String, Map<String, Object>> mScenariosTestCases = new LinkedHashMap<>();

			for (Map<String, Object> mSuite : lScenarios) {
				LinkedHashMap<String, Object> mScenaionTestCase = new LinkedHashMap<>();
				String scenarioId = null;
				for (Map.Entry<String, Object> eSuite : mSuite.entrySet()) {
					if (XlsConstants.getY("ID").equalsIgnoreCase(eSuite.getKey())) {
						// The id must be a string in the file; a bare number parses as an Integer
						// and the cast fails.
						scenarioId = (String) eSuite.getValue();
					} else if (XlsConstants.getY("TEST CASES").equalsIgnoreCase(eSuite.getKey())) {
						List<?> lst = (List<?>) eSuite.getValue();
						mScenaionTestCase.put(XlsConstants.getY("TEST CASES"), lst);
					}
				}

				// scenarioSet holds the references as suites wrote them, so the comparison ignores
				// case: a suite naming "scenarios_2" selects the scenario with id "2".
				for (String scn : scenarioSet) {
					if (("SCENARIOS_" + scenarioId).equalsIgnoreCase(scn)) {
						testcasesSet.add((List<String>) mScenaionTestCase.get(XlsConstants.getY("TEST CASES")));
						mScenariosTestCases.put("SCENARIOS_" + scenarioId, mScenaionTestCase);
					}
				}
			}

			if (!scnMapForDirectTestCases.isEmpty()) {

				// Direct lists are split on commas without trimming. "login_TC01,login_TC02" under
				// key "1" becomes "SCENARIOS_1" with two ids; a blank after a comma stays part of
				// the next id.
				for (String s : scnMapForDirectTestCases.keySet()) {
					String lst = (String) scnMapForDirectTestCases.get(s);
					List<String> testCases = new ArrayList<>();
					String[] cases = lst.split(",");
					for (int i = 0; i < cases.length; i++) {
						testCases.add(cases[i]);
					}
					LinkedHashMap<String, Object> mScenaionTestCase = new LinkedHashMap<>();
					mScenaionTestCase.put(XlsConstants.getY("TEST CASES"), testCases);
					mScenariosTestCases.put("SCENARIOS_" + s, mScenaionTestCase);

					testcasesSet.add(testCases);

				}
			}

			return mScenariosTestCases;
		} catch (IOException e) {
			catsLogger.error("Exception while reading Scenario TestCases", e);
		}
		return null;
	}

	/**
	 * Maps execution names of suites whose run value is "Y" (any case) to a "browsers" list
	 * holding the config suffix, the part after the first underscore. A ";" string such as
	 * "CONFIG_chrome;CONFIG_edge" on suite "S1" gives "S1_chrome" and "S1_edge". A plain string
	 * gives the bare suite name. A list always gives suffixed names, even with one entry. Any
	 * exception is logged and null is returned.
	 */
	private static Object getExecutionBrowserMap() {

		if (CATSStringUtils.isEmpty(dirTCM) || !Paths.get(dirTCM).toFile().isDirectory())
			return null;

		LinkedHashMap<String, Object> ySuites;
		Yaml yaml;
		try {
			Path p = Paths.get(dirTCM, "suites." + strInputFormat);
			if (!p.toFile().exists()) {
				return null;
			}

			yaml = new Yaml();
			if (strInputFormat.equalsIgnoreCase("json")) {
				ySuites = yaml.loadAs(getContents(p), LinkedHashMap.class);
			} else
				ySuites = yaml.loadAs(Files.newInputStream(p), LinkedHashMap.class);

			if (!(ySuites.get("suites") instanceof List<?>)) {
				return null;
			}
			List<Map<String, Object>> lSuites = (List<Map<String, Object>>) ySuites.get("suites");
			LinkedHashMap<String, Map<String, Object>> jExecutions = new LinkedHashMap<>();
			for (Map<String, Object> mSuite : lSuites) {
				if (null != mSuite.get(XlsConstants.getY("RUN"))
						&& mSuite.get(XlsConstants.getY("RUN")).toString().equalsIgnoreCase("Y")) {

					LinkedHashMap<String, Object> jSuiteScenarios = new LinkedHashMap<>();
					{
						if ((mSuite.get(XlsConstants.getY("CONFIG")) instanceof String)) {

							String strConfig = (String) mSuite.get(XlsConstants.getY("CONFIG"));
							Object configs;
							String browserName;
							if (strConfig.contains(";")) {
								configs = strConfig.split(";");

								browserName = null;
								for (String config : (String[]) configs) {
									jSuiteScenarios = new LinkedHashMap<>();
									browserName = config.split("_")[1];
									List<Object> lst = new ArrayList<>();
									lst.add(browserName);
									jSuiteScenarios.put("browsers", lst);
									jExecutions.put((String) mSuite.get(XlsConstants.getY("TEST SUITE"))
											+ "_" + browserName, jSuiteScenarios);
								}
							} else {
								browserName = ((String) mSuite.get(XlsConstants.getY("CONFIG"))).split("_")[1];
								List<Object> lst = new ArrayList<>();
								lst.add(browserName);
								jSuiteScenarios.put("browsers", lst);
								jExecutions.put((String) mSuite.get(XlsConstants.getY("TEST SUITE")),
										jSuiteScenarios);
							}
						} else if ((mSuite.get(XlsConstants.getY("CONFIG")) instanceof List)) {
							List<String> configs = (List<String>) mSuite.get(XlsConstants.getY("CONFIG"));
							String browserName = null;
							for (String config : configs) {
								jSuiteScenarios = new LinkedHashMap<>();
								browserName = config.split("_")[1];
								List<Object> lst = new ArrayList<>();
								lst.add(browserName);
								jSuiteScenarios.put("browsers", lst);
								jExecutions.put((String) mSuite.get(XlsConstants.getY("TEST SUITE")) + "_"
										+ browserName, jSuiteScenarios);
							}
						}
					}
				}
			}
			return jExecutions;
		} catch (Exception e) {
			catsLogger.error("Exception while reading Suites", e);
		}
		return null;
	}

	/**
	 * Builds scenario records from the scenarios file, renaming known keys to their JSON names;
	 * scenarioId and fileName default to null and priority to "1". It keeps scenarios referenced
	 * in scenarioSet that pass the scenario label filter, then adds one record per direct test
	 * case list. An empty result throws CATSBaseException, which stops generation.
	 */
	private static Object getScenarios() throws CATSBaseException {
		Yaml yaml;

		String scnLables = null;
		boolean valid = true;

		if (CATSStringUtils.isEmpty(dirTCM) || !Paths.get(dirTCM).toFile().isDirectory()) {
			return null;
		}
		Path p = Paths.get(dirTCM, "scenarios." + strInputFormat);
		if (!p.toFile().exists()) {
			return null;
		}

		try {
			yaml = new Yaml();
			LinkedHashMap<String, Object> yScenarios;
			if (strInputFormat.equalsIgnoreCase("json")) {
				yScenarios = yaml.loadAs(getContents(p), LinkedHashMap.class);
			} else
				yScenarios = yaml.loadAs(Files.newInputStream(p), LinkedHashMap.class);

			Object o = yScenarios.get(XlsConstants.getY("SCENARIOS"));
			if (!(o instanceof List<?>)) {
				catsLogger.info("Invalid format, expected List for " + XlsConstants.getY("SCENARIOS"));
				return null;
			}
			List<Map<String, Object>> lScenarios = (List<Map<String, Object>>) o;
			LinkedHashMap<String, Map<String, Object>> jExecutions = new LinkedHashMap<>();
			for (Map<String, Object> mSuite : lScenarios) {
				LinkedHashMap<String, Object> mScenario = new LinkedHashMap<>();

				String scenarioId = null;
				for (Map.Entry<String, Object> eSuite : mSuite.entrySet()) {
					if (XlsConstants.getY("ID").equalsIgnoreCase(eSuite.getKey())) {
						scenarioId = (String) eSuite.getValue();
						mScenario.put(XlsConstants.getJ("ID"), eSuite.getValue());
					} else if (XlsConstants.getY("SCENARIO VARIABLES").equalsIgnoreCase(eSuite.getKey())) {
						mScenario.put(XlsConstants.getJ("SCENARIO VARIABLES"), eSuite.getValue());
					} else if (XlsConstants.getY("TEST DATA KEY").equalsIgnoreCase(eSuite.getKey())) {
						mScenario.put(XlsConstants.getJ("TEST DATA KEY"), eSuite.getValue());
					} else if (XlsConstants.getY("TEST CASES").equalsIgnoreCase(eSuite.getKey())) {
						mScenario.put(XlsConstants.getJ("TEST CASES"), eSuite.getValue());
					} else if (XlsConstants.getY("LABELS").equalsIgnoreCase(eSuite.getKey())) {
						mScenario.put(XlsConstants.getJ("LABELS"), eSuite.getValue());
					} else {
						mScenario.put(eSuite.getKey(), eSuite.getValue());
					}
				}
				valid = true;
				mScenario.put("scenarioId", null);
				mScenario.put("priority", "1");
				mScenario.put("fileName", null);
				if (!mScenario.containsKey(XlsConstants.getJ("TEST DATA KEY"))) {
					mScenario.put(XlsConstants.getJ("TEST DATA KEY"), null);
				}

				// When scenario labels are given on the command line, a scenario without labels is
				// dropped and one with labels must pass isGivenScenarioValid. Without command-line
				// labels, every scenario passes.
				if (Launcher.getScenarioLabels() != null) {
					if (mScenario.get(XlsConstants.getJ("LABELS")) != null) {
						scnLables = mScenario.get(XlsConstants.getJ("LABELS")).toString();
						valid = isGivenScenarioValid(scnLables);
					} else {
						continue;
					}
				}

				if (valid) {
					mScenario.remove(XlsConstants.getY("TEST CASES"));
					appendMissingFields(mScenario, ScenariosFields);
					// The record is keyed by "SCENARIOS_" plus the raw id, while the stored id
					// stays as written: id "2" is stored under "SCENARIOS_2".
					for (String scn : scenarioSet) {
						if (("SCENARIOS_" + mScenario.get(XlsConstants.getJ("ID")).toString())
								.equalsIgnoreCase(scn)) {
							jExecutions.put("SCENARIOS_" + scenarioId, mScenario);
						}
					}
				} else {
					continue;
				}
			}

			// Direct scenarios bypass the label filter, and their stored id already carries the
			// "SCENARIOS_" prefix.
			if (!scnMapForDirectTestCases.isEmpty()) {
				for (String s : scnMapForDirectTestCases.keySet()) {
					LinkedHashMap<String, Object> mScenario = new LinkedHashMap<>();
					mScenario.put(XlsConstants.getJ("ID"), "SCENARIOS_" + s);
					mScenario.put(XlsConstants.getJ("TEST CASES"), scnMapForDirectTestCases.get(s));
					mScenario.put("scenarioId", null);
					mScenario.put("priority", "1");
					mScenario.put("fileName", null);

					appendMissingFields(mScenario, ScenariosFields);
					mScenario.remove(XlsConstants.getY("TEST CASES"));
					jExecutions.put("SCENARIOS_" + s, mScenario);
				}
			}

			// Also reached when no suite references a scenario and there are no direct lists.
			if (jExecutions.isEmpty()) {
				throw new CATSBaseException("no valid scenario is passed for given label");
			} else {
				return jExecutions;
			}

		} catch (IOException e) {
			catsLogger.error("Exception while reading Scenarios");
		}
		return null;
	}

	/**
	 * Builds execution records from runnable suites in the suites file, keyed by execution name:
	 * the suite name, or "<suite>_<config suffix>" for each config when a suite runs on several.
	 * Suites are filtered by BDD mode, run flag, batch and suite labels. BDD runs also fill
	 * featurefilePath, glueMap and tagMap, and proxy-enabled configs can add batch names to
	 * Launcher.getBatches(). Throws IllegalArgumentException when no suite passes the filters.
	 */
	private static Object getSuites() throws IllegalArgumentException {

		LinkedHashMap<String, Object> ySuites;
		Yaml yaml;

		boolean flag = false;
		int count = 0;
		if (CATSStringUtils.isEmpty(dirTCM) || !Paths.get(dirTCM).toFile().isDirectory()) {
			return null;
		}

		Path p = Paths.get(dirTCM, "suites." + strInputFormat);
		if (!p.toFile().exists()) {
			return null;
		}
		catsLogger.info("TCM Path: " + dirTCM);
		{

			try {
				ySuites = null;
				yaml = new Yaml();
				if (strInputFormat.equalsIgnoreCase("json")) {
					ySuites = yaml.loadAs(getContents(p), LinkedHashMap.class);
				} else {
					ySuites = yaml.loadAs(Files.newInputStream(p), LinkedHashMap.class);
				}

				if (!(ySuites.get("suites") instanceof List<?>)) {
					return null;
				}
				List<Map<String, Object>> lSuites = (List<Map<String, Object>>) ySuites.get("suites");
				LinkedHashMap<String, Map<String, Object>> jExecutions = new LinkedHashMap<>();
				List<String> suiteList = new ArrayList<>();
				for (Map<String, Object> mSuite : lSuites) {

					// BDD runs take only feature suites, other runs only non-feature suites
					if ((Launcher.isBddExecution()) ? (mSuite.get("scenarios").toString().contains("feature"))
							: (!mSuite.get("scenarios").toString().contains("feature"))) {
						// Only a run value of "Y", in any case, selects the suite here.
						if (null != mSuite.get(XlsConstants.getY("RUN"))
								&& mSuite.get(XlsConstants.getY("RUN")).toString().equalsIgnoreCase("Y")) {
							String fileNames = null;
							String glueNames = null;
							String tagNames = null;
							if (Launcher.isBddExecution()) {
								fileNames = mSuite.get("scenarios").toString();
							}
							LinkedHashMap<String, Object> mExecution = new LinkedHashMap<>();

							String suiteName = null;
							List<String> labels = null;
							for (Map.Entry<String, Object> eSuite : mSuite.entrySet()) {
								if (XlsConstants.getY("TEST SUITE").equalsIgnoreCase(eSuite.getKey())) {
									suiteName = (String) eSuite.getValue();
									mExecution.put(XlsConstants.getY("TEST SUITE"), eSuite.getValue());
								} else if (XlsConstants.getY("LABELS").equalsIgnoreCase(eSuite.getKey())) {
									// A tag given on the command line replaces the suite's labels
									// as the BDD tag expression.
									if (Launcher.isBddExecution()) {
										if (Launcher.getTag() != null) {
											tagNames = Launcher.getTag();
										} else {
											tagNames = eSuite.getValue().toString();
										}
									}
									labels = Arrays.asList((eSuite.getValue().toString().split(";")));
								} else if (XlsConstants.getY("SUITE VARIABLES")
										.equalsIgnoreCase(eSuite.getKey())) {
									// BDD runs keep the variables only when they contain "glue=",
									// to be split into glue and environment later. Other runs
									// store them as the environment variable string.
									if (Launcher.isBddExecution()) {
										if (eSuite.getValue().toString().contains(keyGlue)) {
											glueNames = eSuite.getValue().toString();
										}
									} else {
										mExecution.put(XlsConstants.getJ("ENVIRONMENT VAR"),
												eSuite.getValue());
									}
								} else if ("batch".equalsIgnoreCase(eSuite.getKey())) {
									mExecution.put("batch", eSuite.getValue().toString().toLowerCase());
								} else if (XlsConstants.getY("CONFIG").equalsIgnoreCase(eSuite.getKey())) {

									// A browser config list from the command line overrides the
									// suite's own config: more than one entry is stored as the
									// list, one entry as a string. Without it the value is stored
									// as a string, so the List branch further down is reached only
									// through this override.
									if (Launcher.getBrowserconfig() != null) {
										if (Launcher.getBrowserconfig().size() > 1) {
											mExecution.put(XlsConstants.getY("CONFIG").toLowerCase(),
													Launcher.getBrowserconfig());
										} else {
											mExecution.put(XlsConstants.getY("CONFIG").toLowerCase(),
													Launcher.getBrowserconfig().get(0).toString());
										}
									} else {
										mExecution.put(XlsConstants.getY("CONFIG").toLowerCase(),
												eSuite.getValue().toString());
									}
								} else if (eSuite.getKey().equalsIgnoreCase("scenarios")) {

								} else {
									mExecution.put(eSuite.getKey(), eSuite.getValue());
								}
							}

							mExecution.remove("suitelables");
							mExecution.remove("testSuite");

							// When batches are selected on the command line, a suite without a
							// batch, or with one not in the list (compared lower-cased), is
							// skipped.
							if (Launcher.getBatches() != null) {

								if (!mExecution.containsKey("batch")) {
									continue;
								} else {
									String batch = (String) mExecution.get("batch");
									if (!Launcher.getBatches().contains(batch.toLowerCase())) {
										continue;
									}
								}
							}

							// count tallies the suites that pass every filter. When labels are
							// selected, a suite with no labels or no matching label is skipped.
							if (Launcher.getSuiteLabels() != null) {
								if (labels != null) {
									if (validateLabelsforSuite(Launcher.getSuiteLabels(), labels)) {
										count++;
									} else {
										continue;
									}
								} else {
									continue;
								}
							} else {
								count++;
							}
							// appendMissingFields runs after the batch filter, so a suite without
							// a batch gets "" here, which the proxy handling below treats as
							// empty.
							mExecution.put("iteration", "1");
							mExecution.put("status", null);
							if (Launcher.isBddExecution()) {
								mExecution.put("name", suiteName);
							}
							appendMissingFields(mExecution, executionsFields);
							// A string config is split on ";" into one execution per config. Suite
							// "Login" with "CONFIG_chrome;CONFIG_edge" gives "Login_chrome" and
							// "Login_edge" and adds "LOGIN_CHROME" and "LOGIN_EDGE" to the local
							// suite list.
							if (mExecution.get("CONFIG".toLowerCase()) instanceof String) {
								String configs[] = ((String) mExecution.get("CONFIG".toLowerCase())).split(";");
								if (configs.length > 1) {
									for (int i = 0; i < configs.length; i++) {
										LinkedHashMap<String, Object> m = new LinkedHashMap<>(mExecution);
										m.put("CONFIG".toLowerCase(), configs[i]);
										m.put("name", (suiteName + "_" + configs[i].split("_")[1]));
										suiteList.add((suiteName + "_" + configs[i].split("_")[1]).toUpperCase());
										jExecutions.put((suiteName + "_" + configs[i].split("_")[1]), m);
										// A config found in proxyEnableConfig (matched
										// case-sensitively as "CONFIG_<key>") moves the execution
										// into a batch ending in "_SEQ". An empty batch becomes
										// "_CONFIG_chrome_SEQ", batch "b1" becomes "_b1_SEQ", and
										// a batch already containing "SEQ" is kept. The new name
										// is added to Launcher.getBatches() only when that list
										// exists and is non-empty.
										if (proxyEnableConfig.contains(m.get("CONFIG".toLowerCase()))) {
											if (m.get("batch").toString().isEmpty()) {
												m.put("batch", "_" + m.get("CONFIG".toLowerCase()) + "_SEQ");
												if (Launcher.getBatches() != null
														&& !Launcher.getBatches().isEmpty()) {
													Launcher.getBatches().add(m.get("batch").toString());
												}
											} else {
												if (!m.get("batch").toString().contains("SEQ")) {
													m.put("batch", "_" + m.get("batch") + "_SEQ");
													if (Launcher.getBatches() != null
															&& !Launcher.getBatches().isEmpty()) {
														Launcher.getBatches().add(m.get("batch").toString());
													}
												}

											}
										}
										// Suite variables are split on ";". Entries containing
										// "glue=" set flgHasGlue and put the text after "=" (up to
										// any further "=") in glueMap; the other entries are
										// rejoined with ";" as the environment variable.
										// "glue=com.app.steps;env=qa" gives glue "com.app.steps"
										// and environment "env=qa".
										if (Launcher.isBddExecution()) {
											featurefilePath.put((suiteName + "_" + configs[i].split("_")[1]),
													fileNames);
											if (glueNames != null) {
												StringBuilder env = new StringBuilder();
												String[] suiteVariable = glueNames.toString().split(";");
												for (int j = 0; j < suiteVariable.length; j++) {
													if (suiteVariable[j].contains(keyGlue)) {
														flgHasGlue = true;
														String[] glueValue = suiteVariable[j].split("=");
														if (glueValue.length > 1) {
															glueMap.put((suiteName + "_" + configs[i].split("_")[1]),
																	glueValue[1].trim());
														}
													} else {
														if (j < (suiteVariable.length - 1)) {
															env.append(suiteVariable[j]).append(";");
														} else {
															env.append(suiteVariable[j]);
														}
													}
												}
												m.put(XlsConstants.getJ("ENVIRONMENT VAR"),
														env.toString().trim());
											}
											if (tagNames != null && tagNames.contains("@")) {
												tagMap.put((suiteName + "_" + configs[i].split("_")[1]), tagNames);
											}
										}
									}
								} else {
									// A single string config keeps the plain suite name as the
									// execution name.
									mExecution.put("name", (suiteName));
									// Same proxy batch rewrite as above, applied to this execution
									// itself.
									if (proxyEnableConfig.contains(mExecution.get("CONFIG".toLowerCase()))) {
										if (mExecution.get("batch").toString().isEmpty()) {
											mExecution.put("batch", "_" + mExecution.get("CONFIG".toLowerCase())
													+ "_SEQ");
											if (Launcher.getBatches() != null && !Launcher.getBatches().isEmpty()) {
												Launcher.getBatches().add(mExecution.get("batch").toString());
											}
										} else {
											if (!mExecution.get("batch").toString().contains("SEQ")) {
												mExecution.put("batch", "_" + mExecution.get("batch") + "_SEQ");
												if (Launcher.getBatches() != null
														&& !Launcher.getBatches().isEmpty()) {
													Launcher.getBatches().add(mExecution.get("batch").toString());
												}
											}

										}
									}

									suiteList.add(suiteName.toUpperCase());
									jExecutions.put(suiteName, mExecution);
									// Same glue, environment and tag handling as above, keyed by
									// the plain suite name.
									if (Launcher.isBddExecution()) {
										featurefilePath.put(suiteName, fileNames);
										if (glueNames != null) {
											StringBuilder env = new StringBuilder();
											String[] suiteVariable = glueNames.toString().split(";");
											for (int j = 0; j < suiteVariable.length; j++) {
												if (suiteVariable[j].contains(keyGlue)) {
													flgHasGlue = true;
													String[] glueValue = suiteVariable[j].split("=");
													if (glueValue.length > 1) {
														glueMap.put(suiteName, glueValue[1].trim());
													}
												} else {
													if (j < (suiteVariable.length - 1)) {
														env.append(suiteVariable[j]).append(";");
													} else {
														env.append(suiteVariable[j]);
													}
												}
											}
											mExecution.put(XlsConstants.getJ("ENVIRONMENT VAR"),
													env.toString().trim());
										}
										if (tagNames != null && tagNames.contains("@")) {
											tagMap.put(suiteName, tagNames);
										}
									}
								}

							} else if (mExecution.get("CONFIG".toLowerCase()) instanceof List) {
								List<String> lst = (List<String>) mExecution.get("CONFIG".toLowerCase());

								if (lst.size() > 1) {
									for (String str : lst) {
										LinkedHashMap<String, Object> m = new LinkedHashMap<>(mExecution);

										m.put("CONFIG".toLowerCase(), str);
										m.put("name", (suiteName + "_" + str.split("_")[1]));
										suiteList.add((suiteName + "_" + str.split("_")[1]).toUpperCase());
										jExecutions.put((suiteName + "_" + str.split("_")[1]), m);

										if (proxyEnableConfig.contains(m.get("CONFIG".toLowerCase()))) {

											if (m.get("batch").toString().isEmpty()) {
												m.put("batch", "_" + m.get("CONFIG".toLowerCase()) + "_SEQ");
												if (Launcher.getBatches() != null && !Launcher.getBatches().isEmpty()) {
													Launcher.getBatches().add(m.get("batch").toString());
												}
											} else {
												if (!m.get("batch").toString().contains("SEQ")) {
													m.put("batch", "_" + m.get("batch") + "_SEQ");
													if (Launcher.getBatches() != null
															&& !Launcher.getBatches().isEmpty()) {
														Launcher.getBatches().add(m.get("batch").toString());
													}
												}

											}
										}
										// Same BDD glue, environment and tag handling as above,
										// for this execution.
										if (Launcher.isBddExecution()) {
											featurefilePath.put((suiteName + "_" + str.split("_")[1]), fileNames);
											if (glueNames != null) { // separates environment variables and sets glue values
												StringBuilder env = new StringBuilder();
												String[] suiteVariable = glueNames.toString().split(";");
												for (int j = 0; j < suiteVariable.length; j++) {
													if (suiteVariable[j].contains(keyGlue)) {
														flgHasGlue = true;
														String[] glueValue = suiteVariable[j].split("=");
														if (glueValue.length > 1) {
															glueMap.put((suiteName + "_" + str.split("_")[1]),
																	glueValue[1].trim());
														}
													} else {
														if (j < (suiteVariable.length - 1)) {
															env.append(suiteVariable[j]).append(";");
														} else {
															env.append(suiteVariable[j]);
														}
													}
												}
												m.put(XlsConstants.getJ("ENVIRONMENT VAR"),
														env.toString().trim());
											}
											if (tagNames != null && tagNames.contains("@")) {
												tagMap.put((suiteName + "_" + str.split("_")[1]), tagNames);
											}
										}
									}
								} else {
									LinkedHashMap<String, Object> m = new LinkedHashMap<>(mExecution);

									if (proxyEnableConfig.contains(m.get("CONFIG".toLowerCase()))) {

										if (m.get("batch").toString().isEmpty()) {
											m.put("batch", "_" + m.get("CONFIG".toLowerCase()) + "_SEQ");
											if (Launcher.getBatches() != null && !Launcher.getBatches().isEmpty()) {
												Launcher.getBatches().add(m.get("batch").toString());
											}
										} else {
											if (!m.get("batch").toString().contains("SEQ")) {
												m.put("batch", "_" + m.get("batch") + "_SEQ");
												if (Launcher.getBatches() != null
														&& !Launcher.getBatches().isEmpty()) {
													Launcher.getBatches().add(m.get("batch").toString());
												}
											}
										}
									}
									m.put("CONFIG".toLowerCase(), lst.get(0));
									m.put("name", (suiteName));
									suiteList.add(suiteName.toUpperCase());
									jExecutions.put(suiteName, m);

									if (Launcher.isBddExecution()) {
										featurefilePath.put(suiteName, fileNames);
										if (glueNames != null) {
											StringBuilder env = new StringBuilder();
											String[] suiteVariable = glueNames.toString().split(";");
											for (int j = 0; j < suiteVariable.length; j++) {
												if (suiteVariable[j].contains(keyGlue)) {
													flgHasGlue = true;
													String[] glueValue = suiteVariable[j].split("=");
													if (glueValue.length > 1) {
														glueMap.put(suiteName, glueValue[1].trim());
													}
												} else {
													if (j < (suiteVariable.length - 1)) {
														env.append(suiteVariable[j]).append(";");
													} else {
														env.append(suiteVariable[j]);
													}
												}
											}
											m.put(XlsConstants.getJ("ENVIRONMENT VAR"),
													env.toString().trim());
										}
										if (tagNames != null && tagNames.contains("@")) {
											tagMap.put(suiteName, tagNames);
										}
									}
								}
							}

						}
					} else {
						continue;
					}
				}

				// BDD runs register the step definition package and pass the upper-cased execution
				// names collected in the local suiteList to GlobalUtil.data.
				if (Launcher.isBddExecution()) {
					CATSBDDInputVO.setStepDef("cats.selenium.bdd.stepdef");
					GlobalUtil.data.setSuiteMapForBDD(suiteList);
				}

				if (count > 0) {
					flag = true;
				}

				// count rises only for suites that pass every filter. A file with nothing
				// runnable, or where every runnable suite fails the batch or label filter, stops
				// generation here.
				if (!flag) {
					throw new IllegalArgumentException(
							"No runnable Executions Marked as Y in suites file marked at least one execution as Y");
				} else {
					return jExecutions;
				}
			} catch (IOException e) {
				catsLogger.error("Exception while reading Suites");
			}
		}
		return null;
	}

	/**
	 * Returns the static map itself, which getSuites fills in BDD runs.
	 */
	public static Map<String, String> getTagMap() {
		return tagMap;
	}

	/**
	 * Returns the static glue map itself.
	 */
	public static Map<String, String> getGlueMap() {
		return glueMap;
	}

	/**
	 * Returns the static feature path map itself.
	 */
	public static Map<String, String> getFeaturefilePath() {
		return featurefilePath;
	}

	/**
	 * For each runnable suite, maps its execution names to its scenario or test case references,
	 * and fills scenarioSet, scnMapForDirectTestCases and directTest for the readers that follow.
	 * A value starting with "SCENARIOS_" is a scenario reference and one starting with
	 * "TESTCASES_" a test case reference. Any other string is a direct comma list of test case
	 * ids, given a numbered scenario. Must run before getScenarioTestCaseMap and getScenarios.
	 */
	private static Object getSuiteScenariosMap() {
		LinkedHashMap<String, Object> ySuites;
		Yaml yaml;

		if (CATSStringUtils.isEmpty(dirTCM) || !Paths.get(dirTCM).toFile().isDirectory())
			return null;
		try {
			File file = new File(dirTCM, "suites." + strInputFormat);
			if (!file.exists()) {
				return null;
			}

			ySuites = null;
			yaml = new Yaml();
			if (strInputFormat.equalsIgnoreCase("json")) {
				ySuites = yaml.loadAs(getContents(Paths.get(dirTCM, "suites." + strInputFormat)), LinkedHashMap.class);
			} else
				ySuites = yaml.loadAs(Files.newInputStream(Paths.get(dirTCM, "suites." + strInputFormat)),
						LinkedHashMap.class);

			if (!(ySuites.get("suites") instanceof List<?>)) {
				return null;
			}

			List<Map<String, Object>> lSuites = (List<Map<String, Object>>) ySuites.get("suites");

			LinkedHashMap<String, Map<String, Object>> mExecutionScenrios = new LinkedHashMap<>();
			LinkedHashMap<String, Object> mSuiteScenarios;
			String scenarios;
			// Direct lists are numbered in suite order within each call, starting from 1, so a
			// second call numbers them again from 1.
			int count = 0;

			for (Map<String, Object> mSuite : lSuites) {
				if (null != mSuite.get(XlsConstants.getY("RUN"))
						&& mSuite.get(XlsConstants.getY("RUN")).toString().equalsIgnoreCase("Y")) {

					mSuiteScenarios = new LinkedHashMap<>();
					// A list of scenarios is stored as is and adds nothing to scenarioSet.
					if ((mSuite.get(XlsConstants.getY("SCENARIOS")) instanceof List)) {
						mSuiteScenarios.put(XlsConstants.getJ("SCENARIOS"),
								mSuite.get(XlsConstants.getY("SCENARIOS")));
					} else {
						scenarios = (String) mSuite.get(XlsConstants.getY("SCENARIOS"));

						List<Object> lScenarios = new LinkedList<>();

						if (mSuite.containsKey(XlsConstants.getY("SCENARIOS"))) {
							// The prefix match ignores case. A "SCENARIOS_" value is split on ","
							// (blanks around it dropped) into scenarioSet, while the stored list keeps
							// the whole string, e.g. "SCENARIOS_1, SCENARIOS_2".
							if (scenarios.toUpperCase().startsWith("SCENARIOS_")) {
								// The replacement upper-cases each "scenarios_" prefix at the
								// start or after a comma, so "scenarios_1, Scenarios_2" is stored
								// as "SCENARIOS_1, SCENARIOS_2".
								lScenarios.add(scenarios.replaceAll("(?i)(^|,\\s*)SCENARIOS_", "$1SCENARIOS_"));
								List<String> scenar = Arrays.asList(scenarios.split("\\s*,\\s*"));
								for (String scn : scenar) {
									scenarioSet.add(scn);
								}
								mSuiteScenarios.put(XlsConstants.getJ("SCENARIOS"), lScenarios);
							} else if (scenarios.toUpperCase().startsWith("TESTCASES_")) {
								lScenarios.add(scenarios);
								mSuiteScenarios.put(XlsConstants.getJ("TEST CASES"), lScenarios);

							} else {
								// Any other string is a direct test case list. The first such
								// suite gets scenario "SCENARIOS_1", and scnMapForDirectTestCases
								// maps "1" to its raw string, e.g. "login_TC01,login_TC02".
								count++;
								directTest = true;
								lScenarios.add("SCENARIOS_" + String.valueOf(count));
								mSuiteScenarios.put(XlsConstants.getJ("SCENARIOS"), lScenarios);
								scnMapForDirectTestCases.put(String.valueOf(count), scenarios);
							}
						} else if (!mSuite.containsKey(XlsConstants.getY("SCENARIOS"))) {
							count++;
							lScenarios.add("SCENARIOS_" + count);
							mSuiteScenarios.put(XlsConstants.getJ("SCENARIOS"), lScenarios);
							scnMapForDirectTestCases.put("SCENARIOS_" + count, scenarios);
						}

					}

					// Config ids give the same names as in getSuites, so these keys match its
					// execution names. With several configs, every execution name shares the same
					// scenario map object.
					if (mSuite.get(XlsConstants.getY("CONFIG")) instanceof List<?>) {
						List<String> lstConfigIds = (List<String>) mSuite.get(XlsConstants.getY("CONFIG"));
						if (lstConfigIds.size() > 1) {
							for (String configId : lstConfigIds) {
								mExecutionScenrios.put((String) mSuite.get(XlsConstants.getY("TEST SUITE"))
										+ "_" + configId.split("_")[1], mSuiteScenarios);
							}
						} else {
							mExecutionScenrios.put(
									(String) mSuite.get(XlsConstants.getY("TEST SUITE")),
									mSuiteScenarios);
						}
					} else {
						// A browser config list from the command line overrides the suite's
						// configs; otherwise the string is split on ";".
						List<String> configs;
						if (Launcher.getBrowserconfig() != null) {
							configs = Launcher.getBrowserconfig();
						} else {
							configs = Arrays.asList(((String) mSuite.get("CONFIG".toLowerCase())).split(";"));
						}
						if (configs.size() > 1) {

							for (int i = 0; i < configs.size(); i++) {
								mExecutionScenrios.put((String) mSuite.get(XlsConstants.getY("TEST SUITE"))
										+ "_" + configs.get(i).split("_")[1], mSuiteScenarios);
							}

						} else {
							mExecutionScenrios
									.put((String) mSuite.get(XlsConstants.getY("TEST SUITE")), mSuiteScenarios);

						}

					}

				}
			}

			return mExecutionScenrios;
		} catch (IOException e) {
			catsLogger.error("Exception while reading Suite Scenarios", e);
		}
		return null;
	}

	/**
	 * Builds config records from the configs file, whose top-level keys become ids "CONFIG_<key>".
	 * Each value's properties, except "default", form the device, padded to deviceFields with "".
	 * A key equal to the viewport name keeps its value as the viewport and gets no device. A
	 * proxyEnable of yes or y adds the id to proxyEnableConfig. Returns null when dirTCM or the
	 * file is missing.
	 */
	public static Map<String, Map<String, Object>> getConfigs() {
		LinkedHashMap<String, Map<String, Object>> mConfigs;
		Yaml yaml;

		if (CATSStringUtils.isEmpty(dirTCM) || !Paths.get(dirTCM).toFile().isDirectory()) {
			return null;
		}

		Path p = Paths.get(dirTCM, "configs." + strInputFormat);
		if (!p.toFile().exists()) {
			return null;
		}

		try {
			mConfigs = null;

			yaml = new Yaml();
			if (strInputFormat.equalsIgnoreCase("json") && p.toString().endsWith("json")) {
				mConfigs = yaml.loadAs(getContents(p), LinkedHashMap.class);
			} else if (strInputFormat.equalsIgnoreCase("yaml") && p.toString().endsWith("yaml")) {
				mConfigs = yaml.loadAs(FileUtils.readFileToString(p.toFile(), StandardCharsets.UTF_8),
						LinkedHashMap.class);
			}

			LinkedHashMap<String, Map<String, Object>> lhmConfigs = new LinkedHashMap<>();
			LinkedHashMap<String, Object> jConfig;
			LinkedHashMap<String, Object> jDevice;

			// Top-level key "chrome_hd" becomes "CONFIG_chrome_hd". A suite naming that config
			// gets the execution suffix "chrome", the part after the first underscore.
			for (Map.Entry<String, Map<String, Object>> eConfig : mConfigs.entrySet()) {
				jConfig = new LinkedHashMap<>();
				jDevice = new LinkedHashMap<>();
				jConfig.put(XlsConstants.getJ("ID"), "CONFIG_" + eConfig.getKey());

				if (XlsConstants.getY("VIEWPORT").equalsIgnoreCase(eConfig.getKey())) {
					jConfig.put(XlsConstants.getJ("VIEWPORT"), eConfig.getValue());
				} else {
					for (Map.Entry<String, Object> configProperty : eConfig.getValue().entrySet()) {
						if (!configProperty.getKey().equalsIgnoreCase("default")) {
							jDevice.put(configProperty.getKey(), configProperty.getValue());
						}
					}
					appendMissingFields(jDevice, deviceFields);

					// appendMissingFields has put "" for an absent proxyEnable, so the string
					// comparison works. proxyEnableConfig is a list, so a repeated call adds the
					// id again without changing the contains checks.
					if (jDevice.get("proxyEnable").toString().equalsIgnoreCase("yes")
							|| jDevice.get("proxyEnable").toString().equalsIgnoreCase("y")) {
						proxyEnableConfig.add(jConfig.get(XlsConstants.getJ("ID")).toString());
					}
					jConfig.put(XlsConstants.getJ("DEVICE"), jDevice);
				}
				// services and sql default to null; other missing config keys default to "".
				appendMissingFields(jConfig, configFields, "services", "sql");
				lhmConfigs.put("CONFIG_" + eConfig.getKey(), jConfig);
			}

			return lhmConfigs;
		} catch (IOException e) {
			catsLogger.error("Exception in getConfigs - ", e);
		}
		return null;
	}

	/**
	 * Builds repository element records from every file under dirORM, searched recursively, whose
	 * extension equals the format ignoring case. Each file is a site named by its base name, each
	 * top-level key a page, and each page entry an element with id "site.page.element" and an
	 * upper-cased keyName. The element's own properties are copied and padded to
	 * objectRepositoryFields. Returns an empty list, never null, when the directory is missing,
	 * and logs I/O errors.
	 */
	private static Object getORM() {
		Yaml yaml;
		Object ySiteData;
		List<net.minidev.json.JSONObject> lstORM = new LinkedList<>();
		String siteName;
		if (CATSStringUtils.isEmpty(dirORM) || !Paths.get(dirORM).toFile().isDirectory() || dirORM == null)
			return lstORM;
		else
			catsLogger.info("ORM Location: " + dirORM);

		if (!(Paths.get(dirORM).toFile().exists())) {
			return lstORM;
		}

		try (Stream<Path> filePaths = Files.walk(Paths.get(dirORM));) {

			List<Path> lstFilePaths = filePaths.filter(Files::isRegularFile)
					.filter(filePath -> strInputFormat.equalsIgnoreCase(FilenameUtils.getExtension(filePath.toString())))
					.collect(Collectors.toList());

			yaml = new Yaml();
			for (Path path : lstFilePaths) {
				ySiteData = null;
				siteName = FilenameUtils.removeExtension(FilenameUtils.getName(path.toString()));

				if (strInputFormat.equalsIgnoreCase("json") && path.toString().endsWith("json")) {
					ySiteData = yaml.load(getContents(path));
				} else if (strInputFormat.equalsIgnoreCase("yaml") && path.toString().endsWith("yaml")) {
					ySiteData = yaml.load(Files.newInputStream(path));
				}

				if (ySiteData instanceof Map<?, ?>) {
					// SnakeYAML builds mappings as LinkedHashMap, so the cast holds and keeps the
					// file's page order.
					LinkedHashMap<String, Object> mapPageObjects = (LinkedHashMap<String, Object>) ySiteData;
					for (Object oPage : mapPageObjects.entrySet()) {
						Map.Entry<?, ?> ePage = (Map.Entry<?, ?>) oPage;

						if (ySiteData instanceof Map<?, ?>) {

							LinkedHashMap<String, Map<String, Object>> mapPageElements = (LinkedHashMap<String, Map<String, Object>>) ePage
									.getValue();

							String pageName = (String) ePage.getKey();
							for (Map.Entry<String, Map<String, Object>> ePageObjects : mapPageElements.entrySet()) {
								LinkedHashMap<String, Object> mPageObject = new LinkedHashMap<>();

								// File web.yaml, page "Home" and element "submit" give id
								// "web.Home.submit" and keyName "WEB.HOME.SUBMIT"; getORId
								// rebuilds that id for test steps.
								String elementName = String.valueOf(ePageObjects.getKey());
								mPageObject.put("id", siteName + "." + pageName + "." + elementName);
								mPageObject.put("keyName", (siteName + "." + pageName + "." + elementName).toUpperCase());
								mPageObject.put("elementName", elementName);

								for (Map.Entry<String, Object> ePageElement : ePageObjects.getValue().entrySet()) {
									mPageObject.put(ePageElement.getKey(), ePageElement.getValue());
								}
								appendMissingFields(mPageObject, objectRepositoryFields);
								lstORM.add(new net.minidev.json.JSONObject(mPageObject));
							}

							// After each page, once any record exists, a "Custom" record with
							// keyName "CUSTOM" is appended, so a repository with several pages
							// holds several of them.
							if (!lstORM.isEmpty()) {
								LinkedHashMap<String, Object> mPageObject = new LinkedHashMap<>();
								mPageObject.put("id", "Custom");
								mPageObject.put("keyName", "CUSTOM");
								mPageObject.put("elementName", "");
								lstORM.add(new net.minidev.json.JSONObject(mPageObject));
							}
						} else {
							catsLogger.info("this yaml is not a valid ORM file");
						}
					}
				} else {
					catsLogger.info("this yaml is not a valid ORM file");
				}
			}
		} catch (IOException e) {
			catsLogger.error("Exception while reading Object Repository", e);
		}
		return lstORM;
	}

	/**
	 * Adds each mandatory key the map lacks: null when the key is listed in nullFields, ""
	 * otherwise. Keys already present, even with null, are left alone. With objectsFields and
	 * "value", a step without action or value gets action "" and value null.
	 */
	private static void appendMissingFields(Map<String, Object> map, String[] mandatoryFields, String... nullFields) {
		for (String field : mandatoryFields) {
			List<String> lst = Arrays.asList(nullFields);
			if (!map.containsKey(field)) {
				if (lst.contains(field)) {
					map.put(field, null);
				} else {
					map.put(field, "");
				}
			}
		}
	}

	/**
	 * Builds test data records from every file under dirTDM, searched recursively, that has the
	 * format as its extension. Each file must be a list of rows; a file that is a map is logged
	 * and skipped. Records are keyed "1", "2", ... across all files in a HashMap, so iteration
	 * does not follow that numbering. Any exception is logged and the records gathered so far are
	 * returned.
	 */
	static Object getTDM() throws IOException {
		Yaml yaml = new Yaml();
		String siteName;
		Object ySiteData;
		List<Object> lstSiteData;
		Map<String, Object> mPage;
		Map<String, Object> mDataKVs;
		String pageName;
		Map<String, Object> mapTestCaseData = new HashMap<>();
		List<String> lstDefaultKeys = null;
		if (CATSStringUtils.isEmpty(dirTDM) || !Paths.get(dirTDM).toFile().isDirectory() || dirTDM == null)
			return mapTestCaseData;
		else
			catsLogger.info("TDM location: " + dirTDM);
		if (!(Paths.get(dirTDM).toFile().exists())) {
			return mapTestCaseData;
		}
		try (Stream<Path> filePaths = Files.walk(Paths.get(dirTDM))) {
			List<Path> lstFilePaths = filePaths.filter(Files::isRegularFile)
					.filter(filePath -> strInputFormat.equalsIgnoreCase(FilenameUtils.getExtension(filePath.toString())))
					.collect(Collectors.toList());

			ySiteData = null;
			int key = 0;
			for (Path path : lstFilePaths) {
				if (strInputFormat.equalsIgnoreCase("json") && path.toString().endsWith(".json")) {
					ySiteData = yaml.load(getContents(path));
				} else if (strInputFormat.equalsIgnoreCase("yaml") && path.toString().endsWith(".yaml")) {
					ySiteData = yaml.load(Files.newInputStream(path));
				}
				// Column names reset for each file but carry over from row to row within it.
				lstDefaultKeys = null;
				String defaultKeyHeader = "DefaultHeader";
				if (ySiteData instanceof Map<?, ?>) {
					catsLogger.info("this file is not a valid TDM file");
				} else if (ySiteData instanceof List<?>) {
					lstSiteData = (List<Object>) ySiteData;
					siteName = FilenameUtils.removeExtension(FilenameUtils.getName(path.toString()));
					// rowIndex counts rows from 1 within each file, including rows that are lists
					// and yield no records.
					int rowIndex = 0;
					for (Object oPage : lstSiteData) {
						rowIndex++;
						if (oPage instanceof List<?>) {
							catsLogger.info("Page Object has list of keyValues");
						} else if (oPage instanceof Map<?, ?>) {
							mPage = (Map<String, Object>) oPage;
							// The "DefaultHeader" entry is read before the row's entries are
							// walked, so it also applies to entries that come before it in the
							// row.
							if (mPage.get(defaultKeyHeader) != null) {
								lstDefaultKeys = (List<String>) mPage.get(defaultKeyHeader);
							}
							for (Map.Entry<String, Object> ePage : mPage.entrySet()) {
								net.minidev.json.JSONObject jTestKeyData = null;
								pageName = ePage.getKey();
								if (!defaultKeyHeader.equalsIgnoreCase(ePage.getKey())) {
									// Data ids look like "$site.page.key$". In users.yaml, a row
									// {DefaultHeader: [name, pass], login: [alpha, beta]} gives
									// "$users.login.name$" with value alpha at colIndex 0, and
									// "$users.login.pass$" with beta at colIndex 1.
									String dataKeyPrefix = "$" + siteName + "." + pageName + ".";
									if (ePage.getValue() instanceof List<?>) {
										List<String> lstKeyValues = (List<String>) ePage.getValue();
										for (int indx = 0; indx < lstKeyValues.size(); indx++) {
											// A list page needs a header at least as long as the
											// list. A missing or shorter header throws, and the
											// catch below ends the whole read.
											if (null != lstDefaultKeys.get(indx)) {

												jTestKeyData = new net.minidev.json.JSONObject();
												jTestKeyData.put("id", dataKeyPrefix + lstDefaultKeys.get(indx) + "$");
												jTestKeyData.put("keyName", (dataKeyPrefix + lstDefaultKeys.get(indx) + "$").toUpperCase());
												jTestKeyData.put("dataValue", lstKeyValues.get(indx));
												jTestKeyData.put("rowIndex", rowIndex);
												jTestKeyData.put("colIndex", indx);
												jTestKeyData.put("sheetName", siteName);
												appendMissingFields(jTestKeyData, testDataFields);
												key = key + 1;
												mapTestCaseData.put(String.valueOf(key), jTestKeyData);
											}
										}
									} else if (ePage.getValue() instanceof Map<?, ?>) {
										// A map page names its own keys, and colIndex follows
										// their order from 0.
										mDataKVs = (Map<String, Object>) ePage.getValue();
										int indx = 0;
										for (Map.Entry<?, ?> eDataKV : mDataKVs.entrySet()) {
											jTestKeyData = new net.minidev.json.JSONObject();
											jTestKeyData.put("id", dataKeyPrefix + eDataKV.getKey() + "$");
											jTestKeyData.put("keyName", (dataKeyPrefix + eDataKV.getKey() + "$").toUpperCase());
											jTestKeyData.put("dataValue", eDataKV.getValue().toString());
											jTestKeyData.put("rowIndex", rowIndex);
											jTestKeyData.put("colIndex", indx++);
											jTestKeyData.put("sheetName", siteName);
											appendMissingFields(jTestKeyData, testDataFields);
											key = key + 1;
											mapTestCaseData.put(String.valueOf(key), jTestKeyData);
										}
									}
								} else {
									lstDefaultKeys = (List<String>) ePage.getValue();
								}
							}
						}
					}
				}
			}
			return mapTestCaseData;
		} catch (Exception e) {
			catsLogger.error(e.getMessage());
		}
		return mapTestCaseData;
	}

	private static Object getServiceData() throws IOException {
		if (CATSStringUtils.isEmpty(dirTDM) || !Paths.get(dirTDM).toFile().isDirectory()) {
			return null;
		}

		Path p = Paths.get(dirTDM, "ServiceData." + strInputFormat);
		if (p.toFile().exists()) {
			Object yServiceData;
			Yaml yaml = new Yaml();
			if (strInputFormat.equalsIgnoreCase("json") && p.endsWith("json")) {
				yServiceData = yaml.load(getContents(p));
			} else
				yServiceData = yaml.load(Files.newInputStream(p));
			if (yServiceData instanceof List<?>) {
				catsLogger.info("this is not a valid file");
			} else if (yServiceData instanceof Map<?, ?>) {
				Map<String, Object> rootServiceData = (Map<String, Object>) yServiceData;
				if (!rootServiceData.isEmpty() && rootServiceData.size() <= 1) {
					String keyServiceData = rootServiceData.keySet().iterator().next();

					if ("servicedata".equalsIgnoreCase(keyServiceData)) {
						if (rootServiceData.get(keyServiceData) instanceof List<?>) {

							List<Map<String, String>> lstServiceData = (List<Map<String, String>>) rootServiceData
									.get(keyServiceData);

							for (Map<String, String> mServiceData : lstServiceData) {
								Map<String, Object> mServiceKeyData = new LinkedHashMap<>();
								LinkedHashMap<String, String> lhmServiceData = new LinkedHashMap<>();
								String serviceKey = null;
								for (Map.Entry<String, String> eServiceData : mServiceData.entrySet()) {
									if ("key".equalsIgnoreCase(eServiceData.getKey())) {
										serviceKey = eServiceData.getKey();
									}
									lhmServiceData.put(eServiceData.getKey(), eServiceData.getKey());
								}
								mServiceKeyData.put(serviceKey, mServiceData);
							}

							return lstServiceData;
						}
						return null;
					}
					return null;
				}
				return null;
			}
		}
		return null;
	}

	/**
	 * Builds one execution instance per test case of each runnable execution, numbered "1", "2",
	 * ... in suite order. Suites need run "Y" or "Yes" and must pass the same label and batch
	 * filters as getSuites. Config ids come from the command-line override, a list, or a ";"-split
	 * string, and several configs give one execution per config. scenarioTestcaseMap and the
	 * scenarios section must already be in rootInputJson.
	 */
	private static Object getExecutionInstances() {
		Yaml yaml;
		try {
			if (CATSStringUtils.isEmpty(dirTCM) || !Paths.get(dirTCM).toFile().isDirectory())
				return null;
			File file = new File(dirTCM, "suites." + strInputFormat);
			if (!file.exists()) {
				return null;
			}
			yaml = new Yaml();
			LinkedHashMap<String, Object> ySuites;
			if (strInputFormat.equalsIgnoreCase("json")) {
				ySuites = yaml.loadAs(getContents(Paths.get(dirTCM, "suites." + strInputFormat)), LinkedHashMap.class);
			} else
				ySuites = yaml.loadAs(Files.newInputStream(Paths.get(dirTCM, "suites." + strInputFormat)),
						LinkedHashMap.class);

			List<Map<String, Object>> lSuites = (List<Map<String, Object>>) ySuites.get("suites");

			LinkedHashMap<String, Map<String, Object>> rootExecutionInstances = new LinkedHashMap<>();
			Map<String, Object> mScenarioTestCases = (Map<String, Object>) rootInputJson.get("scenarioTestcaseMap");
			Map<String, Object> mScenarios = (Map<String, Object>) rootInputJson.get(XlsConstants.getJ("SCENARIOS"));
			// Always 0, so each updateSuiteBasedOnConfig result is keyed from "1"; the renumbering
			// below makes the keys unique.
			int cntrExctnInstance = 0;
			List<LinkedHashMap<String, Map<String, Object>>> setdate = new ArrayList<LinkedHashMap<String, Map<String, Object>>>();
			for (Map<String, Object> mSuite : lSuites) {
				List<String> labels = null;
				String batch = "";
				if ("Y".equalsIgnoreCase((String) mSuite.get(XlsConstants.getY("RUN")))
						|| "Yes".equalsIgnoreCase((String) mSuite.get(XlsConstants.getY("RUN")))) {
					if (Launcher.getSuiteLabels() != null) {
						if (mSuite.containsKey(XlsConstants.getY("LABELS"))) {
							labels = new ArrayList<>(
									Arrays.asList(((String) mSuite.get(XlsConstants.getY("LABELS"))).split(";")));
						}

						if (labels != null) {
							if (!validateLabelsforSuite(Launcher.getSuiteLabels(), labels)) {
								continue;
							}
						} else {
							continue;
						}
					}
					if (Launcher.getBatches() != null) {
						if (mSuite.containsKey("batch")) {
							batch = mSuite.get("batch").toString();
						}
						if (batch.equalsIgnoreCase("") || !Launcher.getBatches().contains(batch.toLowerCase())) {
							continue;
						}
					}
					List<String> configs;
					if (Launcher.getBrowserconfig() != null) {
						configs = Launcher.getBrowserconfig();
					} else if (mSuite.get(XlsConstants.getY("CONFIG")) instanceof List) {
						configs = (List<String>) mSuite.get(XlsConstants.getY("CONFIG"));
					} else {
						configs = Arrays
								.asList(((String) mSuite.get(XlsConstants.getY("CONFIG"))).split(";"));
					}
					if (configs.size() > 1) {
						for (int i = 0; i < configs.size(); i++) {
							mSuite.replace(XlsConstants.getJ("CONFIG"), configs.get(i));

							// Execution names follow getSuites, e.g. "Login_chrome" for config
							// "CONFIG_chrome", so the instances line up with the execution
							// records.
							String suiteName = (String) mSuite.get(XlsConstants.getY("TEST SUITE"))
									+ "_" + configs.get(i).split("_")[1];
							setdate.add(updateSuiteBasedOnConfig(mSuite, cntrExctnInstance, mScenarios,
									mScenarioTestCases, suiteName));
						}
					} else {
						String suiteName = (String) mSuite.get(XlsConstants.getY("TEST SUITE"));
						setdate.add(updateSuiteBasedOnConfig(mSuite, cntrExctnInstance, mScenarios, mScenarioTestCases,
								suiteName));
					}
				}

			}

			// Two executions with two instances each end up keyed "1" to "4".
			int count = 0;
			for (LinkedHashMap<String, Map<String, Object>> data : setdate) {

				for (Map.Entry<String, Map<String, Object>> values : data.entrySet()) {
					count = count + 1;
					rootExecutionInstances.put(String.valueOf(count), values.getValue());
				}
			}

			return rootExecutionInstances;
		} catch (IOException e) {
			catsLogger.error("Exception while reading Execution Instances", e);
		}
		return null;
	}

	/**
	 * Reads the file as UTF-8, trims each line and joins the lines without separators. It then
	 * turns JSON escape sequences such as \" and \n into the characters they stand for, and
	 * SnakeYAML parses the result.
	 */
	private static String getContents(Path p) throws IOException {
		StringBuilder sb = new StringBuilder();
		List<String> strm = FileUtils.readLines(p.toFile(), StandardCharsets.UTF_8);
		strm.forEach(l -> sb.append(l.trim()));
		return StringEscapeUtils.unescapeJson(sb.toString());
	}

	/**
	 * Builds the instance records of one execution. The suite's scenarios value, a list or a
	 * single string, is split further on commas. "SCENARIOS_" references take their test cases
	 * from mScenarioTestCases and their dataKey from mScenarios; other entries use the direct test
	 * case list. "SCENARIOS_1,SCENARIOS_2" with two and three test cases gives scn_phy_seq
	 * 1,1,2,2,2 and tc_phy_seq 1 to 5.
	 */
	private static LinkedHashMap<String, Map<String, Object>> updateSuiteBasedOnConfig(Map<String, Object> mSuite,
			int cntrExctnInstance, Map<String, Object> mScenarios, Map<String, Object> mScenarioTestCases,
			String suiteName) {

		LinkedHashMap<String, Map<String, Object>> rootExecutionInstances = new LinkedHashMap<>();
		List<String> lstScenarioNames = null;
		if ((mSuite.get(XlsConstants.getY("SCENARIOS")) instanceof List))
			lstScenarioNames = (List<String>) mSuite.get(XlsConstants.getY("SCENARIOS"));
		else if (mSuite.get(XlsConstants.getY("SCENARIOS")) instanceof String) {
			lstScenarioNames = new ArrayList<>();
			lstScenarioNames.add((String) mSuite.get(XlsConstants.getY("SCENARIOS")));
		}
		List<String> lstTestCases1 = null;
		if (mSuite.get(XlsConstants.getY("SCENARIOS")) instanceof String
				&& !((String) mSuite.get(XlsConstants.getY("SCENARIOS"))).toUpperCase().contains("SCENARIOS_")) {
			// directTest, set by getSuiteScenariosMap, replaces the scenario list with one
			// placeholder so the loop below runs once over lstTestCases1. Those records get
			// scenarioId "SCENARIOS_<n>", with n the number getSuiteScenariosMap gave the suite.
			if (directTest) {
				lstScenarioNames.clear();
				lstScenarioNames.add("SCN");
			}
			// Direct ids are split on commas without trimming, as in getScenarioTestCaseMap.
			lstTestCases1 = Arrays
					.asList(((String) mSuite.get(XlsConstants.getY("SCENARIOS"))).split(","));
		}

		int indxScenario = 0;
		int indxTestCase = 0;
		for (String scenarioName : lstScenarioNames) {
			// Reassigning lstScenarioNames does not disturb the outer loop, whose iterator still
			// walks the original list.
			lstScenarioNames = Arrays.asList(scenarioName.split("\\s*,\\s*"));
			for (String scenarioName1 : lstScenarioNames) {

				indxScenario = indxScenario + 1;
				if (scenarioName1.toUpperCase().contains("SCENARIOS_")) {
					// Upper-cases the prefix so that "scenarios_3" finds the map key
					// "SCENARIOS_3".
					if (scenarioName1.regionMatches(true, 0, "SCENARIOS_", 0, 10)) {
						scenarioName1 = "SCENARIOS_" + scenarioName1.substring(10);
					}
					Map<String, Object> mScenarioTestCase = (Map<String, Object>) mScenarioTestCases.get(scenarioName1);
					Map<String, Object> mScenario = (Map<String, Object>) mScenarios.get(scenarioName1);
					List<String> lstTestCases = null;
					if (null != mScenarioTestCase && mScenarioTestCase.containsKey(XlsConstants.getJ("TEST CASES")))
						lstTestCases = (List<String>) mScenarioTestCase.get(XlsConstants.getJ("TEST CASES"));

					String testDataKey = null;
					if (null != mScenario && mScenario.containsKey("dataKey"))
						testDataKey = (String) mScenario.get("dataKey");
					if (lstTestCases != null) {
						for (String testCase : lstTestCases) {
							indxTestCase = indxTestCase + 1;
							LinkedHashMap<String, Object> mExecutionInstance = new LinkedHashMap<>();
							mExecutionInstance.put("suiteName", suiteName);
							mExecutionInstance.put("scenarioId", scenarioName1);

							mExecutionInstance.put("testcaseId", testCase);
							mExecutionInstance.put("testDataKey", testDataKey);

							mExecutionInstance.put("scn_phy_seq", indxScenario);

							mExecutionInstance.put("feature", null);
							mExecutionInstance.put("bddScenario", null);
							mExecutionInstance.put("bddStepDefinition", null);

							mExecutionInstance.put("scn_data_key_seq", 0);
							mExecutionInstance.put("tc_phy_seq", indxTestCase);
							mExecutionInstance.put("tc_data_key_seq", 0);
							mExecutionInstance.put("status", null);
							mExecutionInstance.put("scn_tc_exe_seq", indxTestCase);
							rootExecutionInstances.put("" + ++cntrExctnInstance, mExecutionInstance);
						}
					}
				} else {
					// Direct test cases have no data key and take their scenario number from the
					// suite's raw string.
					if (lstTestCases1 != null) {
						for (String testCase : lstTestCases1) {
							String testDataKey = null;
							indxTestCase = indxTestCase + 1;
							LinkedHashMap<String, Object> mExecutionInstance = new LinkedHashMap<>();
							mExecutionInstance.put("suiteName", suiteName);
							mExecutionInstance.put("scenarioId", "SCENARIOS_"
									+ getDirectScenarioNo((String) mSuite.get(XlsConstants.getY("SCENARIOS"))));

							mExecutionInstance.put("testcaseId", testCase);
							mExecutionInstance.put("testDataKey", testDataKey);

							mExecutionInstance.put("scn_phy_seq", indxScenario);

							mExecutionInstance.put("feature", null);
							mExecutionInstance.put("bddScenario", null);
							mExecutionInstance.put("bddStepDefinition", null);

							mExecutionInstance.put("scn_data_key_seq", 0);
							mExecutionInstance.put("tc_phy_seq", indxTestCase);
							mExecutionInstance.put("tc_data_key_seq", 0);
							mExecutionInstance.put("status", null);
							mExecutionInstance.put("scn_tc_exe_seq", indxTestCase);
							rootExecutionInstances.put("" + ++cntrExctnInstance, mExecutionInstance);
						}
					}
				}

			}
		}
		return rootExecutionInstances;
	}

	/**
	 * Finds the number getSuiteScenariosMap gave a direct list by comparing raw strings exactly.
	 * ConcurrentHashMap iteration has no set order, so if two suites list the same string either
	 * number may come back. An unknown string gives null.
	 */
	private static String getDirectScenarioNo(String testCases) {
		for (Map.Entry<String, Object> e : scnMapForDirectTestCases.entrySet()) {
			if (testCases.equals(e.getValue())) {
				return e.getKey();
			}
		}
		return null;
	}

	/**
	 * Returns true when any command-line label matches; a label joined with "&" needs every part,
	 * lower-cased and trimmed, present in the suite labels. ["smoke&ui", "regression"] against
	 * suite labels [smoke, api] gives false, and against [regression] gives true. Stops at the
	 * first match.
	 */
	private static boolean validateLabelsforSuite(List<String> cmdLabels, List<String> tcmLabels) {
		boolean overallFlag = Boolean.FALSE;
		for (String cmdLabel : cmdLabels) {
			boolean nestedLabelCheck = Boolean.TRUE;
			if (cmdLabel.contains("&")) {
				String[] nestedLabelArray = cmdLabel.split("&");
				for (int index = 0; index < nestedLabelArray.length; index++) {
					if (!(tcmLabels.contains(nestedLabelArray[index].toLowerCase().trim()))) {
						nestedLabelCheck = Boolean.FALSE;
					}
				}
				if (nestedLabelCheck == Boolean.TRUE) {
					overallFlag = Boolean.TRUE;
				}
			} else {
				if (tcmLabels.contains(cmdLabel.toLowerCase().trim())) {
					overallFlag = Boolean.TRUE;
				}
			}
			if (overallFlag == Boolean.TRUE) {
				break;
			}
		}
		return overallFlag;
	}

	/**
	 * Applies the same any-of rule, with "&" meaning all parts, as validateLabelsforSuite, using
	 * Launcher.getScenarioLabels() against the row's labels split on ";". Without command-line
	 * labels it logs an error and returns false.
	 */
	public static boolean isGivenScenarioValid(String scenarioLabelNamesForEachRow) {
		boolean overallFlag = Boolean.FALSE;
		List<String> scenarioLabelListFromCmd = Launcher.getScenarioLabels();
		List<String> scenarioLabelListForEachRow = Arrays.asList(scenarioLabelNamesForEachRow.split(";"));
		if (null != scenarioLabelListFromCmd) {
			for (String label : scenarioLabelListFromCmd) {
				boolean nestedScenarioLabelCheck = Boolean.TRUE;
				if (label.contains("&")) {
					String[] nestedScenarioLabelArray = label.split("&");
					for (int index = 0; index < nestedScenarioLabelArray.length; index++) {
						if (!(scenarioLabelListForEachRow
								.contains(nestedScenarioLabelArray[index].toLowerCase().trim()))) {
							nestedScenarioLabelCheck = Boolean.FALSE;
						}
					}
					if (nestedScenarioLabelCheck) {
						overallFlag = Boolean.TRUE;
					}
				} else {
					if (scenarioLabelListForEachRow.contains(label.toLowerCase().trim())) {
						overallFlag = Boolean.TRUE;
					}
				}
				if (overallFlag == Boolean.TRUE) {
					break;
				}
			}
		} else {
			catsLogger.error("SCENARIO LABELS ARE NOT PROVIDED");
		}

		return overallFlag;
	}

	/**
	 * Must run before any reader. It sets the three directories from properties and stores the
	 * format as given; generateJson lower-cases it later.
	 */
	private static void setPathAndFormat(String format) {
		dirTCM = PropertiesCache.get("tcm.path");
		dirTDM = PropertiesCache.get("tdm.path");
		dirORM = PropertiesCache.get("orm.path");

		strInputFormat = format;

	}

	/**
	 * Reads cats-data.json leniently with Gson. When the file has the key and value is a non-null,
	 * non-empty list or map, it replaces that section, then rewrites the whole file. An absent key
	 * or empty value leaves the section as it was, though the file is still rewritten.
	 */
	private static JsonObject replaceJsonDataWithNewValue(Object value, String key) {
		Gson gson = new Gson();
		JsonObject jsonData;
		JsonReader reader = null;
		boolean noValue = false;
		try {
			reader = new JsonReader(new FileReader(Paths
					.get(PropertiesCache.get("input.path") + File.separator + "cats-data.json").toFile()));
			reader.setLenient(true);
		} catch (FileNotFoundException e) {
			catsLogger.debug(e.getMessage());
		}
		jsonData = gson.fromJson(reader, JsonObject.class);

		JsonArray values = null;
		JsonObject obj = null;
		if (jsonData.has(key)) {

			if (value instanceof List) {
				List data = (List) value;
				if (data.isEmpty()) {
					noValue = true;
				}
				values = new Gson().toJsonTree(data).getAsJsonArray();
			} else if (value instanceof Map) {
				Map data = (Map) value;
				obj = new Gson().toJsonTree(data).getAsJsonObject();
				if (data.isEmpty())
					noValue = true;
			}

			// objectRepository is set from the list form, and "data" is always written as JSON
			// null. Other sections take whichever form was built, list or object.
			if (value != null && !noValue) {
				jsonData.remove(key);
				if (key.equalsIgnoreCase("objectRepository")) {
					jsonData.add(key, values);
				} else {
					if (!key.equalsIgnoreCase("data")) {
						if (values != null) {
							jsonData.add(key, values);
						} else if (obj != null) {
							jsonData.add(key, obj);
						}
					} else {
						jsonData.add(key, null);
					}
				}
			}
		}
		// Gson reads JSON numbers into a Map as Double, so integer values are written back in
		// decimal form, e.g. 1 as 1.0.
		JSONObject jsonInput = new JSONObject(gson.fromJson(jsonData, Map.class));
		try {
			Files.write(Paths.get(PropertiesCache.get("input.path") + File.separator + "cats-data.json"),
					jsonInput.toJSONString().getBytes(StandardCharsets.UTF_8), StandardOpenOption.CREATE,
					StandardOpenOption.TRUNCATE_EXISTING);
		} catch (Exception e) {
			catsLogger.info(e.getMessage());
		}

		return jsonData;

	}

}
