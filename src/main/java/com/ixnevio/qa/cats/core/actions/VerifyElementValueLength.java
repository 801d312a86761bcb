/*
 * Checks that the length of one element's value attribute equals a whole number given as the
 * expected result. execute snapshots the located element and asks getElementValueSize for the
 * length, where -1 means the element is absent or has no value attribute. It then sets the actual
 * result, status and failure code from that length. Browser loss and any other exception become a
 * failed result instead of propagating.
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

/**
 * This action is used validate the length of value of a specific HTML element
 * against an expected input
 * 
 */
public class VerifyElementValueLength extends Action {

	private static CATSLogger catsLogger = CATSLogger
			.getInstance(VerifyElementValueLength.class);

	/**
	 * @param action
	 *            - ActionReportVO Object
	 * @throws DriverNotInitializedException
	 */
	public VerifyElementValueLength(ActionReportVO action)
			throws DriverNotInitializedException {
		super(action, true);
	}

	/**
	 * This method verifies the length of the element's value attribute
	 * against the expected result
	 * 
	 * Example to call
	 * Action({Index},{ActionName},LocatorType,LocatorValue,TestData,
	 * ExpectedResult
	 * VerifyElementValueLength,css,[name=mkt_single_offers_text],,14
	 * 
	 * @return ActionResultVO which contains the result of the action like status
	 * 
	 * 
	 */
	@Override
	public ActionResultVO execute() throws Exception {

		ActionResultVO actionResult = new ActionResultVO();
		// Starts empty, so when the digit check below does not match, no actual value and no
		// status are set in this method.
		actionResult.setActualResult("");

		ActionInputVO actionInput = action.getActionInput();
		String expectedResult = actionInput.getExpectedResult();

		try {
			LocatorVO objLocator = actionInput.getEleLocator();
			// When nothing matches the locator, findElement throws before the size is read, and
			// the generic catch records the exception's class name as the failure code.
			actionResult.setSnapShotReference(driver,
					driver.findElement(getElement(objLocator)));
			int valueSize = getElementValueSize(objLocator);
			// Only expected values that pass this digit check are compared; if the text passes but
			// is not a plain integer, parseInt throws and the generic catch reports it.
			if(RegexUtils.find(expectedResult,"\\d+")){
				int expectedSize = Integer.parseInt(expectedResult);
				if (valueSize == -1) {
					actionResult.setActualResult("Value attribute doesn't exist");
					actionResult.setFailed();
					actionResult.setFailureCode();

				} else if (valueSize == expectedSize) {
					// Example: the value "Spring offers!" has 14 characters, so expected "14"
					// passes and the actual result is "14".
					actionResult.setActualResult(valueSize + "");
					actionResult.setPassed();
			
				} else {
					actionResult.setActualResult(valueSize + "");
					actionResult.setFailed();
					actionResult.setFailureCode();
				}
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

	/**
	 * Returns the character count of the value attribute: 0 for an empty value, and -1 when
	 * isElementExist reports no element or the attribute is null.
	 */
	public int getElementValueSize(LocatorVO objLocator) throws Exception {
		String value = "";
		int valueLength = -1;
		if (isElementExist(objLocator)) {
			value = driver.findElement(getElement(objLocator)).getAttribute(
					"value");
			if (value != null) {
				valueLength = value.length();
			}
		} 
		return valueLength;
	}


}
