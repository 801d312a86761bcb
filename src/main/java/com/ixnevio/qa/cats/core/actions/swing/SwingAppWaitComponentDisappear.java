/*
 * Locates a Swing component the same way the locate action does, stores it as the shared
 * container, then blocks until that component is no longer visible. The result first records a
 * found pass, which is overwritten with a disappeared pass once the wait returns. An exception
 * from the wait replaces both with a failure.
 */
package com.ixnevio.qa.cats.core.actions.swing;

import com.ixnevio.qa.cats.core.actions.base.SwingAction;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;
import com.ixnevio.qa.cats.core.vo.LocatorVO;

import org.netbeans.jemmy.operators.ContainerOperator;

public class SwingAppWaitComponentDisappear extends SwingAction {

    public SwingAppWaitComponentDisappear(final ActionReportVO action) throws DriverNotInitializedException {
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

            ContainerOperator operator = operatorResolver.getOperator(handle, getHandleType(), getContainerOperator());
            if (operator == null) {
                actionResult.setActualResult("unable to locate swing application component: " + handle);
                actionResult.setFailed();
                catsLogger.error("unable to locate swing application component: " + handle);
                return actionResult;
            }

            // The operator is stored before the wait, so later actions use it as their parent even
            // after the component disappears.
            setContainerOperator(operator);

            actionResult.setActualResult("Found component: " + handle);
            actionResult.setPassed();
            catsLogger.info("Found component: " + handle);
            // Waits until the component stops being visible, bounded by Jemmy's wait timeout. A
            // timeout throws and lands in the catch below.
            operator.waitComponentVisible(false);

            actionResult.setActualResult("Component disappeared successfully ");
            actionResult.setPassed();

        } catch (Exception e) {
            actionResult.setFailureCode(e.getClass().getSimpleName());
            actionResult.setFailed();
            actionResult.setActualResult(e.getMessage());
            catsLogger.error("Exception occurred: ", e);
        }

        return actionResult;
    }

}
