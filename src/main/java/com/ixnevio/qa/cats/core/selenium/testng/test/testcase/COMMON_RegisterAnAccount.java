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
 * Test case on the account page that registers a new account with a random mail id.
 */
public class COMMON_RegisterAnAccount extends DynamicInstTestcaseClassExtend {
	
	  public COMMON_RegisterAnAccount (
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
	   .put("CURR_TCNAME", "COMMON_RegisterAnAccount");
	   this.scn_exe_tc_seq = scn_exe_tc_seq;
	   testCaseId       = "COMMON_RegisterAnAccount";
	   testCaseName       = "COMMON_RegisterAnAccount";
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
	    stepMap.put(1,new StepsMap(1,"545","SCROLLINTOVIEW",": Scolls the <CreateAccountLink> into view","","","","",null,"MyAccount.Login.CreateAccountLink","",""));
	

	    stepMap.put(2,new StepsMap(2,"546","CLICK",": Click on <CreateAccountLink>","","","","",null,"MyAccount.Login.CreateAccountLink","",""));
	

	    stepMap.put(3,new StepsMap(3,"547","WAITUNTILELEMENTDISPLAY",": Wait until the <FirstName> is displayed","10","","","",null,"MyAccount.Register.FirstName","",""));
	

	    stepMap.put(4,new StepsMap(4,"548","ENTER",": Enter the data in <FirstName>","Test","","","",null,"MyAccount.Register.FirstName","",""));
	

	    stepMap.put(5,new StepsMap(5,"549","ENTER",": Enter the data in <LastName>","User","","","",null,"MyAccount.Register.LastName","",""));
	

	    stepMap.put(6,new StepsMap(6,"550","GETRANDOMMAILID",": Generate a random mail id","{{EMAIL}}","10;@example.com","","",null,"Custom","",""));
	

	    stepMap.put(7,new StepsMap(7,"551","ENTER",": Enter the data in <Email>","{{EMAIL}}","","","",null,"MyAccount.Register.Email","",""));
	

	    stepMap.put(8,new StepsMap(8,"552","ENTER",": Enter the data in <Password>","Cats@12345","","","",null,"MyAccount.Register.Password","",""));
	

	    stepMap.put(9,new StepsMap(9,"553","ENTER",": Enter the data in <ConfirmPassword>","Cats@12345","","","",null,"MyAccount.Register.ConfirmPassword","",""));
	

	    stepMap.put(10,new StepsMap(10,"554","SELECTCHECKBOX",": Select the <TermsCheckbox> checkbox","","","","",null,"MyAccount.Register.TermsCheckbox","",""));
	

	    stepMap.put(11,new StepsMap(11,"555","SCROLLINTOVIEW",": Scolls the <RegisterBttn> into view","","","","",null,"MyAccount.Register.RegisterBttn","",""));
	

	    stepMap.put(12,new StepsMap(12,"556","CLICK",": Click on <RegisterBttn>","","","","",null,"MyAccount.Register.RegisterBttn","",""));
	

	    stepMap.put(13,new StepsMap(13,"557","WAIT",": Wait","10","","","",null,"Custom","",""));
	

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
	    executeTestStep(stepMap.get(11));
	    executeTestStep(stepMap.get(12));
	    executeTestStep(stepMap.get(13));
	   updateCNM();
	  }
	 }
