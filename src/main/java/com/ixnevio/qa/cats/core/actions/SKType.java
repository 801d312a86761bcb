/*
 * Types text into a screen region found by ScreenRegionFinder. execute clicks the region, then
 * types the step's expected result, not its test data, with Region.type. The step passes only when
 * type returns 1. Any exception becomes a failed result with the exception's simple name as the
 * failure code.
 */
package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.actions.visual.ScreenRegionFinder;
import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

import org.sikuli.script.Region;

public class SKType extends Action {

	private static CATSLogger catsLogger = CATSLogger.getInstance(SKType.class);

	/**
	 * Constructor
	 * @param action
	 * @throws DriverNotInitializedException
	 */
	public SKType(ActionReportVO action) throws DriverNotInitializedException {
		super(action, false);
	}

	@Override
	public ActionResultVO execute() throws Exception {
		ActionResultVO actionResult = new ActionResultVO();
		ActionInputVO actionInput = action.getActionInput();
		actionResult.setActualResult("");

		try {

			ScreenRegionFinder sk = new ScreenRegionFinder(action);

			Region region = sk.findRegion();
			// The click gives the region focus so the typed keys go there. Its return value is not
			// checked, so only the type result decides the outcome.
			region.click();						
			
			// The text typed comes from getExpectedResult.
			int val = region.type(actionInput.getExpectedResult());
			if (val == 1) {
				actionResult.setActualResult("Entered the text into the object");
				actionResult.setPassed();
			} else {
				actionResult.setActualResult("Couldn't enter the text into the object");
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
