package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

/**
 * Keyword NAVIGATEFORWARD: navigates one page forward in the browser history, like the browser's
 * Forward button. Needs no object reference and no test data.
 */
public class NavigateForward extends Action {

	private static CATSLogger catsLogger = CATSLogger.getInstance(NavigateForward.class);

	public NavigateForward(ActionReportVO action) throws DriverNotInitializedException {
		super(action, true);
	}

	@Override
	public ActionResultVO execute() throws Exception {
		ActionResultVO actionResult = new ActionResultVO();
		try {
			if (driver != null) {
				driver.navigate().forward();
				actionResult.setSnapShotReference(driver, element);
				actionResult.setActualResult("Navigated forward in the browser history");
				actionResult.setPassed();
			} else {
				actionResult.setActualResult("Cannot perform action when driver is null");
				actionResult.setFailed();
			}
		} catch (Exception e) {
			actionResult.setActualResult(e.getMessage());
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			catsLogger.debug("Exception occurred: ", e);
		}
		return actionResult;
	}
}
