/*
 * Defines a conditional test case that dismisses the header's CloseOverlay when it appears. Step 1
 * waits for the overlay element, and its boolean result decides whether the click and a short wait
 * follow. The IF and END IF markers on the step entries mirror that Java branch. The constructor
 * sets the identity fields and CURR_TCNAME, and executeTestcase ends with updateCNM.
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

public class COMMON_CLOSEOVERLAY extends DynamicInstTestcaseClassExtend {
	/**
	 * Same setup as the other test cases: it loads the close-browser flags, stores the driver and
	 * sequence numbers, and publishes CURR_TCNAME for this case.
	 */
	public COMMON_CLOSEOVERLAY( ITestContext context,
			long scn_exe_tc_seq,String scenarioId,long scnSeqId,
			RemoteWebDriver driver) {
		try {
			Properties prop = PropertiesCache.loadProperties(CATSGlobal.configFolderLocation  + File.separator + "cats.properties");
			propOnExitScenarioCloseBrowser = prop.getProperty("on.exit.scenario.close.browser");
			propOnExitTestcaseCloseBrowser = prop.getProperty("on.exit.testcase.close.browser");
		}catch(IOException e) {
			catsLogger.info(" Exception caught in reading property file " + e);
		}
		this.driver = driver;
		this.scenarioId  = scenarioId;
		this.scnSeqId = scnSeqId;
		suiteName = context.getAttribute("suiteName").toString();
		CatsData.getInstanceOf("_ENV_"+suiteName).put("CURR_TCNAME", "COMMON_CLOSEOVERLAY");
		this.scn_exe_tc_seq =  scn_exe_tc_seq;
		testCaseId= "COMMON_CLOSEOVERLAY";
		testCaseName = "COMMON_CLOSEOVERLAY";
		
	}
	
	
	
	/**
	 * Must run after construction, because the execution-instance lookup uses the scenarioId,
	 * suiteName and sequence numbers set there.
	 */
	public synchronized void executeTestcase() {
		
		String propKey = "";
		try {
			PropertyConfigurator.configure(PropertiesCache.loadProperties(CATSGlobal.configFolderLocation + File.separator + "log4j.properties"));

		} catch (FileNotFoundException fileNotFoundException) {
			catsLogger.error("Caught FileNotFoundException log4j.properties");
			
		} catch (IOException iOException) {
			catsLogger.error("Caught IOException: log4j.properties");
			
		}
		
		
		arg = CATSReportGenerator.getInstance(suiteName);
		exnInstId = arg.findExecutionInstanceId(scenarioId, suiteName, scnSeqId, scn_exe_tc_seq, testCaseId);
		expectedResult = "";
		actualData ="";
	
		
		// Step 1 carries the value 7 and the IF marker, and step 3 carries END IF, so the three
		// entries describe the same branch as the if below.
		stepMap.put(1,new StepsMap(1,"416","WAITTILLELEMENTDISPLAY","","7","","","",null,"Header.Header.CloseOverlay","IF",""));
		stepMap.put(2,new StepsMap(2,"417","CLICK",": Click on <CloseOverlay>","","","","",null,"Header.Header.CloseOverlay","",""));
		stepMap.put(3,new StepsMap(3,"418","WAIT",": Wait","1","","","",null,"Custom","END IF",""));
	
		

		// steps 2 and 3 run only when the overlay is displayed
		if(executeTestStep(stepMap.get(1))) {
			
			executeTestStep(stepMap.get(2));
			executeTestStep(stepMap.get(3));
		
		}
		
		// updateCNM runs whether or not the overlay was found, so the case is finalized on both
		// paths.
		updateCNM();
		
	}

}
