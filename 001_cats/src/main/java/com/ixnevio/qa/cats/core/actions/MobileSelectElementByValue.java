/*
 * Selects a dropdown option by its value attribute, taken from the step's test data, and reports
 * the outcome. execute reads the locator and value and gates on the inherited
 * isMobileElementPresent check. It looks the element up once for the snapshot reference and again
 * to wrap it in Selenium's Select, then calls selectByValue. A non-select element, a value with no
 * matching option, an unreachable browser and any other exception each produce a failed result
 * with its own message, and the exception's class name as failure code. On success the actual
 * result names the selected value.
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

public class MobileSelectElementByValue extends Action {
    private static CATSLogger catsLogger = CATSLogger.getInstance(MobileSelectElementByValue.class);

    public MobileSelectElementByValue(final ActionReportVO action) throws DriverNotInitializedException {
        super(action, true);
    }

    @Override
    public ActionResultVO execute() throws Exception {
        ActionResultVO actionResult = new ActionResultVO();
        actionResult.setActualResult("");
        ActionInputVO actionInput = action.getActionInput();
        try {
            final LocatorVO objLocator = actionInput.getEleLocator();
            // Read inside the try and before the presence check, so it is in scope for the success
            // log and result messages; the catches do not use it.
            String value = actionInput.getTestData();
            if (isMobileElementPresent(objLocator)) {
                actionResult.setSnapShotReference(driver, driver.findElement(getElement(objLocator)));
                // Each findElement call queries the page again, so the Select wraps a fresh
                // lookup, not the element object handed to the snapshot reference.
                Select drop = new Select(driver.findElement(getElement(objLocator)));
                catsLogger.info("Mobile : Selected the select dropdown");
                // selectByValue matches the option's value attribute, not its visible text. For
                // example, test data us selects the option whose value attribute is us; no match
                // throws NoSuchElementException, which is handled below.
                drop.selectByValue(value);
                catsLogger.info("Mobile : Selected the value " + value + " from select dropdown");
                actionResult.setPassed();
                actionResult.setActualResult("Mobile : Selected the value " + value + " from select dropdown");
            } else {
                catsLogger.error("Mobile : Select dropdown not exist");
                actionResult.setActualResult("Mobile : Select dropdown doesn't exist");
                actionResult.setFailed();
            }
        } catch (UnexpectedTagNameException e) {
            catsLogger.error("Mobile : Given element not of SELECT tag");
            actionResult.setActualResult("Mobile : Given element not of SELECT tag");
            actionResult.setFailed();
            actionResult.setFailureCode(e.getClass().getSimpleName());
        } catch (NoSuchElementException e) {
            catsLogger.error("Mobile : Given value doesn't exist in provided select dropdown");
            actionResult.setActualResult("Mobile : Given value doesn't exist in provided select dropdown");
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
