/*
 * Clears the text of one element in a mobile app through the Appium driver and reports the outcome
 * as an ActionResultVO. The constructor hands the report to Action with the flag true. execute
 * reads the suite name, looks up that suite's Config through ExecutionReportDao and ConfigService,
 * resolves the element locator with the inherited getElement, and calls clear on the element
 * found. Exceptions raised inside the try block are turned into a failed result, so in those cases
 * execute returns instead of throwing.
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

public class AppClear extends Action{

	private static CATSLogger catsLogger = CATSLogger.getInstance(AppClear.class);
	
	 public AppClear(ActionReportVO action) throws DriverNotInitializedException {
			super(action, true);
		}

	@Override
	public ActionResultVO execute() throws Exception {
	
		// The actual result starts as an empty string before any step can fail.
		ActionResultVO actionResult = new ActionResultVO();
		actionResult.setActualResult("");
		ActionInputVO actionInput = action.getActionInput();
		try {
			
			String suiteName = actionInput.getSuiteName();
			// The config lookup runs before the element is touched. If it throws, the action fails
			// with that exception's class name as the failure code, and the field is not cleared.
			String configId = new ExecutionReportDao().getConfigId(suiteName);
			ConfigService configservice = new ConfigService();
			Config config = configservice.findById(configId);
			String device = config.getVersion();
			
			LocatorVO objLocator = actionInput.getEleLocator();
			((AppiumDriver) driver).findElement(getElement(objLocator)).clear();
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
			// Other exceptions report their own message, which can be null for exceptions built
			// without one.
			actionResult.setActualResult(e.getMessage());
			catsLogger.debug("Exception occurred: ", e);
			}
			return actionResult;
			}

}
