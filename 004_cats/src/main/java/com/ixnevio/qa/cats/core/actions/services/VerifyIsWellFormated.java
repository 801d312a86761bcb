/*
 * Runs a test step that checks whether the configured service source is well formed, and compares
 * that with an expected "true" or "false". Only the expected-result column is required here.
 * CATSXmlAndJsonService.isFILEWellFormed does the structure check. Its outcome, a message and the
 * service source go into the returned ActionResultVO. Exceptions inside the step become a failed
 * result rather than propagating.
 */
package com.ixnevio.qa.cats.core.actions.services;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.actions.base.ActionUtility;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.service.CATSXmlAndJsonService;
import com.ixnevio.qa.cats.core.utils.TextUtils;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

public class VerifyIsWellFormated extends Action {

	public VerifyIsWellFormated(ActionReportVO action) throws DriverNotInitializedException {
		super(action);
	}

	@Override
	public ActionResultVO execute() throws Exception {
		catsLogger.debug("Inside VerifyIsWellFormated As String Action Class");
		String message = "";
		ActionResultVO actionResult = new ActionResultVO();
		ActionUtility actionUtil = new ActionUtility();
		boolean actionValue = Boolean.FALSE;
		String expectedResult;
		String sourceFile = "";
		String getRawExpectedResult;
		try {
			ActionInputVO actionInput = action.getActionInput();
			getRawExpectedResult = actionUtil.getSetParamVariable(actionInput);			
			// Read before validation so the service source can be attached to the result after the
			// check.
			sourceFile = actionUtil.getServiceSourceValue(actionInput);
			expectedResult = actionUtil.getSetParamValue(actionInput).trim();
			// No service config column is checked in this step, and the call below takes only the
			// source value.
			if (TextUtils.hasBlank(getRawExpectedResult)) 
			{
				message = message + "ExpectedResult is missing ";
				catsLogger.debug("ExpectedResult  column is empty . Please provide the data in empty column ");
				actionResult.setFailed();

			} 
			else if (!"true".equalsIgnoreCase(expectedResult) && !"false".equalsIgnoreCase(expectedResult)) 
			{
				 message = "Invalid Expected Result ";
				 actionResult.setFailed();	
			} 
			else {
				actionValue = CATSXmlAndJsonService.isFILEWellFormed(actionUtil.getServiceSourceValue(actionInput));
				if (actionValue) 
					message = "Structure is well formated";
				 else 
					message = "Structure is not well formated";
				// A pass needs the actual outcome to match the expected value: a malformed source
				// (false) with expected "false" passes.
				if (Boolean.toString(actionValue).equalsIgnoreCase(expectedResult)) 
					actionResult.setPassed();
			    else 
					actionResult.setFailed();
				actionResult.setServiceResult("Service Source:\n" + sourceFile);
			}
			actionResult.setActualResult(message);
		} catch (Exception e) {
			actionResult.setFailed();
			// The exception message is cut to 255 characters, and the exception's simple class
			// name becomes the failure code.
			actionResult.setActualResult(TextUtils.truncateWithEllipsis(e.getMessage(), 255));
			actionResult.setFailureCode(e.getClass().getSimpleName());
			catsLogger.error("Unable to perform action " + e.getMessage());
			catsLogger.debug(e.getMessage(), e);

		}
		return actionResult;
	}
}
