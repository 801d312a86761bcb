/*
 * Performs one vertical swipe down the horizontal middle of the screen with
 * AppUtils.swipeWithPress. The start sits at an offset from the top, taken from
 * AppUtils.getPercentage of the screen height and 10. The end sits the same offset above the
 * bottom, so the gesture spans the height minus two offsets. Exceptions become a failed
 * ActionResultVO rather than propagating.
 */
package com.ixnevio.qa.cats.core.actions.appandroid;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.actions.util.AppCoordinate;
import com.ixnevio.qa.cats.core.actions.util.AppUtils;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

import io.appium.java_client.AppiumDriver;
import io.appium.java_client.TouchAction;

import org.openqa.selenium.Dimension;
import org.openqa.selenium.WebDriverException;

public class AppScreenVerticalLongSwipeDown extends Action {
	private static CATSLogger catsLogger = CATSLogger.getInstance(AppScreenVerticalLongSwipeDown.class);

	public AppScreenVerticalLongSwipeDown(ActionReportVO action)
			throws DriverNotInitializedException {
		super(action, true);
	}

	@Override
	public ActionResultVO execute() throws Exception {
		ActionResultVO actionResult = new ActionResultVO();
		actionResult.setActualResult("");
		
		try {
			//TouchAction object of appium driver
			TouchAction touchAction = new TouchAction((AppiumDriver) this.driver);
			//Getting Dimension from AppUtils Class
			Dimension d = AppUtils.getDimesionOfScreen((AppiumDriver) this.driver);
			//creating y-cord using height of the screen
			int y1 = AppUtils.getPercentage(d.height, 10);
			// The end mirrors the start across the screen. For a height of 2000 and an offset of
			// 200, the swipe runs from y=200 down to y=1800, with x at the width halved by integer
			// division, e.g. 540 for width 1081.
			int y2 = d.height - y1;
			// creating x-cord using width of the screen
			int x= d.getWidth() / 2;
			// creation of AppCoordinate Object
			AppCoordinate coordinate  = new AppCoordinate(x, y1, x, y2);
			// Prints the endpoints to standard output, separately from catsLogger.
			System.out.println(coordinate.toString());
			//TouchAction is coming from Appium driver. 
			AppUtils.swipeWithPress(touchAction,coordinate);
			actionResult.setActualResult("App Screen Scrolled");
			// Passed is reached only if swipeWithPress returns without throwing.
			actionResult.setPassed();
			
		} catch (WebDriverException e) {
			// WebDriverException is caught before the general Exception because it is a subclass,
			// and it is given a fixed message; other exceptions keep their own message.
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
