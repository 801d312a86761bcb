/*
 * Removes one variable, named by the step's raw test data, from the dictionary kept for the
 * current module's dynamic object repository, and reports the removal by name. Errors are turned
 * into failure results by type: a bad variable name, a missing element, or any other exception.
 * Each one sets the failure code from the exception class.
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
 * This class is used to reset the object repository variable
 */
public class ResetORVariable extends Action {

	/**
	 * Object of {@link CATSLogger}
	 */
	private static CATSLogger catsLogger = CATSLogger.getInstance(SetVariable.class);

	/**
	 * Constructor to initialize preliminary activities.
	 * 
	 */
	public ResetORVariable(ActionReportVO actionReport) throws DriverNotInitializedException {
		super(actionReport, true);
	}

	@Override
	public ActionResultVO execute() throws Exception {

		ActionResultVO actionResult = new ActionResultVO();
		actionResult.setActualResult("");
		ActionInputVO actionInput = this.action.getActionInput();

		try {
			// Set inside the try before the removal, so this step takes no screenshot even when
			// the removal fails.
			actionResult.setIgnoreSnapShot(Boolean.TRUE);
			String variableName = actionInput.getRawTestData();

			// The dictionary key is the module name plus "_DYNAMIC_OR", so module "Login" uses
			// "Login_DYNAMIC_OR" and each module gets its own key.
			DataHandler.removeFromDictionary(variableName, action.getModuleName() + "_DYNAMIC_OR");
			actionResult.setActualResult(String.format("Variable \"%s\" is removed", variableName));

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
