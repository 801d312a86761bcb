/*
 * Moves the driver's focus out of any frame back to the page's top-level document and passes, or
 * fails with the exception's class name and message.
 */
package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

public class Drop_SwitchParentWindow extends Action {
	private static CATSLogger catsLogger = CATSLogger
			.getInstance(Drop_SwitchParentWindow.class);

	public Drop_SwitchParentWindow(ActionReportVO action)
			throws DriverNotInitializedException {
		super(action, true);
	}

	@Override
	public ActionResultVO execute() throws Exception {
		ActionResultVO actionResult = new ActionResultVO();
		actionResult.setActualResult("");
		try {
			// defaultContent selects the top-level document of the current window; it does not
			// change which browser window is active.
			driver.switchTo().defaultContent();
			catsLogger.info("Window switched to default success");
			actionResult.setPassed();
		} catch (Exception e) {
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setActualResult(e.getMessage());
			catsLogger.debug("Exception occurred: ", e);
		}
		return actionResult;
	}
}
