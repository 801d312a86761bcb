/*
 * Swing action that checks whether a component of the type named in the test data exists and is
 * visible, and can save the outcome as a variable. Because the test data selects the resolver, one
 * action serves every component type the resolver accepts. If the raw expected result names a
 * variable, the suite dictionary gets 'False' when the component is missing, or else the
 * visibility flag as text. The result passes only when the component is found and visible.
 */
package com.ixnevio.qa.cats.core.actions.swing;

import com.ixnevio.qa.cats.core.actions.base.SwingAction;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.langimpl.DataHandler;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;
import com.ixnevio.qa.cats.core.vo.LocatorVO;

import org.netbeans.jemmy.operators.ContainerOperator;

public class SwingValidateUIComponent extends SwingAction {

    public SwingValidateUIComponent(ActionReportVO action) throws DriverNotInitializedException {
        super(action);
    }

    @Override
    public ActionResultVO execute() throws Exception {
        ActionResultVO actionResult = action.getActionResult();
        try {
            String componentType = action.getActionInput().getTestData();
            LocatorVO elementLocator = action.getActionInput().getEleLocator();
            String expectedDataVariable = action.getActionInput().getRawExpectedResult();
            String handle = getHandle(elementLocator);

            // A handle and a component type are both required, since the type selects the
            // resolver; if either is missing, the action fails with the same locate message.
            if (handle == null || handle.isEmpty() || componentType == null || componentType.isEmpty()) {
                actionResult.setActualResult("unable to locate swing application component: " + handle);
                actionResult.setFailed();
                catsLogger.error("unable to locate swing application component: " + handle);
                return actionResult;
            }

            ContainerOperator operator = OperatorResolver.getInstance(componentType).getOperator(handle,
                    this.getHandleType(), this.getContainerOperator());

            if (operator == null) {
                actionResult.setActualResult("Component does not exist " + handle);
                actionResult.setFailed();
                catsLogger.error("Unable to locate swing application component: " + handle);
                // Only this path and the visibility check below write the variable; the early
                // failure above and exceptions leave it unset.
                if (!expectedDataVariable.isEmpty()) {
                    DataHandler.addToDictionary(expectedDataVariable, "False", action.getActionInput().getSuiteName());
                }
                return actionResult;
            }
            // Replaces this action's container operator with the found component, so the base
            // action holds it from here on.
            this.setContainerOperator(operator);
            // This pass is provisional: the visibility check below overwrites both the status and
            // the message.
            actionResult.setActualResult("Found component: " + handle);
            actionResult.setPassed();
            catsLogger.info("Found component: " + handle);

            // Jemmy waits for the visibility state given by the argument and throws on timeout,
            // which the catch block reports as a failure.
            operator.waitComponentVisible(false);
            boolean isVisible = operator.isVisible();
            if (isVisible) {
                actionResult.setPassed();
                actionResult.setActualResult("Component is visible on UI");
            } else {
                actionResult.setFailed();
                actionResult.setActualResult("Component not visible ");
            }
            // The flag is stored as lower-case 'true' or 'false', unlike the 'False' written when
            // the component is missing.
            if (!expectedDataVariable.isEmpty()) {
                DataHandler.addToDictionary(expectedDataVariable, String.valueOf(isVisible),
                        action.getActionInput().getSuiteName());
            }

        } catch (Exception e) {
            actionResult.setFailureCode(e.getClass().getSimpleName());
            actionResult.setFailed();
            actionResult.setActualResult(e.getMessage());
            catsLogger.error("Exception occurred: ", e);
        }
        return actionResult;
    }

}
