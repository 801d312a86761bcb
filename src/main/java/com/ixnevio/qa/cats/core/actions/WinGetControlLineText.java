/*
 * Reads the text of one line of a window control through the shared AutoIt helper and stores what
 * comes back as a suite-scoped test variable. The steps run in a fixed order. The control ID goes
 * into the inherited controlID field, the window must exist, and the control is activated before
 * isControlExist is asked. Only then is the line read. The variable name comes from the raw test
 * data, and the same name is recorded as the report's test data.
 */
package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.actions.autoit.AutoItWindowAction;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.exception.WindowNotFoundError;
import com.ixnevio.qa.cats.core.langimpl.DataHandler;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

public class WinGetControlLineText extends AutoItWindowAction {

	private static CATSLogger catsLogger = CATSLogger.getInstance(WinGetControlLineText.class);

	public WinGetControlLineText(ActionReportVO action) throws DriverNotInitializedException {
		super(action);
		initProperty(action);
	}

	@Override
	public ActionResultVO execute() throws Exception {

		ActionResultVO actionResult = new ActionResultVO();
		actionResult.setActualResult("");

        ActionInputVO actionInput = action.getActionInput();
        // The expected result is not compared with anything. It is passed as the line argument to
        // getControlLineText and echoed in the message, so an expected result of 3 with a returned
        // value of 12 gives the text Line#3 text is 12.
        String expResult = actionInput.getExpectedResult();
		try {

			controlID = getControlID();
			if (!getAutoIt().windowExists(advWinDesc, advWinText)) {
				throw new WindowNotFoundError();
			}

			getAutoIt().activateControl(advWinDesc, advWinText, controlID);

			if (isControlExist()) {

				int value = getAutoIt().getControlLineText(advWinDesc, advWinText, controlID, expResult);

				// An error code of 1 means the helper rejected the operation, so the action fails
				// with a fixed message and returns before anything is stored.
				if (getAutoIt().getError() == 1) {

					actionResult.setDoneFailed();
					actionResult.setActualResult("Invalid operation on the selected control");
					return actionResult;

				} else {

                    String variableName = actionInput.getRawTestData();

					DataHandler.addToDictionary(variableName, String.valueOf(value), actionInput.getSuiteName());

					actionResult.setDonePassed();
                    actionResult.setActualResult("Line#" + expResult + " text is "+value);

                    actionInput.setTestDataForReport(variableName);

				}

			}

		} catch (Exception e) {
			actionResult.setDoneFailed(e.getClass().getSimpleName());
			actionResult.setActualResult(e.getMessage());
			catsLogger.debug("Exception occurred: ", e);
		}
		return actionResult;

	}

}
