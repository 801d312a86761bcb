/*
 * Reads an attribute of the located element, whose name comes from the test data, and passes when
 * its value equals the expected result, ignoring case. A missing element is reported both by the
 * isElementExist check and by a NoSuchElementException raised during lookup. All other exceptions
 * are recorded in the returned ActionResultVO.
 */
package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;
import com.ixnevio.qa.cats.core.vo.LocatorVO;

import org.openqa.selenium.NoSuchElementException;

/**This class is used to get attribute value of an element.
 */
public class VerifyAttributeValue extends Action {

	private static CATSLogger catsLogger = CATSLogger.getInstance(VerifyAttributeValue.class);

	/**Constructor for VerifyAttributeValue 
	 * @param report: reference of ActionReportVO
	 * @throws DriverNotInitializedException
	 */
	public VerifyAttributeValue(ActionReportVO report)
					throws DriverNotInitializedException {
				super(report, true);
			}

	@Override
	public ActionResultVO execute() throws Exception {
		ActionResultVO actionResult =new ActionResultVO();
		actionResult.setActualResult("");
		ActionInputVO actionInput=action.getActionInput();
		try {
		actionResult.setSnapShotReference(driver, element);
		LocatorVO objLocator =actionInput.getEleLocator();
		if(isElementExist(objLocator)) {
			// The found element is stored in the inherited element field before the snapshot uses
			// it.
			element = driver.findElement(getElement(objLocator));
			actionResult.setSnapShotReference(driver, element);
			String expectedResult =actionInput.getExpectedResult();
			String attributeName = actionInput.getTestData();
			String actualResult =element.getAttribute(attributeName).toString();
			actionResult.setActualResult(actualResult);
			// The comparison ignores case, so an expected "Submit" matches an actual "submit"; the
			// actual value is recorded whether the check passes or fails.
			if(expectedResult.equalsIgnoreCase(actualResult))
			 actionResult.setPassed();
			else
			actionResult.setFailed();
			
		}else {
			actionResult.setActualResult("Element doesn't exist");
			actionResult.setFailed();
		}
			}
		catch (NoSuchElementException e) {
			// A lookup failure between the existence check and findElement lands here and is
			// reported the same way as a missing element.
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setActualResult("Element doesn't exist");
			catsLogger.error("Object not found :: "+e.getMessage());
		}
		catch (Exception e) {					
			// Any other exception fails the action, with its message as the actual result.
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setActualResult(e.getMessage());
			catsLogger.debug("Exception occurred: ", e);
		}
		return actionResult;
	}
}
