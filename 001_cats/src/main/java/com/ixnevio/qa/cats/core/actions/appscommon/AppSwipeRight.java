/*
 * Swipes from left to right across the device screen and always returns an ActionResultVO,
 * converting driver exceptions into a failed result with a failure code. The platform from the
 * inherited config selects the route. iOS sends a "mobile: swipe" command with direction "right",
 * and Android and all other platforms perform a TouchAction gesture. Before the gesture, each
 * route records a snapshot reference and lets ElementCoordinates turn the step's test data plus
 * 15, 50, 85, 50 into the start point x1, y1 and end point x2, y2.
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
 * The Class AppSwipeRight.
 */
public class AppSwipeRight extends Action {
	
	/** The cats logger. */
	private static CATSLogger catsLogger = CATSLogger.getInstance(AppSwipeRight.class);

	/**
	 * Instantiates the action by passing ActionReportVO and a boolean to
	 * specify to set driver
	 *
	 * @param action
	 *            the action
	 * @throws DriverNotInitializedException
	 *             the driver not initialized exception
	 */
	public AppSwipeRight(ActionReportVO action) throws DriverNotInitializedException {
		super(action, true);
	}

	/**
	 * Performs a rightward swipe on the screen.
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
		try {
			ElementCoordinates epT = new ElementCoordinates();
			
			// Case is ignored, so "ANDROID" matches too; a null platform throws here inside the
			// try and is reported through the generic catch.
			if (platform.equalsIgnoreCase("android")) {
				androidDriver = androidDriver();
				actionResult.setSnapShotReference(androidDriver, element);
				@SuppressWarnings("rawtypes")
				TouchAction tA = new TouchAction((PerformsTouchActions) androidDriver);
				epT.setDriver((RemoteWebDriver) androidDriver);
				// If evalXY keeps the given numbers, the press starts at (15, 50) and ends at (85,
				// 50), so x rises at constant y and the touch moves right.
				epT.evalXY(actionInput.getTestData(), 15, 50, 85, 50);
				tA.press(epT.screenPercentage(epT.x1, epT.y1)).waitAction(epT.wait500ms()).moveTo(epT.screenPercentage(epT.x2, epT.y2)).release().perform();
			} else if (platform.equalsIgnoreCase("iOS")) {
				iosDriver = iosDriver();
				actionResult.setSnapShotReference(iosDriver, element);
				// iosDriver is assigned straight to a JavascriptExecutor, so executeScript needs
				// no cast on this route.
				JavascriptExecutor js = iosDriver;
				epT.setDriver((RemoteWebDriver) iosDriver);
				epT.evalXY(actionInput.getTestData(), 15, 50, 85, 50);						
				Map<String, String> scrollObject = new HashMap<String, String>();
				scrollObject.put("direction", "right");
				scrollObject.put("duration", "2000");
				// The start offsets must be read before the next screenPercentage call, because
				// the code expects xOffset and yOffset to follow the most recent point.
				epT.screenPercentage(epT.x1, epT.y1);
				scrollObject.put("startX", String.valueOf(epT.xOffset()));
				scrollObject.put("startY", String.valueOf(epT.yOffset()));
				epT.screenPercentage(epT.x2, epT.y2);
				scrollObject.put("endX", String.valueOf(epT.xOffset()));
				scrollObject.put("endY", String.valueOf(epT.yOffset()));		
				js.executeScript("mobile: swipe", new Object[] { scrollObject });		
			} else {
				// This is the fallback for any platform string other than android or iOS, with the
				// TouchAction on mobDriver and the coordinates on driver.
				mobDriver = mobileDriver();
				actionResult.setSnapShotReference(driver, element);
				@SuppressWarnings("rawtypes")
				TouchAction tA = new TouchAction((PerformsTouchActions) mobDriver);
				epT.setDriver(driver);
				epT.evalXY(actionInput.getTestData(), 15, 50, 85, 50);
				tA.press(epT.screenPercentage(epT.x1, epT.y1)).waitAction(epT.wait500ms()).moveTo(epT.screenPercentage(epT.x2, epT.y2)).release().perform();
			}

			actionResult.setPassed();
			actionResult.setActualResult("Swipe action performed");
		} catch (NoSuchSessionException e) {
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			// A closed session is logged at error level with its stack trace, and the failure code
			// becomes "NoSuchSessionException".
			actionResult.setActualResult("Session closed");
			catsLogger.error(e.getMessage()+"\nException occured",e);
		} catch (UnreachableBrowserException e) {
			actionResult.setActualResult(CATSEnums.BROWSER_FAILURE.getMessage());
			catsLogger.debug(CATSEnums.BROWSER_FAILURE.getMessage());
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
		} catch (Exception e) {
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			// For any other exception the result carries its message, which may be null, and its
			// simple class name as the failure code.
			actionResult.setActualResult(e.getMessage());
			catsLogger.debug("Exception occurred: ", e);
		} 
	
		// Exceptions from inside the try never reach the caller; success or failure is read from
		// this result.
		return actionResult;

	}
}
