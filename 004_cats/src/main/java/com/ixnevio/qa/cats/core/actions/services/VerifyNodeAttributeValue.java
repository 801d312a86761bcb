/*
 * Runs a test step that checks a node attribute's value in the service source. It hands the test
 * data, the expected value, the source, the service data and the result object itself to
 * CATSXmlAndJsonService.verifyNodeAttributeValue. Its boolean return alone decides pass or fail.
 * This step sets an actual-result message here only when columns are missing or an exception
 * occurs; on the service path the result object goes to the service call.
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

public class VerifyNodeAttributeValue extends Action {

	public VerifyNodeAttributeValue(ActionReportVO action) throws DriverNotInitializedException {
		super(action);
	}

	@Override
	public ActionResultVO execute() throws Exception {
		String message = "";
		ActionResultVO actionResult = new ActionResultVO();
		ActionUtility actionUtil = new ActionUtility();
		boolean actionValue = Boolean.FALSE;
		String getRawTestData;
		String getRawExpectedResult;
		String sourceFile ="";
		try {
			ActionInputVO actionInput = action.getActionInput();
			getRawTestData=actionUtil.getParamVariable(actionInput);
			getRawExpectedResult=actionUtil.getSetParamVariable(actionInput);
			String servConfig=actionUtil.getServiceConfigVariable(actionInput);
			sourceFile=actionUtil.getServiceSourceValue(actionInput);
			// Test data, service config and expected result are all mandatory; any one blank fails
			// the step before the service is reached.
			if(TextUtils.hasBlank(getRawTestData,servConfig,getRawExpectedResult))
			{
				message = "Mandatory columns are missing";
				actionResult.setFailed();
				catsLogger.debug("Either TestData or ServiceSource or ExpectedResult column is empty . Please provide the data in empty column ");
				actionResult.setActualResult(message);	
			}
			else {
				// Both parameter values are trimmed before the call, so padding in the columns is
				// ignored.
				actionValue =CATSXmlAndJsonService.verifyNodeAttributeValue(actionUtil.getParamValue(actionInput).trim(), actionUtil.getSetParamValue(actionInput).trim(),
				actionUtil.getServiceSourceValue(actionInput), actionUtil.getServiceDataVO(actionInput), actionResult);
				if (actionValue) 
					actionResult.setPassed();
				else 
					actionResult.setFailed();	
				actionResult.setServiceResult("Service Source:\n" + sourceFile);
			}

		}catch (Exception e) {
			actionResult.setFailed();
			// The exception message is truncated to 255 characters, and the exception class's
			// simple name is stored as the failure code.
			actionResult.setActualResult(TextUtils.truncateWithEllipsis(e.getMessage(), 255));
			actionResult.setFailureCode(e.getClass().getSimpleName());
			catsLogger.error("Unable to perform action " + e.getMessage());
			catsLogger.debug(e.getMessage(), e);

		}
		return actionResult;
	}

}
