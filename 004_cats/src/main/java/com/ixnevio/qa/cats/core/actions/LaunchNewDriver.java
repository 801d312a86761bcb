/*
 * Opens an additional browser driver for the running suite and files it under a keyword taken from
 * the action's expected result, so later actions can address it by name. The test data is either a
 * browser name or, when it starts with "config", a stored configuration id that is loaded first
 * and handed to the driver factory. A new driver is registered in the inherited driver field, in
 * the suite instance's name map and current driver, and in BrowserDriverMap under suite and
 * keyword. A failed creation or any exception sets the suite's EXITSUITE flag, which LaunchSite
 * checks before building a driver.
 */
package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.browserdrivers.BrowserDriverFactory;
import com.ixnevio.qa.cats.core.browserdrivers.BrowserDriverMap;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.framework.CATSReportGenerationWrapper2;
import com.ixnevio.qa.cats.core.hibernate.service.ConfigService;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;
import com.ixnevio.qa.cats.core.vo2.Config;

import org.openqa.selenium.remote.RemoteWebDriver;

public class LaunchNewDriver extends Action {

	private static CATSLogger catsLogger = CATSLogger.getInstance(LaunchNewDriver.class);

	public LaunchNewDriver(ActionReportVO action) throws DriverNotInitializedException {
		super(action, false);
	}

	@Override
	public ActionResultVO execute() throws Exception {
		ActionResultVO actionResult = action.getActionResult();
		ActionInputVO actionInput = action.getActionInput();
		String testData = actionInput.getTestData();
		// The keyword is lower-cased and trimmed, so "Second " and "second" name the same driver;
		// an empty keyword stands for the default driver.
		String expData = actionInput.getExpectedResult().toLowerCase().trim();
		Config config = null;
		CATSReportGenerationWrapper2 suiteInstance = null;

		try {
			suiteInstance = CATSReportGenerationWrapper2
					.getInstance(actionInput.getSuiteName());
			actionResult.setIgnoreSnapShot(true);

			if (!testData.isEmpty()) {

				String msg = "";
				// keyName is used only for the suite instance's name map; BrowserDriverMap is read
				// and written with expData itself, which is empty for the default driver.
				String keyName = expData.isEmpty() ? "default" : expData;
				// Stays false on the two refusal paths below, which are then both reported as
				// InvalidDriverCall after the branches.
				boolean createDriver = false;

				RemoteWebDriver newDriver = BrowserDriverMap.getDriver(actionInput.getSuiteName(), expData);
				if (newDriver != null && !expData.isEmpty()) {
					msg = "'" + keyName + "' keyword has a previously assigned driver. Use different Keyword";
				} else {
					// An empty keyword is refused while the inherited driver field already holds a
					// driver, so an existing default driver is never replaced here.
					if (expData.isEmpty() && driver != null) {
						msg = "Default driver override is not possible, assign a keyworkd or close default driver prior to this action.";
					} else {
						createDriver = true;
						// Case-insensitive prefix test: "Config12" and "config12" both go through
						// ConfigService with the whole string as the id; anything else goes
						// straight to the factory.
						if (testData.toLowerCase().startsWith("config")) {
							ConfigService configService = new ConfigService();
							config = configService.findById(testData);
							newDriver = BrowserDriverFactory.getDriver(config);
						} else {
							newDriver = BrowserDriverFactory.getDriver(testData);
						}

						if (newDriver != null) {
							msg = getClass().getSimpleName() + "has created new driver. ";
							driver = newDriver;
							suiteInstance.driverInstanceByName.put(keyName, driver);
							suiteInstance.driver = driver;
							BrowserDriverMap.setDriver(actionInput.getSuiteName(), expData, newDriver);
							actionResult.setPassed();
						} else {
							catsLogger.debug("Driver creation failed" + " in " + getClass().getSimpleName());
							msg = "Driver creation failed" + " in " + getClass().getSimpleName();
							actionResult.setFailed();
							suiteInstance.updateExecutionInstStatusForExitSuite(null, null,
									actionInput.getSuiteName());
							suiteInstance.getExeControlFlowMap().put("EXITSUITE", Boolean.TRUE);
							actionResult.setFailureCode("Driver Not Created");
							actionResult.setActualResult(msg);
							actionResult.setFailed();
						}
						actionResult.setActualResult(msg);
					}
				}
				if (!createDriver) {
					actionResult.setFailureCode("InvalidDriverCall");
					actionResult.setActualResult(msg);
					actionResult.setFailed();
				}

			} else {
				actionResult.setFailureCode("InvalidArguments");
				actionResult.setActualResult("Browser Config/Name is mandatory for this action");
				actionResult.setFailed();
			}
		} catch (Exception e) {
			actionResult.setFailureCode(e.getClass().getSimpleName());
			catsLogger.error("driver creation failed", e);
			actionResult.setActualResult("Driver creation failed" + " in " + getClass().getSimpleName());
			actionResult.setFailed();
			// suiteInstance is null only when getInstance itself threw, and then there is no suite
			// to mark as exiting.
			if (suiteInstance != null) {
				suiteInstance.updateExecutionInstStatusForExitSuite(null, null, actionInput.getSuiteName());
				suiteInstance.getExeControlFlowMap().put("EXITSUITE", Boolean.TRUE);
			}
		}
		return actionResult;
	}
}
