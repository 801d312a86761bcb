/*
 * Clears the app element named by the step's locator through the Appium driver, after loading the
 * suite's Config through ReportQueries and ConfigService.
 */
package com.ixnevio.qa.cats.core.actions.appandroid;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.hibernate.config.ReportQueries;
import com.ixnevio.qa.cats.core.hibernate.service.ConfigService;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;
import com.ixnevio.qa.cats.core.vo.LocatorVO;
import com.ixnevio.qa.cats.core.vo2.Config;

import io.appium.java_client.AppiumDriver;

import org.openqa.selenium.WebDriverException;

public class AppClear extends Action {
	private static CATSLogger catsLogger = CATSLogger.getInstance(AppClear.class);

	public AppClear(ActionReportVO action) throws DriverNotInitializedException{
		super(action , true);
	}

	@Override
	public ActionResultVO execute() throws Exception {
		ActionResultVO actionResult = new ActionResultVO();
		actionResult.setActualResult("");

		ActionInputVO actionInput = action.getActionInput();
		try {
			String suiteName = actionInput.getSuiteName();
			String configId;
			// The config id is looked up by suite name and the config then loaded by that id. Both
			// calls run before the element is touched, so a lookup failure fails the step without
			// clearing anything.
			configId = new ReportQueries().getConfigId(suiteName);
			ConfigService configservice = new ConfigService();
			Config config = configservice.findById(configId);
			// If findById returns null, this call throws NullPointerException, which the generic
			// catch reports under that class name.
			config.getVersion();
			// The locator goes through the inherited getElement, and findElement acts on the first
			// match; no match throws NoSuchElementException, a WebDriverException, which gets the
			// fixed message in the first catch.
			LocatorVO objLocator = actionInput.getEleLocator();
			( (AppiumDriver) driver).findElement(getElement(objLocator)).clear(); 
			catsLogger.info(new StringBuilder("tap action performed").toString());
			actionResult.setPassed();
			actionResult.setActualResult(new StringBuilder("tap action performed").toString());
		} catch (WebDriverException e) {
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setActualResult(new StringBuilder("Swipe action doesnot work for outside the screen boundaries").toString());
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
