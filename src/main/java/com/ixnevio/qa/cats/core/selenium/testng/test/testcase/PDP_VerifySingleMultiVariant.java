/*
 * Defines a test case that scrolls the MultiAndSingleVarPricePanel element into view and checks
 * that it is present. The constructor fills in the identifiers, driver, close-browser flags and
 * case name that executeTestcase needs later. executeTestcase reloads logging, gets the suite's
 * report generator, finds this run's execution instance, then builds and runs two steps before
 * calling updateCNM.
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

public class PDP_VerifySingleMultiVariant extends DynamicInstTestcaseClassExtend {

	public PDP_VerifySingleMultiVariant(ITestContext iTestContext,
			long scn_exe_tc_seq, String scenarioId, long scnSeqId, RemoteWebDriver driver) {

			Properties prop;
			try {
			// Only an IOException is handled here. If cats.properties lacks either key, the
			// matching flag becomes null, because getProperty returns null for a missing key.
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
			langdata.put("CURR_TCNAME","PDP_VerifySingleMultiVariant");	
			this.scn_exe_tc_seq=scn_exe_tc_seq;
			
			// testCaseId is later passed to findExecutionInstanceId together with the scenario and
			// sequence values, so renaming it changes the lookup key.
			this.testCaseId = "PDP_VerifySingleMultiVariant";
			this.testCaseName="PDP_VerifySingleMultiVariant";
			
	}

	/**
	 * synchronized locks this instance, so two threads calling executeTestcase on the same object
	 * run one after the other.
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
		// Both steps name the same locator key, PDP.PDP.MultiAndSingleVarPricePanel, so the
		// element that is scrolled to is the one that is verified.
		stepMap.put(1,
		new StepsMap(1, "533", "SCROLLINTOVIEW", ": Scolls the <MultiAndSingleVarPricePanel> into view", "", "", "",
		"", null, "PDP.PDP.MultiAndSingleVarPricePanel", "",
		""));
		stepMap.put(2,
		new StepsMap(2, "534", "VERIFYELEMENTPRESENT", ": Verify the <MultiAndSingleVarPricePanel> is Present", "", "", "",
		"", null, "PDP.PDP.MultiAndSingleVarPricePanel", "",
		""));
		executeTestStep(stepMap.get(1));
		executeTestStep(stepMap.get(2));
		updateCNM();

	}
}
