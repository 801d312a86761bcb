/*
 * Scripted test case that increases the quantity on a product page and adds the item to the cart.
 * The constructor takes the driver and run identifiers, reads two close-browser settings from
 * cats.properties and records the case name for the suite. executeTestcase configures log4j and
 * resolves the execution instance id. It then registers five steps: wait until the quantity icon
 * is displayed, click it, scroll the add-to-cart button into view, click it, and wait. The steps
 * run in key order from 1 to 5, and updateCNM is called after the last one.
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

public class PDP_AddToCart extends DynamicInstTestcaseClassExtend {
	
	  public PDP_AddToCart (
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
	   .put("CURR_TCNAME", "PDP_AddToCart");
	   this.scn_exe_tc_seq = scn_exe_tc_seq;
	   testCaseId       = "PDP_AddToCart";
	   testCaseName       = "PDP_AddToCart";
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
	    // Waiting for QtyIncreaseIcon to be displayed comes before step 2 clicks that same
	    // element; this step carries no description text.
	    stepMap.put(1,new StepsMap(1,"437","WAITTILLELEMENTDISPLAY","","10","","","",null,"PDP.PDP.QtyIncreaseIcon","",""));
	

	    stepMap.put(2,new StepsMap(2,"438","CLICK",": Click on <QtyIncreaseIcon>","","","","",null,"PDP.PDP.QtyIncreaseIcon","",""));
	

	    // The add-to-cart button is scrolled into view in step 3 so that step 4 acts on it
	    // afterwards.
	    stepMap.put(3,new StepsMap(3,"439","SCROLLINTOVIEW",": Scolls the <AddToCartBttn> into view","10","","","",null,"PDP.PDP.AddToCartBttn","",""));
	

	    stepMap.put(4,new StepsMap(4,"440","CLICK",": Click on <AddToCartBttn>","","","","",null,"PDP.PDP.AddToCartBttn","",""));
	

	    stepMap.put(5,new StepsMap(5,"441","WAIT",": Wait","5","","","",null,"Custom","",""));
	

	   executeTestStep(stepMap.get(1));
	    executeTestStep(stepMap.get(2));
	    executeTestStep(stepMap.get(3));
	    executeTestStep(stepMap.get(4));
	    executeTestStep(stepMap.get(5));
	   // updateCNM runs only after executeTestStep has returned for all five steps; if any of
	   // those calls throws, this line is not reached.
	   updateCNM();
	  }
	 }
