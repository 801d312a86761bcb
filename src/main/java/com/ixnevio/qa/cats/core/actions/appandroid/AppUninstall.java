/*
 * Removes an app from the connected device through Appium, using the test data as the app
 * identifier, and reports pass or failure as an ActionResultVO.
 */
package com.ixnevio.qa.cats.core.actions.appandroid;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

import io.appium.java_client.AppiumDriver;

import org.openqa.selenium.WebDriverException;

public class AppUninstall extends Action {

	private static CATSLogger catsLogger = CATSLogger.getInstance(AppUninstall.class);

	public AppUninstall(ActionReportVO action) throws DriverNotInitializedException

	{
		super(action, true);

	}

	@Override
	public ActionResultVO execute() throws Exception {

		ActionResultVO actionResult = new ActionResultVO();
		actionResult.setActualResult("");

		ActionInputVO actionInput = action.getActionInput();

		try {

			// The test data is passed unchanged to removeApp, so it must be the identifier the
			// driver expects.
			String appPackage = actionInput.getTestData();

			((AppiumDriver<?>) driver).removeApp(appPackage);

			catsLogger.info("tap action performed");
			// A pass is recorded whenever removeApp returns without throwing.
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
