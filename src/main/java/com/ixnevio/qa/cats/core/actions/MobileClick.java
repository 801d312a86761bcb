/*
 * Clicks a mobile element found by the action's locator after checking that it exists, recording a
 * snapshot reference to it, and reports pass or fail in a new result object. A missing element
 * fails with its own message; other exceptions fail with the exception's message and class name as
 * failure code.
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

public class MobileClick extends Action {

	private static CATSLogger catsLogger = CATSLogger.getInstance(MobileClick.class);

	public MobileClick(ActionReportVO action) throws DriverNotInitializedException {
		super(action, true);
	}

	@Override
	public ActionResultVO execute() throws Exception {
		ActionResultVO actionResult = new ActionResultVO();
		actionResult.setActualResult("");
		ActionInputVO actionInput = action.getActionInput();

		try {
			LocatorVO objLocator = actionInput.getEleLocator();
			if (isMobileElementExist(objLocator)) {
				// The element is looked up again after the existence check, so if it disappears in
				// between, NoSuchElementException is thrown and handled below.
				element = driver.findElement(getElement(objLocator));
				// The snapshot reference is taken before the click, while the element is still on
				// the page.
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
