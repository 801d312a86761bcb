package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.actions.sikuli.SikuliAction;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

/**
 * Passes when the region text equals the expected result, ignoring case and surrounding
 * whitespace. For example, " Total " matches "total".
 */
public class SKVerifyTextEquals extends SikuliAction {
    
    private static CATSLogger catsLogger = CATSLogger.getInstance(SKVerifyTextEquals.class);
    
    public SKVerifyTextEquals(ActionReportVO action) {
        super(action);
    }
    
    @Override
    public ActionResultVO execute() throws Exception {
        ActionResultVO actionResult = new ActionResultVO();
        ActionInputVO actionInput = action.getActionInput();
        try {
            String value = skFind().text().trim();
            // Recording the text before the comparison lets a mismatch show what was found. An
            // exception replaces it with the exception message.
            actionResult.setActualResult(value);
            if (value.equalsIgnoreCase(actionInput.getExpectedResult().trim())) {
                actionResult.setPassed();
            } else {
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
