package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

/**
 * Types the test data through the front-most app's keyboard by running a script, so no element
 * locator is used.
 */
public class MobileEnterDataByKeypad extends Action {
    private static CATSLogger catsLogger = CATSLogger.getInstance(MobileEnterDataByKeypad.class);

    public MobileEnterDataByKeypad(final ActionReportVO action) throws DriverNotInitializedException {
        super(action, true);
    }

    @Override
    public ActionResultVO execute() throws Exception {
        ActionResultVO actionResult = new ActionResultVO();
        actionResult.setActualResult("");
        ActionInputVO actionInput = action.getActionInput();
        String data = actionInput.getTestData();
        try {
            // Escape the data so it stays inside the single-quoted script literal
            String escapedData = data == null ? null : data.replace("\\", "\\\\").replace("'", "\\'");
            String jsScript = "target.frontMostApp().keyboard().typeString('" + escapedData + "')";
            driver.executeScript(jsScript);
            catsLogger.info("Enter text into mobile element from keyboard");
            actionResult.setPassed();
        } catch (Exception e) {
            // In this branch the result is only given a message and is never marked passed or
            // failed.
            if (e.getMessage().contains("target is not defined")) {
                actionResult.setActualResult("Java script was not found on the DOM to enter data");
            } else {
                actionResult.setActualResult(e.getMessage());
                actionResult.setFailed();
                actionResult.setFailureCode(e.getClass().getSimpleName());
                catsLogger.debug("Exception occurred: ", e);
            }
        }
        return actionResult;
    }
}
