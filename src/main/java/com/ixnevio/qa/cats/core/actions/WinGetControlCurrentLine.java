/*
 * Reads the current line number of a window control and stores it as a variable named by the raw
 * test data, scoped to the suite name. The window must exist, and the control is focused before
 * the read. An AutoIt error value of 1 after the read becomes an InvalidControlCommand failure.
 * Results use the done variants of the pass and fail setters.
 */
package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.actions.autoit.AutoItWindowAction;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.exception.InvalidControlCommand;
import com.ixnevio.qa.cats.core.exception.WindowNotFoundError;
import com.ixnevio.qa.cats.core.langimpl.DataHandler;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

/***
 * Get the current line position and saves the value in a variable
 * <strong>x</strong> Is the name of the variable to store the value and will be retrieved as $_CATS.x$"
 *
 */
public class WinGetControlCurrentLine extends AutoItWindowAction {

    private static CATSLogger   catsLogger  = CATSLogger.getInstance(WinGetControlCurrentLine.class);

    public WinGetControlCurrentLine(ActionReportVO action) throws DriverNotInitializedException {
        super(action);
        initProperty(action);
    }

    @Override
    public ActionResultVO execute() throws Exception {
        ActionResultVO actionResult = new ActionResultVO();
        // Starts as an empty string, so a result returned without a message, such as when the
        // control is absent, still carries text.
        actionResult.setActualResult("");
        ActionInputVO actionInput = action.getActionInput();
        try {
            controlID = getControlID();
            if (!getAutoIt().winExists(advWinDesc, advWinText)) {
                throw new WindowNotFoundError();
            }
            getAutoIt().controlFocus(advWinDesc, advWinText, controlID);
            if (isControlExist()) {
                // The value is only trusted after the error check below, because the call itself
                // returns an int either way.
                int value = getAutoIt().controlCommandGetCurrentLine(advWinDesc, advWinText, controlID);

                if (getAutoIt().getError() == 1) {
                    throw new InvalidControlCommand();
                }
                String variableName = actionInput.getRawTestData();
                // The int is stored as text, keyed by variable name within the current suite.
                DataHandler.addToDictionary(variableName, String.valueOf(value), actionInput.getSuiteName());
                actionResult.setDonePassed();
                actionResult.setActualResult(value + " is the current line");
                // The report shows the variable name rather than the stored value.
                actionInput.setTestDataForReport(variableName);
            }
        } catch (Exception e) {
            // setDoneFailed takes the exception's simple class name, for example
            // WindowNotFoundError or InvalidControlCommand.
            actionResult.setDoneFailed(e.getClass().getSimpleName());
            actionResult.setActualResult(e.getMessage());
            catsLogger.debug("Exception occurred: ", e);
        }
        return actionResult;
    }

}
