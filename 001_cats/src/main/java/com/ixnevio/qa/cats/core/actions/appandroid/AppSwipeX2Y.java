/*
 * Swipes across an Android app screen between co-ordinates given in the action's test data, and
 * returns the outcome as an ActionResultVO. execute loads the suite's Config via
 * ExecutionReportDao and ConfigService, then splits the test data on plain semicolons only to test
 * for emptiness. The whole test data string then goes to AppUtils.swipeWithPress with a
 * TouchAction on the inherited driver. Exceptions are caught and recorded as failed results, so
 * the declared throws clause is not reached from this body.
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

/**
 * Class to implement swipe action
 * 
 */
public class AppSwipeX2Y extends Action {

	/** The cats logger. */
	private static CATSLogger catsLogger = CATSLogger.getInstance(AppSwipeX2Y.class);

	/**
	 * @param action
	 * @throws DriverNotInitializedException
	 */
	public AppSwipeX2Y(ActionReportVO action) throws DriverNotInitializedException {
		super(action, true);
	}

	/**
	 * Swipe between co-ordinates
	 * 
	 * 
	 * @return the ActionResult
	 * 
	 */
	@Override
	public ActionResultVO execute() throws Exception {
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

			// The split does not trim spaces, unlike the tap actions. So " ; " yields two blank
			// elements and passes the check, while ";" alone yields an empty list and fails.
			List<String> datalist = Arrays.asList(scrollTotext.split(";"));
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
				// The swipe gets the unsplit test data, so the co-ordinate layout and any press
				// duration are decided inside AppUtils.swipeWithPress.
				AppUtils.swipeWithPress(touchAction, scrollTotext);
				System.out.println("touch Performed>>>");
				catsLogger.info("Android scrolled to specified co-ordinates from element");
				actionResult.setPassed();
				// A successful swipe records this fixed message after the pass status is set.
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
