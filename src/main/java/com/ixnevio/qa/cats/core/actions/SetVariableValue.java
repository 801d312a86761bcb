/*
 * Stores the expected result as a literal value under the variable named by the step's raw test
 * data, without reading the page. When the name contains a token shaped like <<:word>>, the value
 * is first parsed as an int and turned back into text, so "007" is stored as "7" and non-numeric
 * input fails the step with NumberFormatException as the failure code; otherwise the text is
 * stored as given. On success the report's test data becomes the variable name.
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
	/**
	 * The logger is created for SetVariable, so log lines from this class appear under that name.
	 */
	private static CATSLogger catsLogger = CATSLogger.getInstance(SetVariable.class);

	public SetVariableValue(ActionReportVO action) throws DriverNotInitializedException {
		super(action,false);

	}

	@Override
	public ActionResultVO execute() throws Exception {
		ActionResultVO actionResult = new ActionResultVO();
		actionResult.setActualResult("");
		ActionInputVO actionInput = action.getActionInput();
		String variableName = actionInput.getRawTestData(); //Getting the variable name present in the test step
		String value = actionInput.getExpectedResult(); //Getting the value from the expected result
		boolean isUnaryVariable = false;
	
		try {
			actionResult.setIgnoreSnapShot(Boolean.TRUE);

			// Matches two opening angle brackets, a colon, one or more word characters and two
			// closing brackets: "<<:count>>" matches, while "<<count>>" does not.
			Pattern pattern = Pattern.compile("(<{2}:\\w+>{2})");
			Matcher matcher = pattern.matcher(variableName);
			// group(1) wraps the whole match, so it is set on every find; one match is enough to
			// set the flag and further matches change nothing.
			while (matcher.find())
			{
				String unaryVariableName = matcher.group(1);
				if(unaryVariableName!=null)
				{
					isUnaryVariable = true;
				}
			}
			if(isUnaryVariable)
			{
			
				// parseInt rejects surrounding whitespace or a value outside the int range, and
				// either ends in the generic catch with the step failed.
				DataHandler.addToDictionary(variableName, String.valueOf(Integer.parseInt(value)), actionInput.getSuiteName());
			}
			else
			{
				DataHandler.addToDictionary(variableName, value, actionInput.getSuiteName()); //Putting the variable name and value into the data dictionary
			}

			// The message shows the value as entered, not the parsed form stored for a token name.
			actionResult.setActualResult(String.format("Variable \"%s\" is set to \"%s\"", variableName, value));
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
