/*
 * Compares the height of the located element with the expected result as text, ignoring case. The
 * height comes from the element's "height" attribute when present and otherwise from its rendered
 * size. Any other failure is recorded in the returned ActionResultVO.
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

/** This class is used to get height of an element.
 */
public class VerifyElementHeight extends Action {

	private static CATSLogger catsLogger = CATSLogger.getInstance(VerifyElementHeight.class);

	/**VerifyElementHeight constructor
	 * @param report: reference of ActionReportVO
	 * @throws DriverNotInitializedException
	 */
	public VerifyElementHeight(ActionReportVO report)
			throws DriverNotInitializedException {
		super(report, true);
	}

	@Override
	public ActionResultVO execute() throws Exception {

		ActionResultVO actionResult = new ActionResultVO();
		actionResult.setActualResult("");
		ActionInputVO actionInput = action.getActionInput();
		// Trimming removes stray spaces, so an expected " 40 " matches a height of 40.
		String expectedHeight = actionInput.getExpectedResult().trim();
		String elementHeight=null;
		LocatorVO objLocator = actionInput.getEleLocator();
		try {
		if(isElementExist(objLocator)) {
		
			 // Reads the "height" attribute; an element without that attribute falls back
			 // to its rendered height.
			 WebElement heightElement = driver.findElement(getElement(objLocator));
			 elementHeight = heightElement.getAttribute("height");
			 if (elementHeight == null) {
				 // The fallback turns the integer size into text, so a height of 40 becomes "40"
				 // and compares against the expected string.
				 elementHeight = String.valueOf(heightElement.getSize().getHeight());
			 }
			actionResult.setSnapShotReference(driver, element);
			actionResult.setActualResult(elementHeight);
			if (expectedHeight.equalsIgnoreCase(elementHeight)) {
				
				actionResult.setPassed();
				
			}else {
				actionResult.setFailed();
				// The no-argument failure code is set both on a mismatch and when the element is
				// missing; the missing-element branch sets no message, so the actual result stays
				// empty.
				actionResult.setFailureCode();
			}
				
		}
		else {
			actionResult.setFailed();
			actionResult.setFailureCode();
		}
		}catch (UnreachableBrowserException e) {
			
			// Browser loss is reported with the shared browser-failure message, and the
			// exception's simple class name becomes the failure code.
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
