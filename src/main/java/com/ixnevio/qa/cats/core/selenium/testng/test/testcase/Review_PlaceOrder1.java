/*
 * Defines a test case that checks the element found by the locator CheckOut.Review.PlaceOrderBttn
 * and then runs a wait step. The constructor stores the driver, the scenario ids and the suite
 * name, and reads the browser-closing settings from cats.properties. executeTestcase relies on
 * those inherited fields to find the execution instance id. It then registers three steps and runs
 * them in number order: scroll, presence check, then wait. updateCNM is called only after all
 * three have run.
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

public class Review_PlaceOrder1 extends DynamicInstTestcaseClassExtend {

	public Review_PlaceOrder1(ITestContext context, long scn_exe_tc_seq, String scenarioId, long scnSeqId,
			RemoteWebDriver driver) {
		try {
			// On an IOException the error is only logged and construction continues, so the
			// browser-closing fields keep their earlier values.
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
		// The suiteName attribute must be present in the TestNG context, since toString is called
		// on it without a check.
		this.suiteName = context.getAttribute("suiteName").toString();
		// Records this test case's name under CURR_TCNAME in the per-suite data instance keyed
		// "_ENV_" plus the suite name.
		CatsData.getInstanceOf("_ENV_" + suiteName).put("CURR_TCNAME", "Review_PlaceOrder1");

		this.scn_exe_tc_seq = scn_exe_tc_seq;
		this.testCaseId = "Review_PlaceOrder1";
		this.testCaseName = "Review_PlaceOrder1";
	}

	/**
	 * Synchronized because the method rewrites shared instance state: the stepMap entries,
	 * exnInstId, expectedResult and actualData.
	 */
	@SuppressWarnings("static-access")
	public synchronized void executeTestcase() {
		String methodname="";
		try {
			PropertyConfigurator.configure(PropertiesCache
					.loadProperties(CATSGlobal.configFolderLocation + File.separator + "log4j.properties"));
		} catch (FileNotFoundException e) {
			catsLogger.error("Caught FileNotFoundException log4j.properties");
		} catch (IOException e) {
			catsLogger.error("Caught IOException: log4j.properties");
		}
		arg = CATSReportGenerator.getInstance(suiteName);
		// The id comes from the suite's report generator and is built from the scenario and
		// sequence values set in the constructor.
		this.exnInstId = arg.findExecutionInstanceId(scenarioId, suiteName, scnSeqId, scn_exe_tc_seq, testCaseId);
		this.expectedResult = "";
		this.actualData = "";
		this.stepMap.put(1, new StepsMap(1, "496", "SCROLLINTOVIEW", ": Scolls the <PlaceOrderBttn> into view", "", "", "",
				"", null, "CheckOut.Review.PlaceOrderBttn", "", ""));
		this.stepMap.put(2, new StepsMap(2, "497", "VERIFYELEMENTPRESENT", ": Verify the <PlaceOrderBttn> is Present", "",
				"", "", "", null, "CheckOut.Review.PlaceOrderBttn", "", ""));
		// Unlike the first two steps, the wait step passes "5" in its fifth argument and "Custom"
		// where the other steps pass a page locator.
		this.stepMap.put(3, new StepsMap(3, "498", "WAIT", ": Wait", "5", "", "", "", null, "Custom", "", ""));

		// Steps are fetched by their numeric keys, so the scroll runs before the presence check
		// and the wait runs last.
		this.executeTestStep(this.stepMap.get(1));
		this.executeTestStep(this.stepMap.get(2));
		this.executeTestStep(this.stepMap.get(3));
		this.updateCNM();
	}

}
