/*
 * Reads one attribute of a located element and stores its value under a variable name through
 * DataHandler. execute takes the attribute name from the expected result and the variable name
 * from the raw test data. It reports both the variable name and the value in the ActionResultVO.
 * Failures are split into bad variable names, missing elements and any other exception, each
 * recorded with its class name as the failure code.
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

/**
 * This class performs an action to store the value of an element attribute in a variable.
 *
 */
public class SetAttributeVariable extends Action {
	
	private static CATSLogger catsLogger = CATSLogger.getInstance(SetAttributeVariable.class);

	/**
	 * This constructor is used to call base class constructor.
	 * @param action instance of ActionReportVO class
	 */
	public SetAttributeVariable(ActionReportVO action) throws DriverNotInitializedException {
		super(action,true);
	}
	
	
	/**
	 * This method performs action instance
	 * @return ActionResultVO - Result of action performed
	 */
	@Override
	public ActionResultVO execute() throws Exception {
		
		ActionResultVO actionResult = new ActionResultVO();
		actionResult.setActualResult("");
		ActionInputVO actionInput = action.getActionInput();
		
		try {
			
			LocatorVO objLocator = actionInput.getEleLocator();
			if(isElementExist(objLocator)){
				
				// The lookup assigns the inherited element field, which the snapshot on the next
				// line then uses.
				element = this.driver.findElement(getElement(objLocator));
				actionResult.setSnapShotReference(driver, element);
				// The expected result column carries the attribute name, such as "value" or
				// "href", not an expected value.
				String expectedResult = actionInput.getExpectedResult();
				String variableName = actionInput.getRawTestData();
				// When the element lacks the attribute, getAttribute returns null and toString
				// throws NullPointerException, which the generic catch reports as a failed step.
				String value = element.getAttribute(expectedResult).toString();
				DataHandler.addToDictionary(variableName, value,actionInput.getSuiteName());
				// For example, variable total and attribute value 42 give: Variable "total" is set
				// to "42".
				actionResult.setActualResult(String.format("Variable \"%s\" is set to \"%s\"", variableName, value));
				actionResult.setPassed();
			}else{
				actionResult.setActualResult("Element doesn't exist");
				actionResult.setFailed();
			}
		}catch(BadVariableName e) {
			// BadVariableName keeps its own message as the actual result.
			actionResult.setFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setActualResult(e.getMessage());
			catsLogger.debug("Exception occurred: ", e);
		}catch(NoSuchElementException e){
			// A NoSuchElementException raised after the existence check is reported with the same
			// missing-element text as the else branch.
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
