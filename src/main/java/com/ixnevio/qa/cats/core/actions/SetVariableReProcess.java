/*
 * Re-evaluates the step's expected result through DataHandler.process for the current suite and
 * stores the returned text in the suite data dictionary under the variable named by the raw test
 * data. No page element is read, and the base constructor gets false. Once the value is stored,
 * the report's test data is replaced by the variable name, and each caught exception becomes a
 * failed result with its simple class name as the failure code.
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
	/**
	 * The logger is created for SetVariable, so this action's log lines appear under that class
	 * name.
	 */
	private static CATSLogger catsLogger = CATSLogger.getInstance(SetVariable.class);

	public SetVariableReProcess(ActionReportVO action) throws DriverNotInitializedException {
		super(action,false);
	}
	
	@Override
	public ActionResultVO execute() throws Exception {
		ActionResultVO actionResult = new ActionResultVO();
		actionResult.setActualResult("");
		try {
			ActionInputVO actionInput = action.getActionInput();
			String variableName = actionInput.getRawTestData(); //Getting the variable name present in the test step
			String value = actionInput.getExpectedResult(); //Getting the value from the expected result
			// Only the text returned by process, not the raw expected result, is logged, stored
			// and shown in the message.
			value = DataHandler.process(actionInput.getSuiteName(),value);
			catsLogger.info(value);
			DataHandler.addToDictionary(variableName, value, actionInput.getSuiteName()); //Putting the variable name and value into the data dictionary
			actionResult.setActualResult(String.format("Variable \"%s\" is reprocessed to \"%s\"", variableName, value));
			// Set only after the store succeeds, so a failed step keeps its original test data in
			// the report.
			actionInput.setTestDataForReport(variableName);
			actionResult.setDonePassed();

		} catch (BadVariableName e) {//Check correct var name format
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setDoneFailed();
			actionResult.setActualResult("Incorrect Variable Format");
			catsLogger.debug("Exception occurred: ", e);
		} 
		catch(NoSuchElementException e)
		{
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setDoneFailed();
			actionResult.setActualResult("Element doesn't exist");
			catsLogger.error("Object not found :: "+e.getMessage());
		}
		catch (Exception e) {
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setDoneFailed();
			actionResult.setActualResult(e.getMessage());
			catsLogger.debug("Exception occurred: ", e);
		}
		return actionResult;

	}
}
