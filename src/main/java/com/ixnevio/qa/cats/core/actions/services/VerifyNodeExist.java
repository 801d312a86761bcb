/*
 * Checks whether a node selected by the service data's query param exists in the service source,
 * and compares the boolean with an expected "true" or "false". Validation runs in order: missing
 * columns, which apply only when no service data object is present, then the spelling of the
 * expected value, then the service call. Each branch sets a message, and one setActualResult after
 * the branches stores it. Exceptions become failed results with a truncated message and the
 * exception class name.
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

public class VerifyNodeExist extends Action {

	public VerifyNodeExist(ActionReportVO action) throws DriverNotInitializedException {
		super(action);
	}

	@Override
	public ActionResultVO execute() throws Exception {
		String message = "";
		ActionResultVO actionResult = new ActionResultVO();
		ActionUtility actionUtil = new ActionUtility();
		boolean actionValue = false;
		String sourceFile = "";
		try {
			ActionInputVO actionInput = action.getActionInput();
			String getRawExpectedResult = actionUtil.getSetParamVariable(actionInput);
			String servConfig = actionUtil.getServiceConfigVariable(actionInput);
			sourceFile = actionUtil.getServiceSourceValueOrDefault(actionInput);
			// Resolved and trimmed before any check, so this runs even when the step later fails
			// as missing columns.
			String expectedResult = actionUtil.getSetParamValue(actionInput).trim();
			
			// With service data present, blank expected-result or config columns do not fail the
			// step here.
			if ((actionInput.getServiceData() ==null  )&& ValueUtils.anyBlank(getRawExpectedResult, servConfig)) {
				message = "Mandatory columns are missing";
				actionResult.setFailed();
				catsLogger.debug(
						"Either ExpectedResult or ServiceSource column is empty . Please provide the data in empty column ");
			}

			else if (!("true".equalsIgnoreCase(expectedResult) || "false".equalsIgnoreCase(expectedResult))) {
				message = "Invalid Expected Result ";
				actionResult.setFailed();
			} else {

				// Only the query param of the service data is passed on. If getServiceDataVO
				// returns null, the getQueryParam call throws and the catch block records the
				// failure.
				actionValue = CATSXmlAndJsonService.verifyNodesExist(actionUtil.getServiceSourceValueOrDefault(actionInput), actionUtil.getServiceDataVO(actionInput).getQueryParam());

				if (actionValue) {
					message = "Node Exist";
				} else {
					message = "Node dosen't exist";
				}
				// For example, a found node (true) with expected "TRUE" passes, and with expected
				// "false" it fails.
				if (String.valueOf(actionValue).equalsIgnoreCase(expectedResult)) {
					actionResult.setPassed();
				} else {
					actionResult.setFailed();
				}
				actionResult.setServiceResult("Service Source:\n" + sourceFile);
			}
			// Reached on every non-exception branch, so the message of whichever branch ran
			// becomes the actual result.
			actionResult.setActualResult(message);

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
