/*
 * Passes when ImageCommonActions reports a displayed image whose src matches the expected-result
 * text, and fails with the no-argument failure code otherwise. The matching itself happens in
 * isImageDisplayedWithSrc.
 */
package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.actions.util.ImageCommonActions;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

/**
 * This class checks image's src value none of the images match src then action will fail
 * 
 */
public class VerifyImageSrcExist extends Action {
	private static CATSLogger catsLogger = CATSLogger.getInstance(VerifyImageSrcExist.class);
	/**
	 * Field initializers run after the super constructor returns, so this.action already holds
	 * whatever Action's constructor stored when this helper is built.
	 */
	ImageCommonActions imgActions = new ImageCommonActions(this.action);

	/**
	 * This class checks image's src value none of the images match src then action will fail
	 * 
	 */
	public VerifyImageSrcExist(ActionReportVO action) throws DriverNotInitializedException {
		super(action, true);
	}

	@Override
	public ActionResultVO execute() throws Exception {
		ActionResultVO actionResult = new ActionResultVO();
		actionResult.setActualResult("");
		ActionInputVO actionInput = action.getActionInput();
		// The expected-result column carries the src to search for.
		String srcText = actionInput.getExpectedResult();
		try {
			if (imgActions.isImageDisplayedWithSrc(srcText)) {
				actionResult.setActualResult("Image with src=" + srcText + " is displayed");
				actionResult.setPassed();
			} else {
				actionResult.setActualResult("Image with src=" + srcText + " doesn't exist");
				actionResult.setFailed();
				actionResult.setFailureCode();
			}

		} catch (Exception e) {
			// Any exception from the lookup becomes a failed result whose failure code is the
			// exception's simple class name.
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setActualResult(e.getMessage());
			catsLogger.debug("Exception occurred: ", e);
		}
		return actionResult;
	}
}
