/*
 * Reads how many lines a control in a desktop window holds and saves that count as a test
 * variable. execute puts the control ID into the inherited controlID field and checks the window
 * through the shared AutoIt helper. It then activates the control and queries it only if
 * isControlExist returns true. The count is added to the DataHandler dictionary under the name
 * given as raw test data, scoped to the suite.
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

public class WinGetControlLineCount extends AutoItWindowAction {

    private static CATSLogger catsLogger = CATSLogger.getInstance(WinGetControlLineCount.class);

	public WinGetControlLineCount(ActionReportVO action) throws DriverNotInitializedException {
		super(action);
		initProperty(action);
	}

	@Override
	public ActionResultVO execute() throws Exception {

		ActionResultVO actionResult = new ActionResultVO();
		// Starts with an empty actual result, so a run where isControlExist returns false gets
		// back that empty text, and this method sets neither a pass nor a fail status.
		actionResult.setActualResult("");

        ActionInputVO actionInput = action.getActionInput();
		try {

			controlID = getControlID();

			if (!getAutoIt().windowExists(advWinDesc, advWinText)) {
				throw new WindowNotFoundError();
			}

			getAutoIt().activateControl(advWinDesc, advWinText, controlID);

			if (isControlExist()) {

				int value = getAutoIt().getControlLineCount(advWinDesc, advWinText, controlID);

				// An error code of 1 from the helper fails the action with a fixed message and
				// returns early, instead of throwing as the window check does.
				if (getAutoIt().getError() == 1) {
					actionResult.setDoneFailed();
					actionResult.setActualResult("Invalid operation on the selected control");
					return actionResult;
				} else {

                    String variableName = actionInput.getRawTestData();

					DataHandler.addToDictionary(variableName, String.valueOf(value), actionInput.getSuiteName());

					actionResult.setDonePassed();
                    actionResult.setActualResult("Lines count is "+value);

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
