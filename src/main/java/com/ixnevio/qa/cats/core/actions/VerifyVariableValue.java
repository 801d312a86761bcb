/*
 * Compares an action's test data with its expected result as whole strings, ignoring case, without
 * using the browser. The outcome is recorded as a fixed success or failure message rather than the
 * compared values. Exceptions are turned into a failed result carrying the exception's simple
 * class name and message.
 */
package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

/**
 * The Class VerifyVariableValue.
 *
 */
public class VerifyVariableValue extends Action {

    /**
     * CATS logger instance.
     */
    private static CATSLogger catsLogger = CATSLogger.getInstance(VerifyVariableValue.class);

    /**
     * Constructor to initialize VerifyVariableValue class.
     *
     * @param action : action details.
     * @throws DriverNotInitializedException : For Driver Not Initialized.
     */
    public VerifyVariableValue(ActionReportVO action) throws DriverNotInitializedException {
        // The second argument is false here, as in the other checks that only read action input,
        // while the page-based checks pass true.
        super(action, false);
    }

    /**
     * verifying variable value.
     * @return action result
     * @exception Exception for exception(any)
     */
    @Override
    public ActionResultVO execute() throws Exception {
        ActionResultVO actionResult = new ActionResultVO();
        actionResult.setActualResult("");
        ActionInputVO actionInput = action.getActionInput();
        try {
            // The ignore-snapshot flag is set because this check reads only action input and no
            // page element.
            actionResult.setIgnoreSnapShot(Boolean.TRUE);
            String actualVariableValue = actionInput.getTestData();
            // No trimming is done, unlike the contains variants. Example: "Yes" against "YES"
            // passes, while " yes" against "yes" fails. Null test data makes equalsIgnoreCase
            // return false. A null expected result throws NullPointerException, which the catch
            // records.
            if (actionInput.getExpectedResult().equalsIgnoreCase(actualVariableValue)) {
                actionResult.setActualResult("Verification successful");
                actionResult.setPassed();
            } else {
                actionResult.setActualResult("Verification failed");
                actionResult.setFailureCode();
                actionResult.setFailed();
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
