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
 * Scrolls the page until the element at the locator's XPath is at the top of the visible area.
 */
public class ScrollIntoView extends Action {
	
    private static CATSLogger catsLogger = CATSLogger.getInstance(ScrollIntoView.class);
	
	public ScrollIntoView(ActionReportVO action) throws DriverNotInitializedException {
		super(action, true);
	}
	
	@Override
	public ActionResultVO execute() throws Exception {
		ActionResultVO actionResult = new ActionResultVO();
		actionResult.setActualResult("");
		ActionInputVO actionInput = action.getActionInput();
		
		try {
			@SuppressWarnings("unused")
            String testData = actionInput.getTestData();
			LocatorVO objLocator = action.getActionInput().getEleLocator();
			String xpath = objLocator.getXpath();
			// Only the locator's XPath is used. If nothing matches, findElement throws and the
			// action fails.
			WebElement element = driver.findElement(By.xpath(xpath));
	        // The snapshot reference is taken before the page scrolls.
	        actionResult.setSnapShotReference(driver, element);
			((JavascriptExecutor)driver).executeScript("arguments[0].scrollIntoView(true);", element);
			// The page gets 500 ms after the scroll before the action is marked passed.
			Thread.sleep(500);
			catsLogger.info("Scrolled to top");
			actionResult.setPassed();
		} catch (Exception e) {
			// On failure the message goes only to the log, and the actual result stays empty.
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			catsLogger.info(e.getMessage());
		}
		return actionResult;
	}
}
