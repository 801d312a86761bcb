/*
 * Defines a test case that removes an applied facet filter by scrolling the filter's close sign
 * into view and clicking it. The constructor stores the driver and identifiers, reads the
 * close-browser flags from cats.properties and writes the case name into the suite's data map.
 * executeTestcase reloads logging, resolves the execution instance, builds two steps that share
 * the PLP.Facets.CloseFacetXSign locator, runs them in order and then calls updateCNM.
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

public class PLP_RemoveFilter extends DynamicInstTestcaseClassExtend {

	public PLP_RemoveFilter(ITestContext iTestContext,
			long scn_exe_tc_seq, String scenarioId, long scnSeqId, RemoteWebDriver driver) {

			Properties prop;
			try {
			// If loading fails, the error is only logged at info level and both close-browser
			// fields are left untouched by this constructor.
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
			ConcurrentHashMap<String, String> langdata = CatsData.getInstanceOf("_ENV_"+suiteName);
			langdata.put("CURR_TCNAME","PLP_RemoveFilter");	
			this.scn_exe_tc_seq=scn_exe_tc_seq;
			
			this.testCaseId = "PLP_RemoveFilter";
			this.testCaseName="PLP_RemoveFilter";
			
	}

	/**
	 * log4j is reconfigured from log4j.properties on every call, not once per class, so edits to
	 * that file take effect on the next executed case.
	 */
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
		stepMap.put(1,
		new StepsMap(1, "531", "SCROLLINTOVIEW", ": Scolls the <CloseFacetXSign> into view", "", "", "",
		"", null, "PLP.Facets.CloseFacetXSign", "",
		""));
		stepMap.put(2,
		new StepsMap(2, "532", "CLICK", ": Click on <CloseFacetXSign>", "", "", "",
		"", null, "PLP.Facets.CloseFacetXSign", "",
		""));
		// The scroll must precede the click so that the close sign is in view when it is clicked.
		executeTestStep(stepMap.get(1));
		executeTestStep(stepMap.get(2));
		updateCNM();

	}
}
