/*
 * Waits until an element's CSS property equals an expected value and records pass or fail on the
 * action's result. The expected result is split on "=" into a property name and target value, and
 * a FluentWait polls the located element once a second until the value read matches, ignoring
 * case, or the timeout ends. The latest value read is kept in a shared one-entry list so the
 * timeout message can report it.
 */
package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.actions.base.IAction;
import com.ixnevio.qa.cats.core.actions.base.WebAction;
import com.ixnevio.qa.cats.core.config.PropertiesCache;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;
import com.ixnevio.qa.cats.core.vo.LocatorVO;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.openqa.selenium.NoSuchElementException;
import org.openqa.selenium.TimeoutException;
import org.openqa.selenium.WebDriver;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.support.ui.ExpectedCondition;
import org.openqa.selenium.support.ui.FluentWait;

public class WaitUntilCSSValue extends WebAction implements IAction {
	private static CATSLogger catsLogger = CATSLogger.getInstance(WaitUntilCSSValue.class);

	public WaitUntilCSSValue(ActionReportVO action) throws DriverNotInitializedException {
		super(action, true);
	}

	@SuppressWarnings("unused")
	@Override
	public ActionResultVO execute() throws Exception {
		ActionInputVO actionInput = action.getActionInput();
		ActionResultVO actionResult = action.getActionResult();
		String expResult = actionInput.getExpectedResult();
		actionResult.setActualResult("");

		// A list lets the anonymous condition update the value while the variable stays final; the
		// empty first entry covers a timeout before any read.
		final List<String> JSOutput = new ArrayList<String>();
		JSOutput.add("");

		// For "color = red" this gives "color" and "red"; the input must contain "=", since index
		// 1 is read before the try.
		String[] expResultStrings = expResult.split("\\s*=\\s*");
		final String value = expResultStrings[1].trim();
		final String attr = expResultStrings[0];

		final LocatorVO objLocator = action.getActionInput().getEleLocator();
		try {
			int timeout;
			try {
				actionResult.setIgnoreSnapShot(Boolean.TRUE);
				// Test data is the timeout in seconds; non-numeric or null test data falls back to
				// the implicit.wait.time property.
				timeout = Integer.parseInt(actionInput.getTestData());
			} catch (NumberFormatException e) {
				timeout = Integer.parseInt(PropertiesCache.get("implicit.wait.time"));
			}

			// A missing element is retried until timeout, so it ends in the TimeoutException
			// branch rather than the NoSuchElementException one.
			FluentWait<WebDriver> wait = new FluentWait<WebDriver>(driver).withTimeout(timeout, TimeUnit.SECONDS)
					.pollingEvery(1, TimeUnit.SECONDS).ignoring(NoSuchElementException.class);

			wait.until(new ExpectedCondition<Boolean>() {
				public Boolean apply(WebDriver driver) {
					WebElement e = driver.findElement(getElement(objLocator));
					String result = "";

					// Read the CSS property value
					result = e.getCssValue(attr);

					// Clearing first keeps only the most recent read.
					JSOutput.clear();
					JSOutput.add(result);
					// A value starting with "JSError" never counts as a match.
					return result.startsWith("JSError") ? false : result.equalsIgnoreCase(value);
				}
			});

			actionResult.setPassed();

		} catch (NoSuchElementException e) {
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setActualResult(e.getMessage());
		} catch (TimeoutException e) {
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setActualResult(
					attr + " is " + JSOutput.toString() + ", it didn't change to " + value + "within stipulated time");
		} catch (Exception e) {
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setActualResult(e.getMessage());
		}
		catsLogger.info(JSOutput.toString());
		return actionResult;
	}
}
