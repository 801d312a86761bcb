/*
 * Loads one parsed input map, whose sections are nested maps or lists keyed by section name, into
 * the database through the hibernate service classes. populateDb handles each section that is
 * present in a fixed order, and that order matters because later steps look up rows written by
 * earlier ones. Executions look up configs by lowercased id, scenario-testcase rows look up saved
 * scenarios and testcases, and execution instances look up saved execution-scenario rows. The
 * scenario and testCases fields collect values while executions and scenarios are transformed;
 * testCases is deduplicated before testcases are written. Execution and scenario counts are capped
 * only while isValidLicence is false.
 */
package com.ixnevio.qa.cats.core.e2j;

import com.ixnevio.qa.cats.core.framework.Launcher;
import com.ixnevio.qa.cats.core.hibernate.service.ConfigService;
import com.ixnevio.qa.cats.core.hibernate.service.ExecutionInstanceService;
import com.ixnevio.qa.cats.core.hibernate.service.ExecutionRunHistoryService;
import com.ixnevio.qa.cats.core.hibernate.service.ExecutionScenarioService;
import com.ixnevio.qa.cats.core.hibernate.service.ExecutionService;
import com.ixnevio.qa.cats.core.hibernate.service.ObjectRepositoryService;
import com.ixnevio.qa.cats.core.hibernate.service.ScenarioService;
import com.ixnevio.qa.cats.core.hibernate.service.ScenarioTestcaseService;
import com.ixnevio.qa.cats.core.hibernate.service.TestDataService;
import com.ixnevio.qa.cats.core.hibernate.service.TestcaseService;
import com.ixnevio.qa.cats.core.hibernate.service.TeststepService;
import com.ixnevio.qa.cats.core.licensing.CATSLicenseUsageService;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.utils.CATSLicenseUtilities;
import com.ixnevio.qa.cats.core.utils.CATSStringUtils;
import com.ixnevio.qa.cats.core.utils.ExecutionStatusEnums;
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
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Objects;

import org.apache.commons.text.StringEscapeUtils;

/**
 * Description: This class takes input from Excel instance and updates
 * DataBase for all entities. This class does data transformation from
 * one type in to others.
 *
 */

public class Json2DB {

	private static CATSLogger catsLogger = CATSLogger.getInstance(Json2DB.class);
	private CATSLicenseUsageService license = new CATSLicenseUsageService();
	/**
	 * Starts true; when false, updateExecutions can stop early at the suite limit and
	 * updateScenarios keeps at most the test case limit.
	 */
	private boolean isValidLicence = true;
	/**
	 * Filled by transform2Execution with the raw "scenarios" value of each execution whose run
	 * flag is "y".
	 */
	private List<String> scenario = new ArrayList<String>();
	/**
	 * One list of testcase ids per scenario, appended by transform2Scenario and deduplicated by
	 * content in updateTestcases.
	 */
	private List<List<String>> testCases = new ArrayList<List<String>>();
	private final static String SCENARIOS = "scenarios";
	private final static String TEST_CASES = "testcases";

	/**
	 * Keys of the ordering numbers in an execution instance entry; each value may arrive as a
	 * String or an Integer.
	 */
	private static final String SCN_TC_EXE_SEQ = "scn_tc_exe_seq";
	private static final String SCN_DATA_KEY_SEQ = "scn_data_key_seq";
	private static final String TC_DATA_KEY_SEQ = "tc_data_key_seq";
	private static final String TC_PHY_SEQ = "tc_phy_seq";
	private static final String DESCRIPTION = "description";
	private static final String EXPECTEDRESULT = "expectedResult";

	/**
	 * This method updates database from Excel instance.
	 * @param input
	 */
	public void populateDb(Map<String, Object> input) {
		// Each section is skipped when its key is absent, so a partial input only updates the
		// matching tables.
		if (input.get("objectRepository") != null) {
			catsLogger.debug("Object Repository update started");
			updateORRepository((List<Map<String, Object>>) input.get("objectRepository"));
		}
		if (input.get("configs") != null) {
			catsLogger.debug("Config update started");
			updateConfigs((Map<String, Object>) input.get("configs"));
		}

		if (input.get("executions") != null) {
			catsLogger.debug("Execution update started");
			updateExecutions((Map<String, Object>) input.get("executions"));
		}
		if (input.get("scenarios") != null) {
			catsLogger.debug("Scenario update started");
			updateScenarios((Map<String, Object>) input.get("scenarios"));
		}
		if (input.get("data") != null) {
			catsLogger.debug("TDM update started");
			updateTestData((Map<String, Object>) input.get("data"));
		}
		if (input.get("testcases") != null) {
			catsLogger.debug("TestCase update started");
			updateTestcases((Map<String, Object>) input.get("testcases"));
		}
		if (input.get("scenarioTestcaseMap") != null) {
			catsLogger.debug("Scenario TestCase mapping started");

			updateScenarioTestcases((Map<String, Object>) input.get("scenarioTestcaseMap"));
		}
		
		if (input.get("executionScenarioMap") != null) {
			catsLogger.debug("Execution Scenario mapping started");
			updateExecutionScenarios((Map<String, Object>) input.get("executionScenarioMap"));
		}
		if (input.get("executionInstances") != null) {
			catsLogger.debug("Execution Instance update started");
			updateExecutionInstance((Map<String, Object>) input.get("executionInstances"));
		}
		// Runs even when the input had no executions, because it reads every execution already in
		// the database.
		catsLogger.debug("Execution Run History update started");
		updateExceutionRunHistory();
	}

	/**This method will update the Execution Run History in database with the current
	 * ip address and system OS.
	 */
	private void updateExceutionRunHistory() {
		// Stays null if the local host lookup fails, and target_ip is then left unset instead of
		// aborting the run history.
		InetAddress ip = null;
		try {
			ip = InetAddress.getLocalHost();
		} catch (UnknownHostException e1) {
			catsLogger.error("Exception Occured:", e1);
		}
		ExecutionRunHistoryService exeRunHistoryService = new ExecutionRunHistoryService();
		ExecutionRunHistory exeRunHistory = new ExecutionRunHistory();
		ExecutionService exeService = new ExecutionService();
		List<Execution> exeList = exeService.findAll();
		if(exeList != null) {
			for(Execution e: exeList) {
				// The id is a String, so the millisecond clock is appended as text: id "EX1" at
				// 5000 ms gives run id "EX15000".
				exeRunHistory.setRun_id(e.getId() + System.currentTimeMillis());
				exeRunHistory.setChannel(e.getConfig().getChannel());
				exeRunHistory.setBrowser(e.getConfig().getBrowser());
				if(ip != null) {
					exeRunHistory.setTarget_ip(ip.toString());
				}
				exeRunHistory.setOs_name(System.getProperty("os.name"));
				exeRunHistoryService.persist(exeRunHistory);
			}
		}
	}

	/**
	 * Each entry names a scenario, a testcase, a suite name and ordering numbers. One NOTSTARTED
	 * instance is saved for each execution-scenario row of that scenario whose execution name
	 * equals suiteName ignoring case, so this needs updateExecutionScenarios to have run first.
	 */
	private void updateExecutionInstance(Map<String, Object> exeInstanceVOMap) {
		catsLogger.console("Execution sequence is being updated");
		ExecutionInstanceService exeInstanceService = new ExecutionInstanceService();
		ScenarioService scnService = new ScenarioService();
		TestcaseService tcaseService = new TestcaseService();
		ExecutionService exeService = new ExecutionService();
		ExecutionScenarioService exeScnService = new ExecutionScenarioService();
		for (Entry<String, Object> entry : exeInstanceVOMap.entrySet()) {
			Map<String, Object> mapExctnInstance = (Map<String, Object>) entry.getValue();
			List<ExecutionScenario> lstExctnScenario = exeScnService.findAllByScenarioId((String)mapExctnInstance.get("scenarioId"));
			if(!lstExctnScenario.isEmpty()) {
				for (ExecutionScenario exeScn : lstExctnScenario) {
					if(exeScn.getExecution().getName().equalsIgnoreCase(mapExctnInstance.get("suiteName").toString())) {
						ExecutionInstance exeInstance = new  ExecutionInstance();
						exeInstance.setScenario(scnService.findById((String)mapExctnInstance.get("scenarioId")));
						exeInstance.setTestcase(tcaseService.findById((String)mapExctnInstance.get("testcaseId")));
						// A missing testDataKey is stored as an empty string rather than null.
						exeInstance.setTestDataKey((String)mapExctnInstance.getOrDefault("testDataKey", ""));
						if(null!= exeScn.getExecution()) {
							exeInstance.setExecution(exeService.findById(exeScn.getExecution().getId()));
						}
						exeInstance.setStatus(ExecutionStatusEnums.NOTSTARTED);
						// String values go through Integer.parseInt, so non-numeric text throws;
						// values of any other type leave the field unset.
						if (mapExctnInstance.get(SCN_TC_EXE_SEQ) instanceof String) {
							exeInstance.setScn_tc_exe_seq(Integer.parseInt((String)mapExctnInstance.get(SCN_TC_EXE_SEQ)));
						} else if (mapExctnInstance.get(SCN_TC_EXE_SEQ) instanceof Integer) {
							exeInstance.setScn_tc_exe_seq((int)mapExctnInstance.get(SCN_TC_EXE_SEQ));
						}
						if (mapExctnInstance.get(SCN_DATA_KEY_SEQ) instanceof String) {
							exeInstance.setScn_data_key_seq(Integer.parseInt((String)mapExctnInstance.get(SCN_DATA_KEY_SEQ)));
						} else if (mapExctnInstance.get(SCN_DATA_KEY_SEQ) instanceof Integer) {
							exeInstance.setScn_data_key_seq((int)mapExctnInstance.get(SCN_DATA_KEY_SEQ));
						}
						if (mapExctnInstance.get(TC_DATA_KEY_SEQ) instanceof String) {
							exeInstance.setTc_data_key_seq(Integer.parseInt((String)mapExctnInstance.get(TC_DATA_KEY_SEQ)));
						} else if (mapExctnInstance.get(TC_DATA_KEY_SEQ) instanceof Integer) {
							exeInstance.setTc_data_key_seq((int)mapExctnInstance.get(TC_DATA_KEY_SEQ));
						}
						if (mapExctnInstance.get(TC_PHY_SEQ) instanceof String) {
							exeInstance.setTc_phy_seq(Integer.parseInt((String)mapExctnInstance.get(TC_PHY_SEQ)));
						} else if (mapExctnInstance.get(TC_PHY_SEQ) instanceof Integer) {
							exeInstance.setTc_phy_seq((int)mapExctnInstance.get(TC_PHY_SEQ));
						}
						exeInstanceService.persist(exeInstance);
					}
				}
				
			} 
		
		}
	}

	/**
	 * This method updates Executions using map of all executions.
	 * @param executions List of all Executions with key
	 */
	private void updateExecutions(Map<String, Object> executions) {
		// All executions are collected and written in one persistAll call at the end.
		List<Execution> executionsToSave = new ArrayList<Execution>();
		int licenseIndex = 0;
		String labelNames="";
		for (Entry<String, Object> eExctn : executions.entrySet()) {
			Map<String, String> mExecution = (Map<String, String>) eExctn.getValue();
			// Stops the whole loop only when all four hold: batches were given, this row's batch
			// is not among them, the licence is invalid and the suite limit is reached.
			if(null!=Launcher.getBatches() && !Launcher.getBatches().contains(mExecution.get("batch")) && !this.isValidLicence && licenseIndex >= CATSLicenseUtilities.getLicenseTestSuiteLimit()) {
				break;
			}
			Execution execution = transform2Execution(mExecution);
			// Only rows whose run flag is "Yes" or "Y", in any case, are saved; every other value
			// is skipped.
			if("Yes".equalsIgnoreCase(execution.getRun()) || "Y".equalsIgnoreCase(execution.getRun())){
				if(mExecution.get("labels")!=null) {
					// The regex strips leading and trailing whitespace only, leaving inner spaces
					// in place.
					labelNames = mExecution.get("labels").replaceAll("(^\\s*|\\s*$)", "");
				}
				// The label filter applies only when the row has labels and labels were given on
				// the command line.
				if(!CATSStringUtils.isEmpty(labelNames) && Launcher.getSuiteLabels()!=null) {
					if(!validateRowOnSuiteLabelBasis(labelNames.toLowerCase().trim())) {
						continue;
					}
				}
				// The map key replaces the "id" value that transform2Execution set.
				execution.setId(eExctn.getKey());
				String configRef = mExecution.get("config");
				// Config ids are stored lowercased by transform2Config, so the reference is
				// lowercased here to match, and this replaces the lookup done in
				// transform2Execution.
				Config config = new ConfigService().findById(configRef == null ? null : configRef.toLowerCase());
				execution.setConfig(config);
				executionsToSave.add(execution);
			}
			else {
				continue;
			}	
		}
		new ExecutionService().persistAll(executionsToSave);
	}

	private Execution transform2Execution(Map<String, String> mExecution) {
		Execution execution = new Execution();
		execution.setBatch(mExecution.get("batch"));
		execution.setConfig(new ConfigService().findById(mExecution.get("config")));
		execution.setEnvironVar(mExecution.get("environmentVar"));
		execution.setId(mExecution.get("id"));
		execution.setIteration(mExecution.get("iteration"));
		execution.setName(mExecution.get("name"));
		execution.setRelease(mExecution.get("release"));
		execution.setRun(mExecution.get("run"));
		execution.setDescrption(mExecution.get(DESCRIPTION));
		// Only the exact flag "y" records scenarios here, so a "Yes" row is saved without adding
		// to the scenario list.
		if (mExecution.get("run").equalsIgnoreCase("y"))
			this.scenario.add(mExecution.get(SCENARIOS));
		return execution;
	}

	/**
	 * This method updates Scenarios using map of all scenarios.
	 * @param scenarios Scenarios with key
	 */
	private void updateScenarios(Map<String, Object> scenarios) {
		List<Scenario> scenariosToSave = new ArrayList<Scenario>();
		for (Entry<String, Object> entry : scenarios.entrySet()) {
			Map<String, Object> mScenario = (Map<String, Object>) entry.getValue();
			Scenario scenario = transform2Scenario(mScenario);
			scenariosToSave.add(scenario);
		}
		// Keeps the first limit entries in map iteration order: with a limit of 5 and 8 scenarios,
		// indexes 5 to 7 are cleared and 5 are saved.
		if (!this.isValidLicence && scenariosToSave.size() > CATSLicenseUtilities.getLicenseTestCaseLimit()) {
			scenariosToSave.subList(CATSLicenseUtilities.getLicenseTestCaseLimit(), scenariosToSave.size()).clear();
		}
		new ScenarioService().persistAll(scenariosToSave);
	}

	private Scenario transform2Scenario(Map<String, Object> mScenario) {
		String id;
		Scenario scenario = new Scenario();
		scenario.setDatakey((String) mScenario.get("datakey"));
		scenario.setDescription((String) mScenario.get(DESCRIPTION));
		scenario.setEnvironVar((String) mScenario.get("environmentVar"));
		scenario.setName((String) mScenario.get("name"));
		scenario.setPriority((String)mScenario.get("priority"));
		id = (String) mScenario.get("id");
		// Ids gain the "SCENARIOS_" prefix only when they lack it, so "12" becomes "SCENARIOS_12"
		// and "SCENARIOS_12" is kept unchanged.
		if (!id.startsWith("SCENARIOS_")) {
			scenario.setScenarioId("SCENARIOS_" + mScenario.get("id"));
		} else {
			scenario.setScenarioId(id);
		}
		// Testcases arrive either as a list or as one comma-separated string. "TC1,TC2" gives
		// ["TC1","TC2"], but the split does not trim, so "TC1, TC2" keeps the space in " TC2".
		if (mScenario.get(TEST_CASES) instanceof List) {
			this.testCases.add((ArrayList<String>) mScenario.get(TEST_CASES));
		} else {
			String testCases = (String) mScenario.get(TEST_CASES);
			if (testCases != null) {
				String[] testcase = testCases.split(",");
				List<String> cases = new ArrayList<>();
				for (int i = 0; i < testcase.length; i++) {
					cases.add(testcase[i]);
				}
				this.testCases.add(cases);
			}
		}
		return scenario;
	}

	/**
	 * This method updates Execution Scenarios map.
	 * @param executionScenarios
	 */
	private void updateExecutionScenarios(Map<String, Object> executionScenarios) {
		List<ExecutionScenario> records = new ArrayList<ExecutionScenario>();
		Execution execution;
		ExecutionService eService = new ExecutionService();
		ScenarioService sService = new ScenarioService();
		ExecutionScenarioService executionScenarioService = new ExecutionScenarioService();
		for (Entry<String, Object> entry : executionScenarios.entrySet()) {
			String executionId = entry.getKey();
			// Keys that match no saved execution, such as rows not marked to run, add nothing.
			execution = eService.findById(executionId);
			Map<String, List<String>> mExctnScenarios = (Map<String, List<String>>) entry.getValue();
			if (execution != null && mExctnScenarios.get(SCENARIOS) != null) {
				// Each list element may itself hold several comma-separated ids, so ["S1,
				// S2","S3"] gives three rows.
				for (String exctnScenarioList : mExctnScenarios.get(SCENARIOS)) {
					// Each list element may itself hold several comma-separated ids, so
					// ["S1, S2","S3"] gives three rows.
					List<String> exctnScenarios = Arrays.asList(exctnScenarioList.split("\\s*,\\s*"));
					for (String exctnScenario : exctnScenarios) {
						ExecutionScenario executionScenario = new ExecutionScenario();
						executionScenario.setExecution(execution);
						// Ids starting with "feature#" still give a row linked to the execution,
						// but with no scenario set.
						if(!(exctnScenario.startsWith("feature#"))){
							Scenario scenario = sService.findById(exctnScenario);
							executionScenario.setScenario(scenario);
						}
						
						records.add(executionScenario);
					}
				}
			}
		}
		executionScenarioService.persistAll(records);
	}

	/**
	 * This method updates Configs.
	 * @param configs Map of configs
	 */
	private void updateConfigs(Map<String, Object> configs) {
		// Configs are persisted one at a time as each is transformed.
		ConfigService configService = new ConfigService();
		for (Entry<String, Object> entry : configs.entrySet()) {
			Map<String, Object> mConfig = (Map<String, Object>) entry.getValue();
			Config config = transform2Config(mConfig);
			configService.persist(config);
		}
	}

	private Config transform2Config(Map<String, Object> mConfig) {
		Config config = new Config();
		Map<String, String> mDevice;
		String id = (String) mConfig.get("id");
		// Lowercasing here is what lets updateExecutions find configs by lowercased reference.
		config.setId(id.toLowerCase());
		mDevice = (Map<String, String>) mConfig.get("device");
		config.setActivity(mDevice.get("activity"));
		config.setProxyEnable(mDevice.get("proxyEnable"));
		config.setAppPath(mDevice.get("appPath"));
		config.setBrowser(mDevice.get("browser"));
		config.setBundleid(mDevice.get("bundleid"));
		config.setCapabilities(mDevice.get("capabilities"));
		config.setChannel(mDevice.get("channel"));
		config.setContext(mDevice.get("context"));
		config.setDescription(mDevice.get(DESCRIPTION));
		config.setDriver(mDevice.get("driver"));
		config.setName(mDevice.get("name"));
		config.setPackagename(mDevice.get("packagename"));
		config.setPlatform(mDevice.get("platform"));
		// The map is only typed as holding strings, so a numeric JSON port can arrive as an
		// Integer: 4723 is stored as "4723".
		Object oPort = mDevice.get("port");
		if (oPort instanceof Integer) {
			int iPort = (int) oPort;
			config.setPort(Integer.toString(iPort));
		} else {
			config.setPort(mDevice.get("port"));
		}
		config.setProtocol(mDevice.get("protocol"));
		config.setRemoteWebDriverURL(mDevice.get("remoteWebDriverURL"));
		config.setServer(mDevice.get("server"));
		config.setUDID(mDevice.get("udid"));
		config.setVersion(mDevice.get("version"));
		config.setViewPort(mDevice.get("viewPort"));
		return config;
	}

	/**
	 * This method updates Testcases.
	 * @param mTestcases Test cases with key
	 */
	private void updateTestcases(Map<String, Object> mTestcases) {

		TestcaseService testcaseService = new TestcaseService();
		// Passing through a HashSet removes lists with the same contents, for example two copies
		// of [TC1, TC2] become one, and the list order is not kept.
		this.testCases = new ArrayList<List<String>>(new HashSet<List<String>>(this.testCases));
		for (Entry<String, Object> entry : mTestcases.entrySet()) {
			String testcaseId = entry.getKey();
			Map<String, Object> mTestCase = (Map<String, Object>) entry.getValue();
			TestCaseVO testcase = transform2TestCase(mTestCase);

			Testcase testcase2 = new Testcase(testcase);
			// The map key becomes the testcase id, replacing the "id" value copied by
			// transform2TestCase.
			testcase2.setId(testcaseId);
			testcaseService.persist(testcase2);
			// Steps are written after their testcase is persisted, so each step can refer to the
			// saved testcase.
			updateTestcaseTeststep(testcase2, (List<Map<String, Object>>) mTestCase.get("objects"));
		}
	}

	private TestCaseVO transform2TestCase(Map<String, Object> mTestCase) {
		TestCaseVO testcase = new TestCaseVO();
		testcase.setId((String) mTestCase.get("id"));
		testcase.setName((String) mTestCase.get("name"));
		testcase.setRepo((String) mTestCase.get("repo"));
		testcase.setTitle((String) mTestCase.get("title"));
		return testcase;
	}

	/**
	 * This method updates Scenario Test cases map.
	 * @param scenarioTestcases
	 */
	private void updateScenarioTestcases(Map<String, Object> scenarioTestcases) {
		catsLogger.debug("Scenarios are being added");
		ScenarioService sService = new ScenarioService();
		TestcaseService tService = new TestcaseService();
		List<ScenarioTestcase> records = new ArrayList<ScenarioTestcase>();
		ScenarioTestcaseService scenarioTestcaseService = new ScenarioTestcaseService();
		for (Entry<String, Object> entry : scenarioTestcases.entrySet()) {
			String scenarioId = entry.getKey();
			// Scenario keys with no saved scenario are skipped along with all their testcases.
			Scenario scenario = sService.findById(scenarioId);
			if(scenario != null) {
				Map<String, List<String>> mScenarioTestcases = (Map<String, List<String>>) entry.getValue();
				for (String testcaseId : mScenarioTestcases.get(TEST_CASES)) {
					// A testcase id that is not found still gives a row, with a null testcase.
					Testcase testcase = tService.findById(testcaseId);
					ScenarioTestcase scenarioTestcase = new ScenarioTestcase();
					scenarioTestcase.setTestcase(testcase);
					scenarioTestcase.setScenario(scenario);
					records.add(scenarioTestcase);
				}
			}	
		}
		//drop a record when the following one has the same scenario id and test case
		for (int i = 0; i < records.size()-1; i++){
			if(records.get(i).getScenario().getScenarioId().equalsIgnoreCase(records.get(i+1).getScenario().getScenarioId())
					&& Objects.equals(testcaseIdOf(records.get(i)), testcaseIdOf(records.get(i+1)))){
				// Removing at i and stepping back compares the same slot with its new neighbour,
				// so three equal neighbours collapse to one. Only neighbours are compared: S1/T1,
				// S1/T2, S1/T1 keeps all three rows.
				records.remove(i);
				i--;
			}
		}
		scenarioTestcaseService.persistAll(records);
	}

	/**
	 * A record with no testcase yields null, and Objects.equals treats two such records as
	 * matching.
	 */
	private static String testcaseIdOf(ScenarioTestcase record) {
		return record.getTestcase() == null ? null : record.getTestcase().getId();
	}

	/**
	 * This method updates Teststeps of a Testcase.
	 * @param testcase
	 * @param objects
	 */
	private void updateTestcaseTeststep(Testcase testcase, List<Map<String, Object>> objects) {
		catsLogger.debug("Teststeps are being added to " + testcase.getName());
		TeststepService testStepService = new TeststepService();
		List<TestStep> lstTestSteps = new ArrayList<TestStep>();
		// Numbers only the steps that have an action, replacing any "sequence" from the input:
		// actions "click", "" and "type" get 1 and 2.
		int seq = 1;
		for (Map<String, Object> mTestStep : objects) {
			TestStep teststep = transform2TestStep(mTestStep);
			try {
				// A null action throws here; the catch below logs it and skips that step, and the
				// later steps are still saved.
				if (!teststep.getAction().isEmpty() && !teststep.getAction().equalsIgnoreCase("")) {
					teststep.setStepSequence(seq++);
					// Data and expected result are stored as text when they are an Integer or a
					// String; any other type leaves the field unset.
					if (mTestStep.get("data") instanceof Integer) {
						teststep.setData(String.valueOf(mTestStep.get("data")));
					} else if (mTestStep.get("data") instanceof String) {
						teststep.setData((String) mTestStep.get("data"));
					}
					if (mTestStep.get(EXPECTEDRESULT) instanceof Integer) {
						teststep.setExpectedResult(String.valueOf(mTestStep.get(EXPECTEDRESULT)));
					} else if(mTestStep.get(EXPECTEDRESULT) instanceof String) {
						teststep.setExpectedResult((String) mTestStep.get(EXPECTEDRESULT));
					}
					// A key that matches a saved repository entry is stored as that entry's id. An
					// unknown key is stored as given, and a missing key is stored as "Custom".
					String objRepoKey = (String) mTestStep.get("objectRepositoryId");
					if(objRepoKey != null) {
						ObjectRepositoryService repositoryService = new ObjectRepositoryService();
						ObjectRepository objectRepository = repositoryService.findByKey(objRepoKey);
						if (null != objectRepository) {
							teststep.setObjectRepository(objectRepository.getId());
						} else {
							teststep.setObjectRepository(objRepoKey);
						}
					} else {
						teststep.setObjectRepository("Custom");
					}

					teststep.setTestcase(testcase);
					lstTestSteps.add(teststep);
				}
			} catch (Exception e) {
				catsLogger.debug("Exception caught in updating & test case teststeps----------------- " + e);
			}
		}
		testStepService.persistAll(lstTestSteps);

	}


	private TestStep transform2TestStep(Map<String, Object> mTestStep) {
		TestStep step = new TestStep();
		// getOrDefault applies the empty default only when the key is absent; a key mapped to null
		// still gives null.
		step.setAction((String) mTestStep.getOrDefault("action", ""));
		step.setDescription((String) mTestStep.getOrDefault(DESCRIPTION, ""));
		step.setElementRef((String) mTestStep.getOrDefault("elementRef", ""));
		step.setElementType((String) mTestStep.getOrDefault("elementType", ""));
		step.setExpectedstatus((String) mTestStep.getOrDefault("expectedstatus", ""));
		step.setFlags((String) mTestStep.getOrDefault("flags", ""));
		step.setPriority((String) mTestStep.getOrDefault("priority", "")); 
		step.setServiceConfig((String) mTestStep.getOrDefault("serviceConfig", ""));
		step.setServiceSource((String) mTestStep.getOrDefault("serviceSource", ""));
		// This input sequence is overwritten by the running count in updateTestcaseTeststep for
		// each saved step.
		step.setStepSequence((Integer) mTestStep.getOrDefault("sequence", 0));
		step.setControlFlow((String) mTestStep.getOrDefault("controlFlow", ""));
		
		return step;
	}

	/**
	 * This method updates Test Data.
	 * @param mTestCaseData Test data with key
	 */
	private void updateTestData(Map<String, Object> mTestCaseData) {
		TestData testData;
		int iCounter = 0;
		int totalDataSize = mTestCaseData.size();
		
		if (totalDataSize > 0) {
			// Progress is reported in steps of a tenth of the entries, using a double so sizes not
			// divisible by ten still work.
			double tenPercent = totalDataSize / 10.0;
			
			catsLogger.console(totalDataSize + " TDM references are being added...");
			
			TestDataService testDataService = new TestDataService();
			for (Entry<String, Object> entry : mTestCaseData.entrySet()) {
				Map<String, Object> mtestData = (Map<String, Object>) entry.getValue();
				String id = (String) mtestData.get("id");
				testData = new TestData();
				// The last character of the id is dropped: "USER_NAME1" gives id "USER_NAME" and
				// key name "USER_NAME".
				testData.setId(id.substring(0, id.length() - 1));
				if (mtestData.get("dataValue") instanceof String)
					testData.setDataValue((String) mtestData.get("dataValue"));
				else if (mtestData.get("dataValue") instanceof Integer)
					testData.setDataValue(String.valueOf(mtestData.get("dataValue")));
				testData.setKeyName(id.substring(0, id.length() - 1).toUpperCase());
				testData.setRunTimeUpdate((String) mtestData.get("runTimeUpdate"));
				testData.setSheetName((String) mtestData.get("sheetName"));
				testData.setRowIndex((Integer) mtestData.get("rowIndex"));
				testData.setColIndex((Integer) mtestData.get("colIndex"));
				testDataService.persist(testData);
				
				iCounter++;
				// Prints only when the counter is an exact multiple of tenPercent. With 20 entries
				// it prints at 2, 4 and so on as 10%, 20%; with 15 entries tenPercent is 1.5, so
				// it prints at 3, 6 and so on as 20%, 40%.
				if (iCounter % tenPercent == 0) {
					catsLogger.console((int)(iCounter * 10 / tenPercent) + "% complete (" 
							+ (totalDataSize - iCounter) + " more to udpate)");
				}
			}
		} else {
			catsLogger.info("No TDM reference provided");
		}
	}


	/**
	 * This method updates Object Repository.
	 * @param lstObjectRepository List of Object Repositories
	 */
	private void updateORRepository(List<Map<String, Object>> lstObjectRepository) {
		// Any exception is logged and ends this step, so entries after the failing one are not
		// persisted.
		try {
			ObjectRepositoryService service = new ObjectRepositoryService();
			if (null != lstObjectRepository) {
				List<ObjectRepository> lstObjects = transform2OR(lstObjectRepository);
				lstObjects.stream().forEach(service::persist);
			}
		} catch (Exception e) {
			CATSLogger.log(e);
		}
	}

	private List<ObjectRepository> transform2OR(List<Map<String, Object>> lstObjectRepository) {
		List<ObjectRepository> lstObjects = new LinkedList<>();
		for (Map<String, Object> map : lstObjectRepository) {
			ObjectRepository objectRepository = new ObjectRepository();
			objectRepository.setClassName((String) map.get("className"));
			objectRepository.setCssSelector((String) map.get("cssSelector"));
			// Non-empty dynamic properties are stored with Java escaping, for example a quote
			// becomes \" and a backslash is doubled; empty or missing ones stay unset.
			if (null != map.get("dynamicProperty") && !((String) map.get("dynamicProperty")).isEmpty()) {
				objectRepository.setDynamicProperty(StringEscapeUtils.escapeJava((String) map.get("dynamicProperty")));
			}
			objectRepository.setElementName((String) map.get("elementName"));
			objectRepository.setHtmlId((String) map.get("htmlId"));
			objectRepository.setId((String) map.get("id"));
			objectRepository.setKeyName((String) map.get("keyName"));
			objectRepository.setLinkText((String) map.get("linkText"));
			objectRepository.setName((String) map.get("name"));
			objectRepository.setPartialLinkText((String) map.get("partialLinkText"));
			objectRepository.setTagName((String) map.get("tagName"));
			objectRepository.setXpath((String) map.get("xpath"));
			objectRepository.setAccessibilityId((String) map.get("accessibilityId"));
			objectRepository.setUiautomatorValue((String) map.get("uiautomatorValue"));
			objectRepository.setIos_predicate_string((String) map.get("ios_predicate_string"));
			objectRepository.setIos_class_chain((String) map.get("ios_class_chain"));
			lstObjects.add(objectRepository);
		}

		return lstObjects;
	}
	
	/*
	 * This function checks the suite label condition of a suite row
	 * against the labels given on the command line.
	 */
	private boolean validateRowOnSuiteLabelBasis(String labelNamesForEachRow) {
		// Returns true when at least one command-line label matches the row: labels are
		// alternatives, and the parts of an "&" label must all match.
		List<String> labelListFromCmd = null;
		//Read label names from command line
		if(Launcher.getSuiteLabels()!=null) {
			labelListFromCmd = Launcher.getSuiteLabels();
		}else {
			catsLogger.console("suite labels are not provided");
		}
		//read label names of the suite row (semicolon separated)
		List<String> labelListForEachRow= Arrays.asList(labelNamesForEachRow.split(";"));
		boolean overallFlag=false;
		//Get Each label name(example- name1&name2; name1; name2&name4; name2)
	    for(String label:labelListFromCmd){
	    	boolean nestedLabelCheck=true;
	    	// With the label "smoke&ui", the row "smoke;ui;api" matches, while the row "smoke"
	    	// matches only if the whole text "smoke&ui" is one of its labels.
	    	if(label.contains("&")) {
	    		String[] nestedLabelArray=label.split("&");
	    		for(int index=0; index<nestedLabelArray.length;index++){
	    			if(!labelListForEachRow.contains(nestedLabelArray[index].toLowerCase().trim())) {
	    				nestedLabelCheck=false;
	    			}
	    		}
	    		if(nestedLabelCheck || labelListForEachRow.contains(label.toLowerCase().trim())){
	    			overallFlag=true;
	    		}
	    	} else if(labelListForEachRow.contains(label.toLowerCase().trim())) {
	    		overallFlag=true;
	    	}
	    	// The first matching label ends the search.
	    	if(overallFlag) {
	    		break;
	    	}
	    }
		return overallFlag;
	}
}
