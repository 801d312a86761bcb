/*
 * Ends the WebDriver session by calling quit on the shared driver and passes when that succeeds;
 * an exception gives a failed result with its class name and message.
 */
package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

public class Drop_WebDriverQuit extends Action {
	private static CATSLogger catsLogger = CATSLogger
			.getInstance(Drop_WebDriverQuit.class);

	
	public Drop_WebDriverQuit(ActionReportVO action)
			throws DriverNotInitializedException {
		super(action, true);
	}

	@Override
	public ActionResultVO execute() throws Exception {
		ActionResultVO actionResult = new ActionResultVO();
		actionResult.setActualResult("");
		try {
			// With no driver nothing is quit and no pass or fail status is set, which leaves only
			// the empty actual result.
			if (driver != null) {
				driver.quit();
				actionResult.setPassed();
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
