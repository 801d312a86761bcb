/*
 * Waits until an element is displayed and reports the outcome on a fresh result object rather than
 * the action's own. Polling runs through a WebDriverWait whose limit in seconds comes from the
 * test data. A timeout marks the step failed, while an unreachable browser or any other error,
 * including non-numeric test data, flags a script failure instead.
 */
package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.utils.CATSEnums;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;
import com.ixnevio.qa.cats.core.vo.LocatorVO;

import org.openqa.selenium.By;
import org.openqa.selenium.NoSuchElementException;
import org.openqa.selenium.StaleElementReferenceException;
import org.openqa.selenium.TimeoutException;
import org.openqa.selenium.WebDriver;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.remote.UnreachableBrowserException;
import org.openqa.selenium.support.ui.ExpectedCondition;
import org.openqa.selenium.support.ui.WebDriverWait;

public class WaitUntilElementDisplay extends Action {
	private static CATSLogger catsLogger=CATSLogger.getInstance(WaitUntilElementDisplay.class);
	public WaitUntilElementDisplay(ActionReportVO action) throws DriverNotInitializedException {
		super(action,true);
	}
	
	@Override
	public ActionResultVO execute() throws Exception{
		ActionResultVO actionResult=new ActionResultVO();
		actionResult.setActualResult("");
		ActionInputVO actionInput=action.getActionInput();
			final LocatorVO objLocator =actionInput.getEleLocator();
		try {
		    actionResult.setIgnoreSnapShot(Boolean.TRUE);
			int time = Integer.parseInt(actionInput.getTestData());
			final By by = getElement(objLocator);
			// ignoring returns a FluentWait, hence the cast back; a missing or stale element is
			// retried on the next poll, so an element that never appears ends in a
			// TimeoutException.
			WebDriverWait wait = (WebDriverWait) new WebDriverWait(driver, time)
					.ignoring(StaleElementReferenceException.class,NoSuchElementException.class);
			wait.until(new ExpectedCondition<Boolean>() {
			@Override
			public Boolean apply(WebDriver webDriver) {
			WebElement element = webDriver.findElement(by);
			catsLogger.info("Element displayed status is : "+element.isDisplayed());
			// isDisplayed is called again for the return value, so the logged status and the
			// returned one come from separate reads.
			return element.isDisplayed();
			}
			});
			actionResult.setPassed();
		} catch (TimeoutException e) {
			catsLogger.error("Timed out, Element not found");
			actionResult.setFailed();
			actionResult.setActualResult("Timed out, Element not found");
		}
		catch (UnreachableBrowserException e) {
			actionResult.setActualResult(CATSEnums.BROWSER_FAILURE.getMessage());
			this.catsLogger.debug(CATSEnums.BROWSER_FAILURE.getMessage());
			actionResult.setScriptFailure(true);
		}
		 catch (Exception e) {
			catsLogger.error("Error during explicit wait");
			actionResult.setScriptFailure(true);
			actionResult.setActualResult("Error during explicit wait "+e.getMessage());
		}
		return actionResult;
	}
}
