/*
 * Reads the y coordinate of a window's position and stores it as a test variable. After
 * getAdvanceWindowDescription, execute checks that the window exists, reads the coordinate through
 * AutoIt and records it in the dictionary and in the report. A missing window or any other
 * exception in the try block yields a failed result.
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
 * WinGetWindowPosY() extracts Y position of the given window
 */
public class WinGetWindowPosY extends AutoItWindowAction {
	
	private static CATSLogger  catsLogger  = CATSLogger.getInstance(WinGetWindowPosY.class);

	public WinGetWindowPosY(ActionReportVO action) throws DriverNotInitializedException {
		
		super(action);
		initProperty(action);
	}

	@Override
	public ActionResultVO execute() throws Exception {
		ActionResultVO actionResult = new ActionResultVO();
		actionResult.setActualResult("");

		ActionInputVO actionInput = action.getActionInput();
		try {
			// This call comes before advWinDesc and advWinText are read by winExists.
			getAdvanceWindowDescription();
			if(getAutoIt().winExists(advWinDesc, advWinText))  {
				int value = getAutoIt().winGetPosY(advWinDesc,advWinText);
				String variableName = actionInput.getRawTestData();
				// The value is stored as text under the variable named by the raw test data; for
				// example, 80 becomes "80".
				DataHandler.addToDictionary(variableName, String.valueOf(value),
						actionInput.getSuiteName());
				actionResult.setDonePassed();
				// For example, the actual result reads "Window Y position is 80".
				actionResult.setActualResult("Window Y position is "+value);
				actionInput.setTestDataForReport(variableName);
			}
			else{
				throw new WindowNotFoundError();
			}
		} catch (Exception e) {
			// The caught exception's class name and message become the failure code and the actual
			// result.
			actionResult.setDoneFailed(e.getClass().getSimpleName());
			actionResult.setActualResult(e.getMessage());
			catsLogger.debug("Exception occurred: ", e);
		}
		return actionResult;
	}
}
