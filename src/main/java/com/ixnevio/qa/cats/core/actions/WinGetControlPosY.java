/*
 * Reads a window control's Y position and stores it as a suite-scoped test variable named by the
 * raw test data. execute resolves the control ID into the inherited field and checks the window
 * through the AutoIt helper. It activates the control and reads the coordinate only when
 * isControlExist returns true. The value and the report's test data are then recorded.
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

public class WinGetControlPosY extends AutoItWindowAction {

    private static CATSLogger catsLogger = CATSLogger.getInstance(WinGetControlPosY.class);

    public WinGetControlPosY(ActionReportVO action) throws DriverNotInitializedException {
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

            // Activation comes before the existence check. If isControlExist then returns false,
            // execute returns the empty result with no status set here.
            getAutoIt().activateControl(advWinDesc, advWinText, controlID);

                if (isControlExist()) {

				int value = getAutoIt().getControlY(advWinDesc, advWinText, controlID);

				if (getAutoIt().getError() == 1)
                        throw new InvalidControlCommand();

				else {

                    String variableName = actionInput.getRawTestData();

                    // A Y of 45 is stored as the text 45 and reported as Control Y position is 45.
                    DataHandler.addToDictionary(variableName, String.valueOf(value), actionInput.getSuiteName());

					actionResult.setDonePassed();
                    actionResult.setActualResult("Control Y position is "+value);

                    actionInput.setTestDataForReport(variableName);

				}

			}

		} catch (Exception e) {
			// Any exception, including WindowNotFoundError and InvalidControlCommand thrown above,
			// becomes a failed status named by its simple class name, with its message as the
			// actual result.
			actionResult.setDoneFailed(e.getClass().getSimpleName());
			actionResult.setActualResult(e.getMessage());
			catsLogger.debug("Exception occurred: ",e);
		}
		return actionResult;

	}

}
