package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.utils.CATSEnums;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;
import com.ixnevio.qa.cats.core.vo.LocatorVO;

import org.openqa.selenium.WebElement;
import org.openqa.selenium.interactions.Actions;
import org.openqa.selenium.remote.UnreachableBrowserException;

/**
 * Keyword CLICKAT: clicks at the element given by the action's locator through the user-action
 * API (the pointer moves onto the element, then clicks), where CLICK calls the element's own click
 * and CLICKJS clicks through JavaScript.
 */
public class ClickAction extends Action {

	private static CATSLogger catsLogger = CATSLogger.getInstance(ClickAction.class);

	public ClickAction(ActionReportVO action) throws DriverNotInitializedException {
		super(action, true);
	}

	@Override
	public ActionResultVO execute() throws Exception {
		ActionResultVO actionResult = new ActionResultVO();
		actionResult.setActualResult("");
		ActionInputVO actionInput = action.getActionInput();
		try {
			LocatorVO objLocator = actionInput.getEleLocator();
			if (isElementExist(objLocator)) {
				WebElement element = driver.findElement(getElement(objLocator));
				actionResult.setSnapShotReference(driver, element);
				new Actions(driver).moveToElement(element).click().build().perform();
				catsLogger.info("Click at the element performed successfully");
				actionResult.setPassed();
			} else {
				actionResult.setActualResult("Element doesn't exist");
				catsLogger.error("Field element doesn't exist");
				actionResult.setFailed();
			}
		} catch (UnreachableBrowserException e) {
			actionResult.setActualResult(CATSEnums.BROWSER_FAILURE.getMessage());
			catsLogger.debug(CATSEnums.BROWSER_FAILURE.getMessage());
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
		} catch (Exception e) {
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setActualResult(e.getMessage());
			catsLogger.debug("Exception occurred: ", e);
		}
		return actionResult;
	}
}
