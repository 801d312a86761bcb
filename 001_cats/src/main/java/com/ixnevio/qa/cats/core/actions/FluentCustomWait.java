package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.config.PropertiesCache;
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
 * 
 * Will wait till the given time for the element to be present and returns when
 * thet given element is found
 * 
 *
 *         <p>
 * 
 *          <b> eleLocator :Mandatory <br>
 *          testData*:optional <br>
 *          expectedResult*:optional <br>
 *          runTimeVar:optional <br>
 *          </b> eleLocator is the xpath of the element
 *          <br>
 * @description - waits a certain amount of time
 * 
 *              <p>
 *              <b> testData:1=1 seconds <br>
 *              2=2 seconds </b>
 */
public class FluentCustomWait extends Action {

	/**
	 * logger
	 */
	private static CATSLogger catsLogger = CATSLogger.getInstance(FluentCustomWait.class);

	// Creating the param constructor
	/**
	 * @param action
	 * @throws DriverNotInitializedException
	 */
	public FluentCustomWait(ActionReportVO action) throws DriverNotInitializedException {
		super(action, true);
	}

	/**
	 * @description gets implicit wait, if no data is provided then will take default
	 *              wait time from the properties
	 * 
	 * @return actionResult
	 * @throws Exception
	 */
	@Override
	public ActionResultVO execute() throws Exception// NOSONAR
	{
		ActionResultVO actionResult = new ActionResultVO();
		actionResult.setActualResult("");
		int timeout;

		// fetching the value of the action input from test data and expected result
		ActionInputVO actionInput = action.getActionInput();
		try {
			// returning the time to wait for the element to be found. In case of no input
			// the default implicit wait time is used
			try {
				actionResult.setIgnoreSnapShot(Boolean.TRUE);
				// Null, empty or non-numeric test data all raise NumberFormatException here, so
				// the configured default wait is used instead. Negative numbers are accepted as
				// they are.
				timeout = Integer.parseInt(actionInput.getTestData());

			} catch (NumberFormatException e) {
				// If the property is not a number, this NumberFormatException is not caught by the
				// inner block. The final catch reports it as a failed action.
				timeout = Integer.parseInt(PropertiesCache.get("implicit.wait.time"));
			}

			LocatorVO objLocator = actionInput.getEleLocator();

			actionResult.setSnapShotReference(super.driver, driver.findElement(super.getElement(objLocator)));

			By by = super.getElement(objLocator);
			// With no locator there is nothing to poll for, so the step becomes a plain pause. For
			// example, a timeout of 5 gives 5000 ms. The int cast holds up to 2,147,483 seconds.
			if (by == null) {
				int newWaitTime = (int) TimeUnit.SECONDS.toMillis(timeout);
				Thread.sleep(newWaitTime);

			} else {

				// Polls every 2 seconds until the timeout passes. NoSuchElementException is
				// ignored so polling continues. FluentWait checks at least once, so a timeout of 0
				// still makes one check.
				Wait<WebDriver> wait = new FluentWait<WebDriver>(super.driver).withTimeout(timeout, TimeUnit.SECONDS)
						.pollingEvery(2, TimeUnit.SECONDS).ignoring(NoSuchElementException.class);
				wait.until(ExpectedConditions.presenceOfElementLocated(by));
			}
			actionResult.setDonePassed();

		} // end of try block
		catch (TimeoutException e) {
			// Raised by wait.until when the element never appears within the timeout.
			catsLogger.error("Timed out, Element not found");
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setDoneFailed();
			actionResult.setActualResult("Timed out, Element not found");
		} catch (UnreachableBrowserException e) {
			actionResult.setActualResult(CATSEnums.BROWSER_FAILURE.getMessage());
			catsLogger.debug(CATSEnums.BROWSER_FAILURE.getMessage());
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setDoneFailed();
		} // Handling exception. Will come in this catch block in any type of exception
			// like element not found,NullpointerException etc.
		catch (Exception e) {
			catsLogger.error("Error during Fluent wait");
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setDoneFailed();
			actionResult.setActualResult("Error during Fluent wait " + e.getMessage());
		}
		return actionResult;
	}
}
