/*
 * Checks whether a node value in the service source is empty through
 * CATSXmlAndJsonService.checkNodeValueEmpty, and compares that boolean with an expected "true" or
 * "false". The checks run in order: missing columns, which apply only without a service data
 * object, then the spelling of the expected value, then the service call. The message from
 * whichever branch ran is stored once after the branches. Exceptions become failed results with a
 * truncated message and the exception class name.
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

public class VerifyNodeValueIsEmpty extends Action {

	public VerifyNodeValueIsEmpty(ActionReportVO action) throws DriverNotInitializedException {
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
			// Trimmed up front, so both the spelling check and the final comparison use the
			// trimmed text.
			String expectedResult = actionUtil.getSetParamValue(actionInput).trim();

			// Service data being present skips this check even when the expected-result or config
			// column is blank.
			if ((actionInput.getServiceData() == null) && ValueUtils.anyBlank(getRawExpectedResult, servConfig)) {
				message = "Mandatory columns are missing";
				actionResult.setFailed();
				catsLogger.debug(
						"Either ExpectedResult or ServiceSource column is empty . Please provide the data in empty column ");
			} else if (!("true".equalsIgnoreCase(expectedResult) || "false".equalsIgnoreCase(expectedResult))) {
				// Reached when the expected value is anything other than "true" or "false",
				// ignoring case; for example "1" lands here.
				message = "Invalid Expected Result ";
				actionResult.setFailed();
			} else {

				// The service gets the source and the whole service data object.
				actionValue = CATSXmlAndJsonService.checkNodeValueEmpty(actionUtil.getServiceSourceValueOrDefault(actionInput),
						actionUtil.getServiceDataVO(actionInput));
				if (actionValue) {
					// These messages keep their surrounding spaces when stored as the actual
					// result.
					message = " Node value is empty ";
				} else {
					message = " Node value is not empty ";
				}

				// An empty node (true) with expected "TRUE" passes; with expected "false" it
				// fails.
				if (String.valueOf(actionValue).equalsIgnoreCase(expectedResult)) {
					actionResult.setPassed();
				} else {
					actionResult.setFailed();
				}

				actionResult.setServiceResult("Service Source:\n" + sourceFile);

			}

			// Stores the message from any of the three branches.
			actionResult.setActualResult(message);

		} catch (Exception e) {
			actionResult.setFailed();
			actionResult.setActualResult(ValueUtils.truncate(e.getMessage(), 255));
			actionResult.setFailureCode(e.getClass().getSimpleName());
			// This failure is logged only at debug level.
			catsLogger.debug("Unable to perform action " + e.getMessage());
			catsLogger.debug(e.getMessage(), e);

		}
		return actionResult;

	}
}
