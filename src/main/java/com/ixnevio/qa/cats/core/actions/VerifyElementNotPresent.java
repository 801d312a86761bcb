/*
 * Passes when the action's locator matches no elements on the page and fails when at least one
 * still matches. findElements is used because it returns an empty list instead of throwing, so
 * absence is the normal path rather than an exception. Errors are recorded in the returned
 * ActionResultVO.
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

import java.util.List;

import org.openqa.selenium.WebElement;
import org.openqa.selenium.remote.UnreachableBrowserException;

/**This class is used to verify that the element is not presents on the screen
 */
public class VerifyElementNotPresent extends Action {

	private static CATSLogger catsLogger = CATSLogger.getInstance(VerifyElementNotPresent.class);
	
	/**VerifyElementNotPresent constructor
	 * @param report: reference of ActionReportVO
	 * @throws DriverNotInitializedException
	 */
	public VerifyElementNotPresent(ActionReportVO report)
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
			List<WebElement>  element = driver.findElements(getElement(objLocator));
			
			if(element.size()>0) {
				// When matches remain, the first one is looked up again so the snapshot shows what
				// is still on screen.
				actionResult.setSnapShotReference(driver, driver.findElement(getElement(objLocator)));
				actionResult.setFailed();
				actionResult.setFailureCode();
				actionResult.setActualResult("Element still exist");
			}else {
				
				// An empty list means success, and no snapshot is attached because there is
				// nothing to show.
				actionResult.setPassed();
				actionResult.setActualResult("Element doesn't exist");
			}
			
		} catch (UnreachableBrowserException e) {
			
			actionResult.setActualResult(CATSEnums.BROWSER_FAILURE.getMessage());
			catsLogger.debug(CATSEnums.BROWSER_FAILURE.getMessage());
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			
		} catch (Exception e) {
			
			// Exceptions, such as an invalid locator, fail the action rather than counting as
			// absence.
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setActualResult(e.getMessage());
			catsLogger.debug("Exception occurred: ", e);
		}
		return actionResult;
	}

}
