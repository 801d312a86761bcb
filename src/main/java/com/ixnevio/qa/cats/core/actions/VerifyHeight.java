/*
 * Reads the rendered height in pixels of the element the locator finds, and passes when that
 * height equals the expected result. The element is attached as the snapshot before the
 * comparison, and the height text becomes the actual result whether the check passes or fails.
 * When no element exists, neither pass nor fail is set and the actual result stays empty. Any
 * exception marks the result failed with the exception's class name.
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

import org.openqa.selenium.remote.UnreachableBrowserException;

/**
 * @category gui
 * @alias VerifyHeight
 * @description Verifies the element exists and the height of an element.
 * @input_param action - Holds information about the action to be executed.
 **/


public class VerifyHeight extends Action {

	private static CATSLogger catsLogger = CATSLogger.getInstance(VerifyHeight.class);

	public VerifyHeight(ActionReportVO action) throws DriverNotInitializedException {
		super(action, true);
	}

	@Override
	public ActionResultVO execute() throws Exception {
		ActionResultVO actionResult = new ActionResultVO();
		actionResult.setActualResult("");
		ActionInputVO actionInput = action.getActionInput();
		try {
			LocatorVO objLocator = actionInput.getEleLocator();
			if(isElementExist(objLocator)) {
				element = driver.findElement(getElement(objLocator));
				actionResult.setSnapShotReference(driver, element);

				// get the element height into iHeight variable
				int iHeight = element.getSize().height;
				String sHeight = Integer.toString(iHeight);
				actionResult.setActualResult(sHeight);
				// The height is compared as text, ignoring case, so a height of 42 passes for "42"
				// but not for "42px" or "42.0".
				if(actionInput.getExpectedResult().equalsIgnoreCase(sHeight))
					actionResult.setPassed();
				else {
					actionResult.setFailed();
					actionResult.setFailureCode();
				}
			}
		} catch(UnreachableBrowserException e) {
			actionResult.setActualResult(CATSEnums.BROWSER_FAILURE.getMessage());
			catsLogger.debug(CATSEnums.BROWSER_FAILURE.getMessage());
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
		} catch(Exception e) {
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setActualResult(e.getMessage());
			catsLogger.debug("Exception occurred: ", e);
		}
		return actionResult;
	}
}
