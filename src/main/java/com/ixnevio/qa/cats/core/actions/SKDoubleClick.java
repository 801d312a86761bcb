/*
 * Double-clicks the screen region found by ScreenRegionFinder and reports the outcome. execute
 * asks the finder for a region and calls the region's doubleClick, passing only when that returns
 * 1. Any other return value fails with a fixed message. Any exception, including a failed region
 * lookup, becomes a failed result carrying the exception's simple name and message.
 */
package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.actions.visual.ScreenRegionFinder;
import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

public class SKDoubleClick extends Action {

	private static CATSLogger catsLogger = CATSLogger
			.getInstance(SKDoubleClick.class);

	/**
	 * Constructor
	 * 
	 * @param action
	 * @throws DriverNotInitializedException
	 */
	public SKDoubleClick(ActionReportVO action)
			throws DriverNotInitializedException {
		super(action, false);
	}

	@Override
	public ActionResultVO execute() throws Exception {
		ActionResultVO actionResult = new ActionResultVO();
		actionResult.setActualResult("");

		try {
			
			ScreenRegionFinder sk = new ScreenRegionFinder(action);

			// Unlike SKClick, which calls the finder's own click, this goes through findRegion and
			// the region's doubleClick.
			int val = sk.findRegion().doubleClick();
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
