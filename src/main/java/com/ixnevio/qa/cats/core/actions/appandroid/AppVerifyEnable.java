/*
 * Asks the Appium driver whether the app named by the test data is installed on the device, and
 * records pass or fail in a new action result. Driver errors are reported with a fixed message,
 * and any other exception with its own message.
 */
package com.ixnevio.qa.cats.core.actions.appandroid;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

import io.appium.java_client.AppiumDriver;

import org.openqa.selenium.WebDriverException;

/**
 * Runs Appium's isAppInstalled for the app identifier given in the test data.
 */
public class AppVerifyEnable extends Action {

	private static CATSLogger catsLogger = CATSLogger.getInstance(AppVerifyEnable.class);

	public AppVerifyEnable(ActionReportVO action) throws DriverNotInitializedException

	{
		super(action, true);

	}

	@Override
	public ActionResultVO execute() throws Exception {

		ActionResultVO actionResult = new ActionResultVO();
		actionResult.setActualResult("");

		ActionInputVO actionInput = action.getActionInput();

		try {

			String testdata = actionInput.getTestData();
			// The test data goes to isAppInstalled as it stands, with no trim, so any surrounding
			// spaces become part of the app identifier.
			if (((AppiumDriver<?>) driver).isAppInstalled(testdata)) {
				actionResult.setPassed();
				actionResult.setActualResult("App is enable");
			} else {
				actionResult.setFailed();
				actionResult.setActualResult("App is not installed");
			}

		} catch (WebDriverException e) {
			// This catch must come before the generic one, because WebDriverException is a
			// subclass of Exception.
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setActualResult("Swipe action doesnot work for outside the screen boundaries");
			catsLogger.debug("Exception occurred: ", e);
		} catch (Exception e) {
			// The exception's own message becomes the actual result, and this can be null.
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setActualResult(e.getMessage());
			catsLogger.debug("Exception occurred: ", e);
		}

		return actionResult;
	}

}
