/*
 * Runs five test cases in a fixed order as one TestNG class: COMMON_LaunchSite,
 * COMMON_CLOSEOVERLAY, HEADER_ClickCoffeeLink, PLP_AddToCartt and COMMON_CloseWindow, all on the
 * suite's shared browser driver. beginScenario first puts the suite and scenario variables from
 * the deserialized global data into the dictionary as <<key>> entries. It then writes suite,
 * environment, scenario, channel and browser into the suite's _ENV_ store and takes over the
 * suite's driver unless EXITSUITE is set. Each test method clears CURR_DATAKEY, then builds and
 * runs its test case with its step number. endScenario afterwards removes the scenario's variable
 * keys.
 */
package com.ixnevio.qa.cats.core.selenium.testng.test.scenario;

import com.ixnevio.qa.cats.core.browserdrivers.BrowserDriverFactory;
import com.ixnevio.qa.cats.core.framework.CATSReportGenerator;
import com.ixnevio.qa.cats.core.framework.TestConfig;
import com.ixnevio.qa.cats.core.hibernate.service.ConfigService;
import com.ixnevio.qa.cats.core.langimpl.DataHandler;
import com.ixnevio.qa.cats.core.langimpl.CatsData;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.selenium.testng.test.testcase.COMMON_CLOSEOVERLAY;
import com.ixnevio.qa.cats.core.selenium.testng.test.testcase.COMMON_CloseWindow;
import com.ixnevio.qa.cats.core.selenium.testng.test.testcase.COMMON_LaunchSite;
import com.ixnevio.qa.cats.core.selenium.testng.test.testcase.HEADER_ClickCoffeeLink;
import com.ixnevio.qa.cats.core.selenium.testng.test.testcase.PLP_AddToCartt;
import com.ixnevio.qa.cats.core.utils.GlobalUtil;
import com.ixnevio.qa.cats.core.vo.GlobalDataVO;
import com.ixnevio.qa.cats.core.vo2.Config;

import java.util.Map;

import org.openqa.selenium.SessionNotCreatedException;
import org.openqa.selenium.WebDriverException;
import org.testng.ITestContext;
import org.testng.SkipException;
import org.testng.annotations.AfterClass;
import org.testng.annotations.BeforeClass;
import org.testng.annotations.Test;
import org.testng.asserts.SoftAssert;

public class SCENARIOS_34 extends TestConfig {

    /**
     * One instance serves every test method here; assertAll at the end of each method throws if
     * any soft assertion recorded on it has failed.
     */
    SoftAssert softAssert;
    String testDataKey;
    String sheetName;
    private static CATSLogger catsLogger = CATSLogger.getInstance(SCENARIOS_34.class);
    boolean exitScenarioFlag = false;
    /**
     * Set from the suite's EXITSUITE entry during beginScenario; when true, channel, browser and
     * driver setup are skipped.
     */
    boolean exitSuiteFlag = false;
    private CATSReportGenerator suiteInstanceObject;
    /**
     * Filled only when a non-empty configId is found on the test context.
     */
    Config config = null;

    SCENARIOS_34() {
        softAssert = new SoftAssert();
    }

    @AfterClass
    public synchronized void endScenario(ITestContext testContext) {
        synchronized (this) {
            try {
                String scenarioName="";
                suiteName = testContext.getAttribute("suiteName").toString();
                GlobalDataVO globalDataVO=GlobalUtil.deserialize();
                scenarioName="SCENARIOS_34";
               // Maps scenario names to semicolon-separated key=value lists; only this scenario's
               // list is used.
               Map scenarioVarMap=globalDataVO.getScenarioVariablesMap();
                if(scenarioVarMap.containsKey(scenarioName)){
                    String scenarioVar=(String)scenarioVarMap.get(scenarioName);
                    // Spaces around each semicolon are dropped: "a=1 ; b=2" becomes "a=1" and
                    // "b=2".
                    String[] splitVar=scenarioVar.split("\\s*;\\s*");
                    for(String key:splitVar){
                        String[] splitKeyAndVar=key.split("=");
                        // A pair must split into exactly two parts: "a=1" is removed, but "a",
                        // "a=" (one part) and "a=1=2" (three parts) are skipped.
                        if(splitKeyAndVar.length==2)
                        DataHandler.removeFromDictionary("<<"+splitKeyAndVar[0]+">>", "_ENV_"+suiteName);
                    }

                }
            } catch (Exception e) {
                // Teardown errors, such as a missing suiteName attribute, are logged and not
                // rethrown.
                catsLogger.console(e);
            }

        }
    }

    @Override
    @BeforeClass
    public synchronized void beginScenario(ITestContext testContext) {
        // The base class setup runs before this class adds its variables or takes the driver.
        super.beginScenario(testContext);
        synchronized (this) {

            try {
                GlobalDataVO globalDataVO=GlobalUtil.deserialize();
                String scenarioName="";
                suiteName = testContext.getAttribute("suiteName").toString();
                scenarioName="SCENARIOS_34";
                // A failure while reading the variables only prints its trace here; setup
                // continues with the environment values and the driver.
                try{
                Map suiteVarMap=globalDataVO.getSuiteVariablesMap();
                Map scenarioVarMap=globalDataVO.getScenarioVariablesMap();
                // Suite variables are added before the scenario's, both to the dictionary named by
                // suiteName.
                if(suiteVarMap.containsKey(suiteName)){
                    String suiteVar=(String)suiteVarMap.get(suiteName);
                    String[] splitSuiteVar=suiteVar.split("\\s*;\\s*");
                    for(String key:splitSuiteVar){
                        String[] splitKeyAndVar=key.split("=");
                        if(splitKeyAndVar.length==2)
                        DataHandler.addToDictionary("<<"+splitKeyAndVar[0]+">>",splitKeyAndVar[1],suiteName);
                    }
                }
                if(scenarioVarMap.containsKey(scenarioName)){
                    String scenarioVar=(String)scenarioVarMap.get(scenarioName);
                    String[] splitVar=scenarioVar.split("\\s*;\\s*");
                    for(String key:splitVar){
                        String[] splitKeyAndVar=key.split("=");
                        if(splitKeyAndVar.length==2)
                        DataHandler.addToDictionary("<<"+splitKeyAndVar[0]+">>",splitKeyAndVar[1],suiteName);
                    }

                }
                }
                catch(Exception e){
                    System.out.println("Error due to suite Variables or scenario Variables column: ");
                    e.printStackTrace();
                }
                CatsData.getInstanceOf("_ENV_" + suiteName).
                        put("CURR_SUITE", suiteName);
                String env=globalDataVO.getGlobalEnv();
                // CURR_ENV is written only for an environment other than "DEFAULT".
                if(!env.equals("DEFAULT")){
                    CatsData.getInstanceOf("_ENV_" + suiteName).
                            put("CURR_ENV", env);
                }
                // Keeps what follows the first underscore, so "SCENARIOS_34" gives "34".
                String s=scenarioName.substring(scenarioName.indexOf("_")+1);
                CatsData.getInstanceOf("_ENV_" + suiteName).
                        put("CURR_SCENARIO", s);
                // The attribute is turned into a string before the check, so config is looked up
                // only for a non-empty id.
                configId = testContext.getAttribute("configId").toString();
                if (configId != null && !configId.isEmpty()) {
                    config = new ConfigService().findById(configId);
                }
                suiteInstanceObject = CATSReportGenerator.getInstance(suiteName);
                // Absent an EXITSUITE entry, exitSuiteFlag stays false and setup continues.
                if (suiteInstanceObject.getExeControlFlowMap().containsKey("EXITSUITE")) {
                    exitSuiteFlag = (boolean) suiteInstanceObject.getExeControlFlowMap().get("EXITSUITE");
                }
                if (!exitSuiteFlag) {
                    channel = testContext.getAttribute("channel").toString();
                    CatsData.getInstanceOf("_ENV_" + suiteName).
                            put("CURR_CHANNEL", channel);
                    browser = testContext.getAttribute("browser").toString();
                    BrowserDriverFactory.setSuiteName(suiteName);
                    CatsData.getInstanceOf("_ENV_" + suiteName)
                            .put("CURR_BROWSER", browser);

                    // reuse the driver already opened for this suite
                    if (suiteInstanceObject.driver != null && !suiteInstanceObject.driver.toString().contains("null")) {
                        // Reached only if the suite's driver is set and its string form lacks
                        // "null"; that driver is then given to each test case through
                        // getSuiteDriver().
                        catsLogger.info("Using the same driver of suite " + suiteInstanceObject.driver.toString());
                        setSuiteDriver(suiteInstanceObject.driver);
                    }
                }
            } catch (SessionNotCreatedException eSession) {
                // SessionNotCreatedException must come before WebDriverException, which it
                // extends; every handler here only logs, so the tests still run.
                catsLogger.info("Exception caught due to browser incompatibility " + eSession + " - " + eSession.getMessage());
            } catch (WebDriverException eDriver) {
                catsLogger.info("WebDriver Exception -caught due to browser incompatibility " + eDriver + " - " + eDriver.getMessage());
            } catch (Exception e) {
                catsLogger.info("Exception caught while Initializing Driver " + e + " - " + e.getMessage());
                e.printStackTrace();
            }
        }
    }

@Test(priority=1,groups="SCENARIOS_34")
    public void COMMON_LaunchSite1(ITestContext testContext)  {
		COMMON_LaunchSite testCaseObj = null;
		try{
		    // CURR_DATAKEY is emptied before every step, in line with the empty test data key set
		    // on the test case.
		    CatsData.getInstanceOf("_ENV_"+suiteName).put("CURR_DATAKEY", "");
			// Step 1, using the suite's shared driver.
			testCaseObj = new COMMON_LaunchSite(testContext, 1, "SCENARIOS_34",0,getSuiteDriver());
            testCaseObj.setTestDataKey("");
            testCaseObj.executeTestcase();
		}catch(SkipException s){
			// A SkipException calls updateCNM on the test case and is logged at debug; other
			// exceptions are logged and swallowed, leaving only the soft assertions to fail the
			// method.
			testCaseObj.updateCNM();
			catsLogger.debug("SkipException ", s);
		}catch(Exception e) {
			catsLogger.info("exception caught in scenario ftl ",e);
			e.printStackTrace();
		}
		softAssert.assertAll();
	}

@Test(priority=2,groups="SCENARIOS_34")
    public void COMMON_CLOSEOVERLAY2(ITestContext testContext)  {
		COMMON_CLOSEOVERLAY testCaseObj = null;
		try{
		    CatsData.getInstanceOf("_ENV_"+suiteName).put("CURR_DATAKEY", "");
			// Step 2, on the driver step 1 used.
			testCaseObj = new COMMON_CLOSEOVERLAY(testContext, 2, "SCENARIOS_34",0,getSuiteDriver());
            testCaseObj.setTestDataKey("");
            testCaseObj.executeTestcase();
		}catch(SkipException s){
			testCaseObj.updateCNM();
			catsLogger.debug("SkipException ", s);
		}catch(Exception e) {
			catsLogger.info("exception caught in scenario ftl ",e);
			e.printStackTrace();
		}
		softAssert.assertAll();
	}

@Test(priority=3,groups="SCENARIOS_34")
    public void HEADER_ClickCoffeeLink3(ITestContext testContext)  {
		HEADER_ClickCoffeeLink testCaseObj = null;
		try{
		    CatsData.getInstanceOf("_ENV_"+suiteName).put("CURR_DATAKEY", "");
			// Step 3; handled like the steps before it.
			testCaseObj = new HEADER_ClickCoffeeLink(testContext, 3, "SCENARIOS_34",0,getSuiteDriver());
            testCaseObj.setTestDataKey("");
            testCaseObj.executeTestcase();
		}catch(SkipException s){
			testCaseObj.updateCNM();
			catsLogger.debug("SkipException ", s);
		}catch(Exception e) {
			catsLogger.info("exception caught in scenario ftl ",e);
			e.printStackTrace();
		}
		softAssert.assertAll();
	}

@Test(priority=4,groups="SCENARIOS_34")
    public void PLP_AddToCartt4(ITestContext testContext)  {
		PLP_AddToCartt testCaseObj = null;
		try{
		    CatsData.getInstanceOf("_ENV_"+suiteName).put("CURR_DATAKEY", "");
			// Step 4 runs on the same shared driver, after step 3.
			testCaseObj = new PLP_AddToCartt(testContext, 4, "SCENARIOS_34",0,getSuiteDriver());
            testCaseObj.setTestDataKey("");
            testCaseObj.executeTestcase();
		}catch(SkipException s){
			testCaseObj.updateCNM();
			catsLogger.debug("SkipException ", s);
		}catch(Exception e) {
			catsLogger.info("exception caught in scenario ftl ",e);
			e.printStackTrace();
		}
		softAssert.assertAll();
	}

@Test(priority=5,groups="SCENARIOS_34")
    public void COMMON_CloseWindow5(ITestContext testContext)  {
		COMMON_CloseWindow testCaseObj = null;
		try{
		    CatsData.getInstanceOf("_ENV_"+suiteName).put("CURR_DATAKEY", "");
			// Step 5, the last one; endScenario follows once all test methods of the class are
			// done.
			testCaseObj = new COMMON_CloseWindow(testContext, 5, "SCENARIOS_34",0,getSuiteDriver());
            testCaseObj.setTestDataKey("");
            testCaseObj.executeTestcase();
		}catch(SkipException s){
			testCaseObj.updateCNM();
			catsLogger.debug("SkipException ", s);
		}catch(Exception e) {
			catsLogger.info("exception caught in scenario ftl ",e);
			e.printStackTrace();
		}
		softAssert.assertAll();
	}

}
