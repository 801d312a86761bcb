/*
 * Test step that passes the service source value to ArrayUtils.disticntArrayElement and reports
 * the string it returns. Non-blank output is stored through setExpectedResult and marks the step
 * passed; blank output marks it failed with a generic message. Either way the service result pairs
 * the source value with the output, and exceptions are caught so the method returns a result
 * object instead of throwing.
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

public class GetArrayDistinctValues extends Action {
    public GetArrayDistinctValues(ActionReportVO action) throws DriverNotInitializedException {
        super(action);
    }

    @Override
    public ActionResultVO execute() throws Exception {

        ActionResultVO actionResult = new ActionResultVO();
        ActionUtility actionUtil = new ActionUtility();
        String actionValue = "";
        try {
            ActionInputVO actionInput = action.getActionInput();
            // This call comes before the report fields are set, so an exception here leaves the
            // raw test data and expected result uncopied.
            actionValue = ArrayUtils.disticntArrayElement(actionUtil.getServiceSourceValue(actionInput));
            actionInput.setTestDataForReport(actionInput.getRawTestData());
            actionInput.setExpectedResultForReport(actionInput.getRawExpectedResult());

            if (!TextUtils.hasBlank(actionValue)) {
                actionUtil.setExpectedResult(actionValue, actionInput);
                actionResult.setDonePassed();
                actionResult.setActualResult("Actual Distinct Array stored in the variable is :" + actionValue);
            } else {
                actionResult.setDoneFailed();
                actionResult.setActualResult("Array operation failed");
            }

            String serviceResult = "Source Array :\n"
                    + actionUtil.getServiceSourceValue(actionInput) + "\n"
                    + "Output Data: \n" + actionValue;
            actionResult.setServiceResult(serviceResult);
        } catch (Exception e) {
            // The failure code is the exception's simple class name, and the error and debug logs
            // get the message and the stack trace.
            actionResult.setFailureCode(e.getClass().getSimpleName());
            actionResult.setActualResult("Array operation failed");
            catsLogger.error("Unable to perform action " + e.getMessage());
            catsLogger.debug(e.getMessage(), e);
            // This later setActualResult replaces the generic text, so the report shows the
            // exception message.
            actionResult.setActualResult(e.getMessage());

        }
        return actionResult;
    }
}
