/*
 * Waits through AutoIt for a process named by the test data to close within the inherited timeout.
 * A false return is turned into the com.mchange resource-pool TimeoutException, not Selenium's.
 * That exception is caught at once, so both a timeout and any other error end as done-failed with
 * the exception's simple class name and message.
 */
package com.ixnevio.qa.cats.core.actions;

import com.mchange.v2.resourcepool.TimeoutException;
import com.ixnevio.qa.cats.core.actions.autoit.AutoItWindowAction;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

public class WinWaitForProcessToClose extends AutoItWindowAction {

	private static CATSLogger catsLogger = CATSLogger.getInstance(WinWaitForProcessToClose.class);

	public WinWaitForProcessToClose(ActionReportVO action) throws DriverNotInitializedException {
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
			// The test data is passed whole as the process identifier, and the timeout is the
			// inherited field, not parsed from the test data.
			boolean status = getAutoIt().waitProcessClose(testData, timeout);
			if (!status) {
				throw new TimeoutException("Process didn't close");
			} else {
				// Success is recorded as done-passed, not as a plain pass.
				actionResult.setDonePassed();
				actionResult.setActualResult("Waited for process to close");
			}
		} catch (Exception e) {
			// setDoneFailed takes the failure code directly, replacing the separate setFailed and
			// setFailureCode calls used elsewhere.
			actionResult.setDoneFailed(e.getClass().getSimpleName());
			actionResult.setActualResult(e.getMessage());
			catsLogger.debug("Exception occurred: ", e);
		}
		return actionResult;
	}
}
