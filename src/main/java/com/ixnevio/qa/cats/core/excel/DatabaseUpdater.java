/*
 * Loads parsed test-automation input into the database through the Hibernate service classes, one
 * private method per kind of record. `updateFromInputs` calls these methods in a fixed order, and
 * the order matters. Later steps look up, by id, rows written by earlier steps: executions need
 * configs, mappings need scenarios, testcases and executions, and instances need
 * execution-scenario rows. `updateFromBddInputs` runs only the object repository, config,
 * execution, service data and test data steps, and skips any null or empty collection. Each method
 * builds its own service objects, so no state is kept between calls.
 */
package com.ixnevio.qa.cats.core.excel;

import com.ixnevio.qa.cats.core.hibernate.service.ConfigService;
import com.ixnevio.qa.cats.core.hibernate.service.ExecutionInstanceService;
import com.ixnevio.qa.cats.core.hibernate.service.ExecutionRunHistoryService;
import com.ixnevio.qa.cats.core.hibernate.service.ExecutionScenarioService;
import com.ixnevio.qa.cats.core.hibernate.service.ExecutionService;
import com.ixnevio.qa.cats.core.hibernate.service.ObjectRepositoryService;
import com.ixnevio.qa.cats.core.hibernate.service.ScenarioService;
import com.ixnevio.qa.cats.core.hibernate.service.ScenarioTestcaseService;
import com.ixnevio.qa.cats.core.hibernate.service.ServiceDataService;
import com.ixnevio.qa.cats.core.hibernate.service.TestDataService;
import com.ixnevio.qa.cats.core.hibernate.service.TestStepService;
import com.ixnevio.qa.cats.core.hibernate.service.TestcaseService;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.utils.ExecutionStatusEnums;
import com.ixnevio.qa.cats.core.vo.CATSBDDInputVO;
import com.ixnevio.qa.cats.core.vo.CATSInputsVO;
import com.ixnevio.qa.cats.core.vo.ConfigVO;
import com.ixnevio.qa.cats.core.vo.ExecutionInstanceVO;
import com.ixnevio.qa.cats.core.vo.ExecutionsVO;
import com.ixnevio.qa.cats.core.vo.ObjectsVO;
import com.ixnevio.qa.cats.core.vo.ScenarioList;
import com.ixnevio.qa.cats.core.vo.ScenariosVO;
import com.ixnevio.qa.cats.core.vo.TestCaseList;
import com.ixnevio.qa.cats.core.vo.TestCaseVO;
import com.ixnevio.qa.cats.core.vo.TestDataVO;
import com.ixnevio.qa.cats.core.vo2.Config;
import com.ixnevio.qa.cats.core.vo2.Execution;
import com.ixnevio.qa.cats.core.vo2.ExecutionInstance;
import com.ixnevio.qa.cats.core.vo2.ExecutionRunHistory;
import com.ixnevio.qa.cats.core.vo2.ExecutionScenario;
import com.ixnevio.qa.cats.core.vo2.ObjectRepository;
import com.ixnevio.qa.cats.core.vo2.Scenario;
import com.ixnevio.qa.cats.core.vo2.ScenarioTestcase;
import com.ixnevio.qa.cats.core.vo2.ServiceDataVO;
import com.ixnevio.qa.cats.core.vo2.TestData;
import com.ixnevio.qa.cats.core.vo2.TestStep;
import com.ixnevio.qa.cats.core.vo2.Testcase;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

public class DatabaseUpdater {

	private static CATSLogger logger = CATSLogger.getInstance(DatabaseUpdater.class);
	/**
	 * Steps for null collections are skipped. Only execution instances also need to be non-empty.
	 * The run history step always runs, even when every collection is null.
	 */
	public void updateFromInputs(CATSInputsVO input)
	{

		if(input.getObjectRepository() != null) {
			logger.debug("Object Repository update started");
			updateObjectRepository(input.getObjectRepository());
		}

		if(input.getConfigs()!=null) {
			logger.debug("Config update started");
			updateConfigs(input.getConfigs());
		}

		if(input.getExecutions()!=null) {
			logger.debug("Execution update started");
			updateExecutions(input.getExecutions());
		}
		if(input.getScenarios()!=null) {
			logger.debug("Scenario update started");
			updateScenarios(input.getScenarios());
		}

		if(input.getTestcaseData()!=null) {
			logger.debug("TDM update started");
			updateTestData(input.getTestcaseData());
		}

		if(input.getTestcases()!=null) {
			logger.debug("TestCase update started");
			updateTestcases(input.getTestcases());
		}

		if(input.getScenarioTestcaseMap()!=null) {
			logger.debug("Scenario TestCase mapping started");
			updateScenarioTestcases(input.getScenarioTestcaseMap());
		}

		if(input.getServiceData()!=null)
		{
			logger.debug("Service Data udpate started");
			updateServiceData(input.getServiceData());

		}

		if(input.getExecutionScenarioMap()!=null)
		{
			logger.debug("BDD Execution Scenario mapping started");
			updateExecutionScenarios(input.getExecutionScenarioMap());

		}
		if(input.getExecutionInstances()!=null && !input.getExecutionInstances().isEmpty())
		{
			logger.debug("Execution Instance update started");
			updateExecutionInstances(input.getExecutionInstances());
		}

		logger.debug("Execution Run History update started");
		// Runs after everything else and writes history for every execution found in the database,
		// not only those in this input.
		updateRunHistory();
	}

	/**
	 * Unlike the full path, this writes no scenarios, testcases, mappings, instances or run
	 * history. A collection that is null or empty is skipped.
	 */
	public void updateFromBddInputs(CATSBDDInputVO input) {

		if(input.getObjectRepository() != null && !input.getObjectRepository().isEmpty()) {
			logger.debug("Object Repository update started");
			updateObjectRepository(input.getObjectRepository());
		}

		if(input.getConfigs()!=null && !input.getConfigs().isEmpty()) {
			logger.debug("Config update started");
			updateConfigs(input.getConfigs());
		}

		if(input.getExecutions()!=null && !input.getExecutions().isEmpty()) {
			logger.debug("Execution update started");
			updateExecutions(input.getExecutions());
		}

		if(input.getServiceData()!=null && !input.getServiceData().isEmpty()) {
			logger.debug("Service Data udpate started");
			updateServiceData(input.getServiceData());
		}

		if(input.getTestcaseData()!=null && !input.getTestcaseData().isEmpty()) {
			logger.debug("TDM update started");
			updateTestData(input.getTestcaseData());
			logger.debug("Feature update started");
		}

	}

	/**
	 * Writes one run-history row per stored execution, with channel and browser from that
	 * execution's config plus the local host address and OS name.
	 */
	private void updateRunHistory() {
		InetAddress iP = null;
		try {
			// If the local host cannot be resolved, the error is logged and the target IP is left
			// unset rather than aborting the history write.
			iP = InetAddress.getLocalHost();
		} catch (UnknownHostException e1) {
			logger.error("Exception Occured: ", e1);
		}
		ExecutionRunHistoryService exeRunHistoryService = new ExecutionRunHistoryService();
		ExecutionRunHistory exeRunHistory = new ExecutionRunHistory();
		ExecutionService exeService = new ExecutionService();


		List<Execution> exeList = exeService.findAll();
		for(Execution e:exeList){			
			// The execution id is a String, so this concatenates rather than adds: id "E1" gives
			// "E1" followed by the current millisecond count.
			exeRunHistory.setRun_id(e.getId() +System.currentTimeMillis());
			// Assumes every stored execution has a config; a missing one raises a
			// NullPointerException here.
			exeRunHistory.setChannel(e.getConfig().getChannel());
			exeRunHistory.setBrowser(e.getConfig().getBrowser());


			if(iP!=null)
				exeRunHistory.setTarget_ip(iP.toString());
			exeRunHistory.setOs_name(System.getProperty("os.name"));
			exeRunHistoryService.persist(exeRunHistory);
		}
	}

	/**
	 * Expands each instance entry into one row per execution that contains its scenario, found
	 * through the execution-scenario rows persisted earlier.
	 */
	private void updateExecutionInstances(Map<String, ExecutionInstanceVO> exeInstanceVOMap)
	{
		logger.console("Execution sequence is being updated");

		ExecutionInstanceService exeInstanceService = new ExecutionInstanceService();
		ScenarioService scnService =  new ScenarioService();
		TestcaseService tcaseService = new TestcaseService();
		ExecutionService exeService = new ExecutionService();
		ExecutionScenarioService exeScnService = new ExecutionScenarioService();

		for (Entry<String, ExecutionInstanceVO> entry : exeInstanceVOMap.entrySet()) {

			ExecutionInstanceVO exeInstanceVO = entry.getValue();
			// An instance whose scenario belongs to no execution yields no rows at all.
			List<ExecutionScenario> exeScnList = exeScnService.findAllByScenarioId(exeInstanceVO.getScenarioId());
			for(ExecutionScenario exeScn: exeScnList){
				ExecutionInstance exeInstance = new ExecutionInstance();

				exeInstance.setScenario(scnService.findById(exeInstanceVO.getScenarioId()));
				exeInstance.setTestcase(tcaseService.findById(exeInstanceVO.getTestcaseId()));
				exeInstance.setTestDataKey(exeInstanceVO.getTestDataKey());
				exeInstance.setExecution(exeService.findById(exeScn.getExecution().getId()));
				// Every new instance starts as NOTSTARTED, whatever its earlier state.
				exeInstance.setStatus(ExecutionStatusEnums.NOTSTARTED);

				// The four sequence values arrive as strings. A null or non-numeric one throws
				// NumberFormatException, which stops the loop and leaves earlier instances already
				// persisted.
				exeInstance.setScn_tc_exe_seq(Integer.parseInt(exeInstanceVO.getScn_tc_exe_seq()));
				exeInstance.setScn_data_key_seq(Integer.parseInt(exeInstanceVO.getScn_data_key_seq()));
				exeInstance.setTc_data_key_seq(Integer.parseInt(exeInstanceVO.getTc_data_key_seq()));
				exeInstance.setTc_phy_seq(Integer.parseInt(exeInstanceVO.getTc_phy_seq()));

				exeInstanceService.persist(exeInstance);
			}

		}
	}


	private void updateServiceData(Map<String, ServiceDataVO> serviceData)
	{
		ServiceDataService serviceService = new ServiceDataService();
		// All service data values are saved in one list call; the map keys are not used.
		serviceService.saveServiceDataList(new ArrayList<>(serviceData.values()));
	}


	/**
	 * Builds every execution first and then saves them together. Each execution takes its map key
	 * as its id.
	 */
	private void updateExecutions(Map<String, ExecutionsVO> executions) {
		List<Execution> executionsToSave = new ArrayList<>();

		for(Entry<String, ExecutionsVO> entry: executions.entrySet()) {
			ExecutionsVO executionVo = entry.getValue();
			Execution execution = new Execution(executionVo);
			execution.setId(entry.getKey());

			// The config is looked up by the id the execution names. Configs are stored under
			// lower-cased ids, so that id has to be in lower case to match.
			execution.setConfig(new ConfigService().findById(executionVo.getConfig()));
			executionsToSave.add(execution);
		}

		new ExecutionService().persistAll(executionsToSave);
	}

	/**
	 * Scenarios take their map key as scenario id and are saved in one batch.
	 */
	private void updateScenarios(Map<String, ScenariosVO> scenarios) {

		List<Scenario> scenariosToSave = new ArrayList<Scenario>();
		for(Map.Entry<String, ScenariosVO> entry : scenarios.entrySet())
		{
			ScenariosVO scenariosVO = entry.getValue();
			Scenario scenario = new Scenario(scenariosVO);
			scenario.setScenarioId(entry.getKey());

			scenariosToSave.add(scenario);
		}
		new ScenarioService().persistAll(scenariosToSave);
	}

	/**
	 * Maps each execution id to the ids in its scenario list, with one row per pair, and saves
	 * them all at the end.
	 */
	private void updateExecutionScenarios(Map<String, ScenarioList> executionScenarios)
	{
		List<ExecutionScenario> records = new ArrayList<>();
		ExecutionService eService = new ExecutionService();
		ScenarioService sService = new ScenarioService();
		ExecutionScenarioService executionScenarioService = new ExecutionScenarioService();
		for(Entry<String, ScenarioList> entry : executionScenarios.entrySet())
		{
			String executionId = entry.getKey();
			// The execution is looked up once per key and shared by all of that key's rows.
			Execution execution = eService.findById(executionId);
			ScenarioList scenarioList = entry.getValue();
			for(String scenarioId:scenarioList.getScenarios())
			{
				ExecutionScenario executionScenario = new ExecutionScenario();
				executionScenario.setExecution(execution);
				// feature entries are mapped without a scenario
				if(!scenarioId.startsWith("feature#"))
				{
					Scenario scenario = sService.findById(scenarioId);
					executionScenario.setScenario(scenario);
				}

				records.add(executionScenario);
			}
		}
		// Nothing is written until every entry has been built, so a failure while building leaves
		// no mapping rows saved.
		executionScenarioService.persistAll(records);
	}

	/**
	 * Each config is persisted on its own, under its map key converted to lower case, so
	 * "QA_Chrome" is stored as "qa_chrome".
	 */
	private void updateConfigs(Map<String, ConfigVO> configs)
	{
		ConfigService configService = new ConfigService();

		for(Entry<String, ConfigVO> entry : configs.entrySet())
		{
			String configId = entry.getKey();
			ConfigVO configVO = entry.getValue();
			Config config = new Config(configVO);
			config.setId(configId.toLowerCase());

			configService.persist(config);
		}
	}

	/**
	 * Each testcase is persisted before its steps, because the steps point back to the saved
	 * testcase.
	 */
	private void updateTestcases(Map<String, TestCaseVO> testcases){

		TestcaseService testcaseService  = new TestcaseService();
		for(Entry<String, TestCaseVO> entry : testcases.entrySet())
		{
			String testcaseId = entry.getKey();
			TestCaseVO testcaseVO = entry.getValue();

			Testcase testcase = new Testcase(testcaseVO);
			testcase.setId(testcaseId);


			testcaseService.persist(testcase);
			updateTestSteps(testcase,testcaseVO.getObjects());
		}
	}

	/**
	 * Links each scenario id to its listed testcase ids, one row per pair, both loaded from the
	 * earlier persisted data, then saves all rows in one batch.
	 */
	private void updateScenarioTestcases(Map<String, TestCaseList> scenarioTestcases) {
		logger.debug("Scenarios are being added");
		ScenarioService sService = new ScenarioService();
		TestcaseService tService = new TestcaseService();
		List<ScenarioTestcase> records = new ArrayList<>();
		ScenarioTestcaseService scenarioTestcaseService = new ScenarioTestcaseService();

		for(Entry<String, TestCaseList> entry : scenarioTestcases.entrySet())
		{
			String scenarioId = entry.getKey();
			Scenario scenario = sService.findById(scenarioId);
			TestCaseList testcaseList = entry.getValue();

			for(String  testcaseId:testcaseList.getTestcases())
			{
				Testcase testcase = tService.findById(testcaseId);

				ScenarioTestcase scenarioTestcase = new ScenarioTestcase();
				scenarioTestcase.setTestcase(testcase);
				scenarioTestcase.setScenario(scenario);
				records.add(scenarioTestcase);
			}

		}

		scenarioTestcaseService.persistAll(records);
	}

	/**
	 * Numbers steps from 1 in list order and picks the object repository id for each step.
	 */
	private void updateTestSteps(Testcase testcase,List<ObjectsVO> objects) {
		logger.debug("Teststeps are being added to " + testcase.getName());
		TestStepService testStepService = new TestStepService();
		List<TestStep> teststeps = new ArrayList<>();
		// The sequence is taken before the other setters run, so a step that then throws still
		// uses up its number.
		int seq = 1;
		for (ObjectsVO objectVo : objects) {
			TestStep teststep = new TestStep(objectVo);
			try {
			teststep.setStepSequence(seq++);
			teststep.setData(objectVo.getData());
			teststep.setExpectedResult(objectVo.getExpectedResult());

				teststep.setTestcase(testcase);
				if(objectVo.getObjectRepositoryId() != null)
				{
					// The repository id is compared after trimming and ignoring case: "custom" and
					// "service" become the fixed ids "Custom" and "Service".
					if(objectVo.getObjectRepositoryId().trim().equalsIgnoreCase("custom"))
					{

						setCustomObjectRepository(teststep);
					}
					else if(objectVo.getObjectRepositoryId().trim().equalsIgnoreCase("service"))
					{

						ObjectRepository	objectRepository = new ObjectRepository();
						objectRepository.setId("Service");
						teststep.setObjectRepository("Service");
					}
					else 
					{
						// Any other id must exactly match, untrimmed, the id of a repository held
						// by the workbook reader. If nothing matches, the step is saved with no
						// object repository.
						List<ObjectRepository>objectRepository = ExcelWorkbookReader.getObjectRepositories();
						if( null != objectRepository && objectVo!= null)
						{
							String objRepoKey = objectVo.getObjectRepositoryId();
							for(ObjectRepository repository : objectRepository)
							{
								if(repository.getId().equals(objRepoKey))
								{

									teststep.setObjectRepository(repository.getId());
								}
							}
						}
					}
				}else
				{
					setCustomObjectRepository(teststep);

				}
				teststeps.add(teststep);
			} catch (Exception e) {
				logger.debug("Exception caught in updating & test case teststeps----------------- ",e);
			}
		}
		// All collected steps for this testcase are saved in one call.
		testStepService.saveTestSteps(teststeps);
	}

	/**
	 * Copies each test data value object field by field into a TestData entity and persists it,
	 * logging progress to the console as it goes.
	 */
	private void updateTestData(Map<String, TestDataVO> tdmDataMap)
	{
		int iCounter = 0;
		int totalDataSize = tdmDataMap.size();
		// progress is logged roughly every ten percent of the entries
		int tenPercent = totalDataSize / 10;
		if(tenPercent == 0)
		{
			// With fewer than 10 entries, the divisor becomes 10. The counter never reaches it, so
			// no progress line is printed; with 5 entries, for example, none appear.
			tenPercent = 10;
		}
		
		logger.console(totalDataSize+" TDM references are being added...");
		TestDataService testDataService = new TestDataService();
		for(Entry<String, TestDataVO> entry : tdmDataMap.entrySet())
		{
			TestDataVO testDataVO = entry.getValue();
			TestData testData = new TestData();
			testData.setId(testDataVO.getId());
			testData.setDataValue(testDataVO.getDataValue());
			testData.setKeyName(testDataVO.getKeyName());
			testData.setRunTimeUpdate(testDataVO.getRunTimeUpdate());
			testData.setSheetName(testDataVO.getSheetName());
			testData.setRowIndex(testDataVO.getRowIndex());
			testData.setColIndex(testDataVO.getColIndex());
			testDataService.persist(testData);
			iCounter++;			
			// With 250 entries the step is 25, so at 50 this prints 50*10/25 = 20% complete and
			// 200 more to update.
			if(iCounter % tenPercent == 0 )
				logger.console(iCounter * 10 / tenPercent + "% complete (" +(totalDataSize - iCounter)+" more to udpate)");
		}
	}

	/**
	 * Persists each repository entry one at a time. Any exception is logged at debug level and
	 * stops the remaining entries, without failing the caller.
	 */
	private void updateObjectRepository(List<ObjectRepository> lstObjectRepository)
	{

		try
		{
			ObjectRepositoryService service = new ObjectRepositoryService();
			if(null != lstObjectRepository)
				lstObjectRepository.forEach(ob -> service.persist(ob));
		}
		catch(Exception e)
		{
			logger.debug("",e);
		}
	}

	/**
	 * Points the step at the fixed "Custom" repository id.
	 */
	private void setCustomObjectRepository(TestStep teststep)
	{
		ObjectRepository	objectRepository = new ObjectRepository();
		objectRepository.setId("Custom");
		teststep.setObjectRepository("Custom");
	}

}
