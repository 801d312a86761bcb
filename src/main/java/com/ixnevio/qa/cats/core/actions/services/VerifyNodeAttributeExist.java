/*
 * Runs a test step that hands three values to CATSXmlAndJsonService.verifyNodeAttributeExist: the
 * trimmed set-param value, the service source as given, and the service data. The step passes
 * exactly when that call returns true. Unlike the sibling verify steps, the set-param value is not
 * compared with true or false here; it is passed to the service as its first argument. Both the
 * set-param variable and ServiceConfig must be non-blank, otherwise the service is not called.
 */
package com.ixnevio.qa.cats.core.actions.services;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.actions.base.ActionUtility;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.service.CATSXmlAndJsonService;
import com.ixnevio.qa.cats.core.utils.ValueUtils;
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
		String sourceFile = "";

		try {

			ActionInputVO actionInput = action.getActionInput();
			String getRawExpectedResult = actionUtil.getSetParamVariable(actionInput);
			String servConfig = actionUtil.getServiceConfigVariable(actionInput);
			sourceFile = actionUtil.getServiceSourceValue(actionInput);

			if (ValueUtils.anyBlank(new String[] { getRawExpectedResult, servConfig })) {

				message = "Mandatory columns are missing";
				actionResult.setFailed();
				catsLogger.debug("Either ExpectedResult or ServiceSource column is empty . Please provide the data in empty column ");

			} else {
				actionValue = CATSXmlAndJsonService.verifyNodeAttributeExist(actionUtil.getSetParamValue(actionInput).trim(),
						actionUtil.getServiceSourceValue(actionInput), actionUtil.getServiceDataVO(actionInput));

				if (actionValue) {
					actionResult.setPassed();
					message = "Node attribute exist ";
				} else {
					actionResult.setFailed();
					message = "Node attribute dosen't exist ";
				}
				// Set only on the path where the service was called.
				actionResult.setServiceResult("Service Source:\n" + sourceFile);
			}

			actionResult.setActualResult(message);

		} catch (Exception e) {
			// Exceptions fail the step. The failure code is the exception's simple class name, and
			// the message is passed through ValueUtils.truncate with a limit of 255.
			actionResult.setFailed();
			actionResult.setActualResult(ValueUtils.truncate(e.getMessage(), 255));
			actionResult.setFailureCode(e.getClass().getSimpleName());
			catsLogger.error("Unable to perform action " + e.getMessage());
			catsLogger.debug(e.getMessage(), e);
		}

		return actionResult;
	}
}
