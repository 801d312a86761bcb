/*
 * Runs a test step that passes the trimmed set-param value, the service source and the service
 * data to CATSXmlAndJsonService.verifyNodeAttributeExist. The step passes when that call returns
 * true. There is no true/false expectation to compare against: the returned boolean alone sets
 * pass or fail. The message, service source and status are written into one ActionResultVO, and
 * exceptions become a failed result.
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

public class VerifyNodeAttributeExist extends Action {

	public VerifyNodeAttributeExist(ActionReportVO action) throws DriverNotInitializedException {
		super(action);
	}

	@Override
	public ActionResultVO execute() throws Exception {

		String message = "";
		ActionResultVO actionResult = new ActionResultVO();
		ActionUtility actionUtil = new ActionUtility();
		boolean actionValue = Boolean.FALSE;
		String getRawExpectedResult;
		String sourceFile ="";
		try {
			ActionInputVO actionInput = action.getActionInput();
			getRawExpectedResult=actionUtil.getSetParamVariable(actionInput);
			String servConfig=actionUtil.getServiceConfigVariable(actionInput);	
			sourceFile = actionUtil.getServiceSourceValue(actionInput);
			// Both the expected-result and the service config columns must be filled; otherwise
			// the step fails without calling the service.
			if(TextUtils.hasBlank(getRawExpectedResult,servConfig))
			{	         
				message = "Mandatory columns are missing";
				actionResult.setFailed();
				catsLogger.debug("Either ExpectedResult or ServiceSource column is empty . Please provide the data in empty column ");
				
			}		
			else {
				// The set-param value is trimmed, so spaces around the column value do not reach
				// the lookup.
				actionValue = CATSXmlAndJsonService.verifyNodeAttributeExist(actionUtil.getSetParamValue(actionInput).trim(),
				actionUtil.getServiceSourceValue(actionInput), actionUtil.getServiceDataVO(actionInput));
				if (actionValue) {
					actionResult.setPassed();
					message = "Node attribute exist ";
				} else {
					actionResult.setFailed();
					message = "Node attribute dosen't exist ";
				}
				actionResult.setServiceResult("Service Source:\n" + sourceFile);
			}
			actionResult.setActualResult(message);
			
		} catch (Exception e) {
			actionResult.setFailed();
			// Any exception fails the step with its message truncated to 255 characters and its
			// simple class name as failure code.
			actionResult.setActualResult(TextUtils.truncateWithEllipsis(e.getMessage(), 255));
			actionResult.setFailureCode(e.getClass().getSimpleName());
			catsLogger.error("Unable to perform action " + e.getMessage());
			catsLogger.debug(e.getMessage(), e);
		}
		return actionResult;
	}

}
