/*
 * Collapses an item in a tree-view control, with the item hierarchy taken from the test data.
 * execute resolves the control ID, verifies that the window exists, focuses the control and, when
 * the control exists, calls collapseTreeItem. An AutoIt error code of 1 afterwards marks failure,
 * and any other code marks success. Exceptions, including a missing window, are caught as failures
 * named after their class.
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
public class WinTreeViewCollapse extends AutoItWindowAction {
	private static CATSLogger catsLogger = CATSLogger.getInstance(WinTreeViewCollapse.class);

	public WinTreeViewCollapse(ActionReportVO action) throws DriverNotInitializedException {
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
			// This must run before controlFocus and collapseTreeItem, because both take the
			// inherited controlID field.
			controlID = getControlID();
			// Validating that window exists or not
			if (!getAutoIt().windowExists(advWinDesc, advWinText)) {
				throw new WindowNotFoundError();
			}
			// Setting the control in focus
			getAutoIt().controlFocus(advWinDesc, advWinText, controlID);
			// Validating control exists or not
			if (isControlExist()) {
				getAutoIt().collapseTreeItem(advWinDesc, advWinText, controlID, testData);
				// Success is judged only by the error code; the item's collapsed state is not read
				// back.
				if (getAutoIt().getErrorCode() == 1) {
					actionResult.setFailed();
					actionResult.setActualResult("Couldnot locate/collape the given item hierarchy");
				} else {
					actionResult.setPassed();
					actionResult.setActualResult("Collapsed the given item hierarchy");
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
