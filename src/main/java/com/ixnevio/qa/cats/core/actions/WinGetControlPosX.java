/*
 * Reads a window control's X position through the AutoIt helper and stores it as a suite-scoped
 * test variable. The variable is named by the raw test data. The window must exist and the control
 * is activated before isControlExist is checked. Nothing is read or stored if that check returns
 * false. Errors are thrown and then reported through one catch block.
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

public class WinGetControlPosX extends AutoItWindowAction {

	private static CATSLogger catsLogger = CATSLogger.getInstance(WinGetControlPosX.class);

	public WinGetControlPosX(ActionReportVO action) throws DriverNotInitializedException {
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

				int value = getAutoIt().getControlX(advWinDesc, advWinText, controlID);

				// An error code of 1 throws InvalidControlCommand, so the failure reaches the
				// catch block and that class name becomes the status.
				if (getAutoIt().getError() == 1)
					throw new InvalidControlCommand();

				else {

                    String variableName = actionInput.getRawTestData();

                    // The integer is stored as decimal text, so an X of 120 becomes the variable
                    // value 120 and the result reads Control X position is 120.
                    DataHandler.addToDictionary(variableName, String.valueOf(value), actionInput.getSuiteName());

					actionResult.setDonePassed();
                    actionResult.setActualResult("Control X position is "+value);

                    actionInput.setTestDataForReport(variableName);

				}

			}

		} catch (Exception e) {
			actionResult.setDoneFailed(e.getClass().getSimpleName());
			actionResult.setActualResult(e.getMessage());
			// Exceptions are logged at debug level only, so the result object is the main place a
			// failure shows up.
			catsLogger.debug("Exception occurred: ",e);
		}
		return actionResult;

	}

}
