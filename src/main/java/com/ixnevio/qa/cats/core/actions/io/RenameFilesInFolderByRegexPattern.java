/*
 * Renames files inside a folder by calling FileManager.renameMatchingFiles with the folder path,
 * the test-data pattern and the expected-result replacement text. The folder path is the server
 * URL of the service data. Three outcomes are told apart: inputs present and the rename succeeded,
 * inputs present but the rename returned false, and a blank input or an exception. The last two
 * outcomes share the "File Operation failed" wording. The messages are held in local constants so
 * those branches use identical text.
 */
package com.ixnevio.qa.cats.core.actions.io;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.actions.base.ActionUtility;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.utils.FileManager;
import com.ixnevio.qa.cats.core.utils.ValueUtils;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;
import com.ixnevio.qa.cats.core.vo2.ServiceDataVO;

/**
 * This keyword renames all files in the folder for matching given pattern in
 * the file Name
 * <p>
 * TEST DATA: name pattern <br>
 * EXPECTED RESULT: replaced name <br>
 * SERVICE SOURCE: path of the folder <br>
 * ACTUAL RESULT: File renamed successfull
 * </p>
 */
public class RenameFilesInFolderByRegexPattern extends Action {

    private static CATSLogger catsLogger = CATSLogger
            .getInstance(RenameFilesInFolderByRegexPattern.class);

    public RenameFilesInFolderByRegexPattern(ActionReportVO action)
            throws DriverNotInitializedException {
        super(action, false);
    }

    @Override
    public ActionResultVO execute() throws Exception {
        catsLogger
                .debug("Inside RenameFilesInFolderByRegexPattern Action Class");
        final String actionResultSuccess = "File renamed successfull";
        final String actionResultFailure = "File rename failed";
        // Shared by the blank-input branch and the catch, so a missing path and a thrown exception
        // read the same in the report; only the catch sets a failure code to tell them apart.
        final String actionResultSerFail = "File Operation failed";

        final String logErrorMsg = "Unable to perform action ";
        ActionResultVO actionResult = new ActionResultVO();

        try {
            ActionInputVO actionInput = this.action.getActionInput();
            String testData = actionInput.getTestData();
            String expectedResult = actionInput.getExpectedResult();
            ActionUtility actionUtil = new ActionUtility();
            // The folder path is taken from the server URL field of the service data built for
            // this input.
            ServiceDataVO serviceDataVo = actionUtil
                    .getServiceDataVO(actionInput);
            String path = serviceDataVo.getServerUrl();
            // Each value is checked in its own one-element array, and any blank among path,
            // pattern and replacement skips the rename entirely; for example, an empty replacement
            // fails without touching the folder.
            if (!ValueUtils.anyBlank(new String[]{path})
                    && !ValueUtils.anyBlank(new String[]{testData})
                    && !ValueUtils.anyBlank(new String[]{expectedResult})) {
                // A false return means the helper ran but reported failure, which gets its own
                // "File rename failed" message, distinct from the input-check failure.
                if (FileManager.renameMatchingFiles(path, testData,
                        expectedResult)) {
                    actionResult.setDonePassed();
                    actionResult.setActualResult(actionResultSuccess);
                } else {
                    actionResult.setDoneFailed();
                    actionResult.setActualResult(actionResultFailure);
                }
            } else {
                actionResult.setDoneFailed();
                actionResult.setActualResult(actionResultSerFail);
            }

        } catch (Exception exception) {
            // Any exception ends here, including one from getServiceDataVO or from a null service
            // data; the failure code carries its simple class name.
            actionResult.setDoneFailed();
            actionResult.setActualResult(actionResultSerFail);
            actionResult.setFailureCode(exception.getClass().getSimpleName());
            catsLogger.error(logErrorMsg + exception.getMessage());
            catsLogger.debug(exception.getMessage(), exception);
        }
        return actionResult;
    }

}
