/*
 * Runs one browser scenario as a TestNG class: eight test-case steps, ordered by priority, share
 * one suite-level driver and one SoftAssert. Before the class runs, beginScenario loads the
 * suite's and this scenario's "name=value" variables from the deserialized global data into the
 * dictionary. It also records the current suite, environment, scenario, channel and browser in the
 * "_ENV_" plus suite-name CatsData instance and reuses the suite's driver when one exists. Each
 * step clears CURR_DATAKEY, builds its test case with its step number, runs it and then calls
 * assertAll. After the class, endScenario removes the scenario's placeholders again.
 */
package com.ixnevio.qa.cats.core.selenium.testng.test.scenario;

import com.ixnevio.qa.cats.core.browserdrivers.BrowserDriverFactory;
import com.ixnevio.qa.cats.core.framework.CATSReportGenerator;
import com.ixnevio.qa.cats.core.framework.TestConfig;
import com.ixnevio.qa.cats.core.hibernate.service.ConfigService;
import com.ixnevio.qa.cats.core.langimpl.DataHandler;
import com.ixnevio.qa.cats.core.langimpl.CatsData;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.selenium.testng.test.testcase.CART_MiniCartItemAddVerify;
import com.ixnevio.qa.cats.core.selenium.testng.test.testcase.COMMON_CLOSEOVERLAY;
import com.ixnevio.qa.cats.core.selenium.testng.test.testcase.COMMON_CloseWindow;
import com.ixnevio.qa.cats.core.selenium.testng.test.testcase.COMMON_LaunchSite;
import com.ixnevio.qa.cats.core.selenium.testng.test.testcase.HEADER_ClickCoffeeLink;
import com.ixnevio.qa.cats.core.selenium.testng.test.testcase.PDP_AddToCart;
import com.ixnevio.qa.cats.core.selenium.testng.test.testcase.PDP_MiniCartIconClick;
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

public class SCENARIOS_40 extends TestConfig {
	/**
	 * One SoftAssert is shared by every test method, and each method calls assertAll on it after
	 * its step.
	 */
	SoftAssert softAssert;
	String testDataKey;
	String sheetName;
	private static CATSLogger catsLogger = CATSLogger.getInstance(SCENARIOS_40.class);
	boolean exitScenarioFlag;
	/**
	 * Read from the suite's control-flow map in beginScenario; when true, the channel and browser
	 * setup and the driver reuse are skipped.
	 */
	boolean exitSuiteFlag;
	/**
	 * Report generator looked up by suite name; it supplies both the control-flow map and the
	 * suite's driver.
	 */
	private CATSReportGenerator suiteInstanceObject;
	Config config;


	/**
	 * Both flags start false, and config stays null until beginScenario finds a non-empty
	 * configId.
	 */
	SCENARIOS_40() {
		super();
		this.exitScenarioFlag = false;
		this.exitSuiteFlag = false;
		this.config = null;
		softAssert = new SoftAssert();

	}

	@AfterClass
	public synchronized void endScenario(final ITestContext context) {
		synchronized (this) {
			try {
				suiteName = context.getAttribute("suiteName").toString();
				final GlobalDataVO vo =  GlobalUtil.deserialize();
				String scenario = "SCENARIOS_40";
				Map<String, String> scenarioVariablesMap = vo.getScenarioVariablesMap();
				if(scenarioVariablesMap.containsKey(scenario)){
					// entries are "name=value" pairs separated by ';'
					String[] scenarioVariables = scenarioVariablesMap.get(scenario).split("\\s*;\\s*");
					for(String scenarioVariable : scenarioVariables){
						String[] tempVariable = scenarioVariable.split("=");
						// Only pairs with exactly one '=' count: "A=1; B=2" removes <<A>> and
						// <<B>>, while "x=y=z" (three parts) and "A=" (split drops the trailing
						// empty string, leaving one part) are skipped.
						if(tempVariable.length==2){
							DataHandler.removeFromDictionary("<<"+tempVariable[0]+">>","_ENV_" + suiteName);
						}
					}
				}
			} catch (Exception e) {
				catsLogger.console(e);
			}

		}
	}

	@BeforeClass
	@Override
	public synchronized void beginScenario(final ITestContext context) {
		super.beginScenario(context);
		synchronized (this) {

			try {
				final GlobalDataVO vo =  GlobalUtil.deserialize();
				suiteName= context.getAttribute("suiteName").toString();
				String scenario = "SCENARIOS_40";
				// The inner try keeps a malformed variables column from aborting the rest of
				// setup; the error is printed and setup goes on.
				try{
						Map<String, String> suiteVariablesMap = vo.getSuiteVariablesMap();
						Map<String, String> scenarioVariablesMap = vo.getScenarioVariablesMap();
						if(suiteVariablesMap.containsKey(suiteName)){
							String[] suiteVariables = suiteVariablesMap.get(suiteName).split("\\s*;\\s*");
							for(String suiteVariable : suiteVariables){
								String[] tempVariable = suiteVariable.split("=");
								if(tempVariable.length==2){
									DataHandler.addToDictionary("<<"+tempVariable[0]+">>", tempVariable[1],suiteName);
								}
							}
						}
						// Scenario variables are added after the suite variables, so for a shared
						// name addToDictionary receives the scenario's value last.
						if(scenarioVariablesMap.containsKey(scenario)){
							String[] scenarioVariables = scenarioVariablesMap.get(scenario).split("\\s*;\\s*");
							for(String scenarioVariable : scenarioVariables){
								String[] tempVariable = scenarioVariable.split("=");
								if(tempVariable.length==2){
									DataHandler.addToDictionary("<<"+tempVariable[0]+">>", tempVariable[1],suiteName);
								}
							}
						}

				}
				catch(Exception e){
					System.out.println("Error due to suite Variables or scenario Variables column: ");
					e.printStackTrace();
				}
				CatsData.getInstanceOf("_ENV_" + suiteName).put("CURR_SUITE",suiteName);
				String env  = vo.getGlobalEnv();
				// An environment of "DEFAULT" is not written as CURR_ENV.
				if(!env.equals("DEFAULT"))
					CatsData.getInstanceOf("_ENV_" + suiteName).put("CURR_ENV",env);
				// Keeps the text after the first underscore: "SCENARIOS_40" gives "40".
				String currScenario = scenario.substring(scenario.indexOf("_")+1);
				CatsData.getInstanceOf("_ENV_" + suiteName).put("CURR_SCENARIO",currScenario);

				configId = context.getAttribute("configId").toString();

				// The config is looked up only for a non-empty configId.
				if(configId!=null && !configId.equals("")){
					config = new ConfigService().findById(configId);
				}
				
				suiteInstanceObject = CATSReportGenerator.getInstance(suiteName);
				
				
				// The EXITSUITE value is cast to boolean only when the key is present; otherwise
				// exitSuiteFlag stays false.
				if(suiteInstanceObject.getExeControlFlowMap().containsKey("EXITSUITE")) 
					exitSuiteFlag = (boolean) suiteInstanceObject.getExeControlFlowMap().get("EXITSUITE");
					 
				
				if(!exitSuiteFlag){
					channel = context.getAttribute("channel").toString();
					CatsData.getInstanceOf("_ENV_" + suiteName).put("CURR_CHANNEL",channel);
					browser = context.getAttribute("browser").toString();
					BrowserDriverFactory.setSuiteName(suiteName);
					CatsData.getInstanceOf("_ENV_" + suiteName).put("CURR_BROWSER",browser);
					// The suite driver is reused only when it is non-null and its string form does
					// not contain "null"; otherwise no driver is set here.
					if(suiteInstanceObject.driver!=null && !suiteInstanceObject.driver.toString().contains("null")){
						catsLogger.info("Using the same driver of suite "+suiteInstanceObject.driver.toString());
						setSuiteDriver(suiteInstanceObject.driver);
					}
				}
				
			} catch (final SessionNotCreatedException e) {
				catsLogger.info("Exception caught due to browser incompatibility "+e + " - "+e.getMessage());
			} catch (final WebDriverException e) {
				catsLogger.info("WebDriver Exception -caught due to browser incompatibility "+e + " - "+e.getMessage());
			} catch (final Exception e) {
				catsLogger.info("Exception caught while Initializing Driver "+e + " - "+e.getMessage());
				e.printStackTrace();
			}

		}
	}


	/**
	 * Step 1. Priorities 1 to 8 fix the run order, and the second constructor argument repeats
	 * that number as the step number. All steps pass the same scenario name, 0L, the suite driver
	 * and an empty data key.
	 */
	@Test(groups = "SCENARIOS_40",priority=1)
	public void COMMON_LaunchSite1(ITestContext context) {
		COMMON_LaunchSite testScript = null;
		try {
			// Clears CURR_DATAKEY so this step does not see a data key left by an earlier step.
			CatsData.getInstanceOf("_ENV_" + suiteName).put("CURR_DATAKEY","");
			testScript = new COMMON_LaunchSite(context,1L,"SCENARIOS_40",0L,this.getSuiteDriver());
			testScript.setTestDataKey("");
			testScript.executeTestcase();
		}
		catch (SkipException e) {
			testScript.updateCNM();
			catsLogger.debug("SkipException ", e);
		} catch (final Exception e) {
			catsLogger.info("exception caught in scenario ftl ", e);
			e.printStackTrace();
		}
		softAssert.assertAll();
	}


	/**
	 * Step 2 follows the same pattern as step 1 with COMMON_CLOSEOVERLAY.
	 */
	@Test(groups = "SCENARIOS_40",priority=2)
	public void COMMON_CLOSEOVERLAY2(ITestContext context) {
		COMMON_CLOSEOVERLAY testScript = null;
		try {
			CatsData.getInstanceOf("_ENV_" + suiteName).put("CURR_DATAKEY","");
			testScript = new COMMON_CLOSEOVERLAY(context,2L,"SCENARIOS_40",0L,this.getSuiteDriver());
			testScript.setTestDataKey("");
			testScript.executeTestcase();
		}
		catch (SkipException e) {
			testScript.updateCNM();
			catsLogger.debug("SkipException ", e);
		} catch (final Exception e) {
			catsLogger.info("exception caught in scenario ftl ", e);
			e.printStackTrace();
		}
		softAssert.assertAll();
	}


	/**
	 * Step 3 uses HEADER_ClickCoffeeLink and follows the pattern of step 1.
	 */
	@Test(groups = "SCENARIOS_40",priority=3)
	public void HEADER_ClickCoffeeLink3(ITestContext context) {
		HEADER_ClickCoffeeLink testScript = null;
		try {
			CatsData.getInstanceOf("_ENV_" + suiteName).put("CURR_DATAKEY","");
			testScript = new HEADER_ClickCoffeeLink(context,3L,"SCENARIOS_40",0L,this.getSuiteDriver());
			testScript.setTestDataKey("");
			testScript.executeTestcase();
		}
		catch (SkipException e) {
			testScript.updateCNM();
			catsLogger.debug("SkipException ", e);
		} catch (final Exception e) {
			catsLogger.info("exception caught in scenario ftl ", e);
			e.printStackTrace();
		}
		softAssert.assertAll();
	}


	/**
	 * Step 4 uses PLP_ClickProduct with the same data-key reset and exception handling.
	 */
	@Test(groups = "SCENARIOS_40",priority=4)
	public void PLP_ClickProduct4(ITestContext context) {
		PLP_ClickProduct testScript = null;
		try {
			CatsData.getInstanceOf("_ENV_" + suiteName).put("CURR_DATAKEY","");
			testScript = new PLP_ClickProduct(context,4L,"SCENARIOS_40",0L,this.getSuiteDriver());
			testScript.setTestDataKey("");
			testScript.executeTestcase();
		}
		catch (SkipException e) {
			testScript.updateCNM();
			catsLogger.debug("SkipException ", e);
		} catch (final Exception e) {
			catsLogger.info("exception caught in scenario ftl ", e);
			e.printStackTrace();
		}
		softAssert.assertAll();
	}


	/**
	 * Step 5 uses PDP_AddToCart; it depends on the earlier steps having left the suite driver on a
	 * page that the test case can act on.
	 */
	@Test(groups = "SCENARIOS_40",priority=5)
	public void PDP_AddToCart5(ITestContext context) {
		PDP_AddToCart testScript = null;
		try {
			CatsData.getInstanceOf("_ENV_" + suiteName).put("CURR_DATAKEY","");
			testScript = new PDP_AddToCart(context,5L,"SCENARIOS_40",0L,this.getSuiteDriver());
			testScript.setTestDataKey("");
			testScript.executeTestcase();
		}
		catch (SkipException e) {
			testScript.updateCNM();
			catsLogger.debug("SkipException ", e);
		} catch (final Exception e) {
			catsLogger.info("exception caught in scenario ftl ", e);
			e.printStackTrace();
		}
		softAssert.assertAll();
	}


	/**
	 * Step 6 uses PDP_MiniCartIconClick and follows the pattern of step 1.
	 */
	@Test(groups = "SCENARIOS_40",priority=6)
	public void PDP_MiniCartIconClick6(ITestContext context) {
		PDP_MiniCartIconClick testScript = null;
		try {
			CatsData.getInstanceOf("_ENV_" + suiteName).put("CURR_DATAKEY","");
			testScript = new PDP_MiniCartIconClick(context,6L,"SCENARIOS_40",0L,this.getSuiteDriver());
			testScript.setTestDataKey("");
			testScript.executeTestcase();
		}
		catch (SkipException e) {
			testScript.updateCNM();
			catsLogger.debug("SkipException ", e);
		} catch (final Exception e) {
			catsLogger.info("exception caught in scenario ftl ", e);
			e.printStackTrace();
		}
		softAssert.assertAll();
	}


	/**
	 * Step 7 uses CART_MiniCartItemAddVerify and runs after steps 5 and 6 in priority order.
	 */
	@Test(groups = "SCENARIOS_40",priority=7)
	public void CART_MiniCartItemAddVerify7(ITestContext context) {
		CART_MiniCartItemAddVerify testScript = null;
		try {
			CatsData.getInstanceOf("_ENV_" + suiteName).put("CURR_DATAKEY","");
			testScript = new CART_MiniCartItemAddVerify(context,7L,"SCENARIOS_40",0L,this.getSuiteDriver());
			testScript.setTestDataKey("");
			testScript.executeTestcase();
		}
		catch (SkipException e) {
			testScript.updateCNM();
			catsLogger.debug("SkipException ", e);
		} catch (final Exception e) {
			catsLogger.info("exception caught in scenario ftl ", e);
			e.printStackTrace();
		}
		softAssert.assertAll();
	}


	/**
	 * Step 8 is the last step and runs COMMON_CloseWindow; endScenario follows it once the class
	 * is done.
	 */
	@Test(groups = "SCENARIOS_40",priority=8)
	public void COMMON_CloseWindow8(ITestContext context) {
		COMMON_CloseWindow testScript = null;
		try {
			CatsData.getInstanceOf("_ENV_" + suiteName).put("CURR_DATAKEY","");
			testScript = new COMMON_CloseWindow(context,8L,"SCENARIOS_40",0L,this.getSuiteDriver());
			testScript.setTestDataKey("");
			testScript.executeTestcase();
		}
		catch (SkipException e) {
			testScript.updateCNM();
			catsLogger.debug("SkipException ", e);
		} catch (final Exception e) {
			catsLogger.info("exception caught in scenario ftl ", e);
			e.printStackTrace();
		}
		softAssert.assertAll();
	}


}
