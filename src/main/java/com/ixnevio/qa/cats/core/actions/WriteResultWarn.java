/*
 * Produces the result for a step reported as done-failed. It marks a fresh result with
 * setDoneFailed and the no-argument failure code, copies the input's service source into the
 * actual result and turns off the snapshot.
 */
package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

public class WriteResultWarn extends Action {
	private static CATSLogger catsLogger = CATSLogger.getInstance(WriteResultWarn.class);

    public WriteResultWarn(ActionReportVO action) throws DriverNotInitializedException {
        super(action , false);
    }

    @Override
    public ActionResultVO execute() throws Exception {

        ActionResultVO actionResult = new ActionResultVO();
        ActionInputVO actionInput = action.getActionInput();
        try {
        	// If any setter here throws, the catch replaces the outcome with a plain failed state,
        	// the exception's simple class name as the code and its message as the actual result.
        	actionResult.setIgnoreSnapShot(Boolean.TRUE);
        	actionResult.setDoneFailed();
        	actionResult.setFailureCode();
        	actionResult.setActualResult(actionInput.getServiceSource());

        } catch (Exception e) {
            actionResult.setFailed();
            actionResult.setFailureCode(e.getClass().getSimpleName());
            actionResult.setActualResult(e.getMessage());
            catsLogger.debug("Exception occurred: ", e);
        }

        return actionResult;
    }
}
