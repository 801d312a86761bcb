package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.actions.sikuli.SikuliAction;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.utils.CATSRegex;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

import java.util.regex.Pattern;

/**
 * Passes when the text read from the region contains the expected result as a literal substring.
 */
public class SKVerifyTextContains extends SikuliAction {
    
    private static CATSLogger catsLogger = CATSLogger.getInstance(SKVerifyTextContains.class);
    
    public SKVerifyTextContains(ActionReportVO action) {
        super(action);
    }
    
    @Override
    public ActionResultVO execute() throws Exception {
        ActionResultVO actionResult = new ActionResultVO();
        ActionInputVO actionInput = action.getActionInput();
        try {
            String value = skFind().text();
            // Pattern.quote makes characters such as "." or "(" match only themselves, so "1.5"
            // does not match "125".
            if (CATSRegex.find(value,Pattern.quote(actionInput.getExpectedResult()))) {
                actionResult.setPassed();
                actionResult.setActualResult("Region contains the expected string");
            } else {
                actionResult.setFailed();
                actionResult.setActualResult("Region doesn't contain the expected string.");
            }
        } catch (Exception e) {
            // Exceptions from the lookup or the text read become a failed result carrying the
            // exception's message.
            actionResult.setFailed();
            actionResult.setFailureCode(e.getClass().getSimpleName());
            actionResult.setActualResult(e.getMessage());
            catsLogger.debug("Exception occurred: ", e);
        }
        return actionResult;
    }
}
