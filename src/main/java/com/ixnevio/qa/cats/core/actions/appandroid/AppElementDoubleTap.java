/*
 * Double-taps an app element found by the step's locator and reports the result. After resolving
 * the suite's Config, execute finds the element through the inherited driver and getElement. It
 * then calls AppUtils.elementTap twice in a row with the same TouchAction and the element's
 * top-left location. Driver errors and other exceptions are both turned into failed
 * ActionResultVOs instead of being thrown.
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

public class AppElementDoubleTap extends Action{

private static CATSLogger catsLogger = CATSLogger.getInstance(AppElementDoubleTap.class);
	
	public AppElementDoubleTap(ActionReportVO action) throws DriverNotInitializedException {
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
			// The suite name must map to a config id; lookup failures propagate as exceptions and
			// end in one of the catch branches.
			String configId = reportQueries.getConfigId(suiteName);
			ConfigService configservice = new ConfigService();
			Config config = configservice.findById(configId);
			// The result is unused, but a null config throws here, so the tap is only attempted
			// once a config was found.
			config.getVersion();
			LocatorVO objLocator = actionInput.getEleLocator();
			TouchAction touchAction = new TouchAction((AppiumDriver)driver);
			// The found element is kept in the inherited element field; if the locator matches
			// nothing, NoSuchElementException, a WebDriverException, is reported with the fixed
			// message.
			element = ((AppiumDriver) driver).findElement(getElement(objLocator));
			
			// The location is read again for each tap, so both calls get the element's top-left
			// corner as the driver reports it at that moment.
			AppUtils.elementTap(touchAction,element.getLocation());
			AppUtils.elementTap(touchAction,element.getLocation());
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
