/*
 * Sends a TAB key to a located page element through the Selenium Actions builder and reports the
 * outcome. The base class first checks that the element exists. The element is then found again to
 * attach a snapshot reference, and is moved to, clicked and tabbed in one chained sequence. A lost
 * browser connection is reported with a fixed browser-failure message; any other error stores its
 * own message.
 */
package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.utils.CATSEnums;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;
import com.ixnevio.qa.cats.core.vo.LocatorVO;

import org.openqa.selenium.Keys;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.interactions.Actions;
import org.openqa.selenium.remote.UnreachableBrowserException;

/**
 * This Action handles Sending the TAB to any Element in UI.
 * 
 */
public class SendTabAction extends Action {

	private static CATSLogger catsLogger = CATSLogger.getInstance(SendTabAction.class);

	/**
	 * Creates an {@link Action} instance for the given action.
	 * 
	 * @param action
	 *            the action to execute
	 * @throws DriverNotInitializedException
	 * 
	 */
	public SendTabAction(ActionReportVO action) throws DriverNotInitializedException {
		super(action, true);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public ActionResultVO execute() throws Exception {
		WebElement element = null;
		ActionResultVO actionResult = new ActionResultVO();
		actionResult.setActualResult("");
		ActionInputVO actionInput = action.getActionInput();
		try {
			LocatorVO objLocator = actionInput.getEleLocator();
			// When the locator matches nothing, the action fails with a fixed message instead of
			// letting findElement throw.
			if (isElementExist(objLocator)) {
				element = driver.findElement(getElement(objLocator));
				actionResult.setSnapShotReference(driver, element);
				Actions actions = new Actions(driver);
				actions.moveToElement(element);
				// The click after moving to the element gives it focus, so the TAB moves focus on
				// from this element.
				actions.click();
				// These three calls only queue steps in the builder; nothing reaches the browser
				// until build().perform() runs them as one sequence.
				actions.sendKeys(Keys.TAB);
				// Perform the actions
				actions.build().perform();
				catsLogger.info("Field element exist and tabbed");
				actionResult.setPassed();
				actionResult.setActualResult("Field element exist and tabbed");
			} else {
				actionResult.setActualResult("Element doesn't exist");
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
