/*
 * Swing action that writes the step's test data into a text component found by the step's locator,
 * and records the outcome in the action's own result object. The locator becomes a handle, and the
 * TEXT-FIELD resolver turns the handle into a Jemmy operator whose setText replaces the field's
 * content. Every path, including exceptions, returns that same ActionResultVO, marked passed or
 * failed with a message.
 */
package com.ixnevio.qa.cats.core.actions.swing;

import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;
import com.ixnevio.qa.cats.core.vo.LocatorVO;

import org.netbeans.jemmy.operators.ContainerOperator;
import org.netbeans.jemmy.operators.JTextComponentOperator;

public class SwingTextFieldSetText extends SwingTextFieldAction {
    private static CATSLogger catsLogger = CATSLogger.getInstance(SwingTextFieldSetText.class);

    public SwingTextFieldSetText(ActionReportVO action) throws DriverNotInitializedException {
        super(action);
    }

    @Override
    public ActionResultVO execute() throws Exception {

        ActionResultVO actionResult = action.getActionResult();

        try {
            String textValue = action.getActionInput().getTestData();
            LocatorVO elementLocator = action.getActionInput().getEleLocator();
            String handle = getHandle(elementLocator);
            // A null or empty handle stops the action before any resolver lookup, so no UI search
            // is made for it.
            if (handle == null || handle.isEmpty()) {
                actionResult.setActualResult("unable to locate swing application component: " + handle);
                actionResult.setFailed();
                catsLogger.error("unable to locate swing application component: " + handle);
                return actionResult;
            }
            // The lookup uses the handle type and container operator held by the base action, so
            // the handle is searched for within that container.
            ContainerOperator operator = OperatorResolver.getInstance("TEXT-FIELD").getOperator(handle, getHandleType(),
                                                                                             getContainerOperator());
            if (operator == null) {
                actionResult.setActualResult("unable to locate swing application component: " + handle);
                actionResult.setFailed();
                catsLogger.error("unable to locate swing application component: " + handle);
                return actionResult;

            }
            // The cast expects the TEXT-FIELD resolver to return a text component operator; any
            // other type throws ClassCastException, which the catch below records as the failure
            // code.
            JTextComponentOperator textOperator = (JTextComponentOperator) operator;
            textOperator.setText(textValue);
            actionResult.setActualResult("Entered text in text box with value: " + textValue);
            actionResult.setPassed();
            catsLogger.info("Entered text box text with value : " + textValue);
        } catch (Exception e) {
            actionResult.setFailureCode(e.getClass().getSimpleName());
            actionResult.setFailed();
            actionResult.setActualResult(e.getMessage());
            catsLogger.error("Exception occurred: ", e);
        }
        return actionResult;

    }

}
