package com.ixnevio.qa.cats.core.actions;

import com.ixnevio.qa.cats.core.actions.base.WebAction;
import com.ixnevio.qa.cats.core.config.CATSRegexPatrn;
import com.ixnevio.qa.cats.core.langimpl.DataHandler;
import com.ixnevio.qa.cats.core.logger.CATSLogger;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

/**
 * This class is used to execute an VB script and returns its value if any and save in the variable passed in the ExpectedResult field
 */

public class CallVBScript extends WebAction {

	public CallVBScript(ActionReportVO action) {
		super(action);
	}
	
	/** The catsLogger variable. */
	private static CATSLogger catsLogger = CATSLogger
			.getInstance(ExecuteJavaScript.class);
	
	
	/**
	 * Executes the VB script mentioned in the testdata with the given executable. Throws exception in case of any error or failing condition
	 * @return ActionResultVO
	 * @exception Exception
	 */
	@Override
	public ActionResultVO execute() throws Exception
	{
		ActionResultVO actionResult = new ActionResultVO();
		// Step 1. Set the actual result field to blank
		actionResult.setActualResult("");
		// Step 2. Get user input i.e. executable and VB script file
		ActionInputVO actionInput = action.getActionInput();
		// Both names are declared outside the try.
		String VBFile = "";
		String VBExe = "";
		try {
			// Step 3. Split the user input
			String [] testData = (actionInput.getTestData()).split("\\s*;\\s*");
			
			// Fewer than two parts throws ArrayIndexOutOfBoundsException at the next line. That
			// fails the step with that class name as the code.
			VBExe = testData[0];
			// Parts after the second are ignored.
			VBFile = testData[1];
			
			// Step 4. Check if expected result is a variable or not
			String expVariable = actionInput.getRawExpectedResult();
			
			// Step 5. Run the script and put its output into return variable
			Runtime runtime = Runtime.getRuntime();
			// The two array entries are passed as separate arguments, so paths containing spaces
			// are not split by exec.
			String[] cmdArr = {VBExe, VBFile}; 
			// The value is what the script prints on its standard output, read until the output
			// ends; surrounding white space is dropped.
			Object returnValue = new String(runtime.exec(cmdArr).getInputStream().readAllBytes()).trim();
			String value = "";
			if (null != returnValue) {
		        value = returnValue.toString();
		     }
			// Step 6. If there is value than set the actUal result
			if(!expVariable.isEmpty()){
				// The variable is stored per suite under the ExpectedResult name.
				DataHandler.addToDictionary(expVariable, value, actionInput.getSuiteName());
				actionResult.setActualResult(expVariable+" is set to "+value);
			}else{
				if(value.isEmpty()){
					actionResult.setActualResult("VB script Executed.");
				}else{
					actionResult.setActualResult("VB script Executed and return value is "+value);
				}
			}
			// Step 7. Check if there is an failure code in the return statement
			if (CATSRegexPatrn.find(value, "(EvalError|RangeError|ReferenceError|SyntaxError|TypeError|URIError)") ) {
				actionResult.setFailureCode("VBscriptExecutorError");
				actionResult.setDoneFailed();
			} else {
				actionResult.setDonePassed();
			}

		} catch (Exception e) {
			// A missing executable makes exec throw IOException, which is reported here.
			actionResult.setDoneFailed();
			actionResult.setFailureCode(e.getClass().getSimpleName());
			actionResult.setActualResult(e.getMessage());
			catsLogger.debug("Exception occurred: ",e);
		}
		return actionResult;
	}
}
