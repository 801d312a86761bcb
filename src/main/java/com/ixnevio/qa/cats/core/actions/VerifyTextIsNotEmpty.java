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
 * This class represents VerifyTextIsNotEmpty action type used in CATS. It performs the functionality of not checking empty value in the targeted
 * object
 * 
 * 
 */
public class VerifyTextIsNotEmpty extends Action {

	private static CATSLogger catsLogger = CATSLogger.getInstance(VerifyTextIsNotEmpty.class);

	/**
	 * Constructor which initializes the value
	 * 
	 * @param action
	 *            ActionReportVO instance
	 * @throws DriverNotInitializedException
	 */
	public VerifyTextIsNotEmpty(ActionReportVO action) throws DriverNotInitializedException {
		super(action, true);

	}

	/**
	 * Overridden base class method which implements the verify text is not empty action
	 * 
	 * @return ActionResultVO object
	 */

	@Override
	public ActionResultVO execute() throws Exception {

		ActionResultVO actionResult = new ActionResultVO();
		actionResult.setActualResult("");
		ActionInputVO actionInput = action.getActionInput();
		String verifyElement = null;
		// This line runs outside the try block, so an exception here propagates out of execute
		// instead of becoming a failed result.
		LocatorVO objLocator = actionInput.getEleLocator();

		try {

			// When the element is not found, this method sets no pass or fail status and the
			// actual result stays empty.
			if (isElementExist(objLocator)) {
				actionResult.setSnapShotReference(driver, element);

				// The untrimmed page text is stored as the actual result, so surrounding
				// whitespace shows in the report.
				verifyElement = driver.findElement(getElement(objLocator)).getText();
				actionResult.setActualResult(verifyElement);
				// Text made only of whitespace counts as empty, so it fails this check.
				if (!verifyElement.trim().isEmpty()) {
					actionResult.setPassed();
				} else {
					actionResult.setFailed();
					actionResult.setFailureCode();
				}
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
