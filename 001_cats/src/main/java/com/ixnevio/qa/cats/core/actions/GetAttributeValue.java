package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.exception.BadVariableName;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.langimpl.DataHandler;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;
import com.ixnevio.qa.cats.core.vo.LocatorVO;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.openqa.selenium.NoSuchElementException;

/**
 * 
 * get attribute value of an attribute name from an element based on a locator
 * 
 *
 *         <p>
 * 
 *          <b> eleLocator : mandatory <br>
 *          testData*:mandatory <br>
 *          expectedResult*: mandatory in <> brackets <br>
 *          runTimeVar: not applicable <br>
 *          </b> testData is the attribute name to be
 *          fetched <br>
 * @description - get attribute value of an attribute name from an element based
 *              on a locator
 */
public class GetAttributeValue extends Action {

	// creating the logger
	private static CATSLogger catsLogger = CATSLogger.getInstance(GetAttributeValue.class);

	// creating the param constructor
	public GetAttributeValue(ActionReportVO action) throws DriverNotInitializedException {
		super(action, true);
	}

	/**
	 * This method is used to get attribute value of an element and store it in the
	 * variable given as expected result.
	 * 
	 * @return actionResult
	 * @throws Exception
	 */

	@Override
	public ActionResultVO execute() throws Exception {
		// Creating object of action result vo
		ActionResultVO actionResult = new ActionResultVO();
		actionResult.setActualResult("");
		// fetching current action vo

		ActionInputVO actionInput = action.getActionInput();
		try {

			// This screenshot is set for every action step. Additional screenshot can be
			// taken based on the add screeshot tag in xl
			actionResult.setSnapShotReference(super.driver, element);

			// fetch the locator of the element on which action to be performed
			LocatorVO objLocator = actionInput.getEleLocator();

			if (super.isElementExist(objLocator)) {
				boolean isUnaryVariable = false;
				this.element = super.driver.findElement(super.getElement(objLocator));
				actionResult.setSnapShotReference(super.driver, this.element);
				String expectedResult = actionInput.getRawExpectedResult();
				String attributeName = actionInput.getTestData();
				// getAttribute returns null for an absent attribute. The toString call then throws
				// NullPointerException, which the general catch reports as a failure.
				String actualResult = element.getAttribute(attributeName).toString();
				actionResult.setActualResult(actualResult);

				// A pattern is created to match a variable enclosed with << and >>
				Pattern pattern = Pattern.compile("(<{2}:\\w+>{2})");
				Matcher matcher = pattern.matcher(expectedResult);
				// Any match anywhere in expectedResult sets the flag. group(1) is never null after
				// a successful find.
				while (matcher.find()) {
					String unaryVariableName = matcher.group(1);
					if (unaryVariableName != null)
						isUnaryVariable = true;
				}
				// unary variable handling - the value is stored as an integer
				if (isUnaryVariable) {
					// The attribute value must parse as an int. "012" is stored as "12", and "1.5"
					// throws NumberFormatException into the general catch.
					DataHandler.addToDictionary(expectedResult, String.valueOf(Integer.parseInt(actualResult)),
							actionInput.getSuiteName());
				} else {
					// Fetch the actual result and add it to data Handler with input expected
					// result
					DataHandler.addToDictionary(expectedResult, actualResult, actionInput.getSuiteName());
				}

				actionResult.setActualResult(
						String.format("Attribute " + attributeName + " has a value \"%s\" and its set to variable \"%s\"",
								actualResult, expectedResult));
				actionInput.setTestDataForReport(attributeName);
				actionInput.setExpectedResultForReport(expectedResult);
				actionResult.setDonePassed();

				// if Element not exist fail the case
			} else {
				actionResult.setActualResult("Element doesn't exist");
				actionResult.setFailed();
			}

			// exception handling - if the variable is not in format <<:Varianle>>
		} catch (BadVariableName e) {
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setDoneFailed();
			actionResult.setActualResult("Incorrect Variable Format");
			catsLogger.debug("Exception occurred: ", e);

			// exception handling - if the element is not found
		} catch (NoSuchElementException e) {
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setActualResult("Element doesn't exist");
			catsLogger.error("Object not found :: " + e.getMessage());

			// exception handling - if general exception is arosed
		} catch (Exception e) {
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setActualResult(e.getMessage()); // used to capture the exception in html report if needed
			catsLogger.debug("Exception occurred: ", e);
		}
		return actionResult;
	}
}
