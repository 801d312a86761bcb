/*
 * Loads the input VOs parsed from JSON into the database through the hibernate service classes.
 * populateDb and populateBddDB check which sections of the input are present and call the matching
 * update method. Each update turns map entries into entities, mostly using the map key as the
 * entity id, and persists them one at a time or in one batch. Several updates read back rows
 * written by earlier ones: executions look up configs, the mappings look up scenarios, testcases
 * and executions, and execution instances read execution-scenario rows. So the call order inside
 * populateDb matters, while each method builds its own service objects.
 */
package com.ixnevio.qa.cats.core.e2j;

import com.ixnevio.qa.cats.core.hibernate.service.ConfigService;
import com.ixnevio.qa.cats.core.hibernate.service.ExecutionInstanceService;
import com.ixnevio.qa.cats.core.hibernate.service.ExecutionRunHistoryService;
import com.ixnevio.qa.cats.core.hibernate.service.ExecutionScenarioService;
import com.ixnevio.qa.cats.core.hibernate.service.ExecutionService;
import com.ixnevio.qa.cats.core.hibernate.service.ObjectRepositoryService;
import com.ixnevio.qa.cats.core.hibernate.service.ScenarioService;
import com.ixnevio.qa.cats.core.hibernate.service.ScenarioTestcaseService;
import com.ixnevio.qa.cats.core.hibernate.service.ServiceDataVOService;
import com.ixnevio.qa.cats.core.hibernate.service.TestDataService;
import com.ixnevio.qa.cats.core.hibernate.service.TestcaseService;
import com.ixnevio.qa.cats.core.hibernate.service.TeststepService;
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

/**
 * This class populates the contents of the actual VOs read from the JSON files into the DB.
 */
public class JSONToDB {

    private static CATSLogger catsLogger = CATSLogger
            .getInstance(JSONToDB.class);

    /**
     * Sections run in dependency order: configs before executions, scenarios and testcases before
     * the scenario-testcase map, executions and scenarios before the execution-scenario map, and
     * that map before execution instances. Only execution instances are skipped when empty; the
     * other sections are skipped only when null, so an empty map simply persists nothing.
     */
    public void populateDb(CATSInputsVO catsInputs) {
        if (catsInputs.getObjectRepository() != null) {
            catsLogger.debug("Object Repository update started");
            updateORRepository(catsInputs.getObjectRepository());
        }
        if (catsInputs.getConfigs() != null) {
            catsLogger.debug("Config update started");
            updateConfigs(catsInputs.getConfigs());
        }
        if (catsInputs.getExecutions() != null) {
            catsLogger.debug("Execution update started");
            updateExecutions(catsInputs.getExecutions());
        }
        if (catsInputs.getScenarios() != null) {
            catsLogger.debug("Scenario update started");
            updateScenarios(catsInputs.getScenarios());
        }

        if (catsInputs.getTestcaseData() != null) {
            catsLogger.debug("TDM update started");
            updateTestData(catsInputs.getTestcaseData());
        }
        if (catsInputs.getTestcases() != null) {
            catsLogger.debug("TestCase update started");
            updateTestcases(catsInputs.getTestcases());
        }
        if (catsInputs.getScenarioTestcaseMap() != null) {
            catsLogger.debug("Scenario TestCase mapping started");
            updateScenarioTestcases(catsInputs.getScenarioTestcaseMap());
        }
        if (catsInputs.getServiceData() != null) {
            catsLogger.debug("Service Data udpate started");
            updateServiceData(catsInputs.getServiceData());
        }
        if (catsInputs.getExecutionScenarioMap() != null) {
            catsLogger.debug("BDD Execution Scenario mapping started");
            updateExecutionScenarios(catsInputs.getExecutionScenarioMap());
        }
        if (catsInputs.getExecutionInstances() != null
                && !catsInputs.getExecutionInstances().isEmpty()) {
            catsLogger.debug("Execution Instance update started");
            updateExecutionInstance(catsInputs.getExecutionInstances());
        }

        // This step runs unconditionally, even when every section was absent, and covers every
        // execution that findAll returns, not just the ones loaded by this call.
        catsLogger.debug("Execution Run History update started");
        updateExceutionRunHistory();

    }

    /**
     * Loads only object repository, configs, executions, service data and test data; unlike
     * populateDb, each section is skipped when null or empty, and no scenario, testcase, mapping,
     * instance or run history rows are written here. Configs still precede executions so the
     * config lookup finds them.
     */
    public void populateBddDB(CATSBDDInputVO catsInputs) {

        if (catsInputs.getObjectRepository() != null
                && !catsInputs.getObjectRepository().isEmpty()) {
            catsLogger.debug("Object Repository update started");
            updateORRepository(catsInputs.getObjectRepository());
        }
        if (catsInputs.getConfigs() != null && !catsInputs.getConfigs().isEmpty()) {
            catsLogger.debug("Config update started");
            updateConfigs(catsInputs.getConfigs());
        }
        if (catsInputs.getExecutions() != null && !catsInputs.getExecutions().isEmpty()) {
            catsLogger.debug("Execution update started");
            updateExecutions(catsInputs.getExecutions());
        }

        if (catsInputs.getServiceData() != null
                && !catsInputs.getServiceData().isEmpty()) {
            catsLogger.debug("Service Data udpate started");
            updateServiceData(catsInputs.getServiceData());
        }

        if (catsInputs.getTestcaseData() != null
                && !catsInputs.getTestcaseData().isEmpty()) {
            catsLogger.debug("TDM update started");
            updateTestData(catsInputs.getTestcaseData());

            catsLogger.debug("Feature update started");
        }

    }

    /**
     * Writes one history row per execution returned by findAll, filled from that execution's
     * config and from the local machine.
     */
    public void updateExceutionRunHistory() {
        // Stays null when the host lookup fails; target_ip is then left unset instead of aborting
        // the loop.
        InetAddress ip = null;

        try {
            ip = InetAddress.getLocalHost();
        } catch (UnknownHostException e1) {
            catsLogger.error("Exception Occured: ", e1);
        }

        ExecutionRunHistoryService exeRunHistoryService = new ExecutionRunHistoryService();
        ExecutionRunHistory exeRunHistory = new ExecutionRunHistory();

        ExecutionService exeService = new ExecutionService();
        List<Execution> exeList = exeService.findAll();

        for (Execution e : exeList) {
            // The run id combines the execution id with the current time in milliseconds.
            exeRunHistory.setRun_id(e.getId() + System.currentTimeMillis());
            exeRunHistory.setChannel(e.getConfig().getChannel());
            exeRunHistory.setBrowser(e.getConfig().getBrowser());
            if (ip != null) {
                exeRunHistory.setTarget_ip(ip.toString());
            }
            exeRunHistory.setOs_name(System.getProperty("os.name"));

            exeRunHistoryService.persist(exeRunHistory);

        }

    }

    /**
     * Creates one instance per pair of VO and execution that contains the VO's scenario: a
     * scenario linked to two executions yields two instances with the same testcase, data key and
     * sequences. A scenario linked to no execution yields none, so the execution-scenario rows
     * must already be stored.
     */
    private void updateExecutionInstance(
            Map<String, ExecutionInstanceVO> exeInstanceVOMap) {

        catsLogger.console("Execution sequence is being updated");

        ExecutionInstanceService exeInstanceService = new ExecutionInstanceService();

        ScenarioService scnService = new ScenarioService();
        TestcaseService tcaseService = new TestcaseService();
        ExecutionService exeService = new ExecutionService();
        ExecutionScenarioService exeScnService = new ExecutionScenarioService();

        for (Map.Entry<String, ExecutionInstanceVO> entry : exeInstanceVOMap
                .entrySet()) {
            ExecutionInstanceVO exeInstanceVO = entry.getValue();

            List<ExecutionScenario> exeScnList = exeScnService
                    .findAllByScenarioId(exeInstanceVO.getScenarioId());

            for (ExecutionScenario exeScn : exeScnList) {
                ExecutionInstance exeInstance = new ExecutionInstance();
                exeInstance
                        .setScenario(scnService.findById(exeInstanceVO
                                .getScenarioId()));
                exeInstance.setTestcase(tcaseService
                        .findById(exeInstanceVO.getTestcaseId()));
                exeInstance.setTestDataKey(exeInstanceVO.getTestDataKey());
                exeInstance.setExecution(exeService.findById(exeScn
                        .getExecution().getId()));
                // Every new instance starts as NOTSTARTED whatever the input holds.
                exeInstance.setStatus(ExecutionStatusEnums.NOTSTARTED);
                // The four sequence fields arrive as strings; a null or non-numeric value makes
                // Integer.parseInt throw NumberFormatException, which is not caught here and stops
                // the remaining instances.
                exeInstance.setScn_tc_exe_seq(Integer.parseInt(exeInstanceVO
                        .getScn_tc_exe_seq()));
                exeInstance.setScn_data_key_seq(Integer.parseInt(exeInstanceVO
                        .getScn_data_key_seq()));
                exeInstance.setTc_data_key_seq(Integer.parseInt(exeInstanceVO
                        .getTc_data_key_seq()));
                exeInstance.setTc_phy_seq(Integer.parseInt(exeInstanceVO
                        .getTc_phy_seq()));
                exeInstanceService.persist(exeInstance);
            }
        }
    }

    /**
     * Only the map values are stored; the keys are dropped, so any id must already be on each
     * ServiceDataVO.
     */
    private void updateServiceData(Map<String, ServiceDataVO> serviceData) {

        new ServiceDataVOService()
                .persistAll(new ArrayList<ServiceDataVO>(serviceData.values()));
    }

    /**
     * Each map key becomes an execution id; all executions are collected first and saved in a
     * single persistAll call.
     */
    private void updateExecutions(Map<String, ExecutionsVO> executions) {

        List<Execution> executionsToSave = new ArrayList<>();

        for (Map.Entry<String, ExecutionsVO> entry : executions.entrySet()) {

            ExecutionsVO executionVo = entry.getValue();
            Execution execution = new Execution(executionVo);
            execution.setId(entry.getKey());
            // updateConfigs stores ids lowercased, so this lookup lowercases the reference too.
            String configRef = executionVo.getConfig();
            execution.setConfig(new ConfigService().findById(configRef == null
                    ? null : configRef.toLowerCase()));
            executionsToSave.add(execution);
        }

        new ExecutionService().persistAll(executionsToSave);
    }

    /**
     * Each map key is set as the scenario id after construction, and all scenarios are saved in
     * one batch.
     */
    private void updateScenarios(Map<String, ScenariosVO> scenarios) {

        List<Scenario> scenariosToSave = new ArrayList<>();

        for (Map.Entry<String, ScenariosVO> entry : scenarios.entrySet()) {
            ScenariosVO scenariosVO = entry.getValue();
            Scenario scenario = new Scenario(scenariosVO);
            scenario.setScenarioId(entry.getKey());

            scenariosToSave.add(scenario);
        }

        new ScenarioService().persistAll(scenariosToSave);

    }

    /**
     * Builds one row per scenario id listed under each execution id, looking the execution up once
     * per entry and sharing it across that entry's rows. For an id such as "feature#login" the row
     * holds only the execution.
     */
    private void updateExecutionScenarios(
            Map<String, ScenarioList> executionScenarios) {

        List<ExecutionScenario> records = new ArrayList<>();

        ExecutionService eService = new ExecutionService();
        ScenarioService sService = new ScenarioService();

        ExecutionScenarioService executionScenarioService = new ExecutionScenarioService();

        for (Map.Entry<String, ScenarioList> entry : executionScenarios
                .entrySet()) {
            String executionId = entry.getKey();
            Execution execution = eService.findById(executionId);
            ScenarioList scenarioList = entry.getValue();

            for (String scenarioId : scenarioList.getScenarios()) {

                ExecutionScenario executionScenario = new ExecutionScenario();
                executionScenario.setExecution(execution);

                // feature references carry no scenario record
                if (!scenarioId.startsWith("feature#")) {
                    Scenario scenario = sService.findById(scenarioId);
                    executionScenario.setScenario(scenario);
                }

                records.add(executionScenario);
            }
        }

        executionScenarioService.persistAll(records);
    }

    /**
     * Config ids are lowercased before saving, so key "Chrome_Local" is stored as "chrome_local";
     * keys that differ only in case therefore get the same id.
     */
    public void updateConfigs(Map<String, ConfigVO> configs) {

        ConfigService configService = new ConfigService();

        for (Map.Entry<String, ConfigVO> entry : configs.entrySet()) {
            String configId = entry.getKey();
            ConfigVO configVO = entry.getValue();
            Config config = new Config(configVO);
            config.setId(configId.toLowerCase());

            configService.persist(config);

        }
    }

    /**
     * Each testcase is persisted first, and its steps are then built and saved by
     * updateTestcaseTeststep.
     */
    public void updateTestcases(Map<String, TestCaseVO> testcases) {

        TestcaseService testcaseService = new TestcaseService();

        for (Map.Entry<String, TestCaseVO> entry : testcases.entrySet()) {

            String testcaseId = entry.getKey();
            TestCaseVO testcaseVO = entry.getValue();
            Testcase testcase = new Testcase(testcaseVO);
            // The map key becomes the testcase id, which the scenario-testcase mapping and
            // execution instances later look up.
            testcase.setId(testcaseId);

            testcaseService.persist(testcase);
            updateTestcaseTeststep(testcase, testcaseVO.getObjects());


        }

    }

    /**
     * Creates one row per testcase id listed under each scenario id, with the scenario looked up
     * once per entry; both scenarios and testcases must already be stored, which populateDb's
     * order provides.
     */
    private void updateScenarioTestcases(
            Map<String, TestCaseList> scenarioTestcases) {

        catsLogger.debug("Scenarios are being added");

        ScenarioService sService = new ScenarioService();
        TestcaseService tService = new TestcaseService();

        List<ScenarioTestcase> records = new ArrayList<>();

        ScenarioTestcaseService scenarioTestcaseService = new ScenarioTestcaseService();

        for (Map.Entry<String, TestCaseList> entry : scenarioTestcases
                .entrySet()) {
            String scenarioId = entry.getKey();
            Scenario scenario = sService.findById(scenarioId);
            TestCaseList testcaseList = entry.getValue();

            for (String testcaseId : testcaseList.getTestcases()) {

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
     * Converts objects to steps in list order and saves them in one batch at the end. A step that
     * throws while being filled is logged at debug level and left out, but its sequence number is
     * already taken: with three objects and the second failing, the stored steps are numbered 1
     * and 3. An exception from the TestStep constructor is outside the try and propagates.
     */
    public void updateTestcaseTeststep(Testcase testcase,
                                       List<ObjectsVO> objects) {
        TeststepService testStepService = new TeststepService();

        List<TestStep> teststeps = new ArrayList<>();

        int seq = 1;
        for (ObjectsVO objectVo : objects) {
            TestStep teststep = new TestStep(objectVo);
            try {

                // steps are numbered in the order they appear, starting at 1
                teststep.setStepSequence(seq++);
                teststep.setData(objectVo.getData());
                teststep.setExpectedResult(objectVo.getExpectedResult());
                teststep.setTestcase(testcase);
                // Repository ids are trimmed and compared case-insensitively: null or "custom"
                // gives "Custom", "service" gives "Service", and any other value is stored
                // trimmed, so " LoginPage " becomes "LoginPage".
                if (objectVo.getObjectRepositoryId() != null) {
                    if (objectVo.getObjectRepositoryId().trim()
                            .equalsIgnoreCase("custom")) {
                        setToCustom(teststep);

                    } else if (objectVo.getObjectRepositoryId().trim()
                            .equalsIgnoreCase("service")) {
                        ObjectRepository objectRepository = new ObjectRepository();
                        objectRepository.setId("Service");

                        teststep.setObjectRepository("Service");
                    } else {

                        teststep.setObjectRepository(objectVo
                                .getObjectRepositoryId().trim());
                    }
                } else {
                    setToCustom(teststep);
                }
                teststeps.add(teststep);
            } catch (Exception e) {
                catsLogger
                        .debug("Exception caught in updating & test case teststeps----------------- ",
                                e);
            }
        }

        testStepService.persistAll(teststeps);
    }

    /**
     * Persists entries one at a time, taking the id from each VO rather than from the map key, and
     * prints progress to the console.
     */
    private void updateTestData(Map<String, TestDataVO> tdmDataMap) {

        int iCounter = 0;
        int totalDataSize = tdmDataMap.size();
        // Progress prints every tenth of the entries: with 250 entries tenPercent is 25, so after
        // 25 saves it prints "10% complete (225 more to udpate)". With fewer than 10 entries the
        // divisor becomes 10, which the counter never reaches, so no progress line appears.
        int tenPercent = totalDataSize / 10;

        if (tenPercent == 0) {
            tenPercent = 10;
        }

        catsLogger.console(totalDataSize + " TDM references are being added...");

        TestDataService testDataService = new TestDataService();

        for (Map.Entry<String, TestDataVO> entry : tdmDataMap.entrySet()) {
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

            // report progress every ten percent
            if (++iCounter % tenPercent == 0) {
                catsLogger.console(((10 * iCounter) / tenPercent) + "% complete ("
                        + (totalDataSize - iCounter) + " more to udpate)");
            }
        }
    }

    /**
     * A null list is ignored. An exception while persisting is logged as an error and stops the
     * load; entries already persisted stay.
     */
    public void updateORRepository(List<ObjectRepository> lstObjectRepository) {

        try {
            ObjectRepositoryService service = new ObjectRepositoryService();
            if (null != lstObjectRepository) {
                // Entries are persisted in list order, one persist call each.
                lstObjectRepository.forEach(service::persist);
            }

        } catch (Exception e) {
            catsLogger.error("Exception Occured: ", e);
            throw new RuntimeException(e);
        }

    }

    /**
     * Labels the step's object repository "Custom", the value used for both null and "custom" ids.
     */
    private void setToCustom(TestStep teststep) {
        ObjectRepository objectRepository = new ObjectRepository();
        objectRepository.setId("Custom");
        teststep.setObjectRepository("Custom");
    }

}
