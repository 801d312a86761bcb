/*
 * Checks that the configured app is present by querying its state through the Android package name
 * or the iOS bundle id. Any state whose name is not NOT_INSTALLED passes, and the state name
 * becomes the actual result. The check runs only when the browser is "APP", and other
 * configurations fail with a message. Exceptions are turned into failed results that carry the
 * class name as the failure code.
 */
package com.ixnevio.qa.cats.core.actions.appscommon;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

import org.openqa.selenium.NoSuchSessionException;
import org.openqa.selenium.WebDriverException;

/**
 * This class is used to verify whether the app is installed or not
 */
public class AppVerifyAppInstalled extends Action {

	private static CATSLogger catsLogger = CATSLogger.getInstance(AppVerifyAppInstalled.class);

	public AppVerifyAppInstalled(ActionReportVO action) throws DriverNotInitializedException {
		super(action, true);
	}

	@Override
	public ActionResultVO execute() throws Exception {
		ActionResultVO actionResult = new ActionResultVO();
		action.getActionInput();
		actionResult.setIgnoreSnapShot(true);
		actionResult.setActualResult("");

		String browser = getConfigInfo().getBrowser();
		String platform = getConfigInfo().getPlatform();
		String androidAppPkg = getConfigInfo().getPackagename();
		String iosBundleId = getConfigInfo().getBundleid();

		String queryState = "";
		try {
			if (browser.equalsIgnoreCase("APP")) {
				if (platform.equalsIgnoreCase("android")) {
					androidDriver = androidDriver();
					// queryAppState returns an Appium ApplicationState enum, and toString gives
					// its constant name, such as RUNNING_IN_FOREGROUND, which the check below
					// compares.
					queryState = androidDriver.queryAppState(androidAppPkg).toString();
				} else if (platform.equalsIgnoreCase("iOS")) {
					iosDriver = iosDriver();
					queryState = iosDriver.queryAppState(iosBundleId).toString();
				} else {
					// A plain Exception is thrown here, so it falls through to the last handler
					// and its message becomes the actual result.
					throw new Exception("Invalid Platform Name Entered");
				}

				// For example, NOT_RUNNING passes because the app is installed even though it has
				// not started, and only NOT_INSTALLED fails.
				if (!queryState.equalsIgnoreCase("NOT_INSTALLED")) {
					actionResult.setPassed();
				} else {
					actionResult.setFailed();
				}
				actionResult.setActualResult(queryState);
			} else {
				actionResult.setFailed();
				actionResult.setActualResult(this.getClass().getSimpleName() + " is valid for App only");
			}
		} catch (NoSuchSessionException e) {
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setActualResult("Session closed");
			catsLogger.error(e.getMessage() + "\nException occured", e);
		} catch (WebDriverException e) {
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setActualResult("WebDriverException" + e.getMessage());
			catsLogger.error(e.getMessage() + "\nException occured", e);
		} catch (Exception e) {
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setActualResult(e.getMessage());
			catsLogger.error(e.getMessage() + "\nException occured", e);
		}
		return actionResult;
	}
}
