/*
 * Checks that each entry listed in the expected result can be found in a list-view control,
 * stopping at the first one that is missing. The expected result is split into entries on
 * semicolons. Each entry is split into an item name and a column before findListViewItem looks it
 * up. A missing window returns the result untouched, a missing control is raised as
 * WindowNotFoundError, and other exceptions become a failed result carrying the exception's class
 * name.
 */
package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.actions.autoit.AutoItWindowAction;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.exception.WindowNotFoundError;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

public class WinVerifyListViewItemsExist extends AutoItWindowAction {
	private static CATSLogger catsLogger = CATSLogger.getInstance(WinVerifyListViewItemsExist.class);

	/**
	 * Class initializer for the parent nodes
	 *
	 * @param action
	 *            - Object of the action to be performed
	 */
	public WinVerifyListViewItemsExist(final ActionReportVO action) throws DriverNotInitializedException {
		super(action);
		initProperty(action);
	}

	/**
	 * This method is used for verifying the item exists or not in selected
	 * control.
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
		// This read happens outside the try block, so an exception here propagates to the caller
		// instead of becoming a failed result.
		String expResult = actionInput.getExpectedResult();
		try {
			controlID = getControlID();
			if (!getAutoIt().windowExists(advWinDesc, advWinText)) {
				// Returns with an empty actual result and no pass or fail status set; the other
				// window checks throw WindowNotFoundError at this point instead.
				return actionResult;
			}
			getAutoIt().focusControl(advWinDesc, advWinText, controlID);
			if (this.isControlExist()) {
				// Entries are separated by semicolons, and the split drops any surrounding
				// whitespace, so "Item1 ; Item2" gives "Item1" and "Item2".
				for (String currItem : expResult.split("\\s*;\\s*")) {
					String name = "";
					String column = "";
					// The first apostrophe-separated piece becomes the name, and each later piece
					// overwrites the column.
					for (String keyVal1 : currItem.split("'")) {
						if (name.isEmpty()) {
							name = keyVal1;
						} else if (!name.isEmpty()) {
							column = keyVal1;
						} else if (!column.isEmpty()) {
							break;
						}
					}
					// The comma split refines this. While the name still contains a comma and no
					// column has been found, a piece replaces the name; later pieces fill the
					// column. For "Item1, Col2", the apostrophe loop leaves the name as "Item1,
					// Col2"; then "Item1" replaces it and "Col2" becomes the column.
					for (String keyVal : currItem.split("\\s*,\\s*")) {
						if ((name.isEmpty()) || ((name.contains(",")) && (column.isEmpty()))) {
							name = keyVal;
						} else if (!name.isEmpty()) {
							column = keyVal;
						} else if (!column.isEmpty()) {
							break;
						}
					}
					int idx = getAutoIt().findListViewItem(advWinDesc, advWinText, controlID, name, column);
					// A negative index means the entry was not found, and the method returns at
					// once naming it. Each found entry sets passed and overwrites the same
					// message, so a final pass means every entry was found.
					if (idx < 0) {
						actionResult.setFailed();
						actionResult.setActualResult(name + " doesn't exist in the list");
						return actionResult;
					} else {
						actionResult.setPassed();
						actionResult.setActualResult("Expected items are found in the list");
					}
				}
			} else {
				throw new WindowNotFoundError();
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
