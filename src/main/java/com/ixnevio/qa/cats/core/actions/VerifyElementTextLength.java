/*
 * Compares the character count of the located element's visible text with a number given as the
 * expected result. The element is checked with isElementExist and stored in the inherited element
 * field for the snapshot. The length of its getText value is then compared with the parsed
 * expected value, and every outcome is recorded in the returned ActionResultVO.
 */
package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.utils.CATSEnums;
import com.ixnevio.qa.cats.core.utils.RegexUtils;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;
import com.ixnevio.qa.cats.core.vo.LocatorVO;

import org.openqa.selenium.remote.UnreachableBrowserException;

/** This class is used to verfiy element text length with expected one.
 */
public class VerifyElementTextLength extends Action {

	private static CATSLogger catsLogger = CATSLogger.getInstance(VerifyElementTextLength.class);
   /** VerifyElementTextLength constructor
    * @param report: reference of ActionReportVO
    * @throws DriverNotInitializedException
    */
	public VerifyElementTextLength(ActionReportVO report)
			throws DriverNotInitializedException {
		super(report, true);
	}

	@Override
	public ActionResultVO execute() throws Exception {
		ActionResultVO actionResult =new ActionResultVO();
		actionResult.setActualResult("");
		ActionInputVO actionInput=action.getActionInput();
		String expectedResult = actionInput.getExpectedResult();
		try {
			LocatorVO objLocator =actionInput.getEleLocator();
			if(isElementExist(objLocator)) {
				
				element = driver.findElement(getElement(objLocator));
				actionResult.setSnapShotReference(driver, element);
				// The length counts the characters of the visible text returned by getText, so
				// "Hello" gives 5.
				int valueSize = element.getText().length();
				// Only an expected result that passes the digit check is parsed; otherwise the
				// action fails with a not-a-number message. Example: expected "5" against the text
				// "Hello" passes with actual "5".
				if(RegexUtils.find(expectedResult, "\\d+")) {
				int expectedSize = Integer.parseInt(expectedResult);
		
				if(valueSize == -1) {
					actionResult.setActualResult("Value attribute doesn't exist");
					actionResult.setFailed();
					actionResult.setFailureCode();
				}else if(valueSize==expectedSize){
					// The actual length is recorded as text whether the check passes or fails.
					actionResult.setActualResult(valueSize+"");
					actionResult.setPassed();
				}else {
					actionResult.setActualResult(valueSize+"");
					actionResult.setFailed();
					actionResult.setFailureCode();
				}
			} else {
				actionResult.setActualResult("Expected result is not a number");
				actionResult.setFailed();
				actionResult.setFailureCode();
			}
			
		} else {
			// A missing element fails with a message and the no-argument failure code, and no
			// snapshot is taken.
			actionResult.setActualResult("Element not found");
			actionResult.setFailed();
			actionResult.setFailureCode();
		}
		} catch (UnreachableBrowserException e) {
			
			actionResult.setActualResult(CATSEnums.BROWSER_FAILURE.getMessage());
			catsLogger.debug(CATSEnums.BROWSER_FAILURE.getMessage());
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			
		} catch (Exception e) {
			
			// Other exceptions, including a parse failure, fail the action with the exception's
			// message and class name.
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setActualResult(e.getMessage());
			catsLogger.debug("Exception occurred: ", e);
		}
		return actionResult;
	}
}
