/*
 * Removes an app from the Android device of the current session, using the test data as the app's
 * package identifier, and marks the step passed or failed.
 */
package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

import io.appium.java_client.android.AndroidDriver;

import org.openqa.selenium.WebDriverException;

public class AndroidAppUninstall extends Action {

	private static CATSLogger catsLogger = CATSLogger.getInstance(AndroidAppUninstall.class);

	public AndroidAppUninstall(ActionReportVO action) throws DriverNotInitializedException {
		super(action, true);
	}

	@Override
	public ActionResultVO execute() throws Exception {

		ActionResultVO actionResult = new ActionResultVO();
		actionResult.setActualResult("");
		ActionInputVO actionInput = action.getActionInput();

		try {
			catsLogger.error("Gets into the Mobile Install App action");
			((AndroidDriver<?>) driver).removeApp(actionInput.getTestData());
			actionResult.setPassed();
		}

		catch (WebDriverException e) {
			// Driver errors keep the exception's message after a fixed prefix; only the message,
			// not the stack trace, is logged.
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setActualResult("WebDriverException" + e.getMessage());
			catsLogger.info(e.getMessage());
		}

		catch (Exception e) {
			// Covers a driver that is not an AndroidDriver, which fails at the cast with
			// ClassCastException.
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setActualResult(e.getMessage());
			catsLogger.info(e.getMessage());
		}

		return actionResult;
	}
}
