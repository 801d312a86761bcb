/*
 * Replaces the text of one mobile element with the step's test data and reports the outcome as an
 * ActionResultVO. execute reads the locator and test data from the step input and gates on the
 * inherited isMobileElementExist check. It then finds the element, records it as the snapshot
 * reference, clears it and types the data. A missing element becomes a failed result with a fixed
 * message, whether the check fails or a NoSuchElementException is thrown. Any other exception
 * becomes a failed result carrying its class name and message.
 */
package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;
import com.ixnevio.qa.cats.core.vo.LocatorVO;

import org.openqa.selenium.NoSuchElementException;

public class MobileEnterData extends Action {
    private static CATSLogger catsLogger = CATSLogger.getInstance(MobileEnterData.class);

    public MobileEnterData(final ActionReportVO action) throws DriverNotInitializedException {
        super(action, true);
    }

    @Override
    public ActionResultVO execute() throws Exception {
        // Passing runs never set the actual result, so starting it empty makes a pass report an
        // empty string.
        ActionResultVO actionResult = new ActionResultVO();
        actionResult.setActualResult("");
        ActionInputVO actionInput = action.getActionInput();
        try {
            final LocatorVO objLocator = actionInput.getEleLocator();
            if (isMobileElementExist(objLocator)) {
                element = driver.findElement(getElement(objLocator));
                // Set before clear and typing, so a failure in either step still leaves this
                // element attached to the result.
                actionResult.setSnapShotReference(driver,element);
                // Clearing first makes the typed data replace the existing text instead of being
                // appended to it.
                element.clear();
                element.sendKeys(actionInput.getTestData());
                catsLogger.info("Mobile element exist and entered data");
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
