/*
 * Performs a vertical scroll on the current mobile screen for one test step, and the configured
 * platform picks the mechanism. On Android, and on any platform other than iOS, it builds a press,
 * wait, move, wait, release touch chain. That chain takes its end points from ElementCoordinates,
 * which is fed the step's test data and four default numbers. On iOS it first locates the step's
 * element, which becomes the snapshot reference, and then runs the driver's mobile: scroll script
 * downward. Reaching the end of any branch marks the step passed, and session, browser and other
 * errors are turned into a failed result.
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

import io.appium.java_client.PerformsTouchActions;
import io.appium.java_client.TouchAction;
import io.appium.java_client.ios.IOSElement;

import java.util.HashMap;
import java.util.Map;

import org.openqa.selenium.JavascriptExecutor;
import org.openqa.selenium.NoSuchSessionException;
import org.openqa.selenium.remote.RemoteWebDriver;
import org.openqa.selenium.remote.UnreachableBrowserException;

public class AppScrollToElement extends Action {
	private static CATSLogger catsLogger = CATSLogger.getInstance(AppScrollToElement.class);


	public AppScrollToElement(ActionReportVO action) throws DriverNotInitializedException {
		super(action,true);
	}


	@Override
	public ActionResultVO execute() throws Exception{

		ActionResultVO actionResult = new ActionResultVO();
		ActionInputVO actionInput = action.getActionInput();
		LocatorVO objLocator = actionInput.getEleLocator();
		actionResult.setActualResult("");

		getConfigInfo().getBrowser();
		String platform = getConfigInfo().getPlatform();

		try {
			// One ElementCoordinates instance serves the Android and fallback branches, and each
			// gives it a driver before evalXY runs.
			ElementCoordinates ePt = new ElementCoordinates();

			if (platform.equalsIgnoreCase("android")) {
				androidDriver =  getandroidDriver();
				actionResult.setSnapShotReference(androidDriver, element);
				TouchAction<?> touchAction1 = new TouchAction<>((PerformsTouchActions)androidDriver);

				ePt.setDriver((RemoteWebDriver) androidDriver);
				// evalXY must run before x1, y1, x2 and y2 are read below, since the gesture takes
				// its end points from those fields.
				ePt.evalXY(actionInput.getTestData(),50,15,50,85);
				// Nothing reaches the device until perform() at the end of the chain; both pauses
				// come from ePt.wait500ms().
				touchAction1.press(ePt.screenPercentage(ePt.x1,ePt.y1))
				.waitAction(ePt.wait500ms()).moveTo(ePt.screenPercentage(ePt.x2,ePt.y2))
				.waitAction(ePt.wait500ms()).release().perform();
			}
			else if (platform.equalsIgnoreCase("iOS")) {
				iosDriver =  getiosDriver();

				//Using Native Scroll
				iosElement = (IOSElement) iosDriver.findElement(getElement(objLocator));
				actionResult.setSnapShotReference(iosDriver, iosElement);
				JavascriptExecutor js =  iosDriver;
				// The script arguments carry only a direction and a duration, both as strings; no
				// element is passed to the scroll.
				Map<String, String> swipeObject = new HashMap<String, String>();
				swipeObject.put("direction", "down");
				swipeObject.put("duration", "2000");
				js.executeScript("mobile: scroll", swipeObject);
		
			}
			else {
				// This branch hands the touch chain mobDriver but gives ElementCoordinates and the
				// snapshot the base driver field.
				mobDriver =  mobileDriver();
				actionResult.setSnapShotReference(driver, element);
				TouchAction<?> touchAction1 = new TouchAction<>((PerformsTouchActions)mobDriver);
				ePt.setDriver(driver);
				ePt.evalXY(actionInput.getTestData(),50,15,50,85);
				touchAction1.press(ePt.screenPercentage(ePt.x1,ePt.y1))
				.waitAction(ePt.wait500ms()).moveTo(ePt.screenPercentage(ePt.x2,ePt.y2))
				.waitAction(ePt.wait500ms()).release().perform();
			}
			// Passed is set only after a branch finishes without throwing; the gesture returns no
			// value to check.
			actionResult.setPassed();
			actionResult.setActualResult("Swipe action performed");
			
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
