/*
 * Verifies that every semicolon-separated item path in the expected result can be selected in a
 * tree-view control. Each path is passed to selectTreeItem in turn, and the AutoIt last-error is
 * read after each call to decide whether that path was found. All paths are tried even after a
 * miss, and the missing ones are collected so that one message names all of them. A missing window
 * or any other exception becomes a failed result with the exception's simple class name.
 */
package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.actions.autoit.AutoItWindowAction;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.exception.WindowNotFoundError;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

import java.util.ArrayList;

public class WinVerifyTreeViewExists extends AutoItWindowAction {
	private static CATSLogger catsLogger = CATSLogger.getInstance(WinVerifyTreeViewExists.class);

	/**
	 * Class initializer for the parent nodes
	 *
	 * @param action
	 *            - Object of the action to be performed
	 */
	public WinVerifyTreeViewExists(final ActionReportVO action) throws DriverNotInitializedException {
		super(action);
		initProperty(action);
	}

	/**
	 * This method verifies Items exists in tree view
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
			// When the control does not exist, the result keeps its empty message and no status.
			if (this.isControlExist()) {
				// Passed is set before the loop and is only ever cleared afterwards, so one
				// missing item leaves the result failed even if later items are found.
				actionResult.setPassed();
				ArrayList<String> msg = new ArrayList<>();
				for (String itemName : expResult.split("\\s*;\\s*")) {
					getAutoIt().selectTreeItem(advWinDesc, advWinText, controlID, itemName);
					// The error is checked right after each selection so that each failure is tied
					// to the item that caused it.
					if (getAutoIt().getLastError() == 1) {
						actionResult.setFailed();
						msg.add(itemName);
					}
				}
				if (msg.isEmpty()) {
					actionResult.setActualResult("All items exist at given path");
				} else {
					// The list prints in brackets, for example "[A, B] are not exist in the
					// TreeView" when two items are missing.
					actionResult.setActualResult(msg.toString() + " are not exist in the TreeView");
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
