/*
 * Performs a two-finger gesture on a located element in an Android or iOS app and reports the
 * outcome as an ActionResultVO. execute reads the platform from the configuration, picks the
 * matching driver kept in the inherited driver fields, confirms the element exists, then builds
 * two TouchAction chains and runs them together as one MultiTouchAction. Both platform branches
 * use the same points and steps; only the driver and element types differ. Exceptions raised
 * inside the try, including a missing element or an unknown platform, become a failed result
 * instead of propagating.
 */
package com.ixnevio.qa.cats.core.actions.delete;

import com.ixnevio.qa.cats.core.actions.base.ServicesAction;
import com.ixnevio.qa.cats.core.actions.util.ElementCoordinates;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.utils.CATSEnums;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;
import com.ixnevio.qa.cats.core.vo.LocatorVO;

import io.appium.java_client.MultiTouchAction;
import io.appium.java_client.TouchAction;
import io.appium.java_client.android.AndroidElement;
import io.appium.java_client.ios.IOSElement;

import java.util.InputMismatchException;

import org.openqa.selenium.NoSuchElementException;
import org.openqa.selenium.NoSuchSessionException;
import org.openqa.selenium.remote.UnreachableBrowserException;

public class AppZoomInOnEelementV extends ServicesAction {
	
	private static CATSLogger catsLogger = CATSLogger.getInstance(AppZoomInOnEelementV.class);

	public AppZoomInOnEelementV(ActionReportVO action) throws DriverNotInitializedException {
		super(action, true);
	}

	@Override
	public ActionResultVO execute() throws Exception {
		ActionResultVO actionResult = new ActionResultVO();
		actionResult.setActualResult("");
		ActionInputVO actionInput = action.getActionInput();
		String platform = getConfigInfo().getPlatform();
		LocatorVO objLocator = actionInput.getEleLocator();
		try {
			// A null platform makes equalsIgnoreCase throw NullPointerException, which the last
			// catch records as failed with that class name as the failure code.
			if(platform.equalsIgnoreCase("android")) {
				androidDriver = getandroidDriver();
				
				// The existence check runs before findElement, so a missing element takes the else
				// branch; its NoSuchElementException then reaches the generic catch, giving
				// failure code NoSuchElementException and actual result Element not found.
				if (isElementExist(objLocator)) {
					androidElement = (AndroidElement) androidDriver.findElement(getElement(objLocator));
					actionResult.setSnapShotReference(androidDriver, androidElement);
					ElementCoordinates ePt = new ElementCoordinates(androidElement);
				
					TouchAction<?> touchAction1 = new TouchAction(androidDriver);
					TouchAction<?> touchAction2 = new TouchAction(androidDriver);

					MultiTouchAction multiTouchAction = new MultiTouchAction(androidDriver);
					
					// Each finger presses at the point elePercentage gives and moves to the point
					// screenPercentage gives for the same percentages; finger one uses (50, 20)
					// and waits wait1Sec before releasing, finger two uses (50, 80) and releases
					// at once.
					touchAction1.press(ePt.elePercentage(50, 20)).moveTo(ePt.screenPercentage(50, 20)).waitAction(ePt.wait1Sec()).release();
					touchAction2.press(ePt.elePercentage(50, 80)).moveTo(ePt.screenPercentage(50, 80)).release();
					
					// perform sends both chains in one call, so the two fingers act at the same
					// time rather than one after the other.
					multiTouchAction.add(touchAction1).add(touchAction2).perform();
				} else {
					throw new NoSuchElementException("Element not found");
				}
			} else if(platform.equalsIgnoreCase("iOS")) {
				iosDriver = getiosDriver();
				
				if (isElementExist(objLocator)) {
					iosElement = (IOSElement) iosDriver.findElement(getElement(objLocator));
					actionResult.setSnapShotReference(iosDriver, iosElement);
					ElementCoordinates ePt = new ElementCoordinates(iosElement);
					
					TouchAction<?> touchAction1 = new TouchAction(iosDriver);
					TouchAction<?> touchAction2 = new TouchAction(iosDriver);

					MultiTouchAction multiTouchAction = new MultiTouchAction(iosDriver);
					
					touchAction1.press(ePt.elePercentage(50, 20)).moveTo(ePt.screenPercentage(50, 20)).waitAction(ePt.wait1Sec()).release();
					touchAction2.press(ePt.elePercentage(50, 80)).moveTo(ePt.screenPercentage(50, 80)).release();
					
					multiTouchAction.add(touchAction1).add(touchAction2).perform();
				} else {
					throw new NoSuchElementException("Element not found");
				}
			} else {
				// Any platform other than android or iOS, matched ignoring case, ends here and is
				// reported as failed with this message.
				throw new InputMismatchException("Invalid Platform Name Entered");
			}
			actionResult.setActualResult("Pressed on the element");
			 actionResult.setPassed();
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
