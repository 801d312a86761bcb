/*
 * Removes a variable from a per-module dictionary, using the raw test data as the variable name.
 * The dictionary is named by the module name plus "_DYNAMIC_OR". Snapshots are switched off for
 * this step, and the outcome is marked with setDonePassed or setDoneFailed. BadVariableName and
 * Selenium's NoSuchElementException get fixed messages, while any other exception reports its own
 * message.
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

public class ResetORVariable extends Action {

	private static CATSLogger catsLogger = CATSLogger
			.getInstance(SetVariable.class);

	public ResetORVariable(ActionReportVO action)
			throws DriverNotInitializedException {
		super(action, true);
	}

	@Override
	public ActionResultVO execute() throws Exception {
		ActionResultVO actionResult = new ActionResultVO();
		actionResult.setActualResult("");
		ActionInputVO actionInput = action.getActionInput();
		try {

			// This is set before the removal, so a failed removal is also reported without a
			// snapshot.
			actionResult.setIgnoreSnapShot(true);

			// Uses the raw test data rather than getTestData, which the other actions read.
			String variableName = actionInput.getRawTestData();

			// Example: module name Login targets the dictionary Login_DYNAMIC_OR.
			DataHandler.removeFromDictionary(variableName, action.getModuleName()
					+ "_DYNAMIC_OR");

			actionResult.setActualResult(String.format(
					"Variable \"%s\" is removed", variableName));

			// Final result
			actionResult.setDonePassed();

		} catch (BadVariableName e) {
			// The report gets a fixed message instead of the exception text; only the debug log
			// keeps the details.
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setDoneFailed();
			actionResult.setActualResult("Incorrect Variable Format");
			catsLogger.debug("Exception occurred: ", e);
		} catch (NoSuchElementException e) {

			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setDoneFailed();
			actionResult.setActualResult("Element doesn't exist");
			// Logged at error level with the message only, unlike the other branches, which log
			// the whole exception at debug level.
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
