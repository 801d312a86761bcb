/*
 * Runs one TestNG scenario made of six test-case classes, executed in fixed priority order against
 * a shared browser driver. beginScenario runs once first: it loads suite and scenario variables
 * into the data dictionary, writes CURR_* values into the "_ENV_"+suiteName store and adopts the
 * suite's existing driver. Each step then reads the suiteName and getSuiteDriver() values set
 * there. endScenario runs last and removes this scenario's variables from the dictionary.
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
import com.ixnevio.qa.cats.core.selenium.testng.test.testcase.PLP_ApplyFilterCoffee;
import com.ixnevio.qa.cats.core.selenium.testng.test.testcase.PLP_RemoveFilter;
import com.ixnevio.qa.cats.core.utils.GlobalUtil;
import com.ixnevio.qa.cats.core.vo.GlobalDataVO;
import com.ixnevio.qa.cats.core.vo2.Config;

import java.util.Map;
import java.util.Objects;

import org.openqa.selenium.SessionNotCreatedException;
import org.openqa.selenium.WebDriverException;
import org.testng.ITestContext;
import org.testng.SkipException;
import org.testng.annotations.AfterClass;
import org.testng.annotations.BeforeClass;
import org.testng.annotations.Test;
import org.testng.asserts.SoftAssert;

public class SCENARIOS_37 extends TestConfig{

	/**
	 * One SoftAssert per scenario instance, created in the constructor and checked at the end of
	 * every step method.
	 */
	@SuppressWarnings("unused")
	
	SoftAssert softAssert;
	String testDataKey;
	String sheetName;

	private static CATSLogger catsLogger = CATSLogger.getInstance(SCENARIOS_37.class) ;


	SCENARIOS_37(){
		softAssert = new SoftAssert();
	}

	boolean exitScenarioFlag = false;
	/**
	 * Mirrors the suite's EXITSUITE entry; while true, beginScenario skips channel, browser and
	 * driver setup.
	 */
	boolean exitSuiteFlag = false;

	/**
	 * Per-suite report generator found by suite name; its control-flow map and driver are the
	 * shared state this scenario reads.
	 */
	private CATSReportGenerator suiteInstanceObject;
	Config config = null;


	/**
	 * Runs after all steps. It re-reads the global data and removes each <<name>> key listed for
	 * this scenario from the "_ENV_"+suiteName dictionary. Any failure, including a missing
	 * suiteName attribute, is only logged to the console.
	 */
	@AfterClass
	public synchronized void endScenario(ITestContext context){
		synchronized (this) {
			try{			
				suiteName = context.getAttribute("suiteName").toString();
				GlobalDataVO globalDataObject = GlobalUtil.deserialize();
				String scenarioNameFinal = "SCENARIOS_37";
				Map<String, String> temp2 = globalDataObject.getScenarioVariablesMap();
				if(temp2.containsKey(scenarioNameFinal)){
					String str = temp2.get(scenarioNameFinal);
					// Entries are separated by semicolons with optional spaces around them, e.g.
					// "a=1 ; b=2" gives "a=1" and "b=2".
					String[] sVariable = str.split("\\s*;\\s*");
					for(String s : sVariable){
						String[] testData = s.split("=");
						// Only name=value pairs are removed. "a" splits into one part and "a=b=c"
						// into three, so both are left alone.
						if(testData.length==2)
							DataHandler.removeFromDictionary("<<" + testData[0] + ">>", "_ENV_"+suiteName);  
					}
				}
			}
			catch(Exception e){
				catsLogger.console(e);
			}   	
		}	
	}

	/**
	 * Calls the base setup first, then prepares the dictionary and environment store before the
	 * first step. Exceptions are logged rather than rethrown, so the steps still run even if setup
	 * stops partway.
	 */
	@Override
	@BeforeClass
	public synchronized void beginScenario(ITestContext context){
		super.beginScenario(context);
		synchronized (this) {
			try {                                   
				GlobalDataVO globalDataObject = GlobalUtil.deserialize();
				suiteName = context.getAttribute("suiteName").toString();
				String scenarioNameFinal = "SCENARIOS_37";
				// This inner try keeps a malformed variables column from stopping the CURR_* and
				// driver setup that follows.
				try{
					Map<String, String> temp = globalDataObject.getSuiteVariablesMap();
					Map<String, String> temp2 = globalDataObject.getScenarioVariablesMap();
					if(temp.containsKey(suiteName)){
						String str = temp.get(suiteName);
						String[]sVariable = str.split("\\s*;\\s*");
						for(String s : sVariable){
							String[] testData = s.split("=");
							// For example, "a=1" stores key "<<a>>" with value "1". "x=" is
							// skipped, because split drops the trailing empty string and leaves
							// one part.
							if(testData.length==2)
								DataHandler.addToDictionary("<<" + testData[0] + ">>", testData[1], suiteName);
						}
					}
					// Scenario variables are added after the suite ones, under the same suiteName
					// scope.
					if(temp2.containsKey(scenarioNameFinal)){
						String str = temp2.get(scenarioNameFinal);
						String[]sVariable = str.split("\\s*;\\s*");
						for(String s : sVariable){
							String[] testData = s.split("=");
							if(testData.length==2)
								DataHandler.addToDictionary("<<" + testData[0] + ">>", testData[1], suiteName);
						}
					}

				}
				catch(Exception e)
				{
					System.out.println("Error due to suite Variables or scenario Variables column: ");
					e.printStackTrace();
				}
				CatsData.getInstanceOf("_ENV_"+suiteName).put("CURR_SUITE", suiteName);
				
				String env = globalDataObject.getGlobalEnv();   
				
				// CURR_ENV is written only for a non-default environment; with "DEFAULT", whatever
				// the store already holds is left unchanged.
				if (!env.equals("DEFAULT")) {
					CatsData.getInstanceOf("_ENV_"+suiteName).put("CURR_ENV", env);
				}
				
				// Drops everything up to and including the first underscore, so "SCENARIOS_37"
				// gives "37".
				String currScenario = scenarioNameFinal.substring(scenarioNameFinal.indexOf("_")+1);
				
				CatsData.getInstanceOf("_ENV_"+suiteName).put("CURR_SCENARIO", currScenario);
				// Objects.toString turns a missing configId attribute into null, so the config
				// lookup is skipped instead of throwing.
				configId = Objects.toString(context.getAttribute("configId"), null);
				if (configId != null && !configId.isEmpty()) {
					config = new ConfigService().findById(configId);
				}
				suiteInstanceObject = CATSReportGenerator.getInstance(suiteName);
				// EXITSUITE is read only when present; otherwise exitSuiteFlag keeps its false
				// default.
				if (suiteInstanceObject.getExeControlFlowMap().containsKey("EXITSUITE")) {
					exitSuiteFlag = (Boolean)suiteInstanceObject.getExeControlFlowMap().get("EXITSUITE");
				}  
				if (exitSuiteFlag == false) {
					channel = context.getAttribute("channel").toString();
					CatsData.getInstanceOf("_ENV_"+suiteName).put("CURR_CHANNEL", channel);
					browser = context.getAttribute("browser").toString();
					BrowserDriverFactory.setSuiteName(suiteName);
					
					CatsData.getInstanceOf("_ENV_"+suiteName).put("CURR_BROWSER", browser);
					
					// Reuses the suite's driver only if it exists and its string form lacks
					// "null"; otherwise setSuiteDriver is not called here.
					if (suiteInstanceObject.driver != null && !suiteInstanceObject.driver.toString().contains("null")) {
						catsLogger.info("Using the same driver of suite "
								+ suiteInstanceObject.driver.toString());
						setSuiteDriver(suiteInstanceObject.driver);
					}					
				}
			}catch (SessionNotCreatedException e)
			{
				// This handler must precede the WebDriverException one because
				// SessionNotCreatedException is its subclass; the reverse order would not compile.
				catsLogger.info("Exception caught due to browser incompatibility "+e+" - "+ e.getMessage());
			}catch (WebDriverException e)
			{
				catsLogger.info("WebDriver Exception -caught due to browser incompatibility "+e+" - "+ e.getMessage());
			}
			catch (Exception e) {
				catsLogger.info("Exception caught while Initializing Driver "+e+" - "+e.getMessage() );
				e.printStackTrace();
			}

		}	 
	} 

	/**
	 * Priority 1. Every step clears CURR_DATAKEY, then passes an empty data key, its step number,
	 * the scenario name, 0L and the shared suite driver to its test case. A SkipException marks
	 * the case through updateCNM. Any other exception is logged and swallowed, so later priorities
	 * still run.
	 */
	@Test(priority = 1, groups = {"SCENARIOS_37"})
	public  void COMMON_LaunchSite1(ITestContext context){

		COMMON_LaunchSite testCaseInstance = null;
		//Execute the test case.
		try{
			CatsData.getInstanceOf("_ENV_"+suiteName).put("CURR_DATAKEY", "");

			testCaseInstance = new COMMON_LaunchSite(context,1L, "SCENARIOS_37",0L,getSuiteDriver());
			
			testCaseInstance.setTestDataKey("");
			testCaseInstance.executeTestcase();

		}
		catch (SkipException e) {
			testCaseInstance.updateCNM();
			catsLogger.debug("SkipException ",e );

		}
		catch(Exception e){
			catsLogger.info("exception caught in scenario ftl " , e );

			e.printStackTrace();
		}     
		// Raises any failures collected on the scenario's SoftAssert.
		softAssert.assertAll();  

	}
	
	@Test(priority = 2, groups = {"SCENARIOS_37"})
	public  void COMMON_CLOSEOVERLAY2(ITestContext context){

		COMMON_CLOSEOVERLAY testCaseInstance = null;
		//Execute the test case.
		try{
			CatsData.getInstanceOf("_ENV_"+suiteName).put("CURR_DATAKEY", "");

			testCaseInstance = new COMMON_CLOSEOVERLAY(context,2L, "SCENARIOS_37",0L,getSuiteDriver());
			
			testCaseInstance.setTestDataKey("");
			testCaseInstance.executeTestcase();

		}
		catch (SkipException e) {
			testCaseInstance.updateCNM();
			catsLogger.debug("SkipException ",e );

		}
		catch(Exception e){
			catsLogger.info("exception caught in scenario ftl " , e );

			e.printStackTrace();
		}     
		softAssert.assertAll();  

	} 	  
	/**
	 * Priority 3 uses the same driver object from getSuiteDriver() as the earlier steps, so it
	 * works in the browser they have already driven.
	 */
	@Test(priority = 3, groups = {"SCENARIOS_37"})
	public  void HEADER_ClickCoffeeLink3(ITestContext context){

		HEADER_ClickCoffeeLink testCaseInstance = null;
		//Execute the test case.
		try{
			CatsData.getInstanceOf("_ENV_"+suiteName).put("CURR_DATAKEY", "");

			testCaseInstance = new HEADER_ClickCoffeeLink(context,3L, "SCENARIOS_37",0L,getSuiteDriver());
			
			testCaseInstance.setTestDataKey("");
			testCaseInstance.executeTestcase();

		}
		catch (SkipException e) {
			testCaseInstance.updateCNM();
			catsLogger.debug("SkipException ",e );

		}
		catch(Exception e){
			catsLogger.info("exception caught in scenario ftl " , e );

			e.printStackTrace();
		}     
		softAssert.assertAll();  

	} 	  
	/**
	 * Priorities 4 and 5 run one after the other on that same driver.
	 */
	@Test(priority = 4, groups = {"SCENARIOS_37"})
	public  void PLP_ApplyFilterCoffee4(ITestContext context){

		PLP_ApplyFilterCoffee testCaseInstance = null;
		//Execute the test case.
		try{
			CatsData.getInstanceOf("_ENV_"+suiteName).put("CURR_DATAKEY", "");

			testCaseInstance = new PLP_ApplyFilterCoffee(context,4L, "SCENARIOS_37",0L,getSuiteDriver());
			
			testCaseInstance.setTestDataKey("");
			testCaseInstance.executeTestcase();

		}
		catch (SkipException e) {
			testCaseInstance.updateCNM();
			catsLogger.debug("SkipException ",e );

		}
		catch(Exception e){
			catsLogger.info("exception caught in scenario ftl " , e );

			e.printStackTrace();
		}     
		softAssert.assertAll();  

	}
	
	@Test(priority = 5, groups = {"SCENARIOS_37"})
	public  void PLP_RemoveFilter5(ITestContext context){

		PLP_RemoveFilter testCaseInstance = null;
		//Execute the test case.
		try{
			CatsData.getInstanceOf("_ENV_"+suiteName).put("CURR_DATAKEY", "");

			testCaseInstance = new PLP_RemoveFilter(context,5L, "SCENARIOS_37",0L,getSuiteDriver());
			
			testCaseInstance.setTestDataKey("");
			testCaseInstance.executeTestcase();

		}
		catch (SkipException e) {
			testCaseInstance.updateCNM();
			catsLogger.debug("SkipException ",e );

		}
		catch(Exception e){
			catsLogger.info("exception caught in scenario ftl " , e );

			e.printStackTrace();
		}     
		softAssert.assertAll();  

	} 	  
	/**
	 * Last step, priority 6. endScenario runs after it completes.
	 */
	@Test(priority = 6, groups = {"SCENARIOS_37"})
	public  void COMMON_CloseWindow6(ITestContext context){

		COMMON_CloseWindow testCaseInstance = null;
		//Execute the test case.
		try{
			CatsData.getInstanceOf("_ENV_"+suiteName).put("CURR_DATAKEY", "");

			testCaseInstance = new COMMON_CloseWindow(context,6L, "SCENARIOS_37",0L,getSuiteDriver());
			
			testCaseInstance.setTestDataKey("");
			testCaseInstance.executeTestcase();

		}
		catch (SkipException e) {
			testCaseInstance.updateCNM();
			catsLogger.debug("SkipException ",e );

		}
		catch(Exception e){
			catsLogger.info("exception caught in scenario ftl " , e );

			e.printStackTrace();
		}     
		softAssert.assertAll();  

	}
  
}
