/*
 * Checks that a mobile element's text equals the expected result, ignoring case. execute resolves
 * the locator from the action input and records a snapshot of the element. It then confirms the
 * element exists through the inherited isMobileElementExist and compares its trimmed text with the
 * expected value. Each outcome, exceptions included, is written to a fresh ActionResultVO as
 * passed or failed.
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

/**
 * (target)Verify the text
 * (target)Pre-requisite: Element.
 * (target)Testdata: Mobile_Only.
 * (target)Expected:The text verification is done successfully
 * 
 */
public class MobileVerifyText extends Action {

	/** the cats logger. */
	private static CATSLogger catsLogger = CATSLogger
	.getInstance(MobileVerifyText.class);

	/**
	 * Parameterized constructor.
	 * 
	 * @param action
	 *            the action
	 * @throws DriverNotInitializedException
	 */
	public MobileVerifyText(ActionReportVO action)
	throws DriverNotInitializedException {
		super(action,true);
	}

	/**
	 * Execute verification.
	 * 
	 * @return the action result VO
	 * @throws Exception
	 *             the exception
	 */
	public ActionResultVO execute() throws Exception {
		ActionResultVO actionResult = new ActionResultVO();
		actionResult.setActualResult("");
		final ActionInputVO actionInput = action.getActionInput();
		String verifyElement=null;
		try {
			
			final LocatorVO objLocator = actionInput.getEleLocator();
			final String expectedText = actionInput.getExpectedResult();
			catsLogger.info("Expected text is :" + expectedText);
			// findElement runs here before the existence check; when the locator matches nothing,
			// Selenium throws, and that case ends in the generic catch with the exception's
			// message rather than in the not-present branch below.
			actionResult.setSnapShotReference(driver,driver.findElement(getElement(objLocator)));
			if(isMobileElementExist(objLocator)){
			verifyElement =driver.findElement(getElement(objLocator)).getText().toString().trim();
			
			// The match ignores case and only the actual text is trimmed: expected "Submit"
			// matches a displayed " SUBMIT ", but expected "Submit " does not. A null expected
			// result throws here and is reported by the generic catch.
			if (expectedText.equalsIgnoreCase(verifyElement)) {
				actionResult.setPassed();
				actionResult.setActualResult("Mobile : Actual text is " + verifyElement);
				catsLogger.info("Mobile : Exact text is present");
				
			}
				else {
					actionResult.setActualResult("Mobile : Exact text is not present. Actual text is "
							+ verifyElement);
					catsLogger.error("Mobile : Exact text is not present. text is "+verifyElement);
					actionResult.setFailed();
									
            }
			}
			else
		{
			actionResult.setActualResult("Mobile : Element not present");
			catsLogger.error("Mobile : Element not present ");
		    actionResult.setFailed();
		}
			} catch (UnreachableBrowserException e) {
			// Browser loss is reported with the shared BROWSER_FAILURE message, and the failure
			// code is the exception's simple class name.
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
