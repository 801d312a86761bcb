/*
 * Test step that takes the service source value and calls ArrayUtils.getFirstOrlastIndex with the
 * selector "last", the same helper the first-index step calls with "first". A non-blank result is
 * stored through setExpectedResult and passes the step, while a blank result fails it with a
 * generic message. The source and output are then written into the service result, and exceptions
 * are caught and recorded on the result.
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

public class GetArrayLastIndexValue extends Action {
    public GetArrayLastIndexValue(ActionReportVO action) throws DriverNotInitializedException {
        super(action);
    }

    @Override
    public ActionResultVO execute() throws Exception {

        ActionResultVO actionResult = new ActionResultVO();
        ActionUtility actionUtil = new ActionUtility();
        String actionValue = "";

        try {
            ActionInputVO actionInput = action.getActionInput();
            // Report fields are filled before the helper call, so they are present even when it
            // throws.
            actionInput.setTestDataForReport(actionInput.getRawTestData());
            actionInput.setExpectedResultForReport(actionInput.getRawExpectedResult());

            // The string "last" picks the end of the array that the helper reads.
            actionValue = ArrayUtils.getFirstOrlastIndex(actionUtil.getServiceSourceValue(actionInput), "last");

            if (!TextUtils.hasBlank(actionValue)) {
                // Only non-blank output is written back as the expected result.
                actionUtil.setExpectedResult(actionValue, actionInput);

                actionResult.setActualResult("Last Array index value store in variable  is: " + actionValue);
                actionResult.setDonePassed();
            } else {
                actionResult.setDoneFailed();
                actionResult.setActualResult("Array operation failed");
            }

            String serviceResult = "Source Array :\n"
                    + actionUtil.getServiceSourceValue(actionInput) + "\n"
                    + "Output Data: \n" + actionValue;
            actionResult.setServiceResult(serviceResult);
        } catch (Exception e) {
            // On an exception the failure code is the exception's simple class name, the message
            // goes to the error log and the stack trace to debug, and the actual result becomes
            // the generic failure text.
            actionResult.setFailureCode(e.getClass().getSimpleName());
            catsLogger.error("Unable to perform action " + e.getMessage());
            catsLogger.debug(e.getMessage(), e);
            actionResult.setActualResult("Array operation failed");
        }

        return actionResult;
    }
}
