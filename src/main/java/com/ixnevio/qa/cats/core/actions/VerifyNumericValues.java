/*
 * Compares a number shown in an element with a number given as test data, using the operator in
 * the expected result. Commas and dollar signs are removed and both values are parsed as
 * BigDecimal, so "$1,250.50" is read as 1250.50. The operator may be "=", ">", "<" or a
 * two-character mix such as ">=" or "!=". The result message is rebuilt from the operator, so it
 * states the relation that actually holds. Blank inputs, a bad operator and unparsable numbers end
 * in a failed result carrying the exception's class name and message.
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

import java.math.BigDecimal;
import java.security.InvalidParameterException;

import org.apache.commons.lang.NullArgumentException;
import org.openqa.selenium.remote.UnreachableBrowserException;

/**
 * This action is used to verify the numeric values
 *
 */
public class VerifyNumericValues extends Action {

	private static CATSLogger catsLogger = CATSLogger
			.getInstance(VerifyNumericValues.class);

	public VerifyNumericValues(ActionReportVO action)
			throws DriverNotInitializedException {
		super(action, true);
	}

	@Override
	public ActionResultVO execute() throws Exception {

		ActionResultVO actionResult = new ActionResultVO();
		actionResult.setActualResult("");
		ActionInputVO actionInput = action.getActionInput();
		LocatorVO objLocator = actionInput.getEleLocator();
		try {
			// check if the element exists
			if (isElementExist(objLocator)) {
				actionResult.setSnapShotReference(driver, element);
				String expectedText = actionInput.getTestData(), expectedTextConverted, actualTextConverted;
				// The element is found again after the existence check, and its visible text is
				// trimmed before the blank check below.
				String actualText = driver.findElement(getElement(objLocator))
						.getText().trim();
				String compareOperator = actionInput.getExpectedResult();
				// Each blank input throws NullArgumentException naming the missing field, and the
				// general catch turns it into the failure message.
				if (expectedText == null || expectedText.isEmpty()) {
					actionResult.setFailed();
					throw new NullArgumentException("Test Data");
				}
				if (compareOperator == null || compareOperator.isEmpty()) {
					actionResult.setFailed();
					throw new NullArgumentException("Expected Result/Operator");
				}
				if (actualText == null || actualText.isEmpty()) {
					actionResult.setFailed();
					throw new NullArgumentException("Actual Result");
				}

				// Check if valid operator present in parameter passed
				compareOperator = compareOperator.trim().replace(" ", "");
				// After spaces are removed the operator must be one or two characters, so "> ="
				// becomes ">=" and "!==" is rejected.
				if (compareOperator.length() < 1
						|| compareOperator.length() > 2)
					throw new InvalidParameterException();
				expectedText = expectedText.trim();
				expectedTextConverted = expectedText.replace(",", "");
				expectedTextConverted = expectedTextConverted.replace("$", "");
				actualTextConverted = actualText.replace(",", "");
				actualTextConverted = actualTextConverted.replace("$", "");

				// Text that is still not a plain decimal after stripping, such as "12 USD", makes
				// the BigDecimal constructor throw NumberFormatException.
				BigDecimal expectedValue = new BigDecimal(
						expectedTextConverted.trim()), actualValue = new BigDecimal(
						actualTextConverted.trim());
				// BigDecimal.compareTo returns exactly -1, 0 or 1 and ignores scale, so "5.0"
				// equals "5"; the value is expected compared with actual.
				int output = expectedValue.compareTo(actualValue);

				// based on the Output and test condition, the result is set.
				// equals = 0 (i.e. text1 = text2 in terms of value)
				// Greater than = 1 (i.e. text1 > text2 in terms of value)
				// Lesser than = -1 (i.e. text1 < text2 in terms of value)
				boolean evalStatus = false;
				// A non-negated operator passes if it contains the symbol of the actual relation,
				// so ">=" passes on 1 or 0.
				if (output == 0 && compareOperator.contains("=")
						&& !compareOperator.contains("!")) {
					evalStatus = true;
				} else if (output == 1 && compareOperator.contains(">")
						&& !compareOperator.contains("!")) {
					evalStatus = true;
				} else if (output == -1 && compareOperator.contains("<")
						&& !compareOperator.contains("!")) {
					evalStatus = true;
				} else if (output != 0
						&& compareOperator.equalsIgnoreCase("!=")) {
					evalStatus = true;
				} else if (output != 1
						&& compareOperator.equalsIgnoreCase("!>")) {
					evalStatus = true;
				} else if (output != -1
						&& compareOperator.equalsIgnoreCase("!<")) {
					evalStatus = true;
				}

				String equalsTo = "";
				String greaterThan = "";
				String lesserThan = "";
				String not = "";

				if (compareOperator.contains("="))
					equalsTo = " Equals to ";
				if (compareOperator.contains(">"))
					greaterThan = " Greater than ";
				if (compareOperator.contains("<"))
					lesserThan = " Lesser than ";
				if (compareOperator.contains("!"))
					not = " NOT ";

				// On failure the "NOT" word is flipped so the message states what holds: "<" with
				// 5 against 3 reads "< comparison failed. 5 NOT Lesser than 3".
				if (!evalStatus && not != "")
					not = "";
				else if (!evalStatus && not == "")
					not = " NOT ";

				if (evalStatus) {
					actionResult.setPassed();
					actionResult.setActualResult(compareOperator
							+ " comparison is successful. " + expectedText
							+ not + greaterThan + lesserThan + equalsTo
							+ actualText);
				} else {
					actionResult.setFailureCode();
					actionResult.setFailed();
					actionResult.setActualResult(compareOperator
							+ " comparison failed. " + expectedText + not
							+ greaterThan + lesserThan + equalsTo + actualText);
				}
			}
		} catch (UnreachableBrowserException e) {
			// Browser loss is caught before the general handler so it gets the shared
			// browser-failure message.
			actionResult.setActualResult(CATSEnums.BROWSER_FAILURE
					.getMessage());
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
