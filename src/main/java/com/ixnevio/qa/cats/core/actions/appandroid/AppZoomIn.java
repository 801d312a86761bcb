/*
 * Performs a two-finger zoom gesture around the screen centre. Two touch sequences start next to
 * each other at the centre and move 100 pixels apart vertically. They are bundled into a
 * MultiTouchAction so the device receives them together. No test data is read. Errors are returned
 * as a failed ActionResultVO.
 */
package com.ixnevio.qa.cats.core.actions.appandroid;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.actions.util.AppUtils;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

import io.appium.java_client.AppiumDriver;
import io.appium.java_client.MultiTouchAction;
import io.appium.java_client.TouchAction;

import org.openqa.selenium.Dimension;
import org.openqa.selenium.WebDriverException;

public class AppZoomIn extends Action {

	private static CATSLogger catsLogger = CATSLogger.getInstance(AppZoomIn.class);

	public AppZoomIn(ActionReportVO action) throws DriverNotInitializedException

	{
		super(action, true);

	}

	@Override
	public ActionResultVO execute() throws Exception {

		ActionResultVO actionResult = new ActionResultVO();
		actionResult.setActualResult("");

		try {

			TouchAction touchAction = new TouchAction((AppiumDriver<?>) driver);
			TouchAction touchAction1 = new TouchAction((AppiumDriver<?>) driver);
			MultiTouchAction multitouch = new MultiTouchAction((AppiumDriver<?>) driver);

			Dimension d = AppUtils.getDimesionOfScreen(((AppiumDriver<?>) driver));
			// Integer halves of the screen size: on a 1080x1920 screen the centre is (540,960).
			// The first finger goes to (540,1060) and the second from (540,959) to (540,860).
			int height = d.height / 2;
			int width = d.width / 2;
			// waitAction() with no arguments and release() are only queued here; nothing is sent
			// until multitouch.perform().
			touchAction.press(AppUtils.getPoint(width, height)).waitAction().moveTo(AppUtils.getPoint(width, height + 100))
					.release();

			// Starts one pixel above the first finger so the two touches begin at distinct points,
			// then moves upward.
			touchAction1.press(AppUtils.getPoint(width, height - 1)).waitAction()
					.moveTo(AppUtils.getPoint(width, height - 100)).release();

			// Neither TouchAction is performed on its own; both are sent only as parts of this
			// multi-touch.
			multitouch.add(touchAction).add(touchAction1);

			multitouch.perform();

			catsLogger.info("Android scrolled to specified co-ordinates from element");

			actionResult.setPassed();
			actionResult.setActualResult("Screen tap Successfull");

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
