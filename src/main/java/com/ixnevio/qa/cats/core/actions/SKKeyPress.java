package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.actions.sikuli.SikuliAction;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

/**
 * Sends the key sequence in the test data through skKeyPress. No region is searched for first.
 */
public class SKKeyPress extends SikuliAction {
    
    private static CATSLogger catsLogger = CATSLogger.getInstance(SKClick.class);
    
    public SKKeyPress(ActionReportVO action) throws DriverNotInitializedException {
        super(action);
    }
    
    @Override
    public ActionResultVO execute() throws Exception {
        ActionResultVO actionResult = new ActionResultVO();
        actionResult.setActualResult("");
        ActionInputVO actionInput = action.getActionInput();
        try {
            String testData = actionInput.getTestData();
            skKeyPress(testData);
            // skKeyPress returns no status code, so the action passes whenever it returns without
            // throwing.
            actionResult.setActualResult("Keys pressed");
            actionResult.setPassed();
        } catch (Exception e) {
            // Any exception, such as one for unusable key data, becomes a failed result carrying
            // its message.
            actionResult.setFailed();
            actionResult.setFailureCode(e.getClass().getSimpleName());
            actionResult.setActualResult(e.getMessage());
            catsLogger.debug("Exception occurred: ", e);
        }
        return actionResult;
    }
}
