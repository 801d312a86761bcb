/*
 * Makes a short right-to-left swipe near the left edge, across the middle row of the screen. It
 * derives both x positions from one width percentage and passes them to AppUtils.swipeWithPress
 * with a fresh TouchAction. Any error becomes a failed ActionResultVO.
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

public class AppScreenHorizontalShortSwipeLeft extends Action{
	private static CATSLogger catsLogger = CATSLogger.getInstance(AppScreenHorizontalShortSwipeLeft.class);
	
	public AppScreenHorizontalShortSwipeLeft(ActionReportVO action) throws DriverNotInitializedException {
		super(action, true);
	}

	@Override
	public ActionResultVO execute() throws Exception {
		ActionResultVO actionResult = new ActionResultVO();
		actionResult.setActualResult("");
		
		try {
			 TouchAction touchAction = new TouchAction ((AppiumDriver)this.driver);
			 Dimension d = AppUtils.getDimesionOfScreen((AppiumDriver)this.driver);
			 // The vertical position is half the height, truncated, so a height of 2340 gives y =
			 // 1170.
			 int y = d.height/2;

             int x2 = AppUtils.getPercentage(d.width, 10);
             // The start is twice the end offset. If the width is 1080 and getPercentage yields
             // 108, the swipe runs from x 216 to x 108, a distance of 108 pixels.
             int x1 = x2 * 2;

             AppCoordinate coordinate = new AppCoordinate (x1, y, x2, y);
             // This writes the coordinate to standard output, not through catsLogger.
             System.out.println(coordinate.toString());
             AppUtils.swipeWithPress(touchAction, coordinate);
             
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
