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
 * Test case at checkout that pays with a VISA test card as the signed-in user and continues to
 * review.
 */
public class Payment_VISALoggedInUser extends DynamicInstTestcaseClassExtend {
	
	  public Payment_VISALoggedInUser (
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
	   .put("CURR_TCNAME", "Payment_VISALoggedInUser");
	   this.scn_exe_tc_seq = scn_exe_tc_seq;
	   testCaseId       = "Payment_VISALoggedInUser";
	   testCaseName       = "Payment_VISALoggedInUser";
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
	    stepMap.put(1,new StepsMap(1,"479","WAITUNTILELEMENTDISPLAY",": Wait until the <CardNumber> is displayed","10","","","",null,"CheckOut.Payment.CardNumber","",""));
	

	    stepMap.put(2,new StepsMap(2,"480","ENTER",": Enter the data in <NameOnCard>","Test User","","","",null,"CheckOut.Payment.NameOnCard","",""));
	

	    stepMap.put(3,new StepsMap(3,"481","ENTER",": Enter the data in <CardNumber>","4111111111111111","","","",null,"CheckOut.Payment.CardNumber","",""));
	

	    stepMap.put(4,new StepsMap(4,"482","SELECTELEMENTBYTEXT",": Select the text from <ExpiryMonth>","12","","","",null,"CheckOut.Payment.ExpiryMonth","",""));
	

	    stepMap.put(5,new StepsMap(5,"483","SELECTELEMENTBYTEXT",": Select the text from <ExpiryYear>","2030","","","",null,"CheckOut.Payment.ExpiryYear","",""));
	

	    stepMap.put(6,new StepsMap(6,"484","ENTER",": Enter the data in <CVV>","123","","","",null,"CheckOut.Payment.CVV","",""));
	

	    stepMap.put(7,new StepsMap(7,"485","SCROLLINTOVIEW",": Scolls the <ContinueBttn> into view","","","","",null,"CheckOut.Payment.ContinueBttn","",""));
	

	    stepMap.put(8,new StepsMap(8,"486","CLICK",": Click on <ContinueBttn>","","","","",null,"CheckOut.Payment.ContinueBttn","",""));
	

	    stepMap.put(9,new StepsMap(9,"487","WAIT",": Wait","10","","","",null,"Custom","",""));
	

	   executeTestStep(stepMap.get(1));
	    executeTestStep(stepMap.get(2));
	    executeTestStep(stepMap.get(3));
	    executeTestStep(stepMap.get(4));
	    executeTestStep(stepMap.get(5));
	    executeTestStep(stepMap.get(6));
	    executeTestStep(stepMap.get(7));
	    executeTestStep(stepMap.get(8));
	    executeTestStep(stepMap.get(9));
	   updateCNM();
	  }
	 }
