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

public class WinVerifyControlRegexText extends AutoItWindowAction {
	private static CATSLogger catsLogger = CATSLogger.getInstance(WinVerifyControlRegexText.class);

	/**
	 * Class initializer for the parent nodes
	 *
	 * @param action
	 *            - Object of the action to be performed
	 */
	public WinVerifyControlRegexText(final ActionReportVO action) throws DriverNotInitializedException {
		super(action);
		initProperty(action);
	}

	/**
	 * This method is used for verify the text of the selected control with
	 * given regular expression.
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
			// The control is focused before its value is read.
			getAutoIt().focusControl(advWinDesc, advWinText, controlID);
			if (this.isControlExist()) {
				// The value is read with getControlValue, not getControlText as in the edit box
				// variant.
				String value = getAutoIt().getControlValue(advWinDesc, advWinText, controlID);
				// An AutoIt last error of 1 after the read is raised as InvalidControlCommand, so
				// the catch block records that exception's name.
				if (getAutoIt().getLastError() == 1) {
					throw new InvalidControlCommand();
				}
				String expResult = actionInput.getExpectedResult();
				// The expected result is the pattern and the control value is the input.
				if (CATSRegex.find(value, expResult)) {
					actionResult.setPassed();
				} else {
					actionResult.setFailed();
				}
				actionResult.setActualResult(value + " is matching with regex pattern");
			}
		} catch (Exception e) {
			// Failures from exceptions are recorded through setDoneFailed with the exception's
			// simple class name.
			actionResult.setDoneFailed(e.getClass().getSimpleName());
			actionResult.setActualResult(e.getMessage());
			catsLogger.debug("Exception occurred: ", e);
		}
		return actionResult;
	}
}
