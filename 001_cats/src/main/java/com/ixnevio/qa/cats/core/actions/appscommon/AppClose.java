/*
 * Closes the app under test on an Android or iOS device and passes only when the app is reported
 * not running afterwards. The step applies only when the configured browser is APP. The platform
 * then selects the driver, the app must be installed, and after closeApp the resulting state
 * string decides pass or fail. Every exception, including the ones thrown here for an uninstalled
 * app or an unknown platform, becomes a failed result carrying the exception's simple class name.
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

	public AppClose(ActionReportVO action) throws DriverNotInitializedException {
		super(action, true);
	}

	@SuppressWarnings("unchecked")
	@Override
	public ActionResultVO execute() throws Exception {
		ActionResultVO actionResult = new ActionResultVO();
		actionResult.setIgnoreSnapShot(Boolean.TRUE);
		actionResult.setActualResult("");
		String browser = getConfigInfo().getBrowser();
		String platform = getConfigInfo().getPlatform();
		String pkgName = getConfigInfo().getPackagename();
		String bundleId = getConfigInfo().getBundleid();
		// Stays empty unless a platform branch sets it; only a value starting with NOT_RUNNING
		// passes.
		String queryState = "";

		try {
			if (browser.equalsIgnoreCase("APP")) {

				if (platform.equalsIgnoreCase("android")) {
					androidDriver = androidDriver();
					if (checkAppInstalled(androidDriver)) {
						androidDriver.closeApp();
						// queryAppState returns an ApplicationState enum. For example, a closed
						// app gives NOT_RUNNING and passes, while RUNNING_IN_BACKGROUND fails the
						// step.
						queryState = androidDriver.queryAppState(pkgName).toString();
					} else
						throw new InvalidActivityException(pkgName + " package is not installed");
				} else if (platform.equalsIgnoreCase("iOS")) {
					iosDriver = iosDriver();
					if (checkAppInstalled(iosDriver)) {
						iosDriver.closeApp();
						// iOS does not query the state: once closeApp returns without throwing,
						// the literal NOT_RUNNING makes the step pass.
						queryState = "NOT_RUNNING";
					} else
						throw new InvalidActivityException(bundleId + " app is not installed");
				} else {
					// This and the InvalidActivityException above fall through to the generic
					// catch. The failure code becomes InputMismatchException or
					// InvalidActivityException, and the exception message becomes the actual
					// result.
					throw new InputMismatchException("Invalid Platform Name Entered");
				}
				actionResult.setActualResult(queryState);
				if (queryState.startsWith("NOT_RUNNING")) {
					actionResult.setPassed();
				} else {
					actionResult.setFailed();
				}
			} else {
				// Runs that are not on an app fail without a failure code, and no driver call is
				// made.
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
