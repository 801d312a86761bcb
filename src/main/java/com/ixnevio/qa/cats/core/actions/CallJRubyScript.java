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
 * This class is used to execute an JRuby script and returns its value if any and save in the variable passed in the ExpectedResult field
 */

public class CallJRubyScript extends WebAction {

	public CallJRubyScript(ActionReportVO action) {
		super(action);
	}
	
	/** The catsLogger variable. */
	private static CATSLogger catsLogger = CATSLogger
			.getInstance(ExecuteJavaScript.class);
	
	
	/**
	 * Executes the JRuby script mentioned in the testdata. Throws exception in case of any error or failing condition
	 * @return ActionResultVO
	 * @exception Exception
	 */
	@Override
	public ActionResultVO execute() throws Exception
	{
		// The JRuby engine (org.jruby:jruby on the run-time class path) is looked up by name.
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
			ScriptEngine engine = manager.getEngineByName("jruby");
			// The untrimmed test data is evaluated.
			String script = actionInput.getTestData();
			Object returnValue = engine.eval(script);
			String value = "";
			// A null script result becomes "". The stored variable and the message then hold an
			// empty value.
			if (null != returnValue) {
		        value = returnValue.toString();
		     }
			// Step 6. If there is value than set the actUal result
			if(!expVariable.isEmpty()){
				// The value is stored under the suite name. Later steps in the same suite can read
				// it by the name given in ExpectedResult.
				DataHandler.addToDictionary(expVariable, value, actionInput.getSuiteName());
				actionResult.setActualResult(expVariable+" is set to "+value);
			}else{
				if(value.isEmpty()){
					actionResult.setActualResult("JRuby script Executed.");
				}else{
					actionResult.setActualResult("JRuby script Executed and return value is "+value);
				}
			}
			// Step 7. Check if there is an failure code in the return statement
			if (CATSRegexPatrn.find(value, "(EvalError|RangeError|ReferenceError|SyntaxError|TypeError|URIError)") ) {
				actionResult.setFailureCode("JRubyscriptExecutorError");
				actionResult.setDoneFailed();
			} else {
				actionResult.setDonePassed();
			}

		} catch (Exception e) {
			// A script error arrives here as ScriptException, and its message becomes the actual
			// result.
			actionResult.setDoneFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setActualResult(e.getMessage());
			catsLogger.debug("Exception occurred: ",e);
		}
		return actionResult;
	}
}
