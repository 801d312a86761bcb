/*
 * Runs a test step that checks JSON value data types through the XML and JSON service and compares
 * the returned text with the step's expected result. Unlike the MQ steps, it builds its own
 * ActionResultVO. It records the service source and output as the service result, then marks the
 * step passed or failed and sets the actual-result message. On an exception, the exception's class
 * name is stored as the failure code and its message becomes the actual result.
 */
package com.ixnevio.qa.cats.core.actions.json;

import com.ixnevio.qa.cats.core.actions.base.Action;
import com.ixnevio.qa.cats.core.actions.base.ActionUtility;
import com.ixnevio.qa.cats.core.exception.DriverNotInitializedException;
import com.ixnevio.qa.cats.core.service.CATSXmlAndJsonService;
import com.ixnevio.qa.cats.core.utils.TextUtils;
import com.ixnevio.qa.cats.core.vo.ActionInputVO;
import com.ixnevio.qa.cats.core.vo.ActionReportVO;
import com.ixnevio.qa.cats.core.vo.ActionResultVO;

public class VerifyJSONValueDataType extends Action {

	/**
	 * This method takes ActionReportVO as an input
	 * 
	 * @param action
	 * @throws DriverNotInitializedException
	 */

	public VerifyJSONValueDataType(ActionReportVO action) throws DriverNotInitializedException {
		super(action);
	}

	@Override
	public ActionResultVO execute() throws Exception {
		catsLogger.debug("Inside VerifyJSONValueDataType Class");

		boolean serviceExecutionStatus = Boolean.FALSE;

		String message = null;
		ActionResultVO actionResult = new ActionResultVO();
		ActionUtility actionUtil = new ActionUtility();
		String actionValue = null;

		try {
			ActionInputVO actionInput = action.getActionInput();
			// Both values are read only to warn when one is blank; neither is passed to the
			// service.
			String getRawExpectedResult = actionUtil.getSetParamVariable(actionInput);
			String servConfig = actionUtil.getServiceConfigVariable(actionInput);

			// Without service data the service is skipped and actionValue stays null, so the
			// comparison below fails with "Actual Result is null".
			if (actionInput.getServiceData() == null) {
				if (TextUtils.hasBlank(new String[]{getRawExpectedResult, servConfig})) {
					catsLogger.info("Either ExpectedResult or ServiceSource column is empty . Please provide the data in empty column ");
				}
			} else {
				actionValue = CATSXmlAndJsonService.verifyJSONValueDataTypes(actionUtil.getServiceSourceValueOrDefault(actionInput),
						actionUtil.getServiceDataVO(actionInput));
			}


			// Only the expected side is trimmed, and the match ignores case: expected " String "
			// matches "string", but actual "string " does not. A null expected result throws and
			// ends in the catch block.
			if (actionInput.getExpectedResult().trim().equalsIgnoreCase(actionValue)) {
				serviceExecutionStatus = Boolean.TRUE;
				message = "Actual Result and Expected Result are same ";

			} else {
				message = "Actual Result is " + actionValue;
			}

			String serviceResult = "Service Source:\n" + actionUtil.getServiceSourceValueOrDefault(actionInput) + "\n" + "Output Data" + "\n" + actionValue;
			actionResult.setServiceResult(serviceResult);

		} catch (Exception e) {
			// The simple class name becomes the failure code, for example NullPointerException;
			// the service result is not set on this path.
			actionResult.setFailureCode(e.getClass().getSimpleName());
			catsLogger.error("Unable to perform action " + e.getMessage());
			message = e.getMessage();
			catsLogger.debug(e.getMessage(), e);
		}

		// Status is true only after a matching comparison, so every exception path lands in the
		// failed branch.
		if (serviceExecutionStatus) {
			actionResult.setPassed();
			catsLogger.info(message);
			actionResult.setActualResult(message);
		} else {
			actionResult.setFailed();
			actionResult.setActualResult(message);
			catsLogger.error(message);
		}

		return actionResult;
	}
}
