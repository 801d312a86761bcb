/*
 * Selects an item in a list control of a window, using the test data as the item text. It first
 * selects by string, and if AutoIt's error value is 1 it falls back to setting the current
 * selection. If the error is still 1, the action fails. On success the selected text is read back
 * from the control, so the message shows what the control holds rather than the test data itself.
 */
package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.actions.autoit.AutoItWindowAction;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.exception.WindowNotFoundError;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

/***
 * Usage: "Keyword:WinControlSelectListBox" ([Window Locators]) Control
 * Locator(s) <strong>x</strong> Item indicates the item to be selected from the list control.
 * <strong>x</strong> Item could be a complete string or a part of the
 * desired option
 *
 */
public class WinControlSelectListBox extends AutoItWindowAction {
    private static CATSLogger catsLogger = CATSLogger.getInstance(WinControlSelectListBox.class);

    public WinControlSelectListBox(ActionReportVO action) throws DriverNotInitializedException {
        super(action);
        initProperty(action);
    }

    @Override
    public ActionResultVO execute() throws Exception {
        ActionResultVO actionResult = new ActionResultVO();
        ActionInputVO actionInput = action.getActionInput();
        // Used untrimmed, exactly as given, in both selection attempts.
        String testData = actionInput.getTestData();
        try {
            controlID = getControlID();
            // A missing window throws WindowNotFoundError, which the catch below turns into a
            // failed result.
            if (!getAutoIt().winExists(advWinDesc, advWinText)) {
                throw new WindowNotFoundError();
            }
            if (isControlExist()) {
                getAutoIt().controlCommandSelectString(advWinDesc, advWinText, controlID, testData);
                // first attempt failed; try the other selection command
                if (getAutoIt().getError() == 1) {
                    getAutoIt().controlCommandSetCurrentSelection(advWinDesc, advWinText, controlID, testData);
                }
                // getError reflects whichever command ran last: the fallback if it ran, otherwise
                // the first selection attempt.
                if (getAutoIt().getError() == 1) {
                    actionResult.setActualResult(testData + " doesn't exist in the list");
                    actionResult.setFailed();
                } else {
                    // Reports the item the control actually has selected after the command.
                    String selected = getAutoIt().controlCommandGetSelected(advWinDesc, advWinText, controlID, 0);
                    actionResult.setActualResult(selected + " is selected from the list");
                    actionResult.setPassed();
                }
            }
        } catch (Exception e) {
            // Any exception becomes a failure whose code is its simple class name and whose
            // message is its own.
            actionResult.setFailed();
            actionResult.setFailureCode(e.getClass().getSimpleName());
            actionResult.setActualResult(e.getMessage());
            catsLogger.debug("Exception occurred: ", e);
        }
        return actionResult;
    }

}
