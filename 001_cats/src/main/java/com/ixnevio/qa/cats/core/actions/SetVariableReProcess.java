/*
 * Re-evaluates a value through DataHandler and stores the outcome as a suite variable, without
 * touching the browser. The raw test data names the variable, and the expected-result field holds
 * the text to process. DataHandler.process resolves that text for the input's suite, and
 * addToDictionary then stores it under the same suite. The report's test data is then replaced by
 * the variable name.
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

import org.openqa.selenium.NoSuchElementException;

public class SetVariableReProcess extends Action {

    private static CATSLogger catsLogger = CATSLogger.getInstance(SetVariable.class);

    public SetVariableReProcess(ActionReportVO action) throws DriverNotInitializedException {
        super(action, false);
    }

    /**
     * @return the actionResult
     */
    @Override
    public ActionResultVO execute() throws Exception {
        ActionResultVO actionResult = new ActionResultVO();
        actionResult.setActualResult("");

        try {
            // The input is fetched inside the try, so a failure while reading it is also turned
            // into a failed result instead of escaping execute.
            ActionInputVO actionInput = this.action.getActionInput();

            String variableName = actionInput.getRawTestData();
            String value = actionInput.getExpectedResult();
            value = DataHandler.process(actionInput.getSuiteName(), value);

            // The processed value is logged at info level, so the resolved text appears in the log
            // as well as in the report.
            catsLogger.info(value);

            //set the variable
            DataHandler.addToDictionary(variableName, value, actionInput.getSuiteName());
            // set the test data for reporting
            actionResult.setActualResult(String.format("Variable \"%s\" is reprocessed to \"%s\"", variableName, value));
            // Runs only after the variable is stored, so a failed store leaves the report's test
            // data unchanged.
            actionInput.setTestDataForReport(variableName);
            actionResult.setDonePassed();
        } catch (BadVariableName e) {
            actionResult.setFailureCode(e.getClass().getSimpleName());
            actionResult.setDoneFailed();
            actionResult.setActualResult("Incorrect Variable Format");
            catsLogger.debug("Exception occurred: ", e);
        } catch (NoSuchElementException e) {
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
