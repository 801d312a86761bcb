/*
 * Stores a name and value pair in a dictionary scoped to the module rather than the suite. No
 * element is looked up and the snapshot is turned off, so the action depends only on its input.
 * The raw test data gives the name and the expected result gives the value.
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

/**
 * This Action sets a variable in the module's dynamic object repository.
 * 
 */
public class SetORVariable extends Action {
	private static CATSLogger catsLogger = CATSLogger.getInstance(SetVariable.class);

	/**
	 * Creates an {@link Action} instance for the given action.
	 * 
	 * @param action
	 *            the action to execute
	 * @throws DriverNotInitializedException
	 * 
	 */
	public SetORVariable(ActionReportVO action) throws DriverNotInitializedException {
		super(action, false);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public ActionResultVO execute() throws Exception {
		ActionResultVO actionResult = new ActionResultVO();
		actionResult.setActualResult("");
		ActionInputVO actionInput = action.getActionInput();

		try {
			actionResult.setIgnoreSnapShot(Boolean.TRUE);

			// The raw form of the test data is used as the name, and the expected result is stored
			// as the value without further processing in this class.
			String inputString = actionInput.getRawTestData();;
			String value = actionInput.getExpectedResult();
			
			// The scope key joins the module name with a fixed suffix, so module "Login" writes
			// into scope "Login_DYNAMIC_OR", a key distinct from any suite name that lacks that
			// suffix.
			String suiteName= action.getModuleName()+"_DYNAMIC_OR";

			DataHandler.addToDictionary (inputString, value, suiteName);

			actionResult.setActualResult(String.format("Variable \"%s\" is set to \"%s\"", inputString, value));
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
