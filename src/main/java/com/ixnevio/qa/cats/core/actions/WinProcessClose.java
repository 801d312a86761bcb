/*
 * Closes a process named by the test data, waits three seconds, and compares the process id found
 * before with the one found after to decide pass or fail.
 */
package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.actions.autoit.AutoItWindowAction;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

public class WinProcessClose extends AutoItWindowAction {
	private static CATSLogger catsLogger = CATSLogger.getInstance(WinProcessClose.class);

	public WinProcessClose(ActionReportVO action) throws DriverNotInitializedException {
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
			int pID1 = getAutoIt().processExists(testData);
			getAutoIt().processExists(testData);
			getAutoIt().processClose(testData);
			// The 3000 ms pause gives the process time to exit before the second lookup.
			getAutoIt().sleep(3000);
			int pID2 = getAutoIt().processExists(testData);
			// Any change in id counts as closed: 1234 before and 0 after passes, and so does a
			// different id from another instance still running. Equal ids fail, including 0 and 0
			// when no such process existed.
			if (pID1 != pID2) {
				actionResult.setDonePassed();
				actionResult.setActualResult("'" + testData + "'  process closed");
			} else {
				actionResult.setDoneFailed();
				actionResult.setActualResult("Process close failed");
			}
		} catch (Exception e) {
			actionResult.setDoneFailed(e.getClass().getSimpleName());
			actionResult.setActualResult(e.getMessage());
			catsLogger.debug("Exception occurred: ", e);
		}
		return actionResult;
	}

}
