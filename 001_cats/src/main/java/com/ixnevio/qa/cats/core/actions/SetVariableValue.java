/*
 * Stores a suite-scoped variable from a test step: the raw test data is the variable name and the
 * expected result is its value, both written through DataHandler.addToDictionary under the step's
 * suite name. A name containing a <<:word>> token is treated as unary, and its value must parse as
 * an int; any other name stores the value text unchanged. Each outcome is reported as done passed
 * or done failed with snapshots suppressed, and caught errors become failure codes.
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

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.openqa.selenium.NoSuchElementException;

public class SetVariableValue extends Action {

	private static CATSLogger catsLogger = CATSLogger.getInstance(SetVariable.class);
	/**
	 * Passes false to the base Action constructor, whereas the window and frame actions pass true
	 * and use the inherited driver.
	 */
	public SetVariableValue(ActionReportVO action) throws DriverNotInitializedException {
		super(action, false);
	}
	
	@Override
	public ActionResultVO execute() throws Exception {
		ActionResultVO actionResult = new ActionResultVO();
		actionResult.setActualResult("");
		ActionInputVO actionInput = action.getActionInput();
		String variableName = actionInput.getRawTestData();//Variable name
		String value = actionInput.getExpectedResult();
		boolean isUnaryVariable = false;
		try {
			actionResult.setIgnoreSnapShot(Boolean.TRUE);
			
			// Any match of a token such as <<:count>> marks the name unary; group 1 spans the
			// whole match, so it is non-null on every successful find.
			Pattern pattern = Pattern.compile("(<{2}:\\w+>{2})");
			Matcher matcher = pattern.matcher(variableName);
			while(matcher.find()) {
				String unaryVariableName = matcher.group(1);
				if(unaryVariableName != null) {
				isUnaryVariable = true;
				}
			}
			
			if (!isUnaryVariable) {
				DataHandler.addToDictionary(variableName, value, actionInput.getSuiteName());
			} else {
				// A unary value is normalised through Integer.parseInt, so "07" is stored as "7",
				// while "abc" throws NumberFormatException and lands in the general catch with
				// that class as failure code.
				DataHandler.addToDictionary(variableName, String.valueOf(Integer.parseInt(value)), actionInput.getSuiteName());
			}
			
			actionResult.setActualResult((String.format("Variable \"%s\" is set to \"%s\"", variableName, value)));
			actionInput.setTestDataForReport(variableName);

			actionResult.setDonePassed();// Setting test result as pass

		} catch (BadVariableName e) {
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setDoneFailed();// Setting test result as fail
			actionResult.setActualResult("Incorrect Variable Format");
			catsLogger.debug("Exception occurred: ", e);
		} catch (NoSuchElementException e) {
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setDoneFailed();// Setting test result as fail
			actionResult.setActualResult("Element doesn't exist");
			catsLogger.error("Object not found :: "+e.getMessage());
		} catch (Exception e) {
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setDoneFailed();// Setting test result as fail
			actionResult.setActualResult(e.getMessage());
			catsLogger.debug("Exception occurred: ", e);
		}
		return actionResult;

	}

}
