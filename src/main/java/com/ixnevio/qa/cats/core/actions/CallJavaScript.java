package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.actions.base.WebAction;
import com.ixnevio.qa.cats.core.config.CATSRegexPatrn;
import com.ixnevio.qa.cats.core.langimpl.DataHandler;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

import javax.script.ScriptEngine;
import javax.script.ScriptEngineManager;

/**
 * This class is used to execute an JavaScript and returns its value if any and save in the variable passed in the ExpectedResult field
 */

public class CallJavaScript extends WebAction {

	public CallJavaScript(ActionReportVO action) {
		super(action);
	}
	
	/** The catsLogger variable. */
	private static CATSLogger catsLogger = CATSLogger
			.getInstance(ExecuteJavaScript.class);
	
	
	/**
	 * Executes the java script mentioned in the testdata. Throws exception in case of any error or failing condition
	 * @return ActionResultVO
	 * @exception Exception
	 */
	@Override
	public ActionResultVO execute() throws Exception
	{
		// Any exception from the engine lookup or from eval is caught below and turned into a
		// failed result. Only getting the action input happens outside the try.
		ActionResultVO actionResult = new ActionResultVO();
		// Step 1. Set the actual result field to blank
		actionResult.setActualResult("");
		// Step 2. Get user input
		ActionInputVO actionInput = action.getActionInput();
		try {
			// Step 3. Trim the user input
			String testData = actionInput.getTestData().trim();
			
			// Step 4. Check if expected result is a variable or not
			String expVariable = actionInput.getRawExpectedResult();
			
			// Step 5. Put the Returned value into return variable
			ScriptEngineManager manager = new ScriptEngineManager();
			// If no engine is registered as "javascript", getEngineByName returns null, and eval
			// then fails with NullPointerException.
			ScriptEngine engine = manager.getEngineByName("javascript");
			// The full test data is evaluated, not the trimmed copy.
			String script = actionInput.getTestData();
			Object returnValue = engine.eval(script);
			String value = "";
			// A null result from eval is recorded as an empty string.
			if (null != returnValue) {
		        value = returnValue.toString();
		     }
			// Step 6. If there is value than set the actUal result
			if(!expVariable.isEmpty()){
				// The value is stored per suite, under the name in ExpectedResult.
				DataHandler.addToDictionary(expVariable, value, actionInput.getSuiteName());
				actionResult.setActualResult(expVariable+" is set to "+value);
			}else{
				if(value.isEmpty()){
					actionResult.setActualResult("Javascript Executed.");
				}else{
					actionResult.setActualResult("Javascript Executed and return value is "+value);
				}
			}
			// Step 7. Check if there is an failure code in the return statement
			if (CATSRegexPatrn.find(value, "(EvalError|RangeError|ReferenceError|SyntaxError|TypeError|URIError)") ) {
				actionResult.setFailureCode("JavascriptExecutorError");
				actionResult.setDoneFailed();
			} else {
				actionResult.setDonePassed();
			}

		} catch (Exception e) {
			// Script errors thrown by eval land here. Their class name becomes the failure code.
			actionResult.setDoneFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setActualResult(e.getMessage());
			catsLogger.debug("Exception occurred: ",e);
		}
		return actionResult;
	}
}
