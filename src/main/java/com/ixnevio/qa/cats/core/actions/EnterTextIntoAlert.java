/*
 * Waits for a browser alert and types the step's test data into it. The wait lasts up to the
 * IMPLICIT_WAIT_TIME property, read as seconds, checking once per second. Success is recorded as
 * soon as sendKeys returns; nothing is read back from the alert.
 */
package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.config.PropertiesCache;
import com.ixnevio.qa.cats.core.constants.PropertyConstants;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

import java.util.concurrent.TimeUnit;

import org.openqa.selenium.Alert;
import org.openqa.selenium.support.ui.ExpectedConditions;
import org.openqa.selenium.support.ui.FluentWait;

public class EnterTextIntoAlert extends Action {

    private static CATSLogger catsLogger = CATSLogger.getInstance(EnterTextIntoAlert.class);

    public EnterTextIntoAlert(ActionReportVO action) throws DriverNotInitializedException {
        super(action, true);
    }

    @SuppressWarnings("unchecked")
    @Override
    public ActionResultVO execute() throws Exception {
        ActionResultVO actionResult = new ActionResultVO();
        actionResult.setActualResult("");
        ActionInputVO actionInput = action.getActionInput();
        try {
            // A non-numeric IMPLICIT_WAIT_TIME makes parseInt throw here, which the catch reports
            // as a failed step with code NumberFormatException.
            fluentWait = new FluentWait(driver).withTimeout(
                    Integer.parseInt(PropertiesCache.get(PropertyConstants.IMPLICIT_WAIT_TIME)), TimeUnit.SECONDS)
                    .pollingEvery(1, TimeUnit.SECONDS);
            fluentWait.until(ExpectedConditions.alertIsPresent());
            Alert alert = driver.switchTo().alert();
            // Test data is sent as given, with no "$E" decryption as in the data-entry actions.
            alert.sendKeys(actionInput.getTestData());
            actionResult.setActualResult("Enter message into alert");
            actionResult.setPassed();
        } catch (Exception e) {
            actionResult.setActualResult("Unable to enter message into alert");
            actionResult.setFailed();
            actionResult.setFailureCode(e.getClass().getSimpleName());
            catsLogger.error("Unable to enter message into alert", e);
        }
        return actionResult;
    }
}
