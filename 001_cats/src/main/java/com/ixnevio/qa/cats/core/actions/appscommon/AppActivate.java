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
 * Brings an installed app to the foreground. On Android the test data is the package name, and on
 * iOS it is the bundle id.
 */
public class AppActivate extends Action {
	private static CATSLogger catsLogger = CATSLogger.getInstance(AppActivate.class);

	public AppActivate(ActionReportVO action) throws DriverNotInitializedException {
		super(action, true);
	}

	@SuppressWarnings("unchecked")
	@Override
	public ActionResultVO execute() throws Exception {
		ActionResultVO actionResult = new ActionResultVO();
		ActionInputVO actionInput = action.getActionInput();
		actionResult.setIgnoreSnapShot(Boolean.TRUE);
		actionResult.setActualResult("");
		String browser = getConfigInfo().getBrowser();
		String platform = getConfigInfo().getPlatform();

		String pkgName = actionInput.getTestData();
		// The same test-data value serves as both the Android package and the iOS bundle id.
		String bundleId = pkgName;
		String queryState = "";

		try {
			// Only app sessions are handled. Any other browser value fails without touching a
			// driver.
			if (browser.equalsIgnoreCase("APP")) {

				if (platform.equalsIgnoreCase("android")) {
					androidDriver = androidDriver();
					queryState = androidDriver.queryAppState(pkgName).toString();
					// NOT_INSTALLED is a constant name from Appium's ApplicationState enum. Any
					// other state leads to activateApp and then a fresh state query.
					if (!queryState.equalsIgnoreCase("NOT_INSTALLED")) {
						androidDriver.activateApp(pkgName);
						queryState = androidDriver.queryAppState(pkgName).toString();
					} else {
						actionResult.setFailed();
						actionResult.setActualResult("App Not Installed");
					}
				} else if (platform.equalsIgnoreCase("iOS")) {
					iosDriver = iosDriver();
					queryState = iosDriver.queryAppState(bundleId).toString();
					if (queryState.startsWith("RUNNING")) {
						iosDriver.activateApp(bundleId);
						queryState = iosDriver.queryAppState(bundleId).toString();
					} else {
						actionResult.setFailed();
						actionResult.setActualResult("App Not Installed");
					}
				} else {
					throw new InputMismatchException("Invalid Platform Name Entered");
				}
				actionResult.setActualResult(queryState);

				// The step passes only when the final state is RUNNING_IN_FOREGROUND. Every other
				// state, including an empty one, fails with "App Not Installed", which replaces
				// any message set above.
				if ("RUNNING_IN_FOREGROUND".equalsIgnoreCase(queryState)) {

					actionResult.setPassed();
				} else if (!queryState.isEmpty() && null != queryState && !queryState.equalsIgnoreCase("")) {
					actionResult.setActualResult("App Not Installed");
					actionResult.setFailed();
				} else {
					actionResult.setActualResult("App Not Installed");
					actionResult.setFailed();
				}
			} else {
				actionResult.setFailed();
				actionResult.setActualResult(this.getClass().getSimpleName() + " is valid for App only");
			}
		} catch (NoSuchSessionException e) {
			// NoSuchSessionException extends WebDriverException, so it has to be caught first or
			// its handler would never be reached.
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
