/*
 * Taps one element in a mobile app once, through AppUtils.elementTap at the element's location,
 * using an Appium TouchAction. It first looks up the suite's Config through ExecutionReportDao and
 * ConfigService. It then resolves the element from the action's locator and taps. The result is
 * passed with a fixed message, or failed with the caught exception's class name as the code.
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
import com.ixnevio.qa.cats.core.vo.LocatorVO;
import com.ixnevio.qa.cats.core.vo2.Config;

import io.appium.java_client.AppiumDriver;
import io.appium.java_client.TouchAction;

import org.openqa.selenium.WebDriverException;

public class AppElementTap extends Action {

	private static CATSLogger catsLogger = CATSLogger.getInstance(AppElementTap.class);

	public AppElementTap(ActionReportVO action) throws DriverNotInitializedException {
		super(action, true);
	}

	@Override
	public ActionResultVO execute() throws Exception {

		ActionResultVO actionResult = new ActionResultVO();
		actionResult.setActualResult("");
		ActionInputVO actionInput = action.getActionInput();
		try {

			String suiteName = actionInput.getSuiteName();
			// This lookup comes before the tap, so a database failure fails the action with
			// nothing sent to the device.
			String configId = new ExecutionReportDao().getConfigId(suiteName);
			ConfigService configservice = new ConfigService();
			Config config = configservice.findById(configId);
			String device = config.getVersion();

			
			LocatorVO objLocator = actionInput.getEleLocator();
			TouchAction touchAction = new TouchAction((AppiumDriver) driver);

			// The found element is kept in the inherited element field.
			element = ((AppiumDriver) driver).findElement(getElement(objLocator));
			// The tap goes to getLocation, which is the element's top-left corner, not its centre.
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
			// The exception's message is used as the actual result and may be null.
			actionResult.setActualResult(e.getMessage());
			catsLogger.debug("Exception occurred: ", e);
		}
		return actionResult;
	}

}
