/*
 * Drives one fixed scenario as seven TestNG steps ordered by priority, each wrapping a separate
 * test-case class around the suite's shared driver. Before any step, beginScenario loads suite and
 * scenario variables from the deserialized global data into the data dictionary. It also writes
 * the current suite, environment, scenario, channel and browser into the suite's "_ENV_"
 * dictionary and takes over the suite driver. The steps then act on that shared driver in
 * sequence. After the last step, endScenario deletes the scenario-level variables so they do not
 * carry into the next scenario of the suite.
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
import com.ixnevio.qa.cats.core.selenium.testng.test.testcase.COMMON_GlobalMsgRegistrationSuccess;
import com.ixnevio.qa.cats.core.selenium.testng.test.testcase.COMMON_LaunchSite;
import com.ixnevio.qa.cats.core.selenium.testng.test.testcase.COMMON_MyAccountClick;
import com.ixnevio.qa.cats.core.selenium.testng.test.testcase.COMMON_RegisterAnAccount;
import com.ixnevio.qa.cats.core.selenium.testng.test.testcase.MyAccount_BrewerRegPurDate1;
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

public class SCENARIOS_36 extends TestConfig
{ 
	/**
	 * A single collector for the whole class; every step ends with assertAll on it.
	 */
	SoftAssert softAssert;
	String testDataKey;
	String sheetName;
	private static CATSLogger catsLogger = CATSLogger.getInstance(SCENARIOS_36.class);	
	boolean exitScenarioFlag = false;
	/**
	 * Holds the suite's "EXITSUITE" control flag once beginScenario has read it; when true,
	 * channel, browser and driver reuse are not set up.
	 */
	boolean exitSuiteFlag = false;
	private CATSReportGenerator suiteInstanceObject;


	/**
	 * Loaded from ConfigService only when the context supplies a non-empty configId; otherwise
	 * null.
	 */
	Config config = null;

	SCENARIOS_36() 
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
				String scenarioName = "SCENARIOS_36";
				scenarioVariablesMap = globalDataVO.getScenarioVariablesMap();

				if(scenarioVariablesMap.containsKey(scenarioName)) {
					String scenarioVariablesString = scenarioVariablesMap.get(scenarioName);
					// Example: "X=1; Y" splits into "X=1" and "Y". Only "X=1" splits on "=" into
					// two parts, so only <<X>> is removed.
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
				String scenarioName = "SCENARIOS_36";
			    

				// Parsing errors in the variable maps are caught here on their own, so the values
				// set after this block are still written.
				try {
					suiteVariablesMap = globalDataVO.getSuiteVariablesMap();
					scenarioVariablesMap = globalDataVO.getScenarioVariablesMap();

					if(suiteVariablesMap.containsKey(suiteName)) {
					String suiteVariablesString = suiteVariablesMap.get(suiteName);
					// Pairs are separated by semicolons with any surrounding spaces. Example:
					// "LANG=en ; SITE=us" adds <<LANG>>="en" and <<SITE>>="us". A pair like
					// "K=a=b" splits into three parts and is ignored.
					String[] keyValuePairList = suiteVariablesString.split("\\s*;\\s*");

					for (String splitedStr : keyValuePairList) {
						String splitedStr1[] = splitedStr.split("=");
						if(splitedStr1.length == 2) { 
							 DataHandler.addToDictionary("<<" +splitedStr1[0]+">>",splitedStr1[1],suiteName);
						}
					}
					}
					// Scenario variables are added under the same suite name as suite variables,
					// after them, so a repeated key is written last by the scenario value.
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
				// When the global environment is "DEFAULT", no CURR_ENV value is written.
				if(!globalEnv.equals("DEFAULT"))
					CatsData.getInstanceOf("_ENV_" + suiteName).put("CURR_ENV", globalEnv);
				// The text after the first underscore becomes the short name: index 9 in
				// "SCENARIOS_36", so "36".
				String scenarioShortName = scenarioName.substring(scenarioName.indexOf("_")+1);
				CatsData.getInstanceOf("_ENV_" + suiteName).put("CURR_SCENARIO", scenarioShortName);

				configId = context.getAttribute("configId").toString();
				if(configId!=null && !configId.isEmpty()) {
					ConfigService service = new ConfigService();
					config = service.findById(configId);
				}
				
					// The suite's report generator is looked up by suite name; it carries the
					// EXITSUITE flag and any driver already opened for the suite.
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

						// The existing suite driver is reused only when it is non-null and its
						// toString result lacks "null"; it is then shared by all seven steps.
						if(suiteInstanceObject.driver!=null &&!(suiteInstanceObject.driver.toString().contains("null"))) {
							catsLogger.info("Using the same driver of suite "+suiteInstanceObject.driver.toString());
							setSuiteDriver(suiteInstanceObject.driver);
						}
					}
			}catch(SessionNotCreatedException ss) {
				// The subclass SessionNotCreatedException is handled before its parent
				// WebDriverException. Every handler only logs, so setup failures do not stop the
				// steps from being scheduled.
				catsLogger.info("Exception caught due to browser incompatibility "+ss+" - "+ss.getMessage());

			}catch(WebDriverException we) {
				catsLogger.info("WebDriver Exception -caught due to browser incompatibility "+we+" - "+we.getMessage());

			}catch(Exception e){
				catsLogger.info("Exception caught while Initializing Driver "+ e +" - "+e.getMessage());
				e.printStackTrace();
			}

		}
	}

	
	 @Test(priority=1,groups={"SCENARIOS_36"})
	 public void COMMON_LaunchSite1(ITestContext context){
	 COMMON_LaunchSite COMMON_LaunchSite = null;
	   try{
	 CatsData.getInstanceOf("_ENV_" + suiteName).put("CURR_DATAKEY", "");
	 COMMON_LaunchSite = new COMMON_LaunchSite(context,1,"SCENARIOS_36",0,getSuiteDriver());
	 COMMON_LaunchSite.setTestDataKey("");
	 COMMON_LaunchSite.executeTestcase();
	 }catch(SkipException s){
	 	COMMON_LaunchSite.updateCNM();
	 	catsLogger.debug("SkipException ",s);
	 }catch(Exception e){
	 	catsLogger.info("exception caught in scenario ftl ",e);
	 	e.printStackTrace();
	 }
	 // Runs after the try block whatever its outcome, raising any failures held in softAssert.
	 softAssert.assertAll();
	 }

	 @Test(priority=2,groups={"SCENARIOS_36"})
	 public void COMMON_CLOSEOVERLAY2(ITestContext context){
	 COMMON_CLOSEOVERLAY COMMON_CLOSEOVERLAY = null;
	   try{
	 CatsData.getInstanceOf("_ENV_" + suiteName).put("CURR_DATAKEY", "");
	 COMMON_CLOSEOVERLAY = new COMMON_CLOSEOVERLAY(context,2,"SCENARIOS_36",0,getSuiteDriver());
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

	 @Test(priority=3,groups={"SCENARIOS_36"})
	 public void COMMON_MyAccountClick3(ITestContext context){
	 COMMON_MyAccountClick COMMON_MyAccountClick = null;
	   try{
	 CatsData.getInstanceOf("_ENV_" + suiteName).put("CURR_DATAKEY", "");
	 COMMON_MyAccountClick = new COMMON_MyAccountClick(context,3,"SCENARIOS_36",0,getSuiteDriver());
	 COMMON_MyAccountClick.setTestDataKey("");
	 COMMON_MyAccountClick.executeTestcase();
	 }catch(SkipException s){
	 	COMMON_MyAccountClick.updateCNM();
	 	catsLogger.debug("SkipException ",s);
	 }catch(Exception e){
	 	catsLogger.info("exception caught in scenario ftl ",e);
	 	e.printStackTrace();
	 }
	 softAssert.assertAll();
	 }

	 @Test(priority=4,groups={"SCENARIOS_36"})
	 public void COMMON_RegisterAnAccount4(ITestContext context){
	 COMMON_RegisterAnAccount COMMON_RegisterAnAccount = null;
	   try{
	 CatsData.getInstanceOf("_ENV_" + suiteName).put("CURR_DATAKEY", "");
	 COMMON_RegisterAnAccount = new COMMON_RegisterAnAccount(context,4,"SCENARIOS_36",0,getSuiteDriver());
	 COMMON_RegisterAnAccount.setTestDataKey("");
	 COMMON_RegisterAnAccount.executeTestcase();
	 }catch(SkipException s){
	 	COMMON_RegisterAnAccount.updateCNM();
	 	catsLogger.debug("SkipException ",s);
	 }catch(Exception e){
	 	catsLogger.info("exception caught in scenario ftl ",e);
	 	e.printStackTrace();
	 }
	 softAssert.assertAll();
	 }

	 @Test(priority=5,groups={"SCENARIOS_36"})
	 public void COMMON_GlobalMsgRegistrationSuccess5(ITestContext context){
	 COMMON_GlobalMsgRegistrationSuccess COMMON_GlobalMsgRegistrationSuccess = null;
	   try{
	 CatsData.getInstanceOf("_ENV_" + suiteName).put("CURR_DATAKEY", "");
	 COMMON_GlobalMsgRegistrationSuccess = new COMMON_GlobalMsgRegistrationSuccess(context,5,"SCENARIOS_36",0,getSuiteDriver());
	 COMMON_GlobalMsgRegistrationSuccess.setTestDataKey("");
	 COMMON_GlobalMsgRegistrationSuccess.executeTestcase();
	 }catch(SkipException s){
	 	COMMON_GlobalMsgRegistrationSuccess.updateCNM();
	 	catsLogger.debug("SkipException ",s);
	 }catch(Exception e){
	 	catsLogger.info("exception caught in scenario ftl ",e);
	 	e.printStackTrace();
	 }
	 softAssert.assertAll();
	 }

	 @Test(priority=6,groups={"SCENARIOS_36"})
	 public void MyAccount_BrewerRegPurDate16(ITestContext context){
	 MyAccount_BrewerRegPurDate1 MyAccount_BrewerRegPurDate1 = null;
	   try{
	 CatsData.getInstanceOf("_ENV_" + suiteName).put("CURR_DATAKEY", "");
	 MyAccount_BrewerRegPurDate1 = new MyAccount_BrewerRegPurDate1(context,6,"SCENARIOS_36",0,getSuiteDriver());
	 MyAccount_BrewerRegPurDate1.setTestDataKey("");
	 MyAccount_BrewerRegPurDate1.executeTestcase();
	 }catch(SkipException s){
	 	MyAccount_BrewerRegPurDate1.updateCNM();
	 	catsLogger.debug("SkipException ",s);
	 }catch(Exception e){
	 	catsLogger.info("exception caught in scenario ftl ",e);
	 	e.printStackTrace();
	 }
	 softAssert.assertAll();
	 }

	 @Test(priority=7,groups={"SCENARIOS_36"})
	 public void COMMON_CloseWindow7(ITestContext context){
	 COMMON_CloseWindow COMMON_CloseWindow = null;
	   try{
	 CatsData.getInstanceOf("_ENV_" + suiteName).put("CURR_DATAKEY", "");
	 COMMON_CloseWindow = new COMMON_CloseWindow(context,7,"SCENARIOS_36",0,getSuiteDriver());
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
