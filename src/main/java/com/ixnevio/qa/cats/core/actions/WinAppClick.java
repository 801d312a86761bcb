package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.actions.base.WindowsAction;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.exception.WindowNotFoundError;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;
import com.ixnevio.qa.cats.core.vo.LocatorVO;

import org.openqa.selenium.WebElement;
import org.openqa.selenium.interactions.Actions;

/**
 * Clicks an element in the desktop window: empty test data gives a left click, and "right" in any
 * letter case gives a context click.
 */
public class WinAppClick extends WindowsAction {

	private static CATSLogger catsLogger = CATSLogger.getInstance(WinAppClick.class);

	public WinAppClick(ActionReportVO action) throws DriverNotInitializedException {
		super(action, true);
	}

	public ActionResultVO execute() {

		Actions actions = new Actions(driver);
		ActionResultVO actionResult = new ActionResultVO();
		actionResult.setActualResult("");
		ActionInputVO actionInput = action.getActionInput();

		LocatorVO objLocator = actionInput.getEleLocator();
		
		String windowHandle = driver.getWindowHandle();
		
		try {
			// An empty handle counts as no window. Throwing sends it through the catch, which
			// records WindowNotFoundError as the failure code.
			if (windowHandle.isEmpty()) // check if window is found
			{
				throw new WindowNotFoundError();
			}
			
			// The element is looked up again after the presence check. If it vanishes between the
			// two calls, the catch marks the step failed.
			if (isElementPresent(objLocator)) {
				if (actionInput.getTestData().isEmpty()) {
					WebElement element = driver.findElement(getElement(objLocator));
					element.click();
					catsLogger.console("Element Clicked");
					actionResult.setPassed();
					actionResult.setActualResult("Element is clicked");
				} else if (actionInput.getTestData().equalsIgnoreCase("right")) {
					WebElement element = driver.findElement(getElement(objLocator));
					actions.contextClick(element).build().perform();
					catsLogger.console("Element Right Clicked");
					actionResult.setPassed();
					actionResult.setActualResult("Element is right-clicked");
				}
			} else {
				actionResult.setActualResult("Element doesn't exist");
				catsLogger.error("Field element doesn't exist");
				actionResult.setFailed();
			}
		} catch (Exception e) {
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setActualResult(e.getMessage());
			catsLogger.debug("Exception occurred: ", e);
		}
		
		return actionResult;
	}

}
