/*
 * Runs one TestNG scenario made of six UI test cases in a fixed order. All six share one browser
 * driver and a per-suite data dictionary. Before the tests, beginScenario loads global data and
 * pushes the suite and scenario variables into the dictionary as <<name>> keys. It also records
 * the current suite, environment, scenario number, channel and browser, and reuses the suite's
 * driver when one exists. Each @Test method then builds its test-case object with that driver and
 * runs it, catching exceptions so the later steps still run. After the class, endScenario removes
 * the scenario's variables again.
 */
package com.ixnevio.qa.cats.core.selenium.testng.test.scenario;

import com.ixnevio.qa.cats.core.browserdrivers.BrowserDriverFactory;
import com.ixnevio.qa.cats.core.framework.CATSReportGenerator;
import com.ixnevio.qa.cats.core.framework.TestConfig;
import com.ixnevio.qa.cats.core.hibernate.service.ConfigService;
import com.ixnevio.qa.cats.core.langimpl.DataHandler;
import com.ixnevio.qa.cats.core.langimpl.CatsData;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.selenium.testng.test.testcase.COMMON_CLOSEOVERLAY;
import com.ixnevio.qa.cats.core.selenium.testng.test.testcase.COMMON_CloseWindow;
import com.ixnevio.qa.cats.core.selenium.testng.test.testcase.COMMON_LaunchSite;
import com.ixnevio.qa.cats.core.selenium.testng.test.testcase.HEADER_ClickCoffeeLink;
import com.ixnevio.qa.cats.core.selenium.testng.test.testcase.PDP_VerifyATCAndATAD;
import com.ixnevio.qa.cats.core.selenium.testng.test.testcase.PLP_ClickProduct;
import com.ixnevio.qa.cats.core.utils.GlobalUtil;
import com.ixnevio.qa.cats.core.vo.GlobalDataVO;
import com.ixnevio.qa.cats.core.vo2.Config;

import java.util.Map;

import org.openqa.selenium.SessionNotCreatedException;
import org.openqa.selenium.WebDriverException;
import org.testng.ITestContext;
import org.testng.SkipException;
import org.testng.annotations.AfterClass;
import org.testng.annotations.BeforeClass;
import org.testng.annotations.Test;
import org.testng.asserts.SoftAssert;

/**
 * Extends TestConfig, from which the suiteName, configId, channel and browser fields and the
 * suite-driver accessors used here are inherited.
 */
public class SCENARIOS_43 extends TestConfig {
	/**
	 * Created once per instance in the constructor; every test method ends by calling assertAll on
	 * this same object.
	 */
	SoftAssert softAssert;
	String testDataKey;
	String sheetName;
	private static CATSLogger catsLogger = CATSLogger.getInstance(SCENARIOS_43.class);
	boolean exitScenarioFlag = false;
	/**
	 * Copied from the suite's EXITSUITE control-flow entry in beginScenario; when true, the
	 * channel, browser and driver setup is skipped.
	 */
	boolean exitSuiteFlag = false;
	/**
	 * Suite-wide report generator looked up by suite name; it also holds the driver shared across
	 * scenarios.
	 */
	private CATSReportGenerator suiteInstanceObject;
	/**
	 * Stays null unless the context carries a non-empty configId.
	 */
	Config config = null;


	SCENARIOS_43() {
		softAssert = new SoftAssert();
	}

	/**
	 * Runs after all tests in the class. It re-reads global data and, for each name=value entry in
	 * this scenario's variable string, removes the <<name>> key from the suite's _ENV_ dictionary.
	 * Any failure, including a missing suiteName attribute, is only written to the console, so
	 * teardown never throws.
	 */
	@AfterClass

	public synchronized void endScenario(ITestContext context) {
		synchronized(this){
			try{
				suiteName = context.getAttribute("suiteName").toString();
				GlobalDataVO globalData;
				String scenarioId = "SCENARIOS_43";
				globalData = GlobalUtil.deserialize();
				Map<String, String> scenarioVariablesMap = globalData.getScenarioVariablesMap();
				if(scenarioVariablesMap.containsKey(scenarioId)){
					String distinctVars = scenarioVariablesMap.get(scenarioId);
					// Entries are separated by semicolons with optional whitespace around them;
					// for example "user=a ; pwd=b" yields "user=a" and "pwd=b".
					String  varsArray[] = distinctVars.split("\\s*;\\s*");
					for(String str : varsArray){

						String strArr[] = str.split("=");
						// Only entries that split into exactly two parts are handled: "x=" splits
						// to one part and "a=b=c" to three, so both are skipped.
						if(strArr.length == 2){
							DataHandler.removeFromDictionary("<<"+strArr[0]+">>","_ENV_"+suiteName); 
						}
					}

				}

			}catch(Exception e){
				catsLogger.console(e);
			}
		}
	}

	/**
	 * Runs before the first test. It calls the parent setup first, then seeds the suite's data
	 * dictionary and resolves the driver. The outer catch blocks log and swallow every exception,
	 * so a setup failure does not stop the tests from being invoked.
	 */
	@Override
	@BeforeClass

	public synchronized void beginScenario(ITestContext context) {
		super.beginScenario(context);
		synchronized(this){


			try {
				GlobalDataVO globalData;		
				globalData = GlobalUtil.deserialize();
				suiteName = context.getAttribute("suiteName").toString();
				String scenarioId = "SCENARIOS_43";
				// The inner try keeps a malformed variable column from aborting setup: its failure
				// is printed, and the CURR_* keys below are still set.
				try{
					Map<String, String> suiteVariablesMap = globalData.getSuiteVariablesMap();
					Map<String, String> scenarioVariablesMap = globalData.getScenarioVariablesMap();
					// Suite variables are added before scenario variables, both under the suite
					// name, so a scenario entry with the same name is applied second.
					if(suiteVariablesMap.containsKey(suiteName)){
						String distinctVars = suiteVariablesMap.get(suiteName);
						String  varsArray[] = distinctVars.split("\\s*;\\s*");
						for(String str : varsArray){
							String strArr[] = str.split("=");
							if(strArr.length == 2){
								DataHandler.addToDictionary("<<"+strArr[0]+">>", strArr[1],suiteName); 
							}
						}

					}
					if(scenarioVariablesMap.containsKey(scenarioId)){
						String distinctVars = scenarioVariablesMap.get(scenarioId);
						String  varsArray[] = distinctVars.split("\\s*;\\s*");
						for(String str : varsArray){
							String strArr[] = str.split("=");
							if(strArr.length == 2){
								DataHandler.addToDictionary("<<"+strArr[0]+">>", strArr[1],suiteName); 
							}
						}

					}
				}catch(Exception e){
					System.out.println("Error due to suite Variables or scenario Variables column: "); 
					e.printStackTrace();
				}
				CatsData.getInstanceOf("_ENV_"+suiteName).put("CURR_SUITE",suiteName);
				String env = globalData.getGlobalEnv();
				// The DEFAULT environment leaves CURR_ENV unset.
				if(!env.equals("DEFAULT"))
					CatsData.getInstanceOf("_ENV_"+suiteName).put("CURR_ENV", env);
				// Takes the text after the first underscore: indexOf("_") is 9 in "SCENARIOS_43",
				// so substring(10) gives "43".
				String scenarioNumber = scenarioId.substring(scenarioId.indexOf("_")+1);
				CatsData.getInstanceOf("_ENV_"+suiteName).put("CURR_SCENARIO", scenarioNumber);

				configId = context.getAttribute("configId").toString();
				if(configId != null && !configId.isEmpty()) {
					config = new ConfigService().findById(configId);
				}
				suiteInstanceObject = CATSReportGenerator.getInstance(suiteName);
				// When the suite's control-flow map has an EXITSUITE entry, its Boolean value
				// decides whether this scenario sets up channel, browser and driver.
				if(suiteInstanceObject.getExeControlFlowMap().containsKey("EXITSUITE")){
					exitSuiteFlag = (Boolean) suiteInstanceObject.getExeControlFlowMap().get("EXITSUITE");
				}
				if(!exitSuiteFlag){
					channel = context.getAttribute("channel").toString();
					CatsData.getInstanceOf("_ENV_"+suiteName).put("CURR_CHANNEL", channel);
					browser = context.getAttribute("browser").toString();
					BrowserDriverFactory.setSuiteName(suiteName);
					CatsData.getInstanceOf("_ENV_"+suiteName).put("CURR_BROWSER", browser);
					// Reuses the suite's driver only when it exists and its string form does not
					// contain "null"; otherwise no driver is assigned here.
					if(suiteInstanceObject.driver != null && ! (suiteInstanceObject.driver).toString().contains("null")){
						catsLogger.info("Using the same driver of suite " + suiteInstanceObject.driver.toString());
						this.setSuiteDriver(suiteInstanceObject.driver);
					}
				}
			}catch (SessionNotCreatedException sessionNotCreatedException) {
				catsLogger.info("Exception caught due to browser incompatibility " + sessionNotCreatedException + " - " + sessionNotCreatedException.getMessage());
			} catch (WebDriverException webDriverException){
				catsLogger.info("WebDriver Exception -caught due to browser incompatibility " + webDriverException+ " - " + webDriverException.getMessage());
			} catch (Exception e) {
				catsLogger.info("Exception caught while Initializing Driver " + e+ " - " + e.getMessage());
				e.printStackTrace();
			}
		}
	}
	/**
	 * Priorities 1 to 6 make TestNG run the six test cases in this order, all in group
	 * SCENARIOS_43. Each method clears CURR_DATAKEY, builds its test case with the shared suite
	 * driver and executes it.
	 */
	@Test (priority=1 ,groups = "SCENARIOS_43")
	public void COMMON_LaunchSite1(ITestContext context) {
		COMMON_LaunchSite testObj = null;
		try {
			// testcaseId fills the constructor's scn_exe_tc_seq slot and tcsequenceValue fills
			// scnSeqId; both feed findExecutionInstanceId inside the test case.
			long testcaseId = 1;long tcsequenceValue=0;CatsData.getInstanceOf("_ENV_"+suiteName).put("CURR_DATAKEY", "");
			testObj = new COMMON_LaunchSite(context, testcaseId, "SCENARIOS_43", tcsequenceValue, getSuiteDriver());
			testObj.setTestDataKey("");
			testObj.executeTestcase();


		} catch (SkipException sk) { 
			testObj.updateCNM();
			catsLogger.debug("SkipException ", sk); 
		}
		catch (Exception e) {
			catsLogger.info("exception caught in scenario ftl ", e);
			e.printStackTrace();
		}
		// Throws only if soft assertions have been recorded on this instance's SoftAssert.
		softAssert.assertAll();
	}
	@Test (priority=2 ,groups = "SCENARIOS_43")
	public void COMMON_CLOSEOVERLAY2(ITestContext context) {
		COMMON_CLOSEOVERLAY testObj = null;
		try {
			long testcaseId = 2;long tcsequenceValue=0;CatsData.getInstanceOf("_ENV_"+suiteName).put("CURR_DATAKEY", "");
			testObj = new COMMON_CLOSEOVERLAY(context, testcaseId, "SCENARIOS_43", tcsequenceValue, getSuiteDriver());
			testObj.setTestDataKey("");
			testObj.executeTestcase();


		} catch (SkipException sk) { 
			testObj.updateCNM();
			catsLogger.debug("SkipException ", sk); 
		}
		catch (Exception e) {
			catsLogger.info("exception caught in scenario ftl ", e);
			e.printStackTrace();
		}
		softAssert.assertAll();
	}
	/**
	 * Step 3 follows the same pattern, running HEADER_ClickCoffeeLink with testcaseId 3.
	 */
	@Test (priority=3 ,groups = "SCENARIOS_43")
	public void HEADER_ClickCoffeeLink3(ITestContext context) {
		HEADER_ClickCoffeeLink testObj = null;
		try {
			long testcaseId = 3;long tcsequenceValue=0;CatsData.getInstanceOf("_ENV_"+suiteName).put("CURR_DATAKEY", "");
			testObj = new HEADER_ClickCoffeeLink(context, testcaseId, "SCENARIOS_43", tcsequenceValue, getSuiteDriver());
			testObj.setTestDataKey("");
			testObj.executeTestcase();


		} catch (SkipException sk) { 
			testObj.updateCNM();
			catsLogger.debug("SkipException ", sk); 
		}
		catch (Exception e) {
			catsLogger.info("exception caught in scenario ftl ", e);
			e.printStackTrace();
		}
		softAssert.assertAll();
	}
	@Test (priority=4 ,groups = "SCENARIOS_43")
	public void PLP_ClickProduct4(ITestContext context) {
		PLP_ClickProduct testObj = null;
		try {
			long testcaseId = 4;long tcsequenceValue=0;CatsData.getInstanceOf("_ENV_"+suiteName).put("CURR_DATAKEY", "");
			testObj = new PLP_ClickProduct(context, testcaseId, "SCENARIOS_43", tcsequenceValue, getSuiteDriver());
			testObj.setTestDataKey("");
			testObj.executeTestcase();


		} catch (SkipException sk) { 
			testObj.updateCNM();
			catsLogger.debug("SkipException ", sk); 
		}
		catch (Exception e) {
			catsLogger.info("exception caught in scenario ftl ", e);
			e.printStackTrace();
		}
		softAssert.assertAll();
	}
	/**
	 * Step 5 runs PDP_VerifyATCAndATAD with testcaseId 5 on the same shared driver.
	 */
	@Test (priority=5 ,groups = "SCENARIOS_43")
	public void PDP_VerifyATCAndATAD5(ITestContext context) {
		PDP_VerifyATCAndATAD testObj = null;
		try {
			long testcaseId = 5;long tcsequenceValue=0;CatsData.getInstanceOf("_ENV_"+suiteName).put("CURR_DATAKEY", "");
			testObj = new PDP_VerifyATCAndATAD(context, testcaseId, "SCENARIOS_43", tcsequenceValue, getSuiteDriver());
			testObj.setTestDataKey("");
			testObj.executeTestcase();


		} catch (SkipException sk) { 
			testObj.updateCNM();
			catsLogger.debug("SkipException ", sk); 
		}
		catch (Exception e) {
			catsLogger.info("exception caught in scenario ftl ", e);
			e.printStackTrace();
		}
		softAssert.assertAll();
	}
	/**
	 * Last step, priority 6, runs COMMON_CloseWindow with testcaseId 6.
	 */
	@Test (priority=6 ,groups = "SCENARIOS_43")
	public void COMMON_CloseWindow6(ITestContext context) {
		COMMON_CloseWindow testObj = null;
		try {
			long testcaseId = 6;long tcsequenceValue=0;CatsData.getInstanceOf("_ENV_"+suiteName).put("CURR_DATAKEY", "");
			testObj = new COMMON_CloseWindow(context, testcaseId, "SCENARIOS_43", tcsequenceValue, getSuiteDriver());
			testObj.setTestDataKey("");
			testObj.executeTestcase();


		} catch (SkipException sk) { 
			testObj.updateCNM();
			catsLogger.debug("SkipException ", sk); 
		}
		catch (Exception e) {
			catsLogger.info("exception caught in scenario ftl ", e);
			e.printStackTrace();
		}
		softAssert.assertAll();
	}
}
