/*
 * Performs a press, move and release swipe between two points a set number of times, using
 * Appium's TouchAction. Semicolon-separated test data supplies start x and y, end x and y, the
 * hold time in milliseconds and the repeat count. For example, "50;600;50;100;800;2" swipes twice
 * and holds 800 ms before each move. Driver errors are reported with a fixed screen-boundary
 * message and all other errors with their own message, both as script failures.
 */
package com.ixnevio.qa.cats.core.customactions;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.actions.base.IAction;
import com.ixnevio.qa.cats.core.actions.util.AppUtils;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

import io.appium.java_client.AppiumDriver;
import io.appium.java_client.TouchAction;
import io.appium.java_client.touch.WaitOptions;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.openqa.selenium.WebDriverException;

/**
 * Executes looped swipe operation for a specified time intervals and within two co-ordinates
 */
public class IOSSwipeLoop extends Action implements IAction {
	
	public IOSSwipeLoop(ActionReportVO action) throws DriverNotInitializedException {
		super(action);
	}

	@Override
	public ActionResultVO execute() throws Exception {
		ActionResultVO actionResult = new ActionResultVO();
		actionResult.setActualResult("");
		ActionInputVO actionInput = action.getActionInput();
		
		try {
			String coordinates = actionInput.getTestData();
			List<String> datalist = Arrays.asList(coordinates.split(";"));
			// One to six fields pass here, but fewer than six make the get calls below throw,
			// which ends in the generic catch.
			if (datalist.size() != 0 && datalist.size()<=6) {
				catsLogger.info("Co-ordinates mentioned properly");
				
				int duration = Integer.parseInt(datalist.get(4));
				int n = Integer.parseInt(datalist.get(5));
				for(int i=0;i<n;i++){
					// Field 4 is read as milliseconds here, and the same hold time applies to
					// every repetition.
					Duration d = Duration.ofMillis(duration);
					// driver is cast to AppiumDriver, so a driver of another type throws
					// ClassCastException, which the generic catch reports.
					TouchAction touchAction =new TouchAction((AppiumDriver)driver);
					// Coordinates reach AppUtils.getPoint as strings. The long press anchors the
					// gesture so that moveTo drags from the start point to the end point before
					// release.
					touchAction.longPress(AppUtils.getPoint(datalist.get(0), datalist.get(1)))
					.waitAction(WaitOptions.waitOptions(d))
					.moveTo(AppUtils.getPoint(datalist.get(2), datalist.get(3)))
					.release().perform();
				}
				catsLogger.info("IOS swipe successful");
				actionResult.setPassed(true);
			}else{
				catsLogger.error("Co-ordinates not specified properly in test data");
				actionResult.setScriptFailure(true);
				actionResult.setActualResult("Co-ordinates not specified properly in test data");
			}
		} catch (WebDriverException e) {
			actionResult.setScriptFailure(true);
			actionResult.setActualResult("Swipe action doesnot work for outside the screen boundaries");
			catsLogger.debug("Exception occurred: ", e);
		} 
		catch (Exception e) {
			actionResult.setScriptFailure(true);
			actionResult.setActualResult(e.getMessage());
			catsLogger.debug("Exception occurred: ", e);
		}
		return actionResult;
	}

}
