/*
 * Context-clicks a web element found by the step's locator. It first checks that the element
 * exists and records a snapshot reference for it. It then waits for the element to become visible
 * before sending the right click through Selenium Actions. A missing element or any exception
 * marks the step failed.
 */
package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.config.PropertiesCache;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;
import com.ixnevio.qa.cats.core.vo.LocatorVO;

import java.util.concurrent.TimeUnit;

import org.openqa.selenium.WebElement;
import org.openqa.selenium.interactions.Actions;
import org.openqa.selenium.support.ui.ExpectedConditions;
import org.openqa.selenium.support.ui.FluentWait;

/*
 * This class is used for performing right click operation on a web element.
 */

public class RightMouseClick extends Action {

	/**
	 * Object of {@link CATSLogger}
	 */
	private static CATSLogger catsLogger = CATSLogger.getInstance(RightMouseClick.class);

	/**
	 * Constructor to initialize preliminary activities.
	 * 
	 * @param actionReport
	 */
	public RightMouseClick(ActionReportVO actionReport) throws DriverNotInitializedException {
		super(actionReport, true);
	}

	@Override
	public ActionResultVO execute() throws Exception {

		ActionResultVO res = new ActionResultVO();
		res.setActualResult("");
		ActionInputVO actionInput = action.getActionInput();

		try {
			LocatorVO objLocator = actionInput.getEleLocator();
			// When the existence check fails, no wait or click happens and the step fails with a
			// fixed message.
			if (isElementExist(objLocator)) {
				// The snapshot reference uses the base class's element field and is taken before
				// the wait and the click.
				res.setSnapShotReference(driver, this.element);
				// The timeout is the implicit.wait.time property in seconds, checked once per
				// second, so a value of 10 allows about ten checks. A non-numeric property throws
				// NumberFormatException, which is caught below as a failure.
				fluentWait = new FluentWait(driver)
						.withTimeout(Integer.parseInt(PropertiesCache.get("implicit.wait.time")), TimeUnit.SECONDS)
						.pollingEvery(1L, TimeUnit.SECONDS);
				// The element is looked up again from the locator and must become visible. If it
				// does not do so in time, the wait throws and the step fails.
				WebElement element = (WebElement) fluentWait
						.until(ExpectedConditions.visibilityOfElementLocated(getElement(objLocator)));
				Actions action = new Actions(driver);
				action.contextClick(element).build().perform();
				res.setPassed();
			} else {
				res.setActualResult("Element doesn't exist");
				res.setFailed();
			}
		} catch (Exception e) {
			// The failure code is the exception's simple class name, for example TimeoutException
			// when the element never becomes visible.
			catsLogger.debug("Exception occurred: ", e);
			res.setActualResult(e.getMessage());
			res.setFailed();
			res.setFailureCode(e.getClass().getSimpleName());
		}
		return res;
	}

}
