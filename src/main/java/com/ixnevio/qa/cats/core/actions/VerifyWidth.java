/*
 * Checks a located element's rendered width against the action's expected result. When
 * isElementExist finds the element, execute stores it in the inherited element field and takes a
 * snapshot reference. It then compares the width as text and reports pass or fail with a
 * descriptive message. When the element is missing, the result is failed explicitly. An
 * unreachable browser, a timeout and any other exception are each caught and returned as a failed
 * result with the exception's simple class name.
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

import org.openqa.selenium.TimeoutException;
import org.openqa.selenium.remote.UnreachableBrowserException;

public class VerifyWidth extends Action {
	/**
	 * CATS logger instance.
	 */
	private static CATSLogger catsLogger = CATSLogger.getInstance(VerifyWidth.class);

	
	/**
	 * Constructor to initialize VerifyWidth class.
	 *
	 * @param action
	 *            : action details.
	 * @throws DriverNotInitializedException
	 *             : For Driver Not Initialized.
	 */
	public VerifyWidth(ActionReportVO action) throws DriverNotInitializedException {
		super(action, true);
	}
	
		
	/**
	 * Verifying of width of web element.
	 * @return action result
	 * @exception Exception for exception(any)
	 */
	@Override
	public ActionResultVO execute() throws Exception {
		
		ActionResultVO actionResult = new ActionResultVO();
		actionResult.setActualResult("");
		ActionInputVO actionInput = action.getActionInput();
		try {
			LocatorVO objLocator = actionInput.getEleLocator();

			if(isElementExist(objLocator))
			{
				// The located element is assigned to the inherited field so that the snapshot
				// reference on the next line refers to it.
				element= driver.findElement(getElement(objLocator));
				actionResult.setSnapShotReference(driver, element);
				int iWidth=element.getSize().width;
				// The width is compared as decimal text. Example: a width of 120 matches "120" but
				// not "120px" or "120.0".
				String sWidtht=Integer.toString(iWidth);
				
				if(actionInput.getExpectedResult().equalsIgnoreCase(sWidtht))
						{	actionResult.setPassed();
							catsLogger.info(" Element width as expected");
							actionResult.setActualResult("Element width as expected");
						}
				else
				{
					// This mismatch branch sets no failure code, unlike the exception branches
					// below. The actual width is carried only in the message text.
					actionResult.setFailed();
					catsLogger.error("Element width not as expected. Actual width is"+sWidtht);
					actionResult.setActualResult("Element width not as expected. Actual width is"+sWidtht);
				}
			}
			else {
				actionResult.setActualResult("Element doesn't exist");
				catsLogger.error("Element doesn't exist");
				actionResult.setFailed();
			}
			}catch (UnreachableBrowserException e) {
				actionResult.setActualResult(CATSEnums.BROWSER_FAILURE.getMessage());
				catsLogger.debug(CATSEnums.BROWSER_FAILURE.getMessage());
				actionResult.setFailed();
				actionResult.setFailureCode(e.getClass().getSimpleName());
			} catch (TimeoutException e) {
				actionResult.setFailed();
				actionResult.setFailureCode(e.getClass().getSimpleName());
				actionResult.setActualResult(e.getMessage());
				catsLogger.debug("Exception occurred: ", e);
			} catch (Exception e) {
				actionResult.setFailed();
				actionResult.setFailureCode(e.getClass().getSimpleName());
				actionResult.setActualResult(e.getMessage());
				catsLogger.debug("Exception occurred: ",e);
			}	
			
		return actionResult;
	}

}
