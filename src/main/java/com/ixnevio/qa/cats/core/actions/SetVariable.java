/*
 * Reads the visible text of a located page element and stores it in the suite's data dictionary
 * under the variable name given as the step's raw test data. execute checks the locator with
 * isElementExist before calling driver.findElement, so an absent element is reported as a failed
 * step rather than thrown. The message, pass or fail state and failure code all go on one
 * ActionResultVO, which is returned for every caught Exception instead of being rethrown.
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

public class SetVariable extends Action {
	private static CATSLogger catsLogger = CATSLogger.getInstance(SetVariable.class);

	public SetVariable(ActionReportVO action) throws DriverNotInitializedException {
		// Passes true as the base flag, unlike SetVariableReProcess and SetVariableValue, which
		// pass false.
		super(action,true);

	}
	
	@Override
	public ActionResultVO execute() throws Exception {
		ActionResultVO actionResult = new ActionResultVO();
		actionResult.setActualResult("");
		ActionInputVO actionInput = action.getActionInput();
		try {
			// Snapshot is marked as ignored first, yet once the element is found a reference to it
			// is still recorded on the result.
			actionResult.setIgnoreSnapShot(Boolean.TRUE);
			LocatorVO objLocator = actionInput.getEleLocator();//Getting locator attribute

			if(isElementExist(objLocator))//Checking for element existence
			{
				element=driver.findElement(getElement(objLocator)); //Getting the element 

				actionResult.setSnapShotReference(driver, element);
				String variableName = actionInput.getRawTestData(); //Getting the variable name present in the test step
				String value = element.getText(); //Getting the text of the element

				// The text is stored as read, so an element with no visible text stores an empty
				// string; a BadVariableName thrown anywhere in the try, such as for a malformed
				// name, lands in the first catch.
				DataHandler.addToDictionary(variableName, value, actionInput.getSuiteName()); //Putting the variable name and value into the data dictionary
				actionResult.setActualResult(String.format("Variable \"%s\" is set to \"%s\"", variableName, value));
				actionResult.setDonePassed();
			}
			else //If element doesn't exist
			{
				actionResult.setActualResult("Element doesn't exist");
				actionResult.setDoneFailed();	
			}

		} catch (BadVariableName e) {//Check correct var name format
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setDoneFailed();
			actionResult.setActualResult("Incorrect Variable Format");
			catsLogger.debug("Exception occurred: ", e);
		} 
		catch(NoSuchElementException e)
		{
			// Reached if the element goes away between the existence check and findElement; it
			// reports the same message as the else branch but also records the exception class as
			// failure code.
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setDoneFailed();
			actionResult.setActualResult("Element doesn't exist");
			catsLogger.error("Object not found :: "+e.getMessage());
		}
		catch (Exception e) {
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setDoneFailed();
			actionResult.setActualResult(e.getMessage());
			catsLogger.debug("Exception occurred: ", e);
		}
		return actionResult;

	}
}
