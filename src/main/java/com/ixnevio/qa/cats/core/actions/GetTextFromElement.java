package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.utils.CATSEnums;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;
import com.ixnevio.qa.cats.core.vo.LocatorVO;

import org.openqa.selenium.remote.UnreachableBrowserException;

/**
 * Extracts the text of an element and reports it in the result; fails when
 * the element has no text. Element locator follows CATS standard.
 */

public class GetTextFromElement extends Action {

	/** The cats logger. */
	private static CATSLogger catsLogger = CATSLogger.getInstance(GetTextFromElement.class);

	/**
	 * Instantiates the object with parent section.
	 *
	 * @param action the action
	 * @throws DriverNotInitializedException the driver not initialized exception
	 */
	public GetTextFromElement(ActionReportVO action) throws DriverNotInitializedException {
		super(action, true);
	}

	/**
	 * Perform required action.
	 *
	 * @return the action result vo
	 * @throws Exception the exception
	 */
	@Override
	public ActionResultVO execute() throws Exception {

		// Passes only when the element exists and its visible text is non-empty. Empty text is
		// reported as a failure, not as an error.
		ActionResultVO actionResult = new ActionResultVO();

		actionResult.setActualResult("");

		ActionInputVO actionInput = action.getActionInput();
		String verifyElement = null;
		LocatorVO objLocator = actionInput.getEleLocator();
		try {

			actionResult.setIgnoreSnapShot(Boolean.TRUE);
			if (isElementExist(objLocator)) {
				// The element is looked up again for the text. If the page changes between the two
				// lookups, the text may come from a different match.
				actionResult.setSnapShotReference(driver, driver.findElement(getElement(objLocator)));

				verifyElement = driver.findElement(getElement(objLocator)).getText();

				// getText returns only rendered text, so a present but hidden element lands in the
				// empty-text branch.
				if (!verifyElement.isEmpty()) {
					catsLogger.info("Element exists and text extracted success");
					actionResult.setActualResult("Element exist and text is :" + verifyElement);
					actionResult.setDonePassed();
				} else {
					catsLogger.info("Element exists but text not present");
					actionResult.setActualResult("Element exist but text is not avaiable:" + verifyElement);
					actionResult.setDoneFailed();
				}
			} else {
				actionResult.setActualResult("Element doesn't exist");
				catsLogger.error("Field element doesn't exist");
				actionResult.setDoneFailed();
			}

		} catch (UnreachableBrowserException e) {
			actionResult.setActualResult(CATSEnums.BROWSER_FAILURE.getMessage());
			catsLogger.debug(CATSEnums.BROWSER_FAILURE.getMessage());
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setDoneFailed();
		} catch (Exception e) {
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setDoneFailed();
			actionResult.setActualResult(e.getMessage());
			catsLogger.debug("Exception occurred: ", e);
		}
		return actionResult;
	}
}
