/*
 * Performs a double tap on an Android app screen at co-ordinates given in the action's test data,
 * and reports the outcome as an ActionResultVO. execute loads the suite's Config through
 * ExecutionReportDao and ConfigService, and splits the test data on semicolons only to check that
 * something was supplied. It then hands the full test data string to AppUtils.screenTap twice,
 * using one TouchAction on the inherited driver. Exceptions are caught and recorded as failures,
 * not thrown.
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

import java.util.Arrays;
import java.util.List;

import org.openqa.selenium.WebDriverException;

/**
 * Class to implement screen double tap action
 * 
 */
public class AppScreenDoubleTap extends Action {

	/** The cats logger. */
	private static CATSLogger catsLogger = CATSLogger.getInstance(AppScreenDoubleTap.class);

	/**
	 * @param action
	 * @throws DriverNotInitializedException
	 */
	public AppScreenDoubleTap(ActionReportVO action) throws DriverNotInitializedException {
		super(action, true);
	}

	/**
	 * Screen double tap
	 * 
	 * 
	 * @return the ActionResult
	 * 
	 */
	@Override
	public ActionResultVO execute() throws Exception {
		ActionResultVO actionResult = new ActionResultVO();
		// The pass branch never overwrites this empty string, so a successful double tap reports
		// an empty actual result.
		actionResult.setActualResult("");
		ActionInputVO actionInput = this.action.getActionInput();
		try {
			String scrollTotext = actionInput.getTestData();
			String suiteName = actionInput.getSuiteName();
			ExecutionReportDao obj = new ExecutionReportDao();
			// If the config lookup yields null, the getVersion call below throws a
			// NullPointerException, which the generic catch reports as a failure.
			String configId = obj.getConfigId(suiteName);
			ConfigService configservice = new ConfigService();
			Config config = configservice.findById(configId);
			config.getVersion();
			// Split drops trailing empty strings, so data made only of separators, such as " ; ",
			// gives an empty list. An empty test data string gives one empty element and still
			// reaches the tap branch.
			List<String> datalist = Arrays.asList(scrollTotext.split("\\s*;\\s*"));
			if (datalist.isEmpty()) {
				catsLogger.error("Co-ordinates not specified properly in test data");
				actionResult.setFailed();
				actionResult.setActualResult("Co-ordinates not specified properly in test data");
			} else {
				catsLogger.info("Co-ordinates mentioned properly");

				TouchAction touchAction = new TouchAction((AppiumDriver<?>) driver);
				// Both taps share one TouchAction and receive the whole test data string rather
				// than datalist, so AppUtils.screenTap alone decides how the co-ordinates are
				// parsed.
				AppUtils.screenTap(touchAction, scrollTotext);
				AppUtils.screenTap(touchAction, scrollTotext);
				catsLogger.info("Android scrolled to specified co-ordinates from element");
				actionResult.setPassed();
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
