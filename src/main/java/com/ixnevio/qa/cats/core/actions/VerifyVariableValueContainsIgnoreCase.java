/*
 * Checks that an action's test data contains its raw expected result, ignoring case, with no
 * browser involved. Both strings are trimmed and lower-cased before a plain substring test. The
 * outcome is recorded as a fixed success or failure message. Any exception, such as a null input
 * failing at trim, becomes a failed result carrying the exception's simple class name and message.
 */
package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

/**
 * The Class VerifyVariableValueContainsIgnoreCase.
 */

public class VerifyVariableValueContainsIgnoreCase extends Action {

    /**
     * CATS logger instance.
     */
	private static CATSLogger catsLogger = CATSLogger.getInstance(VerifyVariableValueContainsIgnoreCase.class);

    /**
     * Constructor to initialize VerifyVariableValueContainsIgnoreCase class.
     *
     * @param action : action details.
     * @throws DriverNotInitializedException : For Driver Not Initialized.
     */
    public VerifyVariableValueContainsIgnoreCase(ActionReportVO action) throws DriverNotInitializedException {
        super(action, false);
    }

    /**
     * to verify variable value contains ignoring case.
     * @return action result
     * @exception Exception for exception(any)
     */
    @Override
    public ActionResultVO execute() throws Exception {
        ActionResultVO actionResult = new ActionResultVO();
        actionResult.setActualResult("");
        ActionInputVO actionInput = action.getActionInput();
        try {
            actionResult.setIgnoreSnapShot(Boolean.TRUE);
            // toLowerCase without an argument uses the default locale, so case folding follows the
            // platform settings.
            String actualVariableValue = actionInput.getTestData().trim().toLowerCase();
            String expectedValue = actionInput.getRawExpectedResult().trim().toLowerCase();
            // Example: test data " Total: ABC " becomes "total: abc", and the expected value "Abc"
            // becomes "abc", so the check passes. An expected value that is empty after trimming
            // always passes.
            if (actualVariableValue.contains(expectedValue)) {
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
