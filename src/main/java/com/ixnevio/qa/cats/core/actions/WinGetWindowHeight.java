/*
 * Reads the height of a window and stores it as a test variable. No control is involved. After
 * getAdvanceWindowDescription runs, execute checks that the window exists and reads its height
 * directly. A missing window or any other exception in the try block yields a failed result.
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

/**
 * WinGetWindowHeight() stores the height of the given window to a variable
 */
public class WinGetWindowHeight extends AutoItWindowAction {
	
	private static CATSLogger  catsLogger  = CATSLogger.getInstance(WinGetWindowHeight.class);

	public WinGetWindowHeight(ActionReportVO action) throws DriverNotInitializedException {
		
		super(action);
		initProperty(action);
	}

	@Override
	public ActionResultVO execute() throws Exception {
		ActionResultVO actionResult = new ActionResultVO();
		actionResult.setActualResult("");

		ActionInputVO actionInput = action.getActionInput();
		try {
			// This call comes before advWinDesc and advWinText are used below.
			getAdvanceWindowDescription();
			if(getAutoIt().winExists(advWinDesc, advWinText))  {
				int value = getAutoIt().winGetHeight(advWinDesc,advWinText);
				String variableName = actionInput.getRawTestData();
				// The height is stored as text under the variable named by the raw test data; for
				// example, 600 becomes "600".
				DataHandler.addToDictionary(variableName, String.valueOf(value),
						actionInput.getSuiteName());
				actionResult.setDonePassed();
				// The report text includes the value, while the test-data column shows the
				// variable name.
				actionResult.setActualResult("Window Height is "+value);
				actionInput.setTestDataForReport(variableName);
			}
			else{
				// The catch below turns this into a failed result named WindowNotFoundError.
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
