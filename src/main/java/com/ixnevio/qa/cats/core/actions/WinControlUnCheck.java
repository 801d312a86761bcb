/*
 * Clears a checkbox control in a window and passes only if the control then reports itself
 * unchecked. The window must exist, or a WindowNotFoundError is thrown and caught into a failed
 * result. The uncheck command is sent before the control existence test, and the state is read
 * back afterwards. If isControlExist returns false, no pass or fail status is set.
 */
package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.actions.autoit.AutoItWindowAction;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.exception.WindowNotFoundError;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

/***
 * Unchecks a box control
 * 
 * Usage: "Keyword:WinControlUnCheck" ([Window Locators]) Control Locator(s)
 *
 */
public class WinControlUnCheck extends AutoItWindowAction {
	private static CATSLogger	catsLogger	= CATSLogger.getInstance(WinControlUnCheck.class);

	public WinControlUnCheck(ActionReportVO action) throws DriverNotInitializedException {

		super(action);
		initProperty(action);
	}

	@Override
	public ActionResultVO execute() throws Exception {
		ActionResultVO actionResult = new ActionResultVO();
		try {
			controlID = getControlID();
			if (!getAutoIt().winExists(advWinDesc, advWinText)) {
				throw new WindowNotFoundError();
			}
			// Sent before isControlExist is consulted, so it runs even when that test later
			// returns false.
			getAutoIt().controlCommandUncheck(advWinDesc, advWinText, controlID);
			if (isControlExist()) {
				// Reading the state back confirms the uncheck, so a control that stays ticked
				// fails.
				boolean status = getAutoIt().controlCommandIsChecked(advWinDesc, advWinText, controlID);

				if (!status) {
					actionResult.setPassed();
					actionResult.setActualResult(controlID + " is unchecked");
				} else {
					actionResult.setFailed();
					actionResult.setActualResult("Uncheck failed");
				}
			}
		} catch (Exception e) {
			// Every exception, including WindowNotFoundError, becomes a failure coded with its
			// simple class name.
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setActualResult(e.getMessage());
			catsLogger.debug("Exception occurred: ", e);
		}
		return actionResult;
	}

}
