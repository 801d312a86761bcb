/*
 * Performs a long press on one mobile element through Selenium's TouchActions and reports the
 * outcome. execute takes the locator from the step input, gates on isMobileElementExist, finds the
 * element, records it as the snapshot reference, clicks it and then long-presses it. The long
 * press is built on the driver held by the step input, cast to AndroidDriver, not on the inherited
 * driver field. Missing elements and other exceptions become failed results, with the exception's
 * class name as failure code.
 */
package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;
import com.ixnevio.qa.cats.core.vo.LocatorVO;

import io.appium.java_client.android.AndroidDriver;

import org.openqa.selenium.NoSuchElementException;
import org.openqa.selenium.interactions.touch.TouchActions;

public class MobileLongPress extends Action {
    private static CATSLogger catsLogger = CATSLogger.getInstance(MobileLongPress.class);

    public MobileLongPress(final ActionReportVO action) throws DriverNotInitializedException {
        super(action, true);
    }

    @Override
    public ActionResultVO execute() throws Exception {
        ActionResultVO actionResult = new ActionResultVO();
        actionResult.setActualResult("");
        ActionInputVO actionInput = action.getActionInput();
        try {
            final LocatorVO objLocator = actionInput.getEleLocator();
            if (isMobileElementExist(objLocator)) {
                element = driver.findElement(getElement(objLocator));
                actionResult.setSnapShotReference(driver, element);
                // The element gets a plain click before the long press, so the target sees both
                // gestures in that order.
                element.click();
                // This cast needs the input's driver to be an AndroidDriver. Any other driver type
                // throws ClassCastException, which the general catch turns into a failed result
                // with that class name as failure code.
                TouchActions action = new TouchActions((AndroidDriver) actionInput.getDriver());
                action.longPress(element).build().perform();
                catsLogger.info("Long pressed on mobile element");
                actionResult.setPassed();
            } else {
                actionResult.setActualResult("Mobile Element doesn't exist");
                actionResult.setFailed();
            }
        } catch (NoSuchElementException e) {
            actionResult.setFailed();
            actionResult.setFailureCode(e.getClass().getSimpleName());
            actionResult.setActualResult("Element doesn't exist");
            catsLogger.error("Object not found :: " + e.getMessage());
        } catch (Exception e) {
            actionResult.setFailed();
            actionResult.setFailureCode(e.getClass().getSimpleName());
            actionResult.setActualResult(e.getMessage());
            catsLogger.debug("Exception occurred: ", e);
        }
        return actionResult;
    }
}
