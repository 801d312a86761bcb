/*
 * Test step that combines two arrays: the step's test data and the service source value go, in
 * that order, to ArrayUtils.concateArray. The first blank check picks the actual-result text into
 * message, and the second picks the pass or fail status. The text is applied once after both
 * checks. A non-blank result is stored through setExpectedResult, and a blank one fails the step.
 * The service result shows the source next to the merged output.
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

public class GetArrayMerged extends Action {


    public GetArrayMerged(ActionReportVO action) throws DriverNotInitializedException {
        super(action);
    }

    @Override
    public ActionResultVO execute() throws Exception {
        // Holds the actual-result text chosen by the first branch, so that the second branch only
        // has to set the status.
        String message = "";
        ActionResultVO actionResult = new ActionResultVO();
        ActionUtility actionUtil = new ActionUtility();
        String actionValue = "";
        try {
            ActionInputVO actionInput = action.getActionInput();
            String testData = actionInput.getTestData();
            String sourceFile = actionUtil.getServiceSourceValue(actionInput);
            actionInput.setTestDataForReport(actionInput.getRawTestData());
            actionInput.setExpectedResultForReport(actionInput.getRawExpectedResult());
            // Test data is passed first and the source value second.
            actionValue = ArrayUtils.concateArray(testData, sourceFile);

            if (!TextUtils.hasBlank(actionValue)) {

                message = "Merge Array stored in expected Result is :" + actionValue;
                actionUtil.setExpectedResult(actionValue, actionInput);
            } else {
                message = "Array operation failed";
            }

            // The same blank check decides the status, and a non-blank value is passed to
            // setExpectedResult again here.
            if (!TextUtils.hasBlank(actionValue)) {
                actionUtil.setExpectedResult(actionValue, actionInput);
                actionResult.setDonePassed();

            } else {
                actionResult.setDoneFailed();
            }
            actionResult.setActualResult(message);

            // Only the source value is shown here; the test-data array joined into the result does
            // not appear in the service result.
            String serviceResult = "Source Array :\n"
                    + actionUtil.getServiceSourceValue(actionInput) + "\n"
                    + "Output Data: \n" + actionValue;
            actionResult.setServiceResult(serviceResult);
        } catch (Exception e) {
            // On an exception the failure code is the exception's simple class name, the message
            // and stack trace are logged, and the step is failed with generic text.
            actionResult.setFailureCode(e.getClass().getSimpleName());
            catsLogger.error("Unable to perform action " + e.getMessage());
            catsLogger.debug(e.getMessage(), e);
            actionResult.setDoneFailed();
            actionResult.setActualResult("Array operation failed");

        }
        return actionResult;
    }
}
