/*
 * Verifies that a window control's value equals the expected result, ignoring case, and writes the
 * value it read into the result. It follows the same order as the edit-box check: resolve the
 * control ID, confirm the window, focus the control, check that it exists, then read it. It reads
 * through getControlValue rather than getControlText, and it records exceptions through
 * setDoneFailed with the exception's simple class name.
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

public class WinVerifyControlText extends AutoItWindowAction {
	private static CATSLogger catsLogger = CATSLogger.getInstance(WinVerifyControlText.class);

	/**
	 * Class initializer for the parent nodes
	 *
	 * @param action
	 *            - Object of the action to be performed
	 */
	public WinVerifyControlText(final ActionReportVO action) throws DriverNotInitializedException {
		super(action);
		initProperty(action);
	}

	@Override
	public ActionResultVO execute() throws Exception {
		ActionResultVO actionResult = new ActionResultVO();
		actionResult.setActualResult("");
		ActionInputVO actionInput = action.getActionInput();
		try {
			controlID = getControlID();
			if (!getAutoIt().windowExists(advWinDesc, advWinText)) {
				throw new WindowNotFoundError();
			}
			getAutoIt().focusControl(advWinDesc, advWinText, controlID);
			// When the control does not exist, the result keeps its empty message and no pass or
			// fail is set.
			if (this.isControlExist()) {
				String value = getAutoIt().getControlValue(advWinDesc, advWinText, controlID);
				if (getAutoIt().getLastError() == 1) {
					throw new InvalidControlCommand();
				}
				String expResult = actionInput.getExpectedResult();
				// The expected value is the receiver of the comparison. A null expected result
				// therefore throws and is reported by the catch block rather than simply comparing
				// false.
				if (expResult.equalsIgnoreCase(value)) {
					actionResult.setPassed();
				} else {
					actionResult.setFailed();
				}
				actionResult.setActualResult(value);
			}
		} catch (Exception e) {
			actionResult.setDoneFailed(e.getClass().getSimpleName());
			actionResult.setActualResult(e.getMessage());
			catsLogger.debug("Exception occurred: ", e);
		}
		return actionResult;
	}
}
