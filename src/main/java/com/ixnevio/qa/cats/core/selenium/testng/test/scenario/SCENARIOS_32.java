/*
 * Runs one TestNG scenario as thirteen test methods, ordered by priority. Each method builds one
 * test-case object with the suite's shared driver and runs it. Before the first test,
 * beginScenario loads suite and scenario variables from deserialized global data into the
 * DataHandler dictionary. It also records the current suite, environment, scenario number, channel
 * and browser in the "_ENV_" + suiteName CatsData store, and adopts the driver already held by the
 * suite's report generator. After the last test, endScenario removes this scenario's variables
 * again. The test methods rely on beginScenario having set suiteName and the suite driver, and
 * they share the softAssert field.
 */
package com.ixnevio.qa.cats.core.selenium.testng.test.scenario;

import com.ixnevio.qa.cats.core.browserdrivers.BrowserDriverFactory;
import com.ixnevio.qa.cats.core.framework.CATSReportGenerator;
import com.ixnevio.qa.cats.core.framework.TestConfig;
import com.ixnevio.qa.cats.core.hibernate.service.ConfigService;
import com.ixnevio.qa.cats.core.langimpl.DataHandler;
import com.ixnevio.qa.cats.core.langimpl.CatsData;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.selenium.testng.test.testcase.CART_AutoDelivery;
import com.ixnevio.qa.cats.core.selenium.testng.test.testcase.CART_ClickCheckOutBttn;
import com.ixnevio.qa.cats.core.selenium.testng.test.testcase.COMMON_CLOSEOVERLAY;
import com.ixnevio.qa.cats.core.selenium.testng.test.testcase.COMMON_CloseWindow;
import com.ixnevio.qa.cats.core.selenium.testng.test.testcase.COMMON_CreateAnAccount;
import com.ixnevio.qa.cats.core.selenium.testng.test.testcase.COMMON_LaunchSite;
import com.ixnevio.qa.cats.core.selenium.testng.test.testcase.HEADER_ClickCoffeeLink;
import com.ixnevio.qa.cats.core.selenium.testng.test.testcase.PDP_AddToCart;
import com.ixnevio.qa.cats.core.selenium.testng.test.testcase.PDP_MiniCartIconClick;
import com.ixnevio.qa.cats.core.selenium.testng.test.testcase.PLP_ClickProduct;
import com.ixnevio.qa.cats.core.selenium.testng.test.testcase.Payment_VISALoggedInUser;
import com.ixnevio.qa.cats.core.selenium.testng.test.testcase.Review_PlaceOrder1;
import com.ixnevio.qa.cats.core.selenium.testng.test.testcase.Shipping_FillShippingDetails;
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

public class SCENARIOS_32 extends TestConfig {

	/**
	 * Created once per instance in the constructor and shared by every test method; each method
	 * ends with assertAll, which throws if any soft assertion recorded on this object has failed.
	 */
	SoftAssert softAssert;
	String testDataKey, sheetName;
	private static CATSLogger catsLogger = CATSLogger.getInstance(SCENARIOS_32.class);

	boolean exitScenarioFlag = false;
	/**
	 * Copied from the suite's EXITSUITE control-flow entry in beginScenario; while true, channel,
	 * browser and driver setup are skipped.
	 */
	boolean exitSuiteFlag = false;

	/**
	 * Per-suite report generator looked up by suite name; its driver field is how a driver is
	 * shared across scenarios of the same suite.
	 */
	private CATSReportGenerator suiteInstanceObject;

	SCENARIOS_32() {
		softAssert = new SoftAssert();
	}

/**
 * Stays null unless the context supplies a non-empty configId, in which case beginScenario loads
 * it through ConfigService.
 */
Config config = null;
	
	/**
	 * Runs once after all tests of this class and removes this scenario's variables by wrapping
	 * each name as "<<name>>" under the "_ENV_" + suiteName scope. For the value "a=1;b=2" it
	 * removes "<<a>>" and "<<b>>". Entries such as "c" or "c=1=2" do not split into exactly two
	 * parts and are left alone. Any exception, including a missing suiteName attribute, is only
	 * logged, so class teardown itself never fails.
	 */
	@AfterClass
	public synchronized void endScenario(ITestContext context) {
  		synchronized (this) {
  			try {
  				// toString on a missing attribute throws a NullPointerException, which lands in
  				// the catch below and skips the removal.
  				suiteName = context.getAttribute("suiteName").toString();
 				GlobalDataVO globalDataVO = GlobalUtil.deserialize();
 				String scenarioName = "SCENARIOS_32"; 
 				Map<String, String> scenarioVars = globalDataVO.getScenarioVariablesMap();
 				if(scenarioVars.containsKey(scenarioName)) {
 					// variables are stored as "name=value" pairs separated by semicolons
  					String[] varArray = scenarioVars.get(scenarioName).split("\\s*;\\s*");
   					for( String var : varArray ) {
    					// Only the "=" is used as the split point, so spaces around it stay part
    					// of the name; "a = 1" yields the key "<<a >>".
    					String[] varData = var.split("=");
    					if( varData.length == 2 ) {
    						DataHandler.removeFromDictionary("<<" + varData[0] + ">>", "_ENV_"+suiteName);
       					}
    				}
   				}
 			} catch ( Exception e ) {
  				catsLogger.console(e);
 			}
    		}
  	}

	@Override
	@BeforeClass
	public synchronized void beginScenario(ITestContext context ) {

		// Base-class setup runs first, before any of this scenario's state is filled in.
		super.beginScenario(context);

		synchronized (this) {
			try {
				GlobalDataVO globalVariables = GlobalUtil.deserialize();
				suiteName = context.getAttribute("suiteName").toString();
				String scenarioName = "SCENARIOS_32";
				try {
					// Suite variables are added before scenario variables, and both go into the
					// same suiteName scope, so a name defined in both is added twice with the
					// scenario value last.
					Map<String,String> suiteVarMap = globalVariables.getSuiteVariablesMap();
					Map<String, String> scenarioVars = globalVariables.getScenarioVariablesMap();
					String[] varData;
					if (suiteVarMap.containsKey(suiteName)) {
						
						varData = suiteVarMap.get(suiteName).split("\\s*;\\s*");
						for(String var : varData) {
							String[] varInfo = var.split("=");
							// Entries that do not split into exactly one name and one value are
							// silently ignored, the same rule endScenario uses.
							if( varInfo.length == 2 ) {
								DataHandler.addToDictionary("<<" + varInfo[0] + ">>", varInfo[1], suiteName);
							}
						}
					}
					if(scenarioVars.containsKey(scenarioName)) {
						varData = scenarioVars.get(scenarioName).split("\\s*;\\s*");
						for(String var : varData) {
							String[] varInfo = var.split("=");
							if( varInfo.length == 2 ) {
								DataHandler.addToDictionary("<<" + varInfo[0] + ">>", varInfo[1], suiteName);
							}
						}
					}
				} catch(Exception e) {
					System.out.println("Error due to suite Variables or scenario Variables column: ");
					e.printStackTrace();
				}
				CatsData.getInstanceOf("_ENV_"+suiteName).put("CURR_SUITE",suiteName);
				
				String globalEnv = globalVariables.getGlobalEnv();
				// CURR_ENV is written only for a non-default environment; a null globalEnv would
				// throw here and skip the rest of setup through the outer catch.
				if(!globalEnv.equals("DEFAULT")) {
					CatsData.getInstanceOf("_ENV_"+suiteName).put("CURR_ENV", globalEnv);
				}
				// Takes everything after the first underscore, so "SCENARIOS_32" gives "32"; a
				// name without an underscore gives indexOf -1 + 1 = 0 and keeps the whole name.
				String scenarioNumber = scenarioName.substring(scenarioName.indexOf("_") + 1);
				CatsData.getInstanceOf("_ENV_"+suiteName).put("CURR_SCENARIO",scenarioNumber);
				// A missing configId attribute throws here, so the config stays null and the steps
				// after this line do not run.
				configId = context.getAttribute("configId").toString();
				if(configId!=null && !configId.isEmpty()) {
					config=new ConfigService().findById(configId);
				}
				
				this.suiteInstanceObject = CATSReportGenerator.getInstance(suiteName);
				// The map value is cast to Boolean, so a non-Boolean EXITSUITE entry would throw
				// and end setup in the catch blocks below.
				if(this.suiteInstanceObject.getExeControlFlowMap().containsKey("EXITSUITE")) {
					this.exitSuiteFlag = (Boolean) this.suiteInstanceObject.getExeControlFlowMap().get("EXITSUITE");
				}
				if(exitSuiteFlag == false){
					channel = context.getAttribute("channel").toString();
					CatsData.getInstanceOf("_ENV_"+suiteName).put("CURR_CHANNEL", channel);
					browser = context.getAttribute("browser").toString();
					// The factory is told the suite name before any driver for this suite is used.
					BrowserDriverFactory.setSuiteName(suiteName);
					CatsData.getInstanceOf("_ENV_"+suiteName).put("CURR_BROWSER", browser);
					// The suite driver is reused only when one exists and its string form does not
					// contain "null"; otherwise no driver is set here and the tests get whatever
					// getSuiteDriver already returns.
					if(suiteInstanceObject.driver != null && !suiteInstanceObject.driver.toString().contains("null")){
						catsLogger.info("Using the same driver of suite "+ suiteInstanceObject.driver.toString());
						setSuiteDriver(suiteInstanceObject.driver);
						
					} 
					
				}
			} catch (SessionNotCreatedException e) {
				catsLogger.info("Exception caught due to browser incompatibility " + e + " - " + e.getMessage());
			} catch (WebDriverException e) {
				catsLogger.info("WebDriver Exception -caught due to browser incompatibility " + e + " - "+ e.getMessage());
			} catch (Exception e) {
				catsLogger.info("Exception caught while Initializing Driver " + e + " - " + e.getMessage());
				e.printStackTrace();
			}

		}
	}
	
		

												
	/**
	 * Step 1. Priorities fix the run order, and every step follows the same pattern. CURR_DATAKEY
	 * is cleared so no data key from an earlier step leaks in. The test case is built with its
	 * step number, the scenario name, 0L and the shared driver, then run. A SkipException calls
	 * updateCNM and is swallowed, so the method still passes. Any other exception is rethrown as
	 * an AssertionError, which fails this test method.
	 */
	@Test(priority = 1, groups="SCENARIOS_32")
	public void COMMON_LaunchSite1(ITestContext context){

		COMMON_LaunchSite testInstance = null;
		{
		try {
		CatsData.getInstanceOf("_ENV_"+suiteName).put("CURR_DATAKEY", "");
		// The second argument equals this method's priority, so step numbers in the test case
		// match the TestNG order.
		testInstance = new  COMMON_LaunchSite(context, 1L, "SCENARIOS_32",0L, getSuiteDriver());
		testInstance.setTestDataKey("");
		
		testInstance.executeTestcase();
		} catch (SkipException e) {
			// testInstance is non-null here only if the SkipException came after construction.
			testInstance.updateCNM();
			catsLogger.debug("SkipException ",e);
		}catch (Exception e) {
			catsLogger.info("exception caught in scenario ftl ",e);
			e.printStackTrace();
			// Wrapping the exception keeps the original as the cause while marking the step as a
			// failure rather than an error.
			throw new AssertionError("exception caught in scenario ftl " + e, e);
		}
		}
		
		softAssert.assertAll();
	}																			
	/**
	 * Step 2 runs after the site launch in step 1 and reuses the same driver session.
	 */
	@Test(priority = 2, groups="SCENARIOS_32")
	public void COMMON_CLOSEOVERLAY2(ITestContext context){

		COMMON_CLOSEOVERLAY testInstance = null;
		{
		try {
		CatsData.getInstanceOf("_ENV_"+suiteName).put("CURR_DATAKEY", "");
		testInstance = new  COMMON_CLOSEOVERLAY(context, 2L, "SCENARIOS_32",0L, getSuiteDriver());
		testInstance.setTestDataKey("");
		
		testInstance.executeTestcase();
		} catch (SkipException e) {
			testInstance.updateCNM();
			catsLogger.debug("SkipException ",e);
		}catch (Exception e) {
			catsLogger.info("exception caught in scenario ftl ",e);
			e.printStackTrace();
			throw new AssertionError("exception caught in scenario ftl " + e, e);
		}
		}
		
		softAssert.assertAll();
	}																			
	/**
	 * Step 3 depends on the page state left by steps 1 and 2, since every step drives the same
	 * browser.
	 */
	@Test(priority = 3, groups="SCENARIOS_32")
	public void HEADER_ClickCoffeeLink3(ITestContext context){

		HEADER_ClickCoffeeLink testInstance = null;
		{
		try {
		CatsData.getInstanceOf("_ENV_"+suiteName).put("CURR_DATAKEY", "");
		testInstance = new  HEADER_ClickCoffeeLink(context, 3L, "SCENARIOS_32",0L, getSuiteDriver());
		testInstance.setTestDataKey("");
		
		testInstance.executeTestcase();
		} catch (SkipException e) {
			testInstance.updateCNM();
			catsLogger.debug("SkipException ",e);
		}catch (Exception e) {
			catsLogger.info("exception caught in scenario ftl ",e);
			e.printStackTrace();
			throw new AssertionError("exception caught in scenario ftl " + e, e);
		}
		}
		
		softAssert.assertAll();
	}																			
	/**
	 * Step 4 receives an empty test data key like every other step, so it runs without a data row.
	 */
	@Test(priority = 4, groups="SCENARIOS_32")
	public void PLP_ClickProduct4(ITestContext context){

		PLP_ClickProduct testInstance = null;
		{
		try {
		CatsData.getInstanceOf("_ENV_"+suiteName).put("CURR_DATAKEY", "");
		testInstance = new  PLP_ClickProduct(context, 4L, "SCENARIOS_32",0L, getSuiteDriver());
		testInstance.setTestDataKey("");
		
		testInstance.executeTestcase();
		} catch (SkipException e) {
			testInstance.updateCNM();
			catsLogger.debug("SkipException ",e);
		}catch (Exception e) {
			catsLogger.info("exception caught in scenario ftl ",e);
			e.printStackTrace();
			throw new AssertionError("exception caught in scenario ftl " + e, e);
		}
		}
		
		softAssert.assertAll();
	}																			
	/**
	 * Step 5, same pattern, with 5L as its step number.
	 */
	@Test(priority = 5, groups="SCENARIOS_32")
	public void PDP_AddToCart5(ITestContext context){

		PDP_AddToCart testInstance = null;
		{
		try {
		CatsData.getInstanceOf("_ENV_"+suiteName).put("CURR_DATAKEY", "");
		testInstance = new  PDP_AddToCart(context, 5L, "SCENARIOS_32",0L, getSuiteDriver());
		testInstance.setTestDataKey("");
		
		testInstance.executeTestcase();
		} catch (SkipException e) {
			testInstance.updateCNM();
			catsLogger.debug("SkipException ",e);
		}catch (Exception e) {
			catsLogger.info("exception caught in scenario ftl ",e);
			e.printStackTrace();
			throw new AssertionError("exception caught in scenario ftl " + e, e);
		}
		}
		
		softAssert.assertAll();
	}																			
	/**
	 * Step 6, same pattern; if it fails, later steps still run on the same driver unless the test
	 * configuration makes them depend on earlier ones.
	 */
	@Test(priority = 6, groups="SCENARIOS_32")
	public void PDP_MiniCartIconClick6(ITestContext context){

		PDP_MiniCartIconClick testInstance = null;
		{
		try {
		CatsData.getInstanceOf("_ENV_"+suiteName).put("CURR_DATAKEY", "");
		testInstance = new  PDP_MiniCartIconClick(context, 6L, "SCENARIOS_32",0L, getSuiteDriver());
		testInstance.setTestDataKey("");
		
		testInstance.executeTestcase();
		} catch (SkipException e) {
			testInstance.updateCNM();
			catsLogger.debug("SkipException ",e);
		}catch (Exception e) {
			catsLogger.info("exception caught in scenario ftl ",e);
			e.printStackTrace();
			throw new AssertionError("exception caught in scenario ftl " + e, e);
		}
		}
		
		softAssert.assertAll();
	}																			
	/**
	 * Step 7, same pattern, with 7L as its step number.
	 */
	@Test(priority = 7, groups="SCENARIOS_32")
	public void CART_AutoDelivery7(ITestContext context){

		CART_AutoDelivery testInstance = null;
		{
		try {
		CatsData.getInstanceOf("_ENV_"+suiteName).put("CURR_DATAKEY", "");
		testInstance = new  CART_AutoDelivery(context, 7L, "SCENARIOS_32",0L, getSuiteDriver());
		testInstance.setTestDataKey("");
		
		testInstance.executeTestcase();
		} catch (SkipException e) {
			testInstance.updateCNM();
			catsLogger.debug("SkipException ",e);
		}catch (Exception e) {
			catsLogger.info("exception caught in scenario ftl ",e);
			e.printStackTrace();
			throw new AssertionError("exception caught in scenario ftl " + e, e);
		}
		}
		
		softAssert.assertAll();
	}																			
	/**
	 * Step 8 continues from the cart state built by steps 5 to 7.
	 */
	@Test(priority = 8, groups="SCENARIOS_32")
	public void CART_ClickCheckOutBttn8(ITestContext context){

		CART_ClickCheckOutBttn testInstance = null;
		{
		try {
		CatsData.getInstanceOf("_ENV_"+suiteName).put("CURR_DATAKEY", "");
		testInstance = new  CART_ClickCheckOutBttn(context, 8L, "SCENARIOS_32",0L, getSuiteDriver());
		testInstance.setTestDataKey("");
		
		testInstance.executeTestcase();
		} catch (SkipException e) {
			testInstance.updateCNM();
			catsLogger.debug("SkipException ",e);
		}catch (Exception e) {
			catsLogger.info("exception caught in scenario ftl ",e);
			e.printStackTrace();
			throw new AssertionError("exception caught in scenario ftl " + e, e);
		}
		}
		
		softAssert.assertAll();
	}																			
	/**
	 * Step 9, same pattern, with 9L as its step number.
	 */
	@Test(priority = 9, groups="SCENARIOS_32")
	public void COMMON_CreateAnAccount9(ITestContext context){

		COMMON_CreateAnAccount testInstance = null;
		{
		try {
		CatsData.getInstanceOf("_ENV_"+suiteName).put("CURR_DATAKEY", "");
		testInstance = new  COMMON_CreateAnAccount(context, 9L, "SCENARIOS_32",0L, getSuiteDriver());
		testInstance.setTestDataKey("");
		
		testInstance.executeTestcase();
		} catch (SkipException e) {
			testInstance.updateCNM();
			catsLogger.debug("SkipException ",e);
		}catch (Exception e) {
			catsLogger.info("exception caught in scenario ftl ",e);
			e.printStackTrace();
			throw new AssertionError("exception caught in scenario ftl " + e, e);
		}
		}
		
		softAssert.assertAll();
	}																			
	/**
	 * Step 10, same pattern; as with each step, CURR_DATAKEY is reset to an empty string first.
	 */
	@Test(priority = 10, groups="SCENARIOS_32")
	public void Shipping_FillShippingDetails10(ITestContext context){

		Shipping_FillShippingDetails testInstance = null;
		{
		try {
		CatsData.getInstanceOf("_ENV_"+suiteName).put("CURR_DATAKEY", "");
		testInstance = new  Shipping_FillShippingDetails(context, 10L, "SCENARIOS_32",0L, getSuiteDriver());
		testInstance.setTestDataKey("");
		
		testInstance.executeTestcase();
		} catch (SkipException e) {
			testInstance.updateCNM();
			catsLogger.debug("SkipException ",e);
		}catch (Exception e) {
			catsLogger.info("exception caught in scenario ftl ",e);
			e.printStackTrace();
			throw new AssertionError("exception caught in scenario ftl " + e, e);
		}
		}
		
		softAssert.assertAll();
	}																			
	/**
	 * Step 11, same pattern, with 11L as its step number.
	 */
	@Test(priority = 11, groups="SCENARIOS_32")
	public void Payment_VISALoggedInUser11(ITestContext context){

		Payment_VISALoggedInUser testInstance = null;
		{
		try {
		CatsData.getInstanceOf("_ENV_"+suiteName).put("CURR_DATAKEY", "");
		testInstance = new  Payment_VISALoggedInUser(context, 11L, "SCENARIOS_32",0L, getSuiteDriver());
		testInstance.setTestDataKey("");
		
		testInstance.executeTestcase();
		} catch (SkipException e) {
			testInstance.updateCNM();
			catsLogger.debug("SkipException ",e);
		}catch (Exception e) {
			catsLogger.info("exception caught in scenario ftl ",e);
			e.printStackTrace();
			throw new AssertionError("exception caught in scenario ftl " + e, e);
		}
		}
		
		softAssert.assertAll();
	}																			
	/**
	 * Step 12; the trailing 12 in the method name is the step number appended to the test-case
	 * class name Review_PlaceOrder1.
	 */
	@Test(priority = 12, groups="SCENARIOS_32")
	public void Review_PlaceOrder112(ITestContext context){

		Review_PlaceOrder1 testInstance = null;
		{
		try {
		CatsData.getInstanceOf("_ENV_"+suiteName).put("CURR_DATAKEY", "");
		testInstance = new  Review_PlaceOrder1(context, 12L, "SCENARIOS_32",0L, getSuiteDriver());
		testInstance.setTestDataKey("");
		
		testInstance.executeTestcase();
		} catch (SkipException e) {
			testInstance.updateCNM();
			catsLogger.debug("SkipException ",e);
		}catch (Exception e) {
			catsLogger.info("exception caught in scenario ftl ",e);
			e.printStackTrace();
			throw new AssertionError("exception caught in scenario ftl " + e, e);
		}
		}
		
		softAssert.assertAll();
	}																			
	/**
	 * Step 13 is the last by priority, so endScenario runs after it once the class finishes.
	 */
	@Test(priority = 13, groups="SCENARIOS_32")
	public void COMMON_CloseWindow13(ITestContext context){

		COMMON_CloseWindow testInstance = null;
		{
		try {
		CatsData.getInstanceOf("_ENV_"+suiteName).put("CURR_DATAKEY", "");
		testInstance = new  COMMON_CloseWindow(context, 13L, "SCENARIOS_32",0L, getSuiteDriver());
		testInstance.setTestDataKey("");
		
		testInstance.executeTestcase();
		} catch (SkipException e) {
			testInstance.updateCNM();
			catsLogger.debug("SkipException ",e);
		}catch (Exception e) {
			catsLogger.info("exception caught in scenario ftl ",e);
			e.printStackTrace();
			throw new AssertionError("exception caught in scenario ftl " + e, e);
		}
		}
		
		// Like every step, this throws only if soft assertions were recorded on the shared
		// softAssert object.
		softAssert.assertAll();
	}
	}
