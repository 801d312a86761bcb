/*
 * Counts the items of a tree view control and stores the count as a test variable. The item path
 * to count under is taken from the expected result. execute waits for the control in an existing
 * window, gives the path a default value and queries AutoIt. It then checks AutoIt's error code
 * before it stores anything.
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
 * WinGetTreeViewItemCount stores the count of items in a Tree View Control
 */
public class WinGetTreeViewItemCount extends AutoItWindowAction {
	
	private static CATSLogger  catsLogger  = CATSLogger.getInstance(WinGetTreeViewItemCount.class);

	public WinGetTreeViewItemCount(ActionReportVO action) throws DriverNotInitializedException {
		
		super(action);
		initProperty(action);
	}

	@Override
	public ActionResultVO execute() throws Exception {
		ActionResultVO actionResult = new ActionResultVO();
		actionResult.setActualResult("");
		ActionInputVO actionInput = action.getActionInput();
		// Here the expected result holds the item path given to AutoIt; it is not a value the
		// count is compared against.
		String expResult = actionInput.getExpectedResult();
		try {
			controlID = getControlID();
			if(getAutoIt().winExists(advWinDesc, advWinText)) {
				getAutoIt().waitForControl(advWinDesc, advWinText, controlID);
			}
			else {
				throw new WindowNotFoundError();
			}
			if(isControlExist()){
				// An empty path is replaced with "#0", which is then passed to AutoIt as the item
				// argument.
				if(expResult.isEmpty()) expResult="#0";
				int value =  getAutoIt().getTreeViewItemCount(advWinDesc, advWinText, controlID,expResult);
				// getError is read right after the count call. Error code 1 marks the result
				// failed with a fixed message and stores nothing; any other code leads to the
				// count being stored.
				if(getAutoIt().getError()==1){
					actionResult.setDoneFailed();
					actionResult.setActualResult("Could not locate the given item hierarchy");
				} else{
					String variableName = actionInput.getRawTestData();
					DataHandler.addToDictionary(variableName, String.valueOf(value),
					actionInput.getSuiteName());
					actionResult.setDonePassed();
					// For example, 7 items give "7 items are available and stored in a variable ",
					// with the trailing space included.
					actionResult.setActualResult(value+" items are available and stored in a variable ");
					actionInput.setTestDataForReport(variableName);
				}
			}
		} catch (Exception e) {
			// Exceptions inside the try block become a failed result that carries the exception's
			// class name and message.
			actionResult.setDoneFailed(e.getClass().getSimpleName());
			actionResult.setActualResult(e.getMessage());
			catsLogger.debug("Exception occurred: ", e);
		}
		return actionResult;
	}

}
