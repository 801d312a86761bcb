/*
 * Builds a nested report of suites, scenarios, test cases and steps from stored results and writes
 * it as formatted JSON to Report.json. generate is the entry point. buildSuites sets the overall
 * suite totals on the SuitesReport it is given and returns the suite list, which generate then
 * attaches before calling writeJson. Counts are kept at three levels: step totals per test case
 * come from ReportService, test case totals per scenario are tallied from each case's status, and
 * scenario and suite totals are tallied as the loops run. Each small package-private helper opens
 * a new ReportService and forwards one query.
 */
package com.ixnevio.qa.cats.core.report.json;

import com.ixnevio.qa.cats.core.config.PropertiesCache;
import com.ixnevio.qa.cats.core.report.ReportGenerator;
import com.ixnevio.qa.cats.core.report.vo.ExecutiveSummaryReport;
import com.ixnevio.qa.cats.core.report.vo.TestCaseResultVO;
import com.ixnevio.qa.cats.core.utils.GlobalUtil;
import com.ixnevio.qa.cats.core.hibernate.service.ExecutionInstanceService;
import com.ixnevio.qa.cats.core.hibernate.service.ReportService;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;

public class JsonReportWriter {
	/**
	 * buildSuites must run before writeJson because it both returns the suite list and sets the
	 * totals on the same SuitesReport that is written.
	 */
	public void generate(Date startTime, Date endTime) throws IOException, JAXBException {
		SuitesReport suites = new SuitesReport();
		List<TestSuiteReport> lstSuites = buildSuites(suites, startTime, endTime);
		suites.setSuites(lstSuites);
		writeJson(suites);
	}

	/**
	 * Takes the executive summary rows at test case level and turns each one into a
	 * TestSuiteReport. Two rows with the same suite name produce two suite entries. startTime and
	 * endTime are copied as Date.toString text onto every suite.
	 */
	List<TestSuiteReport> buildSuites(SuitesReport suites, Date startTime, Date endTime) {
		ReportService reportService = new ReportService();
		// The helpers are called on a second instance; they read no fields, so any instance gives
		// the same result.
		JsonReportWriter service = new JsonReportWriter();
		// passed, failed, skipped, total
		int[] suitesArr = new int[4];
		List<TestSuiteReport> lstSuites = new ArrayList<>();
		List<ExecutiveSummaryReport> data = new ReportGenerator().getExecutiveSummaryReport(false,"TESTCASE");
		// Rows with a null suite are dropped here, so they count toward no suite total.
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

			// The batch is looked up by suite name.
			testsuite.setBatch(service.getBatch(executiveSummaryReport.getTestSuite()));

			String suiteName = testsuite.getName();

			List<Scenario2> scenarioList = new ArrayList<>();

			// This is a one-element array rather than an int because lambdas may only capture
			// effectively final locals. The same reason applies to suitesArr and testCaseArray.
			int[] scenarioCount = new int[1];

			// A null list leaves the suite with no scenarios and scenarioCount at zero, but the
			// failed and skipped queries below still run. The list is fetched a second time for
			// the iteration.
			if (null != service.getScenarioInfos(suiteName)) {
				service.getScenarioInfos(suiteName).stream().forEach(scenarioInfo -> {
					Scenario2 scenario = new Scenario2();
					TestCaseList2 testcases = new TestCaseList2();
					TestCaseResultCounts testCaseResults = new TestCaseResultCounts();

					String name = service.getScenarioName(scenarioInfo);
					scenario.setName(name);

					if (null != service.getSuiteStartTime(suiteName)) {
						scenario.setStartTime(service.getSuiteStartTime(suiteName).toString());
					}

					Date scenarioEndTime = service.getScenarioEndTime(suiteName);
					if (null != scenarioEndTime) {
						scenario.setEndTime(scenarioEndTime.toString());
					} else {
						// When no scenario end time is found, the execution end time text from
						// GlobalUtil.data is used instead.
						scenario.setEndTime(GlobalUtil.data.getExctnEndTime());
					}

					// Keeps the text after the first SCENARIOS_ marker, so "S1_SCENARIOS_42" gives
					// "42". An info string without the marker leaves no element 1, and the
					// indexing throws.
					scenario.setId(scenarioInfo.split("SCENARIOS_")[1]);

					// passed, failed, other
					int[] testCaseArray = new int[3];

					List<TestCaseReport> lstTestcase = new ArrayList<>();

					new ExecutionInstanceService().findByExecScenario(suiteName, scenarioInfo).stream().forEach(testCaseInfo -> {
						TestCaseReport testcase = new TestCaseReport();
						StepResultCounts stepResults = new StepResultCounts();

						// Any status other than exactly PASSED or FAILED, including null, falls
						// into the third bucket. That bucket is written out as the scenario's
						// skipped count.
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
							// Steps are listed in the order the query returns them, and seq is the
							// stored sequence number as text.
							step.setSeq(String.valueOf(stepInfo.getStep_Inst_seq()));
							step.setTestData(stepInfo.getTestData());
							step.setErrorCode(stepInfo.getErrorCode());
							step.setScreenshotPath(stepInfo.getScreenshot());
							step.setDescription(stepInfo.getDescription());
							// The cast to float happens before the division, so 1500 becomes 1.5
							// rather than 1.
							step.setDuration((float) (stepInfo.getDuration()) / 1000);
							step.setStatus(stepInfo.getState());
							step.setAction(stepInfo.getAction());
							step.setRefOr(stepInfo.getOr_name());
							step.setExpectedResult(stepInfo.getExpectedResult());
							stp.add(step);
						});
						steps.setSteps(stp);
						testcase.setSteps(steps);

						// Step totals come from a separate query, not from counting the step list
						// built above.
						TestCaseResultVO testCaseResult = reportService.getTestCaseResults(testCaseInfo.getId());
						int testStepsPassed = testCaseResult.getPassed();
						int testStepsFailed = testCaseResult.getFailed();
						int testStepsSkipped = testCaseResult.getSkipped();
						stepResults.setPassed(Integer.toString(testStepsPassed));
						stepResults.setFailed(Integer.toString(testStepsFailed));
						stepResults.setSkipped(Integer.toString(testStepsSkipped));
						testcase.setStepsResults(stepResults);

						String testcaseName = testCaseInfo.getTestcase().getName();
						// The name comes from the linked test case, but the id is the id of
						// testCaseInfo itself.
						String testcaseId = Long.toString((testCaseInfo.getId()));
						testcase.setName(testcaseName);
						testcase.setId(testcaseId);
						lstTestcase.add(testcase);
					});
					// testCaseArray is created anew for each scenario, so these are per-scenario
					// totals.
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
			// Passed is derived rather than queried. With 6 listed scenarios, 1 failed and 2
			// skipped, passed is 6 - (1 + 2) = 3.
			int scenariosPassed = scenarioCount[0] - (scenariosFailed + scenariosSkipped);
			scenarioResults.setPassed(Integer.toString(scenariosPassed));
			scenarioResults.setFailed(Integer.toString(scenariosFailed));
			scenarioResults.setSkipped(Integer.toString(scenariosSkipped));
			testsuite.setScenarioResults(scenarioResults);
			// A suite counts as passed when it has no failed scenario, even if some of its
			// scenarios were skipped.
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

		// Every suite already went to passed or failed. With 5 suites, 3 passed and 2 failed,
		// skipped is 5 - (3 + 2) = 0.
		suitesArr[2] = suitesArr[3] - (suitesArr[0] + suitesArr[1]);
		SuiteResultCounts suiteResults = new SuiteResultCounts();
		suiteResults.setPassed(Integer.toString(suitesArr[0]));
		suiteResults.setFailed(Integer.toString(suitesArr[1]));
		suiteResults.setSkipped(Integer.toString(suitesArr[2]));
		suites.setSuiteResults(suiteResults);
		return lstSuites;
	}

	/**
	 * Each helper builds its own ReportService and returns the service's result unchanged, null
	 * included.
	 */
	Date getScenarioEndTime(String scenarioId) {
		ReportService service = new ReportService();
		return service.fetchScenarioEndTime(scenarioId);
	}

	List<String> getScenarioInfos(String suiteInfo) {
		ReportService service = new ReportService();
		return service.getScenarios(suiteInfo);
	}

	String getScenarioName(String scenarioId) {
		ReportService service = new ReportService();
		return service.getScenarioName(scenarioId);
	}

	Date getSuiteStartTime(String scenarioId) {
		ReportService service = new ReportService();
		return service.fetchScenarioStartTime(scenarioId);
	}

	String getBatch(String executionId) {
		ReportService service = new ReportService();
		return service.batchNameByExecutionId(executionId);
	}

	public void writeJson(SuitesReport suites) throws JAXBException, IOException {

		// This system property is process-wide, so later JAXBContext creation in the same JVM also
		// uses EclipseLink's factory. The eclipselink.media-type property then makes the
		// marshaller write JSON instead of XML.
		System.setProperty("javax.xml.bind.context.factory", "org.eclipse.persistence.jaxb.JAXBContextFactory");
		Map<String, Object> properties = new HashMap<>(1);
		properties.put("eclipselink.media-type", "application/json");

		// Only SuitesReport is listed; the nested report classes are reached through its fields.
		JAXBContext jc = JAXBContext.newInstance(new Class[] { SuitesReport.class }, properties);

		Marshaller marshaller = jc.createMarshaller();
		marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, true);
		// createDirectory makes only the last path element, so a missing parent directory makes it
		// throw. An existing folder is left as it is.
		File jsonFolder = new File(PropertiesCache.get("json.report.path"));
		if (!jsonFolder.exists())
			Files.createDirectory(jsonFolder.toPath());

		// With no options, newOutputStream creates Report.json or truncates an existing one.
		// try-with-resources closes the stream even if marshalling fails.
		try (OutputStream out = Files.newOutputStream(Paths.get(PropertiesCache.get("json.report.path") + File.separator + "Report.json"))) {
			marshaller.marshal(suites, out);
		}

	}

}
