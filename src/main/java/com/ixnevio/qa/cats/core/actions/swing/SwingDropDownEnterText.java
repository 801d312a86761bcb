/*
 * Types the test-data text into a Swing combo box instead of picking an entry from its item list.
 * The handle from the element locator goes to the "DROP-DOWN" resolver with the container
 * operator, and the returned operator is cast to JComboBoxOperator. The class extends SwingAction
 * directly and logs through the catsLogger it inherits. Each outcome is written to the action's
 * result object, which is returned.
 */
package com.ixnevio.qa.cats.core.actions.swing;

import com.ixnevio.qa.cats.core.actions.base.SwingAction;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;
import com.ixnevio.qa.cats.core.vo.LocatorVO;

import org.netbeans.jemmy.operators.ContainerOperator;
import org.netbeans.jemmy.operators.JComboBoxOperator;

public class SwingDropDownEnterText extends SwingAction {

    public SwingDropDownEnterText(ActionReportVO action) throws DriverNotInitializedException {
        super(action);
    }

    @Override
    public ActionResultVO execute() throws Exception {
        ActionResultVO actionResult = action.getActionResult();
        try {

            // Only the handle is checked below, so the option text reaches enterText as it stands.
            String option = action.getActionInput().getTestData();
            LocatorVO elementLocator = action.getActionInput().getEleLocator();
            String handle = getHandle(elementLocator);
            if (handle == null || handle.isEmpty()) {
                actionResult.setActualResult("unable to locate swing application component: " + handle);
                actionResult.setFailed();
                catsLogger.error("unable to locate swing application component: " + handle);
                return actionResult;
            }
            ContainerOperator operator = OperatorResolver.getInstance("DROP-DOWN").getOperator(handle, getHandleType(), getContainerOperator());
            if (operator == null) {
                actionResult.setActualResult("unable to locate swing application component: " + handle);
                actionResult.setFailed();
                catsLogger.error("unable to locate swing application component: " + handle);
                return actionResult;
            }

            JComboBoxOperator dropdownOperator = (JComboBoxOperator) operator;
            // enterText works through the combo box's editor rather than selecting from its list
            // of items.
            dropdownOperator.enterText(option);
            actionResult.setActualResult("Selected drop down option: " + option);
            actionResult.setPassed();
            catsLogger.info("Selected drop down option: " + option);

        } catch (Exception e) {
            // Any exception, such as a failed cast or a failure while typing, becomes a failure
            // coded with the exception's simple class name.
            actionResult.setFailureCode(e.getClass().getSimpleName());
            actionResult.setFailed();
            actionResult.setActualResult(e.getMessage());
            catsLogger.error("Exception occurred: ", e);
        }
        return actionResult;
    }
}
