/*
 * Clears a Swing text component named by the locator handle. execute resolves a text-field
 * operator through OperatorResolver, using the handle, its handle type and the inherited container
 * operator as the search scope. It casts the result to JTextComponentOperator and calls clearText.
 * A missing handle or an unresolved component fails the result with a message. Exceptions are
 * caught and reported with the exception's class name as the failure code.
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

/**
 * Action to  clear text from text filed in swing application
 * 
 *
 */
public class SwingTextFieldClearText extends SwingTextFieldAction {

	private final static CATSLogger catsLogger = CATSLogger
			.getInstance(SwingTextFieldClearText.class);

	/**
	 * Constructor
	 * @param action  object containing details of action
	 * @throws DriverNotInitializedException
	 */
	public SwingTextFieldClearText(ActionReportVO action)
			throws DriverNotInitializedException {
		super(action);

	}

	/**
	 * Delegates to the parent lookup unchanged.
	 */
	@Override
	public WebElement findElement(LocatorVO objLocator){
		return super.findElement(objLocator);
	}

	@Override
	public ActionResultVO execute() throws Exception {

		ActionResultVO actionResult = action.getActionResult();

		try{
			@SuppressWarnings("unused")
			String textValue = action.getActionInput().getTestData();
			LocatorVO elementLocator = action.getActionInput().getEleLocator();
			String handle = getHandle(elementLocator);
			if(handle==null || handle.isEmpty()){
				actionResult.setActualResult("unable to locate swing application component: " +handle);
				actionResult.setFailed();
				catsLogger.error("unable to locate swing application component: " +handle);
				return actionResult;
			}
			// The "TEXT-FIELD" key selects the text-field resolver, and the container operator
			// bounds where it searches for the handle.
			ContainerOperator opr=OperatorResolver.getInstance("TEXT-FIELD").getOperator(handle, getHandleType(), getContainerOperator());
			if(opr==null){
				actionResult.setActualResult("unable to locate swing application component: " +handle);
				actionResult.setFailed();
				catsLogger.error("unable to locate swing application component: " +handle);
				return actionResult;
			}
			// The resolver returns a ContainerOperator, so it is narrowed here to reach the text
			// operations; another type throws ClassCastException, which the catch block reports.
			JTextComponentOperator tbox= (JTextComponentOperator) opr;
			tbox.clearText();
			actionResult.setActualResult("Text box cleared");
			actionResult.setPassed();
			catsLogger.info("Text box cleared" );
		}catch(Exception e){
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setFailed();
			actionResult.setActualResult(e.getMessage());
			catsLogger.error("Exception occurred: ", e);
		}
		return actionResult;
	}

}
