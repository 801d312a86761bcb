/*
 * Sets the Selenium implicit wait of the suite's browser to the number of seconds given as test
 * data, and records that value in the suite's report generator. The driver is looked up by suite
 * name in BrowserDriverMap, adjusted, and stored back under the same name. Failures are caught and
 * reported in the returned ActionResultVO, marked done-failed, rather than thrown.
 */
package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.browserdrivers.BrowserDriverMap;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.framework.CATSReportGenerationWrapper2;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.utils.CATSEnums;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

import java.util.concurrent.TimeUnit;

import org.openqa.selenium.remote.RemoteWebDriver;
import org.openqa.selenium.remote.UnreachableBrowserException;

/**
 * This class is used to provide implicit waits for the already initialized
 * browser.
 *
 */
public class ImplicitlyWait extends Action {

	private static CATSLogger catsLogger = CATSLogger.getInstance(ImplicitlyWait.class);

	/**
	 * The Constructor to create instance of ImplicitlyWait
	 *
	 * @param action
	 *            the action vo
	 * @throws DriverNotInitializedException
	 */
	public ImplicitlyWait(ActionReportVO action) throws DriverNotInitializedException {
		super(action, true);
	}

	/**
	 * execute method waits the browser for seconds specified in testdata
	 *
	 */
	@Override
	public ActionResultVO execute() {
		ActionResultVO actionResult = new ActionResultVO();
		ActionInputVO actionInput = action.getActionInput();
		// Screenshots are skipped for this action, and the actual result starts empty, so a
		// passing run reports blank text.
		actionResult.setIgnoreSnapShot(Boolean.TRUE);
		actionResult.setActualResult("");

		try {
			catsLogger.info("Implicitly waits for specified time");
			int newwaittime;

			// Test data must be a whole number of seconds. For example, "15" gives a 15 second
			// wait, while "15s" or empty data raises NumberFormatException, which the generic
			// catch reports with that class name as the failure code.
			newwaittime = Integer.parseInt(action.getActionInput().getTestData());
			RemoteWebDriver webDriver = BrowserDriverMap.getDriver(actionInput.getSuiteName());
			webDriver.manage().timeouts().implicitlyWait(newwaittime, TimeUnit.SECONDS);
			CATSReportGenerationWrapper2.getInstance(actionInput.getSuiteName()).setImplicitWaitTime(newwaittime);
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
