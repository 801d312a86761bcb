package com.ixnevio.qa.cats.core.actions.swing;

import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.langimpl.DataHandler;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;
import com.ixnevio.qa.cats.core.vo.LocatorVO;

import org.netbeans.jemmy.operators.ContainerOperator;
import org.netbeans.jemmy.operators.JLabelOperator;

/**
 * Reads a label's text and stores it in the data dictionary, scoped to the suite. The key is the
 * name given as the raw expected result.
 */
public class SwingLabelGetText extends SwingLabelAction {

    private static CATSLogger catsLogger = CATSLogger.getInstance(SwingLabelGetText.class);

    public SwingLabelGetText(ActionReportVO action) throws DriverNotInitializedException {
        super(action);
    }

    @Override
    public ActionResultVO execute() throws Exception {
        ActionResultVO actionResult = action.getActionResult();
        // This is read outside the try, so an exception here reaches the caller instead of
        // becoming a failed result.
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

            ContainerOperator operator = OperatorResolver.getInstance("LABEL").getOperator(handle, getHandleType(), getContainerOperator());
            if (operator == null) {
                actionResult.setActualResult("unable to locate swing application component: " + handle);
                actionResult.setFailed();
                catsLogger.error("unable to locate swing application component: " + handle);
                return actionResult;
            }
            JLabelOperator labelOperator = (JLabelOperator) operator;
            String value = labelOperator.getText();
            // The value is stored before the result is marked passed. If storing throws, the catch
            // marks the action failed.
            DataHandler.addToDictionary(expectedDataVariable, value, action.getActionInput().getSuiteName());
            actionResult.setActualResult("Read text in label: " + value);
            actionResult.setPassed();
            catsLogger.info("Read text in label: " + value);
        } catch (Exception e) {
            actionResult.setFailureCode(e.getClass().getSimpleName());
            actionResult.setFailed();
            actionResult.setActualResult(e.getMessage());
            catsLogger.error("Exception occurred: ", e);
        }
        return actionResult;
    }
}
