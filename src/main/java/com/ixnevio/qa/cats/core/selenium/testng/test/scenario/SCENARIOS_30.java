/*
 * Runs a fixed chain of eight web test steps as one TestNG scenario, with each step built on the
 * browser driver that beginScenario takes from the suite's report generator when one is running.
 * beginScenario loads the suite's and this scenario's name=value variables into the data
 * dictionary and writes CURR_* entries into the suite's "_ENV_" store. Each step then clears
 * CURR_DATAKEY, builds its step object with its own number and the scenario name, and runs it.
 * TestNG priorities 1 to 8 fix the step order, and endScenario runs after the last step to remove
 * this scenario's variables. suiteName, configId, channel and browser are inherited fields shared
 * by all these methods.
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
import com.ixnevio.qa.cats.core.selenium.testng.test.testcase.COMMON_GlobalMsgRegistrationSuccess;
import com.ixnevio.qa.cats.core.selenium.testng.test.testcase.COMMON_LaunchSite;
import com.ixnevio.qa.cats.core.selenium.testng.test.testcase.COMMON_MyAccountClick;
import com.ixnevio.qa.cats.core.selenium.testng.test.testcase.COMMON_RegisterAnAccount;
import com.ixnevio.qa.cats.core.selenium.testng.test.testcase.HEADER_ClickCoffeeLink;
import com.ixnevio.qa.cats.core.selenium.testng.test.testcase.PLP_VerifyPagination;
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

/**
 * TestNG scenario that runs four steps in priority order on the browser driver shared through the
 * suite. Suite and scenario variables are loaded before the first step, and the scenario variables
 * are removed after the last step.
 */
public class SCENARIOS_30 extends TestConfig {

	SoftAssert softAssert;
	String testDataKey;
	String sheetName;

	private static CATSLogger catsLogger = CATSLogger.getInstance(SCENARIOS_30.class);
	boolean exitScenarioFlag = false;
	/**
	 * Copied from the suite's EXITSUITE control entry in beginScenario. When it is true, channel,
	 * browser and driver setup are left out.
	 */
	boolean exitSuiteFlag = false;
	/**
	 * Report generator looked up by suite name. Its driver field is the one the steps reuse.
	 */
	private CATSReportGenerator suiteInstanceObject;
	/**
	 * Loaded by id only when the configId attribute is non-empty. Otherwise it stays null.
	 */
	Config config = null;

	/**
	 * Every step method of this instance ends by calling assertAll on this one SoftAssert.
	 */
	SCENARIOS_30() {

		softAssert = new SoftAssert();
	}

	@AfterClass
	synchronized public void endScenario(ITestContext ctx) {
		synchronized (this) {
			try {
				suiteName = ctx.getAttribute("suiteName").toString();
				GlobalDataVO globalData = GlobalUtil.deserialize();
				String currScenario = "SCENARIOS_30";

				Map scenarioVars = globalData.getScenarioVariablesMap();
				if (scenarioVars.containsKey(currScenario)) {
					String vars = (String) scenarioVars.get(currScenario);
					// The input "user=x ;pwd=y" splits into "user=x" and "pwd=y".
					String[] variables = vars.split("\\s*;\\s*");
					for (String var : variables) {
						String[] arrVar = var.split("=");
						// "a=" splits into one part and is skipped, and so does an entry with no
						// '='. "=b" has two parts and gives the key "<<>>".
						if (arrVar.length == 2) {

							// Removal needs only the name, wrapped in << >> the same way it was
							// when added.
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

	/**
	 * Runs once before the first step. It sets up variables, CURR_* values, config and the shared
	 * driver, and logs setup failures instead of throwing them.
	 */
	@Override
	@BeforeClass
	public synchronized void beginScenario(ITestContext testContext) {
		// This call is outside the try, so an exception here reaches TestNG. A failed @BeforeClass
		// makes TestNG skip this class's tests.
		super.beginScenario(testContext);
		synchronized (this) {
			try {

				GlobalDataVO globalData = GlobalUtil.deserialize();

				suiteName = testContext.getAttribute("suiteName").toString();
				String currentScenario = "SCENARIOS_30";

				// A failure while parsing variables is printed, and the CURR_* setup below still
				// runs.
				try {
					Map suiteVars = globalData.getSuiteVariablesMap();
					Map scenarioVars = globalData.getScenarioVariablesMap();

					if (suiteVars.containsKey(suiteName)) {
						String suiteVar = (String) suiteVars.get(suiteName);
						String[] variables = suiteVar.split("\\s*;\\s*");
						for (String var : variables) {
							String[] arrVar = var.split("=");
							if (arrVar.length == 2) {
								// Adds to the dictionary named by the plain suite name. For
								// example, "user=x" maps "<<user>>" to "x".
								DataHandler.addToDictionary("<<" + arrVar[0] + ">>", arrVar[1], suiteName);

							}

						}

					}

					// Scenario entries are added after suite entries, so a name set in both is
					// added last with the scenario value.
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
				// CURR_* values go into the store named "_ENV_" plus the suite name. For suite
				// "Smoke" that is "_ENV_Smoke".
				CatsData.getInstanceOf("_ENV_" + suiteName).put("CURR_SUITE", suiteName);

				String env = globalData.getGlobalEnv();
				if (!env.equals("DEFAULT"))
					CatsData.getInstanceOf("_ENV_" + suiteName).put("CURR_ENV", env);

				// "SCENARIOS_30".indexOf("_") is 9, so substring(10) gives "30".
				String scenarioId = currentScenario.substring(currentScenario.indexOf("_") + 1);
				CatsData.getInstanceOf("_ENV_" + suiteName).put("CURR_SCENARIO", scenarioId);


				// A missing configId attribute throws on toString. The outer catch then logs it,
				// and the report generator, the EXITSUITE check and driver setup are skipped.
				configId = testContext.getAttribute("configId").toString();
				if (configId != null && !configId.isEmpty()) {
					config = new ConfigService().findById(configId);
				}

				suiteInstanceObject = CATSReportGenerator.getInstance(suiteName);

				// Without an EXITSUITE entry the flag keeps its false default.
				if ((suiteInstanceObject.getExeControlFlowMap().containsKey("EXITSUITE"))) {
					exitSuiteFlag = (Boolean) suiteInstanceObject.getExeControlFlowMap().get("EXITSUITE");
				}

				// Only a suite that is not exiting gets CURR_CHANNEL, CURR_BROWSER and the driver
				// hand-over.
				if (exitSuiteFlag == false) {

					channel = testContext.getAttribute("channel").toString();
					CatsData.getInstanceOf("_ENV_" + suiteName).put("CURR_CHANNEL", channel);

					browser = testContext.getAttribute("browser").toString();
					BrowserDriverFactory.setSuiteName(suiteName);
					CatsData.getInstanceOf("_ENV_" + suiteName).put("CURR_BROWSER", browser);

					// Reuse the suite's driver when one is already running
					if (suiteInstanceObject.driver != null && !suiteInstanceObject.driver.toString().contains("null")) {
						catsLogger.info("Using the same driver of suite " + suiteInstanceObject.driver.toString());
						// When the suite driver is null or its string form contains "null",
						// setSuiteDriver is not called here.
						this.setSuiteDriver(suiteInstanceObject.driver);

					}

				}

			} catch (SessionNotCreatedException ex) {
				// All three handlers only log. Setup can stop partway and the steps still run.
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
	 * Each step method follows the same pattern. It clears the data key, builds the step with its
	 * priority number, runs it, and checks the soft asserts.
	 */
	@Test(groups = "SCENARIOS_30", priority = 1)

	public void COMMON_LaunchSite1(ITestContext context) {

		COMMON_LaunchSite testInstance = null;

		try {

			// Reset before each step so a data key left by an earlier step does not carry over.
			CatsData.getInstanceOf("_ENV_" + suiteName).put("CURR_DATAKEY", "");

			// The arguments are the context, this step's number, the scenario name, 0L and the
			// driver held by this scenario.
			testInstance = new COMMON_LaunchSite(context, 1L, "SCENARIOS_30", 0L, this.getSuiteDriver());
			testInstance.setTestDataKey("");

			testInstance.executeTestcase();

		} catch (SkipException se) {
			// Catching SkipException keeps the method from ending as skipped. updateCNM is called
			// on the step object, and the skip is logged at debug level.
			testInstance.updateCNM();
			catsLogger.debug("SkipException ", se);
		} catch (Exception ex) {
			// Any other exception is logged and printed but not rethrown, so the method goes on to
			// assertAll.
			catsLogger.info("exception caught in scenario " + "ftl ", ex);
			ex.printStackTrace();
		}
		// assertAll sits outside the try, so the AssertionError it can throw is the one way this
		// method fails.
		softAssert.assertAll();
	}

	/**
	 * Step 2. It uses the same pattern and driver as step 1.
	 */
	@Test(groups = "SCENARIOS_30", priority = 2)

	public void COMMON_CLOSEOVERLAY2(ITestContext context) {

		COMMON_CLOSEOVERLAY testInstance = null;

		try {

			CatsData.getInstanceOf("_ENV_" + suiteName).put("CURR_DATAKEY", "");

			testInstance = new COMMON_CLOSEOVERLAY(context, 2L, "SCENARIOS_30", 0L, this.getSuiteDriver());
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

	/**
	 * Step 3. It runs after step 2 because of its priority, not its position in the file.
	 */
	@Test(groups = "SCENARIOS_30", priority = 3)

	public void COMMON_MyAccountClick3(ITestContext context) {

		COMMON_MyAccountClick testInstance = null;

		try {

			CatsData.getInstanceOf("_ENV_" + suiteName).put("CURR_DATAKEY", "");

			testInstance = new COMMON_MyAccountClick(context, 3L, "SCENARIOS_30", 0L, this.getSuiteDriver());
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

	/**
	 * Step 4. It gets the same empty data key as every other step.
	 */
	@Test(groups = "SCENARIOS_30", priority = 4)

	public void COMMON_RegisterAnAccount4(ITestContext context) {

		COMMON_RegisterAnAccount testInstance = null;

		try {

			CatsData.getInstanceOf("_ENV_" + suiteName).put("CURR_DATAKEY", "");

			testInstance = new COMMON_RegisterAnAccount(context, 4L, "SCENARIOS_30", 0L, this.getSuiteDriver());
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

	/**
	 * Step 5. It uses the same pattern, with number 5 passed to the step object.
	 */
	@Test(groups = "SCENARIOS_30", priority = 5)

	public void COMMON_GlobalMsgRegistrationSuccess5(ITestContext context) {

		COMMON_GlobalMsgRegistrationSuccess testInstance = null;

		try {

			CatsData.getInstanceOf("_ENV_" + suiteName).put("CURR_DATAKEY", "");

			testInstance = new COMMON_GlobalMsgRegistrationSuccess(context, 5L, "SCENARIOS_30", 0L, this.getSuiteDriver());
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

	/**
	 * Step 6. It uses the same pattern, with number 6 passed to the step object.
	 */
	@Test(groups = "SCENARIOS_30", priority = 6)

	public void HEADER_ClickCoffeeLink6(ITestContext context) {

		HEADER_ClickCoffeeLink testInstance = null;

		try {

			CatsData.getInstanceOf("_ENV_" + suiteName).put("CURR_DATAKEY", "");

			testInstance = new HEADER_ClickCoffeeLink(context, 6L, "SCENARIOS_30", 0L, this.getSuiteDriver());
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

	/**
	 * Step 7. It uses the same pattern, with number 7 passed to the step object.
	 */
	@Test(groups = "SCENARIOS_30", priority = 7)

	public void PLP_VerifyPagination7(ITestContext context) {

		PLP_VerifyPagination testInstance = null;

		try {

			CatsData.getInstanceOf("_ENV_" + suiteName).put("CURR_DATAKEY", "");

			testInstance = new PLP_VerifyPagination(context, 7L, "SCENARIOS_30", 0L, this.getSuiteDriver());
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

	/**
	 * Step 8 is the last priority, and endScenario runs after it.
	 */
	@Test(groups = "SCENARIOS_30", priority = 8)

	public void COMMON_CloseWindow8(ITestContext context) {

		COMMON_CloseWindow testInstance = null;

		try {

			CatsData.getInstanceOf("_ENV_" + suiteName).put("CURR_DATAKEY", "");

			testInstance = new COMMON_CloseWindow(context, 8L, "SCENARIOS_30", 0L, this.getSuiteDriver());
			testInstance.setTestDataKey("");

			testInstance.executeTestcase();

		} catch (SkipException se) {
			testInstance.updateCNM();
			catsLogger.debug("SkipException ", se);
		} catch (Exception ex) {
			catsLogger.info("exception caught in scenario " + "ftl ", ex);
			ex.printStackTrace();
		}
		// The same shared SoftAssert is checked at the end of every step.
		softAssert.assertAll();
	}

}
