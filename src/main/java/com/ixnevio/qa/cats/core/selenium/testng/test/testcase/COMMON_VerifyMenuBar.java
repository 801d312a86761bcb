/*
 * Defines a scripted test case that checks that four menu items are present on a home page. The
 * constructor copies the driver, scenario and sequence identifiers into inherited fields. It also
 * reads two browser-closing settings from cats.properties and records its own name under
 * CURR_TCNAME in the suite's environment data. executeTestcase then configures log4j, looks up the
 * execution instance id for this run, fills stepMap with four VERIFYELEMENTPRESENT steps, runs
 * them in key order and finishes with updateCNM. The constructor must run first, since later calls
 * use the suiteName, scenarioId and sequence values it sets.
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

public class COMMON_VerifyMenuBar extends DynamicInstTestcaseClassExtend {
	
	  public COMMON_VerifyMenuBar (
	   ITestContext context,
	   long   scn_exe_tc_seq,
	   String scenarioId, long scnSeqId,
	   RemoteWebDriver driver
	  ) {
	   // A failure to read cats.properties is only logged at info level, so construction continues
	   // and the two close-browser fields keep whatever values they already held.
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
	   // suiteName comes from the TestNG context attribute; if that attribute is absent, calling
	   // toString on null throws NullPointerException and the object is not built.
	   this.suiteName       =(String)context.getAttribute("suiteName").toString();
	   // The environment store is keyed by suite, so a suite named Smoke writes CURR_TCNAME into
	   // "_ENV_Smoke".
	   CatsData
	   .getInstanceOf("_ENV_"+suiteName)
	   .put("CURR_TCNAME", "COMMON_VerifyMenuBar");
	   this.scn_exe_tc_seq = scn_exe_tc_seq;
	   testCaseId       = "COMMON_VerifyMenuBar";
	   testCaseName       = "COMMON_VerifyMenuBar";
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
	    stepMap.put(1,new StepsMap(1,"499","VERIFYELEMENTPRESENT",": Verify the <Shop> is Present","","","","",null,"HomePage.MenuItems.Shop","",""));
	

	    stepMap.put(2,new StepsMap(2,"500","VERIFYELEMENTPRESENT",": Verify the <CoffeeMakers> is Present","","","","",null,"HomePage.MenuItems.CoffeeMakers","",""));
	

	    stepMap.put(3,new StepsMap(3,"501","VERIFYELEMENTPRESENT",": Verify the <Pods&More> is Present","","","","",null,"HomePage.MenuItems.Pods&More","",""));
	

	    stepMap.put(4,new StepsMap(4,"502","VERIFYELEMENTPRESENT",": Verify the <Accessories> is Present","","","","",null,"HomePage.MenuItems.Accessories","",""));
	

	   executeTestStep(stepMap.get(1));
	    executeTestStep(stepMap.get(2));
	    executeTestStep(stepMap.get(3));
	    executeTestStep(stepMap.get(4));
	   updateCNM();
	  }
	 }
