/*
 * Turns stored test execution results into nested JSON trees of pass, fail and skip percentages,
 * plus a ranked list of error codes, for report charts. buildSuiteSummary makes several passes
 * over each suite's execution instances: it scores scenarios, finds the first terminating step,
 * and builds scenario nodes and test case nodes. It then hangs the test case nodes under their
 * scenario nodes. buildBddSummary does the same for BDD runs, grouping by feature and suite name
 * and working down through scenarios, step definitions and step results. Both read the
 * donefail.counted.as property, keep error code tallies across the whole call, and turn those
 * tallies into a count-sorted array with a random colour per code.
 */
package com.ixnevio.qa.cats.core.report;

import com.ixnevio.qa.cats.core.config.CATSGlobal;
import com.ixnevio.qa.cats.core.config.PropertiesCache;
import com.ixnevio.qa.cats.core.hibernate.dao.ExecutionInstanceDao;
import com.ixnevio.qa.cats.core.hibernate.service.BddScenarioStepDefService;
import com.ixnevio.qa.cats.core.hibernate.service.BddStepDefExecutionService;
import com.ixnevio.qa.cats.core.hibernate.service.TestStepResultsService;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.report.vo.ExecutiveSummaryReport;
import com.ixnevio.qa.cats.core.utils.GlobalUtil;
import com.ixnevio.qa.cats.core.vo2.BDDDefExecutionInstance;
import com.ixnevio.qa.cats.core.vo2.BDDScenarioStepDef;
import com.ixnevio.qa.cats.core.vo2.ExecutionInstance;
import com.ixnevio.qa.cats.core.vo2.TestStepResults;

import java.awt.Color;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only static builders and static state; an instance is needed only for the constructor's
 * effect on the global config folder location.
 */
public class ReportJsonBuilder {

    /**
     * Shared logger; in the code shown it only records JSON errors raised while building a BDD
     * feature node.
     */
    private static CATSLogger log = CATSLogger.getInstance(ReportJsonBuilder.class);
    /**
     * Starts true and nothing shown here changes it, so the constructor's copy step runs on every
     * construction.
     */
    private static boolean enabled = true;

    /**
     * Copies the configured folder location from GlobalUtil.data into
     * CATSGlobal.configFolderLocation when one is set; a null location leaves the global value as
     * it was.
     */
    public ReportJsonBuilder() {
        if (isEnabled()) {
            if (null != GlobalUtil.data.getConfigFolderLocation()) {

                CATSGlobal.configFolderLocation = GlobalUtil.data.getConfigFolderLocation();
            }
        }
    }

    /**
     * Reports the static flag that gates the constructor's copy step.
     */
    public static boolean isEnabled() {
        return enabled;
    }

    /**
     * Builds the root "Suites" node: one child per report entry, each holding scenario nodes,
     * whose children are test case nodes, whose children are error code slices. It also adds an
     * "errors" array ranking error codes across every suite in the list. Each suite triggers one
     * instance lookup and two step-result lookups per execution instance. An empty list gives a
     * root with empty children and errors arrays.
     */
    public static JSONObject buildSuiteSummary(List<ExecutiveSummaryReport> dataSource) throws JSONException {

        // Any property value other than FAILED, compared ignoring case, leaves DONE (W) steps out
        // of the error tallies, and so does an absent one. With FAILED, a DONE (W) step carrying a
        // non-empty error code is tallied like a failed step.
        String doneWCountedAs = "pass";
        if ("FAILED".equalsIgnoreCase(PropertiesCache.get("donefail.counted.as"))) {
            doneWCountedAs = "fail";
        }
        // One DAO serves the lookups for every suite in the list.
        ExecutionInstanceDao executionInstanceDaoObj = new ExecutionInstanceDao();
        JSONObject jOverall = new JSONObject();
        JSONArray ja = new JSONArray();
        // These two tallies are not reset per suite, so the final errors array covers all suites
        // together; totalNoOfErrors always equals the sum of the map's counts, since both are
        // raised together.
        int totalNoOfErrors = 0;
        Map<String, Integer> overAllErrorCodes = new LinkedHashMap<String, Integer>();

        // Every report entry yields exactly one suite node in ja, even when it has no execution
        // instances.
        for (ExecutiveSummaryReport executiveSummaryReport : dataSource) {

            String suiteName = executiveSummaryReport.getTestSuite();
            JSONObject json1 = new JSONObject();
            // Terminating-step markers, filled by the labelled search below; the test case id
            // stays 0 and the scenario id stays empty when no terminating state is found.
            boolean colorForSuiteTerminated = false;
            int colorLeadsToTestCaseTerminated = 0;
            int colorLeadsToScenarioTerminated = 0;

            String scenarioIdLeadsToSuiteTerminated = "";
            long testCaseIdLeadsToSuiteTerminated = 0;
            // The suite name from the report entry is used as the suite id for this lookup, and
            // the same name later filters instances by their execution id.
            List<ExecutionInstance> suiteRelatedItems = executionInstanceDaoObj
                    .findBySuiteId(suiteName);
            int pass = 0;
            int fail = 0;
            int skip = 0;
            int countTotal = 0;
            int suiteItemIndex = 0;
            // Scenario ids already scored, so each scenario counts once toward the suite
            // percentages.
            List<String> scenarioListValues = new ArrayList<>();

            // Scores the suite by distinct scenario: only the first instance seen for each
            // scenario id contributes its scenario status. For example, instances A PASSED, A
            // FAILED, B FAILED give pass 1, fail 1 and countTotal 2, so 50 percent each. A first
            // status other than PASSED, FAILED or PARTIALLYSKIPPED still marks the scenario as
            // seen but adds nothing to countTotal.
            for (ExecutionInstance executionInstance : suiteRelatedItems) {
                String suiteScenarioName = executionInstance.getScenario().getScenarioId();
                // Handles every instance after the first; the first one falls to the branch below
                // instead, so the two branches together apply the same first-seen rule.
                if( suiteItemIndex > 0 && !scenarioListValues.contains(suiteScenarioName)){
                    scenarioListValues.add(suiteScenarioName);
                    if ("PASSED".equalsIgnoreCase(executionInstance.getScenarioStatus())) {
                        pass++;
                        countTotal++;

                    } else if ("FAILED".equalsIgnoreCase(executionInstance.getScenarioStatus())) {
                        fail++;
                        countTotal++;
                    } else if ("PARTIALLYSKIPPED".equalsIgnoreCase(executionInstance.getScenarioStatus())) {
                        skip++;
                        countTotal++;
                    }
                }
                // The first instance always starts the list of seen scenarios, whatever its
                // status.
                if(suiteItemIndex == 0) {
                    scenarioListValues.add(suiteScenarioName);
                    if ("PASSED".equalsIgnoreCase(executionInstance.getScenarioStatus())) {
                        pass++;
                        countTotal++;

                    } else if ("FAILED".equalsIgnoreCase(executionInstance.getScenarioStatus())) {
                        fail++;
                        countTotal++;
                    } else if ("PARTIALLYSKIPPED".equalsIgnoreCase(executionInstance.getScenarioStatus())) {
                        skip++;
                        countTotal++;
                    }
                }
                suiteItemIndex++;
            }

            // Stops at the first step result, in instance order, whose state is one of the three
            // termination states, and remembers its test case and scenario. SUITE TERMINATED also
            // sets the suite colour flag. TC TERMINATED records only the test case id, so no
            // scenario gets marked. LOOP TERMINATED matches none of these and the search goes on.
            loop1:
            for (ExecutionInstance executionInstance : suiteRelatedItems) {

                // Only instances whose execution id equals the suite name, ignoring case, are
                // searched; the same filter is repeated in each later pass.
                if (suiteName.equalsIgnoreCase(executionInstance.getExecution().getId())) {
                    // A new service per instance; step results are fetched here and fetched again
                    // in the test case pass below.
                    TestStepResultsService testStepInstanceNewServiceobj = new TestStepResultsService();
                    long testCaseId = executionInstance.getId();
                    String scenarioId = executionInstance.getScenario().getScenarioId();
                    List<TestStepResults> testStepInstanceNewData = testStepInstanceNewServiceobj
                            .findErrorCodesByExecInstanceId(testCaseId);

                    for (TestStepResults status : testStepInstanceNewData) {

                        if ("SUITE TERMINATED".equalsIgnoreCase(status.getState())) {
                            colorForSuiteTerminated = true;
                            testCaseIdLeadsToSuiteTerminated = testCaseId;
                            scenarioIdLeadsToSuiteTerminated = scenarioId;
                            break loop1;
                        } else if ("SCN TERMINATED".equalsIgnoreCase(status.getState())) {
                            testCaseIdLeadsToSuiteTerminated = testCaseId;
                            scenarioIdLeadsToSuiteTerminated = scenarioId;
                            break loop1;
                        } else if ("TC TERMINATED".equalsIgnoreCase(status.getState())) {
                            testCaseIdLeadsToSuiteTerminated = testCaseId;
                            break loop1;
                        }
                    }
                }
            }

            // Percentages stay 0 when no scenario had a counted status, which avoids dividing by
            // zero.
            double passPercantage = 0;
            double failPercentage = 0;
            double skipPercentage = 0;

            if (countTotal > 0) {
                // Values are truncated by the int casts below, so 1 passed of 3 gives 33 and the
                // three figures may sum to less than 100.
                passPercantage = (pass / (double) countTotal) * 100;
                failPercentage = (fail / (double) countTotal) * 100;
                skipPercentage = (skip / (double) countTotal) * 100;
            }

            json1.put("name", suiteName);
            json1.put("PASSED", (int) passPercantage);
            json1.put("FAILED", (int) failPercentage);
            json1.put("SKIPPED", (int) skipPercentage);
            // True only when the first terminating step found was SUITE TERMINATED.
            json1.put("colorForSuiteTerminated", colorForSuiteTerminated);

            // Scenario level
            String scenarioId = new String();
            // scenarioId, declared above, holds the scenario that most recently opened a counter
            // set. Repeat instances add to that key, so counts land on the right scenario only
            // when the instances of one scenario arrive one after another.
            int scenarioIndex = 0;
            // Per-scenario counters of test case status under the keys PASSED, FAILED, SKIPPED and
            // COUNT, in first-seen order.
            Map<String, Map<String, Integer>> scenarioItems = new LinkedHashMap<String, Map<String, Integer>>();
            List<String> scenarioNames = new LinkedList<String>();
            for (ExecutionInstance executionInstance : suiteRelatedItems) {

                if (suiteName.equalsIgnoreCase(executionInstance.getExecution().getId())) {
                    // A repeat scenario adds one to COUNT whatever its test case status, while a
                    // first instance adds to COUNT only for PASSED, FAILED or SKIPPED. For
                    // example, A PASSED, A FAILED, then A with another status gives PASSED 1,
                    // FAILED 1, SKIPPED 0 and COUNT 3.
                    if (scenarioIndex > 0 && scenarioNames.contains(executionInstance.getScenario().getScenarioId())) {
                        Map<String, Integer> oldMapValues = scenarioItems.get(scenarioId);
                        if ("PASSED".equalsIgnoreCase(executionInstance.getTestcaseStatus())) {
                            oldMapValues.put("PASSED", oldMapValues.get("PASSED") + 1);

                        } else if ("FAILED".equalsIgnoreCase(executionInstance.getTestcaseStatus())) {
                            oldMapValues.put("FAILED", oldMapValues.get("FAILED") + 1);
                        } else if ("SKIPPED".equalsIgnoreCase(executionInstance.getTestcaseStatus())) {
                            oldMapValues.put("SKIPPED", oldMapValues.get("SKIPPED") + 1);
                        }
                            oldMapValues.put("COUNT", oldMapValues.get("COUNT") + 1);
                            scenarioItems.put(scenarioId, oldMapValues);
                    } else {
                        // First instance of a scenario: opens a fresh counter set and makes this
                        // scenario the current one for the repeats that follow.
                        int passScenario = 0;
                        int failScenario = 0;
                        int skipScenario = 0;
                        int count = 0;
                        Map<String, Integer> caseStatus = new LinkedHashMap<>();
                        scenarioId = executionInstance.getScenario().getScenarioId();
                        scenarioNames.add(scenarioId);
                        if ("PASSED".equalsIgnoreCase(executionInstance.getTestcaseStatus())) {
                            passScenario++;
                            count++;
                        } else if ("FAILED".equalsIgnoreCase(executionInstance.getTestcaseStatus())) {
                            failScenario++;
                            count++;
                        } else if ("SKIPPED".equalsIgnoreCase(executionInstance.getTestcaseStatus())) {
                            skipScenario++;
                            count++;
                        }
                        caseStatus.put("PASSED", passScenario);
                        caseStatus.put("FAILED", failScenario);
                        caseStatus.put("SKIPPED", skipScenario);
                        caseStatus.put("COUNT", count);
                        scenarioItems.put(scenarioId, caseStatus);
                    }
                    scenarioIndex++;
                }
            }
            // Builds one scenario node per distinct scenario id, in first-seen order, from the
            // counters above; the two branches below do the same work for the first and for later
            // new scenarios.
            JSONObject scenarioStatusPercentage = null;
            JSONObject OverAllObject = new JSONObject();
            String scenarioNameValue = new String();
            List<String> scenarioArray = new LinkedList<>();
            int scenarioStatusIndex = 0;

            for(ExecutionInstance executionInstance : suiteRelatedItems){
                if (suiteName.equalsIgnoreCase(executionInstance.getExecution().getId())) {

                    scenarioStatusPercentage = new JSONObject();
                    scenarioNameValue = executionInstance.getScenario().getScenarioId();

                    // Every scenario id passing the suite filter got a counter entry in the
                    // previous pass, so this lookup always finds one.
                    Map<String, Integer> calculateScanrioValues = scenarioItems.get(scenarioNameValue);
                    // Later instances produce a node only for a scenario id not yet handled;
                    // repeats are skipped.
                    if (scenarioStatusIndex != 0 && !scenarioArray.contains(scenarioNameValue)){
                        scenarioArray.add(scenarioNameValue);
                        // Percentages are test case counts over COUNT; PASSED 1, FAILED 1 and
                        // COUNT 3 give 33, 33 and 0. A COUNT of 0 gives NaN, which the int casts
                        // turn into 0.
                        double passPercenatge = (calculateScanrioValues.get("PASSED") / (double)calculateScanrioValues.get("COUNT")) * 100;
                        double failPercenatge = (calculateScanrioValues.get("FAILED") / (double)calculateScanrioValues.get("COUNT")) * 100;
                        double skipPercenatge = (calculateScanrioValues.get("SKIPPED") / (double)calculateScanrioValues.get("COUNT")) * 100;

                        // Flags with 1 the scenario that held the first SCN TERMINATED or SUITE
                        // TERMINATED step, and every other scenario with 0.
                        if(scenarioIdLeadsToSuiteTerminated.equalsIgnoreCase(scenarioNameValue)){
                            colorLeadsToScenarioTerminated = 1;
                            scenarioStatusPercentage.put("colorLeadsToScenarioTerminated", colorLeadsToScenarioTerminated);
                        }else {
                            colorLeadsToScenarioTerminated = 0;
                            scenarioStatusPercentage.put("colorLeadsToScenarioTerminated", colorLeadsToScenarioTerminated);
                        }
                        scenarioStatusPercentage.put("PASSED", (int)passPercenatge);
                        scenarioStatusPercentage.put("FAILED", (int)failPercenatge);
                        scenarioStatusPercentage.put("SKIPPED", (int)skipPercenatge);
                        scenarioStatusPercentage.put("name", scenarioNameValue);

                        // Keyed by scenario id; the test case nodes are attached to these objects
                        // by that id further down.
                        OverAllObject.put(scenarioNameValue, scenarioStatusPercentage);
                    }

                    // The first matching instance always opens the first scenario node.
                    if (scenarioStatusIndex == 0){
                        scenarioArray.add(scenarioNameValue);
                        double passPercenatge = (calculateScanrioValues.get("PASSED") / (double)calculateScanrioValues.get("COUNT")) * 100;
                        double failPercenatge = (calculateScanrioValues.get("FAILED") / (double)calculateScanrioValues.get("COUNT")) * 100;
                        double skipPercenatge = (calculateScanrioValues.get("SKIPPED") / (double)calculateScanrioValues.get("COUNT")) * 100;

                        if(scenarioIdLeadsToSuiteTerminated.equalsIgnoreCase(scenarioNameValue)){
                            scenarioStatusPercentage.put("colorLeadsToScenarioTerminated", 1);
                        }else {
                            scenarioStatusPercentage.put("colorLeadsToScenarioTerminated", 0);
                        }
                        scenarioStatusPercentage.put("PASSED", (int)passPercenatge);
                        scenarioStatusPercentage.put("FAILED", (int)failPercenatge);
                        scenarioStatusPercentage.put("SKIPPED", (int)skipPercenatge);
                        scenarioStatusPercentage.put("name", scenarioNameValue);

                        OverAllObject.put(scenarioNameValue, scenarioStatusPercentage);
                    }
                    scenarioStatusIndex++;
                }

            }
            // Display name for each test case node, reassigned for every instance.
            String testCaseValue;

            // Test case level, keyed by "testCaseId|scenarioId"
            Map<String, Object> overAllsteps = new LinkedHashMap<String, Object>();

            // Builds one test case node per matching instance from its step results: percentages
            // of passed, failed and skipped steps, plus child slices per error code.
            for (ExecutionInstance executionInstance : suiteRelatedItems) {

                if (suiteName.equalsIgnoreCase(executionInstance.getExecution().getId())) {
                    int passStep = 0;
                    int failStep = 0;
                    int skipStep = 0;
                    int doneI = 0;
                    int doneW = 0;
                    int countTotalStepValues = 0;
                    int sumOfValues = 0;

                    double passPercentageStep = 0;
                    double failPercentageStep = 0;
                    double skipPercentageStep = 0;

                    // Database id of this execution instance. It keys the step result lookup, the
                    // terminating-step comparison and the map key, while testCaseValue is only the
                    // display name.
                    long testCaseId = executionInstance.getId();
                    testCaseValue = executionInstance.getTestcase().getId();

                    TestStepResultsService testStepInstanceNewServiceobj = new TestStepResultsService();
                    JSONArray errorStatusArray;
                    JSONObject mapForTestStepStatus = new JSONObject();

                    List<TestStepResults> testStepInstanceNewData = testStepInstanceNewServiceobj.findErrorCodesByExecInstanceId(testCaseId);

                    errorStatusArray = new JSONArray();

                    // Error tallies for this test case alone, rebuilt for every instance.
                    Map<String, Integer> errorMapValues = new LinkedHashMap<String, Integer>();
                    for (TestStepResults status : testStepInstanceNewData) {

                        // Classifies each step as PASSED, as failed (FAILED or any state
                        // containing TERMINATED except LOOP TERMINATED), as SKIPPED, DONE (I) or
                        // DONE (W). The TERMINATED test is a case-sensitive contains, while the
                        // others ignore case. A state matching none of them, such as LOOP
                        // TERMINATED, adds to no counter.
                        if ("PASSED".equalsIgnoreCase(status.getState())) {
                            passStep++;
                        } else if ("FAILED".equalsIgnoreCase(status.getState()) || (status.getState().contains("TERMINATED")) && !"LOOP TERMINATED".equalsIgnoreCase(status.getState())) {
                            failStep++;
                        } else if ("SKIPPED".equalsIgnoreCase(status.getState())) {
                            skipStep++;
                        } else if ("DONE (I)".equalsIgnoreCase(status.getState())) {
                            doneI++;
                        } else if ("DONE (W)".equalsIgnoreCase(status.getState())) {
                            doneW++;
                        }

                        // Only steps with a non-null error code feed the per-test-case error
                        // slices.
                        if (null != status.getErrorCode()) {

                            // Terminating and skipped steps are tallied under the SKIPPED key
                            // whatever their code, and stay out of the suite-wide tally.
                            if ((status.getState().contains("TERMINATED") && !"LOOP TERMINATED".equalsIgnoreCase(status.getState())) || "SKIPPED".equalsIgnoreCase(status.getState())) {

                                if (errorMapValues.containsKey("SKIPPED")) {
                                    errorMapValues.put("SKIPPED", errorMapValues.get("SKIPPED") + 1);
                                } else {
                                    errorMapValues.put("SKIPPED", 1);
                                }

                            }

                            // Failed steps with a non-empty code are tallied under that code, both
                            // for this test case and across all suites. So are DONE (W) steps when
                            // the property says FAILED.
                            if (("FAILED".equalsIgnoreCase(status.getState()) || ("DONE (W)".equalsIgnoreCase(status.getState()) && "fail".equalsIgnoreCase(doneWCountedAs)))
                                    && !status.getErrorCode().isEmpty()) {

                                if (errorMapValues.containsKey(status.getErrorCode())) {
                                    errorMapValues.put(status.getErrorCode(), errorMapValues.get(status.getErrorCode()) + 1);
                                } else {
                                    errorMapValues.put(status.getErrorCode(), 1);
                                }

                                if (overAllErrorCodes.containsKey(status.getErrorCode())) {
                                    totalNoOfErrors++;
                                    overAllErrorCodes.put(status.getErrorCode(), overAllErrorCodes.get(status.getErrorCode()) + 1);
                                } else {
                                    totalNoOfErrors++;
                                    overAllErrorCodes.put(status.getErrorCode(), 1);
                                }

                            } else {
                                // A failed, terminating or skipped step with an empty code goes
                                // under UnknownFailedCode, so a skipped or terminating step with
                                // an empty code is counted twice, once as SKIPPED above and once
                                // here.
                                if ("FAILED".equalsIgnoreCase(status.getState()) || (status.getState().contains("TERMINATED") && !"LOOP TERMINATED".equalsIgnoreCase(status.getState())) || "SKIPPED".equalsIgnoreCase(status.getState())) {
                                    if (status.getErrorCode().isEmpty()) {

                                        if (errorMapValues.containsKey("UnknownFailedCode")) {
                                            errorMapValues.put("UnknownFailedCode", errorMapValues.get("UnknownFailedCode") + 1);
                                        } else {
                                            errorMapValues.put("UnknownFailedCode", 1);
                                        }

                                    }
                                }
                            }

                        }

                    }

                    // Denominator for every slice: passed steps plus all error-map counts. With 3
                    // passed steps and code E1 seen once, the sum is 4, so E1 shows COUNTPASSED 25
                    // and COUNTFAILED 75.
                    sumOfValues = passStep;
                    for (Integer num : errorMapValues.values()) {
                        sumOfValues += num;
                    }

                    JSONObject errorCodeStatus = new JSONObject();
                    // One slice per error-map key, in the order keys were first tallied.
                    // COUNTPASSED holds the key's share of the sum and COUNTFAILED the rest, each
                    // truncated. The sum is at least the slice's count, so it is never zero here.
                    for (Map.Entry<String, Integer> obj : errorMapValues.entrySet()) {
                        String key = obj.getKey();

                        int value = obj.getValue();
                        errorCodeStatus = new JSONObject();
                        errorCodeStatus.put("count", value);
                        errorCodeStatus.put("name", key);

                        double passCountPercent = (value / (double) sumOfValues) * 100;
                        double failCountPercent = 100 - passCountPercent;
                        errorCodeStatus.put("COUNTPASSED", (int) passCountPercent);
                        errorCodeStatus.put("COUNTFAILED", (int) failCountPercent);
                        errorCodeStatus.put("size", 100);
                        errorStatusArray.put(errorCodeStatus);
                    }

                    //done(I)'s and done(W)'s
                    if (passStep == 0 && failStep == 0 && skipStep == 0 && doneI > 0 && doneW == 0) {
                        // The three blocks here cover test cases whose only classified steps were
                        // DONE ones. Only DONE (I), or both kinds, count as a full pass. Only DONE
                        // (W) gives a single UnknownFailedCode slice and a full fail. The
                        // conditions exclude each other, so at most one applies.
                        errorCodeStatus = new JSONObject();
                        errorCodeStatus.put("name", "PASSED");
                        errorCodeStatus.put("COUNTPASSED", 100);
                        errorCodeStatus.put("COUNTFAILED", 0);
                        errorCodeStatus.put("count", 1);
                        errorCodeStatus.put("size", 100);
                        errorStatusArray.put(errorCodeStatus);
                        passPercentageStep = 100;
                    }
                    if (passStep == 0 && failStep == 0 && skipStep == 0 && doneW > 0 && doneI > 0) {
                        errorCodeStatus = new JSONObject();
                        errorCodeStatus.put("name", "PASSED");
                        errorCodeStatus.put("COUNTPASSED", 100);
                        errorCodeStatus.put("COUNTFAILED", 0);
                        errorCodeStatus.put("count", 1);
                        errorCodeStatus.put("size", 100);
                        errorStatusArray.put(errorCodeStatus);
                        passPercentageStep = 100;
                    }
                    if (passStep == 0 && failStep == 0 && skipStep == 0 && doneI == 0 && doneW > 0) {
                        errorCodeStatus = new JSONObject();
                        errorCodeStatus.put("name", "UnknownFailedCode");
                        errorCodeStatus.put("count", 1);
                        errorCodeStatus.put("COUNTPASSED", 100);
                        errorCodeStatus.put("COUNTFAILED", 0);
                        errorCodeStatus.put("size", 100);
                        errorStatusArray.put(errorCodeStatus);
                        failPercentageStep = 100;
                    }

                    //plain passed and failed with0 errorCode values
                    if (passStep == 0 && failStep == 0 && skipStep == 0 && doneI == 0 && doneW == 0) {
                        // With no classified steps at all, the error map is empty. A single
                        // zero-count slice is named and sized from the instance's own status:
                        // PASS, FAIL, or SKIPPED/UNDEFINED. Any other status leaves the slice
                        // unnamed and all three percentages at 0.
                        errorCodeStatus = new JSONObject();
                        errorCodeStatus.put("count", 0);
                        errorCodeStatus.put("size", 100);
                        errorStatusArray.put(errorCodeStatus);
                        if ("PASS".equalsIgnoreCase(executionInstance.getStatus())) {
                            errorCodeStatus.put("COUNTPASSED", 100);
                            errorCodeStatus.put("COUNTFAILED", 0);
                            errorCodeStatus.put("name", "PASSED");
                            passPercentageStep = 100;
                        } else if ("FAIL".equalsIgnoreCase(executionInstance.getStatus())) {
                            errorCodeStatus.put("name", "FAILED");
                            errorCodeStatus.put("COUNTPASSED", 0);
                            errorCodeStatus.put("COUNTFAILED", 100);
                            failPercentageStep = 100;
                        } else if ("SKIPPED".equalsIgnoreCase(executionInstance.getStatus()) || "UNDEFINED".equalsIgnoreCase(executionInstance.getStatus())) {
                            errorCodeStatus.put("name", "SKIPPED");
                            skipPercentageStep = 100;
                        }
                    } else if (passStep > 0) {
                        // Test cases with passed steps get a PASSED slice after their error
                        // slices; passStep is positive, so the sum guard always holds. With 3
                        // passed and E1 once, the slice shows COUNTPASSED 75 and COUNTFAILED 25.
                        errorCodeStatus = new JSONObject();
                        errorCodeStatus.put("name", "PASSED");

                        double passCountPercent = 0;
                        if (sumOfValues > 0) {
                            passCountPercent = (passStep / (double) sumOfValues) * 100;
                        }
                        double failCountPercent = 100 - passCountPercent;
                        errorCodeStatus.put("COUNTPASSED", (int) passCountPercent);
                        errorCodeStatus.put("COUNTFAILED", (int) failCountPercent);
                        errorCodeStatus.put("count", passStep);
                        errorCodeStatus.put("size", 100);
                        errorStatusArray.put(errorCodeStatus);
                    }

                    // Node percentages use only passed, failed and skipped steps and ignore DONE
                    // steps and error codes. Each is computed only when its counter is positive,
                    // so the divisor is never zero. The 100 set by the branches above is never
                    // overwritten, since those branches need all three counters at 0. With 3
                    // passed and 1 failed the node shows 75, 25 and 0.
                    countTotalStepValues = passStep + failStep + skipStep;
                    if (passStep > 0) {
                        passPercentageStep = (double) passStep / (double) countTotalStepValues * 100;
                    }
                    if (failStep > 0) {
                        failPercentageStep = (double) failStep / (double) countTotalStepValues * 100;
                    }
                    if (skipStep > 0) {
                        skipPercentageStep = (double) skipStep / (double) countTotalStepValues * 100;
                    }

                    // Marks with 1 the instance that held the first terminating step; every other
                    // instance gets 0.
                    if(testCaseIdLeadsToSuiteTerminated == testCaseId ){
                        colorLeadsToTestCaseTerminated = 1;
                        mapForTestStepStatus.put("colorLeadsToTestCaseTerminated", colorLeadsToTestCaseTerminated);
                    }else {
                        colorLeadsToTestCaseTerminated = 0;
                        mapForTestStepStatus.put("colorLeadsToTestCaseTerminated", colorLeadsToTestCaseTerminated);
                    }
                    mapForTestStepStatus.put("PASSED", (int) passPercentageStep);
                    mapForTestStepStatus.put("FAILED", (int) failPercentageStep);
                    mapForTestStepStatus.put("SKIPPED", (int) skipPercentageStep);
                    mapForTestStepStatus.put("name", testCaseValue);
                    mapForTestStepStatus.put("children", errorStatusArray);

                    // The value is the finished test case node, ready to be attached to its
                    // scenario below.
                    overAllsteps.put(String.valueOf(testCaseId) +"|"+ executionInstance.getScenario().getScenarioId(), mapForTestStepStatus);
                }

            }
            // Attaches test case nodes to scenario nodes. For each scenario key, every entry whose
            // scenario part equals that key, ignoring case, is appended to the scenario's children
            // array, which append creates on first use.
            JSONArray finalObject = new JSONArray();
            Iterator<?> keys = OverAllObject.keys();
            JSONObject appendObjectScenarioValues = new JSONObject();
            while( keys.hasNext() ) {
                String key = (String)keys.next();
                appendObjectScenarioValues = (JSONObject) OverAllObject.get(key);

                for (Map.Entry<String,Object> entry : overAllsteps.entrySet()){
                    // Splits on the literal pipe; index 1 is the text after the first pipe, since
                    // the numeric test case id before it holds none.
                    String[] scnearioNameWithId = entry.getKey().split("[|]");
                    String scenarioNameHere = scnearioNameWithId[1];
                    if ( key.equalsIgnoreCase(scenarioNameHere)){
                        appendObjectScenarioValues.append("children", entry.getValue());
                    }
                }

                // A scenario with no matching test case is still added, without a children key.
                finalObject.put(appendObjectScenarioValues);
            }

            // Suite node children are the scenario nodes, each carrying its test case nodes.
            json1.put("children", finalObject);
            ja.put(json1);
        }
        // Orders the suite-wide error codes by count, highest first; the stream sort is stable, so
        // codes with equal counts keep the order in which they were first tallied.
        Map<String, Integer> sortedErrors = new LinkedHashMap<>();
        overAllErrorCodes.entrySet()
                .stream()
                .sorted(Map.Entry.<String, Integer>comparingByValue(Comparator.reverseOrder()))
                .forEachOrdered(x -> sortedErrors.put(x.getKey(), x.getValue()));

        JSONArray jsOverallJsonError = new JSONArray();
        try {
            for (Map.Entry<String, Integer> entry : sortedErrors.entrySet()) {

                // Each row gets a freshly created generator and a random colour, so colours change
                // from run to run. If SHA1PRNG is unavailable, the exception is dropped at the
                // first row and the errors array stays empty.
                SecureRandom sr = SecureRandom.getInstance("SHA1PRNG");
                float red = sr.nextFloat();
                float green = sr.nextFloat();
                float blue = sr.nextFloat();
                Color randomColor = new Color(red, green, blue);

                // Row layout: code, count, colour, rounded share of all errors, the same colour
                // again, then the total. Counts 3 and 1 give shares 75 and 25.
                JSONArray arrayErrors = new JSONArray();
                arrayErrors.put(entry.getKey());
                arrayErrors.put(entry.getValue());
                arrayErrors.put(randomColor);
                // totalNoOfErrors equals the sum of all counts, so it is positive whenever a row
                // exists, and the share is always added.
                if (totalNoOfErrors > 0) {
                    arrayErrors.put((int) Math.round(((double) entry.getValue() / totalNoOfErrors) * 100));
                }
                arrayErrors.put(randomColor);
                arrayErrors.put(totalNoOfErrors);
                jsOverallJsonError.put(arrayErrors);
            }
        } catch (NoSuchAlgorithmException e) {
        }
        // Root node pairs the suite tree with the ranked errors.
        jOverall.put("name", "Suites");
        jOverall.put("children", ja);
        jOverall.put("errors", jsOverallJsonError);

        return jOverall;
    }

    /**
     * Builds the "BDD SUITES" tree: one node per distinct feature and suite name pair, holding
     * scenario nodes, step definition nodes and error code slices. It also adds an errors array
     * ranking codes across all pairs. An empty input list returns an empty JSONObject with no
     * name, children or errors keys.
     */
    public static JSONObject buildBddSummary(List<BDDDefExecutionInstance> myBDDList1) throws JSONException {

        // Same switch as in buildSuiteSummary: only FAILED, ignoring case, makes DONE (W) steps
        // with a code count as errors.
        String doneWCountedAs = "pass";
        if ("FAILED".equalsIgnoreCase(PropertiesCache.get("donefail.counted.as"))) {
            doneWCountedAs = "fail";
        }
        JSONObject suiteObj = new JSONObject();
        // Pairs already built, stored as "featureId|suiteName". An instance whose pair is listed
        // is skipped, since the lookup below already fetches every scenario of that pair.
        List<String> features = new ArrayList<String>();
        int count = 0;
        String featureId = null;
        String suiteId = null;
        int totalNoOfErrorsBdd = 0;
        Map<String, Integer> overAllErrorCodesBdd = new LinkedHashMap<String, Integer>();
        if (!myBDDList1.isEmpty()) {
            JSONArray suiteArrayObj = new JSONArray();
            for (BDDDefExecutionInstance instance1 : myBDDList1) {

                // The first instance always starts a pair; count only marks that the first one has
                // been handled.
                if (count == 0) {
                    featureId = instance1.getFeatureId();
                    suiteId = instance1.getSuiteName();
                    features.add(featureId + "|" + suiteId);
                    count++;
                } else {

                    if (features.contains(instance1.getFeatureId() + "|" + instance1.getSuiteName())) {
                        continue;
                    } else {
                        featureId = instance1.getFeatureId();
                        suiteId = instance1.getSuiteName();
                        features.add(featureId + "|" + suiteId);
                        features.add(featureId);
                    }
                }
                // A JSON error while building one pair is logged and that pair is left out; the
                // loop goes on with the next instance.
                try {
                    JSONObject obj = new JSONObject();
                    BddStepDefExecutionService objBDDDefExecutionInstanceService = new BddStepDefExecutionService();
                    // All scenario executions of this feature and suite; their number is the
                    // denominator for the feature percentages.
                    List<BDDDefExecutionInstance> objListOfBDDDefExecutionInstance = objBDDDefExecutionInstanceService.findByFeatureIdAndSuiteName(instance1.getFeatureId(), instance1.getSuiteName());
                    JSONArray objScenarioLevel = new JSONArray();
                    BddScenarioStepDefService objBDDScenarioStepDefService = new BddScenarioStepDefService();
                    int totalScenario = objListOfBDDDefExecutionInstance.size();
                    int scenarioFail = 0;
                    int scenarioPass = 0;
                    int scenarioSkip = 0;
                    for (BDDDefExecutionInstance objBDDDefExecutionInstance : objListOfBDDDefExecutionInstance) {
                        JSONObject individualJsonForScenarioId = new JSONObject();

                        // Step definitions of this scenario, looked up by the scenario execution's
                        // id.
                        List<BDDScenarioStepDef> objListofBDDScenarioStepDef = objBDDScenarioStepDefService.findByScenarioId(objBDDDefExecutionInstance.getId());
                        int pass = 0;
                        int fail = 0;
                        int skip = 0;
                        // Every step definition counts toward total, including those whose status
                        // is null or unrecognised, so such steps lower all three scenario
                        // percentages.
                        int total = objListofBDDScenarioStepDef.size();
                        JSONArray casesValues = new JSONArray();

                        // Each step definition is scored by its own status and also gets a node
                        // built from its recorded step results.
                        for (BDDScenarioStepDef status : objListofBDDScenarioStepDef) {

                            if (null != status.getStatus()) {
                                if ("PASS".equalsIgnoreCase(status.getStatus())) {
                                    pass++;
                                } else if ("FAIL".equalsIgnoreCase(status.getStatus())) {
                                    fail++;
                                } else if ("SKIPPED".equalsIgnoreCase(status.getStatus()) || "UNDEFINED".equalsIgnoreCase(status.getStatus())) {
                                    skip++;
                                }
                            }
                            JSONObject testCaseObj = new JSONObject();

                            // test step results recorded for this BDD step
                            TestStepResultsService objTestStepInstanceNewService = new TestStepResultsService();
                            // Step results are looked up by the step definition's id, converted to
                            // Long.
                            List<TestStepResults> objTestStepInstanceNew = objTestStepInstanceNewService.findErrorCodesByExecInstanceId(Long.valueOf(status.getId()));
                            int passStep = 0;
                            int failStep = 0;
                            int skipStep = 0;
                            int doneI = 0;
                            int doneW = 0;
                            int countTotalStepValues = 0;

                            double passPercentageStep = 0;
                            double failPercentageStep = 0;
                            double skipPercentageStep = 0;
                            JSONArray errorStatusArray = new JSONArray();

                            // Error tallies for this step definition alone, rebuilt for each one.
                            Map<String, Integer> errorMapValues = new LinkedHashMap<String, Integer>();
                            // Same step classification as in buildSuiteSummary: PASSED, then
                            // FAILED or a TERMINATED state other than LOOP TERMINATED, then
                            // SKIPPED, DONE (I) and DONE (W).
                            for (TestStepResults testStepResults : objTestStepInstanceNew) {
                                if ("PASSED".equalsIgnoreCase(testStepResults.getState())) {
                                    passStep++;
                                } else if ("FAILED".equalsIgnoreCase(testStepResults.getState()) || (testStepResults.getState().contains("TERMINATED")) && !"LOOP TERMINATED".equalsIgnoreCase(testStepResults.getState())) {
                                    failStep++;
                                } else if ("SKIPPED".equalsIgnoreCase(testStepResults.getState())) {
                                    skipStep++;
                                } else if ("DONE (I)".equalsIgnoreCase(testStepResults.getState())) {
                                    doneI++;
                                } else if ("DONE (W)".equalsIgnoreCase(testStepResults.getState())) {
                                    doneW++;
                                }

                                if (null != testStepResults.getErrorCode()) {

                                    // Unlike the suite report, terminating and skipped steps with
                                    // a non-empty code are tallied under that code rather than
                                    // under a SKIPPED key. The tally covers this step and all BDD
                                    // pairs.
                                    if (("FAILED".equalsIgnoreCase(testStepResults.getState()) || ("DONE (W)".equalsIgnoreCase(testStepResults.getState()) && "fail".equalsIgnoreCase(doneWCountedAs))
                                            || (testStepResults.getState().contains("TERMINATED") && !"LOOP TERMINATED".equalsIgnoreCase(testStepResults.getState()))
                                            || "SKIPPED".equalsIgnoreCase(testStepResults.getState()))
                                            && !testStepResults.getErrorCode().isEmpty()) {

                                        if (errorMapValues.containsKey(testStepResults.getErrorCode())) {
                                            errorMapValues.put(testStepResults.getErrorCode(), errorMapValues.get(testStepResults.getErrorCode()) + 1);
                                        } else {
                                            errorMapValues.put(testStepResults.getErrorCode(), 1);
                                        }

                                        if (overAllErrorCodesBdd.containsKey(testStepResults.getErrorCode())) {
                                            totalNoOfErrorsBdd++;
                                            overAllErrorCodesBdd.put(testStepResults.getErrorCode(), overAllErrorCodesBdd.get(testStepResults.getErrorCode()) + 1);
                                        } else {
                                            totalNoOfErrorsBdd++;
                                            overAllErrorCodesBdd.put(testStepResults.getErrorCode(), 1);
                                        }

                                    } else {
                                        // Failed, terminating or skipped steps with an empty code
                                        // go under UnknownFailedCode; a DONE (W) step with an
                                        // empty code is not tallied at all.
                                        if ("FAILED".equalsIgnoreCase(testStepResults.getState()) || (testStepResults.getState().contains("TERMINATED") && !"LOOP TERMINATED".equalsIgnoreCase(testStepResults.getState())) || "SKIPPED".equalsIgnoreCase(testStepResults.getState())) {

                                            if (testStepResults.getErrorCode().isEmpty()) {
                                                if (errorMapValues.containsKey("UnknownFailedCode")) {
                                                    errorMapValues.put("UnknownFailedCode", errorMapValues.get("UnknownFailedCode") + 1);
                                                } else {
                                                    errorMapValues.put("UnknownFailedCode", 1);
                                                }
                                            }

                                        }
                                    }
                                }
                            }

                            JSONObject errorCodeStatus = new JSONObject();

                            // Slice denominator: passed steps plus all error counts. Two passed
                            // steps and one code seen twice give 4, so each slice shows 50 and 50.
                            int sumOfValues = passStep;
                            for (Integer num : errorMapValues.values()) {
                                sumOfValues += num;
                            }

                            // One slice per tallied key, in first-tallied order; each key's count
                            // is at least 1, so the sum is never zero here.
                            for (Map.Entry<String, Integer> objMapItems : errorMapValues.entrySet()) {
                                String key = objMapItems.getKey();

                                int value = objMapItems.getValue();
                                errorCodeStatus = new JSONObject();
                                errorCodeStatus.put("count", value);
                                errorCodeStatus.put("name", key);
                                double passCountPercent = (value / (double) sumOfValues) * 100;
                                double failCountPercent = 100 - passCountPercent;
                                errorCodeStatus.put("COUNTPASSED", (int) passCountPercent);
                                errorCodeStatus.put("COUNTFAILED", (int) failCountPercent);
                                errorCodeStatus.put("size", 100);
                                errorStatusArray.put(errorCodeStatus);
                            }

                            //done(I)'s and done(W)'s
                            if (passStep == 0 && failStep == 0 && skipStep == 0 && doneI > 0 && doneW == 0) {
                                // Only DONE (I) steps, or both DONE kinds in the next block, mark
                                // the step node as a full pass.
                                errorCodeStatus = new JSONObject();
                                errorCodeStatus.put("name", "PASSED");
                                errorCodeStatus.put("COUNTPASSED", 100);
                                errorCodeStatus.put("COUNTFAILED", 0);
                                errorCodeStatus.put("count", 1);
                                errorCodeStatus.put("size", 100);
                                errorStatusArray.put(errorCodeStatus);
                                passPercentageStep = 100;
                            }
                            if (passStep == 0 && failStep == 0 && skipStep == 0 && doneW > 0 && doneI > 0) {
                                errorCodeStatus = new JSONObject();
                                errorCodeStatus.put("name", "PASSED");
                                errorCodeStatus.put("count", 1);
                                errorCodeStatus.put("COUNTPASSED", 100);
                                errorCodeStatus.put("COUNTFAILED", 0);
                                errorCodeStatus.put("size", 100);
                                errorStatusArray.put(errorCodeStatus);
                                passPercentageStep = 100;
                            }
                            // Only DONE (W) steps: a single UnknownFailedCode slice shown as fully
                            // failed, and the node's FAILED set to 100.
                            if (passStep == 0 && failStep == 0 && skipStep == 0 && doneI == 0 && doneW > 0) {
                                errorCodeStatus = new JSONObject();
                                errorCodeStatus.put("name", "UnknownFailedCode");
                                errorCodeStatus.put("count", 1);
                                errorCodeStatus.put("COUNTPASSED", 0);
                                errorCodeStatus.put("COUNTFAILED", 100);
                                errorCodeStatus.put("size", 100);
                                errorStatusArray.put(errorCodeStatus);
                                failPercentageStep = 100;
                            }
                            //plain passed and failed with0 errorCode values
                            if (passStep == 0 && failStep == 0 && skipStep == 0 && doneI == 0 && doneW == 0) {
                                // No classified steps: a zero-count slice named from the step
                                // definition's status. A null or unrecognised status leaves it
                                // unnamed and all percentages at 0.
                                errorCodeStatus = new JSONObject();
                                errorCodeStatus.put("count", 0);
                                errorCodeStatus.put("size", 100);
                                errorStatusArray.put(errorCodeStatus);
                                if ("PASS".equalsIgnoreCase(status.getStatus())) {
                                    errorCodeStatus.put("COUNTPASSED", 100);
                                    errorCodeStatus.put("COUNTFAILED", 0);
                                    errorCodeStatus.put("name", "PASSED");
                                    passPercentageStep = 100;
                                } else if ("FAIL".equalsIgnoreCase(status.getStatus())) {
                                    errorCodeStatus.put("name", "FAILED");
                                    errorCodeStatus.put("COUNTPASSED", 0);
                                    errorCodeStatus.put("COUNTFAILED", 100);
                                    failPercentageStep = 100;
                                } else if ("SKIPPED".equalsIgnoreCase(status.getStatus()) || "UNDEFINED".equalsIgnoreCase(status.getStatus())) {
                                    errorCodeStatus.put("name", "SKIPPED");
                                    skipPercentageStep = 100;
                                }

                            } else if (passStep > 0) {
                                // Step definitions with passed steps get a PASSED slice after
                                // their error slices; the sum includes passStep, so it is positive
                                // here.
                                errorCodeStatus = new JSONObject();
                                errorCodeStatus.put("name", "PASSED");
                                double passCountPercent = (passStep / (double) sumOfValues) * 100;
                                double failCountPercent = 100 - passCountPercent;
                                errorCodeStatus.put("COUNTPASSED", (int) passCountPercent);
                                errorCodeStatus.put("COUNTFAILED", (int) failCountPercent);
                                errorCodeStatus.put("count", passStep);
                                errorCodeStatus.put("size", 100);
                                errorStatusArray.put(errorCodeStatus);
                            }
                            // Percentages over passed, failed and skipped steps only; 1 passed and
                            // 1 skipped give 50, 0 and 50.
                            countTotalStepValues = passStep + failStep + skipStep;
                            if (passStep > 0) {
                                passPercentageStep = (passStep / (double) countTotalStepValues) * 100;
                            }
                            if (failStep > 0) {
                                failPercentageStep = (failStep / (double) countTotalStepValues) * 100;
                            }
                            if (skipStep > 0) {
                                skipPercentageStep = (skipStep / (double) countTotalStepValues) * 100;
                            }
                            // Node name joins the step keyword and step text with a colon.
                            testCaseObj.put("name", status.getKeyword() + ":" + status.getName());
                            testCaseObj.put("PASSED", (int) passPercentageStep);
                            testCaseObj.put("FAILED", (int) failPercentageStep);
                            testCaseObj.put("SKIPPED", (int) skipPercentageStep);
                            testCaseObj.put("children", errorStatusArray);
                            casesValues.put(testCaseObj);
                        }

                        // Scenario percentages come from step definition statuses over all step
                        // definitions. With no step definitions, total is 0, the divisions give
                        // NaN, and the int casts turn it into 0.
                        double passPercentage = (pass / (double) total) * 100;
                        double failPercentage = (fail / (double) total) * 100;
                        double skipPercentage = (skip / (double) total) * 100;

                        individualJsonForScenarioId.put("name", objBDDDefExecutionInstance.getScenarioId());
                        individualJsonForScenarioId.put("PASSED", (int) passPercentage);
                        individualJsonForScenarioId.put("FAILED", (int) failPercentage);
                        individualJsonForScenarioId.put("SKIPPED", (int) skipPercentage);
                        individualJsonForScenarioId.put("children", casesValues);
                        objScenarioLevel.put(individualJsonForScenarioId);

                        // The scenario's own status feeds the feature tally; both PARTIALLY
                        // SKIPPED, written with a space, and UNDEFINED count as skipped here.
                        if ("PASS".equalsIgnoreCase(objBDDDefExecutionInstance.getStatus())) {
                            scenarioPass++;
                        } else if ("FAIL".equalsIgnoreCase(objBDDDefExecutionInstance.getStatus())) {
                            scenarioFail++;
                        } else if ("SKIPPED".equalsIgnoreCase(objBDDDefExecutionInstance.getStatus()) || ("UNDEFINED".equalsIgnoreCase(objBDDDefExecutionInstance.getStatus())) || ("PARTIALLY SKIPPED".equalsIgnoreCase(objBDDDefExecutionInstance.getStatus()))) {
                            scenarioSkip++;
                        }
                    }
                    // The denominator is every scenario execution of the pair, so scenarios with
                    // other statuses lower all three figures. Four scenarios with 2 PASS, 1 FAIL
                    // and 1 other give 50, 25 and 0.
                    double passFeaturePercentage = (scenarioPass / (double) totalScenario) * 100;
                    double failFeaturePercentage = (scenarioFail / (double) totalScenario) * 100;
                    double skipFeaturePercentage = (scenarioSkip / (double) totalScenario) * 100;
                    obj.put("children", objScenarioLevel);
                    // Display name joins suite name and feature id with a hyphen.
                    obj.put("name", instance1.getSuiteName() + "-" + instance1.getFeatureId());
                    obj.put("PASSED", (int) passFeaturePercentage);
                    obj.put("FAILED", (int) failFeaturePercentage);
                    obj.put("SKIPPED", (int) skipFeaturePercentage);
                    suiteArrayObj.put(obj);
                } catch (JSONException e) {
                    log.error(e);
                }
            }
            // The BDD error tallies span every pair and are ranked by buildErrorArray.
            suiteObj.put("errors", buildErrorArray(overAllErrorCodesBdd, totalNoOfErrorsBdd));
            suiteObj.put("name", "BDD SUITES");
            suiteObj.put("children", suiteArrayObj);
        }
        // Empty JSONObject when the input list was empty; otherwise the filled BDD root.
        return suiteObj;
    }

    /**
     * Ranks codes by count, highest first, stable for ties, and emits one row per code: code,
     * count, colour, rounded percent of the total, the colour again, then the total. In the shown
     * caller the total equals the sum of the counts, so it is positive whenever a row is produced.
     */
    private static JSONArray buildErrorArray(Map<String, Integer> overAllErrorCodesBdd, int totalNoOfErrorsBdd) {
        Map<String, Integer> sortedErrors = new LinkedHashMap<>();
        overAllErrorCodesBdd.entrySet()
                .stream()
                .sorted(Map.Entry.<String, Integer>comparingByValue(Comparator.reverseOrder()))
                .forEachOrdered(x -> sortedErrors.put(x.getKey(), x.getValue()));
        JSONArray jsOverallJsonError = new JSONArray();
        try {
            // One generator serves every row. If SHA1PRNG is unavailable, the exception is dropped
            // and the array returned is empty.
            SecureRandom sr = SecureRandom.getInstance("SHA1PRNG");
            for (Map.Entry<String, Integer> entry : sortedErrors.entrySet()) {

                float red = sr.nextFloat();
                float green = sr.nextFloat();
                float blue = sr.nextFloat();
                Color randomColor = new Color(red, green, blue);
                JSONArray arrayErrors = new JSONArray();
                arrayErrors.put(entry.getKey());
                arrayErrors.put(entry.getValue());
                arrayErrors.put(randomColor);
                // Share rounded to the nearest whole number; counts 2 and 1 out of 3 give 67 and
                // 33.
                arrayErrors.put((int)Math.round(((double) entry.getValue() / totalNoOfErrorsBdd) * 100));
                arrayErrors.put(randomColor);
                arrayErrors.put(totalNoOfErrorsBdd);
                jsOverallJsonError.put(arrayErrors);
            }
        } catch (NoSuchAlgorithmException e) {
        }
        return jsOverallJsonError;
    }


}
