/*
 * Clicks through ScreenRegionFinder and turns the outcome into an ActionResultVO. execute builds a
 * finder from the current action and treats a return of 1 from its click as a pass; any other
 * value is a failure. A thrown exception, including one raised while building the finder, becomes
 * a failed result with the exception's simple class name as the failure code, and is never
 * rethrown.
 */
package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.actions.visual.ScreenRegionFinder;
import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

public class SKClick extends Action {

	private static CATSLogger catsLogger = CATSLogger.getInstance(SKClick.class);

	/**
	 * Constructor
	 * @param action
	 * @throws DriverNotInitializedException
	 */
	public SKClick(ActionReportVO action) throws DriverNotInitializedException {
		// The SK actions pass false to the base constructor, while the driver-based actions in
		// this package pass true.
		super(action, false);
	}

	@Override
	public ActionResultVO execute() throws Exception {
		ActionResultVO actionResult = new ActionResultVO();
		// The default stays in place only until a branch overwrites it; the exception branch may
		// replace it with a null message.
		actionResult.setActualResult("");

		try {
			
			ScreenRegionFinder sk = new ScreenRegionFinder(action);
						
			// 1 means the click succeeded
			int val = sk.click();
			if (val == 1) {
				actionResult.setActualResult("Object clicked");
				actionResult.setPassed();
			} else {
				actionResult.setActualResult("Object found but couldn't click");
				actionResult.setFailed();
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
