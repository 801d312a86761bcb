/*
 * Passes when the page shows an image whose src matches the expected result, as decided by
 * ImageCommonActions.isImageDisplayedWithSrc. The expected text appears in both outcome messages,
 * and exceptions become failed results that carry the exception's class name.
 */
package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

/**
* @category gui
* @alias VerifyImageSrcExist
* @description Verify whether the requested image src exists in the page.
* @input_param action - Holds information about the action to be executed.
**/

public class VerifyImageSrcExist extends Action {

	private static CATSLogger catsLogger = CATSLogger.getInstance(VerifyImageSrcExist.class);
	/**
	 * Field initializers run after the Action constructor returns, so this helper is built from
	 * the action field as that constructor leaves it.
	 */
	ImageCommonActions imgActions = new ImageCommonActions(action);

	public VerifyImageSrcExist(ActionReportVO action) throws DriverNotInitializedException {
		super(action, true);
	}

	@Override
	public ActionResultVO execute() throws Exception {
		ActionResultVO actionResult = new ActionResultVO();
		actionResult.setActualResult("");
		ActionInputVO actionInput = action.getActionInput();
		// Here the expected result holds the src text to look for, not a pass or fail value.
		String srcText = actionInput.getExpectedResult();
		try {

			if(imgActions.isImageDisplayedWithSrc(srcText)) {
				actionResult.setActualResult("Image with src="+srcText+" is displayed");
				actionResult.setPassed();
			} else {
				actionResult.setActualResult("Image with src="+srcText+" doesn't exist");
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
