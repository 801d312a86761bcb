/*
 * Checks that the current page URL starts with the action's expected result and reports the
 * outcome in an ActionResultVO. The expected value is read before the try block, so an error while
 * reading the action input leaves execute as an exception. Errors from the driver or the
 * comparison are caught instead and returned as a failed result carrying the exception's simple
 * class name and message.
 */
package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

public class VerifyURL extends Action {
    /**
     * CATS logger instance.
     */
    private static CATSLogger catsLogger = CATSLogger.getInstance(VerifyURL.class);

    /**
     * Constructor to initialize VerifyURL class.
     *
     * @param action : action details.
     * @throws DriverNotInitializedException : For Driver Not Initialized.
     */
    public VerifyURL(ActionReportVO action) throws DriverNotInitializedException {
        super(action, true);
    }

    /**
     * Verify URL of current page.
     * @return action result
     * @exception Exception for exception(any)
     */
    @Override
    public ActionResultVO execute() throws Exception {
        ActionResultVO actionResult = new ActionResultVO();
        actionResult.setActualResult("");
        ActionInputVO actionInput = action.getActionInput();
        String URLstring = actionInput.getExpectedResult();
        try {
            String driverURL = driver.getCurrentUrl();
            actionResult.setActualResult(driverURL);
            // This is a case-sensitive prefix test: the result passes when the URL is at least as
            // long as the expected text and begins with it. Example: expected "abc" passes for
            // "abcdef" and fails for "ab" or "abX". The length test runs first, so substring is
            // never called past the end of a shorter URL. An empty expected value passes for any
            // URL.
            if (!((driverURL.length() < URLstring.length()) || !URLstring.equals(driverURL.substring(0, URLstring.length())))) {
                actionResult.setPassed();
            } else {
                actionResult.setFailed();
                actionResult.setFailureCode();
            }
        } catch (Exception e) {
            actionResult.setFailed();
            actionResult.setFailureCode(e.getClass().getSimpleName());
            actionResult.setActualResult(e.getMessage());
            catsLogger.debug("Exception occurred: ", e);
        }
        return actionResult;
    }
}
