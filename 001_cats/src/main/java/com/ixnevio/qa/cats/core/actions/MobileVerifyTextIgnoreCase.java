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
 * Passes only when the element's trimmed text equals the expected result. The comparison is
 * case-sensitive and the expected value is not trimmed.
 */
public class MobileVerifyTextIgnoreCase extends Action {

	private static CATSLogger catsLogger = CATSLogger.getInstance(MobileVerifyTextIgnoreCase.class);

	public MobileVerifyTextIgnoreCase(ActionReportVO action) throws DriverNotInitializedException {
		super(action, true);
	}

	@Override
	public ActionResultVO execute() throws Exception {

		ActionResultVO actionResult = new ActionResultVO();
		actionResult.setActualResult("");

		ActionInputVO actionInput = action.getActionInput();
		String verifyElement = null;

		try {
			LocatorVO objLocator = actionInput.getEleLocator();
			String expectedText = actionInput.getExpectedResult();
			catsLogger.info("Expected text is :" + expectedText);
			// Existence is checked before any findElement call, so a missing element yields
			// "Element not present" instead of the exception path.
			if (isMobileElementExist(objLocator)) {
				verifyElement = driver.findElement(getElement(objLocator)).getText().toString().trim();				
				// A second lookup supplies the element for the snapshot.
				actionResult.setSnapShotReference(driver, driver.findElement(getElement(objLocator)));

				// Example: expected "Login" against element text " Login " passes after trimming,
				// while against "LOGIN" it fails.
				if (expectedText.equals(verifyElement)) {
					actionResult.setPassed();
					actionResult.setActualResult("Mobile : Actual text is " + verifyElement);
					catsLogger.info("Mobile : Exact text is present");
				} else {
					actionResult
							.setActualResult("Mobile : Exact text is not present. Actual text is " + verifyElement);
					catsLogger.error("Mobile : Exact text is not present. text is " + verifyElement);
					actionResult.setFailed();
				}
			} else {
				actionResult.setActualResult("Mobile : Element not present");
				catsLogger.error("Mobile : Element not present ");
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
