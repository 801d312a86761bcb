/*
 * Waits for an element by repeatedly finding it and asking the page for its nodeName through
 * JavaScript, for up to a number of seconds taken from the test data. Non-numeric test data falls
 * back to IMPLICIT_WAIT_TIME, and with no locator the action just sleeps that long. Once the
 * element answers, it is found once more for the snapshot. Running out of time throws
 * TimeoutException, which the general catch reports as a failed wait.
 */
package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.config.PropertiesCache;
import com.ixnevio.qa.cats.core.constants.PropertyConstants;
import com.ixnevio.qa.cats.core.config.CATSRegexPatrn;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.utils.CATSEnums;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;
import com.ixnevio.qa.cats.core.vo.LocatorVO;

import java.util.concurrent.TimeUnit;

import org.openqa.selenium.By;
import org.openqa.selenium.JavascriptExecutor;
import org.openqa.selenium.TimeoutException;
import org.openqa.selenium.remote.UnreachableBrowserException;

/**
 * Perform explicit wait for element/s
 * 
 */
public class ExplicitlyWaitJS extends Action {

    private static CATSLogger catsLogger = CATSLogger.getInstance(ExplicitlyWaitJS.class);
    public ExplicitlyWaitJS(ActionReportVO action) throws DriverNotInitializedException {
        super(action, true);
    }
    @SuppressWarnings("unchecked")
    @Override
    public ActionResultVO execute() throws Exception {
        ActionResultVO actionResult = new ActionResultVO();
        actionResult.setActualResult("");
        int waittime;
        ActionInputVO actionInput = action.getActionInput();
        try {
            actionResult.setIgnoreSnapShot(true);
            waittime = Integer.parseInt(actionInput.getTestData());
        } catch (NumberFormatException e) {
            waittime = Integer.parseInt(PropertiesCache.get(PropertyConstants.IMPLICIT_WAIT_TIME));
        }
        try {
            LocatorVO objLocator = actionInput.getEleLocator();
            // notFound is never cleared, so the loop ends only by break or by the timeout throw.
            boolean notFound = true;
            int newWaitTime = 0;
            String msg = null;
            By by = getElement(objLocator);
            if (by != null) {
                long currTime = System.currentTimeMillis();
                while (notFound) {
                    // Time is bounded two ways: newWaitTime counts about 2 seconds per attempt,
                    // and elpsTime measures real seconds since the first attempt; whichever
                    // reaches waittime first ends the wait.
                    long elpsTime = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis() - currTime);
                    // With waittime 5, the checks see counts 0, 2, 4 and then 6, so at most three
                    // attempts run.
                    if (waittime <= newWaitTime || waittime <= elpsTime)
                        throw new TimeoutException();
                    newWaitTime = newWaitTime + 2;
                    try {
                        msg = null;
                        element = driver.findElement(getElement(objLocator));
                        JavascriptExecutor js = (JavascriptExecutor) driver;
                        // A nodeName string ends the loop, while a result naming a JavaScript
                        // error, or any exception from the lookup or the script, leads to a
                        // 2-second pause and another attempt.
                        msg = (String) js.executeScript("try{return arguments[0].nodeName;} catch(e) {return e;}",
                                element);
                        if (msg != null && CATSRegexPatrn.find(msg,
                                "(EvalError|RangeError|ReferenceError|SyntaxError|TypeError|URIError)")) {
                            Thread.sleep(TimeUnit.SECONDS.toMillis(2));
                        } else {
                            break;
                        }
                    } catch (Exception e) {
                        Thread.sleep(TimeUnit.SECONDS.toMillis(2));
                    }
                }
            } else {
                newWaitTime = (int) TimeUnit.SECONDS.toMillis(waittime);
                Thread.sleep(newWaitTime);
            }
            // a plain timed wait has no element to capture
            if (by != null) {
                // This second lookup can itself throw if the element is gone after the loop, which
                // fails the step even though the wait succeeded.
                actionResult.setSnapShotReference(driver, driver.findElement(getElement(objLocator)));
            }
            actionResult.setDonePassed();
        } catch (UnreachableBrowserException e) {
            actionResult.setActualResult(CATSEnums.BROWSER_FAILURE.getMessage());
            catsLogger.debug(CATSEnums.BROWSER_FAILURE.getMessage());
            actionResult.setFailureCode(e.getClass().getSimpleName());
            actionResult.setDoneFailed();
        } catch (Exception e) {
            catsLogger.debug("Error during explicit wait", e);
            actionResult.setFailureCode(e.getClass().getSimpleName());
            actionResult.setDoneFailed();
            actionResult.setActualResult("Error during explicit wait " + e.getMessage());
        }
        return actionResult;
    }
}
