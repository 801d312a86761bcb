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
 * Test case in the account pages that registers a brewer with its purchase date and checks the
 * confirmation.
 */
public class MyAccount_BrewerRegPurDate1 extends DynamicInstTestcaseClassExtend {
	
	  public MyAccount_BrewerRegPurDate1 (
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
	   .put("CURR_TCNAME", "MyAccount_BrewerRegPurDate1");
	   this.scn_exe_tc_seq = scn_exe_tc_seq;
	   testCaseId       = "MyAccount_BrewerRegPurDate1";
	   testCaseName       = "MyAccount_BrewerRegPurDate1";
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
	    stepMap.put(1,new StepsMap(1,"517","SCROLLINTOVIEW",": Scolls the <BrewerRegistrationLink> into view","","","","",null,"MyAccount.MyAccount.BrewerRegistrationLink","",""));
	

	    stepMap.put(2,new StepsMap(2,"518","CLICK",": Click on <BrewerRegistrationLink>","","","","",null,"MyAccount.MyAccount.BrewerRegistrationLink","",""));
	

	    stepMap.put(3,new StepsMap(3,"519","WAITUNTILELEMENTDISPLAY",": Wait until the <BrewerModel> is displayed","10","","","",null,"MyAccount.BrewerRegistration.BrewerModel","",""));
	

	    stepMap.put(4,new StepsMap(4,"520","SELECTELEMENTBYTEXT",": Select the text from <BrewerModel>","K-Classic","","","",null,"MyAccount.BrewerRegistration.BrewerModel","",""));
	

	    stepMap.put(5,new StepsMap(5,"521","ENTER",": Enter the data in <SerialNumber>","1234567890","","","",null,"MyAccount.BrewerRegistration.SerialNumber","",""));
	

	    stepMap.put(6,new StepsMap(6,"522","ENTER",": Enter the data in <PurchaseDate>","01/15/2020","","","",null,"MyAccount.BrewerRegistration.PurchaseDate","",""));
	

	    stepMap.put(7,new StepsMap(7,"523","SELECTELEMENTBYTEXT",": Select the text from <PurchaseLocation>","Online","","","",null,"MyAccount.BrewerRegistration.PurchaseLocation","",""));
	

	    stepMap.put(8,new StepsMap(8,"524","CLICK",": Click on <RegisterBttn>","","","","",null,"MyAccount.BrewerRegistration.RegisterBttn","",""));
	

	    stepMap.put(9,new StepsMap(9,"525","WAIT",": Wait","10","","","",null,"Custom","",""));
	

	    stepMap.put(10,new StepsMap(10,"526","VERIFYELEMENTPRESENT",": Verify the <RegistrationConfirmation> is Present","","","","",null,"MyAccount.BrewerRegistration.RegistrationConfirmation","",""));
	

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
