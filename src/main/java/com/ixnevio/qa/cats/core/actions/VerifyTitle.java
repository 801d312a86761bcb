/*
 * Checks the current page title against the action's expected result and reports the outcome in an
 * ActionResultVO. execute reads the title from the inherited driver and records it as the actual
 * result. It marks the result passed on a case-insensitive match and failed otherwise. Any
 * exception becomes a failed result carrying the exception's simple class name and message, so
 * execute does not let driver errors escape.
 */
package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

public class VerifyTitle extends Action {
    /**
     * CATS logger instance.
     */
    private static CATSLogger catsLogger = CATSLogger.getInstance(VerifyTitle.class);

    /**
     * Constructor to initialize VerifyTitle class.
     *
     * @param action : action details.
     * @throws DriverNotInitializedException : For Driver Not Initialized.
     */
    public VerifyTitle(ActionReportVO action) throws DriverNotInitializedException {
        super(action, true);
    }

    /**
     * Verifies the title of page.
     * @return action result
     * @exception Exception for exception(any)
     */
    @Override
    public ActionResultVO execute() throws Exception {
        ActionResultVO actionResult = new ActionResultVO();
        try {
            actionResult.setActualResult(driver.getTitle());
            // The title is fetched again for the comparison. Example: expected "Home" against
            // title "HOME" passes. A null expected result throws NullPointerException, which the
            // catch below turns into a failure coded "NullPointerException".
            if (action.getActionInput().getExpectedResult().equalsIgnoreCase(driver.getTitle())) {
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
