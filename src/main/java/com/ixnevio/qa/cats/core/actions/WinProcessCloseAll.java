/*
 * Closes every process with the name in the test data by repeating close-and-wait until none is
 * found or the found id stops changing. A final lookup then decides the result.
 */
package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.actions.autoit.AutoItWindowAction;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

public class WinProcessCloseAll extends AutoItWindowAction {
	private static CATSLogger catsLogger = CATSLogger.getInstance(WinProcessCloseAll.class);

	public WinProcessCloseAll(ActionReportVO action) throws DriverNotInitializedException {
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
			int pID = getAutoIt().processExists(testData);
			int prevPID = 0;
			// With ids 100, 200, 0 the loop closes three times and ends at 0. If close has no
			// effect, id 100 is seen twice, prevPID catches the repeat on the second attempt, and
			// the loop breaks instead of spinning.
			while (pID > 0) {
				getAutoIt().processClose(testData);
				getAutoIt().sleep(3000);
				pID = getAutoIt().processExists(testData);
				if (prevPID != pID) {
					prevPID = pID;
				} else {
					break;
				}
			}
			// The result depends only on this final lookup, not on how the loop ended.
			pID = getAutoIt().processExists(testData);
			if (pID > 0) {
				actionResult.setDoneFailed();
				actionResult.setActualResult("Process close failed");
			} else {
				actionResult.setDonePassed();
				actionResult.setActualResult("All '" + testData + "'  processes closed");
			}

		} catch (Exception e) {
			actionResult.setDoneFailed(e.getClass().getSimpleName());
			actionResult.setActualResult(e.getMessage());
			catsLogger.debug("Exception occurred: ", e);
		}
		return actionResult;
	}
}
