/*
 * Double-taps a point on the device screen in an Appium app test and reports the outcome as an
 * ActionResultVO. execute() reads the platform from the configuration and gets that platform's
 * driver from the Action base. It turns the test data into a screen point with AppUtils.getPoint
 * and sends two taps to that point. Any exception raised inside the try block becomes a failed
 * result, with the exception's simple class name as the failure code.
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
import com.ixnevio.qa.cats.core.vo.LocatorVO;

import io.appium.java_client.PerformsTouchActions;
import io.appium.java_client.TouchAction;
import io.appium.java_client.ios.IOSElement;
import io.appium.java_client.touch.offset.PointOption;

import java.util.InputMismatchException;

import org.openqa.selenium.NoSuchSessionException;
import org.openqa.selenium.remote.UnreachableBrowserException;

public class AppDoubleTapOnScreen extends Action {

	/**
	 * One logger is shared by all instances of this action.
	 */
	private static CATSLogger catsLogger = CATSLogger.getInstance(AppDoubleTapOnScreen.class);

	public AppDoubleTapOnScreen(ActionReportVO action) throws DriverNotInitializedException {
		super(action, true);
	}

	@Override
	public ActionResultVO execute() throws Exception {
		ActionResultVO actionResult = new ActionResultVO();
		// Starts empty; each path below then writes its own text.
		actionResult.setActualResult("");

		ActionInputVO actionInput = this.action.getActionInput();

		String platform = this.getConfigInfo().getPlatform();
		LocatorVO objLocator = actionInput.getEleLocator();

		try {

			/*
			 * The test data describes the screen point to double tap on.
			 */

			String testData = actionInput.getTestData();

			// The platform match ignores case, so "Android" and "ANDROID" both take this branch. A
			// null platform throws a NullPointerException here, which the generic catch turns into
			// a failed result.
			if (platform.equalsIgnoreCase("android")) {
				androidDriver = getandroidDriver();
				// The snapshot uses the androidElement field as the base class holds it, because
				// this branch does not look up the locator.
				actionResult.setSnapShotReference(androidDriver, androidElement);
				TouchAction<?> touchAction = new TouchAction((PerformsTouchActions) androidDriver);
				PointOption<?> tapOption = AppUtils.getPoint(androidDriver, testData);
				// Two separate tap gestures at the same point, each performed on its own, make the
				// double tap; there is no wait between them.
				touchAction.tap(tapOption).perform().tap(tapOption).perform();
			} else if (platform.equalsIgnoreCase("iOS")) {
				iosDriver = getiosDriver();
				// Only the iOS branch looks up the locator element, and only for the snapshot. If
				// there is none, the tap still goes to the screen point.
				try {
					iosElement = (IOSElement) iosDriver.findElement(getElement(objLocator));
				} catch (Exception e) {
					iosElement = null;
				}
				actionResult.setSnapShotReference(iosDriver, iosElement);
				TouchAction<?> touchAction = new TouchAction((PerformsTouchActions) iosDriver);
				PointOption<?> tapOption = AppUtils.getPoint(iosDriver, testData);
				touchAction.tap(tapOption).perform().tap(tapOption).perform();
			} else {
				// The generic catch below handles this exception, so an unknown platform gives a
				// failed result with this message and the failure code "InputMismatchException".
				throw new InputMismatchException("Invalid Platform Name Entered");
			}
			actionResult.setPassed();
			actionResult.setActualResult("Tapped on the screen");
		}

		catch (NoSuchSessionException e) {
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
