/*
 * Reads the string held in the service source variable, passes it with the expected result to
 * FileManager.replaceEscapedChars, and stores the output back into that same variable for the
 * current suite. Success requires only a non-blank output. Storing the output and recording the
 * service input and output happen after the pass/fail choice, on both branches. Exceptions become
 * a failed result whose service result is the original source value.
 */
package com.ixnevio.qa.cats.core.actions.io;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.actions.base.ActionUtility;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.langimpl.DataHandler;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.utils.FileManager;
import com.ixnevio.qa.cats.core.utils.ValueUtils;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

/**
 * This keyword replaces new line in a String with the OS based line break
 * <p>
 * SERVICE SOURCE : Variable containing String, also stores the result <br>
 * EXPECTED RESULT : passed along with the String to the line break replacement <br>
 * ACTUAL RESULT : Replaced File is Stored in ServiceSource Variable : String
 * with lines replaced is stored in the ServiceSource
 */
public class ReplaceWithOSBasedLineBreak extends Action {
    private static CATSLogger catsLogger = CATSLogger
            .getInstance(ReplaceWithOSBasedLineBreak.class);

    public ReplaceWithOSBasedLineBreak(ActionReportVO action)
            throws DriverNotInitializedException {
        super(action, false);
    }

    @Override
    public ActionResultVO execute() throws Exception {
        catsLogger.debug("Inside ReplaceWithOSBasedLineBreak Action Class");
        ActionUtility actionUtil = new ActionUtility();
        String actionValue = "";
        ActionResultVO actionResult = new ActionResultVO();
        ActionInputVO actionInput = this.action.getActionInput();
        try {
            // The expected result is handed to the replacement call as its second argument rather
            // than compared against the output.
            String expResult = actionInput.getExpectedResult();
            String sourceFile = actionUtil.getServiceSourceValue(actionInput);
            // The raw service source is the variable name, used both in the success message and as
            // the dictionary key.
            String rawServiceSource = actionUtil
                    .getRawServiceSource(actionInput);
            actionValue = FileManager.replaceEscapedChars(sourceFile,expResult);
            // Only this single value is checked; a blank output fails the action but is still
            // written back below.
            if (!ValueUtils.anyBlank(new String[]{actionValue})) {
                actionResult.setDonePassed();
                actionResult
                        .setActualResult("Replaced File is Stored in ServiceSource Variable:"
                                + rawServiceSource);
            } else {
                actionResult.setDoneFailed();
                actionResult.setActualResult("File Operation failed");

            }
            // Overwrites the variable even on failure, so a later action reading it gets the blank
            // output rather than the old text.
            DataHandler.addToDictionary(rawServiceSource, actionValue,
                    actionInput.getSuiteName());
            actionUtil.setServiceIOdata(sourceFile, actionValue, actionResult);
        } catch (Exception exception) {
            actionResult.setDoneFailed();
            actionResult.setActualResult("File Operation failed");
            actionResult.setFailureCode(exception.getClass().getSimpleName());
            catsLogger.error("Unable to perform action "
                    + exception.getMessage());
            catsLogger.debug(exception.getMessage(), exception);
            // Reads the source value again so the report shows the input as it was before the
            // failed replacement.
            actionResult.setServiceResult(actionUtil
                    .getServiceSourceValue(actionInput));
        }
        return actionResult;
    }

}
