/*
 * Checks whether the trimmed expected result appears on the mobile screen, using the inherited
 * isMobileTextExist, and returns a fresh ActionResultVO marked passed or failed. A snapshot
 * reference is taken from the inherited driver and element before the check. Browser loss and
 * other exceptions are caught and turned into a failed result, with the exception's class name as
 * the failure code.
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
 * (target)Verifies if the expected text exists in page
 * (target)Pre-requisite: Mobile Type,Expected Text
 * (target)Testdata: Mobile_Only
 * (target)Expected: Desired Text should be displayed
 * 
 */
public class MobileVerifyTextExist extends Action {

	/** the cats logger. */
	private static CATSLogger catsLogger = CATSLogger.getInstance(MobileVerifyTextExist.class);

	/**
	 * Parameterized constructor.
	 *
	 * @param action the action
	 * @throws DriverNotInitializedException
	 */
	public MobileVerifyTextExist(ActionReportVO action) throws DriverNotInitializedException {
		super(action,true);	}

	/**
	 * Execute.
	 *
	 * @return the action result VO
	 * @throws Exception the exception
	 */
	public ActionResultVO execute() throws Exception {
		ActionResultVO actionResult = new ActionResultVO();
		actionResult.setActualResult("");
		try {
			actionResult.setSnapShotReference(driver,element);
			ActionInputVO actionInput = action.getActionInput();
			// Only this trimmed copy is used, both for the check and in the messages, so "
			// Welcome " is searched as "Welcome"; a null expected result throws here and is caught
			// below.
			String text = actionInput.getExpectedResult().trim();
			if (isMobileTextExist(text)) {
				actionResult.setActualResult(text+ " Text exists in mobile");
				actionResult.setPassed();
				catsLogger.info(text+ " Text exists in mobile");
			} else {
				// The message names the missing text so the report shows what was searched for.
				actionResult.setActualResult("Expected text :" + text+ " not available in mobile");
				catsLogger.error("Expected text :" + text+ " not available in mobile");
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
