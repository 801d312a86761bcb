/*
 * Swipes between screen coordinates given as semicolon-separated test data, handing the gesture
 * itself to AppUtils.swipeWithPress on a fresh TouchAction. First it resolves the suite's
 * configuration through ReportQueries and ConfigService, and that lookup must succeed before any
 * touch is attempted. The split list is used only for the emptiness check, while the helper
 * receives the raw string. Failures are returned as a failed ActionResultVO rather than thrown.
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

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.openqa.selenium.WebDriverException;

public class AppSwipeX2Y extends Action {

	private static CATSLogger catsLogger = CATSLogger.getInstance(AppSwipeX2Y.class);

	public AppSwipeX2Y(ActionReportVO action) throws DriverNotInitializedException {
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
			// The suite name maps to a config id, and the id maps to a Config record.
			String configId = new ReportQueries().getConfigId(suiteName);
			ConfigService configservice = new ConfigService();
			Config config = configservice.findById(configId);
			// Dereferences the looked-up config, so a null result becomes a NullPointerException
			// that is reported as a failure.
			config.getVersion();

			// For example, "100;800;100;200" splits into four parts. Null test data throws here
			// and lands in the generic catch.
			List<String> datalist = Arrays.asList(coordinates.split(";"));
			if (datalist.isEmpty()) {
				catsLogger.error("Co-ordinates not specified properly in test data");
				actionResult.setFailed();
				actionResult.setActualResult("Co-ordinates not specified properly in test data");
			} else {
				catsLogger.info("Co-ordinates mentioned properly");

				int duration = 0;

				Duration.ofMillis(duration);

				TouchAction touchAction = new TouchAction((AppiumDriver<?>) driver);

				System.out.println("inside touch action>>>");

				// The coordinates go in unsplit; parsing them and performing the gesture both
				// happen inside AppUtils.swipeWithPress.
				AppUtils.swipeWithPress(touchAction, coordinates);

				System.out.println("touch Performed>>>");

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
