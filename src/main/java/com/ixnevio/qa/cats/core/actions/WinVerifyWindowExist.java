/*
 * Passes when AutoIt finds a window matching the inherited advWinDesc and advWinText, and puts
 * that window's title into the actual result. Otherwise, or on any exception, the result is
 * failed.
 */
package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.actions.autoit.AutoItWindowAction;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

public class WinVerifyWindowExist extends AutoItWindowAction {

	private static CATSLogger catsLogger = CATSLogger.getInstance(WinVerifyWindowExist.class);

	public WinVerifyWindowExist(ActionReportVO action) throws DriverNotInitializedException {
		super(action);
		initProperty(action);
	}

	@Override
	public ActionResultVO execute() throws Exception {
		ActionResultVO actionResult = new ActionResultVO();
		actionResult.setActualResult("");
		try {
			// Runs before advWinDesc and advWinText are read by the existence check below.
			getAdvanceWindowDescription();
			if (getAutoIt().windowExists(advWinDesc, advWinText)) {
				actionResult.setPassed();
				actionResult.setActualResult(
						"Window exists and its title is " + getAutoIt().getWindowTitle(advWinDesc, advWinText));
			} else {
				actionResult.setFailed();
				actionResult.setActualResult("Window doesn't exist");
			}
		} catch (Exception e) {
			actionResult.setFailed();
			// The exception's simple class name becomes the failure code and its message becomes
			// the actual result.
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setActualResult(e.getMessage());
			catsLogger.debug("Exception occurred: ", e);
		}
		return actionResult;
	}
}
