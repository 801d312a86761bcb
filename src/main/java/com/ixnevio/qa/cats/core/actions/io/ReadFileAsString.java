/*
 * Reads the file whose full path is the test data into one string, and marks the action passed
 * only when that string is neither null nor empty. On success it copies the text into the variable
 * named by the expected result. The report fields are reset to the raw test data and raw expected
 * result before the outcome is decided, so the report shows the inputs in their raw form. Any
 * exception is turned into a failed result instead of reaching the caller.
 */
package com.ixnevio.qa.cats.core.actions.io;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.actions.base.ActionUtility;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.service.CATSIOService;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

/**
 * This keyword reads a file and stores the String format of it in a variable.
 *
 * TEST DATA : Complete path of the file <br>
 * EXPECTED RESULT : Variable to store value <br>
 * ACTUAL RESULT: Actual String is stored in variable:"variable name" <br>
 * Action result (true/false) indicates if file is read successfully
 */
public class ReadFileAsString extends Action {

    private static CATSLogger catsLogger = CATSLogger
            .getInstance(ReadFileAsString.class);

    public ReadFileAsString(ActionReportVO action)
            throws DriverNotInitializedException {
        super(action, false);
    }

    @Override
    public ActionResultVO execute() throws Exception {
        catsLogger.debug("Inside ReadFileAsString Action Class");

        ActionUtility actionUtil = new ActionUtility();
        String actionValue = "";
        ActionResultVO actionResult = new ActionResultVO();

        try {
            ActionInputVO actionInput = this.action.getActionInput();
            String testdata = actionInput.getTestData();
            CATSIOService ioService = new CATSIOService();
            // A null or empty return from this read is treated as a failed read by the check
            // below.
            actionValue = ioService.getFileAsStringByPath(testdata);
            actionInput.setTestDataForReport(actionInput.getRawTestData());
            actionInput.setExpectedResultForReport(actionInput.getRawExpectedResult());

            if (null != actionValue && !actionValue.isEmpty()) {
                actionResult.setDonePassed();
                // The content is stored into the variable named by the expected result only on a
                // non-empty read; an empty file leaves that variable untouched.
                actionUtil.setExpectedResult(actionValue, actionInput);
                actionResult
                        .setActualResult("Actual String is stored in variable:"
                                + actionInput.getRawExpectedResult());
            } else {
                actionResult.setActualResult("File Operation failed");
                actionResult.setDoneFailed();
            }

            // Runs on both branches, so the service result holds the file text on success and the
            // null or empty value on failure.
            actionResult.setServiceResult(actionValue);
        } catch (Exception e) {

            // The failure code is the exception's simple class name, e.g. a thrown IOException
            // records "IOException"; the message goes to the error log and the stack trace only to
            // debug.
            actionResult.setFailureCode(e.getClass().getSimpleName());
            catsLogger.error("Unable to perform action " + e.getMessage());
            catsLogger.debug(e.getMessage(), e);
            actionResult.setActualResult("File Operation failed");
            actionResult.setDoneFailed();
        }
        return actionResult;
    }
}
