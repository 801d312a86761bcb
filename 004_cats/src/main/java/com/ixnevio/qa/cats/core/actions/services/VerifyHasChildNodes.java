/*
 * Runs a test step that checks whether the service source configured for the step has child nodes,
 * and compares that outcome with an expected "true" or "false". The step input supplies the
 * expected result, the service config and the source. CATSXmlAndJsonService does the check itself.
 * The status, a message and the service source are written into one ActionResultVO, which is
 * returned. Any exception inside the step becomes a failed result instead of leaving the method.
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

public class VerifyHasChildNodes extends Action {

	public VerifyHasChildNodes(ActionReportVO action) throws DriverNotInitializedException {
		super(action);
	}

	@Override
	public ActionResultVO execute() throws Exception {
		String message = "";
		ActionResultVO actionResult = new ActionResultVO();
		ActionUtility actionUtil = new ActionUtility();
		boolean actionValue = Boolean.FALSE;
		String expectedResult;
		String getRawExpectedResult;
		String sourceFile ="";
		try {
			ActionInputVO actionInput = action.getActionInput();
			// The raw set-param variable is only used to detect a blank column; the trimmed value
			// read below is what gets compared.
			getRawExpectedResult=actionUtil.getSetParamVariable(actionInput);
			String servConfig=actionUtil.getServiceConfigVariable(actionInput);	
			sourceFile = actionUtil.getServiceSourceValue(actionInput);
			expectedResult = actionUtil.getSetParamValue(actionInput).trim();
			// Checks run in order: missing columns first, then an expected value other than true
			// or false, so only a complete step reaches the service call.
			if(TextUtils.hasBlank(getRawExpectedResult,servConfig))
			{
				message = "Mandatory columns are missing";
				catsLogger.debug("Either ExpectedResult or ServiceSource column is empty . Please provide the data in empty column ");
				actionResult.setFailed();	
				
			}	
			else if (!"true".equalsIgnoreCase(expectedResult) && !"false".equalsIgnoreCase(expectedResult)) 
			{
				 message = "Invalid Expected Result ";
				 actionResult.setFailed();	
			} 
			
			else {
				actionValue = CATSXmlAndJsonService.verifyXmlhasChildNodes(actionUtil.getServiceSourceValue(actionInput),
						actionUtil.getServiceDataVO(actionInput));
				if (actionValue) 
					message = "Child Nodes are present ";
				 else 
					message = "Child Nodes are not present ";
				// Compares the boolean as text, ignoring case: child nodes found with expected
				// "TRUE" gives "true" against "TRUE", a pass.
				if (Boolean.toString(actionValue).equalsIgnoreCase(expectedResult)) 
					actionResult.setPassed();
			    else 
					actionResult.setFailed();
				actionResult.setServiceResult("Service Source:\n" + sourceFile);
			}
			actionResult.setActualResult(message);
		} catch (Exception e) {
			actionResult.setFailed();
			// Keeps the reported message to at most 255 characters and records the exception's
			// simple class name as the failure code.
			actionResult.setActualResult(TextUtils.truncateWithEllipsis(e.getMessage(), 255));
			actionResult.setFailureCode(e.getClass().getSimpleName());
			catsLogger.error("Unable to perform action " + e.getMessage());
			catsLogger.debug(e.getMessage(), e);

		}
		return actionResult;
	}
}
