/*
 * Ends the mobile driver session and reports the outcome; no element locator or test data is used.
 * execute marks the result to skip its snapshot. The session counts as Android when the driver is
 * an AndroidDriver or its capabilities report the ANDROID platform, and as iOS otherwise. Both
 * branches call driver.quit and mark the result done and passed, and the Android branch then tries
 * to kill the emulator with a host-specific command. An unreachable browser yields the shared
 * BROWSER_FAILURE message; any other exception yields a done-failed result with the exception's
 * class name and message.
 */
package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.utils.CATSEnums;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

import io.appium.java_client.android.AndroidDriver;

import java.io.IOException;

import org.openqa.selenium.remote.UnreachableBrowserException;

public class MobileQuit extends Action {
    private static CATSLogger catsLogger = CATSLogger.getInstance(MobileQuit.class);

    public MobileQuit(final ActionReportVO action) throws DriverNotInitializedException {
        super(action, true);
    }

    @Override
    public ActionResultVO execute() throws Exception {
        ActionResultVO actionResult = new ActionResultVO();
        actionResult.setActualResult("");
        try {
            // Set first, so every path below, failures included, already carries the skip-snapshot
            // flag.
            actionResult.setIgnoreSnapShot(Boolean.TRUE);
            // The platform name is compared case-insensitively, so a capability reported as
            // Android or ANDROID takes this branch either way.
            if (driver instanceof AndroidDriver || driver.getCapabilities().getPlatform().toString().equalsIgnoreCase("ANDROID")) {
                catsLogger.info("Android driver instance is running");
                driver.quit();
                actionResult.setDonePassed();
                catsLogger.info("Android Mobile quit success");
                // Kill the emulator process left running after the session ends
                try {
                    // A host whose os.name contains neither Mac nor Window runs no kill command,
                    // and the result stays done and passed.
                    if (System.getProperty("os.name").contains("Mac")) {
                        Runtime.getRuntime().exec("killall emulator64-arm");

                    } else if (System.getProperty("os.name").contains("Window")) {
                        Runtime.getRuntime().exec("taskkill /F /IM emulator-arm.exe");
                    }
                } catch (IOException e) {
                    catsLogger.error("Exception while kill android emulator :" + e.getMessage());
                    actionResult.setFailureCode(e.getClass().getSimpleName());
                    // A failed kill overrides the done-passed status set above, even though the
                    // session itself has already quit.
                    actionResult.setDoneFailed();
                    actionResult.setActualResult(e.getMessage());
                }
            } else {
                driver.quit();
                actionResult.setDonePassed();
                catsLogger.info("iOS Mobile quit success");
            }
        } catch (UnreachableBrowserException e) {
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
