/*
 * Builds a nested XML report of test execution results and writes it to a file. generateXML
 * creates the root Suites object, fills it through fetchSummaryReport, then hands it to
 * generateXmlService, which marshals it with JAXB into Report.xml under the folder named by the
 * xml.report.path property. fetchSummaryReport builds a suite, scenario, test case and step
 * hierarchy from ReportService and ExecutionInstanceService queries. It tallies pass, fail and
 * skip counts at each level in small int arrays, which the lambdas can change although the array
 * references stay fixed. Each fetch helper creates a fresh ReportService and delegates one lookup
 * to it.
 */
package com.ixnevio.qa.cats.core.report.xml;

import com.ixnevio.qa.cats.core.config.PropertiesCache;
import com.ixnevio.qa.cats.core.hibernate.service.ExecutionInstanceService;
import com.ixnevio.qa.cats.core.hibernate.service.ReportService;
import com.ixnevio.qa.cats.core.report.ReportGenerator;
import com.ixnevio.qa.cats.core.report.vo.ExecutiveSummaryReport;
import com.ixnevio.qa.cats.core.report.vo.TestCaseResultVO;
import com.ixnevio.qa.cats.core.utils.GlobalUtil;
import com.ixnevio.qa.cats.core.vo2.ExecutionInstance;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;

public class Service {
	public void generateXML(Date startTime, Date endTime) throws JAXBException, IOException {

		// The work runs on a new Service rather than on this one; fetchSummaryReport also sets the
		// suite-level totals on suites.
		Service service = new Service();
		Suites suites = new Suites();
		List<Suite> lstSuites = service.fetchSummaryReport(suites, startTime, endTime);
		suites.setSuite(lstSuites);
		service.generateXmlService(suites);
	}

	List<Suite> fetchSummaryReport(Suites suites, Date startTime, Date endTime) {

		ReportService reportService = new ReportService();
		Service service = new Service();
		// Index 0 counts passed suites, 1 failed, 2 skipped (derived after the loop) and 3 all
		// suites.
		int suitesArr[] = new int[4];
		List<Suite> lstSuites = new ArrayList<Suite>();
		List<ExecutiveSummaryReport> data = new ReportGenerator().getExecutiveSummaryReport(false, "TESTCASE");
		// Rows without a suite name are dropped because that name is the key for every later
		// lookup.
		data = data.stream().filter(s -> s.getTestSuite() != null).collect(Collectors.toList());
		data.stream().forEach((ExecutiveSummaryReport executiveSummaryReport) -> {
			Suite testsuite = new Suite();
			ScenarioResults scenarioResults = new ScenarioResults();
			Scenarios scenarios = new Scenarios();
			testsuite.setName(executiveSummaryReport.getTestSuite());
			testsuite.setId(executiveSummaryReport.getTestSuite());
			testsuite.setBrowser(executiveSummaryReport.getBrowser());
			testsuite.setChannel(executiveSummaryReport.getChannel());
			testsuite.setStartTime(startTime.toString());
			testsuite.setEndTime(endTime.toString());
			// The suite name is passed as the execution id for the batch lookup.
			testsuite.setBatch(service.batchNameByExecutionId(executiveSummaryReport.getTestSuite()));
			String suiteName = testsuite.getName();
			List<Scenario> scenarioList = new ArrayList<Scenario>();
			int scenarioCount[] = new int[1];
			// If this lookup returns null, the suite gets no scenarios but is still counted and
			// scored below.
			if (null!=service.fetchScenarioDetails(suiteName)) {
				service.fetchScenarioDetails(suiteName).stream().forEach(scenarioInfo -> {
					Scenario scenario = new Scenario();
					TestCases testcases = new TestCases();
					TestCaseResults testCaseResults = new TestCaseResults();
					String name = service.fetchScenarioName(scenarioInfo);
					scenario.setName(name);
					// Start and end times are looked up by suite name, so every scenario in one
					// suite gets the same times.
					if(null!=service.fetchScenarioStartTime(suiteName)){
						scenario.setStartTime(service.fetchScenarioStartTime(suiteName).toString());
					}
					Date scenarioEndTime = service.fetchScenarioEndTime(suiteName);
					if(null!=scenarioEndTime){
						scenario.setEndTime(scenarioEndTime.toString());
					}else {
						// With no stored end time, the global execution end time string is used
						// instead.
						scenario.setEndTime(GlobalUtil.data.getExctnEndTime());
					}
					// The id is the text after the first "SCENARIOS_". For example,
					// "A_SCENARIOS_7" gives "7". Without that marker the split has one element,
					// and index 1 throws ArrayIndexOutOfBoundsException.
					scenario.setId(scenarioInfo.split("SCENARIOS_")[1]);
					// Index 0 counts passed test cases, 1 failed, and 2 any other status.
					int testCaseArray[] = new int[3];
					List<TestCase> lstTestcase = new ArrayList<TestCase>();
					new ExecutionInstanceService().findByExecScenario(suiteName, scenarioInfo).stream().forEach((ExecutionInstance testCaseInfo) -> {
						TestCase testcase = new TestCase();
						StepResults stepResults = new StepResults();
						// A null status would throw NullPointerException at the equals calls.
						String status = reportService.testCaseResult(testCaseInfo.getId());
						if (status.equals("PASSED")) {
							testCaseArray[0]++;
						} else if (status.equals("FAILED")) {
							testCaseArray[1]++;
						} else
							testCaseArray[2]++;
						List<Step> stp = new ArrayList<Step>();
						Steps steps = new Steps();
						reportService.getTestStepsByExecutionInstanceId(testCaseInfo.getId().toString()).stream().forEach(stepInfo -> {
							Step step = new Step();
							step.setSeq(String.valueOf(stepInfo.getStep_Inst_seq()));
							step.setTestData(stepInfo.getTestData());
							step.setErrorcode(stepInfo.getErrorCode());
							step.setScreepath(stepInfo.getScreenshot());
							step.setDescription(stepInfo.getDescription());
							// Dividing by 1000f keeps fractions, so 2500 becomes 2.5.
							step.setDuration(stepInfo.getDuration() / 1000f);
							step.setStatus(stepInfo.getState());
							step.setAction(stepInfo.getAction());
							step.setRefOr(stepInfo.getOr_name());
							step.setExpRes(stepInfo.getExpectedResult());
							stp.add(step);
						});
						steps.setStep(stp);
						testcase.setSteps(steps);
						// The step totals come from a separate per-test-case query, not from
						// counting the steps list built above.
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
			// Passed scenarios are derived from the number built here. For example, 5 built with 1
			// failed and 1 skipped gives 3. It goes negative if the stored counts exceed the built
			// count.
			int scenariosPassed = scenarioCount[0] - (scenariosFailed + scenariosSkipped);
			scenarioResults.setPass(Integer.toString(scenariosPassed));
			scenarioResults.setFail(Integer.toString(scenariosFailed));
			scenarioResults.setSkipped(Integer.toString(scenariosSkipped));
			testsuite.setScenarioResults(scenarioResults);
			// A suite passes when none of its scenarios failed; skipped scenarios do not affect
			// this.
			if (scenariosFailed == 0) {
				suitesArr[0]++;
			} else
				suitesArr[1]++;
			suitesArr[3]++;
			scenarios.setScenario(scenarioList);
			testsuite.setScenarios(scenarios);
			lstSuites.add(testsuite);
		});
		// Each suite raises exactly one of index 0 or 1, and always index 3, so this difference is
		// always 0.
		suitesArr[2] = suitesArr[3] - (suitesArr[0] + suitesArr[1]);
		SuiteResults suiteResults = new SuiteResults();
		suiteResults.setPass(Integer.toString(suitesArr[0]));
		suiteResults.setFail(Integer.toString(suitesArr[1]));
		suiteResults.setSkipped(Integer.toString(suitesArr[2]));
		suites.setSuiteResults(suiteResults);
		
		return lstSuites;
	}
	
	Date fetchScenarioEndTime(String scenarioId) {
		ReportService service = new ReportService();
		return service.fetchScenarioEndTime(scenarioId);
	}
	List<String> fetchScenarioDetails(String suiteInfo){
		ReportService service=new ReportService();
		return service.getScenarios(suiteInfo);
	}
	String fetchScenarioName(String scenarioId) {
		ReportService service = new ReportService();
		return service.getScenarioName(scenarioId);
	}

	Date fetchScenarioStartTime(String scenarioId) {
		ReportService service = new ReportService();
		return service.fetchScenarioStartTime(scenarioId);

	}

	String batchNameByExecutionId(String executionId) {

		ReportService service = new ReportService();

		return service.batchNameByExecutionId(executionId);

	}

	/**
	 * Files.createDirectory makes only the last folder level, so a missing parent folder throws.
	 * Opening the stream with default options creates Report.xml or truncates an existing one. The
	 * try-with-resources block closes the stream even when marshalling fails.
	 */
	public void generateXmlService(Suites suites) throws JAXBException, IOException {

		JAXBContext context = JAXBContext.newInstance(Suites.class);
		Marshaller marshaller = context.createMarshaller();
		File xmlFolder = new File(PropertiesCache.get("xml.report.path"));
		if (!xmlFolder.exists()) {
			Files.createDirectory(xmlFolder.toPath());
		}

		try (OutputStream out = Files.newOutputStream(Paths.get(PropertiesCache.get("xml.report.path") + File.separator + "Report.xml"))) {
			marshaller.marshal(suites, out);
		}
	}

}
