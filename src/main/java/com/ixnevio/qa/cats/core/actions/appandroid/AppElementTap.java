/*
 * Taps once on an app element found by the step's locator and records the outcome. execute
 * resolves the suite's Config from the report database. It then locates the element through the
 * inherited driver and getElement. It passes a new TouchAction and the element's top-left location
 * to AppUtils.elementTap. Failures of any kind become a failed ActionResultVO with a failure code
 * set to the exception's simple class name.
 */
package com.ixnevio.qa.cats.core.actions.appandroid;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.actions.util.AppUtils;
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
import io.appium.java_client.TouchAction;

import org.openqa.selenium.WebDriverException;

public class AppElementTap extends Action{

	private static CATSLogger catsLogger = CATSLogger.getInstance(AppElementTap.class);
	
	public AppElementTap(ActionReportVO action) throws DriverNotInitializedException {
		super(action,true);

	}

	@Override
	public ActionResultVO execute() throws Exception {
		ActionResultVO actionResult = new ActionResultVO();
		actionResult.setActualResult("");
		ActionInputVO actionInput = action.getActionInput();
		try {
			
			String suiteName=actionInput.getSuiteName();
			ReportQueries reportQueries = new ReportQueries();
			// An unknown suite name can leave no config id, and the later steps then fail through
			// the generic Exception branch.
			String configId = reportQueries.getConfigId(suiteName);
			ConfigService configservice = new ConfigService();
			Config config = configservice.findById(configId);
			// The version itself is unused; dereferencing config makes a missing config stop the
			// step before the tap.
			config.getVersion();
			LocatorVO objLocator = actionInput.getEleLocator();
			TouchAction touchAction = new TouchAction((AppiumDriver)driver);
			// The result is stored in the inherited element field rather than a local, so it stays
			// set on this action after execute.
			element = ((AppiumDriver) driver).findElement(getElement(objLocator));
			// The tap goes to the element's top-left point from getLocation, not its centre.
			AppUtils.elementTap(touchAction,element.getLocation());
			catsLogger.info("action performed");
			actionResult.setPassed();
			actionResult.setActualResult("action performed");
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
