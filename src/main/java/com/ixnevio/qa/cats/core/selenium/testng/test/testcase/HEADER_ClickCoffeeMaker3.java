/*
 * Scripted test case that hovers over the coffee makers menu link, clicks a features item through
 * JavaScript, waits, and then clicks a ShopNow element. Construction copies the driver and run
 * identifiers into inherited fields, loads two close-browser settings from cats.properties and
 * records the case name as CURR_TCNAME in the suite's CatsData store. executeTestcase configures
 * log4j and asks the suite's CATSReportGenerator for this run's execution instance id. It then
 * registers four steps in stepMap, executes them by key from 1 to 4, and calls updateCNM last.
 */
package com.ixnevio.qa.cats.core.selenium.testng.test.testcase;

import com.ixnevio.qa.cats.core.config.CATSGlobal;
import com.ixnevio.qa.cats.core.config.PropertiesCache;
import com.ixnevio.qa.cats.core.framework.CATSReportGenerator;
import com.ixnevio.qa.cats.core.langimpl.CatsData;
import com.ixnevio.qa.cats.core.vo2.DynamicInstTestcaseClassExtend;
import com.ixnevio.qa.cats.core.vo2.StepsMap;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Properties;

import org.apache.log4j.PropertyConfigurator;
import org.openqa.selenium.remote.RemoteWebDriver;
import org.testng.ITestContext;

public class HEADER_ClickCoffeeMaker3 extends DynamicInstTestcaseClassExtend {
	
	  public HEADER_ClickCoffeeMaker3 (
	   ITestContext context,
	   long   scn_exe_tc_seq,
	   String scenarioId, long scnSeqId,
	   RemoteWebDriver driver
	  ) {
	   try
	   {
	    Properties props = PropertiesCache.loadProperties(CATSGlobal.configFolderLocation+File.separator+"cats.properties");
	    propOnExitScenarioCloseBrowser = props.getProperty("on.exit.scenario.close.browser");
	    propOnExitTestcaseCloseBrowser = props.getProperty("on.exit.testcase.close.browser");
	   }
	   catch(IOException e)
	   {
	    catsLogger.info(" Exception caught in reading property file "+e);
	   }
	   this.driver      = driver;
	   this.scenarioId  = scenarioId;
	   this.scnSeqId   = scnSeqId;
	   this.suiteName       =(String)context.getAttribute("suiteName").toString();
	   CatsData
	   .getInstanceOf("_ENV_"+suiteName)
	   .put("CURR_TCNAME", "HEADER_ClickCoffeeMaker3");
	   this.scn_exe_tc_seq = scn_exe_tc_seq;
	   testCaseId       = "HEADER_ClickCoffeeMaker3";
	   testCaseName       = "HEADER_ClickCoffeeMaker3";
	}synchronized public void executeTestcase()
	  {
	   String dirPath = "";

	   try
	   {
	    // Configure log4j from log4j.properties in the config folder
	    PropertyConfigurator.configure(PropertiesCache.loadProperties(CATSGlobal.configFolderLocation+File.separator+"log4j.properties"));
	   }
	   catch (FileNotFoundException e)
	   {
	    catsLogger.error("Caught FileNotFoundException log4j.properties");
	   }
	   catch (IOException e)
	   {
	    catsLogger.error("Caught IOException: log4j.properties");
	   }
	   // The report generator is fetched by suite name. The execution instance id is looked up
	   // from scenario, suite, scenario sequence, test case sequence and testCaseId before any
	   // step runs.
	   arg = CATSReportGenerator.getInstance(suiteName);
	    exnInstId = arg.findExecutionInstanceId(scenarioId, suiteName, scnSeqId, scn_exe_tc_seq, testCaseId);
	    
		    expectedResult = "";
		    actualData = "";
	    stepMap.put(1,new StepsMap(1,"509","HOVER",": Hover on <CoffeeMakersMenuLink>","10","","","",null,"Header.Header.CoffeeMakersMenuLink","",""));
	

	    stepMap.put(2,new StepsMap(2,"510","CLICKJS",": Click on the <CoffeeMakersFeatures> using javascript","","","","",null,"HomePage.MenuItems.CoffeeMakersFeatures","",""));
	

	    stepMap.put(3,new StepsMap(3,"511","WAIT",": Wait","30","","","",null,"Custom","",""));
	

	    // ShopNow is clicked only after the wait in step 3, because the steps run strictly in key
	    // order.
	    stepMap.put(4,new StepsMap(4,"512","CLICK",": Click on <ShopNow>","","","","",null,"HomePage.MenuItems.ShopNow","",""));
	

	   // Each step is read from stepMap by its key; a key with no entry would pass null to
	   // executeTestStep.
	   executeTestStep(stepMap.get(1));
	    executeTestStep(stepMap.get(2));
	    executeTestStep(stepMap.get(3));
	    executeTestStep(stepMap.get(4));
	   updateCNM();
	  }
	 }
