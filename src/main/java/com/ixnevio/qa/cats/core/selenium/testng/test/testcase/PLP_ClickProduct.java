/*
 * Defines a test case that scrolls a product link into view, clicks it through a JavaScript click
 * action and then waits. The constructor records the driver, identifiers, close-browser flags and
 * case name. executeTestcase reconfigures log4j, looks up the execution instance for this scenario
 * and case, then builds three numbered steps and runs them in order before calling updateCNM.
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

public class PLP_ClickProduct extends DynamicInstTestcaseClassExtend {

	public PLP_ClickProduct(ITestContext iTestContext,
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
			// The suite must have put a suiteName attribute into the TestNG context; a missing
			// attribute makes toString throw NullPointerException here.
			this.suiteName=iTestContext.getAttribute("suiteName").toString();
			ConcurrentHashMap<String, String> langdata = CatsData.getInstanceOf("_ENV_"+suiteName);
			langdata.put("CURR_TCNAME","PLP_ClickProduct");	
			this.scn_exe_tc_seq=scn_exe_tc_seq;
			
			this.testCaseId = "PLP_ClickProduct";
			this.testCaseName="PLP_ClickProduct";
			
	}

	public synchronized void executeTestcase() {
		try {
				PropertyConfigurator.configure(PropertiesCache.loadProperties(CATSGlobal.configFolderLocation+File.separator+"log4j.properties"));
			
		  } catch (FileNotFoundException e) {
				catsLogger.error("Caught FileNotFoundException log4j.properties");
		  } catch (IOException e) {
				catsLogger.error("Caught IOException: log4j.properties");

		  }

		// The report generator is fetched per suite and then asked for the execution instance that
		// matches this scenario, its two sequence numbers and testCaseId.
		arg = CATSReportGenerator.getInstance(suiteName);
		exnInstId=arg.findExecutionInstanceId(scenarioId,suiteName,scnSeqId,scn_exe_tc_seq,testCaseId);
		expectedResult="";
		actualData="";
		stepMap.put(1,
		new StepsMap(1, "434", "SCROLLINTOVIEW", ": Scolls the <ProductLink> into view", "", "", "",
		"", null, "PLP.PLP.ProductLink", "",
		""));
		// This step uses the CLICKJS action rather than the plain CLICK used by other cases, and
		// it targets the same PLP.PLP.ProductLink key as the scroll.
		stepMap.put(2,
		new StepsMap(2, "435", "CLICKJS", ": Click on the <ProductLink> using javascript", "", "", "",
		"", null, "PLP.PLP.ProductLink", "",
		""));
		// The WAIT step has no element, so its locator is "Custom" and its amount, "15", is
		// carried as a string in the value field. It runs last, after the click.
		stepMap.put(3,
		new StepsMap(3, "436", "WAIT", ": Wait", "15", "", "",
		"", null, "Custom", "",
		""));
		executeTestStep(stepMap.get(1));
		executeTestStep(stepMap.get(2));
		executeTestStep(stepMap.get(3));
		updateCNM();

	}
}
