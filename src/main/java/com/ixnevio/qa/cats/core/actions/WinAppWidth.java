package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.actions.base.WindowsAction;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.exception.WindowNotFoundError;
import com.ixnevio.qa.cats.core.langimpl.DataHandler;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

/**
 * Stores the window width, in pixels, in the variable named by the raw test data.
 */
public class WinAppWidth extends WindowsAction {
	private static CATSLogger catsLogger = CATSLogger.getInstance(WinAppWidth.class);

	public WinAppWidth(ActionReportVO action) throws DriverNotInitializedException {
		super(action, true);
	}

	public ActionResultVO execute() {

		ActionResultVO actionResult = new ActionResultVO();
		actionResult.setActualResult("");

		ActionInputVO actionInput = action.getActionInput();

		String windowHandle = driver.getWindowHandle();

		try {
			if (windowHandle.isEmpty()) {
				throw new WindowNotFoundError();
			} else {
				// Only the width is kept, as a plain integer: 1024 is stored as "1024".
				int width = driver.manage().window().getSize().getWidth();
				String variableName = actionInput.getRawTestData();
				DataHandler.addToDictionary(variableName, String.valueOf(width), actionInput.getSuiteName());
				actionResult.setDonePassed();
				actionResult.setActualResult("Window Width is " + width);
				// The report shows the variable name rather than the stored width.
				actionInput.setTestDataForReport(variableName);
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
