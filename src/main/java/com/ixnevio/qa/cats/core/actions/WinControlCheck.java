/*
 * Ticks a checkbox control in a window and passes only if the control then reports itself checked.
 * The window must exist, or a WindowNotFoundError is thrown and caught into a failed result. The
 * check command is sent before the control existence test, and the checked state is read back
 * afterwards. If isControlExist returns false, the result is returned without any pass or fail
 * status set.
 */
package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.actions.autoit.AutoItWindowAction;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.exception.WindowNotFoundError;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

/***
 * Checks on an item's checkbox
 * 
 * Usage: "Keyword:WinControlCheck" ([Window Locators]) Control Locator(s)
 *
 */
public class WinControlCheck extends AutoItWindowAction {
	private static CATSLogger	catsLogger	= CATSLogger.getInstance(WinControlCheck.class);

	public WinControlCheck(ActionReportVO action) throws DriverNotInitializedException {

		super(action);
		initProperty(action);
	}

	@Override
	public ActionResultVO execute() throws Exception {
		ActionResultVO actionResult = new ActionResultVO();
		try {
			// Resolves the control locator into the inherited controlID that every AutoIt call
			// below uses.
			controlID = getControlID();
			if (!getAutoIt().winExists(advWinDesc, advWinText)) {
				throw new WindowNotFoundError();
			}
			getAutoIt().controlCommandCheck(advWinDesc, advWinText, controlID);
			if (isControlExist()) {
				// Reading the state back confirms that the check took effect, rather than relying
				// on the command alone.
				boolean status = getAutoIt().controlCommandIsChecked(advWinDesc, advWinText, controlID);

				if (status) {
					actionResult.setPassed();
					actionResult.setActualResult(controlID + " is checked");

				} else {
					actionResult.setFailed();
					actionResult.setActualResult("Check failed");
				}
			}
		} catch (Exception e) {
			// Every exception ends up here, including WindowNotFoundError, and the failure code is
			// the exception's simple class name.
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setActualResult(e.getMessage());
			catsLogger.debug("Exception occurred: ", e);
		}
		return actionResult;
	}

}
