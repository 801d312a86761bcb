/*
 * Renames the file or folder at the test-data path to the name given in the expected result by
 * delegating to FileManager.renameFile. Its boolean answer is mapped to a passed or failed result
 * with a matching message. An exception from reading the inputs or renaming is caught and reported
 * as a failed "File Operation failed" result. That result carries the exception's simple class
 * name as its failure code, so this work never propagates an exception out of execute.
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
 * This keyword renames a file or folder
 *
 * TEST DATA : complete path of file <br>
 * EXPECTED RESULT : new name <br>
 * ACTUAL RESULT : File or Folder renamed successfully <br>
 * Action result (true/false) indicates if file name is changed successfully
 */
public class RenameFileOrFolder extends Action {
    private static CATSLogger catsLogger = CATSLogger
            .getInstance(RenameFileOrFolder.class);

    public RenameFileOrFolder(ActionReportVO actionReportVO)
            throws DriverNotInitializedException {
        super(actionReportVO, false);
    }

    @Override
    public ActionResultVO execute() throws Exception {
        catsLogger.debug("Inside RenameFileOrFolder Action Class");
        ActionResultVO actionResult = new ActionResultVO();

        try {
            ActionInputVO actionInput = this.action.getActionInput();
            String testData = actionInput.getTestData();
            String expectedResult = actionInput.getExpectedResult();

            // The boolean from renameFile alone picks the branch; a false return gives the
            // "renamed fail" message, while a thrown exception gives the generic message in the
            // catch.
            if (FileManager.renameFile(testData, expectedResult)) {
                actionResult.setDonePassed();
                actionResult.setActualResult("File or Folder renamed successfully");
            } else {
                actionResult.setDoneFailed();
                actionResult.setActualResult("File or Folder renamed fail");
            }
        } catch (Exception exception) {

            // Only the simple class name is kept, e.g. a SecurityException records
            // "SecurityException"; the full trace is logged at debug level.
            actionResult.setFailureCode(exception.getClass().getSimpleName());
            catsLogger.error("Unable to perform action " + exception.getMessage());
            catsLogger.debug(exception.getMessage(), exception);
            actionResult.setDoneFailed();
            actionResult.setActualResult("File Operation failed");
        }
        return actionResult;
    }
}
