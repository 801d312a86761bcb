/*
 * Sets up and runs one TestNG scenario of four steps that share the suite's browser driver. Before
 * the tests, it loads suite and scenario variables from deserialized global data into a
 * dictionary. It also records the current suite, environment, scenario, channel and browser in the
 * suite's "_ENV_" data store and reuses the suite's running driver unless the suite is flagged to
 * exit. The four test methods then run in priority order, and after the class the scenario's
 * variable names are removed from the "_ENV_" dictionary. Setup and teardown log exceptions
 * instead of rethrowing them.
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
import com.ixnevio.qa.cats.core.selenium.testng.test.testcase.HEADER_VerifyHeaders;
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

public class SCENARIOS_31 extends TestConfig {

	/**
	 * One SoftAssert, created in the constructor, is shared by every test method, and each of them
	 * calls assertAll at its end.
	 */
	SoftAssert softAssert;
	String testDataKey;
	String sheetName;

	private static CATSLogger catsLogger = CATSLogger.getInstance(SCENARIOS_31.class);
	boolean exitScenarioFlag = false;
	/**
	 * Set from the report generator's EXITSUITE entry; when true, beginScenario skips the channel,
	 * browser and driver setup.
	 */
	boolean exitSuiteFlag = false;
	private CATSReportGenerator suiteInstanceObject;
	Config config = null;

	SCENARIOS_31() {

		softAssert = new SoftAssert();
	}

	@AfterClass
	synchronized public void endScenario(ITestContext ctx) {
		synchronized (this) {
			try {
				suiteName = ctx.getAttribute("suiteName").toString();
				GlobalDataVO globalData = GlobalUtil.deserialize();
				String currScenario = "SCENARIOS_31";

				Map scenarioVars = globalData.getScenarioVariablesMap();
				if (scenarioVars.containsKey(currScenario)) {
					String vars = (String) scenarioVars.get(currScenario);
					// Splits on semicolons and trims the spaces around them, so "user=a ; pwd=b"
					// gives "user=a" and "pwd=b".
					String[] variables = vars.split("\\s*;\\s*");
					for (String var : variables) {
						String[] arrVar = var.split("=");
						// Entries without exactly one "=" are skipped, such as "flag" or
						// "url=a=b".
						if (arrVar.length == 2) {

							// Only the name is used, wrapped as a placeholder, so "user=a" removes
							// "<<user>>".
							DataHandler.removeFromDictionary("<<" + arrVar[0] + ">>", "_ENV_" + suiteName);

						}
					}
				}
			}

			catch (Exception e) {
				catsLogger.console(e);
			}
		}

	}

	@Override
	@BeforeClass
	public synchronized void beginScenario(ITestContext testContext) {
		// The parent setup runs first, outside this method's synchronized block.
		super.beginScenario(testContext);
		synchronized (this) {
			try {

				GlobalDataVO globalData = GlobalUtil.deserialize();

				// A missing context attribute makes toString throw, and the outer catch then skips
				// all remaining setup.
				suiteName = testContext.getAttribute("suiteName").toString();
				String currentScenario = "SCENARIOS_31";

				// This inner try lets a badly formed variable column print an error without
				// stopping the environment and driver setup below.
				try {
					Map suiteVars = globalData.getSuiteVariablesMap();
					Map scenarioVars = globalData.getScenarioVariablesMap();

					if (suiteVars.containsKey(suiteName)) {
						String suiteVar = (String) suiteVars.get(suiteName);
						String[] variables = suiteVar.split("\\s*;\\s*");
						for (String var : variables) {
							String[] arrVar = var.split("=");
							if (arrVar.length == 2) {
								DataHandler.addToDictionary("<<" + arrVar[0] + ">>", arrVar[1], suiteName);

							}

						}

					}

					// Scenario variables are added after the suite variables, under the same
					// dictionary name, using the same "name=value" parsing.
					if (scenarioVars.containsKey(currentScenario)) {
						String scenarioVar = (String) scenarioVars.get(currentScenario);
						String[] variables = scenarioVar.split("\\s*;\\s*");
						for (String var : variables) {
							String[] arrVar = var.split("=");
							if (arrVar.length == 2) {


								DataHandler.addToDictionary("<<" + arrVar[0] + ">>", arrVar[1], suiteName);

							}

						}

					}

				} catch (Exception e) {
					System.out.println("Error due to suite Variables or scenario Variables column: ");
					e.printStackTrace();
				}
				CatsData.getInstanceOf("_ENV_" + suiteName).put("CURR_SUITE", suiteName);

				String env = globalData.getGlobalEnv();
				// CURR_ENV is stored only when the environment is not "DEFAULT".
				if (!env.equals("DEFAULT"))
					CatsData.getInstanceOf("_ENV_" + suiteName).put("CURR_ENV", env);

				// Keeps the text after the first underscore, so "SCENARIOS_31" gives "31".
				String scenarioId = currentScenario.substring(currentScenario.indexOf("_") + 1);
				CatsData.getInstanceOf("_ENV_" + suiteName).put("CURR_SCENARIO", scenarioId);


				configId = testContext.getAttribute("configId").toString();
				if (configId != null || configId != "") {
					config = new ConfigService().findById(configId);
				}

				suiteInstanceObject = CATSReportGenerator.getInstance(suiteName);

				// exitSuiteFlag stays false unless the suite's control-flow map holds EXITSUITE.
				if ((suiteInstanceObject.getExeControlFlowMap().containsKey("EXITSUITE"))) {
					exitSuiteFlag = (Boolean) suiteInstanceObject.getExeControlFlowMap().get("EXITSUITE");
				}

				if (exitSuiteFlag == false) {

					channel = testContext.getAttribute("channel").toString();
					CatsData.getInstanceOf("_ENV_" + suiteName).put("CURR_CHANNEL", channel);

					browser = testContext.getAttribute("browser").toString();
					BrowserDriverFactory.setSuiteName(suiteName);
					CatsData.getInstanceOf("_ENV_" + suiteName).put("CURR_BROWSER", browser);

					// Reuse the suite's driver when one is already running
					if (suiteInstanceObject.driver != null && !suiteInstanceObject.driver.toString().contains("null")) {
						catsLogger.info("Using the same driver of suite " + suiteInstanceObject.driver.toString());
						this.setSuiteDriver(suiteInstanceObject.driver);

					}

				}

			} catch (SessionNotCreatedException ex) {
				// SessionNotCreatedException is a subclass of WebDriverException, so this catch
				// must stay before the next one to be reached.
				catsLogger.info("Exception caught due to browser incompatibility " + ex + " - " + ex.getMessage());
			} catch (WebDriverException ex1) {
				catsLogger
						.info("WebDriver Exception -caught due to browser incompatibility " + ex1 + " - " + ex1.getMessage());

			} catch (Exception ex2) {
				catsLogger.info("Exception caught while Initializing Driver " + ex2 + " - " + ex2.getMessage());
				ex2.printStackTrace();
			}

		}

	}

	/**
	 * Priorities 1 to 4 order the steps: launch, close overlay, verify headers, close window.
	 */
	@Test(groups = "SCENARIOS_31", priority = 1)

	public void COMMON_LaunchSite1(ITestContext context) {

		COMMON_LaunchSite testInstance = null;

		try {

			// Clears the data key so this step does not see one left by an earlier step.
			CatsData.getInstanceOf("_ENV_" + suiteName).put("CURR_DATAKEY", "");

			// The second argument matches this method's priority, and the driver is the one set in
			// beginScenario, if any.
			testInstance = new COMMON_LaunchSite(context, 1L, "SCENARIOS_31", 0L, this.getSuiteDriver());
			testInstance.setTestDataKey("");

			testInstance.executeTestcase();

		} catch (SkipException se) {
			// On a skip, updateCNM is called on the test case before the skip is logged.
			testInstance.updateCNM();
			catsLogger.debug("SkipException ", se);
		} catch (Exception ex) {
			// Other exceptions are logged and swallowed, so they do not fail this test method.
			catsLogger.info("exception caught in scenario " + "ftl ", ex);
			ex.printStackTrace();
		}
		// Runs after both the normal path and the caught-exception paths.
		softAssert.assertAll();
	}

	@Test(groups = "SCENARIOS_31", priority = 2)

	public void COMMON_CLOSEOVERLAY2(ITestContext context) {

		COMMON_CLOSEOVERLAY testInstance = null;

		try {

			CatsData.getInstanceOf("_ENV_" + suiteName).put("CURR_DATAKEY", "");

			// Same pattern as the first step, with step value 2.
			testInstance = new COMMON_CLOSEOVERLAY(context, 2L, "SCENARIOS_31", 0L, this.getSuiteDriver());
			testInstance.setTestDataKey("");

			testInstance.executeTestcase();

		} catch (SkipException se) {
			testInstance.updateCNM();
			catsLogger.debug("SkipException ", se);
		} catch (Exception ex) {
			catsLogger.info("exception caught in scenario " + "ftl ", ex);
			ex.printStackTrace();
		}
		softAssert.assertAll();
	}

	@Test(groups = "SCENARIOS_31", priority = 3)

	public void HEADER_VerifyHeaders3(ITestContext context) {

		HEADER_VerifyHeaders testInstance = null;

		try {

			CatsData.getInstanceOf("_ENV_" + suiteName).put("CURR_DATAKEY", "");

			// Same pattern, with step value 3, on the same shared driver.
			testInstance = new HEADER_VerifyHeaders(context, 3L, "SCENARIOS_31", 0L, this.getSuiteDriver());
			testInstance.setTestDataKey("");

			testInstance.executeTestcase();

		} catch (SkipException se) {
			testInstance.updateCNM();
			catsLogger.debug("SkipException ", se);
		} catch (Exception ex) {
			catsLogger.info("exception caught in scenario " + "ftl ", ex);
			ex.printStackTrace();
		}
		softAssert.assertAll();
	}

	@Test(groups = "SCENARIOS_31", priority = 4)

	public void COMMON_CloseWindow4(ITestContext context) {

		COMMON_CloseWindow testInstance = null;

		try {

			CatsData.getInstanceOf("_ENV_" + suiteName).put("CURR_DATAKEY", "");

			// Last step, with value 4; endScenario runs after it.
			testInstance = new COMMON_CloseWindow(context, 4L, "SCENARIOS_31", 0L, this.getSuiteDriver());
			testInstance.setTestDataKey("");

			testInstance.executeTestcase();

		} catch (SkipException se) {
			testInstance.updateCNM();
			catsLogger.debug("SkipException ", se);
		} catch (Exception ex) {
			catsLogger.info("exception caught in scenario " + "ftl ", ex);
			ex.printStackTrace();
		}
		softAssert.assertAll();
	}

}
