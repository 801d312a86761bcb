/*
 * Stores a literal value as a variable scoped to the current module instead of to the suite, with
 * no browser interaction. The raw test data is the variable name and the expected-result field is
 * the value. The value is stored unprocessed under the key "<module name>_DYNAMIC_OR", which
 * DataHandler receives in its suite-name position. No snapshot is taken. Failures set a code from
 * the exception class plus either a fixed message or the exception's own message.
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

public class SetORVariable extends Action {

    private static CATSLogger catsLogger = CATSLogger.getInstance(SetVariable.class);

    public SetORVariable(ActionReportVO action) throws DriverNotInitializedException {
        super(action, false);
    }

    /**
     * @return the actionResult
     */
    @Override
    public ActionResultVO execute() throws Exception {
        ActionResultVO actionResult = new ActionResultVO();
        actionResult.setActualResult("");
        ActionInputVO actionInput = this.action.getActionInput();

        try {
            // Set before anything else so the snapshot is skipped even when a later step throws.
            actionResult.setIgnoreSnapShot(Boolean.TRUE);

            String inputString = actionInput.getRawTestData();
            String value = actionInput.getExpectedResult();
            // For a module named Checkout this gives "Checkout_DYNAMIC_OR".
            String suiteName = action.getModuleName()+"_DYNAMIC_OR";

            //set the variable with module name to handle dynamic variables per modules
            DataHandler.addToDictionary(inputString, value, suiteName);
            actionResult.setActualResult(String.format("Variable \"%s\" is set to \"%s\"", inputString, value));
            actionResult.setDonePassed();
        } catch (BadVariableName e) {
            // The variable-format failure replaces the exception's message with a fixed text,
            // unlike the catch-all branch, which reports the message as is.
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
