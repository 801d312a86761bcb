/*
 * Double-clicks the element named by the action's locator through Selenium Actions and records
 * pass or fail in an ActionResultVO. It checks that the element exists, takes a snapshot
 * reference, then performs the double click. An unreachable browser and any other exception become
 * failed results instead of being thrown.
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

import org.openqa.selenium.WebElement;
import org.openqa.selenium.interactions.Actions;
import org.openqa.selenium.remote.UnreachableBrowserException;

/**
 * Performs double click on the element given by the action's locator.
 */
public class DoubleClick extends Action {
	private static CATSLogger catsLogger = CATSLogger.getInstance(DoubleClick.class);

	public DoubleClick(ActionReportVO action) throws DriverNotInitializedException {
		super(action, true);
	}

	@Override
	public ActionResultVO execute() throws Exception {
		ActionResultVO actionResult = new ActionResultVO();
		actionResult.setActualResult("");

		ActionInputVO actionInput = action.getActionInput();
		Actions builder;
		try {
			builder = new Actions(driver);
			LocatorVO objLocator = actionInput.getEleLocator();

			// An absent element fails with "Element doesn't exist", and no snapshot is taken.
			if (isElementExist(objLocator)) {
				WebElement element = driver.findElement(getElement(objLocator));
				actionResult.setSnapShotReference(driver, element);
				builder.doubleClick(element).build().perform();
				catsLogger.info("Doule Click action perform successfully");
				actionResult.setPassed();
			} else {
				actionResult.setActualResult("Element doesn't exist");
				catsLogger.error("Field element doesn't exist");
				actionResult.setFailed();
			}
		} catch (UnreachableBrowserException e) {
			// An unreachable browser gets the shared BROWSER_FAILURE message, with the exception's
			// class name as the failure code.
			actionResult.setActualResult(CATSEnums.BROWSER_FAILURE.getMessage());
			catsLogger.debug(CATSEnums.BROWSER_FAILURE.getMessage());
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
		} catch (Exception e) {
			// Any other exception is recorded with its class name as the failure code and its
			// message as the actual result.
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setActualResult(e.getMessage());
			catsLogger.debug("Exception occurred: ", e);
		}
		return actionResult;
	}
}
