/*
 * Makes sure a mobile checkbox ends up unchecked and reports the outcome in an ActionResultVO. The
 * execute method checks the locator with the base class, finds the element and stores a snapshot
 * reference. It clicks only when isSelected reports the box as checked. A box that is already
 * unchecked also passes, so the action can be repeated without toggling it back on. A missing
 * element fails, and exceptions become failed results with the class name as the failure code.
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
import org.openqa.selenium.remote.UnreachableBrowserException;

public class MobileUnSelectCheckbox extends Action {

	private static CATSLogger catsLogger = CATSLogger.getInstance(MobileUnSelectCheckbox.class);

	public MobileUnSelectCheckbox(ActionReportVO action) throws DriverNotInitializedException {
		super(action, true);
	}

	@Override
	public ActionResultVO execute() throws Exception {

		/** Setting actual result to empty string */
		ActionResultVO actionResult = new ActionResultVO();
		actionResult.setActualResult("");
		ActionInputVO actionInput = action.getActionInput();
		try {
			/** Get the locator details for the object */
			LocatorVO objLocator = actionInput.getEleLocator();
			/** Check element existence */
			if (isMobileElementExist(objLocator)) {
				/** Find the element */
				WebElement element = driver.findElement(getElement(objLocator));
				actionResult.setSnapShotReference(driver, element);
				// A click toggles the box, so it is guarded by isSelected. The state is not read
				// again afterwards, so a click that leaves the box checked still passes.
				if (element.isSelected()) {
					element.click();
					catsLogger.info("Mobile Checkbox unchecked");
					actionResult.setPassed();
					actionResult.setActualResult("Mobile Checkbox unchecked");
				}
				else{
					actionResult.setPassed();
					catsLogger.info("Mobile Checkbox unchecked already");
					actionResult.setActualResult("Mobile Checkbox unchecked already");
				}
			}
			else {
				actionResult.setActualResult("Mobile Element doesn't exist");
				catsLogger.error("Mobile element doesn't exist");
				actionResult.setFailed();
			}
		} catch (UnreachableBrowserException e) {
			actionResult.setActualResult(CATSEnums.BROWSER_FAILURE.getMessage());
			catsLogger.debug(CATSEnums.BROWSER_FAILURE.getMessage());
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
		} catch (Exception e) {
			// The exception message can be null, and then the actual result is null.
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setActualResult(e.getMessage());
			catsLogger.debug("Exception occurred: ", e);
		}
		return actionResult;
	}
}
