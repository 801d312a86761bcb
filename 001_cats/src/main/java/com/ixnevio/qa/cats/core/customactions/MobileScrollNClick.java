package com.ixnevio.qa.cats.core.customactions;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;
import com.ixnevio.qa.cats.core.vo.LocatorVO;

import org.openqa.selenium.JavascriptExecutor;
import org.openqa.selenium.interactions.Actions;

/**
 * 
 * This API scrolls for the locator and clicks on it.
 */

public class MobileScrollNClick extends Action {

	/**
	 * 
	 * Initializes logger.
	 * 
	 * @see CATSLogger
	 */
	private static CATSLogger catsLogger = CATSLogger.getInstance(MobileScrollNClick.class);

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
	public MobileScrollNClick(ActionReportVO action) throws DriverNotInitializedException {
		super(action);
	}

	/**
	 * 
	 * Scrolls to the located element and clicks on it.
	 * 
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
		LocatorVO objLocator = action.getActionInput().getEleLocator();
		if (isElementExist(objLocator)) {
			// The driver's declared type must implement JavascriptExecutor for this assignment to
			// compile.
			JavascriptExecutor js = driver;
			System.out.println("swiping to element " + element);
			// Use the mobile: scrollTo endpoint to scroll to the element
			js.executeScript("mobile: scrollTo", new Object[] { element });
			Actions builder = new Actions(driver);
			// The click lands at an offset of (1, 1) from the element's reference point.
			builder.moveToElement(element, 1, 1).click().build().perform();
			catsLogger.info("Clicked on element");
			actionResult.setPassed(true);
		} else {
			// A missing element counts as a functional failure here, not a script failure.
			actionResult.setActualResult("Element doesn't exist");
			actionResult.setFunctionalFailure(true);
		}
		return actionResult;
	}

}
