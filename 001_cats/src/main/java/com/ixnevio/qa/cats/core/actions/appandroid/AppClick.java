/*
 * Clicks one element in a mobile app through the Appium driver and returns an ActionResultVO. It
 * follows the same steps as the clear action: fetch the suite's Config by way of
 * ExecutionReportDao and ConfigService, resolve the locator with getElement, then act on the found
 * element. Success sets the result to passed with a fixed message. Each exception caught in the
 * try block becomes a failed result, with the exception's simple class name as the failure code.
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

public class AppClick extends Action{

	private static CATSLogger catsLogger = CATSLogger.getInstance(AppClick.class);
	
	 public AppClick(ActionReportVO action) throws DriverNotInitializedException {
			super(action, true);
		}

	@Override
	public ActionResultVO execute() throws Exception {
	
		ActionResultVO actionResult = new ActionResultVO();
		actionResult.setActualResult("");
		ActionInputVO actionInput = action.getActionInput();
		try {
			
			String suiteName = actionInput.getSuiteName();
			// Because the config lookup comes first, a failure there stops the action before any
			// click is sent.
			String configId = new ExecutionReportDao().getConfigId(suiteName);
			ConfigService configservice = new ConfigService();
			Config config = configservice.findById(configId);
			String device = config.getVersion();
			
			LocatorVO objLocator = actionInput.getEleLocator();
			((AppiumDriver) driver).findElement(getElement(objLocator)).click();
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
			actionResult.setActualResult(e.getMessage());
			catsLogger.debug("Exception occurred: ", e);
			}
			return actionResult;
			}

}
