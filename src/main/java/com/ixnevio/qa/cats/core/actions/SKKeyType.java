package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.actions.sikuli.SikuliAction;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

/**
 * Types the expected-result text into the region found by skFind().
 */
public class SKKeyType extends SikuliAction {
    
    private static CATSLogger catsLogger = CATSLogger.getInstance(SKKeyType.class);
    
    public SKKeyType(ActionReportVO action){
        super(action);
    }
    
    @Override
    public ActionResultVO execute() throws Exception {
        ActionResultVO actionResult = new ActionResultVO();
        ActionInputVO actionInput = action.getActionInput();
        actionResult.setActualResult("");
        try {
            int val = getSKScreen().type(skFind(), actionInput.getExpectedResult());
            // type returns 1 on success. Any other value is reported as a failed result rather
            // than thrown.
            if (val == 1) {
                actionResult.setActualResult("Entered the text into the object");
                actionResult.setPassed();
            } else {
                actionResult.setActualResult("Couldn't enter the text into the object");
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
