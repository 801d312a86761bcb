/*
 * Closes one window other than the first entry of the driver's window handle set, treating that
 * first entry as the parent. The step records no snapshot. Any error, including an unreachable
 * browser, marks it failed with the exception class as failure code.
 */
package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.utils.CATSEnums;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

import java.util.Iterator;
import java.util.Set;

import org.openqa.selenium.remote.UnreachableBrowserException;

public class ClosechildWindow extends Action {
    private static CATSLogger catsLogger = CATSLogger.getInstance(ClosechildWindow.class);

    public ClosechildWindow(ActionReportVO action) throws DriverNotInitializedException {
        super(action, true);
    }

    @Override
    public ActionResultVO execute() throws Exception {
        ActionResultVO actionResult = new ActionResultVO();
        actionResult.setActualResult("");
        try {
            actionResult.setIgnoreSnapShot(Boolean.valueOf(true));
            Set<String> winids = this.driver.getWindowHandles();
            Iterator<String> winIterator = winids.iterator();
            // skip the parent window
            winIterator.next();
            // With only one handle, this second next() throws NoSuchElementException and the step
            // fails through the generic catch; with three or more, only the second handle is
            // closed and the rest stay open.
            String childWindow = winIterator.next();
            // Focus moves to the child before close(), since close() acts on the focused window;
            // focus is not moved back afterwards.
            this.driver.switchTo().window(childWindow).close();
            actionResult.setDonePassed();
            catsLogger.info("Closed child window");
        }catch (UnreachableBrowserException e) {
            actionResult.setActualResult(CATSEnums.BROWSER_FAILURE.getMessage());
            catsLogger.debug(CATSEnums.BROWSER_FAILURE.getMessage());
            actionResult.setFailureCode(e.getClass().getSimpleName());
            actionResult.setDoneFailed();
        } catch (Exception e) {
            actionResult.setFailureCode(e.getClass().getSimpleName());
            actionResult.setDoneFailed();
            actionResult.setActualResult(e.getMessage());
            catsLogger.debug("Exception occurred: ", e);
        }

        return actionResult;
    }
}
