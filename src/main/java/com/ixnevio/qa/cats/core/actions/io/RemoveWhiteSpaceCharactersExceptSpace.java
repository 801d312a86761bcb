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
 * This keyword replaces all white space characters (except space) from the input to space
 *
 * SERVICE SOURCE : Variable containing String <br>
 * EXPECTED RESULT : passed along with the String to the replacement <br>
 * ACTUAL RESULT : Replaced File is Stored in ServiceSource Variable : String is stored in the ServiceSource <br>
 * Action result (true/false) indicates if the resulting String is not blank
 */
public class RemoveWhiteSpaceCharactersExceptSpace extends
        Action {

    private static CATSLogger catsLogger = CATSLogger
            .getInstance(RemoveWhiteSpaceCharactersExceptSpace.class);

    public RemoveWhiteSpaceCharactersExceptSpace(ActionReportVO action)
            throws DriverNotInitializedException {
        super(action, false);
    }

    @Override
    public ActionResultVO execute() throws Exception {
        catsLogger
                .debug("Inside RemoveWhiteSpaceCharactersExceptSpace Action Class");
        ActionUtility actionUtil = new ActionUtility();
        String actionValue = "";
        ActionResultVO actionResult = new ActionResultVO();
        ActionInputVO actionInput = this.action.getActionInput();
        // This runs outside the try block, so an exception here leaves execute instead of becoming
        // a failed result.
        String rawServiceSource = actionUtil.getRawServiceSource(actionInput);
        try {
            // The expected result is an argument to the replacement, not a value compared against
            // the output.
            String expResult = actionInput.getExpectedResult();
            String sourceFile = actionUtil.getServiceSourceValue(actionInput);
            // This is the same FileManager.replaceEscapedChars call, with the same arguments, that
            // ReplaceWithOSBasedLineBreak makes.
            actionValue = FileManager.replaceEscapedChars(sourceFile,expResult);
            // The action passes only when the replaced string is not blank.
            if (!ValueUtils.anyBlank(new String[]{actionValue})) {
                actionResult.setDonePassed();
                actionResult.setActualResult("Replaced File is Stored in ServiceSource Variable:"
                        + rawServiceSource);
            } else {
                actionResult.setDoneFailed();
                actionResult.setActualResult("File Operation failed");

            }
            // The result is written back to the service source variable whether the check passed
            // or failed.
            DataHandler.addToDictionary(rawServiceSource, actionValue,
                    actionInput.getSuiteName());
            actionUtil.setServiceIOdata(sourceFile, actionValue, actionResult);

        } catch (Exception exception) {
            actionResult.setFailureCode(exception.getClass().getSimpleName());
            catsLogger.error("Unable to perform action " + exception.getMessage());
            catsLogger.debug(exception.getMessage(), exception);
            actionResult.setDoneFailed();
            actionResult.setActualResult("File Operation failed");
            // On an exception, the service result shows the original source value, and the
            // exception class name becomes the failure code.
            actionResult.setServiceResult(actionUtil.getServiceSourceValue(actionInput));
        }
        return actionResult;
    }
}
