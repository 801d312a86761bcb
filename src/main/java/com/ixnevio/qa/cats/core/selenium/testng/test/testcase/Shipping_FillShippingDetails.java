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
 * Test case at checkout that fills the shipping address and continues to payment.
 */
public class Shipping_FillShippingDetails extends DynamicInstTestcaseClassExtend {
	
	  public Shipping_FillShippingDetails (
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
	   .put("CURR_TCNAME", "Shipping_FillShippingDetails");
	   this.scn_exe_tc_seq = scn_exe_tc_seq;
	   testCaseId       = "Shipping_FillShippingDetails";
	   testCaseName       = "Shipping_FillShippingDetails";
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
	    stepMap.put(1,new StepsMap(1,"469","WAITUNTILELEMENTDISPLAY",": Wait until the <Address1> is displayed","10","","","",null,"CheckOut.Shipping.Address1","",""));
	

	    stepMap.put(2,new StepsMap(2,"470","ENTER",": Enter the data in <Address1>","100 Main Street","","","",null,"CheckOut.Shipping.Address1","",""));
	

	    stepMap.put(3,new StepsMap(3,"471","ENTER",": Enter the data in <City>","Burlington","","","",null,"CheckOut.Shipping.City","",""));
	

	    stepMap.put(4,new StepsMap(4,"472","SELECTELEMENTBYTEXT",": Select the text from <State>","Massachusetts","","","",null,"CheckOut.Shipping.State","",""));
	

	    stepMap.put(5,new StepsMap(5,"473","ENTER",": Enter the data in <ZipCode>","01803","","","",null,"CheckOut.Shipping.ZipCode","",""));
	

	    stepMap.put(6,new StepsMap(6,"474","ENTER",": Enter the data in <Phone>","5555550100","","","",null,"CheckOut.Shipping.Phone","",""));
	

	    stepMap.put(7,new StepsMap(7,"475","SCROLLINTOVIEW",": Scolls the <ContinueBttn> into view","","","","",null,"CheckOut.Shipping.ContinueBttn","",""));
	

	    stepMap.put(8,new StepsMap(8,"476","CLICK",": Click on <ContinueBttn>","","","","",null,"CheckOut.Shipping.ContinueBttn","",""));
	

	    stepMap.put(9,new StepsMap(9,"477","WAIT",": Wait","10","","","",null,"Custom","",""));
	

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
