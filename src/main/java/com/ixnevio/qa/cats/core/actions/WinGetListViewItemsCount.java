/*
 * Counts the items in a list view control and stores the count as a test variable. Like the other
 * list view actions, execute resolves the control ID, waits for the control in an existing window,
 * queries AutoIt and then writes both the dictionary entry and the report fields. A missing window
 * or any other exception in the try block yields a failed result.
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
 * WinGetListViewItemsCount stores the quantity of items in a list view
 */
public class WinGetListViewItemsCount extends AutoItWindowAction {
	
	private static CATSLogger  catsLogger  = CATSLogger.getInstance(WinGetListViewItemsCount.class);

	public WinGetListViewItemsCount(ActionReportVO action) throws DriverNotInitializedException {
		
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
				// The count is an int and is turned into text only when it is stored.
				int value = getAutoIt().getListViewItemCount(advWinDesc, advWinText, controlID);
				String variableName = actionInput.getRawTestData();
				DataHandler.addToDictionary(variableName, String.valueOf(value),
						actionInput.getSuiteName());
				actionResult.setDonePassed();
				// The same wording is used for any count; for example, 0 gives "0 items are
				// available and stored in a variable".
				actionResult.setActualResult(value+" items are available and stored in a variable");
				// The report records the variable name that received the count.
				actionInput.setTestDataForReport(variableName);
			}
		} catch (Exception e) {
			// The failure code is the exception's simple class name, and the message becomes the
			// actual result.
			actionResult.setDoneFailed(e.getClass().getSimpleName());
			actionResult.setActualResult(e.getMessage());
			catsLogger.debug("Exception occurred: ", e);
		}
		return actionResult;
	}
}
