/*
 * Scripted test case that hovers over a header menu link, clicks a coffee link through JavaScript
 * and then runs a wait step. The constructor stores the driver and run identifiers in inherited
 * fields, reads two close-browser settings from cats.properties and publishes the case name in the
 * suite's CatsData store. executeTestcase configures log4j, resolves the execution instance id
 * from the report generator, builds three steps and runs them in order before calling updateCNM.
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

public class HEADER_ClickCoffeeLink extends DynamicInstTestcaseClassExtend {
	
	  public HEADER_ClickCoffeeLink (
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
	   .put("CURR_TCNAME", "HEADER_ClickCoffeeLink");
	   this.scn_exe_tc_seq = scn_exe_tc_seq;
	   testCaseId       = "HEADER_ClickCoffeeLink";
	   testCaseName       = "HEADER_ClickCoffeeLink";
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
	    // Steps are keyed 1 to 3 and run in that key order below, so the hover on the menu link
	    // always comes before the JavaScript click.
	    stepMap.put(1,new StepsMap(1,"426","HOVER",": Hover on <PodsAndMoreMenuLink>","30","","","",null,"Header.Header.PodsAndMoreMenuLink","",""));
	

	    stepMap.put(2,new StepsMap(2,"427","CLICKJS",": Click on the <CoffeeLink> using javascript","","","","",null,"Header.Header.CoffeeLink","",""));
	

	    stepMap.put(3,new StepsMap(3,"428","WAIT",": Wait","30","","","",null,"Custom","",""));
	

	   executeTestStep(stepMap.get(1));
	    executeTestStep(stepMap.get(2));
	    executeTestStep(stepMap.get(3));
	   updateCNM();
	  }
	 }
