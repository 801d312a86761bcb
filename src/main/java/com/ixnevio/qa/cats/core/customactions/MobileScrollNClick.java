/*
 * Scrolls to an element through the "mobile: scrollTo" script command and then clicks it with
 * Selenium Actions at offset (1, 1) from the element. A missing element is reported as a
 * functional failure. Exceptions from scrolling or clicking leave execute uncaught.
 */
package com.ixnevio.qa.cats.core.customactions;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;
import com.ixnevio.qa.cats.core.vo.LocatorVO;

import org.openqa.selenium.JavascriptExecutor;
import org.openqa.selenium.interactions.Actions;

public class MobileScrollNClick extends Action {
	
	private static CATSLogger catsLogger = CATSLogger.getInstance(MobileScrollNClick.class);

	public MobileScrollNClick(ActionReportVO action) throws DriverNotInitializedException {
		super(action);
	}

	@Override
	public ActionResultVO execute() throws Exception {
		ActionResultVO actionResult = new ActionResultVO();
		actionResult.setActualResult("");
		LocatorVO objLocator = action.getActionInput().getEleLocator();
		if (isElementExist(objLocator)) {
			// driver is used directly as the JavascriptExecutor, and the element is passed as the
			// script's argument.
			JavascriptExecutor js = driver;
			// The element is printed to standard output before the scroll rather than logged.
			System.out.println("swiping to element "+element);
			js.executeScript("mobile: scrollTo", element);
			Actions builder = new Actions(driver); 
			builder.moveToElement(element , 1 , 1).click().build().perform();
			catsLogger.info("Clicked on element");
			actionResult.setPassed(true);
		} else {
			actionResult.setActualResult("Element doesn't exist");
			actionResult.setFunctionalFailure(true);
		}
	
		return actionResult;
	}

}
