/*
 * Defines a test case that checks the element found by the locator PLP.PLP.Pagination. The
 * constructor stores the driver, the scenario ids and the suite name, and reads the
 * browser-closing settings from cats.properties. executeTestcase uses those inherited fields to
 * build two steps and run them in number order: scroll first, then the presence check. The
 * constructor must therefore run before executeTestcase.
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

public class PLP_VerifyPagination extends DynamicInstTestcaseClassExtend {

	public PLP_VerifyPagination(ITestContext context, long scn_exe_tc_seq, String scenarioId, long scnSeqId,
			RemoteWebDriver driver) {
		try {
			// If cats.properties cannot be read, the IOException is only logged and construction
			// goes on, so the two browser-closing fields keep whatever value they already held.
			Properties properties = PropertiesCache
					.loadProperties(CATSGlobal.configFolderLocation + File.separator + "cats.properties");
			propOnExitScenarioCloseBrowser = properties.getProperty("on.exit.scenario.close.browser");
			propOnExitTestcaseCloseBrowser = properties.getProperty("on.exit.testcase.close.browser");
		} catch (IOException e) {
			catsLogger.info(" Exception caught in reading property file " + e);
		}
		this.driver = driver;
		this.scenarioId = scenarioId;
		this.scnSeqId = scnSeqId;
		// The TestNG context must carry a suiteName attribute, because toString is called on it
		// directly.
		this.suiteName = context.getAttribute("suiteName").toString();
		// The current test case name goes into the data instance keyed "_ENV_" plus the suite
		// name, so suite Smoke writes to "_ENV_Smoke".
		CatsData.getInstanceOf("_ENV_" + suiteName).put("CURR_TCNAME", "PLP_VerifyPagination");

		this.scn_exe_tc_seq = scn_exe_tc_seq;
		this.testCaseId = "PLP_VerifyPagination";
		this.testCaseName = "PLP_VerifyPagination";
	}

	/**
	 * Synchronized so that threads sharing one instance cannot interleave their writes to stepMap,
	 * exnInstId and the result fields.
	 */
	@SuppressWarnings("static-access")
	public synchronized void executeTestcase() {
		String methodname="";
		try {
			// Log4j is reconfigured on every run, and a missing or unreadable file is only logged,
			// so the steps still execute.
			PropertyConfigurator.configure(PropertiesCache
					.loadProperties(CATSGlobal.configFolderLocation + File.separator + "log4j.properties"));
		} catch (FileNotFoundException e) {
			catsLogger.error("Caught FileNotFoundException log4j.properties");
		} catch (IOException e) {
			catsLogger.error("Caught IOException: log4j.properties");
		}
		arg = CATSReportGenerator.getInstance(suiteName);
		// Looks up the execution instance id in this suite's report generator, using the ids the
		// constructor stored.
		this.exnInstId = arg.findExecutionInstanceId(scenarioId, suiteName, scnSeqId, scn_exe_tc_seq, testCaseId);
		this.expectedResult = "";
		this.actualData = "";
		// Each step is stored under the number it carries as its first argument, so stepMap.get(1)
		// returns this step.
		this.stepMap.put(1, new StepsMap(1, "429", "SCROLLINTOVIEW", ": Scolls the <Pagination> into view", "", "", "",
				"", null, "PLP.PLP.Pagination", "", ""));
		this.stepMap.put(2, new StepsMap(2, "430", "VERIFYELEMENTPRESENT", ": Verify the <Pagination> is Present", "",
				"", "", "", null, "PLP.PLP.Pagination", "", ""));

		this.executeTestStep(this.stepMap.get(1));
		this.executeTestStep(this.stepMap.get(2));
		this.updateCNM();
	}

}
