/*
 * Finds an app element and performs a long left swipe starting from it. execute reads the screen
 * size, locates the element from the step's locator and passes its top-left point, the screen
 * size, a TouchAction and the value 10 to AppUtils.elementLongSwipeLeft. That call produces the
 * gesture itself. On success the result reads "App Screen Scrolled". Exceptions become failed
 * results carrying either a fixed driver message or the exception's own message.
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

public class AppElementHorizontalLongSwipeLeft extends Action {

	private static CATSLogger catsLogger = CATSLogger.getInstance(AppElementHorizontalLongSwipeLeft.class);

	public AppElementHorizontalLongSwipeLeft(ActionReportVO action) throws DriverNotInitializedException {
		super(action,true);

	}

	@Override
	public ActionResultVO execute() throws Exception {
		ActionResultVO actionResult = new ActionResultVO();
		actionResult.setActualResult("");
		try {
			TouchAction touchAction = new TouchAction((AppiumDriver) driver);
			// The screen size is fetched before the element is searched, so a driver failure here
			// is reported the same way as a missing element.
			Dimension d = AppUtils.getDimesionOfScreen((AppiumDriver) driver);
			ActionInputVO actionInput = action.getActionInput();
			LocatorVO objLocator = actionInput.getEleLocator();
			WebElement ele = ((AppiumDriver) driver).findElement(getElement(objLocator));
			// getLocation gives the element's top-left corner, not its centre, and that corner is
			// what the swipe helper receives.
			Point point = ele.getLocation();
			AppUtils.elementLongSwipeLeft(point,d,touchAction,10);
	        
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
