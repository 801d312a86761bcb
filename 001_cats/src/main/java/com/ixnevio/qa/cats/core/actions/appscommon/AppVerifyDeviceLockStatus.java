/*
 * Checks whether the device under test is locked and passes when that state matches the expected
 * result read as a boolean. Android and iOS each query their own driver. Any other platform is
 * rejected with an exception that, like driver errors, becomes a failed result carrying the
 * exception's simple class name. On success, the actual result is a short description of the lock
 * state.
 */
package com.ixnevio.qa.cats.core.actions.appscommon;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

import java.util.InputMismatchException;

import org.openqa.selenium.NoSuchSessionException;
import org.openqa.selenium.WebDriverException;

public class AppVerifyDeviceLockStatus extends Action {

    // CATS Logger object is used for logging the exception message
    private static CATSLogger catsLogger = CATSLogger.getInstance(AppVerifyDeviceLockStatus.class);

    public AppVerifyDeviceLockStatus(ActionReportVO action) throws DriverNotInitializedException {
        super(action, true);
    }

    @Override
    public ActionResultVO execute() throws Exception
    {
        final ActionInputVO actionInput = action.getActionInput();
        final ActionResultVO actionResult = new ActionResultVO();
        actionResult.setIgnoreSnapShot(Boolean.TRUE);
        actionResult.setActualResult("");
        String platform = (getConfigInfo().getPlatform());
        boolean islocked = false;
        String expResult = actionInput.getExpectedResult().toLowerCase();
        if (!((expResult.equalsIgnoreCase("false") || (expResult.equalsIgnoreCase("true"))))) {
            expResult = "false";
        }
        // Boolean.valueOf is true only for "true" in any case, so "TRUE" gives true while "yes" or
        // null give false and expect an unlocked device.
        final boolean boolExpResult = Boolean.valueOf(actionInput.getExpectedResult());

        try {

            if (platform.equalsIgnoreCase("android")) {
                androidDriver = androidDriver();
                islocked = androidDriver.isDeviceLocked();

            }

            else if (platform.equalsIgnoreCase("iOS")) {
                iosDriver = iosDriver();
                islocked = iosDriver.isDeviceLocked();
            }
            else {
                // The generic catch below handles this, giving failure code
                // "InputMismatchException" and actual result "Invalid Platform Name Entered".
                throw new InputMismatchException("Invalid Platform Name Entered");
            }
            // Pass or fail depends only on this match, while the actual result set next describes
            // the observed state either way.
            if (islocked == boolExpResult) {
                actionResult.setPassed();
            }

            else {
                actionResult.setFailed();
            }

            if (islocked) {
                actionResult.setActualResult("Device is locked");
            }
            else {
                actionResult.setActualResult("Device is not locked");
            }

        }
        catch (NoSuchSessionException e) {
            // This catch stays ahead of the WebDriverException catch because it is a subclass of
            // it; reversing the order would not compile.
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
