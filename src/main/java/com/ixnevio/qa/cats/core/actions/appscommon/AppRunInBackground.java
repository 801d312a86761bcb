/*
 * Sends the app under test to the background for a number of seconds taken from the action's
 * Expected Result field, on Android or iOS sessions only. execute parses that value and requires
 * the configured browser to be APP. It then checks through checkAppInstalled that the app is
 * present before calling runAppInBackground on the platform driver. Each outcome, including parse
 * and driver exceptions, ends as a pass or fail in the returned ActionResultVO rather than a
 * thrown exception.
 */
package com.ixnevio.qa.cats.core.actions.appscommon;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

import java.time.Duration;

import org.openqa.selenium.NoSuchSessionException;
import org.openqa.selenium.WebDriverException;

public class AppRunInBackground extends Action {

	private static CATSLogger catsLogger = CATSLogger.getInstance(AppRunInBackground.class);

	public AppRunInBackground(ActionReportVO action) throws DriverNotInitializedException {
		super(action, true);

	}

	@Override
	public ActionResultVO execute() throws Exception {
		ActionResultVO actionResult = new ActionResultVO();
		ActionInputVO actionInput = action.getActionInput();
		String expData = actionInput.getExpectedResult(); // Time need to launch/run from background

		actionResult.setIgnoreSnapShot(Boolean.TRUE);
		actionResult.setActualResult("");
		String browser = getConfigInfo().getBrowser();
		String platform = getConfigInfo().getPlatform();
		
		try {
			// Long.parseLong accepts only an optional sign and digits, so "5" gives 5 seconds.
			// Text such as "5s", an empty value or null throws NumberFormatException, which the
			// handler below reports as an invalid Expected Result.
			Long duration = Long.parseLong(expData);

	//       verify whether input value is long type
			if(duration instanceof Long) {	
				
				//      verify whether the browser is application
				if (browser.equalsIgnoreCase("APP")) {
									
					// Unlike AppReset, a platform other than android or iOS is not sent to a
					// generic driver; it fails with an invalid-platform message.
					if (platform.equalsIgnoreCase("android")) {
						androidDriver = getandroidDriver();
						// When checkAppInstalled is false, the action fails without calling
						// runAppInBackground.
						if(checkAppInstalled(androidDriver)) {
							androidDriver.runAppInBackground(Duration.ofSeconds(duration));
							actionResult.setDonePassed();
							actionResult.setActualResult("App ran in backgrround for "+ duration + " seconds");
							} else {
							actionResult.setDoneFailed();
							actionResult.setActualResult("App Not Installed");
						}
					} 
					
					else if (platform.equalsIgnoreCase("iOS")) {
						iosDriver = getiosDriver();
						if(checkAppInstalled(iosDriver)) {
							iosDriver.runAppInBackground(Duration.ofSeconds(duration));
							actionResult.setDonePassed();
							actionResult.setActualResult("App ran in backgrround for "+ duration + " seconds");
							} else {
							actionResult.setDoneFailed();
							actionResult.setActualResult("App Not Installed");
						}
					} 

					else {
						actionResult.setDoneFailed();
						actionResult.setActualResult("Invalid Platform Name Entered");
					}
					
				} else {
					actionResult.setDoneFailed();
					actionResult.setActualResult(this.getClass().getName() + " is valid for App only");
				}
			}
		} catch (NoSuchSessionException e) {
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setActualResult("Session closed");
			catsLogger.error(e.getMessage() + "\nException occured", e);

		} catch (NumberFormatException e) {
		// Parsing runs before any driver call, so no app state has changed when this handler is
		// reached.
		actionResult.setFailed();
		actionResult.setFailureCode(e.getClass().getSimpleName());
		actionResult.setActualResult("Invalid 'Expected Result' value");
		catsLogger.error(e.getMessage() + "\nException occured", e);

		} catch (WebDriverException e) {
			// NoSuchSessionException is caught earlier, so only other WebDriver failures land
			// here. The driver message is appended to the fixed prefix with no separator.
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
