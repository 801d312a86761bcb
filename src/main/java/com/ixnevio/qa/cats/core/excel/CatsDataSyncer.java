/*
 * Turns a map of named sections, each holding nested maps or lists of field values, into stored
 * configuration, execution, scenario, test case, test step, test data and object locator records,
 * and then writes one run-history record per stored execution. applyUpdates calls a fixed sequence
 * of update methods, and each one maps raw entries to entity objects through a mapTo helper and
 * hands them to a service class for saving. Later steps look up records saved by earlier ones by
 * id, so the call order inside applyUpdates matters: configs come before executions, executions
 * and scenarios come before their link records, and the links come before execution instances. Two
 * instance lists are filled while executions and scenarios are mapped, so one instance carries
 * state across the update methods of a call.
 */
package com.ixnevio.qa.cats.core.excel;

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
import com.ixnevio.qa.cats.core.hibernate.service.TestStepService;
import com.ixnevio.qa.cats.core.hibernate.service.TestcaseService;
import com.ixnevio.qa.cats.core.licensing.CATSLicenseUsageService;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.utils.ExecutionStatusEnums;
import com.ixnevio.qa.cats.core.utils.LicenseManager2;
import com.ixnevio.qa.cats.core.utils.ValueUtils;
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
import java.util.Objects;

import org.apache.commons.text.StringEscapeUtils;

/**
 * The two lists below are never cleared, so a second applyUpdates call on the same instance adds
 * to what the first one collected.
 */
public class CatsDataSyncer {
    private static CATSLogger logger = CATSLogger.getInstance(CatsDataSyncer.class);
    private CATSLicenseUsageService licenseUsageService = new CATSLicenseUsageService();
    /**
     * When true, the suite-limit stop in updateExecutions and the scenario-count trim in
     * updateScenarios are skipped; it starts true and nothing in this class changes it.
     */
    private boolean licenseExempt = true;
    /**
     * Collects the raw scenarios value of every execution row whose run flag is y or yes, in the
     * order the rows are mapped, including rows that the label filter later drops.
     */
    private List<String> runScenarioIds = new ArrayList<>();
    /**
     * Holds one test case id list per mapped scenario, either taken as given or split from a comma
     * string; updateTestcases replaces it with a deduplicated copy.
     */
    private List<List<String>> scenarioTestcaseLists = new ArrayList<>();

    /**
     * Persists every section present in the input and then records the run history.
     *
     * @param input Map with values
     */
    public void applyUpdates(Map<String, Object> input) {
        // Sections run in this order because later steps look up records stored by earlier ones:
        // executions read configs, test steps read object locators, link records read executions,
        // scenarios and test cases, and execution instances read execution-scenario links. A
        // missing or null section is skipped, and a section of the wrong shape fails on its cast.
        if (input.get("objectRepository") != null) {
            logger.debug("Object Repository update started");
            updateObjectRepositories((List<Map<String, Object>>) input.get("objectRepository"));
        }

        if (input.get("configs") != null) {
            logger.debug("Config update started");
            updateConfigs((Map<String, Object>) input.get("configs"));
        }

        if (input.get("executions") != null) {
            logger.debug("Execution update started");
            updateExecutions((Map<String, Object>) input.get("executions"));
        }

        if (input.get("scenarios") != null) {
            logger.debug("Scenario update started");
            updateScenarios((Map<String, Object>) input.get("scenarios"));
        }

        if (input.get("data") != null) {
            logger.debug("TDM update started");
            updateTestData((Map<String, Object>) input.get("data"));
        }

        if (input.get("testcases") != null) {
            logger.debug("TestCase update started");
            updateTestcases((Map<String, Object>) input.get("testcases"));
        }

        if (input.get("scenarioTestcaseMap") != null) {
            logger.debug("Scenario TestCase mapping started");
            updateScenarioTestcases((Map<String, Object>) input.get("scenarioTestcaseMap"));
        }

        if (input.get("executionScenarioMap") != null) {
            logger.debug("Execution Scenario mapping started");
            updateExecutionScenarios((Map<String, Object>) input.get("executionScenarioMap"));
        }

        if (input.get("executionInstances") != null) {
            logger.debug("Execution Instance update started");
            updateExecutionInstances((Map<String, Object>) input.get("executionInstances"));
        }

        logger.debug("Execution Run History update started");

        // This runs even when no section was given, and then writes history for whatever
        // executions are already stored.
        saveRunHistory();
    }

    /**
     * For each stored execution, builds a run id from the execution id and the current time in
     * milliseconds, and records the channel and browser from its config, the local host address
     * and the OS name.
     */
    private void saveRunHistory() {
        InetAddress ip = null;
        try {
            ip = InetAddress.getLocalHost();
        } catch (UnknownHostException e1) {
            // A failed host lookup is only logged, and the target IP is then left unset on every
            // record.
            logger.error("Exception Occured:", e1);
        }
        ExecutionRunHistoryService exeRunHistoryService = new ExecutionRunHistoryService();
        ExecutionRunHistory exeRunHistory = new ExecutionRunHistory();
        ExecutionService exeService = new ExecutionService();
        List<Execution> exeList = exeService.findAll();
        // A null result from findAll writes no history at all.
        if (exeList != null) {
            for (Execution e1 : exeList) {
                exeRunHistory.setRun_id(e1.getId() + System.currentTimeMillis());
                // Each stored execution needs a config here, because channel and browser are read
                // from it.
                exeRunHistory.setChannel(e1.getConfig().getChannel());
                exeRunHistory.setBrowser(e1.getConfig().getBrowser());
                if (ip != null)
                    exeRunHistory.setTarget_ip(ip.toString());
                exeRunHistory.setOs_name(System.getProperty("os.name"));
                exeRunHistoryService.persist(exeRunHistory);
            }
        }
    }

    /**
     * Creates one not-started execution instance for each stored execution-scenario link whose
     * scenario matches the entry's scenarioId and whose execution name equals the entry's
     * suiteName, ignoring case. An entry that matches no link creates nothing, and two matching
     * links create two instances.
     */
    private void updateExecutionInstances(Map<String, Object> exeInstanceVOMap) {
        logger.console("Execution sequence is being updated");
        ExecutionInstanceService exeInstanceService = new ExecutionInstanceService();
        ScenarioService scnService = new ScenarioService();
        TestcaseService tcaseService = new TestcaseService();
        ExecutionService exeService = new ExecutionService();
        ExecutionScenarioService exeScnService = new ExecutionScenarioService();
        for (Map.Entry<String, Object> entry : exeInstanceVOMap.entrySet()) {
            Map<String, Object> mapExctnInstance = (Map<String, Object>) entry.getValue();
            List<ExecutionScenario> lstExctnScenario = exeScnService
                    .findAllByScenarioId((String) mapExctnInstance.get("scenarioId"));
            if (!lstExctnScenario.isEmpty()) {
                for (ExecutionScenario exeScn : lstExctnScenario) {
                    // suiteName must be present, since toString is called on it.
                    if (exeScn.getExecution().getName()
                            .equalsIgnoreCase(mapExctnInstance.get("suiteName").toString())) {
                        ExecutionInstance exeInstance = new ExecutionInstance();
                        // Scenario, test case and execution are reloaded through their services by
                        // id, so they must have been stored by the earlier steps; an unknown test
                        // case id leaves the test case null.
                        exeInstance.setScenario(scnService.findById((String) mapExctnInstance.get("scenarioId")));
                        exeInstance.setTestcase(tcaseService.findById((String) mapExctnInstance.get("testcaseId")));
                        // testDataKey falls back to an empty string only when the key is absent,
                        // not when it is mapped to null.
                        exeInstance.setTestDataKey((String) mapExctnInstance.getOrDefault("testDataKey", ""));
                        if (null != exeScn.getExecution())
                            exeInstance.setExecution(exeService.findById(exeScn.getExecution().getId()));
                        exeInstance.setStatus(ExecutionStatusEnums.NOTSTARTED);
                        // Each of the four sequence fields accepts an Integer or a numeric String,
                        // so "3" becomes 3; any other type leaves the field unset, and a
                        // non-numeric String throws NumberFormatException.
                        if (mapExctnInstance.get("scn_tc_exe_seq") instanceof String)
                            exeInstance.setScn_tc_exe_seq(
                                    Integer.parseInt((String) mapExctnInstance.get("scn_tc_exe_seq")));
                        else if (mapExctnInstance.get("scn_tc_exe_seq") instanceof Integer)
                            exeInstance.setScn_tc_exe_seq((Integer) mapExctnInstance.get("scn_tc_exe_seq"));

                        if (mapExctnInstance.get("scn_data_key_seq") instanceof String)
                            exeInstance.setScn_data_key_seq(
                                    Integer.parseInt((String) mapExctnInstance.get("scn_data_key_seq")));
                        else if (mapExctnInstance.get("scn_data_key_seq") instanceof Integer)
                            exeInstance.setScn_data_key_seq((Integer) mapExctnInstance.get("scn_data_key_seq"));

                        if (mapExctnInstance.get("tc_data_key_seq") instanceof String)
                            exeInstance
                                    .setTc_data_key_seq(Integer.parseInt((String) mapExctnInstance.get("tc_data_key_seq")));
                        else if (mapExctnInstance.get("tc_data_key_seq") instanceof Integer)
                            exeInstance.setTc_data_key_seq((Integer) mapExctnInstance.get("tc_data_key_seq"));

                        if (mapExctnInstance.get("tc_phy_seq") instanceof String)
                            exeInstance.setTc_phy_seq(Integer.parseInt((String) mapExctnInstance.get("tc_phy_seq")));
                        else if (mapExctnInstance.get("tc_phy_seq") instanceof Integer)
                            exeInstance.setTc_phy_seq((Integer) mapExctnInstance.get("tc_phy_seq"));

                        exeInstanceService.persist(exeInstance);

                    }
                }
            }
        }
    }

    /**
     * Maps each execution row and keeps only rows whose run flag is Y or Yes in any case and whose
     * labels pass the suite label filter; the kept rows are saved in one batch.
     */
    private void updateExecutions(Map<String, Object> executions) {
        List<Execution> executionsToSave = new ArrayList<>();
        int licenseIndex = 0;
        String labelNames = "";
        for (Map.Entry<String, Object> eExctn : executions.entrySet()) {
            Map<String, String> mExecution = (Map<String, String>) eExctn.getValue();
            // The loop stops early only when batches are set, the row's batch is outside them, the
            // class is not license exempt and the counter has reached the suite limit; while
            // licenseExempt is true it never stops.
            if (null != Launcher.getBatches() && !Launcher.getBatches().contains(mExecution.get("batch"))
                    && !licenseExempt && licenseIndex >= LicenseManager2.getSuiteLimit()) {
                break;
            }
            // Mapping records the row's scenarios before the run flag and labels are checked, and
            // it throws if run is missing.
            Execution execution = mapToExecution(mExecution);
            // Executed Yes/ No
            if ("Yes".equalsIgnoreCase(execution.getRun()) || "Y".equalsIgnoreCase(execution.getRun())) {
                if(mExecution.get("labels")!= null){
                    // The regex strips leading and trailing whitespace, so "  smoke;ui " becomes
                    // "smoke;ui".
                    labelNames = mExecution.get("labels").replaceAll("(^\\s*|\\s*$)","");
                }
                // When ValueUtils.anyBlank rejects the labels, or no suite labels were supplied,
                // the row is kept without label filtering.
                if (!ValueUtils.anyBlank(labelNames) && Launcher.getSuiteLabels()!=null) {
                   if (!matchesLabels(labelNames.toLowerCase().trim())) {
                       continue;
                   }
                }
                // The entry key overrides the id copied from the row's own id field.
                execution.setId(eExctn.getKey());
                // The config is looked up again by the row's config id and replaces the one set
                // during mapping.
                Config config = new ConfigService().findById(mExecution.get("config"));
                execution.setConfig(config);
                executionsToSave.add(execution);
            }
        }
        new ExecutionService().persistAll(executionsToSave);
    }

    /**
     * Copies the row's string fields onto a new Execution, resolving its config by id through
     * ConfigService.
     */
    private Execution mapToExecution(Map<String, String> mExecution) {
        Execution execution = new Execution();
        execution.setBatch(mExecution.get("batch"));
        execution.setConfig(new ConfigService().findById(mExecution.get("config")));
        execution.setEnvironVar(mExecution.get("environmentVar"));
        execution.setId(mExecution.get("id"));
        execution.setIteration(mExecution.get("iteration"));
        execution.setName(mExecution.get("name"));
        execution.setRelease(mExecution.get("release"));
        execution.setRun(mExecution.get("run"));
        execution.setDescrption(mExecution.get("description"));

        // The run value must be present, because a missing one throws here. Only "y" or "yes" (any
        // case) records the row's scenarios.
        if (mExecution.get("run").equalsIgnoreCase("y") || mExecution.get("run").equalsIgnoreCase("yes")) {
            runScenarioIds.add(mExecution.get("scenarios"));
        }
        return execution;
    }

    /**
     * Maps every scenario entry and saves them all in one batch. When the class is not license
     * exempt, only the first entries up to the test case limit are kept, so a limit of 10 with 12
     * scenarios drops the last 2.
     */
    private void updateScenarios(Map<String, Object> scenarios) {
        List<Scenario> scenariosToSave = new ArrayList<>();

        for (Map.Entry<String, Object> entry : scenarios.entrySet()) {
            Map<String, Object> mScenario = (Map<String, Object>) entry.getValue();
            Scenario scenario = mapToScenario(mScenario);
            scenariosToSave.add(scenario);
        }

        if (!licenseExempt && scenariosToSave.size() > LicenseManager2.getTestCaseLimit())
            scenariosToSave.subList(LicenseManager2.getTestCaseLimit(), scenariosToSave.size()).clear();

        new ScenarioService().persistAll(scenariosToSave);
    }

    /**
     * Adds the SCENARIOS_ prefix when it is missing, so id 12 is stored as SCENARIOS_12 while
     * SCENARIOS_12 stays as it is. The id must be present, or startsWith throws.
     */
    private Scenario mapToScenario(Map<String, Object> mScenario) {
        Scenario scenario = new Scenario();
        scenario.setDatakey((String) mScenario.get("datakey"));
        scenario.setDescription((String) mScenario.get("description"));
        scenario.setEnvironVar((String) mScenario.get("environmentVar"));
        scenario.setName((String) mScenario.get("name"));
        scenario.setPriority((String) mScenario.get("priority"));
        String id = (String) mScenario.get("id");
        if (!id.startsWith("SCENARIOS_")) {
            scenario.setScenarioId("SCENARIOS_" + mScenario.get("id"));
        } else {
            scenario.setScenarioId(id);
        }
        // A testcases list is kept as given and must be an ArrayList for the cast. A string is
        // split on commas without trimming, so "TC1, TC2" gives "TC1" and " TC2". A missing value
        // adds nothing.
        if (mScenario.get("testcases") instanceof List) {
            scenarioTestcaseLists.add((ArrayList<String>) mScenario.get("testcases"));
        } else {
            String testCases = (String) mScenario.get("testcases");
            if (testCases != null) {
                String[] testcase = testCases.split(",");
                List<String> cases = new ArrayList<>();
                for (int i = 0; i < testcase.length; i++) {
                    cases.add(testcase[i]);
                }
                scenarioTestcaseLists.add(cases);
            }
        }
        return scenario;
    }

    /**
     * Each entry key is an execution id, and its scenarios value is a list of comma-separated
     * scenario id strings. Every id gives one link to the execution, so ["S1,S2", "S3"] gives
     * three links, all saved in one batch.
     */
    private void updateExecutionScenarios(Map<String, Object> executionScenarios) {
        List<ExecutionScenario> records = new ArrayList<>();
        Execution execution;
        Scenario scenario;
        ExecutionService eService = new ExecutionService();
        ScenarioService sService = new ScenarioService();
        ExecutionScenarioService executionScenarioService = new ExecutionScenarioService();
        for (Map.Entry<String, Object> entry : executionScenarios.entrySet()) {
            String executionId = entry.getKey();
            execution = eService.findById(executionId);
            Map<String, List<String>> mExctnScenarios = (Map<String, List<String>>) entry.getValue();
            // Entries whose execution is not stored, or that have no scenarios list, are skipped.
            if (execution != null && mExctnScenarios.get("scenarios") != null) {
                for (String exctnScenarioList : mExctnScenarios.get("scenarios")) {
                    List<String> exctnScenarios = Arrays.asList(exctnScenarioList.split(","));
                    for (String exctnScenario : exctnScenarios) {
                        ExecutionScenario executionScenario = new ExecutionScenario();
                        executionScenario.setExecution(execution);


                        // Ids starting with feature# create a link with no scenario. Other ids are
                        // looked up untrimmed, and an unknown id also leaves the scenario null.
                        if (!exctnScenario.startsWith("feature#")) {
                            scenario = sService.findById(exctnScenario);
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
     * Each config is saved as soon as it is mapped, with one persist per entry.
     */
    private void updateConfigs(Map<String, Object> configs) {
        ConfigService configService = new ConfigService();

        for (Map.Entry<String, Object> entry : configs.entrySet()) {
            Map<String, Object> mConfig = (Map<String, Object>) entry.getValue();
            Config config = mapToConfig(mConfig);
            configService.persist(config);
        }
    }

    private Config mapToConfig(Map<String, Object> mConfig) {
        Config config = new Config();

        String id = (String) mConfig.get("id");

        // The id is stored lowercased, so Chrome_Local becomes chrome_local.
        config.setId(id.toLowerCase());

        // The device map is required, and every other field is read from it; a field missing from
        // it is stored as null.
        Map<String, String> mDevice = (Map<String, String>) mConfig.get("device");
        config.setActivity(mDevice.get("activity"));
        config.setProxyEnable(mDevice.get("proxyEnable"));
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
        // Port may arrive as an Integer despite the declared String map type, so it is converted
        // to text, and 4723 becomes "4723". Any type other than Integer or String fails when it is
        // passed on as a String.
        Object oPort = mDevice.get("port");
        if (oPort instanceof Integer) {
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
     * Deduplicates the scenario test case id lists through a HashSet, which drops repeated lists
     * and does not keep their order. Each test case is then saved before its steps, so the steps
     * can refer to it.
     */
    private void updateTestcases(Map<String, Object> mTestcases) {
        TestcaseService testcaseService = new TestcaseService();
        scenarioTestcaseLists = new ArrayList<List<String>>(new HashSet<List<String>>(scenarioTestcaseLists));
        for (Map.Entry<String, Object> entry : mTestcases.entrySet()) {
            String testcaseId = entry.getKey();
            Map<String, Object> mTestCase = (Map<String, Object>) entry.getValue();
            TestCaseVO testcase = mapToTestCaseVO(mTestCase);
            Testcase testcase2 = new Testcase(testcase);
            // The entry key overrides the id read from the map.
            testcase2.setId(testcaseId);
            testcaseService.persist(testcase2);
            // The objects list must be present, because addTestSteps iterates over it.
            addTestSteps(testcase2, (List<Map<String, Object>>) mTestCase.get("objects"));

        }
    }

    private TestCaseVO mapToTestCaseVO(Map<String, Object> mTestCase) {
        TestCaseVO testcase = new TestCaseVO();
        testcase.setId((String) mTestCase.get("id"));
        testcase.setName((String) mTestCase.get("name"));
        testcase.setRepo((String) mTestCase.get("repo"));
        testcase.setTitle((String) mTestCase.get("title"));
        return testcase;
    }

    /**
     * Links each stored scenario to every test case id in its testcases list. Unknown scenario ids
     * are skipped, an unknown test case id gives a link with a null test case, and a known
     * scenario without a testcases list throws.
     */
    private void updateScenarioTestcases(Map<String, Object> scenarioTestcases) {
        logger.debug("Scenarios are being added");
        ScenarioService sService = new ScenarioService();
        TestcaseService tService = new TestcaseService();
        Scenario scenario;
        List<ScenarioTestcase> records = new ArrayList<>();
        ScenarioTestcaseService scenarioTestcaseService = new ScenarioTestcaseService();
        for (Map.Entry<String, Object> entry : scenarioTestcases.entrySet()) {
            String scenarioId = entry.getKey();
            scenario = sService.findById(scenarioId);
            if (scenario != null) {
                Map<String, List<String>> mScenarioTestcases = (Map<String, List<String>>) entry.getValue();

                for (String testcaseId : mScenarioTestcases.get("testcases")) {

                    Testcase testcase = tService.findById(testcaseId);
                    ScenarioTestcase scenarioTestcase = new ScenarioTestcase();
                    scenarioTestcase.setTestcase(testcase);
                    scenarioTestcase.setScenario(scenario);

                    records.add(scenarioTestcase);
                }
            }
        }
        // To remove duplicate
        for (int i = 0; i < records.size() - 1; i++) {
            // Compares each record only with the next one by scenario id, ignoring case, and test case.
            if ((records.get(i).getScenario().getScenarioId())
                    .equalsIgnoreCase(records.get(i + 1).getScenario().getScenarioId())
                    && Objects.equals(testcaseIdOf(records.get(i)), testcaseIdOf(records.get(i + 1)))) {
                // Removing shifts the next record into index i, and i-- makes the loop compare it
                // with the following record again. Runs of adjacent duplicates therefore collapse
                // to one, so S1/T1, S1/T1, S1/T1 becomes S1/T1, while S1/T1, S1/T2, S1/T1 keeps
                // all three.
                records.remove(i);
                i--;
            }
        }
        scenarioTestcaseService.persistAll(records);
    }

    /**
     * Returns the linked test case id, or null when the lookup found no test case, so two such
     * links compare as equal.
     */
    private static String testcaseIdOf(ScenarioTestcase record) {
        return record.getTestcase() == null ? null : record.getTestcase().getId();
    }

    /**
     * Numbers steps from 1 in list order, counting only steps with a non-empty action, so actions
     * click, empty, type get sequences 1 and 2. The sequence read in mapToTestStep is replaced for
     * kept steps, and all kept steps are saved in one call after the loop.
     */
    private void addTestSteps(Testcase testcase, List<Map<String, Object>> objects) {
        logger.debug("Teststeps are being added to " + testcase.getName());
        TestStepService testStepService = new TestStepService();
        List<TestStep> lstTestSteps = new ArrayList<>();
        int seq = 1;
        for (Map<String, Object> mTestStep : objects) {
            // Mapping happens outside the try, so a wrongly typed field there ends the whole
            // method with an exception.
            TestStep teststep = mapToTestStep(mTestStep);
            try {
                // A null action throws here, and the catch below drops that step.
                if (!teststep.getAction().isEmpty() && !teststep.getAction().equalsIgnoreCase("")) {
                    teststep.setStepSequence(seq++);
                    // data and expectedResult accept an Integer or a String; any other type leaves
                    // them unset.
                    if (mTestStep.get("data") instanceof Integer)
                        teststep.setData(String.valueOf(mTestStep.get("data")));
                    else if (mTestStep.get("data") instanceof String)
                        teststep.setData((String) mTestStep.get("data"));
                    if (mTestStep.get("expectedResult") instanceof Integer)
                        teststep.setExpectedResult(String.valueOf(mTestStep.get("expectedResult")));
                    else if (mTestStep.get("expectedResult") instanceof String)
                        teststep.setExpectedResult((String) mTestStep.get("expectedResult"));
                    // A repository key that matches a stored locator is replaced by that locator's
                    // id. An unmatched key is kept as given, and a step with no key stores Custom.
                    String objRepoKey = (String) mTestStep.get("objectRepositoryId");
                    if (objRepoKey != null) {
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
                // A failure while building a step is only logged at debug level and the step is
                // left out; if it came after numbering, that sequence number is not reused.
                logger.debug("Exception caught in updating & test case teststeps----------------- " + e);
            }
        }
        testStepService.saveTestSteps(lstTestSteps);
    }

    /**
     * Missing keys default to empty strings, and sequence defaults to 0. A key mapped to null
     * gives null, and a value of the wrong type throws ClassCastException.
     */
    private TestStep mapToTestStep(Map<String, Object> mTestStep) {
        TestStep step = new TestStep();

        step.setAction((String) mTestStep.getOrDefault("action", ""));
        step.setDescription((String) mTestStep.getOrDefault("description", ""));
        step.setElementRef((String) mTestStep.getOrDefault("elementRef", ""));
        step.setElementType((String) mTestStep.getOrDefault("elementType", ""));
        step.setExpectedstatus((String) mTestStep.getOrDefault("expectedstatus", ""));
        step.setFlags((String) mTestStep.getOrDefault("flags", ""));
        step.setPriority((String) mTestStep.getOrDefault("priority", ""));
        step.setServiceConfig((String) mTestStep.getOrDefault("serviceConfig", ""));
        step.setServiceSource((String) mTestStep.getOrDefault("serviceSource", ""));
        step.setStepSequence((Integer) mTestStep.getOrDefault("sequence", 0));
        step.setControlFlow((String) mTestStep.getOrDefault("controlFlow", ""));

        return step;
    }

    /**
     * Saves one TestData per entry, one persist at a time, and logs progress at tenths of the
     * total.
     */
    private void updateTestData(Map<String, Object> mTestCaseData) {
        int iCounter = 0;
        int totalDataSize = mTestCaseData.size();

        if (totalDataSize > 0) {
            double tenPercent = totalDataSize / 10.0;
            logger.console(totalDataSize + " TDM references are being added...");

            TestDataService testDataService = new TestDataService();
            for (Map.Entry<String, Object> entry : mTestCaseData.entrySet()) {
                Map<String, Object> mtestData = (Map<String, Object>) entry.getValue();

                String id = (String) mtestData.get("id");
                TestData testData = new TestData();
                // The last character of id is dropped for both the id and the key name, so
                // userName1 gives id userName and key name USERNAME; an empty id throws.
                testData.setId(id.substring(0, id.length() - 1));
                if (mtestData.get("dataValue") instanceof String)
                    testData.setDataValue((String) mtestData.get("dataValue"));
                else if (mtestData.get("dataValue") instanceof Integer)
                    testData.setDataValue(String.valueOf(mtestData.get("dataValue")));
                testData.setKeyName(id.substring(0, id.length() - 1).toUpperCase());
                testData.setRunTimeUpdate((String) mtestData.get("runTimeUpdate"));
                testData.setSheetName((String) mtestData.get("sheetName"));
                // rowIndex and colIndex must be Integer or null, or the cast throws.
                testData.setRowIndex((Integer) mtestData.get("rowIndex"));
                testData.setColIndex((Integer) mtestData.get("colIndex"));

                testDataService.persist(testData);
                iCounter++;

                // Progress uses a floating-point remainder. For 50 entries tenPercent is 5.0, so
                // it logs at 5, 10 and so on, the first as 10% complete (45 more to udpate). For
                // 15 entries it is 1.5, so it logs at 3, 6, 9, 12 and 15 as 20%, 40% and so on.
                if (iCounter % tenPercent == 0) {
                    logger.console((int) (iCounter * 10 / tenPercent) + "% complete ("
                            + (totalDataSize - iCounter) + " more to udpate)");
                }
            }
        } else {
            logger.info("No TDM reference provided");

        }
    }

    /**
     * Saves locators one by one. Any exception is printed and ends the loop, which leaves the
     * locators already saved in place and skips the rest.
     */
    private void updateObjectRepositories(List<Map<String, Object>> lstObjectRepository) {
        try {
            ObjectRepositoryService service = new ObjectRepositoryService();
            if (null != lstObjectRepository) {
                List<ObjectRepository> lstObjects = mapToObjectRepositories(lstObjectRepository);
                lstObjects.forEach(service::persist);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies each field from its map key, several of which are lowercase, such as classname,
     * htmlid and linktext.
     */
    private List<ObjectRepository> mapToObjectRepositories(List<Map<String, Object>> lstObjectRepository) {
        List<ObjectRepository> lstObjects = new LinkedList<>();
        for (Map<String, Object> map : lstObjectRepository) {
            ObjectRepository objectRepository = new ObjectRepository();
            objectRepository.setClassName((String) map.get("classname"));
            objectRepository.setCssSelector((String) map.get("cssSelector"));
            // A non-empty dynamicProperty is stored with Java escaping, so a double quote becomes
            // backslash-quote and a newline becomes backslash-n; a null or empty value leaves it
            // unset.
            if (null != map.get("dynamicProperty")
                    && !((String) map.get("dynamicProperty")).isEmpty())
                objectRepository.setDynamicProperty(StringEscapeUtils.escapeJava((String) map.get("dynamicProperty")));
            objectRepository.setElementName((String) map.get("elementName"));
            objectRepository.setHtmlId((String) map.get("htmlid"));
            objectRepository.setId((String) map.get("id"));
            objectRepository.setKeyName((String) map.get("keyName"));
            objectRepository.setLinkText((String) map.get("linktext"));
            objectRepository.setName((String) map.get("name"));
            objectRepository.setPartialLinkText((String) map.get("partiallinktext"));
            objectRepository.setTagName((String) map.get("tagname"));
            objectRepository.setXpath((String) map.get("xpath"));
            objectRepository.setAccessibilityId((String) map.get("accessibilityId"));
            objectRepository.setUiautomatorValue((String) map.get("uiautomatorValue"));
            objectRepository.setIos_predicate_string((String) map.get("ios_predicate_string"));
            objectRepository.setIos_class_chain((String) map.get("ios_class_chain"));

            lstObjects.add(objectRepository);
        }
        return lstObjects;
    }


    /**
     * Returns true as soon as one suite label matches the row. A plain label matches when the
     * row's semicolon-separated list contains it lowercased and trimmed, and a label with &
     * matches when every part is present or the whole label is. For example, row smoke;ui with
     * suite labels api and smoke&ui gives true through the second label.
     */
    private boolean matchesLabels(String labelNamesForEachRow) {
        List<String> labelListFromCmd = null;
        // The loop below needs suite labels to be set; updateExecutions checks this before
        // calling.
        if (Launcher.getSuiteLabels() != null){
            labelListFromCmd = Launcher.getSuiteLabels();
        }else{
            logger.console("suite labels are not provided");
        }

        // Row labels are split on semicolons without trimming each part, so smoke; ui yields "
        // ui", which the label ui does not match.
        List<String> labelListForEachRow = Arrays.asList(labelNamesForEachRow.split(";"));
        boolean nestedLabelCheck;
        boolean overallFlag = false;

        for (String label : labelListFromCmd) {
            nestedLabelCheck = true;
            if (label.contains("&")) {
                String[] nestedLabelArray = label.split("&");
                for(int index=0;index<nestedLabelArray.length;index++){
                    if(!labelListForEachRow.contains(nestedLabelArray[index].toLowerCase().trim())){
                        nestedLabelCheck = false;
                    }
                }
                if (nestedLabelCheck || labelListForEachRow.contains(label.toLowerCase().trim())) {
                    overallFlag = true;
                }
            } else if (labelListForEachRow.contains(label.toLowerCase().trim())) {
                overallFlag = true;
            }
            if (overallFlag == true) {
                break;
            }
        }

        return overallFlag;
    }

}
