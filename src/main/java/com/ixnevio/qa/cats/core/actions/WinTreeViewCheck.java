/*
 * Checks an item in a tree-view control and confirms that it ended up checked. execute resolves
 * the control ID, verifies the window and focuses the control. If the control exists, it calls
 * checkTreeItem with the test data as the item hierarchy and then reads the item's check state
 * back. The AutoIt error code and the returned state together decide pass or fail, and exceptions
 * become failures named after their class.
 */
package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.actions.autoit.AutoItWindowAction;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.exception.WindowNotFoundError;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

/**
 * Action class for CATS native
 */
public class WinTreeViewCheck extends AutoItWindowAction {
	private static CATSLogger catsLogger = CATSLogger.getInstance(WinTreeViewCheck.class);

	public WinTreeViewCheck(ActionReportVO action) throws DriverNotInitializedException {
		super(action);
		initProperty(action);

	}

	@Override
	public ActionResultVO execute() throws Exception {

		ActionResultVO actionResult = new ActionResultVO();
		actionResult.setActualResult("");
		ActionInputVO actionInput = action.getActionInput();
		String testData = actionInput.getTestData();
		try {
			// Stored in the inherited controlID field, which the focus, check and state calls
			// below all use.
			controlID = getControlID();
			// Validating that window exists or not
			if (!getAutoIt().windowExists(advWinDesc, advWinText)) {
				throw new WindowNotFoundError();
			}
			// Setting the control in focus
			getAutoIt().controlFocus(advWinDesc, advWinText, controlID);
			// Validating control exists or not
			if (isControlExist()) {
				getAutoIt().checkTreeItem(advWinDesc, advWinText, controlID, testData);
				int idx = getAutoIt().getTreeItemCheckState(advWinDesc, advWinText, controlID, testData);
				// The error code is read after the state query, and a code of 1 is reported as an
				// invalid command before idx is looked at.
				if (getAutoIt().getErrorCode() == 1) {
					actionResult.setFailed();
					actionResult.setActualResult("Invalid command on the selected control");
				} else {
					// State 1 means checked and passes, and 0 means unchecked and fails. Any other
					// value is treated as a control without checkboxes.
					if (idx == 1) {
						actionResult.setPassed();
						actionResult.setActualResult("Item is checked at the given hierarchy");
					} else if (idx == 0) {
						actionResult.setFailed();
						actionResult.setActualResult("Item is not checked at the given hierarchy");
					} else {
						// not checkbox
						actionResult.setFailed();
						actionResult.setActualResult("Invalid operation, control is not a checkbox");
					}
				}
			}

		} catch (Exception e) {
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setActualResult(e.getMessage());
			catsLogger.debug("Exception occurred: ", e);
		}

		return actionResult;

	}

}
