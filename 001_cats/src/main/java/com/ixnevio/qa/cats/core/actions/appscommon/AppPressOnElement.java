package com.ixnevio.qa.cats.core.actions.appscommon;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.actions.util.AppUtils;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.utils.CATSEnums;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;
import com.ixnevio.qa.cats.core.vo.LocatorVO;

import io.appium.java_client.PerformsTouchActions;
import io.appium.java_client.TouchAction;
import io.appium.java_client.android.AndroidElement;
import io.appium.java_client.ios.IOSElement;
import io.appium.java_client.touch.offset.PointOption;

import java.util.InputMismatchException;

import org.openqa.selenium.NoSuchSessionException;
import org.openqa.selenium.remote.UnreachableBrowserException;

/**
 * The implementation of Press on element
 */

public class AppPressOnElement extends Action {
	private static CATSLogger catsLogger = CATSLogger.getInstance(AppPressOnElement.class);

	/**
	 * The constructor
	 * 
	 * @param action
	 *            incoming VO
	 * @throws DriverNotInitializedException
	 */

	public AppPressOnElement(ActionReportVO action) throws DriverNotInitializedException {
		super(action, true);
	}

	/**
	 * This method is responsible for press on the element.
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
		LocatorVO objLocator = actionInput.getEleLocator();
		try {

			// Collecting Test Data in the TestSteps and Initializing the press on element
			String testData = actionInput.getTestData();
			if (platform.equalsIgnoreCase("android")) {
				// Initializing Android Driver
				androidDriver = androidDriver();
				// When the element is absent, nothing is pressed, yet the step still reaches the
				// passed status below.
				if (isElementExist(objLocator)) {
					// press on element
					androidElement = (AndroidElement) androidDriver.findElement(getElement(objLocator));
					// The snapshot reference is set before the gesture, on the element just found.
					actionResult.setSnapShotReference(androidDriver, androidElement);
					final TouchAction<?> touchAction = new TouchAction((PerformsTouchActions) androidDriver);
					// The test data is handed to AppUtils to build the press position for the
					// element. The release is sent as a separate perform after the press.
					touchAction.press((PointOption) AppUtils.getElementOption(androidElement, testData)).perform()
							.release().perform();
				}
			} else if (platform.equalsIgnoreCase("iOS")) {
				// Initializing iOS Driver
				iosDriver = iosDriver();
				if (isElementExist(objLocator)) {
					// press on element
					iosElement = (IOSElement) iosDriver.findElement(getElement(objLocator));
					actionResult.setSnapShotReference(iosDriver, iosElement);
					final TouchAction<?> touchAction = new TouchAction((PerformsTouchActions) iosDriver);
					touchAction.press((PointOption) AppUtils.getElementOption(iosElement, testData)).perform().release()
							.perform();
				}
			} else {
				// Unknown platforms fail here. Unlike AppLongPressOnElement, there is no
				// shared-driver fallback.
				throw new InputMismatchException("Invalid Platform Name Entered");
			}

			actionResult.setActualResult("Pressed on the element");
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
			// The raw exception message becomes the actual result and may be null.
			catsLogger.debug("Exception occurred: ", e);
		}
		return actionResult;
	}

}
