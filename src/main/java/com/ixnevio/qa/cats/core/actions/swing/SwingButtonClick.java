/*
 * Clicks a Swing button named by the action's element locator and records the outcome in the
 * action's own result object. The locator becomes a handle, and that handle, its type and the
 * container operator go to the "BUTTON" resolver. The operator it returns is cast and pushed. Each
 * path returns the same result object, marked passed or failed with a message.
 */
package com.ixnevio.qa.cats.core.actions.swing;

import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;
import com.ixnevio.qa.cats.core.vo.LocatorVO;

import org.netbeans.jemmy.operators.ContainerOperator;
import org.netbeans.jemmy.operators.JButtonOperator;

public class SwingButtonClick extends SwingButtonAction {

    private static CATSLogger catsLogger = CATSLogger.getInstance(SwingButtonClick.class);

    public SwingButtonClick(ActionReportVO action) throws DriverNotInitializedException {
        super(action);
    }

    @Override
    public ActionResultVO execute() throws Exception {
        ActionResultVO actionResult = action.getActionResult();
        try {

            LocatorVO elementLocator = action.getActionInput().getEleLocator();
            String handle = getHandle(elementLocator);
            // A null or empty handle fails before any component search is attempted.
            if (handle == null || handle.isEmpty()) {
                actionResult.setActualResult("unable to locate swing application component: " + handle);
                actionResult.setFailed();
                catsLogger.error("unable to locate swing application component: " + handle);
                return actionResult;
            }
            ContainerOperator operator = OperatorResolver.getInstance("BUTTON").getOperator(handle, getHandleType(), getContainerOperator());
            if (operator == null) {
                actionResult.setActualResult("unable to locate swing application component: " + handle);
                actionResult.setFailed();
                catsLogger.error("unable to locate swing application component: " + handle);
                return actionResult;
            }

            JButtonOperator buttonOperator = (JButtonOperator) operator;

            // pushNoBlock does not wait for the push to complete, so a modal dialog opened by the
            // button cannot hold up this action.
            buttonOperator.pushNoBlock();

            actionResult.setActualResult("Clicked button: " + handle);
            actionResult.setPassed();
            catsLogger.info("Clicked button: " + handle);

        } catch (Exception e) {
            // Any exception, including a ClassCastException when the resolver returns a non-button
            // operator, becomes a failure whose code is the exception's simple class name, e.g.
            // "ClassCastException".
            actionResult.setFailureCode(e.getClass().getSimpleName());
            actionResult.setFailed();
            actionResult.setActualResult(e.getMessage());
            catsLogger.error("Exception occurred: ", e);
        }
        return actionResult;
    }
}
