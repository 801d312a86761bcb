/*
 * Defines one test case that scrolls the cart's CheckoutBttn into view, waits for it, clicks it
 * and then waits. Each action is a StepsMap step run by the inherited executeTestStep. The
 * constructor records the driver, ids and suite name and publishes CURR_TCNAME; executeTestcase
 * must then be called to register the steps, run them in order and finish with updateCNM.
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

public class CART_ClickCheckOutBttn extends DynamicInstTestcaseClassExtend {
	/**
	 * Reads the two close-browser flags from cats.properties in the configured folder; on an
	 * IOException it logs and leaves those fields unchanged.
	 */
	public CART_ClickCheckOutBttn( ITestContext context,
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
		CatsData.getInstanceOf("_ENV_"+suiteName).put("CURR_TCNAME", "CART_ClickCheckOutBttn");
		this.scn_exe_tc_seq =  scn_exe_tc_seq;
		testCaseId= "CART_ClickCheckOutBttn";
		testCaseName = "CART_ClickCheckOutBttn";
		
	}
	
	
	
	/**
	 * log4j is reconfigured on every call; a missing or unreadable file is logged, and the run
	 * continues with the previous logging configuration.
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
		// The execution instance is found from the scenario, the suite, both sequence numbers and
		// the test case id, so the constructor must have set them all.
		exnInstId = arg.findExecutionInstanceId(scenarioId, suiteName, scnSeqId, scn_exe_tc_seq, testCaseId);
		expectedResult = "";
		actualData ="";
	
		
		// Steps are keyed 1 to 4 and run in that key order. Each names its action keyword and its
		// target: Cart.Cart.CheckoutBttn for all of them except the plain WAIT, which targets
		// Custom.
		stepMap.put(1,new StepsMap(1,"455","SCROLLINTOVIEW",": Scolls the <CheckoutBttn> into view","","","","",null,"Cart.Cart.CheckoutBttn","",""));
		stepMap.put(2,new StepsMap(2,"456","WAITTILLELEMENTDISPLAY","","10","","","",null,"Cart.Cart.CheckoutBttn","",""));
		stepMap.put(3,new StepsMap(3,"457","CLICK",": Click on <CheckoutBttn>","","","","",null,"Cart.Cart.CheckoutBttn","",""));
		stepMap.put(4,new StepsMap(4,"458","WAIT",": Wait","10","","","",null,"Custom","",""));
	
		

		// Return values are not checked, unlike the IF step in COMMON_CLOSEOVERLAY, so each step
		// is invoked whatever boolean the previous one returned.
		executeTestStep(stepMap.get(1));
		executeTestStep(stepMap.get(2));
		executeTestStep(stepMap.get(3));
		executeTestStep(stepMap.get(4));

		
		
		// Called after the last step, whatever the steps returned.
		updateCNM();
		
	}

}
