/*
 * Locates a Swing component and stores its operator as the shared container for later actions. The
 * test data names the component type, the locator gives the handle, and OperatorResolver turns
 * both into an operator searched inside the previously stored container. A blank handle or type, a
 * null operator or any exception marks the result failed; otherwise it records a pass.
 */
package com.ixnevio.qa.cats.core.actions.swing;

import com.ixnevio.qa.cats.core.actions.base.SwingAction;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;
import com.ixnevio.qa.cats.core.vo.LocatorVO;

import org.netbeans.jemmy.operators.ContainerOperator;

public class SwingAppLocateComponent extends SwingAction {

    private static CATSLogger catsLogger = CATSLogger.getInstance(SwingAppLocateComponent.class);

    public SwingAppLocateComponent(final ActionReportVO action) throws DriverNotInitializedException {
        super(action);
    }

    @Override
    public ActionResultVO execute() throws Exception {

        ActionResultVO actionResult = action.getActionResult();

        try {

            String componentType = action.getActionInput().getTestData();
            LocatorVO eleLocator = action.getActionInput().getEleLocator();
            String handle = getHandle(eleLocator);

            if (handle == null || handle.isEmpty() || componentType == null || componentType.isEmpty()) {
                actionResult.setActualResult("unable to locate swing application component: " + handle);
                actionResult.setFailed();
                catsLogger.error("unable to locate swing application component: " + handle);
                return actionResult;
            }

            OperatorResolver operatorResolver = OperatorResolver.getInstance(componentType);

            // The parent is whatever operator the last locate stored. On a first lookup it is
            // null, which the frame and dialog resolvers do not use.
            ContainerOperator operator = operatorResolver.getOperator(handle, getHandleType(), getContainerOperator());
            if (operator == null) {
                actionResult.setActualResult("unable to locate swing application component: " + handle);
                actionResult.setFailed();
                catsLogger.error("unable to locate swing application component: " + handle);
                return actionResult;
            }

            // Storing the found operator makes it the parent for the next locate, so nested
            // components are reached one level at a time, e.g. FRAME first, then TABLE inside it.
            setContainerOperator(operator);

            actionResult.setActualResult("Found component: " + handle);
            actionResult.setPassed();
            catsLogger.info("Found component: " + handle);

        } catch (Exception e) {
            // Exceptions from the lookup end up here, such as NumberFormatException from a
            // non-numeric index handle. The exception's simple class name becomes the failure
            // code.
            actionResult.setFailureCode(e.getClass().getSimpleName());
            actionResult.setFailed();
            actionResult.setActualResult(e.getMessage());
            catsLogger.error("Exception occurred: ", e);
        }
        return actionResult;
    }

}
