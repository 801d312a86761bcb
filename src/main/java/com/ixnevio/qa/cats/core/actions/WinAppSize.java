package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.actions.base.WindowsAction;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.exception.WindowNotFoundError;
import com.ixnevio.qa.cats.core.langimpl.DataHandler;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

import org.openqa.selenium.Dimension;

/**
 * Stores the current window size in the test-data variable whose name is the raw test data, scoped
 * to the suite.
 */
public class WinAppSize extends WindowsAction {
	private static CATSLogger catsLogger = CATSLogger.getInstance(WinAppSize.class);

	public WinAppSize(ActionReportVO action) throws DriverNotInitializedException {
		super(action, true);
	}

	public ActionResultVO execute() {

		ActionResultVO actionResult = new ActionResultVO();
		actionResult.setActualResult("");

		ActionInputVO actionInput = action.getActionInput();

		// This call sits outside the try, so an exception it throws propagates to the caller
		// rather than becoming a failed result.
		String windowHandle = driver.getWindowHandle();

		try {
			if (windowHandle.isEmpty()) {
				throw new WindowNotFoundError();
			} else {
				Dimension size = driver.manage().window().getSize();
				String variableName = actionInput.getRawTestData();
				// String.valueOf stores the Dimension's text form, such as "(1024, 768)", not
				// separate width and height numbers.
				DataHandler.addToDictionary(variableName, String.valueOf(size), actionInput.getSuiteName());
				actionResult.setDonePassed();
				actionResult.setActualResult("Window Size is " + size);
				// The report shows the variable name rather than the stored size.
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
