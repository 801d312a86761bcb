/*
 * Defines one scripted browser test case that scrolls the brewer comparison table into view and
 * then clicks it. The constructor stores the driver and the scenario and sequence identifiers,
 * reads the browser-closing flags from cats.properties and records the case name in the suite's
 * data map. executeTestcase then reconfigures logging, resolves the execution instance used for
 * reporting, builds the two steps, runs them in order and finally calls updateCNM.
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

public class PDP_VerifyBrewerCompareTable extends DynamicInstTestcaseClassExtend {

	public PDP_VerifyBrewerCompareTable(ITestContext iTestContext,
			long scn_exe_tc_seq, String scenarioId, long scnSeqId, RemoteWebDriver driver) {

			Properties prop;
			try {
			// A read failure is only logged, so construction still finishes and the two
			// close-browser fields keep whatever value the superclass gave them.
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
			// The suite must have set a suiteName attribute; if it is missing, toString throws
			// NullPointerException and the object is never built.
			this.suiteName=iTestContext.getAttribute("suiteName").toString();
			ConcurrentHashMap<String, String> langdata = CatsData.getInstanceOf("_ENV_"+suiteName);
			langdata.put("CURR_TCNAME","PDP_VerifyBrewerCompareTable");	
			this.scn_exe_tc_seq=scn_exe_tc_seq;
			
			this.testCaseId = "PDP_VerifyBrewerCompareTable";
			this.testCaseName="PDP_VerifyBrewerCompareTable";
			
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
		stepMap.put(1,
		new StepsMap(1, "515", "SCROLLINTOVIEW", ": Scolls the <BrewerCompareTable> into view", "", "", "",
		"", null, "PDP.PDP.BrewerCompareTable", "",
		""));
		stepMap.put(2,
		new StepsMap(2, "516", "CLICK", ": Click on <BrewerCompareTable>", "", "", "",
		"", null, "PDP.PDP.BrewerCompareTable", "",
		""));
		// Steps run only through these explicit calls, so the scroll finishes before the click; a
		// step added to stepMap without its own call here never runs.
		executeTestStep(stepMap.get(1));
		executeTestStep(stepMap.get(2));
		updateCNM();

	}
}
