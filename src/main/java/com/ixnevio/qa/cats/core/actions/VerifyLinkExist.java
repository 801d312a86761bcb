/*
 * Passes when isLinkExist finds a link for the trimmed expected result, taking a snapshot
 * reference first, and fails otherwise. An unreachable browser and any other exception both yield
 * a failed result with the exception's class name as the failure code.
 */
package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.utils.CATSEnums;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

import org.openqa.selenium.remote.UnreachableBrowserException;

/**
 * This action is used to check if the link is present on the web page
 *
 */
public class VerifyLinkExist extends Action {

	private static CATSLogger catsLogger = CATSLogger
			.getInstance(VerifyLinkExist.class);

	public VerifyLinkExist(ActionReportVO action) throws DriverNotInitializedException {
		super(action, true);
	}

	@Override
	public ActionResultVO execute() throws Exception {

		ActionResultVO actionResult = new ActionResultVO();
		actionResult.setActualResult("");
		ActionInputVO actionInput = action.getActionInput();
		try {
			// check if the link exists
			if (isLinkExist(actionInput.getExpectedResult().trim())) {
				// The snapshot uses the inherited element field, so it marks whatever element the
				// base class last stored.
				actionResult.setSnapShotReference(driver,element);
				actionResult.setActualResult("Link exists");
				actionResult.setPassed();
			} else {
				actionResult.setActualResult("Link doesn't exist");
				actionResult.setFailed();
				actionResult.setFailureCode();
			}
		} catch (UnreachableBrowserException e) {
			// The shared browser-failure message is reported instead of the exception text, so the
			// cause reads the same across actions.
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
