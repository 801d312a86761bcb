/*
 * Reads the text of a window control and stores it as a variable named by the raw test data,
 * within the current suite. The window must exist, and the control is focused before the read. An
 * AutoIt error value of 1 after the read becomes an InvalidControlCommand failure. Outcomes use
 * the done variants of the pass and fail setters, and the report shows the variable name in place
 * of the test data.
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
 * Stores the contents of the control edit box in locator <strong>x</strong>
 *  - the name of the variable to store the value and will be retrieved as "$_CATS.x$"
 *
 */
public class WinGetControlEditBoxText extends AutoItWindowAction {

    private static CATSLogger   catsLogger  = CATSLogger.getInstance(WinGetControlEditBoxText.class);

    public WinGetControlEditBoxText(ActionReportVO action) throws DriverNotInitializedException {
        super(action);
        initProperty(action);
    }

    @Override
    public ActionResultVO execute() throws Exception {
        ActionResultVO actionResult = new ActionResultVO();
        // Starts as an empty string, so a result returned when the control is absent still has a
        // message.
        actionResult.setActualResult("");
        ActionInputVO actionInput = action.getActionInput();
        try {
            controlID = getControlID();
            if (!getAutoIt().winExists(advWinDesc, advWinText)) {
                throw new WindowNotFoundError();
            }
            // The control is focused before its text is read.
            getAutoIt().controlFocus(advWinDesc, advWinText, controlID);
            if (isControlExist()) {
                String value = getAutoIt().controlGetText(advWinDesc, advWinText, controlID, 10);

                // The text is only stored when AutoIt's error value is not 1. Otherwise nothing is
                // written to the dictionary.
                if (getAutoIt().getError() == 1) {
                    throw new InvalidControlCommand();
                }
                // The raw test data is the variable name. For example, "userName" with the box
                // holding "abc" stores "abc" under userName.
                String variableName = actionInput.getRawTestData();
                // The text is stored exactly as returned, with no trimming, keyed by the suite
                // name.
                DataHandler.addToDictionary(variableName, value, actionInput.getSuiteName());
                actionResult.setDonePassed(); // it is just a feature to
                // fetch value and save, will always be passed
                actionResult.setActualResult("Current value is " + value);
                // The report shows the variable name rather than the captured text.
                actionInput.setTestDataForReport(variableName);
            }
        } catch (Exception e) {
            // Any exception becomes a done-failed result coded with its simple class name and
            // carrying its message.
            actionResult.setDoneFailed(e.getClass().getSimpleName());
            actionResult.setActualResult(e.getMessage());
            catsLogger.debug("Exception occurred: ", e);
        }
        return actionResult;
    }

}
