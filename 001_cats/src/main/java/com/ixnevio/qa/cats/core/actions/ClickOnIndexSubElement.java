/*
 * Clicks one element, chosen by a numeric position given in test data, among all elements matched
 * by the step's locator. It first checks that the locator matches something. It then collects the
 * matches and clicks the one at that position, counting from zero. Non-numeric data or an
 * out-of-range position is caught and reported as a failure carrying the exception's class name.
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

import java.util.List;

import org.openqa.selenium.WebElement;
import org.openqa.selenium.remote.UnreachableBrowserException;

public class ClickOnIndexSubElement extends Action {

	private static CATSLogger catsLogger = CATSLogger.getInstance(ClickOnIndexSubElement.class);

	/**
	 * @param action
	 * @throws DriverNotInitializedException
	 */

	public ClickOnIndexSubElement(ActionReportVO action) throws DriverNotInitializedException {
		super(action, true);
	}

	@Override
	public ActionResultVO execute() throws Exception {
		ActionResultVO actionResult = new ActionResultVO();
		actionResult.setActualResult("");

		ActionInputVO actionInput = action.getActionInput();

		try {
			LocatorVO objLocator = actionInput.getEleLocator();
			// The index counts from zero into the list of matches. For example, "2" clicks the
			// third match. A non-number throws NumberFormatException, which the general catch
			// turns into a failed result.
			int index = Integer.parseInt(actionInput.getTestData());
			String loc = objLocator.getXpath();
			if(isElementExist(objLocator)) {
				loc = loc + "["+index+"]";
				List<WebElement> elements = driver.findElements(this.getElement(objLocator));
				// An index equal to or above the number of matches throws
				// IndexOutOfBoundsException here, before any click, and is reported as a failure.
				actionResult.setSnapShotReference(driver, elements.get(index));
				elements.get(index).click();
				actionResult.setActualResult("Selected the index "+index);	
				actionResult.setPassed();
			}else {
				// Only this branch reports a missing element explicitly. Other problems reach the
				// catch blocks below.
				actionResult.setActualResult("Element does not exist");
				actionResult.setFailed();
			}
		} catch (UnreachableBrowserException e) {
			actionResult.setActualResult(CATSEnums.BROWSER_FAILURE.getMessage());
			catsLogger.debug(CATSEnums.BROWSER_FAILURE.getMessage());
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
		} catch (Exception e) {
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setActualResult(e.getMessage());
			catsLogger.error("Unable to perform action " + e.getMessage());
		}

		return actionResult;

	}

}
