/*
 * Selects a dropdown option by its position and reports the outcome. execute parses the step's
 * test data as an int and gates on the inherited isMobileElementPresent check. It looks the
 * element up once for the snapshot reference and again to wrap it in Selenium's Select, then calls
 * selectByIndex. Each failure kind gets its own message: a non-select element, a
 * NoSuchElementException naming the index, an unreachable browser with the shared BROWSER_FAILURE
 * text, and any other exception with its own message. Only the success path sets an actual-result
 * text describing what was selected.
 */
package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.utils.CATSEnums;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;
import com.ixnevio.qa.cats.core.vo.LocatorVO;

import org.openqa.selenium.NoSuchElementException;
import org.openqa.selenium.remote.UnreachableBrowserException;
import org.openqa.selenium.support.ui.Select;
import org.openqa.selenium.support.ui.UnexpectedTagNameException;

public class MobileSelectElementByIndex extends Action {
    private static CATSLogger catsLogger = CATSLogger.getInstance(MobileSelectElementByIndex.class);

    public MobileSelectElementByIndex(final ActionReportVO action) throws DriverNotInitializedException {
        super(action, true);
    }

    @Override
    public ActionResultVO execute() throws Exception {
        ActionResultVO actionResult = new ActionResultVO();
        actionResult.setActualResult("");
        ActionInputVO actionInput = action.getActionInput();
        // Test data is a decimal index; for example "2" parses to 2. The index appears in the log
        // and result messages on both the success path and the not-found path.
        int index = Integer.parseInt(actionInput.getTestData());
        try {
            final LocatorVO objLocator = actionInput.getEleLocator();
            if (isMobileElementPresent(objLocator)) {
                actionResult.setSnapShotReference(driver, driver.findElement(getElement(objLocator)));
                // The Select constructor throws UnexpectedTagNameException when the element is not
                // a select tag, and the first catch reports that case.
                Select drop = new Select(driver.findElement(getElement(objLocator)));
                catsLogger.info("Mobile : Selected the select dropdown");
                // selectByIndex counts from zero, so index 2 picks the third option. With no
                // option at that index it throws NoSuchElementException, which is reported with
                // the index in the message.
                drop.selectByIndex(index);
                catsLogger.info("Mobile : Selected the index " + index + " from select dropdown");
                actionResult.setActualResult("Mobile : Selected the index " + index + " from select dropdown");
                actionResult.setPassed();
            } else {
                catsLogger.error("Mobile : Select dropdown not exist");
                actionResult.setActualResult("Mobile : Select dropdown doesn't exist");
                actionResult.setFailed();
            }
        } catch (UnexpectedTagNameException e) {
            catsLogger.error("Mobile : Given element not of SELECT tag");
            actionResult.setActualResult("Mobile: Given element not of SELECT tag");
            actionResult.setFailed();
            actionResult.setFailureCode(e.getClass().getSimpleName());
        } catch (NoSuchElementException e) {
            catsLogger.error("Mobile : Given index " + index + " doesn't exist in provided select dropdown");
            actionResult.setActualResult("Mobile : Given index " + index + " doesn't exist in provided select dropdown");
            actionResult.setFailed();
            actionResult.setFailureCode(e.getClass().getSimpleName());
        } catch (UnreachableBrowserException e) {
            actionResult.setActualResult(CATSEnums.BROWSER_FAILURE.getMessage());
            catsLogger.debug(CATSEnums.BROWSER_FAILURE.getMessage());
            actionResult.setFailed();
            actionResult.setFailureCode(e.getClass().getSimpleName());
        } catch (Exception e) {
            actionResult.setFailed();
            actionResult.setFailureCode(e.getClass().getSimpleName());
            actionResult.setActualResult(e.getMessage());
            catsLogger.error("Unable to perform action " + e.getMessage());
        }
        return actionResult;
    }
}
