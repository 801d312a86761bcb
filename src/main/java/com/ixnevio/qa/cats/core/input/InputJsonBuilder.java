/*
 * Turns a summary directory of suite, scenario, config and test case files, plus an object
 * repository directory and a test data directory, into one nested map describing a test run, and
 * writes that map as Inputs.json. buildInputs sets the directory fields. writeInputJson then reads
 * the input format, records host details and calls each loader in turn, putting each result into
 * the shared static inputMap. The map is written only when at least one execution was built, and
 * only a successful write hands it to ExecutionDataImporter. Every loader reads the directory
 * fields and inputFormat, and loadExecutionInstances reads scenario maps already placed in
 * inputMap. Most loaders log a failure and return null; loadExecutions throws when no suite is
 * marked to run.
 */
package com.ixnevio.qa.cats.core.input;

import com.ixnevio.qa.cats.core.config.CATSInput;
import com.ixnevio.qa.cats.core.constants.HeaderPropertyMap;
import com.ixnevio.qa.cats.core.excel.ExecutionDataImporter;
import com.ixnevio.qa.cats.core.excel.JsonInputWriter;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.utils.LicenseUtil;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.Inet4Address;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.apache.commons.io.FilenameUtils;
import org.json.simple.JSONObject;
import org.yaml.snakeyaml.Yaml;

/**
 * Every member is static, so a second build in the same JVM reuses the same inputMap and fields
 * rather than starting from fresh ones.
 */
public class InputJsonBuilder {
	
	private static CATSLogger logger = CATSLogger.getInstance(InputJsonBuilder.class);
	
	/**
	 * Never cleared between builds, but writeInputJson puts the same fixed set of keys every time,
	 * so each key ends up holding the new build's value.
	 */
	static LinkedHashMap<String, Object> inputMap = new LinkedHashMap<String, Object>();
	/**
	 * These arrays, down to objectFields, list the keys that applyDefaultFields adds to a built
	 * map when they are missing. Each key is added as "", or as null when the call names it as a
	 * null field.
	 */
	private static String[] configFields = {"id","device","services","sql","viewport"};
	private static String[] deviceFields = {"id","appPath","port","platform","protocol","version","bundleid","description","name","udid","browser","context","driver","server","packagename","activity","remoteWebDriverURL","capabilities","analytics","channel","viewPort","defaultBrowser","appiumPath"};
	private static String[] executionFields = {"id","name","run","iteration","release","batch","environmentVar","status","config"};
	private static String[] scenarioFields = {"id","scenarioId","priority","name","description","dataKey","fileName","environmentVar"};
	private static String[] testCaseFields = {"id","continuousNumber","fileName","testcaseId","title","repo","name","objects"};
	
	private static String[] stepFields = {"description","action","value","type","data","expectedResult","priority","service","method","expectedstatus","flags","controlFlow","objectRepositoryId"};
	private static String[] testDataFields = {"id","dataValue","keyName","runTimeUpdate","sheetName","rowIndex","colIndex"};
	private static String[] executionInstanceFields = {"suiteName","scenarioId","testcaseId","testDataKey","scn_phy_seq","feature"};
	
	private static String[] objectFields = {"id","keyName","elementName","htmlId","xpath","cssSelector","dynamicProperty","name","linkText","tagName","partialLinkText","className"};
	
	/**
	 * Read from CATSInput at the start of buildInputs; the loaders use them without checks, so
	 * writeInputJson depends on a build having set them first.
	 */
	static String objectRepositoryDir;
	static String summaryDir;
	static String testDataDir;
	static JsonInputWriter jsonConverter = new JsonInputWriter();
	/**
	 * Lower-cased InputFormatPriority value. It serves as the extension of the summary files
	 * looked up, such as suites.yaml for "yaml". When it equals "json", it also selects reading a
	 * file as text before parsing.
	 */
	static String inputFormat;
	
	/**
	 * Reads the three directory properties before anything else because every loader depends on
	 * them. inputMap is returned even when writeInputJson returned false, so a caller can receive
	 * a map that was neither written nor imported.
	 */
	public static Map<String,Object> buildInputs(String inputRepoPath, boolean calledFromUI, String environment) throws Exception{	
		
		summaryDir = CATSInput.getProperty("TestSummaryDir");
		testDataDir = CATSInput.getProperty("TestDataDir");
		objectRepositoryDir = CATSInput.getProperty("ObjectRepositoryDir");
		
		JsonInputWriter.archivePreviousInput();
		
		// Import runs only after Inputs.json was written, which needs a non-empty executions map
		// and no I/O error during the write.
		if(writeInputJson()) {

			new ExecutionDataImporter().importAll(inputMap);

		}
		
			
		return inputMap;
	}
	
	//Builds the input map from the summary, object repository and test data files and writes it to InputPath/Inputs.json
	@SuppressWarnings("unused")
	public static boolean writeInputJson() throws Exception{		
		// Fills inputMap key by key, then serializes it. The order of the puts matters:
		// loadExecutionInstances reads the scenarios and scenarioTestcaseMap entries, so it comes
		// last. An exception thrown by loadExecutions or loadTestCaseData leaves the map partly
		// filled and propagates to buildInputs. The format is read again on each build and
		// lower-cased, so later comparisons and file names use one case.
		inputFormat = CATSInput.getLatestProperty("InputFormatPriority");
		if(inputFormat!=null) {
			inputFormat = inputFormat.toLowerCase();
		}
		inputMap.put(HeaderPropertyMap.getSecondaryProperty("PORT"), null);
		// Host name and address both come from the local host lookup, which can throw
		// UnknownHostException out of this method.
		inputMap.put("host", Inet4Address.getLocalHost().getCanonicalHostName());
		inputMap.put(HeaderPropertyMap.getSecondaryProperty("DESCRIPTION"), "json formed from yaml data");
		inputMap.put("datetime", LocalDateTime.now().toString());
		inputMap.put("ipaddress", Inet4Address.getLocalHost().getHostAddress());
		inputMap.put("username", LicenseUtil.getLicenseHolder());
		inputMap.put("batchFolderName", null);
		inputMap.put("objectRepository", loadObjectRepository());
		inputMap.put("configs", loadConfigs());
		inputMap.put("executions", loadExecutions());
		inputMap.put(HeaderPropertyMap.getSecondaryProperty("SCENARIOS"), loadScenarios());
		inputMap.put(HeaderPropertyMap.getSecondaryProperty("TEST CASES"), loadTestCases());
		inputMap.put("testcaseData", loadTestCaseData());
		inputMap.put("executionScenarioMap", loadExecutionScenarioMap());
		inputMap.put("scenarioTestcaseMap", loadScenarioTestCases());
		inputMap.put("executionBrowserMap", loadExecutionBrowserMap());
		inputMap.put("executionConfigMap", loadExecutionConfigMap());
		// Keys with no loader are still put, as null, so the written JSON always carries the same
		// set of keys.
		inputMap.put("executionFeatureMap", null);
		inputMap.put("features", null);
		inputMap.put("bddScenarios", null);
		inputMap.put("serviceData", null);
		inputMap.put("executionInstances", loadExecutionInstances());
		
		
		// Returns false without writing anything when no execution was built.
		if(!((Map<?, ?>) inputMap.get("executions")).isEmpty()){
			try {
				
				// json-simple serializes the nested maps and lists recursively through
				// toJSONString.
				JSONObject jsonInput = new JSONObject(inputMap);
				// Files.createDirectories also creates any missing parent directories.
				if(!Paths.get(CATSInput.getProperty("InputPath")).toFile().exists())
				{
					Files.createDirectories(Paths.get(CATSInput.getProperty("InputPath")));
				}
				// Files.write with no options creates the file or truncates an existing one, so
				// each successful build replaces the previous Inputs.json. getBytes uses the
				// platform default charset.
				Files.write(Paths.get(CATSInput.getProperty("InputPath")+"/"+"Inputs.json"), jsonInput.toJSONString().getBytes());
				return true;
				
			} catch (FileNotFoundException ffe) {
				// FileNotFoundException is a subclass of IOException, so it has to be caught
				// first. Both handlers log and return false, which stops buildInputs from
				// importing.
				logger.info("File not found json file, While Genetating JSON",ffe );
				return false;
			} catch (IOException e1) {
				logger.info("Error during write json file, while Generating JSON File",e1);
				return false;
			}
		}
		else {
			return false;
		}
	}

	

	/**
	 * Builds executionConfigMap with the same keys as the executions map. A single config gives
	 * the suite name as key; several configs give suite name plus "_" plus the second
	 * "_"-separated part of each config id. For TEST SUITE Login with config
	 * "CONFIG_chrome;CONFIG_edge", it holds Login_chrome with config [CONFIG_chrome] and
	 * Login_edge with config [CONFIG_edge]. The suites file is parsed afresh here, so rewriting
	 * its config entry changes only this method's copy.
	 */
	private static Object loadExecutionConfigMap() {
		try {

			Yaml yaml = new Yaml();
			
			Path p = Paths.get(summaryDir+"\\"+"suites"+"."+inputFormat);
			if (p.toFile().exists()) {
				LinkedHashMap<String,Object> ySuites;
				// A JSON file is flattened by readFileAsString and parsed by the same SnakeYAML
				// loader, whose flow syntax reads JSON's brackets and quotes. Other formats are
				// streamed straight to the loader.
				if(inputFormat.equalsIgnoreCase("json")){
					ySuites = yaml.loadAs(readFileAsString(p), LinkedHashMap.class);
				}else {
					ySuites = yaml.loadAs(Files.newInputStream(p), LinkedHashMap.class);
				}
				List<Map<String,Object>> lSuites = (List<Map<String,Object>>) (ySuites.get("suites"));

				LinkedHashMap<String, Map<String,Object>> jExecutions = new LinkedHashMap<>();
				
				
				for(Map<String,Object> mSuite: lSuites) {
					// Config ids separated by ";" give one execution each, as a list of them does.
					if(mSuite.get(HeaderPropertyMap.getPrimaryProperty("CONFIG")) instanceof String && ((String) mSuite.get(HeaderPropertyMap.getPrimaryProperty("CONFIG"))).contains(";"))
						mSuite.put(HeaderPropertyMap.getPrimaryProperty("CONFIG"), Arrays.asList(((String) mSuite.get(HeaderPropertyMap.getPrimaryProperty("CONFIG"))).split(";")));
					LinkedHashMap<String,Object> jSuiteConfigs = new LinkedHashMap<>();		

					if(mSuite.get((HeaderPropertyMap.getPrimaryProperty("CONFIG"))) instanceof List) {
						List<String> lstConfigIds = (List<String>) mSuite.get(HeaderPropertyMap.getPrimaryProperty("CONFIG"));
						for(String configId: lstConfigIds) {
							// jSuiteConfigs is still empty at this point, so each config id gets a
							// fresh map holding only its own one-element config list.
							LinkedHashMap<String,Object> m  = new LinkedHashMap<>(jSuiteConfigs);
							List<String> lConfigs = new LinkedList<String>();
							if(mSuite.containsKey(HeaderPropertyMap.getPrimaryProperty("CONFIG")))
								lConfigs.add(configId);
							m.put(HeaderPropertyMap.getSecondaryProperty("CONFIG"),lConfigs);

							// split("_")[1] takes the second "_"-separated part, so CONFIG_chrome
							// contributes chrome to the key Login_chrome.
							jExecutions.put(((String) mSuite.get(HeaderPropertyMap.getPrimaryProperty("TEST SUITE")))+"_"+configId.split("_")[1], m);
						}
					}else {
						// A single config without ";" becomes a one-element list under the plain
						// suite name. When the suite has no config key, the list stays empty.
						String configs = (String) mSuite.get(HeaderPropertyMap.getPrimaryProperty("CONFIG"));
						List<String> lConfigs = new LinkedList<String>();
						if(mSuite.containsKey(HeaderPropertyMap.getPrimaryProperty("CONFIG")))
							lConfigs.add(configs);
						jSuiteConfigs.put(HeaderPropertyMap.getSecondaryProperty("CONFIG"), lConfigs);

						jExecutions.put((String) mSuite.get(HeaderPropertyMap.getPrimaryProperty("TEST SUITE")),jSuiteConfigs);
					}
				}			
				return jExecutions;
			}else {
				// A missing suites file is only logged, and the method falls through to return
				// null.
				logger.info("File not found");
			}
		}catch(IOException e) {
			logger.error("Exception while reading Execution Config Map");
		}
		return null;
	}

	/**
	 * Builds the test case map from every entry directly in summaryDir other than the configs,
	 * scenarios and suites files, whatever its extension. Each top-level entry of a file is a list
	 * of test cases. Each test case is keyed by the file's base name, "_" and its ID, so shop.yaml
	 * with ID TC01 gives shop_TC01. Steps are copied with a few keys renamed and an
	 * objectRepositoryId added. A later test case with the same key replaces an earlier one.
	 */
	private static Object loadTestCases() {

		Path p = Paths.get(summaryDir);
		if(p.toFile().exists()) {

			try (Stream<Path> sPaths = Files.walk(p)){
				Yaml yaml = new Yaml();
				List<Path> lstFilesNames = new ArrayList<>();
				// Files.list is not recursive and only bare file names are kept; they are joined
				// back to summaryDir when each file is opened.
				Files.list(p).map(Path::getFileName).forEach(filename->{
					lstFilesNames.add(filename);
				});
				LinkedHashMap<String, Map<String,Object>> jTestCases = new LinkedHashMap<>();
				for(Path fileNameExtn: lstFilesNames) {
					//configs, scenarios and suites files are not test case files
					if(new StringBuilder("configs").append(".").append(inputFormat).toString().equalsIgnoreCase(fileNameExtn.toString())
							|| new StringBuilder("scenarios").append(".").append(inputFormat).toString().equalsIgnoreCase(fileNameExtn.toString())
							|| new StringBuilder("suites").append(".").append(inputFormat).toString().equalsIgnoreCase(fileNameExtn.toString()) ) {

					}else {
						LinkedHashMap<String,Object> yScenarios;	
						if(inputFormat.equalsIgnoreCase("json")){
							yScenarios = yaml.loadAs(readFileAsString(Paths.get(summaryDir,fileNameExtn.toString())), LinkedHashMap.class);
						}else {
							yScenarios = yaml.loadAs(Files.newInputStream(Paths.get(summaryDir,fileNameExtn.toString())), LinkedHashMap.class);
						}
						// Every entry in one file shares the site name taken from the file name,
						// so the top-level key itself never appears in the test case id.
						for(Map.Entry<String, Object> eSiteTestCases: yScenarios.entrySet()) {
							String siteName =  FilenameUtils.getBaseName(fileNameExtn.getFileName().toFile().getName());

							List<Map<String,Object>> lScenarios = (List<Map<String,Object>>) eSiteTestCases.getValue();

							for(Map<String, Object> mTestCase : lScenarios) {
								LinkedHashMap<String,Object> jTestCase = new LinkedHashMap<>();
								String testcaseId = null;
								List<Map<String, Object>> jaSteps = new LinkedList<>();
								for(Map.Entry<String, Object> eTestCase : mTestCase.entrySet()) {

									// Keys are compared to HeaderPropertyMap primary names
									// ignoring case. The ID becomes site_ID, the same text written
									// to both ID and TC ID after this loop.
									if(HeaderPropertyMap.getPrimaryProperty("ID").equalsIgnoreCase(eTestCase.getKey())) {
										testcaseId = (String) eTestCase.getValue();
										jTestCase.put(HeaderPropertyMap.getSecondaryProperty("ID"),siteName+"_"+testcaseId);
									}else if(HeaderPropertyMap.getPrimaryProperty("OR").equalsIgnoreCase(eTestCase.getKey())){
										jTestCase.put(HeaderPropertyMap.getSecondaryProperty("OR"), eTestCase.getValue());
									}else {
										// Every other key except the steps list is copied
										// unchanged, including the test case name, which the check
										// after this chain also stores under its secondary name.
										if(!(HeaderPropertyMap.getPrimaryProperty("TEST STEPS").equalsIgnoreCase(eTestCase.getKey()))) {
											jTestCase.put(eTestCase.getKey(), eTestCase.getValue());
										}else if(HeaderPropertyMap.getPrimaryProperty("TEST STEPS").equalsIgnoreCase(eTestCase.getKey())) {
											LinkedHashMap<String,Object> lhmSteps;
											List<Map<String,Object>> lstSteps = (List<Map<String, Object>>) eTestCase.getValue();
											
											// Each step is rebuilt as a new map, so renaming keys
											// leaves the parsed step untouched.
											for(Map<String,Object> mStep: lstSteps) {
												lhmSteps = new LinkedHashMap<String,Object>();
												for(Map.Entry<String, Object> eStep : mStep.entrySet()) {
													// The two ifs are independent. A TEST DATA key is
													// stored under its secondary name and then, since it
													// is not the OR key, also copied under its own key
													// by the else below.
													if(HeaderPropertyMap.getPrimaryProperty("TEST DATA").equalsIgnoreCase(eStep.getKey()))
														lhmSteps.put(HeaderPropertyMap.getSecondaryProperty("TEST DATA"), eStep.getValue());
													if(HeaderPropertyMap.getPrimaryProperty("OR").equalsIgnoreCase(eStep.getKey()))
														lhmSteps.put(HeaderPropertyMap.getSecondaryProperty("OR"), eStep.getValue());
													else
														lhmSteps.put(eStep.getKey(),eStep.getValue());
												} 
												// Uses the already renamed OR key plus the PAGE and
												// ELEMENT REF secondary keys. The result can then
												// match an id built by loadObjectRepository, such as
												// shop.home.loginBtn for repository shop, page home
												// and element loginBtn.
												lhmSteps.put("objectRepositoryId", buildObjectRepositoryId((String)lhmSteps.get(HeaderPropertyMap.getSecondaryProperty("OR")),(String) lhmSteps.get(HeaderPropertyMap.getSecondaryProperty("PAGE")), (String)lhmSteps.get(HeaderPropertyMap.getSecondaryProperty("ELEMENT REF"))));
												// Missing step fields become "", except value, which
												// becomes null.
												applyDefaultFields(lhmSteps,stepFields,"value");
												jaSteps.add(lhmSteps);
											}
										}
									}
									// Runs for every key after the chain above, so a test case
									// name ends up under both its original and its secondary name.
									if(HeaderPropertyMap.getPrimaryProperty("TEST CASE NAME").equalsIgnoreCase(eTestCase.getKey())) {
										jTestCase.put(HeaderPropertyMap.getSecondaryProperty("TEST CASE NAME"), eTestCase.getValue());
									}
								}
								// These puts follow the key loop, so they override same-named keys
								// copied from the file; title and repo are always null.
								jTestCase.put(HeaderPropertyMap.getSecondaryProperty("TEST STEPS"),jaSteps);
								jTestCase.put(HeaderPropertyMap.getSecondaryProperty("ID"),siteName+"_"+testcaseId);
								jTestCase.put(HeaderPropertyMap.getSecondaryProperty("TC ID"),siteName+"_"+testcaseId);
								jTestCase.put("title", null);
								jTestCase.put("repo", null);
								
								// Remaining testCaseFields such as continuousNumber, fileName,
								// name and objects become "" when absent.
								applyDefaultFields(jTestCase,testCaseFields);

								jTestCases.put(siteName+"_"+testcaseId, jTestCase);
							}							
						}
					}
				}
				return jTestCases;
			} catch (IOException e) {
				// An I/O error on any file discards all test cases read so far and the method
				// returns null.
				logger.error("Exception while reading Testcases");		
			}
		}
		return null;	
	}

	//Custom, Service and DirectRef steps keep the repository name as their id
	private static String buildObjectRepositoryId(String repoName, String page, String elementRef) {
		// Names are compared ignoring case, and null or empty names are returned as they are. For
		// any other repository the id is repository.page.element, the same format
		// loadObjectRepository gives each element, so steps can be joined to objects by this
		// value.
		if(repoName == null || repoName.isEmpty() ||  repoName.equalsIgnoreCase("Custom") || repoName.equalsIgnoreCase("Service") || repoName.equalsIgnoreCase("DirectRef"))
			return repoName;
		else
			return repoName+"."+page+"."+elementRef;
	}

	/**
	 * Builds scenarioTestcaseMap: for each scenario in the scenarios file, a map keyed SCENARIOS_
	 * plus its ID that holds only its test case list. The list sits under the primary TEST CASES
	 * name, not the secondary one, and loadExecutionInstances looks it up by that same primary
	 * name. A non-list scenarios value gives null without logging.
	 */
	private static Object loadScenarioTestCases() {
		Path p = Paths.get(summaryDir+"\\"+"scenarios"+"."+inputFormat);
		if(p.toFile().exists())
			try {
				Yaml yaml = new Yaml();
				LinkedHashMap<String,Object> yScenarios ;
				if(inputFormat.equalsIgnoreCase("json")){
					yScenarios = yaml.loadAs(readFileAsString(p), LinkedHashMap.class);
				}else {
					yScenarios = yaml.loadAs(Files.newInputStream(p), LinkedHashMap.class);
				}
				if(yScenarios.get(HeaderPropertyMap.getPrimaryProperty("SCENARIOS")) instanceof List) {

					List<Map<String,Object>> lScenarios = (List<Map<String, Object>>) yScenarios.get(HeaderPropertyMap.getPrimaryProperty("SCENARIOS"));
					LinkedHashMap<String, Map<String,Object>> mScenariosTestCases = new LinkedHashMap<>();
					for(Map<String,Object> mSuite : lScenarios) {
						LinkedHashMap<String,Object> mScenaionTestCase = new LinkedHashMap<>();	
						String scenarioId = null;
						for(Map.Entry<String, Object> eSuite : mSuite.entrySet()) {
							if(HeaderPropertyMap.getPrimaryProperty("ID").equalsIgnoreCase(eSuite.getKey())) {
								scenarioId = (String) eSuite.getValue();
							}else if(HeaderPropertyMap.getPrimaryProperty("TEST CASES").equalsIgnoreCase(eSuite.getKey())){
								List<?> lst = (List<?>) eSuite.getValue();
								mScenaionTestCase.put(HeaderPropertyMap.getPrimaryProperty("TEST CASES"),lst);
							}
						}			
						// For ID S1 the key is SCENARIOS_S1; suites must name scenarios in this
						// form for loadExecutionInstances to find them. A repeated ID keeps only
						// the later scenario.
						mScenariosTestCases.put("SCENARIOS"+"_"+scenarioId, mScenaionTestCase);
					}
					return mScenariosTestCases;
				}

			}catch(IOException e) {
				logger.error("Exception while reading Scenario TestCases");
			}
		return null;
	}

	/**
	 * Builds executionBrowserMap with the same keys as the executions map, each holding a
	 * one-element browsers list. The browser is the second "_"-separated part of the config id, so
	 * CONFIG_firefox gives firefox. This loader splits ";" lists inline instead of rewriting the
	 * suite entry. Any exception, including one from a malformed config id, is logged and the
	 * whole map comes back null.
	 */
	@SuppressWarnings("unchecked")
	private static Object loadExecutionBrowserMap() {

		try {
			Path p = Paths.get(summaryDir+"\\"+"suites"+"."+inputFormat);
			if(p.toFile().exists()) {
				Yaml yaml = new Yaml();
				LinkedHashMap<String, Object> ySuites;
				if(inputFormat.equalsIgnoreCase("json")){
					ySuites = yaml.loadAs(readFileAsString(p), LinkedHashMap.class);
				} else {
					ySuites= yaml.loadAs(Files.newInputStream(p), LinkedHashMap.class);
				}

				if(ySuites.get("suites") instanceof List) {
					List<Map<String,Object>> lSuites = (List<Map<String,Object>>) (ySuites.get("suites"));

					LinkedHashMap<String, Map<String,Object>> jExecutions = new LinkedHashMap<>();
					for(Map<String,Object> mSuite: lSuites) {
						LinkedHashMap<String,Object> jSuiteScenarios = new LinkedHashMap<>();

						// A suite whose config is absent or neither a String nor a List adds no
						// entry.
						if(mSuite.get(HeaderPropertyMap.getPrimaryProperty("CONFIG")) instanceof String){
							String strConfig = (String) mSuite.get(HeaderPropertyMap.getPrimaryProperty("CONFIG"));
							
							// Each ";"-separated id gets its own map under the key suite_browser.
							if(strConfig.contains(";")) {
								String[] configs = strConfig.split(";");
									String browserName = null;
									for(String config: configs) {
										jSuiteScenarios = new LinkedHashMap<>();
										browserName = config.split("_")[1];
										List<Object> lst = new ArrayList<Object>();
										lst.add(browserName);
										jSuiteScenarios.put("browsers", lst); 
										jExecutions.put(((String) mSuite.get(HeaderPropertyMap.getPrimaryProperty("TEST SUITE")))+"_"+browserName,jSuiteScenarios);
									
								
							}
							}else {
								// A single id keeps the plain suite name as its key, matching
								// loadExecutions.
								String browserName = (((String) mSuite.get(HeaderPropertyMap.getPrimaryProperty("CONFIG")))).split("_")[1];
								List<Object> lst = new ArrayList<Object>();
								lst.add(browserName);
								jSuiteScenarios.put("browsers", lst); 
								jExecutions.put(((String) mSuite.get(HeaderPropertyMap.getPrimaryProperty("TEST SUITE"))),jSuiteScenarios);
							}

						}else if(mSuite.get(HeaderPropertyMap.getPrimaryProperty("CONFIG")) instanceof List)  {
							// A list of config ids is handled like the ";" case: one entry per id,
							// keyed suite_browser.
							List<String> configs = (List<String>) mSuite.get(HeaderPropertyMap.getPrimaryProperty("CONFIG"));
							String browserName = null;
							for(String config: configs) {
								jSuiteScenarios = new LinkedHashMap<>();
								browserName = config.split("_")[1];
								List<Object> lst = new ArrayList<Object>();
								lst.add(browserName);
								jSuiteScenarios.put("browsers", lst); 
								jExecutions.put(((String) mSuite.get(HeaderPropertyMap.getPrimaryProperty("TEST SUITE")))+"_"+browserName, jSuiteScenarios);
							}
						}
					}		
					return jExecutions;	
				}
			}
		}catch(Exception e) {
			logger.error("Exception while reading Suites");
		}
		return null;

	}

	/**
	 * Builds the scenarios map keyed SCENARIOS_ plus each ID. It renames ID, SCENARIO VARIABLES,
	 * TEST DATA KEY and TEST CASES to their secondary names and copies every other key unchanged.
	 * loadExecutionInstances later reads this map through inputMap to find each scenario's data
	 * key.
	 */
	private static Object loadScenarios() {
		Path p = Paths.get(summaryDir+"\\"+"scenarios"+"."+inputFormat);
		if(p.toFile().exists()) {

			try {
				Yaml yaml = new Yaml();
				LinkedHashMap<String, Object> yScenarios;

				if(inputFormat.equalsIgnoreCase("json")){
					yScenarios = yaml.loadAs(readFileAsString(p), LinkedHashMap.class);
				}else {
					yScenarios = yaml.loadAs(Files.newInputStream(p), LinkedHashMap.class);
				}
				Object o = yScenarios.get(HeaderPropertyMap.getPrimaryProperty("SCENARIOS"));


				if(o instanceof List) {
					List<Map<String,Object>> lScenarios = (List<Map<String, Object>>) o;
					LinkedHashMap<String, Map<String,Object>> jExecutions = new LinkedHashMap<>();
					for(Map<String,Object> mSuite : lScenarios) {
						LinkedHashMap<String,Object> mScenario = new LinkedHashMap<>();	
						String scenarioId = null;
						for(Map.Entry<String, Object> eSuite : mSuite.entrySet()) {
							if(HeaderPropertyMap.getPrimaryProperty("ID").equalsIgnoreCase(eSuite.getKey())) {
								scenarioId = (String) eSuite.getValue();
								mScenario.put(HeaderPropertyMap.getSecondaryProperty("ID"), eSuite.getValue());
							}else if(HeaderPropertyMap.getPrimaryProperty("SCENARIO VARIABLES").equalsIgnoreCase(eSuite.getKey())) {
								mScenario.put(HeaderPropertyMap.getSecondaryProperty("SCENARIO VARIABLES"), eSuite.getValue());
							}else if(HeaderPropertyMap.getPrimaryProperty("TEST DATA KEY").equalsIgnoreCase(eSuite.getKey())) {
								mScenario.put(HeaderPropertyMap.getSecondaryProperty("TEST DATA KEY"), eSuite.getValue());
							}else if(HeaderPropertyMap.getPrimaryProperty("TEST CASES").equalsIgnoreCase(eSuite.getKey())) {
								mScenario.put(HeaderPropertyMap.getSecondaryProperty("TEST CASES"), eSuite.getValue());
							}else {
								mScenario.put(eSuite.getKey(), eSuite.getValue());
							}
						}
						// These puts run after the copy loop, so scenarioId and fileName are
						// always null and priority is always "1", whatever the file says.
						mScenario.put("scenarioId", null);
						mScenario.put("priority", "1");
						mScenario.put("fileName", null);
						// A missing data key is set to null here rather than the "" that
						// applyDefaultFields would add.
						if(!(mScenario.containsKey(HeaderPropertyMap.getSecondaryProperty("TEST DATA KEY")))) {
							mScenario.put(HeaderPropertyMap.getSecondaryProperty("TEST DATA KEY"), null);
						}
						
						// Any other scenarioFields key still missing becomes "".
						applyDefaultFields(mScenario,scenarioFields);
						jExecutions.put("SCENARIOS"+"_"+scenarioId, mScenario);
					}			
					return jExecutions;
				}else {
					// A non-list SCENARIOS value is logged and the method returns null.
					logger.info("Invalid format, expected List for "+HeaderPropertyMap.getPrimaryProperty("SCENARIOS"));
				}
			}catch(IOException e) {
				logger.error("Exception while reading Scenarios");
			}
		}
		return null;
	}


	/**
	 * Builds the executions map from the suites file. Each suite becomes one execution keyed by
	 * its name. When its config holds several ids, it becomes one copy per id, keyed suite_part,
	 * where part is the second "_"-separated piece of the id. Suites whose RUN value is Y, in any
	 * case, are counted; if none are, an Exception is thrown that escapes the IOException handler
	 * and stops the whole build.
	 */
	private static Object loadExecutions() throws Exception {

		boolean flag = false;
		
		// Counts run-marked suites across the whole file, not per execution, so a suite split over
		// three configs counts once.
		int count =0;
		Path p = Paths.get(summaryDir+"\\"+"suites."+inputFormat);
		if(p.toFile().exists()) {
			try {
				Yaml yaml = new Yaml();
				LinkedHashMap<String, Object> ySuites;
				if(inputFormat.equalsIgnoreCase("json")){
					ySuites = yaml.loadAs(readFileAsString(p), LinkedHashMap.class);
				} else {
					ySuites= yaml.loadAs(Files.newInputStream(p), LinkedHashMap.class);
				}
				if(ySuites.get("suites") instanceof List) {
					List<Map<String,Object>> lSuites = (List<Map<String,Object>>) (ySuites.get("suites"));

					LinkedHashMap<String, Map<String,Object>> jExecutions = new LinkedHashMap<>();
					for(Map<String,Object> mSuite: lSuites) {
						// Config ids separated by ";" give one execution each, as a list of them does.
						if(mSuite.get(HeaderPropertyMap.getPrimaryProperty("CONFIG")) instanceof String && ((String) mSuite.get(HeaderPropertyMap.getPrimaryProperty("CONFIG"))).contains(";"))
							mSuite.put(HeaderPropertyMap.getPrimaryProperty("CONFIG"), Arrays.asList(((String) mSuite.get(HeaderPropertyMap.getPrimaryProperty("CONFIG"))).split(";")));
						LinkedHashMap<String,Object> mExecution = new LinkedHashMap<>();		
						String suiteName = null;
						// TEST SUITE, LABELS and SUITE VARIABLES are stored under secondary names,
						// LABELS under the BATCH one. All other keys are copied unchanged.
						for(Map.Entry<String, Object> eSuite : mSuite.entrySet()) {

							if(HeaderPropertyMap.getPrimaryProperty("TEST SUITE").equalsIgnoreCase(eSuite.getKey())) {
								suiteName = (String) eSuite.getValue();
								mExecution.put(HeaderPropertyMap.getSecondaryProperty("TEST SUITE"), eSuite.getValue());
							}else if(HeaderPropertyMap.getPrimaryProperty("LABELS").equalsIgnoreCase(eSuite.getKey())) {
								mExecution.put(HeaderPropertyMap.getSecondaryProperty("BATCH"), eSuite.getValue());
							}else if(HeaderPropertyMap.getPrimaryProperty("SUITE VARIABLES").equalsIgnoreCase(eSuite.getKey())) {
								mExecution.put(HeaderPropertyMap.getSecondaryProperty("SUITE VARIABLES"), eSuite.getValue());
							}else {
								mExecution.put(eSuite.getKey(), eSuite.getValue());
							}
							// Checked after the copy, so RUN is both kept in the execution and
							// counted.
							if(HeaderPropertyMap.getPrimaryProperty("RUN").equalsIgnoreCase(eSuite.getKey())) {
								String run = (String)eSuite.getValue();
								if(run.equalsIgnoreCase("Y")) {
									count++;
								}
							}
						}
						// Set before defaults are applied, so these override any file values and
						// applyDefaultFields leaves them alone.
						mExecution.put("iteration", "1");
						mExecution.put("status", null);
						
						// A suite without a config key gets config "" here, so it still takes the
						// String branch below and is kept under its plain name.
						applyDefaultFields(mExecution,executionFields);
						
						// Reads the literal key config; a config value of any other type, such as
						// a number, adds no execution.
						if(mExecution.get("CONFIG".toLowerCase()) instanceof String) {
							jExecutions.put(suiteName, mExecution);
						}else if(mExecution.get("CONFIG".toLowerCase()) instanceof List) {
							List<String> lst  = (List<String>) mExecution.get("CONFIG".toLowerCase());
							for(String str : lst) {
								// The copy is shallow, so nested values such as suite variables
								// are shared by all executions of one suite.
								LinkedHashMap<String,Object> m = new LinkedHashMap<>(mExecution);
								m.put("CONFIG".toLowerCase(), str);
								// For suite Login and id CONFIG_chrome, the copy gets config
								// CONFIG_chrome and name Login_chrome, matching its key.
								m.put("name", suiteName+"_"+str.split("_")[1]);
								jExecutions.put(suiteName+"_"+str.split("_")[1], m);
							}
						} 
					}
					
					if(count>0)
						flag = true;
					if(!flag)
						throw new Exception("No runnable Executions Marked as Y in suites file marked at least one execution as Y");
					return jExecutions;
				}
			}catch(IOException e) {
				// Only I/O errors end here; they are logged and the method returns null.
				logger.error("Exception while reading Suites");
			}
		}
		return null;
	}

	/**
	 * Builds executionScenarioMap with the same keys as the executions map, each pointing to the
	 * scenarios or test cases the suite runs. The suites file is opened without an existence
	 * check, so a missing file surfaces as an IOException, is logged and gives null. For a suite
	 * split over several configs, every key points to the same map instance.
	 */
	private static Object loadExecutionScenarioMap() {
		try {
			Yaml yaml = new Yaml();
			LinkedHashMap<String, Object> ySuites;
			if(inputFormat.equalsIgnoreCase("json")){
				ySuites = yaml.loadAs(readFileAsString(Paths.get(summaryDir+"\\"+"suites"+"."+inputFormat)), LinkedHashMap.class);
			}else {
				ySuites = yaml.loadAs(Files.newInputStream(Paths.get(summaryDir+"\\"+"suites"+"."+inputFormat)), LinkedHashMap.class);
			}

			if(ySuites.get("suites") instanceof List) {
				List<Map<String,Object>> lSuites = (List<Map<String,Object>>) (ySuites.get("suites"));

				LinkedHashMap<String, Map<String,Object>> mExecutionScenrios = new LinkedHashMap<>();
				for(Map<String,Object> mSuite: lSuites) {
					// Config ids separated by ";" give one execution each, as a list of them does.
					if(mSuite.get(HeaderPropertyMap.getPrimaryProperty("CONFIG")) instanceof String && ((String) mSuite.get(HeaderPropertyMap.getPrimaryProperty("CONFIG"))).contains(";"))
						mSuite.put(HeaderPropertyMap.getPrimaryProperty("CONFIG"), Arrays.asList(((String) mSuite.get(HeaderPropertyMap.getPrimaryProperty("CONFIG"))).split(";")));
					LinkedHashMap<String,Object> mSuiteScenarios = new LinkedHashMap<>();		

					// A list of scenarios is stored as given under the secondary SCENARIOS name.
					if(mSuite.get(HeaderPropertyMap.getPrimaryProperty("SCENARIOS")) instanceof List) {
						 mSuiteScenarios.put(HeaderPropertyMap.getSecondaryProperty("SCENARIOS"), mSuite.get(HeaderPropertyMap.getPrimaryProperty("SCENARIOS")));
					}else {
						String scenarios = (String) mSuite.get(HeaderPropertyMap.getPrimaryProperty("SCENARIOS"));
						List<Object> lScenarios = new LinkedList<Object>();
						if(mSuite.containsKey(HeaderPropertyMap.getPrimaryProperty("SCENARIOS"))) {
							// A single name is classified by prefix, ignoring case. SCENARIOS_
							// names go under the scenarios key and TESTCASES_ names under the test
							// cases key. Any other prefix leaves the map empty.
							if(scenarios.toUpperCase().startsWith("SCENARIOS_")) {
								lScenarios.add(scenarios);
								mSuiteScenarios.put(HeaderPropertyMap.getSecondaryProperty("SCENARIOS"), lScenarios);
							}else if(scenarios.toUpperCase().startsWith("TESTCASES_")) {
								lScenarios.add(scenarios);
								mSuiteScenarios.put(HeaderPropertyMap.getSecondaryProperty("TEST CASES"), lScenarios);
							}

						}else if(mSuite.containsKey(HeaderPropertyMap.getPrimaryProperty("TEST CASES"))) {
							// Reached only when the suite has no SCENARIOS key. This branch reads
							// and writes the literal key TEST CASES rather than a mapped name.
							lScenarios.add(mSuite.get("TEST CASES"));
							mSuiteScenarios.put("TEST CASES", mSuite.get("TEST CASES"));
						}
							
					}		

					// Because ";" strings were rewritten into lists above, this branch also serves
					// them.
					if(mSuite.get(HeaderPropertyMap.getPrimaryProperty("CONFIG")) instanceof List) {
						List<String> lstConfigIds = (List<String>) mSuite.get(HeaderPropertyMap.getPrimaryProperty("CONFIG"));
						for(String configId: lstConfigIds) {

							mExecutionScenrios.put(((String) mSuite.get(HeaderPropertyMap.getPrimaryProperty("TEST SUITE")))+"_"+configId.split("_")[1], mSuiteScenarios);

						}
					}else {
						mExecutionScenrios.put((String) mSuite.get(HeaderPropertyMap.getPrimaryProperty("TEST SUITE")), mSuiteScenarios);
					}
				}			
				return mExecutionScenrios;
			}
		}catch(IOException e) {
			logger.error("Exception while reading Suite Scenarios");
		}
		return null;
	}

	
	/**
	 * Builds the configs map from the configs file: each top-level key K becomes an entry
	 * CONFIG_K. The VIEWPORT key's value is stored as is under the secondary VIEWPORT name. Every
	 * other key's properties become a device map filled with deviceFields defaults. Returns null
	 * when the file is missing or unreadable.
	 */
	public static  Map<String,Map<String, Object>> loadConfigs() {
		Path p = Paths.get(summaryDir,"\\"+"configs"+"."+inputFormat);
		if(p.toFile().exists()){
			try {
				Yaml yaml = new Yaml();
				LinkedHashMap<String, Map<String, Object>> mConfigs;

				if(inputFormat.equalsIgnoreCase("json")){
					mConfigs = yaml.loadAs(readFileAsString(p), LinkedHashMap.class);
				}else {
					mConfigs = yaml.loadAs(Files.newInputStream(p), LinkedHashMap.class);
				}

				LinkedHashMap<String, Map<String,Object>> lhmConfigs = new LinkedHashMap<>();
				for(Map.Entry<String,Map<String,Object>> eConfig: mConfigs.entrySet()) {

					LinkedHashMap<String,Object> jConfig = new LinkedHashMap<>();
					LinkedHashMap<String,Object> jDevice = new LinkedHashMap<>();	
					// The CONFIG_ prefix matches the config ids used in suites, so for key chrome
					// the id CONFIG_chrome splits to chrome in the suite loaders.
					jConfig.put(HeaderPropertyMap.getSecondaryProperty("ID"), "CONFIG_"+eConfig.getKey());
					if(!HeaderPropertyMap.getPrimaryProperty("VIEWPORT").equalsIgnoreCase(eConfig.getKey())) {
						for(Map.Entry<String, Object> configProperty : eConfig.getValue().entrySet()) {
							jDevice.put(configProperty.getKey(), configProperty.getValue());
						}
						applyDefaultFields(jDevice,deviceFields);
						jConfig.put(HeaderPropertyMap.getSecondaryProperty("DEVICE"),jDevice);
					}else {
						jConfig.put(HeaderPropertyMap.getSecondaryProperty("VIEWPORT"),eConfig.getValue());
					}
					// Missing services and sql become null; a missing device or viewport becomes
					// "".
					applyDefaultFields(jConfig,configFields,"services","sql");
					lhmConfigs.put("CONFIG_"+eConfig.getKey(), jConfig);			
				}	

				return lhmConfigs;
			} catch (IOException e) {															
				logger.error("Exception in getConfigs - ", e);
			}
		}
		return null;
	}

	/**
	 * Builds a flat list of object repository entries from every regular file, at any depth under
	 * objectRepositoryDir, whose extension equals inputFormat ignoring case. Each file is a map of
	 * pages to maps of elements to properties, and each element becomes one entry. Its id is the
	 * file base name, page and element joined by dots. Returns an empty list, not null, when the
	 * directory is missing; an I/O error keeps the entries read so far.
	 */
	private static Object loadObjectRepository() {

		List<net.minidev.json.JSONObject> lstORM = new LinkedList<net.minidev.json.JSONObject>();
		if(Paths.get(objectRepositoryDir).toFile().exists())
			try(Stream<Path> filePaths = Files.walk(Paths.get(objectRepositoryDir));) {
				// Files.walk recurses into subdirectories, and the try closes its stream.
				List<Path> lstFilePaths = filePaths
						.filter(path-> Files.isRegularFile(path))
						.filter(filePath-> inputFormat.equalsIgnoreCase(FilenameUtils.getExtension(filePath.toString())))
						.collect(Collectors.toList());

				Yaml yaml = new Yaml();

				for(Path path: lstFilePaths) {

					Object ySiteData = null;

					// The base name, without directory or extension, is the site part of every id
					// built from this file.
					String siteName = FilenameUtils.removeExtension(FilenameUtils.getName(path.toString()));

					if(inputFormat.equalsIgnoreCase("json") && path.endsWith("json")){
						ySiteData = yaml.load(readFileAsString(path));
					}else{
						ySiteData = yaml.load(Files.newInputStream(path));
					}

					// A file whose top level is not a map is logged and skipped.
					if (ySiteData instanceof  Map<?, ?>) {
						@SuppressWarnings("unchecked")
						LinkedHashMap<String, Object> mapPageObjects = (LinkedHashMap<String, Object>) ySiteData;
						for (Object oPage: mapPageObjects.entrySet()) {
							@SuppressWarnings("rawtypes")
							Map.Entry ePage = (Map.Entry) oPage;
							if (ySiteData instanceof  Map<?, ?>) {
								@SuppressWarnings("unchecked")
								LinkedHashMap<String, Map<String, Object>> mapPageElements = (LinkedHashMap<String, Map<String, Object>>) ePage.getValue();
								String pageName = (String)ePage.getKey();
								for(Map.Entry<String, Map<String,Object>> ePageObjects: mapPageElements.entrySet()) {
									LinkedHashMap<String,Object> mPageObject = new LinkedHashMap<>();
									String elementName = ePageObjects.getKey();
									// For file shop.yaml, page home and element loginBtn, this
									// gives id shop.home.loginBtn and keyName SHOP.HOME.LOGINBTN.
									mPageObject.put("id", siteName+"."+pageName+"."+elementName);
									mPageObject.put("keyName", (siteName+"."+pageName+"."+elementName).toUpperCase());
									mPageObject.put("elementName", elementName);
									// Properties are copied after the three generated keys, so a
									// property named id, keyName or elementName replaces them.
									for(Map.Entry<String, Object> ePageElement: ePageObjects.getValue().entrySet()) {
										mPageObject.put(ePageElement.getKey(), ePageElement.getValue());
									}
									
									// Missing locator fields such as xpath or cssSelector become
									// "".
									applyDefaultFields(mPageObject,objectFields);
									lstORM.add(new net.minidev.json.JSONObject(mPageObject));
								}
								// The Custom entry carries the id that buildObjectRepositoryId
								// returns for steps using the Custom repository, so those steps
								// have a matching entry.
								if(!lstORM.isEmpty()) {
									LinkedHashMap<String,Object> mPageObject = new LinkedHashMap<>();
									mPageObject.put("id", "Custom");
									mPageObject.put("keyName", "CUSTOM");
									mPageObject.put("elementName", "");
									lstORM.add(new net.minidev.json.JSONObject(mPageObject));
								}
							} else {
								logger.info("this yaml is not a valid ORM file");
							}
						}
					} else {
						logger.info("this yaml is not a valid ORM file");
					}
				}
			} catch (IOException e) {
				logger.error("Exception while reading Object Repository");
			}
		return lstORM;
	}
	
	//Adds each missing mandatory field, as null when listed in nullFields and as "" otherwise
	private static void applyDefaultFields(Map<String, Object> map, String[] mandatoryFields, String... nullFields) {
		// Keys already present are left alone, even when their value is null. For mandatory {id,
		// services, sql} and null fields {services, sql} on a map holding only id, services and
		// sql are added as null and id is untouched.
		for(String field : mandatoryFields) {
			List<String> lst =  Arrays.asList(nullFields); 
			if(!(map.containsKey(field))) {

				if(lst.contains(field)) {
					map.put(field, null);
				}else {
					map.put(field,"");
				}
				}
			}
		}

	/**
	 * Turns every regular file under testDataDir, at any depth and with any extension, into flat
	 * data entries. They are keyed 1, 2, 3 and so on in reading order across all files. A file
	 * must be a list of rows; each row is a map of pages plus an optional DefaultHeader list
	 * naming columns. A list page is paired with that header by position, while a map page uses
	 * its own keys as column names. I/O errors are not caught and propagate to writeInputJson.
	 */
	@SuppressWarnings("unchecked")
	static Object loadTestCaseData() throws IOException {

		Yaml yaml = new Yaml();
		LinkedHashMap<Integer, Object> mapTestCaseData = new LinkedHashMap<>();
		// A missing directory gives an empty map rather than null.
		if(Paths.get(testDataDir).toFile().exists()) {
			try(Stream<Path> filePaths = Files.walk(Paths.get(testDataDir)))
			{
				List<Path> lstFilePaths = filePaths.filter(path-> Files.isRegularFile(path)).collect(Collectors.toList());
				// Shared across all files, so keys stay unique and ordered over the whole map.
				int key = 0;
				for(Path path: lstFilePaths) {

					Object ySiteData;
					if(inputFormat.equalsIgnoreCase("json") && path.endsWith("json")){
						ySiteData = yaml.load(readFileAsString(path));
					}else{
						ySiteData = yaml.load(Files.newInputStream(path));
					}
					// Reset for each file: a header applies to later rows of the same file until
					// another row replaces it, but never carries into the next file.
					List<String> lstDefaultKeys = null;
					String defaultKeyHeader="DefaultHeader";

					// A top-level map is logged and skipped; any other non-list top level is
					// skipped silently.
					if (ySiteData instanceof Map) {
						logger.info("this yaml is not a valid TDM file");
					} else if (ySiteData instanceof List) {

						List<Object> lstSiteData = (List<Object>) ySiteData;
						String siteName = FilenameUtils.removeExtension(FilenameUtils.getName(path.toString()));
						// Counts every list element from 1, skipped ones included, so rowIndex
						// follows the row's position in the file.
						int rowIndex = 0;
						for (Object oPage: lstSiteData) {
							rowIndex++;
							if (oPage instanceof List) {
								logger.info("Page Object has list of keyValues");
							} else if (oPage instanceof Map) {
								Map<String, Object> mPage = (Map<String, Object>) oPage;
								// Read before the page loop, so a row's own header applies to that
								// row wherever DefaultHeader appears among its keys.
								if(mPage.get(defaultKeyHeader) != null) {
									lstDefaultKeys = (List<String>)mPage.get(defaultKeyHeader);
								}
								for(Map.Entry<String, Object> ePage : mPage.entrySet()) {
									net.minidev.json.JSONObject jTestKeyData = null;
									String pageName = ePage.getKey();
									if(!defaultKeyHeader.equalsIgnoreCase(ePage.getKey())) {

										// For file shop and page login the prefix is $shop.login.,
										// and each id is closed by $, giving ids such as
										// $shop.login.user$.
										String dataKeyPrefix =new StringBuilder("$").append(siteName).append(".").append(pageName).append(".").toString();
										if(ePage.getValue() instanceof List){
											List<String> lstKeyValues = (List<String>)ePage.getValue();
											// Header [user, pass] with values [a, b] gives
											// $shop.login.user$ = a at colIndex 0 and
											// $shop.login.pass$ = b at colIndex 1, stored under
											// the next two keys.
											for(int indx = 0 ; indx < lstKeyValues.size() ; indx++) {
												// A null header slot skips that column without using
												// up a key number.
												if(lstDefaultKeys.get(indx) == null)
													continue;
												jTestKeyData = new net.minidev.json.JSONObject();
												jTestKeyData.put("id", new StringBuilder(dataKeyPrefix).append(lstDefaultKeys.get(indx)).append("$").toString());
												jTestKeyData.put("keyName", new StringBuilder(dataKeyPrefix).append(lstDefaultKeys.get(indx)).append("$").toString().toUpperCase());

												jTestKeyData.put("dataValue",lstKeyValues.get(indx));
												jTestKeyData.put("rowIndex",rowIndex);
												jTestKeyData.put("colIndex",indx);
												jTestKeyData.put("sheetName",siteName);
												applyDefaultFields(jTestKeyData,testDataFields);
												mapTestCaseData.put(++key, jTestKeyData);
											}
										}else if(ePage.getValue() instanceof Map<?, ?>) {
											Map<String, Object> mDataKVs = (Map<String, Object>)ePage.getValue();
											int indx = 0;
											for(Map.Entry<?,?> eDataKV : mDataKVs.entrySet()) {

												jTestKeyData = new net.minidev.json.JSONObject();
												jTestKeyData.put("id", new StringBuilder(dataKeyPrefix).append(eDataKV.getKey()).append("$").toString());
												jTestKeyData.put("keyName", new StringBuilder(dataKeyPrefix).append(eDataKV.getKey()).append("$").toString().toUpperCase());

												// Values are stored as their text and null stays
												// null; colIndex counts the map's entries from 0 in
												// order.
												jTestKeyData.put("dataValue",eDataKV.getValue() == null ? null : eDataKV.getValue().toString());
												jTestKeyData.put("rowIndex",rowIndex);
												jTestKeyData.put("colIndex",indx++);
												jTestKeyData.put("sheetName",siteName);
												applyDefaultFields(jTestKeyData,testDataFields);
												mapTestCaseData.put(++key, jTestKeyData);
											}

										}
									}else{
										// The loop matches DefaultHeader ignoring case, unlike the
										// exact lookup above. A differently cased header is
										// therefore picked up only here and applies to the pages
										// after it in the row.
										lstDefaultKeys = (List<String>)ePage.getValue();

									}
								}
							}
						}
					} 
				}
			}
		}
		return mapTestCaseData;
	}

	/**
	 * Expands suites into one execution instance per test case, visiting each suite, each scenario
	 * it names and each test case of that scenario in order. Instance keys are "1", "2" and so on
	 * across all suites. Every suite is expanded, whether or not it is marked to run, and config
	 * splitting plays no part here. The scenario maps are read from inputMap, so both scenario
	 * loaders must have put their results first.
	 */
	private static Object loadExecutionInstances() {
		try {
			Yaml yaml = new Yaml();
			LinkedHashMap<String, Object> ySuites;
			if(inputFormat.equalsIgnoreCase("json")){
				ySuites = yaml.loadAs(readFileAsString(Paths.get(summaryDir+"\\"+"suites"+"."+inputFormat)), LinkedHashMap.class);
			}else {
				ySuites = yaml.loadAs(Files.newInputStream(Paths.get(summaryDir+"\\"+"suites"+"."+inputFormat)), LinkedHashMap.class);
			}

			List<Map<String,Object>> lSuites = (List<Map<String,Object>>) (ySuites.get("suites"));

			LinkedHashMap<String, Map<String,Object>> rootExecutionInstances = new LinkedHashMap<>();

			// These are the results of loadScenarioTestCases and loadScenarios; when either is
			// null, every suite is skipped.
			Map<String, Object> mScenarioTestCases = (Map<String, Object>) inputMap.get("scenarioTestcaseMap");
			Map<String, Object> mScenarios = (Map<String, Object>) inputMap.get(HeaderPropertyMap.getSecondaryProperty("SCENARIOS"));
			int cntrExctnInstance = 0;

			
			for(Map<String,Object> mSuite: lSuites) {
				String suiteName = (String) mSuite.get(HeaderPropertyMap.getPrimaryProperty("TEST SUITE")) ;	
				List<String> lstScenarioNames = null;
				// A single scenario name is wrapped in a one-element list.
				if(mSuite.get(HeaderPropertyMap.getPrimaryProperty("SCENARIOS")) instanceof List) {
					lstScenarioNames = (List<String>) mSuite.get(HeaderPropertyMap.getPrimaryProperty("SCENARIOS"));
				}else if(mSuite.get(HeaderPropertyMap.getPrimaryProperty("SCENARIOS")) instanceof String){
					lstScenarioNames = new ArrayList<String>();
					lstScenarioNames.add((String) mSuite.get(HeaderPropertyMap.getPrimaryProperty("SCENARIOS")));
				}


				if(lstScenarioNames == null || mScenarioTestCases == null || mScenarios == null)
					continue;

				// Both counters restart for each suite, and indxTestCase keeps counting across
				// that suite's scenarios.
				int indxScenario = 0;
				int indxTestCase = 0;
				
				for(String scenarioName: lstScenarioNames) {
					indxScenario++;

					// Lookups use the suite's scenario names as written, so they must equal the
					// SCENARIOS_ keys built by the scenario loaders.
					Map<String, Object> mScenarioTestCase = (Map<String, Object>) mScenarioTestCases.get(scenarioName);
					Map<String,Object> mScenario = (Map<String, Object>) mScenarios.get(scenarioName);
					List<String> lstTestCases = null;

					if(mScenarioTestCase != null && mScenarioTestCase.containsKey(HeaderPropertyMap.getPrimaryProperty("TEST CASES")))
						lstTestCases = (List<String>) mScenarioTestCase.get(HeaderPropertyMap.getPrimaryProperty("TEST CASES"));
					
					String testDataKey=null;
					
					// The data key is read under the literal key dataKey of the scenarios map.
					if(mScenario != null && mScenario.containsKey("dataKey"))
						testDataKey = (String)mScenario.get("dataKey");
					for(String testCase: lstTestCases) {
						indxTestCase++;
						LinkedHashMap<String,Object> mExecutionInstance = new LinkedHashMap<>();
						mExecutionInstance.put("suiteName", suiteName);
					
						
						mExecutionInstance.put("scenarioId",scenarioName);
						mExecutionInstance.put("testcaseId", testCase);
						mExecutionInstance.put("testDatakey", testDataKey);
						// A suite naming SCENARIOS_S1 with test cases A and B, then SCENARIOS_S2
						// with C, gives C scenario sequence 2 and test case sequence 3.
						mExecutionInstance.put("scenarioPhysclSeq", indxScenario);			
						mExecutionInstance.put("feature", null);
						mExecutionInstance.put("bddScenario", null);
						mExecutionInstance.put("bddStepDefinition", null);
						mExecutionInstance.put("scn_data_key_seq", 0);
						mExecutionInstance.put("tc_phy_seq", indxTestCase);
						mExecutionInstance.put("tc_data_key_seq", 0);
						mExecutionInstance.put("status", null);
						mExecutionInstance.put("scn_tc_exe_seq", indxTestCase);
									
						// The counter runs over all suites, so keys never repeat within one build.
						rootExecutionInstances.put(""+(++cntrExctnInstance), mExecutionInstance);
					
					}
				}
			}

			return rootExecutionInstances;

		}catch (IOException e) {
			logger.error("Exception while reading Execution Instances");
		}
		return null;
	}
	
	/**
	 * Trims each line and joins the lines with no separator, so the file becomes one line; lines
	 * {, "a": 1 and } become {"a": 1}. Files.lines decodes as UTF-8, and the try closes the line
	 * stream.
	 */
	private static String readFileAsString(Path p) throws IOException{
		StringBuilder sb = new StringBuilder();
		try(Stream<String> strm = Files.lines(p)){
			strm.forEach(line->{sb.append(line.trim());});
		}
		return sb.toString();
	}

}
