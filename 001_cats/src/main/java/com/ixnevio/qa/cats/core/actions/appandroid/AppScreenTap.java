/*
 * Performs a single tap on an Android app screen at co-ordinates read from the action's test data,
 * and returns the outcome as an ActionResultVO. execute first resolves the suite's Config, then
 * uses a semicolon split of the test data only as an emptiness check. It then passes the unsplit
 * string to AppUtils.screenTap with a TouchAction on the inherited driver. Failures of any kind
 * are caught and turned into a failed result.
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
 * Class to implement screen tap action
 * 
 */
public class AppScreenTap extends Action {

	/** The cats logger. */
	private static CATSLogger catsLogger = CATSLogger.getInstance(AppScreenTap.class);

	/**
	 * @param action
	 * @throws DriverNotInitializedException
	 */
	public AppScreenTap(ActionReportVO action) throws DriverNotInitializedException {
		super(action, true);
	}

	/**
	 * Screen tap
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
			// The suite name leads to a config id and then to a Config; a null Config would make
			// getVersion throw, and that lands in the generic catch.
			String configId = obj.getConfigId(suiteName);
			ConfigService configservice = new ConfigService();
			Config config = configservice.findById(configId);
			config.getVersion();
			// The pattern also eats spaces around each semicolon. For example, "100 ; 200" gives
			// ["100", "200"], while ";" alone gives an empty list and takes the failure branch.
			List<String> datalist = Arrays.asList(scrollTotext.split("\\s*;\\s*"));
			if (datalist.isEmpty()) {
				catsLogger.error("Co-ordinates not specified properly in test data");
				actionResult.setFailed();
				actionResult.setActualResult("Co-ordinates not specified properly in test data");
			} else {
				catsLogger.info("Co-ordinates mentioned properly");

				TouchAction touchAction = new TouchAction((AppiumDriver<?>) driver);
				// The tap receives the raw test data, not the split list, so the co-ordinate
				// format is whatever AppUtils.screenTap accepts.
				AppUtils.screenTap(touchAction, scrollTotext);
				System.out.println("touch Performed>>>");
				catsLogger.info("Android scrolled to specified co-ordinates from element");
				actionResult.setPassed();
				// Unlike the double-tap action, a pass here records an explicit success message.
				actionResult.setActualResult("Screen tap Successfull");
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
