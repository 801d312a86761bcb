/*
 * Writes the step's test data into an iOS element through Appium's IOSElement.setValue and reports
 * the outcome. execute gates on the inherited isElementExist check, not the mobile variant used by
 * the sibling actions. It finds the element, casts it to IOSElement into the inherited mobElement
 * field, records it as the snapshot reference, clears it and sets the value. A
 * NoSuchElementException yields a fixed missing-element failure. Other exceptions become failed
 * results, and a cast failure's message is mapped to an iOS-only notice.
 */
package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;
import com.ixnevio.qa.cats.core.vo.LocatorVO;

import io.appium.java_client.ios.IOSElement;

import org.openqa.selenium.NoSuchElementException;

public class MobileSetValue extends Action {
    private static CATSLogger catsLogger = CATSLogger.getInstance(MobileSetValue.class);

    public MobileSetValue(final ActionReportVO action) throws DriverNotInitializedException {
        super(action, true);
    }

    @Override
    public ActionResultVO execute() throws Exception {
        ActionResultVO actionResult = new ActionResultVO();
        actionResult.setActualResult("");
        ActionInputVO actionInput = action.getActionInput();
        try {
            final LocatorVO objLocator = actionInput.getEleLocator();
            if (isElementExist(objLocator)) {
                // On a non-iOS driver the found element is not an IOSElement, so this cast throws
                // ClassCastException. Its message contains "cannot be cast to", which the general
                // catch turns into the iOS-only message.
                mobElement = (IOSElement) driver.findElement(getElement(objLocator));
                actionResult.setSnapShotReference(driver, mobElement);
                // Clearing before setValue makes the new data replace the existing value.
                mobElement.clear();
                ((IOSElement) mobElement).setValue(actionInput.getTestData());
                catsLogger.info("Mobile element exist and set data value");
                actionResult.setPassed();
            } else {
                actionResult.setActualResult("Mobile Element doesn't exist");
                actionResult.setFailed();
            }
        } catch (NoSuchElementException e) {
            actionResult.setFailed();
            actionResult.setFailureCode(e.getClass().getSimpleName());
            actionResult.setActualResult("Mobile element doesn't exist");
            catsLogger.error("Mobile Object not found :: " + e.getMessage());
        } catch (Exception e) {
            // A cast failure fails with an iOS-only message and the exception as failure code.
            if (e.getMessage().contains("cannot be cast to")) {
                actionResult.setActualResult("This action is applicable only for iOS devices");
                actionResult.setFailed();
                actionResult.setFailureCode(e.getClass().getSimpleName());
            } else {
                actionResult.setActualResult(e.getMessage());
                actionResult.setFailed();
                actionResult.setFailureCode(e.getClass().getSimpleName());
                catsLogger.debug("Exception occurred: ", e);
            }
        }
        return actionResult;
    }
}
