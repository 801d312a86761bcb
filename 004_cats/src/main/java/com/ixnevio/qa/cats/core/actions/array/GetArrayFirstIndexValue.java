/*
 * Test step that takes the service source value and calls ArrayUtils.getFirstOrlastIndex with the
 * selector "first". The last-index step calls the same helper with "last". A non-blank result is
 * stored through setExpectedResult and passes the step, while a blank one fails it with a generic
 * message. The source and the output go into the service result, and any exception marks the step
 * failed with its class name as the failure code.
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

public class GetArrayFirstIndexValue extends Action {
    public GetArrayFirstIndexValue(ActionReportVO action) throws DriverNotInitializedException {
        super(action);
    }

    @Override
    public ActionResultVO execute() throws Exception {

        ActionResultVO actionResult = new ActionResultVO();
        ActionUtility actionUtil = new ActionUtility();
        String actionValue = "";

        try {
            ActionInputVO actionInput = action.getActionInput();
            // The report fields are copied before the helper runs, so the report carries the raw
            // test data and expected result even when the helper throws.
            actionInput.setTestDataForReport(actionInput.getRawTestData());
            actionInput.setExpectedResultForReport(actionInput.getRawExpectedResult());

            // The string "first" is the only thing that separates this step from the last-index
            // step.
            actionValue = ArrayUtils.getFirstOrlastIndex(actionUtil.getServiceSourceValue(actionInput), "first");

            if (!TextUtils.hasBlank(actionValue)) {
                actionUtil.setExpectedResult(actionValue, actionInput);
                actionResult.setDonePassed();
                actionResult.setActualResult("First Array index Value stored in the variable is:" + actionValue);
            } else {
                actionResult.setDoneFailed();
                actionResult.setActualResult("Array operation failed");
            }

            // The source is fetched again for the report, then joined with the output under the
            // two headings.
            String serviceResult = "Source Array :\n"
                    + actionUtil.getServiceSourceValue(actionInput) + "\n"
                    + "Output Data: \n" + actionValue;
            actionResult.setServiceResult(serviceResult);

        } catch (Exception e) {
            // The failure code is the exception's simple class name, for example
            // "IndexOutOfBoundsException"; the message is logged at error level and the stack
            // trace at debug.
            actionResult.setFailureCode(e.getClass().getSimpleName());
            catsLogger.error("Unable to perform action " + e.getMessage());
            catsLogger.debug(e.getMessage(), e);
            actionResult.setActualResult("Array operation failed");
            actionResult.setDoneFailed();

        }
        return actionResult;
    }
}
