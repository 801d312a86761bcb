/*
 * Creates an extra browser driver for a suite and registers it under a keyword. The test data
 * names a browser, or a stored config id when it starts with "config". The lowercased expected
 * result is the keyword, and an empty keyword means default. A call is refused when the keyword
 * already has a driver in BrowserDriverMap, or when default is requested while this action already
 * holds a driver. On success the driver goes into three places: the suite report generator's
 * per-name map, its current driver, and BrowserDriverMap. When creation returns null or throws,
 * EXITSUITE is set in the suite's control-flow map so the suite stops.
 */
package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.browserdrivers.BrowserDriverFactory;
import com.ixnevio.qa.cats.core.browserdrivers.BrowserDriverMap;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.framework.CATSReportGenerator;
import com.ixnevio.qa.cats.core.hibernate.service.ConfigService;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;
import com.ixnevio.qa.cats.core.vo2.Config;

import org.openqa.selenium.remote.RemoteWebDriver;

/**
 * This action is used to Launch any new browser sessions, any non default
 * driver should be closed before completion to exercise effective resource
 * utilization
 *
 */
public class LaunchNewDriver extends Action {

	private static CATSLogger catsLogger = CATSLogger.getInstance(LaunchNewDriver.class);

	public LaunchNewDriver(ActionReportVO action) throws DriverNotInitializedException {
		super(action, false);
	}

	@Override
	public ActionResultVO execute() throws Exception {
		// Writes into the action's own result object rather than a new one.
		ActionResultVO actionResult = action.getActionResult();
		ActionInputVO actionInput = action.getActionInput();
		String testData = actionInput.getTestData();
		// The keyword is lowercased and trimmed, so " Second " and "second" name the same driver.
		String expData = actionInput.getExpectedResult().toLowerCase().trim();
		Config config = null;
		CATSReportGenerator suiteInsance = null;
		try {
			suiteInsance = CATSReportGenerator.getInstance(actionInput.getSuiteName());
			// No snapshot is taken for this action.
			actionResult.setIgnoreSnapShot(true);
			if (!testData.isEmpty()) {
				String msg = "";
				// The suite map is keyed by expData1, but BrowserDriverMap receives the raw
				// keyword. With an empty keyword, the suite map key is "default" and the
				// BrowserDriverMap key is "".
				String expData1 = (expData.isEmpty()) ? "default" : expData;
				boolean createDriver = false;
				RemoteWebDriver driverX = BrowserDriverMap.getDriver(actionInput.getSuiteName(), expData);
				if (null != driverX && !expData.isEmpty()) {
					msg = "'" + expData1 + "' keyword has a previously assigned driver. Use different Keyword";
				} else if (expData.isEmpty() && this.driver != null) {
					msg = "Default driver override is not possible, assign a keyworkd or close default driver prior to this action.";
				} else {
					createDriver = true;
					// The prefix test ignores case, but findById receives the test data with its
					// original casing.
					if (testData.toLowerCase().startsWith("config")) {
						ConfigService configService = new ConfigService();
						config = configService.findById(testData);
						driverX = BrowserDriverFactory.getDriver(config);
					} else {
						driverX = BrowserDriverFactory.getDriver(testData);
					}
					if(driverX != null) {
						msg = this.getClass().getSimpleName() + "has created new driver. ";
						this.driver = driverX;
						// The new driver also becomes the suite's current driver, which later
						// actions in the suite pick up.
						suiteInsance.driverInstanceByName.put(expData1, this.driver);
						suiteInsance.driver = this.driver;
						BrowserDriverMap.setDriver(actionInput.getSuiteName(), expData, driverX);
						actionResult.setPassed();
					} else {
						catsLogger.debug("Driver creation failed in " + this.getClass().getSimpleName());
						msg = "Driver creation failed in " + this.getClass().getSimpleName();
						actionResult.setFailed();
						// A null driver stops the suite through EXITSUITE.
						suiteInsance.updateExecutionInstStatusForExitSuite(null, null,actionInput.getSuiteName());
						
						suiteInsance.getExeControlFlowMap().put("EXITSUITE", Boolean.TRUE);
						actionResult.setFailureCode("Driver Not Created");
						actionResult.setActualResult(msg);
						actionResult.setFailed();
					}
					// Both outcomes of a creation attempt end with msg as the actual result.
					actionResult.setActualResult(msg);
				}
				// createDriver stays false only in the two refusal branches above, which share the
				// InvalidDriverCall code.
				if (!createDriver) {
					actionResult.setFailureCode("InvalidDriverCall");
					actionResult.setActualResult(msg);
					actionResult.setFailed();
				}

			} else {
				// Empty test data means no browser was named, so nothing is attempted.
				actionResult.setFailureCode("InvalidArguments");
				actionResult.setActualResult("Browser Config/Name is mandatory for this action");
				actionResult.setFailed();
			}
		} catch (Exception e) {
			
			actionResult.setFailureCode(e.getClass().getSimpleName());
			catsLogger.error("driver creation failed", e);
			actionResult.setActualResult("Driver creation failed in " + this.getClass().getSimpleName());
			actionResult.setFailed();
			// suiteInsance is still null when CATSReportGenerator.getInstance itself threw, so the
			// exit flag can only be set once it exists.
			if (suiteInsance != null) {
				suiteInsance.updateExecutionInstStatusForExitSuite(null, null, actionInput.getSuiteName());
				suiteInsance.getExeControlFlowMap().put("EXITSUITE", Boolean.TRUE);
			}
		}
		return actionResult;
	}

}
