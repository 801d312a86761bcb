/*
 * Performs a long-press swipe between coordinates given in the test data, using an Appium
 * TouchAction. The test data is split on semicolons only to check that something was given. The
 * raw string is then passed unchanged to AppUtils.swipeWithLongPress, which does the coordinate
 * handling. An input made only of separators gives a failed result without touching the device.
 * Other failures are caught and reported.
 */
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

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.openqa.selenium.WebDriverException;

public class AppDragAndDropX2Y extends Action {
	private static CATSLogger catsLogger = CATSLogger.getInstance(AppDragAndDropX2Y.class);

	public AppDragAndDropX2Y(ActionReportVO action) throws DriverNotInitializedException {
		super(action, true);
	}

	@Override
	public ActionResultVO execute() throws Exception {
		ActionResultVO actionResult = new ActionResultVO();
		actionResult.setActualResult("");

		ActionInputVO actionInput = action.getActionInput();
		try {
			// The test data holds the coordinates as one semicolon-separated string.
			String scrollTotext = actionInput.getTestData();
			String suiteName = actionInput.getSuiteName();
			String configId = new ExecutionReportDao().getConfigId(suiteName);
			ConfigService configservice = new ConfigService();
			Config config = configservice.findById(configId);
			String device = config.getVersion();

			// String.split drops trailing empty strings. An empty string gives one empty element,
			// but ";" or ";;" give an empty list.
			List<String> datalist = Arrays.asList(scrollTotext.split(";"));

			// This branch is taken only when the data consists solely of semicolons. It sets no
			// failure code, unlike the catch branches.
			if (datalist.isEmpty()) {
				catsLogger.error("Co-ordinates not specified properly in test data");
				actionResult.setFailed();
				actionResult.setActualResult("Co-ordinates not specified properly in test data");
			} else {
				catsLogger.info("Co-ordinates mentioned properly");
				
				int duration = 0;
				Duration d = Duration.ofMillis(duration);
	
				
				TouchAction touchAction = new TouchAction((AppiumDriver) driver);
				System.out.println("inside touch action>>>");
				// The whole unsplit test data is passed on, so datalist is only used for the
				// emptiness check above.
				AppUtils.swipeWithLongPress(touchAction, scrollTotext);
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
			// Null test data fails at the split and is reported here with the exception's message.
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setActualResult(e.getMessage());
			catsLogger.debug("Exception occurred: ", e);
		}
		return actionResult;
	}

}
