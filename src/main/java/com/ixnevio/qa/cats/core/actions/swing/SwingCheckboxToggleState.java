/*
 * Sets a Swing checkbox to the checked state given in the test data. The locator becomes a handle,
 * which the "CHECK-BOX" resolver turns into an operator within the container operator. A disabled
 * checkbox is reported as failed without being touched. Every outcome is written to the action's
 * own result object, which is returned.
 */
package com.ixnevio.qa.cats.core.actions.swing;

import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;
import com.ixnevio.qa.cats.core.vo.LocatorVO;

import org.netbeans.jemmy.operators.ContainerOperator;
import org.netbeans.jemmy.operators.JCheckBoxOperator;

public class SwingCheckboxToggleState extends SwingCheckboxAction {

    private static CATSLogger catsLogger = CATSLogger.getInstance(SwingCheckboxToggleState.class);

    public SwingCheckboxToggleState(ActionReportVO action) throws DriverNotInitializedException {
        super(action);
    }

    @Override
    public ActionResultVO execute() throws Exception {
        ActionResultVO actionResult = action.getActionResult();
        try {
            // The test data holds the wanted state as text, which is parsed later with
            // Boolean.parseBoolean.
            String isChecked = action.getActionInput().getTestData();
            LocatorVO elementLocator = action.getActionInput().getEleLocator();
            String handle = getHandle(elementLocator);
            // A missing state value also takes this branch and gets the same locate-failure
            // message as a missing handle.
            if (handle == null || handle.isEmpty() || isChecked == null || isChecked.isEmpty()) {
                actionResult.setActualResult("unable to locate swing application component: " + handle);
                actionResult.setFailed();
                catsLogger.error("unable to locate swing application component: " + handle);
                return actionResult;
            }
            ContainerOperator operator = OperatorResolver.getInstance("CHECK-BOX").getOperator(handle, getHandleType(), getContainerOperator());
            if (operator == null) {
                actionResult.setActualResult("unable to locate swing application component: " + handle);
                actionResult.setFailed();
                catsLogger.error("unable to locate swing application component: " + handle);
                return actionResult;
            }

            JCheckBoxOperator checkboxOperator = (JCheckBoxOperator) operator;
            // A disabled checkbox fails here with no log entry, and its selection is left as it
            // was.
            if (!checkboxOperator.isEnabled()) {
                actionResult.setFailed();
                actionResult.setActualResult("Checkbox is not enabled");
                return actionResult;
            }
            // parseBoolean gives true only for "true" in any letter case, so "TRUE" checks the
            // box, while "yes" or "1" give false and uncheck it.
            checkboxOperator.changeSelection(Boolean.parseBoolean(isChecked));
            actionResult.setPassed();
            actionResult.setActualResult("Checkbox operation complete");
        } catch (Exception e) {
            // Exceptions, such as a failed cast to JCheckBoxOperator, become a failure coded with
            // the exception's simple class name.
            actionResult.setFailureCode(e.getClass().getSimpleName());
            actionResult.setFailed();
            actionResult.setActualResult(e.getMessage());
            catsLogger.error("Exception occurred: ", e);
        }
        return actionResult;
    }
}
