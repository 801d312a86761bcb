/*
 * Scripted test case that checks that three header elements are present: a business link, the
 * account link and the language link. The constructor sets inherited fields from its arguments and
 * from cats.properties, and writes its name under CURR_TCNAME in the suite's environment data.
 * executeTestcase configures log4j, obtains the execution instance id and clears expectedResult
 * and actualData. It then adds three VERIFYELEMENTPRESENT steps, runs them in key order and calls
 * updateCNM.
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

public class HEADER_VerifyHeaders extends DynamicInstTestcaseClassExtend {
	
	  public HEADER_VerifyHeaders (
	   ITestContext context,
	   long   scn_exe_tc_seq,
	   String scenarioId, long scnSeqId,
	   RemoteWebDriver driver
	  ) {
	   try
	   {
	    // The path joins the configured folder and the file name with the platform separator; with
	    // a folder value of cfg it is cfg/cats.properties on Unix-like systems and
	    // cfg\cats.properties on Windows.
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
	   .put("CURR_TCNAME", "HEADER_VerifyHeaders");
	   this.scn_exe_tc_seq = scn_exe_tc_seq;
	   testCaseId       = "HEADER_VerifyHeaders";
	   testCaseName       = "HEADER_VerifyHeaders";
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
	    
		    // Both fields are reset to empty strings before the steps are registered, so this run
		    // starts with no expected or actual data.
		    expectedResult = "";
		    actualData = "";
	    // All three checks use the same action keyword and differ only in step number, second
	    // argument, message and locator.
	    stepMap.put(1,new StepsMap(1,"431","VERIFYELEMENTPRESENT",": Verify the <ForBussiness> is Present","","","","",null,"Header.Header.ForBussiness","",""));
	

	    stepMap.put(2,new StepsMap(2,"432","VERIFYELEMENTPRESENT",": Verify the <MyAccount> is Present","","","","",null,"Header.Header.MyAccount","",""));
	

	    stepMap.put(3,new StepsMap(3,"433","VERIFYELEMENTPRESENT",": Verify the <LanguageLink> is Present","","","","",null,"Header.Header.LanguageLink","",""));
	

	   executeTestStep(stepMap.get(1));
	    executeTestStep(stepMap.get(2));
	    executeTestStep(stepMap.get(3));
	   updateCNM();
	  }
	 }
