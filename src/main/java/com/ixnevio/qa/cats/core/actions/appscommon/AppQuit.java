/*
 * Ends the driver session for the configured platform as a test step. On android it quits the
 * Android driver, on iOS the iOS driver, and for any other value the driver returned by
 * mobileDriver(). Every path through the try ends in a done-passed or done-failed result rather
 * than a plain passed or failed one.
 */
package com.ixnevio.qa.cats.core.actions.appscommon;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

import org.openqa.selenium.NoSuchSessionException;
import org.openqa.selenium.WebDriverException;

public class AppQuit extends Action {

	private static CATSLogger catsLogger = CATSLogger.getInstance(AppQuit.class);

	public AppQuit(ActionReportVO action) throws DriverNotInitializedException {
		super(action, true);
	}

	@SuppressWarnings("rawtypes")
	public ActionResultVO execute() throws Exception {
		ActionResultVO actionResult = new ActionResultVO();
		actionResult.setIgnoreSnapShot(true);
		actionResult.setActualResult("");
		getConfigInfo().getPackagename();
		getConfigInfo().getBrowser();
		String platform = getConfigInfo().getPlatform();


		try {

				// There is no throwing default branch here, so an unrecognized platform still
				// quits a session instead of failing the step.
				if (platform.equalsIgnoreCase("android")) {
					androidDriver = getandroidDriver();
					androidDriver.quit();
				} else if (platform.equalsIgnoreCase("iOS")) {
					iosDriver = getiosDriver();
					iosDriver.quit();
				} else {
					mobDriver = mobileDriver();
					mobDriver.quit();
				}
			actionResult.setDonePassed();
			actionResult.setActualResult("Session closed");
		} catch (NoSuchSessionException e) {
			actionResult.setDoneFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setActualResult("Session closed");
			catsLogger.error(e.getMessage() + "\nException occured",e);
		} catch (WebDriverException e) {
			actionResult.setDoneFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setActualResult("WebDriverException" + e.getMessage());
			catsLogger.error(e.getMessage() + "\nException occured",e);
		} catch (Exception e) {
			actionResult.setDoneFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setActualResult(e.getMessage());
			catsLogger.error(e.getMessage() + "\nException occured",e);
		}

		return actionResult;
	}

}
