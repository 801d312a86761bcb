/*
 * Moves the mouse pointer onto a screen region found by ScreenRegionFinder. execute calls hover on
 * the region and, when that returns 1, uses containsMouse to choose the message. Both of those
 * outcomes pass, so only a hover result other than 1, or an exception, fails the step.
 */
package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.actions.visual.ScreenRegionFinder;
import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

import org.sikuli.script.Region;

public class SKMouseMove extends Action {

	private static CATSLogger catsLogger = CATSLogger
			.getInstance(SKMouseMove.class);

	/**
	 * Constructor
	 * 
	 * @param action
	 * @throws DriverNotInitializedException
	 */
	public SKMouseMove(ActionReportVO action)
			throws DriverNotInitializedException {
		super(action, false);
	}

	@Override
	public ActionResultVO execute() throws Exception {
		ActionResultVO actionResult = new ActionResultVO();
		actionResult.setActualResult("");

		try {
			ScreenRegionFinder sk = new ScreenRegionFinder(action);

			Region region = sk.findRegion();
			int val = region.hover();
			if (val == 1) {
				// containsMouse only changes the wording of the result, not whether the step
				// passes.
				if (region.containsMouse()) {
					actionResult.setActualResult("Mouse moved on the object");
					actionResult.setPassed();
				} else {
					actionResult.setActualResult("Mouse didn't move on the object");
					actionResult.setPassed();
				}
			} else {
				// Reached when hover returns anything but 1. The step fails here without a failure
				// code, since only the catch sets one.
				actionResult.setActualResult("Couldn't move the mouse on the object");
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
