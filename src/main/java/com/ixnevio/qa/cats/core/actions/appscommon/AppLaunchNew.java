/*
 * Launches the app under test as a test step and returns the outcome as an ActionResultVO instead
 * of throwing. It acts only when the configured browser is "APP". It then picks the Android or iOS
 * driver from the configured platform, launches the app when checkAppInstalled returns true, and
 * otherwise records "App Not Installed". Exceptions inside the try, including the one raised for
 * an unknown platform, become failed results with the exception's simple class name as failure
 * code.
 */
package com.ixnevio.qa.cats.core.actions.appscommon;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

import java.util.InputMismatchException;

import org.openqa.selenium.NoSuchSessionException;

public class AppLaunchNew extends Action {

	private static CATSLogger catsLogger = CATSLogger.getInstance(AppLaunchNew.class);

	public AppLaunchNew(ActionReportVO action) throws DriverNotInitializedException {
		super(action, true);
	}

	@SuppressWarnings("rawtypes")
	public ActionResultVO execute() throws Exception {
		ActionResultVO actionResult = new ActionResultVO();
		this.action.getActionInput();
		actionResult.setIgnoreSnapShot(true);
		actionResult.setActualResult("");
		getConfigInfo().getDriver();
		String appPlatform = getConfigInfo().getBrowser();
		String platform = getConfigInfo().getPlatform();

		try {
			// The comparison ignores case, so "app" also matches. A null browser value would throw
			// a NullPointerException here, which the generic catch turns into a failed result.
			if (appPlatform.equalsIgnoreCase("APP")) {

					if (platform.equalsIgnoreCase("android")) {
						androidDriver = getandroidDriver();
						 androidDriver.manage().deleteAllCookies();

						 if (checkAppInstalled(androidDriver)) {
							 androidDriver.launchApp();
							 actionResult.setPassed();

						 } else {
						 actionResult.setFailed();
						 actionResult.setActualResult("App Not Installed");
						 }

					} else if (platform.equalsIgnoreCase("iOS")) {
						iosDriver = getiosDriver();
						if (checkAppInstalled(iosDriver)) {
							iosDriver.launchApp();
							actionResult.setPassed();
						} else {
							actionResult.setFailed();
							actionResult.setActualResult("App Not Installed");
						}

					} else {
						// This is thrown inside the try, so it never leaves execute. The generic
						// catch records InputMismatchException as failure code and this text as
						// the actual result.
						throw new InputMismatchException("Invalid Platform Name Entered");
					}

			} else {
				// A non-APP configuration is reported as done-failed, not failed, and nothing is
				// launched.
				actionResult.setDoneFailed();
				actionResult.setActualResult(this.getClass().getName() + " is valid for App only");

			}
		} catch (NoSuchSessionException e) {
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setActualResult("Session closed");
			catsLogger.error(e.getMessage() + "\nException occured",e);
		} catch (Exception e) {
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setActualResult(e.getMessage());
			catsLogger.error(e.getMessage() + "\nException occured",e);
		}

		return actionResult;
	}

}
