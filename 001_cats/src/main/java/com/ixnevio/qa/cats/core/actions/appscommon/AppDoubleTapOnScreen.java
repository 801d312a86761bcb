/*
 * Double-taps a screen point on an Android or iOS device by performing two separate single taps at
 * the same coordinates. The point comes from AppUtils.getPoint applied to the driver and the
 * action's test data. On iOS, the element found by the action's locator is also looked up and
 * recorded for the snapshot. Any platform other than android or iOS, compared case-insensitively,
 * fails the step, and all exceptions are caught and turned into a failed result.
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
	private static CATSLogger catsLogger = CATSLogger.getInstance(AppDoubleTapOnScreen.class);

	public AppDoubleTapOnScreen(ActionReportVO action) throws DriverNotInitializedException {
		super(action, true);
	}

	@SuppressWarnings("deprecation")
	@Override
	public ActionResultVO execute() throws Exception {
		ActionResultVO actionResult = new ActionResultVO();
		actionResult.setActualResult("");
		ActionInputVO actionInput = this.action.getActionInput();
		String platform = getConfigInfo().getPlatform();
		LocatorVO objLocator = actionInput.getEleLocator();

		try {
			// The same test data, and hence the same point, is used for both taps.
			String testData = actionInput.getTestData();
			if (platform.equalsIgnoreCase("android")) {
				androidDriver = androidDriver();
				actionResult.setSnapShotReference(androidDriver, androidElement);
				TouchAction<?> touchAction = new TouchAction<>((PerformsTouchActions) androidDriver);
				// Android does not use the locator here, so the tap position depends only on the
				// test data.
				PointOption<?> tapOption = AppUtils.getPoint(androidDriver, testData);
				// Each perform sends one tap and returns the same TouchAction, so the second tap
				// is chained and sent as its own gesture right after the first.
				touchAction.tap(tapOption).perform().tap(tapOption).perform();
			} else if (platform.equalsIgnoreCase("iOS")) {
				iosDriver = iosDriver();
				// On iOS the locator must resolve. If findElement throws, no tap happens and a
				// catch below fails the step.
				iosElement = (IOSElement) iosDriver.findElement(getElement(objLocator));
				actionResult.setSnapShotReference(iosDriver, iosElement);
				TouchAction<?> touchAction = new TouchAction<>((PerformsTouchActions) iosDriver);
				PointOption<?> tapOption = AppUtils.getPoint(iosDriver, testData);
				touchAction.tap(tapOption).perform().tap(tapOption).perform();
			} else {
				throw new InputMismatchException("Invalid Platform Name Entered");
			}

			// Reached only when both taps were performed without an exception; nothing checks that
			// the screen reacted.
			actionResult.setPassed();
			actionResult.setActualResult("Tapped on the screen");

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
