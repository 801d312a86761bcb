/*
 * Scrolls the mouse wheel over a screen region found by ScreenRegionFinder. execute finds the
 * region and moves the pointer to its center. It then parses the test data as a direction with an
 * optional step count and calls Sikuli's Region.wheel. Missing or unmatched input falls back to
 * three steps down, and any exception becomes a failed ActionResultVO.
 */
package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.actions.visual.ScreenRegionFinder;
import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.utils.RegexUtils;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

import java.util.regex.Matcher;

import org.sikuli.script.Button;
import org.sikuli.script.Region;

public class SKMouseWheel extends Action {

	private static CATSLogger catsLogger = CATSLogger
			.getInstance(SKMouseWheel.class);

	/**
	 * Constructor
	 * 
	 * @param action
	 * @throws DriverNotInitializedException
	 */
	public SKMouseWheel(ActionReportVO action)
			throws DriverNotInitializedException {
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
			// The pointer is moved to the region's center first so that the wheel events land on
			// that region.
			region.setCenter(region.getCenter()).mouseMove();

			// Test Data preparation
			String testData = actionInput.getTestData().toLowerCase();
			
			// Format: direction[;steps], defaults to down and 3 steps
			String pattern = "(?i)(up|down)(;(\\d+){0,1}){0,1}";
			// find searches anywhere in the text. For example, "up;5" gives group 1 "up" and group
			// 3 "5", "down;" or "up" alone leaves the count null, and "scroll up;2" still matches
			// "up;2".
			Matcher m = RegexUtils.matcher(testData, pattern);
			String direction = null;
			String stepCount = null;
			if(m.find()) {							
				direction = m.group(1);
				stepCount = m.group(3);
			}
			// With no match both stay null, so empty test data scrolls down 3 steps. A count too
			// large for an int makes valueOf throw, and the catch turns that into a failure.
			direction = (direction==null) ? "down" : direction;
			int steps = (stepCount != null) ? Integer.valueOf(stepCount) : 3;			
			
			// Any direction other than up, including the default, scrolls down.
			if ("up".equalsIgnoreCase(direction)) {
				region.wheel(Button.WHEEL_UP, steps);
			}
			else {
				region.wheel(Button.WHEEL_DOWN, steps);
			}
			actionResult.setPassed();
			actionResult.setActualResult("Mouse wheel scrolled");

		} catch (Exception e) {
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setActualResult(e.getMessage());
			catsLogger.debug("Exception occurred: ", e);
		}
		return actionResult;
	}

}
