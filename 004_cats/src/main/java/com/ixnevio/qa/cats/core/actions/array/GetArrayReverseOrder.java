/*
 * Test step that passes the service source value to ArrayUtils.reverseOfArray and reports the
 * string it returns. A non-blank result is saved through setExpectedResult and passes the step,
 * while a blank result fails it with a generic message. Both paths end by writing the source and
 * the output into the service result. Any exception is caught, logged and turned into a failed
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

public class GetArrayReverseOrder extends Action {
    public GetArrayReverseOrder(ActionReportVO action) throws DriverNotInitializedException {
        super(action);
    }

    @Override
    public ActionResultVO execute() throws Exception {

        ActionResultVO actionResult = new ActionResultVO();
        ActionUtility actionUtil = new ActionUtility();
        String actionValue = "";

        try {
            ActionInputVO actionInput = action.getActionInput();
            // The helper runs before the report fields are set, so if it throws, the raw test data
            // and expected result stay uncopied.
            actionValue = ArrayUtils.reverseOfArray(actionUtil.getServiceSourceValue(actionInput));

            actionInput.setTestDataForReport(actionInput.getRawTestData());
            actionInput.setExpectedResultForReport(actionInput.getRawExpectedResult());


            if (!TextUtils.hasBlank(actionValue)) {
                // The reversed value is stored as the expected result only when it is not blank.
                actionUtil.setExpectedResult(actionValue, actionInput);

                actionResult.setActualResult("Reverse of array stored in the variable is :" + actionValue);
                actionResult.setDonePassed();
            } else {
                actionResult.setDoneFailed();
                actionResult.setActualResult("Array operation failed");
            }

            // The source is read a second time from getServiceSourceValue for the report, under
            // the "Source Array" heading, followed by the output.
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
