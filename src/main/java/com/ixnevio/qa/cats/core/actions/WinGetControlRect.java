/*
 * Captures a window control's bounds as a four-number list and stores it as a suite-scoped test
 * variable. execute resolves the control ID, confirms the window through the AutoIt helper, and
 * activates the control. If isControlExist returns true, it makes four helper reads into a list.
 * The list's string form is saved under the name taken from the raw test data and is also placed
 * in the result text. Errors are thrown and then reported by one catch block.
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

public class WinGetControlRect extends AutoItWindowAction {

    private static CATSLogger catsLogger = CATSLogger.getInstance(WinGetControlRect.class);

	public WinGetControlRect(ActionReportVO action) throws DriverNotInitializedException {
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

				// The order is x, y, height, width, which matches the result label. A control at
				// 10, 20 that is 30 high and 200 wide stores [10, 20, 30, 200].
				List<Integer> dimension = new ArrayList<Integer>();

				dimension.add(getAutoIt().getControlX(advWinDesc, advWinText, controlID));
				dimension.add(getAutoIt().getControlY(advWinDesc, advWinText, controlID));
				dimension.add(getAutoIt().getControlHeight(advWinDesc, advWinText, controlID));
				dimension.add(getAutoIt().getControlWidth(advWinDesc, advWinText, controlID));

                String value = dimension.toString();

				// The error code is checked once, after all four reads. A value of 1 throws
				// InvalidControlCommand into the catch block, and nothing is stored.
				if (getAutoIt().getError() == 1) {
					throw new InvalidControlCommand();
				}

				else {

                    String variableName = actionInput.getRawTestData();

					DataHandler.addToDictionary(variableName, String.valueOf(value), actionInput.getSuiteName());

					actionResult.setDonePassed();
                    actionResult.setActualResult("[x, y, height, width]="+value);

                    // The report shows the variable name, not the bounds, because the raw test
                    // data is treated as the name.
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
