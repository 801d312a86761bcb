/*
 * Performs a context (right) click on a web element through Selenium. execute checks with the
 * inherited isElementExist that the element exists and records a snapshot reference. It then waits
 * until the element behind the same locator is visible and context-clicks it with an Actions
 * chain. A missing element or any exception gives a failed ActionResultVO.
 */
package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.config.PropertiesCache;
import com.ixnevio.qa.cats.core.constants.PropertyConstants;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;
import com.ixnevio.qa.cats.core.vo.LocatorVO;

import java.util.concurrent.TimeUnit;

import org.openqa.selenium.WebDriver;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.interactions.Actions;
import org.openqa.selenium.support.ui.ExpectedConditions;
import org.openqa.selenium.support.ui.FluentWait;

public class RightMouseClick extends Action {

	private static CATSLogger catsLogger = CATSLogger
			.getInstance(RightMouseClick.class);

	public RightMouseClick(ActionReportVO action)
			throws DriverNotInitializedException {

		super(action, true);
	}
	
	@Override
	public ActionResultVO execute() throws Exception {
		ActionResultVO actionResult = new ActionResultVO();
		actionResult.setActualResult("");
		ActionInputVO actionInput = this.action.getActionInput();
		try {
			LocatorVO objLocator = actionInput.getEleLocator();
			if(isElementExist(objLocator)) {
				// The snapshot reference is recorded before the wait and click, so it reflects the
				// element before it is clicked.
				actionResult.setSnapShotReference(driver, this.element);
				// This replaces the inherited fluentWait field. Example: with the implicit wait
				// property at 10, the wait polls once a second for up to 10 seconds. A non-numeric
				// value makes parseInt throw, and the catch reports that as a failure.
				fluentWait = new FluentWait<WebDriver>(driver)
						.withTimeout(
								Integer.parseInt(PropertiesCache.get(PropertyConstants.IMPLICIT_WAIT_TIME)),
								TimeUnit.SECONDS).pollingEvery(1, TimeUnit.SECONDS);
				// getElement must yield a By here, because visibilityOfElementLocated takes one.
				// If the element stays hidden past the timeout, until throws and the step fails.
				WebElement element = fluentWait.until(ExpectedConditions.visibilityOfElementLocated(getElement(objLocator)));
				// This local variable hides the inherited action field for the rest of this block.
				Actions action = new Actions(driver);
				action.contextClick(element).build().perform();
				
				// On success the actual result stays empty.
				actionResult.setPassed();
			} else {
				actionResult.setActualResult("Element doesn't exist");
				actionResult.setFailed();
			}
		} catch(Exception e) {
			catsLogger.debug("Exception occurred: ", e);
			actionResult.setActualResult(e.getMessage());
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
		}
		
		return actionResult;
	}

}
