/*
 * Passes when the action's locator resolves to an element according to isElementExist, attaching a
 * snapshot of that element, and fails with "Element not exists" otherwise. Browser loss and other
 * exceptions are caught and recorded in the returned ActionResultVO, with the exception's class
 * name as the failure code.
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

import org.openqa.selenium.WebElement;
import org.openqa.selenium.remote.UnreachableBrowserException;

/** This class is used to verify the presence of element.
 */
public class VerifyElementPresent extends Action {

	private static CATSLogger catsLogger = CATSLogger.getInstance(VerifyElementPresent.class);
   
	/**VerifyElementPresent constructor
	 * @param report: reference of ActionReportVO
	 * @throws DriverNotInitializedException
	 */
	public VerifyElementPresent(ActionReportVO report)
			throws DriverNotInitializedException {
		super(report, true);
	}
	
	@Override
	public ActionResultVO execute() throws Exception {
		ActionResultVO actionResult =new ActionResultVO();
		actionResult.setActualResult("");
		ActionInputVO actionInput=action.getActionInput();
		
		LocatorVO objLocator =actionInput.getEleLocator();
		try {
			
			if(isElementExist(objLocator)) {
			 // The element is fetched after the existence check only so it can be attached to the
			 // snapshot; a lookup failure here falls to the generic catch.
			 WebElement element = driver.findElement(getElement(objLocator));
				actionResult.setSnapShotReference(driver, element);
				actionResult.setPassed();
				actionResult.setActualResult("Element exists");
			}else {
				// No failure code is set on this branch, unlike the exception paths below.
				actionResult.setFailed();
				actionResult.setActualResult("Element not exists");
			}
			
		} catch (UnreachableBrowserException e) {
			
			actionResult.setActualResult(CATSEnums.BROWSER_FAILURE.getMessage());
			catsLogger.debug(CATSEnums.BROWSER_FAILURE.getMessage());
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			
		} catch (Exception e) {
			
			// Any other exception fails the action, with its message as the actual result.
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setActualResult(e.getMessage());
			catsLogger.debug("Exception occurred: ", e);
		}
		return actionResult;
	}
}
