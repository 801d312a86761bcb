/*
 * Presses ENTER on a mobile element found from the action's locator, as a key-based alternative to
 * a click, and records the result. The element must pass isMobileElementExist first. A missing
 * element yields a failed result with a fixed message, and any other exception yields a failed
 * result with the exception text.
 */
package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;
import com.ixnevio.qa.cats.core.vo.LocatorVO;

import org.openqa.selenium.Keys;
import org.openqa.selenium.NoSuchElementException;

public class Drop_ClickMobileElementSendKeys extends Action {

	private static CATSLogger catsLogger = CATSLogger.getInstance(Drop_ClickMobileElementSendKeys.class);

	public Drop_ClickMobileElementSendKeys(ActionReportVO action) throws DriverNotInitializedException {
		super(action, true);
	}

	@Override
	public ActionResultVO execute() throws Exception {

		ActionResultVO actionResult = new ActionResultVO();
		actionResult.setActualResult("");
		ActionInputVO actionInput = action.getActionInput();
		try {
			LocatorVO objLocator = actionInput.getEleLocator();
			if (isMobileElementExist(objLocator)) {
				// Stores the element in the inherited element field, so the snapshot and the key
				// press below act on the same element.
				element = driver.findElement(getElement(objLocator));
				actionResult.setSnapShotReference(driver, element);
				element.sendKeys(Keys.ENTER);
				catsLogger.info("Clicked on mobile element using send keys");
				actionResult.setPassed();
			} else {
				actionResult.setActualResult("mobile Element doesn't exist");
				actionResult.setFailed();
			}
		} catch (NoSuchElementException e) {
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setActualResult("Element doesn't exist");
			catsLogger.error("Object not found :: " + e.getMessage());
		} catch (Exception e) {
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setActualResult(e.getMessage());
			catsLogger.debug("Exception occurred: ", e);
		}
		return actionResult;
	}

}
