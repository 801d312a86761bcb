/*
 * Types the test data into one element of a mobile app through the Appium driver and reports the
 * outcome as an ActionResultVO. It runs the shared config lookup for the suite, resolves the
 * locator with getElement, and calls sendKeys on the element found. Success reports the same fixed
 * text as the tap actions. Caught exceptions become a failed result.
 */
package com.ixnevio.qa.cats.core.actions.appandroid;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.hibernate.dao.ExecutionReportDao;
import com.ixnevio.qa.cats.core.hibernate.service.ConfigService;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;
import com.ixnevio.qa.cats.core.vo.LocatorVO;
import com.ixnevio.qa.cats.core.vo2.Config;

import io.appium.java_client.AppiumDriver;

import org.openqa.selenium.WebDriverException;

public class AppEnterData extends Action{

	private static CATSLogger catsLogger = CATSLogger.getInstance(AppEnterData.class);
	
	 public AppEnterData(ActionReportVO action) throws DriverNotInitializedException {
			super(action, true);
		}

	@Override
	public ActionResultVO execute() throws Exception {
	
		ActionResultVO actionResult = new ActionResultVO();
		actionResult.setActualResult("");
		ActionInputVO actionInput = action.getActionInput();
		try {
			
			String suiteName = actionInput.getSuiteName();
			// The config is fetched before any typing, so a lookup failure leaves the field
			// untouched.
			String configId = new ExecutionReportDao().getConfigId(suiteName);
			ConfigService configservice = new ConfigService();
			Config config = configservice.findById(configId);
			String device = config.getVersion();
			
			LocatorVO objLocator = actionInput.getEleLocator();
			// The test data is sent as given, with no trimming.
			String testdata = actionInput.getTestData();
			((AppiumDriver) driver).findElement(getElement(objLocator)).sendKeys(testdata);
			catsLogger.info("tap action performed");
			actionResult.setPassed();
			actionResult.setActualResult("tap action performed");
			
			} catch (WebDriverException e) {
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setActualResult("Swipe action doesnot work for outside the screen boundaries");
			catsLogger.debug("Exception occurred: ", e);
			} catch (Exception e) {
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			// Any other exception's message becomes the actual result.
			actionResult.setActualResult(e.getMessage());
			catsLogger.debug("Exception occurred: ", e);
			}
			return actionResult;
			}

}
