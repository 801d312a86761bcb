/*
 * Closes the browser window the driver is focused on as a test action, and quits the whole driver
 * session when that window is the last one open. The step reports without a screenshot. Afterwards
 * it publishes the driver reference, cleared when it looks closed, to the suite's report wrapper,
 * so later steps in the same suite share it.
 */
package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.framework.CATSReportGenerationWrapper2;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

public class CloseWindow extends Action {
    private static CATSLogger catsLogger = CATSLogger.getInstance(CloseWindow.class);

    public CloseWindow(ActionReportVO action) throws DriverNotInitializedException {
        super(action, true);
    }

    @Override
    public ActionResultVO execute() throws Exception {
        ActionResultVO actionResult = new ActionResultVO();
        actionResult.setActualResult("");

        try {
            // Set before any closing, so no screenshot is attempted for this step whichever branch
            // runs.
            actionResult.setIgnoreSnapShot(Boolean.valueOf(true));
            // With one handle left, the session is also quit; with two or more, only the focused
            // window closes and the driver stays usable for the others.
            if (this.driver.getWindowHandles().size() == 1) {
                this.driver.close();
                this.driver.quit();
            } else {
                this.driver.close();
            }

            catsLogger.info("Window closed successfully");
            actionResult.setDonePassed();
        } catch (Exception e) {
            actionResult.setFailureCode(e.getClass().getSimpleName());
            actionResult.setDoneFailed();
            actionResult.setActualResult(e.getMessage());
            catsLogger.debug("Exception occurred: ", e);
        } finally {
            // Runs even after a failure: a driver whose string form contains "null" is dropped to
            // null, and the reference, null or not, is then written to the suite's shared report
            // wrapper.
            if (this.driver != null && driver.toString().contains("null")) {
                this.driver = null;
            }

            CATSReportGenerationWrapper2.getInstance((action.getActionInput()).getSuiteName()).driver = this.driver;
        }
        return actionResult;
    }
}
