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
 * The implementation of Press on Screen 
 */
public class AppPressOnScreen extends Action {
	private static CATSLogger catsLogger = CATSLogger.getInstance(AppPressOnScreen.class);

	/**
	 * The constructor
	 * 
	 * @param action
	 *            incoming VO
	 * @throws DriverNotInitializedException
	 */

	public AppPressOnScreen(ActionReportVO action) throws DriverNotInitializedException {
		super(action, true);
	}

	/**
	 * This method is responsible for press on the screen.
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
		String platform = getConfigInfo().getPlatform();
		actionInput.getEleLocator();

		try {
			// Collecting Test Data in the TestSteps and Initializing the press on screen
			String testData = actionInput.getTestData();

			if (platform.equalsIgnoreCase("android")) {
				// Initializing android Driver and press on screen
				androidDriver = androidDriver();
				// androidElement is never assigned in this class. The snapshot uses the value
				// already held by the inherited field.
				actionResult.setSnapShotReference(androidDriver, androidElement);
				final TouchAction<?> touchAction = new TouchAction((PerformsTouchActions) androidDriver);
				// The press point is derived by AppUtils from the driver and the test data. The
				// release is sent as a separate perform.
				touchAction.press(AppUtils.getPoint(androidDriver, testData)).perform().release().perform();
			} else if (platform.equalsIgnoreCase("iOS")) {
				// Initializing iOS Driver and press on screen
				iosDriver = iosDriver();
				// As on Android, the iOS element comes from the inherited field as it stands.
				actionResult.setSnapShotReference(iosDriver, iosElement);
				final TouchAction<?> touchAction = new TouchAction((PerformsTouchActions) iosDriver);
				touchAction.press(AppUtils.getPoint(iosDriver, testData)).perform().release().perform();
			} else {
				// This is reported through the generic catch with the failure code
				// InputMismatchException.
				throw new InputMismatchException("Invalid Platform Name Entered");
			}

			actionResult.setActualResult("Pressed on the screen");
			actionResult.setPassed();
		} catch (NoSuchSessionException e) {
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setActualResult("Session closed");
			catsLogger.error(e.getMessage() + "\nException occured", e);
		} catch (UnreachableBrowserException e) {
			// Only the browser-failure message is logged, at debug level.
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
