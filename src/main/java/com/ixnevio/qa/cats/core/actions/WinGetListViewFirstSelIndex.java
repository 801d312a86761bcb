/*
 * Finds the index of the first selected item in a list view and saves it as a test variable. The
 * control is waited for only in a window that exists. AutoIt is then queried, and the returned
 * text is stored under the variable named by the raw test data, with the suite name passed along.
 * Failures inside the try block are reported through the returned result.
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
 * WinGetListViewFirstSelIndex stores the first selected item index in a list view
 */
public class WinGetListViewFirstSelIndex extends AutoItWindowAction {
	
	private static CATSLogger  catsLogger  = CATSLogger.getInstance(WinGetListViewFirstSelIndex.class);

	public WinGetListViewFirstSelIndex(ActionReportVO action) throws DriverNotInitializedException {
		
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
			// The wait happens only after winExists succeeds; otherwise WindowNotFoundError is
			// thrown and caught below.
			if(getAutoIt().winExists(advWinDesc, advWinText)) {
				getAutoIt().waitForControl(advWinDesc, advWinText, controlID);
			}
			else {
				throw new WindowNotFoundError();
			}
			// Action code to map to test data etc
			if(isControlExist()){
				// AutoIt returns the index here as a String, so it is stored as returned, with no
				// numeric conversion.
				String value = getAutoIt().getListViewFirstSelectedIndex(advWinDesc, advWinText, controlID);
				String variableName = actionInput.getRawTestData();
				DataHandler.addToDictionary(variableName, String.valueOf(value),
						actionInput.getSuiteName());
				actionResult.setDonePassed();
				// For example, an index of "2" gives the actual result "2 is first selected".
				actionResult.setActualResult(value+" is first selected");
				actionInput.setTestDataForReport(variableName);
			}
		} catch (Exception e) {
			// An exception from the try block marks the result failed, with the exception's simple
			// class name as the code and its message as the actual result.
			actionResult.setDoneFailed(e.getClass().getSimpleName());
			actionResult.setActualResult(e.getMessage());
			catsLogger.debug("Exception occurred: ", e);
		}
		return actionResult;
	}
}
