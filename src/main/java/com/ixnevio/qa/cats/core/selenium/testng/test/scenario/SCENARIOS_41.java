/*
 * Runs one TestNG scenario as six ordered test-case steps that share a single browser driver.
 * Before the class, beginScenario reads the suite and scenario variable strings from the
 * deserialized global data into the dictionary. It also records the current suite, environment,
 * scenario, channel and browser under the "_ENV_" plus suite name data store and reuses the
 * suite's existing driver. Each test method then builds its test case with its step number and
 * that driver and executes it. After the class, endScenario removes the scenario's variable keys
 * again.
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

public class SCENARIOS_41 extends TestConfig {
	SoftAssert softAssert;
	
	String testDataKey;
	String sheetName;
	private static CATSLogger catsLogger=CATSLogger.getInstance(SCENARIOS_41.class);
	
	boolean exitScenarioFlag=false;
	boolean exitSuiteFlag=false;
	private CATSReportGenerator suiteInstanceObject;
	Config config=null;
	
	 /**
	  * Each instance gets its own SoftAssert, which every test method checks with assertAll once
	  * its step has run.
	  */
	 SCENARIOS_41(){
				 softAssert=new SoftAssert();
		 
	 }
	
	@AfterClass
	public  synchronized void endScenario(ITestContext ctx){
		synchronized(this){
			try{
				// A missing suiteName attribute makes toString throw; the catch below only logs
				// it, so no keys are removed in that case.
				suiteName=ctx.getAttribute("suiteName").toString();
				
				GlobalDataVO gd=GlobalUtil.deserialize();
				
				String scenarioName="SCENARIOS_41";
				Map scenarioVariablesMap=gd.getScenarioVariablesMap();
				if(scenarioVariablesMap.containsKey(scenarioName)){
					String str=(String)scenarioVariablesMap.get(scenarioName);
					// The variable string is split on semicolons with any surrounding spaces, e.g.
					// "env = qa ; lang=en" gives "env = qa" and "lang=en"; the second yields key
					// "<<lang>>".
					String[] mappings=str.split("\\s*;\\s*");
					for (String mapping : mappings) {
						String[] kv=mapping.split("=");
						// Entries that do not split into exactly two parts, such as "flag" or
						// "a=b=c", are skipped.
						if(kv.length==2){
							// Keys are removed from the "_ENV_" plus suite name scope, while
							// beginScenario adds them under the plain suite name.
							DataHandler.removeFromDictionary("<<"+kv[0]+">>", "_ENV_"+suiteName);
						}
					}
				}
				
			}
				catch(Exception ae) {
					catsLogger.console(ae);
			}
		}
	
	}
	
	
	@Override
	@BeforeClass
	public  synchronized void beginScenario(ITestContext ctx){
				// The base-class setup runs before the variables and driver for this scenario are
				// prepared.
				super.beginScenario(ctx);
				synchronized(this){
				try{
				GlobalDataVO gd=GlobalUtil.deserialize();
				suiteName=ctx.getAttribute("suiteName").toString();
				String scenarioName="SCENARIOS_41";
				try{
				Map suiteVariablesMap=gd.getSuiteVariablesMap();
				Map scenarioVariablesMap=gd.getScenarioVariablesMap();
				// Suite-level variables are added first and scenario-level ones after, both in the
				// plain suite name scope.
				if(suiteVariablesMap.containsKey(suiteName)){
					String str=(String)suiteVariablesMap.get(suiteName);
					String[] mappings=str.split("\\s*;\\s*");
					for (String mapping : mappings) {
						String[] kv=mapping.split("=");
						if(kv.length==2){
							DataHandler.addToDictionary("<<"+kv[0]+">>", kv[1], suiteName);
						}
					}
				}
				
				if(scenarioVariablesMap.containsKey(scenarioName)){
					String str=(String)scenarioVariablesMap.get(scenarioName);
					String[] mappings=str.split("\\s*;\\s*");
					for (String mapping : mappings) {
						String[] kv=mapping.split("=");
						if(kv.length==2){
							DataHandler.addToDictionary("<<"+kv[0]+">>", kv[1], suiteName);
						}
					}
				}
				}catch(Exception e){
					System.out.println("Error due to suite Variables or scenario Variables column: ");
					e.printStackTrace();
				}
				CatsData.getInstanceOf("_ENV_"+suiteName).put("CURR_SUITE", suiteName);
				String globEnvSystemName=gd.getGlobalEnv();
				// A global environment of "DEFAULT" leaves CURR_ENV unset; a null value throws and
				// is caught by the outer handler.
				if(!globEnvSystemName.equals("DEFAULT")){
					CatsData.getInstanceOf("_ENV_"+suiteName).put("CURR_ENV", globEnvSystemName);
				}
				// Takes the text after the first underscore: "SCENARIOS_41" has its underscore at
				// index 9, so substring(10) gives "41".
				String scenNo=scenarioName.substring(scenarioName.indexOf("_")+1);
				CatsData.getInstanceOf("_ENV_"+suiteName).put("CURR_SCENARIO", scenNo);
				
				configId=ctx.getAttribute("configId").toString();
				// The configuration is looked up only for a non-empty id; otherwise config stays
				// null.
				if(configId!=null && !configId.isEmpty()){
					config=new ConfigService().findById(configId);
				}
				suiteInstanceObject=CATSReportGenerator.getInstance(suiteName);
				
				
				// When the suite's control-flow map holds EXITSUITE as true, channel, browser and
				// driver are not set up for this scenario.
				if(suiteInstanceObject.getExeControlFlowMap().containsKey("EXITSUITE")){
					exitSuiteFlag=(Boolean)suiteInstanceObject.getExeControlFlowMap().get("EXITSUITE");
				}
				if(!exitSuiteFlag){
					
				channel=ctx.getAttribute("channel").toString();
				CatsData.getInstanceOf("_ENV_"+suiteName).put("CURR_CHANNEL", channel);
				browser=ctx.getAttribute("browser").toString();
				BrowserDriverFactory.setSuiteName(suiteName);
				CatsData.getInstanceOf("_ENV_"+suiteName).put("CURR_BROWSER", browser);
				
				// The suite's driver is reused only when it is non-null and its string form does
				// not contain "null"; otherwise setSuiteDriver is not called here.
				if(suiteInstanceObject.driver!=null&&!suiteInstanceObject.driver.toString().contains("null")){
					catsLogger.info("Using the same driver of suite "+suiteInstanceObject.driver.toString());
					setSuiteDriver(suiteInstanceObject.driver);
				}
				}
				}catch(SessionNotCreatedException e){
					catsLogger.info("Exception caught due to browser incompatibility "+e+" - "+e.getMessage());
				}
				catch(WebDriverException e){
					catsLogger.info("WebDriver Exception -caught due to browser incompatibility "+e+" - "+e.getMessage());
				}
				catch(Exception e){
					catsLogger.info("Exception caught while Initializing Driver "+e+" - "+e.getMessage());
					e.printStackTrace();
				}
			

			}		
		
		}

	
	/**
	 * Priorities 1 to 6 fix the step order. Each step passes its own number, the scenario name, 0L
	 * and the shared suite driver to its test case.
	 */
	@Test(priority=1,groups={"SCENARIOS_41"})
	public void COMMON_LaunchSite1(ITestContext ctx){
		 COMMON_LaunchSite common_LaunchSite=null;
		
		
			try{
		
			// CURR_DATAKEY is overwritten with an empty string before every step, so no step sees
			// the previous step's data key.
			CatsData.getInstanceOf("_ENV_"+suiteName).put("CURR_DATAKEY", "");
			common_LaunchSite=new COMMON_LaunchSite(ctx,1L,"SCENARIOS_41",0L,getSuiteDriver());
			common_LaunchSite.setTestDataKey("");
			
			 common_LaunchSite.executeTestcase();
			
		}catch(SkipException se){
			 common_LaunchSite.updateCNM();
			catsLogger.debug("SkipException ",se);
		}catch(Exception e){
			catsLogger.info("exception caught in scenario ftl ",e);
			e.printStackTrace();
		}
		
		// Evaluates this instance's soft assertions after the step.
		softAssert.assertAll();
	}
	/**
	 * Step 2 follows the launch step and uses the same driver and empty data key.
	 */
	@Test(priority=2,groups={"SCENARIOS_41"})
	public void COMMON_CLOSEOVERLAY2(ITestContext ctx){
		 COMMON_CLOSEOVERLAY cOMMON_CLOSEOVERLAY=null;
		
		
			try{
		
			CatsData.getInstanceOf("_ENV_"+suiteName).put("CURR_DATAKEY", "");
			cOMMON_CLOSEOVERLAY=new COMMON_CLOSEOVERLAY(ctx,2L,"SCENARIOS_41",0L,getSuiteDriver());
			cOMMON_CLOSEOVERLAY.setTestDataKey("");
			
			 cOMMON_CLOSEOVERLAY.executeTestcase();
			
		}catch(SkipException se){
			 cOMMON_CLOSEOVERLAY.updateCNM();
			catsLogger.debug("SkipException ",se);
		}catch(Exception e){
			catsLogger.info("exception caught in scenario ftl ",e);
			e.printStackTrace();
		}
		
		softAssert.assertAll();
	}
	/**
	 * Step 3 runs with step number 3 after the overlay step.
	 */
	@Test(priority=3,groups={"SCENARIOS_41"})
	public void HEADER_ClickCoffeeLink3(ITestContext ctx){
		 HEADER_ClickCoffeeLink hEADER_ClickCoffeeLink=null;
		
		
			try{
		
			CatsData.getInstanceOf("_ENV_"+suiteName).put("CURR_DATAKEY", "");
			hEADER_ClickCoffeeLink=new HEADER_ClickCoffeeLink(ctx,3L,"SCENARIOS_41",0L,getSuiteDriver());
			hEADER_ClickCoffeeLink.setTestDataKey("");
			
			 hEADER_ClickCoffeeLink.executeTestcase();
			
		}catch(SkipException se){
			 hEADER_ClickCoffeeLink.updateCNM();
			catsLogger.debug("SkipException ",se);
		}catch(Exception e){
			catsLogger.info("exception caught in scenario ftl ",e);
			e.printStackTrace();
		}
		
		softAssert.assertAll();
	}
	/**
	 * Step 4 runs with step number 4 on the page reached by step 3.
	 */
	@Test(priority=4,groups={"SCENARIOS_41"})
	public void PLP_ClickProduct4(ITestContext ctx){
		 PLP_ClickProduct pLP_ClickProduct=null;
		
		
			try{
		
			CatsData.getInstanceOf("_ENV_"+suiteName).put("CURR_DATAKEY", "");
			pLP_ClickProduct=new PLP_ClickProduct(ctx,4L,"SCENARIOS_41",0L,getSuiteDriver());
			pLP_ClickProduct.setTestDataKey("");
			
			 pLP_ClickProduct.executeTestcase();
			
		}catch(SkipException se){
			 pLP_ClickProduct.updateCNM();
			catsLogger.debug("SkipException ",se);
		}catch(Exception e){
			catsLogger.info("exception caught in scenario ftl ",e);
			e.printStackTrace();
		}
		
		softAssert.assertAll();
	}
	/**
	 * Step 5 runs with step number 5 and keeps the same skip and error handling as the earlier
	 * steps.
	 */
	@Test(priority=5,groups={"SCENARIOS_41"})
	public void PDP_VerifyATCAndATAD5(ITestContext ctx){
		 PDP_VerifyATCAndATAD pDP_VerifyATCAndATAD=null;
		
		
			try{
		
			CatsData.getInstanceOf("_ENV_"+suiteName).put("CURR_DATAKEY", "");
			pDP_VerifyATCAndATAD=new PDP_VerifyATCAndATAD(ctx,5L,"SCENARIOS_41",0L,getSuiteDriver());
			pDP_VerifyATCAndATAD.setTestDataKey("");
			
			 pDP_VerifyATCAndATAD.executeTestcase();
			
		}catch(SkipException se){
			 pDP_VerifyATCAndATAD.updateCNM();
			catsLogger.debug("SkipException ",se);
		}catch(Exception e){
			catsLogger.info("exception caught in scenario ftl ",e);
			e.printStackTrace();
		}
		
		softAssert.assertAll();
	}
	/**
	 * Step 6 is the last priority and ends the sequence before endScenario runs.
	 */
	@Test(priority=6,groups={"SCENARIOS_41"})
	public void COMMON_CloseWindow6(ITestContext ctx){
		 COMMON_CloseWindow cOMMON_CloseWindow=null;
		
		
			try{
		
			CatsData.getInstanceOf("_ENV_"+suiteName).put("CURR_DATAKEY", "");
			cOMMON_CloseWindow=new COMMON_CloseWindow(ctx,6L,"SCENARIOS_41",0L,getSuiteDriver());
			cOMMON_CloseWindow.setTestDataKey("");
			
			 // Whether the window is really closed depends on COMMON_CloseWindow; this method only
			 // creates and executes it.
			 cOMMON_CloseWindow.executeTestcase();
			
		}catch(SkipException se){
			 cOMMON_CloseWindow.updateCNM();
			catsLogger.debug("SkipException ",se);
		}catch(Exception e){
			catsLogger.info("exception caught in scenario ftl ",e);
			e.printStackTrace();
		}
		
		softAssert.assertAll();
	}
	

}
