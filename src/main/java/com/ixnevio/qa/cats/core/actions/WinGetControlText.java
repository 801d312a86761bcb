/*
 * Reads the text of a window control and stores it as a suite-scoped test variable named by the
 * raw test data. execute resolves the control ID, checks the window through the AutoIt helper, and
 * activates the control. It reads the text only when isControlExist returns true. Problems are
 * thrown as exceptions and converted into a failed result in the catch block.
 */
package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.actions.autoit.AutoItWindowAction;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.exception.InvalidControlCommand;
import com.ixnevio.qa.cats.core.exception.WindowNotFoundError;
import com.ixnevio.qa.cats.core.langimpl.DataHandler;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

public class WinGetControlText extends AutoItWindowAction {

    private static CATSLogger catsLogger = CATSLogger.getInstance(WinGetControlText.class);

    public WinGetControlText(ActionReportVO action) throws DriverNotInitializedException {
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

			getAutoIt().activateControl(advWinDesc, advWinText, controlID);

			if (isControlExist()) {

				// The text is read first and the error code afterwards. A code of 1 throws
				// InvalidControlCommand, so whatever text came back is not stored.
				String value = getAutoIt().getControlText(advWinDesc, advWinText, controlID);

				if (getAutoIt().getError() == 1)
					throw new InvalidControlCommand();
				else {

                    String variableName = actionInput.getRawTestData();

                    DataHandler.addToDictionary(variableName, String.valueOf(value), actionInput.getSuiteName());

					actionResult.setDonePassed();
                    // The message embeds the text itself. A control showing OK gives Control Text
                    // position is OK.
                    actionResult.setActualResult("Control Text position is "+value);

                    actionInput.setTestDataForReport(variableName);

				}

			}

		} catch (Exception e) {
			actionResult.setDoneFailed(e.getClass().getSimpleName());
			actionResult.setActualResult(e.getMessage());
			// The full exception goes to the debug log, while the result keeps only the class name
			// and message.
			catsLogger.debug("Exception occurred: ",e);
		}
		return actionResult;

	}

}
