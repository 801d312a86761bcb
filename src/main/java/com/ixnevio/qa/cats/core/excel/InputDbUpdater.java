/*
 * Rebuilds the test-automation database from parsed spreadsheet inputs: it wipes existing data,
 * then persists each input map as entities through one service class per table. updateAll runs the
 * full sequence and updateBdd a shorter one. Order matters because later steps look up rows
 * written earlier by id. Configs must exist before executions, and executions and scenarios before
 * their mapping. Testcases must precede scenario-testcase links, and execution-scenario links
 * precede execution instances. Run history is written last, from whatever executions are then
 * stored.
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
import com.ixnevio.qa.cats.core.hibernate.service.TeststepService;
import com.ixnevio.qa.cats.core.hibernate.service.TestcaseService;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.utils.DbCleanup;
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

public class InputDbUpdater {
	private static CATSLogger logger =CATSLogger.getInstance(InputDbUpdater.class);

	/**
	 * Runs the complete load in dependency order after clearing the database; every map in the
	 * input is dereferenced, so a null map fails that step with an exception. A failure in
	 * updateObjectRepositories is rethrown and stops the remaining steps after the cleanup has
	 * already run.
	 */
	public void updateAll(CATSInputsVO input)
	{
		
		logger.debug("DB Clean up started");
		new DbCleanup().cleanUpDb();

		logger.debug("Object Repository update started");
		updateObjectRepositories(input.getObjectRepository());

		logger.debug("Config update started");
		updateConfigs(input.getConfigs());

		logger.debug("Execution update started");
		updateExecutions(input.getExecutions());

		logger.debug("Scenario update started");
		updateScenarios(input.getScenarios());

		logger.debug("TDM update started");
		updateTestData(input.getTestcaseData());

		logger.debug("TestCase update started");
		updateTestcases(input.getTestcases());

		logger.debug("Scenario TestCase mapping started");
		updateScenarioTestcases(input.getScenarioTestcaseMap());

		logger.debug("Service Data udpate started");
		updateServiceData(input.getServiceData());

		logger.debug("BDD Execution Scenario mapping started");
		updateExecutionScenarios(input.getExecutionScenarioMap());

		logger.debug("Execution Instance update started");
		updateExecutionInstances(input.getExecutionInstances());

		logger.debug("Execution Run History update started");
		updateExecutionRunHistory();
		
	}
	
	/**
	 * Loads only repositories, configs, executions, service data and test data after the cleanup;
	 * scenarios, testcases, mappings, instances and run history are not written on this path.
	 */
	public void updateBdd(CATSBDDInputVO input)
	{
		
		logger.debug("DB Clean up started");
		new DbCleanup().cleanUpDb();

		logger.debug("Object Repository update started");
		updateObjectRepositories(input.getObjectRepository());

		logger.debug("Config update started");
		updateConfigs(input.getConfigs());

		logger.debug("Execution update started");
		updateExecutions(input.getExecutions());
		
		logger.debug("Service Data udpate started");
		updateServiceData(input.getServiceData());

		logger.debug("TDM update started");
		updateTestData(input.getTestcaseData());

		logger.debug("Feature update started");
	}
	
	/**
	 * Writes run-history rows for every stored execution, using the local host address and OS name
	 * of the machine running the load.
	 */
	private void updateExecutionRunHistory() {
		InetAddress ip = null;
		try {
			ip = InetAddress.getLocalHost();
		} catch (UnknownHostException e1) {
			// A failed host lookup is only logged; the loop below then leaves the target IP unset.
			logger.error("Exception Occured: ",e1);
		}

		ExecutionRunHistoryService exeRunHistoryService = new ExecutionRunHistoryService();
		ExecutionRunHistory exeRunHistory = new ExecutionRunHistory();
		ExecutionService exeService = new ExecutionService();
		List<Execution> exeList = exeService.findAll();
		for(Execution e:exeList){
			// The run id is the execution id with the current epoch millis appended, e.g. id "EX1"
			// at millis 123456 gives "EX1123456".
			exeRunHistory.setRun_id(e.getId()+""+System.currentTimeMillis());
			exeRunHistory.setChannel(e.getConfig().getChannel());
			exeRunHistory.setBrowser(e.getConfig().getBrowser());
			if(ip!=null)
			{
			exeRunHistory.setTarget_ip(ip.toString());
			}
			exeRunHistory.setOs_name(System.getProperty("os.name"));
			exeRunHistoryService.persist(exeRunHistory);
		}
	}

	/**
	 * Expands each instance template into one NOTSTARTED instance per execution mapped to the
	 * template's scenario. A template whose scenario has no execution mapping produces no rows, so
	 * this must run after updateExecutionScenarios.
	 */
	private void updateExecutionInstances(Map<String, ExecutionInstanceVO> exeInstanceVOMap) {
		logger.console("Execution sequence is being updated");
		ExecutionInstanceService exeInstanceService = new ExecutionInstanceService();
		ScenarioService scnService = new ScenarioService();
		TestcaseService tcaseService = new TestcaseService();
		ExecutionService exeService = new ExecutionService();
		ExecutionScenarioService exeScnService = new ExecutionScenarioService();
		for(Map.Entry<String, ExecutionInstanceVO> entry : exeInstanceVOMap.entrySet())
		{

			ExecutionInstanceVO exeInstanceVO = entry.getValue();
			List<ExecutionScenario> exeScnList = exeScnService.findAllByScenarioId(exeInstanceVO.getScenarioId());
			for(ExecutionScenario exeScn:exeScnList){
				ExecutionInstance exeInstance = new ExecutionInstance();
				exeInstance.setScenario(scnService.findById(exeInstanceVO.getScenarioId()));
				exeInstance.setTestcase(tcaseService.findById(exeInstanceVO.getTestcaseId()));
				exeInstance.setTestDataKey(exeInstanceVO.getTestDataKey());
				exeInstance.setExecution(exeService.findById(exeScn.getExecution().getId()));
				exeInstance.setStatus(ExecutionStatusEnums.NOTSTARTED);//sets the status of every instance as 'Not Started'
				// The four sequence fields arrive as strings; Integer.parseInt throws
				// NumberFormatException on empty or non-numeric text, which aborts the whole
				// method.
				exeInstance.setScn_tc_exe_seq(Integer.parseInt(exeInstanceVO.getScn_tc_exe_seq()));
				exeInstance.setScn_data_key_seq(Integer.parseInt(exeInstanceVO.getScn_data_key_seq()));
				exeInstance.setTc_data_key_seq(Integer.parseInt(exeInstanceVO.getTc_data_key_seq()));
				exeInstance.setTc_phy_seq(Integer.parseInt(exeInstanceVO.getTc_phy_seq()));

				exeInstanceService.persist(exeInstance);
			}
		}

	}

	private void updateServiceData(Map<String, ServiceDataVO> serviceData) {
		ServiceDataService serviceDataService = new ServiceDataService();
		// The map keys are dropped; only the values are handed to the service as one list.
		serviceDataService.saveServiceDataList(new ArrayList<>(serviceData.values()));

	}

	/**
	 * Builds all executions first and saves them in one persistAll call, with the map key as the
	 * execution id. Each config is fetched by the id the VO holds, so updateConfigs must have run
	 * before this.
	 */
	private void updateExecutions(Map<String, ExecutionsVO> executions) {

		List<Execution> executionsToSave = new ArrayList<>();

		for(Map.Entry<String, ExecutionsVO> entry : executions.entrySet())
		{
			ExecutionsVO executionVo =entry.getValue();
			Execution execution = new Execution(executionVo);
			execution.setId(entry.getKey());

			execution.setConfig(new ConfigService().findById(executionVo.getConfig()));
			executionsToSave.add(execution);
		}

		new ExecutionService().persistAll(executionsToSave);
	}

	/**
	 * Persists one scenario per entry, using the map key as the scenario id, in a single batch.
	 */
	private void updateScenarios(Map<String, ScenariosVO> scenarios) {


		List<Scenario> scenariosToSave = new ArrayList<>();
		for(Map.Entry<String, ScenariosVO> entry : scenarios.entrySet())
		{
			// add scenarios

			ScenariosVO scenariosVO = entry.getValue();

			Scenario scenario = new Scenario(scenariosVO);
			scenario.setScenarioId(entry.getKey());
			scenariosToSave.add(scenario);

		}
		new ScenarioService().persistAll(scenariosToSave);
	}

	/**
	 * Creates one link row per execution-scenario pair, reusing the execution fetched once per map
	 * key.
	 */
	private void updateExecutionScenarios(Map<String, ScenarioList> executionScenarios) {

		List<ExecutionScenario> records = new ArrayList<>();

		ExecutionService eService = new ExecutionService();
		ScenarioService sService = new ScenarioService();

		ExecutionScenarioService executionScenarioService = new ExecutionScenarioService();

		for(Map.Entry<String, ScenarioList> entry : executionScenarios.entrySet())
		{

			String executionId = entry.getKey();
			Execution execution = eService.findById(executionId);

			ScenarioList scenarioList = entry.getValue();

			for(String scenarioId : scenarioList.getScenarios())
			{
				ExecutionScenario executionScenario = new ExecutionScenario();
				executionScenario.setExecution(execution);
				// Ids prefixed with "feature#" refer to feature entries rather than stored
				// scenarios, so their rows keep the execution but carry no scenario.
				if(!scenarioId.startsWith("feature#")) {
					Scenario scenario = sService.findById(scenarioId);
					executionScenario.setScenario(scenario);
				}
				records.add(executionScenario);
			}


		}

		executionScenarioService.persistAll(records);
	}

	/**
	 * Saves each config individually, with the map key overriding the id in the VO.
	 */
	private void updateConfigs(Map<String, ConfigVO> configs) {
		ConfigService configService = new ConfigService();

		for(Map.Entry<String, ConfigVO> entry : configs.entrySet())
		{
			String configId = entry.getKey();

			ConfigVO configVO = entry.getValue();
			Config config = new Config(configVO);
			config.setId(configId);

			configService.persist(config);
		}
	}

	/**
	 * Each testcase is persisted before its steps so that the steps can reference it.
	 */
	private void updateTestcases(Map<String, TestCaseVO> testcases) {
		TestcaseService testcaseService = new TestcaseService();

		for(Map.Entry<String, TestCaseVO> entry : testcases.entrySet())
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
	 * Builds one link row for every testcase id listed under a scenario key; ids are resolved
	 * through the services, so scenarios and testcases must already be stored.
	 */
	private void updateScenarioTestcases(Map<String, TestCaseList> scenarioTestcases) {
		logger.debug("Scenarios are being added");
		ScenarioService sService = new ScenarioService();

		TestcaseService tService = new TestcaseService();

		List<ScenarioTestcase> records = new ArrayList<>();

		ScenarioTestcaseService scenarioTestcaseService = new ScenarioTestcaseService();

		for(Map.Entry<String, TestCaseList> entry : scenarioTestcases.entrySet())
		{

			String scenarioId = entry.getKey();
			Scenario scenario = sService.findById(scenarioId);

			TestCaseList testcaseList = entry.getValue();

			for(String testcaseId : testcaseList.getTestcases())
			{
				Testcase testcase = tService.findById(testcaseId);
				final ScenarioTestcase scenarioTestcase = new ScenarioTestcase();
				scenarioTestcase.setTestcase(testcase);
				scenarioTestcase.setScenario(scenario);
				records.add(scenarioTestcase);
			}

		}
		scenarioTestcaseService.persistAll(records);
	}

	/**
	 * Converts a testcase's objects into steps numbered from 1 in list order and saves them in one
	 * batch.
	 */
	private void updateTestSteps(Testcase testcase, List<ObjectsVO> objects) {
		logger.debug("Teststeps are being added to "+testcase.getName());
		TeststepService testStepService = new TeststepService();
		List<TestStep> teststeps = new ArrayList<>();
		int seq=1;
		for(ObjectsVO objectVo : objects)
		{
			TestStep teststep = new TestStep(objectVo);
			// An exception in any step is logged and that step is left out; because seq was
			// already incremented, the numbering then skips that value, e.g. a failure on the
			// second object gives steps 1 and 3.
			try {
				teststep.setStepSequence(seq++);
				teststep.setData(objectVo.getData());
				teststep.setExpectedResult(objectVo.getExpectedResult());
				teststep.setTestcase(testcase);
				// A blank or missing repository id falls back to "Custom"; "custom" and "service"
				// are matched after trimming and ignoring case.
				if(objectVo.getObjectRepositoryId() !=null)
				{
					if (objectVo.getObjectRepositoryId().trim().equalsIgnoreCase("custom")) {
						setCustomObjectRepository(teststep);
					}
					else if(objectVo.getObjectRepositoryId().trim().equalsIgnoreCase("service")){
						ObjectRepository objectRepository = new ObjectRepository();
						objectRepository.setId("Service");
						teststep.setObjectRepository("Service");		
					}
					else {
						// Any other id must equal a repository id from the reader's list exactly,
						// with no trimming; if none matches, the step keeps whatever repository
						// its constructor set.
						List<ObjectRepository> objectRepository = ExcelDataReader.getObjectRepositories();
						if(objectRepository !=null && objectVo!=null)
						{
							String objRepoKey = objectVo.getObjectRepositoryId();
							for(ObjectRepository repository : objectRepository){
								if(repository.getId().equals(objRepoKey)){
									teststep.setObjectRepository(repository.getId());
								}
							}
						}

					}
				}
				else
				{
					setCustomObjectRepository(teststep);
				}
				teststeps.add(teststep);
			}
			catch(Exception e)
			{
				logger.error("Exception caught in updating & test case teststeps----------------- "+e);
				logger.debug(e);

			}
		}
		testStepService.persistAll(teststeps);

	}

	/**
	 * Persists test data one row at a time and prints progress at every tenth of the total.
	 */
	private void updateTestData(Map<String, TestDataVO> tdmDataMap) {
		int iCounter = 0;
		int totalDataSize = tdmDataMap.size();
		int tenPercent = totalDataSize / 10; 
		// With fewer than ten entries the integer division gives 0, which would make the modulo
		// below divide by zero. Using 10 instead means no progress line appears, since the counter
		// never reaches 10.
		if(tenPercent ==0) tenPercent =10;
		logger.console(totalDataSize+" TDM references are being added...");

		TestDataService testDataService = new TestDataService();

		for(Map.Entry<String, TestDataVO> entry : tdmDataMap.entrySet())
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
	    	if (iCounter % tenPercent == 0) {
	         // Percent is counter times 10 over tenPercent; for 250 entries tenPercent is 25, so
	         // after 50 rows it prints "20% complete (200 more to udpate)".
	         logger.console((iCounter * 10/ tenPercent) + "% complete ("+(totalDataSize -iCounter)+" more to udpate)");
	    	}
		}
	}

	/**
	 * Saves each repository individually and wraps any failure in an unchecked exception; a null
	 * list is skipped without error.
	 */
	private void updateObjectRepositories(List<ObjectRepository> lstObjectRepository) {
		try
		{
			ObjectRepositoryService service = new ObjectRepositoryService();

			// add object repositories
			if(lstObjectRepository!=null){
				lstObjectRepository.forEach(service::persist);

			}}catch(Exception e)
			{ logger.error("Exception Occured: ",e);
			throw new RuntimeException(e);

			}


	}
	private void setCustomObjectRepository(TestStep teststep)
	{
		ObjectRepository objectRepository = new ObjectRepository();
		objectRepository.setId("Custom");
		teststep.setObjectRepository("Custom");		
	}	

}
