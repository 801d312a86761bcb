/*
 * Counts the page elements matching a locator and stores that count, as text, as a suite-scoped
 * variable named by the action's raw test data. Unlike the attribute actions, no existence check
 * runs first. The first match is looked up directly for the snapshot, and the count comes from a
 * second, separate lookup of all matches.
 */
package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.langimpl.DataHandler;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;
import com.ixnevio.qa.cats.core.vo.LocatorVO;

import org.openqa.selenium.NoSuchElementException;

public class SetElementsCountVariable extends Action {
    private static CATSLogger catsLogger = CATSLogger.getInstance(SetElementsCountVariable.class);
    /**
     * Creates an {@link Action} instance for the given action.
     * 
     * @param action
     *            the action to execute
     * @throws DriverNotInitializedException
     * 
     */
    public SetElementsCountVariable(ActionReportVO action) throws DriverNotInitializedException {
        super(action, true);
    }


    @Override
    public ActionResultVO execute() throws Exception {
        ActionResultVO actionResult = new ActionResultVO();
        actionResult.setActualResult("");
        ActionInputVO actionInput = action.getActionInput();
        try {
            LocatorVO objLocator = actionInput.getEleLocator();
            String variableName = actionInput.getRawTestData();
            // findElement throws NoSuchElementException when nothing matches, so a count of zero
            // is never stored; that case ends in the catch below as a failed action.
            actionResult.setSnapShotReference(driver,  driver.findElement(getElement(objLocator)));
            // Three matching elements give the string "3".
            String value = Integer.toString(driver.findElements(getElement(objLocator)).size());

            // Any other error, including one thrown by DataHandler, lands in the general catch
            // with its class name as the failure code.
            DataHandler.addToDictionary (variableName, value, actionInput.getSuiteName());

            actionResult.setActualResult(String.format("Variable \"%s\" is set to \"%s\"", variableName, value));
            actionResult.setPassed();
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
