/*
 * Test step that passes the service source value to ArrayUtils.getSizeOfArray and reports the
 * string it returns. A non-blank result is stored through setExpectedResult and marks the step
 * passed. A blank result marks it failed with a generic message. Both paths end with the source
 * and output in the service result, and exceptions are caught, logged and recorded as a failed
 * step.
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

public class GetArraySize extends Action {
    public GetArraySize(ActionReportVO action) throws DriverNotInitializedException {
        super(action);
    }

    @Override
    public ActionResultVO execute() throws Exception {


        ActionResultVO actionResult = new ActionResultVO();
        ActionUtility actionUtil = new ActionUtility();
        String actionValue = "";
        try {
            ActionInputVO actionInput = action.getActionInput();
            // The size is computed before the report fields are set, so a thrown exception leaves
            // the raw test data and expected result uncopied.
            actionValue = ArrayUtils.getSizeOfArray(actionUtil.getServiceSourceValue(actionInput));
            actionInput.setTestDataForReport(actionInput.getRawTestData());
            actionInput.setExpectedResultForReport(actionInput.getRawExpectedResult());

            if (!TextUtils.hasBlank(actionValue)) {
                // The size string is stored as the expected result exactly as the helper returned
                // it.
                actionUtil.setExpectedResult(actionValue, actionInput);
                actionResult.setDonePassed();
                actionResult.setActualResult("size of array stored in the variable is " + actionValue);
            } else {
                actionResult.setDoneFailed();
                actionResult.setActualResult("Array operation failed");
            }

            // The source is read again for the report and is followed by the size under "Output
            // Data".
            String serviceResult = "Source Array :\n"
                    + actionUtil.getServiceSourceValue(actionInput) + "\n"
                    + "Output Data: \n" + actionValue;
            actionResult.setServiceResult(serviceResult);

        } catch (Exception e) {
            // The failure code is the exception's simple class name; the message goes to the error
            // log and the stack trace to debug.
            actionResult.setFailureCode(e.getClass().getSimpleName());
            catsLogger.error("Unable to perform action " + e.getMessage());
            catsLogger.debug(e.getMessage(), e);
            actionResult.setDoneFailed();
            actionResult.setActualResult("Array operation failed");
        }
        return actionResult;
    }
}
