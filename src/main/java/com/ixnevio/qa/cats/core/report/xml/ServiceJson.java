/*
 * Builds a JSON execution report. fetchSummaryReport turns each executive-summary row that has a
 * test suite into a Suite bean. It fills that bean's scenarios, test cases and steps from
 * ReportService and ExecutionInstanceService queries and tallies pass, fail and skip counts at
 * every level. generateJSON attaches the suite list to a Suites root, and generateJsonService
 * marshals it through JAXB into Report.json. fetchSummaryReport must run before marshalling
 * because it also stores the root's SuiteResults.
 */
package com.ixnevio.qa.cats.core.report.xml;

import com.ixnevio.qa.cats.core.config.PropertiesCache;
import com.ixnevio.qa.cats.core.hibernate.service.ExecutionInstanceService;
import com.ixnevio.qa.cats.core.hibernate.service.ReportService;
import com.ixnevio.qa.cats.core.report.ReportGenerator;
import com.ixnevio.qa.cats.core.report.vo.ExecutiveSummaryReport;
import com.ixnevio.qa.cats.core.report.vo.TestCaseResultVO;
import com.ixnevio.qa.cats.core.utils.GlobalUtil;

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

/*
 * This class design to generate JSON report according Scenario Results
 * This class reads data from sql tables and assign data to JSON beans.
 */
public class ServiceJson {

	/**
	 * JSON report genertion
	 * 
	 * @param startTime
	 * @param endTime
	 * @throws IOException
	 * @throws JAXBException
	 * 
	 */
	public void generateJSON(Date startTime, Date endTime) throws IOException, JAXBException {

		Suites suites = new Suites();
		// Besides returning the suites, this call sets SuiteResults on the passed root as a side
		// effect, so the root is complete once setSuite follows.
		List<Suite> lstSuites = fetchSummaryReport(suites, startTime, endTime);
		suites.setSuite(lstSuites);
		generateJsonService(suites);

	}

	List<Suite> fetchSummaryReport(Suites suites, Date startTime, Date endTime) {
		ReportService reportService = new ReportService();
		ServiceJson service_ser = new ServiceJson();
		// Counters live in an array so the lambdas below can update them: slot 0 passed suites, 1
		// failed, 2 skipped (derived at the end), 3 total.
		int[] suitesArr = new int[4];

		List<Suite> lstSuites = new ArrayList<>();

		List<ExecutiveSummaryReport> data = new ReportGenerator().getExecutiveSummaryReport(false, "TESTCASE");
		// Rows without a suite are dropped, since the suite name is used as name, id and the key
		// for every later lookup.
		data = data.stream().filter(s -> s.getTestSuite() != null).collect(Collectors.toList());
		data.stream().forEach(executiveSummaryReport -> {

			Suite testsuite = new Suite();
			ScenarioResults scenarioResults = new ScenarioResults();
			Scenarios scenarios = new Scenarios();

			testsuite.setName(executiveSummaryReport.getTestSuite());
			testsuite.setId(executiveSummaryReport.getTestSuite());
			testsuite.setBrowser(executiveSummaryReport.getBrowser());
			testsuite.setChannel(executiveSummaryReport.getChannel());
			testsuite.setStartTime(startTime.toString());
			testsuite.setEndTime(endTime.toString());
			// The suite name is what gets passed as the execution id for the batch lookup.
			testsuite.setBatch(service_ser.batchNameByExecutionId(executiveSummaryReport.getTestSuite()));

			/*
			 * Scenarios
			 */

			String suiteName = testsuite.getName();

			List<Scenario> scenarioList = new ArrayList<>();

			// One-element array so the nested lambda can increment it; it stays 0 when the suite
			// has no scenario list.
			final int[] scenarioCount = new int[1]; // number of scenarios in this suite

			// A null scenario list means the suite contributes no scenarios, but its failed and
			// skipped counts are still queried below.
			if (null != service_ser.fetchScenarioDetails(suiteName)) {
				service_ser.fetchScenarioDetails(suiteName).stream().forEach(scenarioInfo -> {
					Scenario scenario = new Scenario();

					TestCases testcases = new TestCases();
					TestCaseResults testCaseResults = new TestCaseResults();
					String name = service_ser.fetchScenarioName(scenarioInfo);
					scenario.setName(name);

					// Start and end times are looked up by suite name, so every scenario in a
					// suite gets the same times.
					if (null != service_ser.fetchScenarioStartTime(suiteName)) {
						scenario.setStartTime(service_ser.fetchScenarioStartTime(suiteName).toString());
					}
					

					Date scenarioEndTime = service_ser.fetchScenarioEndTime(suiteName);

					if (null != scenarioEndTime) {
						scenario.setEndTime(scenarioEndTime.toString());
					} else {
						// When no scenario end time is stored, the run-wide execution end time
						// string is used instead.
						scenario.setEndTime(GlobalUtil.data.getExctnEndTime());
					}
					
					// The id is the text after the "SCENARIOS_" marker, e.g. "SCENARIOS_12" gives
					// "12"; an identifier without the marker throws ArrayIndexOutOfBoundsException
					// here.
					scenario.setId(scenarioInfo.split("SCENARIOS_")[1]);

					// Per-scenario test case tally: slot 0 PASSED, 1 FAILED, 2 any other status.
					int[] testCaseArray = new int[3];
					List<TestCase> lstTestcase = new ArrayList<>();
					new ExecutionInstanceService().findByExecScenario(suiteName, scenarioInfo).stream()
							.forEach(testCaseInfo -> {

								TestCase testcase = new TestCase();
								StepResults stepResults = new StepResults();

								// The status must be non-null because equals is called on it, and
								// it is matched case-sensitively.
								String status = reportService.testCaseResult(testCaseInfo.getId());
								if (status.equals("PASSED")) {
									testCaseArray[0]++;
								} else if (status.equals("FAILED")) {
									testCaseArray[1]++;
								} else {
									testCaseArray[2]++;
								}

								List<Step> stp = new ArrayList<>();
								Steps steps = new Steps();
								reportService.getTestStepsByExecutionInstanceId(testCaseInfo.getId().toString()).stream()
										.forEach(stepInfo -> {
											Step step = new Step();
											step.setSeq(String.valueOf(stepInfo.getStep_Inst_seq()));
											step.setTestData(stepInfo.getTestData());
											step.setErrorcode(stepInfo.getErrorCode());
											step.setScreepath(stepInfo.getScreenshot());
											step.setDescription(stepInfo.getDescription());
											// Duration is divided by 1000 as a float, so 2500
											// becomes 2.5.
											step.setDuration((float) stepInfo.getDuration() / 1000f);
											step.setStatus(stepInfo.getState());
											step.setAction(stepInfo.getAction());
											step.setRefOr(stepInfo.getOr_name());
											step.setExpRes(stepInfo.getExpectedResult());
											stp.add(step);
										});
								steps.setStep(stp);
								testcase.setSteps(steps);

								// Step counts come from a separate query rather than from the
								// steps collected above, so the two can differ if the data does.
								TestCaseResultVO testCaseResult = reportService.getTestCaseResults(testCaseInfo.getId());
								int testStepsPassed = testCaseResult.getPassed();
								int testStepsFailed = testCaseResult.getFailed();
								int testStepsSkipped = testCaseResult.getSkipped();

								stepResults.setPass(Integer.toString(testStepsPassed));
								stepResults.setFail(Integer.toString(testStepsFailed));
								stepResults.setSkipped(Integer.toString(testStepsSkipped));

								testcase.setStepResults(stepResults);

								String testcaseName = testCaseInfo.getTestcase().getName();
								String testcaseId = Long.toString(testCaseInfo.getId());

								testcase.setName(testcaseName);
								testcase.setId(testcaseId);

								lstTestcase.add(testcase);

							});

					testCaseResults.setPass(Integer.toString(testCaseArray[0]));
					testCaseResults.setFail(Integer.toString(testCaseArray[1]));
					testCaseResults.setSkipped(Integer.toString(testCaseArray[2]));

					scenario.setTestCaseResults(testCaseResults);

					testcases.setTestCase(lstTestcase);

					scenario.setTestcases(testcases);

					scenarioList.add(scenario);

					scenarioCount[0]++;

				});
			}

			int scenariosFailed = reportService.getFailedScenarioCount(suiteName);
			int scenariosSkipped = reportService.getSkippedScenarioCount(suiteName);
			// Passed scenarios are derived, not queried: 4 scenarios with 1 failed and 1 skipped
			// give 2 passed.
			int scenariosPassed = scenarioCount[0] - (scenariosFailed + scenariosSkipped);

			scenarioResults.setPass(Integer.toString(scenariosPassed));
			scenarioResults.setFail(Integer.toString(scenariosFailed));
			scenarioResults.setSkipped(Integer.toString(scenariosSkipped));

			testsuite.setScenarioResults(scenarioResults);

			// A suite counts as passed whenever it has no failed scenarios, even if some were
			// skipped.
			if (scenariosFailed == 0) {
				suitesArr[0]++;
			} else {
				suitesArr[1]++;
			}
			suitesArr[3]++;

			scenarios.setScenario(scenarioList);

			testsuite.setScenarios(scenarios);

			lstSuites.add(testsuite);
		});

		// Every suite lands in slot 0 or slot 1, so the skipped value is total minus both. For
		// example, 5 suites with 3 passed and 2 failed give 0.
		suitesArr[2] = suitesArr[3] - (suitesArr[0] + suitesArr[1]);

		SuiteResults suiteResults = new SuiteResults();

		suiteResults.setPass((Integer.toString(suitesArr[0])));
		suiteResults.setFail((Integer.toString(suitesArr[1])));
		suiteResults.setSkipped((Integer.toString(suitesArr[2])));
		suites.setSuiteResults(suiteResults);
		return lstSuites;
	}

	/**
	 * @param scenarioId get ScenarioEndTime By Scenario id
	 * @return {@link Date}
	 */
	Date fetchScenarioEndTime(final String scenarioId) {
		ReportService service = new ReportService();
		// Each helper creates its own ReportService and simply delegates to it.
		return service.fetchScenarioEndTime(scenarioId);
	}

	/**
	 * @param suiteInfo get scenario details by suite
	 * @return {@link List}
	 */
	List<String> fetchScenarioDetails(final String suiteInfo) {
		ReportService service = new ReportService();
		// May return null, which the caller checks before iterating.
		return service.getScenarios(suiteInfo);
	}

	/**
	 * @param scenarioId get ScenarioName by scenario id
	 * @return {@link String}
	 */

	String fetchScenarioName(final String scenarioId) {
		ReportService service = new ReportService();
		return service.getScenarioName(scenarioId);

	}

	/**
	 * @param scenarioId get ScenarioStartTime By Scenario id
	 * @return {@link Date}
	 * 
	 */

	Date fetchScenarioStartTime(final String scenarioId) {
		ReportService service = new ReportService();
		return service.fetchScenarioStartTime(scenarioId);
	}

	/**
	 * @param executionId
	 * @return {@link String}
	 * 
	 */
	String batchNameByExecutionId(final String executionId) {
		ReportService service = new ReportService();
		return service.batchNameByExecutionId(executionId);
	}

	/**
	 * @param servicePOJO Generate JSON file from the {@link Suites} bean
	 * @throws JAXBException
	 * @throws IOException
	 * 
	 */
	public void generateJsonService(Suites servicePOJO) throws JAXBException, IOException {
		// This sets a JVM-wide property selecting the EclipseLink JAXB factory, which affects
		// later JAXBContext creation as well. That factory accepts the media-type property below,
		// making the marshaller write JSON instead of XML.
		System.setProperty("javax.xml.bind.context.factory", "org.eclipse.persistence.jaxb.JAXBContextFactory");
		Map<String, Object> properties = new HashMap<>(1);
		properties.put("eclipselink.media-type", "application/json");
		JAXBContext jc = JAXBContext.newInstance(new Class[] { Suites.class }, properties);
		Marshaller marshaller = jc.createMarshaller();
		marshaller.setProperty("jaxb.formatted.output", true);
		File jsonFolder = new File(PropertiesCache.get("json.report.path"));
		// createDirectory makes only the last folder, so the parent of the configured path must
		// already exist or NoSuchFileException is thrown.
		if (!jsonFolder.exists()) {
			Files.createDirectory(jsonFolder.toPath());
		}
		// With default options, newOutputStream creates or truncates Report.json, so each run
		// replaces the previous report. try-with-resources closes the stream even if marshalling
		// fails.
		try (OutputStream out = Files.newOutputStream(
				Paths.get(PropertiesCache.get("json.report.path") + File.separator + "Report.json"))) {
			marshaller.marshal(servicePOJO, out);
		}

	}

}
