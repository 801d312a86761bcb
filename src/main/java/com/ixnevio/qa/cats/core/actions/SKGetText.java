package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.actions.sikuli.SikuliAction;
import com.ixnevio.qa.cats.core.langimpl.DataHandler;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

/**
 * Reads the text of the region found by skFind() and stores it under the variable named in the raw
 * test data, scoped to the suite.
 */
public class SKGetText extends SikuliAction {

    private static CATSLogger catsLogger = CATSLogger.getInstance(SKGetText.class);

    public SKGetText(ActionReportVO action) {
        super(action);
    }

    @Override
    public ActionResultVO execute() throws Exception {
        ActionResultVO actionResult = new ActionResultVO();
        ActionInputVO actionInput = action.getActionInput();
        try {
            String variableName = actionInput.getRawTestData();
            // String.valueOf turns a null text into the stored string "null" rather than throwing.
            DataHandler.addToDictionary(variableName, String.valueOf(skFind().text()),actionInput.getSuiteName());
            actionResult.setDonePassed();
            actionResult.setActualResult("Stored the region text value in " + variableName);

        } catch (Exception e) {
            actionResult.setDoneFailed();
            actionResult.setFailureCode(e.getClass().getSimpleName());
            actionResult.setActualResult(e.getMessage());
            catsLogger.debug("Exception occurred: ", e);
        }
        return actionResult;
    }
}
