/*
 * Long-presses a screen position, not an element, on an Android or iOS Appium session and reports
 * the outcome as an ActionResultVO. AppUtils.getPoint turns the driver and the step's test data
 * into the press point, and no locator is used. Any platform other than android or iOS fails the
 * step through the generic catch.
 */
package com.ixnevio.qa.cats.core.actions.appscommon;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.actions.util.AppUtils;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.utils.CATSEnums;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

import io.appium.java_client.TouchAction;

import java.util.InputMismatchException;

import org.openqa.selenium.NoSuchSessionException;
import org.openqa.selenium.remote.UnreachableBrowserException;

public class AppLongPressOnScreen extends Action {
	private static CATSLogger catsLogger = CATSLogger.getInstance(AppLongPressOnScreen.class);

	public AppLongPressOnScreen(ActionReportVO action) throws DriverNotInitializedException {
		super(action, true);
	}

	@SuppressWarnings({ "unused", "rawtypes", "unchecked" })
	public ActionResultVO execute() throws Exception {
		ActionResultVO actionResult = new ActionResultVO();
		actionResult.setActualResult("");
		ActionInputVO actionInput = this.action.getActionInput();

		// Get the configuration and test objects from the framework for
		// execution
		String platform = getConfigInfo().getPlatform();
		actionInput.getEleLocator();
		try {
			String testData = actionInput.getTestData();

			if (platform.equalsIgnoreCase("android")) {

				androidDriver = getandroidDriver();

				// No element is located here, so the snapshot reference receives whatever value
				// the inherited androidElement field holds at this point.
				actionResult.setSnapShotReference(androidDriver, androidElement);

				TouchAction touch = new TouchAction(androidDriver);

				// perform() sends the built gesture. The press point depends only on the driver
				// and the test data passed to getPoint.
				touch.longPress(AppUtils.getPoint(androidDriver, testData)).perform();
			} else if (platform.equalsIgnoreCase("iOS")) {

				iosDriver = getiosDriver();

				actionResult.setSnapShotReference(iosDriver, iosElement);

				TouchAction touch = new TouchAction(iosDriver);

				touch.longPress(AppUtils.getPoint(iosDriver, testData)).perform();
			} else {
				// The generic catch takes this, recording InputMismatchException as failure code
				// and this text as the actual result.
				throw new InputMismatchException("Invalid Platform Name Entered");
			}
			// Reached only when perform() returned without throwing on one of the two mobile
			// branches.
			actionResult.setActualResult("Long Press performed on the screen");
			actionResult.setPassed();
		} catch (NoSuchSessionException e) {
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setActualResult("Session closed");
			catsLogger.error(e.getMessage() + "\nException occured", e);
		} catch (UnreachableBrowserException e) {
			actionResult.setActualResult(CATSEnums.BROWSER_FAILURE.getMessage());
			catsLogger.debug(CATSEnums.BROWSER_FAILURE.getMessage());
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
		} catch (Exception e) {
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setActualResult(e.getMessage());
			catsLogger.debug("Exception occurred: ", e);
		}
		return actionResult;
	}

}
