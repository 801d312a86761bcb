/*
 * Pauses the running thread for the number of whole seconds given in the action's test data,
 * without using the browser. On success the result is marked done-passed. A parse error or sleep
 * error is caught and reported as done-failed with the exception's simple class name and message.
 */
package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

import java.util.concurrent.TimeUnit;

/**
 * The wait action class.
 *
 */
public class Wait extends Action {
    /**
     * CATS logger instance.
     */
    private static CATSLogger catsLogger = CATSLogger.getInstance(Wait.class);

    /**
     * The constructor.
     * @param action : action details
     * @throws DriverNotInitializedException : For Driver Not Initialized.
     */
    public Wait(ActionReportVO action) throws DriverNotInitializedException {
        super(action, false);
    }

    /**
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
            // Non-numeric or null test data throws NumberFormatException. The catch records it as
            // the failure code "NumberFormatException".
            int newwaittime = Integer.parseInt(actionInput.getTestData());
            // Example: 5 seconds becomes 5000 ms. The long result is cast to int, so more than
            // 2147483 seconds wraps, for example to a negative value. A negative value makes
            // Thread.sleep throw IllegalArgumentException, which is reported as a failure.
            int newWaitTime = (int) TimeUnit.SECONDS.toMillis(newwaittime);
            catsLogger.info("Wait for " + newwaittime + " seconds");
            Thread.sleep(newWaitTime);
            actionResult.setDonePassed();
        } catch (Exception e) {
            actionResult.setFailureCode(e.getClass().getSimpleName());
            actionResult.setDoneFailed();
            actionResult.setActualResult(e.getMessage());
            catsLogger.debug("Exception occurred: ", e);
        }
        return actionResult;
    }
}
