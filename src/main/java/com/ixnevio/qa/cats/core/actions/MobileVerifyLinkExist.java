/*
 * Checks that a link with the expected text is present on the mobile screen and records the
 * outcome in an ActionResultVO. The lookup is left to the base class isMobileLinkExist, and
 * exceptions become failed results with their class name as the failure code.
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

public class MobileVerifyLinkExist extends Action {

	private static CATSLogger catsLogger = CATSLogger.getInstance(MobileVerifyLinkExist.class);

	public MobileVerifyLinkExist(ActionReportVO action) throws DriverNotInitializedException {
		super(action, true);
	}

	@Override
	public ActionResultVO execute() throws Exception {
		ActionResultVO actionResult = new ActionResultVO();
		actionResult.setActualResult("");
		ActionInputVO actionInput = action.getActionInput();
		try {
			// Surrounding whitespace is trimmed, so an expected result of "  Login " is looked up
			// as "Login". A null expected result throws NullPointerException here, and the general
			// catch reports it.
			if (isMobileLinkExist(actionInput.getExpectedResult().trim())) {
				actionResult.setActualResult("Mobile Link exists");
				actionResult.setPassed();
				catsLogger.info("Mobile Link present");
			} else {
				actionResult.setActualResult("Mobile Expected link not available");
				catsLogger.error("Mobile Link not available");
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
			catsLogger.debug("Exception occurred: ", e);
		}
		return actionResult;
	}
}
