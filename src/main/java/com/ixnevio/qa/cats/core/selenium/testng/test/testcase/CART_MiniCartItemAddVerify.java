/*
 * Defines a two-step check that scrolls the cart's MiniCartItemCount element into view and
 * verifies that it is present. The constructor sets the identity fields and CURR_TCNAME.
 * executeTestcase then reconfigures logging, resolves the execution instance, registers and runs
 * the steps, and finishes with updateCNM.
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

public class CART_MiniCartItemAddVerify extends DynamicInstTestcaseClassExtend {
	/**
	 * Properties are loaded before any field is set; an IOException is logged rather than thrown,
	 * so construction still completes with the close-browser flags unchanged.
	 */
	public CART_MiniCartItemAddVerify( ITestContext context,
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
		CatsData.getInstanceOf("_ENV_"+suiteName).put("CURR_TCNAME", "CART_MiniCartItemAddVerify");
		this.scn_exe_tc_seq =  scn_exe_tc_seq;
		testCaseId= "CART_MiniCartItemAddVerify";
		testCaseName = "CART_MiniCartItemAddVerify";
		
	}
	
	
	
	/**
	 * Synchronized on this instance, so two threads cannot interleave writes to its stepMap and
	 * result fields.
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
		// Expected result and actual data are reset after the lookup, so each run starts with
		// empty strings.
		exnInstId = arg.findExecutionInstanceId(scenarioId, suiteName, scnSeqId, scn_exe_tc_seq, testCaseId);
		expectedResult = "";
		actualData ="";
	
		
		// Scrolling first brings the element into the viewport before the presence check in step
		// 2.
		stepMap.put(1,new StepsMap(1,"543","SCROLLINTOVIEW",": Scolls the <MiniCartItemCount> into view","","","","",null,"Cart.Cart.MiniCartItemCount","",""));
		stepMap.put(2,new StepsMap(2,"544","VERIFYELEMENTPRESENT",": Verify the <MiniCartItemCount> is Present","","","","",null,"Cart.Cart.MiniCartItemCount","",""));
	
		

		// Step 2 runs whatever step 1 returns, and the case ends right after the check with no
		// trailing wait.
		executeTestStep(stepMap.get(1));
		executeTestStep(stepMap.get(2));

		
		
		updateCNM();
		
	}

}
