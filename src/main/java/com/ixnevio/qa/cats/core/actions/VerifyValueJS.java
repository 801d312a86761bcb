package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.config.CATSRegexPatrn;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.utils.CATSEnums;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;
import com.ixnevio.qa.cats.core.vo.LocatorVO;

import org.openqa.selenium.JavascriptExecutor;
import org.openqa.selenium.remote.UnreachableBrowserException;

/**
 * Verifies an element's value, falling back to a script lookup when the attribute reads as empty.
 */
public class VerifyValueJS extends Action {
    /**
     * CATS logger instance.
     */
    private static CATSLogger catsLogger = CATSLogger.getInstance(VerifyValueJS.class);

    /**
     * Constructor to initialize VerifyValueJS class.
     *
     * @param action : action details.
     * @throws DriverNotInitializedException : For Driver Not Initialized.
     */
    public VerifyValueJS(ActionReportVO action) throws DriverNotInitializedException {
        super(action, true);
    }

    /**
     * Element Value Verification by Javascript Executor.
     * @return action result
     * @exception Exception for exception(any)
     */
    @Override
    public ActionResultVO execute() throws Exception {
        ActionResultVO actionResult = new ActionResultVO();
        actionResult.setActualResult("");
        ActionInputVO actionInput = action.getActionInput();
        String verifyElementValue = null;
        LocatorVO objLocator = actionInput.getEleLocator();
        try {
            actionResult.setIgnoreSnapShot(Boolean.TRUE);
            actionResult.setSnapShotReference(driver, element);
            verifyElementValue = driver.findElement(getElement(objLocator)).getAttribute("value");
            // If the value returned from get attribute is empty then use JS
            if (verifyElementValue.equals("")) {
                // The script receives the located element as arguments[0]. It returns the caught error
                // instead of throwing, so the error's text becomes the compared value.
                // String.valueOf turns a null return into "null".
                verifyElementValue =
                    String.valueOf(((JavascriptExecutor) driver).executeScript(
                        "try{return arguments[0].getAttribute('value');}catch (err) {return err;}",
                        driver.findElement(getElement(objLocator))));
            }
            // Comparison ignores case, and on both outcomes the compared value is recorded as the
            // actual result.
            if (actionInput.getExpectedResult().equalsIgnoreCase(verifyElementValue)) {
                actionResult.setPassed();
                actionResult.setActualResult(verifyElementValue);
            } else {
                actionResult.setActualResult(verifyElementValue);
                actionResult.setFailed();
                // Checks whether any javascript error is found
                if (CATSRegexPatrn.find(verifyElementValue,"(EvalError|RangeError|ReferenceError|SyntaxError|TypeError|URIError)")) {
                    actionResult.setFailureCode("JavascriptExecutorError");
                } else {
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
