/*
 * Presses ENTER on the element named by the action's locator and reports the outcome in an
 * ActionResultVO. execute checks that the element exists with the inherited isElementExist, then
 * finds it again through the driver before sending the key. A missing element becomes a
 * done-failed result reading "Element doesn't exist". Any other exception records its class name
 * as the failure code and its message as the actual result.
 */
package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;
import com.ixnevio.qa.cats.core.vo.LocatorVO;

import org.openqa.selenium.Keys;
import org.openqa.selenium.NoSuchElementException;
import org.openqa.selenium.WebElement;

/**
 * Sends a single ENTER key to the located element. Nothing is typed or compared.
 */
public class EnterPress extends Action {

    private static CATSLogger catsLogger = CATSLogger.getInstance(EnterPress.class);

    public EnterPress(ActionReportVO action) throws DriverNotInitializedException {
        super(action, true);
    }

    @SuppressWarnings("static-access")
    @Override
    public ActionResultVO execute() throws Exception {
        ActionInputVO actionInput = action.getActionInput();
        ActionResultVO actionResult = new ActionResultVO();
        // Starts empty, so a passing run reports no actual text and only the failure paths fill it
        // in.
        actionResult.setActualResult("");
        try {
            // Snapshots are switched off before anything else, so every path below runs with that
            // setting.
            actionResult.setIgnoreSnapShot(true);
            LocatorVO objLocator = actionInput.getEleLocator();
            if (isElementExist(objLocator)) {
                // The element is looked up a second time, so if it vanishes after the existence
                // check, NoSuchElementException goes to the catch below.
                WebElement element = driver.findElement(getElement(objLocator));
                // The snapshot reference is taken before the key is sent, so it points at the
                // element as it was found.
                actionResult.setSnapShotReference(driver, element);
                element.sendKeys(Keys.ENTER);
                catsLogger.info("ENTER action is performed");
                // This action uses the setDonePassed and setDoneFailed pair, not setPassed and
                // setFailed.
                actionResult.setDonePassed();
            } else {
                actionResult.setDoneFailed();
                actionResult.setActualResult("Element doesn't exist");
                catsLogger.error("Element doesn't exist");
            }
        } catch (NoSuchElementException e) {
            // Unlike the else branch, this path also records a failure code, here
            // "NoSuchElementException".
            actionResult.setFailureCode(e.getClass().getSimpleName());
            actionResult.setDoneFailed();
            actionResult.setActualResult("Element doesn't exist");
            catsLogger.error("Object not found :: " + e.getMessage());
        } catch (Exception e) {
            actionResult.setFailureCode(e.getClass().getSimpleName());
            actionResult.setDoneFailed();
            actionResult.setActualResult(e.getMessage());
            // This is logged only at debug level, while the missing-element paths log at error.
            catsLogger.debug("Exception occurred: ", e);
        }
        return actionResult;
    }

}
