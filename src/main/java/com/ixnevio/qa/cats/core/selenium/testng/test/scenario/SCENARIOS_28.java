/*
 * Runs one browser scenario as five ordered TestNG steps: launch site, click My Account, register
 * an account, check the registration success message, close the window. beginScenario first loads
 * suite-level and then scenario-level "name=value" variables into the data dictionary for the
 * suite. It then records the current suite, environment, scenario, channel and browser in the
 * suite's "_ENV_" CatsData store and, unless EXITSUITE is set, takes the suite's existing driver.
 * Each step clears CURR_DATAKEY, builds its testcase object with the shared suite driver and runs
 * it. endScenario removes the scenario variables again.
 */
package com.ixnevio.qa.cats.core.selenium.testng.test.scenario;

import com.ixnevio.qa.cats.core.browserdrivers.BrowserDriverFactory;
import com.ixnevio.qa.cats.core.framework.CATSReportGenerator;
import com.ixnevio.qa.cats.core.framework.TestConfig;
import com.ixnevio.qa.cats.core.hibernate.service.ConfigService;
import com.ixnevio.qa.cats.core.langimpl.DataHandler;
import com.ixnevio.qa.cats.core.langimpl.CatsData;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.selenium.testng.test.testcase.COMMON_CloseWindow;
import com.ixnevio.qa.cats.core.selenium.testng.test.testcase.COMMON_GlobalMsgRegistrationSuccess;
import com.ixnevio.qa.cats.core.selenium.testng.test.testcase.COMMON_LaunchSite;
import com.ixnevio.qa.cats.core.selenium.testng.test.testcase.COMMON_MyAccountClick;
import com.ixnevio.qa.cats.core.selenium.testng.test.testcase.COMMON_RegisterAnAccount;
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

public class SCENARIOS_28 extends TestConfig {

	/**
	 * Created once in the constructor; every step calls assertAll on this same instance once its
	 * own work is done.
	 */
	SoftAssert softAssert;
	String testDataKey;
	String sheetName;
	private static CATSLogger catsLogger = CATSLogger.getInstance(SCENARIOS_28.class);
	boolean exitScenarioFlag = false;
	/**
	 * Read from the report generator's control-flow map; when true, the channel, browser and
	 * driver setup in beginScenario is skipped.
	 */
	boolean exitSuiteFlag = false;
	private CATSReportGenerator suiteInstanceObject;
	 
	/**
	 * Stays null unless the context supplies a non-empty configId.
	 */
	Config config = null;
	

	SCENARIOS_28() {

		softAssert = new SoftAssert();
	}

	@AfterClass
	public synchronized void endScenario(ITestContext context) {
		
		synchronized(this) {
		try {
			// If the context has no suiteName attribute, toString throws; the catch below logs it
			// and no variables are removed.
			suiteName = context.getAttribute("suiteName").toString();
			GlobalDataVO globalData = GlobalUtil.deserialize();
			String parentLabel = "SCENARIOS_28";
			Map<String, String> parentMap = globalData.getScenarioVariablesMap();
			if ((parentMap).containsKey(parentLabel)) {
				// Splits on ';' and trims spaces around it, then on '='. For example, "user=bob;
				// pass=x" gives the keys "<<user>>" and "<<pass>>". A pair such as "a=b=c" (3
				// parts) or "a=" (trailing empty part dropped, so 1 part) is skipped.
				String[] scenVariablePairArray = parentMap.get(parentLabel).split("\\s*;\\s*");
				for (String scenVariablePair : scenVariablePairArray) {
					String[] colonSplit = scenVariablePair.split("=");
					if (colonSplit.length == 2) {
						// Removal targets the dictionary named "_ENV_" plus the suite name.
						DataHandler.removeFromDictionary("<<" + colonSplit[0] + ">>", "_ENV_" + suiteName);
					}
				}
			}
		} catch (Exception e) {
			// Any failure is only printed, and removal stops at the pair that failed.
			catsLogger.console(e);
		}	
		}
	}
	
	@Override
	@BeforeClass
	public synchronized void beginScenario(ITestContext context) {
		// The base class setup runs before any of this scenario's own setup.
		super.beginScenario(context);
		
		synchronized(this) {
			try {
				GlobalDataVO globalData = GlobalUtil.deserialize();
				suiteName = context.getAttribute("suiteName").toString();
				String parentLabel = "SCENARIOS_28";
				try {
					// Variables are stored as "name=value" pairs separated by ';'
					Map<String, String> suiteVariables = globalData.getSuiteVariablesMap();
					Map<String, String> parentMap = globalData.getScenarioVariablesMap();
					if ((suiteVariables).containsKey(suiteName)) {
						String[] scenVariablePairArray = suiteVariables.get(suiteName).split("\\s*;\\s*");
						for (String scenVariablePair : scenVariablePairArray) {
							String[] colonSplit = scenVariablePair.split("=");
							if (colonSplit.length == 2) {
								DataHandler.addToDictionary("<<" + colonSplit[0] + ">>", colonSplit[1], suiteName);
							}
						}
					}
					if ((parentMap).containsKey(parentLabel)) {
						String[] scenVariablePairArray = parentMap.get(parentLabel).split("\\s*;\\s*");
						for (String scenVariablePair : scenVariablePairArray) {
							String[] colonSplit = scenVariablePair.split("=");
							if (colonSplit.length == 2) {
								DataHandler.addToDictionary("<<" + colonSplit[0] + ">>", colonSplit[1], suiteName);
							}
						}
					}
				} catch (Exception e) {
					// A parsing failure is reported here, but the rest of the setup still runs.
					System.out.println("Error due to suite Variables or scenario Variables column: ");
					e.printStackTrace();
				}

				CatsData.getInstanceOf("_ENV_" + suiteName).put("CURR_SUITE", suiteName);
				String env = globalData.getGlobalEnv();
				// When the environment is "DEFAULT", CURR_ENV is left unset.
				if (!env.equals("DEFAULT")) {
					CatsData.getInstanceOf("_ENV_" + suiteName).put("CURR_ENV", env);
				}
				// Drops everything up to and including the first underscore, so "SCENARIOS_28"
				// becomes "28".
				String parentLabelShort = parentLabel.substring(parentLabel.indexOf("_") + 1);
				CatsData.getInstanceOf("_ENV_" + suiteName).put("CURR_SCENARIO", parentLabelShort);
				configId = context.getAttribute("configId").toString();
				if (configId != null && !configId.isEmpty()) {
					config = new ConfigService().findById(configId);
				}
				suiteInstanceObject = CATSReportGenerator.getInstance(suiteName);
				// The EXITSUITE entry is cast to Boolean; if it is absent, the flag stays false.
				if(suiteInstanceObject.getExeControlFlowMap().containsKey("EXITSUITE")){
					exitSuiteFlag = (Boolean) suiteInstanceObject.getExeControlFlowMap().get("EXITSUITE");
				}
				if (exitSuiteFlag == false) {
					channel = context.getAttribute("channel").toString();
					CatsData.getInstanceOf("_ENV_" + suiteName).put("CURR_CHANNEL", channel);
					browser = context.getAttribute("browser").toString();
					BrowserDriverFactory.setSuiteName(suiteName);
					CatsData.getInstanceOf("_ENV_" + suiteName).put("CURR_BROWSER", browser);
					// The suite driver is reused only when it is non-null and its string form does
					// not contain "null".
					if (suiteInstanceObject.driver != null && !suiteInstanceObject.driver.toString().contains("null")){
						catsLogger.info("Using the same driver of suite " + suiteInstanceObject.driver.toString());
						setSuiteDriver(suiteInstanceObject.driver);
					}
				}
		
			} catch (SessionNotCreatedException e1) {
				catsLogger.info("Exception caught due to browser incompatibility " + e1 + " - " + e1.getMessage());
			} catch (WebDriverException e1) {
				catsLogger.info("WebDriver Exception -caught due to browser incompatibility " + e1 + " - " + e1.getMessage());
			} catch (Exception e) {
				catsLogger.info("Exception caught while Initializing Driver " + e + " - " + e.getMessage());
				e.printStackTrace();
			}	
		}
	}
	/**
	 * The priority value fixes the run order of the five steps, 1 to 5.
	 */
	@Test(priority=1,groups = {"SCENARIOS_28" })
	public void COMMON_LaunchSite1(ITestContext context) {

		COMMON_LaunchSite test = null;
		
		try {
			
			
			// Every step runs with an empty data key, so CURR_DATAKEY is reset to match before the
			// testcase is built.
			CatsData.getInstanceOf("_ENV_" + suiteName).put("CURR_DATAKEY", "");
			// The second argument matches this step's priority and the third names the scenario.
			test = new COMMON_LaunchSite(context, 1L, "SCENARIOS_28", 0L, getSuiteDriver());
				
			test.setTestDataKey("");
			test.executeTestcase();
				
		}
	
		catch (SkipException e1) {
			// On a skip, updateCNM is called on the testcase before the skip is logged at debug
			// level.
			test.updateCNM();
			catsLogger.debug("SkipException ", e1);
		} catch (Exception exception) {
			// Other exceptions are logged and swallowed, so the next step still runs.
			catsLogger.info("exception caught in scenario ftl ", exception);
			exception.printStackTrace();
		}

 
		// This is reached after either catch path as well as after success.
		softAssert.assertAll();  
		
		}  	
	
	@Test(priority=2,groups = {"SCENARIOS_28" })
	public void COMMON_MyAccountClick2(ITestContext context) {

		COMMON_MyAccountClick test = null;
		
		try {
			
			
			CatsData.getInstanceOf("_ENV_" + suiteName).put("CURR_DATAKEY", "");
			// The same pattern as step 1, with sequence number 2.
			test = new COMMON_MyAccountClick(context, 2L, "SCENARIOS_28", 0L, getSuiteDriver());
				
			test.setTestDataKey("");
			test.executeTestcase();
				
		}
	
		catch (SkipException e1) {
			// The skip handling matches step 1.
			test.updateCNM();
			catsLogger.debug("SkipException ", e1);
		} catch (Exception exception) {
			catsLogger.info("exception caught in scenario ftl ", exception);
			exception.printStackTrace();
		}

 
		softAssert.assertAll();  
		
		}  	
	
	@Test(priority=3,groups = {"SCENARIOS_28" })
	public void COMMON_RegisterAnAccount3(ITestContext context) {

		COMMON_RegisterAnAccount test = null;
		
		try {
			
			
			CatsData.getInstanceOf("_ENV_" + suiteName).put("CURR_DATAKEY", "");
			// This registration step also uses the driver taken in beginScenario, so it continues
			// in the same browser session.
			test = new COMMON_RegisterAnAccount(context, 3L, "SCENARIOS_28", 0L, getSuiteDriver());
				
			test.setTestDataKey("");
			test.executeTestcase();
				
		}
	
		catch (SkipException e1) {
			test.updateCNM();
			catsLogger.debug("SkipException ", e1);
		} catch (Exception exception) {
			catsLogger.info("exception caught in scenario ftl ", exception);
			exception.printStackTrace();
		}

 
		// Each step repeats the assertAll call on the shared instance.
		softAssert.assertAll();  
		
		}  	
	
	@Test(priority=4,groups = {"SCENARIOS_28" })
	public void COMMON_GlobalMsgRegistrationSuccess4(ITestContext context) {

		COMMON_GlobalMsgRegistrationSuccess test = null;
		
		try {
			
			
			CatsData.getInstanceOf("_ENV_" + suiteName).put("CURR_DATAKEY", "");
			// Step 4 runs after registration, in the same session.
			test = new COMMON_GlobalMsgRegistrationSuccess(context, 4L, "SCENARIOS_28", 0L, getSuiteDriver());
				
			test.setTestDataKey("");
			test.executeTestcase();
				
		}
	
		catch (SkipException e1) {
			test.updateCNM();
			catsLogger.debug("SkipException ", e1);
		} catch (Exception exception) {
			catsLogger.info("exception caught in scenario ftl ", exception);
			exception.printStackTrace();
		}

 
		// The soft-assert check is repeated here for step 4.
		softAssert.assertAll();  
		
		}  	
	
	@Test(priority=5,groups = {"SCENARIOS_28" })
	public void COMMON_CloseWindow5(ITestContext context) {

		COMMON_CloseWindow test = null;
		
		try {
			
			
			CatsData.getInstanceOf("_ENV_" + suiteName).put("CURR_DATAKEY", "");
			// The last step receives the same shared driver.
			test = new COMMON_CloseWindow(context, 5L, "SCENARIOS_28", 0L, getSuiteDriver());
				
			test.setTestDataKey("");
			test.executeTestcase();
				
		}
	
		catch (SkipException e1) {
			test.updateCNM();
			catsLogger.debug("SkipException ", e1);
		} catch (Exception exception) {
			// A failure here is only logged and does not stop the class teardown in endScenario.
			catsLogger.info("exception caught in scenario ftl ", exception);
			exception.printStackTrace();
		}

 
		// This is the last assertAll of the scenario.
		softAssert.assertAll();  
		
		}  	
	
	
}
