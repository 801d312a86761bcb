/*
 * Captures the item currently selected in a list-box control and stores it as a suite-scoped test
 * variable named by the raw test data. execute follows the same sequence as its sibling control
 * actions. It sets the control ID, verifies the window, and activates the control. The selection
 * is read only when isControlExist returns true. Any exception becomes a failed result carrying
 * the exception's class name and message.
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

public class WinGetControlListBoxSelectedItem extends AutoItWindowAction {

	private static CATSLogger catsLogger = CATSLogger.getInstance(WinGetControlListBoxSelectedItem.class);

	public WinGetControlListBoxSelectedItem(ActionReportVO action) throws DriverNotInitializedException {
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

				// The selection comes back as a string and is stored as it is, without a
				// String.valueOf conversion. The final argument 10 is passed to the helper
				// unchanged.
				String value = getAutoIt().getControlListSelection(advWinDesc, advWinText, controlID, 10);

				// An error code of 1 fails the action with a fixed message and returns without
				// touching the dictionary.
				if (getAutoIt().getError() == 1) {
					actionResult.setDoneFailed();
					actionResult.setActualResult("Invalid command on the control");
					return actionResult;
				}

				else {

                    String variableName = actionInput.getRawTestData();

					DataHandler.addToDictionary(variableName, value, actionInput.getSuiteName());

					actionResult.setDonePassed();
                    actionResult.setActualResult(value + " is currently selected");

                    actionInput.setTestDataForReport(variableName);

				}

			}

		} catch (Exception e) {
			// WindowNotFoundError from the window check also lands here. The status takes the
			// exception's simple class name, and the result text takes its message.
			actionResult.setDoneFailed(e.getClass().getSimpleName());
			actionResult.setActualResult(e.getMessage());
			catsLogger.debug("Exception occurred: ", e);
		}

		return actionResult;

	}

}
