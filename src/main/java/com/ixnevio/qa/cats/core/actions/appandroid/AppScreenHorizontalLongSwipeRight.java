/*
 * Swipes from left to right across the middle row of the screen. It reads the screen size through
 * AppUtils and uses a width percentage to place the start near the left edge and the end near the
 * right edge. It hands both points to AppUtils.swipeWithPress with a fresh TouchAction.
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

public class AppScreenHorizontalLongSwipeRight extends Action{
	private static CATSLogger catsLogger = CATSLogger.getInstance(AppScreenHorizontalLongSwipeRight.class);
	
	public AppScreenHorizontalLongSwipeRight(ActionReportVO action) throws DriverNotInitializedException {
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

             int x1 = AppUtils.getPercentage(d.width, 10);
             // If the width is 1080 and getPercentage yields 108, x2 = 972. The swipe runs from x
             // 108 to x 972, spanning 864 pixels.
             int x2 = d.width - x1;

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
