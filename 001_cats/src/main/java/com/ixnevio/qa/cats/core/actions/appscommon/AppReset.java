/*
 * Resets the app under test through the driver that matches the configured platform. The step is
 * marked done-passed when the reset call returns, and done-failed otherwise, with the exception
 * class as failure code.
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
			// android and iOS use their own drivers; any other platform value falls back to the
			// generic mobile driver instead of being rejected.
			if (platform.equalsIgnoreCase("android")) {
				androidDriver = androidDriver();
				androidDriver.resetApp();
			} else if (platform.equalsIgnoreCase("iOS")) {
				iosDriver = iosDriver();
				iosDriver.resetApp();
			} else {
				mobDriver = mobileDriver();
				mobDriver.resetApp();

			}
			// Success rests only on resetApp returning without an exception; no app state is
			// checked afterwards.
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
