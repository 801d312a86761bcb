/*
 * Resets the app under test in the current mobile session and reports the outcome as an
 * ActionResultVO. execute picks the Android driver, the iOS driver or a generic mobile driver from
 * the configured platform and calls resetApp on it. Any exception is turned into a failed result
 * whose failure code is the exception's simple class name, so callers get a result rather than a
 * thrown error.
 */
package com.ixnevio.qa.cats.core.actions.appscommon;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

import org.openqa.selenium.NoSuchSessionException;
import org.openqa.selenium.WebDriverException;

public class AppReset extends Action {

	private static CATSLogger catsLogger = CATSLogger.getInstance(AppReset.class);

	public AppReset(ActionReportVO action) throws DriverNotInitializedException {
		super(action, true);

	}

	@Override
	public ActionResultVO execute() throws Exception {
		
		ActionResultVO actionResult = new ActionResultVO();
	
		actionResult.setIgnoreSnapShot(Boolean.TRUE);

		actionResult.setActualResult("");
		String platform = getConfigInfo().getPlatform();

		try {

			// Platform names are matched case-insensitively, and any other value, including a
			// blank one, goes to the generic mobileDriver() branch.
			if (platform.equalsIgnoreCase("android")) {
				androidDriver = getandroidDriver();
				androidDriver.resetApp();
			} 
			
			else if (platform.equalsIgnoreCase("iOS")) {
				iosDriver = getiosDriver();
				iosDriver.resetApp();
			} 

			else {
				mobDriver = mobileDriver();
				mobDriver.resetApp();
			}
			
			actionResult.setDonePassed();
			actionResult.setActualResult("App Rest is performed");

	} catch (NoSuchSessionException e) {
		actionResult.setDoneFailed();
		actionResult.setFailureCode(e.getClass().getSimpleName());
		actionResult.setActualResult("Session closed");
		catsLogger.error(e.getMessage() + "\nException occured", e);

	} catch (WebDriverException e) {
		actionResult.setDoneFailed();
		actionResult.setFailureCode(e.getClass().getSimpleName());
		actionResult.setActualResult("WebDriverException" + e.getMessage());
		catsLogger.error(e.getMessage() + "\nException occured", e);

	} catch (Exception e) {
		actionResult.setDoneFailed();
		actionResult.setFailureCode(e.getClass().getSimpleName());
		actionResult.setActualResult(e.getMessage());
		catsLogger.error(e.getMessage() + "\nException occured", e);
	}

	return actionResult;

	}
}
