/*
 * Reads the height and width of the window matched by the advanced window description. It stores
 * them as one list string in the suite's data dictionary, under the variable named by the raw test
 * data, and reports the values. A missing window is thrown as WindowNotFoundError so that it takes
 * the same failure path as any other exception, which records the exception's simple class name
 * and message.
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

import java.util.ArrayList;
import java.util.List;

public class WinGetWindowSize extends AutoItWindowAction {
	private static CATSLogger catsLogger = CATSLogger.getInstance(WinGetWindowSize.class);

	public WinGetWindowSize(ActionReportVO action) throws DriverNotInitializedException {
		super(action);
		initProperty(action);
	}

	@Override
	public ActionResultVO execute() throws Exception {
		ActionResultVO actionResult = new ActionResultVO();
		actionResult.setActualResult("");
		ActionInputVO actionInput = action.getActionInput();
		try {
			// Runs before advWinDesc and advWinText are read in the lines below.
			getAdvanceWindowDescription();
			if (getAutoIt().winExists(advWinDesc, advWinText)) {
				// Height is added before width, so List.toString gives e.g. "[600, 800]" for a
				// 600-high, 800-wide window, matching the "[height, width]=" label in the report.
				List<Integer> dimension = new ArrayList<>();
				dimension.add(getAutoIt().winGetHeight(advWinDesc, advWinText));
				dimension.add(getAutoIt().winGetWidth(advWinDesc, advWinText));
				String value = dimension.toString();
				String variableName = actionInput.getRawTestData();
				// The key is the raw, unresolved test data, so the variable name itself is used,
				// scoped to the current suite.
				DataHandler.addToDictionary(variableName, String.valueOf(value), actionInput.getSuiteName());
				actionResult.setDonePassed();
				actionResult.setActualResult("[height, width]=" + value);
				actionInput.setTestDataForReport(variableName);
			} else {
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
