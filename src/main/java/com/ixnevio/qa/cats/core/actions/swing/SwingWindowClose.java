package com.ixnevio.qa.cats.core.actions.swing;

import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

import org.netbeans.jemmy.TimeoutExpiredException;
import org.netbeans.jemmy.operators.ContainerOperator;
import org.netbeans.jemmy.operators.WindowOperator;

/**
 * Closes every open window of the component type named in the test data.
 */
public class SwingWindowClose extends SwingWindowAction {

    private static final CATSLogger catsLogger = CATSLogger.getInstance(SwingWindowClose.class);

    public SwingWindowClose(ActionReportVO action) throws DriverNotInitializedException {
        super(action);
    }

    @Override
    public ActionResultVO execute() throws Exception {
        ActionResultVO actionResult = action.getActionResult();
        String resultMessage;
        try {
            String componentType = action.getActionInput().getTestData();
            componentType = parseConfigurations(componentType);
            // Null or empty data after parsing fails the action before any search.
            if (componentType == null || componentType.isEmpty()) {
                resultMessage = "Invalid test data: " + componentType;
                actionResult.setActualResult(resultMessage);
                actionResult.setFailed();
                catsLogger.error(resultMessage);
                return actionResult;
            }
            ContainerOperator operator = null;
            try {
                if (waitComponent("", componentType)) {
                    operator = OperatorResolver.getInstance(componentType).getOperator("", "", getContainerOperator());
                }
                // Closes one window at a time and waits again afterwards, so every matching window
                // is closed; the loop ends once none is found.
                while (operator != null) {
                    ((WindowOperator) operator).close();
                    if (waitComponent("", componentType)) {
                        operator = OperatorResolver.getInstance(componentType).getOperator("", "", getContainerOperator());
                    } else {
                        operator = null;
                    }
                }
            } catch (TimeoutExpiredException x) {
                // A timeout only ends the search; the action still reports passed.
                catsLogger.error("Unable to locate operator in specified time period, existence reported by default as false");
            }
            resultMessage = "Closed all open windows for: " + componentType;
            actionResult.setActualResult(resultMessage);
            actionResult.setPassed();
            catsLogger.info(resultMessage);
        } catch (Exception e) {
            // Any other exception, including one from parsing or closing, fails the action with
            // its class name as the failure code.
            actionResult.setFailureCode(e.getClass().getSimpleName());
            actionResult.setFailed();
            actionResult.setActualResult(e.getMessage());
            catsLogger.error("Exception occurred: ", e);
        }
        return actionResult;
    }
}
