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
 * Test case on the product page that checks the add to cart and add to auto delivery buttons are
 * present.
 */
public class PDP_VerifyATCAndATAD extends DynamicInstTestcaseClassExtend {
	
	  public PDP_VerifyATCAndATAD (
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
	   .put("CURR_TCNAME", "PDP_VerifyATCAndATAD");
	   this.scn_exe_tc_seq = scn_exe_tc_seq;
	   testCaseId       = "PDP_VerifyATCAndATAD";
	   testCaseName       = "PDP_VerifyATCAndATAD";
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
	    stepMap.put(1,new StepsMap(1,"535","SCROLLINTOVIEW",": Scolls the <AddToCartBttn> into view","","","","",null,"PDP.PDP.AddToCartBttn","",""));
	

	    stepMap.put(2,new StepsMap(2,"536","VERIFYELEMENTPRESENT",": Verify the <AddToCartBttn> is Present","","","","",null,"PDP.PDP.AddToCartBttn","",""));
	

	    stepMap.put(3,new StepsMap(3,"537","SCROLLINTOVIEW",": Scolls the <AddToAutoDeliveryBttn> into view","","","","",null,"PDP.PDP.AddToAutoDeliveryBttn","",""));
	

	    stepMap.put(4,new StepsMap(4,"538","VERIFYELEMENTPRESENT",": Verify the <AddToAutoDeliveryBttn> is Present","","","","",null,"PDP.PDP.AddToAutoDeliveryBttn","",""));
	

	   executeTestStep(stepMap.get(1));
	    executeTestStep(stepMap.get(2));
	    executeTestStep(stepMap.get(3));
	    executeTestStep(stepMap.get(4));
	   updateCNM();
	  }
	 }
