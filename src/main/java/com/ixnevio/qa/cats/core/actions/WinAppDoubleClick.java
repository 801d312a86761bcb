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

/*
 * This class perform double click on a WebElement using Selenium Actions on the Desktop application
 */
public class WinAppDoubleClick extends WindowsAction {

	private static CATSLogger catsLogger = CATSLogger.getInstance(WinAppDoubleClick.class);

	public WinAppDoubleClick(ActionReportVO action) throws DriverNotInitializedException {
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
			// An empty handle counts as no window. Throwing routes it through the catch, which
			// records WindowNotFoundError as the failure code.
			if (windowHandle.isEmpty()) // check if window is found
			{
				throw new WindowNotFoundError();
			}
			
			// Presence is checked before findElement, so a missing element gives a plain "doesn't
			// exist" failure instead of an exception message.
			if (isElementPresent(objLocator)) {
				WebElement element = driver.findElement(getElement(objLocator));
				// The double click goes through the Actions chain, and build then perform sends
				// the whole gesture in one call.
				actions.doubleClick(element).build().perform();
				catsLogger.console("Element Double Clicked");
				actionResult.setPassed();
				actionResult.setActualResult("Element is double-clicked");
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
