/*
 * Reads an HTML attribute from a located element and stores its value in the suite's variable
 * dictionary, under the variable named by the expected result. execute checks the locator with
 * isElementExist, finds the element through the inherited driver, reads the attribute named by the
 * test data, and passes the value to DataHandler.addToDictionary with the suite name. The report
 * fields are then set to show the attribute name and the variable. Each failure path is caught and
 * turned into a failed result that carries the exception's simple class name.
 */
package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.actions.base.WebAction;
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

public class GetAttributeValue extends WebAction {

	private static CATSLogger catsLogger = CATSLogger.getInstance(GetAttributeValue.class);

	public GetAttributeValue(ActionReportVO action) throws DriverNotInitializedException {
		super(action, true);
	}

	@Override
	public ActionResultVO execute() throws Exception {
		ActionResultVO actionResult = new ActionResultVO();
		actionResult.setActualResult("");

		ActionInputVO actionInput = action.getActionInput();

		try {
			actionResult.setSnapShotReference(driver, element);
			LocatorVO objLocator = actionInput.getEleLocator();
			if (isElementExist(objLocator)) {
				boolean isUnaryVariable = false;
				element = driver.findElement(getElement(objLocator));
				actionResult.setSnapShotReference(driver, element);
				String expectedResult = actionInput.getRawExpectedResult();
				String attributeName = actionInput.getTestData();
				String actualResult = element.getAttribute(attributeName).toString();
				actionResult.setActualResult(actualResult);
				// The pattern matches a marker such as <<:count>>, which is two opening angle
				// brackets, a colon, word characters and two closing brackets; a match anywhere in
				// the expected result flags the variable as numeric.
				Pattern pattern = Pattern.compile("(<{2}:\\w+>{2})");
				Matcher matcher = pattern.matcher(expectedResult);
				while (matcher.find()) {
					String unaryVariableName = matcher.group(1);
					if (unaryVariableName != null) {
						isUnaryVariable = true;
					}
				}
				if (isUnaryVariable) {
					// A numeric variable's value goes through Integer.parseInt, so "042" is stored
					// as "42", while "4.2" or "abc" throws NumberFormatException and ends in the
					// generic catch.
					DataHandler.addToDictionary(expectedResult, String.valueOf(Integer.parseInt(actualResult)),
							actionInput.getSuiteName());
				} else {
					DataHandler.addToDictionary(expectedResult, actualResult, actionInput.getSuiteName());
				}
				actionResult.setActualResult(String.format(
					    "Attribute " + attributeName +" has a value \"%s\" and its set to variable \"%s\"",
					    actualResult, expectedResult));
				actionInput.setTestDataForReport(attributeName);
				actionInput.setExpectedResultForReport(expectedResult);
				actionResult.setDonePassed();
			} else {
				actionResult.setActualResult("Element doesn't exist");
				actionResult.setFailed();
			}
		} catch (BadVariableName e) {
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setDoneFailed();
			actionResult.setActualResult("Incorrect Variable Format");
			catsLogger.debug("Exception occurred: ", e);
		}catch (NoSuchElementException e) {
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setActualResult("Element doesn't exist");
			catsLogger.error("Object not found :: " + e.getMessage());
		} catch (Exception e) {
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setActualResult(e.getMessage());
			catsLogger.debug("Exception occurred: ", e);
		}
		return actionResult;
	}
}
