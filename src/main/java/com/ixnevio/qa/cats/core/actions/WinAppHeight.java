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
 * Stores the current window height under the variable named by the raw test data.
 */
public class WinAppHeight extends WindowsAction {

	private static CATSLogger catsLogger = CATSLogger.getInstance(WinAppHeight.class);

	public WinAppHeight(ActionReportVO action) throws DriverNotInitializedException {
		super(action, true);
	}

	public ActionResultVO execute() {

		ActionResultVO actionResult = new ActionResultVO();
		actionResult.setActualResult("");
		ActionInputVO actionInput = action.getActionInput();

		String windowHandle = driver.getWindowHandle();

		try {
			if (windowHandle.isEmpty()) // check if window is found
			{
				throw new WindowNotFoundError();
			}

			int height = driver.manage().window().getSize().getHeight();
			
			// The raw test data names the variable. The height is stored under the suite's scope
			// as a decimal string, so 768 becomes "768".
			String variableName = actionInput.getRawTestData();
			DataHandler.addToDictionary(variableName,String.valueOf(height),actionInput.getSuiteName());
			
			// Marked done-passed because nothing is compared; the report shows the variable name
			// as the test data.
			actionResult.setDonePassed();
			actionResult.setActualResult("Window Height is " + height);
			actionInput.setTestDataForReport(variableName);
		} catch (Exception e) {
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setActualResult(e.getMessage());
			catsLogger.debug("Exception occurred: ", e);
		}

		return actionResult;
	}
}
