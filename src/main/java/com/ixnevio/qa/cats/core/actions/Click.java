/*
 * Clicks the element named by the action's locator and reports the outcome as an ActionResultVO.
 * execute checks existence through the inherited isElementExist, then takes a snapshot, then calls
 * isClickable when the element reports itself disabled, and then clicks. Any exception becomes a
 * failed result carrying the exception's simple class name.
 */
package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.utils.CATSEnums;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;
import com.ixnevio.qa.cats.core.vo.LocatorVO;

import org.openqa.selenium.remote.UnreachableBrowserException;

public class Click extends Action {
	private static CATSLogger catsLogger = CATSLogger.getInstance(Click.class);

	public Click(ActionReportVO action) throws DriverNotInitializedException {
		super(action, true);
	}

	@Override
	public ActionResultVO execute() throws Exception {
		ActionResultVO actionResult = new ActionResultVO();
		actionResult.setActualResult("");
		try {
			LocatorVO objLocator = action.getActionInput().getEleLocator();
			// element is not assigned in this method; the lines below read the inherited field
			// after this check.
			if(isElementExist(objLocator)) {
				actionResult.setSnapShotReference(driver, element);
				// The return value of isClickable is not read, so the click below runs either way.
				if (!element.isEnabled())
					isClickable(objLocator);
				element.click();
				catsLogger.info("Clicked on element");
				actionResult.setPassed();
			} else {
				actionResult.setActualResult("Element doesn't exist");
				actionResult.setFailed();
			}
		} catch (UnreachableBrowserException e) {
			// Browser loss is caught before the general handler so it gets the fixed
			// BROWSER_FAILURE message; Java requires this narrower catch to come before the
			// Exception one.
			actionResult.setActualResult(CATSEnums.BROWSER_FAILURE.getMessage());
			catsLogger.debug(CATSEnums.BROWSER_FAILURE.getMessage());
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
		} catch (Exception e) {
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setActualResult(e.getMessage());
			catsLogger.debug("Exception occurred: ", e);
		}
		return actionResult;
	}

}
