/*
 * Builds the report tree from stored execution data and marshals it with JAXB into Report.xml.
 * Each test-case executive summary row becomes a suite that pulls in its scenarios, their test
 * case executions and each execution's steps, with pass, fail and skipped counts kept at every
 * level. Properties load once with the class, and generate runs buildSuites, which also fills the
 * root's tallies, before writeReport.
 */
package com.ixnevio.qa.cats.core.report.xml;

import com.ixnevio.qa.cats.core.config.CATSGlobal;
import com.ixnevio.qa.cats.core.config.PropertiesCache;
import com.ixnevio.qa.cats.core.hibernate.service.ExecutionInstanceService;
import com.ixnevio.qa.cats.core.hibernate.service.ReportService;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.report.vo.TestCaseResultVO;
import com.ixnevio.qa.cats.core.report2.ReportGenerator;
import com.ixnevio.qa.cats.core.utils.GlobalUtil;
import com.ixnevio.qa.cats.core.vo.GlobalDataVO;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Properties;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;

public class XmlReportGenerator {

	static Properties properties;
	private static CATSLogger logger = CATSLogger.getInstance(XmlReportGenerator.class);
	/**
	 * Folder for Report.xml, read from XML_REPORT_PATH, and it stays null if the properties fail
	 * to load or lack the key.
	 */
	private static String xmlReportPath = null;
	static {
		try {
			properties = PropertiesCache.loadProperties(CATSGlobal.configFolderLocation + File.separator+ "CATSReport.properties");
			xmlReportPath = properties.getProperty("XML_REPORT_PATH");
		} catch (Exception e) {
			// The failure is logged, not thrown, so the class still loads with the path unset.
			logger.console(e);
		}
	}
	
	/**
	 * Builds and then writes on a fresh instance, and the two dates are copied onto every suite as
	 * Date.toString text.
	 */
	public void generate(Date startTime, Date endTime ) throws JAXBException, IOException {
		XmlReportGenerator generator = new XmlReportGenerator();
		Suites suites=new Suites();
		List<Suite> lstSuites=generator.buildSuites(suites,startTime,endTime);
		suites.setSuite(lstSuites);
		generator.writeReport(suites);
	}
	
	/**
	 * Returns one Suite per summary row and also stores the run-wide suite tallies on the given
	 * root. A suite's name doubles as its id and as the lookup key for its batch, scenarios,
	 * scenario times and failed and skipped scenario counts.
	 */
	List<Suite> buildSuites(Suites suites, Date startTime, Date endTime){
		ReportService reportService = new ReportService();
		XmlReportGenerator generator = new XmlReportGenerator();
		// Kept in an array so the lambdas can update it, and index 2 is derived once after the
		// loop.
		final int[] suitesArr = new int[4];  //0=suitePass, 1=suiteFail, 2=suiteSkipped, 3=suiteTotal executed
		
		List<Suite> lstSuites = new ArrayList<Suite>();
		new ReportGenerator().getExecutiveSummaryReport(false, "TESTCASE").stream().forEach(executiveSummaryReport->{
			Suite testsuite=new Suite();
			ScenarioResults scenarioResults=new ScenarioResults();
			Scenarios scenarios=new Scenarios();
			testsuite.setName(executiveSummaryReport.getTestSuite());
			testsuite.setId(executiveSummaryReport.getTestSuite());
			testsuite.setBrowser(executiveSummaryReport.getBrowser());
			testsuite.setChannel(executiveSummaryReport.getChannel());
			testsuite.setStartTime(startTime.toString());
			testsuite.setEndTime(endTime.toString());
			testsuite.setBatch(generator.getBatch(executiveSummaryReport.getTestSuite()));
			
			String suiteName = testsuite.getName();
			List<Scenario> scenarioList=new ArrayList<Scenario>();
			final int[] scenarioCount=new int[1];						//scenarios total
			generator.getScenarioInfos(suiteName).stream().forEach(scenarioInfo -> {
								
				Scenario scenario = new Scenario();
				TestCases testcases = new TestCases();
				TestCaseResults testCaseResults = new TestCaseResults();
				
				String name = generator.getScenarioName(scenarioInfo);
				scenario.setName(name);
				// Start and end are both looked up by suite name, so every scenario of a suite
				// carries the same times.
				scenario.setStartTime(generator.getScenarioDate(suiteName).toString());
				
				Date scenarioEndTime = generator.getScenarioEndTime(suiteName);
				if(scenarioEndTime != null) {
					scenario.setEndTime(scenarioEndTime.toString());
				}else {
					GlobalDataVO data = GlobalUtil.deserialize();
					scenario.setEndTime(data.getExctnEndTime());
				}
				
				// The scenario string must contain SCENARIOS_, or index 1 does not exist, and the
				// id is the text after the first occurrence, so SCENARIOS_42 gives 42.
				scenario.setId(scenarioInfo.split("SCENARIOS_")[1]);
				
				final int[] testCaseArray=new int[3]; //0=passed, 1=failed 2=skipped   ...testCases
				List<TestCase> lstTestcase=new ArrayList<TestCase>(); 
				// Each execution instance in the scenario becomes one TestCase and adds to one of
				// the three counters by its status.
				new ExecutionInstanceService().findByExecScenario(suiteName,scenarioInfo).stream().forEach(testCaseInfo -> {
					TestCase testcase=new TestCase();
					StepResults stepResults=new StepResults();
					String status = reportService.testCaseResult(testCaseInfo.getId());
					
										
					//testcase status 
					if("PASSED".equals(status)){
						testCaseArray[0]++;
					}else if("FAILED".equals(status)) {
						testCaseArray[1]++;
					}else {
						// Any status other than PASSED or FAILED, including null, is counted as
						// skipped.
						testCaseArray[2]++;
					}
					
										
					//STEP
					List<Step> stp=new ArrayList<Step>();
					Steps steps=new Steps();
					reportService.getTestStepsByExecutionInstanceId(testCaseInfo.getId().toString()).stream().forEach(stepInfo -> {
						Step step=new Step();
						step.setSeq(String.valueOf(stepInfo.getStep_Inst_seq()));
						step.setTestData(stepInfo.getTestData());
						step.setErrorcode(stepInfo.getErrorCode());
						step.setScreepath(stepInfo.getScreenshot());
						step.setDescription(stepInfo.getDescription());
						// The cast binds before the division, so the division is done in float: a
						// stored 2500 becomes 2.5.
						step.setDuration((float)stepInfo.getDuration()/1000);
						step.setStatus(stepInfo.getState());
						step.setAction(stepInfo.getAction());
						step.setRefOr(stepInfo.getOr_name());
						step.setExpRes(stepInfo.getExpectedResult());
						stp.add(step);
					});
					steps.setStep(stp);
					testcase.setSteps(steps);
					
					//step status 
					TestCaseResultVO testCaseResult = reportService.getTestCaseResults(testCaseInfo.getId().longValue());
					// Step tallies come from the service's own counts for the instance, not from
					// the step states copied above.
					int testStepsPassed=testCaseResult.getPassed();
					int testStepsFailed=testCaseResult.getFailed();
					int testStepsSkipped=testCaseResult.getSkipped();				
					stepResults.setPass(Integer.toString(testStepsPassed));
					stepResults.setFail(Integer.toString(testStepsFailed));
					stepResults.setSkipped(Integer.toString(testStepsSkipped));
					testcase.setStepResults(stepResults);
					
					//testcase name and id
					String testcaseName= testCaseInfo.getTestcase().getName();
					String testcaseId=Long.toString(testCaseInfo.getId());
					testcase.setName(testcaseName);
					testcase.setId(testcaseId);
					
					lstTestcase.add(testcase);
				});
				//scenario status
				testCaseResults.setPass(Integer.toString(testCaseArray[0]));
				testCaseResults.setFail(Integer.toString(testCaseArray[1]));
				testCaseResults.setSkipped(Integer.toString(testCaseArray[2]));
				scenario.setTestCaseResults(testCaseResults);
				testcases.setTestCase(lstTestcase);
				scenario.setTestcases(testcases);
				
				scenarioList.add(scenario);
				scenarioCount[0]++;
			});
					
			int scenariosFailed = reportService.getFailedScenarioCount(suiteName);
			int scenariosSkipped = reportService.getSkippedScenarioCount(suiteName);
			// Passed is whatever is neither failed nor skipped per the service, so 5 scenarios
			// with 1 failed and 1 skipped give 3.
			int scenariosPassed = scenarioCount[0] - (scenariosFailed + scenariosSkipped);
			
			//scenario status	
			scenarioResults.setPass(Integer.toString(scenariosPassed));
			scenarioResults.setFail(Integer.toString(scenariosFailed));
			scenarioResults.setSkipped(Integer.toString(scenariosSkipped));
			testsuite.setScenarioResults(scenarioResults);
			
			
			// A suite counts as passed only when none of its scenarios failed, and skipped
			// scenarios alone do not make it fail.
			if(scenariosFailed == 0) {
				suitesArr[0] += 1;
			}else {
				suitesArr[1] += 1;
			}
			suitesArr[3] += 1;
			
			
			scenarios.setScenario(scenarioList);
			testsuite.setScenarios(scenarios);
			lstSuites.add(testsuite);
		
		});
		// Every suite adds to exactly one of pass or fail and to the total, so this works out to
		// zero, for example 3 - (2 + 1) = 0.
		suitesArr[2] = suitesArr[3] - (suitesArr[0] + suitesArr[1]);
		
		//suite status
		SuiteResults suiteResults=new SuiteResults();
		suiteResults.setPass(Integer.toString(suitesArr[0]));
		suiteResults.setFail(Integer.toString(suitesArr[1]));
		suiteResults.setSkipped(Integer.toString(suitesArr[2]));
		suites.setSuiteResults(suiteResults);
		
		return lstSuites;
		}
	
	/**
	 * Hands its key to a new ReportService, and a null result makes buildSuites fall back to
	 * global data.
	 */
	Date getScenarioEndTime(String scenarioId) {
		ReportService service = new ReportService();		
		return service.fetchScenarioEndTime(scenarioId);
	}
	
	/**
	 * The text after SCENARIOS_ in each returned string becomes the scenario id in buildSuites.
	 */
	List<String> getScenarioInfos(String suiteInfo) {
		ReportService service = new ReportService();
		return service.getScenarios(suiteInfo);
	}
	
	String getScenarioName(String scenarioId) {
		ReportService service = new ReportService();
		return service.getScenarioName(scenarioId);
	}
	
	Date getScenarioDate(String scenarioId) {
		ReportService service = new ReportService();
		return service.fetchScenarioStartTime(scenarioId);
			
	}
	
	
	String getBatch(String executionId) {
		ReportService service = new ReportService();
		return service.batchNameByExecutionId(executionId);
	}
	
	/**
	 * Creates only the last folder level if it is missing, so its parent must already exist. The
	 * file name is joined with the platform separator, and Report.xml replaces any earlier file.
	 */
	public void writeReport(Suites suites) throws JAXBException, IOException {
		// A context built for the root class also covers Suite, Scenario, TestCase and Step, since
		// JAXB follows the field types down the tree.
		JAXBContext contextObj = JAXBContext.newInstance(Suites.class);  
		    
		Marshaller marshallerObj = contextObj.createMarshaller();  
		File xmlFolder = new File(xmlReportPath);
		if(!xmlFolder.exists()) {
			Files.createDirectory(xmlFolder.toPath());
		}
		
		marshallerObj.marshal(suites, Files.newOutputStream(Paths.get(xmlReportPath, "Report.xml")));
	}

	
}
