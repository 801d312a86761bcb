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
 * This class is used to verify the state of the mobile app. The possible state
 * are below and the expectedResult accordingly. CONSTANTS are as follows
 * NOTE: Please provide exact match with const states else missmatch of expected
 * result will occur. NOT_INSTALLED = App is not installed. NOT_RUNNING = App is
 * installed, but not running in background or foreground RUNNING_IN_BACKGROUND
 * = App is running in the background. RUNNING_IN_FOREGROUND = App is running in
 * the foreground.
 */
public class AppVerifyAppState extends Action {

	private static CATSLogger catsLogger = CATSLogger.getInstance(AppVerifyAppState.class);

	public AppVerifyAppState(ActionReportVO action) throws DriverNotInitializedException {
		super(action, true);
	}

	/**
	 * Reads the app's state, activates the app and compares that state to the expected result. A
	 * package or bundle that is not installed throws, and the action fails with that message.
	 */
	@Override
	public ActionResultVO execute() throws Exception {
		ActionResultVO actionResult = new ActionResultVO();
		actionResult.setIgnoreSnapShot(true);
		actionResult.setActualResult("");
		String browser = getConfigInfo().getBrowser();
		String platform = getConfigInfo().getPlatform();
		String androidAppPkg = getConfigInfo().getPackagename();
		String iosBundleId = getConfigInfo().getBundleid();
		ActionInputVO actionInput = action.getActionInput();
		// Compared case-insensitively, so "running_in_foreground" matches RUNNING_IN_FOREGROUND. A
		// null expected result throws at the comparison and lands in the last catch.
		String expResult = actionInput.getExpectedResult();
		String queryState = "";
		try {
			if (browser.equalsIgnoreCase("APP")) {
				if (platform.equalsIgnoreCase("android")) {
					androidDriver = androidDriver();
						if(checkAppInstalled(androidDriver)) {
							// activateApp runs after the query, so the state checked is the one
							// the app was in beforehand, not the one after activation.
							queryState = androidDriver.queryAppState(androidAppPkg).toString();
							androidDriver.activateApp(androidAppPkg);
						}
						else
							throw new InputMismatchException(androidAppPkg+" package is not installed");
				} else if (platform.equalsIgnoreCase("iOS")) {
					iosDriver = iosDriver();
					if(checkAppInstalled(iosDriver)) {
						queryState = iosDriver.queryAppState(iosBundleId).toString();
						iosDriver.activateApp(iosBundleId);
					}
					else
						throw new InputMismatchException(iosBundleId+" app is not installed");
				} else {
					throw new InputMismatchException("Invalid Platform Name Entered");
				}
				if (expResult.equalsIgnoreCase(queryState)) {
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
			// This catch must precede the WebDriverException one, since NoSuchSessionException is
			// its subclass.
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
