/*
 * Waits a number of seconds taken from the test data, either for an element to become visible or,
 * with no locator, as a plain sleep. Unparseable or missing test data falls back to the
 * IMPLICIT_WAIT_TIME property. A timeout, a lost browser and any other error each set their own
 * message, and all of them give a failed result.
 */
package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.config.PropertiesCache;
import com.ixnevio.qa.cats.core.constants.PropertyConstants;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.utils.CATSEnums;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;
import com.ixnevio.qa.cats.core.vo.LocatorVO;

import java.util.concurrent.TimeUnit;

import org.openqa.selenium.By;
import org.openqa.selenium.TimeoutException;
import org.openqa.selenium.remote.UnreachableBrowserException;
import org.openqa.selenium.support.ui.ExpectedConditions;
import org.openqa.selenium.support.ui.WebDriverWait;

/**
 * Perform explicit wait for element/s
 * 
 */
public class ExplicitlyWait extends Action {

    private static CATSLogger catsLogger = CATSLogger.getInstance(ExplicitlyWait.class);

    public ExplicitlyWait(ActionReportVO action) throws DriverNotInitializedException {
        super(action, true);
    }

    @Override
    public ActionResultVO execute() throws Exception {
        ActionResultVO actionResult = new ActionResultVO();
        actionResult.setActualResult("");
        int waittime;
        ActionInputVO actionInput = action.getActionInput();
        try {
            // Set before parsing so the snapshot is skipped whether or not parsing succeeds.
            actionResult.setIgnoreSnapShot(true);
            waittime = Integer.parseInt(actionInput.getTestData());
        } catch (NumberFormatException e) {
            // Integer.parseInt throws NumberFormatException for null as well as for text such as
            // "5s", so both reach this fallback; a non-numeric property value, however, throws out
            // of execute.
            waittime = Integer.parseInt(PropertiesCache.get(PropertyConstants.IMPLICIT_WAIT_TIME));
        }
        try {
            LocatorVO objLocator = actionInput.getEleLocator();
            By by = getElement(objLocator);
            if (by == null) {
                // For example, test data "3" sleeps 3000 milliseconds.
                int newWaitTime = (int) TimeUnit.SECONDS.toMillis(waittime);
                Thread.sleep(newWaitTime);
            } else {
                // WebDriverWait polls until the element is present and displayed, throwing
                // TimeoutException after waittime seconds.
                WebDriverWait wait = new WebDriverWait(driver, waittime);
                wait.until(ExpectedConditions.visibilityOfElementLocated(by));
            }
            catsLogger.info("Explicit waited for element");
            actionResult.setDonePassed();
        } catch (TimeoutException e) {
            catsLogger.error("Timed out and element not found");
            actionResult.setFailureCode(e.getClass().getSimpleName());
            actionResult.setDoneFailed();
            actionResult.setActualResult("Timed out and element not found");
        } catch (UnreachableBrowserException e) {
            actionResult.setActualResult(CATSEnums.BROWSER_FAILURE.getMessage());
            catsLogger.debug(CATSEnums.BROWSER_FAILURE.getMessage());
            actionResult.setFailureCode(e.getClass().getSimpleName());
            actionResult.setDoneFailed();
        } catch (Exception e) {
            catsLogger.error("Error during explicit wait");
            actionResult.setFailureCode(e.getClass().getSimpleName());
            actionResult.setDoneFailed();
            actionResult.setActualResult("Error during explicit wait " + e.getMessage());
        }
        return actionResult;
    }
}
