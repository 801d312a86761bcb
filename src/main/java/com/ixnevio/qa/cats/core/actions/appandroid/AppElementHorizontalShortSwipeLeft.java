/*
 * Finds an app element and performs a short left swipe starting from it. execute takes the screen
 * size from AppUtils, locates the element via the inherited getElement and driver, and delegates
 * the gesture to AppUtils.elementShortSwipeLeft. It marks the step passed only if that call
 * returns without throwing. Driver exceptions produce a fixed message. Other exceptions produce
 * their own message as the actual result, so execute itself does not throw.
 */
package com.ixnevio.qa.cats.core.actions.appandroid;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.actions.util.AppUtils;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;
import com.ixnevio.qa.cats.core.vo.LocatorVO;

import io.appium.java_client.AppiumDriver;
import io.appium.java_client.TouchAction;

import org.openqa.selenium.Dimension;
import org.openqa.selenium.Point;
import org.openqa.selenium.WebDriverException;
import org.openqa.selenium.WebElement;

public class AppElementHorizontalShortSwipeLeft extends Action {

	private static CATSLogger catsLogger = CATSLogger.getInstance(AppElementHorizontalShortSwipeLeft.class);

	public AppElementHorizontalShortSwipeLeft(ActionReportVO action) throws DriverNotInitializedException {
		super(action,true);

	}

	@Override
	public ActionResultVO execute() throws Exception {
		ActionResultVO actionResult = new ActionResultVO();
		actionResult.setActualResult("");
		try {
			TouchAction touchAction = new TouchAction((AppiumDriver) driver);
			// Fetching the screen size first means a driver error here ends the step before the
			// element is searched.
			Dimension d = AppUtils.getDimesionOfScreen((AppiumDriver) driver);
			ActionInputVO actionInput = action.getActionInput();
			LocatorVO objLocator = actionInput.getEleLocator();
			// A locator that matches nothing throws NoSuchElementException, which lands in the
			// WebDriverException branch below.
			WebElement ele = ((AppiumDriver) driver).findElement(getElement(objLocator));
			Point point = ele.getLocation();
			// Delegates to AppUtils.elementShortSwipeLeft with the element's top-left point, the
			// screen size and 10.
			AppUtils.elementShortSwipeLeft(point,d,touchAction,10);
			// Both the result text and the passed state are set only after the helper returns, so
			// a gesture that throws leaves the step failed.
			actionResult.setActualResult("App Screen Scrolled");
			actionResult.setPassed();

		} catch (WebDriverException e) {
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setActualResult("Swipe action doesnot work for outside the screen boundaries");
			catsLogger.debug("Exception occurred: ", e);
		} catch (Exception e) {
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setActualResult(e.getMessage());
			catsLogger.debug("Exception occurred: ", e);
		}

		return actionResult;
	}

}
