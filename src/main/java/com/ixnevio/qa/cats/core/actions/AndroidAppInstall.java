/*
 * Installs an Android app on the device behind the session's driver, taking the app path from the
 * test data, and reports pass or fail.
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

public class AndroidAppInstall extends Action {

	private static CATSLogger catsLogger = CATSLogger.getInstance(AndroidAppInstall.class);

	public AndroidAppInstall(ActionReportVO action) throws DriverNotInitializedException {
		super(action, true);
	}

	@Override
	public ActionResultVO execute() throws Exception {
		ActionResultVO actionResult = new ActionResultVO();
		actionResult.setActualResult("");
		ActionInputVO actionInput = action.getActionInput();
		
		try {
			// The ignore-snapshot flag is set before the install, so it holds on failure too.
			actionResult.setIgnoreSnapShot(Boolean.TRUE);
			catsLogger.error("Gets into the Mobile Install App action");
			((AndroidDriver<?>) driver).installApp(actionInput.getTestData());
			actionResult.setPassed();
		}

		catch (WebDriverException e) {
			// Errors reported by the driver during install land here, and the result shows the
			// exception's message after a fixed prefix.
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setActualResult("WebDriverException" + e.getMessage());
			catsLogger.error(e.getMessage() + "\nException occured", e);
		}

		catch (Exception e) {
			// A driver that is not an AndroidDriver throws ClassCastException at the cast and
			// lands here, with that class name as failure code.
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setActualResult(e.getMessage());
			catsLogger.error(e.getMessage() + "\nException occured", e);
		}

		return actionResult;
	}
}
