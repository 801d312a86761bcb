package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.actions.base.WindowsAction;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.exception.WindowNotFoundError;
import com.ixnevio.qa.cats.core.langimpl.DataHandler;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

import org.openqa.selenium.Point;

/**
 * Stores the window's top-left position under the variable named by the raw test data.
 */
public class WinAppLocation extends WindowsAction {

	private static CATSLogger catsLogger = CATSLogger.getInstance(WinAppLocation.class);

	public WinAppLocation(ActionReportVO action) throws DriverNotInitializedException {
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

			Point loc = driver.manage().window().getPosition();
			
			String variableName = actionInput.getRawTestData();
			// The stored value is the Point's string form, so a window at 10, 20 becomes "(10,
			// 20)" rather than two separate numbers.
			DataHandler.addToDictionary(variableName,String.valueOf(loc),actionInput.getSuiteName());
			
			// Marked done-passed because nothing is compared; the variable name replaces the test
			// data in the report.
			actionResult.setDonePassed();
			actionResult.setActualResult("Window location is : " + loc);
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
