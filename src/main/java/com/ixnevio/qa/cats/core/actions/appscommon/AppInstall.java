/*
 * Installs an app on the device under test unless it is already present, then confirms the
 * installation. The test data holds the app file path. The expected-result field holds the package
 * name on Android or the bundle id on iOS. checkAppInstalled chooses between reporting "already
 * installed" and calling installApp. Either way, isAppInstalled is then asked about the given id,
 * and a false answer turns the result into a failure. Snapshots are switched off for this action.
 */
package com.ixnevio.qa.cats.core.actions.appscommon;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

import java.util.InputMismatchException;

import org.openqa.selenium.NoSuchSessionException;
import org.openqa.selenium.WebDriverException;

public class AppInstall extends Action {
	private static CATSLogger catsLogger = CATSLogger.getInstance(AppInstall.class);

	public AppInstall(ActionReportVO action) throws DriverNotInitializedException {
		super(action, true);
	}

	@Override
	public ActionResultVO execute() throws Exception {
		ActionInputVO actionInput = action.getActionInput();
		ActionResultVO actionResult = new ActionResultVO();
		actionResult.setIgnoreSnapShot(Boolean.TRUE);
		actionResult.setActualResult("");
		String browser = this.getConfigInfo().getBrowser();
		String platform = this.getConfigInfo().getPlatform();
		// Both names read the same field; the platform branch decides which one is used.
		String pkgName = actionInput.getExpectedResult();
		String bundleId = actionInput.getExpectedResult();
		String appPath = actionInput.getTestData();
		boolean isAppInstalled = false;

		try {
			if (browser.equalsIgnoreCase("APP")) {
				if (platform.equalsIgnoreCase("android")) {
					androidDriver = getandroidDriver();
					if (checkAppInstalled(androidDriver)) {
						// The given package name is queried even on this path, and a false answer
						// still makes the result fail below.
						isAppInstalled = androidDriver.isAppInstalled(pkgName);
						actionResult.setDonePassed();
						actionResult.setActualResult("App is already installed");
					} else {
						// Any exception from installApp reaches the catch blocks below.
						androidDriver.installApp(appPath);
						isAppInstalled = androidDriver.isAppInstalled(pkgName);
						actionResult.setPassed();
						actionResult.setActualResult("App is installed");
					}
				} else if (platform.equalsIgnoreCase("iOS")) {
					iosDriver = getiosDriver();
					if (checkAppInstalled(iosDriver)) {
						isAppInstalled = iosDriver.isAppInstalled(bundleId);
						actionResult.setDonePassed();
						actionResult.setActualResult("App is already installed");
					} else {
						iosDriver.installApp(appPath);
						isAppInstalled = iosDriver.isAppInstalled(bundleId);
						actionResult.setPassed();
						actionResult.setActualResult("App is installed");
					}
				} else {
					// The generic catch turns this into a failed result with this message, and the
					// isAppInstalled check below is skipped.
					throw new InputMismatchException("Invalid Platform Name Entered");
				}

				// This overrides any passed status set above whenever the query answered false.
				if (!isAppInstalled) {
					actionResult.setFailed();
					actionResult.setActualResult("App Not Installed");
				}

			} else {
				actionResult.setDoneFailed();
				actionResult.setActualResult(this.getClass().getName() + " is valid for App only");
			}
		}

		catch (NoSuchSessionException e) {
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setActualResult("Session closed");
			catsLogger.error(e.getMessage() + "\nException occured", e);
		} catch (WebDriverException e) {
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			// The exception message is appended directly after the prefix, with no separator.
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
