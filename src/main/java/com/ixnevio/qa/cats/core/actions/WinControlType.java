/*
 * Types the test data into a window control and passes when the send call reports success. The
 * window must exist, and the control is given focus before the existence check. The text is sent
 * with the flag set to true, which is the only difference from WinControlTypeSpecial, where the
 * same call passes false.
 */
package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.actions.autoit.AutoItWindowAction;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.exception.WindowNotFoundError;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

/**
 * Enter values into the control.
 * 
 * <br>
 * Usage: Keyword:WinControlType ([Window Locators]) Control Locator(s)
 * <strong>x</strong> <strong>x</strong> is the value to be entered into the
 * object<br>
 *
 */
public class WinControlType extends AutoItWindowAction {
	private static CATSLogger	catsLogger	= CATSLogger.getInstance(WinControlType.class);

	public WinControlType(ActionReportVO action) throws DriverNotInitializedException {

		super(action);
		initProperty(action);
	}

	@Override
	public ActionResultVO execute() throws Exception {
		ActionResultVO actionResult = new ActionResultVO();
		ActionInputVO actionInput = action.getActionInput();
		// Sent untrimmed, so any leading or trailing spaces are typed as well.
		String testData = actionInput.getTestData();
		try {
			controlID = getControlID();
			if (!getAutoIt().winExists(advWinDesc, advWinText)) {
				throw new WindowNotFoundError();
			}
			// Focus is set before the keys are sent so that they go to this control.
			getAutoIt().controlFocus(advWinDesc, advWinText, controlID);
			if (isControlExist()) {
				// The boolean returned by controlSend alone decides pass or fail. The typed text
				// is not read back.
				boolean status = getAutoIt().controlSend(advWinDesc, advWinText, controlID, testData, true);

				if (status) {
					actionResult.setPassed();
					actionResult.setActualResult("Entered the values into the control");
				} else {
					actionResult.setFailed();
					actionResult.setActualResult("Enter data failed");
				}
			}
		} catch (Exception e) {
			// A missing window or any AutoIt exception is reported here with the exception's
			// simple class name as its code.
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setActualResult(e.getMessage());
			catsLogger.debug("Exception occurred: ", e);
		}
		return actionResult;
	}

}
