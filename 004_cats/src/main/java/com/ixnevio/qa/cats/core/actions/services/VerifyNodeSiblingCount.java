/*
 * Runs a test step that counts a node's siblings in the service source via
 * CATSXmlAndJsonService.verifyNodeSiblingCount. The step passes when that count, written as text,
 * equals the trimmed expected-result value. As in the node-count step, whether the input has
 * service data decides between the mandatory-column check and the count comparison. The result
 * object is passed into the service call.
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

public class VerifyNodeSiblingCount extends Action {

	public VerifyNodeSiblingCount(ActionReportVO action) throws DriverNotInitializedException {
		super(action);
	}

	@Override
	public ActionResultVO execute() throws Exception {
		String message = "";
		ActionResultVO actionResult = new ActionResultVO();
		ActionUtility actionUtil = new ActionUtility();
		// Starts at 0; on the service path it is replaced by the service's count before the
		// comparison.
		Integer actionValue = 0;
		String sourceFile ="";
		String getRawExpectedResult;
		try {
			ActionInputVO actionInput = action.getActionInput();
			getRawExpectedResult=actionUtil.getSetParamVariable(actionInput);
			String servConfig=actionUtil.getServiceConfigVariable(actionInput);	
			sourceFile = actionUtil.getServiceSourceValueOrDefault(actionInput);
			if (actionInput.getServiceData()==null)
			{
				
				// The missing-column message is logged at info level here, where the other steps
				// use debug.
				if(TextUtils.hasBlank(getRawExpectedResult,servConfig))
				{
					message = "Mandatory columns are missing";
					actionResult.setFailed();
					catsLogger.info("Either ExpectedResult or ServiceSource column is empty . Please provide the data in empty column ");
					actionResult.setActualResult(message);
					
				}		
			}
			else {
				actionValue = CATSXmlAndJsonService.verifyNodeSiblingCount(actionUtil.getServiceSourceValueOrDefault(actionInput),
						actionUtil.getServiceDataVO(actionInput),actionResult);
				// With 2 siblings and expected "2 ", trimming gives "2" equals "2", a pass; "two"
				// would fail.
				if (String.valueOf(actionValue).equalsIgnoreCase(actionUtil.getSetParamValue(actionInput).trim())) 
					actionResult.setPassed();
				else 
					actionResult.setFailed();
				actionResult.setServiceResult("Service Source:\n" + sourceFile);
		}
		} catch (Exception e) {
			actionResult.setFailed();
			// The exception message is truncated to 255 characters, and the exception's simple
			// class name becomes the failure code.
			actionResult.setActualResult(TextUtils.truncateWithEllipsis(e.getMessage(), 255));
			actionResult.setFailureCode(e.getClass().getSimpleName());
			catsLogger.error("Unable to perform action " + e.getMessage());
			catsLogger.debug(e.getMessage(), e);
		}
		return actionResult;
	}
}
