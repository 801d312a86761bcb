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
 * 
 * This API enables multiple loop counts of swipe action in iOS device.
 */

public class IOSSwipeLoop extends Action implements IAction {

	/**
	 * Constructors to create instances of automation framework to eventually
	 * call event execution.
	 * 
	 * @param action
	 * 
	 *            {@link ActionReportVO}
	 * @throws DriverNotInitializedException
	 * 
	 * @see DriverNotInitializedException
	 */
	public IOSSwipeLoop(ActionReportVO action) throws DriverNotInitializedException {
		super(action);
	}

	/**
	 * 
	 * Implements scrolling/swipe action from (from) position to (to) position
	 * and loops (execution) until loop no. is completed.
	 * 
	 * @throws Exception
	 * 
	 * @return actionResult the result of the action
	 * 
	 */
	@Override
	public ActionResultVO execute() throws Exception {
		ActionResultVO actionResult = new ActionResultVO();
		actionResult.setActualResult("");
		ActionInputVO actionInput = this.action.getActionInput();

		try {
			String scrollTotext = actionInput.getTestData();
			// Test data is "x1;y1;x2;y2;durationMs;count". "100;400;100;100;500;3" swipes from
			// (100,400) to (100,100), holding 500 ms, three times.
			List<String> datalist = Arrays.asList(scrollTotext.split(";"));
			// Up to six parts pass this check. A shorter list fails at get(4) or get(5) and is
			// reported by the generic catch with the exception message.
			if (!(datalist.size() == 0) && datalist.size() <= 6) {
				catsLogger.info("Co-ordinates mentioned properly");

				int duration = Integer.parseInt(datalist.get(4));
				// A count of zero or less performs no swipe but still passes.
				int n = Integer.parseInt(datalist.get(5));

				for (int i = 0; i < n; i++) {
					Duration d = Duration.ofMillis(duration);
					TouchAction touchAction = new TouchAction((AppiumDriver) driver);

					// Presses at the start point, holds for the duration, moves to the end point
					// and releases. perform() sends the whole chain at once.
					touchAction.longPress(AppUtils.getPoint(datalist.get(0), datalist.get(1)))
							.waitAction(WaitOptions.waitOptions(d))
							.moveTo(AppUtils.getPoint(datalist.get(2), datalist.get(3))).release().perform();

				}
				catsLogger.info("IOS swipe successful");
				actionResult.setPassed(true);

			} else {
				catsLogger.error("Co-ordinates not specified properly in test data");
				actionResult.setScriptFailure(true);
				actionResult.setActualResult("Co-ordinates not specified properly in test data");
			}
		} catch (WebDriverException e) {
			actionResult.setScriptFailure(true);
			actionResult.setActualResult("Swipe action doesnot work for outside the screen boundaries");
			catsLogger.debug("Exception occurred: ", e);
		} catch (Exception e) {
			actionResult.setScriptFailure(true);
			actionResult.setActualResult(e.getMessage());
			catsLogger.debug("Exception occurred: ", e);
		}

		return actionResult;

	}
}
