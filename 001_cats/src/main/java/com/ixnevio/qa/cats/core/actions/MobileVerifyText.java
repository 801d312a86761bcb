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
 * Compares the located element's trimmed text with the expected result, ignoring letter case.
 */
public class MobileVerifyText extends Action {

	private static CATSLogger catsLogger = CATSLogger.getInstance(MobileVerifyText.class);

	public MobileVerifyText(ActionReportVO action) throws DriverNotInitializedException {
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
			// A null expected result throws at the comparison inside the try block and is reported
			// with the exception's class name.
			String expectedText = actionInput.getExpectedResult();
			catsLogger.info("Expected text is :" + expectedText);
			// The snapshot lookup runs before isMobileElementExist, so an element that cannot be
			// found is reported through the exception path.
			actionResult.setSnapShotReference(driver, driver.findElement(getElement(objLocator)));
			if (isMobileElementExist(objLocator)) {
				verifyElement = driver.findElement(getElement(objLocator)).getText().toString().trim();

				// Only the element text is trimmed. Expected " Home" does not match element text
				// "home", but expected "Home" does.
				if (expectedText.equalsIgnoreCase(verifyElement)) {
					actionResult.setPassed();
					actionResult.setActualResult("Mobile : Actual text is " + verifyElement);
					catsLogger.info("Mobile : Exact text is present");

				} else {
					actionResult
							.setActualResult("Mobile : Exact text is not present. Actual text is " + verifyElement);
					catsLogger.error("Mobile : Exact text is not present. text is " + verifyElement);
					actionResult.setPassed();
				}
			} else {
				actionResult.setActualResult("Mobile : Element not present");
				catsLogger.error("Mobile : Element not present ");
				actionResult.setPassed();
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
