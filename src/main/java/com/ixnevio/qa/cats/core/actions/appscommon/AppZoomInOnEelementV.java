/*
 * Performs a two-finger gesture on an app element found through the Android or iOS driver chosen
 * by the configured platform. Both fingers start at points that ElementCoordinates builds with
 * elePercentage, using (50, 20) and (50, 80), and each moves to the point screenPercentage gives
 * for the same pair. The two TouchActions are combined in one MultiTouchAction so that they run
 * together. A missing element or an unknown platform is thrown inside the try, so that every path
 * ends in a filled-in result.
 */
package com.ixnevio.qa.cats.core.actions.appscommon;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.actions.util.ElementCoordinates;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.utils.CATSEnums;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;
import com.ixnevio.qa.cats.core.vo.LocatorVO;

import io.appium.java_client.MultiTouchAction;
import io.appium.java_client.PerformsTouchActions;
import io.appium.java_client.TouchAction;
import io.appium.java_client.android.AndroidElement;
import io.appium.java_client.ios.IOSElement;

import java.util.InputMismatchException;

import org.openqa.selenium.NoSuchElementException;
import org.openqa.selenium.NoSuchSessionException;
import org.openqa.selenium.remote.UnreachableBrowserException;

/**
 * ZoomInOnEelementV Class Simultaneously presses on specified coordinates on upper and lower side of a perpective element 
 */

public class AppZoomInOnEelementV extends Action {

	private static CATSLogger catsLogger = CATSLogger.getInstance(AppZoomInOnEelementV.class);
	
	public AppZoomInOnEelementV(ActionReportVO action) throws DriverNotInitializedException {
		super(action, true);
	}

	@Override
	public ActionResultVO execute() throws Exception {

		ActionResultVO actionResult = new ActionResultVO();
		actionResult.setActualResult("");
		ActionInputVO actionInput = action.getActionInput();

		String platformName = this.getConfigInfo().getPlatform();
		LocatorVO objLocator = actionInput.getEleLocator();
		try {
			if (platformName.equalsIgnoreCase("android")) {
				androidDriver = this.getandroidDriver();
				if (isElementExist(objLocator)) {
					androidElement = (AndroidElement) androidDriver
							.findElement(this.getElement(objLocator));
					actionResult.setSnapShotReference(androidDriver, androidElement);
					// Built from the found element, so the start points follow the element's
					// position and size; the end points come from screenPercentage with the same
					// pairs.
					ElementCoordinates ePt = new ElementCoordinates(androidElement);

					// Two separate TouchActions are needed because MultiTouchAction plays each
					// added action as its own finger at the same time.
					TouchAction<?> touchAction1 = new TouchAction((PerformsTouchActions) androidDriver);
					TouchAction<?> touchAction2 = new TouchAction((PerformsTouchActions) androidDriver);
					MultiTouchAction multiTouchAction = new MultiTouchAction((PerformsTouchActions) androidDriver);

					// Only this finger has waitAction(ePt.wait1Sec()) between moveTo and release,
					// so it stays down after moving while the second finger lifts.
					touchAction1.press(ePt.elePercentage(50, 20)).moveTo(ePt.screenPercentage(50, 20)).waitAction(ePt.wait1Sec())
							.release();
					touchAction2.press(ePt.elePercentage(50, 80)).moveTo(ePt.screenPercentage(50, 80)).release();
					// Nothing is sent to the device until perform is called; both chains are sent
					// together here.
					multiTouchAction.add(touchAction1).add(touchAction2).perform();
				} else {
					// Throwing inside the try turns a missing element into a failed result whose
					// failure code is NoSuchElementException.
					throw new NoSuchElementException("Element not found");
				}
			} else if (platformName.equalsIgnoreCase("iOS")) {
				iosDriver = this.getiosDriver();
				if (isElementExist(objLocator)) {
					iosElement = (IOSElement) iosDriver.findElement(this.getElement(objLocator));
					actionResult.setSnapShotReference(iosDriver, iosElement);

					ElementCoordinates ePt = new ElementCoordinates(iosElement);

					TouchAction<?> touchAction1 = new TouchAction((PerformsTouchActions) iosDriver);
					TouchAction<?> touchAction2 = new TouchAction((PerformsTouchActions) iosDriver);
					MultiTouchAction multiTouchAction = new MultiTouchAction((PerformsTouchActions) iosDriver);

					touchAction1.press(ePt.elePercentage(50, 20)).moveTo(ePt.screenPercentage(50, 20)).waitAction(ePt.wait1Sec())
							.release();
					touchAction2.press(ePt.elePercentage(50, 80)).moveTo(ePt.screenPercentage(50, 80)).release();
					multiTouchAction.add(touchAction1).add(touchAction2).perform();

				} else {
					throw new NoSuchElementException("Element not found");
				}
			} else {
				// Any platform other than android or iOS fails with failure code
				// InputMismatchException.
				throw new InputMismatchException("Invalid Platform Name Entered");
			}

			// Reached only after the gesture was performed on the element.
			actionResult.setActualResult("Pressed on the element");
			actionResult.setPassed();
		} catch (NoSuchSessionException e) {
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setActualResult("Session closed");
			catsLogger.error(e.getMessage() + "\nException occured", e);
		} catch (UnreachableBrowserException unreachableBrowserException) {
			// An unreachable driver server is reported with the BROWSER_FAILURE message instead of
			// the exception text.
			actionResult.setActualResult(CATSEnums.BROWSER_FAILURE.getMessage());
			catsLogger.debug(CATSEnums.BROWSER_FAILURE.getMessage());
			actionResult.setFailed();

			actionResult.setFailureCode(unreachableBrowserException.getClass().getSimpleName());
		} catch (Exception e) {
			// The generic catch reports the exception message as the actual result and logs only
			// at debug level.
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setActualResult(e.getMessage());
			catsLogger.debug("Exception occurred: ", e);
		}

		return actionResult;
	}

}
