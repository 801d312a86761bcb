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
 * Test case at checkout that creates a new account with a random mail id, then waits for the
 * shipping step.
 */
public class COMMON_CreateAnAccount extends DynamicInstTestcaseClassExtend {
	
	  public COMMON_CreateAnAccount (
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
	   .put("CURR_TCNAME", "COMMON_CreateAnAccount");
	   this.scn_exe_tc_seq = scn_exe_tc_seq;
	   testCaseId       = "COMMON_CreateAnAccount";
	   testCaseName       = "COMMON_CreateAnAccount";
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
	    stepMap.put(1,new StepsMap(1,"459","WAITUNTILELEMENTDISPLAY",": Wait until the <FirstName> is displayed","10","","","",null,"CheckOut.CreateAccount.FirstName","",""));
	

	    stepMap.put(2,new StepsMap(2,"460","ENTER",": Enter the data in <FirstName>","Test","","","",null,"CheckOut.CreateAccount.FirstName","",""));
	

	    stepMap.put(3,new StepsMap(3,"461","ENTER",": Enter the data in <LastName>","User","","","",null,"CheckOut.CreateAccount.LastName","",""));
	

	    stepMap.put(4,new StepsMap(4,"462","GETRANDOMMAILID",": Generate a random mail id","{{EMAIL}}","10;@example.com","","",null,"Custom","",""));
	

	    stepMap.put(5,new StepsMap(5,"463","ENTER",": Enter the data in <Email>","{{EMAIL}}","","","",null,"CheckOut.CreateAccount.Email","",""));
	

	    stepMap.put(6,new StepsMap(6,"464","ENTER",": Enter the data in <Password>","Cats@12345","","","",null,"CheckOut.CreateAccount.Password","",""));
	

	    stepMap.put(7,new StepsMap(7,"465","ENTER",": Enter the data in <ConfirmPassword>","Cats@12345","","","",null,"CheckOut.CreateAccount.ConfirmPassword","",""));
	

	    stepMap.put(8,new StepsMap(8,"466","SELECTCHECKBOX",": Select the <TermsCheckbox> checkbox","","","","",null,"CheckOut.CreateAccount.TermsCheckbox","",""));
	

	    stepMap.put(9,new StepsMap(9,"467","CLICK",": Click on <CreateAccountBttn>","","","","",null,"CheckOut.CreateAccount.CreateAccountBttn","",""));
	

	    stepMap.put(10,new StepsMap(10,"468","WAIT",": Wait","10","","","",null,"Custom","",""));
	

	   executeTestStep(stepMap.get(1));
	    executeTestStep(stepMap.get(2));
	    executeTestStep(stepMap.get(3));
	    executeTestStep(stepMap.get(4));
	    executeTestStep(stepMap.get(5));
	    executeTestStep(stepMap.get(6));
	    executeTestStep(stepMap.get(7));
	    executeTestStep(stepMap.get(8));
	    executeTestStep(stepMap.get(9));
	    executeTestStep(stepMap.get(10));
	   updateCNM();
	  }
	 }
