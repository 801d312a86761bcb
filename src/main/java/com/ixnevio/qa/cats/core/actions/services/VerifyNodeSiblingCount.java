/*
 * Gets a sibling count for a node from the service source through
 * CATSXmlAndJsonService.verifyNodeSiblingCount and passes when that count, written as a string,
 * equals the trimmed expected result. The missing-column check fails the step only when no service
 * data object is present and the expected-result or config column is blank. Exceptions become
 * failed results with a truncated message and the exception class name.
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

public class VerifyNodeSiblingCount extends Action {

	public VerifyNodeSiblingCount(ActionReportVO action) throws DriverNotInitializedException {
		super(action);
	}

	@Override
	public ActionResultVO execute() throws Exception {
		String message = "";
		ActionResultVO actionResult = new ActionResultVO();
		ActionUtility actionUtil = new ActionUtility();
		// Starts at 0 and is replaced only by the service's return value.
		Integer actionValue = 0;
		String sourceFile = "";
		try {
			ActionInputVO actionInput = action.getActionInput();

			String getRawExpectedResult = actionUtil.getSetParamVariable(actionInput);
			String servConfig = actionUtil.getServiceConfigVariable(actionInput);
			sourceFile = actionUtil.getServiceSourceValueOrDefault(actionInput);

			// The missing columns are logged at info level here.
			if ((actionInput.getServiceData()==null) && ValueUtils.anyBlank(getRawExpectedResult, servConfig)) {
				message = "Mandatory columns are missing";
				actionResult.setFailed();
				catsLogger.info("Either ExpectedResult or ServiceSource column is empty . Please provide the data in empty column ");
				actionResult.setActualResult(message);
			} else {
				// actionResult is passed to the service together with the source and service data.
				actionValue = CATSXmlAndJsonService.verifyNodeSiblingCount(actionUtil.getServiceSourceValueOrDefault(actionInput),
						actionUtil.getServiceDataVO(actionInput),actionResult);
				
				// The match is textual: a count of 2 against "2 " trims to "2" and passes, while
				// "two" or "02" fails.
				if (String.valueOf(actionValue).equalsIgnoreCase(actionUtil.getSetParamValue(actionInput)
						.trim())) {
					actionResult.setPassed();
				} else {
					actionResult.setFailed();
				}
				// Written only on the branch where the service was called.
				actionResult.setServiceResult("Service Source:\n" + sourceFile);
			}
		} catch (Exception e) {
			actionResult.setFailed();
			actionResult.setActualResult(ValueUtils.truncate(e.getMessage(), 255));
			actionResult.setFailureCode(e.getClass().getSimpleName());
			catsLogger.error("Unable to perform action " + e.getMessage());
			catsLogger.debug(e.getMessage(), e);

		}
		return actionResult;

	}
}
