/*
 * Captures the visible text of a located element and stores it as a suite variable. The element
 * locator comes from the action input, and the raw test data names the variable. execute confirms
 * the element exists, resolves it into the inherited element field, attaches a snapshot reference
 * and hands the text to DataHandler under the input's suite name. Outcomes use the done-passed and
 * done-failed setters, and each exception type maps to its own message.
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

public class SetVariable extends Action {

    private static CATSLogger catsLogger = CATSLogger.getInstance(SetVariable.class);

    public SetVariable(ActionReportVO action) throws DriverNotInitializedException {
        super(action, true);
    }

    /**
     * @return the actionResult
     */
    @Override
    public ActionResultVO execute() throws Exception {
        ActionResultVO actionResult = new ActionResultVO();
        actionResult.setActualResult("");
        ActionInputVO actionInput = this.action.getActionInput();

        LocatorVO objLocator;
        try {
            // Snapshot suppression is requested first, before the locator is read, so it applies
            // on every path, including the failure branches.
            actionResult.setIgnoreSnapShot(Boolean.TRUE);
            objLocator = actionInput.getEleLocator();

            if (this.isElementExist(objLocator)) {
                this.element = this.driver.findElement(this.getElement(objLocator));
                actionResult.setSnapShotReference(driver, this.element);

                String variableName = actionInput.getRawTestData();
                // getText gives the element's rendered text, so a span showing "42 items" stores
                // "42 items". Hidden elements can yield an empty string.
                String value = element.getText();
                DataHandler.addToDictionary(variableName, value, actionInput.getSuiteName());
                actionResult.setActualResult(String.format("Variable \"%s\" is set to \"%s\"", variableName, value));
                actionResult.setDonePassed();
            }

            else {
                actionResult.setActualResult("Element doesn't exist");
                actionResult.setDoneFailed();
            }
        } catch (BadVariableName e) {
            actionResult.setFailureCode(e.getClass().getSimpleName());
            actionResult.setDoneFailed();
            actionResult.setActualResult("Incorrect Variable Format");
            catsLogger.debug("Exception occurred: ", e);
        } catch (NoSuchElementException e) {
            // Reached when the element vanishes between isElementExist and findElement. The
            // message matches the else branch, so both cases read alike in reports.
            actionResult.setFailureCode(e.getClass().getSimpleName());
            actionResult.setDoneFailed();
            actionResult.setActualResult("Element doesn't exist");
            catsLogger.error("Object not found :: " + e.getMessage());
        } catch (Exception e) {
            actionResult.setFailureCode(e.getClass().getSimpleName());
            actionResult.setDoneFailed();
            actionResult.setActualResult(e.getMessage());
            catsLogger.debug("Exception occurred: ", e);
        }
        return actionResult;

    }
}
