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

/**
 * Test case that launches the site in the suite browser, then waits for the home page.
 */
public class COMMON_LaunchSite extends DynamicInstTestcaseClassExtend {
	
	  public COMMON_LaunchSite (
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
	   .put("CURR_TCNAME", "COMMON_LaunchSite");
	   this.scn_exe_tc_seq = scn_exe_tc_seq;
	   testCaseId       = "COMMON_LaunchSite";
	   testCaseName       = "COMMON_LaunchSite";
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
	   arg = CATSReportGenerator.getInstance(suiteName);
	    exnInstId = arg.findExecutionInstanceId(scenarioId, suiteName, scnSeqId, scn_exe_tc_seq, testCaseId);
	    
		    expectedResult = "";
		    actualData = "";
	    stepMap.put(1,new StepsMap(1,"419","LAUNCHSITE",": Launch the site","https://www.coffeeshop.example/","","","",null,"Custom","",""));
	

	    stepMap.put(2,new StepsMap(2,"420","WAIT",": Wait","5","","","",null,"Custom","",""));
	

	   executeTestStep(stepMap.get(1));
	    executeTestStep(stepMap.get(2));
	   updateCNM();
	  }
	 }
