package com.ixnevio.qa.cats.core.actions.swing;

import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.langimpl.DataHandler;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;
import com.ixnevio.qa.cats.core.vo.LocatorVO;

import org.netbeans.jemmy.operators.ContainerOperator;
import org.netbeans.jemmy.operators.JTextComponentOperator;

/**
 * Reads a text component's text and stores it as a variable that later steps can use.
 */
public class SwingTextFieldGetText extends SwingTextFieldAction{
	private static CATSLogger catsLogger = CATSLogger.getInstance(SwingTextFieldGetText.class);

	public SwingTextFieldGetText(ActionReportVO action) throws DriverNotInitializedException {
		super(action);
	}

	@Override
	public ActionResultVO execute() throws Exception {

		ActionResultVO actionResult = action.getActionResult();
		// This runs before the try block, so an exception here reaches the caller and is not
		// recorded on the result.
		String expectedDataVariable = action.getActionInput().getRawExpectedResult();

		try {

			LocatorVO elementLocator = action.getActionInput().getEleLocator();
			String handle = getHandle(elementLocator);

			if (handle == null || handle.isEmpty()) {
				actionResult.setActualResult("unable to locate swing application component: " + handle);
				actionResult.setFailed();
				catsLogger.error("unable to locate swing application component: " + handle);
				return actionResult;
			}
			OperatorResolver operatorResolver = OperatorResolver.getInstance("TEXT-FIELD");
			ContainerOperator operator = operatorResolver.getOperator(handle, getHandleType(),
					getContainerOperator());
			if (operator == null) {
				actionResult.setActualResult("unable to locate swing application component: " + handle);
				actionResult.setFailed();
				catsLogger.error("unable to locate swing application component: " + handle);
				return actionResult;
			}

			// If the resolved component is not a text component, this throws ClassCastException,
			// which the catch records as a failed result.
			JTextComponentOperator textOper = (JTextComponentOperator) operator;
			// get text
			String value = textOper.getText();
			// The text is stored under the raw expected-result name, scoped by suite name, and is
			// also echoed in the result.
			DataHandler.addToDictionary(expectedDataVariable, value,action.getActionInput().getSuiteName());
			
			actionResult.setActualResult("Read text in text box: " + value);
			actionResult.setPassed();
			catsLogger.info("Read text in text box: " + value);

		} catch (Exception e) {
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setFailed();
			actionResult.setActualResult(e.getMessage());
			catsLogger.error("Exception occurred: ", e);
		}
		return actionResult;
	}

}
