/*
 * Kills windows matching the advanced description one handle at a time. The test data is either a
 * count or "All". The loop index left after killing is then compared with the match count and the
 * requested count to choose the result message.
 */
package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.actions.autoit.AutoItWindowAction;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

public class WinKill extends AutoItWindowAction {
	private static CATSLogger catsLogger = CATSLogger.getInstance(WinKill.class);

	public WinKill(ActionReportVO action) throws DriverNotInitializedException {
		super(action);
		initProperty(action);
	}

	@Override
	public ActionResultVO execute() throws Exception {
		ActionResultVO actionResult = new ActionResultVO();
		actionResult.setActualResult("");
		ActionInputVO actionInput = action.getActionInput();
		String testData = actionInput.getTestData().trim();
		// Stays 1 when the test data is not an integer, so "All" and blank text still pass the
		// check below; the parse failure is deliberately swallowed.
		int iTestData = 1;
		try {
			iTestData = Integer.parseInt(testData);
		} catch (Exception e) {
			//do nothing
		}
		try {
			getAdvanceWindowDescription();
			String[][] winLists = getAutoIt().winList(advWinDesc, advWinText);
			// The count is read from cell [0][0] and the handles from row 1, starting at index 1,
			// so the loop runs from 1 to the count inclusive.
			int winListCount = Integer.parseInt(winLists[0][0]);
			int i = 1;
			String handle;
			// A zero or negative count fails as "Invalid TestData" unless the text is "All".
			if (iTestData >= 1 || testData.equalsIgnoreCase("All")) {
				// Kill all the matched window, doesn't matter even if count is
				// more
				for (i = 1; i <= winListCount; i++) {
					handle = winLists[1][i];
					getAutoIt().winKill("[HANDLE:" + handle + "]");
					// With "All" every match is killed. Otherwise the loop breaks right after the
					// i-th kill, leaving i equal to the requested count, or runs out leaving i
					// equal to count + 1.
					if ("all".equalsIgnoreCase(testData) || i != iTestData) {
						continue;
					}
					break;
				}
				if (winListCount == 0) {
					actionResult.setPassed();
					actionResult.setActualResult("No match found to kill");
				} else if ("all".equalsIgnoreCase(testData) && i - 1 == winListCount) {
					actionResult.setPassed();
					actionResult.setActualResult("Killed all (" + (i - 1) + ") the windows matching " + this.advWinDesc);
				} else if (iTestData > winListCount && i <= iTestData) {
					actionResult.setPassed();
					actionResult.setActualResult("Killed " + (i - 1) + " window(s) which matched " + this.advWinDesc);
				} else if (iTestData <= winListCount) {
					actionResult.setPassed();
					actionResult.setActualResult("Killed " + i + " window(s) which matched " + this.advWinDesc);
				} else {
					actionResult.setFailed();
					actionResult.setActualResult("Could not kill " + testData + " window(s)");
				}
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
