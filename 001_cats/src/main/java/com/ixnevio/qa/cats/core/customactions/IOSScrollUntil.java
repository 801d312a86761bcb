package com.ixnevio.qa.cats.core.customactions;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;
import com.ixnevio.qa.cats.core.vo.LocatorVO;

/**
 * 
 * This API scrolls till the locator value matches the declared value in the
 * test data column of excel.
 */

public class IOSScrollUntil extends Action {

	/**
	 * 
	 * Initializes logger.
	 * 
	 * @see CATSLogger
	 */
	private static CATSLogger catsLogger = CATSLogger.getInstance(IOSScrollUntil.class);

	/**
	 * Constructors to create instances of automation framework to eventually
	 * call event execution.
	 * 
	 * @param action
	 * 
	 *            {@link ActionReportVO}
	 * @throws DriverNotInitializedException
	 * 
	 * @see DriverNotInitializedException
	 */
	public IOSScrollUntil(ActionReportVO action) throws DriverNotInitializedException {
		super(action);
	}

	/**
	 * 
	 * Implements scrolling till the second word of the locator's value matches
	 * the value declared in the test data column of excel or file.
	 * 
	 * @throws Exception
	 * 
	 * @return actionResult the result of the action
	 * 
	 * @see ActionResultVO
	 */
	@Override
	public ActionResultVO execute() throws Exception {
		ActionResultVO actionResult = new ActionResultVO();
		actionResult.setActualResult("");
		ActionInputVO actionInput = action.getActionInput();
		try {
			String scrollNum = actionInput.getTestData();
			LocatorVO objLocator = actionInput.getEleLocator();
			boolean keepScrolling = true;
			String previousValue = null;

			// The loop ends through the value match below, a value that no longer changes after a
			// drag, an absent element or an exception.
			while (keepScrolling) {
				if (isElementExist(objLocator)) {

					// Drags at x=160 from y=500 up to y=20, which is 480 points, over 1 second.
					String jsScript = "UIATarget.localTarget().dragFromToForDuration({x:160, y:500}, {x:160, y:20},1)";
					driver.executeScript(jsScript);

					String value = element.getAttribute("value");

					// The second space-separated word is compared with the test data. "Row 5"
					// splits to ["Row", "5"] and matches test data "5". A one-word value throws,
					// which is handled in the catch.
					if (value.split(" ")[1].equals(scrollNum)) {
						keepScrolling = false;
					} else if (value.equals(previousValue)) {
						actionResult.setActualResult("Value " + scrollNum + " was not reached after scrolling");
						return actionResult;
					}
					previousValue = value;

				} else {
					actionResult.setActualResult("Element was not found on the screen");
					return actionResult;
				}

			}
			actionResult.setPassed(true);

		} catch (Exception e) {
			// Only this message gets replaced with fixed text. Every other failure reports its own
			// message.
			if (e.getMessage().contains("target is not defined")) {
				actionResult.setActualResult("Java script was not found on the DOM to enter data");
			} else {
				actionResult.setActualResult(e.getMessage());
			}
			actionResult.setScriptFailure(true);
			catsLogger.debug("Exception occurred: ", e);
		}
		return actionResult;
	}
}
