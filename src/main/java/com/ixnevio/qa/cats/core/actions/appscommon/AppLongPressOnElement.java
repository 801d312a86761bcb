/*
 * Performs a long press on one located element as a test step and reports the outcome as an
 * ActionResultVO. The platform setting chooses the path. On Android and iOS the element is located
 * with the Appium driver and long-pressed at a point option that AppUtils builds from the element
 * and the step's test data. Any other platform uses Selenium TouchActions on the plain driver.
 * Each path first calls isElementExist, and the longPressed flag carries that outcome to a single
 * check after the branches.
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

import io.appium.java_client.TouchAction;
import io.appium.java_client.android.AndroidElement;
import io.appium.java_client.ios.IOSElement;
import io.appium.java_client.touch.offset.PointOption;

import org.openqa.selenium.NoSuchElementException;
import org.openqa.selenium.NoSuchSessionException;
import org.openqa.selenium.interactions.touch.TouchActions;
import org.openqa.selenium.remote.UnreachableBrowserException;

public class AppLongPressOnElement extends Action {

	private static CATSLogger catsLogger = CATSLogger.getInstance(AppLongPressOnElement.class);

	public AppLongPressOnElement(ActionReportVO action) throws DriverNotInitializedException {
		super(action, true);
	}

	@SuppressWarnings({ "unused", "rawtypes", "unchecked" })
	public ActionResultVO execute() throws Exception {
		ActionResultVO actionResult = new ActionResultVO();
		actionResult.setActualResult("");
		ActionInputVO actionInput = this.action.getActionInput();

		// Get the configuration and test objects from the framework for
		// execution
		String platform = getConfigInfo().getPlatform();
		LocatorVO objLocator = actionInput.getEleLocator();
		// Set only after a press has been performed, so it stays false when isElementExist
		// returned false on whichever branch ran.
		boolean longPressed = false;
		try {
			String testData = actionInput.getTestData();

			if (platform.equalsIgnoreCase("android")) {

				androidDriver = getandroidDriver();
				// Element existence condition for OnMobile execution
				if (isElementExist(objLocator)) {
					// The found element is stored in the inherited androidElement field rather
					// than a local, so it stays on the action instance after execute returns.
					androidElement = (AndroidElement) androidDriver.findElement(getElement(objLocator));
					actionResult.setSnapShotReference(androidDriver, androidElement);
					TouchAction touch = new TouchAction(androidDriver);
					// AppUtils returns an option that is cast to PointOption, and the test data is
					// passed through to build it. perform() is what actually sends the gesture.
					touch.longPress((PointOption) AppUtils.getElementOption(androidElement, testData)).perform();
					longPressed = true;
				}
			} else if (platform.equalsIgnoreCase("iOS")) {

				iosDriver = getiosDriver();

				// Element existence condition for OnMobile execution
				if (isElementExist(objLocator)) {
					iosElement = (IOSElement) iosDriver.findElement(getElement(objLocator));
					actionResult.setSnapShotReference(iosDriver, iosElement);
					TouchAction touch = new TouchAction(iosDriver);
					touch.longPress((PointOption) AppUtils.getElementOption(iosElement, testData)).perform();
					longPressed = true;
				}
			} else {
				// Element existence condition for OnDesktop execution
				if (isElementExist(objLocator)) {
					element = driver.findElement(getElement(objLocator));

					// On the desktop path no snapshot reference is set, and the long press targets
					// the element itself rather than a point option.
					TouchActions touch = new TouchActions(driver);
					touch.longPress(element).perform();
					longPressed = true;
				}
			}
			// A missing element is turned into an exception so it reaches the generic catch, with
			// failure code NoSuchElementException. Selenium's NoSuchElementException is neither a
			// NoSuchSessionException nor an UnreachableBrowserException, so neither earlier catch
			// takes it.
			if (!longPressed) {
				throw new NoSuchElementException("Element not found on the screen");
			}
			actionResult.setActualResult("Long press performed on the element");
			actionResult.setPassed();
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
