/*
 * Selects the entry of a Swing combo box whose text matches the test data. The locator becomes a
 * handle, and the "DROP-DOWN" resolver finds the combo box inside the container operator. The
 * operator it returns is cast to JComboBoxOperator and asked to select the item. Each outcome,
 * whether passed, failed or raised as an exception, ends in the action's own result object, which
 * is returned.
 */
package com.ixnevio.qa.cats.core.actions.swing;

import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;
import com.ixnevio.qa.cats.core.vo.LocatorVO;

import org.netbeans.jemmy.operators.ContainerOperator;
import org.netbeans.jemmy.operators.JComboBoxOperator;

public class SwingDropDownSelectOption extends SwingDropDownAction {

    private static CATSLogger catsLogger = CATSLogger.getInstance(SwingDropDownSelectOption.class);

    public SwingDropDownSelectOption(ActionReportVO action) throws DriverNotInitializedException {
        super(action);
    }

    @Override
    public ActionResultVO execute() throws Exception {
        ActionResultVO actionResult = action.getActionResult();
        try {

            // The test data is the text of the item to select.
            String option = action.getActionInput().getTestData();
            LocatorVO elementLocator = action.getActionInput().getEleLocator();
            String handle = getHandle(elementLocator);
            // A missing option also takes this branch and gets the same locate-failure message as
            // a missing handle.
            if (handle == null || handle.isEmpty() || option == null || option.isEmpty()) {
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
            // selectItem picks the entry by its text, so the option must match an item of the
            // list.
            dropdownOperator.selectItem(option);
            actionResult.setActualResult("Selected drop down option: " + option);
            actionResult.setPassed();
            catsLogger.info("Selected drop down option: " + option);

        } catch (Exception e) {
            // If the item cannot be selected or the cast fails, the exception's simple class name
            // becomes the failure code.
            actionResult.setFailureCode(e.getClass().getSimpleName());
            actionResult.setFailed();
            actionResult.setActualResult(e.getMessage());
            catsLogger.error("Exception occurred: ", e);
        }
        return actionResult;
    }
}
