/*
 * Presses and releases a chosen mouse button on a screen region found by ScreenRegionFinder.
 * execute hovers over the region, maps the lower-cased test data to a Sikuli Button, calls
 * mouseDown and then mouseUp, and reports which button was used. Exceptions, including null test
 * data failing at toLowerCase, become a failed ActionResultVO.
 */
package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.actions.visual.ScreenRegionFinder;
import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

import org.sikuli.script.Button;
import org.sikuli.script.Region;

public class SKMouseClick extends Action {

	private static CATSLogger catsLogger = CATSLogger
			.getInstance(SKMouseClick.class);

	/**
	 * Constructor
	 * 
	 * @param action
	 * @throws DriverNotInitializedException
	 */
	public SKMouseClick(ActionReportVO action)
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
			// mouseDown and mouseUp act where the pointer is, so the pointer is placed over the
			// region first.
			region.hover();
			String testData = actionInput.getTestData().toLowerCase();
			
			// Example: "Middle" is lower-cased to "middle" and presses the middle button. Unknown
			// text such as "double" falls to the default and presses left.
			switch(testData){				
			case "center": case "middle":
				region.mouseDown(Button.MIDDLE);
				break;
			case "right":
				region.mouseDown(Button.RIGHT);
				break;
			case "left":
				region.mouseDown(Button.LEFT);
				System.out.println("left");				
				break;
			default:
				region.mouseDown(Button.LEFT);
				// The input is replaced so that the report names the button actually pressed, not
				// the unrecognised input.
				testData = "LEFT";				
			}
			// Releases the button pressed above; without this call it would stay held.
			region.mouseUp();
			
			actionResult.setPassed();
			// The report echoes the input, so "center" is reported as CENTER clicked even though
			// the middle button was pressed.
			actionResult.setActualResult(testData.toUpperCase() + " clicked");
			

		} catch (Exception e) {
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setActualResult(e.getMessage());
			catsLogger.debug("Exception occurred: ", e);
		}
		return actionResult;
	}

}
