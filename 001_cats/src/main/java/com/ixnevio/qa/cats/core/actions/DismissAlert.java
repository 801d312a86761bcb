/*
 * Waits for a browser alert to appear, dismisses it, and reports the outcome as an action result.
 * The wait uses the "implicit.wait.time" property as a timeout in seconds and checks once per
 * second. Any exception becomes a failed result instead of propagating.
 */
package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.config.PropertiesCache;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

import java.util.concurrent.TimeUnit;

import org.openqa.selenium.Alert;
import org.openqa.selenium.support.ui.ExpectedConditions;
import org.openqa.selenium.support.ui.FluentWait;

public class DismissAlert extends Action{

	private static CATSLogger catsLogger =  CATSLogger.getInstance(DismissAlert.class);

	public DismissAlert(ActionReportVO action) throws DriverNotInitializedException {
		super(action,true);
	}

	@Override
	public ActionResultVO execute() throws Exception {
		ActionResultVO actionResult = new ActionResultVO();
		actionResult.setActualResult("");
		try {
				// Replaces the inherited fluentWait field on every call.
				fluentWait = new FluentWait(driver)
						.withTimeout(Integer.parseInt(PropertiesCache.get("implicit.wait.time")), TimeUnit.SECONDS)
						.pollingEvery(1, TimeUnit.SECONDS);
				// Throws a TimeoutException if no alert appears in time, which the catch below
				// turns into a failure.
				fluentWait.until(ExpectedConditions.alertIsPresent());
				Alert alert = driver.switchTo().alert();
				alert.dismiss();
				actionResult.setActualResult("Alert dismissed");
				actionResult.setPassed();
			
		}catch (Exception e) {
			actionResult.setActualResult("Unable to dismiss alert");
			actionResult.setFailed();
			// For example, this is "TimeoutException" when no alert appeared, or
			// "NumberFormatException" when the property is not an integer.
			actionResult.setFailureCode(e.getClass().getSimpleName());
			catsLogger.error("Unable to dismiss alert",e);
		}
		return actionResult;
	}
}
