/*
 * Counts the selected items in a list view and stores the count as a test variable. execute
 * resolves the control ID, waits for the control only if the window exists, reads the selected
 * count through AutoIt and stores it under the variable named by the raw test data. The actual
 * result text is adjusted to the count. Exceptions in the try block produce a failed result.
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
 * WinGetListViewSelectCount stores the quantity of selected items in a list view
 */
public class WinGetListViewSelectCount extends AutoItWindowAction {
	
	private static CATSLogger  catsLogger  = CATSLogger.getInstance(WinGetListViewSelectCount.class);

	public WinGetListViewSelectCount(ActionReportVO action) throws DriverNotInitializedException {
		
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
			if(getAutoIt().winExists(advWinDesc, advWinText)) {
				getAutoIt().waitForControl(advWinDesc, advWinText, controlID);
			}
			else {
				throw new WindowNotFoundError();
			}
			// Action code to map to test data etc
			if(isControlExist()){
				// The selected count is an int and is converted to text for the dictionary.
				int value =  getAutoIt().getListViewSelectedCount(advWinDesc, advWinText, controlID);
				String variableName = actionInput.getRawTestData();
				DataHandler.addToDictionary(variableName, String.valueOf(value),
						actionInput.getSuiteName());
				actionResult.setDonePassed();
				// The plural verb is chosen only when the count is above 1: 3 gives "3 are
				// selected", while both 1 and 0 use "is", for example "0 is selected".
				actionResult.setActualResult(value+(value>1 ? " are": " is")+" selected");
				// The report shows the variable name, not the count.
				actionInput.setTestDataForReport(variableName);
			}
		} catch (Exception e) {
			// A missing window or any other exception is recorded as a failure, with the class
			// name as the code and the message as the actual result.
			actionResult.setDoneFailed(e.getClass().getSimpleName());
			actionResult.setActualResult(e.getMessage());
			catsLogger.debug("Exception occurred: ", e);
		}
		return actionResult;
	}
}
