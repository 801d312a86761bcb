/*
 * Reports whether an element found by a locator becomes visible within a wait, and highlights it
 * when it does. getResult runs execute and returns the flag it set, so every call waits and
 * queries again. A lost browser is rethrown, while missing, timed-out or other failures turn into
 * false.
 */
package com.ixnevio.qa.cats.core.actions.base;

import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.utils.CATSEnums;
import com.ixnevio.qa.cats.core.vo.LocatorVO;

import org.openqa.selenium.NoSuchElementException;
import org.openqa.selenium.TimeoutException;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.remote.RemoteWebDriver;
import org.openqa.selenium.remote.UnreachableBrowserException;
import org.openqa.selenium.support.ui.ExpectedConditions;
import org.openqa.selenium.support.ui.WebDriverWait;

public class IsElementExistCommand implements Command {

	protected static CATSLogger catsLogger = CATSLogger
			.getInstance(Action.class);
	private LocatorVO objLocator;
	private RemoteWebDriver driver;
	private boolean result;

	public IsElementExistCommand(LocatorVO objLocator, RemoteWebDriver driver) {
		this.objLocator = objLocator;
		this.driver = driver;
	}

	@Override
	public void execute() throws Exception {
		try {
			// Polls for up to 20 seconds; if the element is absent or stays hidden that long, the
			// wait throws TimeoutException, which is caught below as false.
			WebDriverWait wait = new WebDriverWait(driver, 20);
			WebElement element = (WebElement) wait
					.until(ExpectedConditions
							.visibilityOfElementLocated(new GetByCommand(
									objLocator).getBy()));
			if (element.isDisplayed()) {
				new HighlightElementCommand(element, driver).execute();
				catsLogger.info("IsElement exist : " + true);
				result = true;
			} else {
				catsLogger.error("IsElement exist : " + false);
				result = false;
			}

		} catch (UnreachableBrowserException e) {
			catsLogger.info(CATSEnums.BROWSER_FAILURE.getMessage());
			// Rethrown rather than mapped to false, so a lost browser session reaches the caller.
			throw e;
		} catch (NoSuchElementException e) {
			catsLogger.error("IsElement exist : " + false);
			result = false;
		} catch (TimeoutException e) {
			catsLogger.error("IsElement exist : " + false);
			result = false;
		} catch (Exception e) {
			catsLogger.error("Element not exist :" + e.getMessage());
			result = false;
		}
	}

	public boolean getResult() throws Exception {
		execute();
		return result;
	}

}
