/*
 * Makes a named browser driver the current one for the step's suite. The lower-cased, trimmed test
 * data is looked up in the suite's driverInstanceByName map, falling back to the entry under
 * "default", and the match is written to the CATSReportGenerator driver field. BrowserDriverMap is
 * then given the latest driver name, and its getDriver result for the suite and name replaces that
 * field. Any exception during the switch fails the step with a generic message.
 */
package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.browserdrivers.BrowserDriverMap;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.framework.CATSReportGenerator;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

import org.openqa.selenium.remote.RemoteWebDriver;

public class SwitchDriver extends Action {

	private static CATSLogger catsLogger = CATSLogger.getInstance(SwitchDriver.class);
	public SwitchDriver(ActionReportVO action) throws DriverNotInitializedException {
		super(action, false);
	}

	@Override
	public ActionResultVO execute() throws Exception {
		ActionResultVO actionResult = action.getActionResult();
		ActionInputVO actionInput = action.getActionInput();
		// Evaluated before the try, so a failure here leaves execute by exception rather than as a
		// failed result.
		String testData = actionInput.getTestData().toLowerCase().trim();
		CATSReportGenerator suiteInsance =  CATSReportGenerator.getInstance(actionInput.getSuiteName());
		try {
			String msgBefore = null;
			RemoteWebDriver driverDefault = null;
			
			if(suiteInsance.driver!=null) {
				msgBefore =suiteInsance.driver.toString();
				driverDefault = suiteInsance.driverInstanceByName.get("default");
			}
			actionResult.setIgnoreSnapShot(Boolean.TRUE);
			
			if (!testData.isEmpty()) {
				RemoteWebDriver driver;
				
				driver = suiteInsance.driverInstanceByName.getOrDefault(testData, driverDefault);
				suiteInsance.driver = driver;
			} else {
				suiteInsance.driver = driverDefault;
			}

			BrowserDriverMap.setLatestDriverName(testData);
			suiteInsance.driver = BrowserDriverMap.getDriver(actionInput.getSuiteName(), testData);
			actionResult.setPassed();
			// The message shows the test data as entered, not the lower-cased lookup key.
			String msg = "Driver Switched to " + actionInput.getTestData();
			catsLogger.info(msg);
			actionResult.setActualResult(msg);
		}

		catch (Exception e) {
			catsLogger.info(e.getMessage());
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setActualResult("Switching to the Driver Failed ");

		}
		return actionResult;
	}

}
