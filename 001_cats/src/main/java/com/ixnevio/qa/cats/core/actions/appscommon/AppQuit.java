package com.ixnevio.qa.cats.core.actions.appscommon;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

import org.openqa.selenium.NoSuchSessionException;
import org.openqa.selenium.WebDriverException;

/**
 * The implementation of Mobile App Quit.
 */

public class AppQuit extends Action {
	private static CATSLogger catsLogger = CATSLogger.getInstance(AppQuit.class);

	/**
	 * The constructor
	 * 
	 * @param action
	 *            incoming VO
	 * @throws DriverNotInitializedException
	 */
	public AppQuit(ActionReportVO action) throws DriverNotInitializedException {
		super(action, true);
	}

	/**
	 * This method is responsible for closing the mobile app
	 * 
	 * @return ActionResultVO
	 */

	@Override
	public ActionResultVO execute() throws Exception {
		ActionResultVO actionResult = new ActionResultVO();
		actionResult.setIgnoreSnapShot(Boolean.TRUE);
		// Initializing actual result as empty
		actionResult.setActualResult("");

		getConfigInfo().getPackagename();
		getConfigInfo().getBrowser();
		String platform = getConfigInfo().getPlatform();

		try {
			// Every platform other than Android or iOS falls through to the mobile driver, so no
			// platform error is raised here.
			if(platform.equalsIgnoreCase("android")) {
				//Initializing android Driver and closing the application
				androidDriver = androidDriver();
				// quit() ends the whole driver session. Later actions on this driver get
				// NoSuchSessionException.
				androidDriver.quit();
			}
			
			else if(platform.equalsIgnoreCase("iOS")) {
				//Initializing iOS Driver and closing the application
				iosDriver = iosDriver();
				iosDriver.quit();
			}
			
			else {
			//Initializing mobile Driver and closing the application for other platforms
			mobDriver = mobileDriver();
			mobDriver.quit();
			}
			// This uses done statuses, like AppInstall's already-installed path, rather than the
			// plain passed and failed statuses.
			actionResult.setDonePassed();
			actionResult.setActualResult("Session closed");
		} catch (NoSuchSessionException e) {
			// This must stay before the WebDriverException catch, because NoSuchSessionException
			// is its subclass.
			actionResult.setDoneFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			// This is the same text as a successful quit; only the status and failure code tell
			// them apart.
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
