/*
 * Sets the implicit wait of the driver registered under the action's suite name to the number of
 * seconds in test data. It also records that value in the suite's CATSReportGenerator and stores
 * the driver back in BrowserDriverMap. Failures come back as a done-failed result instead of an
 * exception.
 */
package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.browserdrivers.BrowserDriverMap;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.framework.CATSReportGenerator;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.utils.CATSEnums;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

import java.util.concurrent.TimeUnit;

import org.openqa.selenium.remote.RemoteWebDriver;
import org.openqa.selenium.remote.UnreachableBrowserException;

/**
 * <p>
 * <b>Set the driver's implicit wait time to allow certain actions to complete</b>
 * <pre>
 *  Test-data to be wait time in seconds like 20
 * </pre>
 */

public class ImplicitlyWait extends Action {

	private static CATSLogger catsLogger = CATSLogger.getInstance(ImplicitlyWait.class);

	public ImplicitlyWait(ActionReportVO action) throws DriverNotInitializedException {
		super(action, true);

	}

	@Override
	public ActionResultVO execute() {

		ActionResultVO actionResult = new ActionResultVO();
		ActionInputVO actionInput = action.getActionInput();
		actionResult.setIgnoreSnapShot(Boolean.TRUE);
		actionResult.setActualResult("");

		try {

			catsLogger.info("Implicitly waits for specified time");

			// Example: "20" becomes 20 seconds. "20s" or an empty value throws
			// NumberFormatException before the driver is touched.
			int newwaittime = Integer.parseInt(action.getActionInput().getTestData());
			// The driver is fetched by suite name from BrowserDriverMap, not through the inherited
			// driver field.
			RemoteWebDriver webDriver = BrowserDriverMap.getDriver(actionInput.getSuiteName());

			// The wait stays on this driver for every later element lookup until it is set again.
			webDriver.manage().timeouts().implicitlyWait(newwaittime, TimeUnit.SECONDS);
			// Stores the new value on the suite's report generator, so its recorded implicit wait
			// matches the driver.
			CATSReportGenerator.getInstance(actionInput.getSuiteName()).setImplicitWaitTime(newwaittime);
			// Puts the same driver instance back under the suite name.
			BrowserDriverMap.setDriver(actionInput.getSuiteName(), webDriver);

			actionResult.setDonePassed();

		} catch (UnreachableBrowserException e) {
			actionResult.setActualResult(CATSEnums.BROWSER_FAILURE.getMessage());
			catsLogger.debug(CATSEnums.BROWSER_FAILURE.getMessage());
			actionResult.setDoneFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
		} catch (Exception e) {
			actionResult.setDoneFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setActualResult(e.getMessage());
			catsLogger.debug("Exception occurred: ", e);
		}

		return actionResult;
	}

}
