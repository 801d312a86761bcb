/*
 * Types the test data into a Swing text component named by the locator handle. The component is
 * looked up through OperatorResolver's text-field resolver, scoped by handle type and the
 * inherited container operator. The result is cast to JTextComponentOperator before the text is
 * entered. Outcomes and caught exceptions are written into the action's result object, which is
 * returned to the caller.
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
 * Action to enter text in text field in swing application
 * 
 *
 */
public class SwingTextFieldEnterText extends SwingTextFieldAction {

	private final static CATSLogger catsLogger = CATSLogger
			.getInstance(SwingTextFieldEnterText.class);

	/**
	 * Constructor
	 * @param action  object containing details of action
	 * @throws DriverNotInitializedException
	 */
	public SwingTextFieldEnterText(ActionReportVO action)
			throws DriverNotInitializedException {
		super(action);
	}

	/**
	 * Delegates to the parent lookup unchanged.
	 */
	@Override
	public WebElement findElement(LocatorVO objLocator) {
		return super.findElement(objLocator);
	}

	@Override
	public ActionResultVO execute() throws Exception {

		ActionResultVO actionResult = action.getActionResult();

		try {
			String textValue = action.getActionInput().getTestData();
			LocatorVO elementLocator = action.getActionInput().getEleLocator();
			String handle = getHandle(elementLocator);
			// Only the handle is validated before lookup; the text value is passed to the operator
			// as read.
			if (handle == null || handle.isEmpty()) {
				actionResult.setActualResult("unable to locate swing application component: " + handle);
				actionResult.setFailed();
				catsLogger.error("unable to locate swing application component: " + handle);
				return actionResult;
			}
			// The "TEXT-FIELD" key selects the text-field resolver, and the container operator
			// limits the search scope.
			ContainerOperator opr = OperatorResolver.getInstance("TEXT-FIELD").getOperator(handle, getHandleType(),
					getContainerOperator());
			if (opr == null) {
				actionResult.setActualResult("unable to locate swing application component: " + handle);
				actionResult.setFailed();
				catsLogger.error("unable to locate swing application component: " + handle);
				return actionResult;
			}
			// The resolved operator is narrowed to the text component type; a mismatch raises
			// ClassCastException, which the catch block reports.
			JTextComponentOperator tbox = (JTextComponentOperator) opr;
			tbox.enterText(textValue);
			// The entered value is echoed in both the result and the log, which helps trace the
			// data each step used.
			actionResult.setActualResult("Entered text in text box with value: " + textValue);
			actionResult.setPassed();
			catsLogger.info("Entered text box text with value : " + textValue);
		} catch (Exception e) {
			// The failure code is the exception's class name and the actual result is its message.
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setFailed();
			actionResult.setActualResult(e.getMessage());
			catsLogger.error("Exception occurred: ", e);
		}
		return actionResult;
	}

}
