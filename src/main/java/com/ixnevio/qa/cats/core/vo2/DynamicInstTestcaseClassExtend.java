/*
 * Runs the steps of one test case and reports each result. A step enters through executeTestStep,
 * in either the StepsMap form or one of the public forms. It resolves its test data and
 * expected-result references and picks a locator. It then wraps everything in an ActionReportVO,
 * runs it through ActionHelper in execute, and sends every row to writeResult. writeResult turns a
 * step status and exit flag into the instance status, forwards the row to the suite's report
 * generator, and can also send it to a Cucumber scenario or Report Portal. The instance fields
 * hold the running state (step sequence, last action, exit flag, chosen locator) shared between
 * these calls, while the static fields are shared by every instance. Once an exit is flagged, each
 * later step ends by throwing TestNG's SkipException after the execution status is stored.
 */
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
import com.ixnevio.qa.cats.core.framework.AbstractCATSCoreAction;
import com.ixnevio.qa.cats.core.framework.CATSReportGenerator;
import com.ixnevio.qa.cats.core.framework.ICATSReportGenerator;
import com.ixnevio.qa.cats.core.framework.Launcher;
import com.ixnevio.qa.cats.core.framework.TestConfig;
import com.ixnevio.qa.cats.core.langimpl.DataHandler;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.utils.CATSEnums;
import com.ixnevio.qa.cats.core.utils.CATSLicenseUtilities;
import com.ixnevio.qa.cats.core.utils.CATSRegex;
import com.ixnevio.qa.cats.core.utils.CATSStringUtils;
import com.ixnevio.qa.cats.core.utils.ExecutionExitTypeEnums;
import com.ixnevio.qa.cats.core.utils.ExecutionStatusEnums;
import com.ixnevio.qa.cats.core.utils.StepStatus;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;
import com.ixnevio.qa.cats.core.vo.LocatorVO;
import com.ixnevio.qa.cats.core.vo.ObjectsVO;
import com.ixnevio.qa.cats.core.vo.SubStepResult;

import io.cucumber.core.feature.CucumberPickle;
import io.cucumber.core.feature.CucumberStep;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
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
 * One instance is used per test case run. The static fields below are shared by every instance, so
 * values set by one test case are seen by the next.
 */
public class DynamicInstTestcaseClassExtend {

    /**
     * Counts SELENIUM_FAILURE browser exceptions across all instances. Only the call that brings
     * it to exactly 3 throws; nothing in this class resets it, so later failures fall through
     * silently.
     */
    protected static int stepFailCounter = 0;

    /**
     * In javaExecution mode each public executeTestStep call appends one ObjectsVO here instead of
     * running the step, and the whole list is handed to AbstractCATSCoreAction.setVo.
     */
    public static List<ObjectsVO> stepObject = new LinkedList<>();

    /**
     * Execution instance id written into every report row and status update. The action-based
     * writeResult overload uses this field in place of its own execInstSeq argument.
     */
    protected long exnInstId;

    protected static CATSLogger catsLogger = CATSLogger.getInstance(DynamicInstTestcaseClassExtend.class);
    /**
     * When non-empty, data or expected-result references that do not end in "$" are resolved
     * through getUpdatedRefData with this key instead of getDataFromRef.
     */
    protected String testDataKey = "";
    protected String suiteName;
    protected String browser;
    protected String channel;

    protected String configId;
    protected String scenarioId;

    protected String testCaseId;
    protected String testCaseName;

    /**
     * Recomputed by every writeResult call from the step status and exit flag. The value left by
     * the last row is what updateExecutionInstStatus stores for the test case.
     */
    protected ExecutionStatusEnums exeutionInstanceStatus = ExecutionStatusEnums.NOTSTARTED;
    /**
     * Stays EXECUTIONSUCCESS until an exit flag of a failed step sets EXITTC, EXITSC or EXITSUITE.
     * The finally blocks of executeTestStep switch on it, and every case sends the same status
     * update, differing only in what is logged.
     */
    protected ExecutionExitTypeEnums executionExitType = ExecutionExitTypeEnums.EXECUTIONSUCCESS;

    /**
     * Together with scenarioId this forms the key "<scenarioId>_<scnSeqId>_exit" in the shared
     * control-flow map. For example, scenario "S1" with sequence 2 gives "S1_2_exit".
     */
    protected long scnSeqId;

    /**
     * May be replaced during a step: it is refreshed from the suite report generator when null,
     * and set to null or a closed driver by the exit flags in writeResult.
     */
    protected RemoteWebDriver driver = null;

    protected SoftAssert softAssert;

    /**
     * Report sequence of the current row. It is raised by one before each step is built and by one
     * after each sub-step row in execute, so sub-steps take consecutive numbers.
     */
    protected long stepInstSeq = 0;

    protected long scn_exe_tc_seq = 0;


    /**
     * The suite's report generator. writeResult and the public executeTestStep methods fetch it
     * lazily, but executeTestStep(StepsMap) and the reference resolvers read it directly, so it
     * must be set before they run.
     */
    protected ICATSReportGenerator arg;

    protected int consecutiveFailureCount = 1;

    protected Map<Long, String> testStepInstanceStatusMap = new HashMap();

    protected String dependencyGroupFlag = "";

    /**
     * Compared with "YES" ignoring case when a failed step carries an exit tc or exit scn flag; a
     * match closes and quits the browser. With the empty default the browser is left open.
     */
    protected String propOnExitScenarioCloseBrowser = "";
    protected String propOnExitTestcaseCloseBrowser = "";

    protected List<Long> executedStepIds = new ArrayList();

    /**
     * Filled by setComputedActuals: the resolved test data and expected result, plus the raw
     * references when they have the plain three-part form. executeTestStep copies them into the
     * ActionInputVO.
     */
    protected String actualData = "";
    protected String testDataTDMRef = "";
    protected String expDataTDMRef = "";
    protected String expectedResult = "";
    /**
     * Label stored as the step's OR reference name. It is "DirectRef" for inline locators, a fixed
     * label for "__BY__" and "ORM", and otherwise the reference text itself.
     */
    protected String objRefKey = "";
    /**
     * Set by setLocator, setLocatorUsingBy or the Object-typed executeTestStep. The String-typed
     * protected executeTestStep reads it for "__BY__" and "ORM" references and then clears it.
     */
    protected LocatorVO locator;

    /**
     * When non-null, it is attached to the input of every step this instance builds.
     */
    public ServiceDataVO serviceData;


    /**
     * When non-null, writeResult reads step text at index bddStepDefCounter - 1, so the counter
     * must be at least 1 and no larger than the pickle's step count.
     */
    protected CucumberPickle pickle = null;
    /**
     * In BDD execution, a non-null value replaces the step sequence in every row written, and the
     * physical sequence number is sent as 0.
     */
    protected Long scenarioStepDefId;

    private String stepDefName = "";
    /**
     * Report of the most recent step, or null before the first. The public executeTestStep methods
     * read it after the inner call to compute their return value and statusCallTestCase.
     */
    private ActionReportVO action=null;
    /**
     * Raised by one on every public executeTestStep call, ignored steps included. Its string form
     * becomes the tsId handed to the inner overload.
     */
    private int currentStepCounter=0;


    /**
     * When set, writeResult also writes each row as a JSON string to this Cucumber scenario.
     */
    public io.cucumber.java.Scenario bddScenario = null;
    public int bddStepDefCounter = 0;

    private boolean beforeAlreadyExecuted = false;

    /**
     * Shared by all instances. It starts as "PASSED" and is switched to "FAILED" when a step run
     * through a public executeTestStep ends FAILED or "DONE (W)"; no code here switches it back.
     */
    public static String statusCallTestCase = "PASSED";

    /**
     * Set by the first step whose exit flag is IGNORE TESTCASE. From then on every later step of
     * this instance is skipped by the public executeTestStep methods, since nothing here clears
     * it.
     */
    private boolean isIgnoreTC = false;

    /**
     * Set by updateCNM when every step in stepMap counts as part of an IF block; read through
     * isRpCf.
     */
    protected boolean isControlFlowStep = false;

    /**
     * @return beforeAlreadyExecuted
     */
    public boolean isBeforeAlreadyExecuted() {
        return beforeAlreadyExecuted;
    }

    /**
     * @param beforeAlreadyExecuted
     */
    public void setBeforeAlreadyExecuted(boolean beforeAlreadyExecuted) {
        this.beforeAlreadyExecuted = beforeAlreadyExecuted;
    }

    /**
     * @return scenarioStepDefId
     */
    public Long getScenarioStepDefId() {
        return scenarioStepDefId;
    }

    /**
     * @param scenarioStepDefId
     */
    public void setScenarioStepDefId(Long scenarioStepDefId) {
        this.scenarioStepDefId = scenarioStepDefId;
    }

    /**
     * @return pickle
     */
    public CucumberPickle getPickle() {
        return pickle;
    }

    /**
     * @param pickle
     */
    public void setPickle(CucumberPickle pickle) {
        this.pickle = pickle;

    }


    /**
     * @return scn_exe_tc_seq
     */
    public long getScn_exe_tc_seq() {
        return scn_exe_tc_seq;
    }

    /**
     * @param scn_exe_tc_seq
     */
    public void setScn_exe_tc_seq(long scn_exe_tc_seq) {
        this.scn_exe_tc_seq = scn_exe_tc_seq;
    }

    /**
     * @return scnSeqId
     */
    public long getScnSeqId() {
        return scnSeqId;
    }

    /**
     * @param scnSeqId
     */
    public void setScnSeqId(long scnSeqId) {
        this.scnSeqId = scnSeqId;
    }

    /**
     * @return exnInstId
     */
    public long getExnInstId() {
        return exnInstId;
    }

    /**
     * @param exnInstId
     */
    public void setExnInstId(long exnInstId) {
        this.exnInstId = exnInstId;
    }

    /**
     * @return suiteName
     */
    public String getSuiteName() {
        return suiteName;
    }

    /**
     * @param suiteName
     */
    public void setSuiteName(String suiteName) {
        this.suiteName = suiteName;
    }

    /**
     * @return configId
     */
    public String getConfigId() {
        return configId;
    }

    /**
     * @param configId
     */
    public void setConfigId(String configId) {
        this.configId = configId;
    }

    /**
     * @return scenarioId
     */
    public String getScenarioId() {
        return scenarioId;
    }

    /**
     * @param scenarioId
     */
    public void setScenarioId(String scenarioId) {
        this.scenarioId = scenarioId;
    }

    /**
     * @return testCaseId
     */
    public String getTestCaseId() {
        return testCaseId;
    }

    /**
     * @param testCaseId
     */
    public void setTestCaseId(String testCaseId) {
        this.testCaseId = testCaseId;
    }

    /**
     * @return testCaseName
     */
    public String getTestCaseName() {
        return testCaseName;
    }

    /**
     * @param testCaseName
     */
    public void setTestCaseName(String testCaseName) {
        this.testCaseName = testCaseName;
    }

    /**
     * @return driver
     */
    public RemoteWebDriver getDriver() {
        return driver;
    }

    /**
     * @param driver
     */
    public void setDriver(RemoteWebDriver driver) {
        this.driver = driver;
    }

    /**
     * @param driver
     */
    public void setDriverForCucumber(RemoteWebDriver driver) {
        // Publishing the driver to the suite report generator lets later steps recover it when
        // their own field is null. It also registers the driver under the name "default".
        this.setDriver(driver);
        CATSReportGenerator.getInstance(suiteName).driver = driver;
        CATSReportGenerator.getInstance(suiteName).driverInstanceByName.put("default", driver);
    }

    /**
     * Once true, steps are built but not run, and each executeTestStep ends by throwing
     * SkipException. It is set by an exit flag in writeResult, or by executeTestStep(StepsMap)
     * when another test case flagged a suite or scenario exit.
     */
    boolean exitTestCase = false;

    boolean isCNMUpdated = false;

    /**
     * Physical step number passed with each report row. It is taken from StepsMap.stepNumber, or
     * set by updateCNM for steps that never ran.
     */
    public Integer stepSequenceNumber;

    /**
     * Keyed by step number. updateCNM walks the keys 1 through size with get(i), so the keys must
     * be contiguous from 1.
     */
    protected LinkedHashMap<Integer, StepsMap> stepMap = new LinkedHashMap<Integer, StepsMap>();


    public void setTestDataKey(String testDataKey) {
        this.testDataKey = testDataKey;
    }

    /**
     * @return dependencyGroupFlag
     */
    public String getDependencyGroupFlag() {
        return dependencyGroupFlag;
    }


    /**
     * Logs current information to the log file for debug purpose
     *
     * @param action
     */
    protected void logThis(ActionReportVO action) {
        if (action != null) {
            // The Suite slot is filled with the module name and the TC Name slot with the test
            // case id.
            String s = String.format("STEP FAILED: Suite: %s, TC Name: %s, Action: %s, Data: %s,  ",
                    action.getModuleName(), action.getTestCaseId(), action.getName(),
                    action.getActionInput().getTestData());

            catsLogger.info("\n"+s);
        }
    }

    /**
     * @param e
     * @throws BrowserException (BROWSER_FAILURE , SITE_FAILURE , SITE_RESPONSE_FAILURE , BROWSER_NA)
     */
    protected void exceptionHandler(Exception e) throws BrowserException {
        // Only BrowserException is acted on; any other exception returns without effect.
        if (e instanceof BrowserException) {
            // this is case where we want to force test scenario failure
            // to break after 3 test step failure
            // but still we want the reporting to include all Skipped and
            // ConFailureMax status test steps
            // For this we first throw exception after 3 step failures.
            BrowserException browserex = (BrowserException) e;
            // These four kinds fail at once, rethrown as a new BrowserException built from the
            // message alone.
            if (browserex.getEnumValue() == CATSEnums.BROWSER_FAILURE
                    || browserex.getEnumValue() == CATSEnums.SITE_FAILURE
                    || browserex.getEnumValue() == CATSEnums.SITE_RESPONSE_FAILURE
                    || browserex.getEnumValue() == CATSEnums.BROWSER_NA) {
                catsLogger.error("Browser exception and Message is :" + e.getMessage());
                throw new BrowserException(e.getMessage());
            }
            // Selenium failures are tolerated until the shared counter reaches 3. For example, the
            // first two return normally and the third throws.
            if (browserex.getEnumValue() == CATSEnums.SELENIUM_FAILURE) {
                stepFailCounter++;
                if (stepFailCounter == 3) {
                    throw new BrowserException(e.getMessage());
                }
            }
        }
    }

    /**
     * Writes result to the report generator
     *
     * @param runId
     * @param testStepId
     * @param execInstSeq
     * @param stepInstSeq
     * @param action
     * @param duration
     * @param screenshot
     */
    public void writeResult(long runId, long testStepId, long execInstSeq, long stepInstSeq, StepStatus status, ActionReportVO action, long duration, String screenshot, String exitFlag, String controlFlow, String servSource, String actName,Integer stepSequenceNumber) {
        // Flattens the action into the long overload. It reads the locator's xpath, so the action
        // input must already hold a locator, and it passes this.exnInstId in place of execInstSeq.
        writeResult(runId, testStepId, this.exnInstId, stepInstSeq, status, action.getActionInput().getTestDataForReport(),
                action.getActionInput().getOrRefName(),
                action.getActionInput().getEleLocator().getXpath(), duration, screenshot,
                action.getActionResult().getActualResult(), action.getActionInput().getExpectedResultForReport(),
                action.getActionResult().getFailureCode(), action.getDescription(), exitFlag, controlFlow, servSource, actName,stepSequenceNumber);

    }

    /**
     * Writes result to the report generator
     *
     * @param runId
     * @param testStepId
     * @param execInstSeq
     * @param stepInstSeq
     * @param status
     * @param testData
     * @param orName
     * @param locator
     * @param duration
     * @param screenshot
     * @param actualResult
     * @param expectedResult
     * @param errorCode
     * @param desc
     */
    public void writeResult(long runId, long testStepId, long execInstSeq, long stepInstSeq,
                            StepStatus status, String testData, String orName, String locator, long duration,
                            String screenshot, String actualResult, String expectedResult,
                            String errorCode, String desc, String exitFlag, String controlFlow, String servSource, String action,Integer phy_seq_number) {

        // Only FAILED and DONE_FAILED go through the exit-flag switch; any other status sets the
        // instance to PASSED. The flag is lower-cased first, so it must not be null for a failed
        // row.
        if (status.equals(StepStatus.FAILED) || status.equals(StepStatus.DONE_FAILED)) {
            switch (exitFlag.toLowerCase()) {
                // Ends only this test case. The generator's driver is cleared along with the
                // closed one, so later steps do not pick up a quit session.
                case "exit tc":
                    exeutionInstanceStatus = ExecutionStatusEnums.PARTIALLYSKIPPED;
                    executionExitType = ExecutionExitTypeEnums.EXITTC;
                    exitTestCase = true;

                    if (propOnExitTestcaseCloseBrowser.equalsIgnoreCase("YES")) {
                        driver = BrowserDriverFactory.closeAndQuit(driver);
                        CATSReportGenerator.getInstance(suiteName).driver = null;
                    }
                    catsLogger.debug("Skipped due to EXIT TESTCASE");
                    break;

                // Besides ending this test case, it puts a flag in the shared control-flow map.
                // executeTestStep(StepsMap) of any other test case in the same scenario run then
                // stops too.
                case "on error exit scenario":
                case "exit scn":
                    exeutionInstanceStatus = ExecutionStatusEnums.PARTIALLYSKIPPED;
                    executionExitType = ExecutionExitTypeEnums.EXITSC;
                    exitTestCase = true;
                    this.arg.getExeControlFlowMap().put(this.scenarioId + "_" + this.scnSeqId + "_exit", true);

                    if (propOnExitScenarioCloseBrowser.equalsIgnoreCase("YES")) {
                        driver = BrowserDriverFactory.closeAndQuit(driver);
                        CATSReportGenerator.getInstance(suiteName).driver = null;
                    }
                    catsLogger.info("in exit scn case");
                    catsLogger.debug("Skipped due to EXIT SCENARIO");
                    break;

                // Sets the suite-wide EXITSUITE flag that skipIfExitSuiteMarked and
                // executeTestStep(StepsMap) check. The driver is closed whenever one exists,
                // regardless of the close-browser properties.
                case "exit suite":
                    exeutionInstanceStatus = ExecutionStatusEnums.PARTIALLYSKIPPED;
                    executionExitType = ExecutionExitTypeEnums.EXITSUITE;
                    exitTestCase = true;
                    this.arg.getExeControlFlowMap().put("EXITSUITE", true);

                    if (driver != null) {
                        driver.close();
                        driver = null;
                    }
                    catsLogger.debug("Skipped due to EXIT SUITE");
                    break;

                // A failed step flagged ignore report leaves the test case counted as passed.
                case "ignore report":
                    exeutionInstanceStatus = ExecutionStatusEnums.PASSED;
                    break;

                default:
                    // Property read only on failed rows with no exit flag handled above; a missing
                    // value counts as the default, PASSED.
                    String donefailCountedAs = PropertiesCache.get("donefail.counted.as");
                    if (status.equals(StepStatus.FAILED) || status.equals(StepStatus.DONE_FAILED)) {
                        // A failed condition in a control-flow step only selects a branch. The
                        // instance stays PASSED and the error code sent to the report is cleared;
                        // for example, FAILED with controlFlow "if" gives PASSED and an empty
                        // code.
                        if (controlFlow.matches("(?i)IF|ELSE IF|LOOP\\-WHILE|IF NOT|ELSE IF NOT|LOOP\\-UNTIL|LOOP\\-SKIP ON FAIL|LOOP\\-BREAK ON FAIL|LOOP\\-SKIP ON PASS|LOOP\\-BREAK ON PASS|LOOP\\-END|BDD")) {
                            exeutionInstanceStatus = ExecutionStatusEnums.PASSED;
                            errorCode = "";
                        } else if (status.equals(StepStatus.DONE_FAILED)) {
                            if ("failed".equalsIgnoreCase(donefailCountedAs)) {
                                       /*donefail.counted.as=FAILED*/
                                exeutionInstanceStatus = ExecutionStatusEnums.FAILED;
                            } else {
                                /*donefail.counted.as=PASSED(default)*/
                                exeutionInstanceStatus = ExecutionStatusEnums.PASSED;
                            }
                        } else if (status.equals(StepStatus.FAILED) && exitFlag.toLowerCase().equals("ignore report")) {
                            if ("failed".equalsIgnoreCase(donefailCountedAs)) {
                                exeutionInstanceStatus = ExecutionStatusEnums.FAILED;
                            }else {
                                exeutionInstanceStatus = ExecutionStatusEnums.PASSED;
                            }
                        }else{
                            // Every other failed row makes the test case FAILED.
                            exeutionInstanceStatus = ExecutionStatusEnums.FAILED;
                        }
                    }
            }
        } else {
            exeutionInstanceStatus = ExecutionStatusEnums.PASSED;
        }
        // Keeps stepDefName in step with the BDD step being reported. For example,
        // bddStepDefCounter 3 reads the third pickle step's text.
        if(pickle!=null) {
            CucumberStep ps = (CucumberStep) pickle.getSteps().get(bddStepDefCounter - 1);
            stepDefName = ps.getText();
        }
        // In BDD runs the scenario step-definition id replaces the step sequence in the report
        // row.
        if(CATSGlobal.flgBddExecution && this.getScenarioStepDefId()!=null) {
            stepInstSeq= getScenarioStepDefId();
            phy_seq_number=0;
        }
        if (this.arg == null) {
            this.arg = CATSReportGenerator.getInstance(suiteName);
        }
        // The generator takes controlFlow, servSource, action and exitFlag in a different order
        // from this method's parameters.
        this.arg.writeResult(runId, testStepId, execInstSeq, stepInstSeq,
                status, testData, orName, locator,
                duration,
                screenshot,
                actualResult,
                expectedResult,
                errorCode,
                desc,
                controlFlow,
                servSource, action,
                exitFlag, phy_seq_number);

        if(bddScenario!=null)
        {
            // LinkedHashMap keeps the keys in insertion order, so the JSON fields appear in the
            // order they are put.
            Map<String, String> catsBddStepResultMap = new LinkedHashMap<String, String>();
            catsBddStepResultMap.put("runId", String.valueOf(runId));
            catsBddStepResultMap.put("execInstSeq", String.valueOf(execInstSeq));
            catsBddStepResultMap.put("stepInstSeq", String.valueOf(stepInstSeq));
            // no status is added for control flow steps
            if (controlFlow.trim().isEmpty()) {
                if (exitFlag != null) {

                    if (exitFlag.trim().isEmpty()) {
                        catsBddStepResultMap.put("status", String.valueOf(status));
                    } else {
                        catsBddStepResultMap.put("status", String.valueOf(exeutionInstanceStatus));
                    }

                } else {
                    catsBddStepResultMap.put("status", String.valueOf(controlFlow));
                }


            }
            // String.valueOf turns null fields into the text "null" rather than omitting them.
            catsBddStepResultMap.put("testData",String.valueOf(testData));
            catsBddStepResultMap.put("orName",String.valueOf(orName));
            catsBddStepResultMap.put("locator",String.valueOf(locator));
            catsBddStepResultMap.put("duration",String.valueOf(duration));
            catsBddStepResultMap.put("screenshot",String.valueOf(screenshot));
            catsBddStepResultMap.put("actualResult",String.valueOf(actualResult));
            catsBddStepResultMap.put("expectedResult",String.valueOf(expectedResult));
            catsBddStepResultMap.put("errorCode",String.valueOf(errorCode));
            catsBddStepResultMap.put("desc",String.valueOf(desc));
            catsBddStepResultMap.put("controlFlow",String.valueOf(controlFlow));
            catsBddStepResultMap.put("servSource",String.valueOf(servSource));
            catsBddStepResultMap.put("action",String.valueOf(action));
            catsBddStepResultMap.put("exitFlag",String.valueOf(exitFlag));
            // if Report Portal enabled then return formated log and update step status.

            Map<String, Map<String, String>> catsStepMap = new LinkedHashMap<String, Map<String, String>>();
            // Every row is wrapped under the single key "CATSStep:" before Gson serialises it.
            catsStepMap.put("CATSStep:", catsBddStepResultMap);
            Gson gson = new Gson();
            String data = gson.toJson(catsStepMap);

            // With report.portal.leafstatus missing, or set to anything other than empty or
            // "ACTIONS", the row goes to Report Portal as a log entry. Empty or "ACTIONS" creates
            // a step named after the action instead, with DONE_SUCCESS shown as PASSED and
            // DONE_FAILED as FAILED.
            if (TestConfig.rpEnabled) {
                if(PropertiesCache.get("report.portal.leafstatus")!=null) {
                    if (!PropertiesCache.get("report.portal.leafstatus").isEmpty() && !PropertiesCache.get("report.portal.leafstatus").equalsIgnoreCase("ACTIONS")) {
                        arg.getReportPortal().createLog(data);
                    } else {
                        // The status remapping below changes only this local copy; the generator
                        // row was already written with the original status.
                        arg.getReportPortal().createStep(action, desc);
                        if (status.compareTo(StepStatus.DONE_SUCCESS) == 0)
                            status = StepStatus.PASSED;
                        if (status.compareTo(StepStatus.DONE_FAILED) == 0)
                            status = StepStatus.FAILED;
                        arg.getReportPortal().updateStepStatus("", String.valueOf(status));
                    }
                }
                else
                    arg.getReportPortal().createLog(data);
            }
            // The JSON row goes to the Cucumber scenario whether or not Report Portal is enabled.
            bddScenario.write(data);
        }
        else if (TestConfig.rpEnabled && !CATSGlobal.flgBddExecution){
            Map<String, String> catsResult= new LinkedHashMap<String,String>();
            catsResult.put("runId",String.valueOf(runId));
            catsResult.put("execInstSeq",String.valueOf(execInstSeq));
            catsResult.put("stepInstSeq",String.valueOf(stepInstSeq));
            catsResult.put("status",String.valueOf(status));
            catsResult.put("testData",String.valueOf(testData));
            catsResult.put("orName",String.valueOf(orName));
            catsResult.put("locator",String.valueOf(locator));
            catsResult.put("duration",String.valueOf(duration));
            catsResult.put("screenshot",String.valueOf(screenshot));
            catsResult.put("actualResult",String.valueOf(actualResult));
            catsResult.put("expectedResult",String.valueOf(expectedResult));
            catsResult.put("errorCode",String.valueOf(errorCode));
            catsResult.put("desc",String.valueOf(desc));
            catsResult.put("controlFlow",String.valueOf(controlFlow));
            catsResult.put("servSource",String.valueOf(servSource));
            catsResult.put("action",String.valueOf(action));
            catsResult.put("exitFlag",String.valueOf(exitFlag));
            Map<String, Map<String, String>> catsStepMap = new LinkedHashMap<String, Map<String, String>>();
            catsStepMap.put("CATSStep:", catsResult);
            Gson gson = new Gson();
            String data = gson.toJson(catsStepMap);
            // Changes for report portal nested view requirement
            if ( PropertiesCache.get("report.portal.leafstatus") != null) {
                if (!PropertiesCache.get("report.portal.leafstatus").isEmpty() && !PropertiesCache.get("report.portal.leafstatus").equalsIgnoreCase("ACTIONS")){
                    arg.getReportPortal().createLog(data);
                } else {
                    // In ACTIONS mode DONE_SUCCESS and CNM are both shown as PASSED and
                    // DONE_FAILED as FAILED. Only rows with an empty control flow create a step,
                    // so control-flow rows add nothing to Report Portal.
                    if (status.compareTo(StepStatus.DONE_SUCCESS) == 0)
                        status = StepStatus.PASSED;
                    if (status.compareTo(StepStatus.DONE_FAILED) == 0)
                        status = StepStatus.FAILED;
                    if (status.compareTo(StepStatus.CNM) == 0)
                        status = StepStatus.PASSED;
                    if(controlFlow!=null && (controlFlow.isEmpty() || controlFlow.equalsIgnoreCase(""))) {
                        arg.getReportPortal().createStep(action, desc);
                        arg.getReportPortal().updateStepStatus("", String.valueOf(status));
                    }
                }
            }
            else
            {
                arg.getReportPortal().createLog(data);
            }
        }

    }

    public String getStepDefName() {
        return stepDefName;
    }
    /**
     * @param actualRefId
     * @return
     */
    protected String getReferenceWithoutDollarAtEnd(String actualRefId) {
        // Drops one trailing "$" if present. For example, "$a.b.c$" gives "$a.b.c", while "$a.b.c"
        // is returned unchanged.
        String result = "";
        result = actualRefId.endsWith("$") ? actualRefId.substring(0, actualRefId.length() - 1) : actualRefId;
        return result;
    }

    /**
     * @param actualData
     * @param actualExpResult
     * @param objectReference
     * @return true
     */
    protected boolean setComputedActuals(String actualData, String actualExpResult, String objectReference) {
        // Always replaces both computed values and clears the stored references first, so nothing
        // from the previous step's references is carried over.
        this.actualData = actualData;
        this.expectedResult = actualExpResult;
        this.testDataTDMRef = "";
        this.expDataTDMRef = "";
        // Matches a whole value of three dot-separated parts after "$", optionally prefixed by
        // "$E" and ended by "$". Each part may also contain <<name>> or <<:name>> pieces. For
        // example, "$A.B.C" and "$E$A.B.C$" both match.
        if (CATSRegexPatrn.find(this.actualData,
                "^(\\s*(\\$E)?\\$((\\w+|(\\w*<<:{0,1}\\w+>>\\w*)+)\\.){2}(\\w+|(\\w*<<:{0,1}\\w+>>\\w*)+)\\${0,1}\\s*)$")) {
            this.setComputedDataRef(this.actualData);
        }

        if (CATSRegexPatrn.find(this.expectedResult,
                "^(\\s*(\\$E)?\\$((\\w+|(\\w*<<:{0,1}\\w+>>\\w*)+)\\.){2}(\\w+|(\\w*<<:{0,1}\\w+>>\\w*)+)\\${0,1}\\s*)$")) {
            this.setComputedExpResultRef(this.expectedResult);
        }

        // Inline locators such as "xpath:: //div" or "css selector :: .x" are matched
        // case-insensitively and recorded as DirectRef.
        if (CATSRegexPatrn.find(objectReference,"(?i)(xpath|classname|htmlid|name|linktext|tagname|partial linktext|css\\s*selector|css_selector|accessibilityId|ui_automation|ios_predicate_string|ios_class_chain)\\s*::\\s*(.+)")) {
            this.objRefKey = "DirectRef";
        } else {
            if ("__BY__".equalsIgnoreCase(objectReference)) {
                this.objRefKey = "Selenium.By.Locator";
            } else if ("ORM".equalsIgnoreCase(objectReference)) {
                this.objRefKey = "ORM Obj";
            } else {
                this.objRefKey = objectReference;
            }
        }

        // Always returns true; callers read the results from the fields.
        return true;
    }

    /**
     * @param actualDataRef
     * @return
     */
    protected boolean setComputedDataRef(String actualDataRef) {
        // The key path is tried first. With a non-empty testDataKey, any reference without a
        // trailing "$", even an encrypted "$E$" one, is resolved through getUpdatedRefData.
        if (!actualDataRef.endsWith("$") && !CATSStringUtils.isEmpty(testDataKey)) {
            this.actualData = this.arg.getUpdatedRefData(this.testDataKey, actualDataRef);
        } else if (actualDataRef.startsWith("$E$")) {
            // substring(2) drops the leading "$E", so "$E$a.b.c$" is looked up as "$a.b.c". If
            // lookup or decryption fails, actualData keeps the raw reference set by
            // setComputedActuals.
            try {
                this.actualData = CATSLicenseUtilities.decrypt(this.arg
                        .getDataFromRef(getReferenceWithoutDollarAtEnd(actualDataRef.substring(2))));
            } catch (Exception e) {
                catsLogger.info("Exception while decrypted the Test Data " + actualDataRef);
            }
        } else {
            this.actualData = this.arg.getDataFromRef(getReferenceWithoutDollarAtEnd(actualDataRef));
        }
        // Only a plain "$word.word.word" reference, optionally padded with spaces, is kept as the
        // data reference. Forms with "$E", a trailing "$" or <<>> pieces leave it empty.
        if (CATSRegex.find(actualDataRef, "^(\\s*\\$\\w+\\.\\w+\\.\\w+\\s*)$")) {
            this.testDataTDMRef = actualDataRef;
        }
        return true;
    }

    /**
     * @param expectedResultRef
     * @return
     */
    protected boolean setComputedExpResultRef(String expectedResultRef) {
        // Same order as setComputedDataRef, but with no encrypted form: every reference without
        // the key path goes through getDataFromRef.
        if (!expectedResultRef.endsWith("$") && !CATSStringUtils.isEmpty(this.testDataKey)) {
            this.expectedResult = this.arg.getUpdatedRefData(this.testDataKey, expectedResultRef);
        } else {
            this.expectedResult = this.arg
                    .getDataFromRef(getReferenceWithoutDollarAtEnd(expectedResultRef));
        }
        if (CATSRegex.find(expectedResultRef, "^(\\s*\\$\\w+\\.\\w+\\.\\w+\\s*)$")) {
            this.expDataTDMRef = expectedResultRef;
        }
        return true;
    }

    /**
     * @return
     */

    public List<String> forEachList() {
        // A value that is just a {{name}} or {{{name}}} variable is first replaced by its resolved
        // content, which is then parsed as a list below.
        if (this.actualData.matches("(\\{{2}(\\w+)\\}{2}|\\{{3}(\\w+)\\}{3})")) {
            this.actualData = DataHandler.process(this.suiteName, this.actualData);
        }

        // Braces win over brackets. Example: "{a, b ,c}" gives [a, b, c]. Without a matching pair,
        // the whole string is split on commas, and an empty or blank string gives an empty list.
        int beginIndex = this.actualData.indexOf('{');
        int endIndex = this.actualData.lastIndexOf('}');
        if (beginIndex < 0 || endIndex <= beginIndex) {

            beginIndex = this.actualData.indexOf('[');
            endIndex = this.actualData.lastIndexOf(']');
        }
        if (beginIndex >= 0 && endIndex > beginIndex) {
            // actualData is overwritten with the inner text, so the field no longer holds the
            // surrounding brackets after this call.
            this.actualData = this.actualData.substring(beginIndex + 1, endIndex);
        }

        // Splitting also trims spaces around each comma. For example, "[1 , 2,3]" gives ["1", "2",
        // "3"], and the list returned can be modified.
        List<String> list = new ArrayList<String>(Arrays.asList(this.actualData.split("\\s*,\\s*")));
        if (list.isEmpty() || (list.size() == 1 && list.get(0).trim().isEmpty())) {
            list = new ArrayList<String>();
        }

        catsLogger.debug(list.toArray());

        return list;
    }

    /**
     * @param expResult
     * @param currItrValue
     * @param actionName
     */
    // this method is for "forEach" and "IterateMap" action.
    public void forEachValueVariable(String expResult, String currItrValue, String actionName) {
        // expResult names the variable or variables to fill. Unary and environment-variable
        // processing is applied to it before it is used as a dictionary key.
        String expRawVariable = DataHandler.processUnary(this.suiteName, expResult);
        expRawVariable = DataHandler.processEnvVariable(this.suiteName, expRawVariable);
        if (actionName.equalsIgnoreCase("IterateMap")) {
            String sData1;
            String sData2;
            // The map entry is split at the first "=", so "k=v=w" gives key "k" and value "v=w".
            // Without "=", both key and value are the whole entry.
            int beginIndex = currItrValue.indexOf('=');
            String[] expArgs = expRawVariable.split("\\s*;\\s*");
            if (beginIndex >= 0) {
                sData1 = currItrValue.substring(0, beginIndex);
                sData2 = currItrValue.substring(beginIndex + 1);
            } else {
                sData2 = sData1 = currItrValue;
            }
            // One name stores only the value part. Two or more names separated by ";" store the
            // key in the first and the value in the second, and any extras are ignored. An
            // expression made only of separators splits into no parts and stores nothing.
            if (expArgs.length == 1) {
                // single variable value: $map
                DataHandler.addToDictionary(expRawVariable, sData2, this.suiteName);
            } else if (expArgs.length >= 2) {
                // two variable value: $key;$value
                DataHandler.addToDictionary(expArgs[0], sData1, this.suiteName);
                DataHandler.addToDictionary(expArgs[1], sData2, this.suiteName);
            }
        } else {
            // For forEach and any other action, the whole current item is stored under the
            // processed expression.
            DataHandler.addToDictionary(expRawVariable, currItrValue, this.suiteName);
        }
    }

    /**
     * @param objLocator
     */
    public void setLocatorUsingBy(By objLocator) {
        this.locator = new LocatorVO(objLocator);
    }

    /**
     * @param or
     */
    public void setLocator(ObjectRepository or) {
        this.locator = new LocatorVO(or);
    }

    /**
     * @param tsMap
     * @return boolean
     */
    protected boolean executeTestStep(StepsMap tsMap) {
        // Picks up exits flagged through the shared control-flow map by other test cases, either
        // suite-wide or for this scenario run. This runs before anything else, so such a step is
        // never marked executed.
        if (exitTestCase == false && ((boolean) this.arg.getExeControlFlowMap().getOrDefault("EXITSUITE", false)
                || (boolean) this.arg.getExeControlFlowMap().getOrDefault(this.scenarioId + "_" + this.scnSeqId + "_exit", false))) {
            exitTestCase = true;
        }

        if (exitTestCase == false) {
            // Only steps that will really run are marked Executed, so updateCNM can report the
            // rest as not executed or skipped.
            tsMap.Executed = true;
        }
        // Set before delegating so every row written for this step carries its physical number
        // from the step map.
        stepSequenceNumber = tsMap.stepNumber;

        return this.executeTestStep(tsMap.id, tsMap.actionName, tsMap.desc, tsMap.testData, tsMap.expectedResult,
                tsMap.exitFlag, tsMap.serviceConfig, tsMap.locatorString, tsMap.objectReference, tsMap.controlFlow, tsMap.serviceSource);
    }

    /**
     * @param desc
     * @param actName
     * @param objectReference
     * @param tdata
     * @param expResult
     * @return
     */
    public String executeTestStep(String desc, String actName, String objectReference, String tdata,
                                  String expResult,String exitFlag,String svcConfig,String controlFlow,String servSource){
        //Here adding the action to arraylist of actions.
        if (CATSGlobal.javaExecution) {
            // In Java-execution mode the step is only recorded for AbstractCATSCoreAction; nothing
            // runs and the return is an empty string.
            ObjectsVO vo = new ObjectsVO(desc,actName,"",tdata,expResult,"1",exitFlag,controlFlow,objectReference,svcConfig,servSource);
            stepObject.add(vo);
            AbstractCATSCoreAction.setVo(stepObject);
            return "";
        } else {
            String status = "";
            if (this.arg == null) {
                this.arg = CATSReportGenerator.getInstance(suiteName);
            }

            // IGNORE TESTCASE is sticky: this step and every later one on this instance is
            // skipped.
            if(exitFlag.toLowerCase().equalsIgnoreCase("IGNORE TESTCASE"))
                isIgnoreTC = true;

            currentStepCounter++;
            if (!exitFlag.toLowerCase().equalsIgnoreCase("IGNORE TESTSTEP") && !isIgnoreTC) {
                // Runs through the String-typed protected overload with no locator string, so the
                // locator is chosen from objectReference alone.
                executeTestStep(String.valueOf(currentStepCounter),actName,desc,tdata,expResult,exitFlag,svcConfig,null,objectReference,controlFlow,servSource);

                // After the inner call, action is this step's report. "DONE (W)" counts as a
                // failure here alongside FAILED.
                if (action.getActionResult().getStatus().value().equalsIgnoreCase("FAILED") ||
                        action.getActionResult().getStatus().value().equalsIgnoreCase("DONE (W)"))
                    statusCallTestCase = "FAILED";
            }

            // When the step was ignored, action is still the previous step's report, or null
            // before any step, in which case "" is returned.
            if (action != null) {
                if (exitFlag.toLowerCase().equalsIgnoreCase("IGNORE REPORT"))
                    status= StepStatus.DONE_SUCCESS.value();
                else
                    status = action.getActionResult().getStatus().value();

                // Mapping for the returned text only. With donefail.counted.as "PASSED", a
                // DONE_FAILED action returns PASSED even when the step was flagged IGNORE REPORT,
                // because the check reads the action's own status.
                if (PropertiesCache.get("donefail.counted.as") != null && !PropertiesCache.get("donefail.counted.as").isEmpty() && PropertiesCache.get("donefail.counted.as").equalsIgnoreCase("PASSED")) {
                    if (action.getActionResult().getStatus().value().equalsIgnoreCase(StepStatus.DONE_FAILED.value()))
                        status = StepStatus.PASSED.value();
                    else if (PropertiesCache.get("donefail.counted.as").equalsIgnoreCase("FAILED"))
                        status = StepStatus.FAILED.value();
                }

                // With donepass.counted.as "PASSED", a DONE_SUCCESS action returns PASSED rather
                // than its DONE text.
                if (PropertiesCache.get("donepass.counted.as") != null && !PropertiesCache.get("donepass.counted.as").isEmpty() && PropertiesCache.get("donepass.counted.as").equalsIgnoreCase("PASSED") && action.getActionResult().getStatus().value().equalsIgnoreCase(StepStatus.DONE_SUCCESS.value()))
                    status = StepStatus.PASSED.value();
            }
            return status;
        }

    }

    /**
     * @param desc
     * @param actName
     * @param objectReference
     * @param tdata
     * @param expResult
     * @return
     */
    public String executeTestStep(String desc, String actName, Object objectReference, String tdata,
                                  String expResult, String exitFlag, String svcConfig, String controlFlow, String servSource){
        // The locator is built from whichever supported type objectReference has. null or any
        // other type leaves this.locator as it was before the call.
        if (objectReference instanceof ORM) {
            this.locator = new LocatorVO((ORM) objectReference);

        } else if (objectReference instanceof org.openqa.selenium.By) {
            setLocatorUsingBy((By) objectReference);
        } else if (objectReference instanceof JSONObject) {
            this.locator = new LocatorVO((JSONObject) objectReference);
        } else if (objectReference instanceof String) {
            // Strings starting with "{" are parsed as a JSON locator; on a parse error only a log
            // line is written and this.locator is left unchanged.
            if (((String) objectReference).startsWith("{")) {
                JSONParser prsr = new JSONParser();
                try {
                    JSONObject j = (JSONObject) prsr.parse(((String) objectReference).getBytes());
                    this.locator = new LocatorVO(j);
                } catch (ParseException e) {
                    catsLogger.error("Exception while parsing OR string");
                }
            } else {
                // Any other string is treated as a locator description resolved with the suite and
                // test-data key.
                this.locator = new LocatorVO();
                this.locator.processDynamicProperty(this.suiteName, (String) objectReference, this.testDataKey);
            }
        }

        currentStepCounter++;
        if (this.arg == null) {
            this.arg = CATSReportGenerator.getInstance(suiteName);
        }

        if ("IGNORE TESTCASE".equalsIgnoreCase(exitFlag.toLowerCase())) {
            isIgnoreTC = true;
        }

        if (!"IGNORE TESTSTEP".equalsIgnoreCase(exitFlag.toLowerCase()) && !isIgnoreTC) {
            // Goes to the Object-typed protected overload, which uses the this.locator built
            // above.
            executeTestStep(String.valueOf(currentStepCounter),actName,desc,tdata,expResult,exitFlag,svcConfig,objectReference,controlFlow,servSource);
            if ("FAILED".equalsIgnoreCase(action.getActionResult().getStatus().value()) ||
                    "DONE (W)".equalsIgnoreCase(action.getActionResult().getStatus().value())) {
                statusCallTestCase = "FAILED";
            }
        }

        // Unlike the String-typed public overload, the raw status value is returned with no
        // property-based mapping, or null if no step has run yet.
        if (action != null) {
            return action.getActionResult().getStatus().value();
        }
        return null;
    }

    /**
     * @param tsId
     * @param actName
     * @param desc
     * @param tdata
     * @param expResult
     * @param locatorString
     * @param objectReference
     * @return
     */
    protected boolean executeTestStep(String tsId, String actName,
                                      String desc, String tdata, String expResult, String exitFlag, String svcConfig,
                                      String locatorString, String objectReference,String controlFlow,String servSource) {
        // The suite-exit check is skipped in BDD launches. Elsewhere it throws SkipException
        // before any field changes.
        if (!Launcher.isBddExecution())
            skipIfExitSuiteMarked();
        // Must run before the action is built: it resolves references and sets actualData,
        // expectedResult and objRefKey, which are copied into the input below.
        this.setComputedActuals(tdata, expResult, objectReference);
        String tcId = this.testCaseName;
        tdata = this.actualData;
        expResult = this.expectedResult;
        boolean hasToMarkFaliure = false;
        long teststepInstanceId = 0L;
        ActionHelper helper = null;
        long duration = 0L;
        long startTime = System.nanoTime();
        String screenshot = null;

        try {

            // A "__BY__" placeholder in the description is replaced with the text of the By
            // locator set before this step.
            desc = (this.locator != null && this.locator.getBy() != null ) ? desc.replace("__BY__", this.locator.getBy()) : desc;
            this.stepInstSeq = this.stepInstSeq + 1L;

            String s = String.format("CURRENT STEP: %s > %s > %s > Step#%s - %s", this.suiteName,this.scenarioId, this.testCaseId, this.stepInstSeq, actName);
            catsLogger.info(s);


            action = new ActionReportVO();
            action.setName(actName);
            action.setDescription(desc);
            action.setModuleName(this.suiteName);
            action.setTestCaseId(tcId);

            // A driver whose string form contains "null" is treated as unusable and replaced with
            // the suite generator's current driver.
            if(this.driver==null||(this.driver!=null && this.driver.toString().contains("null"))){
                this.driver = CATSReportGenerator.getInstance(this.suiteName).driver;
            }

            ActionInputVO actionInput = new ActionInputVO(this.driver);
            actionInput.setSuiteName(this.suiteName);
            actionInput.setTestData(this.actualData);
            actionInput.setTestDataRef(this.testDataTDMRef);
            actionInput.setExpectedResult(expResult);
            actionInput.setExpResultRef(this.expDataTDMRef);
            actionInput.setOrRefName(this.objRefKey);
            actionInput.setDescription(desc);
            actionInput.setServiceConfig(svcConfig);
            actionInput.setServiceSource(servSource);
            actionInput.setSecnarioName(this.scenarioId);
            actionInput.setStepNumber(this.stepInstSeq);
            action.setChannel(CATSReportGenerator.getInstance(this.suiteName).getChannel());
            // Set before the locator is built, so that a failure there is written as a FAILED step.
            actionInput.setEleLocator(new LocatorVO());
            action.setActionInput(actionInput);
            action.setActionResult(new ActionResultVO());

            LocatorVO loc = null;
            // An object reference containing three dot-separated words is checked first and builds
            // a LocatorVO from that reference.
            if (CATSRegexPatrn.find(objectReference, "\\w+\\.\\w+\\.\\w+")) {
                loc = new LocatorVO(objectReference);
                loc.processDynamicProperty(this.suiteName, this.testDataKey);
            } else if ("__BY__".equalsIgnoreCase(objectReference)) {
                // "__BY__" and "ORM" use the locator handed in beforehand through
                // setLocatorUsingBy or setLocator. "ORM" also resolves its xpath and html id
                // placeholders.
                loc = this.locator;
            } else if ("ORM".equalsIgnoreCase(objectReference)) {
                loc = this.locator;
                this.processORM(loc);
            } else if (locatorString != null && !locatorString.isEmpty()) {
                loc = new LocatorVO();
                loc.processDynamicProperty(this.suiteName, locatorString, this.testDataKey);
            } else if (!"Custom".equalsIgnoreCase(objectReference) && !"service".equalsIgnoreCase(objectReference)) {
                loc = new LocatorVO();
                loc.processDynamicProperty(this.suiteName, objectReference, this.testDataKey);
            } else {
                loc = new LocatorVO();
            }
            // Cleared so a By or ORM locator set for this step is not reused by the next one.
            this.locator = null;
            actionInput.setEleLocator(loc);

            if (this.serviceData != null) {
                action.getActionInput().setServiceData(this.serviceData);
            }
            StepDebugStatus.stepDebug(tsId, actName,desc, this.suiteName, tcId, this.actualData, expResult, exitFlag, svcConfig, locatorString, objectReference, controlFlow);

            // With an exit already flagged, the action is built but never run. No row is written
            // for it, and the finally block still ends the call with SkipException.
            if (!exitTestCase) {
                try {
                    catsLogger.debug(action.toString());
                    catsLogger.debug(action.getActionInput().toString());

                    helper = new ActionHelper(action, actName);
                    // On success, execute writes the report rows itself. The catch blocks below
                    // only prepare the failure that the finally block writes.
                    helper = this.execute(actName, action, exitFlag, controlFlow, startTime, teststepInstanceId, helper);
                    // These actions can open or switch the browser, so the field is refreshed from
                    // the generator afterwards.
                    if (actName.equalsIgnoreCase("switchdriver") || actName.equalsIgnoreCase("LaunchSite") || (actName.equalsIgnoreCase("NavigateTo") && this.driver==null))
                        this.driver = CATSReportGenerator.getInstance(actionInput.getSuiteName()).driver;

                    catsLogger.debug(action.getActionInput().getEleLocator().toString());

                    catsLogger.debug(action.getActionResult().toString());
                } catch (ActionNotFoundException e) {
                    hasToMarkFaliure = true;
                    // A fixed marker is reported in place of a screenshot path, because the action
                    // never ran.
                    screenshot = "/ActionNotFound";
                    duration = (System.nanoTime() - startTime) / 1000000L;
                    catsLogger.error("---------------------------------------------------");
                    catsLogger.debug("ETS001: Caught ActionNotFoundException: " + e.getErrorMessage(), e);
                    catsLogger.error("---------------------------------------------------");
                    action.getActionResult().setFailureCode(e.getClass().getSimpleName());
                } /* Check Is Session Valid */ catch (DriverNotInitializedException | SessionNotCreatedException
                        | NoSuchSessionException wd) {
                    hasToMarkFaliure = true;
                    String msg = "";
                    // The session id is read before building the message, and no screenshot is
                    // taken for a dead session.
                    String sessionID = this.driver != null ? this.driver.getSessionId().toString() : "";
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
                    // An exception whose message contains "Skipped " is not counted as a failure.
                    // Only its failure code is recorded, and the finally block writes no row for
                    // it.
                    if (!(e.getMessage() != null && e.getMessage().contains("Skipped "))) {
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
            // Any other setup error is written as a FAILED row by the finally block, with the
            // exception message as the actual result.
            hasToMarkFaliure = true;
            catsLogger.error("ETS006: Caught Exception: ", ex);
            action.getActionResult().setActualResult(ex.getMessage());
            action.getActionResult().setFailureCode(ex.getClass().getSimpleName());
        } finally {
            if (hasToMarkFaliure) {
                catsLogger.info("ETS007: Has to Mark Failure  " + screenshot);
                duration = (System.nanoTime() - startTime) / 1000000L;
                // If a suite exit is already flagged, the failure row is sent as "exit suite" so
                // writeResult marks the instance the same way again.
                if (Boolean.TRUE.equals(this.arg.getExeControlFlowMap().get("EXITSUITE"))) {
                    exitFlag = "exit suite";
                }
                // Failure rows pass runId 1, step id 0 and 9999 as the step sequence; the action's
                // own data, locator and error code fill the rest.
                this.writeResult(1L, 0L, this.exnInstId, 9999L, StepStatus.FAILED, action, duration,
                        screenshot, exitFlag, controlFlow, servSource, actName,stepSequenceNumber);
            }
            // After a flagged exit the status is stored by catsExistTriggered instead, and BDD
            // runs store none here. Otherwise the status left by the last writeResult is sent.
            if (!CATSGlobal.flgBddExecution && !exitTestCase) {
                switch (executionExitType) {
                    case EXECUTIONSUCCESS:
                        this.arg.updateExecutionInstStatus(this.testCaseId, this.exnInstId,
                                exeutionInstanceStatus);
                        break;
                    case EXITTC:
                        catsLogger.info("ETS008: Screenshot value " + screenshot);
                        this.arg.updateExecutionInstStatus(this.testCaseId, this.exnInstId,
                                exeutionInstanceStatus);
                        break;
                    case EXITSC:
                        catsLogger.info("ETS009: Screenshot value " + screenshot);
                        this.arg.updateExecutionInstStatus(this.testCaseId, this.exnInstId,
                                exeutionInstanceStatus);
                        break;
                    case EXITSUITE:
                        catsLogger.info("ETS010: Screenshot value " + screenshot);
                        this.arg.updateExecutionInstStatus(this.testCaseId, this.exnInstId,
                                exeutionInstanceStatus);
                        break;
                }
            }
            this.testStepInstanceStatusMap.put(teststepInstanceId, "COMPLETED");
            // catsExistTriggered always throws SkipException. Thrown from finally, it replaces the
            // return below, so after an exit this method never returns normally.
            if (exitTestCase) {
                catsLogger.info("-----------CATS Exit triggered---------------" + exitTestCase);

                catsExistTriggered();
                catsLogger.info("Exit triggered");
            }
        }
        // The result is read from the action's outcome; rows and status have already been written
        // above.
        return this.action.getActionResult().isPassed();
    }

    /**
     * @param tsId
     * @param actName
     * @param desc
     * @param tdata
     * @param expResult
     * @param exitFlag
     * @param svcConfig
     * @param objectReference
     * @param controlFlow
     * @return true
     */
    protected boolean executeTestStep(String tsId, String actName, String desc, String tdata, String expResult, String exitFlag, String svcConfig, Object objectReference, String controlFlow,String servSource){

        // Differs from the String-typed overload in four ways: it uses this.locator as is without
        // clearing it, does no "__BY__" substitution and no StepDebugStatus call, and passes no
        // object reference to setComputedActuals.
        if (!Launcher.isBddExecution())
            skipIfExitSuiteMarked();
        setComputedActuals(tdata, expResult, null);
        String tcId = testCaseName;
        tdata = actualData;
        expResult = expectedResult;
        boolean hasToMarkFaliure = false;
        long teststepInstanceId = 0L;
        ActionHelper helper = null;
        long duration = 0L;
        long startTime = System.nanoTime();
        String screenshot = null;

        try {
            stepInstSeq = stepInstSeq + 1L;

            String s = String.format("CURRENT STEP: %s > %s > %s > Step#%s - %s", suiteName,scenarioId, testCaseId, stepInstSeq, actName);
            catsLogger.info(s);

            action = new ActionReportVO();
            action.setName(actName);
            action.setDescription(desc);
            action.setModuleName(suiteName);
            action.setTestCaseId(tcId);

            if(this.driver==null||(this.driver!=null && this.driver.toString().contains("null"))){
                this.driver = CATSReportGenerator.getInstance(this.suiteName).driver;
            }

            ActionInputVO actionInput = new ActionInputVO(driver);
            actionInput.setSuiteName(suiteName);
            actionInput.setTestData(actualData);
            actionInput.setTestDataRef(testDataTDMRef);
            actionInput.setExpectedResult(expResult);
            actionInput.setExpResultRef(expDataTDMRef);
            actionInput.setOrRefName(objRefKey);
            actionInput.setDescription(desc);
            actionInput.setServiceConfig(svcConfig);
            actionInput.setServiceSource(servSource);
            actionInput.setSecnarioName(scenarioId);
            actionInput.setStepNumber(stepInstSeq);
            action.setChannel(CATSReportGenerator.getInstance(this.suiteName).getChannel());

            // Whatever this.locator holds is used, including null or a locator left by an earlier
            // step.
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
                    // The locator is logged before the action runs, so a missing locator fails
                    // here and is handled by the generic catch below.
                    catsLogger.debug(action.getActionInput().getEleLocator().toString());
                    catsLogger.debug(action.getActionResult().toString());
                    helper = new ActionHelper(action, actName);
                    helper = this.execute(actName, action, exitFlag, controlFlow, startTime, teststepInstanceId, helper);
                    if ("switchdriver".equalsIgnoreCase(actName) || "LaunchSite".equalsIgnoreCase(actName) || ("NavigateTo".equalsIgnoreCase(actName) && driver==null))
                        driver = CATSReportGenerator.getInstance(actionInput.getSuiteName()).driver;
                } catch (ActionNotFoundException e) {
                    hasToMarkFaliure = true;
                    screenshot = "/ActionNotFound";
                    duration = (System.nanoTime() - startTime) / 1000000L;
                    catsLogger.error("---------------------------------------------------");
                    catsLogger.error("ETS001: Caught ActionNotFoundException: " + e.getErrorMessage());
                    catsLogger.error("---------------------------------------------------");
                    action.getActionResult().setFailureCode(e.getClass().getSimpleName());
                } /* Check Is Session Valid */ catch (DriverNotInitializedException | SessionNotCreatedException
                        | NoSuchSessionException wd) {
                    hasToMarkFaliure = true;
                    String msg = "";
                    String sessionID = driver != null ? driver.getSessionId().toString() : "";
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
                    if (!(e.getMessage() != null && e.getMessage().contains("Skipped "))) {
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
                duration = (System.nanoTime() - startTime) / 1000000L;
                // Same suite-exit override as in the String-typed overload.
                if (Boolean.TRUE.equals(arg.getExeControlFlowMap().get("EXITSUITE"))) {
                    exitFlag = "exit suite";
                }
                writeResult(1L, 0L, exnInstId, 9999L, StepStatus.FAILED, action, duration,
                        screenshot, exitFlag, controlFlow, servSource, actName,stepSequenceNumber);
            }
            if (!CATSGlobal.flgBddExecution && !exitTestCase) {
                switch (executionExitType) {
                    case EXECUTIONSUCCESS:
                        arg.updateExecutionInstStatus(testCaseId, exnInstId,
                                exeutionInstanceStatus);
                        break;
                    case EXITTC:
                        catsLogger.info("ETS008: Screenshot value " + screenshot);
                        arg.updateExecutionInstStatus(testCaseId, exnInstId,
                                exeutionInstanceStatus);
                        break;
                    case EXITSC:
                        catsLogger.info("ETS009: Screenshot value " + screenshot);
                        arg.updateExecutionInstStatus(testCaseId, exnInstId,
                                exeutionInstanceStatus);
                        break;
                    case EXITSUITE:
                        catsLogger.info("ETS010: Screenshot value " + screenshot);
                        arg.updateExecutionInstStatus(testCaseId, exnInstId,
                                exeutionInstanceStatus);
                        break;
                }
            }
            this.testStepInstanceStatusMap.put(teststepInstanceId, "COMPLETED");
            if (exitTestCase) {
                catsLogger.info("-----------CATS Exit triggered---------------" + exitTestCase);
                catsExistTriggered();
                catsLogger.info("Exit triggered");
            }
        }
        // As in the String-typed overload, this return is replaced by SkipException when an exit
        // is flagged.
        return action.getActionResult().isPassed();
    }

    /**
     * Skips the current test when the suite has been marked to exit
     */
    void skipIfExitSuiteMarked() {
        // Reads the generator by suite name directly rather than through arg, so it works before
        // arg is set.
        ICATSReportGenerator suiteInstanceObject = CATSReportGenerator.getInstance(this.suiteName);

        if (suiteInstanceObject.getExeControlFlowMap().containsKey("EXITSUITE")) {
            // The key must exist and hold a Boolean true; a false value lets the step run.
            if ((Boolean) suiteInstanceObject.getExeControlFlowMap().get("EXITSUITE")) {
                throw new SkipException("SKIPPED due to EXIT SUITE");
            }
        }
    }

    /**
     * Reports the steps that were not executed
     */
    public void updateCNM() {
        // After an exit, steps are walked from last to first. Unexecuted steps after the last
        // executed one are SKIPPED with sequence 9999, and unexecuted steps before it are CNM with
        // their own number.
        if (exitTestCase) {
            int size = stepMap.size();
            StepStatus setStatus = StepStatus.SKIPPED;
            for (int i = size; i > 0; i--) {
                // For example, with steps 1 to 5 and steps 1, 2 and 4 executed, step 5 is SKIPPED,
                // step 4 switches the status to CNM, and step 3 is written as CNM with number 3.
                if (stepMap.get(i).Executed && setStatus != StepStatus.CNM) {
                    setStatus = StepStatus.CNM;
                }
                if (stepMap.get(i).Executed == false) {
                    if (setStatus == StepStatus.CNM) {
                        this.stepSequenceNumber = i;
                    } else {
                        this.stepSequenceNumber = 9999;
                    }
                    StepsMap stepsMap = stepMap.get(i);
                    this.writeResult(1, 0, this.exnInstId, this.stepSequenceNumber, setStatus,
                            stepsMap.testData, stepsMap.objectReference, "", 0, "", "",
                            stepsMap.expectedResult, "", stepsMap.desc, stepsMap.exitFlag,
                            stepsMap.controlFlow, stepsMap.serviceSource, stepsMap.actionName,stepSequenceNumber);
                }
            }
        } else {
            // Without an exit, every unexecuted step is reported as CNM. The loop also counts
            // steps inside IF blocks to decide isControlFlowStep.
            int conflowCount=0;
            boolean controlFlag= false;
            for (Integer i : stepMap.keySet()) {
                if(stepMap.get(i).controlFlow!=null) {
                    // Because && binds tighter than ||, an IF step always counts and opens a
                    // block, while IF NOT counts only when no block is open.
                    if(stepMap.get(i).controlFlow.equalsIgnoreCase("IF") || stepMap.get(i).controlFlow.equalsIgnoreCase("IF NOT") && !controlFlag) {
                        conflowCount++;
                        controlFlag=true;
                    }
                    // Steps with an empty control flow count only inside an open block; steps
                    // whose control flow is null are never counted.
                    if((controlFlag) && stepMap.get(i).controlFlow.isEmpty()) {
                        conflowCount++;
                    }
                    // END IF counts and closes the block. For example, the steps IF, an empty-flow
                    // step and END IF give a count of 3, equal to the map size.
                    if(stepMap.get(i).controlFlow.equalsIgnoreCase("END IF")) {
                        conflowCount++;
                        controlFlag=false;
                    }

                }
                if (stepMap.get(i).Executed == false) {
                    this.stepSequenceNumber = i;
                    StepsMap stepsMap = stepMap.get(i);
                    // These rows use the current stepInstSeq and the step's own physical number.
                    this.writeResult(1, 0, this.exnInstId, this.stepInstSeq, StepStatus.CNM,
                            stepsMap.testData, stepsMap.objectReference, "", 0, "", "",
                            stepsMap.expectedResult, "", stepsMap.desc, stepsMap.exitFlag,
                            stepsMap.controlFlow, stepsMap.serviceSource, stepsMap.actionName,stepSequenceNumber);
                }
            }
            if(conflowCount==stepMap.size())
                isControlFlowStep= true;
        }
    }

    public boolean isRpCf() {
        return isControlFlowStep;
    }
    /**
     * @param actionName
     * @param action
     * @param exitFlag
     * @param controlFlow
     * @param startTime
     * @param testStepId
     * @param helper
     * @return helper
     * @throws Exception
     */
    protected ActionHelper execute(String actionName, ActionReportVO action, String exitFlag, String controlFlow,long startTime,long testStepId,ActionHelper helper) throws Exception {

        // The action's result is replaced by what the helper returns. Duration is measured in
        // milliseconds from the step's start, so it includes setup time.
        action.setActionResult(helper.execute());
        long duration = (System.nanoTime() - startTime) / 1000000L;
        String takeScreenShotAlways = PropertiesCache.get("take.screenshot.always");
        String screenshotPath = null;
        List<SubStepResult> substeplist = action.getActionResult().getListSubSteps();
        String locatorValue = "";

        // If either resolved value still carries the invalid-reference marker, the step fails:
        // DONE steps become DONE_FAILED and all others FAILED.
        if (action.getActionInput().getTestData().contains(" is invalid TDM Reference") || action.getActionInput().getExpectedResult().contains(" is invalid TDM Reference")) {
            action.getActionResult().setActualResult(" is invalid TDM Reference");
            action.getActionResult().setFailureCode("Bad Variable is used");
            if (!(action.getActionResult().getStatus().equals(StepStatus.DONE_SUCCESS) || action.getActionResult().getStatus().equals(StepStatus.DONE_FAILED)))
                action.getActionResult().setFailed();
            else
                action.getActionResult().setDoneFailed();
        }

        StepStatus status = action.getActionResult().getStatus();
        if (null != action.getActionInput().getEleLocator().getFoundObject()) {
            locatorValue = action.getActionInput().getEleLocator().getFoundObject().toString();
        }

        // Screenshot source, in order of precedence: an explicit link from the action, a service
        // result file, a web-analytics file, and then a new snapshot.
        if (!action.getActionResult().getScreenLinkPath().isEmpty()) {
            screenshotPath = action.getActionResult().getScreenLinkPath();
        } else if (!action.getActionResult().getServiceResult().isEmpty()) {
            if (!CATSStringUtils.isEmpty(action.getActionResult().getServiceResult()))
                screenshotPath = "file:///" + helper.getServiceResultFilePath(action, action.getActionResult().getServiceResult());
        }
        else if (action.getActionResult().isWebAnalyticsAction() && action.getActionResult().getWebAnalyticsFilePath() != null) {
            // get web analytic file path from there to add in report
            screenshotPath = action.getActionResult().getWebAnalyticsFilePath();
        }
        //It will ignore add snapshot path to result file for Ignore SnapShot
        else if ((null == substeplist || substeplist.isEmpty()) && action.getActionResult().isIgnoreSnapShot() == false && ("yes".equalsIgnoreCase(takeScreenShotAlways) || StepStatus.FAILED.equals(status) || StepStatus.DONE_FAILED.equals(status))) {
            RemoteWebDriver driver = action.getActionResult().getDriver();
            WebElement element = action.getActionResult().getElement();
            HighlightElementCommand.addHighlight(element, driver, status);
            screenshotPath = helper.takeErrorSnapshot(action);
            HighlightElementCommand.removeHighlight(this.driver);
        }
        catsLogger.debug(screenshotPath);

        // Each sub-step becomes its own row, and stepInstSeq rises after each. For example, three
        // sub-steps starting at 7 are written as 7, 8 and 9, leaving the field at 10.
        if (null != substeplist && !substeplist.isEmpty()) {
            boolean firstStep = true;
            for (int i = 0; i < substeplist.size(); i++) {
                SubStepResult stepdata = substeplist.get(i);
                if (stepdata.getTestData().contains(" is invalid TDM Reference") || stepdata.getExpectedResult().contains(" is invalid TDM Reference")) {
                    stepdata.setActualResult(" is invalid TDM Reference");
                    stepdata.setFailureCode("Bad Variable is used");
                    stepdata.setFailed();
                }
                // For the Service channel the service result file is linked on every sub-step row,
                // and no snapshot is taken.
                if (action.getChannel().equalsIgnoreCase("Service")) {
                    if (!CATSStringUtils.isEmpty(action.getActionResult().getServiceResult()))
                        screenshotPath = "file:///" + helper.getServiceResultFilePath(action, action.getActionResult().getServiceResult());
                }
                // Changes  for the Creative Action
                else if (action.getActionResult().isCreativeAction()) {
                    // Creative actions mark the expected element green when the sub-step passed
                    // and red otherwise, mark the found element blue, and take a snapshot every
                    // time.
                    if (stepdata.getStepsStatus() == StepStatus.PASSED) {
                        HighlightElementCommand.addCreativeHighlight(stepdata.getExpectedElement(), this.driver, "green", "", "", stepdata);
                    } else {
                        HighlightElementCommand.addCreativeHighlight(stepdata.getExpectedElement(), this.driver, "red", "", "", stepdata);
                    }
                    HighlightElementCommand.addCreativeHighlight(stepdata.getElement(), this.driver, "blue", "", "", stepdata);
                    screenshotPath = helper.takeErrorSnapshot(action);
                    HighlightElementCommand.removeCreativeHighlight(this.driver);
                }
                else if(action.getActionResult().isIgnoreSnapShot() ==false &&( "yes".equalsIgnoreCase(takeScreenShotAlways) || StepStatus.FAILED.equals((stepdata.getStepsStatus())) || StepStatus.DONE_FAILED.equals((stepdata.getStepsStatus()))))
                {
                    RemoteWebDriver waDriver = action.getActionResult().getDriver();
                    WebElement element = stepdata.getExpectedElement();
                    HighlightElementCommand.addHighlight(element, waDriver, stepdata.getStepsStatus());
                    screenshotPath = helper.takeErrorSnapshot(action);
                    HighlightElementCommand.removeHighlight(waDriver);
                }

                // Only the first sub-step row carries the description, exit flag and control flow,
                // so writeResult can apply an exit only from that row.
                if (firstStep) {
                    firstStep = false;
                    this.writeResult(1, testStepId, this.exnInstId, this.stepInstSeq, stepdata.getStepsStatus(),
                            stepdata.getTestData(), action.getActionInput().getOrRefName(), locatorValue, duration,
                            screenshotPath, stepdata.getActualResult(), stepdata.getExpectedResult(), stepdata.getFailureCode(),
                            stepdata.getDescription(), exitFlag, controlFlow, stepdata.getServiceSource(), actionName,stepSequenceNumber);
                } else {

                    this.writeResult(1, testStepId, this.exnInstId, this.stepInstSeq, stepdata.getStepsStatus(),
                            stepdata.getTestData(), action.getActionInput().getOrRefName(), locatorValue, duration,
                            screenshotPath, stepdata.getActualResult(), stepdata.getExpectedResult(), stepdata.getFailureCode(),
                            "", "", "", stepdata.getServiceSource(), actionName,stepSequenceNumber);
                }
                this.stepInstSeq = this.stepInstSeq + 1;
            }
        } else {
            // A single row is written; if an exit was flagged by the time the action returns, the
            // row is reported as SKIPPED.
            if (exitTestCase) {
                status = StepStatus.SKIPPED;
            }
            this.writeResult(1, testStepId, this.exnInstId, this.stepInstSeq, status,
                    action.getActionInput().getTestDataForReport(), action.getActionInput().getOrRefName(), locatorValue, duration,
                    screenshotPath, action.getActionResult().getActualResult(), action.getActionInput().getExpectedResultForReport(),
                    action.getActionResult().getFailureCode(), action.getDescription(), exitFlag, controlFlow, action.getActionInput().getServiceSource(), actionName,stepSequenceNumber);
        }
        return helper;
    }

    /**
     *
     * @param or
     */
    private void processORM(ObjectRepository or) {
        // The xpath is processed before the html id, and both are processed when both are set.
        if (!CATSStringUtils.isEmpty(or.getXpath())) {
            or.processDynamicProperty(this.suiteName, "xpath::" + or.getXpath(), this.testDataKey);
        }
        if (!CATSStringUtils.isEmpty(or.getHtmlId())) {
            or.processDynamicProperty(this.suiteName, "htmlid::" + or.getHtmlId(), this.testDataKey);
        }
    }


    /**
     * Updates the execution instance status and skips the rest of the test
     */
    private void catsExistTriggered() {

        // The execution status is stored in finally before SkipException leaves, so a skipped test
        // case still reports its last computed status.
        try {
            // SkipException in TestNG
            throw new SkipException("Exit triggered");
        } finally {
            this.arg.updateExecutionInstStatus(this.testCaseId, this.exnInstId, this.exeutionInstanceStatus);
        }

    }


}
