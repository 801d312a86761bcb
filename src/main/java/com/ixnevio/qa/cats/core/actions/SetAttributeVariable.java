/*
 * Reads a named attribute from a located page element and stores it as a suite-scoped variable
 * through DataHandler. The locator is checked first; the element found is then kept in the
 * inherited element field and used for the snapshot. The action's expected result names the
 * attribute and its raw test data names the variable, so "href" with "link" stores the element's
 * href under link. A missing element, a rejected variable name and any other error each end as a
 * failed result with their own message.
 */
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

import org.openqa.selenium.NoSuchElementException;

public class SetAttributeVariable extends Action {
	private static CATSLogger catsLogger = CATSLogger.getInstance(SetAttributeVariable.class);
	/**
	 * Creates an {@link Action} instance for the given action.
	 * 
	 * @param action
	 *            the action to execute
	 * @throws DriverNotInitializedException
	 * 
	 */
	public SetAttributeVariable(ActionReportVO action) throws DriverNotInitializedException {
		super(action, true);
	}


	@Override
	public ActionResultVO execute() throws Exception {
		ActionResultVO actionResult = new ActionResultVO();
		actionResult.setActualResult("");
		ActionInputVO actionInput = action.getActionInput();
		try {
			LocatorVO objLocator = actionInput.getEleLocator();
			if (isElementExist(objLocator)) {
				element = driver.findElement(getElement(objLocator));
				actionResult.setSnapShotReference(driver, element);
				String expectedResult = actionInput.getExpectedResult();
				String variableName = actionInput.getRawTestData();
				// An attribute the element lacks gives null here, and toString then throws. The
				// last catch reports this as a failed action, with that exception's class as the
				// failure code.
				String value = element.getAttribute(expectedResult).toString();

				// If DataHandler rejects the variable name, the BadVariableName catch reports its
				// message; the snapshot reference has already been set by then.
				DataHandler.addToDictionary (variableName, value, actionInput.getSuiteName());

				actionResult.setActualResult(String.format("Variable \"%s\" is set to \"%s\"", variableName, value));
				actionResult.setPassed();
			} else {
				actionResult.setActualResult("Element doesn't exist");
				actionResult.setFailed();
			}
		} catch (BadVariableName e) {
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setActualResult(e.getMessage());
			catsLogger.debug("Exception occurred: ", e);
		} catch (NoSuchElementException e) {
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
