package com.ixnevio.qa.cats.core.actions.appandroid;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.actions.util.AppUtils;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.hibernate.dao.ExecutionReportDao;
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

/**
 * Class to implement long press swipe action
 * 
 */
public class AppSwipeX2YLong extends Action {

	/** The cats logger. */
	private static CATSLogger catsLogger = CATSLogger.getInstance(AppSwipeX2YLong.class);

	/**
	 * @param action
	 * @throws DriverNotInitializedException
	 */
	public AppSwipeX2YLong(ActionReportVO action) throws DriverNotInitializedException {
		super(action, true);
	}

	/**
	 * Long press swipe between co-ordinates
	 * 
	 * 
	 * @return the ActionResult
	 * 
	 */
	@Override
	public ActionResultVO execute() throws Exception {
		// Long-presses at the first coordinate pair in the test data and moves to the second.
		ActionResultVO actionResult = new ActionResultVO();
		actionResult.setActualResult("");
		ActionInputVO actionInput = this.action.getActionInput();
		try {

			String scrollTotext = actionInput.getTestData();
			String suiteName = actionInput.getSuiteName();
			ExecutionReportDao obj = new ExecutionReportDao();
			String configId = obj.getConfigId(suiteName);
			ConfigService configservice = new ConfigService();
			Config config = configservice.findById(configId);
			config.getVersion();

			// Expects at least four tokens: the first pair is the start and the second the end.
			// For example, "100;800;100;200" gives ("100","800") then ("100","200"). Tokens are
			// not trimmed, so "100; 800" passes " 800".
			List<String> datalist = Arrays.asList(scrollTotext.split(";"));
			// Only separators alone, such as ";;", make this true; an empty string gives one
			// element and fails later at get(1).
			if (datalist.isEmpty()) {
				catsLogger.error("Co-ordinates not specified properly in test data");
				actionResult.setFailed();
				actionResult.setActualResult("Co-ordinates not specified properly in test data");
			} else {
				catsLogger.info("Co-ordinates mentioned properly");
				int duration = 0;
				// Zero length, so there is no wait between the long press and the move.
				Duration d = Duration.ofMillis(duration);
				TouchAction touchAction = new TouchAction((AppiumDriver<?>) driver);

				System.out.println("inside touch action>>>");
				AppUtils.swipeWithPress(touchAction, scrollTotext);
				// With fewer than four tokens, get throws IndexOutOfBoundsException, which the
				// generic handler reports.
				touchAction.longPress(AppUtils.getPoint(datalist.get(0), datalist.get(1))).waitAction(WaitOptions.waitOptions(d))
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
