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

/**
 * The implementation of Mobile app Install
 */
public class AppInstall extends Action {
	private static CATSLogger catsLogger = CATSLogger.getInstance(AppInstall.class);

	/**
	 * The constructor
	 * 
	 * @param action
	 *            incoming VO
	 * @throws DriverNotInitializedException
	 */
	public AppInstall(ActionReportVO action) throws DriverNotInitializedException {
		super(action, true);
	}

	/**
	 * This method is responsible for checking app is installed or not and
	 * installing app from given test Data
	 * 
	 * @return ActionResultVO
	 */
	@Override
	public ActionResultVO execute() throws Exception {
		ActionInputVO actionInput = action.getActionInput();
		ActionResultVO actionResult = new ActionResultVO();

		// This step never attaches a snapshot.
		actionResult.setIgnoreSnapShot(Boolean.TRUE);
		// Initializing actual result as empty
		actionResult.setActualResult("");

		String browser = getConfigInfo().getBrowser();
		String platform = getConfigInfo().getPlatform();

		// The expected result holds the app identifier. It is read as the Android package name and
		// also as the iOS bundle ID, so one value serves whichever platform runs.
		String pkgName = actionInput.getExpectedResult();
		String bundleId = actionInput.getExpectedResult();
		// The test data holds the app path. When it is empty, the path from the config is used
		// instead.
		String appPath = actionInput.getTestData();
		String appPathFromConfig = getConfigInfo().getAppPath();

		boolean isAppInstalled = false;
		try {
			// The browser must be "APP" in any case. A null browser throws here and ends in the
			// generic catch as a failed result.
			if (browser.equalsIgnoreCase("APP")) {
				// Initializing android Driver if action is called on Android
				// driver.
				if (platform.equalsIgnoreCase("android")) {
					// Initializing android Driver
					androidDriver = androidDriver();

					// checking whether the app is installed or not.
					if (checkAppInstalled(androidDriver)) {
						// Android driver identifies the installed app using the package name.
						isAppInstalled = androidDriver.isAppInstalled(pkgName);
						// This branch sets the done-passed status, while a fresh install sets the
						// plain passed status.
						actionResult.setDonePassed();
						actionResult.setActualResult("App is already installed");
					}

					// Installing application if the application is not installed.
					else {
						// Checking for Test data and updating the path for the application.
						if (appPath.equalsIgnoreCase("") || appPath.isEmpty()) {
							// A null test data value throws on the check above before it reaches
							// this fallback, and is reported through the generic catch.
							appPath = appPathFromConfig;
						}
						androidDriver.installApp(appPath);
						// The app is queried again after the install, so the flag reflects the
						// device state rather than the install call returning.
						isAppInstalled = androidDriver.isAppInstalled(pkgName);
						actionResult.setPassed();
						actionResult.setActualResult("App is installed");
					}
				}
				// Initializing iOS Driver if action is called on iOS
				// driver
				else if (platform.equalsIgnoreCase("iOS")) {
					// Initializing iOS diver
					iosDriver = iosDriver();

					// checking whether the app is installed or not.
					if (checkAppInstalled(iosDriver)) {
						// iOS driver have Api to identify whether the app is installed or not using Bundle ID.
						isAppInstalled = iosDriver.isAppInstalled(bundleId);
						actionResult.setDonePassed();
						actionResult.setActualResult("App is already installed");
					}

					// Installing application if the application is not installed.
					else {
						// Checking for Test data and updating the path for the
						// application.
						if (appPath.equalsIgnoreCase("") || appPath.isEmpty()) {
							appPath = appPathFromConfig;
						}
						iosDriver.installApp(appPath);
						isAppInstalled = iosDriver.isAppInstalled(bundleId);
						actionResult.setPassed();
						actionResult.setActualResult("App is installed");
					}
				}

				else {
					// This is caught by the generic catch below. The failure code becomes
					// InputMismatchException and the actual result becomes this message.
					throw new InputMismatchException("Invalid Platform Name Entered");
				}

				// if the application is not installed.
				if (!isAppInstalled) {
					// This runs after either platform branch, so it replaces the status and text
					// those branches set.
					actionResult.setPassed();
					actionResult.setActualResult("App Not Installed");
				}
			}

			// Checking is driver is APP or Not
			else {
				actionResult.setDoneFailed();
				actionResult.setActualResult(this.getClass().getName() + " is valid for App only");
			}
		} catch (NoSuchSessionException e) {
			// NoSuchSessionException extends WebDriverException, so this catch must stay before
			// the WebDriverException one or it is never reached.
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
		// Exceptions inside the try never reach the caller. Only failures from the config and
		// input reads above the try propagate.
		return actionResult;
	}
}
