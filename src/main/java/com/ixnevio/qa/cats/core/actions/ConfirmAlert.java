/*
 * Confirms a dialog by pressing and releasing Enter through java.awt.Robot at operating-system
 * level rather than through the WebDriver alert API, so the key goes to whichever window has
 * keyboard focus.
 */
package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

import java.awt.Robot;
import java.awt.event.KeyEvent;

public class ConfirmAlert extends Action {
    private static CATSLogger catsLogger = CATSLogger.getInstance(ConfirmAlert.class);

    public ConfirmAlert(ActionReportVO action) throws DriverNotInitializedException {
        super(action, true);
    }

    @Override
    public ActionResultVO execute() throws Exception {
        ActionResultVO actionResult = new ActionResultVO();
        actionResult.setActualResult("");

        try {
            // Robot needs a real display; in a headless environment its constructor throws and the
            // catch reports the step as failed.
            Robot robot = new Robot();
            robot.keyPress(KeyEvent.VK_ENTER);
            robot.keyRelease(KeyEvent.VK_ENTER);
            // A fixed five-second pause follows the key press before the step is reported as
            // passed.
            Thread.sleep(5000L);
            actionResult.setActualResult("Alert confirmed");
            actionResult.setPassed();
        } catch (Exception e) {
            catsLogger.debug("Exception occurred: ", e);
            actionResult.setActualResult(e.getMessage());
            actionResult.setFailed();
            actionResult.setFailureCode(e.getClass().getSimpleName());
        }
        return actionResult;
    }
}
