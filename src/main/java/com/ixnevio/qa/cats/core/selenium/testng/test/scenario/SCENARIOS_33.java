/*
 * Runs four test cases in a fixed order as one TestNG class, all against a browser driver shared
 * by the whole suite. Before the class, beginScenario loads the suite and scenario variables from
 * the deserialized global data into the dictionary as <<key>> entries. It also records suite,
 * environment, scenario, channel and browser in the suite's _ENV_ store, and takes over the
 * suite's driver unless EXITSUITE is set. Each test method clears CURR_DATAKEY, builds its test
 * case with its step number and that driver, and runs it in priority order. After the class,
 * endScenario removes the scenario's variable keys.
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
import com.ixnevio.qa.cats.core.selenium.testng.test.testcase.COMMON_VerifyMenuBar;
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

public class SCENARIOS_33 extends TestConfig {

    /**
     * Shared by all test methods; each one calls assertAll on it last, which throws if any soft
     * assertion recorded on this object has failed.
     */
    SoftAssert softAssert;
    String testDataKey;
    String sheetName;
    private static CATSLogger catsLogger = CATSLogger.getInstance(SCENARIOS_33.class);
    boolean exitScenarioFlag = false;
    /**
     * Read from the suite's EXITSUITE control entry in beginScenario; while true, the channel,
     * browser and driver setup is skipped.
     */
    boolean exitSuiteFlag = false;
    private CATSReportGenerator suiteInstanceObject;
    /**
     * Loaded by configId in beginScenario; it stays null when configId is empty.
     */
    Config config = null;

    SCENARIOS_33() {
        softAssert = new SoftAssert();
    }

    @AfterClass
    public synchronized void endScenario(ITestContext testContext) {
        synchronized (this) {
            try {
                String scenarioName="";
                suiteName = testContext.getAttribute("suiteName").toString();
                GlobalDataVO globalDataVO=GlobalUtil.deserialize();
                scenarioName="SCENARIOS_33";
               // Keyed by scenario name; each value is a list of key=value pairs separated by
               // semicolons, with spaces around the semicolons ignored.
               Map scenarioVarMap=globalDataVO.getScenarioVariablesMap();
                if(scenarioVarMap.containsKey(scenarioName)){
                    String scenarioVar=(String)scenarioVarMap.get(scenarioName);
                    // For example "x=1 ; y=2" splits into "x=1" and "y=2".
                    String[] splitVar=scenarioVar.split("\\s*;\\s*");
                    for(String key:splitVar){
                        String[] splitKeyAndVar=key.split("=");
                        // Only a pair with exactly one "=" is removed: "x=1" gives two parts,
                        // while "x" and "x=" give one part and "x=1=2" gives three, so those are
                        // skipped.
                        if(splitKeyAndVar.length==2)
                        DataHandler.removeFromDictionary("<<"+splitKeyAndVar[0]+">>", "_ENV_"+suiteName);
                    }

                }
            } catch (Exception e) {
                // Any failure here, such as a missing suiteName attribute, is only logged rather
                // than thrown.
                catsLogger.console(e);
            }

        }
    }

    @Override
    @BeforeClass
    public synchronized void beginScenario(ITestContext testContext) {
        // Base class setup runs first, before this class sets any variables or the driver.
        super.beginScenario(testContext);
        synchronized (this) {

            try {
                GlobalDataVO globalDataVO=GlobalUtil.deserialize();
                String scenarioName="";
                suiteName = testContext.getAttribute("suiteName").toString();
                scenarioName="SCENARIOS_33";
                try{
                // This inner try keeps a malformed variables column from stopping setup: the error
                // is printed and the environment and driver steps below still run.
                Map suiteVarMap=globalDataVO.getSuiteVariablesMap();
                Map scenarioVarMap=globalDataVO.getScenarioVariablesMap();
                // Suite variables are added first and the scenario's second, both under the
                // dictionary named by suiteName, with the same key=value splitting as endScenario.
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
                // With the environment "DEFAULT", CURR_ENV is left unset.
                if(!env.equals("DEFAULT")){
                    CatsData.getInstanceOf("_ENV_" + suiteName).
                            put("CURR_ENV", env);
                }
                // Takes the text after the first underscore: "SCENARIOS_33" gives "33".
                String s=scenarioName.substring(scenarioName.indexOf("_")+1);
                CatsData.getInstanceOf("_ENV_" + suiteName).
                        put("CURR_SCENARIO", s);
                configId = testContext.getAttribute("configId").toString();
                if (configId != null && !configId.isEmpty()) {
                    config = new ConfigService().findById(configId);
                }
                suiteInstanceObject = CATSReportGenerator.getInstance(suiteName);
                // When the suite's report generator holds no EXITSUITE entry, the flag keeps its
                // false default.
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
                        // Reached only when the suite already has a driver whose string form does
                        // not contain "null"; the test methods below hand getSuiteDriver() to each
                        // test case.
                        catsLogger.info("Using the same driver of suite " + suiteInstanceObject.driver.toString());
                        setSuiteDriver(suiteInstanceObject.driver);
                    }
                }
            } catch (SessionNotCreatedException eSession) {
                // SessionNotCreatedException is caught ahead of WebDriverException, its
                // superclass, so it gets its own message; all three handlers only log, so the test
                // methods still run.
                catsLogger.info("Exception caught due to browser incompatibility " + eSession + " - " + eSession.getMessage());
            } catch (WebDriverException eDriver) {
                catsLogger.info("WebDriver Exception -caught due to browser incompatibility " + eDriver + " - " + eDriver.getMessage());
            } catch (Exception e) {
                catsLogger.info("Exception caught while Initializing Driver " + e + " - " + e.getMessage());
                e.printStackTrace();
            }
        }
    }

@Test(priority=1,groups="SCENARIOS_33")
    public void COMMON_LaunchSite1(ITestContext testContext)  {
		COMMON_LaunchSite testCaseObj = null;
		try{
		    // Reset to empty before each step, matching the empty test data key given to the test
		    // case.
		    CatsData.getInstanceOf("_ENV_"+suiteName).put("CURR_DATAKEY", "");
			// Step 1 of this scenario, run on the suite's shared driver.
			testCaseObj = new COMMON_LaunchSite(testContext, 1, "SCENARIOS_33",0,getSuiteDriver());
            testCaseObj.setTestDataKey("");
            testCaseObj.executeTestcase();
		}catch(SkipException s){
			// On a skip, the test case's updateCNM is called before logging; any other exception
			// is logged and swallowed, so the method fails only through the soft assertions.
			testCaseObj.updateCNM();
			catsLogger.debug("SkipException ", s);
		}catch(Exception e) {
			catsLogger.info("exception caught in scenario ftl ",e);
			e.printStackTrace();
		}
		softAssert.assertAll();
	}

@Test(priority=2,groups="SCENARIOS_33")
    public void COMMON_CLOSEOVERLAY2(ITestContext testContext)  {
		COMMON_CLOSEOVERLAY testCaseObj = null;
		try{
		    CatsData.getInstanceOf("_ENV_"+suiteName).put("CURR_DATAKEY", "");
			// Step 2, on the same driver as step 1.
			testCaseObj = new COMMON_CLOSEOVERLAY(testContext, 2, "SCENARIOS_33",0,getSuiteDriver());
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

@Test(priority=3,groups="SCENARIOS_33")
    public void COMMON_VerifyMenuBar3(ITestContext testContext)  {
		COMMON_VerifyMenuBar testCaseObj = null;
		try{
		    CatsData.getInstanceOf("_ENV_"+suiteName).put("CURR_DATAKEY", "");
			// Step 3; its result handling matches step 1.
			testCaseObj = new COMMON_VerifyMenuBar(testContext, 3, "SCENARIOS_33",0,getSuiteDriver());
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

@Test(priority=4,groups="SCENARIOS_33")
    public void COMMON_CloseWindow4(ITestContext testContext)  {
		COMMON_CloseWindow testCaseObj = null;
		try{
		    CatsData.getInstanceOf("_ENV_"+suiteName).put("CURR_DATAKEY", "");
			// Step 4, the last one; endScenario runs after it, once every test method of the class
			// has finished.
			testCaseObj = new COMMON_CloseWindow(testContext, 4, "SCENARIOS_33",0,getSuiteDriver());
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
