/*
 * Sends the Enter key to one mobile element and reports the outcome as an ActionResultVO. execute
 * takes the locator from the step input, gates on the inherited isMobileElementExist check, then
 * finds the element, records it as the snapshot reference and sends Keys.ENTER; the step's test
 * data is never read. A missing element yields a failed result with a fixed message, whether the
 * check fails or a NoSuchElementException is thrown. Any other exception yields a failed result
 * with its class name as failure code and its message as actual result.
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

public class MobileEnterPress extends Action {
    private static CATSLogger catsLogger = CATSLogger.getInstance(MobileEnterPress.class);

    public MobileEnterPress(final ActionReportVO action) throws DriverNotInitializedException {
        super(action, true);
    }

    @Override
    public ActionResultVO execute() throws Exception {
        ActionResultVO actionResult = new ActionResultVO();
        // The success path never sets the actual result, so a pass reports this empty string.
        actionResult.setActualResult("");
        ActionInputVO actionInput = action.getActionInput();
        try {
            final LocatorVO objLocator = actionInput.getEleLocator();
            if (isMobileElementExist(objLocator)) {
                element = driver.findElement(getElement(objLocator));
                actionResult.setSnapShotReference(driver, element);
                // Nothing is cleared first, unlike the enter-data action, so Enter reaches the
                // element with whatever content it already holds.
                element.sendKeys(Keys.ENTER);
                catsLogger.info("Mobile element exist and click on enter key");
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
            actionResult.setFailed();
            actionResult.setFailureCode(e.getClass().getSimpleName());
            actionResult.setActualResult(e.getMessage());
            catsLogger.debug("Exception occurred: ", e);
        }
        return actionResult;
    }
}
