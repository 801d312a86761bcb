/*
 * Reads the number of columns in a list view control and saves it as a test variable. execute
 * resolves the control ID and waits for the control only when the window exists. It then asks
 * AutoIt for the column count and stores it under the name given as raw test data. Exceptions
 * raised inside the try block become a failed result instead of leaving the method.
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
 * WinGetListViewColumnCount stores the count of columns in a list view
 */
public class WinGetListViewColumnCount extends AutoItWindowAction {
	
	private static CATSLogger  catsLogger  = CATSLogger.getInstance(WinGetListViewColumnCount.class);

	public WinGetListViewColumnCount(ActionReportVO action) throws DriverNotInitializedException {
		
		super(action);
		// initProperty runs after the superclass constructor and receives the same report object.
		initProperty(action);
	}

	@Override
	public ActionResultVO execute() throws Exception {
		ActionResultVO actionResult = new ActionResultVO();
		actionResult.setActualResult("");
		ActionInputVO actionInput = action.getActionInput();
		try {
			controlID = getControlID();
			// If the window is missing, WindowNotFoundError is thrown, and the catch below turns
			// it into a failed result carrying that class name.
			if(getAutoIt().winExists(advWinDesc, advWinText)) {
				getAutoIt().waitForControl(advWinDesc, advWinText, controlID);
			}
			else {
				throw new WindowNotFoundError();
			}
			// When isControlExist is false, no pass or fail status is set and the actual result
			// stays the empty string set above.
			if(isControlExist()){
				int value = getAutoIt().getListViewColumnCount(advWinDesc, advWinText, controlID);
				String variableName = actionInput.getRawTestData();
				// The count is stored as text under the variable named by the raw test data, with
				// the suite name passed along; for example, 4 columns become "4".
				DataHandler.addToDictionary(variableName, String.valueOf(value),
						actionInput.getSuiteName());
				actionResult.setDonePassed();
				actionResult.setActualResult(value+" columns");
				// The report shows the variable name, not the stored value.
				actionInput.setTestDataForReport(variableName);
			}
		} catch (Exception e) {
			actionResult.setDoneFailed(e.getClass().getSimpleName());
			actionResult.setActualResult(e.getMessage());
			catsLogger.debug("Exception occurred: ", e);
		}
		return actionResult;
	}

}
