package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;
import com.ixnevio.qa.cats.core.vo.LocatorVO;

import org.openqa.selenium.JavascriptExecutor;
import org.openqa.selenium.WebElement;

/**
 * 
 * Mouse over an element. While typically hover would effect an opening of a
 * sub-menu, or tool tip etc., facility to verify the opening of the same is
 * provided by other Verify* actions. This uses a custom JS to perform "onmouseover"
 * event on the element itself. This is meant for cases where 'Hover' fails to
 * open the menu or sub-menu.
 * 
 */
public class HoverJS extends Action {

	/** The cats logger. */
	private static CATSLogger catsLogger = CATSLogger.getInstance(HoverJS.class);

	/**
	 * Instantiates a new hover JS.
	 *
	 * @param action the action
	 * @throws DriverNotInitializedException the driver not initialized exception
	 */
	public HoverJS(ActionReportVO action) throws DriverNotInitializedException {
		super(action, true);
	}

	/* (non-Javadoc)
	 * @see com.ixnevio.qa.cats.core.actions.base.Action#execute()
	 */
	@Override
	public ActionResultVO execute() throws Exception {

		// Fires a mouseover DOM event on the element instead of moving the pointer. The page's
		// mouseover handlers run, but CSS :hover rules do not apply.
		ActionResultVO actionResult = new ActionResultVO();

		actionResult.setActualResult("");
		ActionInputVO actionInput = action.getActionInput();

		try {

			LocatorVO objLocator = actionInput.getEleLocator();
			if (isElementExist(objLocator)) {

				// Uses createEvent and dispatchEvent where available, otherwise the fireEvent
				// event model. The event bubbles, so listeners on ancestors also fire. It is not
				// cancelable.
				String mouseOverScript = "if(document.createEvent){var evObj = document.createEvent('MouseEvents');"
						+ "evObj.initEvent('mouseover', true, false); arguments[0].dispatchEvent(evObj);} else if(document.createEventObject)"
						+ "{ arguments[0].fireEvent('onmouseover');}";

				JavascriptExecutor js = (JavascriptExecutor) driver;

				WebElement element = driver.findElement(getElement(objLocator));

				actionResult.setSnapShotReference(driver, element);
				// The element is passed as arguments[0] to the script.
				js.executeScript(mouseOverScript, element);

				catsLogger.info("Hovered on element");
				actionResult.setActualResult("Hovered on element");
				actionResult.setDonePassed();
			} else {
				catsLogger.error("Element not found");
				actionResult.setActualResult("Element not found");
				actionResult.setDoneFailed();
			}
		} catch (Exception e) {
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setDoneFailed();
			actionResult.setActualResult(e.getMessage());
			catsLogger.debug("Exception occurred: ", e);
		}
		return actionResult;
	}
}
