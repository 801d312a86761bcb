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
 * Checks whether a located element is selected. It passes when that matches the expected flag,
 * which defaults to true.
 */
public class AppVerifyIsSelected extends Action {

    // CATS Logger object is used for logging the exception message
    private static CATSLogger catsLogger = CATSLogger.getInstance(AppVerifyIsSelected.class);

    public AppVerifyIsSelected(ActionReportVO action) throws DriverNotInitializedException {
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
        // This runs outside the try, so a null expected result escapes execute instead of being
        // reported as a failed result.
        String expResult = actionInput.getExpectedResult().toLowerCase();
        // Values other than "true" or "false", in any case, become "true". For example, "checked"
        // or "" expects a selected element.
        if (!((expResult.equalsIgnoreCase("false") || (expResult.equalsIgnoreCase("true"))))) {
            expResult = "true";
        }
        final boolean boolExpResult = Boolean.valueOf(expResult);

        // NoSuchSessionException is caught ahead of WebDriverException, its superclass; swapping
        // them would not compile.
        try {

            boolean isSelected = true;
            // Platform names match in any case. Platforms other than Android and iOS go to the
            // generic mobile branch.
            if (platform.equalsIgnoreCase("android")) {
                androidDriver = androidDriver();
                // Checking existence first keeps findElement from throwing when nothing matches
                // the locator.
                if (isElementExist(objLocator)) {
                    androidElement = (AndroidElement) androidDriver.findElement(getElement(objLocator));
                    actionResult.setSnapShotReference(androidDriver, androidElement);
                    isSelected = androidElement.isSelected();
                }

            }
            else if (platform.equalsIgnoreCase("iOS")) {
                iosDriver = iosDriver();
                if (isElementExist(objLocator)) {
                    iosElement = (IOSElement) iosDriver.findElement(getElement(objLocator));
                    actionResult.setSnapShotReference(iosDriver, iosElement);
                    isSelected = iosElement.isSelected();
                }
            }
            else {
                if (isElementExist(objLocator)) {
                    mobElement = (MobileElement) mobDriver.findElement(getElement(objLocator));
                    actionResult.setSnapShotReference(driver, mobElement);
                    isSelected = mobElement.isSelected();
                }
            }
            // The verdict is decided first, and the message that follows reports the observed
            // state, not the expectation.
            if (isSelected == boolExpResult) {
                actionResult.setPassed();
            }

            else {
                actionResult.setFailed();
            }

            if (isSelected) {
                actionResult.setActualResult("Element is selected");
            }
            else {
                actionResult.setActualResult("Element is not selected");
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
