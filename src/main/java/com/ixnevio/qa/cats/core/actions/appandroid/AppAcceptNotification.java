/*
 * Accepts the alert currently shown by the app through the Appium driver and reports the step
 * passed with a fixed message.
 */
package com.ixnevio.qa.cats.core.actions.appandroid;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

import io.appium.java_client.AppiumDriver;

import org.openqa.selenium.WebDriverException;

public class AppAcceptNotification extends Action {
	private static CATSLogger catsLogger = CATSLogger.getInstance(AppAcceptNotification.class);

	public AppAcceptNotification(ActionReportVO action) throws DriverNotInitializedException  {
		super(action , true);
	}

	@Override
	public ActionResultVO execute() throws Exception {
		ActionResultVO actionResult = new ActionResultVO();
		actionResult.setActualResult("");
		// With no alert present Selenium throws NoAlertPresentException, a WebDriverException, so
		// the step fails with the fixed message below; a driver that is not an AppiumDriver fails
		// the cast and reaches the generic catch instead.
		try {
			((AppiumDriver) driver).switchTo().alert().accept();
			catsLogger.info(new StringBuilder("notification accepted").toString());
			actionResult.setPassed();
			// Set after setPassed, this replaces the empty string set at the start.
			actionResult.setActualResult(new StringBuilder("notification accepted").toString());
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
