/*
 * Reads the width of the window matched by the advanced description and stores it as a string in
 * the suite's data dictionary, under the variable named by the raw test data. A missing window or
 * any exception gives a failed result carrying the exception's simple class name and message.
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

public class WinGetWindowWidth extends AutoItWindowAction {
	private static CATSLogger catsLogger = CATSLogger.getInstance(WinGetWindowWidth.class);

	public WinGetWindowWidth(ActionReportVO action) throws DriverNotInitializedException {
		super(action);
		initProperty(action);
	}

	@Override
	public ActionResultVO execute() throws Exception {
		ActionResultVO actionResult = new ActionResultVO();
		actionResult.setActualResult("");
		ActionInputVO actionInput = action.getActionInput();
		try {
			getAdvanceWindowDescription();
			if (getAutoIt().winExists(advWinDesc, advWinText)) {
				// Stored as its decimal text, e.g. 800 becomes "800" in the dictionary and "Window
				// width is 800" in the report.
				int value = getAutoIt().winGetWidth(advWinDesc, advWinText);
				String variableName = actionInput.getRawTestData();
				DataHandler.addToDictionary(variableName, String.valueOf(value), actionInput.getSuiteName());
				actionResult.setDonePassed();
				actionResult.setActualResult("Window width is " + value);
				actionInput.setTestDataForReport(variableName);
			} else {
				// Thrown only to reach the shared catch below, which turns it into a failed
				// result.
				throw new WindowNotFoundError();
			}

		} catch (Exception e) {
			actionResult.setDoneFailed(e.getClass().getSimpleName());
			actionResult.setActualResult(e.getMessage());
			catsLogger.debug("Exception occurred: ", e);
		}
		return actionResult;
	}
}
