/*
 * Runs one array test step: it reads the step's service source value, passes it to
 * ArrayUtils.getDataTypeOfArray and turns the returned string into a pass or fail outcome. A
 * non-blank result is stored through ActionUtility.setExpectedResult and passes the step. A blank
 * result fails it. Both paths write the source and the output into the service result, and a
 * thrown exception is caught and marks the step failed.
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

public class GetArrayDataType extends Action {
    public GetArrayDataType(ActionReportVO action) throws DriverNotInitializedException {
        super(action);
    }

    @Override
    public ActionResultVO execute() throws Exception {

        ActionResultVO actionResult = new ActionResultVO();
        ActionUtility actionUtil = new ActionUtility();
        String actionValue = "";

        try {
            ActionInputVO actionInput = action.getActionInput();
            // The helper runs before the report fields below are filled, so if it throws, the raw
            // test data and expected result are never copied into the report fields.
            actionValue = ArrayUtils.getDataTypeOfArray(actionUtil.getServiceSourceValue(actionInput));

            actionInput.setTestDataForReport(actionInput.getRawTestData());
            actionInput.setExpectedResultForReport(actionInput.getRawExpectedResult());


            // Blank output counts as failure; only non-blank output is written back through
            // setExpectedResult.
            if (!TextUtils.hasBlank(actionValue)) {
                actionUtil.setExpectedResult(actionValue, actionInput);
                actionResult.setDonePassed();
                actionResult.setActualResult("Actual Datatype stored in the variable is:" + actionValue);
            } else {
                actionResult.setDoneFailed();
                actionResult.setActualResult("Array operation failed");
            }

            // The source is read again from getServiceSourceValue rather than reused; with source
            // S and output T the text is "Source Array :", S, "Output Data: ", T on separate
            // lines.
            String serviceResult = "Source Array :\n"
                    + actionUtil.getServiceSourceValue(actionInput) + "\n"
                    + "Output Data: \n" + actionValue;
            actionResult.setServiceResult(serviceResult);

        } catch (Exception e) {
            actionResult.setDoneFailed();
            actionResult.setActualResult("Array operation failed");
            // The failure code is the exception's simple class name, so a NullPointerException
            // gives "NullPointerException"; the message goes to the error log and the stack trace
            // only to debug.
            actionResult.setFailureCode(e.getClass().getSimpleName());
            catsLogger.error("Unable to perform action " + e.getMessage());
            catsLogger.debug(e.getMessage(), e);
        }
        return actionResult;
    }
}
