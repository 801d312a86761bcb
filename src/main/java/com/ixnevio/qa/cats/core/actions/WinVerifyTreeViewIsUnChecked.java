/*
 * Verifies through AutoIt that a tree-view item, addressed by the test data, is not checked in the
 * target window. It reads the control ID, confirms the window exists, focuses the control and, if
 * the control is found, asks AutoIt for the item's check state. State 0 passes, 2 is done-passed,
 * and 1, an AutoIt error or any other value fails. Any exception becomes a failed result carrying
 * the exception's simple class name and message.
 */
package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.actions.autoit.AutoItWindowAction;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.exception.WindowNotFoundError;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

public class WinVerifyTreeViewIsUnChecked extends AutoItWindowAction {

	private static CATSLogger catsLogger = CATSLogger.getInstance(WinVerifyTreeViewIsUnChecked.class);

	public WinVerifyTreeViewIsUnChecked(ActionReportVO action) throws DriverNotInitializedException {
		super(action);
		initProperty(action);
	}

	@Override
	public ActionResultVO execute() throws Exception {
		ActionResultVO actionResult = new ActionResultVO();
		// If isControlExist() returns false, no status is set below and this empty text is what
		// the result carries.
		actionResult.setActualResult("");
		ActionInputVO actionInput = action.getActionInput();
		String testData = actionInput.getTestData();
		try {
			// controlID is an inherited field and must be set here, before the AutoIt calls below
			// read it.
			controlID = getControlID();
			if (!getAutoIt().windowExists(advWinDesc, advWinText)) {
				throw new WindowNotFoundError();
			}
			getAutoIt().focusControl(advWinDesc, advWinText, controlID);
			if (isControlExist()) {
				int idx = getAutoIt().controlGetChecked(advWinDesc, advWinText, controlID, testData);
				// The error flag is tested before the index, so an AutoIt error fails the step
				// whatever index came back.
				if (getAutoIt().getError() == 1) {
					actionResult.setFailed();
					actionResult.setActualResult("Invalid command on the selected control");
				} else if (idx == 1) {
					actionResult.setFailed();
					actionResult.setActualResult("Item is checked at the given hierarchy");
				} else if (idx == 2) {
					// A partially checked item (state 2) is neither checked nor clear, so it is
					// reported as done-passed rather than a plain pass.
					actionResult.setDonePassed();
					actionResult.setActualResult("Item is partially checked at the given hierarchy");
				} else if (idx == 0) {
					actionResult.setPassed();
					actionResult.setActualResult("Item is not checked at the given hierarchy");
				} else {
					actionResult.setFailed();
					actionResult.setActualResult("Invalid operation, control is not a checkbox");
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
