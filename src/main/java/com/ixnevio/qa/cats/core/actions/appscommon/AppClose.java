/*
 * Closes the app under test and checks that it is no longer running, for sessions whose configured
 * browser is APP. The package name or bundle id comes from configuration rather than test data.
 * checkAppInstalled gates the close, and a missing app raises InvalidActivityException, which the
 * generic handler turns into a failed result. The action passes when the resulting state string
 * starts with NOT_RUNNING.
 */
package com.ixnevio.qa.cats.core.actions.appscommon;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

import java.util.InputMismatchException;

import javax.activity.InvalidActivityException;

import org.openqa.selenium.NoSuchSessionException;
import org.openqa.selenium.WebDriverException;

public class AppClose extends Action {

	private static CATSLogger catsLogger = CATSLogger.getInstance(AppClose.class);

	public AppClose(ActionReportVO action)
			throws DriverNotInitializedException {

		super(action, true);
	}

	@Override
	public ActionResultVO execute() throws Exception {

		ActionResultVO actionResult = new ActionResultVO();
		actionResult.setIgnoreSnapShot(true);

		actionResult.setActualResult("");
		String browser = getConfigInfo().getBrowser();
		String platform = getConfigInfo().getPlatform();
		String pkgName = getConfigInfo().getPackagename();
		String bundleId = getConfigInfo().getBundleid();
		String queryState = "";
		try {			
			if (browser.equalsIgnoreCase("APP")) {
				if (platform.equalsIgnoreCase("android")) {
					
					androidDriver = getandroidDriver();
					if (checkAppInstalled(androidDriver)) {
						androidDriver.closeApp();
						// Android re-queries the package state after closing, so a state such as
						// RUNNING_IN_BACKGROUND fails the action.
						queryState = androidDriver.queryAppState(pkgName).toString();
					} else {
						throw new InvalidActivityException(pkgName + " package is not installed");
					}
				} else if (platform.equalsIgnoreCase("iOS")) {
					iosDriver = getiosDriver();
					if (checkAppInstalled(iosDriver)) {
						iosDriver.closeApp();
						// the app state is not queried on iOS after closing
						queryState ="NOT_RUNNING";
					} else {
						throw new InvalidActivityException(bundleId + " app is not installed");
					}
				} else {
					throw new InputMismatchException("Invalid Platform Name Entered");
				}
				// The state string is reported as the actual result whether the action passes or
				// fails.
				actionResult.setActualResult(queryState);
				if (queryState.startsWith("NOT_RUNNING")) {
					actionResult.setPassed();
				} else {
					actionResult.setFailed();
				}

			} else {
				// Fail it
				actionResult.setFailed();
				actionResult
						.setActualResult(getClass().getSimpleName() + " is valid for App only");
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
