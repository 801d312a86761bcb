package com.ixnevio.qa.cats.core.vo2;

import com.google.gson.Gson;
import com.ixnevio.qa.cats.core.actions.base.ActionHelper;
import com.ixnevio.qa.cats.core.actions.base.HighlightElementCommand;
import com.ixnevio.qa.cats.core.actions.util.StepDebugStatus;
import com.ixnevio.qa.cats.core.browserdrivers.BrowserDriverFactory;
import com.ixnevio.qa.cats.core.config.CATSGlobal;
import com.ixnevio.qa.cats.core.config.CATSRegexPatrn;
import com.ixnevio.qa.cats.core.config.PropertiesCache;
import com.ixnevio.qa.cats.core.e2j.exception.ActionNotFoundException;
import com.ixnevio.qa.cats.core.exception.BrowserException;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.framework.CATSReportGenerator;
import com.ixnevio.qa.cats.core.framework.Launcher;
import com.ixnevio.qa.cats.core.framework.TestConfig;
import com.ixnevio.qa.cats.core.langimpl.DataHandler;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.utils.CATSEnums;
import com.ixnevio.qa.cats.core.utils.CATSRegex;
import com.ixnevio.qa.cats.core.utils.ExecutionExitTypeEnums;
import com.ixnevio.qa.cats.core.utils.ExecutionStatusEnums;
import com.ixnevio.qa.cats.core.utils.LicenseManager2;
import com.ixnevio.qa.cats.core.utils.ValueUtils;
import com.ixnevio.qa.cats.core.utils.TestStatus;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;
import com.ixnevio.qa.cats.core.vo.LocatorVO;
import com.ixnevio.qa.cats.core.vo.SubStepResult;

import io.cucumber.core.feature.CucumberPickle;
import io.cucumber.core.feature.CucumberStep;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minidev.json.JSONObject;
import net.minidev.json.parser.JSONParser;
import net.minidev.json.parser.ParseException;

import org.openqa.selenium.By;
import org.openqa.selenium.NoSuchSessionException;
import org.openqa.selenium.SessionNotCreatedException;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.remote.RemoteWebDriver;
import org.testng.SkipException;
import org.testng.asserts.SoftAssert;

/**
 * DynamicInstanceTestCase class extending to provide the Action and driver intialization.
 */
public class DynamicInstTestcaseClassExtend {
    /**
     * cumulative combined stepFailCounter.
     */
    protected static int stepFailCounter = 0;
    protected long exnInstId;
    protected static CATSLogger catsLogger = CATSLogger.getInstance(DynamicInstTestcaseClassExtend.class);
    protected String testDataKey = "";
    protected String suiteName, browser, channel, configId, scenarioId, testCaseId, testCaseName;
    /**
     * Starts as NOTSTARTED, and each written result overwrites it, so it reflects the last step
     * judged.
     */
    protected ExecutionStatusEnums exeutionInstanceStatus = ExecutionStatusEnums.NOTSTARTED;
    protected ExecutionExitTypeEnums executionExitType = ExecutionExitTypeEnums.EXECUTIONSUCCESS;
    protected long scnSeqId;
    protected RemoteWebDriver driver = null;
    protected SoftAssert softAssert;
    protected long stepInstSeq = 0;
    protected long scn_exe_tc_seq = 0;
    protected CATSReportGenerator arg;
    protected int consecutiveFailureCount = 1;
    protected Map<Long, String> testStepInstanceStatusMap = new HashMap<>();
    protected String dependencyGroupFlag = "";
    protected String propOnExitScenarioCloseBrowser = "";
    protected String propOnExitTestcaseCloseBrowser = "";
    /**
     * The executed step ids.
     */
    protected List<Long> executedStepIds = new ArrayList<Long>();
    protected String actualData = "", testDataTDMRef = "", expDataTDMRef = "", expectedResult = "", objRefKey = "";
    protected LocatorVO locator;
    public ServiceDataVO serviceData;
    protected CucumberPickle pickle = null;
    protected Long scenarioStepDefId;
    private String stepDefName = "";
    private ActionReportVO action = null;
    private int currentStepCounter = 0;
    /**
     * The {@link io.cucumber.java.Scenario} instance.
     */
    public io.cucumber.java.Scenario bddScenario = null;
    /**
     * Property : To set as per Cucumber Step number for writing them in Cucumber report
     */
    public int bddStepDefCounter = 0;
    private boolean beforeAlreadyExecuted = false;
    /**
     * Status of TestCase_Call case in Dynamic Testcase.
     */
    public static String statusCallTestCase = "PASSED";
    /**
     * For IgnoreTC check in Dynamic Testcase.
     */
    private boolean isIgnoreTC = false;
    /**
     * For ReportPortal Step content decision for Control Flow
     */
    protected boolean isControlFlowStep = false;

    /**
     * To check if Before block is already executed.
     *
     * @return wheather before is already executed or not
     */

    public boolean isBeforeAlreadyExecuted() {
        return beforeAlreadyExecuted;
    }

    /**
     * To check if Before block is already executed.
     *
     * @param beforeAlreadyExecuted the before already executed
     */
    public void setBeforeAlreadyExecuted(boolean beforeAlreadyExecuted) {
        this.beforeAlreadyExecuted = beforeAlreadyExecuted;
    }

    /**
     * Gets scenario step definition identifier.
     *
     * @return Cucumber - scenario step definition id
     */
    public Long getScenarioStepDefId() {
        return scenarioStepDefId;
    }

    /**
     * Sets scenario step definition identifier.
     *
     * @param scenarioStepDefId Cucumber - scenario step definition id
     */
    public void setScenarioStepDefId(Long scenarioStepDefId) {
        this.scenarioStepDefId = scenarioStepDefId;
    }

    /**
     * Gets the CucumberPickle object for BDD execution.
     *
     * @return instance of CucumberPickle
     */
    public CucumberPickle getPickle() {
        return pickle;
    }

    /**
     * Sets CucumberPickle object.
     *
     * @param pickle pickle object
     */
    public void setPickle(CucumberPickle pickle) {
        this.pickle = pickle;
    }

    /**
     * Gets scn_exe_tc_seq.
     *
     * @return Value of scn_exe_tc_seq.
     */
    public long getScn_exe_tc_seq() {
        return scn_exe_tc_seq;
    }

    /**
     * Sets new scn_exe_tc_seq.
     *
     * @param scn_exe_tc_seq New value of scn_exe_tc_seq.
     */
    public void setScn_exe_tc_seq(long scn_exe_tc_seq) {
        this.scn_exe_tc_seq = scn_exe_tc_seq;
    }

    /**
     * Gets the scn seq identifier.
     *
     * @return Value of scnSeqId.
     */
    public long getScnSeqId() {
        return scnSeqId;
    }

    /**
     * Sets new scnSeqId.
     *
     * @param scnSeqId New value of scnSeqId.
     */
    public void setScnSeqId(long scnSeqId) {
        this.scnSeqId = scnSeqId;
    }

    /**
     * Gets exn inst id.
     *
     * @return Value of exnInstId.
     */
    public long getExnInstId() {
        return exnInstId;
    }

    /**
     * Sets new exnInstId.
     *
     * @param exnInstId New value of exnInstId.
     */
    public void setExnInstId(long exnInstId) {
        this.exnInstId = exnInstId;
    }

    /**
     * Gets suite name.
     *
     * @return Value of suiteName.
     */
    public String getSuiteName() {
        return suiteName;
    }

    /**
     * Sets new suiteName.
     *
     * @param suiteName New value of suiteName.
     */
    public void setSuiteName(String suiteName) {
        this.suiteName = suiteName;
    }

    /**
     * Gets config id.
     *
     * @return Value of configId.
     */
    public String getConfigId() {
        return configId;
    }

    /**
     * Sets new configId.
     *
     * @param configId New value of configId.
     */
    public void setConfigId(String configId) {
        this.configId = configId;
    }

    /**
     * Gets scenario id.
     *
     * @return Value of scenarioId.
     */
    public String getScenarioId() {
        return scenarioId;
    }

    /**
     * Sets new scenarioId.
     *
     * @param scenarioId New value of scenarioId.
     */
    public void setScenarioId(String scenarioId) {
        this.scenarioId = scenarioId;
    }

    /**
     * Gets test case id.
     *
     * @return Value of testCaseId.
     */
    public String getTestCaseId() {
        return testCaseId;
    }

    /**
     * Sets new testCaseId.
     *
     * @param testCaseId New value of testCaseId.
     */
    public void setTestCaseId(String testCaseId) {
        this.testCaseId = testCaseId;
    }

    /**
     * Gets test case name.
     *
     * @return Value of testCaseName.
     */
    public String getTestCaseName() {
        return testCaseName;
    }

    /**
     * Sets new testCaseName.
     *
     * @param testCaseName New value of testCaseName.
     */
    public void setTestCaseName(String testCaseName) {
        this.testCaseName = testCaseName;
    }

    /**
     * Gets driver.
     *
     * @return Value of driver.
     */
    public RemoteWebDriver getDriver() {
        return driver;
    }

    /**
     * Sets new driver.
     *
     * @param driver New value of driver.
     */
    public void setDriver(RemoteWebDriver driver) {
        this.driver = driver;
    }

    /**
     * Set Selenium driver using "default" key.
     *
     * @param driver New value of driver
     */
    public void setDriverForCucumber(RemoteWebDriver driver) {
        // The driver is shared with the suite's report generator both as its current driver and
        // under the name "default".
        this.setDriver(driver);
        CATSReportGenerator.getInstance(suiteName).driver = driver;
        CATSReportGenerator.getInstance(suiteName).driverInstanceByName.put("default", driver);
    }

    /**
     * Once set, later steps are built but not run, and each one ends with SkipException.
     */
    boolean exitTestCase = false;
    boolean isCNMUpdated = false;
    public Integer stepSequenceNumber;

    /**
     * updateCNM expects keys from 1 to the step count in order.
     */
    protected LinkedHashMap<Integer, StepsMap> stepMap = new LinkedHashMap<>();

    /**
     * Sets the test data key.
     *
     * @param testDataKey the test data key
     */
    public void setTestDataKey(String testDataKey) {
        this.testDataKey = testDataKey;
    }

    /**
     * Gets dependency group flag.
     *
     * @return Value of dependencyGroupFlag.
     */
    public String getDependencyGroupFlag() {
        return dependencyGroupFlag;
    }

    /**
     * Logs result for BDD execution.
     *
     * @param action ActionReportVO
     */
    protected void logThis(ActionReportVO action) {
        if (action != null) {
            String s = String.format("STEP FAILED: Suite: %s, TC Name: %s, Action: %s, Data: %s,  ", action.getModuleName(), action.getTestCaseId(), action.getName(), action.getActionInput().getTestData());
            catsLogger.info("\n" + s);
        }
    }

    /**
     * Handle exception to calculate combined count to halt execution using preset property.
     *
     * @param e the Exception
     * @throws BrowserException the BrowserException
     */
    protected void exceptionHandler(Exception e) throws BrowserException {
        // Any other exception, or a BrowserException with another enum value, returns without
        // effect. The caller then carries on with the step.
        if (e instanceof BrowserException) {
            BrowserException browserex = (BrowserException) e;
            // These four browser or site failures are rethrown at once as a new BrowserException
            // that carries only the message, whatever the shared count is.
            if (browserex.getEnumValue() == CATSEnums.BROWSER_FAILURE || browserex.getEnumValue() == CATSEnums.SITE_FAILURE || browserex.getEnumValue() == CATSEnums.SITE_RESPONSE_FAILURE || browserex.getEnumValue() == CATSEnums.BROWSER_NA) {
                catsLogger.error("Browser exception and Message is :" + e.getMessage());
                throw new BrowserException(e.getMessage());
            } else if (browserex.getEnumValue() == CATSEnums.SELENIUM_FAILURE) {
                // The counter is static, so SELENIUM_FAILURE exceptions from every instance in the
                // JVM add up. The equality test means the rethrow happens when the shared count
                // reaches exactly 3.
                stepFailCounter++;
                if (stepFailCounter == 3) {
                    throw new BrowserException(e.getMessage());
                }
            }
        }
    }

    /**
     * Prepare report using action result.
     *
     * @param runId              the run identifier
     * @param testStepId         the test step identifier
     * @param execInstSeq        the exec inst seq
     * @param stepInstSeq        the step inst seq
     * @param status             the status
     * @param action             the action
     * @param duration           the duration
     * @param screenshot         the screenshot
     * @param actName            the action name
     * @param stepSequenceNumber the physical sequence number of step
     */

    public void writeResult(long runId, long testStepId, long execInstSeq, long stepInstSeq, TestStatus status, ActionReportVO action, long duration, String screenshot, String exitFlag, String controlFlow, String servSource, String actName, Integer stepSequenceNumber) {
        writeResult(runId, testStepId, exnInstId, stepInstSeq, status, action.getActionInput().getTestDataForReport(), action.getActionInput().getOrRefName(), action.getActionInput().getEleLocator().getXpath(),
                duration, screenshot, action.getActionResult().getActualResult(),
                action.getActionInput().getExpectedResultForReport(),
                action.getActionResult().getFailureCode(),
                action.getDescription(), exitFlag, controlFlow, servSource, actName, stepSequenceNumber);
    }

    public void writeResult(long runId, long testStepId, long execInstSeq, long stepInstSeq, TestStatus status, String testData, String orName, String locator, long duration, String screenshot, String actualResult, String expectedResult, String errorCode, String desc, String exitFlag, String controlFlow, String servSource, String action, Integer phy_seq_number) {
        // This label lets the exit cases jump past the control-flow and done-fail rules below, so
        // their PARTIALLYSKIPPED status is kept. "ignore report" uses a plain break, which leaves
        // only the switch, so that step is still judged by those rules.
        statusCheck:
        if (!status.equals(TestStatus.FAILED) && !status.equals(TestStatus.DONE_FAILED)) {
            exeutionInstanceStatus = ExecutionStatusEnums.PASSED;
        } else {

            // On this failure path exitFlag must not be null. An unknown flag leaves the switch
            // without changing anything.
            switch (exitFlag.toLowerCase()) {
                case "exit tc":
                    exeutionInstanceStatus = ExecutionStatusEnums.PARTIALLYSKIPPED;
                    executionExitType = ExecutionExitTypeEnums.EXITTC;

                    exitTestCase = true;
                    if (propOnExitTestcaseCloseBrowser.equalsIgnoreCase("YES")) {
                        driver = BrowserDriverFactory.closeAndQuit(driver);
                        CATSReportGenerator.getInstance(suiteName).driver = null;
                    }
                    catsLogger.debug("Skipped due to EXIT TESTCASE");
                    break statusCheck;
                case "on error exit scenario":
                case "exit scn":
                    exeutionInstanceStatus = ExecutionStatusEnums.PARTIALLYSKIPPED;
                    executionExitType = ExecutionExitTypeEnums.EXITSC;

                    exitTestCase = true;
                    // Other instances of the same scenario run read this key before each step (see
                    // 800). For example, scenarioId "S1" with scnSeqId 4 gives "S1_4_exit".
                    arg.getExeControlFlowMap().put(scenarioId + "_" + scnSeqId + "_exit", true);
                    if (propOnExitScenarioCloseBrowser.equalsIgnoreCase("YES")) {
                        driver = BrowserDriverFactory.closeAndQuit(driver);
                        CATSReportGenerator.getInstance(suiteName).driver = null;
                    }

                    catsLogger.info("in exit scn case");
                    catsLogger.debug("Skipped due to EXIT SCENARIO");
                    break statusCheck;
                case "exit suite":
                    exeutionInstanceStatus = ExecutionStatusEnums.PARTIALLYSKIPPED;
                    executionExitType = ExecutionExitTypeEnums.EXITSUITE;

                    exitTestCase = true;
                    // skipIfExitSuiteMarked and executeTestStep(StepsMap) read this suite-wide
                    // flag, so every later step in the suite is skipped.
                    arg.getExeControlFlowMap().put("EXITSUITE", true);
                    // Unlike the other two exits, this branch ignores the close-browser properties
                    // and always closes a live driver.
                    if (driver != null) {
                        driver.close();
                        driver = null;
                    }
                    catsLogger.debug("Skipped due to EXIT SUITE");
                    break statusCheck;
                case "ignore report":
                    exeutionInstanceStatus = ExecutionStatusEnums.PASSED;
                    break;
            }
            /*
            This property decides whether a done fail step is counted as failed or passed.
            If the step is done fail (DF) then need to check property to mark done fail (DF) or failed (F).
             */
            String doneFailCountedAs = PropertiesCache.get("donefail.counted.as");
            if (status.equals(TestStatus.FAILED) || status.equals(TestStatus.DONE_FAILED)) {
                // String.matches needs the whole control-flow value to match one keyword, in any
                // case. A failing step with such a keyword is recorded as PASSED and its error
                // code is cleared. controlFlow must not be null here.
                if (controlFlow.matches("(?i)IF|ELSE IF|LOOP\\-WHILE|IF NOT|ELSE IF NOT|LOOP\\-UNTIL|LOOP\\-SKIP ON FAIL|LOOP\\-BREAK ON FAIL|LOOP\\-SKIP ON PASS|LOOP\\-BREAK ON PASS|LOOP\\-END|BDD")) {
                    exeutionInstanceStatus = ExecutionStatusEnums.PASSED;
                    errorCode = "";
                } else if (status.equals(TestStatus.DONE_FAILED)) {
                    // Only the value "failed", in any case, counts a done-fail as FAILED. A
                    // missing property or any other value counts it as PASSED.
                    if ("failed".equalsIgnoreCase(doneFailCountedAs)) {
                        exeutionInstanceStatus = ExecutionStatusEnums.FAILED;
                    } else {
                        exeutionInstanceStatus = ExecutionStatusEnums.PASSED;
                    }
                } else if (status.equals(TestStatus.FAILED) && exitFlag.toLowerCase().equals("ignore report")) {
                    if ("failed".equalsIgnoreCase(doneFailCountedAs)) {
                        exeutionInstanceStatus = ExecutionStatusEnums.FAILED;
                    } else {
                        exeutionInstanceStatus = ExecutionStatusEnums.PASSED;
                    }
                } else {
                    exeutionInstanceStatus = ExecutionStatusEnums.FAILED;
                }
            }
        }

        if (pickle != null) {
            //bddStepDefCounter is already incremented for the current step, so the previous index is used
            CucumberStep ps = (CucumberStep) pickle.getSteps().get(bddStepDefCounter - 1);

            stepDefName = ps.getText();
        }

        // In BDD mode with a step-definition id, the report row uses that id as its sequence and 0
        // as the physical step number, not the values passed in.
        if (CATSGlobal.flgBddExecution && getScenarioStepDefId() != null) {
            stepInstSeq = getScenarioStepDefId();
            phy_seq_number = 0;
        }
        arg.writeResult(runId, testStepId, execInstSeq, stepInstSeq, status, testData, orName, locator, duration, screenshot, actualResult, expectedResult, errorCode, desc, controlFlow, servSource, action, exitFlag, phy_seq_number);


        //If Cucumber Feature File is Present
        if (bddScenario != null) {

            Map<String, String> catsBddStepResultMap = new LinkedHashMap<String, String>();
            catsBddStepResultMap.put("runId", String.valueOf(runId));
            catsBddStepResultMap.put("execInstSeq", String.valueOf(execInstSeq));
            catsBddStepResultMap.put("stepInstSeq", String.valueOf(stepInstSeq));
            // A status entry is added only when controlFlow is blank. A blank exitFlag gives the
            // raw step status, and a non-blank one gives the computed instance status.
            if (controlFlow.trim().isEmpty()) {
                if (null != exitFlag) {
                    if (exitFlag.trim().isEmpty()) {
                        catsBddStepResultMap.put("status", String.valueOf(status));
                    } else {
                        catsBddStepResultMap.put("status", String.valueOf(exeutionInstanceStatus));
                    }
                } else {
                    catsBddStepResultMap.put("status", String.valueOf(controlFlow));
                }
            }
            catsBddStepResultMap.put("testData", String.valueOf(testData));
            catsBddStepResultMap.put("orName", String.valueOf(orName));
            catsBddStepResultMap.put("locator", String.valueOf(locator));
            catsBddStepResultMap.put("duration", String.valueOf(duration));
            catsBddStepResultMap.put("screenshot", String.valueOf(screenshot));
            catsBddStepResultMap.put("actualResult", String.valueOf(actualResult));
            catsBddStepResultMap.put("expectedResult", String.valueOf(expectedResult));
            catsBddStepResultMap.put("errorCode", String.valueOf(errorCode));
            catsBddStepResultMap.put("desc", String.valueOf(desc));
            catsBddStepResultMap.put("controlFlow", String.valueOf(controlFlow));
            catsBddStepResultMap.put("servSource", String.valueOf(servSource));
            catsBddStepResultMap.put("action", String.valueOf(action));
            catsBddStepResultMap.put("exitFlag", String.valueOf(exitFlag));
            // LinkedHashMap keeps insertion order, so the JSON reads
            // {"CATSStep:":{"runId":"1","execInstSeq":...}} in the order the fields are put.
            // String.valueOf turns null fields into "null".
            Map<String, Map<String, String>> catsStepMap = new LinkedHashMap<>();
            catsStepMap.put("CATSStep:", catsBddStepResultMap);
            Gson gson = new Gson();
            String data = gson.toJson(catsStepMap);

            //log data in Report portal for available feature file.
            if (TestConfig.rpEnabled) {
                // A step is created per action only when the property is present and is empty or
                // "ACTIONS". A missing property or any other value sends the whole JSON as a log
                // entry.
                if (PropertiesCache.get("report.portal.leafstatus") != null) {
                    if (PropertiesCache.get("report.portal.leafstatus").isEmpty() || PropertiesCache.get("report.portal.leafstatus").equalsIgnoreCase("ACTIONS")) //Action Name as Leaf - So As Step
                    {
                        arg.getReportPortal().createStep(action, desc);
                        // The status is only remapped after arg.writeResult has run. The main
                        // report keeps DONE_SUCCESS and DONE_FAILED, and ReportPortal gets PASSED
                        // and FAILED.
                        if (status.compareTo(TestStatus.DONE_SUCCESS) == 0)
                            status = TestStatus.PASSED;
                        if (status.compareTo(TestStatus.DONE_FAILED) == 0)
                            status = TestStatus.FAILED;
                        arg.getReportPortal().updateStepStatus("", String.valueOf(status));
                    } else {
                        arg.getReportPortal().createLog(data);//Each Action as a log
                    }
                } else {
                    arg.getReportPortal().createLog(data);//Each Action as a log
                }
            }
            bddScenario.write(data); //For BDD execution with feature file
        } else if (TestConfig.rpEnabled && !CATSGlobal.flgBddExecution) {
            //ReportPortal logging for non-BDD execution
            Map<String, String> catsResult = new LinkedHashMap<String, String>();
            catsResult.put("runId", String.valueOf(runId));
            catsResult.put("execInstSeq", String.valueOf(execInstSeq));
            catsResult.put("stepInstSeq", String.valueOf(stepInstSeq));
            catsResult.put("status", String.valueOf(status));
            catsResult.put("testData", String.valueOf(testData));
            catsResult.put("orName", String.valueOf(orName));
            catsResult.put("locator", String.valueOf(locator));
            catsResult.put("duration", String.valueOf(duration));
            catsResult.put("screenshot", String.valueOf(screenshot));
            catsResult.put("actualResult", String.valueOf(actualResult));
            catsResult.put("expectedResult", String.valueOf(expectedResult));
            catsResult.put("errorCode", String.valueOf(errorCode));
            catsResult.put("desc", String.valueOf(desc));
            catsResult.put("controlFlow", String.valueOf(controlFlow));
            catsResult.put("servSource", String.valueOf(servSource));
            catsResult.put("action", String.valueOf(action));
            catsResult.put("exitFlag", String.valueOf(exitFlag));
            Map<String, Map<String, String>> catsStepMap = new LinkedHashMap<>();
            catsStepMap.put("CATSStep:", catsResult);
            Gson gson = new Gson();
            String data = gson.toJson(catsStepMap);

            if (PropertiesCache.get("report.portal.leafstatus") != null) {
                if (PropertiesCache.get("report.portal.leafstatus").isEmpty() || PropertiesCache.get("report.portal.leafstatus").equalsIgnoreCase("ACTIONS")) //Action Name as Leaf - So As Step
                {
                    if (status.compareTo(TestStatus.DONE_SUCCESS) == 0)
                        status = TestStatus.PASSED;
                    if (status.compareTo(TestStatus.DONE_FAILED) == 0)
                        status = TestStatus.FAILED;
                    //For CNM Status RP TC Status should be Passed
                    if (status.compareTo(TestStatus.CNM) == 0) {
                        status = TestStatus.PASSED;
                    }
                    // Only steps with an empty control-flow value become ReportPortal steps.
                    // Control-flow rows add nothing at action level.
                    if (controlFlow != null) {
                        if (controlFlow.isEmpty() || controlFlow.equalsIgnoreCase("")) {
                            arg.getReportPortal().createStep(action, desc);
                            arg.getReportPortal().updateStepStatus("", String.valueOf(status));
                        }
                    }
                } else {
                    arg.getReportPortal().createLog(data);//Each Action as a log
                }
            } else {
                arg.getReportPortal().createLog(data);//Each Action as a log
            }
        }
    }

    /**
     * Gets current step name for BDD Execution.
     *
     * @return the current step name
     */
    public String getStepDefName() {
        return stepDefName;
    }

    /**
     * Remove at end subfix '$' to get test data reference.
     *
     * @param actualRefId the actual ref id
     * @return the reference without dollar at end
     */
    protected String getReferenceWithoutDollarAtEnd(String actualRefId) {
        String result = "";
        // Only one trailing $ is removed: "$a.b.c$" becomes "$a.b.c". The argument must not be
        // null.
        result = (actualRefId.endsWith("$")) ? actualRefId.substring(0, actualRefId.length() - 1) : actualRefId;
        return result;
    }

    /**
     * Resolves test data and expected result references and the object reference key.
     *
     * @param actualData      the test data
     * @param actualExpResult the expected result
     * @param objectReference the object reference
     * @return always true
     */
    protected boolean setComputedActuals(String actualData, String actualExpResult, String objectReference) {
        this.actualData = actualData;
        this.expectedResult = actualExpResult;
        // The references are reset each step, so a reference from the previous step is never
        // reported against this one.
        testDataTDMRef = "";
        expDataTDMRef = "";
        // Accepts an optional "$E", a "$", three dot-separated parts and an optional trailing "$",
        // with surrounding whitespace allowed. Each part is a word or contains <<name>> or
        // <<:name>> placeholders. Examples: "$Sheet.Row.Col", "$E$Sheet.Row.Col$",
        // "$Login.<<env>>.user".
        if (CATSRegexPatrn.find(this.actualData, "^(\\s*(\\$E)?\\$((\\w+|(\\w*<<:{0,1}\\w+>>\\w*)+)\\.){2}(\\w+|(\\w*<<:{0,1}\\w+>>\\w*)+)\\${0,1}\\s*)$")) {
            setComputedDataRef(this.actualData);
        }

        if (CATSRegexPatrn.find(this.expectedResult, "^(\\s*(\\$E)?\\$((\\w+|(\\w*<<:{0,1}\\w+>>\\w*)+)\\.){2}(\\w+|(\\w*<<:{0,1}\\w+>>\\w*)+)\\${0,1}\\s*)$")) {
            setComputedExpResultRef(this.expectedResult);
        }

        // Inline "type::value" locators are labelled "DirectRef". Any other value is kept as the
        // label unchanged.
        if (CATSRegexPatrn.find(objectReference, "(?i)(xpath|classname|htmlid|name|linktext|tagname|partial linktext|css\\s*selector|css_selector|accessibilityId|ui_automation|ios_predicate_string|ios_class_chain)\\s*::\\s*(.+)")) {
            objRefKey = "DirectRef";
        } else if ("__BY__".equalsIgnoreCase(objectReference)) {
            objRefKey = "Selenium.By.Locator";
        } else if ("ORM".equalsIgnoreCase(objectReference)) {
            objRefKey = "ORM Obj";
        } else {
            objRefKey = objectReference;
        }
        return true;

    }

    /**
     * Sets the test data from quote object reference.
     *
     * @param actualDataRef the test data reference
     * @return the boolean
     */
    protected boolean setComputedDataRef(String actualDataRef) {
        // A reference without a trailing $ is resolved through getUpdatedRefData whenever
        // testDataKey is set. A trailing $ forces a direct lookup. So an encrypted reference is
        // decrypted only when it ends with $ or no key is set.
        if (!actualDataRef.endsWith("$") && !ValueUtils.anyBlank(testDataKey)) {
            actualData = arg.getUpdatedRefData(testDataKey, actualDataRef);
        } else {
            if (actualDataRef.startsWith("$E$")) {
                try {
                    // substring(2) drops the "$E" marker, and the trailing $ is then stripped. For
                    // example, "$E$S.R.C$" becomes "$S.R.C$" and then "$S.R.C". If decryption
                    // fails, actualData keeps the raw reference set at 648.
                    actualData = LicenseManager2.decrypt(arg.getDataFromRef(getReferenceWithoutDollarAtEnd(actualDataRef.substring(2))));
                } catch (Exception e) {
                    catsLogger.info("Exception while decrypted the Test Data " + actualDataRef);
                }
            } else {
                actualData = arg.getDataFromRef(getReferenceWithoutDollarAtEnd(actualDataRef));
            }
        }
        // Only the plain three-part form is kept as a TDM reference. Forms with "$E", placeholders
        // or a trailing $ do not match, and for those testDataTDMRef stays "".
        if (CATSRegex.find(actualDataRef, "^(\\s*\\$\\w+\\.\\w+\\.\\w+\\s*)$")) {
            testDataTDMRef = actualDataRef;
        }
        return true;
    }

    /**
     * Sets the expected result from quote object reference.
     *
     * @param expectedResultRef the expected result ref
     * @return the boolean
     */
    protected boolean setComputedExpResultRef(String expectedResultRef) {
        if (!expectedResultRef.endsWith("$") && !ValueUtils.anyBlank(testDataKey)) {
            expectedResult = arg.getUpdatedRefData(testDataKey, expectedResultRef);
        } else {
            expectedResult = arg.getDataFromRef(getReferenceWithoutDollarAtEnd(expectedResultRef));
        }
        if (CATSRegex.find(expectedResultRef, "^(\\s*\\$\\w+\\.\\w+\\.\\w+\\s*)$")) {
            expDataTDMRef = expectedResultRef;
        }
        return true;
    }

    /**
     * Get list of data for forEach control block
     *
     * @return the list
     */
    public List<String> forEachList() {
        // Braces are preferred over square brackets, and only the text between the outermost pair
        // is kept. "{a, b ,c}" gives [a, b, c], and "[x,y]" gives [x, y]. Without brackets, the
        // whole value is split on commas.
        List<String> list;
        int beginIndex = actualData.indexOf('{');
        int endIndex = actualData.lastIndexOf('}');
        if (!(beginIndex >= 0 && endIndex > beginIndex)) {
            beginIndex = actualData.indexOf('[');
            endIndex = actualData.lastIndexOf(']');
        }
        if (beginIndex >= 0 && endIndex > beginIndex) {
            // actualData is overwritten with the inner text, so later reads see the list body
            // without brackets.
            actualData = actualData.substring(beginIndex + 1, endIndex);
        }
        list = new ArrayList<String>(Arrays.asList(actualData.split("\\s*,\\s*")));

        if (list.isEmpty() || (list.size() == 1 && list.get(0).trim().isEmpty())) {
            list = new ArrayList<>();
        }
        catsLogger.debug(list.toArray());
        return list;
    }

    /**
     * Process iterator variable value.
     *
     * @param expResult      the expected result
     * @param currItrValue  current iterator value
     * @param actionName     the action name
     */
    public void forEachValueVariable(String expResult, String currItrValue, String actionName) {
        // Unary and environment expressions are resolved first, so the variable name itself can be
        // computed.
        String expRawVariable = DataHandler.processUnary(suiteName, expResult);
        expRawVariable = DataHandler.processEnvVariable(suiteName, expRawVariable);
        if (actionName.equalsIgnoreCase("IterateMap")) {
            String sData1, sData2;
            int beginIndex = currItrValue.indexOf("=");
            // Several target variable names are separated by ';', with whitespace around them
            // ignored.
            String[] expArgs = expRawVariable.split("\\s*;\\s*");
            if (beginIndex >= 0) {
                sData1 = currItrValue.substring(0, beginIndex);
                sData2 = currItrValue.substring(beginIndex + 1);
            } else {
                sData1 = currItrValue;
                sData2 = currItrValue;
            }
            // A single name receives sData2. With two or more names, the first two receive sData1
            // and sData2 and the rest are ignored.
            if (expArgs.length == 1) {
                DataHandler.addToDictionary(expRawVariable, sData2, suiteName);
            } else if (expArgs.length >= 2) {
                DataHandler.addToDictionary(expArgs[0], sData1, suiteName);
                DataHandler.addToDictionary(expArgs[1], sData2, suiteName);
            }
        } else {
            // For any other iteration action, the current item is stored under the variable name
            // as it is.
            DataHandler.addToDictionary(expRawVariable, currItrValue, suiteName);
        }
    }

    /**
     * set locator.
     *
     * @param objLocator - {@link By} Selenium locator object
     */
    public void setLocatorUsingBy(By objLocator) {
        locator = new LocatorVO(objLocator);
    }

    /**
     * Sets object repository.
     *
     * @param or - the {@link ObjectRepository} instance
     */
    public void setLocator(ObjectRepository or) {
        locator = new LocatorVO(or);
    }


    /**
     * Execute step.
     *
     * @param tsMap the ts map
     * @return the boolean
     */
    protected boolean executeTestStep(StepsMap tsMap) {
        // Exit markers written by other instances through writeResult are picked up here, before
        // the step runs. Executed stays false for every step reached after an exit, and updateCNM
        // later reports those steps.
        if (!exitTestCase && ((Boolean) arg.getExeControlFlowMap().getOrDefault("EXITSUITE", false) || (Boolean) arg.getExeControlFlowMap().getOrDefault(scenarioId + "_" + scnSeqId + "_exit", false))) {
            exitTestCase = true;
        }

        if (!exitTestCase) {
            tsMap.Executed = true;
        }
        // stepSequenceNumber is a field, so result rows written while this step runs use this
        // step's physical number.
        stepSequenceNumber = tsMap.stepNumber;
        return executeTestStep(tsMap.id, tsMap.actionName, tsMap.desc, tsMap.testData, tsMap.expectedResult, tsMap.exitFlag, tsMap.serviceConfig, tsMap.locatorString, tsMap.objectReference, tsMap.controlFlow, tsMap.serviceSource);
    }

    /**
     * Execute test step.
     *
     * @param desc            the desc
     * @param actName         the act name
     * @param objectReference the object reference
     * @param tdata           the tdata
     * @param expResult       the exp result
     * @param exitFlag        the exit flag
     * @param svcConfig       the svc config
     * @param controlFlow     the control flow
     * @param servSource      the serv source
     * @return the string
     */
    public String executeTestStep(String desc, String actName, String objectReference, String tdata, String expResult, String exitFlag, String svcConfig, String controlFlow, String servSource) {
        String status = "";
        if (arg == null) {
            arg = CATSReportGenerator.getInstance(suiteName);
        }
        //For IgnoreTestcase Case to ignore steps in Testcase/Dynamic process.
        if (exitFlag.toLowerCase().equalsIgnoreCase("IGNORE TESTCASE")) {
            this.isIgnoreTC = true;
        }
        // The counter also advances for ignored steps, so the generated step ids stay positional.
        currentStepCounter++;
        if (!exitFlag.toLowerCase().equalsIgnoreCase("IGNORE TESTSTEP") && !isIgnoreTC) {
            executeTestStep(String.valueOf(currentStepCounter), actName, desc, tdata, expResult, exitFlag, svcConfig, null, objectReference, controlFlow, servSource);
            //Marks the called test case failed as soon as any single step fails
            if (action.getActionResult().getStatus().getStatus().equalsIgnoreCase("FAILED") || action.getActionResult().getStatus().getStatus().equalsIgnoreCase("DONE (W)")) {
                statusCallTestCase = "FAILED";
            }
        }
        // An ignored step leaves the previous action in place, so its status is returned. Before
        // any step has run, the result is "".
        if (action != null) {
            if (exitFlag.toLowerCase().equalsIgnoreCase("IGNORE REPORT")) {
                status = TestStatus.DONE_SUCCESS.getStatus();
            } else {
                //Returns the status of the last step
                status = action.getActionResult().getStatus().getStatus();
            }
            //Added to get donefail flag as per property.
            if (null != PropertiesCache.get("donefail.counted.as") && !PropertiesCache.get("donefail.counted.as").isEmpty()) {
                // With donefail.counted.as set to PASSED, a DONE_FAILED result is returned as
                // PASSED.
                if (PropertiesCache.get("donefail.counted.as").equalsIgnoreCase("PASSED")) {
                    if (action.getActionResult().getStatus().getStatus().equalsIgnoreCase(TestStatus.DONE_FAILED.getStatus())) {
                        status = TestStatus.PASSED.getStatus();
                    } else if (PropertiesCache.get("donefail.counted.as").equalsIgnoreCase("FAILED")) {
                        status = TestStatus.FAILED.getStatus();
                    }
                }
            }
            //Added to get donepass flag as per property.
            if (null != PropertiesCache.get("donepass.counted.as") && !PropertiesCache.get("donepass.counted.as").isEmpty()) {
                // With donepass.counted.as set to PASSED, a DONE_SUCCESS result is returned as
                // PASSED.
                if (PropertiesCache.get("donepass.counted.as").equalsIgnoreCase("PASSED")) {
                    if (action.getActionResult().getStatus().getStatus().equalsIgnoreCase(TestStatus.DONE_SUCCESS.getStatus())) {
                        status = TestStatus.PASSED.getStatus();
                    }
                }
            }
        }
        return status;
    }

    /**
     * This method call for  Test Case_Call.
     *
     * @param desc            the desc
     * @param actName         the act name
     * @param objectReference the object reference
     * @param tdata           the tdata
     * @param expResult       the exp result
     * @param exitFlag        the exit flag
     * @param svcConfig       the svc config
     * @param controlFlow     the control flow
     * @param servSource      the serv source
     * @return the string
     */
    public String executeTestStep(String desc, String actName, Object objectReference, String tdata, String expResult, String exitFlag, String svcConfig, String controlFlow, String servSource) {
        // Supported reference types are ORM, By, JSONObject, a JSON string or a dynamic-property
        // string. Any other type keeps the previous locator.
        if (objectReference instanceof ORM) {
            locator = new LocatorVO((ORM) objectReference);
        } else if (objectReference instanceof By) {
            setLocatorUsingBy((By) objectReference);
        } else if (objectReference instanceof JSONObject) {
            locator = new LocatorVO((JSONObject) objectReference);
        } else if (objectReference instanceof String) {
            if (((String) objectReference).startsWith("{")) {
                JSONParser prsr = new JSONParser();
                JSONObject jsonObject = null;
                try {
                    jsonObject = (JSONObject) prsr.parse(((String) objectReference).getBytes());
                    locator = new LocatorVO(jsonObject);
                } catch (ParseException e) {
                    catsLogger.error("Exception while parsing OR string");
                }
            } else {
                locator = new LocatorVO();
                locator.processDynamicProperty(suiteName, (String) objectReference, testDataKey);
            }
        }
        currentStepCounter++;
        if (arg == null) {
            arg = CATSReportGenerator.getInstance(suiteName);
        }
        //For IgnoreTestcase Case to ignore steps in Testcase/Dynamic process.
        if ("IGNORE TESTCASE".equalsIgnoreCase(exitFlag.toLowerCase())) {
            this.isIgnoreTC = true;

        }
        if (!"IGNORE TESTSTEP".equalsIgnoreCase(exitFlag.toLowerCase()) && !isIgnoreTC) {
            executeTestStep(String.valueOf(currentStepCounter), actName, desc, tdata, expResult, exitFlag, svcConfig, objectReference, controlFlow, servSource);
            //Marks the called test case failed as soon as any single step fails
            if ("FAILED".equalsIgnoreCase(action.getActionResult().getStatus().getStatus()) || "DONE (W)".equalsIgnoreCase(action.getActionResult().getStatus().getStatus())) {
                statusCallTestCase = "FAILED";
            }
        }
        if (action != null) {
            return action.getActionResult().getStatus().getStatus();
        }
        // Returns null before any step has run, where the String overload returns "".
        return null;
    }

    /**
     * Execute test step.
     *
     * @param tsId            the ts id
     * @param actName         the act name
     * @param desc            the desc
     * @param tdata           the tdata
     * @param expResult       the exp result
     * @param exitFlag        the exit flag
     * @param svcConfig       the svc config
     * @param locatorString   the locator string
     * @param objectReference the object reference
     * @param controlFlow     the control flow
     * @param servSource      the serv source
     * @return the boolean
     */
    protected boolean executeTestStep(String tsId, String actName, String desc, String tdata, String expResult, String exitFlag, String svcConfig, String locatorString, String objectReference, String controlFlow, String servSource) {
        // Outside BDD mode, a suite already marked for exit makes this step throw SkipException
        // before anything is recorded.
        if(!Launcher.isBddMode()) {
            skipIfExitSuiteMarked();
        }
        setComputedActuals(tdata, expResult, objectReference);
        String tcId = this.testCaseName;
        tdata = this.actualData;
        expResult = this.expectedResult;
        boolean hasToMarkFaliure = false;
        long teststepInstanceId = 0;
        ActionHelper helper = null;
        long startTime = System.nanoTime();
        String screenshot = null;
        try {
            // A "__BY__" token in the description is replaced with the current locator's By text.
            desc = (this.locator == null || this.locator.getBy() == null) ? desc : desc.replace("__BY__", this.locator.getBy());
            // stepInstSeq is incremented before the step is built, so the first step of an
            // instance is numbered 1.
            this.stepInstSeq += 1;
            String s = String.format("CURRENT STEP: %s > %s > %s > Step#%s - %s", this.suiteName, this.scenarioId, this.testCaseId, this.stepInstSeq, actName);
            catsLogger.info(s);
            action = new ActionReportVO();
            action.setTCInstance(this);
            action.setName(actName);
            action.setDescription(desc);
            action.setModuleName(this.suiteName);
            action.setTestCaseId(tcId);
            // The suite-wide driver from the report generator is used when this instance has none
            // or when the driver's string form contains "null".
            if (driver == null || (driver != null && driver.toString().contains("null"))) {
                driver = CATSReportGenerator.getInstance(suiteName).driver;
            }
            ActionInputVO actionInput = new ActionInputVO(driver);
            actionInput.setSuiteName(this.suiteName);
            actionInput.setTestData(actualData);
            actionInput.setTestDataRef(testDataTDMRef);
            actionInput.setExpectedResult(expResult);
            actionInput.setExpResultRef(expDataTDMRef);
            actionInput.setOrRefName(objRefKey);
            actionInput.setDescription(desc);
            actionInput.setServiceConfig(svcConfig);
            actionInput.setServiceSource(servSource);
            actionInput.setSecnarioName(this.scenarioId);
            actionInput.setStepNumber(this.stepInstSeq);
            action.setChannel(CATSReportGenerator.getInstance(suiteName).getChannel());
            LocatorVO loc = null;
            // The branches are tried in order and the first match wins. "__BY__" and "ORM" reuse
            // the locator a caller set on this instance before the call.
            if (CATSRegexPatrn.find(objectReference, "\\w+\\.\\w+\\.\\w+")) {
                loc = new LocatorVO(objectReference);
                loc.processDynamicProperty(suiteName, testDataKey);
            } else if ("__BY__".equalsIgnoreCase(objectReference)) {
                loc = this.locator;
            } else if ("ORM".equalsIgnoreCase(objectReference)) {
                loc = this.locator;
                processORM(loc);
            } else if (locatorString != null && !locatorString.isEmpty()) {
                loc = new LocatorVO();
                loc.processDynamicProperty(suiteName, locatorString, testDataKey);
            } else if ("Custom".equalsIgnoreCase(objectReference) || "service".equalsIgnoreCase(objectReference)) {
                loc = new LocatorVO();
            } else {
                loc = new LocatorVO();
                loc.processDynamicProperty(suiteName, objectReference, testDataKey);
            }
            // The locator is cleared once it has been handed to the action, so a By or ORM set for
            // one step does not reach the next.
            this.locator = null;
            actionInput.setEleLocator(loc);
            action.setActionInput(actionInput);
            action.setActionResult(new ActionResultVO());
            if (this.serviceData != null) {
                action.getActionInput().setServiceData(this.serviceData);
            }
            StepDebugStatus.stepDebug(tsId, actName, desc, suiteName, tcId, actualData, expResult, exitFlag, svcConfig, locatorString, objectReference, controlFlow);
            // When an exit is already set, the action is built but never run. The finally block
            // then throws SkipException.
            if (!exitTestCase) {
                try {
                    catsLogger.debug(action.toString());
                    catsLogger.debug(action.getActionInput().toString());

                    helper = new ActionHelper(action, actName);
                    helper = execute(actName, action, exitFlag, controlFlow, startTime, 0, helper);
                    if (actName.equalsIgnoreCase(("switchdriver")) || actName.equalsIgnoreCase(("LaunchSite")) || (actName.equalsIgnoreCase(("NavigateTo"))) && driver == null) {
                        driver = CATSReportGenerator.getInstance(actionInput.getSuiteName()).driver;
                    }
                    catsLogger.debug(action.getActionInput().getEleLocator().toString());
                    catsLogger.debug(action.getActionResult().toString());
                } catch (ActionNotFoundException e) {
                    hasToMarkFaliure = true;
                    screenshot = "/ActionNotFound";
                    long duration = (System.nanoTime() - startTime) / 1000000;
                    catsLogger.error("---------------------------------------------------");
                    catsLogger.debug("ETS001: Caught ActionNotFoundException: " + e.getErrorMessage(), e);
                    catsLogger.error("---------------------------------------------------");
                    action.getActionResult().setFailureCode(e.getClass().getSimpleName());
                } catch (DriverNotInitializedException | SessionNotCreatedException | NoSuchSessionException wd) {
                    hasToMarkFaliure = true;
                    // The session id is read only when a driver exists. Otherwise the message
                    // shows an empty id.
                    String msg = "", sessionID = (driver != null) ? driver.getSessionId().toString() : "";
                    screenshot = "";
                    catsLogger.info("ETS002: " + wd.getMessage());
                    switch (wd.getClass().getSimpleName()) {
                        case "DriverNotInitializedException":
                            msg = "Driver is not initialized";
                            break;
                        case "SessionNotCreatedException":
                            msg = "Driver session# " + sessionID + " is closed and recreating the session failed";
                            break;
                        case "NoSuchSessionException":
                            msg = "Session# " + sessionID + " is no longer active";
                            break;
                    }
                    catsLogger.info("ETS002: Session Error " + wd.getMessage());
                    action.getActionResult().setActualResult(msg);
                    action.getActionResult().setFailureCode(wd.getClass().getSimpleName());
                } catch (Exception e) {
                    // An exception whose message contains "Skipped " is not marked as a failure
                    // and takes no screenshot, but its class name is still recorded as the failure
                    // code.
                    if (e.getMessage() == null || !e.getMessage().contains("Skipped ")) {
                        hasToMarkFaliure = true;
                        helper = new ActionHelper(action, actName);
                        screenshot = helper.takeErrorSnapshot(action);
                        catsLogger.info("ETS004: Caught exception while trying to execute action: ", e);
                    }
                    action.getActionResult().setFailureCode(e.getClass().getSimpleName());
                }
            }
        } catch (DriverNotInitializedException | NoSuchSessionException wd) {
            catsLogger.info("ETS005: " + wd.getMessage());
            action.getActionResult().setActualResult(wd.getMessage());
            action.getActionResult().setFailureCode(wd.getClass().getSimpleName());
        } catch (Exception ex) {
            catsLogger.error("ETS006: Caught Exception: ", ex);
            action.getActionResult().setFailureCode(ex.getClass().getSimpleName());
        } finally {
            if (hasToMarkFaliure) {
                catsLogger.info("ETS007: Has to Mark Failure  " + screenshot);
                long duration = (System.nanoTime() - startTime) / 1000000;
                // A true value stored through autoboxing is Boolean.TRUE, so this identity test
                // matches the flag put at 460. When another instance marked the suite exit, the
                // failure row goes through the exit-suite branch of writeResult.
                if (arg.getExeControlFlowMap().get("EXITSUITE") == Boolean.TRUE)
                    exitFlag = "exit suite";
                writeResult(1, 0, exnInstId, 9999, TestStatus.FAILED, action, duration,
                        screenshot, exitFlag, controlFlow, servSource, actName, stepSequenceNumber);
            }
            // All four exit types write the same update. It happens only outside BDD execution and
            // when this step did not trigger an exit.
            if (!CATSGlobal.flgBddExecution) {
                if (!exitTestCase) {
                    switch (executionExitType) {
                        case EXITTC:
                            catsLogger.info("ETS008: Screenshot value " + screenshot);
                            arg.updateExecutionInstStatus(testCaseId, exnInstId, exeutionInstanceStatus);
                            break;
                        case EXECUTIONSUCCESS:
                            arg.updateExecutionInstStatus(testCaseId, exnInstId, exeutionInstanceStatus);
                            break;
                        case EXITSC:
                            catsLogger.info("ETS009: Screenshot value " + screenshot);
                            arg.updateExecutionInstStatus(testCaseId, exnInstId, exeutionInstanceStatus);
                            break;
                        case EXITSUITE:
                            catsLogger.info("ETS010: Screenshot value " + screenshot);
                            arg.updateExecutionInstStatus(testCaseId, exnInstId, exeutionInstanceStatus);
                            break;
                    }

                }
            }
            // teststepInstanceId stays 0 in this method, so every step overwrites the same entry.
            testStepInstanceStatusMap.put(teststepInstanceId, "COMPLETED");
            // The SkipException is thrown from finally. It replaces any pending return or
            // exception and ends the test case under TestNG. The instance status is written first
            // so the report keeps it.
            if (exitTestCase) {
                catsLogger.info("-----------CATS Exit triggered---------------" + exitTestCase);
                arg.updateExecutionInstStatus(testCaseId, exnInstId, exeutionInstanceStatus);
                catsLogger.info("Exit triggered");
                throw new SkipException("Exit triggered");
            }
        }
        return action.getActionResult().isPassed();
    }

    /**
     * Execute test step.
     *
     * @param tsId            the ts id
     * @param actName         the act name
     * @param desc            the desc
     * @param tdata           the tdata
     * @param expResult       the exp result
     * @param exitFlag        the exit flag
     * @param svcConfig       the svc config
     * @param objectReference the object reference
     * @param controlFlow     the control flow
     * @param servSource      the serv source
     * @return the boolean
     */
    protected boolean executeTestStep(String tsId, String actName, String desc, String tdata, String expResult, String exitFlag, String svcConfig, Object objectReference, String controlFlow, String servSource) {
        if(!Launcher.isBddMode()) {
            skipIfExitSuiteMarked();
        }
        // The locator was already built above, so no object reference is passed for resolution.
        setComputedActuals(tdata, expResult, null);
        String tcId = this.testCaseName;
        tdata = this.actualData;
        expResult = this.expectedResult;
        boolean hasToMarkFaliure = false;
        long teststepInstanceId = 0;
        ActionHelper helper = null;
        long startTime = System.nanoTime();
        String screenshot = null;
        try {

            this.stepInstSeq += 1;
            String s = String.format("CURRENT STEP: %s > %s > %s > Step#%s - %s", this.suiteName, this.scenarioId, this.testCaseId, this.stepInstSeq, actName);
            catsLogger.info(s);

            action = new ActionReportVO();
            action.setTCInstance(this);
            action.setName(actName);
            action.setDescription(desc);
            action.setModuleName(this.suiteName);
            action.setTestCaseId(tcId);
            if (driver == null || (driver != null && driver.toString().contains("null"))) {
                driver = CATSReportGenerator.getInstance(suiteName).driver;
            }
            ActionInputVO actionInput = new ActionInputVO(driver);
            actionInput.setSuiteName(this.suiteName);
            actionInput.setTestData(actualData);
            actionInput.setTestDataRef(testDataTDMRef);
            actionInput.setExpectedResult(expResult);
            actionInput.setExpResultRef(expDataTDMRef);
            actionInput.setOrRefName(objRefKey);
            actionInput.setDescription(desc);
            actionInput.setServiceConfig(svcConfig);
            actionInput.setServiceSource(servSource);
            actionInput.setSecnarioName(this.scenarioId);
            actionInput.setStepNumber(this.stepInstSeq);
            action.setChannel(CATSReportGenerator.getInstance(suiteName).getChannel());
            // This overload uses the locator built by the Object-reference caller and does not
            // clear it. It stays set until the next call replaces it.
            actionInput.setEleLocator(locator);
            action.setActionInput(actionInput);
            action.setActionResult(new ActionResultVO());
            if (this.serviceData != null) {
                action.getActionInput().setServiceData(this.serviceData);
            }
            if (!exitTestCase) {
                try {
                    catsLogger.debug(action.toString());
                    catsLogger.debug(action.getActionInput().toString());
                    catsLogger.debug(action.getActionInput().getEleLocator().toString());
                    catsLogger.debug(action.getActionResult().toString());

                    helper = new ActionHelper(action, actName);
                    helper = execute(actName, action, exitFlag, controlFlow, startTime, 0, helper);
                    if ("switchdriver".equalsIgnoreCase(actName) || "LaunchSite".equalsIgnoreCase(actName) || "NavigateTo".equalsIgnoreCase(actName) && driver == null) {
                        driver = CATSReportGenerator.getInstance(actionInput.getSuiteName()).driver;
                    }
                } catch (ActionNotFoundException e) {
                    hasToMarkFaliure = true;
                    screenshot = "/ActionNotFound";
                    long duration = (System.nanoTime() - startTime) / 1000000;
                    catsLogger.error("---------------------------------------------------");
                    catsLogger.error("ETS001: Caught ActionNotFoundException: " + e.getErrorMessage());
                    catsLogger.error("---------------------------------------------------");
                    action.getActionResult().setFailureCode(e.getClass().getSimpleName());
                } catch (DriverNotInitializedException | SessionNotCreatedException | NoSuchSessionException wd) {
                    hasToMarkFaliure = true;
                    String msg = "", sessionID = (driver != null) ? driver.getSessionId().toString() : "";
                    screenshot = "";
                    catsLogger.info("ETS002: " + wd.getMessage());
                    switch (wd.getClass().getSimpleName()) {
                        case "DriverNotInitializedException":
                            msg = "Driver is not initialized";
                            break;
                        case "SessionNotCreatedException":
                            msg = "Driver session# " + sessionID + " is closed and recreating the session failed";
                            break;
                        case "NoSuchSessionException":
                            msg = "Session# " + sessionID + " is no longer active";
                            break;
                    }
                    catsLogger.info("ETS002: Session Error " + wd.getMessage());
                    action.getActionResult().setActualResult(msg);
                    action.getActionResult().setFailureCode(wd.getClass().getSimpleName());
                } catch (Exception e) {
                    if (e.getMessage() == null || !e.getMessage().contains("Skipped ")) {
                        hasToMarkFaliure = true;
                        helper = new ActionHelper(action, actName);
                        screenshot = helper.takeErrorSnapshot(action);
                        catsLogger.info("ETS004: Caught exception while trying to execute action: ", e);
                    }
                    action.getActionResult().setFailureCode(e.getClass().getSimpleName());
                }
            }
        } catch (DriverNotInitializedException | NoSuchSessionException wd) {
            catsLogger.info("ETS005: " + wd.getMessage());
            action.getActionResult().setActualResult(wd.getMessage());
            action.getActionResult().setFailureCode(wd.getClass().getSimpleName());
        } catch (Exception ex) {
            catsLogger.error("ETS006: Caught Exception: ", ex);
            action.getActionResult().setFailureCode(ex.getClass().getSimpleName());
        } finally {
            if (hasToMarkFaliure) {
                catsLogger.info("ETS007: Has to Mark Failure  " + screenshot);
                long duration = (System.nanoTime() - startTime) / 1000000;
                if (arg.getExeControlFlowMap().get("EXITSUITE") == Boolean.TRUE)
                    exitFlag = "exit suite";
                writeResult(1, 0, exnInstId, 9999, TestStatus.FAILED, action, duration,
                        screenshot, exitFlag, controlFlow, servSource, actName, stepSequenceNumber);
            }
            if (!CATSGlobal.flgBddExecution) {
                if (!exitTestCase) {
                    switch (executionExitType) {
                        case EXITTC:
                            catsLogger.info("ETS008: Screenshot value " + screenshot);
                            arg.updateExecutionInstStatus(testCaseId, exnInstId, exeutionInstanceStatus);
                            break;
                        case EXECUTIONSUCCESS:
                            arg.updateExecutionInstStatus(testCaseId, exnInstId, exeutionInstanceStatus);
                            break;
                        case EXITSC:
                            catsLogger.info("ETS009: Screenshot value " + screenshot);
                            arg.updateExecutionInstStatus(testCaseId, exnInstId, exeutionInstanceStatus);
                            break;
                        case EXITSUITE:
                            catsLogger.info("ETS010: Screenshot value " + screenshot);
                            arg.updateExecutionInstStatus(testCaseId, exnInstId, exeutionInstanceStatus);
                            break;
                    }

                }
            }
            testStepInstanceStatusMap.put(teststepInstanceId, "COMPLETED");
            if (exitTestCase) {
                catsLogger.info("-----------CATS Exit triggered---------------" + exitTestCase);
                arg.updateExecutionInstStatus(testCaseId, exnInstId, exeutionInstanceStatus);
                catsLogger.info("Exit triggered");
                throw new SkipException("Exit triggered");
            }
        }
        return action.getActionResult().isPassed();
    }

    /**
     * Skips the test if exit suite has been marked for this suite.
     */
    void skipIfExitSuiteMarked() {
        CATSReportGenerator suiteInstanceObject = CATSReportGenerator.getInstance(suiteName);
        // The flag must have been stored as a Boolean, because the value is cast after the key
        // check.
        if (suiteInstanceObject.getExeControlFlowMap().containsKey("EXITSUITE") && (Boolean) suiteInstanceObject.getExeControlFlowMap().get("EXITSUITE")) {
            throw new SkipException("SKIPPED due to EXIT SUITE");
        }
    }

    /**
     * Update cnm.
     */
    public void updateCNM() {
        // On exit the walk runs backwards from the highest key. Unexecuted steps after the last
        // executed one become SKIPPED with sequence 9999. Once an executed step is seen, every
        // earlier unexecuted step becomes CNM under its own index. Example: 5 steps, 1, 3 and 4
        // ran, then exit: steps 5 goes SKIPPED, step 2 goes CNM with sequence 2.
        if (exitTestCase) {
            int size = stepMap.size();
            TestStatus setStatus = TestStatus.SKIPPED;
            // Keys are read as 1..size, so stepMap must hold consecutive step numbers from 1. A
            // gap returns null and the dereference fails.
            for (int i = size; i > 0; i--) {
                if (stepMap.get(i).Executed && setStatus != TestStatus.CNM) {
                    setStatus = TestStatus.CNM;
                }
                if (!stepMap.get(i).Executed) {
                    if (setStatus == TestStatus.CNM)
                        stepSequenceNumber = i;
                    else
                        stepSequenceNumber = 9999;
                    StepsMap stepsMap = stepMap.get(i);
                    writeResult(1, 0, exnInstId, stepSequenceNumber, setStatus, stepsMap.testData, stepsMap.objectReference, "", 0, "", "",
                            stepsMap.expectedResult, "",
                            stepsMap.desc, stepsMap.exitFlag,
                            stepsMap.controlFlow, stepsMap.serviceSource, stepsMap.actionName, stepSequenceNumber);

                }
            }
        } else {
            //Counts control flow steps to decide how steps are reported to ReportPortal
            int conflowCount = 0;
            // In the normal path, every unexecuted step is written as CNM under the current
            // stepInstSeq.
            boolean controlFlag = false;

            for (Integer i : stepMap.keySet()) {

                //Condition for IF blocks
                if (stepMap.get(i).controlFlow != null) {
                    if (stepMap.get(i).controlFlow.equalsIgnoreCase("IF") || stepMap.get(i).controlFlow.equalsIgnoreCase("IF NOT") && !controlFlag) {
                        conflowCount++;
                        controlFlag = true;
                    }
                    // While inside an IF block, steps with a blank control-flow value count too.
                    // For IF, two blank steps and END IF, the count is 4, which equals a stepMap
                    // size of 4.
                    if (controlFlag && stepMap.get(i).controlFlow.isEmpty()) {
                        conflowCount++;
                    }
                    if (stepMap.get(i).controlFlow.equalsIgnoreCase("END IF")) {
                        conflowCount++;
                        controlFlag = false;
                    }
                }

                if (!stepMap.get(i).Executed) {
                    stepSequenceNumber = i;
                    StepsMap stepsMap = stepMap.get(i);
                    writeResult(1, 0, exnInstId, stepInstSeq, TestStatus.CNM, stepsMap.testData, stepsMap.objectReference, "", 0, "", "",
                            stepsMap.expectedResult, "",
                            stepsMap.desc, stepsMap.exitFlag,
                            stepsMap.controlFlow, stepsMap.serviceSource, stepsMap.actionName, stepSequenceNumber);
                }

            }
            // The flag is set only when every step in stepMap was counted as part of a
            // control-flow block.
            if (conflowCount == stepMap.size())
                isControlFlowStep = true;

        }
    }

    public boolean isRpCf() {
        return isControlFlowStep;
    }

    /**
     * Execute action and prepare writeResult for report update
     *
     * @param actionName  the action name
     * @param action      the action
     * @param exitFlag    the exit flag
     * @param controlFlow the control flow
     * @param startTime   the start time
     * @param testStepId  the test step id
     * @param helper      the helper
     * @return the action helper
     * @throws Exception the exception
     */
    protected ActionHelper execute(String actionName, ActionReportVO action, String exitFlag, String controlFlow, long startTime, long testStepId, ActionHelper helper) throws Exception {

        action.setActionResult(helper.execute());
        // The duration is in milliseconds from nanoTime and includes the time before
        // helper.execute, because startTime comes from the caller. Example: 1,500,000,000 ns gives
        // 1500.
        long duration = (System.nanoTime() - startTime) / 1000000;
        //Retrieve screenshot path
        String takeScreenShotAlways = PropertiesCache.get("take.screenshot.always");
        String screenshotPath = null;
        List<SubStepResult> substeplist = action.getActionResult().getListSubSteps();
        String locatorValue = "";

        //Marks the step failed when test data or expected result holds an invalid TDM reference
        if (action.getActionInput().getTestData().contains(" is invalid TDM Reference") || action.getActionInput().getExpectedResult().contains(" is invalid TDM Reference")) {
            action.getActionResult().setActualResult(" is invalid TDM Reference");
            action.getActionResult().setFailureCode("Bad Variable is used");
            if (!action.getActionResult().getStatus().equals(TestStatus.DONE_SUCCESS) && !action.getActionResult().getStatus().equals(TestStatus.DONE_FAILED)) {
                action.getActionResult().setFailed();
            } else {
                action.getActionResult().setDoneFailed();
            }
        }

        TestStatus status = action.getActionResult().getStatus();
        if (null != action.getActionInput().getEleLocator().getFoundObject()) {
            locatorValue = action.getActionInput().getEleLocator().getFoundObject().toString();
        }
        // Screenshot source in priority order: an explicit link, then the service result file,
        // then the web-analytics file. A fresh screenshot is taken last and only when there are no
        // sub-steps, the snapshot is not ignored, and either take.screenshot.always is "yes" or
        // the step failed.
        if (!action.getActionResult().getScreenLinkPath().isEmpty()) {
            screenshotPath = action.getActionResult().getScreenLinkPath();
        } else if (!action.getActionResult().getServiceResult().isEmpty()) {
            if (!ValueUtils.anyBlank(action.getActionResult().getServiceResult())) {
                screenshotPath = "file:///" + helper.getServiceResultFilePath(action, action.getActionResult().getServiceResult());
            }
        } else if (action.getActionResult().isWebAnalyticsAction() && action.getActionResult().getWebAnalyticsFilePath() != null) {
            screenshotPath = action.getActionResult().getWebAnalyticsFilePath();
        } else if ((null == substeplist || substeplist.isEmpty()) && action.getActionResult().isIgnoreSnapShot() == Boolean.FALSE && ("yes".equalsIgnoreCase(takeScreenShotAlways) || TestStatus.FAILED.equals(status) || TestStatus.DONE_FAILED.equals(status))) {
            RemoteWebDriver driver = action.getActionResult().getDriver();
            WebElement element = action.getActionResult().getElement();
            HighlightElementCommand.addHighlight(element, driver, status);
            screenshotPath = helper.takeErrorSnapshot(action);
            HighlightElementCommand.removeHighlight(this.driver);
        }
        catsLogger.debug(screenshotPath);
        if (null != substeplist && !substeplist.isEmpty()) {
            SubStepResult stepdata;
            boolean firstStep = true;
            for (int i = 0; i < substeplist.size(); i++) {
                stepdata = substeplist.get(i);

                if (stepdata.getTestData().contains(" is invalid TDM Reference") || stepdata.getExpectedResult().contains(" is invalid TDM Reference")) {
                    stepdata.setActualResult(" is invalid TDM Reference");
                    stepdata.setFailureCode("Bad Variable is used");
                    stepdata.setFailed();
                }
                if (action.getChannel().equalsIgnoreCase("Service")) {
                    if (!ValueUtils.anyBlank(action.getActionResult().getServiceResult())) {
                        screenshotPath = "file:///" + helper.getServiceResultFilePath(action, action.getActionResult().getServiceResult());
                    }
                } else

                {
                    // Creative actions mark the expected element green when passed and red
                    // otherwise, and the actual element blue, before the screenshot.
                    if (action.getActionResult().isCreativeAction()) {
                        if (stepdata.getStepsStatus() == TestStatus.PASSED) {
                            HighlightElementCommand.addCreativeHighlight(stepdata.getExpectedElement(), driver, "green", "", "", stepdata);
                        } else {
                            HighlightElementCommand.addCreativeHighlight(stepdata.getExpectedElement(), driver, "red", "", "", stepdata);
                        }
                        HighlightElementCommand.addCreativeHighlight(stepdata.getElement(), driver, "blue", "", "", stepdata);
                        screenshotPath = helper.takeErrorSnapshot(action);
                        HighlightElementCommand.removeCreativeHighlight(this.driver);
                    } else if (action.getActionResult().isIgnoreSnapShot() == Boolean.FALSE && ("yes".equalsIgnoreCase(takeScreenShotAlways) || TestStatus.FAILED.equals(stepdata.getStepsStatus()) || TestStatus.DONE_FAILED.equals(stepdata.getStepsStatus()))) {
                        RemoteWebDriver waDriver = action.getActionResult().getDriver();
                        WebElement element = stepdata.getExpectedElement();
                        HighlightElementCommand.addHighlight(element, waDriver, stepdata.getStepsStatus());
                        screenshotPath = helper.takeErrorSnapshot(action);
                        HighlightElementCommand.removeHighlight(waDriver);
                    }
                }

                // Only the first sub-step row carries the description, exit flag and control flow.
                // Later rows pass blanks, so exit handling in writeResult can be triggered only by
                // the first sub-step.
                if (firstStep) {
                    firstStep = false;
                    writeResult(1, testStepId, exnInstId, stepInstSeq,
                            stepdata.getStepsStatus(),
                            stepdata.getTestData(), action.getActionInput().getOrRefName(), locatorValue, duration,
                            screenshotPath,
                            stepdata.getActualResult(), stepdata.getExpectedResult(),
                            stepdata.getFailureCode(), stepdata.getDescription(), exitFlag,
                            controlFlow, stepdata.getServiceSource(), actionName, stepSequenceNumber);

                } else {
                    writeResult(1, testStepId, exnInstId, stepInstSeq,
                            stepdata.getStepsStatus(),
                            stepdata.getTestData(), action.getActionInput().getOrRefName(), locatorValue, duration,
                            screenshotPath,
                            stepdata.getActualResult(), stepdata.getExpectedResult(),
                            stepdata.getFailureCode(), "", "",
                            "", stepdata.getServiceSource(), actionName, stepSequenceNumber);
                }
                // Each sub-step takes its own sequence number. Starting at 7 with three sub-steps
                // writes rows 7, 8 and 9 and leaves the field at 10.
                stepInstSeq += 1;
            }

        } else {
            // If an exit was set while this action ran, its own row is reported as SKIPPED.
            if (exitTestCase) {
                status = TestStatus.SKIPPED;
            }

            writeResult(1, testStepId, exnInstId, stepInstSeq, status, action.getActionInput().getTestDataForReport(), action.getActionInput().getOrRefName(), locatorValue,
                    duration, screenshotPath,
                    action.getActionResult().getActualResult(), action.getActionInput().getExpectedResultForReport(),
                    action.getActionResult().getFailureCode(), action.getDescription(), exitFlag,
                    controlFlow, action.getActionInput().getServiceSource(), actionName, stepSequenceNumber);

        }
        return helper;
    }

    /**
     * xpath and htmlid are re-resolved using the same "type::value" syntax that marks a direct
     * reference in setComputedActuals.
     */
    private void processORM(ObjectRepository or) {
        if (!ValueUtils.anyBlank(or.getXpath())) {
            or.processDynamicProperty(suiteName, "xpath::" + or.getXpath(), testDataKey);
        }
        if (!ValueUtils.anyBlank(or.getHtmlId())) {
            or.processDynamicProperty(suiteName, "htmlid::" + or.getHtmlId(), testDataKey);
        }
    }
}
