/*
 * Builds a nested XML results report of suites, scenarios, test cases and steps from stored
 * execution data and writes it with JAXB. generateReport calls buildSuites, which reads executive
 * summary rows from ReportGenerator. For each row with a test suite, buildSuites asks
 * ReportService and ExecutionInstanceService for that suite's scenarios, each scenario's test
 * cases and each case's steps, counting results at every level. buildSuites also writes suite
 * totals into the SuitesReport passed in, so it must run before writeReport marshals that object
 * to Report.xml. The small wrapper methods each create a new ReportService for one query.
 */
package com.ixnevio.qa.cats.core.report.json;

import com.ixnevio.qa.cats.core.config.PropertiesCache;
import com.ixnevio.qa.cats.core.hibernate.service.ExecutionInstanceService;
import com.ixnevio.qa.cats.core.hibernate.service.ReportService;
import com.ixnevio.qa.cats.core.report.ReportGenerator;
import com.ixnevio.qa.cats.core.report.vo.ExecutiveSummaryReport;
import com.ixnevio.qa.cats.core.report.vo.TestCaseResultVO;
import com.ixnevio.qa.cats.core.utils.GlobalUtil;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;

public class XmlReportGenerator {

    /**
     * The given run start and end times are stamped on every suite; JAXB and file errors propagate
     * to the caller.
     */
    public void generateReport(Date startTime, Date endTime) throws JAXBException, IOException {
        XmlReportGenerator service = new XmlReportGenerator();
        SuitesReport suites = new SuitesReport();
        List<TestSuiteReport> lstSuites = service.buildSuites(suites, startTime, endTime);
        suites.setSuites(lstSuites);
        service.writeReport(suites);
    }

    List<TestSuiteReport> buildSuites(SuitesReport suites, Date startTime, Date endTime){
        ReportService reportService = new ReportService();
        XmlReportGenerator service = new XmlReportGenerator();
        // suite counters: passed, failed, skipped, total
        int[] suitesArr = new int[4];
        List<TestSuiteReport> lstSuites = new ArrayList<>();
        List<ExecutiveSummaryReport> data = new ReportGenerator().getExecutiveSummaryReport(false, "TESTCASE");
        // Rows without a test suite are dropped, and each remaining row becomes its own suite
        // element, so two rows naming the same suite yield two elements.
        data = data.stream().filter(s -> s.getTestSuite() != null).collect(Collectors.toList());

        data.stream().forEach(executiveSummaryReport -> {

            TestSuiteReport testsuite = new TestSuiteReport();
            TestCaseResultCounts scenarioResults = new TestCaseResultCounts();
            ScenarioList2 scenarios = new ScenarioList2();

            testsuite.setName(executiveSummaryReport.getTestSuite());
            testsuite.setId(executiveSummaryReport.getTestSuite());
            testsuite.setBrowser(executiveSummaryReport.getBrowser());
            testsuite.setChannel(executiveSummaryReport.getChannel());
            testsuite.setStartTime(startTime.toString());
            testsuite.setEndTime(endTime.toString());
            // The batch attribute comes from a lookup keyed by the suite name.
            testsuite.setBatch(service.getSuiteDescription(executiveSummaryReport.getTestSuite()));

            String suiteName = testsuite.getName();
            List<Scenario2> scenarioList = new ArrayList<>();
            // A one-element array so the nested lambda can increment the scenario count.
            int[] scenarioCount = new int[1];

            // When ReportService returns null for the suite, the suite is still added, with no
            // scenarios.
            if (null != service.getScenarioNames(suiteName)) {
                service.getScenarioNames(suiteName).stream().forEach(scenarioInfo -> {

                    Scenario2 scenario = new Scenario2();
                    TestCaseList2 testcases = new TestCaseList2();
                    TestCaseResultCounts testCaseResults = new TestCaseResultCounts();
                    String name = service.getScenarioName(scenarioInfo);
                    scenario.setName(name);
                    if(null!= service.getScenarioStartTime(suiteName)) {
                        scenario.setStartTime(service.getScenarioStartTime(suiteName).toString());
                    }
                    Date scenarioEndTime = service.getScenarioEndTime(suiteName);


                    if (null != scenarioEndTime) {
                        scenario.setEndTime(scenarioEndTime.toString());
                    } else {
                        // Without a stored end time the scenario falls back to
                        // GlobalUtil.data.getExctnEndTime() as it stands.
                        scenario.setEndTime(GlobalUtil.data.getExctnEndTime());
                    }

                    // The id is the text between the first SCENARIOS_ marker and any second one,
                    // e.g. "SCENARIOS_42" gives "42"; a value without the marker makes index 1
                    // throw ArrayIndexOutOfBoundsException.
                    scenario.setId(scenarioInfo.split("SCENARIOS_")[1]);
                    // test case counters: passed, failed, other
                    int[] testCaseArray = new int[3];
                    List<TestCaseReport> lstTestcase = new ArrayList<>();

                    new ExecutionInstanceService().findByExecScenario(suiteName, scenarioInfo).stream().forEach(testCaseInfo -> {
                        TestCaseReport testcase = new TestCaseReport();
                        StepResultCounts stepResults = new StepResultCounts();
                        // Statuses are compared exactly, so "passed" in another case is not a
                        // pass; anything besides PASSED and FAILED, null included, lands in slot 2
                        // and is written as skipped.
                        String status = reportService.testCaseResult(testCaseInfo.getId());
                        if ("PASSED".equals(status)) {
                            testCaseArray[0]++;
                        } else if ("FAILED".equals(status)) {
                            testCaseArray[1]++;
                        } else {
                            testCaseArray[2]++;
                        }

                        List<StepReport> stp = new ArrayList<>();
                        TestSteps steps = new TestSteps();
                        reportService.getTestStepsByExecutionInstanceId(testCaseInfo.getId().toString()).stream().forEach(stepInfo -> {
                            StepReport step = new StepReport();
                            step.setSeq(String.valueOf(stepInfo.getStep_Inst_seq()));
                            step.setTestData(stepInfo.getTestData());
                            step.setErrorCode(stepInfo.getErrorCode());
                            step.setScreenshotPath(stepInfo.getScreenshot());
                            step.setDescription(stepInfo.getDescription());
                            // Duration is divided by 1000 as a float, e.g. 2500 becomes 2.5.
                            step.setDuration(stepInfo.getDuration() / 1000.0f);
                            step.setStatus(stepInfo.getState());
                            step.setAction(stepInfo.getAction());
                            step.setRefOr(stepInfo.getOr_name());
                            step.setExpectedResult(stepInfo.getExpectedResult());
                            stp.add(step);
                        });
                        steps.setSteps(stp);
                        testcase.setSteps(steps);
                        // Step counts come from a separate result query, not from the step list
                        // built above.
                        TestCaseResultVO testCaseResult = reportService.getTestCaseResults(testCaseInfo.getId().longValue());
                        int testStepsPassed = testCaseResult.getPassed();
                        int testStepsFailed = testCaseResult.getFailed();
                        int testStepsSkipped = testCaseResult.getSkipped();
                        stepResults.setPassed(Integer.toString(testStepsPassed));
                        stepResults.setFailed(Integer.toString(testStepsFailed));
                        stepResults.setSkipped(Integer.toString(testStepsSkipped));
                        testcase.setStepsResults(stepResults);
                        String testcaseName = testCaseInfo.getTestcase().getName();
                        // The reported test case id is the execution instance id, while the name
                        // comes from the linked test case.
                        String testcaseId = Long.toString(testCaseInfo.getId().longValue());
                        testcase.setName(testcaseName);
                        testcase.setId(testcaseId);
                        lstTestcase.add(testcase);
                    });
                    testCaseResults.setPassed(Integer.toString(testCaseArray[0]));
                    testCaseResults.setFailed(Integer.toString(testCaseArray[1]));
                    testCaseResults.setSkipped(Integer.toString(testCaseArray[2]));
                    scenario.setTestCaseResults(testCaseResults);
                    testcases.setTestCases(lstTestcase);
                    scenario.setTestCases(testcases);
                    scenarioList.add(scenario);
                    scenarioCount[0]++;
                });
            }
            int scenariosFailed = reportService.getFailedScenarioCount(suiteName);
            int scenariosSkipped = reportService.getSkippedScenarioCount(suiteName);
            // Passed scenarios are derived rather than counted: e.g. 5 scenarios listed with 1
            // failed and 1 skipped gives 3 passed.
            int scenariosPassed = scenarioCount[0] - (scenariosFailed + scenariosSkipped);
            scenarioResults.setPassed(Integer.toString(scenariosPassed));
            scenarioResults.setFailed(Integer.toString(scenariosFailed));
            scenarioResults.setSkipped(Integer.toString(scenariosSkipped));
            testsuite.setScenarioResults(scenarioResults);

            // A suite counts as passed when it has no failed scenarios, even if some were skipped.
            if (scenariosFailed == 0) {
                suitesArr[0]++;
            } else {
                suitesArr[1]++;
            }

            suitesArr[3]++;
            scenarios.setScenarios(scenarioList);
            testsuite.setScenarios(scenarios);
            lstSuites.add(testsuite);
        });

        // Skipped suites are the total minus passed and failed, e.g. 4 suites with 3 passed and 1
        // failed gives 0.
        suitesArr[2] = suitesArr[3] - (suitesArr[0] + suitesArr[1]);
        SuiteResultCounts suiteResults = new SuiteResultCounts();
        suiteResults.setPassed(Integer.toString(suitesArr[0]));
        suiteResults.setFailed(Integer.toString(suitesArr[1]));
        suiteResults.setSkipped(Integer.toString(suitesArr[2]));
        // Suite totals go onto the passed-in SuitesReport, while the suite list is returned for
        // the caller to set.
        suites.setSuiteResults(suiteResults);
        return lstSuites;
    }

    /**
     * Each of these lookup wrappers builds its own ReportService and returns its answer unchanged,
     * null included.
     */
    Date getScenarioEndTime(String scenarioId) {
        ReportService service= new ReportService();
        return service.fetchScenarioEndTime(scenarioId);

    }

    List<String>getScenarioNames(String suiteInfo){
        ReportService service= new ReportService();
        return service.getScenarios(suiteInfo);
    }

    String getScenarioName(String scenarioId){
        ReportService service= new ReportService();
        return service.getScenarioName(scenarioId);
    }

    Date getScenarioStartTime(String scenarioId){
        ReportService service= new ReportService();
        return service.fetchScenarioStartTime(scenarioId);
    }

    String getSuiteDescription(String executionId){
        ReportService service= new ReportService();
        return service.batchNameByExecutionId(executionId);
    }

    public void writeReport(SuitesReport suites) throws JAXBException, IOException {
        JAXBContext context = JAXBContext.newInstance(SuitesReport.class);
        Marshaller marshaller = context.createMarshaller();
        // Only the last folder level is created; Files.createDirectory throws if its parent folder
        // is missing.
        File xmlFolder = new File(PropertiesCache.get("xml.report.path"));
        if (!xmlFolder.exists()) {
            Files.createDirectory(xmlFolder.toPath());
        }
        // Files.newOutputStream with no options creates Report.xml or truncates an existing one,
        // so each run replaces the previous report.
        marshaller.marshal(suites, Files.newOutputStream(Paths.get(PropertiesCache.get("xml.report.path") + File.separator + "Report.xml")));
    }
}
