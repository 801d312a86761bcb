/*
 * Turns folders of suite, scenario, config, test case, object-repository and test-data files, all
 * in JSON or YAML, into one nested map, jsonData, and writes it to cats-data.json under the input
 * path. generateJson sets the folders and format through initPaths, buildDataMap runs the loaders
 * in a fixed order, and CatsDataSyncer receives the result. The order matters because the loaders
 * pass data through static collections: suite reading fills scenarioIds and adhocScenarios,
 * scenario reading fills testCaseGroups, loadConfigs fills proxyEnabledConfigs, and
 * loadExecutionInstances reads sections already in jsonData. Nothing here clears that state, so
 * repeated builds in one run add to it.
 */
package com.ixnevio.qa.cats.core.data;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.stream.JsonReader;
import com.ixnevio.qa.cats.core.config.PropertiesCache;
import com.ixnevio.qa.cats.core.constants.KeyMappingConstants;
import com.ixnevio.qa.cats.core.excel.CatsDataSyncer;
import com.ixnevio.qa.cats.core.exception.CATSBaseException;
import com.ixnevio.qa.cats.core.framework.Launcher;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.utils.GlobalUtil;
import com.ixnevio.qa.cats.core.utils.LicenseManager2;
import com.ixnevio.qa.cats.core.utils.ValueUtils;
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

public class JsonDataBuilder {

	private static CATSLogger logger = CATSLogger.getInstance(JsonDataBuilder.class);
	/**
	 * Insertion-ordered result shared by every call; loadExecutionInstances reads the scenarios
	 * and scenarioTestcaseMap entries stored in it earlier in the same build.
	 */
	static LinkedHashMap<String, Object> jsonData = new LinkedHashMap<String, Object>();
	/**
	 * Scenario references of the form SCENARIOS_<id>, filled only by loadExecutionScenarioMap from
	 * suites whose scenarios value is a string starting with SCENARIOS_; loadScenarioTestCases and
	 * loadScenarios drop any scenario whose SCENARIOS_<id> is not here, compared ignoring case.
	 */
	private static Set<String> scenarioIds = new HashSet<>();
	/**
	 * Test case id lists of the scenarios that passed filtering, plus the ad hoc lists;
	 * loadTestCases keeps a test case only if its <site>_<id> appears in one of them. Equal lists
	 * collapse into one element of the set.
	 */
	private static Set<List<String>> testCaseGroups = new HashSet<List<String>>();
	Map<String, String> extraValues = new LinkedHashMap<String, String>();
	/**
	 * Execution name to the suite's raw scenarios value, recorded by loadExecutions in BDD mode
	 * only.
	 */
	private static Map<String, String> featureFileNames = new ConcurrentHashMap<String, String>();
	/**
	 * Execution name to the tag string, recorded in BDD mode only when that string contains @.
	 */
	private static Map<String, String> executionTags = new LinkedHashMap<String, String>();
	/**
	 * Execution name to the package taken from a glue=<package> suite variable; when one suite
	 * gives several glue entries the last one wins.
	 */
	private static Map<String, String> executionGlues = new LinkedHashMap<>();
	/**
	 * Set once any BDD suite variable holds glue=, and not reset anywhere in this class.
	 */
	public static boolean gluePresent = false;
	public static List<String> extraList = new ArrayList<String>();
	/**
	 * Read once when the class loads, so later changes to Launcher.isMixeddata are not
	 * seen.
	 */
	private static boolean quietMode = Launcher.isMixeddata;
	/**
	 * Raised by loadExecutionScenarioMap when a suite lists test cases instead of scenarios;
	 * buildExecutionInstances then runs such a suite as the single placeholder scenario SCN. Once
	 * set it stays true for later builds.
	 */
	private static boolean autoScenarios = false;

	/**
	 * Keys every config record gets; fillMissingFields sets absent services and sql to null and
	 * the other absent keys to an empty string.
	 */
	private static String[] configMandatoryKeys = { "id", "device", "services", "sql", "viewPort" };

	/**
	 * Device keys added as empty strings when a config does not give them, which makes sure
	 * proxyEnable exists before loadConfigs reads it.
	 */
	private static String[] deviceFields = { "id", "appPath", "port", "platform", "protocol", "version", "bundleid",
			"description", "name", "udid", "browser", "context", "driver", "server", "packagename", "activity",
			"remoteWebDriverURL", "capabilities", "proxyEnable", "channel", "viewPort", "defaultBrowser",
			"appiumPath" };

	/**
	 * Execution record keys filled with empty strings when absent; this is what gives batch a
	 * non-null value for the proxy handling in loadExecutions.
	 */
	private static String[] executionFields = { "id", "name", "run", "iteration", "release", "batch", "environmentVar",
			"status", "config" };

	/**
	 * Scenario record keys filled with empty strings unless already set.
	 */
	private static String[] scenarioFields = { "id", "scenarioId", "priority", "name", "description", "dataKey",
			"fileName", "environmentVar" };

	/**
	 * Test case record keys filled with empty strings unless already set.
	 */
	private static String[] testCaseFields = { "id", "fileName", "testcaseId", "title", "repo", "name", "objects" };

	/**
	 * Step keys; loadTestCases passes value as a null field, so a missing value becomes null while
	 * other missing keys become empty strings.
	 */
	private static String[] stepFields = { "description", "action", "value", "type", "data", "expectedResult",
			"priority", "service", "method", "flags", "controlFlow", "objectRepositoryId" };

	/**
	 * Test data record keys filled with empty strings unless already set.
	 */
	private static String[] testDataFields = { "id", "dataValue", "keyName", "runTimeUpdate", "sheetName", "rowIndex",
			"colIndex" };

	private static String[] instanceFields = { "suiteName", "scenarioId", "testcaseId", "testDataKey", "scn_phy_seq",
			"feature" };

	/**
	 * Object repository record keys filled with empty strings, so every element record has the
	 * full locator key set.
	 */
	private static String[] objectRepositoryFields = { "id", "keyName", "elementName", "htmlId", "xpath", "cssSelector",
			"dynamicProperty", "name", "linkText", "tagName", "partialLinkText", "className" };

	/**
	 * Source folders set by initPaths from the orm.path, tcm.path and tdm.path properties; tcmPath
	 * holds the suites, scenarios, configs and test case files, tdmPath the test data and ormPath
	 * the object repository.
	 */
	static String ormPath;
	static String tcmPath;
	static String tdmPath;
	/**
	 * Extension of the source files, json or yaml, set by initPaths and lower-cased by
	 * buildDataMap; it builds file names such as suites.<format> and filters the files that are
	 * read.
	 */
	public static String fileFormat;
	/**
	 * Ids CONFIG_<key> of configs whose proxyEnable reads yes or y, filled by loadConfigs;
	 * loadExecutions turns the batch of any record using one of them into a _..._SEQ name. Entries
	 * are appended on every load, so repeats can occur; only contains is used on it.
	 */
	static List<String> proxyEnabledConfigs = new ArrayList<>();
	/**
	 * Ad hoc scenarios made by loadExecutionScenarioMap for suites that name test cases directly:
	 * the key is the running number as text, the value the comma-separated test case ids.
	 * loadScenarioTestCases and loadScenarios turn each into a SCENARIOS_<key> entry.
	 */
	static Map<String, Object> adhocScenarios = new ConcurrentHashMap<>();

	/**
	 * Points the loaders at the configured folders, builds jsonData and hands it to
	 * CatsDataSyncer.applyUpdates. buildDataMap either returns true or throws, so the syncer runs
	 * whenever the build finishes; the returned map is the shared static jsonData itself.
	 */
	public static Map<String, Object> generateJson(String inputRepoPath, boolean calledFromUI, String environment,
			String dataFormat) throws Exception {

		initPaths(dataFormat);
		if (buildDataMap()) {
			CatsDataSyncer sync = new CatsDataSyncer();
			sync.applyUpdates(jsonData);
		}
		return jsonData;
	}

	/**
	 * Runs the same steps as generateJson and returns the same shared map.
	 */
	public static Map<String, Object> generateJsonForUi(String inputRepoPath, boolean calledFromUI, String environment,
			String dataFormat) throws Exception {

		initPaths(dataFormat);
		if (buildDataMap()) {
			CatsDataSyncer sync = new CatsDataSyncer();
			sync.applyUpdates(jsonData);
		}
		return jsonData;
	}

	/**
	 * Fills jsonData in one of two layouts chosen by Launcher.isBddExecution and writes
	 * cats-data.json. Exceptions from loadScenarios (no scenario selected) and loadExecutions (no
	 * runnable suite) pass straight out, leaving jsonData partly filled.
	 */
	public static boolean buildDataMap() throws Exception {
		// Lower-casing matters where the format is used case-sensitively: in names such as
		// suites.<format> and in the endsWith filter of loadTestCases.
		if (null != fileFormat) {
			fileFormat = fileFormat.toLowerCase();
		}

		if (!Launcher.isBddExecution()) {
			jsonData.put(KeyMappingConstants.getExtendedMappedName("PORT"), null);
			// The local host name and address are looked up here, so a failed lookup ends the
			// build with an exception.
			jsonData.put("host", Inet4Address.getLocalHost().getCanonicalHostName());
			jsonData.put(KeyMappingConstants.getExtendedMappedName("DESCRIPTION"), "json formed from yaml data");
			jsonData.put("datetime", LocalDateTime.now().toString());
			jsonData.put("ipaddress", Inet4Address.getLocalHost().getHostAddress());
			jsonData.put("username", LicenseManager2.getLicenseKey());
			jsonData.put("batchFolderName", null);
			jsonData.put("objectRepository", loadObjectRepository());
			// With Launcher.jsonGenerated set, each loader runs a second time and its result is
			// merged into the existing cats-data.json through updateJsonData. Its side effects on
			// the static collections and on Launcher's batch list can therefore happen twice.
			if (Launcher.jsonGenerated) {
				updateJsonData(loadObjectRepository(), "objectRepository");
			}

			// Test data stays in memory under data, but writeJsonFile and updateJsonData both put
			// it in the file as null.
			jsonData.put("data", loadTestData());
			if (Launcher.jsonGenerated) {
				updateJsonData(loadTestData(), "data");
			}

			// Must run before loadExecutions, which reads the proxyEnabledConfigs that loadConfigs
			// fills.
			jsonData.put("configs", loadConfigs());
			if (Launcher.jsonGenerated) {
				updateJsonData(loadConfigs(), "configs");
			}

			jsonData.put("executions", loadExecutions());
			if (Launcher.jsonGenerated) {
				updateJsonData(loadExecutions(), "executions");
			}

			// Runs before the scenario loaders below because it fills scenarioIds and
			// adhocScenarios, which they filter by and extend with.
			jsonData.put("executionScenarioMap", loadExecutionScenarioMap());
			if (Launcher.jsonGenerated) {
				updateJsonData(loadExecutionScenarioMap(), "executionScenarioMap");
			}

			// Fills testCaseGroups, so it must precede loadTestCases, which keeps only test cases
			// named in those groups.
			jsonData.put("scenarioTestcaseMap", loadScenarioTestCases());
			if (Launcher.jsonGenerated) {
				updateJsonData(loadScenarioTestCases(), "scenarioTestcaseMap");
			}

			// Throws CATSBaseException when no scenario is selected, which ends the build.
			jsonData.put(KeyMappingConstants.getExtendedMappedName("SCENARIOS"), loadScenarios());
			if (Launcher.jsonGenerated) {
				updateJsonData(loadScenarios(), KeyMappingConstants.getExtendedMappedName("SCENARIOS"));
			}

			jsonData.put(KeyMappingConstants.getExtendedMappedName("TEST CASES"), loadTestCases());
			if (Launcher.jsonGenerated) {
				updateJsonData(loadTestCases(), KeyMappingConstants.getExtendedMappedName("TEST CASES"));
			}
			
			jsonData.put("executionBrowserMap", loadExecutionBrowserMap());
			if (Launcher.jsonGenerated) {
				updateJsonData(loadExecutionBrowserMap(), "executionBrowserMap");
			}

			jsonData.put("executionConfigMap", loadExecutionConfigMap());
			if (Launcher.jsonGenerated) {
				updateJsonData(loadExecutionConfigMap(), "executionConfigMap");
			}
			
			// BDD-only keys are kept present with null values in this layout.
			jsonData.put("executionFeatureMap", null);
			jsonData.put("features", null);
			jsonData.put("bddScenarios", null);
			jsonData.put("serviceData", null);

			// Reads the scenarioTestcaseMap and scenarios entries already stored in jsonData, so
			// it has to stay after them.
			jsonData.put("executionInstances", loadExecutionInstances());
			if (Launcher.jsonGenerated) {
				updateJsonData(loadExecutionInstances(), "executionInstances");
			}
			// On a regenerate run each updateJsonData call has already rewritten the file, so the
			// full write happens only on first generation.
			if (!Launcher.jsonGenerated) {
				writeJsonFile();
			}

		} else {

			// BDD layout: test data goes under testcaseData, the scenario and test case loaders
			// are not run, and loadExecutions records feature files, tags and glue packages per
			// execution instead.
			jsonData.put(KeyMappingConstants.getExtendedMappedName("PORT"), null);
			jsonData.put("host", Inet4Address.getLocalHost().getCanonicalHostName());
			jsonData.put(KeyMappingConstants.getExtendedMappedName("DESCRIPTION"), "json formed from yaml data");
			jsonData.put("datetime", LocalDateTime.now().toString());
			jsonData.put("ipaddress", Inet4Address.getLocalHost().getHostAddress());
			jsonData.put("username", LicenseManager2.getLicenseKey());
			jsonData.put("batchFolderName", null);
			jsonData.put("objectRepository", loadObjectRepository());
			jsonData.put("testcaseData", loadTestData());
			jsonData.put("configs", loadConfigs());
			jsonData.put("executions", loadExecutions());
			jsonData.put("executionConfigMap", loadExecutionConfigMap());
			jsonData.put("serviceData", null);
			jsonData.put("featurePathIdMap", null);
			// Written on every BDD build; there is no regenerate merge in this branch.
			writeJsonFile();

		}

		return true;
	}

	/**
	 * Serialises jsonData to <input.path>/cats-data.json, creating the folder first when missing.
	 * It writes when executions is null or a non-empty map and skips the write for an empty map;
	 * every path returns true, and I/O failures are only logged at info level.
	 */
	private static boolean writeJsonFile() {

		if (jsonData.get("executions") == null) {
			try {
				// Outside BDD mode the data key is written as null, so test data stays out of the
				// file.
				JSONObject jsonInput = new JSONObject(jsonData);
				if (!Launcher.isBddExecution()) {
					jsonInput.put("data", null);
				}
				if (!Paths.get(PropertiesCache.get("input.path")).toFile().exists()) {
					Files.createDirectories(Paths.get(PropertiesCache.get("input.path")));
				}
				Files.write(
						Paths.get(PropertiesCache.get("input.path") + File.separator + "cats-data.json"),
						jsonInput.toJSONString().getBytes(StandardCharsets.UTF_8));
				return true;
			} catch (FileNotFoundException ffe) {
				logger.info("File not found json file, While Genetating JSON", ffe);
				return true;
			} catch (IOException e) {
				logger.info("Error during write json file, while Generating JSON File", e);
				return true;
			}
		} else if (!((Map) jsonData.get("executions")).isEmpty()) {
			try {
				JSONObject jsonInput = new JSONObject(jsonData);
				if (!Launcher.isBddExecution()) {
					jsonInput.put("data", null);
				}
				if (!Paths.get(PropertiesCache.get("input.path")).toFile().exists()) {
					Files.createDirectories(Paths.get(PropertiesCache.get("input.path")));
				}
				Files.write(
						Paths.get(PropertiesCache.get("input.path") + File.separator + "cats-data.json"),
						jsonInput.toJSONString().getBytes(StandardCharsets.UTF_8));
				return true;
			} catch (FileNotFoundException ffe) {
				logger.info("File not found json file, While Genetating JSON", ffe);
				return true;
			} catch (IOException e) {
				logger.info("Error during write json file, while Generating JSON File", e);
				return true;
			}
		}
		return true;
	}

	/**
	 * Maps each execution name to a one-element config list, stored under the extended CONFIG
	 * name, for every suite in suites.<format> whatever its run flag. A list of config ids gives
	 * one entry per id named <suite>_<part after the first underscore>; a string gives one entry
	 * under the suite name holding the whole string, semicolons included. Example: suite Login
	 * with [CONFIG_chrome, CONFIG_firefox] gives Login_chrome and Login_firefox. Returns null when
	 * the folder or file is missing or on an I/O error.
	 */
	private static Object loadExecutionConfigMap() {
		try {
			Yaml yaml = new Yaml();
			if (ValueUtils.anyBlank(tcmPath) || !Paths.get(tcmPath).toFile().isDirectory()) {
				return null;
			}
			Path p = Paths.get(tcmPath, "suites." + fileFormat);
			if (!p.toFile().exists()) {
				if (!quietMode)
					logger.info("File not found" + p);
				return null;
			}
			LinkedHashMap<String, Object> ySuites;
			if (fileFormat.equalsIgnoreCase("json")) {
				ySuites = yaml.loadAs(readJsonFile(p), LinkedHashMap.class);
			} else {
				ySuites = yaml.loadAs(Files.newInputStream(p), LinkedHashMap.class);
			}
			List<Map<String, Object>> lSuites = (List<Map<String, Object>>) ySuites.get("suites");
			LinkedHashMap<String, Map<String, Object>> jExecutions = new LinkedHashMap<>();
			for (Map<String, Object> mSuite : lSuites) {
				LinkedHashMap<String, Object> jSuiteConfigs = new LinkedHashMap<>();
				if (mSuite.get(KeyMappingConstants.getMappedName("CONFIG")) instanceof List) {
					List<String> lstConfigIds = (List) mSuite.get(KeyMappingConstants.getMappedName("CONFIG"));
					for (String configId : lstConfigIds) {
						LinkedHashMap<String, Object> m = new LinkedHashMap<>(jSuiteConfigs);
						List<String> lConfigs = new LinkedList<>();
						if (mSuite.containsKey(KeyMappingConstants.getMappedName("CONFIG")))
							lConfigs.add(configId);
						m.put(KeyMappingConstants.getExtendedMappedName("CONFIG"), lConfigs);
						// The suffix is the text between the first and second underscore, so each
						// id needs an underscore: CONFIG_chrome and CONFIG_chrome_v2 both give
						// chrome, and the later of two such ids overwrites the earlier entry.
						jExecutions.put((String) mSuite.get(KeyMappingConstants.getMappedName("TEST SUITE")) + "_"
								+ configId.split("_")[1], m);
					}
				} else {
					// A suite without a config key gets an empty list here, since the missing
					// value casts to null and containsKey is false.
					String configs = (String) mSuite.get(KeyMappingConstants.getMappedName("CONFIG"));
					List<String> lConfigs = new LinkedList<>();
					if (mSuite.containsKey(KeyMappingConstants.getMappedName("CONFIG")))
						lConfigs.add(configs);
					jSuiteConfigs.put(KeyMappingConstants.getExtendedMappedName("CONFIG"), lConfigs);
					jExecutions.put((String) mSuite.get(KeyMappingConstants.getMappedName("TEST SUITE")),
							jSuiteConfigs);
				}
			}
			return jExecutions;
		} catch (IOException e) {
			logger.error("Exception while reading Execution Config Map", e);
		}
		return null;
	}

	/**
	 * Builds test case records from every other <format> file directly in tcmPath, not its
	 * subfolders, skipping the configs, scenarios and suites files. Each file is a site whose base
	 * name prefixes each test case id, and each top-level entry holds a list of test cases whose
	 * steps are rebuilt. Only test cases named in testCaseGroups are kept, so
	 * loadScenarioTestCases must run first. Returns null when the folder is missing and on I/O
	 * errors.
	 */
	private static Object loadTestCases() {
		Path p = Paths.get(tcmPath);

		if (ValueUtils.anyBlank(tcmPath) || !p.toFile().isDirectory() || !p.toFile().exists()) {
			return null;
		}

		try (Stream<Path> sPaths = Files.walk(p)) {
			Yaml yaml = new Yaml();
			List<Path> templstFilesNames = new ArrayList<Path>();
			// Only the folder's direct children are listed, as bare file names that are resolved
			// against tcmPath when read.
			Files.list(p).map(Path::getFileName).forEach(filename -> {
				templstFilesNames.add(filename);
			});
			List<Path> lstFilesNames = new ArrayList<Path>();
			for (Path path : templstFilesNames) {
				// Suffix match on the lower-cased format, so with yaml a file ending in .yml is
				// not taken.
				if (path.toString().endsWith(fileFormat)) {
					lstFilesNames.add(path);
				}
			}

			LinkedHashMap<String, Map<String, Object>> jTestCases = new LinkedHashMap<>();

			for (Path fileNameExtn : lstFilesNames) {
				if (("configs." + fileFormat).equalsIgnoreCase(fileNameExtn.toString())
						|| ("scenarios." + fileFormat).equalsIgnoreCase(fileNameExtn.toString())
						|| ("suites." + fileFormat).equalsIgnoreCase(fileNameExtn.toString())) {
					continue;
				}
				LinkedHashMap<String, Object> yScenarios = null;
				// A file is parsed only when its name ends with the format; JSON text goes through
				// readJsonFile first.
				if (fileFormat.equalsIgnoreCase("json") && fileNameExtn.toString().endsWith("json")) {
					yScenarios = yaml.loadAs(readJsonFile(Paths.get(tcmPath, fileNameExtn.toString())),
							LinkedHashMap.class);
				} else if (fileFormat.equalsIgnoreCase("yaml") && fileNameExtn.toString().endsWith("yaml")) {
					yScenarios = yaml.loadAs(Files.newInputStream(Paths.get(tcmPath, fileNameExtn.toString())),
							LinkedHashMap.class);
				}
				for (Map.Entry<String, Object> eSiteTestCases : yScenarios.entrySet()) {
					// The site is the file name without its extension, e.g. login for login.yaml.
					String siteName = FilenameUtils.getBaseName(fileNameExtn.getFileName().toFile().getName());
					List<Map<String, Object>> lScenarios = (List<Map<String, Object>>) eSiteTestCases.getValue();
					for (Map<String, Object> mTestCase : lScenarios) {
						LinkedHashMap<String, Object> jTestCase = new LinkedHashMap<>();
						String testcaseId = null;
						List<Map<String, Object>> jaSteps = new LinkedList<>();
						for (Map.Entry<String, Object> eTestCase : mTestCase.entrySet()) {
							// The id is stored as <site>_<id>; a test case without an id ends up
							// as <site>_null.
							if (KeyMappingConstants.getMappedName("ID").equalsIgnoreCase(eTestCase.getKey())) {
								testcaseId = (String) eTestCase.getValue();
								jTestCase.put(KeyMappingConstants.getExtendedMappedName("ID"),
										siteName + "_" + testcaseId);
							} else if (KeyMappingConstants.getMappedName("OR")
									.equalsIgnoreCase(eTestCase.getKey())) {
								jTestCase.put(KeyMappingConstants.getExtendedMappedName("OR"), eTestCase.getValue());
							} else if (KeyMappingConstants.getMappedName("TEST STEPS")
									.equalsIgnoreCase(eTestCase.getKey())) {
								// steps are handled below
							} else {
								jTestCase.put(eTestCase.getKey(), eTestCase.getValue());
							}

							if (KeyMappingConstants.getMappedName("TEST STEPS")
									.equalsIgnoreCase(eTestCase.getKey())) {
								List<Map<String, Object>> lstSteps = (List<Map<String, Object>>) eTestCase.getValue();
								LinkedHashMap<String, Object> lhmSteps = null;
								// Each step is rebuilt into a fresh map; keys not handled here are
								// copied unchanged.
								for (Map<String, Object> mStep : lstSteps) {
									lhmSteps = new LinkedHashMap<>();
									for (Map.Entry<String, Object> eStep : mStep.entrySet()) {
										// the step's test data is kept under "data"
										if (KeyMappingConstants.getMappedName("TEST DATA")
												.equalsIgnoreCase(eStep.getKey())) {
											lhmSteps.put("data", eStep.getValue());
										}
										if (KeyMappingConstants.getMappedName("OR")
												.equalsIgnoreCase(eStep.getKey())) {
											lhmSteps.put(KeyMappingConstants.getExtendedMappedName("OR"),
													eStep.getValue());
										} else if (KeyMappingConstants.getMappedName("TEST DATA")
												.equalsIgnoreCase(eStep.getKey())) {
											// already stored under "data"
										} else if ("controlflow".equalsIgnoreCase(eStep.getKey())) {
											lhmSteps.put("controlFlow", eStep.getValue());
										} else {
											lhmSteps.put(eStep.getKey(), eStep.getValue());
										}
									}
									// The repository id is built from the OR, PAGE and ELEMENT REF
									// values, looked up by their extended names, and those three
									// keys are then removed so only objectRepositoryId remains.
									lhmSteps.put("objectRepositoryId",
											buildObjectRepositoryId(
													(String) lhmSteps
															.get(KeyMappingConstants.getExtendedMappedName("OR")),
													(String) lhmSteps.get(KeyMappingConstants.getExtendedMappedName("PAGE")),
													(String) lhmSteps.get(
															KeyMappingConstants.getExtendedMappedName("ELEMENT REF"))));
									lhmSteps.remove(KeyMappingConstants.getExtendedMappedName("OR"));
									lhmSteps.remove(KeyMappingConstants.getExtendedMappedName("PAGE"));
									lhmSteps.remove(KeyMappingConstants.getExtendedMappedName("ELEMENT REF"));
									fillMissingFields(lhmSteps, stepFields, "value");
									jaSteps.add(lhmSteps);
								}
							}

							// The name is also copied unchanged by the else branch above, so it
							// sits under both its source key and the extended name when these
							// differ.
							if (KeyMappingConstants.getMappedName("TEST CASE NAME")
									.equalsIgnoreCase(eTestCase.getKey())) {
								jTestCase.put(KeyMappingConstants.getExtendedMappedName("TEST CASE NAME"),
										eTestCase.getValue());
							}
						}
						jTestCase.put(KeyMappingConstants.getExtendedMappedName("TEST STEPS"), jaSteps);
						// ID and TC ID are set again after the loop, so both always hold
						// <site>_<id> whatever order the keys came in.
						jTestCase.put(KeyMappingConstants.getExtendedMappedName("ID"), siteName + "_" + testcaseId);
						jTestCase.put(KeyMappingConstants.getExtendedMappedName("TC ID"), siteName + "_" + testcaseId);
						// title and repo are always reset to null, overriding any values from the
						// file.
						jTestCase.put("title", null);
						jTestCase.put("repo", null);
						fillMissingFields(jTestCase, testCaseFields);
						// A test case is kept only if some scenario group names its TC ID,
						// compared ignoring case: login_TC01 matches LOGIN_tc01. A test case in
						// several groups is simply put again under the same key.
						for (List<String> testCase : testCaseGroups) {
							for (String tc : testCase) {
								if (tc.equalsIgnoreCase(
										jTestCase.get(KeyMappingConstants.getExtendedMappedName("TC ID")).toString())) {
									jTestCases.put(siteName + "_" + testcaseId, jTestCase);
								}
							}
						}
					}
				}
			}
			return jTestCases;
		} catch (IOException ex) {
			logger.error("Exception while reading Testcases", ex);
		}
		return null;
	}

	/**
	 * Joins repository, page and element with dots, the same form as the ids from
	 * loadObjectRepository: Shop, Home and search give Shop.Home.search. Null, empty and the
	 * reserved names Custom, Service and DirectRef in any case come back unchanged without page or
	 * element; a null page or element is joined as the text null.
	 */
	private static String buildObjectRepositoryId(String repoName, String page, String elementRef) {
		if (repoName == null || repoName.isEmpty() || repoName.equalsIgnoreCase("Custom")
				|| repoName.equalsIgnoreCase("Service") || repoName.equalsIgnoreCase("DirectRef")) {
			return repoName;
		}

		return repoName + "." + page + "." + elementRef;
	}

	/**
	 * Maps SCENARIOS_<id> to the test case list of each scenario in scenarios.<format> that a
	 * runnable suite referenced, recording each list in testCaseGroups for loadTestCases, then
	 * adds the ad hoc scenarios. A missing file or a file without a scenario list returns null
	 * before any ad hoc scenario is added, so testCaseGroups then gets nothing from this call.
	 */
	private static Object loadScenarioTestCases() {
		if (ValueUtils.anyBlank(tcmPath) || !Paths.get(tcmPath).toFile().isDirectory()) {
			return null;
		}
		Path p = Paths.get(tcmPath, "scenarios." + fileFormat);
		if (!p.toFile().exists()) {
			return null;
		}
		try {
			Yaml yaml = new Yaml();
			LinkedHashMap<String, Object> yScenarios;
			if (fileFormat.equalsIgnoreCase("json")) {
				yScenarios = yaml.loadAs(readJsonFile(p), LinkedHashMap.class);
			} else {
				yScenarios = yaml.loadAs(Files.newInputStream(p), LinkedHashMap.class);
			}
			if (!(yScenarios.get(KeyMappingConstants.getMappedName("SCENARIOS")) instanceof List)) {
				return null;
			}
			List<Map<String, Object>> lScenarios = (List<Map<String, Object>>) yScenarios
					.get(KeyMappingConstants.getMappedName("SCENARIOS"));
			LinkedHashMap<String, Map<String, Object>> mScenariosTestCases = new LinkedHashMap<>();
			for (Map<String, Object> mSuite : lScenarios) {
				LinkedHashMap<String, Object> mScenaionTestCase = new LinkedHashMap<>();
				String scenarioId = null;
				for (Map.Entry<String, Object> eSuite : mSuite.entrySet()) {
					if (KeyMappingConstants.getMappedName("ID").equalsIgnoreCase(eSuite.getKey())) {
						scenarioId = (String) eSuite.getValue();
					} else if (KeyMappingConstants.getMappedName("TEST CASES").equalsIgnoreCase(eSuite.getKey())) {
						List lst = (List) eSuite.getValue();
						// The list is kept under the mapped source TEST CASES name, the same key
						// used to read it back below.
						mScenaionTestCase.put(KeyMappingConstants.getMappedName("TEST CASES"), lst);
					}
				}
				// Matches SCENARIOS_ plus the scenario id against the ids collected from suites,
				// ignoring case; the output key keeps the id's own case.
				for (String scn : scenarioIds) {
					if (("SCENARIOS_" + scenarioId).equalsIgnoreCase(scn)) {
						testCaseGroups
								.add((List<String>) mScenaionTestCase.get(KeyMappingConstants.getMappedName("TEST CASES")));
						mScenariosTestCases.put("SCENARIOS_" + scenarioId, mScenaionTestCase);
					}
				}
			}
			if (!adhocScenarios.isEmpty()) {
				// Example: ad hoc entry 1 holding TC1,TC2 becomes SCENARIOS_1 with [TC1, TC2]. The
				// ids are split on commas without trimming.
				for (String s : adhocScenarios.keySet()) {
					String lst = (String) adhocScenarios.get(s);
					List<String> testCases = new ArrayList<String>();
					String[] cases = lst.split(",");
					for (int i = 0; i < cases.length; i++) {
						testCases.add(cases[i]);
					}
					LinkedHashMap<String, Object> mScenaionTestCase = new LinkedHashMap<>();
					mScenaionTestCase.put(KeyMappingConstants.getMappedName("TEST CASES"), testCases);
					mScenariosTestCases.put("SCENARIOS_" + s, mScenaionTestCase);
					testCaseGroups.add(testCases);

				}
			}
			return mScenariosTestCases;
		} catch (IOException e) {
			logger.error("Exception while reading Scenario TestCases", e);
		}
		return null;
	}



	/**
	 * Maps execution names of runnable suites (run is Y in any case) to a browsers list holding
	 * the text after the first underscore of a config id. A semicolon string or a list expands
	 * into one <suite>_<browser> entry per id, while a plain string stays under the suite name.
	 * Any exception, such as an id without an underscore, is logged and the whole result becomes
	 * null.
	 */
	private static Object loadExecutionBrowserMap() {
		if (ValueUtils.anyBlank(tcmPath) || !Paths.get(tcmPath).toFile().isDirectory()) {
			return null;
		}
		try {
			Path p = Paths.get(tcmPath, "suites." + fileFormat);
			if (!p.toFile().exists()) {
				return null;
			}
			Yaml yaml = new Yaml();
			LinkedHashMap<String, Object> ySuites;
			if (fileFormat.equalsIgnoreCase("json")) {

				ySuites = yaml.loadAs(readJsonFile(p), LinkedHashMap.class);
			} else {
				ySuites = yaml.loadAs(Files.newInputStream(p), LinkedHashMap.class);
			}
			if (!(ySuites.get("suites") instanceof List)) {
				return null;
			}
			List<Map<String, Object>> lSuites = (List<Map<String, Object>>) ySuites.get("suites");
			LinkedHashMap<String, Map<String, Object>> jExecutions = new LinkedHashMap<>();
			for (Map<String, Object> mSuite : lSuites) {
				LinkedHashMap<String, Object> jSuiteScenarios = new LinkedHashMap<>();
				if (null == mSuite.get(KeyMappingConstants.getMappedName("RUN"))) {
					continue;
				} else if (!mSuite.get(KeyMappingConstants.getMappedName("RUN")).toString().equalsIgnoreCase("Y")) {
					continue;
				}
				// Example: Login with CONFIG_chrome;CONFIG_firefox gives Login_chrome with
				// [chrome] and Login_firefox with [firefox].
				if (mSuite.get(KeyMappingConstants.getMappedName("CONFIG")) instanceof String) {
					String strConfig = (String) mSuite.get(KeyMappingConstants.getMappedName("CONFIG"));
					if (strConfig.contains(";")) {
						String[] configs = strConfig.split(";");
						String browserName = null;
						for (String config : configs) {
							jSuiteScenarios = new LinkedHashMap<>();
							browserName = config.split("_")[1];
							List<Object> lst = new ArrayList<>();
							lst.add(browserName);
							jSuiteScenarios.put("browsers", lst);
							jExecutions.put((String) mSuite.get(KeyMappingConstants.getMappedName("TEST SUITE")) + "_"
									+ browserName, jSuiteScenarios);
						}
					} else {
						String browserName = ((String) mSuite.get(KeyMappingConstants.getMappedName("CONFIG")))
								.split("_")[1];
						List<Object> lst = new ArrayList<>();
						lst.add(browserName);
						jSuiteScenarios.put("browsers", lst);
						jExecutions.put((String) mSuite.get(KeyMappingConstants.getMappedName("TEST SUITE")),
								jSuiteScenarios);
					}

				} else if (mSuite.get(KeyMappingConstants.getMappedName("CONFIG")) instanceof List) {
					List<String> configs = (List<String>) mSuite.get(KeyMappingConstants.getMappedName("CONFIG"));
					String browserName = null;
					for (String config : configs) {
						jSuiteScenarios = new LinkedHashMap<>();
						browserName = config.split("_")[1];
						List<Object> lst = new ArrayList<>();
						lst.add(browserName);
						jSuiteScenarios.put("browsers", lst);
						jExecutions.put((String) mSuite.get(KeyMappingConstants.getMappedName("TEST SUITE")) + "_"
								+ browserName, jSuiteScenarios);
					}
				}
			}
			return jExecutions;
		} catch (Exception e) {
			logger.error("Exception while reading Suites", e);
		}
		return null;
	}

	/**
	 * Builds scenario records from scenarios.<format>, keyed SCENARIOS_<id>, keeping only those a
	 * runnable suite referenced through scenarioIds and, when Launcher has scenario labels, only
	 * those whose labels match. Ad hoc scenarios are appended without label filtering. An empty
	 * result throws CATSBaseException, so a build needs at least one selected scenario; a missing
	 * folder or file returns null instead.
	 */
	private static Object loadScenarios() throws CATSBaseException {
		if (ValueUtils.anyBlank(tcmPath) || !Paths.get(tcmPath).toFile().isDirectory()) {
			return null;
		}
		Path p = Paths.get(tcmPath, "scenarios." + fileFormat);
		if (!p.toFile().exists()) {
			return null;
		}
		try {
			Yaml yaml = new Yaml();
			LinkedHashMap<String, Object> yScenarios;
			if (fileFormat.equalsIgnoreCase("json")) {
				yScenarios = yaml.loadAs(readJsonFile(p), LinkedHashMap.class);
			} else {
				yScenarios = yaml.loadAs(Files.newInputStream(p), LinkedHashMap.class);
			}
			Object o = yScenarios.get(KeyMappingConstants.getMappedName("SCENARIOS"));
			if (!(o instanceof List)) {
				logger.info("Invalid format, expected List for " + KeyMappingConstants.getMappedName("SCENARIOS"));
				return null;
			}
			List<Map<String, Object>> lScenarios = (List<Map<String, Object>>) o;
			LinkedHashMap<String, Map<String, Object>> jExecutions = new LinkedHashMap<>();
			for (Map<String, Object> mSuite : lScenarios) {
				LinkedHashMap<String, Object> mScenario = new LinkedHashMap<>();
				String scenarioId = null;
				for (Map.Entry<String, Object> eSuite : mSuite.entrySet()) {
					if (KeyMappingConstants.getMappedName("ID").equalsIgnoreCase(eSuite.getKey())) {
						scenarioId = (String) eSuite.getValue();
						mScenario.put(KeyMappingConstants.getExtendedMappedName("ID"), eSuite.getValue());
					} else if (KeyMappingConstants.getMappedName("SCENARIO VARIABLES")
							.equalsIgnoreCase(eSuite.getKey())) {
						mScenario.put(KeyMappingConstants.getExtendedMappedName("SCENARIO VARIABLES"),
								eSuite.getValue());
					} else if (KeyMappingConstants.getMappedName("TEST DATA KEY").equalsIgnoreCase(eSuite.getKey())) {
						mScenario.put(KeyMappingConstants.getExtendedMappedName("TEST DATA KEY"), eSuite.getValue());
					} else if (KeyMappingConstants.getMappedName("TEST CASES").equalsIgnoreCase(eSuite.getKey())) {
						mScenario.put(KeyMappingConstants.getExtendedMappedName("TEST CASES"), eSuite.getValue());
					} else if (KeyMappingConstants.getMappedName("LABELS").equalsIgnoreCase(eSuite.getKey())) {
						mScenario.put(KeyMappingConstants.getExtendedMappedName("LABELS"), eSuite.getValue());
					} else {
						mScenario.put(eSuite.getKey(), eSuite.getValue());
					}
				}

				boolean valid = true;
				// scenarioId, priority and fileName are always overwritten, with null, 1 and null.
				mScenario.put("scenarioId", null);
				mScenario.put("priority", "1");
				mScenario.put("fileName", null);
				if (!mScenario.containsKey(KeyMappingConstants.getExtendedMappedName("TEST DATA KEY"))) {
					mScenario.put(KeyMappingConstants.getExtendedMappedName("TEST DATA KEY"), null);
				}
				// With command-line scenario labels, a scenario without labels is skipped and one
				// with labels must pass matchesScenarioLabels, which reads them as one string
				// split on semicolons.
				if (Launcher.getScenarioLabels() != null) {
					if (mScenario.get(KeyMappingConstants.getExtendedMappedName("LABELS")) != null)
						valid = matchesScenarioLabels(
								mScenario.get(KeyMappingConstants.getExtendedMappedName("LABELS")).toString());
					else {
						continue;
					}

				}
				if (!valid) {
					continue;
				}
				mScenario.remove(KeyMappingConstants.getMappedName("TEST CASES"));
				fillMissingFields(mScenario, scenarioFields);
				// Same case-insensitive SCENARIOS_<id> match as loadScenarioTestCases; the
				// record's own id keeps the bare id without the prefix.
				for (String scn : scenarioIds) {
					if (("SCENARIOS_" + mScenario.get(KeyMappingConstants.getExtendedMappedName("ID")).toString())
							.equalsIgnoreCase(scn)) {
						jExecutions.put("SCENARIOS_" + scenarioId, mScenario);
					}
				}
			}

			if (!adhocScenarios.isEmpty()) {
				for (String s : adhocScenarios.keySet()) {
					LinkedHashMap<String, Object> mScenario = new LinkedHashMap<>();
					// Ad hoc records carry the prefix in their id and keep their test cases as the
					// raw comma string.
					mScenario.put(KeyMappingConstants.getExtendedMappedName("ID"), "SCENARIOS_" + s);
					mScenario.put(KeyMappingConstants.getExtendedMappedName("TEST CASES"), adhocScenarios.get(s));
					mScenario.put("scenarioId", null);
					mScenario.put("priority", "1");
					mScenario.put("fileName", null);
					fillMissingFields(mScenario, scenarioFields);
					mScenario.remove(KeyMappingConstants.getMappedName("TEST CASES"));
					jExecutions.put("SCENARIOS_" + s, mScenario);

				}
			}
			// Raised whenever the map is empty, whether or not labels were given.
			if (jExecutions.isEmpty()) {
				throw new CATSBaseException("no valid scenario is passed for given label");
			}
			return jExecutions;
		} catch (IOException e) {
			logger.error("Exception while reading Scenarios");
		}
		return null;
	}
	/**
	 * Builds one execution record per runnable suite and config from suites.<format>. A suite
	 * passes when its scenarios value fits the mode, its run flag is Y, and, when Launcher
	 * supplies them, its batch and labels match. Configs given as a semicolon string or a list of
	 * several split the suite into <suite>_<browser> records; proxy-enabled configs get a
	 * sequential batch name; in BDD mode feature files, glue and tags are recorded per record.
	 * Throws if no suite passes; an I/O error is logged and gives null.
	 */
	private static Object loadExecutions() throws Exception {
		boolean flag = false;
		int count = 0;
		if (ValueUtils.anyBlank(tcmPath) || !Paths.get(tcmPath).toFile().isDirectory()) {
			return null;
		}
		Path p = Paths.get(tcmPath, "suites." + fileFormat);
		if (!p.toFile().exists()) {
			return null;
		}
		logger.info("TCM Path: " + tcmPath);
		try {
			LinkedHashMap<String, Object> ySuites = null;
			Yaml yaml = new Yaml();
			if (fileFormat.equalsIgnoreCase("json")) {
				ySuites = yaml.loadAs(readJsonFile(p), LinkedHashMap.class);
			} else {
				ySuites = yaml.loadAs(Files.newInputStream(p), LinkedHashMap.class);
			}
			if (!(ySuites.get("suites") instanceof List)) {
				return null;
			}
			List<Map<String, Object>> lSuites = (List<Map<String, Object>>) ySuites.get("suites");
			LinkedHashMap<String, Map<String, Object>> jExecutions = new LinkedHashMap<>();
			List<String> suiteList = new ArrayList<>();
			for (Map<String, Object> mSuite : lSuites) {
				// Every suite needs a scenarios entry here, since its text decides the mode: BDD
				// keeps only suites mentioning feature, other runs drop them.
				if ((Launcher.isBddExecution().booleanValue()) ? !mSuite.get("scenarios").toString().contains("feature")
						: mSuite.get("scenarios").toString().contains("feature")) {
					continue;
				}
				if (null == mSuite.get(KeyMappingConstants.getMappedName("RUN"))) {
					continue;
				} else if (!mSuite.get(KeyMappingConstants.getMappedName("RUN")).toString().equalsIgnoreCase("Y")) {
					continue;
				}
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
					if (KeyMappingConstants.getMappedName("TEST SUITE").equalsIgnoreCase(eSuite.getKey())) {
						suiteName = (String) eSuite.getValue();
						mExecution.put(KeyMappingConstants.getMappedName("TEST SUITE"), eSuite.getValue());
					} else if (KeyMappingConstants.getMappedName("LABELS").equalsIgnoreCase(eSuite.getKey())) {
						if (Launcher.isBddExecution()) {
							// In BDD mode a tag from Launcher replaces the suite labels as the tag
							// string, while the labels still feed suite label matching.
							if (Launcher.getTag() != null) {
								tagNames = Launcher.getTag();
							} else {
								tagNames = eSuite.getValue().toString();
							}
						}
						// Labels are split on semicolons without trimming or lower-casing, and
						// hasMatchingLabels compares them with lower-cased command labels, so they
						// must be written in lower case to match.
						labels = Arrays.asList(eSuite.getValue().toString().split(";"));
					} else if (KeyMappingConstants.getMappedName("SUITE VARIABLES")
							.equalsIgnoreCase(eSuite.getKey())) {
						if (Launcher.isBddExecution()) {
							if (eSuite.getValue().toString().contains("glue=")) {
								glueNames = eSuite.getValue().toString();
							}
						} else {
							mExecution.put(KeyMappingConstants.getExtendedMappedName("ENVIRONMENT VAR"),
									eSuite.getValue());
						}
					} else if ("batch".equalsIgnoreCase(eSuite.getKey())) {

						mExecution.put("batch", eSuite.getValue().toString().toLowerCase());
					} else if (KeyMappingConstants.getMappedName("CONFIG").equalsIgnoreCase(eSuite.getKey())) {
						// Browser configs from Launcher replace the suite's own: several stay a
						// list, a single one becomes its string.
						if (Launcher.getBrowserconfig() != null) {
							if (Launcher.getBrowserconfig().size() > 1) {
								mExecution.put(
										KeyMappingConstants.getMappedName("CONFIG").toLowerCase(),
										Launcher.getBrowserconfig());
							} else {
								mExecution.put(
										KeyMappingConstants.getMappedName("CONFIG").toLowerCase(),
										Launcher.getBrowserconfig().get(0).toString());
							}
						} else {
							mExecution.put(KeyMappingConstants.getMappedName("CONFIG").toLowerCase(),
									eSuite.getValue().toString());
						}

					} else if (!eSuite.getKey().equalsIgnoreCase("scenarios")) {
						mExecution.put(eSuite.getKey(), eSuite.getValue());
					}
				}
				// These two keys are dropped; the record's name is set further down instead.
				mExecution.remove("suitelables");
				mExecution.remove("testSuite");

				// batch filter
				if (Launcher.getBatches() != null) {
					// With a batch list from Launcher, a suite without a batch, or with one not in
					// the list after lower-casing, is skipped.
					if (mExecution.containsKey("batch")) {
						String batch = (String) mExecution.get("batch");

						if (!Launcher.getBatches().contains(batch.toLowerCase())) {
							continue;
						}

					} else {
						continue;
					}
				}
				// count only needs to be above zero at the end, so the extra increment on a label
				// match has no other effect.
				if (Launcher.getSuiteLabels() != null) {
					if (labels != null) {
						if (hasMatchingLabels(Launcher.getSuiteLabels(), labels)) {
							count++;
						} else {
							continue;
						}
					} else {
						continue;
					}
				}
				count++;
				mExecution.put("iteration", "1");
				mExecution.put("status", null);
				if (Launcher.isBddExecution()) {
					mExecution.put("name", suiteName);
				}
				// After this batch is at least an empty string, which the proxy handling below
				// relies on.
				fillMissingFields(mExecution, executionFields);

				if (mExecution.get("CONFIG".toLowerCase()) instanceof String) {
					// Example: CONFIG_chrome;CONFIG_firefox for suite Login gives records
					// Login_chrome and Login_firefox, each holding one config id, and adds
					// LOGIN_CHROME and LOGIN_FIREFOX to suiteList.
					String[] configs = ((String) mExecution.get("CONFIG".toLowerCase())).split(";");
					if (configs.length > 1) {
						for (int i = 0; i < configs.length; i++) {
							LinkedHashMap<String, Object> m = new LinkedHashMap<>(mExecution);
							m.put("CONFIG".toLowerCase(), configs[i]);
							m.put("name", suiteName + "_" + configs[i].split("_")[1]);
							suiteList.add((suiteName + "_" + configs[i].split("_")[1]).toUpperCase());
							jExecutions.put(suiteName + "_" + configs[i].split("_")[1], m);
							// For a proxy-enabled config, matched by exact id, the batch becomes
							// sequential: empty gives _CONFIG_chrome_SEQ, b1 gives _b1_SEQ, and a
							// name already containing SEQ is left. The record is already in
							// jExecutions, but as the same object it shows these changes. The new
							// name joins Launcher's batch list only when that list exists and is
							// non-empty.
							if (proxyEnabledConfigs.contains(m.get("CONFIG".toLowerCase()))) {
								if (m.get("batch").toString().isEmpty()) {
									m.put("batch", "_" + m.get("CONFIG".toLowerCase()) + "_SEQ");
									if (Launcher.getBatches() != null && !Launcher.getBatches().isEmpty()) {
										Launcher.getBatches().add(m.get("batch").toString());
									}
								} else {
									if (!m.get("batch").toString().contains("SEQ")) {
										m.put("batch", "_" + m.get("batch") + "_SEQ");
										if (Launcher.getBatches() != null && !Launcher.getBatches().isEmpty()) {
											Launcher.getBatches().add(m.get("batch").toString());
										}
									}
								}

							}
							if (Launcher.isBddExecution()) {
								featureFileNames.put(suiteName + "_" + configs[i].split("_")[1], fileNames);
								if (glueNames != null) {
									// Example: glue=com.example.steps;env=qa;region=eu records
									// com.example.steps as glue and stores env=qa;region=eu as
									// environment variables; when glue is the last entry a
									// trailing semicolon remains, e.g. env=qa;.
									StringBuilder env = new StringBuilder();
									String[] suiteVariable = glueNames.toString().split(";");

									for (int j = 0; j < suiteVariable.length; j++) {
										if (suiteVariable[j].contains("glue=")) {
											gluePresent = true;
											// glue is given as glue=<package>
											String[] glueValue = suiteVariable[j].split("=");
											if (glueValue.length > 0) {
												executionGlues.put(suiteName + "_" + configs[i].split("_")[1],
														glueValue[1].trim());
											}
										} else {
											if (j < suiteVariable.length - 1) {
												env.append(suiteVariable[j]).append(";");
											} else {
												env.append(suiteVariable[j]);
											}
										}
									}
									m.put(
											KeyMappingConstants.getExtendedMappedName(
													"ENVIRONMENT VAR"),
											env.toString().trim());
								}
								// Tags are recorded only when they contain '@'. In BDD mode
								// Launcher.getTag() overrides the suite labels.
								if (tagNames != null) {
									if (tagNames.contains("@")) {
										executionTags.put(suiteName + "_" + configs[i].split("_")[1], tagNames);

									}
								}
							}
						}
					} else {
						// A single config gives one record under the plain suite name.
						mExecution.put("name", suiteName);
						if (proxyEnabledConfigs.contains(mExecution.get("CONFIG".toLowerCase()))) {
							if (mExecution.get("batch").toString().isEmpty()) {
								mExecution.put("batch", "_" + mExecution.get("CONFIG".toLowerCase()) + "_SEQ");
								if (Launcher.getBatches() != null && !Launcher.getBatches().isEmpty()) {
									Launcher.getBatches().add(mExecution.get("batch").toString());
								}
							} else {
								if (!mExecution.get("batch").toString().contains("SEQ")) {
									mExecution.put("batch", "_" + mExecution.get("batch") + "_SEQ");
									if (Launcher.getBatches() != null && !Launcher.getBatches().isEmpty()) {
										Launcher.getBatches().add(mExecution.get("batch").toString());
									}
								}
							}
						}
						suiteList.add(suiteName.toUpperCase());
						jExecutions.put(suiteName, mExecution);
						if (Launcher.isBddExecution()) {
							featureFileNames.put(suiteName, fileNames);
							if (glueNames != null) {
								StringBuilder env = new StringBuilder();
								String[] suiteVariable = glueNames.toString().split(";");

								for (int j = 0; j < suiteVariable.length; j++) {
									if (suiteVariable[j].contains("glue=")) {
										gluePresent = true;
										// glue is given as glue=<package>
										String[] glueValue = suiteVariable[j].split("=");
										if (glueValue.length > 0) {
											executionGlues.put(suiteName, glueValue[1].trim());
										}
									} else {
										if (j < suiteVariable.length - 1) {
											env.append(suiteVariable[j]).append(";");
										} else {
											env.append(suiteVariable[j]);
										}
									}
								}
								mExecution.put(KeyMappingConstants.getExtendedMappedName("ENVIRONMENT VAR"),
										env.toString().trim());
							}
							if (tagNames != null) {
								if (tagNames.contains("@")) {
									executionTags.put(suiteName, tagNames);
								}
							}
						}

					}
				} else if (mExecution.get("CONFIG".toLowerCase()) instanceof List) {
					List<String> lst = (List) mExecution.get("CONFIG".toLowerCase());
					if (lst.size() > 1) {
						for (String str : lst) {
							LinkedHashMap<String, Object> m = new LinkedHashMap<>(mExecution);
							m.put("CONFIG".toLowerCase(), str);
							m.put("name", suiteName + "_" + str.split("_")[1]);
							suiteList.add((suiteName + "_" + str.split("_")[1]).toUpperCase());
							jExecutions.put(suiteName + "_" + str.split("_")[1], m);
							if (proxyEnabledConfigs.contains(m.get("CONFIG".toLowerCase()))) {
								if (m.get("batch").toString().isEmpty()) {
									m.put("batch", "_" + m.get("CONFIG".toLowerCase()) + "_SEQ");
									if (Launcher.getBatches() != null && !Launcher.getBatches().isEmpty()) {
										Launcher.getBatches().add(m.get("batch").toString());
									}
								} else {
									if (!m.get("batch").toString().contains("SEQ")) {
										m.put("batch", "_" + m.get("batch") + "_SEQ");
										if (Launcher.getBatches() != null && !Launcher.getBatches().isEmpty()) {
											Launcher.getBatches().add(m.get("batch").toString());
										}
									}
								}

							}
							if (Launcher.isBddExecution()) {
								featureFileNames.put(suiteName + "_" + str.split("_")[1], fileNames);
								if (glueNames != null) {
									StringBuilder env = new StringBuilder();
									String[] suiteVariable = glueNames.toString().split(";");
									for (int j = 0; j < suiteVariable.length; j++) {
										if (suiteVariable[j].contains("glue=")) {
											gluePresent = true;
											// glue is given as glue=<package>
											String[] glueValue = suiteVariable[j].split("=");
											if (glueValue.length > 0) {
												executionGlues.put(suiteName + "_" + str.split("_")[1],
														glueValue[1].trim());
											}
										} else {
											if (j < suiteVariable.length - 1) {
												env.append(suiteVariable[j]).append(";");
											} else {
												env.append(suiteVariable[j]);
											}
										}
									}

									m.put(
											KeyMappingConstants.getExtendedMappedName(
													"ENVIRONMENT VAR"),
											env.toString().trim());
								}
								if (tagNames != null) {
									if (tagNames.contains("@")) {
										executionTags.put(suiteName + "_" + str.split("_")[1], tagNames);
									}
								}
							}
						}
					} else {
						// One id: a single record copied from mExecution under the plain suite
						// name.
						LinkedHashMap<String, Object> m = new LinkedHashMap<>(mExecution);
						if (proxyEnabledConfigs.contains(m.get("CONFIG".toLowerCase()))) {
							if (m.get("batch").toString().isEmpty()) {
								m.put("batch", "_" + m.get("CONFIG".toLowerCase()) + "_SEQ");
								if (Launcher.getBatches() != null && !Launcher.getBatches().isEmpty()) {
									Launcher.getBatches().add(m.get("batch").toString());
								}
							} else {
								if (!m.get("batch").toString().contains("SEQ")) {
									m.put("batch", "_" + m.get("batch") + "_SEQ");
									if (Launcher.getBatches() != null && !Launcher.getBatches().isEmpty()) {
										Launcher.getBatches().add(m.get("batch").toString());
									}
								}
							}
						}
						m.put("CONFIG".toLowerCase(), lst.get(0));
						m.put("name", suiteName);
						suiteList.add(suiteName.toUpperCase());
						jExecutions.put(suiteName, m);
						if (Launcher.isBddExecution()) {
							featureFileNames.put(suiteName, fileNames);
							if (glueNames != null) {
								StringBuilder env = new StringBuilder();
								String[] suiteVariable = glueNames.toString().split(";");
								for (int j = 0; j < suiteVariable.length; j++) {
									if (suiteVariable[j].contains("glue=")) {
										gluePresent = true;
										// glue is given as glue=<package>
										String[] glueValue = suiteVariable[j].split("=");
										if (glueValue.length > 0) {
											executionGlues.put(suiteName, glueValue[1].trim());
										}
									} else {
										if (j < suiteVariable.length - 1) {
											env.append(suiteVariable[j]).append(";");
										} else {
											env.append(suiteVariable[j]);
										}
									}
								}
								m.put(KeyMappingConstants.getExtendedMappedName("ENVIRONMENT VAR"),
										env.toString().trim());
							}

							if (tagNames != null) {
								if (tagNames.contains("@")) {
									executionTags.put(suiteName, tagNames);
								}
							}
						}
					}
				}
			}
			// In BDD mode the step definition package is fixed and the upper-cased execution names
			// go to GlobalUtil.data.
			if (Launcher.isBddExecution()) {
				CATSBDDInputVO.setStepDef("cats.selenium.bdd.stepdef");
				GlobalUtil.data.setSuiteMapForBDD(suiteList);
			}
			if (count > 0) {
				flag = true;
			}
			// Thrown as a plain Exception, which the IOException catch below does not take, so it
			// reaches the caller of buildDataMap.
			if (!flag) {
				throw new Exception(
						"No runnable Executions Marked as Y in suites file marked at least one execution as Y");
			}
			return jExecutions;

		} catch (IOException e) {
			logger.error("Exception while reading Suites");
		}
		return null;

	}

	/**
	 * Returns the shared static map itself, not a copy, so callers see later additions and their
	 * changes reach it.
	 */
	public static Map<String, String> getExecutionTags() {
		return executionTags;
	}

	/**
	 * Returns the shared static map itself, not a copy.
	 */
	public static Map<String, String> getExecutionGlues() {
		return executionGlues;
	}

	/**
	 * Returns the shared static map itself, not a copy.
	 */
	public static Map<String, String> getFeatureFileNames() {
		return featureFileNames;
	}

	/**
	 * Maps each runnable suite's execution names to what it runs and, as a side effect, fills
	 * scenarioIds and adhocScenarios for the scenario loaders. A scenarios string starting with
	 * SCENARIOS_ in any case is kept as a one-element list and its comma-separated ids go to
	 * scenarioIds; one starting with TESTCASES_ goes under the TEST CASES key; any other string is
	 * taken as test case ids and becomes a numbered ad hoc scenario. Returns null on a missing
	 * folder, file or suite list, and on I/O errors.
	 */
	private static Object loadExecutionScenarioMap() {
		if (ValueUtils.anyBlank(tcmPath) || !Paths.get(tcmPath).toFile().isDirectory()) {
			return null;
		}

		try {
			File file = new File(tcmPath, "suites." + fileFormat);
			if (!file.exists()) {
				return null;
			}
			Yaml yaml = new Yaml();
			LinkedHashMap<String, Object> ySuites;
			if (fileFormat.equalsIgnoreCase("json")) {
				ySuites = yaml.loadAs(readJsonFile(Paths.get(tcmPath, "suites." + fileFormat)), LinkedHashMap.class);
			} else {
				ySuites = yaml.loadAs(Files.newInputStream(Paths.get(tcmPath, "suites." + fileFormat)),
						LinkedHashMap.class);
			}
			if (!(ySuites.get("suites") instanceof List)) {
				return null;
			}
			List<Map<String, Object>> lSuites = (List<Map<String, Object>>) ySuites.get("suites");
			LinkedHashMap<String, Map<String, Object>> mExecutionScenrios = new LinkedHashMap<>();
			int count = 0;
			for (Map<String, Object> mSuite : lSuites) {

				if (null == mSuite.get(KeyMappingConstants.getMappedName("RUN"))) {
					continue;
				} else if (!mSuite.get(KeyMappingConstants.getMappedName("RUN")).toString().equalsIgnoreCase("Y")) {
					continue;
				}

				LinkedHashMap<String, Object> mSuiteScenarios = new LinkedHashMap<>();

				// A scenario list is stored as given and does not add to scenarioIds; only the
				// string form does.
				if (mSuite.get(KeyMappingConstants.getMappedName("SCENARIOS")) instanceof List) {
					mSuiteScenarios.put(KeyMappingConstants.getExtendedMappedName("SCENARIOS"),
							mSuite.get(KeyMappingConstants.getMappedName("SCENARIOS")));
				} else {
					String scenarios = (String) mSuite.get(KeyMappingConstants.getMappedName("SCENARIOS"));
					List<Object> lScenarios = new LinkedList<>();
					if (mSuite.containsKey(KeyMappingConstants.getMappedName("SCENARIOS"))) {
						if (scenarios.toUpperCase().startsWith("SCENARIOS_")) {
							lScenarios.add(scenarios);
							// Ids are split on commas without trimming, so they must be written
							// without spaces to match later.
							List<String> scenar = Arrays.asList(scenarios.split(","));
							for (String scn : scenar) {
								scenarioIds.add(scn);
							}
							mSuiteScenarios.put(KeyMappingConstants.getExtendedMappedName("SCENARIOS"), lScenarios);
						} else if (scenarios.toUpperCase().startsWith("TESTCASES_")) {
							lScenarios.add(scenarios);
							mSuiteScenarios.put(KeyMappingConstants.getExtendedMappedName("TEST CASES"), lScenarios);

						} else {
							// Example: the first suite with TC1,TC2 gets SCENARIOS_1, and
							// adhocScenarios maps 1 to TC1,TC2. count is local, so each call
							// numbers from 1 again and overwrites the same keys.
							count++;
							autoScenarios = true;
							lScenarios.add("SCENARIOS_" + String.valueOf(count));
							mSuiteScenarios.put(KeyMappingConstants.getExtendedMappedName("SCENARIOS"), lScenarios);
							adhocScenarios.put(String.valueOf(count), scenarios);
						}
					} else {
						if (!mSuite.containsKey(KeyMappingConstants.getMappedName("SCENARIOS"))) {
							count++;
							lScenarios.add("SCENARIOS_" + count);
							mSuiteScenarios.put(KeyMappingConstants.getExtendedMappedName("SCENARIOS"), lScenarios);
							adhocScenarios.put("SCENARIOS_" + count, scenarios);
						}
					}

				}
				// Several config ids give one entry per <suite>_<part after the first underscore>,
				// all sharing the same mSuiteScenarios map; a single id keeps the suite name.
				if (mSuite.get(KeyMappingConstants.getMappedName("CONFIG")) instanceof List) {
					List<String> lstConfigIds = (List<String>) mSuite.get(KeyMappingConstants.getMappedName("CONFIG"));
					if (lstConfigIds.size() > 1) {
						for (String configId : lstConfigIds) {
							mExecutionScenrios.put((String) mSuite.get(KeyMappingConstants.getMappedName("TEST SUITE"))
									+ "_" + configId.split("_")[1], mSuiteScenarios);
						}
					} else {
						mExecutionScenrios.put((String) mSuite.get(KeyMappingConstants.getMappedName("TEST SUITE")),
								mSuiteScenarios);
					}
				} else {
					List<String> configs;
					if (Launcher.getBrowserconfig() != null) {
						configs = Launcher.getBrowserconfig();
					} else {
						// Without Launcher browser configs the suite's config is read under the
						// literal key config and split on semicolons.
						configs = Arrays.asList(((String) mSuite.get("CONFIG".toLowerCase())).split(";"));
					}
					if (configs.size() > 1) {
						for (int i = 0; i < configs.size(); i++) {
							mExecutionScenrios.put((String) mSuite.get(KeyMappingConstants.getMappedName("TEST SUITE"))
									+ "_" + configs.get(i).split("_")[1], mSuiteScenarios);
						}
					} else {
						mExecutionScenrios.put((String) mSuite.get(KeyMappingConstants.getMappedName("TEST SUITE")),
								mSuiteScenarios);
					}
				}
			}
			return mExecutionScenrios;
		} catch (IOException e) {
			logger.error("Exception while reading Suite Scenarios", e);
		}
		return null;
	}

	/**
	 * Builds config records keyed CONFIG_<key> from the top-level entries of configs.<format>. An
	 * entry whose key is the VIEWPORT name is stored as a viewport and gets no device; every other
	 * entry becomes the device map without any default key, with missing device fields as empty
	 * strings. Configs whose proxyEnable reads yes or y in any case are recorded in
	 * proxyEnabledConfigs. Returns null when the folder or file is missing or on an I/O error.
	 */
	public static Map<String, Map<String, Object>> loadConfigs() {
		if (ValueUtils.anyBlank(tcmPath) || !Paths.get(tcmPath).toFile().isDirectory()) {
			return null;
		}
		Path p = Paths.get(tcmPath, "configs." + fileFormat);
		if (!p.toFile().exists()) {
			return null;
		}
		try {
			LinkedHashMap<String, Map<String, Object>> mConfigs = null;
			Yaml yaml = new Yaml();

			if (fileFormat.equalsIgnoreCase("json") && p.toString().endsWith("json")) {
				mConfigs = yaml.loadAs(readJsonFile(p), LinkedHashMap.class);
			} else if (fileFormat.equalsIgnoreCase("yaml") && p.toString().endsWith("yaml")) {
				mConfigs = yaml
						.loadAs(FileUtils.readFileToString(p.toFile(), StandardCharsets.UTF_8), LinkedHashMap.class);
			}

			LinkedHashMap<String, Map<String, Object>> lhmConfigs = new LinkedHashMap<>();
			for (Map.Entry<String, Map<String, Object>> eConfig : mConfigs.entrySet()) {
				LinkedHashMap<String, Object> jConfig = new LinkedHashMap<>();
				LinkedHashMap<String, Object> jDevice = new LinkedHashMap<>();
				jConfig.put(KeyMappingConstants.getExtendedMappedName("ID"), "CONFIG_" + eConfig.getKey());
				if (KeyMappingConstants.getMappedName("VIEWPORT").equalsIgnoreCase(eConfig.getKey())) {
					jConfig.put(KeyMappingConstants.getExtendedMappedName("VIEWPORT"), eConfig.getValue());
				} else {
					for (Map.Entry<String, Object> configProperty : eConfig.getValue().entrySet()) {

						if (!configProperty.getKey().equalsIgnoreCase("default")) {
							jDevice.put(configProperty.getKey(), configProperty.getValue());
						}
					}

					fillMissingFields(jDevice, deviceFields);
					if (jDevice.get("proxyEnable").toString().equalsIgnoreCase("yes")
							|| jDevice.get("proxyEnable").toString().equalsIgnoreCase("y")) {
						proxyEnabledConfigs.add(jConfig.get(KeyMappingConstants.getExtendedMappedName("ID")).toString());
					}
					jConfig.put(KeyMappingConstants.getExtendedMappedName("DEVICE"), jDevice);
				}
				// services and sql default to null, the remaining keys such as device on a
				// viewport entry to empty strings.
				fillMissingFields(jConfig, configMandatoryKeys, "services", "sql");
				lhmConfigs.put("CONFIG_" + eConfig.getKey(), jConfig);
			}
			return lhmConfigs;
		} catch (IOException e) {
			logger.error("Exception in getConfigs - ", e);
		}
		return null;
	}

	/**
	 * Turns every <format> file under ormPath, searched recursively, into flat element records. A
	 * file's name without extension is the site, its top-level keys are pages, and each page maps
	 * element names to locator properties that are copied as they are. Files that are not a map at
	 * top level are logged and skipped; an I/O error is logged and the records gathered so far are
	 * returned. A blank or missing path gives an empty list.
	 */
	private static Object loadObjectRepository() {
		List<net.minidev.json.JSONObject> lstORM = new LinkedList<>();
		if (ValueUtils.anyBlank(ormPath) || !Paths.get(ormPath).toFile().isDirectory() || ormPath == null) {
			return lstORM;
		}
		logger.info("ORM Location: " + ormPath);
		if (!Paths.get(ormPath).toFile().exists())
			return lstORM;
		try (Stream<Path> filePaths = Files.walk(Paths.get(ormPath))) {
			List<Path> lstFilePaths = filePaths.filter(file -> Files.isRegularFile(file))
					.filter(filePath -> fileFormat.equalsIgnoreCase(FilenameUtils.getExtension(filePath.toString())))
					.collect(Collectors.toList());
			Yaml yaml = new Yaml();
			for (Path path : lstFilePaths) {
				Object ySiteData = null;
				String siteName = FilenameUtils.removeExtension(FilenameUtils.getName(path.toString()));
				if (fileFormat.equalsIgnoreCase("json") && path.toString().endsWith("json")) {
					ySiteData = yaml.load(readJsonFile(path));
				} else if (fileFormat.equalsIgnoreCase("yaml") && path.toString().endsWith("yaml")) {
					ySiteData = yaml.load(Files.newInputStream(path));
				}
				if (ySiteData instanceof Map) {
					LinkedHashMap<String, Object> mapPageObjects = (LinkedHashMap<String, Object>) ySiteData;
					for (Object oPage : mapPageObjects.entrySet()) {
						Map.Entry<?, ?> ePage = (Map.Entry<?, ?>) oPage;
						if (ySiteData instanceof Map) {
							LinkedHashMap<String, Map<String, Object>> mapPageElements = (LinkedHashMap<String, Map<String, Object>>) ePage
									.getValue();
							String pageName = (String) ePage.getKey();

							for (Map.Entry<String, Map<String, Object>> ePageObjects : mapPageElements.entrySet()) {
								LinkedHashMap<String, Object> mPageObject = new LinkedHashMap<>();
								String elementName = String.valueOf(ePageObjects.getKey());
								// Example: element search on page Home in shop.yaml gets id
								// shop.Home.search and keyName SHOP.HOME.SEARCH, the same id form
								// buildObjectRepositoryId produces for steps.
								mPageObject.put("id", (siteName + "." + pageName + "." + elementName));
								mPageObject.put("keyName",
										(siteName + "." + pageName + "." + elementName).toUpperCase());
								mPageObject.put("elementName", elementName);
								for (Map.Entry<String, Object> ePageElement : ePageObjects.getValue().entrySet()) {
									mPageObject.put(ePageElement.getKey(), ePageElement.getValue());
								}
								// Fill Missing
								fillMissingFields(mPageObject, objectRepositoryFields);
								lstORM.add(new net.minidev.json.JSONObject(mPageObject));
							}
							// A Custom record is appended after each page once the list holds any
							// record, so a first file with three non-empty pages adds three Custom
							// records.
							if (!lstORM.isEmpty()) {
								{
									LinkedHashMap<String, Object> mPageObject = new LinkedHashMap<>();
									mPageObject.put("id", "Custom");
									mPageObject.put("keyName", "CUSTOM");
									mPageObject.put("elementName", "");
									lstORM.add(new net.minidev.json.JSONObject(mPageObject));
								}
							}
						} else {
							logger.info("this yaml is not a valid ORM file");
						}
					}
				} else {
					logger.info("this yaml is not a valid ORM file");
				}
			}
		} catch (IOException ex) {
			logger.error("Exception while reading Object Repository", ex);
		}
		return lstORM;
	}

	/**
	 * Adds each mandatory key the map lacks: null when it is named in nullFields, an empty string
	 * otherwise. Keys already present are kept even when their value is null. Example: stepFields
	 * with nullFields value turn a step lacking value and action into value null and action empty.
	 */
	private static void fillMissingFields(Map<String, Object> map, String mandatoryFields[], String... nullFields) {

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
	 * Turns every <format> file under tdmPath, searched recursively, into test data records keyed
	 * 1, 2, 3 and so on by a counter running across all files; the result is a HashMap, so that
	 * order is not kept. Each file must be a list of maps: a DefaultHeader entry names the
	 * columns, and every other entry is a page whose values are a list matched to those columns by
	 * position or a map of key to value. Any exception, such as a list row before any header or
	 * longer than it, stops loading, logs only its message and returns the records made so far.
	 */
	static Object loadTestData() throws IOException {
		Yaml yaml = new Yaml();
		Map<String, Object> mapTestCaseData = new HashMap<String, Object>();
		if (ValueUtils.anyBlank(tdmPath) || !Paths.get(tdmPath).toFile().isDirectory() || tdmPath == null) {
			return mapTestCaseData;
		}
		logger.info("TDM location: " + tdmPath);
		if (!Paths.get(tdmPath).toFile().exists())
			return mapTestCaseData;
		try (Stream<Path> filePaths = Files.walk(Paths.get(tdmPath))) {
			List<Path> lstFilePaths = filePaths.filter(file -> Files.isRegularFile(file))
					.filter(filePath -> fileFormat.equalsIgnoreCase(FilenameUtils.getExtension(filePath.toString())))
					.collect(Collectors.toList());
			Object ySiteData = null;
			int key = 0;
			for (Path path : lstFilePaths) {
				if (fileFormat.equalsIgnoreCase("json") && path.toString().endsWith(".json")) {
					ySiteData = yaml.load(readJsonFile(path));
				} else if (fileFormat.equalsIgnoreCase("yaml") && path.toString().endsWith(".yaml")) {
					ySiteData = yaml.load(Files.newInputStream(path));
				}
				// The header is reset for each file and carries over to later rows of the same
				// file.
				List<String> lstDefaultKeys = null;
				String defaultKeyHeader = "DefaultHeader";

				if (ySiteData instanceof Map) {
					logger.info("this file is not a valid TDM file");

				} else if (ySiteData instanceof List) {

					List<Object> lstSiteData = (List<Object>) ySiteData;
					String siteName = FilenameUtils.removeExtension(FilenameUtils.getName(path.toString()));
					net.minidev.json.JSONObject jTestKeyData = null;
					int rowIndex = 0;
					for (Object oPage : lstSiteData) {
						// rowIndex is the 1-based position of the item in the file's list.
						rowIndex++;
						if (oPage instanceof List) {
							logger.info("Page Object has list of keyValues");

						} else if (oPage instanceof Map) {
							Map<String, Object> mPage = (Map<String, Object>) oPage;
							// Read before the loop so a header placed after the data keys of the
							// same map still applies to them.
							if (null != mPage.get(defaultKeyHeader)) {
								lstDefaultKeys = (List<String>) mPage.get(defaultKeyHeader);
							}
							for (Map.Entry<String, Object> ePage : mPage.entrySet()) {
								jTestKeyData = null;
								String pageName = ePage.getKey();
								if (defaultKeyHeader.equalsIgnoreCase(ePage.getKey())) {
									lstDefaultKeys = (List<String>) ePage.getValue();
								} else {
									// Example: in login.yaml an item DefaultHeader: [user, pass]
									// followed by an item valid: [alice, secret] gives
									// $login.valid.user$ = alice at row 2, column 0, and
									// $login.valid.pass$ = secret at column 1.
									String dataKeyPrefix = "$" + siteName + "." + pageName + ".";
									if (ePage.getValue() instanceof List) {
										List<String> lstKeyValues = (List<String>) ePage.getValue();
										for (int indx = 0; indx < lstKeyValues.size(); indx++) {
											// A null header column skips that value.
											if (null != lstDefaultKeys.get(indx)) {
												jTestKeyData = new net.minidev.json.JSONObject();
												jTestKeyData.put("id",
														dataKeyPrefix + lstDefaultKeys.get(indx) + "$");
												jTestKeyData.put("keyName",
														(dataKeyPrefix + lstDefaultKeys.get(indx) + "$")
																.toUpperCase());
												jTestKeyData.put("dataValue", lstKeyValues.get(indx));
												jTestKeyData.put("rowIndex", rowIndex);
												jTestKeyData.put("colIndex", indx);
												jTestKeyData.put("sheetName", siteName);
												fillMissingFields(jTestKeyData, testDataFields);
												key++;
												mapTestCaseData.put(String.valueOf(key), jTestKeyData);
											}
										}

									} else if (ePage.getValue() instanceof Map) {
										Map<String, Object> mDataKVs = (Map<String, Object>) ePage.getValue();
										int indx = 0;
										for (Map.Entry<?, ?> eDataKV : mDataKVs.entrySet()) {
											jTestKeyData = new net.minidev.json.JSONObject();
											jTestKeyData.put("id", dataKeyPrefix + eDataKV.getKey() + "$");
											jTestKeyData.put("keyName",
													(dataKeyPrefix + eDataKV.getKey() + "$").toUpperCase());
											jTestKeyData.put("dataValue", eDataKV.getValue().toString());
											jTestKeyData.put("rowIndex", rowIndex);
											jTestKeyData.put("colIndex", indx++);
											jTestKeyData.put("sheetName", siteName);
											fillMissingFields(jTestKeyData, testDataFields);
											key++;
											mapTestCaseData.put(String.valueOf(key), jTestKeyData);
										}
									}

								}

							}
						}
					}
				}
			}
		} catch (Exception ex) {
			logger.error(ex.getMessage());
		}
		return mapTestCaseData;
	}

	/**
	 * Expands each runnable suite into one record per scenario test case, using the scenarios and
	 * scenarioTestcaseMap entries already in jsonData. Suites pass when run is Y or Yes in any
	 * case and, when Launcher gives them, their labels and batch match. Here the suite's config
	 * must be a semicolon-separated string unless Launcher supplies browser configs; several
	 * configs give one set of records per <suite>_<browser>.
	 */
	private static Object loadExecutionInstances() {
		try {

			if (ValueUtils.anyBlank(tcmPath) || !Paths.get(tcmPath).toFile().isDirectory()) {
				return null;
			}

			File file = new File(tcmPath, "suites." + fileFormat);
			if (!file.exists()) {
				return null;
			}

			Yaml yaml = new Yaml();
			LinkedHashMap<String, Object> ySuites;

			if (fileFormat.equalsIgnoreCase("json")) {
				ySuites = yaml.loadAs(readJsonFile(Paths.get(tcmPath, "suites." + fileFormat)), LinkedHashMap.class);
			} else {
				ySuites = yaml.loadAs(Files.newInputStream(Paths.get(tcmPath, "suites." + fileFormat)),
						LinkedHashMap.class);
			}

			List<Map<String, Object>> lSuites = (List<Map<String, Object>>) ySuites.get("suites");
			LinkedHashMap<String, Map<String, Object>> rootExecutionInstances = new LinkedHashMap<>();
			Map<String, Object> mScenarioTestCases = (Map) jsonData.get("scenarioTestcaseMap");
			Map<String, Object> mScenarios = (Map) jsonData.get(KeyMappingConstants.getExtendedMappedName("SCENARIOS"));
			int cntrExctnInstance = 0;
			List<LinkedHashMap<String, Map<String, Object>>> setdate = new ArrayList<LinkedHashMap<String, Map<String, Object>>>();
			for (Map<String, Object> mSuite : lSuites) {
				List<String> labels = null;
				String batch = "";

				if (!"Y".equalsIgnoreCase((String) mSuite.get(KeyMappingConstants.getMappedName("RUN")))
						&& !"Yes".equalsIgnoreCase((String) mSuite.get(KeyMappingConstants.getMappedName("RUN")))) {
					continue;
				}

				if (Launcher.getSuiteLabels() != null) {
					if (mSuite.containsKey(KeyMappingConstants.getMappedName("LABELS"))) {
						labels = new ArrayList<String>(
								Arrays.asList(((String) mSuite.get(KeyMappingConstants.getMappedName("LABELS")))
										.split(";")));

					}
					if (labels != null) {
						if (hasMatchingLabels(Launcher.getSuiteLabels(), labels)) {

						} else {
							continue;
						}
					} else {
						continue;
					}
				}

				// batch filter for execution instances
				if (Launcher.getBatches() != null) {
					if (mSuite.containsKey("batch")) {
						batch = mSuite.get("batch").toString();
					}

					if (batch.equalsIgnoreCase("")
							|| !(Launcher.getBatches().contains(batch.toLowerCase()))) {
						continue;
					}
				}
				List<String> configs;
				if (Launcher.getBrowserconfig() != null) {
					configs = Launcher.getBrowserconfig();
				} else {
					configs = Arrays.asList(
							((String) mSuite.get(KeyMappingConstants.getMappedName("CONFIG"))).split(";"));
				}
				if (configs.size() > 1) {
					for (int i = 0; i < configs.size(); i++) {
						mSuite.replace(KeyMappingConstants.getExtendedMappedName("CONFIG"), configs.get(i));
						final String suiteName = (String) mSuite
								.get(KeyMappingConstants.getMappedName("TEST SUITE")) + "_"
								+ configs.get(i).split("_")[1];
						// Each call numbers from 1 because the counter is passed by value; the
						// keys become unique when the results are renumbered below.
						setdate.add(buildExecutionInstances(mSuite, cntrExctnInstance, mScenarios, mScenarioTestCases,
								suiteName));
					}
				} else {
					final String suiteName = (String) mSuite.get(KeyMappingConstants.getMappedName("TEST SUITE"));
					setdate.add(buildExecutionInstances(mSuite, cntrExctnInstance, mScenarios, mScenarioTestCases,
							suiteName));
				}

			}
			int count = 0;
			// Example: two suites giving 2 and 3 instances end up under keys 1 to 5 in suite
			// order.
			for (LinkedHashMap<String, Map<String, Object>> data : setdate) {
				for (Map.Entry<String, Map<String, Object>> values : data.entrySet()) {
					count = count + 1;
					rootExecutionInstances.put(String.valueOf(count), values.getValue());
				}
			}

			return rootExecutionInstances;
		} catch (IOException e) {
			logger.error("Exception while reading Execution Instances", e);
		}
		return null;
	}

	/**
	 * Reads a JSON file as one string for the YAML parser, which takes JSON as flow-style YAML.
	 * Each line is trimmed and the lines are joined with no separator, then JSON escape sequences
	 * such as \" and \n are turned into the characters they stand for before parsing.
	 */
	private static String readJsonFile(Path p) throws IOException {
		StringBuilder sb = new StringBuilder();
		List<String> strm = FileUtils.readLines(p.toFile(), StandardCharsets.UTF_8);
		strm.forEach(l -> {
			sb.append(l.trim());
		});
		return StringEscapeUtils.unescapeJson(sb.toString());
	}

	/**
	 * Creates the instance records of one suite, keyed from cntrExctnInstance plus 1 upward. A
	 * scenarios value containing SCENARIOS_ is read as comma-separated scenario ids, each expanded
	 * to its test cases from mScenarioTestCases together with the scenario's dataKey; any other
	 * value is a list of test case ids run as numbered scenario SCENARIOS_<n>. The value is cast
	 * to a string, so it must be one here.
	 */
	private static LinkedHashMap<String, Map<String, Object>> buildExecutionInstances(Map<String, Object> mSuite,
			int cntrExctnInstance, Map<String, Object> mScenarios, Map<String, Object> mScenarioTestCases,
			String suiteName) {

		LinkedHashMap<String, Map<String, Object>> rootExecutionInstances = new LinkedHashMap<>();
		List<String> lstScenarioNames = null;
		if (mSuite.get(KeyMappingConstants.getMappedName("SCENARIOS")) instanceof List) {
			lstScenarioNames = (List<String>) mSuite.get(KeyMappingConstants.getMappedName("SCENARIOS"));
		} else if (mSuite.get(KeyMappingConstants.getMappedName("SCENARIOS")) instanceof String) {
			lstScenarioNames = new ArrayList<String>();
			lstScenarioNames.add((String) mSuite.get(KeyMappingConstants.getMappedName("SCENARIOS")));
		}
		List<String> lstTestCases1 = null;
		// With autoScenarios set, the name list becomes the single placeholder SCN, so the test
		// case ids are emitted once under SCENARIOS_1.
		if (!((String) mSuite.get(KeyMappingConstants.getMappedName("SCENARIOS"))).contains("SCENARIOS_")) {
			if (autoScenarios) {
				lstScenarioNames.clear();
				lstScenarioNames.add("SCN");
			}

			lstTestCases1 = Arrays.asList(((String) mSuite.get(KeyMappingConstants.getMappedName("SCENARIOS")))
					.split(","));
		}

		int indxScenario = 0;
		int indxTestCase = 0;
		// Example: SCENARIOS_A,SCENARIOS_B with A holding T1,T2 and B holding T3 gives three
		// records with scn_phy_seq 1, 1, 2 and tc_phy_seq 1, 2, 3, since the test case counter
		// runs across scenarios; scn_tc_exe_seq repeats tc_phy_seq.
		for (String scenarioName : lstScenarioNames) {
			lstScenarioNames = Arrays.asList(scenarioName.split(","));
			for (String scenarioName1 : lstScenarioNames) {
				indxScenario++;
				if (scenarioName1.contains("SCENARIOS_")) {

					Map<String, Object> mScenarioTestCase = (Map<String, Object>) mScenarioTestCases
							.get(scenarioName1);
					Map<String, Object> mScenario = (Map<String, Object>) mScenarios.get(scenarioName1);
					List<String> lstTestCases = null;

					// A scenario missing from either map yields no test cases or a null data key
					// rather than an error; the list is read under the extended TEST CASES name.
					if (null != mScenarioTestCase
							&& mScenarioTestCase.containsKey(KeyMappingConstants.getExtendedMappedName("TEST CASES"))) {
						lstTestCases = (List<String>) mScenarioTestCase
								.get(KeyMappingConstants.getExtendedMappedName("TEST CASES"));
					}
					String testDataKey = null;
					if (null != mScenario && mScenario.containsKey("dataKey")) {
						testDataKey = (String) mScenario.get("dataKey");
					}

					if (lstTestCases != null) {
						for (String testCase : lstTestCases) {
							indxTestCase++;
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

					if (lstTestCases1 != null) {
						for (String testCase : lstTestCases1) {
							String testDataKey = null;

							indxTestCase++;
							LinkedHashMap<String, Object> mExecutionInstance = new LinkedHashMap<>();
							mExecutionInstance.put("suiteName", suiteName);
							mExecutionInstance.put("scenarioId", "SCENARIOS_" + indxScenario);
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
	 * True when any command label matches: a plain label must be among the suite's labels, and one
	 * joined with & needs every part present. Command labels are lower-cased and trimmed, suite
	 * labels compared as they are. Example: command [smoke&login, nightly] against suite [smoke,
	 * login] matches through the first label, and the loop stops at the first match.
	 */
	private static boolean hasMatchingLabels(List<String> cmdLabels, List<String> tcmLabels) {
		boolean overallFlag = Boolean.FALSE;
		for (String cmdLabel : cmdLabels) {
			boolean nestedLabelCheck = Boolean.TRUE;
			if (cmdLabel.contains("&")) {
				String[] nestedLabelArray = (cmdLabel.split("&"));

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
	 * Same rule as hasMatchingLabels, with the scenario's labels given as one semicolon-separated
	 * string whose parts are not trimmed, and the command labels taken from Launcher. Without
	 * command labels it logs an error and returns false.
	 */
	public static boolean matchesScenarioLabels(String scenarioLabelNamesForEachRow) {
		boolean overallFlag = Boolean.FALSE;
		List<String> scenarioLabelListFromCmd = Launcher.getScenarioLabels();
		List<String> scenarioLabelListForEachRow = Arrays.asList(scenarioLabelNamesForEachRow.split(";"));
		if (null != scenarioLabelListFromCmd) {
			for (String label : scenarioLabelListFromCmd) {
				boolean nestedScenarioLabelCheck = Boolean.TRUE;
				if (label.contains("&")) {
					String[] nestedScenarioLabelArray = (label.split("&"));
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
			logger.error("SCENARIO LABELS ARE NOT PROVIDED");
		}

		return overallFlag;
	}

	/**
	 * Must run before buildDataMap, which reads these statics; an unset property leaves a path
	 * that the loaders stop at through ValueUtils.anyBlank.
	 */
	private static void initPaths(String format) {
		tcmPath = PropertiesCache.get("tcm.path");
		tdmPath = PropertiesCache.get("tdm.path");
		ormPath = PropertiesCache.get("orm.path");
		fileFormat = format;
	}

	/**
	 * Merges one freshly loaded section into the existing cats-data.json: the file is parsed
	 * leniently with Gson, the key's value is replaced only if the file already has the key and
	 * the new value is a non-empty list or map, and the whole document is written back over the
	 * old file. A null or empty value leaves the old entry; under data the entry becomes JSON
	 * null, as in writeJsonFile, and objectRepository always takes the list form.
	 */
	private static JsonObject updateJsonData(Object value, String key) {
		Gson gson = new Gson();
		JsonReader reader = null;
		boolean noValue = false;
		JsonObject jsonData;
		try {
			reader = new JsonReader(new FileReader(Paths.get(PropertiesCache.get("input.path")
					+ File.separator + "cats-data.json").toFile()));
			reader.setLenient(true);
		} catch (FileNotFoundException e) {
			logger.debug(e.getMessage());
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
				if (data.isEmpty()) {
					noValue = true;
				}
			}

			if (value != null && !noValue) {
				jsonData.remove(key);
				if (key.equalsIgnoreCase("objectRepository")) {
					jsonData.add(key, values);
				} else if (!key.equalsIgnoreCase("data")) {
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
		// Gson's default mapping into a Map reads JSON numbers as doubles, so whole numbers are
		// written back with a decimal part.
		JSONObject jsonInput = new JSONObject(gson.fromJson(jsonData, Map.class));
		try {
			Files.write(
					Paths.get(PropertiesCache.get("input.path") + File.separator
							+ "cats-data.json"),
					jsonInput.toJSONString().getBytes(StandardCharsets.UTF_8), StandardOpenOption.CREATE,
					StandardOpenOption.TRUNCATE_EXISTING);
		} catch (IOException e) {
			logger.debug(e.getMessage());
		}
		return jsonData;
	}

}
