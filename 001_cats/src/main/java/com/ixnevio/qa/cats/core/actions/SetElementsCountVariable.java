/*
 * Counts the elements that match a locator and stores the count, as decimal text, as a suite
 * variable named by the raw test data. Unlike the other variable actions there is no existence
 * check first. The single findElement call both supplies the snapshot reference and serves as that
 * check.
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

    public SetElementsCountVariable(ActionReportVO action) throws DriverNotInitializedException {
        super(action, true);
    }

    /**
     * To perform actual action
     */
    @Override
    public ActionResultVO execute() throws Exception {
        ActionResultVO actionResult = new ActionResultVO();
        actionResult.setActualResult("");
        ActionInputVO actionInput = this.action.getActionInput();
        try {

            LocatorVO objLocator = actionInput.getEleLocator();
            String variableName = actionInput.getRawTestData();
            // findElement throws NoSuchElementException when nothing matches, so a locator with
            // zero matches ends in the failure branch and no "0" is stored.
            actionResult.setSnapShotReference(driver, driver.findElement(this.getElement(objLocator)));
            // The locator is resolved a second time for findElements. With three matching elements
            // the stored value is "3".
            String value = Integer.toString(driver.findElements(this.getElement(objLocator)).size());
            DataHandler.addToDictionary(variableName, value, actionInput.getSuiteName());
            actionResult.setActualResult(String.format("Variable \"%s\" is set to \"%s\"", variableName, value));
            actionResult.setPassed();

        } catch (NoSuchElementException e) {
            actionResult.setFailed();
            actionResult.setFailureCode(e.getClass().getSimpleName());
            actionResult.setActualResult("Element doesn't exist");
            catsLogger.error("Object not found :: " + e.getMessage());
        } catch (Exception e) {
            // Any other exception, including one from DataHandler, reports the exception's own
            // message.
            actionResult.setFailed();
            actionResult.setFailureCode(e.getClass().getSimpleName());
            actionResult.setActualResult(e.getMessage());
            catsLogger.debug("Exception occurred: ", e);
        }
        return actionResult;
    }
}
