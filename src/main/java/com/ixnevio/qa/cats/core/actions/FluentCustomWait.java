/*
 * Waits for an element to appear, or simply pauses, for a number of seconds read from the action's
 * test data, and reports the outcome as an ActionResultVO. execute() takes the timeout from the
 * test data or falls back to the implicit wait property, then resolves the locator through the
 * inherited getElement. It sleeps when no locator resolves and otherwise polls the page with a
 * Selenium FluentWait. Timeouts, browser loss and other exceptions are caught and turned into a
 * failed result, so callers read the status from the returned object.
 */
package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.config.PropertiesCache;
import com.ixnevio.qa.cats.core.constants.PropertyConstants;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.utils.CATSEnums;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;
import com.ixnevio.qa.cats.core.vo.LocatorVO;

import java.util.concurrent.TimeUnit;

import org.openqa.selenium.By;
import org.openqa.selenium.NoSuchElementException;
import org.openqa.selenium.TimeoutException;
import org.openqa.selenium.WebDriver;
import org.openqa.selenium.remote.UnreachableBrowserException;
import org.openqa.selenium.support.ui.ExpectedConditions;
import org.openqa.selenium.support.ui.FluentWait;
import org.openqa.selenium.support.ui.Wait;

/**
 * The Class FluentCustomWait.
 */
public class FluentCustomWait extends Action {

	/** The cats logger. */
	private static CATSLogger catsLogger = CATSLogger.getInstance(FluentCustomWait.class);

	/**
	 * Instantiates the object with parent section.
	 *
	 * @param action the action
	 * @throws DriverNotInitializedException the driver not initialized exception
	 */
	public FluentCustomWait(ActionReportVO action) throws DriverNotInitializedException {
		// The base class supplies the action and driver fields that execute reads.
		super(action, true);
	}

	/**
	 * Perform required action.
	 *
	 * @return the action result vo
	 * @throws Exception the exception
	 */
	@Override
	public ActionResultVO execute() throws Exception {
		ActionResultVO actionResult = new ActionResultVO();
		actionResult.setActualResult("");
		ActionInputVO actionInput = action.getActionInput();

		try {
			int timeout;
			try {
				actionResult.setIgnoreSnapShot(Boolean.TRUE);
				// A missing or non-numeric test data value throws NumberFormatException, which
				// selects the property fallback below.
				timeout = Integer.parseInt(actionInput.getTestData());
			} catch (NumberFormatException e) {
				// If the property is not numeric either, this NumberFormatException escapes to the
				// generic handler and the action fails.
				timeout = Integer.parseInt(PropertiesCache.get(PropertyConstants.IMPLICIT_WAIT_TIME));
			}

			LocatorVO objLocator = actionInput.getEleLocator();

			By by = getElement(objLocator);

			// With no locator the action is a plain pause, for example a timeout of 5 sleeps 5000
			// ms.
			if (by == null) {
				// A negative timeout makes Thread.sleep throw IllegalArgumentException, reported
				// through the generic handler.
				int newWaitTime = (int) TimeUnit.SECONDS.toMillis(timeout);
				Thread.sleep(newWaitTime);
			} else {
				// Fluent wait along with custom timeout
				Wait<WebDriver> wait = new FluentWait<WebDriver>(driver)
						.withTimeout(timeout, TimeUnit.SECONDS)
						.pollingEvery(2, TimeUnit.SECONDS).ignoring(NoSuchElementException.class);
				// The element is polled every 2 seconds until the timeout. A miss between polls is
				// ignored, and expiry raises TimeoutException.
				actionResult.setSnapShotReference(driver, wait.until(ExpectedConditions.presenceOfElementLocated(by)));
			}
			actionResult.setDonePassed();
		} catch (TimeoutException e) {
			catsLogger.error("Timed out, Element not found");
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setDoneFailed();
			actionResult.setActualResult("Timed out, Element not found");
		} catch (UnreachableBrowserException e) {
			actionResult.setActualResult(CATSEnums.BROWSER_FAILURE.getMessage());
			catsLogger.debug(CATSEnums.BROWSER_FAILURE.getMessage());
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setDoneFailed();
		} catch (Exception e) {
			catsLogger.error("Error during Fluent wait");
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setDoneFailed();
			actionResult.setActualResult("Error during Fluent wait " + e.getMessage());
		}
		return actionResult;
	}
}
