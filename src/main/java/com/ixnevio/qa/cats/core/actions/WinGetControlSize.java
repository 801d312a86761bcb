/*
 * Records a window control's height and width as a two-number list and stores it as a suite-scoped
 * test variable. execute resolves the control ID, verifies the window through the AutoIt helper,
 * and activates the control. It reads the dimensions only when isControlExist returns true. The
 * list text is stored under the name given as raw test data and shown in the result. An exception
 * from any step turns the result into a failure named after the exception class.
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

public class WinGetControlSize extends AutoItWindowAction {

	private static CATSLogger catsLogger = CATSLogger.getInstance(WinGetControlSize.class);

	public WinGetControlSize(ActionReportVO action) throws DriverNotInitializedException {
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

				// Height is added before width, so a control 30 high and 200 wide gives [30, 200]
				// and the result text [height, width]=[30, 200].
				List<Integer> dimension = new ArrayList<Integer>();

				dimension.add(getAutoIt().getControlHeight(advWinDesc, advWinText, controlID));
				dimension.add(getAutoIt().getControlWidth(advWinDesc, advWinText, controlID));

                String value = dimension.toString();

				// The error code is read once, after both dimensions are fetched. A value of 1
				// throws InvalidControlCommand.
				if (getAutoIt().getError() == 1) {
					throw new InvalidControlCommand();
				}

				else {

                    String variableName = actionInput.getRawTestData();

					// String.valueOf on a String returns that string, so the stored value is
					// exactly the bracketed list text.
					DataHandler.addToDictionary(variableName, String.valueOf(value), actionInput.getSuiteName());

					actionResult.setDonePassed();
                    actionResult.setActualResult("[height, width]="+value);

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
