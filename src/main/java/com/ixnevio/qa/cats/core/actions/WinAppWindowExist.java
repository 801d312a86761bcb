package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.actions.base.WindowsAction;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

/**
 * Passes when the driver reports a non-empty handle for the current window.
 */
public class WinAppWindowExist extends WindowsAction {
	private static CATSLogger catsLogger = CATSLogger.getInstance(WinAppWindowExist.class);

	public WinAppWindowExist(ActionReportVO action) throws DriverNotInitializedException {
		super(action, true);
	}

	public ActionResultVO execute() {

		ActionResultVO actionResult = new ActionResultVO();
		actionResult.setActualResult("");

		try {
			// The handle is read inside the try, so a driver exception becomes a failed result
			// instead of propagating.
			String windowHandle = driver.getWindowHandle();
			if (!windowHandle.isEmpty()) {
				catsLogger.console("Window exists with handle ID : " + windowHandle);
				actionResult.setPassed();
				actionResult.setActualResult("Window with handle ID " + windowHandle + " exists");
			} else {
				catsLogger.console("Window not found");
				actionResult.setFailed();
				actionResult.setActualResult("Window does not exist");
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
