/*
 * Brings a mobile app to the foreground and reports whether it ended up running there. The app is
 * named by the action's test data, and only sessions whose configured browser is APP are handled.
 * The platform setting picks the Android or iOS driver. Both paths query the app's state, activate
 * the app unless it is NOT_INSTALLED, then query again. The final state string decides pass or
 * fail, and exceptions become a failed result with the exception's simple class name as the
 * failure code.
 */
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

public class AppActivate extends Action {

	private static CATSLogger catsLogger = CATSLogger.getInstance(AppActivate.class);

	public AppActivate(ActionReportVO action)
			throws DriverNotInitializedException {

		super(action, true);
	}

	@Override
	public ActionResultVO execute() throws Exception {

		ActionResultVO actionResult = new ActionResultVO();
		ActionInputVO actionInput = action.getActionInput();
		actionResult.setIgnoreSnapShot(true);

		actionResult.setActualResult("");

		String browser = getConfigInfo().getBrowser();
		String platform = getConfigInfo().getPlatform();
		// The same test data value serves as the Android package name and the iOS bundle id.
		String pkgName = actionInput.getTestData();
		String bundleId = pkgName;
		String queryState = "";
		try {			
			if (browser.equalsIgnoreCase("APP")) {
				if (platform.equalsIgnoreCase("android")) {
					
					androidDriver = getandroidDriver();	
					queryState = androidDriver.queryAppState(pkgName).toString();
					// An app reported NOT_INSTALLED is not activated; the result text set in the
					// else branch is overwritten below, and the verdict then keeps it failed.
					if(!queryState.equalsIgnoreCase("NOT_INSTALLED")){
					androidDriver.activateApp(pkgName);
					queryState = androidDriver.queryAppState(pkgName).toString();
					}
					else{
						actionResult.setFailed();
						actionResult.setActualResult("App Not Installed");
					}
				} else if (platform.equalsIgnoreCase("iOS")) {

					iosDriver = getiosDriver();

					queryState = iosDriver.queryAppState(bundleId).toString();
					// iOS activates any app not reported NOT_INSTALLED, then queries the state
					// again so the verdict below sees the state after activation.
					if(!queryState.equalsIgnoreCase("NOT_INSTALLED")){
						iosDriver.activateApp(bundleId);
						queryState = iosDriver.queryAppState(bundleId).toString();
					}
					else{
						actionResult.setFailed();
						actionResult.setActualResult("App Not Installed");
					}
				} else {
					// Thrown inside the try, so the generic handler turns it into a failed result
					// carrying this message.
					throw new InputMismatchException("Invalid Platform Name Entered");
				}
				actionResult.setActualResult(queryState);
				// Only RUNNING_IN_FOREGROUND passes; any other state, for example
				// RUNNING_IN_BACKGROUND, fails.
				if ("RUNNING_IN_FOREGROUND".equalsIgnoreCase(queryState)) {
					actionResult.setPassed();
				} else if(queryState.isEmpty() || queryState == null || queryState.equalsIgnoreCase("")){
					actionResult.setActualResult("App Not Installed");
					actionResult.setFailed();
				}
				else {
					actionResult.setActualResult("App Not Installed");
					actionResult.setFailed();
				}
			} else {
				// Fail it
				actionResult.setFailed();
				actionResult
						.setActualResult(getClass().getSimpleName() + " is valid for App only");
			}
		} catch (NoSuchSessionException e) {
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
