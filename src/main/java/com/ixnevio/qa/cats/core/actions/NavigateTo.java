package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.config.PropertiesCache;
import com.ixnevio.qa.cats.core.constants.PropertyConstants;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.concurrent.TimeUnit;

/**
 * (target) Navigate to the URL.
 * (target) Testdata: URL to be navigated to
 * (target) Expected: Navigate to the URL specified in TestData
 *
 */
public class NavigateTo extends Action{

	/**  The cats logger. */
	private static CATSLogger catsLogger = CATSLogger.getInstance(NavigateTo.class);


	/**
	 * Parameterized Constructor.
	 *
	 * @param action the action
	 * @throws DriverNotInitializedException
	 */
	public NavigateTo(ActionReportVO action) throws DriverNotInitializedException{
		super(action,true);
	}


	/**
	 * Execute.
	 *
	 * @return the action result VO
	 * @throws Exception the exception
	 */
	public ActionResultVO execute() throws Exception {
		ActionResultVO actionResult = new ActionResultVO();
		String testData = action.getActionInput().getTestData();
		try{
			//site navigation
			actionResult.setSnapShotReference(driver, element);
			if (driver != null) {
				try {
					// The test data is tried as a java.net.URL first. A value with no scheme
					// throws MalformedURLException and is handed to the driver unchanged.
					URL url = new URL(testData);
					driver.navigate().to(url);
					actionResult.setActualResult("Site is navigated to " + url);
				}catch (MalformedURLException e) {
					// not a valid URL; pass the raw test data to the driver
					driver.navigate().to(testData);
					actionResult.setActualResult("Site is navigated to " + testData);
				}
				//get page load time from config
				String pageLoadWaitTimeConfig = PropertiesCache.get(PropertyConstants.PAGE_LOAD_WAIT_TIME);
				// The wait is 10 seconds when PAGE_LOAD_WAIT_TIME is unset or empty. A non-numeric
				// value throws, which fails the action even though navigation has already
				// happened.
				int pageLoadWaitTime = 10;
				if (pageLoadWaitTimeConfig != null && !pageLoadWaitTimeConfig.isEmpty()) {
					pageLoadWaitTime = Integer.parseInt(pageLoadWaitTimeConfig);
				}

				driver.manage().timeouts().pageLoadTimeout(pageLoadWaitTime, TimeUnit.SECONDS);

				actionResult.setPassed();
			} else {
				actionResult.setActualResult("Cannot perform action when driver is null");
				actionResult.setFailed();
			}
		}catch (Exception e) {
			catsLogger.error(e.getStackTrace());
			actionResult.setActualResult(e.getMessage());
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
		}
		return actionResult;
	}

}
