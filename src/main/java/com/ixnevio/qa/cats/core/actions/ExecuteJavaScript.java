/*
 * Runs the step's test data as a JavaScript snippet in the page, passing a located element as
 * arguments[0] when a locator is given. The script's return value, turned into a string, either
 * goes into the suite's data dictionary under the name given as raw expected result or is only
 * reported. The step fails when that string contains a JavaScript error name or when anything
 * throws.
 */
package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.config.CATSRegexPatrn;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.langimpl.DataHandler;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;
import com.ixnevio.qa.cats.core.vo.LocatorVO;

import org.openqa.selenium.By;
import org.openqa.selenium.JavascriptExecutor;

public class ExecuteJavaScript extends Action {

    private static CATSLogger catsLogger = CATSLogger.getInstance(ExecuteJavaScript.class);

    public ExecuteJavaScript(ActionReportVO action) throws DriverNotInitializedException {
        super(action, true);
    }

    @Override
    public ActionResultVO execute() throws Exception {
        ActionResultVO actionResult = new ActionResultVO();
        actionResult.setActualResult("");
        ActionInputVO actionInput = action.getActionInput();
        try {
            LocatorVO objLocator = actionInput.getEleLocator();
            By eleLocator = getElement(objLocator);

            // A null locator means no element: the script then gets null as arguments[0] and no
            // snapshot is taken.
            if (eleLocator != null) {
                element = driver.findElement(eleLocator);
                actionResult.setSnapShotReference(driver, element);
            } else {
                actionResult.setIgnoreSnapShot(true);
                element = null;
            }
            actionInput.getTestData().trim();

            String expVariable = actionInput.getRawExpectedResult();

            JavascriptExecutor js = driver;
            String script = actionInput.getTestData();
            Object returnValue = js.executeScript(script, element);
            String value = "";
            // A script with no return statement yields null, which is kept as the empty string.
            if (returnValue != null) {
                value = returnValue.toString();
            }
            // For example, expected result "total" and return value 42 store "42" under total for
            // this suite.
            if (!expVariable.isEmpty()) {
                DataHandler.addToDictionary(expVariable, value, actionInput.getSuiteName());
                actionResult.setActualResult(expVariable + " is set to " + value);
            } else if (value.isEmpty()) {
                actionResult.setActualResult("Javascript Exdcuted.");
            } else {
                actionResult.setActualResult("Javascript Exdcuted and return value is " + value);
            }

            // Only the returned text is checked here, so a script that returns a caught error such
            // as "TypeError: x is undefined" fails at this point, while a script that throws ends
            // in the catch below.
            if (CATSRegexPatrn.find(value, "(EvalError|RangeError|ReferenceError|SyntaxError|TypeError|URIError)")) {
                actionResult.setFailureCode("JavascriptExecutorError");
                actionResult.setDoneFailed();
            } else {
                actionResult.setDonePassed();
            }
        } catch (Exception e) {
            actionResult.setDoneFailed();
            actionResult.setFailureCode(e.getClass().getSimpleName());
            actionResult.setActualResult(e.getMessage());
            catsLogger.debug("Exception occurred: ", e);
        }
        return actionResult;
    }
}
