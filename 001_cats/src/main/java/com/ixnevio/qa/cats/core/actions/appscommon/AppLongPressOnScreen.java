package com.ixnevio.qa.cats.core.actions.appscommon;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.actions.util.AppUtils;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.utils.CATSEnums;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

import io.appium.java_client.PerformsTouchActions;
import io.appium.java_client.TouchAction;

import java.util.InputMismatchException;

import org.openqa.selenium.NoSuchSessionException;
import org.openqa.selenium.remote.UnreachableBrowserException;

/**
 * The implementation of Long press on Screen.
 */

public class AppLongPressOnScreen extends Action {
	private static CATSLogger catsLogger = CATSLogger.getInstance(AppLongPressOnScreen.class);

	/**
	 * The constructor
	 * 
	 * @param action
	 *            incoming VO
	 * @throws DriverNotInitializedException
	 */
	public AppLongPressOnScreen(ActionReportVO action) throws DriverNotInitializedException {
		super(action, true);
	}

	/**
	 * This method is responsible for long pressing on the screen.
	 * 
	 * @return ActionResultVO
	 */
	@Override
	public ActionResultVO execute() throws Exception {
		ActionResultVO actionResult = new ActionResultVO();

		// Initializing actual result as empty
		actionResult.setActualResult("");

		// collecting data from action input
		ActionInputVO actionInput = action.getActionInput();
		// A null platform throws inside the try and is reported as a failed result.
		String platform = getConfigInfo().getPlatform();
		actionInput.getEleLocator();
		try {

			// Collecting Test Data in the TestSteps and Initializing the long press on screen
			String testData = actionInput.getTestData();
			if (platform.equalsIgnoreCase("android")) {
				// Initializing android Driver and long press on screen
				androidDriver = androidDriver();
				// androidElement is never assigned in this class. The snapshot uses whatever the
				// inherited field already holds.
				actionResult.setSnapShotReference(androidDriver, androidElement);
				final TouchAction<?> touchAction = new TouchAction((PerformsTouchActions) androidDriver);
				// The press point is derived by AppUtils from the driver and the test data, not
				// from any element.
				touchAction.longPress(AppUtils.getPoint(androidDriver, testData)).perform().release().perform();
			} else if (platform.equalsIgnoreCase("iOS")) {
				// Initializing iOS Driver and long press on screen
				iosDriver = iosDriver();
				// As on Android, the iOS element comes from the inherited field as it stands.
				actionResult.setSnapShotReference(iosDriver, iosElement);
				final TouchAction<?> touchAction = new TouchAction((PerformsTouchActions) iosDriver);
				touchAction.longPress(AppUtils.getPoint(iosDriver, testData)).perform().release().perform();
			} else {
				// Unlike AppLongPressOnElement, an unknown platform fails the step instead of
				// falling back to the shared driver.
				throw new InputMismatchException("Invalid Platform Name Entered");
			}

			actionResult.setActualResult("Long Press performed on the screen");
			actionResult.setPassed();
		} catch (NoSuchSessionException e) {
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setActualResult("Session closed");
			catsLogger.error(e.getMessage() + "\nException occured", e);
		} catch (UnreachableBrowserException e) {
			// Only the browser-failure message is logged, without the stack trace.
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
