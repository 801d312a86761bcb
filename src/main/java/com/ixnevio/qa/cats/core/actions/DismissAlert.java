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
import org.openqa.selenium.support.ui.ExpectedConditions;
import org.openqa.selenium.support.ui.FluentWait;

/**
 * Waits for a browser alert and dismisses it. The wait polls once a second for up to the number of
 * seconds set as the implicit wait time in the properties. Any failure, such as a timeout, no
 * alert or a non-numeric setting, marks the action failed with the exception's class name as its
 * code.
 */
public class DismissAlert extends Action {

	private static CATSLogger catsLogger = CATSLogger.getInstance(DismissAlert.class);

	public DismissAlert(ActionReportVO action) throws DriverNotInitializedException {
		super(action, true);
	}

	@Override
	public ActionResultVO execute() throws Exception {
		ActionResultVO actionResult = new ActionResultVO();
		actionResult.setActualResult("");
		try {
			// This replaces the fluentWait field inherited from Action, so later users of that
			// field see this wait. A non-integer setting throws NumberFormatException, which the
			// catch handles.
			fluentWait = new FluentWait(driver)
					.withTimeout(Integer.parseInt(PropertiesCache.get(PropertyConstants.IMPLICIT_WAIT_TIME)), TimeUnit.SECONDS)
					.pollingEvery(1, TimeUnit.SECONDS);
			fluentWait.until(ExpectedConditions.alertIsPresent());
			// Switching only after the wait succeeds means an alert is present; otherwise the
			// wait's timeout exception goes straight to the catch.
			Alert alert = driver.switchTo().alert();
			alert.dismiss();
			actionResult.setActualResult("Alert dismissed");
			actionResult.setPassed();
		} catch (Exception e) {
			// The fixed message replaces the exception text, which is logged with the error
			// instead.
			actionResult.setActualResult("Unable to dismiss alert");
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());

			catsLogger.error("Unable to dismiss alert", e);
		}
		return actionResult;
	}
}
