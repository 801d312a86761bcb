/*
 * Reads one computed CSS property from a located element and stores it as a named suite variable.
 * The action input supplies the element locator, the CSS property name in the expected-result
 * field, and the variable name in the raw test data. execute checks that the element exists,
 * attaches a snapshot reference, reads the value through Selenium and records it with DataHandler
 * under the input's suite name. Every failure path marks the result failed, sets a failure code
 * from the exception's simple class name and returns normally.
 */
package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.exception.BadVariableName;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.langimpl.DataHandler;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;
import com.ixnevio.qa.cats.core.vo.LocatorVO;

import org.openqa.selenium.NoSuchElementException;

public class SetCSSVariable extends Action {

    private static CATSLogger catsLogger = CATSLogger.getInstance(SetCSSVariable.class);

    public SetCSSVariable(ActionReportVO action) throws DriverNotInitializedException {
        super(action, true);
    }

    /**
     * @return the actionResult
     */
    @Override
    public ActionResultVO execute() throws Exception {
        // The actual result starts empty, so a failure that skips every later setter still carries
        // a defined message.
        ActionResultVO actionResult = new ActionResultVO();
        actionResult.setActualResult("");
        ActionInputVO actionInput = this.action.getActionInput();

        LocatorVO objLocator;
        try {

            objLocator = actionInput.getEleLocator();

            if (this.isElementExist(objLocator)) {
                this.element = this.driver.findElement(this.getElement(objLocator));
                actionResult.setSnapShotReference(driver, this.element);

                String expectedResult = actionInput.getExpectedResult();

                String variableName = actionInput.getRawTestData();
                // The expected-result field is used as the CSS property name, not as a value to
                // compare. For example, "font-size" might give "16px", reported as Variable "size"
                // is set to "16px".
                String value = element.getCssValue(expectedResult).toString();
                DataHandler.addToDictionary(variableName, value, actionInput.getSuiteName());
                actionResult.setActualResult(String.format("Variable \"%s\" is set to \"%s\"", variableName, value));
                actionResult.setPassed();
            }

            else {
                actionResult.setActualResult("Element doesn't exist");
                actionResult.setFailed();
            }
        } catch (BadVariableName e) {
            actionResult.setFailed();
            actionResult.setFailureCode(e.getClass().getSimpleName());
            actionResult.setActualResult(e.getMessage());
            catsLogger.debug("Exception occurred: ", e);
        } catch (NoSuchElementException e) {
            actionResult.setFailed();
            actionResult.setFailureCode(e.getClass().getSimpleName());
            actionResult.setActualResult("Element doesn't exist");
            catsLogger.error("Object not found :: " + e.getMessage());
        } catch (Exception e) {
            actionResult.setFailed();
            actionResult.setFailureCode(e.getClass().getSimpleName());
            actionResult.setActualResult(e.getMessage());
            catsLogger.debug("Exception occurred: ", e);
        }
        return actionResult;

    }
}
