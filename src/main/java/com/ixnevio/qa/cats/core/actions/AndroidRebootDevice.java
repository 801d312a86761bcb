/*
 * Reboots the attached Android device with adb, waits the number of minutes given in the test
 * data, then relaunches the app under test through the driver.
 */
package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

import io.appium.java_client.android.AndroidDriver;

import org.openqa.selenium.WebDriverException;

public class AndroidRebootDevice extends Action {

	private static CATSLogger catsLogger = CATSLogger.getInstance(AndroidRebootDevice.class);

	public AndroidRebootDevice(ActionReportVO action) throws DriverNotInitializedException {
		super(action, true);
	}

	@Override
	public ActionResultVO execute() throws Exception {
		ActionResultVO actionResult = new ActionResultVO();
		actionResult.setActualResult("");
		ActionInputVO actionInput = action.getActionInput();
		try {
			catsLogger.error("Gets into the Mobile Install App action");

			{
				Runtime r = Runtime.getRuntime();

				String[] args = { "adb", "reboot" };
				// exec starts adb without waiting for it to finish, so the wait that follows is
				// what gives the device time to return; test data "2" waits 2 × 60000 = 120000 ms.
				r.exec(args);
				// test data holds the number of minutes to wait for the device to come back
				Thread.sleep((Long.parseLong(actionInput.getTestData())) * 60000);
			}
			((AndroidDriver<?>) driver).launchApp();
			actionResult.setPassed();
		}

		catch (WebDriverException e) {
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setActualResult("WebDriverException" + e.getMessage());
			catsLogger.error(e);
		}

		catch (Exception e) {
			// Non-numeric test data fails here with NumberFormatException, but only after the
			// reboot command has already been issued.
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setActualResult(e.getMessage());
			catsLogger.error(e);
		}

		return actionResult;
	}
}
