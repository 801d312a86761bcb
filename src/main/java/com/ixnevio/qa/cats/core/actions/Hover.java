package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;
import com.ixnevio.qa.cats.core.vo.LocatorVO;

import org.openqa.selenium.WebElement;
import org.openqa.selenium.interactions.Actions;

/**
 * 
 * Mouse over an element. While typically hover would effect an opening of a
 * sub-menu, or tool tip etc., facility to verify the opening of the same is
 * provided by other Verify* actions.
 *
 */
public class Hover extends Action {

	/** The cats logger. */
	private static CATSLogger catsLogger = CATSLogger.getInstance(Hover.class);

	/**
	 * Instantiates a new hover.
	 *
	 * @param action the action
	 * @throws DriverNotInitializedException the driver not initialized exception
	 */
	public Hover(ActionReportVO action) throws DriverNotInitializedException {
		super(action, true);
	}

	/* (non-Javadoc)
	 * @see com.ixnevio.qa.cats.core.actions.base.Action#execute()
	 */
	@Override
	public ActionResultVO execute() throws Exception {

		// Moves the pointer over the element using native interactions. It neither clicks nor
		// checks what appears afterwards.
		ActionResultVO actionResult = new ActionResultVO();

		actionResult.setActualResult("");
		ActionInputVO actionInput = action.getActionInput();

		try {

			LocatorVO objLocator = actionInput.getEleLocator();
			// A missing element is reported as a failure with "Element not found" rather than as
			// an exception.
			if (isElementExist(objLocator)) {
				WebElement element = driver.findElement(getElement(objLocator));

				actionResult.setSnapShotReference(driver, element);
				Actions builder = new Actions(driver);
				// perform() runs the move directly, without a separate build() call.
				builder.moveToElement(element).perform();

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
