/*
 * Decides whether the element described by a LocatorVO becomes visible, waiting up to 20 seconds
 * with a WebDriverWait. A visible element is flashed through HighlightElementCommand and gives
 * true; a timeout, a missing element or another error gives false. The exception is a lost browser
 * connection, which is rethrown. getResult runs execute on every call.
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

	protected static CATSLogger catsLogger=CATSLogger.getInstance(Action.class);
	private LocatorVO objLocator;
	private RemoteWebDriver driver;
	/**
	 * Defaults to false and is overwritten by each execute run.
	 */
	private boolean result;

	public IsElementExistCommand(LocatorVO objLocator,RemoteWebDriver driver) {
		this.objLocator=objLocator;
		this.driver=driver;

	}

	/**
	 * Checks given element exists or not
	 */

	public void execute() throws Exception {

		try {
			WebElement element;
			WebDriverWait wait = new WebDriverWait(driver, 20);
			element = wait.until(ExpectedConditions
					.visibilityOfElementLocated(new GetByCommand(objLocator)
					.getBy()));

			// visibilityOfElementLocated returns an element only once it is visible, so in the
			// usual case this branch runs.
			if (element.isDisplayed()) {

				new HighlightElementCommand(element, driver).execute();
				catsLogger.info("IsElement exist : true");
				result = true;
			} else {
				catsLogger.error("IsElement exist : false");
				result = false;
			}

		}catch (UnreachableBrowserException e) {
			catsLogger.info(CATSEnums.BROWSER_FAILURE.getMessage());
			throw e;
		}catch (NoSuchElementException e) {
			catsLogger.error("IsElement exist : false");
			result = false;
		} catch (TimeoutException e) {
			catsLogger.error("IsElement exist : false");
			result = false;
		} catch (Exception e) {
			catsLogger.error("Element not exist :"+e.getMessage());
			result = false;
		}
	}

	/**
	 * result boolean value of the element exist or not.
	 *
	 * @return boolean
	 */
	public boolean getResult() throws Exception {
		execute();
		return result;
	}
}
