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
 * This class relates VerifyTextNotAsExpected action type used in CATS. It verifies that the on screen value does not contain the
 * expected one If the action executes successfully, then result will be pass otherwise fail And exceptions are caught and the respective action
 * failure codes are updated.
 * 
 * 
 */
public class VerifyTextNotAsExpected extends Action {

	private static CATSLogger catsLogger = CATSLogger.getInstance(VerifyTextNotAsExpected.class);

	/**
	 * Constructor which initializes the value
	 * 
	 * @param action
	 *            ActionReportVO instance
	 * @throws DriverNotInitializedException
	 *             superclass exception
	 */
	public VerifyTextNotAsExpected(ActionReportVO action) throws DriverNotInitializedException {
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
		ActionInputVO actionInput = action.getActionInput();
		String result = null;

		try {
			LocatorVO objLocator = actionInput.getEleLocator();

			// When the element is not found, this method sets no pass or fail status and the
			// actual result stays empty.
			if (isElementExist(objLocator)) {
				actionResult.setSnapShotReference(driver, element);

				result = getElementText(objLocator);
				actionResult.setActualResult(result);

				// Only the expected side is trimmed, and the substring match is case-sensitive. An
				// empty or blank expected result always fails, because every string contains "". A
				// null expected result throws and is reported by the generic catch.
				if (!result.contains(actionInput.getExpectedResult().trim())) {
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
