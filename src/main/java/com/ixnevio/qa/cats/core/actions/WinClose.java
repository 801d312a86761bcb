/*
 * Closes windows that match the advanced window description, either a given number of them or all
 * of them. The test data is read as a count that defaults to 1, and the text "All" also selects
 * closing every match. The matches are looked up with winList and closed one by one through their
 * handles until the count is reached. The result message is then chosen by comparing how far the
 * loop got with the number of matches. Any exception during lookup or closing becomes a failed
 * result whose failure code is the exception's simple class name.
 */
package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.actions.autoit.AutoItWindowAction;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

/**
 * It closes the matching windows
 * 
 * <br>
 * Usage: Keyword: WinClose <br>
 * <strong>All</strong>WinClose is used to close all windows matching the
 * advertised window text/description <br>
 * <strong>x</strong>=positive integer indicating the number of windows to close <br>
 *
 */
public class WinClose extends AutoItWindowAction {

	private static CATSLogger	catsLogger	= CATSLogger.getInstance(WinClose.class);

	public WinClose(ActionReportVO action) throws DriverNotInitializedException {
		super(action);
		initProperty(action);
	}

	@Override
	public ActionResultVO execute() throws Exception {

		ActionResultVO actionResult = new ActionResultVO();
		actionResult.setActualResult("");
		ActionInputVO actionInput = action.getActionInput();
		// Trimmed so that values such as " All " and " 3 " are still recognised below.
		String testData = actionInput.getTestData().trim();
		// Stays 1 when the data is not an integer. For "All" this means iTestData is 1, and the
		// text checks below carry that case instead.
		int iTestData = 1;
		try {
			iTestData = Integer.parseInt(testData);
		} catch (Exception e) {
			// not a number (e.g. "All"); keep the default count
		}

		try {
			// Runs before the winList lookup, which reads advWinDesc and advWinText.
			getAdvanceWindowDescription();

			String[][] winLists = getAutoIt().winList(advWinDesc, advWinText);
			// The number of matches is read from winLists[0][0], and the handles from
			// winLists[1][1] onward.
			int winListCount = Integer.parseInt(winLists[0][0]);
			// Declared outside the loop because its final value is used after the loop to report
			// how many windows were closed.
			int i = 1;
			// A zero or negative count that is not "All", such as "0" or "-2", goes to the Invalid
			// TestData branch.
			if (iTestData >= 1 || testData.equalsIgnoreCase("All")) {
				for (i = 1; i <= winListCount; i++) {
					String handle = winLists[1][i];
					// Each window is closed through its own handle, so windows with the same title
					// are told apart.
					getAutoIt().winClose("[HANDLE:" + handle + "]");
					if ("all".equalsIgnoreCase(testData)) {
						// do nothing continue closing till it
						// reaches count of matching windows
					} else {
						// With a count, the loop stops once the i-th window is closed. For
						// example, "2" with 5 matches closes handles 1 and 2 and leaves i at 2.
						if (i == iTestData) {
							break;
						}
					}
				}
				// With zero matches the loop body never runs, and the action still passes with a
				// no-match message.
				if (winListCount == 0) {
					actionResult.setPassed();
					actionResult.setActualResult("No match found to close");
					return actionResult;
				} else if ("all".equalsIgnoreCase(testData) && i - 1 == winListCount) {
					actionResult.setPassed();
					actionResult.setActualResult("Closed all (" + (i - 1) + ") the windows matching " + advWinDesc);
					return actionResult;
				} else if (iTestData > winListCount && i <= iTestData) {
					actionResult.setPassed();
					actionResult.setActualResult("Closed " + (i - 1) + " window(s) matching " + advWinDesc);
					return actionResult;
				} else if (iTestData <= winListCount) {
					actionResult.setPassed();
					actionResult.setActualResult("Closed " + i + " window(s) which matched " + advWinDesc);
					return actionResult;
				}

				actionResult.setFailed();
				actionResult.setActualResult("Could not close " + testData + " window(s)");
				return actionResult;
			} else {
				actionResult.setFailed();
				actionResult.setActualResult("Invalid TestData");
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
