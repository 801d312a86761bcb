/*
 * Runs one test step at a time for a test case and records its results through the suite's report
 * wrapper held in arg. A step moves from executeTestStep(StepsMap) or the public string-returning
 * executeTestStep into the protected executeTestStep. That method resolves data and
 * expected-result references with setComputedActuals, builds a locator and an ActionReportVO, runs
 * the action through execute, and writes report rows with writeResult. On failure, writeResult
 * reads the step's exit flag and may set exitTestCase or put markers into the wrapper's shared
 * control-flow map; later steps check these and end in a TestNG SkipException. updateCNM is meant
 * to run after the steps and reports every step that never ran.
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
import com.ixnevio.qa.cats.core.framework.CATSReportGenerationWrapper2;
import com.ixnevio.qa.cats.core.framework.Launcher;
import com.ixnevio.qa.cats.core.langimpl.DataHandler;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.utils.CATSEnums;
import com.ixnevio.qa.cats.core.utils.ExecutionExitTypeEnums;
import com.ixnevio.qa.cats.core.utils.ExecutionStatusEnums;
import com.ixnevio.qa.cats.core.utils.LicenseUtil;
import com.ixnevio.qa.cats.core.utils.TextUtils;
import com.ixnevio.qa.cats.core.utils.ExecutionStatus;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;
import com.ixnevio.qa.cats.core.vo.LocatorVO;
import com.ixnevio.qa.cats.core.vo.SubStepResult;

import gherkin.pickles.Pickle;
import gherkin.pickles.PickleStep;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.openqa.selenium.By;
import org.openqa.selenium.NoSuchSessionException;
import org.openqa.selenium.SessionNotCreatedException;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.remote.RemoteWebDriver;
import org.testng.SkipException;
import org.testng.asserts.SoftAssert;

public class DynamicInstTestcaseClassExtend {

    /**
     * Static, so the count is shared by every instance; exceptionHandler only increments it and
     * rethrows on exactly the third SELENIUM_FAILURE.
     */
    protected static int stepFailCounter = 0;
	protected long exnInstId;
	protected static CATSLogger catsLogger = CATSLogger.getInstance(DynamicInstTestcaseClassExtend.class);
	/**
	 * When non-empty, references without a trailing "$" are resolved through arg.getUpdatedRefData
	 * with this key instead of a plain lookup.
	 */
	protected String testDataKey = "";
	// PRIMARY KEY CONSTRAINTS
	protected String suiteName; // Mandatory
	protected String browser;
	protected String channel;
	protected String configId; // Mandatory

	protected String scenarioId; // Mandatory

	protected String testCaseId; // Mandatory
	protected String testCaseName;

	/**
	 * Set by writeResult for each reported row and pushed to the wrapper with
	 * updateExecutionInstStatus in the finally block of executeTestStep.
	 */
	protected ExecutionStatusEnums exeutionInstanceStatus = ExecutionStatusEnums.NOTSTARTED;
	/**
	 * Chosen by the exit-flag switch in writeResult; it only stays EXECUTIONSUCCESS while no exit
	 * flag has fired.
	 */
	protected ExecutionExitTypeEnums executionExitType = ExecutionExitTypeEnums.EXECUTIONSUCCESS;

	protected long scnSeqId;

	/**
	 * Refreshed from the suite wrapper's shared driver whenever it is null or unusable, and after
	 * actions that create or switch browsers.
	 */
	protected RemoteWebDriver driver = null;

	protected SoftAssert softAssert;

	/**
	 * Step instance counter; incremented once before each step and once more per sub-step row in
	 * execute, and replaced by the step definition id in BDD runs.
	 */
	protected long stepInstSeq = 0;
	protected long scn_exe_tc_seq = 0;
	/**
	 * Must be set before writeResult or executeTestStep(StepsMap) runs; the public
	 * string-returning executeTestStep fills it from
	 * CATSReportGenerationWrapper2.getInstance(suiteName) when null.
	 */
	protected CATSReportGenerationWrapper2 arg;
	protected int consecutiveFailureCount = 1;

	protected Map<Long, String> testStepInstanceStatusMap = new HashMap<Long, String>();
	protected String dependencyGroupFlag = "";
	
	/**
	 * "YES" in any case makes an "exit scn" failure close and quit the browser and clear the
	 * wrapper's driver; the next line does the same for "exit tc".
	 */
	protected String propOnExitScenarioCloseBrowser = "";
	protected String propOnExitTestcaseCloseBrowser = "";
	
	protected List<Long> executedStepIds = new ArrayList<Long>();
	/**
	 * Resolved test data and expected result of the current step, written by setComputedActuals;
	 * forEachList later rewrites actualData in place.
	 */
	protected String actualData = "";
	protected String expectedResult = "";
	/**
	 * Locator category of the current step: "DirectRef", "Selenium.By.Locator" or the raw object
	 * reference.
	 */
	protected String objRefKey = "";    
	/**
	 * Filled by setLocatorUsingBy and used once by the next step whose object reference is
	 * "__BY__", which then clears it.
	 */
	protected LocatorVO locator;
	public ServiceDataVO serviceData;

	/**
	 * When set, writeResult reads step bddStepDefCounter-1 of this pickle, so the counter must be
	 * at least 1 before any row is written.
	 */
	protected Pickle pickle = null;
	protected Long scenarioStepDefId;
	private String stepDefName = "";
	/**
	 * Report of the most recent step; the public string-returning executeTestStep reads its status
	 * after the call.
	 */
	private ActionReportVO action = null;
	/**
	 * Used as the step id string by the public string-returning executeTestStep; it advances for
	 * ignored steps too.
	 */
	private int currentStepCounter = 0;
	public cucumber.api.Scenario bddScenario = null;
	public int bddStepDefCounter = 0;
	


	public boolean isBeforeAlreadyExecuted() {
		return beforeAlreadyExecuted;
	}

	public void setBeforeAlreadyExecuted(boolean beforeAlreadyExecuted) {
		this.beforeAlreadyExecuted = beforeAlreadyExecuted;
	}

	private boolean beforeAlreadyExecuted = false;

	/**
	 * Static and shared by all instances; this class only ever sets it to "FAILED", when a step
	 * ends FAILED or "DONE (W)".
	 */
	public static String statusCallTestCase = "PASSED";
	/**
	 * Once an "IGNORE TESTCASE" exit flag is seen, it stays true, so every later step of this
	 * instance is skipped.
	 */
	private boolean isIgnoreTC=false;

	public Long getScenarioStepDefId() {
		return scenarioStepDefId;
	}

	public void setScenarioStepDefId(Long scenarioStepDefId) {
		this.scenarioStepDefId = scenarioStepDefId;
	}

	public Pickle getPickle() {
		return pickle;
	}

	public void setPickle(Pickle pickle) {
		this.pickle = pickle;
	}
	
	public long getScn_exe_tc_seq() {
		return scn_exe_tc_seq;
	}

	public void setScn_exe_tc_seq(long scn_exe_tc_seq) {
		this.scn_exe_tc_seq = scn_exe_tc_seq;
	}

	public long getScnSeqId() {
		return scnSeqId;
	}

	public void setScnSeqId(long scnSeqId) {
		this.scnSeqId = scnSeqId;
	}

	public long getExnInstId() {
		return exnInstId;
	}

	public void setExnInstId(long exnInstId) {
		this.exnInstId = exnInstId;
	}

	public String getSuiteName() {
		return suiteName;
	}

	public void setSuiteName(String suiteName) {
		this.suiteName = suiteName;
	}

	public String getConfigId() {
		return configId;
	}

	public void setConfigId(String configId) {
		this.configId = configId;
	}

	public String getScenarioId() {
		return scenarioId;
	}

	public void setScenarioId(String scenarioId) {
		this.scenarioId = scenarioId;
	}

	public String getTestCaseId() {
		return testCaseId;
	}

	public void setTestCaseId(String testCaseId) {
		this.testCaseId = testCaseId;
	}

	public String getTestCaseName() {
		return testCaseName;
	}

	public void setTestCaseName(String testCaseName) {
		this.testCaseName = testCaseName;
	}

	public RemoteWebDriver getDriver() {
		return driver;
	}

	public void setDriver(RemoteWebDriver driver) {
		this.driver = driver;
	}

	public void setTestDataKey(String testDataKey) {
		this.testDataKey = testDataKey;
	}
	
	public String getDependencyGroupFlag(){
		return dependencyGroupFlag;
	}
	
	/**
	 * Logs a one-line summary of a failed step; a null action logs nothing.
	 */
	protected void logThis(ActionReportVO action) {
		if (action != null) {

			String s = String.format("STEP FAILED: Suite: %s, TC Name: %s, " + "Action: %s, Data: %s,  ",
					action.getModuleName(), action.getTestCaseId(), action.getName(), action.getActionInput().getTestData());

			catsLogger.info("\n" + s);
		}
	}

	/**
	 * Browser, site, site-response and browser-not-available failures are logged and rethrown at
	 * once as a new BrowserException with the same message. SELENIUM_FAILURE is rethrown only on
	 * the third count. Any other exception, and any other enum value, is swallowed.
	 */
	protected void exceptionHandler(Exception e) throws BrowserException {
		if (e instanceof BrowserException) {
			BrowserException browserex = (BrowserException) e;

			if (browserex.getEnumValue() == CATSEnums.BROWSER_FAILURE
					|| browserex.getEnumValue() == CATSEnums.SITE_FAILURE || browserex.getEnumValue() == CATSEnums.SITE_RESPONSE_FAILURE
					|| browserex.getEnumValue() == CATSEnums.BROWSER_NA) {
				catsLogger.error("Browser exception and Message is :" + e.getMessage());
				throw new BrowserException(e.getMessage());
			} else if (browserex.getEnumValue() == CATSEnums.SELENIUM_FAILURE) {
				stepFailCounter++;
				if (stepFailCounter == 3)
					throw new BrowserException(e.getMessage());
			}
		}
	}

	/**
	 * Unpacks the action's input and result into the full writeResult; the execInstSeq parameter
	 * is not passed on, the exnInstId field is used in its place.
	 */
	public void writeResult(long runId, long testStepId, long execInstSeq, long stepInstSeq, ExecutionStatus status,
							ActionReportVO action, long duration, String screenshot, String exitFlag,String controlFlow, String servSource, 
							String actName,Integer stepSequenceNumber) {
		
        writeResult(runId, testStepId, exnInstId, stepInstSeq, status, action.getActionInput().getTestDataForReport(), action.getActionInput().getOrRefName(),
				action.getActionInput().getEleLocator().getXpath(), duration, screenshot,
				action.getActionResult().getActualResult(), action.getActionInput().getExpectedResultForReport(),
				action.getActionResult().getFailureCode(), action.getDescription(), exitFlag,controlFlow, servSource, actName,stepSequenceNumber);
	}

	/**
	 * Sets exeutionInstanceStatus from the status, exit flag and control flow, and may set
	 * exitTestCase, control-flow markers or close the browser. It then forwards the row to
	 * arg.writeResult and, for BDD scenarios, also writes the row as JSON to the scenario.
	 * exitFlag and controlFlow must be non-null.
	 */
	public void writeResult(final long runId, long testStepId, long execInstSeq, long stepInstSeq,
							ExecutionStatus status, String testData, String orName, String locator, long duration,
							String screenshot, String actualResult, String expectedResult, String errorCode, String desc,
							String exitFlag, String controlFlow, String servSource, String action, Integer phy_seq_number) {

		
		// The labelled block lets each status decision leave with break INSTANT, skipping the
		// remaining checks while still reaching the reporting code after the block.
		INSTANT: {
		if (status.equals(ExecutionStatus.FAILED)|| status.equals(ExecutionStatus.DONE_FAILED)) {
			// Only failed rows are matched on their exit flag. The "ignore report" case uses a
			// plain break, which leaves just the switch, so the checks below still run and decide
			// the final status.
			switch ( exitFlag.toLowerCase()) {
			case "exit scn":
			case "on error exit scenario":

				// The control-flow key is built from scenario id and sequence, for example
				// scenario "S1" with scnSeqId 3 gives "S1_3_exit". executeTestStep(StepsMap)
				// checks this key before the next step of that scenario.
				exeutionInstanceStatus = ExecutionStatusEnums.PARTIALLYSKIPPED;
				executionExitType = ExecutionExitTypeEnums.EXITSC;
				exitTestCase = true;
				arg.getExeControlFlowMap().put(this.scenarioId  + "_" + scnSeqId  + "_exit", true);
				if(propOnExitScenarioCloseBrowser.equalsIgnoreCase("YES")) {
					driver = BrowserDriverFactory.closeAndQuit(driver);
					CATSReportGenerationWrapper2.getInstance(suiteName).driver = null;
				}
				catsLogger.info("in exit scn case");
				catsLogger.debug("Skipped due to EXIT SCENARIO");	
				break INSTANT;
			case "exit suite":

				exeutionInstanceStatus = ExecutionStatusEnums.PARTIALLYSKIPPED;
				executionExitType = ExecutionExitTypeEnums.EXITSUITE;
				exitTestCase = true;
				// This marker is read by skipIfExitSuiteMarked and executeTestStep(StepsMap), so
				// every later step in the suite is skipped.
				arg.getExeControlFlowMap().put("EXITSUITE", true);
				if (driver != null) {
					driver.close();
					driver = null;
				}
				catsLogger.debug("Skipped due to EXIT SUITE");
				break INSTANT;
			case "exit tc":
				exeutionInstanceStatus = ExecutionStatusEnums.PARTIALLYSKIPPED;
				executionExitType = ExecutionExitTypeEnums.EXITTC;
				exitTestCase = true;
				if (propOnExitTestcaseCloseBrowser.equalsIgnoreCase("YES")) {
					driver = BrowserDriverFactory.closeAndQuit(driver);
					CATSReportGenerationWrapper2.getInstance(suiteName).driver = null;
				}
				catsLogger.debug("Skipped due to EXIT TESTCASE");	
				break INSTANT;
				
			case "ignore report":
				exeutionInstanceStatus = ExecutionStatusEnums.PASSED;
				break;
			}
			// The property is read again on each failed row. If loading fails, doneFailCountedAs
			// stays null, and a DONE (F) row then counts as passed.
			String doneFailCountedAs=null;
			// DONEFAIL_COUNTED_AS decides whether a DONE (F) step counts as failed or passed
			   try {
		    		  prop = PropertiesCache
								.loadProperties(CATSGlobal.configFolderLocation + File.separator + "CATSReport.properties");
		    		  doneFailCountedAs=prop.getProperty("DONEFAIL_COUNTED_AS");
			    	    }
		    		  catch(Exception e) {
		    			  catsLogger.console("CATSReport.properties file not found");
		    		  }
			if(status.equals(ExecutionStatus.FAILED)|| status.equals(ExecutionStatus.DONE_FAILED)) {
				// Control-flow steps report a failure as a branch or loop result, so the instance
				// stays PASSED and the error code is cleared. String.matches needs the whole
				// string to match, case-insensitively: "if not" matches, "IF x" does not.
				if (controlFlow.matches("(?i)IF|ELSE IF|LOOP\\-WHILE|IF NOT|ELSE IF NOT|LOOP\\-UNTIL|LOOP\\-SKIP ON FAIL|LOOP\\-BREAK ON FAIL|LOOP\\-SKIP ON PASS|LOOP\\-BREAK ON PASS|LOOP\\-END|BDD")) {
					exeutionInstanceStatus = ExecutionStatusEnums.PASSED;
					errorCode="";
					break INSTANT;
				}else if(status.equals(ExecutionStatus.DONE_FAILED) )	{
					if("failed".equalsIgnoreCase(doneFailCountedAs)) {
						exeutionInstanceStatus = ExecutionStatusEnums.FAILED;
						break INSTANT;
					}	else {
						exeutionInstanceStatus = ExecutionStatusEnums.PASSED;
						break INSTANT;
					}
				
				}else if(status.equals(ExecutionStatus.FAILED)  && exitFlag.toLowerCase().equals("ignore report"))  {
					if("failed".equalsIgnoreCase(doneFailCountedAs)) {
						exeutionInstanceStatus = ExecutionStatusEnums.FAILED;
						break INSTANT;
					}
					else {
							exeutionInstanceStatus = ExecutionStatusEnums.PASSED;
							break INSTANT;
					}		
				}

				// Any other failure, for example with an exit flag that names no case, marks the
				// instance FAILED.
				exeutionInstanceStatus = ExecutionStatusEnums.FAILED;
			}
		break INSTANT;
		} else {// pass
			// Every status that is neither FAILED nor DONE_FAILED, SKIPPED and CNM included,
			// counts as passed.
			exeutionInstanceStatus = ExecutionStatusEnums.PASSED;
		}
		}
		// Keeps the text of the current Gherkin step so getStepDefName can return it.
		if (pickle != null) {
			PickleStep ps = pickle.getSteps().get(bddStepDefCounter-1);
			stepDefName = ps.getText();
		}
		// In BDD runs the scenario step definition id replaces the step instance sequence, and the
		// physical sequence number is sent as 0.
		if (CATSGlobal.flgBddExecution && getScenarioStepDefId() != null) {
			stepInstSeq = getScenarioStepDefId();
			phy_seq_number = 0;
		}
		
		arg.writeResult(runId, testStepId, execInstSeq, stepInstSeq, status, testData, orName, locator,
				duration, screenshot, actualResult, expectedResult, errorCode, desc, controlFlow, servSource, action, exitFlag, phy_seq_number);

		

		// The status field carries the control-flow value when it is non-blank, so an IF step
		// reports "IF" instead of its status. String.valueOf turns null fields into "null", and
		// the map is wrapped under the key "CATSStep:".
		if (bddScenario != null) {
			Map<String, String> catsBddStepResultMap = new LinkedHashMap<>();
			catsBddStepResultMap.put("runId", String.valueOf(runId));
			catsBddStepResultMap.put("execInstSeq", String.valueOf(execInstSeq));
			catsBddStepResultMap.put("stepInstSeq", String.valueOf(stepInstSeq));
			if (controlFlow.trim().isEmpty()) {
				catsBddStepResultMap.put("status", String.valueOf(status));
			} else {
				catsBddStepResultMap.put("status", String.valueOf(controlFlow));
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

			Map<String, Map<String, String>> catsStepMap = new LinkedHashMap<>();
			catsStepMap.put("CATSStep:", catsBddStepResultMap);
			Gson gson = new Gson();
			String data = gson.toJson(catsStepMap);
			bddScenario.write(data);

		}
	}

	public String getStepDefName() {
		return stepDefName;
	}

	/**
	 * Drops one trailing "$", for example "$a.b.c$" becomes "$a.b.c"; other input comes back
	 * unchanged.
	 */
	protected String getReferenceWithoutDollarAtEnd(String actualRefId) {
		String result = "";
		result = actualRefId.endsWith("$") ? actualRefId.substring(0, actualRefId.length() - 1) : actualRefId;

		return result;
	}
	
	/**
	 * The pattern accepts a three-part reference such as "$Data.Login.User$": an optional "$E"
	 * prefix, parts made of word characters or "<<name>>" segments, and an optional trailing "$".
	 * Matching values are replaced by their lookups. objectReference must be non-null, and the
	 * method always returns true.
	 */
	protected boolean setComputedActuals(String actualData, String actualExpResult, String objectReference) {
		this.actualData = actualData;
		this.expectedResult = actualExpResult;

		if (CATSRegexPatrn.find(this.actualData,
				"^(\\s*(\\$E)?\\$((\\w+|(\\w*<<:{0,1}\\w+>>\\w*)+)\\.){2}(\\w+|(\\w*<<:{0,1}\\w+>>\\w*)+)\\${0,1}\\s*)$")) {
			setComputedDataRef(this.actualData);
		}
		if (CATSRegexPatrn.find(this.expectedResult,
                "^(\\s*(\\$E)?\\$((\\w+|(\\w*<<:{0,1}\\w+>>\\w*)+)\\.){2}(\\w+|(\\w*<<:{0,1}\\w+>>\\w*)+)\\${0,1}\\s*)$")) {
			setComputedExpResultRef(this.expectedResult);
		}

		// Direct locators such as "xpath :: //div" are tagged "DirectRef", matched
		// case-insensitively; "__BY__" marks a locator set by setLocatorUsingBy.
		if (CATSRegexPatrn.find(objectReference, "(?i)(xpath|classname|htmlid|name|linktext|tagname|partial linktext|css selector)\\s*::\\s*(.+)")) {
			objRefKey = "DirectRef";

		} else if (objectReference.equalsIgnoreCase("__BY__")) {
			objRefKey = "Selenium.By.Locator";

		} else {
			objRefKey = objectReference;

		}
		return true;
	}
	

	/**
	 * The order of checks matters. A reference without a trailing "$" and with a test data key
	 * goes to getUpdatedRefData, even an "$E" one. Otherwise "$E$" references are decrypted after
	 * dropping "$E", so "$E$a.b.c$" is looked up as "$a.b.c". If decryption fails, the raw
	 * reference stays in actualData.
	 */
	protected boolean setComputedDataRef(String actualDataRef){
		if(!actualDataRef.endsWith("$")&&testDataKey!=null && !testDataKey.isEmpty()){
			 this.actualData = arg.getUpdatedRefData(testDataKey,actualDataRef);
		}
		else if(actualDataRef.startsWith("$E$")){
            try{
                this.actualData = LicenseUtil.decrypt(arg.getDataFromRef(getReferenceWithoutDollarAtEnd(actualDataRef.substring(2))));
            } catch(Exception ex)
            {
                catsLogger.info("Exception while decrypted the Test Data "+actualDataRef);
            }
        }
		else this.actualData = arg.getDataFromRef(getReferenceWithoutDollarAtEnd(actualDataRef));
		return true;
	}

	/**
	 * Resolves the expected result like setComputedDataRef, except that it has no decryption
	 * branch.
	 */
	protected boolean setComputedExpResultRef(String expectedResultRef){
		if(!expectedResultRef.endsWith("$")&&testDataKey!=null && !testDataKey.isEmpty()){
			this.expectedResult = arg.getUpdatedRefData(testDataKey,expectedResultRef);
		}
		else this.expectedResult = arg.getDataFromRef(getReferenceWithoutDollarAtEnd(expectedResultRef));
		return true;
	}

	/**
	 * Strips the outermost braces, or else brackets, from actualData, saves the result back to
	 * actualData, and splits it on commas with surrounding spaces. For example "{a, b ,c}" gives
	 * [a, b, c]. "[ ]" leaves " ", which is treated as empty, so an empty list is returned.
	 * Without a valid pair, the whole string is split.
	 */
	public List<String> forEachList()
	{
		int beginIndex = actualData.indexOf('{');
		int endIndex = actualData.lastIndexOf('}');
		if(beginIndex<0||endIndex<=beginIndex){
			beginIndex = actualData.indexOf('[');
			endIndex = actualData.lastIndexOf(']');
		}
		if(beginIndex>=0&&endIndex>beginIndex)
			actualData = actualData.substring(beginIndex+1, endIndex);
		List<String> list = null;
		list = new ArrayList( Arrays.asList(actualData.split("\\s*,\\s*")));
		if(list.isEmpty() || (list.size()==1 && list.get(0).trim().isEmpty())){
			list= new ArrayList<>();
        }
		catsLogger.debug(list.toArray());
		return list;
	}

    /**
     * Binds loop variables in the suite dictionary after unary and environment processing of the
     * names. For IterateMap the current value splits at its first "=": names "k;v" with "id=7" set
     * k=id and v=7. A single name gets "7", and a value without "=" fills both names with the
     * whole value. Other actions bind the whole value to one name.
     */
    public void forEachValueVariable(String expResult, String currItrValue, String actionName)
    {
		String expRawVariable = DataHandler.processUnary(this.suiteName, expResult);
		expRawVariable = DataHandler.processEnvVariable(this.suiteName, expRawVariable);

		if(actionName.equalsIgnoreCase("IterateMap"))
		{
			int beginIndex = currItrValue.indexOf("=");
			String[] expArgs = expRawVariable.split("\\s*;\\s*");
			String sData1,sData2;
			if(beginIndex>=0) {
                sData1 = currItrValue.substring(0,beginIndex);
                sData2 = currItrValue.substring(beginIndex+1);
            }
			else sData1 = sData2 = currItrValue;
			if(expArgs.length==1) {
			    DataHandler.addToDictionary(expRawVariable, sData2, this.suiteName);
            }
			else if (expArgs.length>=2){
			    DataHandler.addToDictionary(expArgs[0], sData1, this.suiteName);
                DataHandler.addToDictionary(expArgs[1], sData2, this.suiteName);
            }
        }
		else DataHandler.addToDictionary(expRawVariable, currItrValue, this.suiteName);
    }
	/**
	 * Stores a Selenium By locator for the next step that uses the "__BY__" object reference.
	 */
	public void setLocatorUsingBy(By objLocator) {
		this.locator = new LocatorVO(objLocator);
	}
	/**
	 * Loaded once when the class initializes; execute reads TAKE_SCREENSHOT_ALWAYS from it, and
	 * writeResult reloads it on failed rows.
	 */
	static Properties prop;

	static {
		try {
			prop = PropertiesCache
					.loadProperties(CATSGlobal.configFolderLocation + File.separator + "CATSReport.properties");
		} catch (Exception e) {
			catsLogger.console("ETS003: " + e);
		}
	}

	/**
	 * Once true, later steps build and report their action without running it, and then throw
	 * SkipException.
	 */
	boolean exitTestCase = false;
	boolean isCNMUpdated = false;
	/**
	 * Physical step number passed with each report row; updateCNM overwrites it while reporting
	 * steps that did not run.
	 */
	public Integer stepSequenceNumber;

	/**
	 * updateCNM reads keys 1 to size, so step numbers must be contiguous from 1.
	 */
	protected LinkedHashMap<Integer, StepsMap> stepMap = new LinkedHashMap<>();

	/**
	 * Before running the step, it picks up a suite or scenario exit marker set by another step,
	 * for example key "S1_3_exit". The step is still passed on while exiting, so it gets reported
	 * and ends in SkipException. Executed is set only when the step will really run.
	 */
	protected boolean executeTestStep(StepsMap tsMap) {
			if (!exitTestCase && (
					(Boolean) arg.getExeControlFlowMap().getOrDefault("EXITSUITE", false) ||
					(Boolean) arg.getExeControlFlowMap().getOrDefault(
							this.scenarioId  + "_" + scnSeqId  + "_exit", false))){
				exitTestCase = true;
			}
			if(!exitTestCase)
				tsMap.Executed = true;
			stepSequenceNumber = tsMap.stepNumber;
			return executeTestStep(tsMap.id, tsMap.actionName, tsMap.desc, tsMap.testData, tsMap.expectedResult, tsMap.exitFlag,
					tsMap.serviceConfig, tsMap.locatorString, tsMap.objectReference, tsMap.controlFlow, tsMap.serviceSource);

	}

	/**
	 * Returns "true" or "false" for a passed or failed step that has a control flow, and otherwise
	 * the status text such as "PASSED". For an ignored step nothing runs and action keeps the
	 * previous step's report, so that status is returned; before any step it returns "".
	 */
	public String executeTestStep(String desc, String actName, String objectReference, String tdata, String expResult,
								  String exitFlag, String svcConfig, String controlFlow, String servSource) {
		String status = "";

		if (arg == null)
			arg = CATSReportGenerationWrapper2.getInstance(suiteName);



		if(exitFlag.toLowerCase().equalsIgnoreCase("IGNORE TESTCASE")){
			isIgnoreTC =true;
		}

		// Counted before the ignore check, so step ids keep matching positions even when steps are
		// ignored.
		currentStepCounter++;

		if(exitFlag.toLowerCase().equalsIgnoreCase("IGNORE TESTSTEP") || isIgnoreTC){
			// ignored steps are not executed
		}else {
			executeTestStep(String.valueOf(currentStepCounter),actName,desc,tdata,expResult,exitFlag,svcConfig, null,objectReference,controlFlow,servSource);

			// A "DONE (W)" result marks the shared test case status as failed, the same as FAILED.
			if( action.getActionResult().getStatus().getStatusText().equalsIgnoreCase("FAILED") || action.getActionResult().getStatus().getStatusText().equalsIgnoreCase("DONE (W)")){
				statusCallTestCase = "FAILED";
			}
		}


		// getting the action result
		if (action != null) {
			if (action.getActionResult().getStatus().getStatusText().equalsIgnoreCase("PASSED") && !(controlFlow.isEmpty()) && !(controlFlow.equalsIgnoreCase(""))){
				status = String.valueOf(true);
			}
			else if(action.getActionResult().getStatus().getStatusText().equalsIgnoreCase("FAILED") && !(controlFlow.isEmpty()) && !(controlFlow.equalsIgnoreCase("")))
			{
				status = String.valueOf(false);
			}
			else
			{
				status = action.getActionResult().getStatus().getStatusText();
			}
		}

		return status;
	}

	/**
	 * Resolves references, builds the ActionReportVO with input and locator, and runs it through
	 * execute unless an exit is pending. Exceptions are turned into failure codes and a failure
	 * row, the instance status is pushed in the finally block, and SkipException is thrown when an
	 * exit fired. It returns whether the action result passed.
	 */
	protected boolean executeTestStep(String tsId, String actName, String desc, String tdata, String expResult,
			String exitFlag, String svcConfig, String locatorString, String objectReference, String controlFlow, String servSource) {

		// In non-BDD runs, a suite exit marker ends the step with SkipException before any work is
		// done.
		if(!Launcher.isBddExecution()){
			skipIfExitSuiteMarked();
		}
		// extracting data reference for test data
		setComputedActuals(tdata, expResult, objectReference);


		String tcId = this.testCaseName;
		
		// The raw arguments are replaced by the resolved values from setComputedActuals, so the
		// action sees looked-up data rather than references.
		tdata = this.actualData; 
		expResult = expectedResult; 
		
		boolean hasToMarkFaliure = false;

		long teststepInstanceId = 0;

		ActionHelper helper = null;

		long startTime = System.nanoTime();
		String screenshot = null;

		try {
			// Incremented before logging, so the first step of an instance logs Step#1.
			stepInstSeq++;
			String s = String.format("CURRENT STEP: %s > %s > %s > Step#%s - %s",
					suiteName, scenarioId, testCaseId, stepInstSeq, actName);
			catsLogger.info(s);

			action = new ActionReportVO();
			action.setName(actName);
			action.setDescription(desc);
			action.setModuleName(suiteName);

			action.setTestCaseId(tcId);
			// A missing driver, or one whose string form contains "null", is replaced with the
			// suite wrapper's shared driver.
			if (driver == null || (driver != null && driver.toString().contains("null"))) {
				driver = CATSReportGenerationWrapper2.getInstance(suiteName).driver;
			}

			ActionInputVO actionInput = new ActionInputVO(driver);
			actionInput.setSuiteName(suiteName);
			actionInput.setTestData(actualData);
			actionInput.setExpectedResult(expResult);
			actionInput.setOrRefName(objRefKey);
			actionInput.setDescription(desc);
			//for service action
			actionInput.setServiceConfig(svcConfig);
			actionInput.setServiceSource(servSource);

			// extracting locator reference value,
			action.setChannel(CATSReportGenerationWrapper2.getInstance(suiteName).getChannel());
			LocatorVO loc = null;
			// The locator source is chosen in this order: a dotted three-part object reference,
			// then the stored By locator, then an explicit locator string, then any reference
			// other than "Custom" or "service". Custom and service steps get an empty LocatorVO.
			if (CATSRegexPatrn.find(objectReference,
					"\\w+\\.\\w+\\.\\w+")) {
				loc = new LocatorVO(objectReference);
				loc.processDynamicProperty(suiteName, testDataKey);
			} else if (objectReference.equalsIgnoreCase("__BY__")) {
				loc = this.locator;
				this.locator = null;
			}else if(!(locatorString == null || locatorString.isEmpty())){
				loc = new LocatorVO();
				loc.processDynamicProperty(suiteName, locatorString,testDataKey);
			}

			else if(!objectReference.equalsIgnoreCase("Custom") && !objectReference.equalsIgnoreCase("service")){
				loc = new LocatorVO();
				loc.processDynamicProperty(suiteName, objectReference,testDataKey);			
			}	

			else {
				loc = new LocatorVO();
				// no action required
			}

			actionInput.setEleLocator(loc);
			action.setActionInput(actionInput);
			action.setActionResult(new ActionResultVO());
			if (serviceData != null) {
				action.getActionInput().setServiceData(serviceData);
			}


			StepDebugStatus.stepDebug(tsId, actName, desc, suiteName, tcId, actualData, expResult, exitFlag, svcConfig,
					locatorString, objectReference, controlFlow);

			// While exiting, the action is not run; the finally block still reports status and
			// throws SkipException.
			if (!exitTestCase) {
				try {
					catsLogger.debug(action.toString());
					helper = new ActionHelper(action, actName);
					helper = execute(actName, action, exitFlag, controlFlow, startTime, teststepInstanceId,helper);
					
					// These actions can open or switch the browser, so the driver is read again
					// from the suite wrapper afterwards.
					if(actName.equalsIgnoreCase("switchdriver") || actName.equalsIgnoreCase("LaunchSite")||(actName.equalsIgnoreCase("NavigateTo")&&driver==null)) {
						driver = CATSReportGenerationWrapper2.getInstance(actionInput.getSuiteName()).driver;
					}
				} catch (ActionNotFoundException e) {
					// failure will be marked

					hasToMarkFaliure = true;
					// Marker written as the screenshot of the failure row when the action name is
					// unknown.
					screenshot = "/ActionNotFound";
					long duration = (System.nanoTime() - startTime) / 1000000;
					catsLogger.error("---------------------------------------------------");
					catsLogger.error("ETS001: Caught ActionNotFoundException: " + e.getErrorMessage());
					catsLogger.error("---------------------------------------------------");
					action.getActionResult().setFailureCode(e.getClass().getSimpleName());

				} 
				catch (DriverNotInitializedException | SessionNotCreatedException | NoSuchSessionException wd) {
					// failure will be marked
					hasToMarkFaliure = true;
					String msg = "";
					// The session id is read only for the message; without a driver it is empty.
					String sessionID = (driver != null ? driver.getSessionId().toString() : "");
					screenshot = "";
					catsLogger.info("ETS002: " + wd.getMessage());
					switch (wd.getClass().getSimpleName()) {
					case "SessionNotCreatedException":
						msg = "Driver session# " + sessionID
								+ " is closed and recreating the session failed";
						break;
					
					case "NoSuchSessionException":
						msg = "Session# " + sessionID
								+ " is no longer active";
						break;
					case "DriverNotInitializedException":
						msg = "Driver is not initialized";
						break;
					}
					catsLogger.info("ETS002: Session Error " + wd.getMessage());
					action.getActionResult().setActualResult(msg);
					action.getActionResult().setFailureCode(wd.getClass().getSimpleName());

				}catch (Exception e) {
					// Exceptions whose message contains "Skipped " get a failure code but no
					// failure row or error snapshot.
					if (!(e.getMessage() != null && (e.getMessage().contains("Skipped ")))) {
						hasToMarkFaliure = true;
						helper = new ActionHelper(action, actName); // coupled
						// constructor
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
			// Failure rows are written with run 1, test step 0 and step instance 9999.
			if (hasToMarkFaliure) {
				catsLogger.info("ETS007: Has to Mark Failure "+" "+screenshot);


				long duration = (System.nanoTime() - startTime) / 1000000;

				writeResult(1, 0L, exnInstId, 9999, ExecutionStatus.FAILED, action, duration,
						screenshot, exitFlag, controlFlow, servSource,actName, stepSequenceNumber);
			}
			// All exit types make the same status update, and the update is skipped in BDD runs or
			// while exiting.
			if (!CATSGlobal.flgBddExecution && exitTestCase == false) {
				switch (executionExitType) {
				case EXECUTIONSUCCESS:
					arg.updateExecutionInstStatus(testCaseId, exnInstId, exeutionInstanceStatus);
					break;
				case EXITTC:
					catsLogger.info("ETS008: Screenshot value "+screenshot);
					arg.updateExecutionInstStatus(testCaseId, exnInstId, exeutionInstanceStatus);
					break;
				case EXITSC:
					catsLogger.info("ETS009: Screenshot value "+screenshot);
					arg.updateExecutionInstStatus(testCaseId, exnInstId, exeutionInstanceStatus);
					break;
				case EXITSUITE:
					catsLogger.info("ETS010: Screenshot value "+screenshot);
					arg.updateExecutionInstStatus(testCaseId, exnInstId, exeutionInstanceStatus);
					break;
				default:
					break;
				}
			}


			// teststepInstanceId is 0 throughout this method, so every step writes the same map
			// entry.
			testStepInstanceStatusMap.put(teststepInstanceId, "COMPLETED");

			// Pushes the final status and aborts the TestNG test with SkipException, so callers of
			// this method do not return normally after an exit.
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
	 * Reads the suite's control-flow map and throws SkipException when "EXITSUITE" is true.
	 */
	void skipIfExitSuiteMarked(){
		CATSReportGenerationWrapper2 suiteInstanceObject = CATSReportGenerationWrapper2.getInstance(suiteName);

		if (suiteInstanceObject.getExeControlFlowMap().containsKey("EXITSUITE") && (Boolean) suiteInstanceObject.getExeControlFlowMap().get("EXITSUITE")) {
			throw new SkipException("SKIPPED due to EXIT SUITE");
		}
	}
	
	/**
	 * Reports steps whose Executed flag is false. When an exit fired, it walks from the last step
	 * backwards: steps after the last executed one are SKIPPED with sequence 9999, and earlier
	 * unexecuted steps are CNM with their own number. For five steps where steps 1, 3 and 4 ran,
	 * steps 5 gets SKIPPED/9999 and step 2 gets CNM/2.
	 */
	public void updateCNM() {
		if(exitTestCase){
			int size = stepMap.size();
			ExecutionStatus setStatus = ExecutionStatus.SKIPPED;
			for (int i = size; i > 0; i--) {
				if(stepMap.get(i).Executed && !(setStatus==ExecutionStatus.CNM))
					setStatus =  ExecutionStatus.CNM;
				if (!stepMap.get(i).Executed) {
					if(setStatus==ExecutionStatus.CNM) stepSequenceNumber = i;
					else stepSequenceNumber = 9999;
					StepsMap stepsMap = stepMap.get(i);
					writeResult(1, 0L, exnInstId, stepSequenceNumber, setStatus, stepsMap.testData,
							stepsMap.objectReference, "", 0L, "", "", stepsMap.expectedResult, "", stepsMap.desc,
							stepsMap.exitFlag, stepsMap.controlFlow, stepsMap.serviceSource, stepsMap.actionName,
							stepSequenceNumber);
				}
			}
		} else {
			// Without an exit, every unexecuted step is CNM; the current stepInstSeq is reused as
			// its step instance and the map key as its physical number.
			for (Integer i: stepMap.keySet()) {
				if (!stepMap.get(i).Executed) {
					stepSequenceNumber = i;
					StepsMap stepsMap = stepMap.get(i);
					writeResult(1, 0L, exnInstId, stepInstSeq, ExecutionStatus.CNM, stepsMap.testData,
							stepsMap.objectReference, "", 0L, "", "", stepsMap.expectedResult, "", stepsMap.desc,
							stepsMap.exitFlag, stepsMap.controlFlow, stepsMap.serviceSource, stepsMap.actionName,
							stepSequenceNumber);
				}
			}
		}
	}
	
    /**
     * Runs the action through the helper, then forces a failure for invalid TDM references and
     * chooses a screenshot or result file. It writes one report row for the action, or one per
     * sub-step, and returns the helper it was given.
     */
    protected ActionHelper execute(String actionName, ActionReportVO action, String exitFlag, String controlFlow, long startTime,
			long testStepId,ActionHelper helper) throws Exception {
		action.setActionResult(helper.execute());
		long duration = (System.nanoTime() - startTime) / 1000000;

		String takeScreenShotAlways = prop.getProperty("TAKE_SCREENSHOT_ALWAYS");

		String screenshotPath = null;
		List<SubStepResult> substeplist = action.getActionResult().getListSubSteps();
		String locatorValue = "";

		// Runs before the status is read, so the failure set here also drives the screenshot
		// choice; DONE results stay in the DONE family as done-failed.
		if (action.getActionInput().getTestData().contains(" is invalid TDM Reference")
				|| action.getActionInput().getExpectedResult().contains(" is invalid TDM Reference")) {
			action.getActionResult().setActualResult(" is invalid TDM Reference");
			action.getActionResult().setFailureCode("Bad Variable is used");
			
			if(action.getActionResult().getStatus().equals(ExecutionStatus.DONE_SUCCESS)||
					action.getActionResult().getStatus().equals(ExecutionStatus.DONE_FAILED))
			 action.getActionResult().setDoneFailed();
			else
			action.getActionResult().setFailed();
		}
			
		ExecutionStatus status = action.getActionResult().getStatus();

		if (action.getActionInput().getEleLocator().getFoundObject() != null) {
			locatorValue = action.getActionInput().getEleLocator().getFoundObject().toString();
		}

		// The screenshot link is taken from the first source that applies: the result's own link,
		// the service result file, the web analytics file, or a capture. A capture happens only
		// for actions without sub-steps and when TAKE_SCREENSHOT_ALWAYS is "yes" or the step
		// failed.
		if (!(action.getActionResult().getScreenLinkPath().isEmpty())) {
			screenshotPath = action.getActionResult().getScreenLinkPath();
		} else if (action.getChannel().equalsIgnoreCase("Service")) {

			if(!TextUtils.hasBlank(action.getActionResult().getServiceResult()))
				screenshotPath = "file:///"
						+ helper.getServiceResultFilePath(action, action.getActionResult().getServiceResult());
		}else if(action.getActionResult().isWebAnalyticsAction() && (action.getActionResult().getWebAnalyticsFilePath() != null)){
			screenshotPath = action.getActionResult().getWebAnalyticsFilePath();
		} else if (substeplist == null || substeplist.isEmpty()) {

			if(action.getActionResult().isIgnoreSnapShot() == Boolean.FALSE){
				if ("yes".equalsIgnoreCase(takeScreenShotAlways) || ExecutionStatus.FAILED.equals(status)||ExecutionStatus.DONE_FAILED.equals(status)) {

					// The element is highlighted before the capture and the highlight is removed
					// after, so it shows only in the screenshot.
					RemoteWebDriver driver = action.getActionResult().getDriver();
					WebElement element = action.getActionResult().getElement();
					HighlightElementCommand.addHighlight(element,driver,status);
					screenshotPath = helper.takeErrorSnapshot(action);
					HighlightElementCommand.removeHighlight(this.driver);
				}
			}
		}

		// Each sub-step becomes its own row and stepInstSeq advances per row: three sub-steps
		// starting at 4 write rows 4, 5 and 6 and leave the field at 7. Only the first row carries
		// the description, exit flag and control flow, so later rows cannot trigger exit handling
		// in writeResult again.
		if (substeplist != null && !substeplist.isEmpty()) {

			boolean firstStep = true;
			for (int i = 0; i < substeplist.size(); i++) {

				SubStepResult stepdata = substeplist.get(i);

				if (stepdata.getTestData().contains(" is invalid TDM Reference")
						|| stepdata.getExpectedResult().contains(" is invalid TDM Reference")) {
					stepdata.setActualResult(" is invalid TDM Reference");
					stepdata.setFailureCode("Bad Variable is used");

					stepdata.setFailed();
				}

				
				if (action.getChannel().equalsIgnoreCase("Service")) {

					if(!TextUtils.hasBlank(action.getActionResult().getServiceResult()))
						screenshotPath = "file:///"
								+ helper.getServiceResultFilePath(action, action.getActionResult().getServiceResult());
				} else if (action.getActionResult().isCreativeAction()) {
					

					// For creative actions, the expected element is outlined green when the
					// sub-step passed and red otherwise, the found element blue; all are cleared
					// after the capture.
					if (stepdata.getStepsStatus() == ExecutionStatus.PASSED)
						HighlightElementCommand.addCreativeHighlight(stepdata.getExpectedElement(), this.driver,"green", "", "", stepdata);
					else
						HighlightElementCommand.addCreativeHighlight(stepdata.getExpectedElement(), this.driver,"red", "", "", stepdata);

					HighlightElementCommand.addCreativeHighlight(stepdata.getElement(), this.driver,"blue", "", "", stepdata);
					screenshotPath = helper.takeErrorSnapshot(action);
					HighlightElementCommand.removeCreativeHighlight(this.driver);
				} else if(action.getActionResult().isIgnoreSnapShot() == Boolean.FALSE){
					if ("yes".equalsIgnoreCase(takeScreenShotAlways) || ExecutionStatus.FAILED.equals(stepdata.getStepsStatus())||ExecutionStatus.DONE_FAILED.equals(stepdata.getStepsStatus())) {

						RemoteWebDriver waDriver = action.getActionResult().getDriver();
						WebElement element = stepdata.getExpectedElement();
						HighlightElementCommand.addHighlight(element,waDriver,stepdata.getStepsStatus());
						screenshotPath = helper.takeErrorSnapshot(action);
						HighlightElementCommand.removeHighlight(waDriver);
					}
				}

				if(firstStep) {
					firstStep = false;
					writeResult(1, testStepId, exnInstId, stepInstSeq, stepdata.getStepsStatus(),stepdata.getTestData(), action.getActionInput().getOrRefName(),
							locatorValue,
							duration, screenshotPath, stepdata.getActualResult(),
							stepdata.getExpectedResult(), stepdata.getFailureCode(), stepdata.getDescription(),
							exitFlag, controlFlow, stepdata.getServiceSource(), actionName, stepSequenceNumber);
				} else {
					writeResult(1, testStepId, exnInstId, stepInstSeq, stepdata.getStepsStatus(),stepdata.getTestData(), action.getActionInput().getOrRefName(),
							locatorValue,
							duration, screenshotPath, stepdata.getActualResult(),
							stepdata.getExpectedResult(), stepdata.getFailureCode(), "",
							"", "", stepdata.getServiceSource(), actionName, stepSequenceNumber);
				}

				stepInstSeq++;

			}

		} else {
			// While exiting, the whole-action row is reported as SKIPPED whatever the action
			// returned.
			if(exitTestCase) status = ExecutionStatus.SKIPPED;
			writeResult(1, testStepId, exnInstId, stepInstSeq, status, action.getActionInput().getTestDataForReport(),
					action.getActionInput().getOrRefName(), locatorValue, duration, screenshotPath,
					action.getActionResult().getActualResult(), action.getActionInput().getExpectedResultForReport(),
					action.getActionResult().getFailureCode(), action.getDescription(), exitFlag, controlFlow, action.getActionInput().getServiceSource(), actionName, stepSequenceNumber);
		}
		return helper;
	}

}
