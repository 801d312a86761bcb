package com.ixnevio.qa.cats.core.actions.appscommon;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;
import com.ixnevio.qa.cats.core.vo.LocatorVO;

import io.appium.java_client.MobileElement;
import io.appium.java_client.android.AndroidElement;
import io.appium.java_client.ios.IOSElement;

import org.openqa.selenium.NoSuchSessionException;
import org.openqa.selenium.WebDriverException;

/**
 * Checks whether a located element is enabled. It passes when that matches the expected flag,
 * which defaults to true.
 */
public class AppVerifyIsEnabled extends Action {

    // CATS Logger object is used for logging the exception message
    private static CATSLogger catsLogger = CATSLogger.getInstance(AppVerifyIsEnabled.class);

    public AppVerifyIsEnabled(ActionReportVO action) throws DriverNotInitializedException {
        super(action, true);
    }

    @Override
    public ActionResultVO execute()
            throws Exception
    {
        // creating object of the action result
        final ActionResultVO actionResult = new ActionResultVO();
        final ActionInputVO actionInput = action.getActionInput();
        actionResult.setIgnoreSnapShot(Boolean.TRUE);
        actionResult.setActualResult("");
        getConfigInfo().getBrowser();
        String platform = (getConfigInfo().getPlatform());
        final LocatorVO objLocator = actionInput.getEleLocator();
        // This runs outside the try, so a null expected result is not turned into a failed result
        // and escapes execute.
        String expResult = actionInput.getExpectedResult().toLowerCase();
        // Text other than "true" or "false", in any case, is treated as "true". For example,
        // "enabled" or "" expects an enabled element.
        if (!((expResult.equalsIgnoreCase("false") || (expResult.equalsIgnoreCase("true"))))) {
            expResult = "true";
        }
        final boolean boolExpResult = Boolean.valueOf(expResult);

        // The NoSuchSessionException handler must precede WebDriverException, which it extends, or
        // the code does not compile.
        try {

            boolean isEnabled = true;

            // Platform names match in any case. Other platforms use the generic mobile branch.
            if (platform.equalsIgnoreCase("android")) {
                androidDriver = androidDriver();
                // The existence check avoids findElement throwing when the locator matches
                // nothing.
                if (isElementExist(objLocator)) {
                    androidElement = (AndroidElement) androidDriver.findElement(getElement(objLocator));
                    actionResult.setSnapShotReference(androidDriver, androidElement);
                    isEnabled = androidElement.isEnabled();
                }

            }
            else if (platform.equalsIgnoreCase("iOS")) {
                iosDriver = iosDriver();
                if (isElementExist(objLocator)) {
                    iosElement = (IOSElement) iosDriver.findElement(getElement(objLocator));
                    actionResult.setSnapShotReference(iosDriver, iosElement);
                    isEnabled = iosElement.isEnabled();
                }
            }
            else {
                if (isElementExist(objLocator)) {
                    mobElement = (MobileElement) mobDriver.findElement(getElement(objLocator));
                    actionResult.setSnapShotReference(driver, mobElement);
                    isEnabled = mobElement.isEnabled();
                }
            }
            // The pass/fail verdict comes first, and the message that follows always describes the
            // element's actual state.
            if (isEnabled == boolExpResult) {
                actionResult.setPassed();
            }

            else {
                actionResult.setFailed();
            }

            if (isEnabled) {
                actionResult.setActualResult("Element is enabled");
            }
            else {
                actionResult.setActualResult("Element is disabled");
            }

        }
        catch (NoSuchSessionException e) {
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
