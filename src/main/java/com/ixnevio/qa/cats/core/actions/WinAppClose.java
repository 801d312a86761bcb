package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.actions.base.WindowsAction;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

/**
 * Closes the window the driver currently points at.
 */
public class WinAppClose extends WindowsAction {

	private static CATSLogger catsLogger = CATSLogger.getInstance(WinAppClose.class);

	public WinAppClose(ActionReportVO action) throws DriverNotInitializedException {
		super(action, true);
	}

	public ActionResultVO execute() {

		ActionResultVO actionResult = new ActionResultVO();
		actionResult.setActualResult("");
		
		String windowHandle = driver.getWindowHandle();

		try {
			// Only a non-empty handle is closed; an empty one is reported as a failed close rather
			// than thrown.
			if (!windowHandle.isEmpty())
			{
				driver.close();
				actionResult.setPassed();
				actionResult.setActualResult("Window Closed");				
			}
			else
			{
				actionResult.setActualResult("Window couldn't close");
				catsLogger.error("Window couldn't close");
				actionResult.setFailed();
			}	

		} catch (Exception e) {
			// Any driver error, including one from close, fails the step with the exception's
			// simple name as the failure code.
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setActualResult(e.getMessage());
			catsLogger.debug("Exception occurred: ", e);
		}

		return actionResult;
	}

}
