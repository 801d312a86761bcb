/*
 * Records a window control's position as an [x, y] pair and stores it as a suite-scoped test
 * variable. execute sets the control ID and confirms the window through the AutoIt helper. It
 * activates the control and, if isControlExist returns true, reads both coordinates into a list.
 * That list's string form becomes the stored value and part of the result text. Failures from the
 * window check or the helper's error code are thrown and then reported by the single catch block.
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

import java.util.ArrayList;
import java.util.List;

public class WinGetControlLocation extends AutoItWindowAction {

    private static CATSLogger catsLogger = CATSLogger.getInstance(WinGetControlLocation.class);

	public WinGetControlLocation(ActionReportVO action) throws DriverNotInitializedException {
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

				// X is added before Y, so List.toString renders, for example, [120, 45]. The
				// result then reads [x, y]=[120, 45], and the dictionary holds [120, 45].
				List<Integer> dimension = new ArrayList<Integer>();

				dimension.add(getAutoIt().getControlX(advWinDesc, advWinText, controlID));
				dimension.add(getAutoIt().getControlY(advWinDesc, advWinText, controlID));

                String value = dimension.toString();

				// The error code is read once, after both coordinates have been fetched. A value
				// of 1 throws InvalidControlCommand, which the catch below turns into a failed
				// result.
				if (getAutoIt().getError() == 1) {
					throw new InvalidControlCommand();
				}

				else {

                    String variableName = actionInput.getRawTestData();

					DataHandler.addToDictionary(variableName, String.valueOf(value), actionInput.getSuiteName());

					actionResult.setDonePassed();
                    actionResult.setActualResult("[x, y]="+value);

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
