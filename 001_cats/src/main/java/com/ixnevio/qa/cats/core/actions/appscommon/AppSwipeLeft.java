/*
 * Swipes from right to left across the device screen and returns an ActionResultVO marked passed
 * or failed, catching driver errors instead of propagating them. A case-insensitive check of the
 * configured platform chooses the mechanism. The iOS branch calls the "mobile: swipe" script with
 * direction "left", and the Android and fallback branches chain a TouchAction. Every branch first
 * attaches a snapshot reference. It then has ElementCoordinates resolve the step's test data with
 * the numbers 85, 50, 15, 50 into x1, y1 and x2, y2 before any point is used.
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

import io.appium.java_client.PerformsTouchActions;
import io.appium.java_client.TouchAction;

import java.util.HashMap;
import java.util.Map;

import org.openqa.selenium.JavascriptExecutor;
import org.openqa.selenium.NoSuchSessionException;
import org.openqa.selenium.remote.RemoteWebDriver;
import org.openqa.selenium.remote.UnreachableBrowserException;

/**
 * The Class AppSwipeLeft.
 */
public class AppSwipeLeft extends Action {
	
	/** The cats logger. */
	private static CATSLogger catsLogger = CATSLogger.getInstance(AppSwipeLeft.class);

	/**
	 * Instantiates the action by passing ActionReportVO and a boolean to
	 * specify to set driver
	 *
	 * @param action
	 *            the action
	 * @throws DriverNotInitializedException
	 *             the driver not initialized exception
	 */
	public AppSwipeLeft(ActionReportVO action) throws DriverNotInitializedException {
		super(action, true);
	}

	/**
	 * Performs a leftward swipe on the screen.
	 *
	 * @return the action result
	 * @throws Exception
	 *             the exception
	 */
	@Override
	public ActionResultVO execute() throws Exception {
		ActionResultVO actionResult = new ActionResultVO();
		ActionInputVO actionInput = action.getActionInput();

		actionResult.setActualResult("");
		getConfigInfo().getBrowser();
		String platform = getConfigInfo().getPlatform();
		// platform was read before the try but is first dereferenced inside it, so a missing value
		// becomes a failed result rather than an escaping exception.
		try {
			ElementCoordinates epT = new ElementCoordinates();
			
			if (platform.equalsIgnoreCase("android")) {
				androidDriver = androidDriver();
				actionResult.setSnapShotReference(androidDriver, element);
				@SuppressWarnings("rawtypes")
				TouchAction tA = new TouchAction((PerformsTouchActions) androidDriver);
				epT.setDriver((RemoteWebDriver) androidDriver);
				// With the given numbers kept, the start is (85, 50) and the end (15, 50): y stays
				// fixed while x falls, moving the touch leftward.
				epT.evalXY(actionInput.getTestData(), 85, 50, 15, 50);
				// Nothing reaches the device until perform() ends the chain; the wait between
				// press and moveTo keeps the touch held before it slides.
				tA.press(epT.screenPercentage(epT.x1, epT.y1)).waitAction(epT.wait500ms()).moveTo(epT.screenPercentage(epT.x2, epT.y2)).release().perform();
			} else if (platform.equalsIgnoreCase("iOS")) {
				iosDriver = iosDriver();
				actionResult.setSnapShotReference(iosDriver, element);
				JavascriptExecutor js = iosDriver;
				epT.setDriver((RemoteWebDriver) iosDriver);
				epT.evalXY(actionInput.getTestData(), 85, 50, 15, 50);						
				Map<String, String> scrollObject = new HashMap<String, String>();
				scrollObject.put("direction", "left");
				scrollObject.put("duration", "2000");
				// screenPercentage is called only for its effect, and the code relies on xOffset
				// and yOffset reflecting the latest call, so the start pair is stored before the
				// end point is computed.
				epT.screenPercentage(epT.x1, epT.y1);
				scrollObject.put("startX", String.valueOf(epT.xOffset()));
				scrollObject.put("startY", String.valueOf(epT.yOffset()));
				epT.screenPercentage(epT.x2, epT.y2);
				scrollObject.put("endX", String.valueOf(epT.xOffset()));
				scrollObject.put("endY", String.valueOf(epT.yOffset()));		
				// The whole parameter map is sent as the script's single argument, with every
				// value held as a string.
				js.executeScript("mobile: swipe", new Object[] { scrollObject });				
			} else {
				mobDriver = mobileDriver();
				// Here the snapshot and ElementCoordinates use the inherited driver field, while
				// the TouchAction is built on mobDriver.
				actionResult.setSnapShotReference(driver, element);
				@SuppressWarnings("rawtypes")
				TouchAction tA = new TouchAction((PerformsTouchActions) mobDriver);
				epT.setDriver(driver);
				epT.evalXY(actionInput.getTestData(), 85, 50, 15, 50);
				tA.press(epT.screenPercentage(epT.x1, epT.y1)).waitAction(epT.wait500ms()).moveTo(epT.screenPercentage(epT.x2, epT.y2)).release().perform();
			}

			actionResult.setPassed();
			actionResult.setActualResult("Swipe action performed");
		}catch (NoSuchSessionException e) {
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setActualResult("Session closed");
			catsLogger.error(e.getMessage()+"\nException occured",e);
		} catch (UnreachableBrowserException e) {
			// An unreachable driver server gets the shared BROWSER_FAILURE message and is logged
			// only at debug level.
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
