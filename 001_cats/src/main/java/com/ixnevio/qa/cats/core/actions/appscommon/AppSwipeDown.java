/*
 * Performs a downward swipe on the device screen and reports the outcome in an ActionResultVO
 * rather than throwing driver errors. The configured platform picks the path. Android and any
 * other platform drive an Appium TouchAction through press, wait, move and release, while iOS
 * passes start and end points to the "mobile: swipe" script command. Each path binds a snapshot
 * reference and an ElementCoordinates helper to its driver. Then evalXY derives the points x1, y1
 * and x2, y2 from the step's test data and the numbers 50, 15, 50, 85.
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
 * The Class AppSwipeDown.
 */
public class AppSwipeDown extends Action {

	/** The cats logger. */
	private static CATSLogger catsLogger = CATSLogger.getInstance(AppSwipeDown.class);

	/**
	 * Instantiates the action by passing ActionReportVO and a boolean to
	 * specify to set driver
	 *
	 * @param action
	 *            the action
	 * @throws DriverNotInitializedException
	 *             the driver not initialized exception
	 */
	public AppSwipeDown(ActionReportVO action) throws DriverNotInitializedException {
		super(action, true);
	}

	/**
	 * Performs a downward swipe on the screen.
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
		 
			// The match ignores case. A null platform throws NullPointerException here, inside the
			// try, and ends as a failed result.
			if (platform.equalsIgnoreCase("android")) {
				androidDriver = androidDriver();
				actionResult.setSnapShotReference(androidDriver, element);
				@SuppressWarnings("rawtypes")
				TouchAction tA = new TouchAction((PerformsTouchActions) androidDriver);
				epT.setDriver((RemoteWebDriver) androidDriver);
				// If evalXY keeps the given numbers, the press starts at (50, 15) and moves to
				// (50, 85): only y grows, so the touch travels down the screen.
				epT.evalXY(actionInput.getTestData(), 50, 15, 50, 85);
				tA.press(epT.screenPercentage(epT.x1, epT.y1)).waitAction(epT.wait500ms()).moveTo(epT.screenPercentage(epT.x2, epT.y2)).release().perform();								
			} else if (platform.equalsIgnoreCase("iOS")) {
				iosDriver = iosDriver();
				actionResult.setSnapShotReference(iosDriver, element);
				JavascriptExecutor js = iosDriver;
				epT.setDriver((RemoteWebDriver) iosDriver);
				epT.evalXY(actionInput.getTestData(), 50, 15, 50, 85);						
				Map<String, String> scrollObject = new HashMap<String, String>();
				scrollObject.put("direction", "down");
				scrollObject.put("duration", "2000");
				// The return value is dropped and the start point is read through xOffset and
				// yOffset, which must happen before the second screenPercentage call computes the
				// end point.
				epT.screenPercentage(epT.x1, epT.y1);
				scrollObject.put("startX", String.valueOf(epT.xOffset()));
				scrollObject.put("startY", String.valueOf(epT.yOffset()));
				epT.screenPercentage(epT.x2, epT.y2);
				scrollObject.put("endX", String.valueOf(epT.xOffset()));
				scrollObject.put("endY", String.valueOf(epT.yOffset()));
				
				js.executeScript("mobile: swipe", new Object[] { scrollObject });				

			} else {
				// Platforms other than android and iOS land here; the gesture runs on mobDriver
				// while the snapshot and coordinates use the inherited driver field.
				mobDriver = mobileDriver();
				actionResult.setSnapShotReference(driver, element);
				@SuppressWarnings("rawtypes")
				TouchAction tA = new TouchAction((PerformsTouchActions) mobDriver);
				epT.setDriver(driver);
				epT.evalXY(actionInput.getTestData(), 50, 15, 50, 85);
				tA.press(epT.screenPercentage(epT.x1, epT.y1)).waitAction(epT.wait500ms()).moveTo(epT.screenPercentage(epT.x2, epT.y2)).release().perform();

			}

			actionResult.setPassed();
			actionResult.setActualResult("Swipe action performed");
		} catch (NoSuchSessionException e) {
			// The failure code is the exception's simple class name, here
			// "NoSuchSessionException"; a closed session is the only case logged at error level.
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setActualResult("Session closed");
			catsLogger.error(e.getMessage()+"\nException occured",e);
		} catch (UnreachableBrowserException e) {
			actionResult.setActualResult(CATSEnums.BROWSER_FAILURE.getMessage());
			catsLogger.debug(CATSEnums.BROWSER_FAILURE.getMessage());
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
		}
		catch (Exception e) {
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			// The message of an unexpected exception, which may be null, replaces the empty
			// starting result.
			actionResult.setActualResult(e.getMessage());
			catsLogger.debug("Exception occurred: ", e);
		}

		// Every exception raised inside the try is caught, so callers read pass or fail from this
		// result instead of from a throw.
		return actionResult;

	}
}
