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

public class MobileVerifyTextIgnoreCase extends Action{
	
	/** the cats logger. */
	private static CATSLogger catsLogger = CATSLogger.getInstance(MobileVerifyTextIgnoreCase.class);

	/**
	 * Parameterized constructor.
	 *
	 * @param action the action
	 * @throws DriverNotInitializedException 
	 */
	public MobileVerifyTextIgnoreCase(ActionReportVO action)
			throws DriverNotInitializedException {
		super(action,true);
	}

	/**
	 * Execute.
	 *
	 * @return the action result VO
	 * @throws Exception the exception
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
			
		    if(isMobileElementExist(objLocator)){
			// The snapshot is taken only after the existence check, so a missing element reaches
			// the "not present" branch rather than throwing. The element is looked up again for
			// the snapshot.
			verifyElement =driver.findElement(getElement(objLocator)).getText().toString().trim();
		    actionResult.setSnapShotReference(driver,driver.findElement(getElement(objLocator)));
			// The comparison ignores case: "Submit" matches "SUBMIT". The actual text is trimmed but
			// the expected text is not, so a trailing space in the test data never matches.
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
		}
			 catch (UnreachableBrowserException e) {
				// This handler must stay ahead of the generic Exception handler so that browser
				// loss gets its own message.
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
