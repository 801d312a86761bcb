/*
 * Takes the value of the service source variable, passes it through
 * FileManager.normalizeWhitespace, and writes the output back into the dictionary under the raw
 * service source name for the current suite. Pass or fail depends only on whether that output is
 * blank. The write-back and the service input/output record happen after that choice, on both
 * branches. On an exception the result is failed and its service result is set to the source
 * value, read again from the input.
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
 * This keyword removes extra spaces from a String
 *
 * SERVICE SOURCE : Variable containing String <br>
 * EXPECTED RESULT : blank <br>
 * ACTUAL RESULT : Replaced File is Stored in ServiceSource Variable : String with removed spaces is stored in the ServiceSource <br>
 * Action result (true/false) indicates if the resulting String is not blank
 */
public class RemoveExtraSpaces extends Action {

    private static CATSLogger catsLogger = CATSLogger.getInstance(RemoveExtraSpaces.class);

    public RemoveExtraSpaces(ActionReportVO action) throws DriverNotInitializedException {
        super(action, false);
    }

    @Override
    public ActionResultVO execute() throws Exception {
        catsLogger.debug("Inside RemoveExtraSpaces Action Class");
        ActionUtility actionUtil = new ActionUtility();
        String actionValue = "";
        ActionResultVO actionResult = new ActionResultVO();
        ActionInputVO actionInput = this.action.getActionInput();
        try {
            // This is the resolved value of the service source, the string to be cleaned; the raw
            // form fetched next is the variable name used as the dictionary key.
            String sourceFile = actionUtil.getServiceSourceValue(actionInput);
            actionValue = FileManager.normalizeWhitespace(sourceFile);
            String rawServiceSource = actionUtil.getRawServiceSource(actionInput);
            // A one-element array is passed, so only this single output is checked; a blank output
            // fails the action but still flows to the write-back below.
            if (!ValueUtils.anyBlank(new String[]{actionValue})) {
                actionResult.setDonePassed();
                actionResult.setActualResult("Replaced File is Stored in ServiceSource Variable:"
                        + rawServiceSource);
            } else {
                actionResult.setDoneFailed();
                actionResult.setActualResult("File Operation failed");

            }
            // Stored under the raw name so a later action reading that variable sees the cleaned
            // text; because this runs after the pass/fail choice, a blank output also overwrites
            // the variable.
            DataHandler.addToDictionary(rawServiceSource, actionValue,
                    actionInput.getSuiteName());
            // Records both the original input string and the cleaned string on the result.
            actionUtil.setServiceIOdata(sourceFile, actionValue, actionResult);

        } catch (Exception exception) {
            actionResult.setFailureCode(exception.getClass().getSimpleName());
            catsLogger.error("Unable to perform action " + exception.getMessage());
            catsLogger.debug(exception.getMessage(), exception);
            actionResult.setDoneFailed();
            actionResult.setActualResult("File Operation failed");
            // On failure the service result shows the original input rather than any partial
            // output.
            actionResult.setServiceResult(actionUtil.getServiceSourceValue(actionInput));
        }
        return actionResult;
    }
}
