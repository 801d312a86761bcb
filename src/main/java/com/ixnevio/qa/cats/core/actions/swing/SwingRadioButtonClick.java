package com.ixnevio.qa.cats.core.actions.swing;

import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;
import com.ixnevio.qa.cats.core.vo.LocatorVO;

import org.netbeans.jemmy.operators.ContainerOperator;
import org.netbeans.jemmy.operators.JRadioButtonOperator;

/**
 * Clicks a radio button found by the element locator.
 */
public class SwingRadioButtonClick extends SwingTextFieldAction {

    private static CATSLogger catsLogger = CATSLogger.getInstance(SwingRadioButtonClick.class);

    public SwingRadioButtonClick(ActionReportVO action) throws DriverNotInitializedException {
        super(action);
    }

    @Override
    public ActionResultVO execute() throws Exception {
        ActionResultVO actionResult = action.getActionResult();
        try {
            LocatorVO elementLocator = action.getActionInput().getEleLocator();
            String handle = getHandle(elementLocator);
            if (handle == null || handle.isEmpty()) {
                actionResult.setActualResult("unable to locate swing application component: " + handle);
                actionResult.setFailed();
                catsLogger.error("unable to locate swing application component: " + handle);
                return actionResult;
            }

            // The result is cast to a radio button operator. Any other type throws
            // ClassCastException, and the action fails.
            ContainerOperator operator = OperatorResolver.getInstance("rbt").getOperator(handle, getHandleType(), getContainerOperator());
            if (operator == null) {
                actionResult.setActualResult("unable to locate swing application component: " + handle);
                actionResult.setFailed();
                catsLogger.error("unable to locate swing application component: " + handle);
                return actionResult;
            }
            JRadioButtonOperator rbtOperator = (JRadioButtonOperator) operator;
            // doClick clicks the button programmatically rather than through a mouse event.
            rbtOperator.doClick();
            // The result names the handle, not the button's label.
            actionResult.setActualResult("clicked radio button: " + handle);
            actionResult.setPassed();
            catsLogger.info("clicked radio button: " + handle);
        } catch (Exception e) {
            actionResult.setFailureCode(e.getClass().getSimpleName());
            actionResult.setFailed();
            actionResult.setActualResult(e.getMessage());
            catsLogger.error("Exception occurred: ", e);
        }
        return actionResult;
    }
}
