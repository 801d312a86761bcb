/*
 * Passes when the src of the image found by the locator contains the expected result as a
 * substring. The element is looked up first for the snapshot, and then its src is read through
 * ImageCommonActions.getSrcFromLocator. A null or empty src fails with the message that the src
 * doesn't exist. Exceptions, such as a locator that matches nothing, end as failed results named
 * after the exception class.
 */
package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;
import com.ixnevio.qa.cats.core.vo.LocatorVO;

/**
* @category gui
* @alias VerifyImgWithSrcNLocator
* @description Verifies the expected result is part of SRC property of the image specified by the locator.
* @input_param action - Holds information about the action to be executed.
**/

public class VerifyImgWithSrcNLocator extends Action {

	private static CATSLogger catsLogger = CATSLogger.getInstance(VerifyImgWithSrcNLocator.class);
	ImageCommonActions imgActions = new ImageCommonActions(action);

	public VerifyImgWithSrcNLocator(ActionReportVO action) throws DriverNotInitializedException {
		super(action, true);
	}

	@Override
	public ActionResultVO execute() throws Exception {
		ActionResultVO actionResult = new ActionResultVO();
		actionResult.setActualResult("");
		ActionInputVO actionInput = action.getActionInput();
		String srcText = actionInput.getExpectedResult();
		LocatorVO locator = actionInput.getEleLocator();
		try {
			// findElement throws when nothing matches, so a missing image fails here through the
			// catch before any src is read.
			actionResult.setSnapShotReference(driver, driver.findElement(getElement(locator)));
			String actSrc = imgActions.getSrcFromLocator(locator);
			if(actSrc != null && !actSrc.isEmpty()) {
				// The src is reported as the actual result whether the check passes or fails.
				actionResult.setActualResult(actSrc);
				// A case-sensitive substring test: an actual "/img/Logo.png" passes for "Logo.png"
				// or "/img/" but not for "logo".
				if(actSrc.contains(srcText))
					actionResult.setPassed();
				else {
					actionResult.setFailed();
					actionResult.setFailureCode();
				}
			} else {
				actionResult.setActualResult("Src doesn't exist");
				actionResult.setFailed();
				actionResult.setFailureCode();
			}
		} catch(Exception e) {
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setActualResult(e.getMessage());
			catsLogger.debug("Exception occurred: ", e);
		}
		return actionResult;
	}
}
