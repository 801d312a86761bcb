/*
 * Accepts a browser alert as one automated step. execute waits until an alert appears, switches to
 * it, accepts it and records the outcome in a new result object. It uses the driver and fluentWait
 * fields inherited from the base Action. If the alert does not appear in time, the step fails as
 * "Alert was not present". Any other exception fails with its message.
 */
package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.config.PropertiesCache;
import com.ixnevio.qa.cats.core.constants.PropertyConstants;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

import java.util.concurrent.TimeUnit;

import org.openqa.selenium.Alert;
import org.openqa.selenium.TimeoutException;
import org.openqa.selenium.support.ui.ExpectedConditions;
import org.openqa.selenium.support.ui.FluentWait;

/**
 * Action while automating Alerts
 */
public class AcceptAlert extends Action {
	@SuppressWarnings("rawtypes")
	private static CATSLogger catsLogger = CATSLogger.getInstance(AcceptAlert.class);

	@SuppressWarnings({ "rawtypes", "unchecked" })
	public AcceptAlert(ActionReportVO action) throws DriverNotInitializedException {
		super(action,true);

	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	@Override
	public ActionResultVO execute() throws Exception {
		ActionResultVO actionResult = new ActionResultVO();
		actionResult.setActualResult("");
		try {
			// Waits up to IMPLICIT_WAIT_TIME seconds, polling every second. A non-integer setting
			// throws NumberFormatException, which the generic catch reports.
			fluentWait = new FluentWait(driver)
					.withTimeout(Integer.parseInt(PropertiesCache.get(PropertyConstants.IMPLICIT_WAIT_TIME)), TimeUnit.SECONDS)
					.pollingEvery(1, TimeUnit.SECONDS);
			// Blocks until an alert is present; if the timeout passes first, TimeoutException is
			// thrown and handled by the first catch.
			fluentWait.until(ExpectedConditions.alertIsPresent());
			// Accepting the alert
			Alert alert = driver.switchTo().alert();
			alert.accept();
			actionResult.setActualResult("Alert accepted");
			actionResult.setPassed();
		} catch (TimeoutException e) {
			catsLogger.debug("Exception occurred: ", e);
			actionResult.setActualResult("Alert was not present");
			actionResult.setFailed();
			// The failure code is the exception's simple class name, here "TimeoutException".
			actionResult.setFailureCode(e.getClass().getSimpleName());
		} catch (Exception e) {
			catsLogger.debug("Exception occurred: ", e);
			// Any other failure records the exception's message, which can be null, as the actual
			// result.
			actionResult.setActualResult(e.getMessage());
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
		}
		return actionResult;
	}
}
