/*
 * Waits until an element is hidden or gone from the page and reports on a fresh result object,
 * with the wait's limit in seconds taken from the test data. Before waiting, it looks up the
 * element once to attach a snapshot reference. It then polls the locator until the element is
 * absent or not displayed. A timeout, an unreachable browser and any other error all mark the step
 * failed, each with its own message.
 */
package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.utils.CATSEnums;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;
import com.ixnevio.qa.cats.core.vo.LocatorVO;

import org.openqa.selenium.By;
import org.openqa.selenium.NoSuchElementException;
import org.openqa.selenium.StaleElementReferenceException;
import org.openqa.selenium.TimeoutException;
import org.openqa.selenium.WebDriver;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.remote.UnreachableBrowserException;
import org.openqa.selenium.support.ui.ExpectedCondition;
import org.openqa.selenium.support.ui.WebDriverWait;

public class WaitUntilElementNotDisplay extends Action {

    private static CATSLogger catsLogger = CATSLogger.getInstance(WaitUntilElementNotDisplay.class);

    public WaitUntilElementNotDisplay(ActionReportVO action) throws DriverNotInitializedException {

        super(action, true);
    }

    @Override
    public ActionResultVO execute() throws Exception {

        ActionResultVO actionResult = new ActionResultVO();
        actionResult.setActualResult("");
        ActionInputVO actionInput = action.getActionInput();
        final LocatorVO objLocator = actionInput.getEleLocator();
        try {
            actionResult.setIgnoreSnapShot(Boolean.TRUE);
            // This lookup runs before the wait, so an element already absent at the start throws
            // NoSuchElementException here and ends in the generic catch as a failed step, not a
            // pass.
            actionResult.setSnapShotReference(driver, driver.findElement(getElement(objLocator)));
            // Non-numeric or null test data throws NumberFormatException, which also lands in the
            // generic catch.
            int time = Integer.parseInt(actionInput.getTestData());
            final By by = getElement(objLocator);
            // A stale element is ignored and looked up again; an element removed from the page
            // counts as not displayed.
            WebDriverWait wait = (WebDriverWait) new WebDriverWait(driver, time).ignoring(StaleElementReferenceException.class,
                    NoSuchElementException.class);
            wait.until(new ExpectedCondition<Boolean>() {
                @Override
                public Boolean apply(WebDriver webDriver) {
                    WebElement element;
                    try {
                        // NoSuchElementException is caught here rather than left to the wait's
                        // ignore list, because for this condition a missing element means success
                        // and polling must stop.
                        element = webDriver.findElement(by);
                    } catch (NoSuchElementException e) {
                        return true;
                    }
                    catsLogger.info("Element displayed status is : " + element.isDisplayed());
                    return !element.isDisplayed();
                }
            });
            actionResult.setPassed();
            actionResult.setActualResult("Element is not displayed");
        } catch (TimeoutException e) {
            catsLogger.error("Timed out, but still Element exists");
            actionResult.setFailed();
            actionResult.setActualResult("Timed out, but still Element exists");
        } catch (UnreachableBrowserException e) {
            actionResult.setActualResult(CATSEnums.BROWSER_FAILURE.getMessage());
            catsLogger.debug(CATSEnums.BROWSER_FAILURE.getMessage());
            // Unlike the display wait, this branch marks the step failed rather than flagging a
            // script failure.
            actionResult.setFailed();
        } catch (Exception e) {
            catsLogger.error("Error during explicit wait");
            actionResult.setFailed();
            actionResult.setActualResult("Error during explicit wait " + e.getMessage());
        }
        return actionResult;
    }
}
