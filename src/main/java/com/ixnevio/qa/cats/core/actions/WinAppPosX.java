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
 * Stores the window's X position under the variable named by the raw test data.
 */
public class WinAppPosX extends WindowsAction {

	private static CATSLogger catsLogger = CATSLogger.getInstance(WinAppPosX.class);

	public WinAppPosX(ActionReportVO action) throws DriverNotInitializedException {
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

			// Only X of the position is kept, stored as a decimal string, so 120 becomes "120".
			int posx = driver.manage().window().getPosition().getX();
			
			String variableName = actionInput.getRawTestData();
			DataHandler.addToDictionary(variableName,String.valueOf(posx),actionInput.getSuiteName());
			
			// Marked done-passed because nothing is compared; the variable name replaces the test
			// data in the report.
			actionResult.setDonePassed();
			actionResult.setActualResult("Window X Position is " + posx);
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
