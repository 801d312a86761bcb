/*
 * Performs a scroll or swipe on the screen of a mobile session and chooses the gesture by
 * platform. On Android and on the fallback mobile driver, ElementCoordinates turns the test data
 * into start and end points. A TouchAction then presses, waits, moves, waits and releases between
 * those points. On iOS, the element from the locator is looked up and a "mobile: scroll" script is
 * sent downward instead. Any exception becomes a failed result with its class name as failure
 * code.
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
		super(action, true);
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	@Override
	public ActionResultVO execute() throws Exception {
		ActionResultVO actionResult = new ActionResultVO();
		ActionInputVO actionInput = action.getActionInput();
		LocatorVO objLocator = actionInput.getEleLocator();
		actionResult.setActualResult("");
		getConfigInfo().getBrowser();
		String platform = getConfigInfo().getPlatform();

		try {
			ElementCoordinates ePt = new ElementCoordinates();

			if (platform.equalsIgnoreCase("android")) {
				androidDriver = androidDriver();
				// The snapshot reference uses the inherited element field; on this path no lookup
				// by the locator is done.
				actionResult.setSnapShotReference(androidDriver, element);
				TouchAction touchAction1 = new TouchAction((PerformsTouchActions) androidDriver);
				// The driver is set before evalXY, which gets the raw test data plus the numbers
				// 50, 15, 50 and 85; press and moveTo then read the x1, y1, x2 and y2 fields left
				// on ePt.
				ePt.setDriver((RemoteWebDriver) androidDriver);
				ePt.evalXY(actionInput.getTestData(), 50, 15, 50, 85);

				// The chain runs press, wait, move, wait and release, and nothing reaches the
				// device until perform sends it.
				touchAction1.press(ePt.screenPercentage(ePt.x1, ePt.y1)).waitAction(ePt.wait500ms())
						.moveTo(ePt.screenPercentage(ePt.x2, ePt.y2)).waitAction(ePt.wait500ms()).release().perform();

			} else if (platform.equalsIgnoreCase("iOS")) {
				iosDriver = iosDriver();
				// The found element serves only the snapshot; the scroll script below carries no
				// element reference.
				iosElement = (IOSElement) iosDriver.findElement(getElement(objLocator));
				actionResult.setSnapShotReference(iosDriver, iosElement);

				JavascriptExecutor js = (JavascriptExecutor) iosDriver;
				Map<String, String> swipeObject = new HashMap<>();

				swipeObject.put("direction", "down");
				swipeObject.put("duration", "2000");
				// The parameters go in one map passed as the single script argument, with
				// direction "down" and duration "2000", both as strings.
				js.executeScript("mobile: scroll", new Object[] { swipeObject });

			} else {
				mobDriver = mobileDriver();
				// This fallback path records the snapshot against the inherited driver field,
				// while the TouchAction is built on mobDriver.
				actionResult.setSnapShotReference(driver, element);
				TouchAction touchAction1 = new TouchAction((PerformsTouchActions) mobDriver);
				ePt.setDriver(driver);
				ePt.evalXY(actionInput.getTestData(), 50, 15, 50, 85);

				touchAction1.press(ePt.screenPercentage(ePt.x1, ePt.y1)).waitAction(ePt.wait500ms())
						.moveTo(ePt.screenPercentage(ePt.x2, ePt.y2)).waitAction(ePt.wait500ms()).release().perform();
			}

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
