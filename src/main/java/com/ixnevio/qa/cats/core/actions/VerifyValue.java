/*
 * Checks the "value" attribute of a located element against the action's expected result,
 * comparing case-insensitively. execute first asks isElementExist whether the locator finds
 * anything. Only then does it take a snapshot reference, read the attribute and mark the result
 * passed or failed. If the element is not found, neither passed nor failed is set, and the actual
 * result stays as the empty string set at the start. An unreachable browser is reported with the
 * browser-failure message, and other exceptions with their own message.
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

import org.openqa.selenium.remote.UnreachableBrowserException;

public class VerifyValue extends Action {

    /**
     * CATS logger instance.
     */
    private static CATSLogger catsLogger = CATSLogger.getInstance(VerifyValue.class);

    /**
     * Constructor to initialize VerifyValue class.
     *
     * @param action : action details.
     * @throws DriverNotInitializedException : For Driver Not Initialized.
     */
    public VerifyValue(ActionReportVO action) throws DriverNotInitializedException {
        super(action, true);
    }

    /**
     * Element value verification.
     * @return action result
     * @exception Exception for exception(any)
     */
    @Override
    public ActionResultVO execute() throws Exception {
        ActionResultVO actionResult = new ActionResultVO();
        actionResult.setActualResult("");
        ActionInputVO actionInput = action.getActionInput();
        String verifyElement = null;
        LocatorVO objLocator = actionInput.getEleLocator();
        try {
            if (isElementExist(objLocator)) {
                // The snapshot reference uses the inherited element field as it stands; this
                // method does not assign that field before the lookup on the next line.
                actionResult.setSnapShotReference(driver, element);
                // A fresh findElement call is made for the read. If getAttribute returns null,
                // equalsIgnoreCase below returns false and the check fails.
                verifyElement = driver.findElement(getElement(objLocator)).getAttribute("value");
                actionResult.setActualResult(verifyElement);
                if (actionInput.getExpectedResult().equalsIgnoreCase(verifyElement)) {
                    actionResult.setPassed();
                } else {
                    actionResult.setFailed();
                    actionResult.setFailureCode();
                }
            }
        } catch (UnreachableBrowserException e) {
            actionResult.setActualResult(CATSEnums.BROWSER_FAILURE.getMessage());
            catsLogger.debug(CATSEnums.BROWSER_FAILURE.getMessage());
            actionResult.setFailed();
            actionResult.setFailureCode(e.getClass().getSimpleName());
        } catch (Exception e) {
            actionResult.setFailed();
            actionResult.setFailureCode(e.getClass().getSimpleName());
            actionResult.setActualResult(e.getMessage());
            catsLogger.debug("Exception occurred: ", e);
        }
        return actionResult;
    }
}
