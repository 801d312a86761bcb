/*
 * Installs an Android app on the device behind the shared driver, using the step's test data as
 * the app path, and reports the outcome in an ActionResultVO instead of throwing.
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
		super(action,true);
	}

	/**
	 * Starts with an empty actual result, so a passing run reports blank text. Any exception
	 * becomes a failed result whose failure code is the exception's simple class name.
	 */
	public ActionResultVO execute() throws Exception {
		ActionResultVO actionResult = new ActionResultVO();
		actionResult.setActualResult("");

		ActionInputVO actionInput = action.getActionInput();

		try {
			// The snapshot is skipped for this step, which locates no element.
			actionResult.setIgnoreSnapShot(true);
			catsLogger.error("Gets into the Mobile Install App action");
			((AndroidDriver<?>) driver).installApp(actionInput.getTestData());
			actionResult.setPassed();

		}

		catch(WebDriverException e) {
			// WebDriverException is caught ahead of the general Exception so that its message gets
			// a fixed prefix, joined with no separator.
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setActualResult("WebDriverException" + e.getMessage());
			catsLogger.error(e.getMessage()+"\nException occured", e);
		}
		catch (Exception e) {
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setActualResult(e.getMessage());
			catsLogger.error(e.getMessage()+"\nException occured", e);
		}

		return actionResult;
	}
}
