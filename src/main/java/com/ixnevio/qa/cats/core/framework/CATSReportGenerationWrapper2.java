/*
 * Holds per-suite run state and writes test results to the store through the hibernate service
 * classes. getInstance keeps one wrapper per suite name in a static map, and construction reads
 * the screenshot failure limit and seeds the scenario skip map from the suite's scenarios. While
 * tests run, writeResult turns each step outcome, with its control flow and exit flag, into a
 * stored step-instance state, and getDataFromRef and getUpdatedRefData resolve test-data
 * references. When a run is cut short, the skip methods write placeholder step rows (CNM or
 * SKIPPED) and adjust the execution-instance status. Each method builds its own service objects,
 * so state is shared only through the instance fields and the static map.
 */
package com.ixnevio.qa.cats.core.framework;

import com.ixnevio.qa.cats.core.actions.util.WebAnalytics;
import com.ixnevio.qa.cats.core.config.CATSConfig;
import com.ixnevio.qa.cats.core.config.CATSRegexPatrn;
import com.ixnevio.qa.cats.core.hibernate.service.ConfigService;
import com.ixnevio.qa.cats.core.hibernate.service.ExecutionInstanceService;
import com.ixnevio.qa.cats.core.hibernate.service.ExecutionScenarioService;
import com.ixnevio.qa.cats.core.hibernate.service.TestDataService;
import com.ixnevio.qa.cats.core.hibernate.service.TestStepInstanceService;
import com.ixnevio.qa.cats.core.hibernate.service.TeststepService;
import com.ixnevio.qa.cats.core.langimpl.DataHandler;
import com.ixnevio.qa.cats.core.utils.ExecutionStatusEnums;
import com.ixnevio.qa.cats.core.utils.ExecutionStatus;
import com.ixnevio.qa.cats.core.vo2.Config;
import com.ixnevio.qa.cats.core.vo2.DynamicInstTestcaseClassExtend;
import com.ixnevio.qa.cats.core.vo2.ExecutionInstance;
import com.ixnevio.qa.cats.core.vo2.TestData;
import com.ixnevio.qa.cats.core.vo2.TestStep;
import com.ixnevio.qa.cats.core.vo2.TestStepInstanceNew;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang.StringEscapeUtils;
import org.openqa.selenium.remote.RemoteWebDriver;

/**
 * Class represents the data and access to classes that generates checkpoints when in execution instance of the
 * testcase
 *
 *
 */
public class CATSReportGenerationWrapper2 {

    private String suite = null;
    public RemoteWebDriver driver = null;
    private String channel = null;
    private String configId = null;
    private WebAnalytics webAnalytics = null;
    private String expectedCondition = null;
    private int implicitWaitTime;
    private Config suiteConfig;
    private DynamicInstTestcaseClassExtend dynamicInstance = null;
    private CucumberActionMap cucumberActions = null;



    public int getImplicitWaitTime() {
        return this.implicitWaitTime;
    }


    public void setImplicitWaitTime(int implicitWaitTime) {
        this.implicitWaitTime = implicitWaitTime;
    }


    public String getExpectedCondition() {
        return this.expectedCondition;
    }


    public void setExpectedCondition(String expectedCondition) {
        this.expectedCondition = expectedCondition;
    }


    public WebAnalytics getWebAnalytics() {
        return this.webAnalytics;
    }


    public void setWebAnalytics(WebAnalytics webAnalytics) {
        this.webAnalytics = webAnalytics;
    }

    public String getConfigId() {
        return this.configId;
    }

    public Config getConfigInfo() {
        return suiteConfig;
    }


    /**
     * Setting the id also loads the matching Config right away, so getConfigInfo reflects the last
     * id passed here.
     */
    public void setConfigId(String configId) {
        this.configId = configId;
        ConfigService c = new ConfigService();
        this.suiteConfig = c.findById(configId);
    }


    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    /*
     * One instance per suite name
     */

    private static ConcurrentHashMap<String, CATSReportGenerationWrapper2> instances =
            new ConcurrentHashMap<String, CATSReportGenerationWrapper2>();
    /**
     * Read once in the constructor from DISABLE_SCREENSHOT_FOR_CONSECUTIVE_FAILURES and fixed for
     * the life of this suite's wrapper.
     */
    public final int FAIL_COUNT;
    /**
     * Keyed by scenario id followed directly by the suite name; setExecutionScenarioMap seeds
     * every entry with false.
     */
    public Map<String, Boolean> executionScenarioSkipMap = new HashMap<String, Boolean>();
    public Map<String, Boolean> exeControlFlowMap = new HashMap<String, Boolean>();


    public Map<String, Boolean> getExeControlFlowMap() {
        return exeControlFlowMap;
    }

    public Map<String, RemoteWebDriver> driverInstanceByName = new HashMap<String, RemoteWebDriver>();


    public void setExeControlFlowMap(HashMap<String, Boolean> exeControlFlowMap) {
        this.exeControlFlowMap = exeControlFlowMap;
    }


    /**
     * Private so that instances come only from getInstance, which keeps one per suite name.
     */
    private CATSReportGenerationWrapper2(String suiteName) {
        suite = suiteName;

        // Defaults to 10. A property of "5" gives 5, while an empty, missing or non-numeric value
        // such as "abc" leaves 10 because the NumberFormatException is swallowed.
        int failCount = 10;
        String consecutiveFailureProperty =
                CATSConfig.getProperty("DISABLE_SCREENSHOT_FOR_CONSECUTIVE_FAILURES");
        if (consecutiveFailureProperty != null && !consecutiveFailureProperty.isEmpty()) {
            try {
                failCount = Integer.parseInt(consecutiveFailureProperty);
            }
            catch (NumberFormatException e) {

            }
        }
        this.FAIL_COUNT = failCount;
        // Runs after FAIL_COUNT is set and needs suite already assigned, since the scenario lookup
        // uses it.
        setExecutionScenarioMap();
    }

    public Map<String, Boolean> getExecutionScenarioSkipMap() {
        return this.executionScenarioSkipMap;
    }


    public void setExecutionScenarioSkipMap(Map<String, Boolean> executionScenarioSkipMap) {
        this.executionScenarioSkipMap = executionScenarioSkipMap;
    }

    private void setExecutionScenarioMap() {
        ExecutionScenarioService executionScenarioService = new ExecutionScenarioService();
        List<String> scenariosList = executionScenarioService.findScenariosByExecutionId(suite);
        for (String string : scenariosList) {
            // Keys join the scenario id and suite name with no separator, e.g. scenario "S1" in
            // suite "RUN7" gives "S1RUN7", so callers must build lookups the same way.
            string = string.concat(suite);
            executionScenarioSkipMap.put(string, false);
        }
    }

    /**
     * Synchronized so that two threads asking for a new suite name at once cannot each build and
     * store a separate wrapper.
     */
    public static synchronized CATSReportGenerationWrapper2 getInstance(String suiteName) {
        if (instances.get(suiteName) == null) {
            CATSReportGenerationWrapper2 instance = new CATSReportGenerationWrapper2(suiteName);
            instances.put(suiteName, instance);
        }
        return instances.get(suiteName);
    }

    /**
     * method removes a particular suite instance of wrapper
     */
    public static boolean removeInstance(String suiteName) {


        // Returns true whenever an entry existed, even if finalize throws, because any Throwable
        // from removal or cleanup is discarded.
        if (instances.get(suiteName) != null) {
            try {
                CATSReportGenerationWrapper2 instance = instances.remove(suiteName);
                instance.finalize();
            }
            catch (Throwable e) {
            }
            return true;

        }
        return false;

    }

    /**
     * Scans all execution instances for the scenario and suite and keeps the id of the last one
     * whose data-key sequence and testcase execution sequence both match; 0 means none matched.
     */
    public synchronized Long findExecutionInstanceId(String scenarioId, String suiteName, Long scnSeqId,
            Long scn_exe_tc_seq) {
        Long exeInstId = 0L;
        ExecutionInstanceService exeInstService = new ExecutionInstanceService();
        List<ExecutionInstance> exeInstList = exeInstService.findByScenarioIdAndSuiteName(scenarioId, suiteName);
        for (ExecutionInstance exeInst : exeInstList) {
            if (exeInst.getScn_data_key_seq() == scnSeqId && exeInst.getScn_tc_exe_seq() == scn_exe_tc_seq) {
                exeInstId = exeInst.getId();
            }
        }
        return exeInstId;
    }

    public String getDataFromRef(String testDataRefId) {
        // Starts as an error text, so an unknown reference "X1" returns "X1 is invalid TDM
        // Reference" rather than null.
        String result = testDataRefId + " is invalid TDM Reference";
        // <<parameterized
        Pattern envPattern = Pattern.compile("\\<{2}([^\\<\\>]+)\\>{2}");
        Matcher matcher = envPattern.matcher(testDataRefId);
        // Only references that hold such a placeholder and also a dot go through
        // DataHandler.process before the lookup.
        if (matcher.find() && testDataRefId.contains(".")) {
            testDataRefId = DataHandler.process(suite, testDataRefId);
        }
        // parameterized>>
        TestDataService testDataService = new TestDataService();
        TestData testData = testDataService.findById(testDataRefId);
        if (testData != null) {
            // Java escape sequences in the stored value are turned into real characters, so a
            // stored backslash-n becomes a newline.
            result = StringEscapeUtils.unescapeJava(testData.getDataValue());
        }
        return result;
    }


    /**
     * Returns null when testDataKey is null or empty, and otherwise always returns a non-null
     * value because the fallback goes through getDataFromRef.
     */
    public String getUpdatedRefData(String testDataKey, String testDataRefId) {
        TestData testData = null;
        String result = null;
        TestDataService testDataService = new TestDataService();
        String newDataRef = "";
        if (testDataKey != null && !testDataKey.isEmpty()) {
            Matcher matcher1 = null;
            // <<parameterized
            Pattern envPattern = Pattern.compile("\\<{2}([^\\<\\>]+)\\>{2}");
            matcher1 = envPattern.matcher(testDataRefId);
            if (matcher1.find()) {
                // Unlike getDataFromRef, a placeholder here needs no dot and is resolved with
                // processEnvVariable.
                testDataRefId = DataHandler.processEnvVariable(suite, testDataRefId);
            }
            // parameterized>>
            newDataRef = testDataRefId.replaceFirst("\\d+$", CATSRegexPatrn.firstMatch(testDataKey, "\\d+$"));
            testData = testDataService.findById(newDataRef);
            if (testData != null) {
                // A direct hit returns the raw stored value, whereas the getDataFromRef fallback
                // unescapes it or returns the invalid-reference text.
                result = testData.getDataValue();
            } else {
                result = getDataFromRef(newDataRef);
            }
        }
        return result;
    }

    public void updateExecutionInstStatus(String testCaseId, long execInstSeq, ExecutionStatusEnums exeInstStatus) {
        ExecutionInstanceService exeInstService = new ExecutionInstanceService();
        ExecutionInstance exeInst = exeInstService.findByTestcaseIdAndExeInstId(testCaseId, execInstSeq);
        // PARTIALLYSKIPPED always overwrites; any other new status is dropped if the stored status
        // is already FAILED, so FAILED then PASSED stays FAILED.
        if (ExecutionStatusEnums.PARTIALLYSKIPPED.equals(exeInstStatus)) {
            exeInst.setStatus(ExecutionStatusEnums.PARTIALLYSKIPPED);
        } else if (!ExecutionStatusEnums.FAILED.getExecutionStatus().equals(exeInst.getStatus())) {
            exeInst.setStatus(exeInstStatus);
        }
        exeInstService.update(exeInst);
    }

    /**
     * Covers every execution instance of the suite, not just the given testcase.
     */
    public void updateExecutionInstStatusForExitSuite(String scenarioId, String testcaseId, String suiteName) {
        ExecutionInstanceService exeInstService = new ExecutionInstanceService();
        List<ExecutionInstance> exeInstances = exeInstService.findBySuiteName(suiteName);
        for (ExecutionInstance exeInstance : exeInstances) {
            if (exeInstance.getTestcase() != null) {
                // Writes a row for every step of each instance's testcase and sets that instance's
                // status before the SKIPPED override below.
                updateSkippedTestSteps(exeInstance.getTestcase().getId(), exeInstance.getId());
            }
            // The testcase that triggered the exit keeps the status set by updateSkippedTestSteps;
            // every other testcase is then forced to SKIPPED.
            if (exeInstance.getTestcase() != null && !exeInstance.getTestcase().getId().equalsIgnoreCase(testcaseId)) {
                exeInstance.setStatus(ExecutionStatusEnums.SKIPPED);
                exeInstService.update(exeInstance);
            } ;
        }
    }

    public void updateSkippedTestSteps(String testcaseId, long execInstId) {
        TeststepService testStepService = new TeststepService();
        List<Long> testStepIds = testStepService.findTestStepIdsByTestcaseId(testcaseId);
        TestStepInstanceService testStepInsService = new TestStepInstanceService();
        // Only whether this list is empty is used: any existing step row for the execution makes
        // the new rows CNM, and none makes them SKIPPED.
        List<TestStepInstanceNew> terminatedTestStepInstanceNewList =
                testStepInsService.findTestStepInstancesByExecId(execInstId);
        TestStepInstanceNew tstepInstance = null;
        for (long testStepId : testStepIds) {
            tstepInstance = new TestStepInstanceNew();
            TestStep testStep = testStepService.findById(testStepId);
            tstepInstance.setExec_inst_id(execInstId);
            if (terminatedTestStepInstanceNewList != null && !terminatedTestStepInstanceNewList.isEmpty()) {
                tstepInstance.setState("CNM");
            } else {
                tstepInstance.setState("SKIPPED");
            }
            // SKIPPED rows get an empty actual result, while CNM rows copy the step's actual data
            // value.
            if (tstepInstance.getState().equalsIgnoreCase("skipped"))
                tstepInstance.setActualResult("");
            else
                tstepInstance.setActualResult(testStep.getActualDataValue());
            tstepInstance.setExpectedResult(testStep.getExpectedResult());
            tstepInstance.setServiceSource(testStep.getServiceSource());
            tstepInstance.setAction(testStep.getAction());
            tstepInstance.setErrorCode("");
            tstepInstance.setDescription(testStep.getDescription());
            saveTestStepInstance(tstepInstance);
        }
        ExecutionInstanceService exeInstService = new ExecutionInstanceService();
        ExecutionInstance exeInst = exeInstService.findByTestcaseIdAndExeInstId(testcaseId, execInstId);

        // An execution that had already PASSED or FAILED becomes PARTIALLYSKIPPED; any other
        // status, including none, becomes SKIPPED.
        if (!ExecutionStatusEnums.PASSED.getExecutionStatus().equals(exeInst.getStatus())
                && !ExecutionStatusEnums.FAILED.getExecutionStatus().equals(exeInst.getStatus())) {
            exeInst.setStatus(ExecutionStatusEnums.SKIPPED);

        } else {
            exeInst.setStatus(ExecutionStatusEnums.PARTIALLYSKIPPED);
        }
        exeInstService.update(exeInst);
    }

    /**
     * Builds one step-instance row from the step's outcome and saves it; controlFlow must be
     * non-null for FAILED, DONE_FAILED, PASSED and DONE_SUCCESS, because each of those branches
     * calls matches on it.
     */
    public void writeResult(long runId, long testStepId, long execInstId, long stepInstSeq, ExecutionStatus status,
            String testData, String orName, String locator, long duration, String screenshot, String actualResult,
            String expectedResult, String errorCode, String desc, String controlFlow, String servSource, String action,
            String exitFlag, Integer step_phy_seq) {
        TestStepInstanceNew testStepInstanceNew = new TestStepInstanceNew();
        testStepInstanceNew.setExec_inst_id(execInstId);
        testStepInstanceNew.setAction(action);
        testStepInstanceNew.setStep_Inst_seq(stepInstSeq);
        testStepInstanceNew.setTestData(testData);
        testStepInstanceNew.setServiceSource(servSource);
        testStepInstanceNew.setLocator(locator);
        testStepInstanceNew.setControlFlow(controlFlow);
        testStepInstanceNew.setStep_phy_seq(step_phy_seq);
        // The locator set above is written again here so that a null locator is stored as an empty
        // string.
        if (locator != null) {
            testStepInstanceNew.setLocator(locator);
        } else {
            testStepInstanceNew.setLocator("");
        }
        if (orName != null) {
            testStepInstanceNew.setOr_name(orName);
        } else {
            // Steps without an object-repository name are recorded as "custom".
            testStepInstanceNew.setOr_name("custom");
        }

        testStepInstanceNew.setDuration(duration);
        // Screenshots are stored only for the failed and passed groups; skipped and other statuses
        // get just the status text.
        if (status.equals(ExecutionStatus.FAILED) || status.equals(ExecutionStatus.DONE_FAILED)) {
            testStepInstanceNew.setScreenshot(screenshot);

            // matches requires the whole string to fit one alternative, so "IF NOT" does not fit
            // this pattern and falls to the next branch.
            if (controlFlow.matches("(?i)IF|ELSE IF|LOOP\\-WHILE")) {
                testStepInstanceNew.setState("CONDITION NOT MET");
            } else if (controlFlow.matches("(?i)IF NOT|ELSE IF NOT|LOOP\\-UNTIL")) {
                testStepInstanceNew.setState("CONDITION MET");
            } else if (controlFlow.matches("(?i)LOOP\\-SKIP ON FAIL")) {
                testStepInstanceNew.setState("LOOP SKIPPED");
            } else if (controlFlow.matches("(?i)LOOP\\-BREAK ON FAIL")) {
                testStepInstanceNew.setState("LOOP TERMINATED");
            } else if (controlFlow.matches("(?i)BDD")) {
                testStepInstanceNew.setState("EVALUATE-FALSE");
            }

            else {
                // Reached only when no control-flow pattern applies, so exitFlag must then be
                // non-null; it is lowercased, so "Exit TC" gives TC TERMINATED, and unknown flags
                // keep the status text.
                switch (exitFlag.toLowerCase()) {
                    case "exit scn":
                    case "on error exit scenario":
                        testStepInstanceNew.setState("SCN TERMINATED");
                        break;
                    case "exit tc":
                        testStepInstanceNew.setState("TC TERMINATED");
                        break;
                    case "exit suite":
                        testStepInstanceNew.setState("SUITE TERMINATED");
                        break;
                    case "ignore report":
                        testStepInstanceNew.setState(ExecutionStatus.DONE_FAILED.getStatusText());
                        break;
                    default:
                        testStepInstanceNew.setState(status.getStatusText());
                }
            }
        } else if (status.equals(ExecutionStatus.PASSED) || status.equals(ExecutionStatus.DONE_SUCCESS)) {
            testStepInstanceNew.setScreenshot(screenshot);
            // Reverses the failure mapping: a passed IF, ELSE IF or LOOP-WHILE step counts as
            // CONDITION MET, and a passed IF NOT counts as CONDITION NOT MET.
            if (controlFlow.matches("(?i)IF|ELSE IF|LOOP\\-WHILE")) {
                testStepInstanceNew.setState("CONDITION MET");
            } else if (controlFlow.matches("(?i)IF NOT|ELSE IF NOT|LOOP\\-UNTIL")) {
                testStepInstanceNew.setState("CONDITION NOT MET");
            } else if (controlFlow.matches("(?i)LOOP\\-SKIP ON PASS")) {
                testStepInstanceNew.setState("LOOP SKIPPED");
            } else if (controlFlow.matches("(?i)LOOP\\-BREAK ON PASS")) {
                testStepInstanceNew.setState("LOOP TERMINATED");
            } else if ("IGNORE REPORT".equalsIgnoreCase(exitFlag)) {
                testStepInstanceNew.setState(ExecutionStatus.DONE_SUCCESS.getStatusText());
            } else if (controlFlow.matches("(?i)BDD")) {
                testStepInstanceNew.setState("EVALUATE-TRUE");
            } else
                testStepInstanceNew.setState(status.getStatusText());

        } else if (status.equals(ExecutionStatus.SKIPPED)) {
            testStepInstanceNew.setState(status.getStatusText());
        } else {
            testStepInstanceNew.setState(status.getStatusText());
        }

        testStepInstanceNew.setActualResult(actualResult);
        testStepInstanceNew.setExpectedResult(expectedResult);
        testStepInstanceNew.setErrorCode(errorCode);
        testStepInstanceNew.setDescription(desc);
        saveTestStepInstance(testStepInstanceNew);

    }

    /**
     * Writes a CNM row for every step of the testcase whose id is not in execTstepList, which
     * works on the list the service returns.
     */
    public void updateSkippedTestStepsForTestcase(String testcaseId, List<Long> execTstepList, long execInstId) {

        TeststepService testStepService = new TeststepService();
        int iCurrSeq = 0;
        int iTargetSeq = 0;
        List<Long> allTestStepIds = testStepService.findTestStepIdsByTestcaseId(testcaseId);
        allTestStepIds.removeAll(execTstepList);
        int iCNMCount = 0;
        for (long id : allTestStepIds) {
            TestStep testStep = testStepService.findById(id);
            iCurrSeq = testStep.getStepSequence();
            String expectedResult = testStep.getExpectedResult();
            TestStepInstanceNew tstepInstance = new TestStepInstanceNew();
            tstepInstance.setExec_inst_id(execInstId);
            tstepInstance.setState("CNM");
            tstepInstance.setOr_name("");
            tstepInstance.setActualResult("");
            tstepInstance.setTestData(testStep.getActualDataValue());
            tstepInstance.setServiceSource(testStep.getServiceSource());
            tstepInstance.setExpectedResult(expectedResult == null ? "" : expectedResult);
            tstepInstance.setErrorCode("");
            tstepInstance.setDescription(testStep.getDescription());

            // Target sequence is the current step sequence minus the count of CNM rows so far
            // minus one, and it can only rise. For example, unexecuted steps 5, 6 and 9 get 4, 4
            // (6-1-1) and 6 (9-2-1).
            if (iCNMCount == 0)
                iTargetSeq = iCurrSeq - 1;
            else
                if (iTargetSeq < (iCurrSeq - iCNMCount - 1))
                    iTargetSeq = iCurrSeq - iCNMCount - 1;
            iCNMCount++;
            tstepInstance.setStep_Inst_seq(iTargetSeq);
            saveTestStepInstance(tstepInstance);
        }
    }

    /**
     * A new service object is made for every saved row.
     */
    private void saveTestStepInstance(TestStepInstanceNew testStepInstanceNew) {
        TestStepInstanceService tstepInstService = new TestStepInstanceService();
        tstepInstService.saveTestStepInstance(testStepInstanceNew);
    }

    public DynamicInstTestcaseClassExtend getDynamicInstance() {
        return dynamicInstance;
    }


    public void setDynamicInstance(DynamicInstTestcaseClassExtend dynamicInstance) {
        this.dynamicInstance = dynamicInstance;
    }


    /**
     * Holds whatever CucumberActionMap a caller stored; this class never fills it itself.
     */
    public CucumberActionMap getCucumberActionMap() {
        return cucumberActions;
    }


    public void setCucumberActionMap(CucumberActionMap cucumberActions) {
        this.cucumberActions = cucumberActions;
    }

}
