/*
 * Copies the contents of one file to another through FileUtils2 as a test step. The source comes
 * from the test data and the destination from the expected result. A true copy result passes and
 * names the destination in the actual result, and a false one fails. Any exception also fails,
 * with the exception class name as failure code.
 */
package com.ixnevio.qa.cats.core.actions.io;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.utils.FileUtils2;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

/**
 * Action to save a file as another with same content.
 */
public class SaveFileAs extends Action {

    private static CATSLogger catsLogger = CATSLogger.getInstance(SaveFileAs.class);

    public SaveFileAs(ActionReportVO action) throws DriverNotInitializedException {
        super(action, false);
    }

    @Override
    public ActionResultVO execute() throws Exception {
        catsLogger.debug("Inside SaveFileAs Action Class");
        String actionValue = "";
        ActionResultVO actionResult = new ActionResultVO();
        try {
            ActionInputVO actionInput = action.getActionInput();
            String testData = actionInput.getTestData();
            String expectedResult = actionInput.getExpectedResult();

            // Argument order matters here: testData is the source and expectedResult is the
            // destination, which the success message reports as the saved-as name.
            if (FileUtils2.copyFileContents(testData, expectedResult)) {
                actionResult.setDonePassed();
                actionResult.setActualResult("File is saved as:" + expectedResult);
                // The service result is set only on success, and then to the empty string.
                actionResult.setServiceResult(actionValue);
            } else {
                actionResult.setDoneFailed();
                actionResult.setActualResult("File Operation failed");
            }
        } catch (Exception e) {
            actionResult.setDoneFailed();
            actionResult.setActualResult("File Operation failed");
            actionResult.setFailureCode(e.getClass().getSimpleName());

            catsLogger.error("Unable to perform action " + e.getMessage());
            catsLogger.debug(e.getMessage(), e);
        }
        return actionResult;
    }

}
