package com.ixnevio.qa.cats.core.customactions;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;
import com.ixnevio.qa.cats.core.vo.LocatorVO;

/**
 * 
 * This API scrolls the located element into the visible application screen.
 */
public class IOSScrollToVisible extends Action {

	/**
	 * 
	 * Initializes logger.
	 * 
	 * @see CATSLogger
	 */
	private static CATSLogger catsLogger = CATSLogger.getInstance(IOSScrollToVisible.class);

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
	public IOSScrollToVisible(ActionReportVO action) throws DriverNotInitializedException {
		super(action);
	}

	/**
	 * 
	 * Runs the locator's predicate with scrollToVisible() if the element
	 * exists.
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
		// The actual result starts empty, so a passing run reports "" rather than null.
		actionResult.setActualResult("");
		LocatorVO objLocator = action.getActionInput().getEleLocator();

		// A missing element is reported as a failed result with a message, not thrown. No script
		// runs in that case.
		if (isElementExist(objLocator)) {
			// The predicate is used as-is as the start of the script, so it must evaluate to an
			// element. A predicate P becomes "P.scrollToVisible();".
			String jsScript = objLocator.getPredicate() + ".scrollToVisible();";
			driver.executeScript(jsScript);
			actionResult.setPassed(true);
		} else {
			actionResult.setPassed(false);
			actionResult.setActualResult("Element doesn't exist");
		}
		return actionResult;
	}
}
