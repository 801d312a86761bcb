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
 * This class relates to the VerifyTextIgnoreCase action type used in CATS. It can check the element in a very core extent without relating its
 * type. It non-case sensitive
 * 
 */
public class VerifyTextIgnoreCase extends Action {

	private static CATSLogger catsLogger = CATSLogger.getInstance(VerifyTextIgnoreCase.class);

	/**
	 * Constructor which initializes the value
	 * 
	 * @param action
	 *            ActionReportVO instance
	 * @throws DriverNotInitializedException
	 *             superclass exception
	 */
	public VerifyTextIgnoreCase(ActionReportVO action) throws DriverNotInitializedException {
		super(action, true);
	}

	/**
	 * Overridden base class method which implements the text verification action
	 * 
	 * @return ActionResultVO object
	 */
	@Override
	public ActionResultVO execute() throws Exception {
		ActionResultVO actionResult = new ActionResultVO();
		actionResult.setActualResult("");
		ActionInputVO actionInput = this.action.getActionInput();
		String verifyElement = null;

		try {
			LocatorVO objLocator = actionInput.getEleLocator();
			// The expected text is read before the element lookup, so a null expected result fails
			// even when the element would not be found.
			String expectedText = actionInput.getExpectedResult().trim();

			// When the element is not found, this method sets no pass or fail status and the
			// actual result stays empty.
			if (isElementExist(objLocator)) {
				actionResult.setSnapShotReference(driver, element);

				// The element is located again through the driver, and its text is trimmed before
				// it is both reported and compared.
				verifyElement = driver.findElement(getElement(objLocator)).getText().toString().trim();
				actionResult.setActualResult(verifyElement);

				// This is a whole-string match that ignores case, with both sides already trimmed.
				if (expectedText.equalsIgnoreCase(verifyElement)) {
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
