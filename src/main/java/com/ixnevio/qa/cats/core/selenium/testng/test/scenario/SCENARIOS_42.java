/*
 * A TestNG scenario that runs thirteen page-flow steps, from site launch to closing the window, in
 * fixed priority order on one shared browser driver. Before any step runs, beginScenario loads the
 * serialized global data. It turns the suite's and this scenario's "name=value;..." strings into
 * "<<name>>" dictionary entries, and stores the current suite, environment, scenario, channel and
 * browser in the CatsData store named "_ENV_" plus the suite name. Each test method resets
 * CURR_DATAKEY, builds its step object with its step number and the suite driver, then executes
 * it; exceptions are logged, not rethrown. After the class, endScenario removes the scenario's
 * variable keys again.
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

/**
 * Runs as one TestNG class, so the BeforeClass setup, the prioritized tests and the AfterClass
 * teardown all share this instance's fields.
 */
public class SCENARIOS_42 extends TestConfig {
	/**
	 * Created once in the constructor and shared by every test method, each of which calls
	 * assertAll on it at the end.
	 */
	SoftAssert softAssert;
	String testDataKey;
	String sheetName;
	private static CATSLogger catsLogger = CATSLogger.getInstance(SCENARIOS_42.class);
	boolean exitScenarioFlag = false;
	/**
	 * Copied from the report generator's "EXITSUITE" control-flow entry in beginScenario; while
	 * true, channel, browser and driver setup are skipped.
	 */
	boolean exitSuiteFlag = false;
	private CATSReportGenerator suiteInstanceObject;
	/**
	 * Loaded by configId in beginScenario; stays null when configId is empty.
	 */
	Config config=null;

	SCENARIOS_42() {
		softAssert = new SoftAssert();
	}	
	
	
	  /**
	   * Walks this scenario's variable string and calls removeFromDictionary for each "<<name>>"
	   * key under "_ENV_" plus the suite name.
	   */
	  @AfterClass 
	  public synchronized void endScenario(ITestContext tCtx) { 
		  synchronized(this) {
	  // The suiteName attribute must be set on the test context; if it is missing, toString throws
	  // and the catch below only logs it.
	  try { suiteName = tCtx.getAttribute("suiteName").toString(); GlobalDataVO
	  globalDataVO = GlobalUtil.deserialize();
	 
	 String scenarioName="SCENARIOS_42";
	  
	  
	  Map<String,String> scenarioMap = globalDataVO.getScenarioVariablesMap();
	  
	  
	  if(scenarioMap.containsKey(scenarioName)) { 
		  String[]
	  SvariableSplit = scenarioMap.get(scenarioName).split("\\s*;\\s*"); 
	  for(String keyValuePair: SvariableSplit){ 
		  String[] variablekeyVlueSplit = keyValuePair.split("=");
	  // Only pairs that split into exactly two parts are removed, so "a" and "a=b=c" are skipped,
	  // the same filter beginScenario uses when adding.
	  if(variablekeyVlueSplit.length==2) {
	  DataHandler.removeFromDictionary("<<" + variablekeyVlueSplit[0] + ">>","_ENV_" + suiteName);
	  } } }
	  
	  
	  
	  
	  } catch(Exception e) { 
		  // Any failure here, including a failed deserialize, is only logged, so teardown never
		  // fails the class.
		  catsLogger.console(e);
	  } 
		  }
	  }
	 

	@Override
	@BeforeClass
	public synchronized void beginScenario(ITestContext tCtx) {
		// The parent setup runs first, before this class reads its context attributes or touches
		// the data stores.
		super.beginScenario(tCtx);
		synchronized(this) {
	try {
		GlobalDataVO globalDataVO = GlobalUtil.deserialize();

		suiteName = tCtx.getAttribute("suiteName").toString();

		/************* Start :Global variable Intsertion ****************/			String scenarioName = "SCENARIOS_42";
			
			
			// Kept in its own try so a malformed variable column is reported on standard output
			// and the rest of the setup still runs.
			try {
				Map<String, String> suiteVariablesMap = globalDataVO.getSuiteVariablesMap();
 
 
			       Map<String, String> scenarioVariablesMap = globalDataVO.getScenarioVariablesMap();
			       if(suiteVariablesMap.containsKey(suiteName)) {
			       // Example: "user=abc; pwd = x1" splits into "user=abc" and "pwd = x1". The
			       // second then splits on "=" into "pwd " and " x1", so spaces around "=" stay in
			       // the key "<<pwd >>" and in the value.
			       String[]SvariableSplit = suiteVariablesMap.get(suiteName).split("\\s*;\\s*");
			       for(String keyValuePair: SvariableSplit) {
			       String [] variablekeyVlueSplit =  keyValuePair.split("=");
			    if(variablekeyVlueSplit.length==2) {
			              // Suite-level variables are added first, keyed by the plain suite name.
			              DataHandler.addToDictionary("<<" + variablekeyVlueSplit[0] + ">>", variablekeyVlueSplit[1], suiteName);
			    }
			       }
			       }
			       // Scenario-level variables are looked up by the fixed name "SCENARIOS_42". They
			       // are added after the suite ones under the same suiteName argument.
			       if(scenarioVariablesMap.containsKey(scenarioName)) {
			       String[]SvariableSplit = scenarioVariablesMap.get(scenarioName).split("\\s*;\\s*");
			       for(String keyValuePair: SvariableSplit) {
			       String [] variablekeyVlueSplit =  keyValuePair.split("=");
			    if(variablekeyVlueSplit.length ==2) {
			              DataHandler.addToDictionary("<<" + variablekeyVlueSplit[0] + ">>", variablekeyVlueSplit[1], suiteName);
			}
			}
			}
			}catch(Exception e1) {
 
				    System.out.println("Error due to suite Variables or scenario Variables column: ");
			e1.printStackTrace();
}
 
		// Runs outside the inner try, so CURR_SUITE is set even when variable parsing failed.
		CatsData.getInstanceOf("_ENV_" + suiteName).put("CURR_SUITE",suiteName);
		/************ End :Global variable Intsertion ****************/
		String globalEnv = globalDataVO.getGlobalEnv();
		// "DEFAULT" means no environment override, so CURR_ENV is left untouched.
		if (!globalEnv.equals("DEFAULT")) {
			CatsData.getInstanceOf("_ENV_" + suiteName).put("CURR_ENV", globalEnv);
		}

		// Takes the text after the first underscore: "SCENARIOS_42" becomes "42". With no
		// underscore, indexOf gives -1, so the start index is 0 and the whole name is kept.
		String scenariio = scenarioName.substring(scenarioName.indexOf("_") + 1);
		CatsData.getInstanceOf("_ENV_" + suiteName).put("CURR_SCENARIO", scenariio);
		// The configId attribute must be present, or toString throws and the outer catch logs it.
		configId = tCtx.getAttribute("configId").toString();
		if (configId != null && !configId.isEmpty()) {
            config = new ConfigService().findById(configId);
		}

		// The report generator instance is looked up per suite name; it holds both the
		// control-flow map and any driver already opened for the suite.
		suiteInstanceObject = CATSReportGenerator.getInstance(suiteName);
		// EXITSUITE is read only when the key exists; otherwise exitSuiteFlag keeps its false
		// default.
		if (suiteInstanceObject.getExeControlFlowMap().containsKey("EXITSUITE"))
			exitSuiteFlag = (Boolean) suiteInstanceObject.getExeControlFlowMap().get("EXITSUITE");
		if (!exitSuiteFlag) {
			channel = tCtx.getAttribute("channel").toString();
			CatsData.getInstanceOf("_ENV_" + suiteName).put("CURR_CHANNEL", channel);
			browser = tCtx.getAttribute("browser").toString();
			BrowserDriverFactory.setSuiteName(suiteName);
			CatsData.getInstanceOf("_ENV_" + suiteName).put("CURR_BROWSER", browser);
			// The suite driver is reused only when it is not null and its toString text does not
			// contain "null". Otherwise setSuiteDriver is not called here.
			if ((suiteInstanceObject.driver != null) && !suiteInstanceObject.driver.toString().contains("null")) {
				catsLogger.info("Using the same driver of suite " + suiteInstanceObject.driver.toString());
				setSuiteDriver(suiteInstanceObject.driver);

			}
		}

	} catch (SessionNotCreatedException se) {
			// Each handler logs and returns, so the tests still run with whatever context had been
			// set before the failure.
			catsLogger.info("Exception caught due to browser incompatibility " + se + " - " + se.getMessage());
		}

	catch (WebDriverException we) {
			catsLogger.info("WebDriver Exception -caught due to browser incompatibility " + we + " - " + we.getMessage());
		} catch (Exception e) {
			catsLogger.info("Exception caught while Initializing Driver " + e + " - " + e.getMessage());
			e.printStackTrace();
		}
	}
	}

	/**
	 * First of thirteen steps that share one template. Priority fixes the order, and the same
	 * number is passed to the step constructor alongside the scenario name, 0 and the shared
	 * driver.
	 */
	@Test(priority = 1, groups = "SCENARIOS_42")
	public void COMMON_LaunchSite1(ITestContext tContext) {
		COMMON_LaunchSite o_SCENARIOS_42  = null;

		try {

			// CURR_DATAKEY is reset to empty before every step, matching the empty test data key
			// set on the step.
			CatsData.getInstanceOf("_ENV_" + suiteName).put("CURR_DATAKEY", "");
			 o_SCENARIOS_42 = new COMMON_LaunchSite(tContext, 1, "SCENARIOS_42", 0,getSuiteDriver()); 
		o_SCENARIOS_42 .setTestDataKey("");	 
		o_SCENARIOS_42 .executeTestcase(); 
		}catch (SkipException e) {			
			// A skipped step is recorded through updateCNM and logged at debug level, so the skip
			// does not propagate to TestNG.
			o_SCENARIOS_42.updateCNM();
			catsLogger.debug("SkipException ", e);
		} catch (Exception e) {
			// Other failures are logged and printed but not rethrown, so later steps still run on
			// the same driver.
			catsLogger.info("exception caught in scenario ftl ", e);
			e.printStackTrace(); 
		}
		// Runs after the try, so it is reached whether the step passed, was skipped or threw.
		softAssert.assertAll();
	}
	/**
	 * Step 2 follows the launch; it only differs in the step class and its number.
	 */
	@Test(priority = 2, groups = "SCENARIOS_42")
	public void COMMON_CLOSEOVERLAY2(ITestContext tContext) {
		COMMON_CLOSEOVERLAY o_SCENARIOS_42  = null;

		try {

			CatsData.getInstanceOf("_ENV_" + suiteName).put("CURR_DATAKEY", "");
			 o_SCENARIOS_42 = new COMMON_CLOSEOVERLAY(tContext, 2, "SCENARIOS_42", 0,getSuiteDriver()); 
		o_SCENARIOS_42 .setTestDataKey("");	 
		o_SCENARIOS_42 .executeTestcase(); 
		}catch (SkipException e) {			
			o_SCENARIOS_42.updateCNM();
			catsLogger.debug("SkipException ", e);
		} catch (Exception e) {
			catsLogger.info("exception caught in scenario ftl ", e);
			e.printStackTrace(); 
		}
		softAssert.assertAll();
	}
	/**
	 * Step 3; steps 3 to 6 move from the header link to a product page, into the cart and the
	 * mini-cart.
	 */
	@Test(priority = 3, groups = "SCENARIOS_42")
	public void HEADER_ClickCoffeeLink3(ITestContext tContext) {
		HEADER_ClickCoffeeLink o_SCENARIOS_42  = null;

		try {

			CatsData.getInstanceOf("_ENV_" + suiteName).put("CURR_DATAKEY", "");
			 o_SCENARIOS_42 = new HEADER_ClickCoffeeLink(tContext, 3, "SCENARIOS_42", 0,getSuiteDriver()); 
		o_SCENARIOS_42 .setTestDataKey("");	 
		o_SCENARIOS_42 .executeTestcase(); 
		}catch (SkipException e) {			
			o_SCENARIOS_42.updateCNM();
			catsLogger.debug("SkipException ", e);
		} catch (Exception e) {
			catsLogger.info("exception caught in scenario ftl ", e);
			e.printStackTrace(); 
		}
		softAssert.assertAll();
	}
	@Test(priority = 4, groups = "SCENARIOS_42")
	public void PLP_ClickProduct4(ITestContext tContext) {
		PLP_ClickProduct o_SCENARIOS_42  = null;

		try {

			CatsData.getInstanceOf("_ENV_" + suiteName).put("CURR_DATAKEY", "");
			 o_SCENARIOS_42 = new PLP_ClickProduct(tContext, 4, "SCENARIOS_42", 0,getSuiteDriver()); 
		o_SCENARIOS_42 .setTestDataKey("");	 
		o_SCENARIOS_42 .executeTestcase(); 
		}catch (SkipException e) {			
			o_SCENARIOS_42.updateCNM();
			catsLogger.debug("SkipException ", e);
		} catch (Exception e) {
			catsLogger.info("exception caught in scenario ftl ", e);
			e.printStackTrace(); 
		}
		softAssert.assertAll();
	}
	@Test(priority = 5, groups = "SCENARIOS_42")
	public void PDP_AddToCart5(ITestContext tContext) {
		PDP_AddToCart o_SCENARIOS_42  = null;

		try {

			CatsData.getInstanceOf("_ENV_" + suiteName).put("CURR_DATAKEY", "");
			 o_SCENARIOS_42 = new PDP_AddToCart(tContext, 5, "SCENARIOS_42", 0,getSuiteDriver()); 
		o_SCENARIOS_42 .setTestDataKey("");	 
		o_SCENARIOS_42 .executeTestcase(); 
		}catch (SkipException e) {			
			o_SCENARIOS_42.updateCNM();
			catsLogger.debug("SkipException ", e);
		} catch (Exception e) {
			catsLogger.info("exception caught in scenario ftl ", e);
			e.printStackTrace(); 
		}
		softAssert.assertAll();
	}
	@Test(priority = 6, groups = "SCENARIOS_42")
	public void PDP_MiniCartIconClick6(ITestContext tContext) {
		PDP_MiniCartIconClick o_SCENARIOS_42  = null;

		try {

			CatsData.getInstanceOf("_ENV_" + suiteName).put("CURR_DATAKEY", "");
			 o_SCENARIOS_42 = new PDP_MiniCartIconClick(tContext, 6, "SCENARIOS_42", 0,getSuiteDriver()); 
		o_SCENARIOS_42 .setTestDataKey("");	 
		o_SCENARIOS_42 .executeTestcase(); 
		}catch (SkipException e) {			
			o_SCENARIOS_42.updateCNM();
			catsLogger.debug("SkipException ", e);
		} catch (Exception e) {
			catsLogger.info("exception caught in scenario ftl ", e);
			e.printStackTrace(); 
		}
		softAssert.assertAll();
	}
	/**
	 * Step 7 runs against the cart reached in step 6, on the same driver.
	 */
	@Test(priority = 7, groups = "SCENARIOS_42")
	public void CART_AutoDelivery7(ITestContext tContext) {
		CART_AutoDelivery o_SCENARIOS_42  = null;

		try {

			CatsData.getInstanceOf("_ENV_" + suiteName).put("CURR_DATAKEY", "");
			 o_SCENARIOS_42 = new CART_AutoDelivery(tContext, 7, "SCENARIOS_42", 0,getSuiteDriver()); 
		o_SCENARIOS_42 .setTestDataKey("");	 
		o_SCENARIOS_42 .executeTestcase(); 
		}catch (SkipException e) {			
			o_SCENARIOS_42.updateCNM();
			catsLogger.debug("SkipException ", e);
		} catch (Exception e) {
			catsLogger.info("exception caught in scenario ftl ", e);
			e.printStackTrace(); 
		}
		softAssert.assertAll();
	}
	@Test(priority = 8, groups = "SCENARIOS_42")
	public void CART_ClickCheckOutBttn8(ITestContext tContext) {
		CART_ClickCheckOutBttn o_SCENARIOS_42  = null;

		try {

			CatsData.getInstanceOf("_ENV_" + suiteName).put("CURR_DATAKEY", "");
			 o_SCENARIOS_42 = new CART_ClickCheckOutBttn(tContext, 8, "SCENARIOS_42", 0,getSuiteDriver()); 
		o_SCENARIOS_42 .setTestDataKey("");	 
		o_SCENARIOS_42 .executeTestcase(); 
		}catch (SkipException e) {			
			o_SCENARIOS_42.updateCNM();
			catsLogger.debug("SkipException ", e);
		} catch (Exception e) {
			catsLogger.info("exception caught in scenario ftl ", e);
			e.printStackTrace(); 
		}
		softAssert.assertAll();
	}
	/**
	 * Step 9 creates an account after checkout is started in step 8; steps 10 and 11 then fill
	 * shipping and pay as a logged-in user.
	 */
	@Test(priority = 9, groups = "SCENARIOS_42")
	public void COMMON_CreateAnAccount9(ITestContext tContext) {
		COMMON_CreateAnAccount o_SCENARIOS_42  = null;

		try {

			CatsData.getInstanceOf("_ENV_" + suiteName).put("CURR_DATAKEY", "");
			 o_SCENARIOS_42 = new COMMON_CreateAnAccount(tContext, 9, "SCENARIOS_42", 0,getSuiteDriver()); 
		o_SCENARIOS_42 .setTestDataKey("");	 
		o_SCENARIOS_42 .executeTestcase(); 
		}catch (SkipException e) {			
			o_SCENARIOS_42.updateCNM();
			catsLogger.debug("SkipException ", e);
		} catch (Exception e) {
			catsLogger.info("exception caught in scenario ftl ", e);
			e.printStackTrace(); 
		}
		softAssert.assertAll();
	}
	@Test(priority = 10, groups = "SCENARIOS_42")
	public void Shipping_FillShippingDetails10(ITestContext tContext) {
		Shipping_FillShippingDetails o_SCENARIOS_42  = null;

		try {

			CatsData.getInstanceOf("_ENV_" + suiteName).put("CURR_DATAKEY", "");
			 o_SCENARIOS_42 = new Shipping_FillShippingDetails(tContext, 10, "SCENARIOS_42", 0,getSuiteDriver()); 
		o_SCENARIOS_42 .setTestDataKey("");	 
		o_SCENARIOS_42 .executeTestcase(); 
		}catch (SkipException e) {			
			o_SCENARIOS_42.updateCNM();
			catsLogger.debug("SkipException ", e);
		} catch (Exception e) {
			catsLogger.info("exception caught in scenario ftl ", e);
			e.printStackTrace(); 
		}
		softAssert.assertAll();
	}
	@Test(priority = 11, groups = "SCENARIOS_42")
	public void Payment_VISALoggedInUser11(ITestContext tContext) {
		Payment_VISALoggedInUser o_SCENARIOS_42  = null;

		try {

			CatsData.getInstanceOf("_ENV_" + suiteName).put("CURR_DATAKEY", "");
			 o_SCENARIOS_42 = new Payment_VISALoggedInUser(tContext, 11, "SCENARIOS_42", 0,getSuiteDriver()); 
		o_SCENARIOS_42 .setTestDataKey("");	 
		o_SCENARIOS_42 .executeTestcase(); 
		}catch (SkipException e) {			
			o_SCENARIOS_42.updateCNM();
			catsLogger.debug("SkipException ", e);
		} catch (Exception e) {
			catsLogger.info("exception caught in scenario ftl ", e);
			e.printStackTrace(); 
		}
		softAssert.assertAll();
	}
	/**
	 * Step 12 places the order.
	 */
	@Test(priority = 12, groups = "SCENARIOS_42")
	public void Review_PlaceOrder112(ITestContext tContext) {
		Review_PlaceOrder1 o_SCENARIOS_42  = null;

		try {

			CatsData.getInstanceOf("_ENV_" + suiteName).put("CURR_DATAKEY", "");
			 o_SCENARIOS_42 = new Review_PlaceOrder1(tContext, 12, "SCENARIOS_42", 0,getSuiteDriver()); 
		o_SCENARIOS_42 .setTestDataKey("");	 
		o_SCENARIOS_42 .executeTestcase(); 
		}catch (SkipException e) {			
			o_SCENARIOS_42.updateCNM();
			catsLogger.debug("SkipException ", e);
		} catch (Exception e) {
			catsLogger.info("exception caught in scenario ftl ", e);
			e.printStackTrace(); 
		}
		softAssert.assertAll();
	}
	/**
	 * Last step, priority 13; its step class closes the window.
	 */
	@Test(priority = 13, groups = "SCENARIOS_42")
	public void COMMON_CloseWindow13(ITestContext tContext) {
		COMMON_CloseWindow o_SCENARIOS_42  = null;

		try {

			CatsData.getInstanceOf("_ENV_" + suiteName).put("CURR_DATAKEY", "");
			 o_SCENARIOS_42 = new COMMON_CloseWindow(tContext, 13, "SCENARIOS_42", 0,getSuiteDriver()); 
		o_SCENARIOS_42 .setTestDataKey("");	 
		o_SCENARIOS_42 .executeTestcase(); 
		}catch (SkipException e) {			
			o_SCENARIOS_42.updateCNM();
			catsLogger.debug("SkipException ", e);
		} catch (Exception e) {
			catsLogger.info("exception caught in scenario ftl ", e);
			e.printStackTrace(); 
		}
		softAssert.assertAll();
	}
	 
}
