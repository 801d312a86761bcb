/*
 * Removes the app under test from the device of the configured session and then checks that it is
 * gone. execute reads the browser, the platform, the Android package name and the iOS bundle id
 * from the config. It picks the Android or iOS driver and asks whether the app is present before
 * removing it. The outcome is read back with isAppInstalled after the removal call, and any
 * exception becomes a failed result instead of leaving the method.
 */
package com.ixnevio.qa.cats.core.actions.appscommon;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

import java.util.InputMismatchException;

import org.openqa.selenium.NoSuchSessionException;
import org.openqa.selenium.WebDriverException;

/**
 * This action will remove app from the configured device.
 * 
 * Sample Usage in Testcase:
 * 
 * <pre>
 * { Action 			: AppRemove}
 * </pre>
 * 
 */

public class AppRemove extends Action {

	private static CATSLogger catsLogger = CATSLogger.getInstance(AppRemove.class);

	public AppRemove(ActionReportVO action) throws DriverNotInitializedException {
		super(action, true);
	}

	@Override
	public ActionResultVO execute() throws Exception {
		ActionResultVO actionResult = new ActionResultVO();
		// No snapshot is taken for this action.
		actionResult.setIgnoreSnapShot(Boolean.TRUE);
		actionResult.setActualResult("");
		String browser = getConfigInfo().getBrowser();
		String platform = getConfigInfo().getPlatform();
		String pkgName = getConfigInfo().getPackagename();
		String bundleId = getConfigInfo().getBundleid();
		getConfigInfo().getAppPath();
		boolean isAppInstalled = false;
		try {
			// Only a browser value of APP, compared ignoring case, takes this path; any other
			// value fails at once with a message naming this class.
			if (browser.equalsIgnoreCase("APP")) {
				if (platform.equalsIgnoreCase("android")) {
					androidDriver = androidDriver();
					if (!checkAppInstalled(androidDriver)) {
						actionResult.setPassed();
						actionResult.setActualResult("App doesn't exit to remove");
					} else {
						// Android removes by package name and iOS below removes by bundle id, and
						// each then checks installation with that same identifier.
						androidDriver.removeApp(pkgName);
						isAppInstalled = androidDriver.isAppInstalled(pkgName);
					}
				} else if (platform.equalsIgnoreCase("iOS")) {
					iosDriver = iosDriver();
					if (!checkAppInstalled(iosDriver)) {
						actionResult.setPassed();
						actionResult.setActualResult("App doesn't exit to remove");
					} else {
						iosDriver.removeApp(bundleId);
						isAppInstalled = iosDriver.isAppInstalled(bundleId);
					}
				} else {
					// The InputMismatchException lands in the generic catch, so the result fails
					// with the exception's class as failure code and its message as actual result.
					throw new InputMismatchException("Invalid Platform Name Entered");
				}
				// isAppInstalled starts false and is set only after a removal, so this passes
				// unless the driver still reports the app afterwards.
				if (isAppInstalled == false) {
					actionResult.setPassed();
					actionResult.setActualResult("App removed successfully");
				} else {
					actionResult.setFailed();
					actionResult.setActualResult("App could not be removed");
				}
			} else {
				actionResult.setFailed();
				actionResult.setActualResult("" + this.getClass().getName() + " is valid for App only");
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
