/*
 * Reads the check state of one tree-view item, whose path is the whole expected result, and maps
 * that state to a pass or fail outcome with a message. The window is confirmed and the control
 * focused before getTreeItemCheckState is called. When the control does not exist, the result
 * keeps its empty message and no status. Exceptions, including WindowNotFoundError for a missing
 * window, become a failed result carrying the exception's simple class name.
 */
package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.actions.autoit.AutoItWindowAction;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.exception.WindowNotFoundError;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

public class WinVerifyTreeViewIsChecked extends AutoItWindowAction {
	private static CATSLogger catsLogger = CATSLogger.getInstance(WinVerifyTreeViewIsChecked.class);

	/**
	 * Class initializer for the parent nodes
	 *
	 * @param action
	 *            - Object of the action to be performed
	 */
	public WinVerifyTreeViewIsChecked(final ActionReportVO action) throws DriverNotInitializedException {
		super(action);
		initProperty(action);
	}

	/**
	 * This method verifies whether item is checked in tree view
	 *
	 * @return ActionResultVO - results the details of result after control
	 *         event
	 * @throws Exception
	 */

	@Override
	public ActionResultVO execute() throws Exception {
		ActionResultVO actionResult = new ActionResultVO();
		actionResult.setActualResult("");
		ActionInputVO actionInput = action.getActionInput();
		String expResult = actionInput.getExpectedResult();
		try {
			controlID = getControlID();
			if (!getAutoIt().windowExists(advWinDesc, advWinText)) {
				throw new WindowNotFoundError();
			}
			getAutoIt().focusControl(advWinDesc, advWinText, controlID);
			if (this.isControlExist()) {
				// The expected result is passed unsplit, so only a single item path is checked per
				// action.
				int idx = getAutoIt().getTreeItemCheckState(advWinDesc, advWinText, controlID, expResult);
				// The last-error test comes first, so an error value of 1 overrides whatever state
				// was returned.
				if (getAutoIt().getLastError() == 1) {
					actionResult.setFailed();
					actionResult.setActualResult("Invalid command on the selected control");
				} else if (idx == 1) {
					actionResult.setPassed();
					actionResult.setActualResult("Item is checked at the given hierarchy");
				} else if (idx == 2) {
					actionResult.setDonePassed();
					actionResult.setActualResult("Item is partially checked at the given hierarchy");
				} else if (idx == 0) {
					actionResult.setFailed();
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
