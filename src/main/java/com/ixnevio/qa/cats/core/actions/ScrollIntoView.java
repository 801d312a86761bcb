/*
 * Scrolls a web element into view. execute finds the element by the XPath of the step's locator
 * only and records a snapshot reference. It then runs JavaScript scrollIntoView(true), which
 * aligns the element's top with the top of the visible area, and pauses for half a second. Lookup,
 * script or interrupt failures become a failed result, logged at info level with the message only.
 */
package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;
import com.ixnevio.qa.cats.core.vo.LocatorVO;

import org.openqa.selenium.By;
import org.openqa.selenium.JavascriptExecutor;
import org.openqa.selenium.WebElement;

/**
 * Action class for scrolling an element into view
 * 
 */
public class ScrollIntoView extends Action {

	private static CATSLogger catsLogger = CATSLogger
			.getInstance(ScrollIntoView.class);

	/**
	 * Constructor
	 * 
	 * @param action
	 * @throws DriverNotInitializedException
	 */
	public ScrollIntoView(ActionReportVO action)
			throws DriverNotInitializedException {
		super(action, true);
	}

	@Override
	public ActionResultVO execute() throws Exception {
		ActionResultVO actionResult = new ActionResultVO();
		actionResult.setActualResult("");
		WebElement element;
		ActionInputVO actionInput = action.getActionInput();
		try {
			actionInput.getTestData();
			LocatorVO objLocator = action.getActionInput()
					.getEleLocator();
			String xpath = objLocator.getXpath();		
			// Only the XPath of the locator is used. findElement is called directly rather than
			// isElementExist, so a missing element fails through NoSuchElementException in the
			// catch.
			element=driver.findElement(By.xpath(xpath));
			actionResult.setSnapShotReference(driver,element);
			((JavascriptExecutor) driver).executeScript("arguments[0].scrollIntoView(true);",element);
			// The half-second pause lets the scroll settle before the next step acts on the page.
			Thread.sleep(500);
			catsLogger.info("Scrolled to top");
			actionResult.setPassed();
		} catch (Exception e) {
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setActualResult(e.getMessage());
			catsLogger.info(e.getMessage());
		}
		return actionResult;
	}

}
