/*
 * Runs a test step that checks whether nodes matching the service data's query parameter exist in
 * the service source, and compares that with an expected "true" or "false". Whether the input has
 * service data picks the path. Without it, only the mandatory-column check runs. With it, the
 * expected value is validated, CATSXmlAndJsonService.verifyNodesExist is called and the outcome is
 * compared. The message, status and source end up on the returned ActionResultVO.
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

public class VerifyNodeExist extends Action {

	public VerifyNodeExist(ActionReportVO action) throws DriverNotInitializedException {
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
			getRawExpectedResult=actionUtil.getSetParamVariable(actionInput);
			String servConfig=actionUtil.getServiceConfigVariable(actionInput);	
			sourceFile = actionUtil.getServiceSourceValueOrDefault(actionInput);
			// Trimmed once and reused by both the validation and the final comparison.
			expectedResult = actionUtil.getSetParamValue(actionInput).trim();
			// When service data is absent, the true/false validation below is not reached, because
			// it sits in the same else-if chain.
			if (actionInput.getServiceData()==null)
			{
				if(TextUtils.hasBlank(getRawExpectedResult,servConfig))
				{	
					 message = "Mandatory columns are missing";
					 actionResult.setFailed();	
					 catsLogger.debug("Either ExpectedResult or ServiceSource column is empty . Please provide the data in empty column ");
				}
			}	
			else if (!"true".equalsIgnoreCase(expectedResult) && !"false".equalsIgnoreCase(expectedResult)) 
			{
				 message = "Invalid Expected Result ";
				 actionResult.setFailed();	
			} 
			else {
				// Only the query parameter of the service data VO is passed, not the whole VO as
				// in the other node checks.
				actionValue = CATSXmlAndJsonService.verifyNodesExist(actionUtil.getServiceSourceValueOrDefault(actionInput),
				actionUtil.getServiceDataVO(actionInput).getQueryParam());
				
				if (actionValue) {
					message = "Node Exist";
				}
				else  
					message = "Node dosen't exist";
				// A node found (true) with expected "TRUE" matches when case is ignored, so the
				// step passes.
				if (Boolean.toString(actionValue).equalsIgnoreCase(expectedResult)) 
					actionResult.setPassed();	
				else 
						actionResult.setFailed();
				actionResult.setServiceResult("Service Source:\n" + sourceFile);
			}
			actionResult.setActualResult(message);
		} catch (Exception e) {
			actionResult.setFailed();
			// Any exception fails the step with its message cut to 255 characters and its simple
			// class name as the failure code.
			actionResult.setActualResult(TextUtils.truncateWithEllipsis(e.getMessage(), 255));
			actionResult.setFailureCode(e.getClass().getSimpleName());
			catsLogger.error("Unable to perform action " + e.getMessage());
			catsLogger.debug(e.getMessage(), e);
		}
		return actionResult;
	}

}
