/*
 * Waits until an element's attribute equals an expected value, ignoring case, by running a script
 * in the page once a second through a FluentWait. The expected result is written attr=value. The
 * timeout in seconds comes from test data, falling back to the IMPLICIT_WAIT_TIME property when
 * the test data is not a number. A timeout, a missing = or any other error leaves the result
 * unpassed, with a message in the actual result.
 */
package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.actions.base.IAction;
import com.ixnevio.qa.cats.core.config.PropertiesCache;
import com.ixnevio.qa.cats.core.constants.PropertyConstants;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

import java.util.concurrent.TimeUnit;

import org.openqa.selenium.JavascriptExecutor;
import org.openqa.selenium.NoSuchElementException;
import org.openqa.selenium.TimeoutException;
import org.openqa.selenium.WebDriver;
import org.openqa.selenium.support.ui.ExpectedCondition;
import org.openqa.selenium.support.ui.FluentWait;

public class WaitUntilAttributeValue extends Action implements IAction {

	private static CATSLogger catsLogger = CATSLogger.getInstance(WaitUntilAttributeValue.class);

	public WaitUntilAttributeValue(ActionReportVO action) throws DriverNotInitializedException {
		super(action, true);
	}

	public ActionResultVO execute() throws Exception {
		ActionInputVO actionInput = this.action.getActionInput();
		ActionResultVO actionResult = this.action.getActionResult();
		String expResult = actionInput.getExpectedResult();
		actionResult.setActualResult("");
		try {
			int timeout;
			try {
				actionResult.setIgnoreSnapShot(Boolean.valueOf(true));
				// Integer.parseInt also throws NumberFormatException for null, so missing test
				// data takes the fallback too.
				timeout = Integer.parseInt(actionInput.getTestData());
			} catch (NumberFormatException e) {
				timeout = Integer.parseInt(PropertiesCache.get(PropertyConstants.IMPLICIT_WAIT_TIME));
			}
			@SuppressWarnings("deprecation")
			FluentWait<WebDriver> wait = new FluentWait(this.driver)
					.withTimeout(timeout, TimeUnit.SECONDS)
					.pollingEvery(1L, TimeUnit.SECONDS)
					.ignoring(NoSuchElementException.class);
			
			
			final String xPath = actionInput.getEleLocator().getXpath();
			if ((xPath != null) && (!xPath.isEmpty())) {
				// Example: aria-expanded=True gives attr aria-expanded and value TRUE. Text after
				// a second = is dropped, and an expected result with no = throws
				// ArrayIndexOutOfBoundsException.
				final String[] expResultStrings = expResult.split("=");
				final String value = expResultStrings[1].toUpperCase();
				final String attr = expResultStrings[0];
				wait.until(new ExpectedCondition<Boolean>() {
					public Boolean apply(WebDriver driver) {
						JavascriptExecutor js = (JavascriptExecutor)driver;
						boolean result;
						// The node is found by XPath inside the page, so a missing node makes the
						// script return false and polling goes on instead of throwing. The
						// attribute is uppercased before it is compared with the uppercased value.
						String script = String.format("var n = document.evaluate(\"%s\", document, null, XPathResult.FIRST_ORDERED_NODE_TYPE, null).singleNodeValue; var a = n ? n.getAttribute('%s') : null; return a !== null && a.toUpperCase()==='%s'", new Object[] { xPath, attr, value });
						
						System.out.println(script);
						
						result = (Boolean) js.executeScript(script, new Object[0]);
						System.out.println(result);
						return Boolean.valueOf(result);
					}
				});
				// Reached only when the condition returns true within the timeout; otherwise until
				// throws TimeoutException.
				actionResult.setPassed(true);
			} else {
				actionResult.setActualResult("XPath is not provided");
				// With no XPath nothing is waited for, and the action still passes.
				actionResult.setPassed(true);
			}
		} catch (NoSuchElementException e) {
			actionResult.setActualResult("Element doesn't exist");
			catsLogger.error("Object not found :: " + e.getMessage());
		} catch (ArrayIndexOutOfBoundsException e) {
			actionResult.setActualResult("Incorrect attribute key and value");
		} catch (TimeoutException e) {
			actionResult.setActualResult("Timed out awaiting attribute to change");
			catsLogger.error(e.getMessage(), e);
		} catch (Exception e) {
			actionResult.setActualResult(e.getMessage());
			catsLogger.debug("Exception occurred: ", e);
		}
		return actionResult;
	}
}
