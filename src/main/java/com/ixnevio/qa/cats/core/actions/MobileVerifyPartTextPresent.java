/*
 * Passes when the located element's trimmed text contains the trimmed expected result, and records
 * the outcome in an ActionResultVO. The execute method finds the element once to store a snapshot
 * reference, asks the base class whether it exists, then finds it again to read its text.
 * Exceptions become failed results with the class name as the failure code.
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

import org.openqa.selenium.remote.UnreachableBrowserException;

/** Class used to get the text from the given locator and check that it contains the expected text */
public class MobileVerifyPartTextPresent extends Action {

	private static CATSLogger catsLogger = CATSLogger.getInstance(MobileVerifyPartTextPresent.class);

	public MobileVerifyPartTextPresent(ActionReportVO action) throws DriverNotInitializedException {
		super(action, true);
	}

	@Override
	public ActionResultVO execute() throws Exception {
		ActionResultVO actionResult = new ActionResultVO();
		actionResult.setActualResult("");
		ActionInputVO actionInput = action.getActionInput();
		String verifyElement = null;
		LocatorVO objLocator = actionInput.getEleLocator();
		// This line runs outside the try, so a null expected result makes execute throw instead of
		// returning a failed result.
		catsLogger.info("Expected text is :"+actionInput.getExpectedResult().trim());
		try {
			// This lookup runs before the existence check, so a missing element throws here and is
			// reported by the catch, not by the not present branch.
			actionResult.setSnapShotReference(driver, driver.findElement(getElement(objLocator)));
			if (isMobileElementExist(objLocator)) {
				verifyElement = driver.findElement(getElement(objLocator)).getText().toString().trim();
				// This is a case-sensitive substring test. An expected result of " 42 " is trimmed
				// to "42", which "Total: 42 items" contains, so the check passes. An empty
				// expected result always passes.
				if (verifyElement.contains(actionInput.getExpectedResult().trim())) {
					actionResult.setPassed();
					actionResult.setActualResult("Mobile : Actual text contains expected text");
					catsLogger.info("Mobile : Actual text contains expected text");
				} else {
					actionResult.setActualResult("Mobile : Actual text does not contain expected text");
					actionResult.setFailed();
					catsLogger.error("Mobile : Actual text does not contain expected text");
				}
			} else {
				actionResult.setActualResult("Mobile : Element not present");
				actionResult.setFailed();
				catsLogger.error("Mobile : Element not present ");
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
