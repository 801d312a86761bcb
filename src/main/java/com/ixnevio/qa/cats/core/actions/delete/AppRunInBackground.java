/*
 * Sends the app under test to the background for a number of seconds read from the step's
 * expected-result field. The value is parsed as a long first, so non-numeric input fails with its
 * own message before any driver call. For APP on Android or iOS, it checks that the app is
 * installed and calls runAppInBackground for that many seconds. Snapshots are switched off for
 * this step. Outcomes of the branch checks are marked done-passed or done-failed, while caught
 * exceptions are marked failed with a failure code.
 */
package com.ixnevio.qa.cats.core.actions.delete;

import com.ixnevio.qa.cats.core.actions.base.ServicesAction;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

import java.time.Duration;

import org.openqa.selenium.NoSuchSessionException;
import org.openqa.selenium.WebDriverException;

public class AppRunInBackground extends ServicesAction {

	private static CATSLogger catsLogger = CATSLogger.getInstance(AppRunInBackground.class);

	/**
	 * Passes true as enableDriver to the base constructor, which can throw
	 * DriverNotInitializedException.
	 */
	public AppRunInBackground(ActionReportVO action) throws DriverNotInitializedException {
		super(action, true);
	}

	@Override
	public ActionResultVO execute() throws Exception {
		ActionResultVO actionResult = new ActionResultVO();
		ActionInputVO actionInput = action.getActionInput();
		String expData = actionInput.getExpectedResult();
		 // No snapshot is attached to this step's result.
		 actionResult.setIgnoreSnapShot(Boolean.TRUE);
		 Long duration;
		actionResult.setActualResult("");
		String browser = getConfigInfo().getBrowser();
		String platform = getConfigInfo().getPlatform();

		try {
			// Example: "5" gives 5 and a five-second background run; "5s", a blank value or null
			// throws NumberFormatException, which is caught below.
			duration=Long.parseLong(expData);
			if (duration instanceof Long) {

				if (browser.equalsIgnoreCase("APP")) {
					if (platform.equalsIgnoreCase("android")) {
						androidDriver = getandroidDriver();
						if (checkAppInstalled(androidDriver)) {
							// Duration.ofSeconds makes the parsed count a number of seconds, not
							// milliseconds.
							androidDriver.runAppInBackground(Duration.ofSeconds(duration));
							actionResult.setDonePassed();
							actionResult.setActualResult("App ran in backgrround for "+ duration + " seconds");
						} else {
							actionResult.setDoneFailed();
							actionResult.setActualResult("App Not Installed");
						}
					} else if (platform.equalsIgnoreCase("iOS")) {
						// Mirrors the Android branch, using the iOS driver.
						iosDriver = getiosDriver();
						if (checkAppInstalled(iosDriver)) {
							iosDriver.runAppInBackground(Duration.ofSeconds(duration));
							actionResult.setDonePassed();
							actionResult.setActualResult("App ran in backgrround for "+ duration + " seconds");
						} else {
							actionResult.setDoneFailed();
							actionResult.setActualResult("App Not Installed");
						}
					} else {
						actionResult.setDoneFailed();
						actionResult.setActualResult("Invalid Platform Name Entered");
					}
				}

				else {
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
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setActualResult("Invalid 'Expected Result' value");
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
