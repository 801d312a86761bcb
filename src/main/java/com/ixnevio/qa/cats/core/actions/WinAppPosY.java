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
 * Stores the window's Y position under the variable named by the raw test data.
 */
public class WinAppPosY extends WindowsAction {

	private static CATSLogger catsLogger = CATSLogger.getInstance(WinAppPosY.class);

	public WinAppPosY(ActionReportVO action) throws DriverNotInitializedException {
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

			// Only Y of the position is kept, stored as a decimal string, so 40 becomes "40".
			int posy = driver.manage().window().getPosition().getY();
			
			String variableName = actionInput.getRawTestData();
			DataHandler.addToDictionary(variableName,String.valueOf(posy),actionInput.getSuiteName());
			
			// Marked done-passed because nothing is compared; the variable name replaces the test
			// data in the report.
			actionResult.setDonePassed();
			actionResult.setActualResult("Window Y Position is " + posy);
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
