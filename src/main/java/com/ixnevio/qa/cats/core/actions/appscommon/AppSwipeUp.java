/*
 * Swipes upward on the device screen and returns an ActionResultVO that records success or the
 * kind of failure, with exceptions caught rather than thrown. The configured platform decides how.
 * The Android route gets its driver through getandroidDriver and the iOS route through
 * getiosDriver, and any other platform uses mobileDriver. Android and the fallback press, wait,
 * move and release through a TouchAction, and iOS issues "mobile: swipe" with direction "up". In
 * each case ElementCoordinates derives x1, y1 and x2, y2 from the step's test data and 50, 85, 50,
 * 15.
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
 * The Class AppSwipeUp.
 */
public class AppSwipeUp extends Action {

	/** The cats logger. */
	private static CATSLogger catsLogger = CATSLogger.getInstance(AppSwipeUp.class);

	/**
	 * Instantiates the action by passing ActionReportVO and a boolean to
	 * specify to set driver
	 *
	 * @param action
	 *            the action
	 * @throws DriverNotInitializedException
	 *             the driver not initialized exception
	 */
	public AppSwipeUp(ActionReportVO action) throws DriverNotInitializedException {
		super(action, true);
	}

	/**
	 * Performs an upward swipe on the screen.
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
			
			// equalsIgnoreCase runs inside the try, so a null platform becomes a failed result
			// carrying "NullPointerException" as its failure code.
			if (platform.equalsIgnoreCase("android")) {
				androidDriver = getandroidDriver();
				actionResult.setSnapShotReference(androidDriver, element);
				@SuppressWarnings("rawtypes")
				TouchAction tA = new TouchAction((PerformsTouchActions) androidDriver);
				epT.setDriver((RemoteWebDriver) androidDriver);
				// With the given numbers unchanged, the touch starts at (50, 85) and moves to (50,
				// 15); y shrinks at constant x, which is an upward swipe.
				epT.evalXY(actionInput.getTestData(), 50, 85, 50, 15);
				// The gesture is only sent when perform() closes the chain, after the press has
				// been held for the wait before moving.
				tA.press(epT.screenPercentage(epT.x1, epT.y1)).waitAction(epT.wait500ms()).moveTo(epT.screenPercentage(epT.x2, epT.y2)).release().perform();
			} else if (platform.equalsIgnoreCase("iOS")) {
				iosDriver = getiosDriver();
				actionResult.setSnapShotReference(iosDriver, element);
				JavascriptExecutor js = iosDriver;
				epT.setDriver((RemoteWebDriver) iosDriver);
				epT.evalXY(actionInput.getTestData(), 50, 85, 50, 15);						
				Map<String, String> scrollObject = new HashMap<String, String>();
				scrollObject.put("direction", "up");
				// The duration is passed as the string "2000" alongside the direction, because the
				// map holds only strings.
				scrollObject.put("duration", "2000");
				// Only the offsets matter here: the code reads xOffset and yOffset after each
				// screenPercentage call, so the start values are stored before the end point is
				// computed.
				epT.screenPercentage(epT.x1, epT.y1);
				scrollObject.put("startX", String.valueOf(epT.xOffset()));
				scrollObject.put("startY", String.valueOf(epT.yOffset()));
				epT.screenPercentage(epT.x2, epT.y2);
				scrollObject.put("endX", String.valueOf(epT.xOffset()));
				scrollObject.put("endY", String.valueOf(epT.yOffset()));				
				js.executeScript("mobile: swipe", new Object[] { scrollObject });							
			} else {
				mobDriver = mobileDriver();
				// On the fallback route, the snapshot and ElementCoordinates use the inherited
				// driver field while the TouchAction uses mobDriver.
				actionResult.setSnapShotReference(driver, element);
				@SuppressWarnings("rawtypes")
				TouchAction tA = new TouchAction((PerformsTouchActions) mobDriver);
				epT.setDriver(driver);
				epT.evalXY(actionInput.getTestData(), 50, 85, 50, 15);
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
			// An unreachable driver server is reported with the shared BROWSER_FAILURE message and
			// logged only at debug level.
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
		// Callers get pass or fail from this result, since every exception raised in the try is
		// caught above.
		return actionResult;

	}
}
