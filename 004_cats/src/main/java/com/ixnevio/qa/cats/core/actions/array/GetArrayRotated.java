/*
 * Test step that rotates an array: the service source value is the array, and the step's test data
 * is passed as the second argument to ArrayUtils.getRotatedArray. A non-blank result is stored
 * through setExpectedResult and passes the step. A blank result fails it with a generic message.
 * The source and the rotated output are written to the service result, and any exception fails the
 * step with its class name as the failure code.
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

public class GetArrayRotated extends Action {
    public GetArrayRotated(ActionReportVO action) throws DriverNotInitializedException {
        super(action);
    }

    @Override
    public ActionResultVO execute() throws Exception {


        ActionResultVO actionResult = new ActionResultVO();
        ActionUtility actionUtil = new ActionUtility();
        String actionValue = "";

        try {
            ActionInputVO actionInput = action.getActionInput();


            // The resolved test data is the second argument to the rotation; the raw form goes
            // only to the report.
            String testdata = actionInput.getTestData();
            actionInput.setTestDataForReport(actionInput.getRawTestData());
            // Report fields are set before the rotation runs, so they survive a failure in the
            // helper.
            actionInput.setExpectedResultForReport(actionInput.getRawExpectedResult());

            // The source value comes first and the test data second, the reverse of the argument
            // order the merge step uses.
            actionValue = ArrayUtils.getRotatedArray(actionUtil.getServiceSourceValue(actionInput), testdata);

            if (!TextUtils.hasBlank(actionValue)) {
                actionUtil.setExpectedResult(actionValue, actionInput);
                actionResult.setDonePassed();
                actionResult.setActualResult("Rotated Array stored in the variable is :" + actionValue);
            } else {
                actionResult.setDoneFailed();
                actionResult.setActualResult("Array operation failed");
            }

            // The service result shows the source fetched again and the rotated output under
            // separate headings.
            String serviceResult = "Source Array :\n"
                    + actionUtil.getServiceSourceValue(actionInput) + "\n"
                    + "Output Data: \n" + actionValue;
            actionResult.setServiceResult(serviceResult);

        } catch (Exception e) {
            // The failure code is the exception's simple class name, for example
            // "NumberFormatException"; the message and stack trace are logged at error and debug
            // levels.
            actionResult.setFailureCode(e.getClass().getSimpleName());
            catsLogger.error("Unable to perform action " + e.getMessage());
            catsLogger.debug(e.getMessage(), e);
            actionResult.setDoneFailed();
            actionResult.setActualResult("Array operation failed");
        }
        return actionResult;
    }
}
