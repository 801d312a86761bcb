/*
 * Waits until the page's document.readyState reports "complete" or "interactive" by polling
 * through a FluentWait. The timeout and polling interval come from PropertiesCache, with defaults
 * when the properties are blank. Unlike the other actions, failures are not only recorded in the
 * result. Every caught exception is rethrown as a BrowserException, with browser failure for an
 * unreachable browser and site failure for anything else. As a result, the caller receives a
 * returned result only on success.
 */
package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.config.PropertiesCache;
import com.ixnevio.qa.cats.core.constants.PropertyConstants;
import com.ixnevio.qa.cats.core.exception.BrowserException;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.utils.CATSEnums;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

import java.util.concurrent.TimeUnit;

import org.openqa.selenium.JavascriptExecutor;
import org.openqa.selenium.WebDriver;
import org.openqa.selenium.remote.UnreachableBrowserException;
import org.openqa.selenium.support.ui.FluentWait;

/**
 * The WaitPageLoad class.
 *
 */
public class WaitPageLoad extends Action {

    /**
     * CATS logger instance.
     */
    private static CATSLogger catsLogger = CATSLogger.getInstance(WaitPageLoad.class);

    /**
     * Constructor to initialize WaitPageLoad class.
     * @param action : action details
     * @throws DriverNotInitializedException : For Driver Not Initialized.
     */
    public WaitPageLoad(ActionReportVO action) throws DriverNotInitializedException {
        super(action, true);
    }

    /**
     * Page load wait - wait for document ready state of page
     * @return action result
     * @exception Exception for exception(any)
     */
    @Override
    public ActionResultVO execute() throws Exception {
        ActionResultVO actionResult = new ActionResultVO();
        // Both properties are read and trimmed outside the try block, so a missing value that
        // makes trim fail leaves execute as an exception that is not wrapped.
        String pageWaitTime = PropertiesCache.get(PropertyConstants.PAGE_LOAD_WAIT_TIME).trim();
        String pagePollingInterval = PropertiesCache.get(PropertyConstants.PAGE_LOAD_POLLING_TIME).trim();
        try {
            actionResult.setIgnoreSnapShot(Boolean.TRUE);
            // A blank timeout defaults to 90 seconds and a blank polling interval to 3 seconds.
            // Non-numeric text throws NumberFormatException, which ends in the site-failure
            // BrowserException.
            int pageWaitTimeInt = pageWaitTime.isEmpty() ? 90 : Integer.parseInt(pageWaitTime);
            int pagePollingIntervalInt = pagePollingInterval.isEmpty() ? 3 : Integer.parseInt(pagePollingInterval);
            org.openqa.selenium.support.ui.Wait<WebDriver> wait = new FluentWait<WebDriver>(driver).withTimeout(pageWaitTimeInt, TimeUnit.SECONDS).pollingEvery(pagePollingIntervalInt,
                TimeUnit.SECONDS);
            // The lambda receives the driver given to FluentWait and is re-run at each polling
            // interval until it returns true. If the timeout passes first, FluentWait throws
            // TimeoutException, which is caught by the general handler below.
            wait.until(driver -> {
                String status = String.valueOf(((JavascriptExecutor) driver).executeScript("return document.readyState"));
                // "interactive" is accepted as well as "complete", so the wait can end before
                // subresources finish loading.
                if (status.equalsIgnoreCase("complete") || status.equalsIgnoreCase("interactive")) {
                    return true;
                }
                return false;
            });
            catsLogger.info("Wait till DOM to load completly is success");
            actionResult.setActualResult("Wait till DOM to load completly is success");
            actionResult.setDonePassed();
        } catch (UnreachableBrowserException e) {
            actionResult.setFailureCode(e.getClass().getSimpleName());
            actionResult.setDoneFailed();
            actionResult.setActualResult(CATSEnums.BROWSER_FAILURE.getMessage());
            catsLogger.info(CATSEnums.BROWSER_FAILURE.getMessage());
            // The result fields set above are not returned, because the exception replaces the
            // return value.
            throw new BrowserException(CATSEnums.BROWSER_FAILURE);
        } catch (Exception e) {
            actionResult.setFailureCode(e.getClass().getSimpleName());
            actionResult.setDoneFailed();
            catsLogger.error("Site down or not loading after wait duration");
            throw new BrowserException(CATSEnums.SITE_FAILURE);
        }
        return actionResult;
    }
}
