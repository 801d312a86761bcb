/*
 * Defines a test case that opens a product page, waits, scrolls the sold-out marker into view and
 * checks that the marker is present. The constructor sets up the same state as the other case
 * classes: it stores the driver and identifiers, takes the close-browser flags from
 * cats.properties and puts the case name into the suite's data map. executeTestcase builds four
 * numbered steps in stepMap, runs them strictly by number and then calls updateCNM.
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
import java.util.concurrent.ConcurrentHashMap;

import org.apache.log4j.PropertyConfigurator;
import org.openqa.selenium.remote.RemoteWebDriver;
import org.testng.ITestContext;

public class PDP_VerifyOOS extends DynamicInstTestcaseClassExtend {

	public PDP_VerifyOOS(ITestContext iTestContext,
			long scn_exe_tc_seq, String scenarioId, long scnSeqId, RemoteWebDriver driver) {

			Properties prop;
			try {
			prop = PropertiesCache.loadProperties(CATSGlobal.configFolderLocation+File.separator+"cats.properties");
			propOnExitScenarioCloseBrowser = prop.getProperty("on.exit.scenario.close.browser");
			propOnExitTestcaseCloseBrowser = prop.getProperty("on.exit.testcase.close.browser");
			}
			catch(IOException ioe)
			{
				catsLogger.info(" Exception caught in reading property file "+ioe);
			}
			
			this.driver=driver;
			this.scenarioId=scenarioId;
			this.scnSeqId=scnSeqId;
			this.suiteName=iTestContext.getAttribute("suiteName").toString();
			// The map is fetched under "_ENV_" plus the suite name, so a suite named Smoke writes
			// CURR_TCNAME into _ENV_Smoke.
			ConcurrentHashMap<String, String> langdata = CatsData.getInstanceOf("_ENV_"+suiteName);
			langdata.put("CURR_TCNAME","PDP_VerifyOOS");	
			this.scn_exe_tc_seq=scn_exe_tc_seq;
			
			this.testCaseId = "PDP_VerifyOOS";
			this.testCaseName="PDP_VerifyOOS";
			
	}

	public synchronized void executeTestcase() {
		try {
				PropertyConfigurator.configure(PropertiesCache.loadProperties(CATSGlobal.configFolderLocation+File.separator+"log4j.properties"));
			
		  } catch (FileNotFoundException e) {
				catsLogger.error("Caught FileNotFoundException log4j.properties");
		  } catch (IOException e) {
				catsLogger.error("Caught IOException: log4j.properties");

		  }

		arg = CATSReportGenerator.getInstance(suiteName);
		exnInstId=arg.findExecutionInstanceId(scenarioId,suiteName,scnSeqId,scn_exe_tc_seq,testCaseId);
		expectedResult="";
		actualData="";
		// This first step needs no page element, so its locator is "Custom" and the page address
		// travels in the value field.
		stepMap.put(1,
		new StepsMap(1, "539", "NAVIGATETO", ": Launch the new site in the existing window/tab ", "https://www.coffeeshop.example/beverages/coffee/french-roast-coffee/p/french-roast-coffee-starbucks-k-cup-pods", "", "",
		"", null, "Custom", "",
		""));
		stepMap.put(2,
		new StepsMap(2, "540", "WAIT", ": Wait", "5", "", "",
		"", null, "Custom", "",
		""));
		stepMap.put(3,
		new StepsMap(3, "541", "SCROLLINTOVIEW", ": Scolls the <OOSSoldOut> into view", "", "", "",
		"", null, "PDP.PDP.OOSSoldOut", "",
		""));
		stepMap.put(4,
		new StepsMap(4, "542", "VERIFYELEMENTPRESENT", ": Verify the <OOSSoldOut> is Present", "", "", "",
		"", null, "PDP.PDP.OOSSoldOut", "",
		""));
		// The scroll runs before the presence check so that the marker is in view when it is
		// verified.
		executeTestStep(stepMap.get(1));
		executeTestStep(stepMap.get(2));
		executeTestStep(stepMap.get(3));
		executeTestStep(stepMap.get(4));
		updateCNM();

	}
}
