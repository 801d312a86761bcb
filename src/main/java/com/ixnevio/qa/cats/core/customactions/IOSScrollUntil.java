/*
 * Drags the screen upward repeatedly until the second word of an element's value attribute equals
 * the test data. Each pass re-finds the element, drags, then compares. A value that is unchanged
 * between passes ends the loop as not reached. Exceptions, including a value with no second word,
 * become script failures.
 */
package com.ixnevio.qa.cats.core.customactions;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;
import com.ixnevio.qa.cats.core.vo.LocatorVO;

/**
 * Keeps dragging the screen until the second word of the element's value
 * equals the test data
 */
public class IOSScrollUntil extends Action {
	
	private static CATSLogger catsLogger = CATSLogger.getInstance(IOSScrollUntil.class);

	public IOSScrollUntil(ActionReportVO action) throws DriverNotInitializedException {
		super(action);		
	}
	
	@Override
	public ActionResultVO execute() throws Exception {
		ActionResultVO actionResult = new ActionResultVO();
		actionResult.setActualResult("");
		ActionInputVO actionInput = action.getActionInput();
		try {
			String scrollNum = actionInput.getTestData();
			LocatorVO objLocator = actionInput.getEleLocator();
			boolean keepScrolling = true;
			// previousValue starts as null, so the first pass can never be taken for a stalled
			// scroll.
			String previousValue = null;
			while (keepScrolling) {
				// If the element is not found, the action stops and is reported as not passed.
				if (isElementExist(objLocator)) {
					// The drag runs before the value is read, so the first comparison already sees
					// the screen after one drag.
					String jsScript = "UIATarget.localTarget().dragFromToForDuration({x:160, y:500}, {x:160, y:20},1)";
					driver.executeScript(jsScript);
					String value = element.getAttribute("value");
					// The value is split on single spaces and word 1 is compared: "Page 4 of 9"
					// gives "4". A one-word value throws an index error, which the catch below
					// handles.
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
		} 
		catch (Exception e) {
			if(e.getMessage().contains("target is not defined")){
				actionResult.setActualResult("Java script was not found on the DOM to enter data");
			}else{
				actionResult.setActualResult(e.getMessage());
			}
			
			actionResult.setScriptFailure(true);
			catsLogger.debug("Exception occurred: ", e);
		}
		return actionResult;
	}
}
