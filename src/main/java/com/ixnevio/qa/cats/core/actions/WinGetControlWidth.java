/*
 * Reads a window control's width and stores it as a suite-scoped test variable named by the raw
 * test data. execute resolves the control ID, confirms the window through the AutoIt helper, and
 * activates the control. It reads the width only when isControlExist returns true. Errors are
 * thrown and then converted to a failed result by one catch block.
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

public class WinGetControlWidth extends AutoItWindowAction {

    /**
     * One logger per class is shared by every instance and is used here only to log caught
     * exceptions at debug level.
     */
    private static CATSLogger catsLogger = CATSLogger.getInstance(WinGetControlWidth.class);
	public WinGetControlWidth(ActionReportVO action) throws DriverNotInitializedException {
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

				int value = getAutoIt().getControlWidth(advWinDesc, advWinText, controlID);

				// An error code of 1 throws InvalidControlCommand, which skips the store and leads
				// to a failed status.
				if (getAutoIt().getError() == 1)
					throw new InvalidControlCommand();
				else {

                    String variableName = actionInput.getRawTestData();

                    DataHandler.addToDictionary(variableName, String.valueOf(value), actionInput.getSuiteName());

					actionResult.setDonePassed();
                    // A width of 200 is stored as the text 200 and reported as Control Width is
                    // 200.
                    actionResult.setActualResult("Control Width is "+value);

                    actionInput.setTestDataForReport(variableName);

				}

			}

		} catch (Exception e) {
			actionResult.setDoneFailed(e.getClass().getSimpleName());
			actionResult.setActualResult(e.getMessage());
			catsLogger.debug("Exception occurred: ",e);
		}
		return actionResult;

	}

}
