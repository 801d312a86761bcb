/*
 * Checks that an action's test data contains its raw expected result as a case-sensitive
 * substring, with no browser involved. Both strings are trimmed before the test. The outcome is
 * reported as a fixed message rather than the values, and any exception becomes a failed result
 * with the exception's simple class name and message.
 */
package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

/**
 * The Class VerifyVariableValueContains.
 */

public class VerifyVariableValueContains extends Action {

    /**
     * CATS logger instance.
     */
    private static CATSLogger catsLogger = CATSLogger.getInstance(VerifyVariableValueContains.class);

    /**
     * Constructor to initialize VerifyVariableValueContains class.
     *
     * @param action : action details.
     * @throws DriverNotInitializedException : For Driver Not Initialized.
     */
    public VerifyVariableValueContains(ActionReportVO action) throws DriverNotInitializedException {
        super(action, false);
    }

    /**
     * verifying that actual variable value contains expected value.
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
            // A null test value or raw expected value throws NullPointerException at trim. The
            // catch below records it as the failure code "NullPointerException".
            String actualVariableValue = actionInput.getTestData().trim();
            String expectedValue = actionInput.getRawExpectedResult().trim();
            // String.contains is case-sensitive. Example: "Order 123 placed" contains "123" and
            // passes, but looking for "order" fails. An expected value that is empty after
            // trimming is contained in any string, so the check passes.
            if (actualVariableValue.contains(expectedValue)) {
                actionResult.setActualResult("Variable value contains expected value.");
                actionResult.setPassed();
            } else {
                actionResult.setActualResult("Variable value does not contain expected value.");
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
