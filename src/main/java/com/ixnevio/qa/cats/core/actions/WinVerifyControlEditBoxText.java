/*
 * Checks that an edit-box control in a located window holds the expected text, compared without
 * regard to case, and records the outcome in an ActionResultVO. The constructor loads the window
 * and control properties through initProperty. execute then resolves the control ID, confirms the
 * window, focuses the control and reads its text. Any failure along the way, including a missing
 * window, is caught and becomes a failed result whose failure code is the exception's simple class
 * name.
 */
package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.actions.autoit.AutoItWindowAction;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.exception.InvalidControlCommand;
import com.ixnevio.qa.cats.core.exception.WindowNotFoundError;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

public class WinVerifyControlEditBoxText extends AutoItWindowAction {
	private static CATSLogger catsLogger = CATSLogger.getInstance(WinVerifyControlEditBoxText.class);

	/**
	 * Class initializer for the parent nodes
	 *
	 * @param action
	 *            - Object of the action to be performed
	 */
	public WinVerifyControlEditBoxText(final ActionReportVO action) throws DriverNotInitializedException {
		super(action);
		initProperty(action);
	}

	/**
	 * This method is used for verifying text of the Edit BoxControl.
	 *
	 * @return ActionResultVO - results the details of result after control
	 *         event
	 * @throws Exception
	 */
	@Override
	public ActionResultVO execute() throws Exception {
		ActionResultVO actionResult = new ActionResultVO();
		// Starts with an empty actual result, so a result returned when isControlExist is false
		// still has a defined message; pass or fail is not set on that path.
		actionResult.setActualResult("");
		ActionInputVO actionInput = action.getActionInput();
		try {
			controlID = getControlID();
			if (!getAutoIt().windowExists(advWinDesc, advWinText)) {
				throw new WindowNotFoundError();
			}
			getAutoIt().focusControl(advWinDesc, advWinText, controlID);
			if (this.isControlExist()) {
				String value = getAutoIt().getControlText(advWinDesc, advWinText, controlID, 10);
				// An AutoIt last-error of 1 after the read is turned into InvalidControlCommand,
				// which the catch block reports as a failure.
				if (getAutoIt().getLastError() == 1) {
					throw new InvalidControlCommand();
				}
				// The comparison ignores case, so "Hello" against an expected "HELLO" passes. A
				// null expected value makes equalsIgnoreCase return false, which gives a failed
				// result.
				if (value.equalsIgnoreCase(actionInput.getExpectedResult())) {
					actionResult.setPassed();
				} else {
					actionResult.setFailed();
				}
				actionResult.setActualResult(value);
			}
		} catch (Exception e) {
			actionResult.setFailed(e.getClass().getSimpleName());
			actionResult.setActualResult(e.getMessage());
			catsLogger.debug("Exception occurred: ", e);
		}
		return actionResult;
	}
}
