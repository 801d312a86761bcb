/*
 * Drags horizontally across the vertical middle of the screen through AppUtils.scrolling, moving
 * from the left side toward the right. The start is an offset from the left edge, taken from
 * AppUtils.getPercentage of the screen width and 10. The end mirrors it the same offset from the
 * right edge. Exceptions become a failed ActionResultVO.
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

public class AppScrollToLeft extends Action {
	private static CATSLogger catsLogger = CATSLogger.getInstance(AppScrollToLeft.class);

	public AppScrollToLeft(ActionReportVO action)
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
			int y = d.height / 2;
			// creating x-cord using width of the screen
			int x1 = AppUtils.getPercentage(d.width, 10);
			// For a width of 1080 and an offset of 108, the gesture runs from x=108 to x=972 at y
			// equal to half the height, e.g. 1000 for 2001.
			int x2 = d.width - x1;
			// creation of AppCoordinate Object
			AppCoordinate coordinate  = new AppCoordinate(x1, y, x2, y);
			// Prints the endpoints to standard output, separately from catsLogger.
			System.out.println(coordinate.toString());
			// TouchAction is coming from Appium driver. 
			AppUtils.scrolling(touchAction,coordinate,(AppiumDriver) this.driver);
			actionResult.setActualResult("App Screen Scrolled");
			// Passed is reached only if scrolling returns without throwing.
			actionResult.setPassed();
			
		} catch (WebDriverException e) {
			// WebDriverException, a subclass of Exception, is caught first and gets a fixed
			// message; other exceptions report their own message.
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
