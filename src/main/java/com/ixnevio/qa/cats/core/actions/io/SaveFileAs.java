/*
 * Copies the file at the test-data path to the path given in the expected result by calling
 * FileManager.copyFileLines. The action is marked passed or failed from that call's boolean
 * return, and on success the actual result names the target path. Exceptions are caught and turned
 * into a failed "File Operation failed" result, with the exception's simple class name as the
 * failure code.
 */
package com.ixnevio.qa.cats.core.actions.io;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.utils.FileManager;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

/**
 * This keyword saves a file under another name
 *
 * TEST DATA : complete path of file <br>
 * EXPECTED RESULT : new name <br>
 * ACTUAL RESULT : File is saved as: filepath <br>
 * Action result (true/false) indicates if file is saved successfully
 */
public class SaveFileAs extends Action {
    private static CATSLogger catsLogger = CATSLogger.getInstance(SaveFileAs.class);

    public SaveFileAs(ActionReportVO actionReportVO) throws DriverNotInitializedException {
        super(actionReportVO, false);
    }

    @Override
    public ActionResultVO execute() throws Exception {
        catsLogger.debug("Inside SaveFileAs Action Class");
        String actionValue = "";
        ActionResultVO actionResult = new ActionResultVO();

        try {
            ActionInputVO actionInput = this.action.getActionInput();
            String testData = actionInput.getTestData();
            String expectedResult = actionInput.getExpectedResult();

            // The target comes straight from the expected result, e.g. an expected result of
            // "/tmp/b.txt" yields the actual result "File is saved as:/tmp/b.txt".
            if (FileManager.copyFileLines(testData, expectedResult)) {
                actionResult.setDonePassed();
                actionResult.setActualResult("File is saved as:" + expectedResult);
                actionResult.setServiceResult(actionValue);
            } else {
                // A false return and an exception produce the same message; only the exception
                // path sets a failure code.
                actionResult.setDoneFailed();
                actionResult.setActualResult("File Operation failed");
            }
        } catch (Exception exception) {

            actionResult.setDoneFailed();
            actionResult.setActualResult("File Operation failed");
            actionResult.setFailureCode(exception.getClass().getSimpleName());
            catsLogger.error("Unable to perform action " + exception.getMessage());
            catsLogger.debug(exception.getMessage(), exception);
        }
        return actionResult;
    }
}
