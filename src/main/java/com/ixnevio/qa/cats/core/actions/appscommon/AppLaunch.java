/*
 * Launches the configured app and passes only when the app then reports that it is running in the
 * foreground. The package name on Android and the bundle id on iOS come from the configuration,
 * not the action input. After launchApp, the text of queryAppState's result becomes the actual
 * result and decides pass or fail. Any other state, or a skipped launch because the app is
 * missing, gives "App Not Installed" and a failure.
 */
package com.ixnevio.qa.cats.core.actions.appscommon;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

import java.util.InputMismatchException;

import org.openqa.selenium.NoSuchSessionException;

public class AppLaunch extends Action {
	private static CATSLogger catsLogger = CATSLogger.getInstance(AppLaunch.class);

	public AppLaunch(ActionReportVO action) throws DriverNotInitializedException {
		super(action, true);
	}

	@Override
	public ActionResultVO execute() throws Exception {
		ActionResultVO actionResult = new ActionResultVO();
		actionResult.setIgnoreSnapShot(Boolean.TRUE);
		actionResult.setActualResult("");

		String browser = this.getConfigInfo().getBrowser();
		String platform = this.getConfigInfo().getPlatform();
		String pkgName = this.getConfigInfo().getPackagename();
		String bundleId = this.getConfigInfo().getBundleid();
		// This stays empty when the app is not installed, which leads to the failing branches
		// below.
		String queryState = "";
		try {
			if (browser.equalsIgnoreCase("APP")) {
				if (platform.equalsIgnoreCase("android")) {
					androidDriver = getandroidDriver();
					if (checkAppInstalled(androidDriver)) {
						androidDriver.launchApp();
						queryState = androidDriver.queryAppState(pkgName).toString();
					} else {
						actionResult.setFailed();
						actionResult.setActualResult("App Not Installed");
					}
				} else if (platform.equalsIgnoreCase("iOS")) {
					iosDriver = getiosDriver();
					if (checkAppInstalled(iosDriver)) {
						iosDriver.launchApp();
						queryState = iosDriver.queryAppState(bundleId).toString();
					} else {
						actionResult.setFailed();
						actionResult.setActualResult("App Not Installed");
					}
				} else {
					throw new InputMismatchException("Invalid Platform Name Entered");
				}
				// For a missing app this replaces the earlier message with the empty state, and
				// the branches below then write "App Not Installed" again.
				actionResult.setActualResult(queryState);
				// The state's text is compared with the foreground constant name; for example,
				// RUNNING_IN_BACKGROUND fails.
				if ("RUNNING_IN_FOREGROUND".equalsIgnoreCase(queryState)) {
					actionResult.setPassed();
				} else if (!queryState.isEmpty() && queryState != null && !queryState.equalsIgnoreCase("")) {
					actionResult.setActualResult("App Not Installed");
					actionResult.setFailed();
				} else {
					actionResult.setActualResult("App Not Installed");
					actionResult.setFailed();
				}
			} else {
				actionResult.setDoneFailed();
				actionResult.setActualResult(this.getClass().getName() + " is valid for App only");
			}

		} catch (NoSuchSessionException e) {
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setActualResult("Session closed");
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
