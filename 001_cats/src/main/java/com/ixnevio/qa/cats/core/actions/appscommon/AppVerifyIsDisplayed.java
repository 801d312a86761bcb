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
 * Checks whether a located element is displayed. It passes when that matches the expected flag,
 * which defaults to true.
 */
public class AppVerifyIsDisplayed extends Action {

    // CATS Logger object is used for logging the exception message
    private static CATSLogger catsLogger = CATSLogger.getInstance(AppVerifyIsDisplayed.class);

    public AppVerifyIsDisplayed(ActionReportVO action) throws DriverNotInitializedException {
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
        // This runs outside the try, so a null expected result escapes execute rather than being
        // reported as a failed result.
        String expResult = actionInput.getExpectedResult().toLowerCase();
        // Anything other than "true" or "false", in any case, counts as "true". For example, "yes"
        // or "" expects the element to be displayed.
        if (!((expResult.equalsIgnoreCase("false") || (expResult.equalsIgnoreCase("true"))))) {
            expResult = "true";
        }
        final boolean boolExpResult = Boolean.valueOf(expResult);

        // NoSuchSessionException is handled before WebDriverException, its superclass; the reverse
        // order would not compile.
        try {

            boolean isDisplayed = true;
            // Platform names match in any case. Anything other than Android or iOS takes the
            // generic mobile branch.
            if (platform.equalsIgnoreCase("android")) {
                androidDriver = androidDriver();
                // Checking first keeps findElement from throwing NoSuchElementException when the
                // locator matches nothing.
                if (isElementExist(objLocator)) {
                    androidElement = (AndroidElement) androidDriver.findElement(getElement(objLocator));
                    actionResult.setSnapShotReference(androidDriver, androidElement);
                    isDisplayed = androidElement.isDisplayed();
                }

            }
            else if (platform.equalsIgnoreCase("iOS")) {
                iosDriver = iosDriver();
                if (isElementExist(objLocator)) {
                    iosElement = (IOSElement) iosDriver.findElement(getElement(objLocator));
                    actionResult.setSnapShotReference(iosDriver, iosElement);
                    isDisplayed = iosElement.isDisplayed();
                }
            }
            else {
                if (isElementExist(objLocator)) {
                    mobElement = (MobileElement) mobDriver.findElement(getElement(objLocator));
                    actionResult.setSnapShotReference(driver, mobElement);
                    isDisplayed = mobElement.isDisplayed();
                }
            }
            // The verdict is set before the message, so the message always reports the observed
            // state, not the expectation.
            if (isDisplayed == boolExpResult) {
                actionResult.setPassed();
            }

            else {
                actionResult.setFailed();
            }

            if (isDisplayed) {
                actionResult.setActualResult("Element is displayed");
            }
            else {
                actionResult.setActualResult("Element Not Displayed");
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
