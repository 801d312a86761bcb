/*
 * Loads one parsed workbook map into the database, section by section, in the fixed order set by
 * importAll: object repository, configs, executions, scenarios, test data, testcases,
 * scenario-testcase links, execution-scenario links, execution instances, then run history. The
 * order carries data between steps. buildExecution records the scenario ids of each run row in
 * runScenarioIds, and updateScenarios reads them. buildScenario records each scenario's testcase
 * list in scenarioTestcaseIds, and updateTestcases reads that. Later sections look up rows written
 * by earlier ones through the services' findById. Both lists only ever grow, so each importAll
 * call adds to what earlier calls left.
 */
package com.ixnevio.qa.cats.core.excel;

import com.ixnevio.qa.cats.core.config.CATSConfig;
import com.ixnevio.qa.cats.core.framework.Launcher;
import com.ixnevio.qa.cats.core.hibernate.service.ConfigService;
import com.ixnevio.qa.cats.core.hibernate.service.ExecutionService;
import com.ixnevio.qa.cats.core.hibernate.service.ExecutionInstanceService;
import com.ixnevio.qa.cats.core.hibernate.service.ExecutionRunHistoryService;
import com.ixnevio.qa.cats.core.hibernate.service.ExecutionScenarioService;
import com.ixnevio.qa.cats.core.hibernate.service.ObjectRepositoryService;
import com.ixnevio.qa.cats.core.hibernate.service.ScenarioService;
import com.ixnevio.qa.cats.core.hibernate.service.ScenarioTestcaseService;
import com.ixnevio.qa.cats.core.hibernate.service.TestDataService;
import com.ixnevio.qa.cats.core.hibernate.service.TestcaseService;
import com.ixnevio.qa.cats.core.hibernate.service.TeststepService;
import com.ixnevio.qa.cats.core.licensing.CATSLicenseUsageService;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.utils.DbCleanup;
import com.ixnevio.qa.cats.core.utils.ExecutionStatusEnums;
import com.ixnevio.qa.cats.core.utils.LicenseUtil;
import com.ixnevio.qa.cats.core.utils.TextUtils;
import com.ixnevio.qa.cats.core.vo.TestCaseVO;
import com.ixnevio.qa.cats.core.vo2.Config;
import com.ixnevio.qa.cats.core.vo2.Execution;
import com.ixnevio.qa.cats.core.vo2.ExecutionInstance;
import com.ixnevio.qa.cats.core.vo2.ExecutionRunHistory;
import com.ixnevio.qa.cats.core.vo2.ExecutionScenario;
import com.ixnevio.qa.cats.core.vo2.ObjectRepository;
import com.ixnevio.qa.cats.core.vo2.Scenario;
import com.ixnevio.qa.cats.core.vo2.ScenarioTestcase;
import com.ixnevio.qa.cats.core.vo2.TestData;
import com.ixnevio.qa.cats.core.vo2.TestStep;
import com.ixnevio.qa.cats.core.vo2.Testcase;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import org.apache.commons.text.StringEscapeUtils;

public class ExecutionDataImporter {

	private static CATSLogger log = CATSLogger.getInstance(ExecutionDataImporter.class);
	private CATSLicenseUsageService licenseService = new CATSLicenseUsageService();
	/**
	 * Evaluated once, when the importer is built; every later license check in updateExecutions
	 * and updateScenarios reads this cached value.
	 */
	private boolean hasValidLicense = this.licenseService.validateUserLicense();
	/**
	 * Raw "scenarios" cell of each execution row whose run value is y/yes, added by buildExecution
	 * and matched whole against scenario keys in updateScenarios.
	 */
	private List<String> runScenarioIds = new ArrayList<>();
	/**
	 * One testcase-id list per scenario built, in build order; updateTestcases imports only
	 * testcases named in one of these lists.
	 */
	private List<List<String>> scenarioTestcaseIds = new ArrayList<>();
	
	public ExecutionDataImporter() {
	
	}
	
	/**
	 * Each section is cast from its key with no check. A missing key gives null, which every
	 * update method except updateObjectRepository iterates, so it throws. Sections must stay in
	 * this order because each step looks up or filters on rows and lists produced by the steps
	 * before it.
	 */
	public void importAll(Map<String, Object> input){
		
		log.debug("DB Clean up started");
		
		new DbCleanup().cleanUpDb();
		
		log.debug("Object Repository update started");
		updateObjectRepository((List<Map<String, Object>>) input.get("objectRepository"));

		log.debug("Config update started");
		updateConfigs((Map<String, Object>) input.get("configs"));
		
		log.debug("Execution update started");
		updateExecutions((Map<String, Object>) input.get("executions"));

		log.debug("Scenario update started");
		updateScenarios((Map<String, Object>) input.get("scenarios"));
		
		log.debug("TDM update started");
		updateTestData((Map<String,Object>) input.get("testcaseData"));
		
		log.debug("TestCase update started");
		updateTestcases((Map<String, Object>) input.get("testcases"));
		
		log.debug("Scenario TestCase mapping started");
		updateScenarioTestcases((Map<String, Object>) input.get("scenarioTestcaseMap"));
		
		log.debug("BDD Features udpate started");
		
		log.debug("BDD Execution Scenario mapping started");		
		updateExecutionScenarios((Map<String, Object>) input.get("executionScenarioMap"));

		log.debug("Execution Instance update started");		
		updateExecutionInstances((Map<String, Object>) input.get("executionInstances"));
		
		log.debug("Execution Run History update started");		
		saveRunHistory();
	}

	/**
	 * Writes one run-history row per persisted execution, stored through one reused
	 * ExecutionRunHistory object. The run id is the execution id followed by the current epoch
	 * millis, e.g. id "E1" at 12345 ms gives "E112345". Channel and browser come from the
	 * execution's config. The target IP is InetAddress.toString() in its "host/address" form, and
	 * it is left unset if the local host lookup failed.
	 */
	private void saveRunHistory() {
		InetAddress ip = null;
		try {
			ip = InetAddress.getLocalHost();
		} catch (UnknownHostException e1) {
			log.error("Exception Occured:", e1);
		}
		ExecutionRunHistoryService exeRunHistoryService = new ExecutionRunHistoryService();
		ExecutionRunHistory exeRunHistory = new ExecutionRunHistory();
		ExecutionService exeService = new ExecutionService();
		List<Execution> exeList = exeService.findAll();
		
		for (Execution e:exeList) {
			exeRunHistory.setRun_id(e.getId()+""+System.currentTimeMillis());
			exeRunHistory.setChannel(e.getConfig().getChannel());
			exeRunHistory.setBrowser(e.getConfig().getBrowser());
			if(ip != null)
				exeRunHistory.setTarget_ip(ip.toString());
			exeRunHistory.setOs_name(System.getProperty("os.name"));
			exeRunHistoryService.persist(exeRunHistory);
		}
	}
	
	/**
	 * Fans each instance entry out over every ExecutionScenario row with the same scenarioId. If
	 * scenario S1 is linked to executions E1 and E2, one entry yields two NOTSTARTED instances
	 * that share scenario, testcase and sequence values. This depends on updateExecutionScenarios
	 * having persisted those links first.
	 */
	private void updateExecutionInstances(Map<String, Object> exeInstanceVOMap) {
		
		log.console("Execution sequence is being updated");
		
		ExecutionInstanceService exeInstanceService = new ExecutionInstanceService();
		ScenarioService scnService = new ScenarioService();
		TestcaseService tcaseService = new TestcaseService();
		ExecutionService exeService = new ExecutionService();
		ExecutionScenarioService exeScnService = new ExecutionScenarioService();
		ExecutionInstance exeInstance = null; 
		
		for(Entry<String, Object> entry : exeInstanceVOMap.entrySet()) {
			Map<String, Object> mapExctnInstance = (Map<String, Object>) entry.getValue();
			List<ExecutionScenario> lstExctnScenario = exeScnService.findAllByScenarioId((String)mapExctnInstance.get("scenarioId"));
			for (ExecutionScenario exeScn : lstExctnScenario) {
				exeInstance = new ExecutionInstance();
				exeInstance.setScenario(scnService.findById((String)mapExctnInstance.get("scenarioId")));
				exeInstance.setTestcase(tcaseService.findById((String)mapExctnInstance.get("testcaseId")));
				exeInstance.setTestDataKey((String)mapExctnInstance.getOrDefault("testDataKey",""));
				if(exeScn.getExecution()!=null)
					exeInstance.setExecution(exeService.findById(exeScn.getExecution().getId()));
				exeInstance.setStatus(ExecutionStatusEnums.NOTSTARTED);
				// Each sequence field accepts either a String, parsed with parseInt so non-numeric
				// text throws, or an Integer. Any other type, or absence, leaves the field unset.
				if(mapExctnInstance.get("scn_tc_exe_seq") instanceof String)
					exeInstance.setScn_tc_exe_seq(Integer.parseInt((String) mapExctnInstance.get("scn_tc_exe_seq")));
				else if(mapExctnInstance.get("scn_tc_exe_seq") instanceof Integer)
					exeInstance.setScn_tc_exe_seq((int) mapExctnInstance.get("scn_tc_exe_seq"));
				if(mapExctnInstance.get("scn_data_key_seq") instanceof String)
					exeInstance.setScn_data_key_seq(Integer.parseInt((String) mapExctnInstance.get("scn_data_key_seq")));
				else if(mapExctnInstance.get("scn_data_key_seq") instanceof Integer)
					exeInstance.setScn_data_key_seq((int) mapExctnInstance.get("scn_data_key_seq"));
				if(mapExctnInstance.get("tc_data_key_seq") instanceof String)
					exeInstance.setTc_data_key_seq(Integer.parseInt((String) mapExctnInstance.get("tc_data_key_seq")));
				else if(mapExctnInstance.get("tc_data_key_seq") instanceof Integer)
					exeInstance.setTc_data_key_seq((int) mapExctnInstance.get("tc_data_key_seq"));
				if(mapExctnInstance.get("tc_phy_seq") instanceof String)
					exeInstance.setTc_phy_seq(Integer.parseInt((String) mapExctnInstance.get("tc_phy_seq")));
				else if(mapExctnInstance.get("tc_phy_seq") instanceof Integer)
					exeInstance.setTc_phy_seq((int) mapExctnInstance.get("tc_phy_seq"));
				exeInstanceService.persist(exeInstance);
			}
		}
	}

	/**
	 * Filters execution rows in map order. A row is dropped if its batch is not in Launcher's
	 * batch list (when one is given), if its run value is not yes/y, or if its labels fail the
	 * suite-label check. Without a valid license the loop runs only while licenseIndex is below
	 * the single-user level, and otherwise stops at the first remaining row. The survivors are
	 * saved in one persistAll.
	 */
	private void updateExecutions(Map<String, Object> executions) {
		List<Execution> executionsToSave = new ArrayList<>();
		int licenseIndex = 0;
		// Declared outside the loop, so a row with no "labels" value keeps the previous row's
		// labels.
		String labelNames = "";
		for(Entry<String, Object> eExctn : executions.entrySet()) {
			Map<String, String> mExecution = (Map<String, String>) eExctn.getValue();
			if (Launcher.getBatches() != null && !Launcher.getBatches().contains(mExecution.get("batch"))) {
				continue;
			}
			if (hasValidLicense || licenseIndex < LicenseUtil.getSingleUserLevel()) {
				// buildExecution records the row's scenarios before the label check below, so a
				// run row later dropped for its labels still has its scenarios imported by
				// updateScenarios.
				Execution execution = buildExecution(mExecution);
				if (!"Yes".equalsIgnoreCase(execution.getRun()) && !"Y".equalsIgnoreCase(execution.getRun())) {
					continue;
				}
				if (mExecution.get("labels") != null) {
					// The regex strips only leading and trailing whitespace; the ";" separators
					// inside are kept for matchesLabels.
					labelNames = mExecution.get("labels").replaceAll("(^\\s*|\\s*$)","");
				}
				boolean containValidLabelEntry = false;
				// If this first branch is taken, label matching is skipped and the row counts as
				// matching.
				if (!TextUtils.hasBlank(CATSConfig.getProperty("SUITE_LABELS"))
						&& TextUtils.hasEmpty(Launcher.getSuiteLabels())) {
					containValidLabelEntry = true;
				}else if (!TextUtils.hasBlank(labelNames)) {
					containValidLabelEntry = matchesLabels(labelNames.toLowerCase().trim());
				}
				// A row is dropped only when no label matched and Launcher's suite labels are
				// non-empty by hasEmpty, so with no launcher labels every run row passes.
				if (!containValidLabelEntry && !TextUtils.hasEmpty(Launcher.getSuiteLabels())) {
					continue;
				}
				// The map key replaces the "id" value set in buildExecution, and the lookup below
				// by "config" replaces the one by "configs". Configs were persisted earlier in
				// importAll, so this lookup can find them.
				execution.setId(eExctn.getKey());
				Config config = new ConfigService().findById(mExecution.get("config"));
				execution.setConfig(config);
				executionsToSave.add(execution);
			} else {
				break;
			}
		}
		new ExecutionService().persistAll(executionsToSave);
	}
	
	private Execution buildExecution(Map<String, String> mExecution) {
		Execution execution = new Execution();
		execution.setBatch(mExecution.get("batch"));
		execution.setConfig(new ConfigService().findById(mExecution.get("configs")));
		execution.setEnvironVar(mExecution.get("environmentVar"));
		execution.setId(mExecution.get("id"));
		execution.setIteration(mExecution.get("iteration"));
		execution.setName(mExecution.get("name"));
		execution.setRelease(mExecution.get("release"));
		execution.setRun(mExecution.get("run"));
		execution.setDescrption(mExecution.get("description"));
		// A missing run value throws here. Only a run value of "y" or "yes", in any case, adds the
		// row's scenarios to runScenarioIds.
		if(mExecution.get("run").equalsIgnoreCase("y") || mExecution.get("run").equalsIgnoreCase("yes"))
			runScenarioIds.add(mExecution.get("scenarios"));
		return execution;
	}
	

	/**
	 * Keeps each scenario whose key equals, ignoring case, any recorded run id. A scenario named
	 * by two run executions matches twice and is built and added twice. Each build also appends
	 * its testcase list to scenarioTestcaseIds.
	 */
	private void updateScenarios(Map<String, Object> scenarios) {
		List<Scenario> scenariosToSave = new ArrayList<>();
		for(Entry<String, Object> entry : scenarios.entrySet()) {
			for(String key: runScenarioIds){
				if(key.equalsIgnoreCase(entry.getKey())){
					Map<String,Object> mScenario = (Map<String, Object>) entry.getValue();
					Scenario scenario = buildScenario(mScenario);
					scenariosToSave.add(scenario);
				}
			}
		}
		if (!hasValidLicense) {
			// Keeps only the first multi-user-level scenarios in map order. With level 3 and five
			// matches, entries 3 and 4 are cleared. Their testcase lists stay in
			// scenarioTestcaseIds, so their testcases are still imported.
			if (scenariosToSave.size()> LicenseUtil.getMultiUserLevel()) {
				scenariosToSave.subList(LicenseUtil.getMultiUserLevel(),scenariosToSave.size()).clear();
			}
		}
		new ScenarioService().persistAll(scenariosToSave);
	}

	private Scenario buildScenario(Map<String, Object> mScenario) {
		Scenario scenario = new Scenario();
		scenario.setDatakey((String) mScenario.get("datakey"));
		scenario.setDescription((String) mScenario.get("description"));
		scenario.setEnvironVar((String) mScenario.get("environmentVar"));
		scenario.setName((String) mScenario.get("name"));
		scenario.setPriority((String) mScenario.get("priority"));
		// String concatenation accepts any id type; id 7 becomes "SCENARIOS_7".
		scenario.setScenarioId("SCENARIOS_" + mScenario.get("id"));
		// The value must be an ArrayList or the cast throws. A missing "testcases" key adds a null
		// entry, and updateTestcases then throws when it iterates that entry.
		scenarioTestcaseIds.add((ArrayList<String>) mScenario.get("testcases"));
		return scenario;
	}

	/**
	 * Links each execution key that findById resolves to every entry in its "scenarios" list, in
	 * list order. Keys that resolve to null, for example executions filtered out in
	 * updateExecutions, are skipped. Entries are saved together at the end.
	 */
	private void updateExecutionScenarios(Map<String, Object> executionScenarios) {
		List<ExecutionScenario> records = new ArrayList<>();
		ExecutionService eService = new ExecutionService();
		ScenarioService sService = new ScenarioService();
		Execution execution = null;
		Scenario scenario = null;
		ExecutionScenarioService executionScenarioService = new ExecutionScenarioService();
		for(Entry<String, Object> entry : executionScenarios.entrySet()) {
			String executionId = entry.getKey();
			execution = eService.findById(executionId);
			ExecutionScenario executionScenario = null;
			Map<String, List<String>> mExctnScenarios = (Map<String, List<String>>) entry.getValue();
			if (execution != null) {
				scenario = null;
				for(String exctnScenario : mExctnScenarios.get("scenarios")) {
					executionScenario = new ExecutionScenario();
					executionScenario.setExecution(execution);
					// BDD feature entries are stored without a scenario
					if (!exctnScenario.startsWith("feature#")) {
						scenario = sService.findById(exctnScenario);
						executionScenario.setScenario(scenario);
					}
					records.add(executionScenario);
				}
			}
		}
		executionScenarioService.persistAll(records);
	}

	/**
	 * Every config entry is built and persisted one at a time, whether or not any execution refers
	 * to it.
	 */
	private void updateConfigs(Map<String, Object> configs) {
		ConfigService configService = new ConfigService();
		Config config = null;
		for(Entry<String, Object> entry : configs.entrySet()) {
			Map<String,Object> mConfig = (Map<String, Object>) entry.getValue();
			config = buildConfig(mConfig);
			configService.persist(config);
		}
		
	}
	
	/**
	 * The "device" map must be present or the first getter throws.
	 */
	private Config buildConfig(Map<String, Object> mConfig) {
		Config config = new Config();
		config.setId((String) mConfig.get("id"));
		Map<String, String> mDevice = (Map<String, String>) mConfig.get("device");
		
		config.setActivity(mDevice.get("activity"));
		config.setAnalytics(mDevice.get("analytics"));
		config.setAppPath(mDevice.get("apppath"));
		config.setBrowser(mDevice.get("browser"));
		config.setBundleid(mDevice.get("bundleid"));
		config.setCapabilities(mDevice.get("capabilities"));
		config.setChannel(mDevice.get("channel"));
		config.setContext(mDevice.get("context"));
		config.setDescription(mDevice.get("description"));
		config.setDriver(mDevice.get("driver"));
		config.setName(mDevice.get("name"));
		config.setPackagename(mDevice.get("packagename"));
		config.setPlatform(mDevice.get("platform"));
		// The map is declared with String values, but at run time it can hold an Integer, so 4723
		// is stored as "4723". Any other non-String value in a field read through the String-typed
		// map fails its implicit cast.
		Object oPort = mDevice.get("port");
		if(oPort instanceof Integer) {
			int iPort = ((Integer) oPort).intValue();
			config.setPort(Integer.toString(iPort));
		} else {
			config.setPort(mDevice.get("port"));
		}
		config.setProtocol(mDevice.get("protocol"));
		config.setRemoteWebDriverURL(mDevice.get("remoteWebDriverURL"));
		config.setServer(mDevice.get("server"));
		config.setUDID(mDevice.get("UDID"));
		config.setVersion(mDevice.get("version"));
		config.setViewPort(mDevice.get("viewPort"));
		return config;
	}
	
	/**
	 * Imports only testcases whose key appears, ignoring case, in some recorded scenario list. The
	 * labelled break persists a testcase once even if several scenarios list it. Each testcase is
	 * persisted before addTestSteps, which attaches it to every step.
	 */
	private void updateTestcases(Map<String, Object> mTestcases) {
		TestcaseService testcaseService = new TestcaseService();
		Testcase testcase = null;
		for(Entry<String, Object> entry : mTestcases.entrySet()) {
			String testcaseId = entry.getKey();
			scenarioLoop:
			for(List<String> testcases : scenarioTestcaseIds) {
				for (String test : testcases) {
					if (test.equalsIgnoreCase(testcaseId)) {
						Map<String,Object> mTestCase = (Map<String, Object>) entry.getValue();
						TestCaseVO vTestcase = buildTestCaseVO(mTestCase);
						testcase = new Testcase(vTestcase);
						testcase.setId(testcaseId);
						testcaseService.persist(testcase);
						addTestSteps(testcase, (List<Map<String,Object>>) mTestCase.get("objects"));
						break scenarioLoop;
					}
				}
			}
		}
	}
	
	private TestCaseVO buildTestCaseVO(Map<String, Object> mTestCase) {
		TestCaseVO testcase = new TestCaseVO();
		testcase.setId((String) mTestCase.get("id"));
		testcase.setName((String) mTestCase.get("name"));
		testcase.setRepo((String) mTestCase.get("repo"));
		testcase.setTitle((String) mTestCase.get("title"));
		return testcase;
	}
	
	/**
	 * Builds one link per testcase id listed under each scenario key that findById resolves,
	 * keeping list order. Scenario keys that do not resolve are skipped.
	 */
	private void updateScenarioTestcases(Map<String, Object> scenarioTestcases) {
		log.debug("Scenarios are being added");
		ScenarioService sService = new ScenarioService();
		TestcaseService tService = new TestcaseService();
		List<ScenarioTestcase> records = new ArrayList<>();
		Scenario scenario = null;
		Testcase testcase = null;

		ScenarioTestcaseService scenarioTestcaseService = new ScenarioTestcaseService();
		for(Entry<String, Object> entry : scenarioTestcases.entrySet()) {
			String scenarioId = entry.getKey();
			scenario = sService.findById(scenarioId);
			if (scenario != null) {
				Map<String, List<String>> mScenarioTestcases = (Map<String, List<String>>) entry.getValue();
				ScenarioTestcase scenarioTestcase = null;
				for(String testcaseId : mScenarioTestcases.get("testcases")) {
					testcase = tService.findById(testcaseId);
					scenarioTestcase = new ScenarioTestcase();
					scenarioTestcase.setTestcase(testcase);
					scenarioTestcase.setScenario(scenario);
					records.add(scenarioTestcase);
				}
			}
		}
		scenarioTestcaseService.persistAll(records);
	}
	/**
	 * Step numbers come from list position starting at 1 and replace the "sequence" value set in
	 * buildTestStep. The counter advances before anything can fail, so a step that throws inside
	 * the try is skipped but still uses its number: if step 2 fails, the saved steps are 1 and 3.
	 * Exceptions from buildTestStep itself are outside the try and abort the import.
	 */
	private void addTestSteps(Testcase testcase, List<Map<String, Object>> objects) {
		log.debug("Teststeps are being added to "+testcase.getName());
		TeststepService testStepService = new TeststepService();
		TestStep teststep = null;
		List<TestStep> lstTestSteps =  new ArrayList<>();
		int seq = 1;
		for (Map<String, Object> mTestStep : objects) {
			teststep = buildTestStep(mTestStep);
			try{
				teststep.setStepSequence(seq++);
				// Integer values become their decimal text and String values are kept. Any other
				// type leaves data or expected result unset.
				if(mTestStep.get("data") instanceof Integer)
					teststep.setData(String.valueOf(mTestStep.get("data")));
				else if(mTestStep.get("data") instanceof String)
					teststep.setData((String) mTestStep.get("data"));
				if(mTestStep.get("expectedResult") instanceof Integer)
				teststep.setExpectedResult(String.valueOf(mTestStep.get("expectedResult")));
				else if(mTestStep.get("expectedResult") instanceof String)
					teststep.setExpectedResult((String) mTestStep.get("expectedResult"));
				// The step stores the repository row's id, found by key among the rows
				// updateObjectRepository wrote first, and is left unset when no row matches.
				String objRepoKey = (String) mTestStep.get("objectRepositoryId");
				ObjectRepositoryService repositoryService = new ObjectRepositoryService();
				ObjectRepository objectRepository = repositoryService.findByKey(objRepoKey);
				if (objectRepository != null) {
					teststep.setObjectRepository(objectRepository.getId());
				}
				teststep.setTestcase(testcase);
				lstTestSteps.add(teststep);
			}catch(Exception e){
				log.debug("Exception caught in updating & test case teststeps----------------- "+e);
			}
		}
		testStepService.persistAll(lstTestSteps);
	}
	
	/**
	 * Absent keys default to "" and absent "sequence" to 0. A key present with a null value stays
	 * null. A "sequence" that is not an Integer throws ClassCastException.
	 */
	private TestStep buildTestStep(Map<String, Object> mTestStep) {
		TestStep step = new TestStep();
		step.setAction((String) mTestStep.getOrDefault("action",""));
		step.setDescription((String) mTestStep.getOrDefault("description",""));
		step.setElementRef((String) mTestStep.getOrDefault("elementRef",""));
		step.setElementType((String) mTestStep.getOrDefault("elementType",""));
		step.setExpectedstatus((String) mTestStep.getOrDefault("expectedstatus",""));
		step.setFlags((String) mTestStep.getOrDefault("flags", ""));
		step.setPriority((String) mTestStep.getOrDefault("priority",""));
		step.setServiceConfig((String) mTestStep.getOrDefault("serviceConfig",""));
		step.setServiceSource((String) mTestStep.getOrDefault("serviceSource",""));
		step.setStepSequence((Integer) mTestStep.getOrDefault("sequence", 0));
		return step;
	}

	/**
	 * Drops the last character of each "id" to form both the stored id and the upper-cased key
	 * name, so "userX" gives id "user" and key "USER". An empty id throws on substring. rowIndex
	 * and colIndex must be Integers or null.
	 */
	private void updateTestData(Map<String, Object> mTestCaseData) {
		
		int iCounter = 0;
		int totalDataSize = mTestCaseData.size();
		int tenPercent = totalDataSize/10;
		
		log.console(totalDataSize+" TDM references are being added...");
		TestData testData = null;
		TestDataService testDataService = new TestDataService();
		
		for(Entry<String, Object> entry : mTestCaseData.entrySet()) {
			Map<String,Object> mtestData = (Map<String, Object>) entry.getValue();
			String id = (String) mtestData.get("id");
			testData = new TestData();
			testData.setId(id.substring(0, id.length() - 1));
			if(mtestData.get("dataValue") instanceof String )
			testData.setDataValue((String) mtestData.get("dataValue"));
			else if(mtestData.get("dataValue") instanceof Integer )
				testData.setDataValue(String.valueOf(mtestData.get("dataValue")));
			testData.setKeyName(id.substring(0, id.length() - 1).toUpperCase());
			testData.setRunTimeUpdate((String) mtestData.get("runTimeUpdate"));
			testData.setSheetName((String) mtestData.get("sheetName"));
			testData.setRowIndex((Integer) mtestData.get("rowIndex"));
			testData.setColIndex((Integer) mtestData.get("colIndex"));
			
			testDataService.persist(testData);
			iCounter++;
			// Progress is logged every tenth of the entries. With 250 entries, tenPercent is 25,
			// and at 50 done it prints 50*10/25 = 20% with 200 left. Below 10 entries tenPercent
			// is 0, and the guard skips logging instead of dividing by zero.
			if(tenPercent > 0 && iCounter%tenPercent==0) 
				log.console((iCounter * 10 / tenPercent)+"% complete ("+(totalDataSize-iCounter)+" more to udpate)");
		}
	}
	
	/**
	 * A null list writes nothing. Any exception is printed and swallowed, so the rows before the
	 * failing one stay written and importAll carries on with the next section.
	 */
	private void updateObjectRepository(List<Map<String, Object>> lstObjectRepository) {
		try {
			ObjectRepositoryService service = new ObjectRepositoryService();
			if (lstObjectRepository != null) {
				List<ObjectRepository> lstObjects = buildObjectRepositories(lstObjectRepository);
				lstObjects.forEach(service::persist);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	private List<ObjectRepository> buildObjectRepositories(List<Map<String, Object>> lstObjectRepository){
		List<ObjectRepository> lstObjects = new LinkedList<>();
		ObjectRepository objectRepository = null;
		for (Map<String, Object> map : lstObjectRepository) {
			objectRepository = new ObjectRepository();
			objectRepository.setClassName((String) map.get("className"));
			objectRepository.setCssSelector((String) map.get("cssSelector"));
			// Only a non-empty value is stored, Java-escaped (a quote becomes \" and a backslash
			// is doubled). Otherwise the field stays unset.
			if(map.get("dynamicProperty")!=null && !((String) map.get("dynamicProperty")).isEmpty())
				objectRepository.setDynamicProperty(StringEscapeUtils.escapeJava((String) map.get("dynamicProperty")));
			objectRepository.setElementName((String) map.get("elementName"));
			objectRepository.setHtmlId((String) map.get("htmlID"));
			objectRepository.setId((String) map.get("id"));
			objectRepository.setKeyName((String) map.get("keyName"));
			objectRepository.setLinkText((String) map.get("linkText"));
			objectRepository.setName((String) map.get("name"));
			objectRepository.setPartialLinkText((String) map.get("partialLinkText"));
			objectRepository.setTagName((String) map.get("tagName"));
			objectRepository.setXpath((String) map.get("xpath"));
			lstObjects.add(objectRepository);
		}
		return lstObjects;
	}
	
	/**
	 * Uses Launcher's labels, or, when those are null and hasBlank accepts SUITE_LABELS, that
	 * property split on commas. Row labels are split on ";" and compared as-is. Each launcher
	 * label is lower-cased and trimmed, and one containing "&" matches only when every part is
	 * among the row labels. Launcher ["smoke&ui"] matches row "smoke;ui" but not row "smoke". The
	 * first matching launcher label ends the loop with true.
	 */
	private boolean matchesLabels(String labelNamesForEachRow) {

		List<String> labelListFromCmd = Launcher.getSuiteLabels();
		if (labelListFromCmd == null) {
			if (TextUtils.hasBlank(CATSConfig.getProperty("SUITE_LABELS"))) {
				labelListFromCmd = new ArrayList<String>(
						Arrays.asList(CATSConfig.getProperty("SUITE_LABELS").split(",")));
			} else {
				log.console("suite labels are not provided neither CATSConfig file");
			}
		}

		List<String> labelListForEachRow = Arrays.asList(labelNamesForEachRow.split(";"));
		boolean nestedLabelCheck = true;
		boolean overallFlag = false;
		for (String label : labelListFromCmd) {
			nestedLabelCheck = true;
			if (label.contains("&")) {
				String[] nestedLabelArray = label.split("&");
				for (int index = 0; index < nestedLabelArray.length; index++) {

					if (!labelListForEachRow.contains(nestedLabelArray[index].toLowerCase().trim())) {
						nestedLabelCheck = false;
					}

				}
				if (nestedLabelCheck || labelListForEachRow.contains(label.toLowerCase().trim())) {
					overallFlag = true;
					break;
				}
			} else if (labelListForEachRow.contains(label.toLowerCase().trim())) {
				overallFlag = true;
			}

			if (overallFlag) {
				break;
			}

		}

		return overallFlag;
	}
}
