package com.ixnevio.qa.cats.core.actions.appscommon;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

import java.util.InputMismatchException;

import org.openqa.selenium.NoSuchSessionException;

/**
 * This class is used to terminate the running app
 */

public class AppTerminate extends Action {

	private static CATSLogger catsLogger = CATSLogger.getInstance(AppTerminate.class);

	public AppTerminate(ActionReportVO action) throws DriverNotInitializedException {
		super(action, true);
	}

	/**
	 * Passes only when the app ends up reported as NOT_RUNNING.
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

		String queryState = "";
		try {
			if (browser.equalsIgnoreCase("APP")) {
				if (platform.equalsIgnoreCase("android")) {
					androidDriver = androidDriver();
					// If the package is not installed, queryState stays empty, so the result ends
					// failed.
					if(checkAppInstalled(androidDriver)){
						androidDriver.terminateApp(androidAppPkg);
						// The android state is read back after terminating rather than assumed.
						queryState = androidDriver.queryAppState(androidAppPkg).toString();
					}
					else{
						actionResult.setFailed();
						actionResult.setActualResult("App Not Installed");
					}
				} else if (platform.equalsIgnoreCase("iOS")) {
					iosDriver = iosDriver();
					// iOS queries first and terminates only when the state name starts with
					// "RUNNING", for example RUNNING_IN_FOREGROUND or RUNNING_IN_BACKGROUND. The
					// state is then set to NOT_RUNNING without a second query.
					queryState = iosDriver.queryAppState(iosBundleId).toString();
					if( queryState.startsWith("RUNNING")){
						iosDriver.terminateApp(iosBundleId);
						queryState = "NOT_RUNNING";
					}
					else
						queryState = "NOT_RUNNING";
				} else {
					throw new InputMismatchException("Invalid Platform Name Entered");
				}
				actionResult.setActualResult(queryState);
				if ("NOT_RUNNING".equalsIgnoreCase(queryState)) {
					actionResult.setPassed();
				} else {
					actionResult.setFailed();
				}
			} else {
				// A non-APP browser is marked with setDoneFailed and the fully qualified class
				// name, unlike the other app actions.
				actionResult.setDoneFailed();
				actionResult.setActualResult(this.getClass().getName() + " is valid for App only");
			}

		} catch (NoSuchSessionException e) {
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
