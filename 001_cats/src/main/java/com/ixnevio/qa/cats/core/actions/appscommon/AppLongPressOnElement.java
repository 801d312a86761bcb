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

import org.openqa.selenium.NoSuchSessionException;
import org.openqa.selenium.interactions.touch.TouchActions;
import org.openqa.selenium.remote.UnreachableBrowserException;

/**
 * The implementation of Long press on element
 */
public class AppLongPressOnElement extends Action {
	private static CATSLogger catsLogger = CATSLogger.getInstance(AppLongPressOnElement.class);

	/**
	 * The constructor
	 * 
	 * @param action
	 *            incoming VO
	 * @throws DriverNotInitializedException
	 */
	public AppLongPressOnElement(ActionReportVO action) throws DriverNotInitializedException {
		super(action, true);
	}

	/**
	 * This method is responsible for long pressing on the element.
	 * 
	 * @return ActionResultVO
	 */

	@Override
	public ActionResultVO execute() throws Exception {
		// No ignore-snapshot flag is set. The snapshot is pointed at the pressed element instead.
		ActionResultVO actionResult = new ActionResultVO();

		// Initializing actual result as empty
		actionResult.setActualResult("");

		// collecting data from action input
		ActionInputVO actionInput = action.getActionInput();
		String platform = getConfigInfo().getPlatform();
		LocatorVO objLocator = actionInput.getEleLocator();
		try {
			// Collecting Test Data in the TestSteps and Initializing the long press on element
			String testData = actionInput.getTestData();

			// For a platform other than Android or iOS, the shared driver and Selenium
			// TouchActions are used rather than throwing.
			if (platform.equalsIgnoreCase("android")) {
				// Initializing Android Driver and press on element
				androidDriver = androidDriver();
				// When the element is absent, nothing is pressed, yet execution still reaches the
				// passed status below.
				if (isElementExist(objLocator)) {
					androidElement = (AndroidElement) androidDriver.findElement(getElement(objLocator));
					// The snapshot reference is set before the gesture, so the captured element is
					// the one found, not a post-press lookup.
					actionResult.setSnapShotReference(androidDriver, androidElement);
					final TouchAction<?> touchAction = new TouchAction((PerformsTouchActions) androidDriver);
					// The test data is handed to AppUtils to build the press position for the
					// element. The release is sent as a separate perform after the long press.
					touchAction.longPress((PointOption) AppUtils.getElementOption(androidElement, testData)).perform()
							.release().perform();
				}
			} else if (platform.equalsIgnoreCase("iOS")) {

				// Initializing iOS Driver and press on element
				iosDriver = iosDriver();
				if (isElementExist(objLocator)) {
					iosElement = (IOSElement) iosDriver.findElement(getElement(objLocator));
					actionResult.setSnapShotReference(iosDriver, iosElement);
					final TouchAction<?> touchAction = new TouchAction((PerformsTouchActions) iosDriver);
					touchAction.longPress((PointOption) AppUtils.getElementOption(iosElement, testData)).perform()
							.release().perform();
				}
			} else {
				// This path does not use the test data; the long press targets the element itself.
				if (isElementExist(objLocator)) {
					element = driver.findElement(getElement(objLocator));
					final TouchActions touchActions = new TouchActions(driver);
					touchActions.longPress(element).perform();
				}
			}
			actionResult.setActualResult("Long press performed on the element");
			actionResult.setPassed();
		} catch (NoSuchSessionException e) {
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setActualResult("Session closed");
			catsLogger.error(e.getMessage() + "\nException occured", e);
		} catch (UnreachableBrowserException e) {
			// An unreachable browser is logged at debug level only, unlike a closed session, which
			// is logged as an error.
			actionResult.setActualResult(CATSEnums.BROWSER_FAILURE.getMessage());
			catsLogger.debug(CATSEnums.BROWSER_FAILURE.getMessage());
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
		} catch (Exception e) {
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setActualResult(e.getMessage());
			// Other failures are also logged at debug level. Their message becomes the actual
			// result and may be null.
			catsLogger.debug("Exception occurred: ", e);
		}
		return actionResult;
	}

}
