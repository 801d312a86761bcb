package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.actions.autoit.AutoItWindowAction;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.exception.InvalidControlCommand;
import com.ixnevio.qa.cats.core.exception.WindowNotFoundError;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.utils.CATSRegex;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

public class WinVerifyControlEditBoxRegexText extends AutoItWindowAction {
	private static CATSLogger catsLogger = CATSLogger.getInstance(WinVerifyControlEditBoxRegexText.class);

	/**
	 * Class initializer for the parent nodes
	 *
	 * @param action
	 *            - Object of the action to be performed
	 */
	public WinVerifyControlEditBoxRegexText(final ActionReportVO action) throws DriverNotInitializedException {
		super(action);
		initProperty(action);
	}

	/**
	 * This method is used for verify the text in the EditBox Control with
	 * regular expression. If the text matches the Reg Ex pattern the result
	 * is marked as passed.
	 *
	 * @return ActionResultVO - results the details of result after control
	 *         event
	 * @throws Exception
	 */
	@Override
	public ActionResultVO execute() throws Exception {
		ActionResultVO actionResult = new ActionResultVO();
		// Starts with an empty actual result, so a run where the control does not exist returns an
		// empty string here.
		actionResult.setActualResult("");
		ActionInputVO actionInput = action.getActionInput();
		try {
			controlID = getControlID();
			if (!getAutoIt().windowExists(advWinDesc, advWinText)) {
				throw new WindowNotFoundError();
			}
			// The control is focused before its text is read.
			getAutoIt().focusControl(advWinDesc, advWinText, controlID);
			if (this.isControlExist()) {
				String value = getAutoIt().getControlText(advWinDesc, advWinText, controlID, 10);
				// An AutoIt last error of 1 after the read is raised as InvalidControlCommand, so
				// the catch block records that exception's name.
				if (getAutoIt().getLastError() == 1) {
					throw new InvalidControlCommand();
				}
				// The expected result is used as the pattern and the control text as the input, so
				// a partial match can pass, as the method name find suggests.
				if (CATSRegex.find(value, actionInput.getExpectedResult())) {
					actionResult.setPassed();
				} else {
					actionResult.setFailed();
				}
				actionResult.setActualResult(value + " is matching the regex pattern");
			}
		} catch (Exception e) {
			// The exception's simple class name is passed to setFailed, and its message replaces
			// the actual result.
			actionResult.setFailed(e.getClass().getSimpleName());
			actionResult.setActualResult(e.getMessage());
			catsLogger.debug("Exception occurred: ", e);
		}
		return actionResult;
	}
}
