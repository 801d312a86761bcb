/*
 * Scrolls an element into view by running its locator's predicate followed by .scrollToVisible()
 * as a script. The script runs only when isElementExist finds the element. Otherwise the result is
 * marked not passed with a message, and no failure category flag is set.
 */
package com.ixnevio.qa.cats.core.customactions;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;
import com.ixnevio.qa.cats.core.vo.LocatorVO;

/**
 * Scrolls the page until the element is visible
 */
public class IOSScrollToVisible extends Action {
	
	private static CATSLogger catsLogger = CATSLogger.getInstance(IOSScrollToVisible.class);

	public IOSScrollToVisible(ActionReportVO action)
			throws DriverNotInitializedException {
		super(action);
		
	}

	@Override
	public ActionResultVO execute() throws Exception {
		ActionResultVO actionResult = new ActionResultVO();
		actionResult.setActualResult("");
		
		LocatorVO objLocator = action.getActionInput().getEleLocator();
		if (isElementExist(objLocator)) {
			// The predicate is used verbatim as a script expression, so it must evaluate to an
			// element in the script engine. Exceptions from executeScript leave execute uncaught.
			String jsScript = objLocator.getPredicate()+".scrollToVisible();";
			driver.executeScript(jsScript);
			actionResult.setPassed(true);
			
		} else {
			actionResult.setPassed(false);
			actionResult.setActualResult("Element doesn't exist");
			
		}
		return actionResult;
	}
}
