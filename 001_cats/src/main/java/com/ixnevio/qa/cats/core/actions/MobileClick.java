/*
 * Clicks a mobile element found through the action's locator and records the outcome in a new
 * result object. execute checks existence with the inherited isMobileElementExist, then looks the
 * element up again through the driver, attaches a snapshot reference, clicks, and marks the result
 * passed. A missing element or a thrown exception marks the result failed, so callers read
 * failures from the returned result.
 */
package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;
import com.ixnevio.qa.cats.core.vo.LocatorVO;

import org.openqa.selenium.NoSuchElementException;

/**
 * <h1>Summary:</h1> Clicks on a specified mobile element.
 * <h1>Data:</h1> Object locator of the mobile element
 * <h1>Platform:</h1> Mobile
 */
public class MobileClick extends Action {

	private static CATSLogger catsLogger = CATSLogger.getInstance(MobileClick.class);

	public MobileClick(ActionReportVO action) throws DriverNotInitializedException {
		super(action, true);
	}

	@Override
	public ActionResultVO execute() throws Exception {

		ActionResultVO actionResult = new ActionResultVO();
		// Starts empty so that a passed click reports an empty actual result.
		actionResult.setActualResult("");
		ActionInputVO actionInput = action.getActionInput();

		try {
			LocatorVO objLocator = actionInput.getEleLocator();
			if (isMobileElementExist(objLocator)) {
				// Assigns the inherited element field, so the clicked element stays set on this
				// instance after execute returns.
				element = driver.findElement(getElement(objLocator));
				// The snapshot reference is attached before the click, while the element is still
				// located on the current page.
				actionResult.setSnapShotReference(driver, element);

				element.click();
				catsLogger.info("Clicked on mobile element");
				actionResult.setPassed();
			} else {
				actionResult.setActualResult("Mobile Element doesn't exist");
				actionResult.setFailed();
			}
		} catch (NoSuchElementException e) {
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setActualResult("Element doesn't exist");
			catsLogger.error("Object not found :: " + e.getMessage());

		} catch (Exception e) {
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setActualResult(e.getMessage());
			catsLogger.debug("Exception occurred: ", e);
		}
		return actionResult;
	}

}
