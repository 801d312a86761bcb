/*
 * Swing action that types the step's test data into a text component found by the step's locator,
 * and records the outcome in the action's result object. It follows the same steps as the set-text
 * action: the locator becomes a handle, and the TEXT-FIELD resolver turns it into a Jemmy
 * operator. The difference is that text is typed through typeText instead of replacing the field
 * with setText. Failures and exceptions are written into the same returned ActionResultVO.
 */
package com.ixnevio.qa.cats.core.actions.swing;

import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;
import com.ixnevio.qa.cats.core.vo.LocatorVO;

import org.netbeans.jemmy.operators.ContainerOperator;
import org.netbeans.jemmy.operators.JTextComponentOperator;
import org.openqa.selenium.WebElement;

public class SwingTextFieldTypeText extends SwingTextFieldAction {
	private static CATSLogger catsLogger = CATSLogger.getInstance(SwingTextFieldTypeText.class);
	public SwingTextFieldTypeText(ActionReportVO action) throws DriverNotInitializedException
	{	
		super(action);		
	}
	
	/**
	 * Delegates unchanged to the parent lookup; execute below finds its component through the
	 * resolver, not through this method.
	 */
	@Override
	public WebElement findElement(LocatorVO objLocator)
	  {	  
	    return super.findElement(objLocator);
	  }
	@Override
	public ActionResultVO execute() throws Exception {
		
		ActionResultVO actionResult = action.getActionResult();
        
        try {
			String textValue = action.getActionInput().getTestData();
			LocatorVO elementLocator =  action.getActionInput().getEleLocator();
 			String handle = getHandle(elementLocator);
            // A null or empty handle stops the action before the resolver is asked for an
            // operator.
            if (handle == null || handle.isEmpty()) {
                actionResult.setActualResult("unable to locate swing application component: " + handle);
                actionResult.setFailed();
                catsLogger.error("unable to locate swing application component: " + handle);
                return actionResult;
            }
            // The resolver searches for the handle inside the base action's container operator,
            // using the handle type the base action derived.
            ContainerOperator operator = OperatorResolver.getInstance("TEXT-FIELD").getOperator(handle, getHandleType(), getContainerOperator());
            if (operator == null) {
                actionResult.setActualResult("unable to locate swing application component: " + handle);
                actionResult.setFailed();
                catsLogger.error("unable to locate swing application component: " + handle);
                return actionResult;

            }
            // A resolver result that is not a text component operator throws ClassCastException
            // here, which the catch block reports as a failure.
            JTextComponentOperator textOperator = (JTextComponentOperator) operator;            
            // Jemmy's typeText types the characters into the field at its caret, whereas the
            // set-text action replaces the whole content.
            textOperator.typeText(textValue);
            actionResult.setActualResult("Typed text in text box with value: " + textValue);
            actionResult.setPassed();
            catsLogger.info("Typed text box text with value : " + textValue);
        } catch (Exception e) {
            actionResult.setFailureCode(e.getClass().getSimpleName());
            actionResult.setFailed();
            actionResult.setActualResult(e.getMessage());
            catsLogger.error("Exception occurred: ", e);
        }
        return actionResult;
        
    }

}
