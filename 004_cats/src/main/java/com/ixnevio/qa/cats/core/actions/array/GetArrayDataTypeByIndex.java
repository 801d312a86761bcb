/*
 * Reports the data type of one array element as a test step. The step's test data serves as the
 * index argument and goes with the service source value to ArrayUtils.getDataTypeOfValueAtIndex. A
 * non-blank result is saved through setExpectedResult and passes the step, while a blank one fails
 * it. Both paths record the source and the output in the service result, and any exception fails
 * the step instead.
 */
package com.ixnevio.qa.cats.core.actions.array;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.actions.base.ActionUtility;
import com.ixnevio.qa.cats.core.actions.util.ArrayUtils;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.utils.TextUtils;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

public class GetArrayDataTypeByIndex extends Action {
    public GetArrayDataTypeByIndex(ActionReportVO action) throws DriverNotInitializedException {
        super(action);
    }

    @Override
    public ActionResultVO execute() throws Exception {
        ActionResultVO actionResult = new ActionResultVO();
        ActionUtility actionUtil = new ActionUtility();
        String actionValue = "";
        try {
            ActionInputVO actionInput = action.getActionInput();
            // The index comes from getTestData, while the next line sends the raw form of the test
            // data to the report.
            String testdata = actionInput.getTestData();
            actionInput.setTestDataForReport(actionInput.getRawTestData());
            actionInput.setExpectedResultForReport(actionInput.getRawExpectedResult());

            // The report fields are set before this call, so they are filled even when the lookup
            // throws.
            actionValue = ArrayUtils.getDataTypeOfValueAtIndex(actionUtil.getServiceSourceValue(actionInput), testdata);

            if (!TextUtils.hasBlank(actionValue)) {
                actionUtil.setExpectedResult(actionValue, actionInput);
                actionResult.setDonePassed();
                actionResult.setActualResult("Actual Datatype stored in the variable is:" + actionValue);
            } else {
                actionResult.setDoneFailed();
                actionResult.setActualResult("Array operation failed");
            }

            String serviceResult = "Source Array :\n"
                    + actionUtil.getServiceSourceValue(actionInput) + "\n"
                    + "Output Data: \n" + actionValue;
            actionResult.setServiceResult(serviceResult);
        } catch (Exception e) {
            actionResult.setDoneFailed();
            actionResult.setActualResult("Array operation failed");
            // The failure code is the exception's simple class name, and the message is logged at
            // error level with the stack trace at debug.
            actionResult.setFailureCode(e.getClass().getSimpleName());
            catsLogger.error("Unable to perform action " + e.getMessage());
            catsLogger.debug(e.getMessage(), e);
            // This replaces the generic failure text set above, so the actual result ends up as
            // the exception's own message, which is null for an exception created without one.
            actionResult.setActualResult(e.getMessage());
        }
        return actionResult;
    }
}
