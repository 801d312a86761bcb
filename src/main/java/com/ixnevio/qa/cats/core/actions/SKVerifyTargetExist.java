package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.actions.sikuli.SikuliAction;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

import org.sikuli.script.FindFailed;

/**
 * Passes when skFind() locates the target and fails when it does not.
 */
public class SKVerifyTargetExist extends SikuliAction {

    private static CATSLogger catsLogger = CATSLogger.getInstance(SKVerifyTargetExist.class);

    public SKVerifyTargetExist(ActionReportVO action) {
        super(action);
    }

    @Override
    public ActionResultVO execute() throws Exception {
        ActionResultVO actionResult = new ActionResultVO();
        actionResult.setActualResult("");
        try {
            skFind();
            actionResult.setActualResult("Match Found");
            actionResult.setPassed();
        } catch (FindFailed e) {
            actionResult.setActualResult("Match doens't exist");
            actionResult.setFailed();
        } catch (Exception e) {
            // Any other exception is recorded with its class name and message.
            actionResult.setFailed();
            actionResult.setFailureCode(e.getClass().getSimpleName());
            actionResult.setActualResult(e.getMessage());
            catsLogger.debug("Exception occurred: ", e);
        }
        return actionResult;
    }
}
