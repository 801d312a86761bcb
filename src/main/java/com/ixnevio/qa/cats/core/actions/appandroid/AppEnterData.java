/*
 * Types test data into one app element. It looks up the suite's config through ReportQueries and
 * ConfigService, then uses the Appium driver to find the element from the input's locator. It
 * sends the test data as keystrokes and returns a passed or failed ActionResultVO instead of
 * throwing.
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
import org.openqa.selenium.WebElement;

public class AppEnterData extends Action {
	private static CATSLogger catsLogger = CATSLogger.getInstance(AppEnterData.class);
	public AppEnterData(ActionReportVO action) throws DriverNotInitializedException {
		super(action, true);
	}

	@Override
	public ActionResultVO execute() throws Exception {

		ActionResultVO actionResult = new ActionResultVO();
		// Starts from an empty actual result so the report holds a value even if a later step
		// fails before setting one.
		actionResult.setActualResult("");
		ActionInputVO actionInput = action.getActionInput();
		try {
			String suiteName = actionInput.getSuiteName();
			ReportQueries reportQueries = new ReportQueries();
			// The config id comes from the suite name. If findById returns null, the getVersion
			// call throws a NullPointerException, which the generic catch turns into a failed
			// result before the element is touched.
			String configId = reportQueries.getConfigId(suiteName);
			ConfigService configservice = new ConfigService();
			Config config = configservice.findById(configId);
			config.getVersion();
			
			LocatorVO objLocator = actionInput.getEleLocator();
			String testdata = actionInput.getTestData();
			WebElement me;
			// getElement turns the LocatorVO into a lookup. A missing element throws
			// NoSuchElementException, which is a WebDriverException subclass, so the first catch
			// reports it.
			me = ((AppiumDriver) driver).findElement(getElement(objLocator));
			me.sendKeys(testdata);
			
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
