/*
 * Taps a screen point taken from the test data on an Android or iOS session. AppUtils.getPoint
 * turns the test data into a point for the active driver, and a TouchAction then taps that point.
 * Unlike the other app actions, it does not check that the browser is "APP", and only the platform
 * setting chooses the path. Any exception is caught and reported as a failed result, with the
 * exception's class name as the failure code.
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

/**
 * This class is used to perform tap on the screen at the point given in the
 * test data.
 */
public class AppTapOnScreen extends Action {

	private static CATSLogger catsLogger = CATSLogger.getInstance(AppTapOnScreen.class);

	public AppTapOnScreen(ActionReportVO action) throws DriverNotInitializedException {
		super(action, true);
	}

	@Override
	public ActionResultVO execute() throws Exception {
		ActionResultVO actionResult = new ActionResultVO();
		actionResult.setActualResult("");
		ActionInputVO actionInput = action.getActionInput();
		String platform = getConfigInfo().getPlatform();
		LocatorVO objLocator = actionInput.getEleLocator();
		int xOffset = 0, yOffset = 0;
		try {
			String testData = actionInput.getTestData();
			if (platform.equalsIgnoreCase("android")) {
				androidDriver = androidDriver();
				// The Android path attaches the inherited androidElement to the snapshot without
				// looking anything up, so the locator is not used on this path.
				actionResult.setSnapShotReference(androidDriver, androidElement);
				TouchAction<?> touchAction = new TouchAction((PerformsTouchActions) androidDriver);
				// Parsing the test data into coordinates is left to AppUtils, which also gets the
				// driver, so the accepted format is set there.
				PointOption<?> tapOption = AppUtils.getPoint(androidDriver, testData);
				touchAction.tap(tapOption).perform();
				actionResult.setPassed();
			} else if (platform.equalsIgnoreCase("iOS")) {
				iosDriver = iosDriver();
				// The iOS path resolves the locator first so an element can be attached to the
				// snapshot. If the lookup fails it throws, and the action fails before any tap is
				// made.
				iosElement = (IOSElement) iosDriver.findElement(getElement(objLocator));
				actionResult.setSnapShotReference(iosDriver, iosElement);
				TouchAction<?> touchAction = new TouchAction((PerformsTouchActions) iosDriver);
				PointOption<?> tapOption = AppUtils.getPoint(iosDriver, testData);
				touchAction.tap(tapOption).perform();
				actionResult.setPassed();
			} else {
				// This is thrown inside the try, so it reaches the generic handler and is reported
				// with the failure code InputMismatchException.
				throw new InputMismatchException("Invalid Platform Name Entered");
			}
			// This line is reached only after a tap succeeds, because any earlier throw skips it.
			actionResult.setActualResult("Tapped on the screen");
		}

		catch (NoSuchSessionException e) {
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setActualResult("Session closed");
			AppTapOnScreen.catsLogger.error(e.getMessage() + "\nException occured", e);
		} catch (UnreachableBrowserException e) {
			actionResult.setActualResult(CATSEnums.BROWSER_FAILURE.getMessage());
			AppTapOnScreen.catsLogger.debug(CATSEnums.BROWSER_FAILURE.getMessage());
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
		} catch (Exception e) {
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setActualResult(e.getMessage());
			AppTapOnScreen.catsLogger.debug("Exception occurred: ", e);
		}
		return actionResult;
	}
}
