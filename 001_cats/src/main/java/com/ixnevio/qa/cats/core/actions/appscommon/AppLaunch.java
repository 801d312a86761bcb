package com.ixnevio.qa.cats.core.actions.appscommon;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

import java.util.InputMismatchException;

import org.openqa.selenium.NoSuchSessionException;

/**
 * The implementation of Launch App in mobile
 */

public class AppLaunch extends Action {
	private static CATSLogger catsLogger = CATSLogger.getInstance(AppLaunch.class);

	/**
	 * The constructor
	 * 
	 * @param action
	 *            incoming VO
	 * @throws DriverNotInitializedException
	 */
	public AppLaunch(ActionReportVO action) throws DriverNotInitializedException {
		super(action, true);
	}

	/**
	 * This method is responsible for launching the mobile app
	 * 
	 * @return ActionResultVO
	 */

	@Override
	public ActionResultVO execute() throws Exception {
		ActionResultVO actionResult = new ActionResultVO();
		actionResult.setIgnoreSnapShot(Boolean.TRUE);
		// Initializing actual result as empty
		actionResult.setActualResult("");

		String browser = getConfigInfo().getBrowser();
		String platform = getConfigInfo().getPlatform();
		// Unlike AppInstall, the package name and bundle ID come from the config, not from the
		// step's expected result.
		String pkgName = getConfigInfo().getPackagename();
		String bundleId = getConfigInfo().getBundleid();
		// This stays empty when the app is not installed, which the state checks below rely on.
		String queryState = "";

		try {
			if (browser.equalsIgnoreCase("APP")) {
				// Initializing android Driver if action is called on Android driver.
				if (platform.equalsIgnoreCase("android")) {
					// Initializing Android driver
					androidDriver = androidDriver();

					// checking whether the app is installed or not.
					if (checkAppInstalled(androidDriver)) {
						// Launching Application
						androidDriver.launchApp();
						// Collecting the state of the application
						queryState = androidDriver.queryAppState(pkgName).toString();
					} else {
						actionResult.setFailed();
						actionResult.setActualResult("App Not Installed");
					}
				}
				// Initializing iOS Driver if action is called on iOS
				// driver
				else if (platform.equalsIgnoreCase("iOS")) {
					// Initializing iOS Driver
					iosDriver = iosDriver();

					// checking whether the app is installed or not.
					if (checkAppInstalled(iosDriver)) {
						// Launching Application
						iosDriver.launchApp();
						// Collecting the state of the application
						queryState = iosDriver.queryAppState(bundleId).toString();
					} else {
						actionResult.setFailed();
						actionResult.setActualResult("App Not Installed");
					}
				} else {
					throw new InputMismatchException("Invalid Platform Name Entered");
				}

				// In the not-installed path this writes an empty text. Both non-passing branches
				// below then set the text back.
				actionResult.setActualResult(queryState);

				// Only the foreground-running state passes. Any other state name, such as running
				// in the background, fails.
				if ("RUNNING_IN_FOREGROUND".equalsIgnoreCase(queryState)) {
					actionResult.setPassed();
				} else if (!queryState.isEmpty() && (null != queryState) && !queryState.equalsIgnoreCase("")) {
					actionResult.setActualResult("App Not Installed");
					actionResult.setFailed();
				} else {
					actionResult.setActualResult("App Not Installed");
					actionResult.setFailed();
				}
			}

			// Checking is driver is APP or Not
			else {
				actionResult.setDoneFailed();
				actionResult.setActualResult(this.getClass().getName() + " is valid for App only");
			}

		} catch (NoSuchSessionException e) {
			// No WebDriverException catch exists here, so other driver errors are reported through
			// the generic catch with their raw message.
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
