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
 * Test case on the cart page that switches the item to auto delivery and checks the auto delivery
 * badge.
 */
public class CART_AutoDelivery extends DynamicInstTestcaseClassExtend {
	
	  public CART_AutoDelivery (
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
	   .put("CURR_TCNAME", "CART_AutoDelivery");
	   this.scn_exe_tc_seq = scn_exe_tc_seq;
	   testCaseId       = "CART_AutoDelivery";
	   testCaseName       = "CART_AutoDelivery";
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
	    stepMap.put(1,new StepsMap(1,"445","SCROLLINTOVIEW",": Scolls the <AutoDeliveryOption> into view","","","","",null,"Cart.Cart.AutoDeliveryOption","",""));
	

	    stepMap.put(2,new StepsMap(2,"446","CLICK",": Click on <AutoDeliveryOption>","","","","",null,"Cart.Cart.AutoDeliveryOption","",""));
	

	    stepMap.put(3,new StepsMap(3,"447","WAITUNTILELEMENTDISPLAY",": Wait until the <AutoDeliveryFrequency> is displayed","10","","","",null,"Cart.Cart.AutoDeliveryFrequency","",""));
	

	    stepMap.put(4,new StepsMap(4,"448","SELECTELEMENTBYTEXT",": Select the text from <AutoDeliveryFrequency>","Every 4 weeks","","","",null,"Cart.Cart.AutoDeliveryFrequency","",""));
	

	    stepMap.put(5,new StepsMap(5,"449","WAIT",": Wait","5","","","",null,"Custom","",""));
	

	    stepMap.put(6,new StepsMap(6,"450","VERIFYELEMENTPRESENT",": Verify the <AutoDeliveryBadge> is Present","","","","",null,"Cart.Cart.AutoDeliveryBadge","",""));
	

	   executeTestStep(stepMap.get(1));
	    executeTestStep(stepMap.get(2));
	    executeTestStep(stepMap.get(3));
	    executeTestStep(stepMap.get(4));
	    executeTestStep(stepMap.get(5));
	    executeTestStep(stepMap.get(6));
	   updateCNM();
	  }
	 }
