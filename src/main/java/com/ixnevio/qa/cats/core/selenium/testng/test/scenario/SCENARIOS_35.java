/*
 * Runs one fixed scenario as six TestNG steps in priority order, each handing the suite's shared
 * driver to its own test-case class and running it. beginScenario must run first: it reads the
 * deserialized global data, adds the suite and scenario variables to the data dictionary, records
 * the current suite, environment, scenario, channel and browser in the "_ENV_" dictionary for this
 * suite, and adopts the suite driver. The steps read that state through the driver and dictionary.
 * endScenario runs after the last step and removes the scenario's variables again.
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
import com.ixnevio.qa.cats.core.selenium.testng.test.testcase.HEADER_ClickCoffeeMaker3;
import com.ixnevio.qa.cats.core.selenium.testng.test.testcase.PDP_VerifyBrewerCompareTable;
import com.ixnevio.qa.cats.core.selenium.testng.test.testcase.PLP_BrewerAddToCart;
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

public class SCENARIOS_35 extends TestConfig
{ 
	/**
	 * Created in the constructor and shared by all steps; each step calls assertAll on it once its
	 * own try block ends.
	 */
	SoftAssert softAssert;
	String testDataKey;
	String sheetName;
	private static CATSLogger catsLogger = CATSLogger.getInstance(SCENARIOS_35.class);	
	boolean exitScenarioFlag = false;
	/**
	 * Filled from the report generator's "EXITSUITE" entry in beginScenario; when true, channel,
	 * browser and driver setup are skipped.
	 */
	boolean exitSuiteFlag = false;
	private CATSReportGenerator suiteInstanceObject;


	/**
	 * Stays null unless the context's configId is non-empty, in which case ConfigService loads it.
	 */
	Config config = null;

	SCENARIOS_35() 
	{
	softAssert = new SoftAssert();
	}

	@AfterClass
	public synchronized void endScenario(ITestContext context){
		Map<String, String> scenarioVariablesMap;
		synchronized(this){
			try {
				suiteName = context.getAttribute("suiteName").toString();
				GlobalDataVO globalDataVO =  GlobalUtil.deserialize();
				String scenarioName = "SCENARIOS_35";
				scenarioVariablesMap = globalDataVO.getScenarioVariablesMap();

				if(scenarioVariablesMap.containsKey(scenarioName)) {
					String scenarioVariablesString = scenarioVariablesMap.get(scenarioName);
					// Splits on semicolons and drops the whitespace around them, then splits each
					// piece on "=": "A=1 ; B=2" gives "A=1" and "B=2". A piece with no "=", with
					// an empty value such as "A=", or with a second "=" does not give exactly two
					// parts and is skipped.
					String[] scenarioVarList = scenarioVariablesString.split("\\s*;\\s*");
					for (String splitedStr : scenarioVarList) {
						String splitedStr1[] = splitedStr.split("=");
						if(splitedStr1.length == 2) { 
							 DataHandler.removeFromDictionary("<<"+splitedStr1[0]+">>", "_ENV_"+suiteName);
						}
					}
				}

			} catch (Exception e) {
				catsLogger.console(e);
			}
		}
	}

	@Override
	@BeforeClass
	public synchronized void beginScenario(ITestContext context) {
       super.beginScenario(context);
		Map<String, String> suiteVariablesMap ;
		Map<String, String> scenarioVariablesMap;
		
		synchronized(this) {

			try {
				GlobalDataVO globalDataVO =  GlobalUtil.deserialize();
				suiteName = context.getAttribute("suiteName").toString();
				String scenarioName = "SCENARIOS_35";
			    

				// This inner try keeps a missing or malformed variable map from stopping the
				// setup. The error is printed and the environment values below are still set.
				try {
					suiteVariablesMap = globalDataVO.getSuiteVariablesMap();
					scenarioVariablesMap = globalDataVO.getScenarioVariablesMap();

					if(suiteVariablesMap.containsKey(suiteName)) {
					String suiteVariablesString = suiteVariablesMap.get(suiteName);
					// Example: the suite string "USER=abc; PWD=x" adds <<USER>> with "abc" and
					// <<PWD>> with "x".
					String[] keyValuePairList = suiteVariablesString.split("\\s*;\\s*");

					for (String splitedStr : keyValuePairList) {
						String splitedStr1[] = splitedStr.split("=");
						if(splitedStr1.length == 2) { 
							 DataHandler.addToDictionary("<<" +splitedStr1[0]+">>",splitedStr1[1],suiteName);
						}
					}
					}
					if(scenarioVariablesMap.containsKey(scenarioName)) {
					String scenarioVariablesString = scenarioVariablesMap.get(scenarioName);
					String[] scenarioVarList = scenarioVariablesString.split("\\s*;\\s*");
					for (String splitedStr : scenarioVarList) {
						String splitedStr1[] = splitedStr.split("=");
						if(splitedStr1.length ==2 ){
							DataHandler.addToDictionary("<<"+splitedStr1[0]+">>",splitedStr1[1],suiteName);
						}
					  }	
					}

				}catch (Exception e) {
					System.out.println("Error due to suite Variables or scenario Variables column: ");
					e.printStackTrace();
				}	
			   
				CatsData.getInstanceOf("_ENV_" + suiteName).put("CURR_SUITE", suiteName);
			   
				String globalEnv = globalDataVO.getGlobalEnv();
				// An environment of "DEFAULT" leaves CURR_ENV unwritten.
				if(!globalEnv.equals("DEFAULT"))
					CatsData.getInstanceOf("_ENV_" + suiteName).put("CURR_ENV", globalEnv);
				// Keeps what follows the first underscore: "_" sits at index 9 in "SCENARIOS_35",
				// so CURR_SCENARIO becomes "35".
				String scenarioShortName = scenarioName.substring(scenarioName.indexOf("_")+1);
				CatsData.getInstanceOf("_ENV_" + suiteName).put("CURR_SCENARIO", scenarioShortName);

				configId = context.getAttribute("configId").toString();
				if(configId!=null && !configId.isEmpty()) {
					ConfigService service = new ConfigService();
					config = service.findById(configId);
				}
				
					// The suite-wide report generator holds the control-flow map and the driver
					// that scenarios of the same suite share.
					suiteInstanceObject=CATSReportGenerator.getInstance(suiteName);
					if(suiteInstanceObject.getExeControlFlowMap().containsKey("EXITSUITE")) {
						exitSuiteFlag = (boolean) suiteInstanceObject.getExeControlFlowMap().get("EXITSUITE");
					}
					if(!exitSuiteFlag) {
						channel = context.getAttribute("channel").toString();
						CatsData.getInstanceOf("_ENV_" + suiteName).put("CURR_CHANNEL", channel);
						browser = context.getAttribute("browser").toString();
						BrowserDriverFactory.setSuiteName(suiteName);
						CatsData.getInstanceOf("_ENV_" + suiteName).put("CURR_BROWSER", browser);

						// The suite driver is adopted only when it is non-null and its string form
						// does not contain "null".
						if(suiteInstanceObject.driver!=null &&!(suiteInstanceObject.driver.toString().contains("null"))) {
							catsLogger.info("Using the same driver of suite "+suiteInstanceObject.driver.toString());
							setSuiteDriver(suiteInstanceObject.driver);
						}
					}
			}catch(SessionNotCreatedException ss) {
				// SessionNotCreatedException must be caught before WebDriverException because it
				// is a subclass of it. All three handlers only log, so the steps still run after a
				// failed setup.
				catsLogger.info("Exception caught due to browser incompatibility "+ss+" - "+ss.getMessage());

			}catch(WebDriverException we) {
				catsLogger.info("WebDriver Exception -caught due to browser incompatibility "+we+" - "+we.getMessage());

			}catch(Exception e){
				catsLogger.info("Exception caught while Initializing Driver "+ e +" - "+e.getMessage());
				e.printStackTrace();
			}

		}
	}

	
	 @Test(priority=1,groups={"SCENARIOS_35"})
	 public void COMMON_LaunchSite1(ITestContext context){
	 COMMON_LaunchSite COMMON_LaunchSite = null;
	   try{
	 CatsData.getInstanceOf("_ENV_" + suiteName).put("CURR_DATAKEY", "");
	 COMMON_LaunchSite = new COMMON_LaunchSite(context,1,"SCENARIOS_35",0,getSuiteDriver());
	 COMMON_LaunchSite.setTestDataKey("");
	 COMMON_LaunchSite.executeTestcase();
	 }catch(SkipException s){
	 	COMMON_LaunchSite.updateCNM();
	 	catsLogger.debug("SkipException ",s);
	 }catch(Exception e){
	 	catsLogger.info("exception caught in scenario ftl ",e);
	 	e.printStackTrace();
	 }
	 // Reached whether the step passed, skipped or threw, so anything collected in softAssert is
	 // raised here.
	 softAssert.assertAll();
	 }

	 @Test(priority=2,groups={"SCENARIOS_35"})
	 public void COMMON_CLOSEOVERLAY2(ITestContext context){
	 COMMON_CLOSEOVERLAY COMMON_CLOSEOVERLAY = null;
	   try{
	 CatsData.getInstanceOf("_ENV_" + suiteName).put("CURR_DATAKEY", "");
	 COMMON_CLOSEOVERLAY = new COMMON_CLOSEOVERLAY(context,2,"SCENARIOS_35",0,getSuiteDriver());
	 COMMON_CLOSEOVERLAY.setTestDataKey("");
	 COMMON_CLOSEOVERLAY.executeTestcase();
	 }catch(SkipException s){
	 	COMMON_CLOSEOVERLAY.updateCNM();
	 	catsLogger.debug("SkipException ",s);
	 }catch(Exception e){
	 	catsLogger.info("exception caught in scenario ftl ",e);
	 	e.printStackTrace();
	 }
	 softAssert.assertAll();
	 }

	 @Test(priority=3,groups={"SCENARIOS_35"})
	 public void HEADER_ClickCoffeeMaker33(ITestContext context){
	 HEADER_ClickCoffeeMaker3 HEADER_ClickCoffeeMaker3 = null;
	   try{
	 CatsData.getInstanceOf("_ENV_" + suiteName).put("CURR_DATAKEY", "");
	 HEADER_ClickCoffeeMaker3 = new HEADER_ClickCoffeeMaker3(context,3,"SCENARIOS_35",0,getSuiteDriver());
	 HEADER_ClickCoffeeMaker3.setTestDataKey("");
	 HEADER_ClickCoffeeMaker3.executeTestcase();
	 }catch(SkipException s){
	 	HEADER_ClickCoffeeMaker3.updateCNM();
	 	catsLogger.debug("SkipException ",s);
	 }catch(Exception e){
	 	catsLogger.info("exception caught in scenario ftl ",e);
	 	e.printStackTrace();
	 }
	 softAssert.assertAll();
	 }

	 @Test(priority=4,groups={"SCENARIOS_35"})
	 public void PLP_BrewerAddToCart4(ITestContext context){
	 PLP_BrewerAddToCart PLP_BrewerAddToCart = null;
	   try{
	 CatsData.getInstanceOf("_ENV_" + suiteName).put("CURR_DATAKEY", "");
	 PLP_BrewerAddToCart = new PLP_BrewerAddToCart(context,4,"SCENARIOS_35",0,getSuiteDriver());
	 PLP_BrewerAddToCart.setTestDataKey("");
	 PLP_BrewerAddToCart.executeTestcase();
	 }catch(SkipException s){
	 	PLP_BrewerAddToCart.updateCNM();
	 	catsLogger.debug("SkipException ",s);
	 }catch(Exception e){
	 	catsLogger.info("exception caught in scenario ftl ",e);
	 	e.printStackTrace();
	 }
	 softAssert.assertAll();
	 }

	 @Test(priority=5,groups={"SCENARIOS_35"})
	 public void PDP_VerifyBrewerCompareTable5(ITestContext context){
	 PDP_VerifyBrewerCompareTable PDP_VerifyBrewerCompareTable = null;
	   try{
	 CatsData.getInstanceOf("_ENV_" + suiteName).put("CURR_DATAKEY", "");
	 PDP_VerifyBrewerCompareTable = new PDP_VerifyBrewerCompareTable(context,5,"SCENARIOS_35",0,getSuiteDriver());
	 PDP_VerifyBrewerCompareTable.setTestDataKey("");
	 PDP_VerifyBrewerCompareTable.executeTestcase();
	 }catch(SkipException s){
	 	PDP_VerifyBrewerCompareTable.updateCNM();
	 	catsLogger.debug("SkipException ",s);
	 }catch(Exception e){
	 	catsLogger.info("exception caught in scenario ftl ",e);
	 	e.printStackTrace();
	 }
	 softAssert.assertAll();
	 }

	 @Test(priority=6,groups={"SCENARIOS_35"})
	 public void COMMON_CloseWindow6(ITestContext context){
	 COMMON_CloseWindow COMMON_CloseWindow = null;
	   try{
	 CatsData.getInstanceOf("_ENV_" + suiteName).put("CURR_DATAKEY", "");
	 COMMON_CloseWindow = new COMMON_CloseWindow(context,6,"SCENARIOS_35",0,getSuiteDriver());
	 COMMON_CloseWindow.setTestDataKey("");
	 COMMON_CloseWindow.executeTestcase();
	 }catch(SkipException s){
	 	COMMON_CloseWindow.updateCNM();
	 	catsLogger.debug("SkipException ",s);
	 }catch(Exception e){
	 	catsLogger.info("exception caught in scenario ftl ",e);
	 	e.printStackTrace();
	 }
	 softAssert.assertAll();
	 }

}
