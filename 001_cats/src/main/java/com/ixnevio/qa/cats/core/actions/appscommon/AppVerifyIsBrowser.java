/*
 * Reports whether the current session drives a browser rather than a native app, and only when the
 * configured browser is APP. On Android it asks the driver directly. On iOS it first checks that
 * the configured bundle is in a running state, and gives a done-failed result when it is not.
 * Normal outcomes use the done-passed and done-failed results with a readable actual result.
 * Session, driver and other exceptions give a failed result with the exception's simple class name
 * as the failure code.
 */
package com.ixnevio.qa.cats.core.actions.appscommon;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

import java.util.InputMismatchException;

import org.openqa.selenium.NoSuchSessionException;
import org.openqa.selenium.WebDriverException;

public class AppVerifyIsBrowser extends Action {
    
    // CATS Logger object is used for logging the exception message
    private static CATSLogger catsLogger = CATSLogger.getInstance(AppVerifyIsBrowser.class);
    
    public AppVerifyIsBrowser(ActionReportVO action) throws DriverNotInitializedException {

        super(action, true);
    }
    
    @Override
    public ActionResultVO execute()
            throws Exception
    {
        // creating object of the action result
        final ActionResultVO actionResult = new ActionResultVO();
        actionResult.setIgnoreSnapShot(Boolean.TRUE);
        actionResult.setActualResult("");
        // Browser, platform and bundle id are read before the try, so a null browser or platform
        // fails at its first comparison inside it and is reported by the generic catch.
        String browser = (getConfigInfo().getBrowser());
        String platform = (getConfigInfo().getPlatform());
        String bundleId = (getConfigInfo().getBundleid());
        String queryState = "";
        try {
            // only valid when the configured browser is "APP"
            if (browser.equalsIgnoreCase("APP")) {
                // Platform should be either "ANDROID" or "IOS" only
                if (platform.equalsIgnoreCase("android")) {
                    androidDriver = androidDriver();
                    // Android answers from the driver alone and, unlike the iOS branch, does not
                    // check whether the app is running.
                    if (androidDriver.isBrowser()) {
                        actionResult.setDonePassed();
                        actionResult.setActualResult("It is a Browser");
                    }
                    else {
                        actionResult.setDoneFailed();
                        actionResult.setActualResult("It is a App");
                    }
                    
                }
                else if (platform.equalsIgnoreCase("iOS")) {
                    
                    iosDriver = iosDriver();
                    
                    // Appium state names such as RUNNING_IN_FOREGROUND or RUNNING_IN_BACKGROUND
                    // pass the prefix test below, while NOT_RUNNING and NOT_INSTALLED do not.
                    queryState = iosDriver.queryAppState(bundleId).toString();
                    if (queryState.startsWith("RUNNING")) {
                        if (iosDriver.isBrowser()) {
                            actionResult.setDonePassed();
                            actionResult.setActualResult("It is a Browser");
                            
                        }
                        else {
                            actionResult.setDoneFailed();
                            actionResult.setActualResult("It is a App");
                        }
                    }
                    else {
                        // A stopped app is an outcome rather than an exception, so it never
                        // reaches the catch blocks.
                        actionResult.setDoneFailed();
                        actionResult.setActualResult("App Not Running");
                    }
                }
                else {
                    // The generic catch records this as failure code "InputMismatchException" with
                    // actual result "Invalid Platform".
                    throw new InputMismatchException("Invalid Platform");
                }
            }
            else {
                actionResult.setDoneFailed();
                // Uses the fully qualified class name, for example
                // "com.ixnevio.qa.cats.core.actions.appscommon.AppVerifyIsBrowser is valid for App
                // only".
                actionResult.setActualResult(this.getClass().getName() + " is valid for App only");
            }
        }
        catch (NoSuchSessionException e) {
            // Exceptions use setFailed rather than the done variants used for normal outcomes, and
            // this subclass catch must precede the WebDriverException one.
            actionResult.setFailed();
            actionResult.setFailureCode(e.getClass().getSimpleName());
            actionResult.setActualResult("Session closed");
            catsLogger.error(e.getMessage() + "\nException occured", e);
        }
        catch (WebDriverException e) {
            actionResult.setFailed();
            actionResult.setFailureCode(e.getClass().getSimpleName());
            actionResult.setActualResult("WebDriverException" + e.getMessage());
            catsLogger.error(e.getMessage() + "\nException occured", e);
        }
        catch (Exception e) {
            actionResult.setFailed();
            actionResult.setFailureCode(e.getClass().getSimpleName());
            actionResult.setActualResult(e.getMessage());
            catsLogger.error(e.getMessage() + "\nException occured", e);
        }
        return actionResult;
        
    }
    
}
