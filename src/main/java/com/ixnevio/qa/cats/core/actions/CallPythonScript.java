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
 * This class is used to execute an Python script and returns its value if any and save in the variable passed in the ExpectedResult field
 */

public class CallPythonScript extends WebAction {

	public CallPythonScript(ActionReportVO action) {
		super(action);
	}
	
	/** The catsLogger variable. */
	private static CATSLogger catsLogger = CATSLogger
			.getInstance(ExecuteJavaScript.class);
	
	
	/**
	 * Executes the Python script mentioned in the testdata. Throws exception in case of any error or failing condition
	 * @return ActionResultVO
	 * @exception Exception
	 */
	@Override
	public ActionResultVO execute() throws Exception
	{
		ActionResultVO actionResult = new ActionResultVO();
		// Step 1. Set the actual result field to blank
		actionResult.setActualResult("");
		// Step 2. Get user input
		ActionInputVO actionInput = action.getActionInput();
		// pyFile is declared outside the try.
		String pyFile="";
		try {
			// Step 3. Split the user input
			String [] testData = (actionInput.getTestData()).split("\\s*;\\s*");
			
			pyFile = testData[0];
			
			// Step 4. Check if expected result is a variable or not
			String expVariable = actionInput.getRawExpectedResult();
			
			// Step 5. Put the Returned value into return variable
			ScriptEngineManager manager = new ScriptEngineManager();
			// A missing "python" engine leaves engine null, and the first eval fails with
			// NullPointerException.
			ScriptEngine engine = manager.getEngineByName("python");
			
			// Step 6. Import sys so that no need to mention it in the test scripts
			engine.eval("import sys");
			engine.eval("print sys");
			
			// pyFile is evaluated as source code.
			Object returnValue = engine.eval(pyFile);
			String value = "";
			if (null != returnValue) {
		        value = returnValue.toString();
		     }
			// Step 7. If there is value than set the actUal result
			if(!expVariable.isEmpty()){
				// The value is stored per suite under the ExpectedResult name. A null result is
				// stored as "".
				DataHandler.addToDictionary(expVariable, value, actionInput.getSuiteName());
				actionResult.setActualResult(expVariable+" is set to "+value);
			}else{
				if(value.isEmpty()){
					actionResult.setActualResult("Jython script Executed.");
				}else{
					actionResult.setActualResult("Jython script Executed and return value is "+value);
				}
			}
			// Step 8. Check if there is an failure code in the return statement
			if (CATSRegexPatrn.find(value, "(EvalError|RangeError|ReferenceError|SyntaxError|TypeError|URIError)") ) {
				actionResult.setFailureCode("JythonscriptExecutorError");
				actionResult.setDoneFailed();
			} else {
				actionResult.setDonePassed();
			}

		} catch (Exception e) {
			// Syntax or runtime errors from eval arrive here, and their message becomes the actual
			// result.
			actionResult.setDoneFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setActualResult(e.getMessage());
			catsLogger.debug("Exception occurred: ",e);
		}
		return actionResult;
	}
}
