package com.ixnevio.qa.cats.core.framework;

import com.ixnevio.qa.cats.core.actions.util.WebProxy;
import com.ixnevio.qa.cats.core.config.CATSRegexPatrn;
import com.ixnevio.qa.cats.core.config.PropertiesCache;
import com.ixnevio.qa.cats.core.hibernate.service.ConfigService;
import com.ixnevio.qa.cats.core.hibernate.service.ExecutionInstanceService;
import com.ixnevio.qa.cats.core.hibernate.service.ExecutionScenarioService;
import com.ixnevio.qa.cats.core.hibernate.service.TestDataService;
import com.ixnevio.qa.cats.core.hibernate.service.TestStepResultsService;
import com.ixnevio.qa.cats.core.hibernate.service.TestStepService;
import com.ixnevio.qa.cats.core.langimpl.DataHandler;
import com.ixnevio.qa.cats.core.utils.ExecutionStatusEnums;
import com.ixnevio.qa.cats.core.utils.GlobalUtil;
import com.ixnevio.qa.cats.core.utils.TestStatus;
import com.ixnevio.qa.cats.core.vo2.Config;
import com.ixnevio.qa.cats.core.vo2.DynamicInstTestcaseClassExtend;
import com.ixnevio.qa.cats.core.vo2.ExecutionInstance;
import com.ixnevio.qa.cats.core.vo2.TestData;
import com.ixnevio.qa.cats.core.vo2.TestStep;
import com.ixnevio.qa.cats.core.vo2.TestStepResults;
import com.ixnevio.qa.cats.jsonconsolidatedstatus.HttpPostJsonExample;
import com.ixnevio.qa.cats.reportportal.services.ReportPortal;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang.StringEscapeUtils;
import org.openqa.selenium.remote.RemoteWebDriver;

/**
 * One instance per suite name. It holds the suite config, drivers, skip and control-flow maps, and
 * writes step result rows.
 */
public class CATSReportGenerator {

	private String suite = null;
	public RemoteWebDriver driver = null;
	private String channel = null;
	private String configId = null;
	private WebProxy webProxy = null;
	private String expectedCondition = null;
	private int implicitWaitTime;
	private Config suiteConfig;

	public int getImplicitWaitTime() {
		return implicitWaitTime;
	}

	public void setImplicitWaitTime(int implicitWaitTime) {
		this.implicitWaitTime = implicitWaitTime;
	}

	public String getExpectedCondition() {
		return expectedCondition;
	}

	public void setExpectedCondition(String expectedCondition) {
		this.expectedCondition = expectedCondition;
	}

	/**
	 * @return the proxy
	 */
	public WebProxy getWebProxy() {
		return webProxy;
	}

	/**
	 * @param webProxy
	 *            the proxy to set
	 */
	public void setWebProxy(WebProxy webProxy) {
		this.webProxy = webProxy;
	}

	/**
	 * @return the configId
	 */
	public String getConfigId() {
		return configId;
	}

	public Config getConfigInfo() {
		return this.suiteConfig;
	}

	/**
	 * @param configId
	 *            the configId to set
	 */
	public void setConfigId(String configId) {
		this.configId = configId;
		suiteConfig=new ConfigService().findById(configId);
	}

	/**
	 * @return the channel
	 */
	public String getChannel() {
		return channel;
	}

	/**
	 * @param channel
	 *            the channel to set
	 */
	public void setChannel(String channel) {
		this.channel = channel;
	}

	private static ConcurrentHashMap<String, CATSReportGenerator> instances = new ConcurrentHashMap<String, CATSReportGenerator>();
	public final int FAIL_COUNT;
	public Map<String, Boolean> executionScenarioSkipMap = new HashMap<String, Boolean>();
	public Map<String,Boolean> exeControlFlowMap = new HashMap<String,Boolean>();

	public Map<String, Boolean> getExeControlFlowMap() {
		return exeControlFlowMap;
	}

	public Map<String, RemoteWebDriver> driverInstanceByName = new HashMap<>();

	public void setExeControlFlowMap(HashMap<String,Boolean> exeControlFlowMap) {
		this.exeControlFlowMap = exeControlFlowMap;
	}
	private DynamicInstTestcaseClassExtend dynamicInstance = null;
	private CucumberActionMap cucumberActions = null;
	private ReportPortal reportPortal=null;

	private CATSReportGenerator(String suite) {
		this.suite = suite;
		// Falls back to 10 when the property is missing, empty or not an integer.
		int fail_count = 10;
		String consecutiveFailureProperty = PropertiesCache.get("disable.screenshot.for.consecutive.failures");
		if (consecutiveFailureProperty != null && !consecutiveFailureProperty.isEmpty()) {
			try {
				fail_count = Integer.parseInt(consecutiveFailureProperty);
			} catch (NumberFormatException e) {
			}
		}
		FAIL_COUNT = fail_count;
		setExecutionScenarioMap();
	}

	public Map<String, Boolean> getExecutionScenarioSkipMap() {
		return executionScenarioSkipMap;
	}

	public void setExecutionScenarioSkipMap(Map<String, Boolean> executionScenarioSkipMap) {
		this.executionScenarioSkipMap = executionScenarioSkipMap;
	}

	private void setExecutionScenarioMap() {
		ExecutionScenarioService executionScenarioService = new ExecutionScenarioService();
		List<String> scenariosList = executionScenarioService.findScenarioNamesByExecutionId(suite);
		// Null names are dropped first because concat on a null name would throw.
		scenariosList.removeIf(Objects::isNull);
		for (String scenarioName : scenariosList) {
			// The key is the scenario name followed by the suite name, for example "Login" and
			// "S1" give "LoginS1". Lookups must build the same key. Every entry starts as false.
			scenarioName = scenarioName.concat(suite);
			executionScenarioSkipMap.put(scenarioName, false);
		}

	}

	/**
	 * Synchronized so two threads asking for a new suite get one shared instance. Command-line
	 * arguments go to DataHandler only when an instance is created.
	 */
	public static synchronized CATSReportGenerator getInstance(String suite) {
		if (instances.get(suite) == null) {
			CATSReportGenerator instance = new CATSReportGenerator(suite);
			instances.put(suite, instance);
			DataHandler.setCMDArgs(GlobalUtil.data.getCmdLineMap());
		}

		return instances.get(suite);
	}

	/**
	 * Returns true only when an instance is registered for the suite. Any Throwable from finalize
	 * is swallowed.
	 */
	public static boolean removeInstance(String suite) {
		if (instances.get(suite) != null) {

			try {
				CATSReportGenerator instance = instances.remove(suite);
				instance.finalize();
			} catch (Throwable e) {
			}
			return true;
		} else {
			return false;
		}

	}

	public synchronized Long findExecutionInstanceId(String scenarioId, String suiteName, Long scnSeqId, Long scn_exe_tc_seq) {
		// Stays 0 when nothing matches. If several instances match, the last one in the list wins.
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

		// This text is returned when no test data exists for the reference.
		String result = testDataRefId + " is invalid TDM Reference";
		// Matches a <<name>> token with no angle brackets inside. DataHandler.process runs only
		// when such a token exists and the reference also contains a dot.
		Pattern envPattern = Pattern.compile("\\<{2}([^\\<\\>]+)\\>{2}");
		Matcher matcher = envPattern.matcher(testDataRefId);

		if ((matcher.find()) && (testDataRefId.contains(".")))
			testDataRefId =  DataHandler.process(suite, testDataRefId);

		TestDataService testDataService = new TestDataService();
		TestData testData = testDataService.getTestData(testDataRefId);
		if (testData != null) {
			// Java escapes in the stored value are unescaped, so a backslash followed by n becomes
			// a newline.
			result = StringEscapeUtils.unescapeJava(testData.getDataValue());
		}
		return result;

	}

	public String getUpdatedRefData(String testDataKey, String testDataRefId) {
		TestData testData = null;
		String result=null;
		TestDataService testDataService = new TestDataService();
		String newDataRef="";
		if (testDataKey != null && testDataKey != "") {
			Pattern envPattern = Pattern.compile("\\<{2}([^\\<\\>]+)\\>{2}");
			Matcher matcher = envPattern.matcher(testDataRefId);
			if ((matcher.find()))
				testDataRefId = DataHandler.processEnvVariable(suite, testDataRefId);
			 // The reference's trailing digits are replaced with the key's trailing digits. For
			 // example, reference LOGIN_1 with key ROW_7 gives LOGIN_7.
			 newDataRef = testDataRefId.replaceFirst("\\d+$", CATSRegexPatrn.firstMatch(testDataKey,"\\d+$"));
			testData  = testDataService.getTestData(newDataRef);
			if (testData != null) {
				result = testData.getDataValue();
			} else {
				// The fallback resolves tokens again and may return the invalid-reference text
				// instead of null.
				result = getDataFromRef(newDataRef);
			}
		}
		return result;

	}


	public void updateExecutionInstStatus(String testCaseId, long execInstSeq, ExecutionStatusEnums exeInstStatus) {
		ExecutionInstanceService exeInstService = new ExecutionInstanceService();
		ExecutionInstance exeInst = exeInstService.findByTestcaseIdAndInstanceId(testCaseId, execInstSeq);
		// PARTIALLYSKIPPED always overwrites. Any other status never replaces FAILED, so a failure
		// stays recorded.
		if (ExecutionStatusEnums.PARTIALLYSKIPPED.equals(exeInstStatus)) {
			exeInst.setStatus(ExecutionStatusEnums.PARTIALLYSKIPPED);
		} else {
			if (!ExecutionStatusEnums.FAILED.getExecutionStatus().equals(exeInst.getStatus())) {
				exeInst.setStatus(exeInstStatus);
			}
		}
		exeInstService.update(exeInst);
		HttpPostJsonExample.patchRunningStatus();
	}

	/**
	 * Every instance in the suite gets step rows for its testcase steps. All instances except the
	 * given testcase are also marked SKIPPED.
	 */
	public void updateExecutionInstStatusForExitSuite(String scenarioId, String testcaseId, String suiteName) {
		ExecutionInstanceService exeInstService = new ExecutionInstanceService();
		List<ExecutionInstance> exeInstances = exeInstService.findBySuiteName(suiteName);
		for (ExecutionInstance exeInstance : exeInstances) {

			if (exeInstance.getTestcase() != null) {
				updateSkippedTestSteps(exeInstance.getTestcase().getId(), exeInstance.getId());
			}

			if (exeInstance.getTestcase() != null && !exeInstance.getTestcase().getId().equalsIgnoreCase(testcaseId)) {
				exeInstance.setStatus(ExecutionStatusEnums.SKIPPED);
				exeInstService.update(exeInstance);
				HttpPostJsonExample.patchRunningStatus();
			}
		}

	}

	public void updateSkippedTestSteps(String testcaseId, long execInstId) {
		TestStepService testStepService = new TestStepService();
		List<Long> testStepIds = testStepService.getTestStepIdsByTestcaseId(testcaseId);
		TestStepResultsService testStepInsService=new TestStepResultsService();
		List<TestStepResults> terminatedTestStepInstanceNewList = testStepInsService.getExecInstanceResults(execInstId);
		TestStepResults tstepInstance = null;
		for (long testStepId : testStepIds) {
			tstepInstance = new TestStepResults();
			TestStep testStep = testStepService.getTestStep(testStepId);
			tstepInstance.setExec_inst_id(execInstId);
			// If the instance already has results, the steps are CNM with the step's data as
			// actual result. Otherwise they are SKIPPED with an empty actual result.
			if (terminatedTestStepInstanceNewList != null && !terminatedTestStepInstanceNewList.isEmpty()) {
				tstepInstance.setState("CNM");
			} else {
				tstepInstance.setState("SKIPPED");
			}
			if (tstepInstance.getState().equalsIgnoreCase("skipped")) {
				tstepInstance.setActualResult("");

			} else {
				tstepInstance.setActualResult(testStep.getActualDataValue());
			}
			tstepInstance.setExpectedResult(testStep.getExpectedResult());

			tstepInstance.setServiceSource(testStep.getServiceSource());
			tstepInstance.setAction(testStep.getAction());
			tstepInstance.setErrorCode("");
			tstepInstance.setDescription(testStep.getDescription());
			saveTestStepInstance(tstepInstance);
		}

		ExecutionInstanceService exeInstService=new ExecutionInstanceService();
		ExecutionInstance exeInst=exeInstService.findByTestcaseIdAndInstanceId(testcaseId, execInstId);
			// A PASSED or FAILED instance becomes PARTIALLYSKIPPED; any other status becomes
			// SKIPPED.
			if (ExecutionStatusEnums.PASSED.getExecutionStatus().equals(exeInst.getStatus())
					|| ExecutionStatusEnums.FAILED.getExecutionStatus().equals(exeInst.getStatus())) {
				exeInst.setStatus(ExecutionStatusEnums.PARTIALLYSKIPPED);
			} else {
				exeInst.setStatus(ExecutionStatusEnums.SKIPPED);
			}
			exeInstService.update(exeInst);
	}


	public void writeResult(long runId, long testStepId, long execInstId, long stepInstSeq, TestStatus status, String testData, String orName, String locator, long duration, String screenshot, String actualResult, String expectedResult, String errorCode, String desc, String controlFlow, String servSource, String action, String exitFlag, Integer step_phy_seq) {

		// Longer descriptions keep their first 253 characters, so a 300-character description
		// loses its last 47.
		if (desc != null && !desc.isEmpty() && desc.length() > 253) {
			desc = desc.substring(0, 253);
		}

		TestStepResults testStepResults = new TestStepResults();
		testStepResults.setExec_inst_id(execInstId);

		testStepResults.setAction(action);
		testStepResults.setStep_Inst_seq(stepInstSeq);

		testStepResults.setTestData(testData);
		testStepResults.setServiceSource(servSource);
		testStepResults.setLocator(locator);
		testStepResults.setControlFlow(controlFlow);
		testStepResults.setStep_phy_seq(step_phy_seq);
		if (locator != null)
			testStepResults.setLocator(locator);
		else
			testStepResults.setLocator("");
		if (orName != null)
			testStepResults.setOr_name(orName);
		else
			testStepResults.setOr_name("custom");
		testStepResults.setDuration(duration);
		// controlFlow and exitFlag must be non-null for failed and passed statuses. matches()
		// tests the whole string, so "IF NOT" does not hit the IF pattern. On failure, IF means
		// condition not met and IF NOT means condition met.
		if (status.equals(TestStatus.FAILED) || status.equals(TestStatus.DONE_FAILED)) {
			testStepResults.setScreenshot(screenshot);
			//status update for FAIL state
			if(controlFlow.matches("(?i)IF|ELSE IF|LOOP\\-WHILE")) { testStepResults.setState("CONDITION NOT MET"); }
			else if( controlFlow.matches("(?i)IF NOT|ELSE IF NOT|LOOP\\-UNTIL")) { testStepResults.setState("CONDITION MET");}
			else if( controlFlow.matches("(?i)LOOP\\-SKIP ON FAIL")) { testStepResults.setState("LOOP SKIPPED");}
			else if( controlFlow.matches("(?i)LOOP\\-BREAK ON FAIL")) { testStepResults.setState("LOOP TERMINATED");}
			else if( controlFlow.matches("(?i)Evaluate")) { testStepResults.setState("EVALUATE-FALSE");}
			else 
			switch (exitFlag.toLowerCase()) {
			// exitFlag is lower-cased first, so any letter case matches. Both scenario-exit
			// spellings give SCN TERMINATED.
			case "exit tc":
				testStepResults.setState("TC TERMINATED");
				break;
			case "exit scn":
			case "on error exit scenario":
				testStepResults.setState("SCN TERMINATED");
				break;
			case "exit suite":
				testStepResults.setState("SUITE TERMINATED");
				break;
			case "ignore report":
				testStepResults.setState(TestStatus.DONE_FAILED.getStatus());
				break;
				
			default:
				testStepResults.setState(status.getStatus());
				break;
			}
		} else if (status.equals(TestStatus.PASSED) || status.equals(TestStatus.DONE_SUCCESS)) {
			// On a pass the condition states are inverted. IGNORE REPORT is matched exactly and
			// case-sensitively, before Evaluate.
			testStepResults.setScreenshot(screenshot);
			//status update for PASS state
			if(controlFlow.matches("(?i)IF|ELSE IF|LOOP\\-WHILE")) { testStepResults.setState("CONDITION MET");}
			else if(controlFlow.matches("(?i)IF NOT|ELSE IF NOT|LOOP\\-UNTIL")) { testStepResults.setState("CONDITION NOT MET");}
			else if( controlFlow.matches("(?i)LOOP\\-SKIP ON PASS")) { testStepResults.setState("LOOP SKIPPED");}
			else if( controlFlow.matches("(?i)LOOP\\-BREAK ON PASS")) { testStepResults.setState("LOOP TERMINATED");}
			else if ("IGNORE REPORT".equalsIgnoreCase(exitFlag))
			{ testStepResults.setState(TestStatus.DONE_SUCCESS.getStatus());}
			else if( controlFlow.matches("(?i)Evaluate")) { testStepResults.setState("EVALUATE-TRUE");}
			else {testStepResults.setState(status.getStatus());}
			
		} else if (status.equals(TestStatus.SKIPPED)) {
			testStepResults.setState(status.getStatus());
		} else {
			testStepResults.setState(status.getStatus());
		}
		testStepResults.setActualResult(actualResult);
		testStepResults.setExpectedResult(expectedResult);
		testStepResults.setErrorCode(errorCode);
		testStepResults.setDescription(desc);
		saveTestStepInstance(testStepResults);
	}

	/**
	 * Testcase steps missing from execTstepList are saved as CNM rows.
	 */
	public void updateSkippedTestStepsForTestcase(String testcaseId, List<Long> execTstepList, long execInstId) {
		TestStepService testStepService = new TestStepService();
		List<Long> allTestStepIds = testStepService.getTestStepIdsByTestcaseId(testcaseId);
		// Only the list returned by the service is changed; execTstepList is left as it is.
		allTestStepIds.removeAll(execTstepList);
		int iCNMCount=0; int iCurrSeq = 0; int iTargetSeq=0;
		for (long testStepId : allTestStepIds) {
			TestStep testStep = testStepService.getTestStep(testStepId);
			iCurrSeq = testStep.getStepSequence();
			String expectedResult = testStep.getExpectedResult();
			TestStepResults tstepInstance = new TestStepResults();
			tstepInstance.setExec_inst_id(execInstId);
			tstepInstance.setState("CNM");
			tstepInstance.setOr_name("");
			tstepInstance.setActualResult("");
			tstepInstance.setTestData(testStep.getActualDataValue());
			tstepInstance.setServiceSource(testStep.getServiceSource());
			tstepInstance.setExpectedResult(expectedResult == null ? "" : expectedResult);
			tstepInstance.setErrorCode("");
			tstepInstance.setDescription(testStep.getDescription());
			// The target sequence is the step's sequence minus the CNM steps before it minus one,
			// and it never decreases. For example, sequences 3, 4 and 7 get 2, 2 and 4.
			if(iCNMCount==0){iTargetSeq=iCurrSeq-1;}
			else if(iTargetSeq<(iCurrSeq-iCNMCount-1)) {iTargetSeq=iCurrSeq-iCNMCount-1;}
			iCNMCount++;
			tstepInstance.setStep_Inst_seq(iTargetSeq);
			saveTestStepInstance(tstepInstance);
		}
	}

	private void saveTestStepInstance(TestStepResults testStepResults) {
		TestStepResultsService tstepInstService = new TestStepResultsService();
		tstepInstService.saveTestStepResults(testStepResults);
	}

	public DynamicInstTestcaseClassExtend getDynamicInstance() {
		return dynamicInstance;
	}

	public void setDynamicInstance(DynamicInstTestcaseClassExtend dynamicInstance) {
		this.dynamicInstance = dynamicInstance;
	}

	public CucumberActionMap getCucumberActionMap()
	{
		return cucumberActions;
	}

	public void setCucumberActionMap(CucumberActionMap cucumberActions)
	{
		this.cucumberActions = cucumberActions;
	}

	public ReportPortal getReportPortal()
	{
		return reportPortal;
	}

	public void setReportPortal(ReportPortal reportPortal)
	{
		this.reportPortal = reportPortal;
	}

}
