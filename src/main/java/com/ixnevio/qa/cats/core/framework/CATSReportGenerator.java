/*
 * Keeps one result recorder per suite name and writes test step results and execution instance
 * statuses through the hibernate services. getInstance builds a generator on first request: it
 * reads a failure-count property and preloads a skip map from the suite's scenarios. writeResult
 * turns a step's status, control flow and exit flag into one stored state string. The skipped-step
 * methods insert placeholder rows for steps that never ran and then adjust the instance status.
 * The reference lookups resolve test data values, and each status update made through
 * updateExecutionInstStatus or updateExecutionInstStatusForExitSuite is followed by
 * HttpPostJsonExample.sendRunningRequest.
 */
package com.ixnevio.qa.cats.core.framework;

import com.ixnevio.qa.cats.core.actions.util.WebProxy;
import com.ixnevio.qa.cats.core.config.CATSRegexPatrn;
import com.ixnevio.qa.cats.core.config.PropertiesCache;
import com.ixnevio.qa.cats.core.constants.CATSConstants;
import com.ixnevio.qa.cats.core.hibernate.service.ConfigService;
import com.ixnevio.qa.cats.core.hibernate.service.ExecutionInstanceService;
import com.ixnevio.qa.cats.core.hibernate.service.ExecutionScenarioService;
import com.ixnevio.qa.cats.core.hibernate.service.TestDataService;
import com.ixnevio.qa.cats.core.hibernate.service.TestStepResultsService;
import com.ixnevio.qa.cats.core.hibernate.service.TeststepService;
import com.ixnevio.qa.cats.core.langimpl.DataHandler;
import com.ixnevio.qa.cats.core.utils.ExecutionStatusEnums;
import com.ixnevio.qa.cats.core.utils.GlobalUtil;
import com.ixnevio.qa.cats.core.utils.StepStatus;
import com.ixnevio.qa.cats.core.vo2.Config;
import com.ixnevio.qa.cats.core.vo2.ExecutionInstance;
import com.ixnevio.qa.cats.core.vo2.TestData;
import com.ixnevio.qa.cats.core.vo2.TestStep;
import com.ixnevio.qa.cats.core.vo2.TestStepResults;
import com.ixnevio.qa.cats.jsonconsolidatedstatus.HttpPostJsonExample;
import com.ixnevio.qa.cats.reportportal.services.IReportPortal;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang.StringEscapeUtils;
import org.openqa.selenium.remote.RemoteWebDriver;

public class CATSReportGenerator implements ICATSReportGenerator {

	private String suite = null;
	public RemoteWebDriver driver = null;
	private String channel = null;
	private String configId = null;
	private WebProxy webProxy = null;
	private String expectedCondition = null;
	private int implicitWaitTime;
	private Config suiteConfig;
	private IReportPortal reportPortal = null;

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

	public WebProxy getWebProxy() {
		return webProxy;
	}

	public void setWebProxy(WebProxy webProxy) {
		this.webProxy = webProxy;
	}

	public String getConfigId() {
		return configId;
	}
	

	public Config getConfigInfo() {
		return suiteConfig;
	}
	
	/**
	 * Also loads the Config row for this id, so getConfigInfo returns null until setConfigId has
	 * been called.
	 */
	public void setConfigId(String configId) {
		this.configId = configId;
		this.suiteConfig=new ConfigService().findById(configId);
	}

	public String getChannel() {
		return channel;
	}

	public void setChannel(String channel) {
		this.channel = channel;
	}

	/**
	 * Registry shared by all threads, holding one generator per suite name; getInstance fills it
	 * and removeInstance drops entries.
	 */
	private static ConcurrentHashMap<String, CATSReportGenerator> instances = new ConcurrentHashMap<>();

	/**
	 * Read once in the constructor from the property disable.screenshot.for.consecutive.failures,
	 * with a fallback of 10.
	 */
	public final int FAIL_COUNT;
	/**
	 * Keys are a scenario id with the suite name appended, and every key starts as false.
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

	private CATSReportGenerator(String suiteName) {
		this.suite = suiteName;

		// The fallback value is kept when the property is missing, empty or not an integer.
		int failCount = 10;

		String consecutiveFailureProperty = PropertiesCache.get("disable.screenshot.for.consecutive.failures");

		if (!(consecutiveFailureProperty == null || consecutiveFailureProperty.isEmpty())) {
			try {
				// A value such as "5" gives 5, while "abc" throws and is swallowed, so FAIL_COUNT
				// stays 10.
				failCount = Integer.parseInt(consecutiveFailureProperty);
			} catch (NumberFormatException nfe) {
			}
		}

		this.FAIL_COUNT = failCount;
		// Runs a database query, so creating a generator needs the execution scenario service to
		// be reachable.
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

		List<String> scenariosList = executionScenarioService.findScenariosByExecutionId(this.suite);
		// Null ids are dropped first, because calling concat on a null element would throw a
		// NullPointerException.
		scenariosList.removeIf(Objects::isNull);
		for (String string : scenariosList) {
			// For example, scenario "SCN1" in suite "S42" becomes the key "SCN1S42".
			string = string.concat(this.suite);
			executionScenarioSkipMap.put(string, false);
		}

	}

	/**
	 * Static synchronization stops two threads from each building a generator for the same suite;
	 * command-line arguments go to DataHandler only when a new instance is created.
	 */
	public synchronized static CATSReportGenerator getInstance(String suiteName) {
		if (instances.get(suiteName) == null) {
			CATSReportGenerator instance = new CATSReportGenerator(suiteName);
			instances.put(suiteName, instance);

			DataHandler.setCMDArgs(GlobalUtil.data.getCmdLineMap());


		}
		return instances.get(suiteName);
	}

	/**
	 * Returns true when an entry existed for the suite before the removal, and false otherwise.
	 */
	public static boolean removeInstance(String suiteName) {
		if (instances.get(suiteName) != null) {
			try {

				CATSReportGenerator generator = instances.remove(suiteName);
			} catch (Throwable throwable) {

			}

			return true;
		}
		return false;
	}

	/**
	 * Returns the id of the last execution instance matching the given
	 * scenario data key sequence and test case execution sequence, or 0.
	 */
	public synchronized Long findExecutionInstanceId(String scenarioId, String suiteName,
			Long scnSeqId, Long scn_exe_tc_seq, String caseId) {
		// Zero is returned when no instance in the list matches.
		Long exeInstId = (long) 0;
		ExecutionInstanceService exeInstService = new ExecutionInstanceService();

		List<ExecutionInstance> exeInstList = exeInstService
				.findExecListByScenarioIdandSuiteNameandTestCaseName(suiteName, scenarioId, caseId);

		// The loop does not stop at the first hit, so the last matching instance in list order
		// wins.
		for (ExecutionInstance exeInst : exeInstList) {
			// Both sequence arguments are unboxed here, so passing null for either one throws a
			// NullPointerException.
			if (exeInst.getScn_data_key_seq() == scnSeqId.longValue()
					&& exeInst.getScn_tc_exe_seq() == scn_exe_tc_seq.longValue()) {
				exeInstId = exeInst.getId();
			}
		}

		return exeInstId;
	}

	public String getDataFromRef(String testDataRefId) {
		// Stays as the reference text plus the invalid-reference message when no TestData row is
		// found.
		String result = testDataRefId + CATSConstants.INVALID_TDM_REF_MSG;

		// Matches a <<name>> token containing no angle brackets, and the reference is processed
		// only when it also contains a dot, as in "<<ENV>>.key".
		Pattern envPattern = Pattern.compile("\\<{2}([^\\<\\>]+)\\>{2}");
		Matcher matcher = envPattern.matcher(testDataRefId);
		if (matcher.find() && testDataRefId.contains(".")) {
			testDataRefId = DataHandler.process(suite, testDataRefId);
		}

		TestDataService testDataService = new TestDataService();
		TestData testData = testDataService.findById(testDataRefId);

		if (testData != null) {
			// unescapeJava turns escape sequences stored in the value, such as \n, into real
			// characters.
			result = StringEscapeUtils.unescapeJava(testData.getDataValue());
		}

		return result;
	}

	/**
	 * Returns null without any lookup when testDataKey is null or empty.
	 */
	public String getUpdatedRefData(String testDataKey, String testDataRefId) {
		TestData testData = null;
		String result = null;

		TestDataService testDataService = new TestDataService();

		String newDataRef = "";
		if (testDataKey != null && !testDataKey.equals("")) {
			Pattern envPattern = Pattern.compile("\\<{2}([^\\<\\>]+)\\>{2}");
			Matcher matcher = envPattern.matcher(testDataRefId);

			if (matcher.find()) {
				// Unlike getDataFromRef, this applies only environment-variable processing, and it
				// does so even when the reference has no dot.
				testDataRefId = DataHandler.processEnvVariable(suite, testDataRefId);

			}

			// replace the trailing number of the reference with the one from the key
			newDataRef = testDataRefId.replaceFirst("\\d+$", CATSRegexPatrn.firstMatch(testDataKey, "\\d+$"));
			// If the reference has no trailing digits, replaceFirst leaves it unchanged and the
			// lookup uses the processed reference as it is.
			testData = testDataService.findById(newDataRef);

			if (testData != null) {
				result = testData.getDataValue();
			} else {
				// The fallback never returns null, because getDataFromRef yields the
				// invalid-reference text when the row is still missing.
				result = getDataFromRef(newDataRef);
			}

		}

		return result;

	}

	/**
	 * The instance must exist, or the calls below throw a NullPointerException.
	 */
	public void updateExecutionInstStatus(String testCaseId, long execInstSeq, ExecutionStatusEnums exeInstStatus) {
		 	ExecutionInstanceService exeInstService = new ExecutionInstanceService();
			ExecutionInstance exeInst = exeInstService.findByTestcaseIdAndExeInstId(testCaseId, execInstSeq);
			// PARTIALLYSKIPPED is always applied; any other new status is applied only when the
			// stored status is not FAILED, so a failed instance stays failed.
			if (ExecutionStatusEnums.PARTIALLYSKIPPED.equals(exeInstStatus)){
				exeInst.setStatus(ExecutionStatusEnums.PARTIALLYSKIPPED);
			}
			else if(!ExecutionStatusEnums.FAILED.getExecutionStatus().equals(exeInst.getStatus())) {
			exeInst.setStatus(exeInstStatus);
		}
			exeInstService.update(exeInst);

			HttpPostJsonExample.sendRunningRequest();
			}


	/**
	 * For each instance in the suite that has a test case, skipped step rows are written first,
	 * and that call also sets the instance's status.
	 */
	public void updateExecutionInstStatusForExitSuite(String scenarioId, String testcaseId, String suiteName) {
		ExecutionInstanceService exeInstService = new ExecutionInstanceService();
		List<ExecutionInstance> exeInstances = exeInstService.findBySuiteName(suiteName);
		for (ExecutionInstance exeInstance : exeInstances) {
			if (exeInstance.getTestcase() != null) {
					updateSkippedTestSteps(exeInstance.getTestcase().getId(), exeInstance.getId());
			}
			// The test case whose id equals testcaseId, ignoring case, keeps the status set by
			// updateSkippedTestSteps; every other one is then forced to SKIPPED and followed by a
			// running request.
			if (exeInstance.getTestcase() != null
					&& !exeInstance.getTestcase().getId().equalsIgnoreCase(testcaseId)) {
				exeInstance.setStatus(ExecutionStatusEnums.SKIPPED);
				exeInstService.update(exeInstance);

				HttpPostJsonExample.sendRunningRequest();
			}
		}
	}

	public void updateSkippedTestSteps(String testcaseId, long execInstId) {
		TeststepService testStepService = new TeststepService();
		List<Long> testStepIds = testStepService.findTestStepIdsByTestcaseId(testcaseId);
		TestStepResultsService testStepInsService = new TestStepResultsService();
		// If this instance already has any terminated step results, every inserted step is marked
		// CNM; otherwise each is marked SKIPPED.
		List<TestStepResults> terminatedTestStepInstanceNewList = testStepInsService
				.findTerminatedTestStepId(execInstId);
		TestStepResults tstepInstance = null;
		for (long testStepId : testStepIds) {
			tstepInstance = new TestStepResults();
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
			else {
				tstepInstance.setActualResult(testStep.getActualDataValue());
			}
			tstepInstance.setExpectedResult(testStep.getExpectedResult());
			tstepInstance.setServiceSource(testStep.getServiceSource());
			tstepInstance.setAction(testStep.getAction());
			tstepInstance.setErrorCode("");
			tstepInstance.setDescription(testStep.getDescription());
			saveTestStepInstance(tstepInstance);
		}
		ExecutionInstanceService exeInstService = new ExecutionInstanceService();
		ExecutionInstance exeInst = exeInstService.findByTestcaseIdAndExeInstId(testcaseId, execInstId);	
		// An instance that never reached PASSED or FAILED becomes SKIPPED; one that already has
		// either result becomes PARTIALLYSKIPPED.
		if (!ExecutionStatusEnums.PASSED.getExecutionStatus().equals(exeInst.getStatus()) && !ExecutionStatusEnums.FAILED.getExecutionStatus().equals(exeInst.getStatus())) {
			exeInst.setStatus(ExecutionStatusEnums.SKIPPED);
		} else {
			
			exeInst.setStatus(ExecutionStatusEnums.PARTIALLYSKIPPED);
		}
		exeInstService.update(exeInst);
	
	}


	public void writeResult(long runId, long testStepId, long execInstId, long stepInstSeq,
			StepStatus state,  String testData, String orName, String locator, long duration, String screenshot,
			String actualResult, String expectedResult, String errorCode, String desc, String controlFlow, String servSource, String action, String exitFlag, Integer step_phy_seq) {

		// Descriptions are cut to at most 253 characters, so a 300-character text keeps only its
		// first 253.
		if ((desc != null) && (!desc.isEmpty())) {
			int maxLength = 253;

				if (desc.length() > maxLength) {
					desc = desc.substring(0, maxLength);
				}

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
		// A null locator is stored as an empty string rather than null.
		if (locator != null)
			testStepResults.setLocator(locator);
		else
			testStepResults.setLocator("");
		// A missing object repository name is recorded as "custom".
		if (orName != null)
			testStepResults.setOr_name(orName);
		else
			testStepResults.setOr_name("custom");
		
		testStepResults.setDuration(duration);
		
		// For failures, control flow decides the state first and the exit flag only after that;
		// controlFlow and exitFlag must be non-null here. matches needs a full, case-insensitive
		// match, so "if" gives CONDITION NOT MET, while "IF NOT" skips the first pattern and gives
		// CONDITION MET.
		if (state.equals(StepStatus.FAILED) || state.equals(StepStatus.DONE_FAILED)) {
			testStepResults.setScreenshot(screenshot);
			if(controlFlow.matches("(?i)IF|ELSE IF|LOOP\\-WHILE")) testStepResults.setState("CONDITION NOT MET");
			else if(controlFlow.matches("(?i)IF NOT|ELSE IF NOT|LOOP\\-UNTIL")) testStepResults.setState("CONDITION MET");
			else if(controlFlow.matches("(?i)LOOP\\-SKIP ON FAIL")) testStepResults.setState("LOOP SKIPPED");
			else if(controlFlow.matches("(?i)LOOP\\-BREAK ON FAIL")) testStepResults.setState("LOOP TERMINATED");
			else if(controlFlow.matches("(?i)Evaluate")) testStepResults.setState("EVALUATE-FALSE");
			else switch (exitFlag.toLowerCase()) {
					// The exit flag is lowercased before the switch, so "Exit TC" and "exit tc"
					// both give TC TERMINATED.
					case "exit tc":
						testStepResults.setState("TC TERMINATED");
						break;
					case "on error exit scenario":
					case "exit scn":
						testStepResults.setState("SCN TERMINATED");
						break;
					case "exit suite":
						testStepResults.setState("SUITE TERMINATED");
						break;
                    case "ignore report":
                        // An ignored report is stored as DONE_FAILED even when the step status was
                        // FAILED.
                        testStepResults.setState(StepStatus.DONE_FAILED.value());
                        break;
					default:
						// Unmatched flags store the step's own status value unchanged.
						testStepResults.setState(state.value());

				}
		} else if (state.equals(StepStatus.PASSED) || state.equals(StepStatus.DONE_SUCCESS)) {
			testStepResults.setScreenshot(screenshot);
			// On success, the IGNORE REPORT check runs before the Evaluate check, so an Evaluate
			// step with that flag records DONE_SUCCESS instead of EVALUATE-TRUE.
			if(controlFlow.matches("(?i)IF|ELSE IF|LOOP\\-WHILE")) testStepResults.setState("CONDITION MET");
			else if(controlFlow.matches("(?i)IF NOT|ELSE IF NOT|LOOP\\-UNTIL")) testStepResults.setState("CONDITION NOT MET");
			else if(controlFlow.matches("(?i)LOOP\\-SKIP ON PASS")) testStepResults.setState("LOOP SKIPPED");
			else if(controlFlow.matches("(?i)LOOP\\-BREAK ON PASS")) testStepResults.setState("LOOP TERMINATED");
            else if ("IGNORE REPORT".equalsIgnoreCase(exitFlag)) testStepResults.setState(StepStatus.DONE_SUCCESS.value());
            else if(controlFlow.matches("(?i)Evaluate")) testStepResults.setState("EVALUATE-TRUE");
			else testStepResults.setState(state.value());
		} else if(state.equals(StepStatus.SKIPPED)){
			// Skipped and any other statuses store only the status value and never the screenshot.
			testStepResults.setState(state.value());
		}else {
			testStepResults.setState(state.value());
		}

		testStepResults.setActualResult(actualResult);
		testStepResults.setExpectedResult(expectedResult);
		testStepResults.setErrorCode(errorCode);
		testStepResults.setDescription(desc);

		saveTestStepInstance(testStepResults);

	}
	
	/**
	 * Writes CNM rows for the test case's steps whose ids are not in execTstepList, giving each
	 * row an instance sequence derived from its step sequence.
	 */
	public void updateSkippedTestStepsForTestcase(String testcaseId,List<Long> execTstepList,long execInstId) {
		TeststepService testStepService = new TeststepService();
		List<Long> allTestStepIds = testStepService.findTestStepIdsByTestcaseId(testcaseId);
		allTestStepIds.removeAll(execTstepList);

		TestStepResults tstepInstance = null;
		int iCNMCount = 0;
		int iCurrSeq = 0;
		int iTargetSeq = 0;
		
		for (Long testStepId : allTestStepIds) {
			
			TestStep testStep = testStepService.findById(testStepId);
			iCurrSeq = testStep.getStepSequence();
			String expectedResult=testStep.getExpectedResult();
			tstepInstance = new TestStepResults();
			tstepInstance.setExec_inst_id(execInstId);
			tstepInstance.setState("CNM");
			tstepInstance.setOr_name("");
			tstepInstance.setActualResult("");
			tstepInstance.setTestData(testStep.getActualDataValue());
			tstepInstance.setServiceSource(testStep.getServiceSource());
			// A null expected result is stored as an empty string.
			tstepInstance.setExpectedResult(expectedResult==null?"":expectedResult);
			tstepInstance.setErrorCode("");
			tstepInstance.setDescription(testStep.getDescription());

			// For unexecuted steps with sequences 3, 4 and 7, the targets are 2, then 2 (since
			// 4-1-1 is not above 2), then 4 (7-2-1), so the run of steps 3 and 4 shares a
			// sequence.
			if (iCNMCount==0)
				iTargetSeq = iCurrSeq - 1;
			else if (iTargetSeq < iCurrSeq - iCNMCount -1)
				iTargetSeq = iCurrSeq - iCNMCount -1;
			iCNMCount ++;
			
			tstepInstance.setStep_Inst_seq(iTargetSeq);
			saveTestStepInstance(tstepInstance);
		}
		
	}

	/**
	 * Each call creates a new service and persists exactly one result row.
	 */
	private void saveTestStepInstance(TestStepResults testStepResults) {

		TestStepResultsService tstepInstService = new TestStepResultsService();

		tstepInstService.persist(testStepResults);
	}

	public IReportPortal getReportPortal() {
		return reportPortal;
	}

	public void setReportPortal(IReportPortal reportPortal) {
		this.reportPortal = reportPortal;
	}




}
