/*
 * Runs two coordinate-driven gestures from semicolon-separated test data on the same TouchAction.
 * The first is AppUtils.swipeWithPress with the raw string. The second is a long press at the
 * first x;y pair, dragged to the second pair and released. The suite's configuration is looked up
 * first, so that lookup must succeed before either gesture starts. Errors are turned into a failed
 * ActionResultVO.
 */
package com.ixnevio.qa.cats.core.actions.appandroid;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.actions.util.AppUtils;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.hibernate.config.ReportQueries;
import com.ixnevio.qa.cats.core.hibernate.service.ConfigService;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;
import com.ixnevio.qa.cats.core.vo2.Config;

import io.appium.java_client.AppiumDriver;
import io.appium.java_client.TouchAction;
import io.appium.java_client.touch.WaitOptions;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.openqa.selenium.WebDriverException;

public class AppSwipeX2YLong extends Action {

	private static CATSLogger catsLogger = CATSLogger.getInstance(AppSwipeX2YLong.class);

	public AppSwipeX2YLong(ActionReportVO action) throws DriverNotInitializedException {
		super(action, true);

	}

	@Override
	public ActionResultVO execute() throws Exception {

		ActionResultVO actionResult = new ActionResultVO();
		actionResult.setActualResult("");

		ActionInputVO actionInput = action.getActionInput();

		try {

			String coordinates = actionInput.getTestData();

			String suiteName = actionInput.getSuiteName();
			String configId = new ReportQueries().getConfigId(suiteName);
			ConfigService configservice = new ConfigService();
			// A null config from this lookup fails on the next line with a NullPointerException,
			// which the generic catch reports.
			Config config = configservice.findById(configId);
			config.getVersion();

			// Indices 0 and 1 are the start x and y, and 2 and 3 are the end x and y.
			// "100;800;100;200" long-presses at (100,800) and moves to (100,200).
			List<String> datalist = Arrays.asList(coordinates.split(";"));
			if (datalist.isEmpty()) {
				catsLogger.error("Co-ordinates not specified properly in test data");
				actionResult.setFailed();
				actionResult.setActualResult("Co-ordinates not specified properly in test data");
			} else {
				catsLogger.info("Co-ordinates mentioned properly");

				int duration = 0;

				// duration is fixed at 0, so the wait between the long press and the move is zero
				// milliseconds.
				Duration d = Duration.ofMillis(duration);

				TouchAction touchAction = new TouchAction((AppiumDriver<?>) driver);

				System.out.println("inside touch action>>>");

				// Runs before the long-press gesture below, so that gesture starts only after this
				// call returns.
				AppUtils.swipeWithPress(touchAction, coordinates);

				// With fewer than four parts, get(2) or get(3) throws an IndexOutOfBoundsException
				// after the first swipe has already run; the generic catch reports it.
				touchAction.longPress(AppUtils.getPoint(datalist.get(0), datalist.get(1)))
						.waitAction(WaitOptions.waitOptions(d))
						.moveTo(AppUtils.getPoint(datalist.get(2), datalist.get(3))).release().perform();

				catsLogger.info("Android scrolled to specified co-ordinates from element");

				actionResult.setPassed();
				actionResult.setActualResult("Swipe Successfull");

			}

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
